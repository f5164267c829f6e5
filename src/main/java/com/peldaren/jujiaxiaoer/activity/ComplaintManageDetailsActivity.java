package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.event.ComplaintManageBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

/**
 * 投诉详情: a complaint or penalty of the complaint list ("ItemData", from tab "index"), shown at
 * once and then as COMPLAINT_DETAILS answers for its id. A pending complaint (tab 0) with no
 * appeal yet can be appealed in ComplainSubmitActivity.
 */
public class ComplaintManageDetailsActivity extends BaseActivity {

    /**
     * Request code for the appeal screen. Only its RESULT_OK triggers a reload.
     */
    private static final int APPEAL_CODE = 1;

    private ComplaintManageBean bean;
    private int index;
    private LinearLayout layDetails;
    private TextView tvAppeal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_manage_details;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("投诉详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layDetails = (LinearLayout) findViewById(R.id.lay_details);
        tvAppeal = (TextView) findViewById(R.id.tv_appeal);
        tvAppeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The appeal is tied to this complaint by its id, passed as "ComplainId".
                startActivityForResult(new Intent(mContext, ComplainSubmitActivity.class).putExtra("ComplainId", bean.getId()), APPEAL_CODE);
            }
        });
        bean = (ComplaintManageBean) getIntent().getSerializableExtra("ItemData");
        index = getIntent().getIntExtra("index", 0);
        // Without "ItemData" nothing is shown and no request is sent, because initData needs
        // bean's id.
        if (bean != null) {
            // The passed item is shown first, so the screen is filled before COMPLAINT_DETAILS
            // answers.
            show(bean);
            initData();
        }
    }

    @Override
    protected void initData() {
        RequestHandler<LoadResult<ComplaintManageBean>> handler = new RequestHandler<LoadResult<ComplaintManageBean>>() {
            @Override
            public void onRequestFinish(LoadResult<ComplaintManageBean> result) {
                // A success with null data keeps the item already shown.
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        bean = result.getData();
                        show(bean);
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<ComplaintManageBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<ComplaintManageBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<ComplaintManageBean>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.COMPLAINT_DETAILS());
        request.getRequestData().addQueryData("id", bean.getId());
        request.send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == APPEAL_CODE && resultCode == RESULT_OK) {
            initData();
        }
    }

    private void show(ComplaintManageBean item) {
        // Cleared first because show runs again when the details arrive; otherwise every row would
        // appear twice.
        layDetails.removeAllViews();
        addRow("流水号", item.getComplainCode());
        addRow("订单号", item.getOrderNo());
        addRow("服务", item.getService());
        addRow("违规类型", item.getComplainTypeName());
        // Two decimals in the default locale: 50.0 becomes "50.00元".
        addRow("罚款", String.format("%.2f元", item.getComplainMoney()));
        addRow("投诉人", item.getComplainName());
        addRow("投诉时间", time(item.getComplainTime()));
        addRow("处罚人", item.getPunishName());
        addRow("处罚时间", time(item.getPunishTime()));
        addRow("处理人", item.getPunishDisposeName() == null ? null : String.valueOf(item.getPunishDisposeName()));
        addRow("处理时间", time(item.getPunishDisposeTime()));
        addRow("处理结果", item.getResult() == null ? null : String.valueOf(item.getResult()));
        // join never returns null, so trim cannot fail. A null name with phone "123" gives " 123",
        // trimmed to "123".
        addRow("客户", join(item.getConsigneeName(), item.getConsigneePhone() == null ? null : " " + item.getConsigneePhone()).trim());
        // Parts are joined with no separator and null parts are dropped. An all-null address gives
        // "", so no row is added.
        addRow("客户地址", join(join(item.getProvince(), item.getCity()), join(item.getDistrict(), item.getConsigneeAddress())));
        // The appeal button shows only on the pending tab, and only while no appeal id is set.
        tvAppeal.setVisibility(index == 0 && TextUtils.isEmpty(item.getShenSuId()) ? View.VISIBLE : View.GONE);
    }

    /**
     * A value of 0 or below means no time and gives null, which drops the row.
     */
    private static String time(long millis) {
        return millis > 0 ? DateUtils.getInstance().format(millis, "yyyy/MM/dd HH:mm:ss") : null;
    }

    private static String join(String a, String b) {
        return (a == null ? "" : a) + (b == null ? "" : b);
    }

    /**
     * Adds a "label: value" row; empty values are left out.
     */
    private void addRow(String label, String value) {
        // Covers both null and "".
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Inflated against layDetails without attaching, so its layout params apply; the row is
        // then added once.
        View row = LayoutInflater.from(this).inflate(R.layout.screens_a_detail_row, layDetails, false);
        ((TextView) row.findViewById(R.id.tv_label)).setText(label);
        ((TextView) row.findViewById(R.id.tv_value)).setText(value);
        layDetails.addView(row);
    }
}
