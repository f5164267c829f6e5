/*
 * Builds the pickup section of a merged order screen from a MergeOrderInfoBean. The constructor
 * inflates the layout into this vertical LinearLayout, binds the child views, stores the context
 * and bean, then fills the text fields once from the bean's pickup part. Later taps on the
 * navigation, edit-address and dial views go to onViewClicked, which reads the same stored bean to
 * open a location screen, a location search screen or a dialog of phone numbers. The displayed
 * text is not refreshed, so later changes to the bean show up only in what the click handlers
 * read.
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

public class MergeDeliveryInfoView extends LinearLayout {

    @BindView(R.id.tv_delivery_copy)
    TextView tvDeliveryCopy;
    @BindView(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_delivery_remark)
    TextView tvDeliveryRemark;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
    @BindView(R.id.tv_edit_address)
    TextView tvEditAddress;
    @BindView(R.id.tv_dial)
    TextView tvDial;
    @BindView(R.id.lay_delivery_info)
    LinearLayout layDeliveryInfo;

    private Context mContext;
    private MergeOrderInfoBean data;

    public MergeDeliveryInfoView(Context context, MergeOrderInfoBean data) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the layout's children directly to this view;
        // ButterKnife.bind must come after so the ids can be found.
        LayoutInflater.from(context).inflate(R.layout.layout_delivery_info, this);
        ButterKnife.bind(this);
        this.mContext = context;
        this.data = data;
        // initView reads mContext and data, so it runs only after both are set.
        initView();
    }

    private void initView() {
        // Without a pickup part every field keeps its layout text and the edit-address visibility
        // is left unchanged.
        if (data.getPickUp() != null) {
            tvDeliveryTime.setText(FormatUtils.formatNullStringEmpty(data.getPickUp().getPredictPickUpDate()));
            tvDeliveryName.setText(FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpName()));
            tvDeliveryPhone.setText(FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpPhone()));
            // The address is province, city, district and street joined with no separators, each
            // passed through formatNullStringEmpty; the navigation handler builds the same string.
            tvDeliveryAddress.setText(FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpProvince()) +
                    FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpCity()) +
                    FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpDistrict()) +
                    FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpAddress()));
            tvDeliveryRemark.setText(FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpMemo()));

            if (data.getPickUp().getOptions() != null) {
                // Options are looked up by the string key "20": when that entry exists its name
                // becomes the edit-address label and the view is shown, otherwise the view is
                // hidden. If the options map itself is null, visibility is not touched.
                if (data.getPickUp().getOptions().get("20") != null) {
                    tvEditAddress.setText(FormatUtils.formatNullStringEmpty(((MergeOrderInfoBean.OptionsBean) data.getPickUp().getOptions().get("20")).getName()));
                    tvEditAddress.setVisibility(VISIBLE);
                } else {
                    tvEditAddress.setVisibility(GONE);
                }
            }
        }

    }


    @OnClick({R.id.tv_delivery_copy, R.id.tv_navigation, R.id.tv_edit_address, R.id.tv_dial})
    public void onViewClicked(View view) {

        // One guard covers all four views, so a fast second tap on any of them is ignored.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_edit_address:
                if (data == null) {
                    return;
                }
                if (data.getHead() == null) {
                    return;
                }
                // Edit-address needs the order head rather than the pickup part, and passes the
                // head id as the "mOrderId" extra.
                mContext.startActivity(new Intent(mContext, LocationSearchActivity.class)
                        .putExtra("mOrderId", data.getHead().getId()));
                break;
            case R.id.tv_navigation:
                if (data == null) {
                    return;
                }
                if (data.getPickUp() == null) {
                    return;
                }
                // The address is rebuilt from the bean at click time; when the joined string is
                // empty no activity starts.
                String mEndLocation = FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpProvince())
                        + FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpCity())
                        + FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpDistrict())
                        + FormatUtils.formatNullStringEmpty(data.getPickUp().getPickUpAddress());
                //去导航
                if (!TextUtils.isEmpty(mEndLocation)) {
                    mContext.startActivity(new Intent(mContext, LocationActivity.class)
                            .putExtra("endAddress", mEndLocation));
                }
                break;
            case R.id.tv_dial:
                if (data == null) {
                    return;
                }
                if (data.getPickUp() == null) {
                    return;
                }
                List<DialsDialogBean> mDial = new ArrayList<>();
                if (!TextUtils.isEmpty(data.getPickUp().getPickUpPhone())) {
                    // Several numbers are stored comma-separated: "a,b" gives two entries labelled
                    // 1 and 2, while a trailing comma adds nothing because split drops trailing
                    // empty strings.
                    String[] phoneTwo = data.getPickUp().getPickUpPhone().split(",");
                    for (int i = 0; i < phoneTwo.length; i++) {
                        mDial.add(new DialsDialogBean("提货电话" + (i + 1) + "(物流)", phoneTwo[i], null));
                    }
                }

                // The dialog opens even when the list is empty, for example when the pickup phone
                // is blank.
                DialsDialog moreDial = new DialsDialog(getContext());
                //传入数据
                moreDial.setItemData(mDial);
                moreDial.show();

                break;
            case R.id.tv_delivery_copy:
                break;

            default:
                break;
        }

    }
}
