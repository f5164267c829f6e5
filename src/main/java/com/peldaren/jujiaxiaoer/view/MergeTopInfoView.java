/*
 * Builds the top block of an order page from a MergeOrderInfoBean. initView fills the contact,
 * order number, service, amount and verification texts from the bean's head. It then starts up to
 * two network requests. One fetches the order-state list and writes the matching label into
 * tvOrderState and back into the head. The other runs only for "scm" orders and loads service
 * staff into chooseServiceDialog. Tapping the IM icon either shows that dialog, whose choice
 * starts EaseChatActivity through chooseCallBack, or opens chat directly through FormatUtils. The
 * call icon dials the head's phone.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.EaseChatActivity;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.ChooseServiceDialog;
import com.peldaren.jujiaxiaoer.event.ChooseServiceDialogBean;
import com.peldaren.jujiaxiaoer.model.CauseModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.List;

public class MergeTopInfoView extends LinearLayout {

    @BindView(R.id.tv_offer_info)
    TextView tvOfferInfo;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_offer_time)
    TextView tvOfferTime;
    @BindView(R.id.iv_single_person)
    ImageView ivSinglePerson;
    @BindView(R.id.tv_single_person)
    TextView tvSinglePerson;
    @BindView(R.id.tv_single_person_phone)
    TextView tvSinglePersonPhone;
    @BindView(R.id.tv_tmall_state)
    TextView tvTmallState;
    @BindView(R.id.iv_single_person_im)
    ImageView ivSinglePersonIm;
    @BindView(R.id.iv_single_person_call)
    ImageView ivSinglePersonCall;
    @BindView(R.id.lay_top_info)
    LinearLayout layTopInfo;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_verification_type)
    TextView tvVerificationType;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;

    private Context mContext;
    /**
     * The order bean is shared by initView, both click paths and the state-request callback, which
     * writes into its head.
     */
    private MergeOrderInfoBean data;

    /**
     * data must be non-null, because initView dereferences it without a check.
     */
    public MergeTopInfoView(Context context, MergeOrderInfoBean data) {
        super(context);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_top_info, this);
        ButterKnife.bind(this);
        mContext = context;
        this.data = data;
        initView();
    }

    private void initView() {
        // The dialog must exist before getServiceGroup runs, since that request's callback fills
        // it. chooseCallBack is already set here because field initializers run before the
        // constructor body.
        chooseServiceDialog = new ChooseServiceDialog(mContext);
        chooseServiceDialog.setChooseCallBackListener(chooseCallBack);

        if (data.getHead() != null) {
            // Only orders whose source code equals "scm" load the service group, so other orders
            // never get dialog items.
            if (TextUtils.equals(data.getHead().getOrderSourceRealCode(), "scm")) {
                getServiceGroup(data.getHead().getOrderId());
            }
            tvSinglePerson.setText(FormatUtils.formatNullStringEmpty(data.getHead().getUserName()));
            tvSinglePersonPhone.setText(FormatUtils.formatNullStringEmpty(data.getHead().getPhone()));
            tvOrderNumber.setText(FormatUtils.formatNullStringEmpty(data.getHead().getOrderNo()));
            tvServiceType.setText(FormatUtils.formatNullStringEmpty(data.getHead().getService()));
            // Money is shown with two decimals in the default locale plus the currency suffix; for
            // example, 12.5 becomes "12.50元".
            tvOrderAmount.setText(String.format("%.2f", data.getHead().getMoney()) + "元");
            // When the verification source matches neither constant, tvVerificationType keeps the
            // layout's text.
            if (TextUtils.equals(data.getHead().getVerifitySource(), Constant.VERIFICATION_CODE_JD)) {
                tvVerificationType.setText("京东核销");
            } else if (TextUtils.equals(data.getHead().getVerifitySource(), Constant.VERIFICATION_CODE_TMALL)) {
                tvVerificationType.setText("天猫核销");
            }

            // The IM icon shows only when options has a non-null entry under key "17". With no
            // options map, the icon keeps its layout visibility.
            if (data.getHead().getOptions() != null) {
                if (data.getHead().getOptions().get("17") != null) {
                    ivSinglePersonIm.setVisibility(VISIBLE);
                } else {
                    ivSinglePersonIm.setVisibility(GONE);
                }
            }
            // Passes the head's service-state code, which getOrderStateStr matches against the
            // fetched list.
            getOrderStateStr(data.getHead().getServiceState());
        }
    }

    @OnClick({R.id.iv_single_person_im, R.id.iv_single_person_call})
    public void onViewClicked(View view) {
        // Taps that ClickUtils.isFastDoubleClick() flags are dropped before either branch runs.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_single_person_im:
                if (data != null) {
                    // A null head is treated as a non-"scm" order and opens chat with empty fields.
                    if (data.getHead() != null && TextUtils.equals(data.getHead().getOrderSourceRealCode(), "scm")) {
                        // Picking a staff member in this dialog continues at chooseCallBack.
                        chooseServiceDialog.show();
                    } else {
                        // These defaults stand in for any part of the bean that is missing: empty
                        // strings, zero money and pieces, and orderOnline true.
                        String cargoSource = "";
                        String orderId = "";
                        String easemobName = "";
                        String orderNo = "";
                        double money = 0;
                        int pieces = 0;
                        String avatarUrl = "";
                        String targetName = "";
                        String targetPhone = "";
                        String targetAddress = "";
                        String orderStatus = "";
                        boolean orderOnline = true;
                        if (data.getHead() != null) {
                            // The order counts as offline only when its service state equals
                            // "c50".
                            orderOnline = !TextUtils.equals(data.getHead().getServiceState(), "c50");
                            orderStatus = data.getHead().getService();
                            orderNo = data.getHead().getOrderNo();
                            cargoSource = data.getHead().getVerificationType();
                            orderId = data.getHead().getCargoOwnerId();
                            easemobName = data.getHead().getCargoOwner();
                        }
                        if (data.getGoods() != null) {
                            money = data.getGoods().getCargoPrice();
                            pieces = data.getGoods().getTotalPackage();
                            // The avatar is the first id in the first product's comma-separated
                            // photo string; for example, "p1,p2" gives "p1". A string of only
                            // commas, such as ",", splits to an empty array, which the length
                            // check guards against.
                            if (data.getGoods().getOrderProductList() != null && data.getGoods().getOrderProductList().size() > 0 && !TextUtils.isEmpty(data.getGoods().getOrderProductList().get(0).getProductPhoto())) {
                                String[] split = data.getGoods().getOrderProductList().get(0).getProductPhoto().split(",");
                                if (split != null && split.length > 0) {
                                    avatarUrl = split[0];
                                }
                            }
                        }
                        if (data.getCustomer() != null) {
                            targetName = FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneName());
                            targetPhone = FormatUtils.formatNullStringEmpty(data.getCustomer().getConsignePhone());
                            // The address joins province, city, district and street with no
                            // separator, and each null part becomes empty.
                            targetAddress = (
                                    FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneProvince()) +
                                            FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneCity()) +
                                            FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneDistrict()) +
                                            FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneAddress())
                            );
                        }
                        FormatUtils.orderOpenEaseChat(mContext, true, easemobName, orderId,
                                "", orderNo, avatarUrl, cargoSource, orderStatus, money, pieces, targetName, targetAddress, targetPhone, orderOnline);
                    }
                }
                break;
            case R.id.iv_single_person_call:
                // Reads the head phone; the tap is ignored when data or head is null.
                if (data != null && data.getHead() != null) {
                    FormatUtils.CALL(mContext, data.getHead().getPhone());
                }
                break;
        }
    }


    /**
     * Fetches the whole order-state list on each call. On success, it shows the text of every
     * entry whose value equals orderState, so with duplicates the last match wins. With no match,
     * tvOrderState is left unchanged.
     */
    protected void getOrderStateStr(final String orderState) {
        RequestHandler<LoadResult<List<CauseModel>>> handler = new RequestHandler<LoadResult<List<CauseModel>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<CauseModel>> result) {
                if (result.isSuccess()) {
                    for (CauseModel causes : result.getData()) {
                        if (TextUtils.equals(orderState, causes.getValue())) {
                            tvOrderState.setText(FormatUtils.formatNullStringEmpty(causes.getText()));

                            // Storing the label in the head means the bean later passed as
                            // "orderInfo" to the chat screen carries the readable state.
                            if (data.getHead() != null) {
                                data.getHead().setOrderState(FormatUtils.formatNullStringEmpty(causes.getText()));
                            }
                        }
                    }
                }
            }


            @Override
            public LoadResult<List<CauseModel>> processOriginData(JsonData jsonData) {
                // Parses the raw JSON into the typed result; the TypeToken keeps the generic list
                // type that a plain class literal would lose.
                return new Gson().fromJson(
                        jsonData.toString(),
                        new TypeToken<LoadResult<List<CauseModel>>>() {
                        }.getType()
                );
            }


            @Override
            public void onRequestFail(FailData failData) {
                // Failures go to RequestExceptionHandler, and the state text then stays as the
                // layout set it.
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<CauseModel>>> request = new SimpleRequest<>(handler);
        // From here on the local name data means the request data. The handler above was declared
        // earlier and still reads the bean field.
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.ORDER_STATE_LIST());
        request.send();
    }

    /**
     * Loads the staff list for orderId into chooseServiceDialog. A failed result, or one with null
     * data, leaves the dialog's items as they were.
     */
    protected void getServiceGroup(String orderId) {
        RequestHandler<LoadResult<List<ChooseServiceDialogBean>>> handler = new RequestHandler<LoadResult<List<ChooseServiceDialogBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ChooseServiceDialogBean>> result) {
                if (result.isSuccess() && result.getData() != null) {
                    chooseServiceDialog.setItemData(result.getData());
                }

            }

            @Override
            public LoadResult<List<ChooseServiceDialogBean>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(
                        jsonData.toString(),
                        new TypeToken<LoadResult<List<ChooseServiceDialogBean>>>() {
                        }.getType()
                );
            }


            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<ChooseServiceDialogBean>>> request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.SERVICE_GROUP());
        // The order id is sent as the orderId query parameter.
        data.addQueryData("orderId", orderId);
        request.send();
    }

    /**
     * Created in initView, shown from the IM branch for "scm" orders, and dismissed after a
     * choice.
     */
    private ChooseServiceDialog chooseServiceDialog;


    /**
     * Runs when a staff entry is picked. It opens EaseChatActivity with the entry's
     * getEasemobName() lowercased, so that value must be non-null. It also passes the whole bean
     * and a business name of the form "name(position)", for example "A(B)", with null parts shown
     * empty.
     */
    ChooseServiceDialog.ChooseCallBack chooseCallBack = new ChooseServiceDialog.ChooseCallBack() {
        @Override
        public void onChoseCallBack(ChooseServiceDialogBean serviceBean) {
            Intent intent = new Intent(mContext, EaseChatActivity.class);
            // 需要聊天的id
            intent.putExtra("userId", serviceBean.getEasemobName().toLowerCase());
            intent.putExtra("orderInfo", data);
            intent.putExtra("isChatInfo", true);
            intent.putExtra("isCarrySendOrder", true);
            intent.putExtra("businessName", FormatUtils.formatNullStringEmpty(serviceBean.getUserName()) + "(" + FormatUtils.formatNullStringEmpty(serviceBean.getUserPosition()) + ")");
            // 发货人id
            intent.putExtra("businessId", serviceBean.getUserId());
            // 发货人手机号
            intent.putExtra("SCMTelephone", serviceBean.getUserPhone());
            // 发货人头像
            intent.putExtra("businessPhoto", "5c7759987f6db800017e5a5e");
            // The dialog is dismissed only after startActivity returns.
            mContext.startActivity(intent);
            chooseServiceDialog.dismiss();
        }
    };
}
