/*
 * Shows selectable filter options as text chips, styling each chip from its bean's select flag. A
 * tap is reported by position to the click listener, while the adapter itself only clears
 * selections, through reset. setDataList replaces the options.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.PendingOrderScreenBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;

import java.util.List;

public class PendingOrderScreenAdapter extends RecyclerView.Adapter<PendingOrderScreenAdapter.ViewHolder> {

    private Context context;
    /**
     * Selection state is kept on these beans, not in the adapter, so whoever changes isSelect must
     * then ask for a redraw.
     */
    private List<PendingOrderScreenBean.CurrencyBean> dataList;

    private OnRecycleViewClickListener listener;

    public PendingOrderScreenAdapter(Context context, List<PendingOrderScreenBean.CurrencyBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PendingOrderScreenAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_order_screen_item, parent, false);
        return new PendingOrderScreenAdapter.ViewHolder(view);


    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final PendingOrderScreenBean.CurrencyBean bean = dataList.get(position);
        holder.tvText.setText(bean.getAppName());

        // A selected chip gets a solid orange background with white text, an unselected one an
        // outlined background with black text.
        if (bean.isSelect()) {
            holder.tvText.setBackgroundResource(R.drawable.solid_orange_butten);
            holder.tvText.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.tvText.setBackgroundResource(R.drawable.stroke_split_butten);
            holder.tvText.setTextColor(ContextCompat.getColor(context, R.color.black_color));
        }


        // Only the chip's text view is clickable, not the whole row, and nothing here flips the
        // flag, so the listener decides what a tap means.
        holder.tvText.setOnClickListener(new View.OnClickListener() {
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
     * Clears the flag on every option, then redraws all chips as unselected; dataList must be
     * non-null here, since getItemCount is the only null check.
     */
    public void reset() {
        for (int i = 0; i < dataList.size(); i++) {
            PendingOrderScreenBean.CurrencyBean bean = dataList.get(i);
            bean.setSelect(false);
        }
        notifyDataSetChanged();

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvText;

        public ViewHolder(View itemView) {
            super(itemView);

            tvText = (TextView) itemView.findViewById(R.id.tv_text);

        }

    }


    /**
     * Unlike the other adapters' setters, a null argument is ignored entirely, with no redraw.
     */
    public void setDataList(List<PendingOrderScreenBean.CurrencyBean> data) {
        if (data != null) {
            dataList = data;
            notifyDataSetChanged();
        }
    }

}
