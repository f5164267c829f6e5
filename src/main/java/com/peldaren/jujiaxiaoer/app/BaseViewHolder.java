package com.peldaren.jujiaxiaoer.app;

import android.util.SparseArray;
import android.view.View;

/**
 * Keeps the views of one list row, looked up once by id.
 */
public class BaseViewHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public View getItemView(int id) {
        // Each id is looked up once per row and cached.
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            // A missing id stores null, which reads back as absent, so it is looked up again each
            // time.
            mViews.put(id, view);
        }
        return view;
    }
}
