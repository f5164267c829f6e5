/*
 * Lists exception models in a BaseAdapter, showing each model's name and, only when it has one,
 * its description. refresh replaces the list by reference and redraws. A null list is allowed and
 * shows no rows.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.LunchExceptionModel;

import java.util.List;

public class LunchExceptionItemAdapter extends BaseAdapter {
    private List<LunchExceptionModel> data;
    private Context context;

    public LunchExceptionItemAdapter(Context context, List<LunchExceptionModel> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public LunchExceptionModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no view to reuse; otherwise the recycled row is filled
            // again with this position's data.
            convertView = LayoutInflater.from(context).inflate(R.layout.lunch_excption_item, parent, false);
        }
        TextView tv_abnormalType = (TextView) convertView.findViewById(R.id.tv_abnormalType);
        TextView tv_description = (TextView) convertView.findViewById(R.id.tv_description);
        LunchExceptionModel model = data.get(position);
        tv_abnormalType.setText(model.getName());
        // A null or empty description hides its view. A non-empty one shows it again, because a
        // recycled row may still carry a GONE state from an earlier item.
        if (TextUtils.isEmpty(model.getDescription())) {
            tv_description.setVisibility(View.GONE);
        } else {
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setText(model.getDescription());
        }
        return convertView;
    }

    /**
     * Unlike the other adapters' setDatas, a null list is stored as given and leads to zero rows.
     */
    public void refresh(List<LunchExceptionModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
