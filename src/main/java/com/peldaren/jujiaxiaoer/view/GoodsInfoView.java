/*
 * Builds the goods section of an order detail screen from an OrderInfoModel. It shows volume,
 * weight and piece totals, the memo, an optional on-site cargo price row and one ProductView per
 * goods item. Only for order state "750" it also shows photo groups and evaluations. The
 * constructor copies the model's parts into fields and calls initView, which fills every view at
 * once and ends by sending a network request. That request's callback replaces prepaidAmount and
 * decides whether the clearing panel and its total are shown. onClick toggles the goods detail
 * block, with isUnfold tracking its state.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.OrderInfoBalanceAdapter;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.model.Evaluate;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderCost;
import com.peldaren.jujiaxiaoer.model.OrderData;
import com.peldaren.jujiaxiaoer.model.OrderInfoModel;
import com.peldaren.jujiaxiaoer.model.OrderSign;
import com.peldaren.jujiaxiaoer.model.PrepaidAmount;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.exception.ImageGroup;
import com.pgyersdk.crash.PgyCrashManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered only on ll_unfoldGoodsDetail, so onClick handles just that row.
 */
public class GoodsInfoView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private OrderInfoModel orderInfoModel;
    private OrderData orderData;
    private TextView tv_totalVolume;//总体积
    private TextView tv_totalWeight;//总重量
    private TextView tv_totalBalse;//总件数
    private TextView tv_memo;//托运单要求
    private ImageView iv_unfoldGoods;//展开状态
    private TextView tv_unfoldGoods;//展开按钮名称
    private LinearLayout ll_unfoldGoodsDetail;
    private LinearLayout ll_goodsDetail;//展开的详细信息
    private LinearLayout product_goods_layout;//商品信息
    private LinearLayout ll_photos;//图片信息
    private LinearLayout ll_evaluates;//评价信息

    private LinearLayout ll_cargo;//现场提款布局
    private TextView tv_cargoPrice;//现场提款金额


    private LinearLayout layClearing;
    private ListView listView;
    private TextView tvTotal; //提付运费总计
    private TextView tvCostTitle;//提付运费项

    /**
     * Starts empty but is replaced by the model's list in the constructor, then replaced again by
     * the server list in queryClearingData's callback.
     */
    private List<PrepaidAmount> prepaidAmount = new ArrayList<>();
    private List<OrderCost> costAmount = new ArrayList<>();
    /**
     * When true and the server returns at least one prepaid item, the clearing panel is shown.
     */
    private boolean isShowTotalInfo = false;//将总金额显示在收货界面
    /**
     * Branch type of the logged-in user, read in initView; it stays "" if that lookup throws.
     */
    private String branchTypeb = "";

    /**
     * False means the next tap on the unfold row expands the detail block.
     */
    private boolean isUnfold = false;
    private String tag;

    /**
     * Photo URLs gathered from the sign entries and handed to ImageGroup views.
     */
    private List<String> finishPhoto = new ArrayList<>();
    private List<String> signPhoto = new ArrayList<>();

    public GoodsInfoView(Context context, OrderInfoModel orderInfoModel, String tag, boolean isShowTotalInfo) {
        super(context);
        this.context = context;
        this.orderInfoModel = orderInfoModel;
        // Unwrapped through two getOrderData calls; initView reads it without a null check, so the
        // model must carry it.
        this.orderData = orderInfoModel.getOrderData().getOrderData();
        this.prepaidAmount = orderInfoModel.getPrepaidAmount();
        this.costAmount = orderInfoModel.getCostList();
        this.tag = tag;
        this.isShowTotalInfo = isShowTotalInfo;
        // Must run last, because initView reads every field assigned above.
        initView();
    }

    private void initView() {
        // Any exception while reading the client or user is reported to the crash manager and
        // swallowed, so the view still builds.
        try {
            String branchType = LoadPlatFormApplication.instance.getClient().getUser().getBranchType();
            this.branchTypeb = branchType;
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(this.context, e);
        }

        // Inflating with this as the root attaches the layout directly, which is why findViewById
        // below finds its children.
        LayoutInflater.from(context).inflate(R.layout.goods_info_view, this);
        ll_goodsDetail = (LinearLayout) findViewById(R.id.ll_goodsDetail);
        tv_unfoldGoods = (TextView) findViewById(R.id.tv_unfoldGoods);
        iv_unfoldGoods = (ImageView) findViewById(R.id.iv_unfoldGoods);

        ll_unfoldGoodsDetail = (LinearLayout) findViewById(R.id.ll_unfoldGoodsDetail);

        tv_totalVolume = (TextView) findViewById(R.id.tv_totalVolume);
        tv_totalWeight = (TextView) findViewById(R.id.tv_totalWeight);
        tv_totalBalse = (TextView) findViewById(R.id.tv_totalBalse);
        tv_memo = (TextView) findViewById(R.id.tv_memo);
        product_goods_layout = (LinearLayout) findViewById(R.id.product_goods_layout);

        ll_photos = (LinearLayout) findViewById(R.id.ll_photos);
        ll_evaluates = (LinearLayout) findViewById(R.id.ll_evaluates);

        tv_cargoPrice = (TextView) findViewById(R.id.tv_cargoPrice);
        ll_cargo = (LinearLayout) findViewById(R.id.ll_cargo);

        layClearing = (LinearLayout) findViewById(R.id.lay_clearing);
        listView = (ListView) findViewById(R.id.list_view_balance_info);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvCostTitle = (TextView) findViewById(R.id.tv_cost_title);


        ll_unfoldGoodsDetail.setOnClickListener(this);


        tv_totalVolume.setText(FormatUtils.fomatBigDecimal(orderData.getTotalVolume()) + "m³");
        tv_totalWeight.setText(FormatUtils.fomatBigDecimal(orderData.getTotalWeight()) + "kg");
        tv_totalBalse.setText(orderData.getTotalBalse() + "件");
        tv_memo.setText(format(orderData.getMemo()));
        BigDecimal cargoPrice = orderInfoModel.getOrderData().getOrderData().getCargoPrice();
        // compareTo is used rather than equals because BigDecimal equals also compares scale: 0.00
        // equals 0 is false, but 0.00 compareTo 0 is 0, so a price of 0.00 still hides the row.
        if (cargoPrice.compareTo(new BigDecimal(0)) == 0) {
            ll_cargo.setVisibility(GONE);
        } else {
            ll_cargo.setVisibility(VISIBLE);
            tv_cargoPrice.setText("¥" + FormatUtils.fomatBigDecimal(cargoPrice));
        }

        // With no goods items, no ProductView is added and the layout stays empty.
        if (orderInfoModel.getGoodsList() == null || orderInfoModel.getGoodsList().size() == 0) {

        } else {
            for (int i = 0; i < orderInfoModel.getGoodsList().size(); i++) {
                ProductView productView = new ProductView(context, orderInfoModel.getGoodsList().get(i));
                product_goods_layout.addView(productView);
            }

        }
        //完成照片信息
        String orderState = orderInfoModel.getOrderData().getOrderData().getOrderState();
        // Only state "750" shows photos and evaluations; any other state, including null, hides
        // both, and "750".equals(null) is simply false.
        if ("750".equals(orderState)) {
            ll_photos.setVisibility(VISIBLE);
            List<OrderSign> sign = orderInfoModel.getSign();
            // A null sign list leaves size at 0, so no photo groups are added even though
            // ll_photos is made visible.
            int size = 0;
            if (sign != null) {
                size = sign.size();
            }
            for (int i = 0; i < size; i++) {
                OrderSign orderSign = orderInfoModel.getSign().get(i);
                // Null entries are skipped and add no photo groups.
                if (orderSign != null) {
                    //完成照片
                    String imgFinished = orderSign.getImgFinished();
                    // The fields are comma-separated URL lists. Empty pieces from leading,
                    // trailing or doubled commas are skipped, so "a,,b," gives two photos. A null
                    // field gives no photos.
                    String[] strings = imgFinished == null ? new String[0] : imgFinished.split(",");
                    for (int j = 0; j < strings.length; j++) {
                        if (!TextUtils.isEmpty(strings[j])) {
                            finishPhoto.add(strings[j]);
                        }
                    }
                    // Each non-null sign entry adds two groups in order: finished photos, then
                    // signing photos.
                    ImageGroup imageGroup = new ImageGroup(context, finishPhoto, "完成照片");
                    ll_photos.addView(imageGroup);

                    //签收照片
                    String imgSign = orderSign.getImgSign();
                    String[] signs = imgSign == null ? new String[0] : imgSign.split(",");
                    for (int j = 0; j < signs.length; j++) {
                        if (!TextUtils.isEmpty(signs[j])) {
                            signPhoto.add(signs[j]);
                        }
                    }
                    ImageGroup imageGroup2 = new ImageGroup(context, signPhoto, "签收照片");
                    ll_photos.addView(imageGroup2);
                }
            }
            List<Evaluate> evaluates = orderInfoModel.getEvaluates();
            // With no evaluations, ll_evaluates keeps the visibility set in the layout.
            if (evaluates == null || evaluates.size() == 0) {

            } else {
                ll_evaluates.setVisibility(VISIBLE);
                for (int i = 0; i < evaluates.size(); i++) {
                    EvaluateView evaluateView = new EvaluateView(context, orderInfoModel.getEvaluates().get(i));
                    ll_evaluates.addView(evaluateView);
                }
            }
        } else {
            ll_photos.setVisibility(GONE);
            ll_evaluates.setVisibility(GONE);
        }
        // Sent after all views are filled; the clearing panel's visibility is decided only when
        // the response arrives.
        queryClearingData();
    }

    /**
     * 格式化String
     *
     * @param str
     * @return
     */
    private String format(String str) {
        // Delegates null handling of display strings to FormatUtils.formatNullString.
        return FormatUtils.formatNullString(str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_unfoldGoodsDetail:
                // Each tap flips isUnfold and swaps the detail block's visibility, the button text
                // and the arrow icon together.
                if (isUnfold) {
                    ll_goodsDetail.setVisibility(GONE);
                    isUnfold = false;
                    tv_unfoldGoods.setText("展开详情");
                    iv_unfoldGoods.setImageResource(R.mipmap.order_shou);
                } else {
                    ll_goodsDetail.setVisibility(VISIBLE);
                    isUnfold = true;
                    tv_unfoldGoods.setText("收起详情");
                    iv_unfoldGoods.setImageResource(R.mipmap.order_zhankai);
                }
                break;
        }
    }

    /**
     * 查询提付费用金额
     */
    private void queryClearingData() {
        // processOriginData turns the raw JSON into a LoadResult, which is the value
        // onRequestFinish receives; transport failures go to onRequestFail instead.
        RequestHandler<LoadResult<List<PrepaidAmount>>> handler = new RequestHandler<LoadResult<List<PrepaidAmount>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<PrepaidAmount>> result) {
                // A result that is not a success shows the server's error message as a toast and
                // leaves the panel's visibility unchanged.
                if (result.isSuccess()) {
                    prepaidAmount = result.getData();
                    // Three cases. If isShowTotalInfo is true and two items come back, the panel
                    // shows them with their sum. If that test fails but the branch type is
                    // "BHTE04", the panel is still shown, even with no items and a total of ¥0.
                    // Otherwise the panel is hidden.
                    if (isShowTotalInfo && prepaidAmount != null && prepaidAmount.size() > 0) {//需要显示到到收货界面&&数据大于0
                        showTotalInfo();
                        layClearing.setVisibility(VISIBLE);
                    } else if (TextUtils.equals(branchTypeb, "BHTE04")) {
                        // When the list is null in this branch, it is shown as an empty list.
                        if (prepaidAmount == null) {
                            prepaidAmount = new ArrayList<>();
                        }
                        showTotalInfo();
                        layClearing.setVisibility(VISIBLE);
                    } else {
                        layClearing.setVisibility(GONE);
                    }
                } else {
                    ToastUtils.toast(getContext(), result.getError_message());
                }
            }

            @Override
            public LoadResult<List<PrepaidAmount>> processOriginData(JsonData jsonData) {
                Log.d("TEST", "查询预结算金额...." + jsonData.toString());
                //将Json转换成POJO
                LoadResult<List<PrepaidAmount>> result = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<PrepaidAmount>>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Network or server failures are passed to RequestExceptionHandler and leave the
                // panel as it was.
                new RequestExceptionHandler(context).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<List<PrepaidAmount>>> chain = new SimpleRequest<>(handler);
        RequestData requestData = chain.getRequestData();

        // The clearing list is fetched for this order only, with its id sent as the orderId query
        // parameter.
        requestData.setRequestUrl(HttpUrls.ORDER_CLEARING_DATA_LIST());

        requestData.addQueryData("orderId", orderData.getId());
        chain.send();
    }

    /**
     * 显示总金额
     */
    public void showTotalInfo() {
        // A new adapter is set on every call, so the list always reflects the current
        // prepaidAmount.
        listView.setAdapter(new OrderInfoBalanceAdapter(context, prepaidAmount));
        BigDecimal total = new BigDecimal(0);
        // Items with a null money value are skipped in the sum: 10.5, null and 4 give a total of
        // 14.5.
        for (int i = 0, len = prepaidAmount.size(); i < len; i++) {
            if (prepaidAmount.get(i).getMoney() != null) {
                total = total.add(prepaidAmount.get(i).getMoney());
            }
            Log.d("TEST", "金额" + i + " =" + prepaidAmount.get(i).getMoney());

        }
        Log.d("TEST", "total =" + total);
        tvTotal.setText("¥" + FormatUtils.fomatBigDecimal(total));
    }
}
