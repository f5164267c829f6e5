/*
 * Drives a photo-selection grid of PictureSelectionBean tiles, with a trailing camera tile while
 * fewer than max pictures are held. It uses the same counting and click scheme as
 * NewPictureSelectionAdapter but its own layout and icon. getItemCount adds the camera tile, and
 * onBindViewHolder recognises it at position == datas.size(). Taps reach the single
 * ImageClickListener as onImageClick or onDeleteClick with the tile position.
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

public class NewPictureSelectionsAdapter extends RecyclerView.Adapter<NewPictureSelectionsAdapter.ViewHolder> {
	private ArrayList<PictureSelectionBean> datas = new ArrayList<>();
	private int max = 0;
	private ImageClickListener listener;
	/**
	 * Set from the parent in onCreateViewHolder, so it is available to Glide when rows are bound.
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
	 * Keeps the caller's list by reference and only reads it. After changing the list, the caller
	 * must notify the adapter for the grid to update.
	 */
	public NewPictureSelectionsAdapter(ArrayList<PictureSelectionBean> data, int max) {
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
	public NewPictureSelectionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
								  .inflate(R.layout.file_new_picture_selects, parent, false);
		ViewHolder vh = new ViewHolder(view);
		mContext = parent.getContext();
		return vh;
	}
	
	@Override
	public void onBindViewHolder(final NewPictureSelectionsAdapter.ViewHolder holder, final int position) {
		// Made visible again on every bind because a recycled holder may still be GONE from an
		// earlier full-list camera tile.
		holder.image.setVisibility(View.VISIBLE);
		if (position == datas.size()) {
			if (position == datas.size() && datas.size() == max) {
				holder.image.setVisibility(View.GONE);
			}
			// The camera tile hides both the loading overlay and the delete button, since it has
			// no picture behind it.
			holder.image.setImageResource(R.mipmap.icon_new_default_camera);
			holder.ivLoading.setVisibility(View.GONE);
			holder.showDelete.setVisibility(View.GONE);
		} else {
			holder.showDelete.setVisibility(View.VISIBLE);
			String imgUrl = datas.get(position).getImgPath();
			// Pictures are center-cropped and cached on disk in both original and transformed form
			// (DiskCacheStrategy.ALL), with goods_item_bg shown while loading.
			Glide.with(mContext).load(imgUrl).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.goods_item_bg)).into(holder.image);
			Glide.with(mContext).load(R.drawable.photo_load).into(holder.ivLoading);
			// Delete appears only once the bean is complete; before that, the loading overlay is
			// shown instead.
			if (datas.get(position).isComplete()){
				holder.ivLoading.setVisibility(View.GONE);
				holder.showDelete.setVisibility(View.VISIBLE);
			}else {
				holder.ivLoading.setVisibility(View.VISIBLE);
				holder.showDelete.setVisibility(View.GONE);
			}
		}
		// Camera tile taps arrive as onImageClick(datas.size()), so the listener tells capture
		// from preview by position. There is no null check here, so the listener must be set
		// before any tap.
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
	 * With max 6: 2 pictures give 3 tiles, 6 give 6 with no camera tile, and 8 give 6, leaving the
	 * extra pictures off the grid.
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
