/*
 * Builds the pages of a goods gallery from a list of order goods, inflating one view per page. The
 * constructor makes sure the list holds at least one entry, so getGallerSize never reports zero.
 * getItemView treats its position as 1-based: it labels the page "position/size" and reads element
 * position-1. Each page shows the item's first picture, a count label and a "middle class-name"
 * title.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.GrabOrderDetailsBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.view.gallery.GallerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyGallerAdapter extends GallerAdapter {
	private Context mContext;
	/**
	 * After construction this list is never empty: a null or empty argument is replaced by a list
	 * holding one blank bean, so the gallery still shows a single default page.
	 */
	private List<GrabOrderDetailsBean.FhbOrderGoodsBean> fhbOrderGoods = new ArrayList<>();

	public MyGallerAdapter(Context context, List<GrabOrderDetailsBean.FhbOrderGoodsBean> fhbOrderGoods){
		this.mContext = context;
		if (fhbOrderGoods != null){
			if (fhbOrderGoods.size() > 0){
				// A non-empty list is kept by reference, not copied, so later changes made through
				// the caller's list show up here.
				this.fhbOrderGoods = fhbOrderGoods;
			}else {
				this.fhbOrderGoods.add(new GrabOrderDetailsBean.FhbOrderGoodsBean());
			}
		}else {
			this.fhbOrderGoods.add(new GrabOrderDetailsBean.FhbOrderGoodsBean());
		}
	}


	@Override
	public int getGallerSize() {
		return fhbOrderGoods.size();
	}


	@Override
	public View getItemView(int position) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_grab_gallery_view,null);
		ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
		TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);

		try {
			if (fhbOrderGoods != null && fhbOrderGoods.size() >= 1 ){
				//设置数量
				tvNum.setText(Html.fromHtml("<font color='#ffffff' >"+position+"/</font><small color='#EBEBEB'>"+fhbOrderGoods.size()+"</small>"));

				//设置图片
				if (TextUtils.isEmpty(fhbOrderGoods.get(position-1).getPicture())){
					Glide.with(mContext).load(R.mipmap.bg_grab_default).into(ivImg);
				}else {
					// getPicture holds comma-separated file ids and only the first one is shown.
					// For example, "a,b" loads DOWN_PHOTO() + "?fileId=a".
					String[] urls = fhbOrderGoods.get(position-1).getPicture().split(",");
					String imgUrl = urls != null && urls.length > 0 ? urls[0] : "";
					Glide.with(mContext).load(HttpUrls.DOWN_PHOTO()
							+ "?fileId=" + imgUrl).apply(new RequestOptions().placeholder(R.mipmap.bg_grab_default)).into(ivImg);
				}

				//设置标题
				if (TextUtils.isEmpty(fhbOrderGoods.get(position-1).getMiddleClass()) && TextUtils.isEmpty(fhbOrderGoods.get(position-1).getName())){
					tvTitle.setText("");
					tvTitle.setVisibility(View.GONE);
				}else {
					tvTitle.setText( FormatUtils.formatNullStringEmpty(fhbOrderGoods.get(position-1).getMiddleClass()) +"-" +FormatUtils.formatNullStringEmpty(fhbOrderGoods.get(position-1).getName()));
					tvTitle.setVisibility(View.VISIBLE);
				}
			}else {
				tvTitle.setText("");
				tvTitle.setVisibility(View.GONE);

			}

		}catch (Exception e){
			e.printStackTrace();
		}

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		return view;
	}



}
