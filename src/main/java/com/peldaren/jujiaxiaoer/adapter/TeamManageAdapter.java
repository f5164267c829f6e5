/*
 * Shows the user's teams in a RecyclerView and, when isCanAdd is set, appends one extra row after
 * the data that shows only the add sign. Binding switches between the add view and the content
 * layout by comparing the position with the list size, and fills real rows with name, member count
 * and a circle-cropped logo. Clicks on any row, including the add row, go to the shared
 * OnRecycleViewClickListener with the row position, so the listener must treat a position equal to
 * the list size as the add action.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.TeamManageBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * 队部管理->我的队部适配器
 */
public class TeamManageAdapter extends RecyclerView.Adapter<TeamManageAdapter.ViewHolder> {

    private Context mContext;
    private List<TeamManageBean> dataList;
    private OnRecycleViewClickListener listener;
    private boolean isCanAdd = false;//页签下是否展示+号

    public TeamManageAdapter(Context context, List<TeamManageBean> list, boolean type) {
        dataList = list;
        mContext = context;
        isCanAdd = type;
    }

    /**
     * Changing the flag changes getItemCount, so the full refresh is needed to add or drop the
     * trailing add row.
     */
    public void setIsCanAdd(boolean type) {
        isCanAdd = type;
        this.notifyDataSetChanged();
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_manage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Only the trailing extra row can have a position equal to the list size; for example, 3
        // teams with isCanAdd true give 4 rows, and position 3 is the add row.
        if (dataList.size() == position) {
            //“+”号
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.layContent.setVisibility(View.GONE);
        } else {
            TeamManageBean bean = dataList.get(position);
            holder.tvAdd.setVisibility(View.GONE);
            holder.layContent.setVisibility(View.VISIBLE);
            holder.tvName.setText(FormatUtils.formatNullStringEmpty(bean.getName()));
            // Member count from getNowNum, shown after a label prefix.
            holder.tvExplain.setText("团队成员：" + bean.getNowNum() + "人");

            // The logo is fetched by appending its file id as a fileId query parameter to the
            // photo download address, with a circle crop and the default header as the placeholder
            // while it loads.
            Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + bean.getLogo()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.default_header)).into(holder.ivHeader);
        }

        // position is captured at bind time and passed unchanged to the listener.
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
        // A null list gives zero rows even when the add row is enabled, so onBindViewHolder never
        // reads a null list.
        if (isCanAdd) {
            return dataList != null ? dataList.size() + 1 : 0;
        }
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Null keeps the existing list, but the view is still refreshed.
     */
    public void setDatas(List<TeamManageBean> list) {
        if (list != null) {
            this.dataList = list;
        }
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAdd;
        private LinearLayout layContent;
        private ImageView ivHeader;
        private TextView tvName;
        private TextView tvExplain;

        public ViewHolder(View itemView) {
            super(itemView);

            tvAdd = itemView.findViewById(R.id.tv_add);
            layContent = itemView.findViewById(R.id.lay_content);
            ivHeader = itemView.findViewById(R.id.iv_header);
            tvName = itemView.findViewById(R.id.tv_name);
            tvExplain = itemView.findViewById(R.id.tv_explain);
        }
    }
}
