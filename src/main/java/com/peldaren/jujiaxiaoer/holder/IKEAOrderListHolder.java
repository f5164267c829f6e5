/*
 * Binds one order row of a page-specific order list. createView inflates the row layout and keeps
 * its context and its default button text. setItemData looks up the row's views, and showData
 * fills them from the order model. The tag given to the constructor names the page, and showData
 * switches on it to relabel the state, address label, order number and button for that page.
 * samsDefault and installDefault hold the relabelling that several pages share, and format turns
 * null or empty address parts into empty strings so they can be joined.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.IKEAOrderModel;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import in.srain.cube.views.list.ViewHolderBase;

/**
 * IKEA订单列表holder
 *
 */
public class IKEAOrderListHolder  extends ViewHolderBase<IKEAOrderModel> {

    /**
     * Captured in createView; showData needs it for ContextCompat.getColor when styling the button
     * text.
     */
    private Context context;
    private TextView tv_orderNo,tv_orderState,tv_addressLabel,tv_persionInfo,tv_addressInfo,tv_timeLabel ,tv_time
            ,tv_totalVolume,tv_totalWeight,tv_totalBalse,tv_button,tv_cargoPrice;

    private LinearLayout ll_total;

    /**
     * Page key matched by the switch in showData; it must not be null, since switching on a null
     * String throws NullPointerException.
     */
    private String  tag;

    /**
     * Button text as written in the inflated layout, read once in createView and put back at the
     * start of each showData.
     */
    private CharSequence defaultButtonText;

    /**
     *
     * @param tag 用于区分页面
     */
    public IKEAOrderListHolder(String tag){
        this.tag = tag;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        this.context = layoutInflater.getContext();
        // Inflated with no parent, so the view is not attached to any container here.
        View view = layoutInflater.inflate(R.layout.ikea_order_list_holder, null);
        defaultButtonText = ((TextView) view.findViewById(R.id.tv_button)).getText();
        return  view;
    }

    @Override
    public void setItemData(int position, View parentView) {
        // The lookups run at bind time against parentView, so every field points into the row now
        // being bound; showData relies on them being set first.
        super.setItemData(position, parentView);

        tv_orderNo = (TextView) parentView.findViewById(R.id.tv_orderNo);
        tv_orderState= (TextView) parentView.findViewById(R.id.tv_orderState);
        tv_addressLabel= (TextView) parentView.findViewById(R.id.tv_addressLabel);
        tv_persionInfo = (TextView) parentView.findViewById(R.id.tv_persionInfo);
        tv_addressInfo = (TextView) parentView.findViewById(R.id.tv_addressInfo);
        tv_timeLabel = (TextView) parentView.findViewById(R.id.tv_timeLabel);
        tv_time = (TextView) parentView.findViewById(R.id.tv_time);
        tv_totalVolume = (TextView) parentView.findViewById(R.id.tv_totalVolume);
        tv_totalWeight = (TextView) parentView.findViewById(R.id.tv_totalWeight);
        tv_totalBalse = (TextView) parentView.findViewById(R.id.tv_totalBalse);
        tv_button = (TextView) parentView.findViewById(R.id.tv_button);
        ll_total = (LinearLayout) parentView.findViewById(R.id.ll_total);
        tv_cargoPrice = (TextView) parentView.findViewById(R.id.tv_cargoPrice);
    }

