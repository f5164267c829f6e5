/*
 * Shows a list of ReceiptSubBean rows, each with its name and a leading tick drawable that
 * reflects the bean's chosen flag. If the adapter was built with isCanHandle true, tapping a row
 * clears the flag on every item, sets it on the tapped one and redraws the whole list, which makes
 * it a single-choice list. The selection lives in the shared beans themselves, so whoever owns the
 * list reads the choice straight from them.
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
import com.peldaren.jujiaxiaoer.bean.ReceiptBean;

import java.util.List;

public class ReceiptSubAdapter extends RecyclerView.Adapter<ReceiptSubAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Set only by the constructor; when false, row taps change nothing and the list is
     * display-only.
     */
    private boolean isCanHandle = false;
    /**
     * The constructor stores this reference, so setChoose in the click handler changes the
     * caller's beans directly.
     */
    private List<ReceiptBean.ReceiptSubBean> dataList;

    public ReceiptSubAdapter(Context mContext, List<ReceiptBean.ReceiptSubBean> dataList,boolean isCanHandle) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.isCanHandle = isCanHandle;
    }


    @Override
    public ReceiptSubAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_receipt, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReceiptSubAdapter.ViewHolder holder, final int position) {
        final ReceiptBean.ReceiptSubBean info = dataList.get(position);
        holder.tvText.setText(info.getRsName());
        // Both branches set the drawable because ViewHolders are recycled; without the else, a row
        // reused from a chosen item would keep the chosen icon.
        if (info.isChoose()) {
            holder.tvText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.mipmap.transform_gouxuans), null, null, null);
        }else {
            holder.tvText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.mipmap.transform_gouxuan), null, null, null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanHandle){
                    // Clearing every flag before setting one keeps at most one chosen item. For
                    // example, with A chosen and B and C not, tapping C makes A and B false and C
                    // true; tapping A again leaves A chosen.
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                       dataList.get(i).setChoose(false);
                    }
                    dataList.get(position).setChoose(true);
                    // A full refresh is needed because the previously chosen row can sit anywhere
                    // in the list and must redraw its icon too.
                    notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is not called against it.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        public ViewHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tv_text);

        }
    }

}
