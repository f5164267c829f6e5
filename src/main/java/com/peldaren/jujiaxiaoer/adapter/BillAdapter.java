/*
 * Shows wallet bill entries. Each row gets the counterparty name and number, an order or running
 * number, a formatted time, a signed and coloured amount, a state label, and an icon loaded from
 * the download endpoint by picture id. A row tap goes to an optional OnRecycleViewClickListener
 * with the bound position, and setDatas replaces the list and redraws.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.BillBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * 账单明细相关的adapter
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.ViewHolder> {
    private Context context;
    private List<BillBean.WalletBillRunningLogListBean> dataList;
    private OnRecycleViewClickListener listener;

    public BillAdapter(Context context, List<BillBean.WalletBillRunningLogListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Throws if position is past the end of the list; getItemCount bounds it.
        final BillBean.WalletBillRunningLogListBean item = dataList.get(position);

        holder.tvCustomer.setText("服务信息：" + item.getTradingObjectName() + "(" + item.getTradingObjectNum() + "）");

        // A null or empty outNo falls back to the running number, so every row shows exactly one
        // of the two identifiers.
        if (TextUtils.isEmpty(item.getOutNo())) {
            holder.tvNumber.setText("流水号：" + item.getRunningNo());
        } else {
            holder.tvNumber.setText("订单号：" + item.getOutNo());
        }

        // The found time is shown with year, month and day plus 24-hour time to the second.
        holder.tvTime.setText("时间：" + DateUtils.getInstance().format(item.getFoundtime(), "yyyy年MM月dd日 HH:mm:ss"));

        // inOut 1 is income and gets a plus sign in green. Every other value is treated as an
        // expense and gets a minus sign in red before the formatted money.
        if (item.getInOut() == 1) { //收入
            holder.tvAmount.setText("+ " + FormatUtils.fomatNullBigDecimal(item.getMoney()));
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.green_tv));
        } else { //支出
            holder.tvAmount.setText("- " + FormatUtils.fomatNullBigDecimal(item.getMoney()));
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.red_text));
        }

        // State 1 is success and 2 is failure; any other value, including 0, shows as processing
        // in orange.
        if (item.getRunningState() == 1) { //成功
            holder.tvHint.setText("成功");
            holder.tvHint.setTextColor(ContextCompat.getColor(context, R.color.green_tv));
        } else if (item.getRunningState() == 2) {
            holder.tvHint.setText("失败");
            holder.tvHint.setTextColor(ContextCompat.getColor(context, R.color.red_text));
        } else {
            holder.tvHint.setText("处理中");
            holder.tvHint.setTextColor(ContextCompat.getColor(context, R.color.orange_bg));
        }

        holder.tvTitle.setText(item.getFeeName());

        // The icon URL is the download endpoint plus a fileId query carrying the picture id, and
        // the placeholder image shows while it loads.
        Glide.with(context).load(HttpUrls.DOWN_PHOTO()
                + "?fileId=" + item.getPictureId()).apply(new RequestOptions().placeholder(R.mipmap.icon_stream_zhuijia)).into(holder.ivImg);

        //条目点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position captured at bind time is passed to the listener.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public void setDatas(List<BillBean.WalletBillRunningLogListBean> datas) {
        // A null argument keeps the current list but still redraws.
        if (datas != null) {
            this.dataList = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the seven child views so that binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvCustomer;
        private ImageView ivImg;
        private TextView tvAmount;
        private TextView tvNumber;
        private TextView tvTime;
        private TextView tvHint;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCustomer = itemView.findViewById(R.id.tv_customer);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvHint = itemView.findViewById(R.id.tv_hint);
        }
    }

}
