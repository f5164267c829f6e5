/*
 * Binds a `ListView` of order entries. Each row shows business and service, the full address,
 * volume, weight, piece count, order number, consignee, delivery phone and an order-source icon.
 * Rows reuse views through a `MyHolder` kept in the view tag. The delete button removes the entry
 * from the shared list but never empties it. The detail button opens `OrderInfoActivity` with an
 * `OrderModel` built from the entry. The `fragment` tag chosen at construction decides whether the
 * detail button is made visible and is passed on to the detail screen. `getData` lets the host
 * read the list as it stands after deletions.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.OrderInfoActivity;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.model.RedeoloyDetailModel;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import java.util.List;

public class RedeoloyDetailAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<RedeoloyDetailModel> data;
    /**
     * Stays null with the two-argument constructor, in which case the detail button is never made
     * visible here.
     */
    private String fragment;

    public RedeoloyDetailAdapter(Context context, List<RedeoloyDetailModel> data) {
        this.context = context;
        this.data = data;
    }
    public RedeoloyDetailAdapter(Context context, List<RedeoloyDetailModel> data,String fragment) {
        this.context = context;
        this.data = data;
        this.fragment = fragment;
    }
    @Override
    public int getCount() {
        // A null list gives an empty list view.
        return data == null ? 0 : data.size();
    }

    @Override
    public RedeoloyDetailModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder = null;
        // On first use the row is inflated and its views are looked up once into a holder. Later
        // calls reuse the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.redeoloy_detail_item, parent, false);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (MyHolder) convertView.getTag();
        }

        // Only the final row gets this background drawable.
        if (position ==  data.size()-1){
            holder.ll.setBackgroundResource(R.drawable.bg_white_fillet_butten);
        }
        RedeoloyDetailModel redeoloyDetailModel = data.get(position);

        // Business and service names come from codes through `FormatOrderInfo`. The service name
        // depends on both `serviceNo` and `serviceMode`, and the two are shown joined as
        // "business-service".
        String business = FormatOrderInfo.getBusiness(redeoloyDetailModel.getBusinessNo());
        String service = FormatOrderInfo.getService(redeoloyDetailModel.getServiceNo(),data.get(position).getServiceMode());

        holder.tv_businessAndService.setText(format(business)+"-"+service);

        // Province, city, district and street are each passed through `formatNullString` before
        // joining, so a null part does not turn into the text "null". The consignee's detailed
        // address is appended after them.
        String address = format(redeoloyDetailModel.getProvince())+format(redeoloyDetailModel.getCity())+
                format(redeoloyDetailModel.getDistrict())+format(redeoloyDetailModel.getStreet());

        holder.tv_consigneeAddress.setText(address+format(redeoloyDetailModel.getConsigneeAddress()));
        // BigDecimal values are formatted by `fomatBigDecimal`, then units are appended: cubic
        // metres for volume, kilograms for weight and a piece suffix for the count.
        holder.tv_totalVolume.setText(FormatUtils.fomatBigDecimal(redeoloyDetailModel.getTotalVolume())+"m³");
        holder.tv_totalWeight.setText(FormatUtils.fomatBigDecimal(redeoloyDetailModel.getTotalWeight())+"kg");
        holder.tv_totalBalse.setText(redeoloyDetailModel.getTotalBalse()+"件");
        holder.tv_orderNo.setText(format(redeoloyDetailModel.getOrderNo()));
        // Shown as "name(phone)", with each part null-formatted.
        holder.tv_consigneeInfo.setText(FormatUtils.formatNullString(redeoloyDetailModel.getConsigneeName())+"("+FormatUtils.formatNullString(redeoloyDetailModel.getConsigneePhone())+")");
        // The phone is passed through `handleDeliveryPhone` and wrapped in parentheses.
        holder.tv_deliveryPhone.setText("("+ FormatUtils.handleDeliveryPhone(redeoloyDetailModel.getDeliveryPhone())+")");

        // Only these three fragment tags reveal the detail button.
        if ("wiatStartOff".equals(fragment)|| "enRoute".equals(fragment)|| "signIn".equals(fragment)){
            holder.tv_seeDetail.setVisibility(View.VISIBLE);
        }

        holder.tv_delOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the entry from the shared list, so the host sees the removal through
                // `getData`. The last remaining entry cannot be deleted; a toast is shown instead.
                if (data.size()>1){
                    data.remove(position);
                    RedeoloyDetailAdapter.this.notifyDataSetChanged();
                }else{
                    ToastUtils.toast(context,"再删就没有了哦！");
                }
            }
        });

        holder.tv_seeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The `OrderModel` carries only order number, id, service mode and assigned worker
                // id. `isShowCommitView` is false, so the detail screen opens without its commit
                // view.
                Intent intent = new Intent(context,OrderInfoActivity.class);
                RedeoloyDetailModel model = data.get(position);
                intent.putExtra("fragment",fragment);
                OrderModel orderModel = new OrderModel();
                orderModel.setOrderNo(model.getOrderNo());
                orderModel.setId(model.getId());
                orderModel.setServiceMode(model.getServiceMode());
                orderModel.setAssignWorkerId(model.getAssignWorkerId());
                intent.putExtra("OrderModel",orderModel);
                intent.putExtra("isShowCommitView",false);
                context.startActivity(intent);
            }
        });

        // The default icon is set first so a recycled row does not keep a previous source icon. An
        // empty source code or one not listed below leaves the default.
        holder.iv_orderSource.setImageResource(R.mipmap.default_header);
        if(!TextUtils.isEmpty(redeoloyDetailModel.getOrderSource())){
            switch (redeoloyDetailModel.getOrderSource()){
                case "ORSE01":
                    holder.iv_orderSource.setImageResource(R.mipmap.order_tianmao);
                    break;
                case "ORSE02":
                    holder.iv_orderSource.setImageResource(R.mipmap.jingdong);
                    break;
                case "ORSE03":
                    holder.iv_orderSource.setImageResource(R.mipmap.taobao);
                    break;
                case "ORSE04":
                    holder.iv_orderSource.setImageResource(R.mipmap.weipinghui);
                    break;

            }
        }

        return convertView;
    }
    /**
     * Caches the row's view lookups so `getView` avoids repeated `findViewById` calls on recycled
     * rows.
     */
    class MyHolder{
        LinearLayout ll;
        TextView tv_businessAndService,tv_consigneeAddress,tv_totalVolume,tv_totalWeight,tv_totalBalse,
                tv_appointmentTime,tv_delOrder,tv_seeDetail,tv_orderNo,tv_consigneeInfo,tv_deliveryPhone;
        ImageView iv_orderSource;

        public MyHolder(View itemView) {
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
            tv_businessAndService = (TextView) itemView.findViewById(R.id.tv_businessAndService);
            tv_consigneeAddress = (TextView) itemView.findViewById(R.id.tv_consigneeAddress);
            tv_totalVolume = (TextView) itemView.findViewById(R.id.tv_totalVolume);
            tv_totalWeight = (TextView) itemView.findViewById(R.id.tv_totalWeight);
            tv_totalBalse = (TextView) itemView.findViewById(R.id.tv_totalBalse);
            tv_appointmentTime = (TextView) itemView.findViewById(R.id.tv_appointmentTime);
            tv_delOrder = (TextView) itemView.findViewById(R.id.tv_delOrder);
            tv_seeDetail = (TextView) itemView.findViewById(R.id.tv_seeDetail);
            tv_orderNo = (TextView) itemView.findViewById(R.id.tv_orderNo);
            tv_consigneeInfo = (TextView) itemView.findViewById(R.id.tv_consigneeInfo);
            tv_deliveryPhone = (TextView) itemView.findViewById(R.id.tv_deliveryPhone);
            iv_orderSource = (ImageView) itemView.findViewById(R.id.iv_orderSource);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_delOrder:
                break;
            case R.id.tv_seeDetail:
                break;
        }
    }

    /**
     * Shorthand for `FormatUtils.formatNullString`, used on every string field that may be null.
     */
    private String format(String string){
        return FormatUtils.formatNullString(string);
    }

    /**
     * Returns the same list the adapter binds from, including any deletions made through the rows.
     */
    public List<RedeoloyDetailModel> getData() {
        return data;
    }
}
