/*
 * Shows the details of one order, which may be a delivery, install or SAMS order, and lets the
 * worker act on it. onEnter supplies the order summary and a tag string, and onViewCreated derives
 * isInstall from that tag before queryData fetches the full record from the install or delivery
 * endpoint. A successful response fills the shared orderInfoModel, and showView renders it;
 * viewControl then adjusts the labels and buttons to suit the tag. The two bottom buttons either
 * start exception reporting or run the tag's next step: signing, a server call, or a server call
 * preceded by a confirmation check. When an action succeeds, or a launched screen returns a result
 * with bit 2 set, the host activity gets result 2 and finishes.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.IKEAOrderInfoActivity;
import com.peldaren.jujiaxiaoer.activity.IKEASignActivity;
import com.peldaren.jujiaxiaoer.adapter.PictureShowAdapter;
import com.peldaren.jujiaxiaoer.bean.IKEAInstallOutDecideBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.model.IKEAOrderInfoModel;
import com.peldaren.jujiaxiaoer.model.IKEAOrderModel;
import com.peldaren.jujiaxiaoer.model.IkeaOrderLineList;
import com.peldaren.jujiaxiaoer.model.IkeaServiceOrderInstruction;
import com.peldaren.jujiaxiaoer.model.IkeaServiceOrderSign;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.CustomGridLayoutManager;
import com.peldaren.jujiaxiaoer.view.IKEADeliveryInfoView;
import com.peldaren.jujiaxiaoer.view.IKEAInstallExplainView;
import com.peldaren.jujiaxiaoer.view.ProductView;

import in.srain.cube.mints.base.TitleBaseFragment;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so that both bottom buttons, registered in initView, are routed
 * through one onClick.
 */
public class IKEAOrderInfoFragment extends TitleBaseFragment implements View.OnClickListener {

    /**
     * Identifies the order's current step, for example "IKEA_sign" or "IKEA_SAMS_start". It drives
     * isInstall, the button texts in viewControl, the action chosen in setCommitClick and the URL
     * used in installOperate.
     */
    private String tag;

    private TextView tv_orderType;
    private TextView tv_orderNo;
    private TextView tv_orderState;

    private TextView tv_timeLabel;  // 时间显示前缀，不是每次进来都要更改
    private TextView tv_installNo;
    private TextView tv_appointmentTime;

    private LinearLayout ll_goToAddressInfo;
    private LinearLayout ll_goodsDetailInfo;
    private LinearLayout ll_goodsDetail;
    private TextView tv_totalVolume;
    private TextView tv_totalWeight;
    private TextView tv_totalBalse;

    private LinearLayout ll_content;

    private TextView tv_commitText;

    private LinearLayout ll_pay;
    private TextView tv_money;

    private TextView tv_lunchException;

    private LinearLayout ll_installMemo;
    // explain
    private LinearLayout ll_installExplain;


    private TextView tv_memo;

    private LinearLayout ll_exceptionCause;
    private TextView tv_exceptionCauseInstall; // 安装前置异常
    private TextView tv_exceptionCauseDistribution; //配送异常

    private TextView tv_vatAmount;


    private LinearLayout ll_photos;
    private LinearLayout ll_signPhotos;

