/*
 * Shows course catalog entries as rows with a name, a title and a picture loaded from the download
 * endpoint, and forwards row taps to an optional listener.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.CourseBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import java.util.List;

/**
 * 描述：课程 适配器
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {
    //数据源
    private List<CourseBean> dataList;
    //Context
    private Context mContext;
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
    public CourseAdapter(Context mContext, List<CourseBean> dataList) {
        // The list is kept by reference; null is allowed and yields an empty list view.
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public CourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
        return new CourseAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CourseAdapter.ViewHolder holder, final int position) {
        // The name goes into the view called tvNumber and the title into tvTitle, matching the
        // layout ids.
        CourseBean itemData = dataList.get(position);
        holder.tvNumber.setText(itemData.getCatalogName());
        holder.tvTitle.setText(itemData.getCatalogTitle());
        // The picture URL is the download address plus a fileId query parameter taken from the
        // catalog picture field; the placeholder shows while Glide loads.
        Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + itemData.getCatalogPicture())
                .apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).into(holder.ivImg);
        // The tap reports the position captured when the row was bound, or nothing if no listener
        // is set.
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
        // Zero when no list was supplied.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null argument keeps the old data but still forces a full redraw.
     */
    public void setDatas(List<CourseBean> data) {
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
        private ImageView ivImg;
        private TextView tvNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
        }
    }

}
