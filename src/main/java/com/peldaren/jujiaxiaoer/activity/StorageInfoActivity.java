/*
 * Screen for viewing and changing the worker's storage setting: whether storage is available
 * (storageCav 1 or 0) and, when it is, its area. On start, initData fetches the worker info, and
 * its callback selects the matching option through setTvTitle and fills the area field. setTvTitle
 * is the one place that changes storageCav, the option icons and the visibility of layValue, so
 * the save click reads storageCav as the user last left it. Saving checks the area only for
 * storageCav 1 and posts the map through updateUserInfo, which closes the screen on success.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.WorkerInfoBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.CashierInputFilter;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.kf5.sdk.system.utils.ToastUtil;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 仓储信息
 */
public class StorageInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_have)
    TextView tvHave;
    @BindView(R.id.tv_nil)
    TextView tvNil;
    @BindView(R.id.lay_value)
    LinearLayout layValue;
    @BindView(R.id.et_value)
    EditText etValue;

    /**
     * Taken from the "isEdit" intent extra, default false, and flipped on every save click.
     */
    private boolean isEdit = false;
    private CustomProgressDialog progressDialog;

    /**
     * 1 when the have-storage option is selected, 0 for none; it starts at 1 and only setTvTitle
     * changes it. It is sent as "storageCav" and decides whether area is checked and sent on save.
     */
    private int storageCav = 1;

    private InputFilter[] filters = {new CashierInputFilter()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_storage_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData shows progressDialog, which initView creates, so initView must already have run
        // when this call is reached.
        initData();
    }

    @Override
    protected void initView() {
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        tvTitle.setText("仓储信息");
        // The save label is set on tv_right, but the save click is bound to lay_right in
        // onViewClicked.
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        etValue.setFilters(filters);
        // Tapping the field puts the cursor after the current text, e.g. after "12.50", so typing
        // continues at the end.
        etValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etValue.setSelection(etValue.getText().toString().length());
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog stays up until onRequestFinish or onRequestFail dismisses it.
        progressDialog.show();
        RequestHandler<LoadResult<WorkerInfoBean>> handler = new RequestHandler<LoadResult<WorkerInfoBean>>() {
            @Override
            public LoadResult<WorkerInfoBean> processOriginData(JsonData jd) {
                Gson gson = new Gson();
                LoadResult<WorkerInfoBean> result = gson.fromJson(jd.toString(), new TypeToken<LoadResult<WorkerInfoBean>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFinish(LoadResult<WorkerInfoBean> result) {
                // If the activity is already closing, the response is dropped before any view or
                // the dialog is touched.
                if (isFinishing()) return;
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    WorkerInfoBean bean = result.getData();
                    // A null bean leaves storageCav at its default of 1, and this code sets
                    // neither option icon.
                    if (bean != null) {
                        // Any value other than 0, e.g. 1 or 2, selects the have option.
                        if (bean.getStorageCav() == 0) {
                            setTvTitle(R.id.tv_nil);
                        } else {
                            setTvTitle(R.id.tv_have);
                            // Area is shown with two decimals, e.g. "12.5" becomes "12.50".
                            // An empty area leaves the field blank; Double.valueOf throws if it is not numeric.
                            if (!TextUtils.isEmpty(bean.getArea())) {
                                etValue.setText(String.format(Locale.US, "%.2f", Double.valueOf(bean.getArea())));
                            }
                            // This puts the cursor at the end of the formatted text, or at 0 when
                            // the area was empty.
                            etValue.setSelection(etValue.getText().toString().length());
                        }
                    }
                } else {
                    // On a server-reported failure the message is shown and the form is left as it
                    // is.
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                // Transport failures go to RequestExceptionHandler for reporting.
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<WorkerInfoBean>> request = new SimpleRequest<LoadResult<WorkerInfoBean>>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.WORKER_INFO());

        request.send();
    }

    /**
     * 切换有/无仓储的选中状态
     *
     * @param id 被选中项的控件id
     */
    public void setTvTitle(int id) {
        // Both options are first reset to the plain icon, so only the chosen one ends up with the
        // _a icon. An id other than tv_have or tv_nil leaves both plain and storageCav unchanged.
        tvHave.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice), null, null, null);
        tvNil.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice), null, null, null);
        switch (id) {
            case R.id.tv_have:
                storageCav = 1;
                layValue.setVisibility(View.VISIBLE);
                tvHave.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice_a), null, null, null);
                break;
            case R.id.tv_nil:
                storageCav = 0;
                layValue.setVisibility(View.GONE);
                tvNil.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice_a), null, null, null);
                break;
        }
    }

    /**
     * Posts the map under the single key "byteData" to UPDATE_USER_INFO and parses the reply as
     * LoadResult<Boolean>. On success it shows a toast and finishes the activity. On a server
     * error it shows the message and keeps the screen open, so the user can save again.
     */
    private void updateUserInfo(Map<String, Object> map) {
        progressDialog.show();
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public LoadResult<Boolean> processOriginData(JsonData jd) {
                Gson gson = new Gson();
                LoadResult<Boolean> result = gson.fromJson(jd.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功！");
                    finish();
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<LoadResult<Boolean>>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.UPDATE_USER_INFO());
        data.addPostData("byteData", map);
        request.send();
    }

    @OnClick({R.id.iv_back, R.id.tv_have, R.id.tv_nil, R.id.lay_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_have:
                setTvTitle(view.getId());
                break;
            case R.id.tv_nil:
                setTvTitle(view.getId());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_right:
                // Save always puts storageCav in the map, and adds area only when storage is
                // selected.
                isEdit = !isEdit;
                Map<String, Object> map = new HashMap<>();
                map.put("storageCav", storageCav);
                if (storageCav == 1) {
                    // Area checks by example: "" asks for an area, "0.00" fails the <= 0 test, and
                    // "12.5" passes and is sent as typed, not reformatted to two decimals.
                    if (TextUtils.isEmpty(etValue.getText().toString())) {
                        ToastUtil.showToast(mContext, "请填写仓储面积");
                        return;
                    }

                    if (Double.valueOf(etValue.getText().toString()) <= 0) {
                        ToastUtil.showToast(mContext, "请填写正确的仓储面积");
                        return;
                    }
                    map.put("area", etValue.getText().toString());
                }

                updateUserInfo(map);
                break;
        }
    }
}
