/*
 * Screen for entering a vehicle's plate number and type, or for recording that the user has no
 * vehicle, then posting the choice to the user-info update endpoint. initView reads the intent
 * extras. When "isEdit" is true, it prefills the plate and type from the passed VehicleInfoBean
 * and seeds CategoryData, which the type dialog's callback later replaces. initData loads the type
 * list into that dialog. vehicleState (1 or 0) is switched by the two option views in setTvTitle
 * and decides which fields onViewClicked checks and sends. updateUserInfo shows the progress
 * dialog for the request and finishes the screen on success.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.peldaren.jujiaxiaoer.dialog.VehicleInfoChooseDialog;
import com.peldaren.jujiaxiaoer.event.ChooseDialogBean;
import com.peldaren.jujiaxiaoer.event.VehicleInfoBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.kf5.sdk.system.utils.ToastUtil;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleInfoDetailssActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_have)
    TextView tvHave;
    @BindView(R.id.tv_nil)
    TextView tvNil;
    @BindView(R.id.lay_value)
    LinearLayout layValue;
    @BindView(R.id.lay_top)
    LinearLayout layTop;
    @BindView(R.id.line_middle)
    View lineMiddle;

    /**
     * Set once from the "isEdit" extra; true selects the edit path on submit, which sends carId.
     */
    private boolean isEdit = false;
    /**
     * 1 means the user has a vehicle, so the plate and type are required and sent; 0 means no
     * vehicle. It starts at 1, so the value fields apply until tv_nil is tapped.
     */
    private int vehicleState = 1;
    private CustomProgressDialog progressDialog;
    /**
     * The selected vehicle type; null until it is prefilled in edit mode or picked in the dialog,
     * and submit refuses a state-1 add while it is null.
     */
    private ChooseDialogBean CategoryData;
    private VehicleInfoChooseDialog chooseDialog;
    private VehicleInfoBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_info_detailss;
    }

    @Override
    protected void initView() {
        // Created before any request because updateUserInfo shows it and dismisses it without a
        // null check.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            tvSubmit.setText("确定修改");
            // May be null, in which case the edit screen starts with empty inputs and CategoryData
            // stays null.
            mData = (VehicleInfoBean) getIntent().getSerializableExtra("data");
            lineMiddle.setVisibility(View.GONE);
            layTop.setVisibility(View.GONE);
            if (mData != null) {
                etNumber.setText(FormatUtils.formatNullString(mData.getPlateNumber()));
                tvType.setText(FormatUtils.formatNullString(mData.getType()));
                // Seeding the type from the existing vehicle lets an edit be submitted with the
                // original typeCode without reopening the dialog.
                CategoryData = new ChooseDialogBean();
                CategoryData.setValue(mData.getTypeCode());
                CategoryData.setText(mData.getType());
            }
        }
        tvTitle.setText(Html.fromHtml("添加车辆信息，选择型号<br><font color='#ff8800'>提供优质服务</font>"));
        chooseDialog = new VehicleInfoChooseDialog(mContext);
        // Registered before the dialog can be shown from the lay_type click.
        chooseDialog.setChooseCallBackListener(chooseCallBack);
        FormatUtils.setEditTextInhibitInputSpace(etNumber);
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                // An empty field returns early, so clearing the text never touches cacheStr.
                if (TextUtils.isEmpty(e)) return;
                if (TextUtils.equals(cacheStr, etNumber.getText().toString())) {  //如果缓存值和当前值一样，就不处理，否则会内存溢出。
                    return;
                }
                // Caps the plate at seven characters. Typing "ABCDEFGH" caches it and sets
                // "ABCDEFG". The re-entrant call sees a mismatch, caches "ABCDEFG" and sets it
                // again. The third call matches the cache and returns. Exactly seven typed
                // characters also cause one rewrite.
                if (e.length() >= 7) {
                    cacheStr = etNumber.getText().toString();
                    etNumber.setText(cacheStr.substring(0, 7));
                    // setText moves the cursor to the start, so it is put back at the end.
                    etNumber.setSelection(7);
                }
            }
        });
    }

    /**
     * Stores the picked type for submit, shows its text and closes the dialog.
     */
    VehicleInfoChooseDialog.ChooseCallBack chooseCallBack = new VehicleInfoChooseDialog.ChooseCallBack() {
        @Override
        public void onChoseCallBack(ChooseDialogBean bean) {
            CategoryData = bean;
            tvType.setText(bean.getText());
            chooseDialog.dismiss();
        }
    };

    @Override
    protected void initData() {
        // Fetches the vehicle type list. On success it hands the items to the choose dialog; a
        // server-side failure shows its error_message, and a transport failure goes to
        // RequestExceptionHandler.
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<ChooseDialogBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<ChooseDialogBean>> data) {
                if (data.isSuccess()) {
                    chooseDialog.setItemData(data.getData());
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<List<ChooseDialogBean>> processOriginData(JsonData originData) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type so Gson builds ChooseDialogBean
                // items rather than maps.
                return gson.fromJson(originData.toString(), new TypeToken<LoadResult<List<ChooseDialogBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.VEHICLE_TYPE_LIST());
        request.send();
    }

    /**
     * Posts the whole params map as the single "byteData" field. Both the result and the failure
     * path dismiss the progress dialog shown here.
     */
    private void updateUserInfo(Map<String, Object> params) {
        progressDialog.show();
        RequestHandler requestHandler = new RequestHandler<LoadResult<Boolean>>() {

            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    // Finishing happens only when the server reports success; otherwise the screen
                    // stays open with the error toast.
                    finish();
                    ToastUtils.toast(mContext, "操作成功！");
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData originData) {
                Gson gson = new Gson();
                return gson.fromJson(originData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.UPDATE_USER_INFO());
        requestData.addPostData("byteData", params);
        request.send();
    }

    /**
     * The last text the plate watcher wrote back; comparing against it stops the watcher's own
     * setText from looping.
     */
    public String cacheStr = "";


    /**
     * Resets both option views to the unchecked icon, then marks the clicked one and sets
     * vehicleState, the value section's visibility and the submit label. An id other than tv_have
     * or tv_nil leaves both unchecked and the state unchanged.
     */
    public void setTvTitle(int id) {
        tvHave.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice), null, null, null);
        tvNil.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice), null, null, null);

        switch (id) {
            case R.id.tv_have:
                vehicleState = 1;
                layValue.setVisibility(View.VISIBLE);
                tvSubmit.setText("添加车辆");
                tvHave.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice_a), null, null, null);
                break;
            case R.id.tv_nil:
                vehicleState = 0;
                layValue.setVisibility(View.GONE);
                tvSubmit.setText("确定");
                tvNil.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice_a), null, null, null);
                break;
        }
    }

    /**
     * Both tv_back and iv_choose close the screen; lay_type opens the type dialog.
     */
    @OnClick({R.id.tv_back, R.id.lay_type, R.id.tv_have, R.id.tv_nil, R.id.tv_submit, R.id.iv_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_choose:
                finish();
                break;
            case R.id.lay_type:
                chooseDialog.show();
                break;
            case R.id.tv_have:
                setTvTitle(view.getId());
                break;
            case R.id.tv_nil:
                setTvTitle(view.getId());
                break;
            case R.id.tv_submit: {
                // A plate is required only when vehicleState is 1, so "no vehicle" can be
                // submitted with an empty field.
                if (TextUtils.isEmpty(etNumber.getText().toString()) && vehicleState == 1) {
                    ToastUtil.showToast(mContext, "请填写车牌号");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                // Edit path: carId, typeCode and plateNumber are sent without carsHold. An edit
                // with no mData or no CategoryData falls through to the add path below.
                if (isEdit && mData != null && CategoryData != null) {
                    params.put("carId", mData.getId()); //车辆ID
                    params.put("typeCode", CategoryData.getValue()); //	类型CODE
                    params.put("plateNumber", etNumber.getText().toString()); //车牌号
                    updateUserInfo(params);
                } else {
                    // Checked before reading CategoryData.getValue() in the state-1 branch below.
                    if (CategoryData == null && vehicleState == 1) {
                        ToastUtil.showToast(mContext, "请选择型号");
                        return;
                    }
                    if (vehicleState == 1) {
                        params.put("typeCode", CategoryData.getValue()); //	类型CODE
                        params.put("plateNumber", etNumber.getText().toString()); //车牌号
                    }
                    // Sent on every add, so a state-0 submit posts only carsHold=0.
                    params.put("carsHold", vehicleState); //是否有车:1有 0没有
                    updateUserInfo(params);
                }
            }
            break;
        }
    }
}
