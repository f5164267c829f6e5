/*
 * Shows the details of one refund and lets the user agree to it or refuse it. initView reads the
 * list item and tab index from the intent, takes the order id from the item and chooses which
 * sections are visible. initData then fetches the details for that order id, and on success
 * setInfoView fills the progress steps and the refund, appeal and arbitration views from the first
 * returned record. Agreeing goes through a confirm dialog to agree(), which posts the decision; on
 * success it broadcasts a RefundMsgBean over EventBus and closes. Refusing opens another screen
 * for a result and closes this one when that screen returns RESULT_OK.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.PictureShowAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.event.RefundManageBean;
import com.peldaren.jujiaxiaoer.event.RefundManageDetailsBean;
import com.peldaren.jujiaxiaoer.event.RefundMsgBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**退款详情
 */

public class RefundManageDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_flow1)
    TextView tvFlow1;
    @BindView(R.id.tv_flow_text1)
    TextView tvFlowText1;
    @BindView(R.id.tv_flow_arrow1)
    TextView tvFlowArrow1;
    @BindView(R.id.tv_flow2)
    TextView tvFlow2;
    @BindView(R.id.tv_flow_text2)
    TextView tvFlowText2;
    @BindView(R.id.tv_flow_arrow2)
    TextView tvFlowArrow2;
    @BindView(R.id.tv_flow3)
    TextView tvFlow3;
    @BindView(R.id.tv_flow_text3)
    TextView tvFlowText3;
    @BindView(R.id.lay_refund_info)
    LinearLayout layRefundInfo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_complaint_time)
    TextView tvComplaintTime;
    @BindView(R.id.tv_complaint_type)
    TextView tvComplaintType;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    @BindView(R.id.tv_so_details)
    TextView tvSoDetails;
    @BindView(R.id.lay_my_complaint)
    LinearLayout layMyComplaint;
    @BindView(R.id.tv_complaint_number)
    TextView tvComplaintNumber;
    @BindView(R.id.tv_handle_person)
    TextView tvHandlePerson;
    @BindView(R.id.tv_complaint_cause)
    TextView tvComplaintCause;
    @BindView(R.id.tv_complaint_remarks)
    TextView tvComplaintRemarks;
    @BindView(R.id.lay_service)
    LinearLayout layService;
    @BindView(R.id.tv_disposal)
    TextView tvDisposal;
    @BindView(R.id.tv_disposal_handle_person)
    TextView tvDisposalHandlePerson;
    @BindView(R.id.tv_disposal_time)
    TextView tvDisposalTime;
    @BindView(R.id.tv_disposal_remarks)
    TextView tvDisposalRemarks;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_verify_time)
    TextView tvVerifyTime;
    @BindView(R.id.lay_verify)
    LinearLayout layVerify;
    @BindView(R.id.tv_disagree)
    TextView tvDisagree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.lay_operation)
    LinearLayout layOperation;
    @BindView(R.id.recycler_view_info)
    RecyclerView mRecyclerViewInfo;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private CustomProgressDialog progressDialog;
    /**
     * Holds the first record of the last successful details response, and stays null until one
     * arrives.
     */
    private RefundManageDetailsBean mData;
    /**
     * The refund list item passed in the intent. It supplies the order id and, for the
     * order-details link, its own id.
     */
    private RefundManageBean mItemData;
    /**
     * The tab this screen was opened from. Values 0, 1 and 2 decide which sections initView shows;
     * any other value leaves the layout's defaults.
     */
    private int index = 0;
    private String mOrderId = "";
    /**
     * Request code for the refuse screen, checked again in onActivityResult.
     */
    private int RefundSubmitCode = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_manage_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData builds its query from mOrderId, which initView sets, so initView must already
        // have read the intent for the request to carry the right order id.
        initData();
    }

    @Override
    public void initView() {

        // The dialog cannot be cancelled and ignores outside touches, so it closes only when code
        // dismisses it.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        tvTitle.setText("退款详情");
        // If the ItemData extra is missing, mItemData is null and the getOrderId call below
        // throws.
        mItemData = (RefundManageBean) getIntent().getSerializableExtra("ItemData");
        index = getIntent().getIntExtra("index", 0);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerViewInfo.setLayoutManager(new GridLayoutManager(mContext, 4));

        mOrderId = mItemData.getOrderId();

        // Any dismissal re-enables the agree button, which is disabled when the user confirms.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvAgree.setEnabled(true);
            }
        });

        // Tab 0 shows the refund info and the agree/refuse buttons. Tabs 1 and 2 hide the buttons
        // and add the complaint section, and tab 2 also adds the service section. setInfoView may
        // hide those last two sections again.
        switch (index) {
            case 0:
                layRefundInfo.setVisibility(View.VISIBLE);
                layOperation.setVisibility(View.VISIBLE);
                break;
            case 1:
                layRefundInfo.setVisibility(View.VISIBLE);
                layMyComplaint.setVisibility(View.VISIBLE);
                layOperation.setVisibility(View.GONE);
                break;
            case 2:
                layRefundInfo.setVisibility(View.VISIBLE);
                layMyComplaint.setVisibility(View.VISIBLE);
                layService.setVisibility(View.VISIBLE);
                layOperation.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public void initData() {

        // The handler parses the whole response into a LoadResult that holds a list, and displays
        // only the list's first element.
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<RefundManageDetailsBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<RefundManageDetailsBean>> listLoadResult) {
                if (listLoadResult.isSuccess()) {
                    // A success with an empty or missing list leaves the views as laid out and
                    // shows no message.
                    if (listLoadResult.getData() != null && listLoadResult.getData().size() > 0) {
                        mData = listLoadResult.getData().get(0);

                        setInfoView(mData);
                    }
                } else {
                    // On a failed result, the server's error message is shown as a toast.
                    ToastUtils.toast(mContext, listLoadResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<RefundManageDetailsBean>> processOriginData(JsonData jsonData) {

                XLog.d("TEST","退款管理详情"+jsonData.toString());

                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<RefundManageDetailsBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Transport failures go to the shared exception handler rather than to a toast
                // here.
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest simpleRequest = new SimpleRequest(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.REFUND_DETAILS());
        // The order id is sent as a query parameter.
        requestData.addQueryData("orderId", mOrderId);

        simpleRequest.send();

    }

    public void setInfoView(RefundManageDetailsBean data) {
        if (data != null) {
            // procStatus shows how far the refund has progressed, and each higher value turns one
            // more step orange. For example, 2 colours step 1 and its arrow plus step 2 and its
            // arrow. Step 3 has no arrow, and any value other than 1 to 3 leaves every step as
            // laid out.
            switch (data.getProcStatus()) {
                case 1:
                    tvFlow1.setBackgroundResource(R.drawable.bg_orange_circular);
                    tvFlow1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlowText1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlowArrow1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    break;
                case 2:
                    tvFlow1.setBackgroundResource(R.drawable.bg_orange_circular);
                    tvFlow1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlowText1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlowArrow1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlow2.setBackgroundResource(R.drawable.bg_orange_circular);
                    tvFlow2.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlowText2.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlowArrow2.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    break;
                case 3:
                    tvFlow1.setBackgroundResource(R.drawable.bg_orange_circular);
                    tvFlow1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlowText1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlowArrow1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlow2.setBackgroundResource(R.drawable.bg_orange_circular);
                    tvFlow2.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlowText2.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlowArrow2.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlow3.setBackgroundResource(R.drawable.bg_orange_circular);
                    tvFlow3.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    tvFlowText3.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    break;

            }

            // refundScheme 1 hides the complaint and service sections, whatever tab initView set
            // them up for.
            if (data.getRefundScheme() == 1) {
                layMyComplaint.setVisibility(View.GONE);
                layService.setVisibility(View.GONE);
            }

            //退款信息
            tvComplaintNumber.setText(data.getAppealUserName());
            // This view shows the full-refund label when refundService is 1, and the
            // partial-refund label for any other value.
            tvComplaintTime.setText((data.getRefundService() == 1) ? "全额退款" : "部分退款");
            // Amounts are formatted to two decimals with a yuan suffix, so 12.5 becomes 12.50元.
            tvOrderNo.setText(String.format("%.2f", data.getRefundAmount()) + "元");
            tvComplaintType.setText(data.getRefundMemo());
            tvHandle.setText(data.getRefundSerNo());
            tvHandlePerson.setText(DateUtils.getInstance().format(data.getFoundDate(), "yyyy/MM/dd HH:mm:ss"));
            // Status 2 reads as in arbitration; every other status, 1 included, reads as
            // completed.
            tvComplaintCause.setText((data.getProcStatus() == 2) ? "仲裁中" : "完成");
            tvComplaintRemarks.setText(data.getAppealMemo());
            tvSubmitTime.setText(DateUtils.getInstance().format(data.getAppealDate(), "yyyy/MM/dd HH:mm:ss"));
            //申诉图片
            if (!TextUtils.isEmpty(data.getAppealPic())) {
                // Picture ids arrive comma-separated, and each becomes a download URL with a
                // fileId query, so "a,b" gives two URLs shown in the four-column grid. A null or
                // empty field sets no adapter.
                String[] arr = data.getAppealPic().split(",");
                ArrayList<String> list = new ArrayList<>();
                for (String s : arr) {
                    list.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + s);
                }
                mRecyclerViewInfo.setAdapter(new PictureShowAdapter(list));
            }

            //仲裁信息
            tvDisposal.setText(String.format("%.2f", data.getRefundArriveAmount()) + "元");
            tvDisposalHandlePerson.setText(data.getArbitrationMemo());
            tvDisposalTime.setText(DateUtils.getInstance().format(data.getArbitrationDate(), "yyyy/MM/dd HH:mm:ss"));
            tvDisposalRemarks.setText(data.getArbitrationUserName());
            //仲裁图片
            if (!TextUtils.isEmpty(data.getArbitrationPic())) {
                // Arbitration pictures follow the same rule and go into the second grid.
                String[] arr = data.getArbitrationPic().split(",");
                ArrayList<String> list = new ArrayList<>();
                for (String s : arr) {
                    list.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + s);
                }
                mRecyclerView.setAdapter(new PictureShowAdapter(list));
            }

            // The verification block appears only when the status is 3 and refundScheme is 1. It
            // shows the agree label and the arrival date in a longer date format.
            if (data.getProcStatus() == 3 && data.getRefundScheme() == 1) {
                layVerify.setVisibility(View.VISIBLE);
                tvVerify.setText((data.getRefundScheme() == 1) ? "同意退款" : "仲裁");
                tvVerifyTime.setText(DateUtils.getInstance().format(data.getRefundArriveDate(), "yyyy年MM月dd日 HH:mm:ss"));
            }
        }
    }

    //同意
    private void agree() {

        RequestHandler requestHandler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> stringLoadResult) {
                // Skips all UI work if the activity is already finishing when the response
                // arrives.
                if (isFinishing())
                    return;

                tvAgree.setEnabled(true);
                progressDialog.dismiss();
                if (stringLoadResult.isSuccess()) {
                    // On success, other screens are told through EventBus with a RefundMsgBean
                    // carrying 0, and then this screen closes.
                    EventBus.getDefault().post(new RefundMsgBean(0));
                    finish();
                } else {
                    ToastUtils.toast(mContext, stringLoadResult.getError_message());
                }
            }

            @Override
            public LoadResult<String> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<String>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A failure re-enables the button and hides the progress dialog so the user can
                // try again.
                tvAgree.setEnabled(true);
                progressDialog.dismiss();

                new RequestExceptionHandler(mContext).handlerException(failData);

            }
        };

        SimpleRequest simpleRequest = new SimpleRequest(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.REFUND_HANDLE());
        // The body is a map of the order id and state 2, posted under the single key byteData.
        Map<String, Object> post_map = new HashMap<>();
        post_map.put("orderId", mOrderId);
        post_map.put("state", 2);
        requestData.addPostData("byteData", post_map);

        simpleRequest.send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the refuse screen returns RESULT_OK, this screen closes as well; any other result
        // keeps it open.
        if (requestCode == RefundSubmitCode) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    public void call() {

        // Dials directly only when the call permission is already held. Otherwise it requests the
        // permission with request code 300 and places no call on this attempt.
        if (AndPermission.hasPermission(mContext, Manifest.permission.CALL_PHONE)) {
            try {

                Intent dialPhone = new  Intent(Intent.ACTION_CALL,Uri.parse("tel:" + "4000000000"));
                startActivity(new Intent(dialPhone));

                // The analytics event is logged only after the call intent has started; an
                // exception from either step is just printed.
                MobclickAgent.onEvent(mContext, "phoneNum");

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // 申请权限
            AndPermission.with(this)
                    .requestCode(300)
                    .permission(Manifest.permission.CALL_PHONE)
                    .start();
        }
    }

    /**
     * Dispatches on the view id, and an id that has no case below does nothing.
     */
    @OnClick({R.id.iv_back, 2131755480, 2131755491, 2131755805, 2131755311, 2131755312, 2131755806})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The refusal itself happens on a separate screen, started for a result so that
            // onActivityResult can close this one.
            case R.id.tv_disagree:
                //拒绝
                startActivityForResult(new Intent(mContext, RefundDisagreeActivity.class)
                        .putExtra("orderId", mOrderId), RefundSubmitCode);
                break;
            case R.id.tv_agree:
                //同意
                final HintConfirmDialog hintConfirmDialog = new HintConfirmDialog(mContext, "同意后金额将退还给下单用户, 费用将不可要回");
                hintConfirmDialog.show();
                hintConfirmDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hintConfirmDialog.dismiss();
                        tvAgree.setEnabled(false);
                        agree();

                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            // Opens the order-node screen for the same order id.
            case R.id.lay_security:
                startActivity(new Intent(mContext, RefundOrderNodeActivity.class)
                        .putExtra("orderId", mOrderId));
                break;
            case R.id.tv_so_details:
                // Without the list item there is no id for the order screen, so the click is
                // ignored.
                if (mItemData == null)
                    return;
                startActivity(new Intent(mContext, MergeOrderInfoActivity.class)
                        .putExtra("orderId", mItemData.getId()));
                break;
        }
    }
}
