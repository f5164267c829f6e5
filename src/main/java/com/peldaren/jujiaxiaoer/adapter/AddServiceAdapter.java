/*
 * Shows AddServiceModel entries as text buttons. Each row is styled from its isChoosed flag:
 * orange fill with white text when chosen, outline with black text otherwise. The adapter never
 * changes the flag itself.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.AddServiceModel;

import java.util.List;

public class AddServiceAdapter extends BaseAdapter {
    private List<AddServiceModel> data;
    private Context context;

    public AddServiceAdapter(Context context, List<AddServiceModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of throwing.
        return data != null ? data.size() : 0;
    }

    @Override
    public AddServiceModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must use the position or getItem to tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.addmoney_item, parent, false);
        }
        // The view is looked up on every call because no holder is cached in the recycled view's
        // tag.
        TextView tvCost = (TextView) convertView.findViewById(R.id.radioButton);
        tvCost.setText(data.get(position).getCostName());

        // Both branches set color and background, so a recycled row never keeps the previous
        // item's style.
        if(data.get(position).isChoosed()){
            tvCost.setBackgroundResource(R.drawable.solid_orange_butten);
            tvCost.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            tvCost.setTextColor(context.getResources().getColor(R.color.black_color));
            tvCost.setBackgroundResource(R.drawable.stroke_split_butten);
        }


        return convertView;
    }
}
