/*
 * Shows course category titles as a single-selection list in which index names the selected row.
 * onBindViewHolder shows the tvSingle marker only on the row whose position equals index and hides
 * it on the rest. setIndex moves the selection and rebinds every row so the old marker disappears.
 * A click passes the position to the optional listener but does not change index; the selection
 * moves only when the caller calls setIndex.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.ExcellentCourseBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;

import java.util.List;

public class ExcellentTitleCourseAdapter extends RecyclerView.Adapter<ExcellentTitleCourseAdapter.ViewHolder> {

    private List<ExcellentCourseBean> dataList;

    private Context mContext;
    private OnRecycleViewClickListener listener;
    /**
     * Position of the selected row; a value outside 0 to getItemCount()-1, such as -1, marks no
     * row.
     */
    private int index = 0;

    public ExcellentTitleCourseAdapter(Context context, List<ExcellentCourseBean> arrs,int index) {
        this.dataList = arrs;
        this.mContext = context;
        this.index = index;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * A full rebind is needed because both the previously selected row and the newly selected row
     * must redraw their markers.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public ExcellentTitleCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_title_course, parent, false);
        return new ExcellentTitleCourseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExcellentTitleCourseAdapter.ViewHolder holder, final int position) {
        ExcellentCourseBean mBean = dataList.get(position);
        holder.tvTitle.setText(mBean.getType());
        if (position == index) {
            holder.tvSingle.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps each title at the same offset whether or not it is
            // selected.
            holder.tvSingle.setVisibility(View.INVISIBLE);
        }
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
     * A null list keeps the current one. index is not reset, so it may point past a shorter new
     * list and mark nothing.
     */
    public void setDatas(List<ExcellentCourseBean> arrs) {
        if (arrs != null) {
            this.dataList = arrs;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvSingle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSingle = (TextView) itemView.findViewById(R.id.tv_single);
        }
    }

}
