/*
 * Binds a CareOfOrderModel to a summary row of transfer records, with the state label chosen by a
 * page tag given to the constructor. setItemData looks up the views and sets the state label from
 * the tag. showData fills in volume, weight, piece count, transfer target and phone from the
 * model's sum and receive fields.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.CareOfOrderModel;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import in.srain.cube.views.list.ViewHolderBase;

public class CareofRecordListHolder extends ViewHolderBase<CareOfOrderModel> {

    // 所在页面标识，决定状态显示
    private String tag;

    private TextView tv_totalVolume;
    private TextView tv_totalWeight;
    private TextView tv_totalBalse;
    // 转单对象
    private TextView tv_maseter;
    // 手机号码
    private TextView tv_phone;
    // 时间
    private TextView tv_time;

    private TextView tv_stateText;

    public CareofRecordListHolder(String tag) {
        this.tag=tag;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.careof_record_list_holder, null);
    }

    @Override
    public void setItemData(int pos, View layout) {
        super.setItemData(pos, layout);

        tv_stateText = (TextView) layout.findViewById(R.id.tv_stateText);

        tv_totalVolume = (TextView) layout.findViewById(R.id.tv_totalVolume);
        tv_totalWeight = (TextView) layout.findViewById(R.id.tv_totalWeight);
        tv_totalBalse = (TextView) layout.findViewById(R.id.tv_totalBalse);
        // 转单对象
        tv_maseter = (TextView) layout.findViewById(R.id.tv_maseter);
        // 手机号码
        tv_phone = (TextView) layout.findViewById(R.id.tv_phone);

        tv_time = (TextView) layout.findViewById(R.id.tv_time);

        // The label depends only on tag and not on the item, so it is set once per layout here
        // rather than in showData. Every row bound by one holder shows the same state.
        switch (tag){
            case "CareofRecordFragment":
                tv_stateText.setText("转单成功");
                tv_stateText.setBackgroundResource(R.drawable.solid_green_butten);
                break;
            case "CareOfAgreeFragment":
                tv_stateText.setText("等待确认...");
                tv_stateText.setBackgroundResource(R.drawable.solid_blue_butten);
                break;
        }
    }

    @Override
    public void showData(int pos, CareOfOrderModel model) {
        // 体积、重量、件数
        tv_totalVolume.setText(FormatUtils.fomatBigDecimal(model.getSumVolume()) + "m³");
        tv_totalWeight.setText(FormatUtils.fomatBigDecimal(model.getSumWeight()) + "kg");
        tv_totalBalse.setText(model.getSumCount() + "件");

        // The receiver name is prefixed with "转单对象：" after formatNullString.
        tv_maseter.setText("转单对象：" + FormatUtils.formatNullString(model.getReceiveName()));
        tv_phone.setText(FormatUtils.formatNullString(model.getReceivePhone()));
        // The time text is cleared on every bind, so a reused row does not keep an earlier value.
        tv_time.setText("");

    }
}
