package com.peldaren.jujiaxiaoer.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of T: each row is the subclass's layout, filled in setUI through a
 * holder that keeps the row's views.
 */
public abstract class BaseCommAdapter<T> extends BaseAdapter {

    private List<T> mData;

    public BaseCommAdapter(List<T> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never reached with it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // A new row is inflated only when there is none to reuse; its holder rides on the view's
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
            holder = new BaseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        // Called for reused rows as well, so setUI must set every state it changes on either
        // branch.
        setUI(holder, position, parent.getContext());
        return convertView;
    }

    protected abstract void setUI(BaseViewHolder holder, int position, Context mContext);

    protected abstract int getLayoutId();
}
