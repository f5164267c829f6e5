/*
 * Lets a user confirm that an order's goods have arrived by entering a pickup contact, a
 * three-level region and a detailed address, then posting them to the server. On creation initData
 * loads the merged order detail by the "orderId" intent extra, and setInfoView shows the order
 * placer's name and phone. The region dialog's callback fills the region text and the three area
 * codes. onViewClicked checks the form before submit sends everything as one nested map. initData
 * shows progressDialog, which is created only in initView, so initView must have run before
 * initData.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.AreaBean;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.dialog.ChooseThreeAddressDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.OrderMsg;
import com.peldaren.jujiaxiaoer.face.ChooseThreeAddressFace;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：到件确认
 */
public class ArrivalActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_info)
    EditText etAddressInfo;
    @BindView(R.id.tv_address_info_number)
    TextView tvAddressInfoNumber;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark_number)
    TextView tvRemarkNumber;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_single_person)
    TextView tvSinglePerson;
    @BindView(R.id.tv_single_person_phone)
    TextView tvSinglePersonPhone;

    //订单Id
    private String mOrderId = "";
    /**
     * Area codes from the last region pick in ChooseThreeAddressDialog; they stay empty until a
     * pick with at least three levels arrives, and submit sends them as they are.
     */
    private String provinceNo = "";
    private String cityNo = "";
    private String districtNo = "";
    //订单信息
    private MergeOrderInfoBean orderData;
    /**
     * Shared by the load and submit requests; each shows it before sending and dismisses it in
     * both its finish and fail callbacks.
     */
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_arrival;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initView() {
        // getStringExtra gives null when the launching intent has no "orderId" extra; the value is
        // sent unchanged as the id in both requests.
        mOrderId = getIntent().getStringExtra("orderId");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        //标题
        tvTitle.setText("到件确认");
        // Live character counter: typing "abc" shows "3/100字", and clearing the field shows
        // "0/100字".
        etAddressInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tvAddressInfoNumber.setText(s.toString().length() + "/100字");
                } else {
                    tvAddressInfoNumber.setText("0/100字");
                }
            }
        });
        // Same counter for the remark, measured against 500, so a 12-character remark shows
        // "12/500字".
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tvRemarkNumber.setText(s.toString().length() + "/500字");
                } else {
                    tvRemarkNumber.setText("0/500字");
                }
            }
        });

    }

    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<MergeOrderInfoBean>> requestHandler = new RequestHandler<LoadResult<MergeOrderInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<MergeOrderInfoBean> loadResult) {
                progressDialog.dismiss();
                // On a server-reported failure orderData keeps its previous value and the error
                // message from the response is toasted.
                if (loadResult.isSuccess()) {
                    orderData = loadResult.getData();
                    setInfoView(orderData);
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderInfoBean> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "合并订单详情" + jsonData.toString());
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
                // MergeOrderInfoBean inside LoadResult rather than a plain map.
                LoadResult<MergeOrderInfoBean> loadResult = gson.fromJson(
                        jsonData.toString(), new TypeToken<LoadResult<MergeOrderInfoBean>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                // Transport-level failures skip onRequestFinish and go to RequestExceptionHandler
                // instead.
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_ORDER_INFO());
        // The order id goes out as a query parameter here, but as the "id" field of the posted
        // body in submit.
        requestData.addQueryData("id", mOrderId);
        request.send();
    }

    /**
     * Only a pick of more than two levels is used: the names of the first three entries are joined
     * with no separator for display, and their codes are stored. With two or fewer entries the
     * text is cleared while the earlier codes are kept; the empty text then blocks submit through
     * the region check in onViewClicked.
     */
    ChooseThreeAddressFace chooseThreeAddressFace = new ChooseThreeAddressFace() {
        @Override
        public void chooseThreeAddress(List<AreaBean> datas) {
            String address = "";
            if (datas.size() > 2) {
                address = datas.get(0).getAreaName() + datas.get(1).getAreaName() + datas.get(2).getAreaName();
                provinceNo = datas.get(0).getAreaNo();
                cityNo = datas.get(1).getAreaNo();
                districtNo = datas.get(2).getAreaNo();
            }
            tvAddress.setText(address);
        }
    };

    /**
     * Returns without touching the views when the order or its head is missing, so the divider
     * line appears only after a detail response that has a head.
     */
    public void setInfoView(MergeOrderInfoBean data) {
        if (data == null) return;
        if (data.getHead() == null) return;
        tvSinglePerson.setText("下单人：" + FormatUtils.formatNullStringEmpty(data.getHead().getUserName()));
        tvSinglePersonPhone.setText(FormatUtils.formatNullStringEmpty(data.getHead().getPhone()));
        line.setVisibility(View.VISIBLE);
    }

    //提交
    private void submit() {
        progressDialog.show();
        // Disabling the button while the request is in flight blocks a second submission; both
        // callbacks turn it back on.
        tvSubmit.setEnabled(false);
        RequestHandler<LoadResult<Boolean>> requestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> loadResult) {
                progressDialog.dismiss();
                tvSubmit.setEnabled(true);
                if (loadResult.isSuccess()) {
                    // On success other subscribers get OrderMsg(2) through EventBus, and the
                    // caller receives RESULT_OK before this screen closes.
                    EventBus.getDefault().post(new OrderMsg(2));
                    ToastUtils.toast(mContext, "操作成功！");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                LoadResult<Boolean> loadResult = gson.fromJson(
                        jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvSubmit.setEnabled(true);
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_SIGN());
        // Body shape: {"id": orderId, "arrivalInfo": {provinceNo, cityNo, districtNo, address,
        // phone, name, memo}}, sent under the post key "byteData". The remark may be empty because
        // no check covers it.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mOrderId);
        Map<String, String> arrivalInfo = new HashMap<>();
        arrivalInfo.put("provinceNo", provinceNo);
        arrivalInfo.put("cityNo", cityNo);
        arrivalInfo.put("districtNo", districtNo);
        arrivalInfo.put("address", etAddressInfo.getText().toString());
        arrivalInfo.put("phone", etPhone.getText().toString());
        arrivalInfo.put("name", etName.getText().toString());
        arrivalInfo.put("memo", etRemark.getText().toString());
        map.put("arrivalInfo", arrivalInfo);
        requestData.addPostData("byteData", map);
        request.send();
    }

    @OnClick({R.id.tv_submit, R.id.iv_back, R.id.iv_single_person_phone, R.id.lay_address})
    public void onViewClicked(View view) {
        // One guard for all four clickable views; a click that comes too soon after the previous
        // one is dropped.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_single_person_phone:
                // The dial button does nothing until the order detail has loaded with a head.
                if (orderData == null) return;
                if (orderData.getHead() == null) return;
                FormatUtils.CALL(mContext, orderData.getHead().getPhone());
                break;
            case R.id.lay_address:
                new ChooseThreeAddressDialog(mContext, chooseThreeAddressFace).show();
                break;
            case R.id.tv_submit:
                // Checks run in the order name, phone, region, detailed address. The first empty
                // field gets its own toast and stops the submit.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入提货联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入提货联系电话");
                    return;
                }
                if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                    ToastUtils.toast(mContext, "请选择提货地址");
                    return;
                }
                if (TextUtils.isEmpty(etAddressInfo.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入提货详细地址");
                    return;
                }
                submit();
                break;
        }
    }
}
