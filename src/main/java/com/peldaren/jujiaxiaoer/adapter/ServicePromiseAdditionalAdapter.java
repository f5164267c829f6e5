package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ServicePromiseBean;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * The additional service promises: one row per group, its title over its options, of which one
 * can be chosen (choosing one clears the others of the group). Until setIsCanHandle(true) the
 * options only show the state. The row is built in code.
 */
public class ServicePromiseAdditionalAdapter extends RecyclerView.Adapter<ServicePromiseAdditionalAdapter.ViewHolder> {

    private final Context context;
    private final List<ServicePromiseBean> datas;
    private boolean isCanHandle;

    public ServicePromiseAdditionalAdapter(Context context, List<ServicePromiseBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Rebinding applies the new enabled state to rows already on screen.
     */
    public void setIsCanHandle(boolean isCanHandle) {
        this.isCanHandle = isCanHandle;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int pad = FormatUtils.dip2px(context, 6);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        // The row is the item's root, so it needs RecyclerView params; full width, height of its
        // content.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setTextColor(ContextCompat.getColor(context, R.color.black_color));
        row.addView(title);
        LinearLayout options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        row.addView(options);
        return new ViewHolder(row, title, options);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ServicePromiseBean group = datas.get(position);
        holder.tvTitle.setText(group.getDicCodetext());
        // A recycled holder still carries the previous group's buttons; without this they pile up.
        holder.options.removeAllViews();
        final List<ServicePromiseBean.ServicePromiseSubBean> items = group.getDictionaryViews();
        // A group with no options shows its title only.
        if (items == null) {
            return;
        }
        // The buttons are not in a RadioGroup, so the click handler alone keeps one choice per
        // group.
        for (final ServicePromiseBean.ServicePromiseSubBean item : items) {
            RadioButton option = new RadioButton(context);
            option.setText(item.getText());
            option.setChecked(item.isChoose());
            // A disabled button gets no clicks, so flags change only after setIsCanHandle(true).
            option.setEnabled(isCanHandle);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared by identity: exactly the tapped item ends chosen, even if it
                    // already was.
                    for (ServicePromiseBean.ServicePromiseSubBean other : items) {
                        other.setChoose(other == item);
                    }
                    // Rebinding rebuilds the buttons, so the others of the group show unchecked.
                    notifyDataSetChanged();
                }
            });
            holder.options.addView(option);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        LinearLayout options;

        ViewHolder(View itemView, TextView tvTitle, LinearLayout options) {
            super(itemView);
            this.tvTitle = tvTitle;
            this.options = options;
        }
    }
}
