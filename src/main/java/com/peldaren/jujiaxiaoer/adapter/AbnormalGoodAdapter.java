/*
 * Fills a list widget from a list of AbnormalGoodsBean, one row per bean showing its goods name
 * and number, and reuses row views through a ViewHolder kept in each view's tag.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.AbnormalGoodsBean;

import java.util.List;

public class AbnormalGoodAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    /**
     * Kept by reference, not copied, so changes the caller makes to this list appear on the next
     * getCount and getView calls.
     */
    private List<AbnormalGoodsBean> mDatas;

    public AbnormalGoodAdapter(Context context, List<AbnormalGoodsBean> mDatas) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public AbnormalGoodsBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not stay with an item when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated and its two text views looked up once; later calls receive it as
        // convertView and take the holder from its tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.layout_abnormal_good_item, null);
            holder.goodsName = (TextView) convertView
                    .findViewById(R.id.tv_name);
            holder.goodsNum = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, recycled rows included, so a reused view never keeps
        // the previous bean's values.
        AbnormalGoodsBean bean = mDatas.get(position);
        holder.goodsName.setText(bean.getGoodName());
        holder.goodsNum.setText(bean.getGoodNum());
        return convertView;
    }

    class ViewHolder {
        TextView goodsName;
        TextView goodsNum;

    }

}
