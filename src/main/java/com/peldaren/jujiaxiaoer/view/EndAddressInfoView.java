/*
 * Displays the customer end of a merged order (service date, name, phone, full address, elevator
 * and floor, remark) from a MergeOrderInfoBean, filled once at construction. The constructor sets
 * full-width vertical layout params, inflates layout_end_address_info into itself, binds the views
 * with ButterKnife, then stores the data and calls initView, in that order. onViewClicked, which
 * ButterKnife wires to four of the views, dials the consignee or opens LocationActivity with the
 * joined address.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.LocationActivity;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

public class EndAddressInfoView extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in the constructor; they are null before that call.
     */
    @BindView(R.id.tv_customer_dial)
    TextView tvCustomerDial;
    @BindView(R.id.tv_customer_copy)
    TextView tvCustomerCopy;
    @BindView(R.id.tv_edit_address)
    TextView tvEditAddress;
    @BindView(R.id.tv_customer_time)
    TextView tvCustomerTime;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_address)
    TextView tvCustomerAddress;
    @BindView(R.id.tv_customer_elevator)
    TextView tvCustomerElevator;
    @BindView(R.id.tv_customer_remark)
    TextView tvCustomerRemark;
    @BindView(R.id.lay_customer_info)
    LinearLayout layCustomerInfo;
    @BindView(R.id.tv_customer_navigation)
    TextView tvCustomerNavigation;
    private Context mContext;
    private MergeOrderInfoBean data;

    public EndAddressInfoView(Context context, MergeOrderInfoBean data) {
        super(context);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_end_address_info, this);
        // Must follow inflate, because binding looks up these ids among the inflated children.
        ButterKnife.bind(this);
        mContext = context;
        this.data = data;
        initView();
    }

    private void initView() {
        // With no customer, every view keeps its layout text; the dial and navigation clicks make
        // the same check.
        if (data.getCustomer() == null) {
            return;
        }
        tvCustomerTime.setText(FormatUtils.formatNullStringEmpty(data.getCustomer().getPredictServiceDate()));
        tvCustomerName.setText(FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneName()));
        tvCustomerPhone.setText(FormatUtils.formatNullStringEmpty(data.getCustomer().getConsignePhone()));
        // Province, city, district and street are joined with no separator, in that order.
        tvCustomerAddress.setText(FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneProvince()) + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneCity()) + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneDistrict()) + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneAddress()));

        // Only elevator == 1 counts as having one, and floor 0 means no floor info: elevator 1
        // with floor 5 gives "有电梯5楼", while elevator 0 with floor 0 gives "无电梯 无楼层信息".
        if (data.getCustomer().getElevator() == 1) {
            if (data.getCustomer().getFloor() == 0) {
                tvCustomerElevator.setText("有电梯" + " " + "无楼层信息");
            } else {
                tvCustomerElevator.setText("有电梯" + data.getCustomer().getFloor() + "楼");
            }
        }else {
            if (data.getCustomer().getFloor() == 0) {
                tvCustomerElevator.setText("无电梯" + " " + "无楼层信息");
            } else {
                tvCustomerElevator.setText("无电梯" + data.getCustomer().getFloor() + "楼");
            }
        }

        tvCustomerRemark.setText(FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneMemo()));
    }

    /**
     * The copy and remark ids are bound but do nothing in the switch.
     */
    @OnClick({R.id.tv_customer_dial, R.id.tv_customer_copy, R.id.tv_customer_remark, R.id.tv_customer_navigation})
    public void onViewClicked(View view) {
        // When ClickUtils reports a fast repeat, the whole click is ignored, for every id.
        if (ClickUtils.isFastDoubleClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_customer_dial:
                if (data.getCustomer() == null) {
                    return;
                }
                FormatUtils.CALL(mContext, data.getCustomer().getConsignePhone());
                break;
            case R.id.tv_customer_copy:
                break;
            case R.id.tv_customer_remark:
                break;
            case R.id.tv_customer_navigation:
                if (data.getCustomer() == null) {
                    return;
                }
                // Built from the same four parts, in the same order, as the address text in
                // initView, using the data as it stands at click time.
                String endAddress = FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneProvince()) + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneCity()) + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneDistrict()) + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneAddress());
                // LocationActivity starts only when at least one part is non-empty, and it gets
                // the string under the "endAddress" extra.
                if (!TextUtils.isEmpty(endAddress)){
                    mContext.startActivity(new Intent(mContext, LocationActivity.class).putExtra("endAddress",endAddress));
                }
                break;
        }
    }
}
