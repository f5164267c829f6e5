/*
 * Shows a single-choice list of IKEACauseModel reasons, each with its text and a check icon.
 * Tapping an icon clears every item's flag and then sets the tapped one, so after any tap exactly
 * one reason is chosen. The flags are changed on the caller's objects, so the chosen reason is
 * read from that list.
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
import com.peldaren.jujiaxiaoer.model.IKEACauseModel;

import java.util.List;

public class IKEACauseAdapter extends BaseAdapter {

    private List<IKEACauseModel> data;
    private Context context;

    public IKEACauseAdapter(List<IKEACauseModel> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public IKEACauseModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.ikea_cause_adapter, parent, false);
        }
        ImageView iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView tv_cause = (TextView) convertView.findViewById(R.id.tv_cause);

        IKEACauseModel model = data.get(position);
        tv_cause.setText(model.getText());
        // Both branches set the icon, so a recycled row never shows the previous item's check
        // state.
        if (model.isChoosed()) {
            iv_icon.setImageResource(R.mipmap.transform_gouxuans);
        } else {
            iv_icon.setImageResource(R.mipmap.transform_gouxuan);
        }

        // Only the icon responds to taps, not the text; the listener is replaced on each bind so
        // it always holds the current position.
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChooseItem(position);
            }
        });

        return convertView;
    }

    /**
     * With three reasons and the second chosen, tapping the third sets all three to false, then
     * sets the third to true, then redraws.
     */
    private void setChooseItem(int position) {
        for (int i = 0;i<data.size();i++){
            data.get(i).setChoosed(false);
        }
        data.get(position).setChoosed(true);
        notifyDataSetChanged();
    }
}
