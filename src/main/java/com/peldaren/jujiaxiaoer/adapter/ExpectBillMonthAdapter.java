/*
 * Lists expected bill periods. Each row shows a start and end date, a positive amount, a fee type,
 * an icon and whether the period is credited. onBindViewHolder formats the dates with DateUtils
 * and loads the icon with Glide from the download endpoint by pictureId. Each row click hands its
 * position to the optional listener, and setDatas swaps the list and rebinds every row.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ExpectBillMonthBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

public class ExpectBillMonthAdapter extends RecyclerView.Adapter<ExpectBillMonthAdapter.ViewHolder> {

    /**
     * Periods in display order; null yields zero rows.
     */
    private List<ExpectBillMonthBean> dataList;

    private Context context;
    private OnRecycleViewClickListener listener;

    public ExpectBillMonthAdapter(Context context, List<ExpectBillMonthBean> arrs) {
        this.dataList = arrs;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ExpectBillMonthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expect_bill_month_layout, parent, false);
        return new ExpectBillMonthAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpectBillMonthAdapter.ViewHolder holder, final int position) {
        ExpectBillMonthBean mBean = dataList.get(position);
        // The start date goes in the customer view and the end date in the time view, both
        // formatted as year, month and day with the Chinese date pattern.
        holder.tvCustomer.setText(DateUtils.getInstance().format(mBean.getStartTime(),"yyyy年MM月dd日"));
        holder.tvTime.setText(DateUtils.getInstance().format(mBean.getEndTime(),"yyyy年MM月dd日"));
        // The sign is always plus, followed by two spaces, and the amount is rounded to two
        // decimals in the default locale: money 8 shows "+  8.00".
        holder.tvAmount.setText("+  " + String.format("%.2f",mBean.getMoney()));

        holder.tvTitle.setText(FormatUtils.formatNullStringEmpty(mBean.getFeeType()));
        // isRecorded sets both the label, "已入账" or "未入账", and the label's color below. The amount
        // keeps the color from the layout, while ExpectBillAdapter colors its amount as well.
        holder.tvHint.setText(mBean.isRecorded()?"已入账":"未入账");
        Glide.with(context)
                .load(HttpUrls.DOWN_PHOTO() + "?fileId=" + mBean.getPictureId())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_stream_yujiesuan))
                .into(holder.ivImg);

        if (mBean.isRecorded()){
            holder.tvHint.setTextColor(ContextCompat.getColor(context,R.color.green_tv));
        }else {
            holder.tvHint.setTextColor(ContextCompat.getColor(context,R.color.orange_bg));
        }

        // The position is the one from this bind; setDatas rebinds all rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null list is ignored, but the rebind still happens.
     */
    public void setDatas(List<ExpectBillMonthBean> arrs) {
        if (arrs != null) {
            this.dataList = arrs;
        }
        notifyDataSetChanged();
    }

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
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvCustomer = (TextView) itemView.findViewById(R.id.tv_customer);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvHint = (TextView) itemView.findViewById(R.id.tv_hint);
        }
    }

}
