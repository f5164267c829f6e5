/*
 * Shows a list of course categories; each row displays the category text and an icon picked by
 * matching that text. onBindViewHolder does the matching and wires the row click to the optional
 * listener with the row position, and setDatas swaps the list and rebinds.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.ExcellentCourseBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;

import java.util.List;

public class ExcellentCourseAdapter extends RecyclerView.Adapter<ExcellentCourseAdapter.ViewHolder> {

    /**
     * Categories in display order; getItemCount treats null as an empty list.
     */
    private List<ExcellentCourseBean> dataList;

    private Context mContext;
    private OnRecycleViewClickListener listener;

    public ExcellentCourseAdapter(Context context, List<ExcellentCourseBean> arrs) {
        this.dataList = arrs;
        this.mContext = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ExcellentCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_course, parent, false);
        return new ExcellentCourseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExcellentCourseAdapter.ViewHolder holder, final int position) {
        ExcellentCourseBean mBean = dataList.get(position);
        holder.tvTitle.setText(mBean.getType());
        // Matching uses exact string equality on the type, which must be non-null. Three values
        // get their own icons, while "平台规则" and any unmatched type share the normal icon, so a new
        // or misspelled category still gets an image.
        if(mBean.getType().equals("APP指南")){
            holder.ivImg.setImageResource(R.mipmap.jjxe_college_course_app);
        }else if(mBean.getType().equals("标准服务")){
            holder.ivImg.setImageResource(R.mipmap.jjxe_college_course_sop);
        }else if(mBean.getType().equals("技术贴")){
            holder.ivImg.setImageResource(R.mipmap.jjxe_college_course_technology);
        }else if(mBean.getType().equals("平台规则")){
            holder.ivImg.setImageResource(R.mipmap.jjxe_college_course_normal);
        }else{
            holder.ivImg.setImageResource(R.mipmap.jjxe_college_course_normal);
        }

        // The position is captured at bind time; the full rebind in setDatas keeps it current.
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
     * A null list is ignored, yet all rows are still refreshed.
     */
    public void setDatas(List<ExcellentCourseBean> arrs) {
        if (arrs != null) {
            this.dataList = arrs;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivImg;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

}
