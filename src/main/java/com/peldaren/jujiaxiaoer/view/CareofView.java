/*
 * Shows one entry of a pending order transfer: the receiving and initiating person, each written
 * as name(phone), the transfer note, and a review state with its optional review memo. All values
 * are read once from the OrderTurnInfoIng passed to the constructor, when initView runs; nothing
 * updates them afterwards.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.OrderTurnInfoIng;

/**
 * 转单中的单条信息
 */

public class CareofView extends LinearLayout {
    private Context context;
    private OrderTurnInfoIng orderTurnInfoIng;
    private TextView tv_receiveInfo;
    private TextView tv_receivePhone;
    private TextView tv_remarks;
    private TextView tV_turnState;
    private TextView tv_title_auditMemo, tv_auditMemo;
    private LinearLayout lay_memo;

    public CareofView(Context context, OrderTurnInfoIng orderTurnInfoIng) {
        super(context);
        this.context = context;
        this.orderTurnInfoIng = orderTurnInfoIng;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.careof_view, this);
        tv_receiveInfo = (TextView) findViewById(R.id.tv_receiveInfo);
        tv_receivePhone = (TextView) findViewById(R.id.tv_receivePhone);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        tV_turnState = (TextView) findViewById(R.id.tV_turnState);
        tv_title_auditMemo= (TextView)findViewById(R.id.tv_title_auditMemo);
        tv_auditMemo= (TextView)findViewById(R.id.tv_auditMemo);
        lay_memo= (LinearLayout)findViewById(R.id.lay_memo);

        // Names pass through format so that a missing name prints as an empty string, while the
        // phone numbers are concatenated as they are.
        tv_receivePhone.setText(format(orderTurnInfoIng.getReceiveName()) + "(" + orderTurnInfoIng.getReceivePhone() + ")");
        tv_receiveInfo.setText(format(orderTurnInfoIng.getInitiateName()) + "(" + orderTurnInfoIng.getInitiatePhone() + ")");
        tv_remarks.setText(orderTurnInfoIng.getTurnMemo());
        Integer state = orderTurnInfoIng.getState();
        // State 0 gets a label and colour but is then hidden; state 1 shows a green label; state 2
        // shows a red label and reveals the memo block. Any other value leaves the label as the
        // layout defines it.
        if (state == 0) {
            tV_turnState.setText("待审核");
            tV_turnState.setTextColor(ContextCompat.getColor(context, R.color.green_text));
            tV_turnState.setVisibility(GONE);
        } else if (1 == state) {
            tV_turnState.setText("审核成功");
            tV_turnState.setTextColor(ContextCompat.getColor(context, R.color.green_text));
        }else if (2 == state) {
            tV_turnState.setText("已驳回");
            lay_memo.setVisibility(VISIBLE);
            tV_turnState.setTextColor(ContextCompat.getColor(context, R.color.red_text));
        }
        // The memo text and its title are shown only when the memo is non-empty; otherwise both
        // are hidden, even for state 2.
        if(!TextUtils.isEmpty(orderTurnInfoIng.getAuditMemo())){
            tv_auditMemo.setText(orderTurnInfoIng.getAuditMemo());
            tv_auditMemo.setTextColor(ContextCompat.getColor(context, R.color.red_text));
        }else{
            tv_auditMemo.setVisibility(GONE);
            tv_title_auditMemo.setVisibility(GONE);
        }
    }

    /**
     * Maps null or empty to "" so that concatenation never prints "null".
     */
    private String format(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

}
