/*
 * Shows an order's pick-up details (time, name, phone, joined address and memo) in a vertical
 * block inflated from layout_start_address_info and bound with ButterKnife. The constructor fills
 * the views once from the MergeOrderInfoBean. onViewClicked handles taps: it navigates to the
 * joined address, offers each pick-up phone in a DialsDialog, or opens an address search for the
 * order's head id. Rapid repeat taps are dropped.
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
import com.peldaren.jujiaxiaoer.activity.LocationSearchActivity;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.dialog.DialsDialog;
import com.peldaren.jujiaxiaoer.event.DialsDialogBean;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class StartAddressInfoView extends LinearLayout {
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_delivery_remark)
    TextView tvDeliveryRemark;
    @BindView(R.id.tv_delivery_copy)
    TextView tvDeliveryCopy;
    @BindView(R.id.lay_delivery_info)
    LinearLayout layDeliveryInfo;
    @BindView(R.id.tv_edit_address)
    TextView tvEditAddress;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
    @BindView(R.id.tv_dial)
    TextView tvDial;
    private Context mContext;
    private MergeOrderInfoBean data;

    public StartAddressInfoView(Context context, MergeOrderInfoBean data) {
        super(context);
        // Spans the parent's width and wraps its height.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_start_address_info, this);
        // Binds after inflating, because the bound ids live in that layout; initView then needs
        // them.
        ButterKnife.bind(this);
        mContext = context;
        this.data = data;
        initView();
    }

    private void initView() {
        // With no pick-up section, the views keep their layout contents.
        if (data.getPickUp() != null) {
            tvDeliveryTime.setText(FormatUtils.formatNullStringEmpty(data.getPickUp().getPredictPickUpDate()));
            tvDeliveryName.setText(FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpName()));
            tvDeliveryPhone.setText(FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpPhone()));
            // Each of the four parts goes through FormatUtils.formatNullStringEmpty, and they are
            // joined with no separator; the navigation tap rebuilds the same string.
            tvDeliveryAddress.setText(FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpProvince())
                    + FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpCity())
                    + FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpDistrict())
                    + FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpAddress()));
            tvDeliveryRemark.setText(FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpMemo()));
            // A null options map leaves the edit-address view as the layout set it; otherwise the
            // entry under key "20" shows the view with that entry's name, and its absence hides
            // it.
            if (data.getPickUp().getOptions() != null) {
                if (data.getPickUp().getOptions().get("20") != null) {
                    tvEditAddress.setText(FormatUtils.formatNullStringEmpty(data.getPickUp().getOptions().get("20").getName()));
                    tvEditAddress.setVisibility(VISIBLE);
                } else {
                    tvEditAddress.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Only the navigation, dial and edit-address ids act; any other clicked id reaches default and
     * does nothing.
     */
    @OnClick({2131756700, 2131755592, 2131756697, 2131756450})
    public void onViewClicked(View view) {
        // A tap that ClickUtils.isFastDoubleClick reports as too soon is ignored entirely.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_navigation://带我去
                // Missing order or pick-up data makes the tap do nothing.
                if (data == null) {
                    return;
                }
                if (data.getPickUp() == null) {
                    return;
                }
                String address = FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpProvince())
                        + FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpCity())
                        + FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpDistrict())
                        + FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpAddress());
                // An empty joined address starts no activity; otherwise it goes to
                // LocationActivity as "endAddress".
                if (!TextUtils.isEmpty(address)) {
                    mContext.startActivity(new Intent(mContext, LocationActivity.class)
                            .putExtra("endAddress", address));
                }
                break;
            case R.id.tv_dial://拨打电话
                if (data == null) {
                    return;
                }
                if (data.getPickUp() == null) {
                    return;
                }
                List<DialsDialogBean> dialsDialogBeanList = new ArrayList<>();
                if (!TextUtils.isEmpty(data.getPickUp().getPickUpPhone())) {
                    // Phones are comma-separated and not trimmed: "a,b" yields two entries,
                    // labelled with 1 and 2.
                    String[] phones = data.getPickUp().getPickUpPhone().split(",");
                    for (int i = 0; i < phones.length; i++) {
                        dialsDialogBeanList.add(new DialsDialogBean("提货电话" + (i + 1) + "(物流)", phones[i], null));
                    }
                }
                // The dialog is shown even when the list is empty, as when no phone is set.
                DialsDialog dialsDialog = new DialsDialog(getContext());
                dialsDialog.setItemData(dialsDialogBeanList);
                dialsDialog.show();
                break;
            case R.id.tv_edit_address://修改地址
                if (data == null) {
                    return;
                }
                // The order id comes from the head section, so without it nothing opens.
                if (data.getHead() == null) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, LocationSearchActivity.class)
                        .putExtra("mOrderId", data.getHead().getId()));
                break;
            default:
                break;
        }
    }
}