    /**
     * Host activity, used to push the install-exception fragment onto its back stack.
     */
    private IKEAOrderInfoActivity activity;
    /**
     * Full order record from the detail request. It is null until queryData succeeds, so every
     * rendering method assumes it has been loaded.
     */
    private IKEAOrderInfoModel orderInfoModel;
    /**
     * Summary passed in through onEnter. Its ids are sent with every request this fragment makes,
     * so it must be set before onViewCreated triggers queryData.
     */
    private IKEAOrderModel orderModel;
    /**
     * One dialog shared by the detail query and installOperate. Each of those calls shows it and
     * dismisses it again in both its finish and its fail callbacks.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Defaults to true, then is overwritten from tag in onViewCreated before queryData reads it to
     * choose the endpoint and the list of order lines.
     */
    private boolean isInstall = true;// 是否是安装单
    /**
     * Made visible in showView only for install orders that have non-empty service names.
     */
    private LinearLayout layServiceNames;
    private TextView tvServiceNames;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument inflates the layout without attaching it, leaving the fragment
        // machinery to add it to the container.
        return inflater.inflate(R.layout.ikea_order_info_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before queryData runs, because its callback writes into them through
        // showView.
        initView(view);
        setHeaderTitle("订单详情");
        // isInstall has to be known before queryData, since it selects both the request URL and
        // which line list showView reads.
        isInstall = FormatOrderInfo.isInstall(tag);
        queryData();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEnter(Object result) {
        super.onEnter(result);
        // The argument is expected to be a map holding "model" (an IKEAOrderModel) and "tag" (a
        // String); any other shape fails on these casts.
        Map<String, Object> map = (Map<String, Object>) result;
        orderModel = (IKEAOrderModel) map.get("model");
        tag = (String) map.get("tag") ;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        this.activity = (IKEAOrderInfoActivity) activity;
    }

    private void initView(View view) {
        // The dialog is created here, so queryData can only be called after initView has run.
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        tv_orderType = findView(view, R.id.tv_orderType);
        tv_orderNo =  findView(view, R.id.tv_orderNo);
        tv_installNo = findView(view, R.id.tv_installNo);
        tv_orderState = findView(view, R.id.tv_orderState);
        tv_timeLabel = findView(view, R.id.tv_timeLabel);
        tv_appointmentTime =  findView(view, R.id.tv_appointmentTime);
        ll_goToAddressInfo = findView(view, R.id.ll_goToAddressInfo);
        ll_goodsDetailInfo = findView(view, R.id.ll_goodsDetailInfo);
        ll_goodsDetail = findView(view, R.id.ll_goodsDetail);
        tv_totalVolume = findView(view, R.id.tv_totalVolume);
        tv_totalWeight =  findView(view, R.id.tv_totalWeight);
        tv_totalBalse = findView(view, R.id.tv_totalBalse);
        ll_content = findView(view, R.id.ll_content);
        tv_commitText = findView(view, R.id.tv_commitText);

        ll_pay =  findView(view, R.id.ll_pay);
        tv_money =  findView(view, R.id.tv_money);
        tv_lunchException =  findView(view, R.id.tv_lunchException);

        ll_installMemo = findView(view, R.id.ll_installMemo);
        ll_installExplain = findView(view, R.id.ll_installExplain);


        tv_memo =  findView(view, R.id.tv_memo);

        ll_exceptionCause =  findView(view, R.id.ll_exceptionCause);
        tv_exceptionCauseInstall =  findView(view, R.id.tv_exceptionCauseInstall);
        tv_exceptionCauseDistribution =  findView(view, R.id.tv_exceptionCauseDistribution);

        tv_vatAmount = findView(view, R.id.tv_vatAmount);

        ll_photos =  findView(view, R.id.ll_photos);
        ll_signPhotos =  findView(view, R.id.ll_signPhotos);
        layServiceNames =  findView(view, R.id.lay_service_names);
        tvServiceNames = findView(view, R.id.tv_service_names);
        // Only these two text views take clicks; onClick tells them apart by view id.
        tv_commitText.setOnClickListener(this);
        tv_lunchException.setOnClickListener(this);

    }


    /**
     * Applies per-tag UI after showView has filled in the common fields. Each case first calls one
     * of three base helpers, setTurnView for delivery, installView for install or setSamsView for
     * SAMS, and then re-shows, hides or relabels the two buttons. A tag that matches no case
     * leaves the UI exactly as showView set it.
     */
    private void viewControl() {

        switch (tag) {
            case "IKEA_truk": // 提单
                setTurnView();
                break;
            case "IKEA_sign": // 签收
                setTurnView();
                tv_commitText.setVisibility(View.VISIBLE);
                tv_lunchException.setVisibility(View.VISIBLE);
                tv_commitText.setText("签收");
                break;
            case "IKEA_exception": // 异常
                setTurnView();
                ll_exceptionCause.setVisibility(View.VISIBLE);
                // Each exception box is filled only when its object is present. The text is built
                // as name, colon and cause, then a new line with the description; for example
                // "A:B" followed by "异常描述：C".
                if (orderInfoModel.getIkeaAbnormalShipmentServiceList() != null) {
                    tv_exceptionCauseInstall.setVisibility(View.VISIBLE);
                    tv_exceptionCauseInstall.setText(orderInfoModel.getIkeaAbnormalShipmentServiceList().getAbnormalName() + ":" + orderInfoModel.getIkeaAbnormalShipmentServiceList().getAbnormalCause() + "\n异常描述：" + orderInfoModel.getIkeaAbnormalShipmentServiceList().getAbnormalDescribe());
                }
                if (orderInfoModel.getIkeaAbnormalShipmentService() != null) {
                    tv_exceptionCauseDistribution.setVisibility(View.VISIBLE);
                    tv_exceptionCauseDistribution.setText(orderInfoModel.getIkeaAbnormalShipmentService().getAbnormalName() + ":" + orderInfoModel.getIkeaAbnormalShipmentService().getAbnormalCause() + "\n异常描述：" + orderInfoModel.getIkeaAbnormalShipmentService().getAbnormalDescribe());
                    break;
                }
            case "IKEA_truk_finish": // 完成
                setTurnView();
                tv_lunchException.setVisibility(View.GONE);
                tv_commitText.setVisibility(View.GONE);
                break;
            case "IKEA_giveOut": // 安装出发
                installView();
                tv_commitText.setText("出发");
                tv_lunchException.setVisibility(View.GONE);
                break;
            case "IKEA_dropIn": // 开始服务
                installView();
                tv_commitText.setText("开始服务");
                break;
            case "IKEA_install_sign": // 安装签收
                installView();
                tv_commitText.setText("签收");
                break;
            // Install exception: both action buttons are hidden, so the screen only shows the
            // recorded exception causes.
            case "IKEA_install_exception":
                installView();
                tv_commitText.setVisibility(View.GONE);
                tv_lunchException.setVisibility(View.GONE);
                ll_exceptionCause.setVisibility(View.VISIBLE);
                if (orderInfoModel.getIkeaAbnormalShipmentServiceList() != null) {
                    tv_exceptionCauseInstall.setVisibility(View.VISIBLE);
                    tv_exceptionCauseInstall.setText(orderInfoModel.getIkeaAbnormalShipmentServiceList().getAbnormalName() + ":" + orderInfoModel.getIkeaAbnormalShipmentServiceList().getAbnormalCause() + "\n异常描述：" + orderInfoModel.getIkeaAbnormalShipmentServiceList().getAbnormalDescribe());
                }
                if (orderInfoModel.getIkeaAbnormalShipmentService() != null) {
                    tv_exceptionCauseDistribution.setVisibility(View.VISIBLE);
                    tv_exceptionCauseDistribution.setText(orderInfoModel.getIkeaAbnormalShipmentService().getAbnormalName() + ":" + orderInfoModel.getIkeaAbnormalShipmentService().getAbnormalCause() + "\n异常描述：" + orderInfoModel.getIkeaAbnormalShipmentService().getAbnormalDescribe());
                }
                break;
            case "IKEA_install_finish": // 安装完结
                installView();
                tv_lunchException.setVisibility(View.GONE);
                tv_commitText.setVisibility(View.GONE);
                break;
            // The SAMS cases rely on setSamsView hiding the exception button. Only IKEA_SAMS_start
            // and IKEA_SAMS_delivery turn it back on.
            case "IKEA_SAMS_giveOut":
                setSamsView();
                tv_commitText.setText("出发");
                break;
            case "IKEA_SAMS_start":
                setSamsView();
                tv_commitText.setText("开始服务");
                tv_lunchException.setVisibility(View.VISIBLE);
                break;


            case "IKEA_SAMS_delivery":
                setSamsView();
                tv_lunchException.setVisibility(View.VISIBLE);
                break;
            case "IKEA_SAMS_arrive": // SAMS 到达
                setSamsView();
                tv_commitText.setVisibility(View.GONE);
                break;
            case "IKEA_SAMS_finsh": // SAMS 完成
                setSamsView();
                tv_lunchException.setVisibility(View.GONE);
                tv_commitText.setVisibility(View.GONE);
                break;

            case "IKEA_SAMS_exception":
                setSamsView();
                ll_exceptionCause.setVisibility(View.VISIBLE);
                tv_commitText.setVisibility(View.GONE);
                if (orderInfoModel.getIkeaAbnormalShipmentServiceList() != null) {
                    tv_exceptionCauseInstall.setVisibility(View.VISIBLE);
                    tv_exceptionCauseInstall.setText(orderInfoModel.getIkeaAbnormalShipmentServiceList().getAbnormalName() + ":" + orderInfoModel.getIkeaAbnormalShipmentServiceList().getAbnormalCause() + "\n异常描述：" + orderInfoModel.getIkeaAbnormalShipmentServiceList().getAbnormalDescribe());
                }
                if (orderInfoModel.getIkeaAbnormalShipmentService() != null) {
                    tv_exceptionCauseDistribution.setVisibility(View.VISIBLE);
                    tv_exceptionCauseDistribution.setText(orderInfoModel.getIkeaAbnormalShipmentService().getAbnormalName() + ":" + orderInfoModel.getIkeaAbnormalShipmentService().getAbnormalCause() + "\n异常描述：" + orderInfoModel.getIkeaAbnormalShipmentService().getAbnormalDescribe());
                }
                break;
        }
    }

    // SAMS单的 UI
    private void setSamsView(){
        // Writes the title onto the model itself. It must run before IKEADeliveryInfoView is built
        // from that model in showView.
        orderInfoModel.setTitle("提货信息");
        tv_lunchException.setVisibility(View.GONE);
        tv_orderType.setText("SAMS返货");
        // Replaces the "isell编号" text that showView set earlier with a SAMS-specific order-number
        // prefix.
        tv_orderNo.setText(new StringBuilder().append("SAMS单号:").append(orderInfoModel.getOrderNumber()));
    }

    /**
     * Besides relabelling, this hides the goods-detail section and appends one explanation view
     * per service instruction into ll_installExplain.
     */
    private void installView() { // 安装相关的UI
        tv_timeLabel.setText("预约安装时间");
        orderInfoModel.setTitle("安装信息");
        ll_goodsDetailInfo.setVisibility(View.GONE);
        tv_orderType.setText("安装单");

        List<IkeaServiceOrderInstruction> ikeaServiceOrderInstrctions = orderInfoModel.getIkeaServiceOrderInstructions();
        if (ikeaServiceOrderInstrctions != null && ikeaServiceOrderInstrctions.size() != 0) {
            ll_installMemo.setVisibility(View.VISIBLE);

            // Positions are assigned 1-based as strings; with three instructions the items receive
            // "1", "2" and "3" before their views are created.
            for (int i = 0 ; i< orderInfoModel.getIkeaServiceOrderInstructions().size() ; i++ ) {
                IkeaServiceOrderInstruction item = ikeaServiceOrderInstrctions.get(i);
                item.setPosition((i+1)+"");
                IKEAInstallExplainView ikeaInstallExplainView = new IKEAInstallExplainView(getContext(), item );
                ll_installExplain.addView(ikeaInstallExplainView);
            }
        }
    }



    /**
     * Hides both buttons. The delivery cases in viewControl that need a button, such as IKEA_sign,
     * show it again afterwards.
     */
    private void setTurnView() { // 配送相关的UI
        tv_orderType.setText("配送单");
        orderInfoModel.setTitle("送货信息");
        tv_commitText.setVisibility(View.GONE);
        tv_lunchException.setVisibility(View.GONE);
    }

    /**
     * Renders every field that does not depend on the tag, then hands off to viewControl, then
     * adds the delivery info, photo and sign sections.
     */
    private void showView() {
        // The request callback can arrive after the fragment has lost its context, or without
        // data; in that case nothing is rendered.
        if (orderInfoModel == null || getContext() == null) {
            return;
        }

        tv_orderNo.setText(new StringBuilder().append("isell编号:").append(orderInfoModel.getOrderNumber()));

        // The start and end times are formatted separately and then joined. A 09:00 to 12:00 slot
        // renders as the date followed by "（09:00-12:00点)".
        String appointmentStart = DateUtils.getInstance().format(orderInfoModel.getAppointmentStartTime(), "yyyy年MM月dd日 （HH:mm-");
        String appointmentEnd = DateUtils.getInstance().format(orderInfoModel.getAppointmentEndTime(), "HH:mm点)" );
        tv_appointmentTime.setText(new StringBuilder().append(appointmentStart).append(appointmentEnd));
        if (isInstall && !TextUtils.isEmpty(orderInfoModel.getServiceNames())) {
            tvServiceNames.setText("服务类型：" + orderInfoModel.getServiceNames());
            layServiceNames.setVisibility(View.VISIBLE);
        }
        // Volume, weight, package count and VAT amount are filled only for delivery and SAMS
        // orders; install orders leave those views untouched.
        if (!isInstall) {
            tv_totalVolume.setText(new StringBuilder().append(FormatUtils.fomatBigDecimal(orderInfoModel.getTotalVolume())).append("m³"));
            tv_totalWeight.setText(new StringBuilder().append(FormatUtils.fomatBigDecimal(orderInfoModel.getTotalWeight())).append("kg"));
            tv_totalBalse.setText(new StringBuilder().append(orderInfoModel.getTotalPackages().toString()).append("件"));
            tv_vatAmount.setText(new StringBuilder().append("¥").append(FormatUtils.fomatBigDecimal(orderInfoModel.getVatAmount())));
        }

        // 商品单列表

        // 如果是安装单，需要从安装中拿数据
        List<IkeaOrderLineList> list = null;
        // Install orders keep their lines under the service-order field, and the other orders
        // under the order-line field. Both use the same element type, so one loop renders either.
        if (isInstall) {
            list = orderInfoModel.getIkeaServiceOrderLines();
        } else {
            list = orderInfoModel.getIkeaOrderLineList();
        }

        if (list != null && list.size() != 0) {

            for (int i = 0 ; i< list.size() ; i++) {
                // The context is checked again on each pass so that no ProductView is created once
                // the fragment has detached.
                if (getContext() != null ) {
                    ProductView productView = new ProductView(getContext(), list.get(i));
                    ll_goodsDetail.addView(productView);
                }
            }
        }

        // Only the exact string "1" marks cash on delivery; any other value, null included, hides
        // the payment row.
        if ("1".equals( orderInfoModel.getCashOnDelivery())) {
            ll_pay.setVisibility(View.VISIBLE);
            tv_money.setText("¥" + orderInfoModel.getAmount() + "  （到付）");
        } else {
            ll_pay.setVisibility(View.GONE);
        }
        // The commit button is made visible here on purpose, so that viewControl, which runs next,
        // has the final say on hiding it for tags that offer no action.
        ll_content.setVisibility(View.VISIBLE);
        tv_commitText.setVisibility(View.VISIBLE);

        // Falls back to "无" when the message is null or empty.
        tv_memo.setText("备注：" + ( TextUtils.isEmpty(orderInfoModel.getMessageToSp()) ? "无" : orderInfoModel.getMessageToSp()));

        tv_orderState.setText(FormatOrderInfo.ikeaOrderFormat(orderInfoModel.getOrderState()));


        // viewControl must run before the delivery info view is constructed, because each of its
        // base helpers sets the title on orderInfoModel that the view is given.
        viewControl();

        IKEADeliveryInfoView ikeaDeliveryInfoView = new IKEADeliveryInfoView(getContext(), orderInfoModel);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ikeaDeliveryInfoView.setLayoutParams(layoutParams);

        //异常照片
        String abnormalIf = orderInfoModel.getAbnormalIf();
        // Exception photos are shown only when a distribution exception object exists, abnormalIf
        // is exactly "1" and the picture string is non-empty.
        if( orderInfoModel.getIkeaAbnormalShipmentService() != null ){
            String photos = orderInfoModel.getIkeaAbnormalShipmentService().getDoorplatePicture();
            if("1".equals(abnormalIf))  {
                if (!TextUtils.isEmpty(photos)) {
                    ArrayList<String> photoStrList = new ArrayList<>();
                    // The picture field holds comma-separated file ids. Each id becomes a download
                    // URL, so "a,b" yields two URLs ending "?fileId=a" and "?fileId=b".
                    String[] split = photos.split(",");
                    for (int i = 0; i < split.length; i++) {
                        photoStrList.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + split[i]);
                    }

                    // Uses a four-column grid with setScrollEnabled(false), so the photos are laid
                    // out inside the page instead of scrolling on their own.
                    CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getActivity(), 4);
                    gridLayoutManager.setScrollEnabled(false);
                    RecyclerView photoRecyclerView = new RecyclerView(getActivity());
                    photoRecyclerView.setLayoutManager(gridLayoutManager);
                    PictureShowAdapter pictureShowAdapter = new PictureShowAdapter(photoStrList);
                    photoRecyclerView.setAdapter(pictureShowAdapter);
                    ll_photos.addView(photoRecyclerView);
                }
            }
        }

