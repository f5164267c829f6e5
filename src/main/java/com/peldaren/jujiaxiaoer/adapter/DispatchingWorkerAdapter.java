/*
 * Backs a list of WorkerModel entries, showing a letter header wherever a row's first character
 * differs from the previous row's, so it expects data sorted by that character. Each row shows the
 * worker's avatar, loaded through Glide as a circle crop, along with name, service and counts.
 * Choosing a worker through the tick icon or the choose label is reported to
 * MyFriendFace.chooseWorker. The tick also makes that row the only checked one. getSelectPosition
 * maps a letter to the first matching row.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.ContactsDetailsActivity;
import com.peldaren.jujiaxiaoer.face.MyFriendFace;
import com.peldaren.jujiaxiaoer.model.WorkerModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import java.util.List;

public class DispatchingWorkerAdapter extends BaseAdapter {
    private List<WorkerModel> data;
    private MyFriendFace face;
    private Context context;

    public DispatchingWorkerAdapter(List<WorkerModel> data, Context context, MyFriendFace face) {
        this.data = data;
        this.context = context;
        this.face = face;
    }

    /**
     * A null list is ignored and triggers no refresh.
     */
    public void setList(List<WorkerModel> imageModelList) {
        if (imageModelList != null) {
            this.data = imageModelList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Rows are read from data directly; getItem and getItemId return fixed values.
     */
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

            convertView = LayoutInflater.from(context).inflate(R.layout.item_dispatching_worker, null);

        }

        // The holder is cached in the view's tag, so a recycled convertView reuses its lookups.
        ViewHolder holder = getViewHolder(convertView);
        final WorkerModel user = data.get(position);

        // Only the first char of each first-character string is compared. For example, rows "A",
        // "A", "B" show headers on rows 0 and 2.
        if (position == 0) {
            holder.tv_firstCharacter.setVisibility(View.VISIBLE);
            holder.tv_firstCharacter.setText(user.getFirstCharacter());
            holder.tv_name.setText(user.getName() + "(" + user.getService() + ")");
        } else {
            // 首字母与上一项不同时才显示分组标题
            if (data.get(position - 1).getFirstCharacter().charAt(0) != user.getFirstCharacter().charAt(0)) {
                holder.tv_firstCharacter.setVisibility(View.VISIBLE);
                holder.tv_firstCharacter.setText(user.getFirstCharacter());
                holder.tv_name.setText(user.getName() + "(" + user.getService() + ")");
            } else {
                holder.tv_firstCharacter.setVisibility(View.GONE);
                holder.tv_name.setText(user.getName() + "(" + user.getService() + ")");
            }
        }

        // The avatar URL is the download endpoint with the avatar id as its fileId parameter.
        // Images are disk-cached with the default avatar shown while loading.
        Glide.with(context).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + user.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ease_default_avatar))
                .into(holder.ivHeader);

        if (data.get(position).isChecked()) {
            holder.iv_chooseView.setImageResource(R.mipmap.icon_delivery_check_choice_a);
        } else {
            holder.iv_chooseView.setImageResource(R.mipmap.icon_delivery_check_choice);
        }

        // Opens the contact details by user id when the worker has no phone, and by registered
        // phone otherwise.
        holder.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(user.getPhone())) {
                    context.startActivity(new Intent(context, ContactsDetailsActivity.class)
                            .putExtra("isUseId", true)
                            .putExtra("userId", user.getUserId()));
                } else {
                    context.startActivity(new Intent(context, ContactsDetailsActivity.class)
                            .putExtra("registerPhone", user.getPhone()));
                }
            }
        });

        // chooseWorker is reported before the check marks change.
        holder.iv_chooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face.chooseWorker(data.get(position));

                // Every row is cleared first, so the toggle below always leaves this row checked;
                // tapping a checked row never unchecks it.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }
                data.get(position).setChecked(!data.get(position).isChecked());
                notifyDataSetChanged();
            }
        });
        // The choose label reports the worker without touching check marks.
        holder.tv_chooseWorker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face.chooseWorker(data.get(position));
            }
        });

        // The subtitle text is followed by getPosition(); feedback rate gets a percent sign.
        holder.tvSubTltle.setText("当前待处理订单：" + user.getPosition());
        holder.tv_feedbackRate.setText(user.getFeedbackRate() + "%");
        holder.tv_orderNumComplete.setText(user.getOrderNumComplete() + "");

        return convertView;
    }

    private ViewHolder getViewHolder(View convertView) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    class ViewHolder {
        private TextView tv_firstCharacter;
        private TextView tv_name;
        private ImageView iv_chooseView;
        private ImageView ivHeader;
        private TextView tv_chooseWorker;
        private TextView tv_feedbackRate;
        private TextView tv_orderNumComplete;
        private TextView tvSubTltle;

        ViewHolder(View view) {

            tv_firstCharacter = view.findViewById(R.id.tv_firstCharacter);
            tv_name = view.findViewById(R.id.tv_name);
            iv_chooseView = view.findViewById(R.id.iv_chooseView);
            ivHeader = view.findViewById(R.id.iv_header);
            tv_chooseWorker = view.findViewById(R.id.tv_chooseWorker);
            tv_feedbackRate = view.findViewById(R.id.tv_feedbackRate);
            tv_orderNumComplete = view.findViewById(R.id.tv_orderNumComplete);
            tvSubTltle = view.findViewById(R.id.tv_sub_tltle);
        }
    }

    /**
     * 根据首字母获取位置
     */
    public int getSelectPosition(String s) {
        // Compares each row's whole first-character string to s, ignoring case, and returns the
        // first matching index or -1. String.valueOf turns a null s into "null".
        for (int i = 0; i < getCount(); i++) {
            String sortStr = String.valueOf(data.get(i).getFirstCharacter());

            if (sortStr.toUpperCase().equals(String.valueOf(s).toUpperCase())) {
                return i;
            }
        }
        return -1;
    }
}
