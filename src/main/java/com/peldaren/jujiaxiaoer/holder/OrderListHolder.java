/*
 * Renders one OrderModel as a row of an order list: setItemData looks up the row's views into
 * fields, and showData, which needs those fields, fills them from the order. The tag given at
 * construction picks the mode: "finish" shows the operation date, one of five list tags adds
 * reschedule, main-button, navigation and dial handlers, and no tag hides the service fee. The
 * main button's text is written in layers, each later rule overwriting the earlier one: order
 * state, then not-arrived, then dispatch, then state 700. Taps post the same OrderModel on the
 * default EventBus with buttonType 1 or 2, so a subscriber can tell the buttons apart.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.DialDialog;
import com.peldaren.jujiaxiaoer.dialog.NavigationDialog;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.LogUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.list.ViewHolderBase;

public class OrderListHolder extends ViewHolderBase<OrderModel> {

    private TextView tv_timeoutText;//预约时间
    /**
     * Despite its name, showData puts "ID:" and the order number here.
     */
    private TextView tv_businessAndService;//订单号
    private TextView tv_consigneeAddress;//收件地址
    private TextView tv_totalVolume;//总体积
    private TextView tv_totalWeight;//总重量
    private TextView tv_totalBalse;//货值
    private TextView tv_orderState;//订单状态
    private TextView tv_button;//按钮
    private ImageView iv_orderSource;//订单来源图标
    /**
     * showData puts business-service and piece count here, with the collection icon on its right.
     */
    private TextView tv_orderNo;//业务类型和服务类型
    private TextView tv_consigneeInfo;//收件人信息
    private TextView tv_deliveryPhone;//发件人信息
    private TextView tvRescheduled;
    /**
     * Taken from the bound row's view; used to load drawables and to open the navigation and dial
     * dialogs.
     */
    private Context context;
    /**
     * Null with the no-arg constructor, which sends showData down its no-tag branch; "finish" or
     * one of the five list tags selects the other behaviours.
     */
    private String tag;
    private TextView tvFirsTag;
    private LinearLayout layDelivery;

    public OrderListHolder() {
    }

    public OrderListHolder(String tag) {
        this.tag = tag;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        // Inflated with no parent; the fields are filled later from this view in setItemData.
        return layoutInflater.inflate(R.layout.order_list_holder, null);
    }

    private TextView tvAmount;
    private TextView tvNavigation;
    private TextView tvDial;

    @Override
    public void setItemData(final int i, View view) {

        super.setItemData(i, view);

        // showData relies on every field assigned below, so this must run for a view before
        // showData fills it.
        context = view.getContext();
        tvFirsTag = (TextView) view.findViewById(R.id.tv_first_tag);
        tv_timeoutText = (TextView) view.findViewById(R.id.tv_subscribe_time);//预约时间
        tv_businessAndService = (TextView) view.findViewById(R.id.tv_businessAndService);//订单号
        tv_consigneeAddress = (TextView) view.findViewById(R.id.tv_consigneeAddress);//收件地址
        tv_totalVolume = (TextView) view.findViewById(R.id.tv_totalVolume);//总体积
        tv_totalWeight = (TextView) view.findViewById(R.id.tv_totalWeight);//总重量
        tv_totalBalse = (TextView) view.findViewById(R.id.tv_totalBalse);//货值
        tv_orderState = (TextView) view.findViewById(R.id.tv_orderState);//订单状态
        tv_button = (TextView) view.findViewById(R.id.tv_button);//按钮
        iv_orderSource = (ImageView) view.findViewById(R.id.iv_orderSource);//订单来源图标
        tv_orderNo = (TextView) view.findViewById(R.id.tv_orderNo);//业务类型和服务类型
        tv_consigneeInfo = (TextView) view.findViewById(R.id.tv_consigneeInfo);//收件人信息
        tv_deliveryPhone = (TextView) view.findViewById(R.id.tv_deliveryPhone);//发件人信息
        tvRescheduled = (TextView) view.findViewById(R.id.tv_rescheduled);
        tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        layDelivery = (LinearLayout) view.findViewById(R.id.lay_delivery);
        tvNavigation = (TextView) view.findViewById(R.id.tv_navigation);
        tvDial = (TextView) view.findViewById(R.id.tv_dial);

    }

    @Override
    public void showData(final int position, final OrderModel itemData) {
        if (itemData != null) {

            // The start is shown with full date and time and the end only as HH:mm, joined by a
            // dash; the line is hidden later for dispatch orders with no freeze memo.
            tv_timeoutText.setText(DateUtils.getInstance().format(itemData.getArrangedStartTime(), "yyyy年MM月dd日 HH:mm") + "-" + DateUtils.getInstance().format(itemData.getArrangedEndTime(), "HH:mm"));//预约时间
            tv_consigneeInfo.setText(FormatUtils.formatNullString(itemData.getConsigneeName()) + "(" + FormatUtils.formatNullString(itemData.getConsigneePhone()) + ")");//收件人信息


            //未到件时显示预计到件时间
            if (itemData.isArriva() == 1) {
                tv_deliveryPhone.setText(FormatUtils.formatNullString(itemData.getDeliveryContacts()) + "(" + FormatUtils.handleDeliveryPhone(itemData.getDeliveryPhone())
                        + ")\n" + FormatUtils.formatNullStringEmpty(itemData.getDeliveryAddress()));//发件人信息

            } else {
                // Html.fromHtml lets only the label take the #666666 colour; the date part keeps
                // the view's default colour.
                tv_deliveryPhone.setText(Html.fromHtml("<font color='#666666'>未到件 </font>" + "(预计到件时间：" + DateUtils.getInstance().format(itemData.getAppointArrivalTime(), "yyyy/MM/dd") + ")"));//发件人信息

            }
            tv_businessAndService.setText("ID:" + itemData.getOrderNo());//订单号


            String sevieName = FormatOrderInfo.getService(itemData.getServiceNo(), itemData.getServiceMode());

            // Example: a total of 3 gives "business-service(3件)"; the count comes from
            // getTotalBalse.
            tv_orderNo.setText(FormatOrderInfo.getBusiness(itemData.getBusinessNo()) + "-" + sevieName + "(" + itemData.getTotalBalse() + "件)");//业务类型和服务类型

            // format turns null or empty parts into "", so missing parts leave extra spaces rather
            // than the text "null".
            String consigneeAddress = format(itemData.getProvince()) + " " + format(itemData.getCity()) + " " + format(itemData.getDistrict()) + " " + format(itemData.getStreet()) + " " + format(itemData.getConsigneeAddress());

            tv_consigneeAddress.setText(consigneeAddress);//收件地址
            tv_totalVolume.setText(FormatUtils.fomatBigDecimal(itemData.getTotalVolume()) + "m³");//总体积
            tv_totalWeight.setText(FormatUtils.fomatBigDecimal(itemData.getTotalWeight()) + "kg");//总重量
            tv_totalBalse.setText(FormatUtils.fomatNullBigDecimal(itemData.getCargoPrice()) + "元");//货值
            tvAmount.setText("服务费:" + FormatUtils.fomatNullBigDecimal(itemData.getServiceMoney()));//服务费

            String orderState = FormatOrderInfo.getorderSate(itemData.getOrderState());//订单状态
            // Service number SETE06 hides the whole lay_delivery block; any other value shows it
            // again, which a reused row needs.
            if (TextUtils.equals(itemData.getServiceNo(), "SETE06")) {
                layDelivery.setVisibility(View.GONE);
            } else {
                layDelivery.setVisibility(View.VISIBLE);
            }

            // In the "finish" list the state view shows the operation date and the button shows
            // the state name; elsewhere the state view is hidden and holds "待" plus the name. An
            // empty state name becomes "状态异常" in both cases.
            if (!TextUtils.isEmpty(tag) && "finish".equals(tag)) {
                tv_orderState.setText(DateUtils.getInstance().format(itemData.getOpTime(), "yyyy-MM-dd"));
                tv_orderState.setVisibility(View.VISIBLE);
                tv_button.setText(TextUtils.isEmpty(orderState) ? "状态异常" : orderState);//按钮
            } else {
                tv_orderState.setVisibility(View.GONE);
                tv_orderState.setText(TextUtils.isEmpty(orderState) ? "状态异常" : "待" + orderState);
                tv_button.setText(TextUtils.isEmpty(orderState) ? "状态异常" : orderState);//按钮
            }

            // Not-arrived orders replace the button text with 扫描到件 when isSCM is 1, else 查看详情, and
            // hide reschedule; the tag switch below may show it again.
            if (itemData.isArriva() != 1) {
                if (itemData.getIsSCM() == 1) {
                    tv_button.setText("扫描到件");//按钮

                } else {
                    tv_button.setText("查看详情");//按钮

                }
                tvRescheduled.setVisibility(View.GONE);//按钮

            }
            // The default image is set first, so a reused row does not keep the last order's icon
            // if setItemIconImg leaves the view unchanged.
            iv_orderSource.setImageResource(R.mipmap.default_header);
            FormatOrderInfo.setItemIconImg(iv_orderSource, itemData.getOrderSource());

            // Dispatch orders with an empty freeze memo get 预约时间 on the button and hide the time
            // line. Example: not arrived, isSCM 1, dispatch, no memo, state 600 ends as 预约时间,
            // since only state 700 is overwritten after this.
            if (itemData.isDispatch() && TextUtils.isEmpty(itemData.getFreezeMemo())) {
                tv_button.setText("预约时间");//按钮
                tv_timeoutText.setVisibility(View.GONE);
            } else {
                tv_timeoutText.setVisibility(View.VISIBLE);
            }

            LogUtils.d("TEST", "订单列表 tag = " + tag);
            if (!TextUtils.isEmpty(tag)) {
                // Only these five tags get click handlers; any other non-empty tag, such as
                // "finish", leaves the listeners as they were.
                if (tag.equals("delivery") || tag.equals("dropIn") || tag.equals("sign") || tag.equals("exception") || tag.equals("allOrder")) {
                    // Reschedule shows for states 600 and 570, for 700 only under delivery and
                    // dropIn, and is hidden for every other state.
                    switch (itemData.getOrderState()) {
                        case "700":

                            // isCancel "true" gives 核销签收; empty, null or any other value gives
                            // 签收完工.
                            if (!TextUtils.isEmpty(itemData.getIsCancel())) {
                                if (itemData.getIsCancel().equals("true")) {
                                    tv_button.setText("核销签收");//按钮

                                } else {
                                    tv_button.setText("签收完工");//按钮

                                }
                            } else {
                                tv_button.setText("签收完工");//按钮
                            }
                            if (tag.equals("sign") || tag.equals("exception") || tag.equals("allOrder")) {
                                tvRescheduled.setVisibility(View.GONE);
                            } else {
                                tvRescheduled.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "600":
                            tvRescheduled.setVisibility(View.VISIBLE);
                            break;
                        case "570":
                            tvRescheduled.setVisibility(View.VISIBLE);
                            break;
                        default:
                            tvRescheduled.setVisibility(View.GONE);
                            break;
                    }

                    // setOnClickListener replaces any earlier listener, so each bind attaches
                    // handlers that capture this row's itemData.
                    tvRescheduled.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // buttonType is set on the model itself before posting; 1 marks the
                            // reschedule button.
                            itemData.setButtonType(1);
                            EventBus.getDefault().post(itemData);
                        }
                    });

                    tv_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 2 marks the main button.
                            itemData.setButtonType(2);
                            EventBus.getDefault().post(itemData);
                        }
                    });

                    tvNavigation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog gets the sender address and a destination built from
                            // province, city, district and consignee address joined with no spaces
                            // and without the street.
                            String address = itemData.getDeliveryAddress();
                            new NavigationDialog(context, address, itemData.getProvince() + itemData.getCity() + itemData.getDistrict() + itemData.getConsigneeAddress()).show();
                        }
                    });
                    tvDial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Sender phone first, consignee phone second.
                            new DialDialog(context, itemData.getDeliveryPhone(), itemData.getConsigneePhone()).show();

                        }
                    });

                }
            } else {
                // With no tag the fee is hidden and only the state-700 sign-off text is applied;
                // no listeners are set on this path.
                tvAmount.setVisibility(View.GONE);
                if (itemData.getOrderState().equals("700")) {
                    if (!TextUtils.isEmpty(itemData.getIsCancel())) {
                        if (itemData.getIsCancel().equals("true")) {
                            tv_button.setText("核销签收");//按钮

                        } else {
                            tv_button.setText("签收完工");//按钮

                        }
                    } else {
                        tv_button.setText("签收完工");//按钮
                    }

                }
            }
            // BoolCollection "1" and "2" pick one of two icons to the right of tv_orderNo;
            // anything else, including empty, clears it so a reused row drops the old icon.
            if (!TextUtils.isEmpty(itemData.getBoolCollection())) {
                if (itemData.getBoolCollection().equals("1")) {

                    Drawable myImg = context.getResources().getDrawable(R.mipmap.icon_dai);
                    tv_orderNo.setCompoundDrawablesWithIntrinsicBounds(null, null, myImg, null);
                } else if (itemData.getBoolCollection().equals("2")) {
                    Drawable myImg = context.getResources().getDrawable(R.mipmap.icon_dai_voer);
                    tv_orderNo.setCompoundDrawablesWithIntrinsicBounds(null, null, myImg, null);
                } else {
                    tv_orderNo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

            } else {
                tv_orderNo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // firstOrder 1 shows the first-order tag; any other value hides it.
            if (itemData.getFirstOrder() == 1) {
                tvFirsTag.setVisibility(View.VISIBLE);
            } else {
                tvFirsTag.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Maps null or empty to "" and returns other strings unchanged.
     */
    private String format(String str) {
        str = TextUtils.isEmpty(str) ? "" : str;
        return str;
    }
}
