package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.TeamTypeBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.TeamUpgradeDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates a team (the "add" entry of TeamManageActivity): a name and a team type, preset to the
 * server's default type and changeable in the team-type dialog; on success the screen closes and
 * the team list reloads on resume.
 */
public class TeamAddActivity extends BaseActivity implements View.OnClickListener {

    private EditText etTeamName;
    private TextView tvTeamType;
    private TextView tvTeamTypeDesc;
    private CustomProgressDialog progressDialog;
    private TeamUpgradeDialog typeDialog;
    private TeamTypeBean mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default team type is requested once, when the screen is created.
        initData();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("创建团队");
        progressDialog = new CustomProgressDialog(this, "提交中...", R.anim.frame);
        etTeamName = (EditText) findViewById(R.id.et_team_name);
        tvTeamType = (TextView) findViewById(R.id.tv_team_type);
        tvTeamTypeDesc = (TextView) findViewById(R.id.tv_team_type_desc);
        tvTeamType.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * Loads the default team type.
     */
    @Override
    protected void initData() {
        RequestHandler<LoadResult<TeamTypeBean>> handler = new RequestHandler<LoadResult<TeamTypeBean>>() {
            @Override
            public void onRequestFinish(LoadResult<TeamTypeBean> result) {
                if (result.isSuccess()) {
                    // The default only fills the field if no type has been picked in the dialog
                    // before the response arrives. A later response never overrides the user's
                    // choice.
                    if (result.getData() != null && mType == null) {
                        showType(result.getData());
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<TeamTypeBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<TeamTypeBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // No progress dialog was shown for this request, so there is nothing to dismiss
                // here.
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<TeamTypeBean>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.TEAM_TYPE());
        request.send();
    }

    private void showType(TeamTypeBean type) {
        mType = type;
        tvTeamType.setText(FormatUtils.formatNullStringEmpty(type.getName()));
        tvTeamTypeDesc.setText(FormatUtils.formatNullStringEmpty(type.getDescription()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_team_type:
                // The dialog is built once and reused, so it keeps its state between openings.
                if (typeDialog == null) {
                    typeDialog = new TeamUpgradeDialog(mContext);
                    typeDialog.setButtonText("取消", "确定");
                    typeDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TeamTypeBean type = typeDialog.getTeamTypeBean();
                            // A selection without a name is ignored and the current type is kept.
                            // The dialog closes either way.
                            if (!TextUtils.isEmpty(type.getName())) {
                                showType(type);
                            }
                            typeDialog.dismiss();
                        }
                    });
                }
                typeDialog.show();
                break;
            case R.id.tv_submit:
                // Trimming makes a name of only spaces count as empty.
                String name = etTeamName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.toast(mContext, "请输入团队名称");
                } else if (mType == null || TextUtils.isEmpty(mType.getName())) {
                    ToastUtils.toast(mContext, "请选择团队类型");
                } else {
                    // The team type is sent by its name, not by an id.
                    createTeam(name, mType.getName());
                }
                break;
        }
    }

    private void createTeam(String name, String type) {
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                // The dialog is dismissed before both outcomes, so it never stays up after a
                // reply.
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "创建成功");
                    // The screen closes only on success. On an error message the typed name stays
                    // for another try.
                    finish();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.CREATE_TEAM());
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("teamType", type);
        // The parameters are posted as a map under "byteData", the same way as the other post
        // requests here.
        requestData.addPostData("byteData", params);
        request.send();
    }
}
