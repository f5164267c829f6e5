/*
 * Binds one order row in search results. It uses the same row layout as the page-specific list
 * holder, but chooses labels from each order's state code rather than from a page tag. showData
 * first fills the common fields and resets the state label, address label, visibility and button
 * text. It then switches on getOrderState, a string of the form "number|group". Every listed code
 * ending in |2 runs installDefault, every one ending in |3 runs samsDefault, and codes ending in
 * |1 set their labels directly.
 */
package com.peldaren.jujiaxiaoer.holder;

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
 * IKEA订单搜索列表holder
 *
 */
public class IKEASearchOrderListHolder  extends ViewHolderBase<IKEAOrderModel> {

    private TextView tv_orderNo,tv_orderState,tv_addressLabel,tv_persionInfo,tv_addressInfo,tv_timeLabel ,tv_time
            ,tv_totalVolume,tv_totalWeight,tv_totalBalse,tv_button,tv_cargoPrice;

    private LinearLayout ll_total;

    private String  tag;

    // The button's text as laid out; a recycled row gets it back before its order is shown.
    private CharSequence defaultButtonText;

    /**
     *
     * @param tag 用于区分页面
     */
    public IKEASearchOrderListHolder(String tag){
        this.tag = tag;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        // Inflated with no parent; the default button text is read from this fresh layout before
        // any order changes it.
        View view = layoutInflater.inflate(R.layout.ikea_order_list_holder, null);
        defaultButtonText = ((TextView) view.findViewById(R.id.tv_button)).getText();
        return  view;
    }

    @Override
    public void setItemData(int position, View parentView) {
        // The lookups run at bind time against parentView, so the fields always point into the row
        // being bound before showData uses them.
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
        // A null item leaves the row unchanged.
        if (itemData != null){
            tv_orderNo.setText(itemData.getOrderNumber());
            tv_persionInfo.setText(itemData.getName()+"   ("+itemData.getMobilePhone()+")");
            // format keeps null parts out of the joined address; the install cases below switch to
            // the getAddress1 line.
            String allAddress = format(itemData.getCity())+format(itemData.getDistrict())+format(itemData.getAddresses());
            tv_addressInfo.setText(allAddress);
            // The start pattern ends with the hour and a dash and the end pattern supplies only
            // the closing hour, so the two join into one hour range.
            String startT = DateUtils.getInstance().format(itemData.getAppointmentStartTime(), "yyyy年MM月dd日 （HH-");
            String endT = DateUtils.getInstance().format(itemData.getAppointmentEndTime(), "HH点)");
            tv_time.setText(startT+endT);
            tv_totalVolume.setText(FormatUtils.fomatBigDecimal(itemData.getTotalVolume())+"m³");
            tv_totalWeight.setText(FormatUtils.fomatBigDecimal(itemData.getTotalWeight())+"kg");
            tv_totalBalse.setText(itemData.getTotalPackages()+"件");
            tv_cargoPrice.setText("货值："+FormatUtils.fomatBigDecimal(itemData.getVatAmount()));
            // These resets are needed because the cases below hide the state label or the totals
            // row, or set labels, and a recycled row would otherwise carry them over from the
            // order shown before.
            tv_orderState.setVisibility(View.VISIBLE);
            ll_total.setVisibility(View.VISIBLE);
            tv_orderState.setText(null);
            tv_addressLabel.setText(null);
            tv_button.setText(defaultButtonText);
          // getOrderState must be non-null. An unknown code falls to default, which only sets the
          // state label and keeps the common fields.
          switch (itemData.getOrderState()){
              // Completed install order: installDefault's state text is replaced with a finished
              // label, and the address switches to getAddress1.
              case  "75|2"://安装基本信息页面
                  installDefault();
                  tv_orderState.setText("已完成");
                  tv_addressInfo.setText(format(itemData.getCity())+format(itemData.getDistrict())+format(itemData.getAddress1()));
                  return;
              case  "75|3"://服务信息页面已完成
                  samsDefault(itemData.getOrderNumber());
                  tv_orderState.setVisibility(View.GONE);
                  return;
              // Only the state label is hidden; the address label stays empty from the reset
              // above.
              case  "75|1"://配送基本信息
                  tv_orderState.setVisibility(View.GONE);
                  return;
              case  "40|2"://安装基本信息页面
                  installDefault();
                  tv_button.setText("签收");
                  tv_addressInfo.setText(format(itemData.getCity())+format(itemData.getDistrict())+format(itemData.getAddress1()));
                  return;
              case  "35|2"://安装基本信息页面
                  installDefault();
                  tv_button.setText("开始服务");
                  tv_addressInfo.setText(format(itemData.getCity())+format(itemData.getDistrict())+format(itemData.getAddress1()));
                  return;
              // Keeps the layout's default button text.
              case  "30|3"://服务信息到达页面
                  samsDefault(itemData.getOrderNumber());
                  return;
              case  "25|2"://安装基本信息页面
                  installDefault();
                  tv_button.setText("点击出发");
                  tv_addressInfo.setText(format(itemData.getCity())+format(itemData.getDistrict())+format(itemData.getAddress1()));
                  return;
              case  "25|3"://服务信息提货装车页面
                  samsDefault(itemData.getOrderNumber());
                  tv_button.setText("提货装车");
                  return;
              case  "20|3"://服务信息开始页面
                  samsDefault(itemData.getOrderNumber());
                  tv_button.setText("开始服务");
                  return;
              case  "15|3"://服务信息出发页面
                  samsDefault(itemData.getOrderNumber());
                  tv_button.setText("出发");
                  return;
              // Only the button text changes; the labels stay as laid out.
              case  "45|1"://配送基本信息
                  tv_button.setText("签收");
                  return;
              // Sets the delivery labels but keeps the default button text.
              case  "40|1"://配送基本信息
                  tv_addressLabel.setText("送至");
                  tv_orderState.setText("配送");
                  return;
              default:
                  // Codes not listed get this state text, with an empty address label and the
                  // default button text.
                  tv_orderState.setText("返货");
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
        // The order number is rewritten with a fixed prefix and a space before it.
        tv_orderState.setText("返货");
        tv_addressLabel.setText("服务");
        tv_orderNo.setText("SAMS "+orderNo);
    }

    /**
     * 安装基本信息默认页面
     */
    private void installDefault() {
        // Hides the totals row; showData makes it visible again for each new order.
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
