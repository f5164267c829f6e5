/*
 * Backs a grid of picked images held as a list of Uris, capped at maxCount, where a trailing null
 * entry acts as an add slot. getView draws a null entry as a camera button that starts PicDialog
 * for result 2001. It draws a Uri entry as a thumbnail: tapping it starts MImgActivity for result
 * 2002, and its delete button calls removeItem. addItem and removeItem keep the list at or below
 * maxCount, and removeItem appends a null slot when none is left and there is room. imgMap caches
 * the File resolved for each Uri and is shared by thumbnail drawing and getItems.
 */
package com.alibaba.sdk.android.msf.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.activity.MImgActivity;
import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.msf.dialog.PicDialog;
import com.alibaba.sdk.android.msf.util.ImgUtils;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GridViewAdapter extends BaseAdapter {
    /**
     * Public and changed directly by addItem and removeItem; a null element is the add
     * placeholder, not an image.
     */
    public List<Uri> imgs = new LinkedList<Uri>();
    public int maxCount = 4;
    /**
     * Uri to File cache filled lazily by getImageFile; entries stay in it when items are deleted
     * from imgs.
     */
    private final Map<Uri, File> imgMap = new HashMap<Uri, File>();
    private Activity context;
    private Typeface typeface;
    /**
     * Passed to PicDialog as the "hidePic" extra when the camera slot is clicked.
     */
    private boolean filter = false;

    public GridViewAdapter(Activity activity) {
        this(activity, false);
    }

    /**
     * The Boolean is unboxed into the field, so passing null throws NullPointerException. The icon
     * font loaded here is applied to each camera icon.
     */
    public GridViewAdapter(Activity activity, Boolean filter) {
        this.context = activity;
        this.typeface = Typeface.createFromAsset(activity.getAssets(), "tae_sdk_plugins/msficonfont.ttf");
        this.filter = filter;
    }

    /**
     * A non-null uri replaces a trailing null placeholder, then a new placeholder is appended
     * while still under maxCount. With maxCount 4 and [a, b, null], adding c gives [a, b, c,
     * null], and adding d then gives [a, b, c, d] with no placeholder. A null uri only appends a
     * placeholder while the list is under maxCount. The non-null path reads the last element, so
     * the list needs at least one entry first.
     */
    public void addItem(Uri uri) {
        int size = getCount();
        if (uri != null) {
            if (imgs.get((size - 1)) == null) {
                imgs.remove(size - 1);
            }
            imgs.add(uri);
            if(imgs.size()<maxCount){
                imgs.add(null);
            }
        } else if (size < maxCount) {
            imgs.add(uri);
        }
    }

    /**
     * Indexes at or above getCount are ignored. Afterwards, if no null remains, a placeholder is
     * re-added through addItem(null): removing index 1 from [a, b, c, d] leaves [a, c, d, null].
     */
    public void removeItem(int p) {
        if(p<getCount()){
            imgs.remove(p);
        }
        boolean flag = true;
        for (int i = 0, size = getCount(); i < size; i++) {
            if (getItem(i) == null) {
                flag = false;
                break;
            }
        }
        if (flag) {
            addItem(null);
        }

    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public Uri getItem(int position) {
        return imgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int idx, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated once and reused; the camera button's listeners are bound only here
        // because they do not depend on the position.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(ResourceUtils.getRLayout("msf_activity_verifygriditem"), parent, false);
            holder = new ViewHolder();
            holder.back_image = (ImageView) convertView.findViewById(ResourceUtils.getRId("msf_gridImageView"));
            holder.btn_delete = (RelativeLayout) convertView.findViewById(ResourceUtils.getRId("btn_delete"));
            holder.btn_delete.setFocusable(true);
            holder.btn_delete.setClickable(true);
            holder.msf_imgebtn = (LinearLayout) convertView.findViewById(ResourceUtils.getRId("msf_imgebtn"));
            holder.msf_imgebtn.setFocusable(true);
            holder.msf_imgebtn.setClickable(true);

            holder.btn_view = (RelativeLayout) convertView.findViewById(ResourceUtils.getRId("btn_view"));
            holder.pic_view = (RelativeLayout) convertView.findViewById(ResourceUtils.getRId("pic_view"));
            holder.btn_camer = (LinearLayout) convertView.findViewById(ResourceUtils.getRId("btn_camer"));
            holder.btn_camer.setFocusable(true);
            holder.btn_camer.setClickable(true);
            // Gaining focus is turned into a click, so moving focus onto the button fires it as if
            // tapped.
            holder.btn_camer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        view.performClick();
                    }
                }
            });
            holder.btn_camer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent t = new Intent(context, PicDialog.class);
                    t.putExtra("hidePic", filter);
                    context.startActivityForResult(t, 2001);
                }
            });
            holder.camer_icon = (TextView)convertView.findViewById(ResourceUtils.getRId("camer_icon"));
            holder.camer_icon.setTypeface(typeface);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item and delete listeners are rebound on every call because a recycled view may now
        // show a different index and Uri.
        final Uri uri = getItem(idx);

        holder.msf_imgebtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view.performClick();
                }
            }
        });
        holder.msf_imgebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent t = new Intent(context, MImgActivity.class);
                Bundle b = new Bundle();
                b.putParcelable("uri", uri);
                t.putExtra("imgIndex", idx);
                t.putExtras(b);
                context.startActivityForResult(t, 2002);
            }
        });
        holder.btn_delete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view.performClick();
                }
            }
        });
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeItem shifts later entries, so notifyDataSetChanged redraws every cell and
                // rebinds listeners with the new indexes.
                removeItem(idx);
                notifyDataSetChanged();
            }
        });
        if (uri != null) {
            if (holder.btn_view != null) {
                holder.btn_view.setVisibility(View.GONE);
            }
            if (holder.pic_view != null) {
                holder.pic_view.setVisibility(View.VISIBLE);
            }
            try {
                // The thumbnail is requested at 60dp square, converted to pixels for this screen.
                int w = ImgUtils.dip2px(context, 60);
                Bitmap bp = BitmapUtil.getThumbnailBitmap(context, getImageFile(uri), w, w);
                holder.back_image.setImageBitmap(bp);
            } catch (Exception e) {
                e.printStackTrace();
                holder.back_image.setImageBitmap(null);
            }
        } else {
            if (holder.btn_view != null) {
                holder.btn_view.setVisibility(View.VISIBLE);
            }
            if (holder.pic_view != null) {
                holder.pic_view.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Resolves the media Uri to a File once and returns the cached File on later calls for the
     * same Uri.
     */
    private File getImageFile(Uri uri) {
        File file = imgMap.get(uri);
        if (file == null) {
            file = BitmapUtil.getFileFromMediaUri(context, uri);
            imgMap.put(uri, file);
        }
        return file;
    }

    /**
     * Returns the Files of the non-null entries in grid order, resolving through the same cache,
     * so the placeholder is skipped.
     */
    public List<File> getItems() {
        List<File> files = new ArrayList<File>();
        for (int i = 0, size = getCount(); i < size; i++) {
            Uri uri = getItem(i);
            if (uri != null) {
                files.add(getImageFile(uri));
            }
        }
        return files;
    }

    class ViewHolder {
        LinearLayout msf_imgebtn, btn_camer;
        RelativeLayout btn_delete, btn_view, pic_view;
        ImageView back_image;
        TextView camer_icon;
    }
}
