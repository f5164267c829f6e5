package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.FollowUpRecordBean;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * The follow-up records of an exception order: who wrote each and when, over what was written.
 * The row is built in code: a header line over the content.
 */
public class FollowUpRecordAdapter extends BaseAdapter {

    private final Context context;
    private List<FollowUpRecordBean> datas;

    public FollowUpRecordAdapter(Context context, List<FollowUpRecordBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Shows a new list; null keeps the current one.
     */
    public void setDatas(List<FollowUpRecordBean> datas) {
        if (datas != null) {
            this.datas = datas;
        }
        // The refresh runs even for null, so the list redraws with the data it already had.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public FollowUpRecordBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The header is child 0 and the content child 1; the lines below read them by index, so
        // the order of addView matters.
        if (convertView == null) {
            int pad = FormatUtils.dip2px(context, 10);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            TextView header = new TextView(context);
            header.setTextColor(ContextCompat.getColor(context, R.color.text_666));
            row.addView(header);
            TextView content = new TextView(context);
            content.setTextColor(ContextCompat.getColor(context, R.color.black_color));
            row.addView(content);
            convertView = row;
        }
        // Any recycled row is the LinearLayout built above, so the cast holds.
        LinearLayout row = (LinearLayout) convertView;
        FollowUpRecordBean info = datas.get(position);
        ((TextView) row.getChildAt(0)).setText(FormatUtils.formatNullStringEmpty(info.getFounderName()) + "  "
                + DateUtils.getInstance().format(info.getFoundtime(), "yyyy-MM-dd HH:mm"));
        ((TextView) row.getChildAt(1)).setText(FormatUtils.formatNullStringEmpty(info.getFollowContent()));
        return convertView;
    }
}
