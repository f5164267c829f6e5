/*
 * Image loader for the album picker library: picked images and plain path strings are drawn with
 * Glide, while videos go to the library's default loader.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.yanzhenjie.album.task.DefaultAlbumLoader;

import java.io.File;

/**
 * <p>Function: Glide For DiyAlbum </p>
 * *             自定义相册选择读取图片：实现AlbumLoader接口
 */

public class GlideAlbumLoader implements AlbumLoader {

    @Override
    public void loadAlbumFile(ImageView imageView, AlbumFile albumFile, int width, int height) {
        // Only image and video types draw anything; any other media type leaves the view as it
        // was, and width and height are used only for videos.
        switch (albumFile.getMediaType()) {
            case AlbumFile.TYPE_IMAGE:
                Glide.with(imageView.getContext()).load(albumFile.getPath()).into(imageView);
                break;
            case AlbumFile.TYPE_VIDEO:
                // 调用默认的加载器加载视频。
                AlbumLoader defaultLoader = DefaultAlbumLoader.getInstance();
                defaultLoader.loadAlbumFile(imageView, albumFile, width, height);
                break;
        }
    }

    @Override
    public void loadImage(ImageView imageView, String s, int width, int height) {
        // isNetworkUrl accepts http and https URLs; anything else is read as a local file path.
        if (URLUtil.isNetworkUrl(s)) {
            //网络图片
            Glide.with(imageView.getContext()).load(s).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(new File(s)).into(imageView);
        }
    }
}