    @Override
    public void showData(final int position, IKEAOrderModel itemData) {
        // A null item leaves the row showing whatever it held before.
        if (itemData != null){
            tv_orderNo.setText(itemData.getOrderNumber());
            // A name N and phone P show as "N   (P)".
            tv_persionInfo.setText(itemData.getName()+"   ("+itemData.getMobilePhone()+")");
            // Each part passes through format, so a null city or district adds nothing instead of
            // the text "null"; install pages later replace this with the getAddress1 line.
            String allAddress = format(itemData.getCity())+format(itemData.getDistrict())+format(itemData.getAddresses());
            tv_addressInfo.setText(allAddress);
            // The start pattern ends with the hour and a dash, and the end pattern gives only the
            // hour and closing text, so the two strings join into one range such as "… （09-12点)".
            String startT = DateUtils.getInstance().format(itemData.getAppointmentStartTime(), "yyyy年MM月dd日 （HH-");
            String endT = DateUtils.getInstance().format(itemData.getAppointmentEndTime(), "HH点)");
            tv_time.setText(startT+endT);
            tv_totalVolume.setText(FormatUtils.fomatBigDecimal(itemData.getTotalVolume())+"m³");
            tv_totalWeight.setText(FormatUtils.fomatBigDecimal(itemData.getTotalWeight())+"kg");
            tv_totalBalse.setText(itemData.getTotalPackages()+"件");
            tv_cargoPrice.setText("货值："+FormatUtils.fomatBigDecimal(itemData.getVatAmount()));
            // Reset before the switch; most page cases then overwrite it.
            tv_button.setText(defaultButtonText);

            // Each case returns after its own relabelling; an unknown tag reaches default and
            // keeps only the common fields set above.
            switch (tag){
                case  "IKEA_truk_finish"://待配送已完成页面
                    tv_orderState.setVisibility(View.GONE);
                    return;
                case  "IKEA_install_finish"://安装基本信息页面
                    installDefault();
                    tv_orderState.setVisibility(View.GONE);
                    tv_addressInfo.setText(format(itemData.getCity())+format(itemData.getDistrict())+format(itemData.getAddress1()));
                    return;
                // No break: after setting the sign text, control falls into the delivery case,
                // which sets the labels and may still replace that text when the time-contrast
                // code is "2" or "3".
                case  "IKEA_sign"://待签收页面
                    tv_button.setText("签收");
                    //继续显示配送基本信息
                case  "IKEA_truk"://配送基本信息
                    tv_addressLabel.setText("送至");
                    tv_orderState.setText("配送");
                    // getTimeContrast must be non-null here. Codes "2" and "3" show a status text
                    // in the gray style; any other code keeps the current button text (the layout
                    // default, or the sign text from the case above) in the orange style.
                    if (itemData.getTimeContrast().equals("2")){//已取消
                        tv_button.setText("已取消");
                        tv_button.setBackgroundResource(R.drawable.stroke_orange_butten_2);
                        tv_button.setTextColor(ContextCompat.getColor(context, R.color.button_gray));

                    }else if (itemData.getTimeContrast().equals("3")){//已改期
                        tv_button.setText("已改期");
                        tv_button.setBackgroundResource(R.drawable.stroke_orange_butten_2);
                        tv_button.setTextColor(ContextCompat.getColor(context, R.color.button_gray));
                    } else{
                        tv_button.setBackgroundResource(R.drawable.stroke_orange_butten_1);
                        tv_button.setTextColor(ContextCompat.getColor(context, R.color.orange_bg));
                    }
                    return;
                case  "IKEA_SAMS_giveOut"://服务信息出发页面
                    // samsDefault sets the state and address labels and prefixes the order number;
                    // these service cases then set only the button text or the visibility.
                    samsDefault(itemData.getOrderNumber());
                    tv_button.setText("出发");
                    return;
                case  "IKEA_SAMS_start"://服务信息开始页面
                    samsDefault(itemData.getOrderNumber());
                    tv_button.setText("开始服务");
                    return;
                case  "IKEA_SAMS_delivery"://服务信息提货装车页面
                    samsDefault(itemData.getOrderNumber());
                    tv_button.setText("提货装车");
                    return;
                case  "IKEA_SAMS_arrive"://服务信息到达页面
                    samsDefault(itemData.getOrderNumber());
                    // Keeps the layout's default button text.
                    return;
                case  "IKEA_SAMS_finsh"://服务信息已完成页面
                    samsDefault(itemData.getOrderNumber());
                    tv_orderState.setVisibility(View.GONE);
                    return;
                case  "IKEA_SAMS_exception"://服务信息异常页面
                    samsDefault(itemData.getOrderNumber());
                    return;
                case  "IKEA_giveOut"://安装基本信息出发页面
                    // installDefault hides the totals row and sets the install labels; install
                    // pages also show address line getAddress1 instead of getAddresses.
                    installDefault();
                    tv_button.setText("点击出发");
                    tv_addressInfo.setText(format(itemData.getCity())+format(itemData.getDistrict())+format(itemData.getAddress1()));
                    return;
                case  "IKEA_dropIn"://安装基本信息开始页面
                    installDefault();
                    tv_button.setText("开始服务");
                    tv_addressInfo.setText(format(itemData.getCity())+format(itemData.getDistrict())+format(itemData.getAddress1()));
                    return;
                case  "IKEA_install_exception"://安装基本信息异常页面
                    installDefault();
                    tv_orderState.setText("安装");
                    tv_addressInfo.setText(format(itemData.getCity())+format(itemData.getDistrict())+format(itemData.getAddress1()));

                    return;
                case  "IKEA_install_sign"://待完成展示页面
                    installDefault();
                    tv_button.setText("签收");
                    tv_addressInfo.setText(format(itemData.getCity())+format(itemData.getDistrict())+format(itemData.getAddress1()));
                    return;
                default:

                    break;
            }
        }
    }

    /**
     * SAMS服务信息默认页面
     *
     * @param orderNo 订单号
     */
    private void samsDefault(String orderNo) {
        // Used by every service page. The order number is rewritten with a fixed prefix and a
        // space, so order 123 shows as the prefix followed by " 123".
        tv_orderState.setText("返货");
        tv_addressLabel.setText("服务");
        tv_orderNo.setText("SAMS "+orderNo);
    }

    /**
     * 安装基本信息默认页面
     */
    private void installDefault() {
        // The totals row is hidden for install pages.
        ll_total.setVisibility(View.GONE);
        tv_orderState.setText("安装");
        tv_addressLabel.setText("服务");
    }

    /**
     * Returns "" for null or empty input and the input unchanged otherwise.
     */
    private String format(String in){
        if  (TextUtils.isEmpty(in)){
            return  "";
        }
        return in;
    }


}
