package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.peldaren.jujiaxiaoer.event.ServicePromiseBean;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * The basic service promises as a list of check boxes; any number can be ticked. Ticking changes
 * the item's choose flag. Until setIsCanHandle(true) the boxes only show the state. The row is a
 * CheckBox built in code.
 */
public class ServicePromiseBasicAdapter extends RecyclerView.Adapter<ServicePromiseBasicAdapter.ViewHolder> {

    private final Context context;
    private final List<ServicePromiseBean.ServicePromiseSubBean> datas;
    private boolean isCanHandle;

    public ServicePromiseBasicAdapter(Context context, List<ServicePromiseBean.ServicePromiseSubBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setIsCanHandle(boolean isCanHandle) {
        this.isCanHandle = isCanHandle;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox box = new CheckBox(context);
        int pad = FormatUtils.dip2px(context, 6);
        box.setPadding(pad, pad, pad, pad);
        // The CheckBox is the item's root, so it needs RecyclerView params to span the width.
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(box);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ServicePromiseBean.ServicePromiseSubBean info = datas.get(position);
        holder.box.setOnClickListener(null);
        holder.box.setText(info.getText());
        holder.box.setChecked(info.isChoose());
        // A disabled box gets no clicks, so the choose flags stay as loaded until
        // setIsCanHandle(true).
        holder.box.setEnabled(isCanHandle);
        holder.box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles before calling the click listener, so isChecked is
                // already the new state. No notify is needed, as the box shows it already.
                info.setChoose(((CheckBox) v).isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox box;

        ViewHolder(CheckBox box) {
            super(box);
            this.box = box;
        }
    }
}
