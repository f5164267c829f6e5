/*
 * Shows the customer section of a merged order and handles its action buttons. The constructor
 * inflates the layout, binds the annotated views, stores the bean and fills the texts in initView.
 * onViewClicked then handles dial and navigation taps using the same bean. The customer object may
 * be null, so both paths check it before reading it.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MergeCustomerInfoView extends LinearLayout {
    private Context mContext;
    private MergeOrderInfoBean data;
    @BindView(R.id.tv_customer_time)
    TextView tvCustomerTime;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.tv_customer_dial)
    TextView tvCustomerDial;
    @BindView(R.id.tv_customer_copy)
    TextView tvCustomerCopy;
    @BindView(R.id.tv_customer_address)
    TextView tvCustomerAddress;
    @BindView(R.id.tv_customer_elevator)
    TextView tvCustomerElevator;
    @BindView(R.id.tv_customer_remark)
    TextView tvCustomerRemark;
    @BindView(R.id.tv_customer_navigation)
    TextView tvCustomerNavigation;
    @BindView(R.id.tv_edit_address)
    TextView tvEditAddress;
    @BindView(R.id.lay_customer_info)
    LinearLayout layCustomerInfo;

    public MergeCustomerInfoView(Context context, MergeOrderInfoBean orderBean) {
        super(context);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_customer_info, this);
        ButterKnife.bind(this);
        mContext = context;
        data = orderBean;
        initView();
    }

    private void initView() {
        // With no customer, all the texts keep the layout's values.
        if (data.getCustomer() != null) {
            tvCustomerTime.setText(FormatUtils.formatNullStringEmpty(data.getCustomer().getPredictServiceDate()));
            tvCustomerName.setText(FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneName()));
            tvCustomerPhone.setText(FormatUtils.formatNullStringEmpty(data.getCustomer().getConsignePhone()));
            // The address is province, city, district and street joined with no separator.
            tvCustomerAddress.setText(FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneProvince())
                    + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneCity())
                    + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneDistrict())
                    + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneAddress()));
            // An elevator flag of 1 selects the has-elevator text and any other value selects the
            // no-elevator text. A floor of 0 shows the no-floor-information wording and any other
            // floor is appended as a number, so elevator 1 with floor 6 gives 有电梯6楼.
            if (data.getCustomer().getElevator() == 1) {
                if (data.getCustomer().getFloor() == 0) {
                    tvCustomerElevator.setText("有电梯 无楼层信息");
                } else {
                    tvCustomerElevator.setText("有电梯" + data.getCustomer().getFloor() + "楼");
                }
            } else {
                if (data.getCustomer().getFloor() == 0) {
                    tvCustomerElevator.setText("无电梯 无楼层信息");
                } else {
                    tvCustomerElevator.setText("无电梯" + data.getCustomer().getFloor() + "楼");
                }
            }
            tvCustomerRemark.setText(FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneMemo()));
        }
    }

    @OnClick({2131756689, 2131756696, 2131756697, 2131756698})
    public void onViewClicked(View view) {
        // Returns early whenever ClickUtils.isFastDoubleClick reports true, so no action runs for
        // that click.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Dispatches on the clicked view's id, and an id with no matching case leaves the switch
        // with no action.
        switch (view.getId()) {
            case R.id.tv_customer_dial:
                if (data.getCustomer() != null) {
                    // Passes the phone number as stored, without the formatNullStringEmpty step
                    // used for display.
                    FormatUtils.CALL(mContext, data.getCustomer().getConsignePhone());
                }
                break;
            case R.id.tv_customer_copy:
                break;
            case R.id.tv_customer_navigation:
                // Returns when there is no customer, because the address below reads the
                // customer's fields.
                if (data.getCustomer() == null) {
                    return;
                }
                // Builds the same address string that initView shows in tvCustomerAddress.
                String address = FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneProvince())
                        + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneCity())
                        + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneDistrict())
                        + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneAddress());
                // LocationActivity is started only for a non-empty address, which is passed in the
                // endAddress extra.
                if (!TextUtils.isEmpty(address)) {
                    mContext.startActivity(new Intent(mContext, LocationActivity.class).putExtra("endAddress", address));
                }
                break;
        }
    }
}
