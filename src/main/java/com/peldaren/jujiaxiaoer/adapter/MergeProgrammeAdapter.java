/*
 * Renders tappable text chips from ChooseDialogBean items, styling each one by its choose flag and
 * flipping that flag when it is tapped. The selection state lives in the beans of the caller's
 * list, so it survives rebinding. Several chips can be chosen at once, since a tap changes only
 * its own item.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ChooseDialogBean;

import java.util.ArrayList;
import java.util.List;

public class MergeProgrammeAdapter extends  RecyclerView.Adapter<MergeProgrammeAdapter.ViewHolder>{

    private List<ChooseDialogBean> datas = new ArrayList<>();
    private Context mContext;

    public MergeProgrammeAdapter(  List<ChooseDialogBean> list) {
        this.datas = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_merge_programme,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        // Kept for the colour lookups in onBindViewHolder. Binding happens only after at least one
        // holder has been created, so the field is set by then.
        mContext = viewGroup.getContext();
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ChooseDialogBean modelClass = datas.get(position);

        holder.tvText.setText(modelClass.getText());
        // Chosen items get the selected background with white text, and others get the plain
        // background with dark text. Both branches set both properties so a recycled row never
        // keeps the previous item's style.
        if(modelClass.isChoose()){
            holder.tvText.setBackgroundResource(R.drawable.new_select_filter_bg);
            holder.tvText.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else{
            holder.tvText.setBackgroundResource(R.drawable.new_filter_bg);
            holder.tvText.setTextColor(ContextCompat.getColor(mContext,R.color.text_333));
        }

        holder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips only the tapped item, then rebinds every row so its style follows the new
                // flag.
                datas.get(position).setChoose(!modelClass.isChoose());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() :0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvText;
        public ViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
        }
    }

}
