/*
 * Feeds single-text rows to a list widget from one of two sources, chosen once in the constructor.
 * When the given list is non-null the rows are its service project names; when it is null the rows
 * are the strings "1" to "99". Every method repeats the same null check on dataList to choose the
 * source.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.RepairListModel;

import java.util.ArrayList;
import java.util.List;

public class FixOfferAdapter extends BaseAdapter {
    private List<RepairListModel> dataList;
    private Context context;
    /**
     * Filled only when dataList is null; the loop runs i from 1 while i < 100, giving 99 entries,
     * "1" through "99".
     */
    private List<String> num;

    public FixOfferAdapter(List<RepairListModel> dataList,Context context) {
        this.dataList = dataList;
        this.context = context;

        if(dataList==null) {
            num = new ArrayList<>();
            for(int i = 1;i<100;i++) {
                num.add(i+"");
            }
        }
    }

    @Override
    public int getCount() {
        // dataList is never reassigned, so the source chosen here always matches the one used by
        // getItem and getView.
        return dataList==null?num.size():dataList.size();
    }

    @Override
    public String getItem(int i) {
        return dataList==null?num.get(i):dataList.get(i).getServiceProjectName();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is passed in and inflates the text layout only when
        // none is.
        if(convertView==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.text_view,parent,false);
        }
        TextView tvText = (TextView) convertView.findViewById(R.id.tv_text);

        if(dataList==null) {
            tvText.setText(num.get(position));

        }else {
            tvText.setText(dataList.get(position).getServiceProjectName());
        }

        return convertView;
    }
}
