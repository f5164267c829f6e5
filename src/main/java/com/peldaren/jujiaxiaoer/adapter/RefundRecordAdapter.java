/*
 * Backs a ListView that draws refund records as a vertical timeline. The first record gets the
 * new-node icon and a visible mask, the others get the old-node icon, and only the last record
 * shows its bottom view. Each row shows the record's memo and its time split into a date line
 * (MM-dd) and a clock line (HH:mm). A ViewHolder cached in each row view's tag avoids repeated
 * view lookups when rows are recycled.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.RefundRecordBean;
import com.peldaren.jujiaxiaoer.utils.DateUtils;

import java.util.List;

public class RefundRecordAdapter extends BaseAdapter {
    private Context context;
    private List<RefundRecordBean> dataList;

    public RefundRecordAdapter(Context context, List<RefundRecordBean> dataList) {

        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public RefundRecordBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the ListView offers no recycled view; otherwise the
        // recycled one is rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_refund_layout, parent, false);
        }

        ViewHolder viewHolder = getViewHolder(convertView);

        // For three records, row 0 gets icon_new_node and rows 1 and 2 get icon_old_node. Both
        // branches set the image because rows are recycled.
        if (position == 0) {
            viewHolder.ivRing.setImageResource(R.mipmap.icon_new_node);
        } else {
            viewHolder.ivRing.setImageResource(R.mipmap.icon_old_node);
        }
        RefundRecordBean info = dataList.get(position);

        viewHolder.tvName.setText(info.getMemo());

        // When opTime is 0 the record's foundtime is shown instead, so records that were never
        // operated on still show a time; the same choice is repeated for the HH:mm line below.
        viewHolder.tvTime.setText(DateUtils.getInstance().format(Long.valueOf(info.getOpTime() == 0l ? info.getFoundtime() : info.getOpTime()), "MM-dd"));

        viewHolder.tvTime1.setText(DateUtils.getInstance().format(Long.valueOf(info.getOpTime() == 0l ? info.getFoundtime() : info.getOpTime()), "HH:mm"));

        // INVISIBLE rather than GONE keeps the view's space, so every row lays out the same way
        // whether or not the mask shows.
        if (position == 0) {
            viewHolder.mask.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mask.setVisibility(View.INVISIBLE);
        }

        // Only the last position shows the bottom view: with three records, only row 2 matches 2 +
        // 1 == 3.
        if (position + 1 == dataList.size()) {
            viewHolder.bottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottom.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * The holder is created once per row view and stored as its tag; later calls with the same
     * view reuse it.
     */
    private ViewHolder getViewHolder(View convertView) {

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        return viewHolder;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvTime1;
        TextView tvContent;
        View mask;
        View bottom;

        ImageView ivRing;

        public ViewHolder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            tvTime1 = (TextView) convertView.findViewById(R.id.tv_time1);
            tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            ivRing = (ImageView) convertView.findViewById(R.id.iv_ring);
            mask = convertView.findViewById(R.id.mask);
            bottom = convertView.findViewById(R.id.bottom);
        }
    }


    /**
     * 设置数据
     */
    public void setDatas(List<RefundRecordBean> dataList) {
        // A null argument keeps the current list, but the ListView is still told to redraw.
        if (dataList != null) {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

}
