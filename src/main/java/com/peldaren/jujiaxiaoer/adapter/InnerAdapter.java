/*
 * Binds a list of bank cards to list rows that show the bank name, the bank's logo and a
 * bank-specific background. BankUtils looks up both drawables by bank name. Rows are recycled
 * through a holder kept in the view tag, and remove deletes a card and refreshes the list.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.BankCard;
import com.peldaren.jujiaxiaoer.utils.BankUtils;

import java.util.List;

public class InnerAdapter extends BaseAdapter {
    private List<BankCard> dataList;

    public InnerAdapter(List<BankCard> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public BankCard getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // A new row is inflated only when there is nothing to recycle. Its holder is stored in the
        // tag so later calls for a reused row skip the findViewById lookups.
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inneradaper_item, parent,false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (MyViewHolder) convertView.getTag();
        String bankName = dataList.get(position).getBank();
        holder.tv_bankName.setText(bankName);
        holder.iv_bankLogo.setImageResource(BankUtils.getBankIcon(bankName));
        holder.ll_bg.setBackgroundResource(BankUtils.getCardBack(bankName));
        return convertView;
    }

    public void remove(int index) {
        // Out-of-range indexes, including -1, are ignored, so nothing is removed and no refresh is
        // triggered.
        if(index > -1 && index < dataList.size()) {
            dataList.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's child views once per inflated row; getView reads them back from the view
     * tag.
     */
    private class MyViewHolder {
        private LinearLayout ll_bg;
        private ImageView iv_bankLogo;
        private TextView tv_bankName;
        private TextView tv_bankNo;
        private TextView tv_bankProperty;

        public MyViewHolder(View view) {
            ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
            iv_bankLogo = (ImageView) view.findViewById(R.id.iv_bankLogo);
            tv_bankName = (TextView) view.findViewById(R.id.tv_bankName);
            tv_bankNo = (TextView) view.findViewById(R.id.tv_bankNo);
            tv_bankProperty = (TextView) view.findViewById(R.id.tv_bankProperty);
        }
    }
 }
