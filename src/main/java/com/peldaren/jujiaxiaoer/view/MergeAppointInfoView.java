/*
 * Shows a merged order's appointment date and time slot. When the appointment's options allow it,
 * it also shows a button that opens MergeModificationActivity for that order. The constructor
 * inflates and binds, and initView fills the text and sets the button's visibility.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.MergeModificationActivity;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

/**
 * 预约时间
 */

public class MergeAppointInfoView extends LinearLayout {
    @BindView(R.id.lay_top_info)
    LinearLayout layTopInfo;
    @BindView(R.id.tv_appointment_tiem)
    TextView tvAppointmentTiem;
    @BindView(R.id.tv_modification_time)
    TextView tvModificationTime;
    @BindView(R.id.tv_modification)
    TextView tvModification;

    private Context mContext;
    private MergeOrderInfoBean data;

    public MergeAppointInfoView(Context context, MergeOrderInfoBean data) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_appoint_info, this);
        ButterKnife.bind(this);
        this.mContext = context;
        this.data = data;
        initView();
    }

    private void initView() {
        if (data.getAppoint() != null) {
            // The appointment value is parsed with Long.valueOf, so a non-numeric string throws.
            // The result is printed as year/month/day, followed by the time slot.
            tvAppointmentTiem.setText("预约时间：" + DateUtils.getInstance().format(Long.valueOf(data.getAppoint().getAppoint()),
                    "yyyy/MM/dd") + " " + FormatUtils.formatNullStringEmpty(data.getAppoint().getTimeInterval()));

            // When options are null, the button keeps the visibility set in the layout.
            if (data.getAppoint().getOptions() != null) {
                // The button is shown only when the options hold a non-null entry under the key
                // "10".
                if (data.getAppoint().getOptions().get("10") != null) {
                    tvModification.setVisibility(VISIBLE);
                } else {
                    tvModification.setVisibility(GONE);
                }
            }
        }
    }
    /**
     * ButterKnife wires this handler to the modify button during bind.
     */
    @OnClick({R.id.tv_modification})
    public void onViewClicked(View view) {
        // A second tap in quick succession is ignored, so the activity is not opened twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_modification:
                // The order id from the head is sent as the "orderId" extra; without a head the
                // tap does nothing.
                if (data != null && data.getHead() != null) {
                    mContext.startActivity(new Intent(mContext, MergeModificationActivity.class).putExtra("orderId", data.getHead().getId()));
                }
                break;
            default:
                break;
        }
    }
}
