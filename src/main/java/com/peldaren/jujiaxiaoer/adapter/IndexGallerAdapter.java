/*
 * Supplies the home-page gallery with one page per activity. Each page is inflated from a layout,
 * and Glide loads its image from a download URL built from the activity's picture file id. A
 * shared set of request options center-crops the image, rounds its corners and falls back to a
 * default drawable.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.ActivityBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.GlideRoundTransform;
import com.peldaren.jujiaxiaoer.view.gallery.GallerAdapter;

import java.util.List;

/**
 * 首页活动适配器
 */
public class IndexGallerAdapter extends GallerAdapter {
    private Context mContext;
    /**
     * Every page uses this one instance, so loading priority, placeholder, error fallback and
     * rounding are the same for all activities.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.bg_grab_default)
            .error(R.mipmap.bg_grab_default)
            .priority(Priority.HIGH)
            .transform(new GlideRoundTransform());

    private List<ActivityBean> datas;

    public IndexGallerAdapter(Context context, List<ActivityBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }


    @Override
    public int getGallerSize() {
        return datas.size();
    }

    @Override
    public View getItemView(int index) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_gallery_view, null);
        ImageView imageView = view.findViewById(R.id.iv_img);
        // index is treated as 1-based: index 1 loads datas.get(0), so callers must pass values
        // from 1 through getGallerSize().
        String photoUrl = HttpUrls.DOWN_PHOTO() + "?fileId=" + datas.get(index-1).getActivitiPicture();
        Glide.with(mContext).load(photoUrl).apply(options).into(imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        return view;
    }
}
