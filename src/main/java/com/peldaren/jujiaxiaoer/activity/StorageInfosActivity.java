/*
 * Storage entry form that runs the same load, select and save cycle as StorageInfoActivity.
 * initData prefills it from the worker info, setTvTitle alone changes storageCav, the icons and
 * layValue, and the tv_next click checks the input and posts through updateUserInfo, which
 * finishes on success. Unlike that screen, it shows a two-line highlighted prompt as its title and
 * offers both tv_back and iv_choose to leave. It also leaves the area blank when the server's area
 * is not numeric.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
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
 * 仓储信息填写
 */
public class StorageInfosActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_have)
    TextView tvHave;
    @BindView(R.id.tv_nil)
    TextView tvNil;
    @BindView(R.id.lay_value)
    LinearLayout layValue;
    @BindView(R.id.et_value)
    EditText etValue;


    /**
     * Taken from the "isEdit" intent extra, default false, and flipped on every tv_next click.
     */
    private boolean isEdit = false;
    /**
     * 1 for have storage, 0 for none; only setTvTitle sets it, and it controls whether area is
     * checked and sent on save.
     */
    private int storageCav = 1;

    private InputFilter[] filters = {new CashierInputFilter()};
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_storage_infos;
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
        // The title is built from HTML: <br> splits it into two lines, and the font tag colors the
        // second line #ff8800.
        tvTitle.setText(Html.fromHtml("请填写仓储信息以便商家<br><font color='#ff8800'>优先选择您</font>"));
        etValue.setFilters(filters);
        // Tapping the field puts the cursor after the current text, so typing continues at the
        // end.
        etValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etValue.setSelection(etValue.getText().toString().length());
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog stays up until one of the two callbacks dismisses it.
        progressDialog.show();
        RequestHandler<LoadResult<WorkerInfoBean>> handler = new RequestHandler<LoadResult<WorkerInfoBean>>() {
            @Override
            public LoadResult<WorkerInfoBean> processOriginData(JsonData jd) {
                // The anonymous TypeToken keeps the generic argument, so Gson builds a
                // WorkerInfoBean for the data field.
                Gson gson = new Gson();
                LoadResult<WorkerInfoBean> result = gson.fromJson(jd.toString(), new TypeToken<LoadResult<WorkerInfoBean>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFinish(LoadResult<WorkerInfoBean> result) {
                // A response that arrives while the activity is closing is dropped before any view
                // is touched.
                if (isFinishing()) return;
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    WorkerInfoBean bean = result.getData();
                    // A null bean leaves storageCav at 1 and no option icon set. Otherwise any
                    // storageCav other than 0, e.g. 2, selects the have option.
                    if (bean != null) {
                        if (bean.getStorageCav() == 0) {
                            setTvTitle(R.id.tv_nil);
                        } else {
                            setTvTitle(R.id.tv_have);
                            // Formats area to two decimals, e.g. "8" to "8.00"; an empty or
                            // non-numeric area leaves the field blank.
                            if (!TextUtils.isEmpty(bean.getArea())) {
                                try {
                                    etValue.setText(String.format(Locale.US, "%.2f", Double.valueOf(bean.getArea())));
                                    // Because this call sits inside the try, it runs only when the
                                    // text was actually set.
                                    etValue.setSelection(etValue.getText().toString().length());
                                } catch (NumberFormatException e) {
                                    // Leaves the field blank for the user to fill in.
                                }
                            }
                        }
                    }
                } else {
                    // A server-reported failure shows its message and leaves the form unchanged.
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
        // Both options are reset to the plain icon first, so only the chosen one keeps the _a
        // icon. An unknown id leaves both plain and storageCav unchanged.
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
     * Posts the map under the single key "byteData" to UPDATE_USER_INFO and reads a
     * LoadResult<Boolean>. On success it shows a toast and finishes. On a server error it shows
     * the message and keeps the form open, so the user can submit again.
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

    @OnClick({R.id.tv_back, R.id.iv_choose, R.id.tv_have, R.id.tv_nil, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_have:
                setTvTitle(view.getId());
                break;
            case R.id.tv_nil:
                setTvTitle(view.getId());
                break;
            // tv_back and iv_choose both close the form without saving.
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_choose:
                finish();
                break;
            case R.id.tv_next:
                // Submit always puts storageCav in the map, and adds area only when storage is
                // selected.
                isEdit = !isEdit;
                Map<String, Object> map = new HashMap<>();
                map.put("storageCav", storageCav);
                if (storageCav == 1) {
                    // Area checks by example: "" asks for an area, "0" fails the <= 0 test, and
                    // "8.5" passes and is sent as typed, without two-decimal formatting.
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
