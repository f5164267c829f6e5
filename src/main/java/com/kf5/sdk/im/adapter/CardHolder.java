/*
 * Fills one order-card chat row. bindData parses the message text as JSON and requires several
 * keys to be present. It reads the order JSON nested under one key into an IMOrderModel with Gson,
 * then writes consignee, address, totals, order-source icon and a send button into the views the
 * constructor found once. The parsed model is kept in the itemData field because the timeout
 * banner is set after the try block and reads it even when parsing failed. Any exception inside
 * the try is printed, and the views that block had not yet reached keep their earlier content.
 */
package com.kf5.sdk.im.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kf5.sdk.R;
import com.kf5.sdk.im.entity.IMMessage;
import com.kf5.sdk.im.entity.IMOrderModel;
import com.kf5.sdk.im.ui.KF5ChatActivity;
import com.kf5.sdk.im.utils.KF5DateUtils;
import com.kf5.sdk.im.utils.KF5FormatOrderInfo;
import com.kf5.sdk.im.utils.KF5FormatUtils;
import com.kf5.sdk.system.utils.Utils;

import org.json.JSONObject;

/**
 * 订单卡片消息holder
 */
class CardHolder extends AbstractHolder {

    private TextView tvDate;
    private Context context;
    private TextView tv_timeoutText;
    private TextView tv_businessAndService;
    private TextView tv_consigneeAddress;
    private TextView tv_totalVolume;
    private TextView tv_totalWeight;
    private TextView tv_totalBalse;
    private TextView tv_orderState;
    private TextView tv_button;
    private ImageView iv_orderSource;
    private TextView tv_orderNo;
    private TextView tv_consigneeInfo;
    private TextView tv_deliveryPhone;
    private String tag;
    /**
     * Starts as a blank model; bindData replaces it on each successful parse, and the timeout
     * logic after the catch reads whatever was last assigned here.
     */
    IMOrderModel itemData = new IMOrderModel();

    /**
     * Looks up every child view once and stores this holder as the view's tag so it can be read
     * back from that view.
     */
    CardHolder(View view) {
        super(view.getContext());
        tvDate = (TextView) view.findViewById(R.id.kf5_tvDate);
        context = view.getContext();
        tv_timeoutText = (TextView) view.findViewById(R.id.tv_timeoutText);
        tv_businessAndService = (TextView) view.findViewById(R.id.tv_businessAndService);
        tv_consigneeAddress = (TextView) view.findViewById(R.id.tv_consigneeAddress);
        tv_totalVolume = (TextView) view.findViewById(R.id.tv_totalVolume);
        tv_totalWeight = (TextView) view.findViewById(R.id.tv_totalWeight);
        tv_totalBalse = (TextView) view.findViewById(R.id.tv_totalBalse);
        tv_orderState = (TextView) view.findViewById(R.id.tv_orderState);
        tv_button = (TextView) view.findViewById(R.id.tv_button);
        iv_orderSource = (ImageView) view.findViewById(R.id.iv_orderSource);
        tv_orderNo = (TextView) view.findViewById(R.id.tv_orderNo);
        tv_consigneeInfo  = (TextView) view.findViewById(R.id.tv_consigneeInfo);
        tv_deliveryPhone = (TextView) view.findViewById(R.id.tv_deliveryPhone);
        view.setTag(this);
    }

