/*
 * Lets the banner library draw each slide with Glide, passing the path object straight to Glide's
 * load, so any model type Glide accepts will work.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader{
    @Override
    public void displayImage (Context context, Object path, ImageView imageView){
        Glide.with(context).load(path).into(imageView);

    }
}
