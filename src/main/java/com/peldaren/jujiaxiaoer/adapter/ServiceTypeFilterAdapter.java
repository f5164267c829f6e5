package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseCommAdapter;
import com.peldaren.jujiaxiaoer.app.BaseViewHolder;
import com.peldaren.jujiaxiaoer.bean.OrderSearchServiceTypeBean;

import java.util.List;

/**
 * Filter grid of service types (or order sources): tapping one toggles its selected flag in the
 * caller's list.
 */
public class ServiceTypeFilterAdapter extends BaseCommAdapter<OrderSearchServiceTypeBean> {

    private List<OrderSearchServiceTypeBean> data;

    public ServiceTypeFilterAdapter(List<OrderSearchServiceTypeBean> data, Context context) {
        super(data);
        this.data = data;
    }

    @Override
    protected void setUI(BaseViewHolder holder, int position, Context mContext) {
        final OrderSearchServiceTypeBean info = getItem(position);
        TextView itemView = (TextView) holder.getItemView(R.id.tv_text);
        itemView.setText(info.getText());
        if (info.isSelect()) {
            itemView.setBackgroundResource(R.drawable.new_select_filter_bg);
            itemView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            itemView.setBackgroundResource(R.drawable.new_filter_bg);
            itemView.setTextColor(ContextCompat.getColor(mContext, R.color.black_color));
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setSelect(!info.isSelect());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears every selection.
     */
    public void reset() {
        for (OrderSearchServiceTypeBean item : data) {
            item.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_filter_item;
    }
}
