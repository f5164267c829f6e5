package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseCommAdapter;
import com.peldaren.jujiaxiaoer.app.BaseViewHolder;
import com.peldaren.jujiaxiaoer.model.OrderTitleModel;

import java.util.List;

/**
 * The order list titles in the title popup's grid; the chosen one is highlighted. Taps go to the
 * grid's item click listener.
 */
public class OrderTitleAdapter extends BaseCommAdapter<OrderTitleModel> {

    public OrderTitleAdapter(Context context, List<OrderTitleModel> data) {
        super(data);
    }

    @Override
    protected void setUI(BaseViewHolder holder, int position, Context mContext) {
        OrderTitleModel info = getItem(position);
        TextView itemView = (TextView) holder.getItemView(R.id.tv_text);
        // No click listener is set here: one on the TextView would take the tap before the grid's
        // item click listener.
        itemView.setText(info.getContent());
        // Both branches restyle the row, so a recycled row never keeps another title's highlight.
        if (info.isChoosed()) {
            itemView.setBackgroundResource(R.drawable.new_select_filter_bg);
            itemView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            itemView.setBackgroundResource(R.drawable.new_filter_bg);
            itemView.setTextColor(ContextCompat.getColor(mContext, R.color.black_color));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_filter_item;
    }
}
