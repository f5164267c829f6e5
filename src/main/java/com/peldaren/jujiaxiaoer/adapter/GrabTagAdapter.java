package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

import java.util.List;

/**
 * The tags of a grab order (its marks), one chip each.
 */
public class GrabTagAdapter extends RecyclerView.Adapter<GrabTagAdapter.ViewHolder> {

    private final Context context;
    private final List<String> marks;

    public GrabTagAdapter(Context context, List<String> marks) {
        this.context = context;
        this.marks = marks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is shared with the pending-order screen and must contain tv_text, or tvText
        // is null when bound.
        View view = LayoutInflater.from(context).inflate(R.layout.pending_order_screen_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvText.setText(marks.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return marks == null ? 0 : marks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvText;

        ViewHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
