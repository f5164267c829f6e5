/*
 * Fills a list with title rows, each pairing a text from data with the drawable at the same index
 * of iconIds. A convert view passed in by the list is reused, but the text and icon views are
 * looked up again on each call.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

public class OrderInfoTitleAdapter  extends BaseAdapter {

    private Context context;
    private String[] data;
    private int[] iconIds;

    public OrderInfoTitleAdapter(Context context, String[] data, int[] iconIds) {
        this.context = context;
        this.data = data;
        this.iconIds = iconIds;

    }

    @Override
    public int getCount()
    {
        return data.length;
    }
    @Override
    public String getItem(int position)
    {
        return data[position];
    }
    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_info_title_item, parent, false);
        }
        TextView contentText = (TextView) convertView.findViewById(R.id.tv_contentText);
        ImageView icon = convertView.findViewById(R.id.iv_icon);

        String text = data[position];
        // Null or empty entries display as an empty string.
        String text2 = TextUtils.isEmpty(text) ? "" : text;
        contentText.setText(text2);

        // iconIds is indexed in parallel with data, so it must have at least data.length entries.
        int iconId= iconIds[position];

        icon.setImageResource(iconId);

        return convertView;
    }

}
