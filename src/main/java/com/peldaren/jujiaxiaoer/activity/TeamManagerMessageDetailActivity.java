/*
 * Shows a single team invitation and lets the user accept it. onCreate reads the message passed as
 * an extra and parses teamId from its JSON parameter string. It then asks the server whether the
 * user is already in that team and shows the inviter, the team name and the logo. The isAgree
 * flag, set from that answer or from a successful join, decides whether the submit button opens
 * the team screen or sends the join request. A join result is shown in a dialog: on success it
 * offers to open the team, and when the team is full it offers to call the inviter, using the
 * phone number stored from the detail response.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.TeamManagerMessageBean;
import com.peldaren.jujiaxiaoer.bean.TeamManagerMsgDetailBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ActivityTaskManager;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 团队管理：详情
 */

public class TeamManagerMessageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_submit_join)
    TextView tvSubmitJoin;

    private TeamManagerMessageBean messageBean;
    /**
     * Stays null if the parameter is not valid JSON or has no teamId; that exception is only
     * printed, and the requests below still send the null value.
     */
    private String teamId;
    /**
     * Created in onCreate before the first request, because both requests show and dismiss it.
     */
    private CustomProgressDialog progressDialog;

    /**
     * True once the user is known to be in the team; this switches the submit button from joining
     * to opening the team screen.
     */
    private Boolean isAgree = false;
    /**
     * Inviter's phone number, taken from the detail response; it is null until that request
     * succeeds, and the dialog's call action dials it.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manager_message_detail;
    }

    /**
     * Left empty: this screen's setup happens in onCreate.
     */
    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same key under which the message list put the selected bean.
        messageBean = (TeamManagerMessageBean) getIntent().getSerializableExtra("message");
        tvTitle.setText("团队邀请");

        try {
            //查看详情的参数
            JSONObject jsonObject = new JSONObject(messageBean.getParameter());
            // getString throws if the key is missing, which the catch below absorbs.
            teamId = jsonObject.getString("teamId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must exist before initData runs, since initData shows it immediately.
        progressDialog = new CustomProgressDialog(mContext, "加载中", R.anim.frame);
        initData();
    }

    @Override
    public void initData() {
        // The dialog is dismissed in both the success and the failure callbacks.
        progressDialog.show();
        //判断是否重复加团
        RequestHandler<LoadResult<TeamManagerMsgDetailBean>> handler = new RequestHandler<LoadResult<TeamManagerMsgDetailBean>>() {

            @Override
            public void onRequestFinish(LoadResult<TeamManagerMsgDetailBean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    tvDetailTitle.setText(result.getData().getUserName() + "邀请您加入TA的" + result.getData().getTeamName());
                    // The logo is fetched from the photo-download address, with the logo id passed
                    // as the fileId query parameter.
                    String imageUrl = HttpUrls.DOWN_PHOTO() + "?fileId=" + result.getData().getLogo();
                    RequestBuilder<Drawable> builder = Glide.with(mContext).load(imageUrl);
                    new RequestOptions();
                    // Crops the image to a circle and shows the app icon while the image loads.
                    builder.apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.icon_jujia))
                            .into(ivLogo);

                    phone = result.getData().getPhone();


                    // An existing membership makes the button open the team screen instead of
                    // sending the join request again.
                    if (result.getData().getIsExist()){
                        tvSubmitJoin.setText("加入成功，查看团队");
                        isAgree = true;
                    }else{
                        tvSubmitJoin.setText("同意加入");
                        isAgree = false;
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }

            }

            @Override
            public LoadResult<TeamManagerMsgDetailBean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                LoadResult<TeamManagerMsgDetailBean> result = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<TeamManagerMsgDetailBean>>() {
                        }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData data) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(data);
            }

        };

        SimpleRequest<LoadResult<TeamManagerMsgDetailBean>> request = new SimpleRequest<LoadResult<TeamManagerMsgDetailBean>>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.TEAM_IS_JOIN());
        requestData.addQueryData("teamId", teamId);
        request.send();
    }

    @OnClick({R.id.tv_submit_join, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit_join:
                // Removes the team screen and the message list registered in ActivityTaskManager
                // under their simple class names, then opens a new team screen and finishes this
                // one.
                if (isAgree) {
                    //查看团队
                    ActivityTaskManager.getInstance().removeActivity(TeamManageActivity.class.getSimpleName());
                    ActivityTaskManager.getInstance().removeActivity(TeamManagerMessageActivity.class.getSimpleName());
                    startActivity(new Intent(mContext, TeamManageActivity.class));
                    finish();
                } else {
                    //同意加入
                    joinTeam(teamId);
                }
                break;
        }
    }


    //同意加入
    private void joinTeam(String teamId) {
        // Sends the join request. The progress dialog is shown just before sending and is
        // dismissed in each callback.
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {

            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // A successful response carrying true means the user joined. One carrying
                    // false means the team is full, and the dialog then offers to contact the
                    // inviter.
                    if (result.getData()) {
                        alartViewJuge("查看团队成员", "恭喜您，加入团队成功！", 0);
                        // After a successful join the button switches to the view-team action, so
                        // another tap opens the team screen instead of sending a second join
                        // request.
                        isAgree = true;
                        tvSubmitJoin.setText("加入成功，查看团队");
                    } else {
                        alartViewJuge("联系TA", "遗憾......团队成员已满，无法加入，如有疑问，请联系您的邀请人", 1);
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }


            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                // Logs the raw join response before parsing it.
                Log.d("TAG", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<Boolean> result = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Boolean>>() {
                        }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData data) {
                new RequestExceptionHandler(mContext).handlerException(data);
                progressDialog.dismiss();
            }

        };

        progressDialog.show();
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<LoadResult<Boolean>>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.TEAM_AGREE_JOIN());
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        // The teamId is wrapped in a map and posted under the key "byteData", not as a query
        // parameter.
        requestData.addPostData("byteData", params);
        request.send();

    }

    /**
     * Shows the join outcome. When confirmed, type 0 opens the team screen the same way the submit
     * button does, type 1 dials the inviter's phone, and any other value only closes the dialog.
     */
    private void alartViewJuge(String agr, String message, final int type) {
        final HintConfirmDialog dialog = new HintConfirmDialog(mContext, "加入团队");
        dialog.setButtonText("取消", agr);
        dialog.setTvMessage(message);
        dialog.show();
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    //查看团队
                    ActivityTaskManager.getInstance().removeActivity(TeamManageActivity.class.getSimpleName());
                    ActivityTaskManager.getInstance().removeActivity(TeamManagerMessageActivity.class.getSimpleName());
                    startActivity(new Intent(mContext, TeamManageActivity.class));
                    finish();
                } else if (type == 1) {
                    //联系邀请人
                    FormatUtils.CALL(mContext, phone);
                }

                // The dialog is closed after either action, including after this activity has been
                // finished.
                dialog.dismiss();
            }
        });
    }

}
