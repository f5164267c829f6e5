/*
 * Shows each option of a filter list as a text chip whose background and text color follow the
 * item's selected flag. Tapping a chip flips that item's flag and redraws the whole list, and
 * reset clears every flag at once. The adapter keeps the list passed in and writes selection
 * changes straight into its beans, so the caller can read the choices from those same objects.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseCommAdapter;
import com.peldaren.jujiaxiaoer.app.BaseViewHolder;
import com.peldaren.jujiaxiaoer.bean.PendingOrderScreenBean;

import java.util.List;

/**
 * 铺单筛选
 */

public class PendingOrderScreenFilterAdapter extends BaseCommAdapter<PendingOrderScreenBean.CurrencyBean> {
    private List<PendingOrderScreenBean.CurrencyBean> data;
    private Context context;

    public PendingOrderScreenFilterAdapter(List<PendingOrderScreenBean.CurrencyBean> data, Context context) {
        super(data);
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than an exception.
        return data != null ? data.size() : 0;
    }

    @Override
    protected void setUI(BaseViewHolder holder, final int position, Context mContext) {
        final PendingOrderScreenBean.CurrencyBean info = getItem(position);

        TextView itemView = ((TextView) holder.getItemView(R.id.tv_text));
        itemView.setText(info.getAppName());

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
                // Writes the opposite of the flag this row showed when it was bound, then rebinds
                // every row so the chip colors match the new state.
                data.get(position).setSelect(!info.isSelect());
                notifyDataSetChanged();
            }
        });
    }

    public void reset() {
        // Unlike getCount, this loop needs a non-null list.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_filter_item;
    }
}
