/*
 * Lays out a grid of picked image URLs followed by an optional trailing "add" cell, capped at
 * `max` cells. `getItemCount` decides whether the add cell exists, and `onBindViewHolder` treats
 * position == `datas.size()` as that cell. Taps on a cell and on its delete badge are forwarded
 * with the position to an `ImageClickListener`, and the caller changes the list and refreshes the
 * adapter. With `isShow` set, the grid is view-only: the add cell and all delete badges are
 * hidden.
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
import com.peldaren.jujiaxiaoer.view.SquareImageView;

import java.util.ArrayList;

public class PictureSelectionAdapter extends RecyclerView.Adapter<PictureSelectionAdapter.ViewHolder> {
    public interface ImageClickListener {
        void onImageClick(int position);

        void onDeleteClick(int position);
    }
    /**
     * Replaced by the constructor argument, so the adapter works on the caller's own list.
     */
    private ArrayList<String> datas = new ArrayList<>();
    private Context context;
    /**
     * Upper bound on the number of cells shown. It also decides whether an add cell is appended.
     */
    private  int max=0;
    private ImageClickListener listener;
    /**
     * View-only mode. The two-argument constructor leaves it false.
     */
    private boolean isShow;
    public PictureSelectionAdapter(ArrayList<String> datas,int max) {
        this.datas = datas;
        this.max=max;
    }
    /**
     * Receives the positions of image, add and delete taps. Set it before the grid can be tapped,
     * because the click handlers call it directly.
     */
    public void setImageClickListener(ImageClickListener listener) {
        this.listener = listener;
    }
    public PictureSelectionAdapter(ArrayList<String> datas,int max,boolean isShow) {
        this.datas = datas;
        this.max=max;
        this.isShow=isShow;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_picture_select, parent, false);
        ViewHolder viewHolder = new ViewHolder(rootView);
        // Captured here for Glide in `onBindViewHolder`. RecyclerView always creates a holder
        // before binding it, so the context is set by the time it is needed.
        context=parent.getContext();
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Visibility is reset first because a recycled holder may have been hidden while it served
        // as the add cell.
        holder.image.setVisibility(View.VISIBLE);
        if (position == datas.size()) {//添加的按钮
            if (position==datas.size()&&datas.size()==max){
                holder.image.setVisibility(View.GONE);
            }
            // In view-only mode the add cell exists in the count but is not shown.
            if (isShow){
                holder.image.setVisibility(View.GONE);
            }
            holder.image.setImageResource(R.mipmap.add_photo);
            holder.show_delete.setVisibility(View.GONE);
        } else {//显示图片
            holder.show_delete.setVisibility(View.VISIBLE);
            // Real image cells show the delete badge and load the URL with full disk caching,
            // center-cropped, with a placeholder while loading.
            String url = datas.get(position);
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)  //设置缓存
                            .placeholder(R.mipmap.goods_item_bg)
                    ).into(holder.image);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add cell also reports here with position == `datas.size()`, which lets the
                // listener tell an add tap from an image tap.
                listener.onImageClick(position);
            }
        });
        holder.show_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClick(position);
            }
        });
        // This runs after both branches, so view-only mode hides the delete badge on image cells
        // too.
        if (isShow){
            holder.show_delete.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        // With max 9: 3 images give 4 cells (3 images plus add); 9 images give 9 cells and no add
        // cell; 12 images give 9 cells and the last 3 URLs are not shown.
        if (datas.size()<max){
            return datas.size() + 1;
        }else if (datas.size()>max){
            return max;
        }else{
            return datas.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SquareImageView image;
        ImageView show_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (SquareImageView) itemView.findViewById(R.id.image);
            show_delete = (ImageView) itemView.findViewById(R.id.show_delete);

        }
    }
}
