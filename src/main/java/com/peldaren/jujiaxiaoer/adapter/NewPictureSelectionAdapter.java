/*
 * Backs a picture-picker grid with one tile per selected PictureSelectionBean. While fewer than
 * max pictures are chosen, a trailing add tile follows them. getItemCount decides whether that
 * extra tile exists, and onBindViewHolder recognises it by position == datas.size(). Taps go to
 * the single ImageClickListener as onImageClick or onDeleteClick with the tile position. A tile
 * shows a loading overlay and no delete button until its bean reports isComplete().
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.view.SquareImageView;

import java.util.ArrayList;

public class NewPictureSelectionAdapter extends RecyclerView.Adapter<NewPictureSelectionAdapter.ViewHolder> {

    private ArrayList<PictureSelectionBean> datas = new ArrayList<>();
    /**
     * Upper limit of tiles shown; once the list reaches it, the add tile disappears.
     */
    private int max = 0;
    private ImageClickListener listener;
    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView runs before binding a
     * holder, so it is set by the time onBindViewHolder uses it for Glide.
     */
    private Context mContext;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SquareImageView image;
        ImageView showDelete;
        ImageView ivLoading;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (SquareImageView) itemView.findViewById(R.id.image);
            showDelete = (ImageView) itemView.findViewById(R.id.show_delete);
            ivLoading = (ImageView) itemView.findViewById(R.id.photo_load);
        }
    }

    /**
     * The list is stored by reference and this class only reads it, so changes made through the
     * caller's reference are seen on the next bind.
     */
    public NewPictureSelectionAdapter(ArrayList<PictureSelectionBean> data, int max) {
        this.datas = data;
        this.max = max;

    }

    public interface ImageClickListener {
        void onImageClick(int position); //具体点击时间

        void onDeleteClick(int position);
    }

    public void setImageClickListener(ImageClickListener userListener) {
        listener = userListener;
    }

    @Override
    public NewPictureSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_new_picture_select, parent, false);
        ViewHolder vh = new ViewHolder(view);
        mContext = parent.getContext();
        return vh;
    }

    @Override
    public void onBindViewHolder(final NewPictureSelectionAdapter.ViewHolder holder, final int position) {
        // The image is made visible first because a recycled holder may have been hidden as a
        // full-list add tile.
        holder.image.setVisibility(View.VISIBLE);
        // A position equal to the list size is the add tile. With max 9 and 3 pictures,
        // getItemCount is 4 and position 3 shows the add_photo icon without a delete button.
        if (position == datas.size()) {
            if (position == datas.size() && datas.size() == max) {
                holder.image.setVisibility(View.GONE);
            }
            holder.image.setImageResource(R.mipmap.add_photo);
            holder.showDelete.setVisibility(View.GONE);
        } else {
            holder.showDelete.setVisibility(View.VISIBLE);
            String imgUrl = datas.get(position).getImgPath();
            Glide.with(mContext).load(imgUrl).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.goods_item_bg)).into(holder.image);
            Glide.with(mContext).load(R.drawable.photo_load).into(holder.ivLoading);
            // Until the bean is complete, the loading overlay covers the tile and delete is
            // hidden, so a picture can be removed only once isComplete() is true.
            if (datas.get(position).isComplete()){
                holder.ivLoading.setVisibility(View.GONE);
                holder.showDelete.setVisibility(View.VISIBLE);
            }else {
                holder.ivLoading.setVisibility(View.VISIBLE);
                holder.showDelete.setVisibility(View.GONE);
            }
        }

        // The add tile also reports through onImageClick, so the listener compares position with
        // the list size to tell adding from viewing. setImageClickListener has to be called before
        // any tile is tapped.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(position);
            }
        });


        holder.showDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(position);
            }
        });

    }


    /**
     * Three cases with max 9: 4 pictures give 5 tiles (add tile included), 9 give 9, and 12 give
     * 9. Only the first max pictures are ever shown.
     */
    @Override
    public int getItemCount() {
        if (datas.size() < max) {
            return datas.size() + 1;
        } else if (datas.size() > max) {
            return max;
        } else {
            return datas.size();
        }
    }



}
