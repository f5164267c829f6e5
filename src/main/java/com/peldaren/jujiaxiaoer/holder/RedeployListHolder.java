/*
 * Binds one row of a list backed by RedeoloyOrderModel. createView inflates the row and keeps its
 * context, setItemData looks up the views through initView, and showData fills in the worker,
 * totals, progress and two times. When the tv_lookOver view is tapped, the bound model is stamped
 * with its list position and a button type. It is then posted on the default EventBus, so the
 * action is handled by whichever subscriber receives that model type.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.RedeoloyFace;
import com.peldaren.jujiaxiaoer.fragment.RedeoloyFragment;
import com.peldaren.jujiaxiaoer.model.RedeoloyOrderModel;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.list.ViewHolderBase;

public class RedeployListHolder extends ViewHolderBase<RedeoloyOrderModel> {

    private TextView tv_worker,tv_workerPhone,tv_totalWeight,tv_totalVolume,tv_totalBalse,tv_stutaText,
    tv_lookOver,tv_redeoloyTime,tv_serviceTime;

    private LinearLayout ll_operationTime;

    private Context context;
    //用于区分页面
    private String tag;
    /**
     * Set only by the fragment constructor, which also fixes the tag.
     */
    private RedeoloyFace face;


    public RedeployListHolder( String tag) {
        this.tag = tag;
    }

    /**
     * Takes the fragment as the interface type and sets the tag to a fixed value instead of a
     * caller's.
     */
    public RedeployListHolder(RedeoloyFragment face) {
        this.face = face;
        this.tag = "wiatStartOff";
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        this.context = layoutInflater.getContext();
        return layoutInflater.inflate(R.layout.redeoloy_holder,null);
    }

    @Override
    public void setItemData(int position, View parentView) {
        super.setItemData(position, parentView);
        // The lookups run per bind, so the fields always point into the row view being filled.
        initView(parentView);
    }

    private void initView(View parentView) {
        tv_worker = (TextView) parentView.findViewById(R.id.tv_worker);
        tv_workerPhone = (TextView) parentView.findViewById(R.id.tv_workerPhone);
        tv_totalWeight = (TextView) parentView.findViewById(R.id.tv_totalWeight);
        tv_totalVolume = (TextView) parentView.findViewById(R.id.tv_totalVolume);
        tv_totalBalse = (TextView) parentView.findViewById(R.id.tv_totalBalse);
        tv_stutaText = (TextView) parentView.findViewById(R.id.tv_stutaText);
        tv_lookOver = (TextView) parentView.findViewById(R.id.tv_lookOver);
        ll_operationTime = (LinearLayout) parentView.findViewById(R.id.ll_operationTime);
        tv_redeoloyTime = (TextView) parentView.findViewById(R.id.tv_redeoloyTime);
        tv_serviceTime = (TextView) parentView.findViewById(R.id.tv_serviceTime);
    }

    @Override
    public void showData(final int position,  final RedeoloyOrderModel itemData) {

        itemData.getYears();
        itemData.getMonth();
        itemData.getDay();
        String serviceAddress = itemData.getServiceName();
        // A worker W with service S shows as "W(S)"; an empty or null service name adds nothing.
        if (TextUtils.isEmpty(serviceAddress)){
            serviceAddress = "";
        }else{
            serviceAddress = "("+serviceAddress+")";
        }
        tv_worker.setText(format(itemData.getWorkerName())+serviceAddress);
        tv_workerPhone.setText(format(itemData.getWorkerMobile()));
        tv_totalWeight.setText(FormatUtils.fomatBigDecimal(itemData.getTotalWeight())+"kg");
        tv_totalVolume.setText(FormatUtils.fomatBigDecimal(itemData.getTotalVolume())+"m³");
        // orderNum is used twice: as the order count here and as the denominator of the progress
        // text, e.g. complete 3 of 5 shows "3/5".
        tv_totalBalse.setText(itemData.getOrderNum()+"单");
        tv_stutaText.setText(itemData.getComplete()+"/"+itemData.getOrderNum());
        // getFoudTime and getArrangedStartTime must hold decimal longs, otherwise parsing throws
        // NumberFormatException; the first is shown to the minute and the second only to the day.
        String arrangedTime = DateUtils.getInstance().format(Long.valueOf(itemData.getFoudTime()), "yyyy年MM月dd日 HH:mm");
        tv_redeoloyTime.setText(arrangedTime);
        tv_serviceTime.setText(DateUtils.getInstance().format(Long.parseLong(itemData.getArrangedStartTime()), "yyyy年MM月dd日"));
        // A new listener is set on each bind, so a click captures this row's position and item
        // rather than those of an earlier order shown in a recycled row.
        tv_lookOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model itself is the event, so subscribers read the position and button type
                // 2 from it; these values stay set on the list item afterwards.
                itemData.setPosition(position);
                itemData.setButtonType(2);
                EventBus.getDefault().post(itemData);
            }
        });
    }

    /**
     * 隐藏操作时间
     */
    private void setView(){
        ll_operationTime.setVisibility(View.INVISIBLE);
    }

    private String format(String data){
        return FormatUtils.formatNullString(data);
    }

}
