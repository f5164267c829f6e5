/*
 * Shows banks to choose from. Each row shows the bank's text, plus a half background and a logo
 * that FormatUtils picks from the bank's value, and a divider line appears only under the last
 * row. A click goes to an optional listener with the bound position. setList swaps in a non-null
 * list and redraws, and ignores null.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ChooseBankBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

public class ChooseBankAdapter extends RecyclerView.Adapter<ChooseBankAdapter.ViewHolder> {
    private Context context;
    private List<ChooseBankBean> data;
    private OnRecycleViewClickListener listener;
    private int[] res = {R.drawable.bg_bank_gradient_blue
            , R.drawable.bg_bank_gradient_pink
            , R.drawable.bg_bank_gradient_red
            , R.drawable.bg_bank_gradient_green
            , R.drawable.bg_bank_gradient_dark_green};

    public ChooseBankAdapter(Context context, List<ChooseBankBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_bankcard_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ChooseBankBean cardBean = data.get(position);
        holder.title.setText(cardBean.getText());
        // Background and logo are both looked up from the same bank value, so a row's colour and
        // icon refer to the same bank.
        holder.layout.setBackgroundResource(FormatUtils.getBankHalfBg(cardBean.getValue()));
        holder.logo.setImageResource(FormatUtils.getBankIocn(cardBean.getValue()));

        // Only the final row, position size-1, shows the line, e.g. with 4 banks only position 3.
        // The other rows are set to GONE explicitly because holders are reused.
        if (position >= data.size() - 1) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, taps do nothing.
                if (listener != null)
                    listener.onItemClick(v,position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    public void setList(List<ChooseBankBean> data) {
        // A null argument leaves both the list and the display unchanged, with no redraw.
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's views once per holder so that binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layHas;
        ImageView logo;
        TextView  title;
        LinearLayout layout;
        View line;

        public ViewHolder(View view) {
            super(view);
            layHas = view.findViewById(R.id.lay_has);
            logo = view.findViewById(R.id.iv_logo);
            title = view.findViewById(R.id.tv_title);
            layout = view.findViewById(R.id.layout);
            line = view.findViewById(R.id.line);
        }
    }

}
