/*
 * Loads the worker's profile from the server each time the screen resumes and fills the header
 * image, masked phone, province, sex and verification rows from it. The parsed bean is kept in
 * workerInfoBean so that a later tap on the header row can open the full photo, and the name and
 * avatar URL are also copied into EaseConstant's static fields. Picking an option in SexDialog
 * first writes the label into tvSex and then posts that same text through updateUserInfo. Both
 * requests share the progress dialog built in initView, so initView must have run before initData
 * or updateUserInfo is called.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.EaseConstant;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.SexDialog;
import com.peldaren.jujiaxiaoer.event.WorkerInfoBean;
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
 * 个人信息
 */

public class UserInfoActivity extends BaseActivity {

    /**
     * Views bound from activity_user_info; clicks on the header, sex and state rows, plus the back
     * button, all go to onViewClicked.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.lay_header)
    LinearLayout layHeader;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.lay_sex)
    LinearLayout laySex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.lay_state)
    LinearLayout layState;
    /**
     * Created in initView; shown when either request starts and dismissed in its finish or fail
     * callback.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Stays null until the first successful profile load, which is why the header click checks it
     * before use.
     */
    private WorkerInfoBean workerInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the profile is fetched again on every return
        // to this screen, for example after coming back from BusinessSetGuidesActivity.
        initData();
    }

    @Override
    public void initView() {
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvTitle.setText("个人信息");
    }

    @Override
    public void initData() {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<WorkerInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<WorkerInfoBean> result) {
                // When the activity is already finishing, the callback returns before dismissing
                // the dialog or touching any view.
                if (isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    workerInfoBean = result.getData();
                    String phone = FormatUtils.formatNullString(workerInfoBean.getRegisterPhone());
                    // The phone is masked only when it has at least 11 characters; a shorter value
                    // leaves tvPhone as it was. For example, "12345678901" keeps characters 0–2
                    // and 7–10 and hides 3–6, giving "123 **** 8901". Any characters after the
                    // eleventh are dropped.
                    if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
                        String phoneStart = phone.substring(0, 3);
                        String phoneEnd = phone.substring(7, 11);
                        tvPhone.setText(phoneStart + " **** " + phoneEnd);
                    }
                    tvCity.setText(FormatUtils.formatNullString(workerInfoBean.getProvince()));
                    tvSex.setText(FormatUtils.formatNullString(workerInfoBean.getSex()));
                    // The photo URL is DOWN_PHOTO with the head photo id as the fileId query.
                    // CircleCrop makes the image round, and default_header is shown while it
                    // loads.
                    Glide.with(mContext)
                            .load(HttpUrls.DOWN_PHOTO() + "?fileId=" + workerInfoBean.getHeadPhoto())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.default_header))
                            .into(ivHeader);
                    // Audit state 0 means "under review" only when an ID card is on file. State 2
                    // means rejected and state 1 means verified. Any other case, including 0 with
                    // an empty ID card, falls through to "not verified". The row is enabled, and
                    // shows the arrow, only in the rejected and not-verified cases, so only those
                    // states can open BusinessSetGuidesActivity.
                    if (workerInfoBean.getAuditState() == 0 && !TextUtils.isEmpty(workerInfoBean.getIdCard())) {
                        layState.setEnabled(false);
                        tvState.setText("正在审核");
                        tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else if (workerInfoBean.getAuditState() == 2) {
                        layState.setEnabled(true);
                        tvState.setText("认证驳回");
                        tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.icon_mine_arrow), null);
                    } else if (workerInfoBean.getAuditState() == 1) {
                        layState.setEnabled(false);
                        tvState.setText("已认证");
                        tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        layState.setEnabled(true);
                        tvState.setText("未认证");
                        tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.icon_mine_arrow), null);
                    }
                    // These static fields are overwritten only when the new value is non-empty, so
                    // a blank name or photo id leaves whatever value was set earlier.
                    if (!TextUtils.isEmpty(workerInfoBean.getName())) {
                        EaseConstant.EASE_USER_NAME = workerInfoBean.getName();
                    }
                    String headPhoto = HttpUrls.DOWN_PHOTO() + "?fileId=" + workerInfoBean.getHeadPhoto();
                    if (!TextUtils.isEmpty(workerInfoBean.getHeadPhoto())) {
                        EaseConstant.EASE_AVATAR = headPhoto;
                    }
                }
            }

            @Override
            public LoadResult<WorkerInfoBean> processOriginData(JsonData data) {
                // The TypeToken keeps the generic type, so Gson builds a LoadResult holding a
                // WorkerInfoBean rather than untyped maps.
                Gson gson = new Gson();
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<WorkerInfoBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }
        };
        // The profile request carries only the URL, with no headers or post data.
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.WORKER_INFO());
        request.send();
    }

    /**
     * Posts the given map as the "byteData" field to UPDATE_USER_INFO and reports the result with
     * a toast. It does not reload the profile afterwards.
     */
    private void updateUserInfo(Map<String, Object> params) {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功！");
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData data) {
                Gson gson = new Gson();
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.UPDATE_USER_INFO());
        requestData.addPostData("byteData", params);
        request.send();
    }

    @OnClick({R.id.iv_back, R.id.lay_header, R.id.lay_sex, R.id.lay_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_state:
                startActivity(new Intent(mContext, BusinessSetGuidesActivity.class));
                break;
            case R.id.lay_sex:
                // Each of the three dialog options dismisses the dialog, sets tvSex to its label
                // (tv0 "保密", tv1 "男", tv2 "女") and sends that label as "sex".
                final SexDialog sexDialog = new SexDialog(mContext);
                sexDialog.show();
                sexDialog.setTv0OnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sexDialog.dismiss();
                        tvSex.setText("保密");
                        Map<String, Object> params = new HashMap<>();
                        // The value sent is read back from tvSex, so it is exactly the label set
                        // on the line above.
                        params.put("sex", tvSex.getText().toString());
                        updateUserInfo(params);
                    }
                });
                sexDialog.setTv1OnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sexDialog.dismiss();
                        tvSex.setText("男");
                        Map<String, Object> params = new HashMap<>();
                        params.put("sex", tvSex.getText().toString());
                        updateUserInfo(params);
                    }
                });
                sexDialog.setTv2OnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sexDialog.dismiss();
                        tvSex.setText("女");
                        Map<String, Object> params = new HashMap<>();
                        params.put("sex", tvSex.getText().toString());
                        updateUserInfo(params);
                    }
                });
                break;
            case R.id.lay_header:
                // Before the first successful load, tapping the header row does nothing.
                if (workerInfoBean != null) {
                    startActivity(new Intent(mContext, HeaderDetailsActivity.class)
                            .putExtra("imgUrl", HttpUrls.DOWN_PHOTO() + "?fileId=" + workerInfoBean.getHeadPhoto()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }
}
