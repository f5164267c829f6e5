/*
 * Shows a grid of image paths or URLs as square thumbnails loaded with Glide, and hides each
 * item's delete icon so the grid can only be viewed. When isShowBigPicture is true, which is the
 * default for the one-argument constructor, tapping a thumbnail opens the Album library's gallery
 * on the whole list. The gallery starts at the tapped index and has checking turned off.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

/**
 *
 * 类描述：查看大图
 */

public class PictureShowAdapter extends RecyclerView.Adapter<PictureShowAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> datas = new ArrayList<String>();

    private boolean isShowBigPicture = true;

    public PictureShowAdapter(ArrayList<String> datas) {
        this.datas = datas;
    }

    public PictureShowAdapter(ArrayList<String> datas, boolean isShowBigPicture) {
        this.datas = datas;
        this.isShowBigPicture = isShowBigPicture;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_picture_select, parent,
                false);
        ViewHolder holder = new ViewHolder(itemView);
        // The context comes from the parent here because neither constructor takes one. Binding
        // depends on it, and RecyclerView always creates a holder before it binds one.
        context = parent.getContext();
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The item layout also has a delete icon, and holders are recycled, so both visibilities
        // are reset on every bind.
        holder.show_delete.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        final String path = datas.get(position);
        // DiskCacheStrategy.ALL keeps both the original and the center-cropped result on disk, so
        // scrolling back can reuse them without loading again.
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.goods_item_bg))//图片加载失败后，显示的图片
                .into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isShowBigPicture false the tap does nothing. The gallery gets the full list
                // plus the position, so swiping moves through all images.
                if (isShowBigPicture)
                    Album.gallery(context)
                            .checkedList(datas)
                            .currentPosition(position)
                            .checkable(false)
                            .widget(
                                    Widget.newDarkBuilder(context)
                                            .title("查看大图")
                                            .statusBarColor(Color.WHITE)
                                            .build()
                            )
                            .start();
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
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
