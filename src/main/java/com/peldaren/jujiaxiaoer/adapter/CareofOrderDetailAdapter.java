/*
 * Lists CareOfOrderModel orders, each with business and service, full address, volume, weight,
 * piece count, appointment day and period, order number, consignee and delivery phone. The adapter
 * is itself the click listener and text watcher for every row. A row's delete button removes that
 * order from the list unless it is the only one left. The memo box, visible only on the last row,
 * keeps its text in memo; callers read the remaining orders through getData and the note through
 * getMemo.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.CareOfOrderModel;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import java.util.List;

public class CareofOrderDetailAdapter extends BaseAdapter implements View.OnClickListener, TextWatcher {
    private List<CareOfOrderModel> data;
    private Context context;
    /**
     * Overwritten with the last position drawn in getView, then replaced by the delete button's
     * tag before a removal, so the tag decides which row goes.
     */
    private int clickPosition = 0;
    /**
     * Holds the latest text typed in any watched memo box; it stays null until the user types.
     */
    private String memo;

    public CareofOrderDetailAdapter(Context context, List<CareOfOrderModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return this.data != null ? this.data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This tracks whichever row was drawn most recently, which is not always the tapped one.
        this.clickPosition = position;
        MyHolder holder;
        // The holder is stored in the view's tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.redeoloy_detail_item, parent, false);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        // Only the last row shows the memo block; other rows hide it again, so a recycled view
        // does not keep it visible.
        if (position == data.size() - 1) {
            holder.ll_massege.setVisibility(View.VISIBLE);
        } else {
            holder.ll_massege.setVisibility(View.GONE);
        }
        CareOfOrderModel model = data.get(position);
        // The label is "business-service"; only the business part goes through the null-safe
        // format.
        String business = FormatOrderInfo.getBusiness(model.getBusinessNo());
        String service = FormatOrderInfo.getService(model.getServiceNo(), model.getServiceMode());
        holder.tv_businessAndService.setText(format(business) + "-" + service);

        // The address parts are joined with no separators, then the detail address is appended;
        // format turns null parts into whatever FormatUtils.formatNullString returns.
        String consigneeAddress = format(model.getProvince()) + format(model.getCity()) + format(model.getDistrict()) + format(model.getStreet());
        holder.tv_consigneeAddress.setText(consigneeAddress + format(model.getConsigneeAddress()));
        holder.tv_totalVolume.setText(FormatUtils.fomatBigDecimal(model.getTotalVolume()) + "m³");
        holder.tv_totalWeight.setText(FormatUtils.fomatBigDecimal(model.getTotalWeight()) + "kg");
        holder.tv_totalBalse.setText(model.getTotalBalse() + "件");
        long appointTime = model.getStartTime();
        // The day is formatted with the "MM月dd日" pattern, and the period word from
        // FormatUtils.amPmNight is added in brackets after it.
        holder.tv_appointmentTime.setText("预约时间：" + DateUtils.getInstance().format(Long.valueOf(appointTime), "MM月dd日") + "(" + FormatUtils.amPmNight(appointTime) + ")");
        // remember which row the delete button belongs to
        holder.tv_delOrder.setTag(position);
        holder.tv_delOrder.setOnClickListener(this);
        holder.tv_seeDetail.setOnClickListener(this);
        // Every memo box reports to this one adapter, so the last edit in any row sets the single
        // memo field.
        holder.et_memo.addTextChangedListener(this);
        holder.tv_orderNo.setText(model.getOrderNo());
        holder.tv_consigneeInfo.setText(model.getConsigneeName() + "   (" + model.getConsigneePhone() + ")");
        holder.tv_deliveryPhone.setText("(" + FormatUtils.handleDeliveryPhone(model.getDeliveryPhone()) + ")");
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the delete button does anything here; other ids fall through the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.tv_delOrder:
                if (v.getTag() instanceof Integer) {
                    clickPosition = (Integer) v.getTag();
                }
                // The list never drops below one order: with two, one is removed; with one, the
                // user gets a toast and the list is unchanged.
                if (data.size() > 1) {
                    // The int overload of List.remove is used here, so this removes by index and
                    // not by object.
                    data.remove(clickPosition);
                    notifyDataSetChanged();
                } else {
                    ToastUtils.toast(context, "再删就没有了哦！");
                }
                break;
        }
    }

    /**
     * Null-safe wrapper so missing address or business parts do not print as "null".
     */
    private String format(String str) {
        return FormatUtils.formatNullString(str);
    }

    /**
     * Caches the row's views; ll is looked up but never read.
     */
    class MyHolder {
        LinearLayout ll;
        TextView tv_businessAndService;
        TextView tv_consigneeAddress;
        TextView tv_totalVolume;
        TextView tv_totalWeight;
        TextView tv_totalBalse;
        TextView tv_appointmentTime;
        TextView tv_delOrder;
        TextView tv_seeDetail;
        private LinearLayout ll_massege;
        EditText et_memo;
        TextView tv_orderNo;
        TextView tv_consigneeInfo;
        TextView tv_deliveryPhone;

        public MyHolder(View convertView) {
            this.ll = (LinearLayout) convertView.findViewById(R.id.ll);
            this.tv_businessAndService = (TextView) convertView.findViewById(R.id.tv_businessAndService);
            this.tv_consigneeAddress = (TextView) convertView.findViewById(R.id.tv_consigneeAddress);
            this.tv_totalVolume = (TextView) convertView.findViewById(R.id.tv_totalVolume);
            this.tv_totalWeight = (TextView) convertView.findViewById(R.id.tv_totalWeight);
            this.tv_totalBalse = (TextView) convertView.findViewById(R.id.tv_totalBalse);
            this.tv_appointmentTime = (TextView) convertView.findViewById(R.id.tv_appointmentTime);
            this.tv_delOrder = (TextView) convertView.findViewById(R.id.tv_delOrder);
            this.tv_seeDetail = (TextView) convertView.findViewById(R.id.tv_seeDetail);
            this.ll_massege = (LinearLayout) convertView.findViewById(R.id.ll_massege);
            this.et_memo = (EditText) convertView.findViewById(R.id.tv_memo);
            this.tv_orderNo = (TextView) convertView.findViewById(R.id.tv_orderNo);
            this.tv_consigneeInfo = (TextView) convertView.findViewById(R.id.tv_consigneeInfo);
            this.tv_deliveryPhone = (TextView) convertView.findViewById(R.id.tv_deliveryPhone);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Updates on every keystroke, so memo always matches the current box text.
        memo = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns the same list the adapter edits, so it reflects every deletion made through the
     * delete buttons.
     */
    public List<CareOfOrderModel> getData() {
        return data;
    }

    public String getMemo() {
        return memo;
    }
}
