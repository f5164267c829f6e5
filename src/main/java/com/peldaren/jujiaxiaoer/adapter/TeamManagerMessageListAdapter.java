/*
 * Lists team-management messages in a RecyclerView, showing each TeamManagerMessageBean's title in
 * an activity_item_team_manager row. Row clicks are forwarded with their position to an optional
 * OnRecycleViewClickListener, and setDatas replaces the list and redraws every row.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.TeamManagerMessageBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;

import java.util.List;

public class TeamManagerMessageListAdapter extends RecyclerView.Adapter<TeamManagerMessageListAdapter.ViewHolder> {

    private Context mContext;
    private List<TeamManagerMessageBean> dataList;
    private OnRecycleViewClickListener listener;

    public TeamManagerMessageListAdapter(Context context, List<TeamManagerMessageBean> list) {
        mContext = context;
        dataList = list;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_item_team_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // getItemCount bounds position by the list size, so this lookup stays in range.
        TeamManagerMessageBean bean = dataList.get(position);

        holder.tvContentMsg.setText(bean.getTitle());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    public void setDatas(List<TeamManagerMessageBean> list) {
        // Passing null keeps the old list; the refresh still runs.
        if (list != null) {
            this.dataList = list;
        }
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContentMsg;

        public ViewHolder(View view) {
            super(view);
            tvContentMsg = view.findViewById(R.id.tv_content_msg);
        }
    }
}
