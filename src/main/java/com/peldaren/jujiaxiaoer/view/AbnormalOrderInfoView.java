/*
 * Builds a vertical, full-width block that shows one abnormal order's consignee name, phone, order
 * number and joined address from a MergeAbnormalInfoBean. It then asks the server to turn the
 * order's state code into a display name. The constructor inflates the layout into the view, binds
 * the fields, stores the bean and calls initView. initView fills the text fields and calls
 * getOrderStateStr, whose request handler parses the JSON reply with Gson and writes the name into
 * tvOrderState when the result reports success.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.DictionaryBean;
import com.peldaren.jujiaxiaoer.bean.MergeAbnormalInfoBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

/**
 * @package com.peldaren.jujiaxiaoer.view
 */
public class AbnormalOrderInfoView extends LinearLayout {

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
    @BindView(R.id.tv_recipients)
    TextView tvRecipients;
    @BindView(R.id.tv_receiving_phone)
    TextView tvReceivingPhone;
    @BindView(R.id.tv_receiving_address)
    TextView tvReceivingAddress;

    /**
     * Kept so the failure callback can build a RequestExceptionHandler after the constructor has
     * returned.
     */
    private Context mContext;
    /**
     * Must be non-null, because initView dereferences it at once; only its order part is read
     * here.
     */
    private MergeAbnormalInfoBean data;

    public AbnormalOrderInfoView(Context context, MergeAbnormalInfoBean data) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        // Inflating with this as root must come before ButterKnife.bind, because binding looks up
        // the annotated ids among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_abnormal_order_info, this);
        ButterKnife.bind(this);
        mContext = context;
        this.data = data;
        // Runs last so that both the bound views and data are set before any field is filled.
        initView();
    }

    private void initView() {

        // With no order, every field keeps its layout value and no state request is sent.
        if (data.getOrder() != null) {
            tvRecipients.setText(FormatUtils.formatNullStringEmpty(data.getOrder().getConsigneeName()));
            tvReceivingPhone.setText(FormatUtils.formatNullStringEmpty(data.getOrder().getConsigneePhone()));
            tvOrderNumber.setText(FormatUtils.formatNullStringEmpty(data.getOrder().getOrderNo()));
            // The four parts are joined with no separator, each passed through
            // formatNullStringEmpty first. So a province A, city B, district C and street D show
            // as ABCD.
            tvReceivingAddress.setText(
                    FormatUtils.formatNullStringEmpty(data.getOrder().getProvince())
                            + FormatUtils.formatNullStringEmpty(data.getOrder().getCity())
                            + FormatUtils.formatNullStringEmpty(data.getOrder().getDistrict())
                            + FormatUtils.formatNullStringEmpty(data.getOrder().getConsigneeAddress()));
            /**订单状态*/
            getOrderStateStr(data.getOrder().getOrderState());
        }
    }

    /**
     * 获取订单状态字符串
     *
     * @param giverContactsPhone
     */
    protected void getOrderStateStr(String giverContactsPhone) {
        // The handler covers the whole request: processOriginData turns the raw JSON into a
        // result, onRequestFinish receives that result, and onRequestFail receives errors.
        RequestHandler<LoadResult<DictionaryBean>> mRequestHandler = new RequestHandler<LoadResult<DictionaryBean>>() {
            @Override
            public void onRequestFinish(LoadResult<DictionaryBean> mLoadResult) {
                // An unsuccessful result leaves the state text unchanged.
                if (mLoadResult.isSuccess()) {
                    tvOrderState.setText(FormatUtils.formatNullStringEmpty(mLoadResult.getData().getName()));
                }
            }

            @Override
            public LoadResult<DictionaryBean> processOriginData(JsonData mJsonData) {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the
                // nested data as a DictionaryBean rather than a plain map.
                LoadResult<DictionaryBean> mLoadResult =
                        new Gson().fromJson(mJsonData.toString(), new TypeToken<LoadResult<DictionaryBean>>() {
                        }.getType());
                return mLoadResult;
            }


            @Override
            public void onRequestFail(FailData mFailData) {
                // Errors go to a RequestExceptionHandler built on the stored context, and the
                // state field is left as is.
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(mFailData);
            }

        };
        SimpleRequest simpleRequest = new SimpleRequest(mRequestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.CODE_SWITCH_STRING());
        // The parameter is named giverContactsPhone, but initView passes it the order state, and
        // it is sent as the code query value.
        requestData.addQueryData("code", giverContactsPhone);
        simpleRequest.send();
    }
}