    public void bindData(IMMessage message, int position, IMMessage lastMessage) {
        try {
            // Any JSON error from here on, including a missing required key, jumps to the catch,
            // so later views, the click listener and the date row are not updated for this
            // message.
            final String messageJson=message.getMessage();
            JSONObject root =new JSONObject(messageJson);
            // 必需字段，缺失时抛出异常
            root.getString("img_url");
            root.getString("title");
            root.getString("price");
            root.getString("link_title");
            // An empty-string key must be present in the message JSON; its value is the order
            // JSON. When it is empty, itemData is reset to a blank model.
            String orderJson =root.getString("");
            // Reset before parsing so an empty order JSON shows a blank card rather than the order
            // from an earlier bind.
            itemData = new IMOrderModel();
            if (!TextUtils.isEmpty(orderJson)){
                Gson gson = new Gson();
                itemData= gson.fromJson(orderJson, IMOrderModel.class);
                Utils.orderModel=itemData;
                if (itemData == null) {
                    itemData = new IMOrderModel();
                }
            }
            final String url;
            // Read after the order is parsed; if link_url is missing, the exception skips every
            // view update below as well as the click listener.
            url =root.getString("link_url");
           // If Gson returns null for a JSON null, itemData is replaced with a blank model above.
           if (itemData!=null) {
               tv_consigneeInfo.setText(KF5FormatUtils.formatNullString(itemData.getConsigneeName())+"("+KF5FormatUtils.formatNullString(itemData.getConsigneePhone())+")");
               tv_deliveryPhone.setText("("+KF5FormatUtils.handleDeliveryPhone(itemData.getDeliveryPhone())+")");
               tv_orderNo.setText(KF5FormatUtils.formatNullString(itemData.getOrderNo()));
               String serviceStr = KF5FormatOrderInfo.getService(itemData.getServiceNo(),itemData.getServiceMode());
               String businessStr = KF5FormatOrderInfo.getBusiness(itemData.getBusinessNo());
               tv_businessAndService.setText(businessStr +"-"+serviceStr);
               // format turns null or empty parts into "" and the parts are joined with no
               // separator; for example province "A", city null and district "B" give "AB".
               String address = format(itemData.getProvince()) + format(itemData.getCity()) + format(itemData.getDistric()) + format(itemData.getStreet());
               tv_consigneeAddress.setText(address+format(itemData.getConsigneeAddress()));
               tv_totalVolume.setText(KF5FormatUtils.fomatBigDecimal(itemData.getTotalVolume())+"m³");
               tv_totalWeight.setText(KF5FormatUtils.fomatBigDecimal(itemData.getTotalWeight())+"kg");
               tv_totalBalse.setText(itemData.getTotalBalse()+"件");
               String orderstate = KF5FormatOrderInfo.getorderSate(itemData.getOrderState());
               // When tag equals "finish", the view shows the operation date as yyyy-MM-dd;
               // otherwise it is hidden and given a state label, or a fallback text when the state
               // lookup returns empty.
               if(!TextUtils.isEmpty(tag)&&"finish".equals(tag)){
                   tv_orderState.setText(KF5DateUtils.getInstance().format(itemData.getOpTime(), "yyyy-MM-dd"));
                   tv_orderState.setVisibility(View.VISIBLE);
               }else {
                   tv_orderState.setVisibility(View.GONE);
                   tv_orderState.setText(TextUtils.isEmpty(orderstate)?"状态异常":"待"+orderstate);
               }
              // The default icon is set first so an empty or null source keeps it and no icon from
              // an earlier bind remains; unknown codes also fall back to it in the default case.
              iv_orderSource.setImageResource(R.drawable.order_peian);
               String orderSource = itemData.getOrderSource();
               if(!TextUtils.isEmpty(orderSource)){
                   switch (orderSource){
                       case  "ORSE01" :
                           iv_orderSource.setImageResource(R.drawable.order_tianmao);
                           break;
                       case  "ORSE02" :
                           iv_orderSource.setImageResource(R.drawable.jingdong);
                           break;
                       case  "ORSE03" :
                           iv_orderSource.setImageResource(R.drawable.taobao);
                           break;
                       case  "ORSE04" :
                           iv_orderSource.setImageResource(R.drawable.weipinghui);
                           break;
                       case  "ORSE05" :
                           iv_orderSource.setImageResource(R.drawable.icon_jujia);
                           break;
                       case  "ORSE06" :
                           iv_orderSource.setImageResource(R.drawable.jingdong);
                           break;
                       default:
                           iv_orderSource.setImageResource(R.drawable.order_peian);
                           break;
                   }
               }
            }
            // The listener captures url; a click sends it as a card message only when the clicked
            // view's context is a KF5ChatActivity, otherwise it only logs.
            tv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("KF5TEST","发送订单"+url);
                    Context context = v.getContext();
                    if(context instanceof KF5ChatActivity){
                        ((KF5ChatActivity) context).sendCardMessage(url);
                    }
                }
            });
            // The first row always shows a date, using the current time when created is below 1.
            // Later rows show it only when created exceeds the previous message's by more than
            // 120; for example 1300 after 1100 shows it, 1200 after 1100 hides it.
            if (position == 0) {
                if (message.getCreated() < 1) {
                    tvDate.setText(Utils.getAllTime(System.currentTimeMillis()));
                } else {
                    tvDate.setText(Utils.getAllTime(message.getCreated()));
                }
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setBackgroundResource(R.drawable.kf5_message_item_with_date_bg);
            } else if (lastMessage != null && message.getCreated() - lastMessage.getCreated() > 120) {
                tvDate.setText(Utils.getAllTime(message.getCreated()));
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setBackgroundResource(R.drawable.kf5_message_item_with_date_bg);
            } else {
                tvDate.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a parse failure, so it reads itemData as last assigned; a non-empty
        // freeze memo takes priority over the aging-based text.
        if(!TextUtils.isEmpty(itemData.getFreezeMemo())){
            tv_timeoutText.setVisibility(View.VISIBLE);
            tv_timeoutText.setText(itemData.getFreezeMemo());
        }else {
            // Integer division gives whole hours: aging 7200 gives 2 and the orange warning
            // branch, while 28800 gives 8 and hides the banner, as aging 0 does.
            int agingtime = itemData.getAging();
            int hour_time = agingtime / 3600;
            // Negative aging turns the text red, and the label is chosen by the order state.
            if (itemData.getAging() < 0) {
                tv_timeoutText.setTextColor(ContextCompat.getColor(context, R.color.kf5_red_text));
                tv_timeoutText.setVisibility(View.VISIBLE);

                // States other than 550, 600 and 700, including a null order state, hide the view.
                switch (String.valueOf(itemData.getOrderState())) {
                    case "550":
                        tv_timeoutText.setText("预约超时");
                        break;
                    case "600":
                        tv_timeoutText.setText("配送超时");
                        break;
                    case "700":
                        tv_timeoutText.setText("签收超时");
                        break;
                    default:
                        tv_timeoutText.setVisibility(View.GONE);
                        break;
                }

            } else if (agingtime > 0 && hour_time < 8) {
                tv_timeoutText.setTextColor(ContextCompat.getColor(context, R.color.kf5_notice_bg));
                tv_timeoutText.setVisibility(View.VISIBLE);
                tv_timeoutText.setText("即将超时");
            }else{
                tv_timeoutText.setVisibility(View.GONE);
            }
        }
    }

    private String format(String oldStr) {
        return TextUtils.isEmpty(oldStr) ? "" : oldStr;
    }

}
