/*
 * Shows a list of service types as rows with a name, an icon fetched from the photo download
 * endpoint and a chosen/not-chosen indicator. Tapping either the indicator or the row toggles the
 * chosen flag on the entry. As a ServiceTypeDialogFace, the adapter can also be told by a dialog
 * to set or clear the flag at a given position. All state lives in the `PerfectInfoServiceType`
 * objects of the list passed to the constructor, and every change calls `notifyDataSetChanged` so
 * that all rows rebind from that list.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.ServiceTypeDialogFace;
import com.peldaren.jujiaxiaoer.model.PerfectInfoServiceType;
import com.peldaren.jujiaxiaoer.model.ServiceType;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import java.util.List;

public class PerfectInfoRecyclerAdaper extends  RecyclerView.Adapter<PerfectInfoRecyclerAdaper.MyViewHolder> implements ServiceTypeDialogFace {

    /**
     * The constructor stores the caller's list reference, so the chosen flags set here are visible
     * to whoever else holds the same list.
     */
    private List<PerfectInfoServiceType> dataList;
    private Context mContext;

    public PerfectInfoRecyclerAdaper(Context mContext,List<PerfectInfoServiceType> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.perfectinfo_viewholder, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final PerfectInfoServiceType info = dataList.get(position);
        holder.tv_contentText.setText(info.getName());
        // The icon URL is the download base plus a fileId query, so fileId 42 becomes
        // `DOWN_PHOTO() + "?fileId=42"`. The placeholder shows until the load finishes.
        Glide.with(mContext).
                load(HttpUrls.DOWN_PHOTO()+"?fileId="+info.getFileId()).
                apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).
                into(holder.civ_contentIcon);

        // Both branches set an image, so a recycled holder never keeps the indicator from a
        // previous row.
        if(info.isChoosed()){
            holder.iv_choose.setImageResource(R.mipmap.icon_server_type_choice);
        }else {
            holder.iv_choose.setImageResource(R.mipmap.icon_server_type_choice1);
        }
        holder.iv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag instead of setting it, so a second tap undoes the first. The full
                // rebind then redraws the indicator from the new value.
                dataList.get(position).setChoosed(!dataList.get(position).isChoosed());
                notifyDataSetChanged();
            }
        });

        // The whole row toggles exactly as the indicator does, so tapping anywhere on the row has
        // the same effect.
        holder.ll_addType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataList.get(position).setChoosed(!dataList.get(position).isChoosed());
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of being dereferenced.
        return dataList ==null?0: dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_choose;
        ImageView civ_contentIcon;
        TextView tv_contentText;
        LinearLayout ll_addType;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_choose = (ImageView) itemView.findViewById(R.id.iv_choose);
            civ_contentIcon = (ImageView) itemView.findViewById(R.id.civ_contentIcon);
            tv_contentText = (TextView) itemView.findViewById(R.id.tv_contentText);
            ll_addType = (LinearLayout) itemView.findViewById(R.id.ll_addType);
        }
    }

    @Override
    public void saveChoose(List<ServiceType> list, int position) {
        dataList.get(position).setChoosed(true);
        notifyDataSetChanged();
    }

    @Override
    public void cancelChoose(int position) {
        dataList.get(position).setChoosed(false);
        notifyDataSetChanged();
    }
}
