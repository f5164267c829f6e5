/*
 * Lists the child sections of a course as single-line title rows and passes each tap's position to
 * an optional listener, which must look the section up in its own copy of the list.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.CourseBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;

import java.util.List;

/**
 * 描述：课程 子标题适配器
 */
public class CourseSubAdapter extends RecyclerView.Adapter<CourseSubAdapter.ViewHolder> {
    //数据源
    private List<CourseBean.ChildListBean> dataList;
    //Context
    private Context context;
    //监听事件
    private OnRecycleViewClickListener listener;

    /**
     * 描述:设置监听
     */
    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * 描述:构造函数
     */
    public CourseSubAdapter(Context context, List<CourseBean.ChildListBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public CourseSubAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_sub, parent, false);
        return new CourseSubAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CourseSubAdapter.ViewHolder holder, final int position) {
        // Only the section name is shown; other child fields are not bound.
        CourseBean.ChildListBean itemData = dataList.get(position);
        holder.tvTitle.setText(itemData.getSectionName());
        // A new listener is set on every bind so the reported position matches the current
        // binding.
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
        // Returns zero for a null list, so an adapter built without data shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Null input is ignored apart from the redraw; otherwise the new list replaces the old one by
     * reference.
     */
    public void setDatas(List<CourseBean.ChildListBean> data) {
        if (data != null) {
            this.dataList = data;
        }
        notifyDataSetChanged();
    }

    /**
     * 描述:控件初始化
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

}
