/*
 * Shows map input tips as rows of a location search list. Each row shows the tip name, with the
 * search key highlighted in the blueText colour by FormatUtils.matcherSearchTitle, and the tip
 * address beneath it. Count, item and row lookups all read this adapter's own data field, so
 * setData changes what is shown without touching the list handed to ArrayAdapter.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchAdapter extends ArrayAdapter<Tip> {
    private List<Tip> data = new ArrayList<Tip>();

    /**
     * Replaces the list by reference without calling notifyDataSetChanged, so the caller must
     * trigger a refresh for the change to appear.
     */
    public void setData(List<Tip> data) {
        this.data = data;
    }

    /**
     * Fixed at construction; every row highlights this same key.
     */
    private String mSearchKey = "";

    public LocationSearchAdapter(Context context, int resourceId, List<Tip> data , String searchKey) {
        super(context, resourceId, data);
        this.data = data;
        mSearchKey = searchKey;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Tip getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout listItemView;
        // Inflate the view xml only when there is no view to reuse.
        if (convertView == null) {
            // Each new row is a fresh LinearLayout with route_inputs inflated into it, which is
            // why a recycled convertView can be cast back to LinearLayout.
            listItemView = new LinearLayout(getContext());
            LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mInflater.inflate(R.layout.route_inputs, listItemView, true);
        } else {
            listItemView = (LinearLayout) convertView;
        }
        Tip tip = data.get(position);
        TextView tv = (TextView) listItemView.findViewById(R.id.online_user_list_item_textview);
        TextView v = (TextView) listItemView.findViewById(R.id.tv_sub_tltle);

        tv.setText(FormatUtils.matcherSearchTitle(ContextCompat.getColor(getContext(), R.color.blueText), tip.getName(), mSearchKey));

        v.setText(tip.getAddress());
        return listItemView;
    }
}
