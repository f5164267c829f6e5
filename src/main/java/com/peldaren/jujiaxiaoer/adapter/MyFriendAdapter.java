/*
 * Lists workers so one can be chosen to take over an order, grouping them under letter headers and
 * marking a single checked worker. Both the check icon and the transfer text report the tapped
 * WorkerModel through the MyFriendFace callback. The icon also moves the checked mark to that row.
 * Row views are reused through a ViewHolder kept in the view's tag, and setList swaps the backing
 * list only when the new one is non-null. Header placement expects the list to be ordered by first
 * character.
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
import com.peldaren.jujiaxiaoer.face.MyFriendFace;
import com.peldaren.jujiaxiaoer.model.WorkerModel;

import java.util.List;

public class MyFriendAdapter extends BaseAdapter {

    private List<WorkerModel> data;
    private Context context;
    private MyFriendFace face;

    public MyFriendAdapter(List<WorkerModel> data, Context ct, MyFriendFace face) {
        this.data = data;
        this.context = ct;
        this.face = face;
    }

    public void setList(List<WorkerModel> list) {

        if (list != null) {
            this.data = list;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the new row is not attached here; getView returns it and
            // the list attaches it.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_frient_item, null);
        }
        ViewHolder holder = getViewHolder(convertView);

        WorkerModel m = data.get(position);
        // The first row always shows its letter header.
        if (position == 0) {
            holder.tv_firstCharacter.setVisibility(View.VISIBLE);
            holder.tv_firstCharacter.setText(m.getFirstCharacter());
            holder.tv_name.setText(m.getName() + "(已派" + m.getUnfinishedOrderNum() + "单)");
        } else {
            // A header shows only when this row's first character code is greater than the
            // previous row's. For first characters A, A, B, headers appear on rows 0 and 2, and
            // row 1 hides its header.
            if (data.get(position - 1).getFirstCharacter().charAt(0) < m.getFirstCharacter().charAt(0)) {
                holder.tv_firstCharacter.setVisibility(View.VISIBLE);
                holder.tv_firstCharacter.setText(m.getFirstCharacter());
                holder.tv_name.setText(m.getName() + "(已派" + m.getUnfinishedOrderNum() + "单)");
            } else {
                holder.tv_firstCharacter.setVisibility(View.GONE);
                holder.tv_name.setText(m.getName() + "(已派" + m.getUnfinishedOrderNum() + "单)");
            }
        }

        if (data.get(position).isChecked()) {
            //选中
            holder.iv_chooseView.setImageResource(R.mipmap.transform_gouxuans);
        } else {
            //未选中
            holder.iv_chooseView.setImageResource(R.mipmap.transform_gouxuan);
        }

        holder.iv_chooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The callback receives the worker before the checked flags are updated.
                face.chooseWorker(data.get(position));

                // Clearing every flag first keeps at most one worker checked.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }

                // After the clear the flag is false, so this line always leaves the tapped worker
                // checked; tapping a row that is already checked does not uncheck it.
                data.get(position).setChecked(!data.get(position).isChecked());

                notifyDataSetChanged();
            }
        });

        holder.tv_chooseWorker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                WorkerModel m = data.get(position);
                face.chooseWorker(m);
            }
        });


        holder.tvSubTltle.setText(m.getPosition());
        // The rate is multiplied by 100 so it displays as a percentage.
        holder.tv_feedbackRate.setText(m.getFeedbackRate() * 100 + "%");
        holder.tv_orderNumComplete.setText("" + m.getOrderNumComplete());

        return convertView;

    }

    class ViewHolder {
        private TextView tv_firstCharacter; //首位字母
        private TextView tv_name;   //人名
        private ImageView iv_chooseView;           //选择图标
        private TextView tvSubTltle;    //头衔
        private TextView tv_chooseWorker;           //转单
        private TextView tv_feedbackRate;           //好评率
        private TextView tv_orderNumComplete;           //完成订单

        ViewHolder(View view) {
            tv_firstCharacter = (TextView) view.findViewById(R.id.tv_firstCharacter);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_chooseView = (ImageView) view.findViewById(R.id.iv_chooseView);
            tv_chooseWorker = (TextView) view.findViewById(R.id.tv_chooseWorker);
            tv_feedbackRate = (TextView) view.findViewById(R.id.tv_feedbackRate);
            tv_orderNumComplete = (TextView) view.findViewById(R.id.tv_orderNumComplete);
            tvSubTltle = (TextView) view.findViewById(R.id.tv_sub_tltle);
        }
    }

    private ViewHolder getViewHolder(View convertView) {
        // Reuses the holder stored in the tag of a recycled view, and creates and stores a new one
        // only for a view seen for the first time.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    public int getSelectPosition(String str) {
        // Returns the index of the first worker whose first character equals str, ignoring case.
        // Returns -1 when nothing matches or the list is empty.
        for (int index = 0; index < getCount(); index++) {
            if (String.valueOf(data.get(index).getFirstCharacter()).toUpperCase().equals(String.valueOf(str).toUpperCase())) {
                return index;
            }
        }
        return -1;
    }
}
