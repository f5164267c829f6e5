package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseCommAdapter;
import com.peldaren.jujiaxiaoer.app.BaseViewHolder;
import com.peldaren.jujiaxiaoer.event.OrderDictionaryInfoBean;

import java.util.List;

/**
 * One category of an order's dictionary entries as a grid of names; the selected entry is
 * highlighted. Taps go to the grid's item click listener, which changes the selection.
 */
public class OrderDictionaryInfoAdapter extends BaseCommAdapter<OrderDictionaryInfoBean.CurrencyBean> {

    /**
     * The context argument is not kept; setUI gets the parent's context on each bind.
     */
    public OrderDictionaryInfoAdapter(List<OrderDictionaryInfoBean.CurrencyBean> data, Context context) {
        super(data);
    }

    @Override
    protected void setUI(BaseViewHolder holder, int position, Context mContext) {
        OrderDictionaryInfoBean.CurrencyBean info = getItem(position);
        TextView itemView = (TextView) holder.getItemView(R.id.tv_text);
        itemView.setText(info.getName());
        // Both branches set background and text colour, because a recycled row still shows the
        // previous entry's look.
        if (info.isSelect()) {
            itemView.setBackgroundResource(R.drawable.new_select_filter_bg);
            itemView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            itemView.setBackgroundResource(R.drawable.new_filter_bg);
            itemView.setTextColor(ContextCompat.getColor(mContext, R.color.black_color));
        }
    }

    @Override
    protected int getLayoutId() {
        // Shared with the other filter grids; the layout must hold a TextView with id tv_text.
        return R.layout.popupwindow_filter_item;
    }
}
