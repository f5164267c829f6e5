/*
 * Presents team types as a single-choice list, showing each TeamTypeBean's name and description
 * with a checked or unchecked icon to the left of the title. Selection is stored in the beans
 * themselves. A tap clears every item's flag, sets the tapped one and redraws the list, so the
 * choice can be read back from the same bean objects in the list.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.TeamTypeBean;

import java.util.List;

public class TeamUpgradeAdapter extends RecyclerView.Adapter<TeamUpgradeAdapter.ViewHolder> {

    private Context mContext;
    private List<TeamTypeBean> dataList;

    public TeamUpgradeAdapter(Context context, List<TeamTypeBean> list) {
        dataList = list;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_upgrade, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final TeamTypeBean info = dataList.get(position);
        holder.tvTitle.setText(info.getName());
        holder.tvSubTitle.setText(info.getDescription());

        // Both branches set the icon, so a recycled holder never keeps the previous row's state.
        if (info.isSelect()) {
            //选中
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice_a), null, null, null);
        } else {
            //未选中
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice), null, null, null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags before setting one keeps at most one item selected; with
                // three types and the first selected, tapping the third leaves false, false, true.
                int size = dataList.size();
                for (int i = 0; i < size; i++) {
                    dataList.get(i).setSelect(false);
                }
                dataList.get(position).setSelect(true);
                // A full refresh is used because the previously selected row, wherever it is, also
                // needs its icon changed.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Null keeps the current list; a new list brings its own selection flags.
     */
    public void setDatas(List<TeamTypeBean> list) {
        if (list != null) {
            this.dataList = list;
        }
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvSubTitle;

        public ViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tv_title);
            tvSubTitle = view.findViewById(R.id.tv_sub_title);
        }
    }
}
