/*
 * Shows wallet bill log entries as RecyclerView rows. Each row has the trading party, a reference
 * number, the update time, a signed amount, a booked or not-booked label, the fee name and an
 * image loaded with Glide. The adapter holds the caller's list by reference, and setDatas replaces
 * it. Each bind reads the entry at its position and attaches a click that passes that position to
 * the optional listener.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

import java.util.List;

public class ExpectBillWeekAdapter extends RecyclerView.Adapter<ExpectBillWeekAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied; may be null, in which case getItemCount reports zero rows and
     * nothing is bound.
     */
    private List<BillBean.WalletBillRunningLogListBean> dataList;
    private Context context;
    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private OnRecycleViewClickListener listener;

    public ExpectBillWeekAdapter(Context context, List<BillBean.WalletBillRunningLogListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expect_bill_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BillBean.WalletBillRunningLogListBean bean = dataList.get(position);

        holder.tvCustomer.setText(bean.getTradingObjectName() + "(" + bean.getTradingObjectNum() + "）");
        // The external number takes priority; the running number is shown only when outNo is null
        // or empty.
        if (TextUtils.isEmpty(bean.getOutNo())) {
            holder.tvNumber.setText(bean.getRunningNo());
        } else {
            holder.tvNumber.setText(bean.getOutNo());
        }
        holder.tvTime.setText("更新时间：" + DateUtils.getInstance().format(bean.getFoundtime(), "MM月dd日 HH:mm:ss"));

        // An inOut of 1 is shown as income with "+ ", and every other value as "- ". The amount
        // always has two decimals, so 12.5 becomes "+ 12.50".
        if (bean.getInOut() == 1) {
            holder.tvAmount.setText("+ " + String.format("%.2f", bean.getMoney()));
        } else {
            holder.tvAmount.setText("- " + String.format("%.2f", bean.getMoney()));
        }

        // Both branches set the text and both colours because holders are recycled; setting them
        // in only one branch would let a row keep the previous row's label colour. runningState 1
        // gives green "已入账", and any other value gives orange "未入账".
        if (bean.getRunningState() == 1) {
            holder.tvHint.setText("已入账");
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.green_tv));
            holder.tvHint.setTextColor(ContextCompat.getColor(context, R.color.green_tv));
        } else {
            holder.tvHint.setText("未入账");
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.orange_bg));
            holder.tvHint.setTextColor(ContextCompat.getColor(context, R.color.orange_bg));
        }
        holder.tvTitle.setText(bean.getFeeName());
        // The image URL is the download endpoint plus the entry's picture id; the placeholder
        // shows until Glide finishes loading.
        Glide.with(context).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + bean.getPictureId())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_stream_yujiesuan)).into(holder.ivImg);

        // A new listener is set on every bind, replacing the one left on a recycled view, and it
        // reports the position this row was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 对外提供刷新和加载时提交数据的方法
     *
     * @param datas 刷新或加载得到的数据
     */
    public void setDatas(List<BillBean.WalletBillRunningLogListBean> datas) {
        // A null argument keeps the current list, but the full refresh still runs.
        if (datas != null) {
            this.dataList = datas;
        }
        notifyDataSetChanged();
    }


    /**
     * Looks up the row's views once, when the holder is created, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvCustomer;
        private ImageView ivImg;
        private TextView tvAmount;
        private TextView tvNumber;
        private TextView tvTime;
        private TextView tvHint;

        public ViewHolder(View view) {
            super(view);

            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvCustomer = (TextView) view.findViewById(R.id.tv_customer);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvHint = (TextView) view.findViewById(R.id.tv_hint);
        }
    }
}
