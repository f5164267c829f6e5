/*
 * Lists refund requests for one tab, picked by the index passed to the constructor. The index sets
 * each row's status label (0 requested, 1 in progress, 2 finished) and decides which action
 * buttons show. A row tap goes to the optional OnRecycleViewClickListener. The reject button opens
 * RefundDisagreeActivity with the order id. The agree button first asks for confirmation in a
 * HintConfirmDialog, then agree() posts the order id with state 2 to the refund-handling URL. On
 * success agree() publishes RefundMsgBean(0) on EventBus so subscribers can reload, and on failure
 * it shows a toast or hands the error to RequestExceptionHandler.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.RefundDisagreeActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.event.RefundManageBean;
import com.peldaren.jujiaxiaoer.event.RefundMsgBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundManageAdapter extends RecyclerView.Adapter<RefundManageAdapter.ViewHolder> {

    private Context context;
    /**
     * Fixed for the adapter's lifetime, so every row shows the same status; values other than 0, 1
     * or 2 leave the status views as the layout or a recycled row had them.
     */
    private int index = 0;
    private List<RefundManageBean> dataList;
    private OnRecycleViewClickListener listener;
    private CustomProgressDialog progressDialog;


    public RefundManageAdapter(Context context, List<RefundManageBean> dataList, int index) {

        this.dataList = dataList;
        this.context = context;
        this.index = index;
        // Created once and shared by every agree() call; it cannot be cancelled by the back key or
        // an outside touch, so only the request callbacks dismiss it.
        progressDialog = new CustomProgressDialog(context, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_manage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RefundManageBean info = dataList.get(position);
        // Every case sets the visibility of all four toggled views so recycled rows cannot keep
        // another state. Only the "requested" tab (0) shows the agree and reject buttons, tabs 1
        // and 2 show tvBidding instead, and layHint is hidden in all three.
        switch (index) {
            case 0:
                holder.tvState.setText("申请退款中");
                holder.tvState.setTextColor(ContextCompat.getColor(context,R.color.notice_bg));
                holder.layHint.setVisibility(View.GONE);
                holder.tvBidding.setVisibility(View.GONE);
                holder.tvRefund.setVisibility(View.VISIBLE);
                holder.tvNotRefund.setVisibility(View.VISIBLE);

                break;
            case 1:
                holder.tvState.setText("退款办理中");
                holder.tvState.setTextColor(ContextCompat.getColor(context,R.color.notice_bg));
                holder.layHint.setVisibility(View.GONE);
                holder.tvBidding.setVisibility(View.VISIBLE);
                holder.tvRefund.setVisibility(View.GONE);
                holder.tvNotRefund.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvState.setText("已完结");
                holder.tvState.setTextColor(ContextCompat.getColor(context,R.color.green_tv));
                holder.layHint.setVisibility(View.GONE);
                holder.tvBidding.setVisibility(View.VISIBLE);
                holder.tvRefund.setVisibility(View.GONE);
                holder.tvNotRefund.setVisibility(View.GONE);
                break;
        }
        holder.tvApplyTime.setText(DateUtils.getInstance().format(Long.valueOf(info.getRefundDate()), "yyyy/MM/dd HH:mm:ss"));
        holder.tvSerialNo.setText("订单号:" + FormatUtils.formatNullStringEmpty(info.getOrderNo()));
        // Business and service names are joined with no separator, each passed through
        // FormatUtils.formatNullStringEmpty first.
        holder.tvIllegalType.setText(FormatUtils.formatNullStringEmpty(info.getBusiness()) + FormatUtils.formatNullStringEmpty(info.getService()));
        // The amount is shown as given, followed by the yuan sign 元.
        holder.tvHandle.setText(info.getRefundAmount() + "元");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position captured at bind time is passed on; the adapter itself does
                    // nothing on a row tap if no listener is set.
                    listener.onItemClick(v, position);
                }
            }
        });
        //拒绝退款
        holder.tvNotRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejection is handled entirely by RefundDisagreeActivity; the adapter only hands
                // it the order id under the "orderId" extra.
                context.startActivity(new Intent(context, RefundDisagreeActivity.class).putExtra("orderId", info.getOrderId()));
            }
        });
        //同意退款
        holder.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new confirmation dialog is built on each tap, and nothing is sent unless its
                // OK button is pressed.
                final HintConfirmDialog hintConfirmDialog = new HintConfirmDialog(context, "同意后金额将退还给下单用户, 费用将不可要回");
                hintConfirmDialog.show();
                hintConfirmDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintConfirmDialog.dismiss();
                        // Only the order id is captured from the bound bean; the row is not
                        // removed or restyled here, so the list stays unchanged until a subscriber
                        // of the RefundMsgBean event reloads it.
                        agree(info.getOrderId());
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null list keeps the current data, but the list is still redrawn.
     */
    public void setDatas(List<RefundManageBean> list) {
        if (list != null) {
            this.dataList = list;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSerialNo;         //订单号
        private TextView tvIllegalType;
        private TextView tvHandle;           //退款金额
        private TextView tvState;            //状态
        private TextView tvApplyTime;        //申请时间
        private TextView tvRefund;           //退款
        private TextView tvNotRefund;        //拒绝退款
        private TextView tvBidding;
        private LinearLayout layHint;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSerialNo = (TextView) itemView.findViewById(R.id.tv_serial_no);
            tvIllegalType = (TextView) itemView.findViewById(R.id.tv_illegal_type);
            tvHandle = (TextView) itemView.findViewById(R.id.tv_handle);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvApplyTime = (TextView) itemView.findViewById(R.id.tv_apply_time);
            tvRefund = (TextView) itemView.findViewById(R.id.tv_refund);
            tvNotRefund = (TextView) itemView.findViewById(R.id.tv_not_refund);
            tvBidding = (TextView) itemView.findViewById(R.id.tv_bidding);
            layHint = (LinearLayout) itemView.findViewById(R.id.lay_hint);
        }
    }

    /**
     * 同意退款, 处理完成
     * @param orderId 订单id
     */
    private void agree(String orderId) {
        // The callbacks run after the request started by sr.send() completes; both the finish and
        // the fail callback dismiss the shared progress dialog.
        RequestHandler<LoadResult<String>> h = new RequestHandler<LoadResult<String>>() {

            @Override
            public void onRequestFinish(LoadResult<String> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    // The only success effect here is the event; the value 0 in RefundMsgBean is
                    // passed on to whoever subscribes.
                    EventBus.getDefault().post(new RefundMsgBean(0));
                }else {
                    // A response that parses but reports failure shows the server's error_message
                    // as a toast.
                    ToastUtils.toast(context, data.getError_message());
                }
            }

            @Override
            public LoadResult<String> processOriginData(JsonData data) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic type LoadResult<String> so Gson can build the
                // typed result from the raw JSON text.
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<String>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                // Transport failures go to RequestExceptionHandler rather than to a toast.
                new RequestExceptionHandler(context).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<String>> sr = new SimpleRequest<>(h);
        RequestData requestData = sr.getRequestData();
        requestData.setRequestUrl(HttpUrls.REFUND_HANDLE());
        Map<String, Object> datas = new HashMap<>();
        datas.put("orderId", orderId);
        // State 2 marks the refund as agreed and handled, per the method's doc comment; the reject
        // path does not use this request.
        datas.put("state", 2);
        // The whole parameter map is sent as a single post field named "byteData".
        requestData.addPostData("byteData", datas);
        sr.send();
    }

}