        // The sign section is built only after viewControl, and before the delivery info view is
        // attached.
        setSignView();

        ll_goToAddressInfo.addView(ikeaDeliveryInfoView);

        // A timeContrast of "2" or "3" overrides whatever viewControl did to the commit button. It
        // is disabled, greyed out, and relabelled to say the order was cancelled or rescheduled.
        if( orderInfoModel != null && !TextUtils.isEmpty( orderInfoModel.getTimeContrast())  ){

           if(orderInfoModel.getTimeContrast().equals("2") ||
                   orderInfoModel.getTimeContrast().equals("3")){
               if(orderInfoModel.getTimeContrast().equals("2")){
                   tv_commitText.setEnabled(false);
                   tv_commitText.setText( "已取消，请退回外仓"  );
                   tv_commitText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.button_gray) );
               }
               else{
                   tv_commitText.setEnabled(  false );
                   tv_commitText.setText("已改期，请退回外仓");
                   tv_commitText.setBackgroundColor( ContextCompat.getColor(getContext(), R.color.button_gray) );
               }

           }
        }

    }

    /**
     * Chooses the sign data by order state. For "75|2" it reads the nested sign object, for "75|1"
     * the model's own sign fields, and for "75|3" it adds the layout with no data filled in; any
     * other state adds nothing at all.
     */
    private void setSignView(){
        IkeaServiceOrderSign signInfo = orderInfoModel.getIkeaServiceOrderSign();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.ikea_sign_info, null);
        TextView tv_signTime = (TextView) view.findViewById(R.id.tv_signTime);
        TextView tv_signPerson =  (TextView) view.findViewById(R.id.tv_signPerson);

        // This local variable hides the field of the same name. Photos go into the inflated
        // layout's own container, and the whole inflated layout is then added to the field at the
        // end.
        LinearLayout ll_signPhotos = (LinearLayout) view.findViewById(R.id.ll_signPhotos);

        ArrayList<String> photoStrList = new ArrayList<>();
        String photos = "";

        if( "75|2".equals( orderInfoModel.getOrderState() ) && orderInfoModel.getIkeaServiceOrderSign() != null  ) {
            // foundtime is parsed with Long.valueOf, so it must be a decimal epoch value; a
            // non-numeric string throws NumberFormatException.
            tv_signTime.setText(DateUtils.getInstance().format(Long.valueOf( signInfo.getFoundtime()), "yyyy年MM月dd日 HH:mm:ss"));
            tv_signPerson.setText(signInfo.getFounder() + "");
            photos = signInfo.getImgSign();
        } else if ( "75|1".equals( orderInfoModel.getOrderState() ) ) { // 75|1 的时候它的签收时间和People字段都是从外面拿的
            tv_signTime.setText(DateUtils.getInstance().format( Long.valueOf( orderInfoModel.getSingTime() ), "yyyy年MM月dd日 HH:mm:ss"));
            tv_signPerson.setText(orderInfoModel.getSingName() + "");
            photos = orderInfoModel.getSingPicture();
        } else if ( !"75|3".equals( orderInfoModel.getOrderState() ) ) {
            return;
        }
        // Uses the same comma-splitting and four-column grid as the exception photos in showView.
        if (!TextUtils.isEmpty(photos)) {
            String[] split = photos.split(",");
            for (int i = 0; i < split.length; i++) {
                photoStrList.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + split[i]);
            }

            CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getActivity(), 4);
            gridLayoutManager.setScrollEnabled(false);
            RecyclerView photoRecyclerView = new RecyclerView(getActivity());
            photoRecyclerView.setLayoutManager(gridLayoutManager);
            PictureShowAdapter pictureShowAdapter = new PictureShowAdapter(photoStrList);
            photoRecyclerView.setAdapter(pictureShowAdapter);
            ll_signPhotos.addView(photoRecyclerView);
        }
        this.ll_signPhotos.addView(view);
    }

    /**
     * Requires initView to have created progressDialog and onEnter to have set orderModel. The
     * dialog is dismissed in both the finish and the fail callbacks.
     */
    public void queryData() {
        Log.d("宜家通用订单详情", "********");
        progressDialog.show();

        // processOriginData turns the raw JSON into a LoadResult first. onRequestFinish then
        // either stores the data and renders it, or shows the server's error message in a toast.
        RequestHandler requestHandler = new RequestHandler<LoadResult<IKEAOrderInfoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<IKEAOrderInfoModel> filterData) {
                progressDialog.dismiss();
                if (filterData.isSuccess()) {
                    orderInfoModel = filterData.getData();

                    showView();

                } else {
                    ToastUtils.toast(getContext(), filterData.getError_message());
                }
            }

            @Override
            public LoadResult<IKEAOrderInfoModel> processOriginData(JsonData originData) {
                Log.d("宜家通用订单详情...", originData.toString());
                Gson gson = new Gson();
                // Uses an anonymous TypeToken subclass to give Gson the full generic type, which
                // erasure would otherwise lose, so that the data field is parsed as
                // IKEAOrderInfoModel.
                Type type = new TypeToken<LoadResult<IKEAOrderInfoModel>>() {
                }.getType();
                LoadResult<IKEAOrderInfoModel> result = gson.fromJson(originData.toString(), type);
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);

        RequestData requestData = request.getRequestData();
        // Install orders and delivery/SAMS orders are fetched from different endpoints.
        if (isInstall) {
            requestData.setRequestUrl(HttpUrls.IKEA_INSTALL_ORDER_INFO());
        } else {
            requestData.setRequestUrl(HttpUrls.IKEA_ORDER_INFO());
        }

        // Sends orderId when it is non-empty, and otherwise falls back to id.
        requestData.addQueryData("orderId",TextUtils.isEmpty(orderModel.getOrderId()) ? orderModel.getId() : orderModel.getOrderId() );

        request.send();
    }

    /**
     * The exception button goes two ways: install steps push an in-activity fragment, while
     * delivery and SAMS launch IKEASignActivity for a result.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lunchException: // 异常

                // Only these two install tags take the fragment route; every other tag that shows
                // the exception button uses IKEASignActivity.
                if ("IKEA_dropIn".equals(tag) || "IKEA_install_sign".equals(tag)) {
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("tag", tag);
                    resultMap.put("orderId", orderModel.getId());
                    activity.pushFragmentToBackStack(IKEAInstallExceptionFragment.class, resultMap);
                } else {
                    Intent intent = new Intent( getContext(), IKEASignActivity.class); // 配送异常 || sams异常
                    intent.putExtra("orderId", orderModel.getId());
                    intent.putExtra("isSign", false);
                    intent.putExtra("tag", tag);
                    // isSams is true only for the two SAMS tags whose exception button viewControl
                    // makes visible.
                    intent.putExtra("isSams", "IKEA_SAMS_start".equals(tag) || "IKEA_SAMS_delivery".equals(tag) );
                    startActivityForResult(intent, 11);
                }
                break;
            case R.id.tv_commitText: // 提交
                setCommitClick();
                break;
        }
    }

    /**
     * Tags not listed here, such as the finish or exception states, make the commit button do
     * nothing.
     */
    private void setCommitClick() {

        switch (tag) {
            // IKEA_sign falls through to the install-sign case, so both kinds of signing open
            // IKEASignActivity with request code 11.
            case "IKEA_sign":  // 配送签收

            case "IKEA_install_sign": // 安装签收
                Intent intent = new Intent(getContext(), IKEASignActivity.class);
                intent.putExtra("tag", tag);
                intent.putExtra("orderId", orderModel.getId());
                startActivityForResult(intent, 11);
                break;
            case "IKEA_giveOut": // 安装出发
                installOperateDecide();
                break;
            // IKEA_dropIn and the three SAMS steps go straight to installOperate, while install
            // departure first goes through the decision check.
            case "IKEA_dropIn": // 开始服务

            case "IKEA_SAMS_giveOut": // SAMS出发
            case "IKEA_SAMS_start": // SAMS开始服务
            case "IKEA_SAMS_delivery" :
                installOperate();
                break;
        }
    }

    // 安装出发判断，有提示信息时先弹窗确认再出发
    private void installOperateDecide() {
        // Unlike queryData, this check shows no progress dialog; installOperate shows one once the
        // order is confirmed.
        Log.d("安装出发判断", "********");
        RequestHandler requestHandler = new RequestHandler<LoadResult<IKEAInstallOutDecideBean>>() {
            @Override
            public void onRequestFinish(LoadResult<IKEAInstallOutDecideBean> filterData) {
                if (filterData.isSuccess()) {
                    // An empty message means no confirmation is needed, so departure proceeds at
                    // once. Otherwise the message is shown, and departure runs only if the user
                    // taps OK.
                    if (TextUtils.isEmpty(filterData.getData().getMessage())) {
                        installOperate();
                    } else {
                        final HintConfirmDialog dialog = new HintConfirmDialog(getContext(), filterData.getData().getMessage());
                        dialog.show();
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                installOperate();
                                dialog.dismiss();
                            }
                        });
                    }


                } else {
                    ToastUtils.toast(getContext(), filterData.getError_message());
                }
            }

            @Override
            public LoadResult<IKEAInstallOutDecideBean> processOriginData(JsonData originData) {
                Log.d("安装出发判断...", originData.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<IKEAInstallOutDecideBean>>() {
                }.getType();
                LoadResult<IKEAInstallOutDecideBean> result = gson.fromJson(originData.toString(), type);
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A failed check reports the error and never reaches installOperate.
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);

        RequestData requestData = request.getRequestData();
        // Only the order's id is sent here, not the orderId fallback that queryData uses.
        requestData.setRequestUrl(HttpUrls.IKEA_INSTALL_OUT_DECIDE());
        requestData.addQueryData("orderId", orderModel.getId());

        request.send();
    }

    // 安装出发|安装开始服务|SAMS出发|SAMS开始服务|SAMS通上
    private void installOperate() {
        // Sends the operation for the current tag. The install tags also put the id in the URL
        // query, and every tag posts it as stringData.
        Log.d("安装出发|开始服务", "********");

        progressDialog.show();
        // On success the activity gets result 2 and finishes, which the previous screen can read
        // as a change to the order. On failure it only shows a toast or the error handler.
        RequestHandler requestHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> filterData) {
                progressDialog.dismiss();
                if (filterData.isSuccess()) {
                    ToastUtils.toast(getContext(), "操作成功");
                    // getActivity() is used without a null check, so this assumes the fragment is
                    // still attached when the response arrives.
                    getActivity().setResult(2);
                    getActivity().finish();
                } else {
                    ToastUtils.toast(getContext(), filterData.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData originData) {
                Log.d("安装出发|开始服务...", originData.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<Object>>() {
                }.getType();
                LoadResult<Object> result = gson.fromJson(originData.toString(), type);
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);

        RequestData requestData = request.getRequestData();

        // A tag not listed here leaves the request URL unset. Only tags routed here by
        // setCommitClick or installOperateDecide are expected.
        switch (tag) {
            case "IKEA_giveOut":
                requestData.setRequestUrl(HttpUrls.IKEA_INSTALL_OUT() + "?orderId=" + orderModel.getId());
                break;
            case "IKEA_dropIn":
                requestData.setRequestUrl(HttpUrls.IKEA_INSTALL_START_SERVICE() + "?orderId=" + orderModel.getId() );
                break;
            case "IKEA_SAMS_giveOut":
                requestData.setRequestUrl(HttpUrls.IKEA_SAMS_DEPART());
                break;
            case "IKEA_SAMS_start":
                requestData.setRequestUrl(HttpUrls.IKEA_SAMS_START());
                break;
            case "IKEA_SAMS_delivery" :
                requestData.setRequestUrl(HttpUrls.IKEA_SAMS_DELIVERY());
                break;

        }
        // The order id is posted as stringData for all five operations, even when it already
        // appears in the URL.
        requestData.addPostData("stringData", orderModel.getId());

        request.send();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bit test accepts any result code with bit 2 set. For example 2 and 3 pass, and so
        // does RESULT_OK (-1, whose bits are all set), while 0 and 1 do not. The request code is
        // not checked.
        if ((resultCode & 2) == 2) {
            getActivity().setResult(2);
            getActivity().finish();
        }
    }

}
