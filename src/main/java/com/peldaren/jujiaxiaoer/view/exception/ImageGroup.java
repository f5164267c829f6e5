/*
 * Builds a photo strip of square image tiles laid out in rows of four. It either shows existing
 * images or collects new ones through an add-photo tile. Tiles given at construction come from
 * remote file ids, which are loaded by URL and open in a gallery on tap, or from local paths
 * decoded to bitmaps. Tapping the add tile reports to ImageGroupFace and opens PhotoDialog, whose
 * takePhoto or cellPhoto hands a tile index to PhotoUtil; refresh then sets the returned bitmap on
 * that tile, which saves it and appends the next add tile up to max. commit writes the saved
 * bitmaps to files and uploads them, and imgUploadFinish forwards the result to one of the two
 * callbacks.
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.PermissionsActivity;
import com.peldaren.jujiaxiaoer.dialog.PhotoDialog;
import com.peldaren.jujiaxiaoer.face.CommitExceptionFace;
import com.peldaren.jujiaxiaoer.face.ImageGroupFace;
import com.peldaren.jujiaxiaoer.face.ImgUplodFinishFace;
import com.peldaren.jujiaxiaoer.face.PhotoFace;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.LogUtils;
import com.peldaren.jujiaxiaoer.utils.PermissionsChecker;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.UploadBitmap;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.GalleryWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoaderFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGroup extends LinearLayout implements View.OnClickListener, PhotoFace, ImgUplodFinishFace {
    private Context context;
    private TextView tv_title, tv_description;
    private LinearLayout ll_images;
    /**
     * Number of tiles added so far. It doubles as the tag of the next tile, so the newest tile
     * carries tag imageCount - 1, and imageCount % 4 decides when a new row starts.
     */
    private int imageCount = 0;
    private CubeImageView item_img;
    private List<CubeImageView> listItem = new ArrayList<>();
    /**
     * The row currently being filled; refresh searches only this row for a tile by tag.
     */
    private LinearLayout groupLayout = null;
    private List<String> imgIds = new ArrayList<>();
    private PhotoUtil photoUtil;
    /**
     * Upper limit on tiles from addImage; it stays zero when a constructor does not set it, and
     * then addImage adds nothing.
     */
    private int max;
    private ExceptionModel model;
    private ImageGroupFace face;
    private String orderId;
    /**
     * Bitmaps placed on tiles, in the order they were set; commit uploads them. Only the three
     * constructors that take a face create this list.
     */
    private List<Bitmap> bitmaps;
    private CommitExceptionFace exceptionFace;
    private String title;
    private boolean isPhone = false;

    /**
     * Display-only group with a title: max stays 0, so no add tile appears and the ids are shown
     * as remote images, or the strip stays empty when there are none.
     */
    public ImageGroup(Context context, List<String> imgIds, String title) {
        super(context);
        this.context = context;
        this.imgIds = imgIds;
        this.title = title;
        initView();
    }

    /**
     * Shows local image files when isPhone is true; each decoded bitmap is kept in bitmaps, so
     * commit can upload them and applies the two-photo minimum.
     */
    public ImageGroup(Context context, List<String> imgIds, ImageGroupFace face, boolean isPhone) {
        super(context);
        this.context = context;
        this.imgIds = imgIds;
        this.isPhone = isPhone;
        this.face = face;
        bitmaps = new ArrayList<>();
        initView();
    }

    public ImageGroup(Context context, ExceptionModel model, ImageGroupFace face, PhotoUtil photoUtil, String orderId, CommitExceptionFace exceptionFace) {
        super(context);
        this.context = context;
        this.model = model;
        this.face = face;
        this.photoUtil = photoUtil;
        this.orderId = orderId;
        this.exceptionFace = exceptionFace;
        // A model max of 0 means unset and falls back to four tiles, e.g. getMax() 0 gives max 4
        // while getMax() 6 gives 6.
        max = model.getMax() == 0 ? 4 : model.getMax();
        bitmaps = new ArrayList<>();
        initView();
    }

    /**
     * Starts with only an add tile, since no image ids are passed and max is given directly.
     */
    public ImageGroup(Context context, ImageGroupFace face, PhotoUtil photoUtil, String orderId, int max) {
        super(context);
        this.context = context;
        this.face = face;
        this.photoUtil = photoUtil;
        this.orderId = orderId;
        this.max = max;
        bitmaps = new ArrayList<>();
        initView();
    }

    public ImageGroup(Context context, List<String> imgIds) {
        super(context);
        this.context = context;
        this.imgIds = imgIds;
        initView();
    }

    private PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Storage and camera permissions checked before taking or picking a photo on API 23 and later.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    private static final int REQUEST_PERMISSION = 4; // 请求码


    private void initView() {
        mPermissionsChecker = new PermissionsChecker(context);
        LayoutInflater.from(context).inflate(R.layout.image_group, this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_images = (LinearLayout) findViewById(R.id.ll_images);
        tv_description = (TextView) findViewById(R.id.tv_description);
        if (model != null) {
            tv_title.setText(model.getSubject());
            if (TextUtils.isEmpty(model.getDescription())) {
                tv_description.setVisibility(GONE);
            } else {
                tv_description.setText(model.getDescription());
            }
        } else if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            tv_description.setVisibility(GONE);
        } else {
            tv_title.setVisibility(GONE);
            tv_description.setVisibility(GONE);
        }
        // With no ids the strip starts with one add tile if max allows it; otherwise the given
        // images are shown.
        if (imgIds == null || imgIds.size() == 0) {
            addImage();
        } else {
            addImages(imgIds);
        }
    }

    /**
     * imageCount starts at 0 here and rises by one per pass, so it matches the loop index i and
     * serves as both tag and row counter.
     */
    private void addImages(final List<String> imgIds) {
        LogUtils.d("TEST", " imgIds = " + imgIds.toString());
        for (int i = 0; i < imgIds.size(); i++) {
            if (imageCount < imgIds.size()) {
                final MyCubeImageView item_img = new MyCubeImageView(context);
                // In phone mode each id is a local file path that is decoded to a bitmap.
                if (isPhone) {
                    Bitmap bm = BitmapFactory.decodeFile(imgIds.get(i));
                    // setImageBitmap is overridden in MyCubeImageView to also call addImage() and
                    // saveBitmap(), which keeps the bitmap; addImage() adds no tile here, as max is 0.
                    item_img.setImageBitmap(bm);
                } else {
                    // Otherwise the id is a file id appended to the download URL; the same URL is
                    // kept on the tile for the gallery view.
                    item_img.loadImage(ImageLoaderFactory.create(context), HttpUrls.DOWN_PHOTO() +
                            "?fileId=" + imgIds.get(imageCount));
                    item_img.setImgUrl(HttpUrls.DOWN_PHOTO() +
                            "?fileId=" + imgIds.get(imageCount));
                    // Tapping opens the album gallery on this one image, read-only since it is not
                    // checkable.
                    item_img.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> paths = new ArrayList<>();
                            paths.add(item_img.getImgUrl());
                            GalleryWrapper widget = Album.gallery(context)
                                    .checkedList(paths)
                                    .checkable(false)
                                    .widget(Widget.newDarkBuilder(context)
                                            .title("查看大图")
                                            .statusBarColor(Color.WHITE)
                                            .build()
                                    );
                            widget.start();
                        }
                    });
                }
                // Tiles are 150 by 150 pixels, stretched to fill with FIT_XY.
                LayoutParams layoutParams = new LayoutParams(150, 150);
                layoutParams.setMargins(8, 20, 20, 0);
                item_img.setLayoutParams(layoutParams);
                item_img.setScaleType(ImageView.ScaleType.FIT_XY);
                // A new row starts every fourth tile: tiles 0, 4 and 8 each open a row, which is
                // attached to ll_images right after its first tile is added.
                if (imageCount % 4 == 0) {
                    groupLayout = new LinearLayout(getContext());
                    groupLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));
                }
                item_img.setTag(imageCount);
                listItem.add(item_img);
                groupLayout.addView(item_img);
                if (imageCount % 4 == 0) {
                    ll_images.addView(groupLayout);
                }
                imageCount++;
            }
        }
    }

    /**
     * Appends one add-photo tile while fewer than max tiles exist, and item_img then points to it.
     * With max 4, tiles get tags 0 to 3; once a photo lands on tag 3, imageCount is 4 and no
     * further add tile appears.
     */
    private void addImage() {
        if (imageCount < max) {
            item_img = new MyCubeImageView(context);
            item_img.setOnClickListener(this);
            item_img.setImageResource(R.mipmap.add_photo);
            // Size and margins are applied in a runnable posted to the tile's queue rather than at
            // once.
            item_img.post(new Runnable() {
                @Override
                public void run() {
                    LayoutParams layoutParams = new LayoutParams(150, 150);
                    layoutParams.setMargins(8, 0, 0, 0);
                    item_img.setLayoutParams(layoutParams);
                    item_img.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            });
            if (imageCount % 4 == 0) {
                groupLayout = new LinearLayout(getContext());
                groupLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
            }
            item_img.setTag(imageCount);
            groupLayout.addView(item_img);
            if (imageCount % 4 == 0) {
                ll_images.addView(groupLayout);
            }
            imageCount++;
        }
    }

    /**
     * The tag gives the tile index. The face is told first, then PhotoDialog lets the user take or
     * pick a photo, which calls back takePhoto or cellPhoto on this group.
     */
    @Override
    public void onClick(View v) {
        MyCubeImageView imageView = (MyCubeImageView) v;
        int index = (int) v.getTag();
        face.imagClick(imageView, index, this);
        imgClick();
    }

    /**
     * Tile view that remembers its image URL; its own onClick does nothing, because click
     * listeners are set on it from outside.
     */
    public class MyCubeImageView extends CubeImageView implements View.OnClickListener {

        private String imgUrl = "";

        public MyCubeImageView(Context context) {
            super(context);
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Every bitmap set on a tile, through refresh or addImages, is saved and triggers the next
         * add tile, so the order of bitmaps follows the order in which photos arrive.
         */
        @Override
        public void setImageBitmap(Bitmap bm) {
            super.setImageBitmap(bm);
            addImage();
            saveBitmap(bm);
        }
    }

    public void saveBitmap(Bitmap bm) {
        bitmaps.add(bm);
    }

    private void imgClick() {
        PhotoDialog photoDialog = new PhotoDialog(context, this);
        photoDialog.show();
    }

    /**
     * Puts result[index] on a tile of the last row. With isAdd the tile tag is index itself;
     * otherwise it is index - 1, so an index equal to imageCount maps to the newest tile, tag
     * imageCount - 1. Nothing happens while no row exists.
     */
    public void refresh(Bitmap[] result, int index, boolean isAdd) {
        if (groupLayout != null) {
            CubeImageView imageView;
            if (isAdd)
                imageView = (CubeImageView) groupLayout.findViewWithTag(index);
            else
                imageView = (CubeImageView) groupLayout.findViewWithTag(index - 1);
            // The overridden setImageBitmap appends the next add tile.
            imageView.setImageBitmap(result[index]);
        }
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult((Activity) context, REQUEST_PERMISSION, PERMISSIONS);
    }

    /**
     * On API 23 and later, a missing permission opens PermissionsActivity with request code 4
     * instead, and no photo is taken in this call; the context must be an Activity for that cast.
     * Otherwise PhotoUtil gets imageCount - 1, the tag of the newest tile.
     */
    @Override
    public void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                startPermissionsActivity();
            } else {
                photoUtil.takePhoto(imageCount - 1);
            }
        } else {
            photoUtil.takePhoto(imageCount - 1);
        }

    }

    /**
     * Same permission gate as takePhoto, but PhotoUtil receives imageCount, one past the newest
     * tile's tag.
     */
    @Override
    public void cellPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                startPermissionsActivity();
            } else {
                photoUtil.callPhoto(imageCount);
            }
        } else {
            photoUtil.callPhoto(imageCount);
        }

    }

    /**
     * Returns true only once an upload has started, and the outcome arrives later through
     * imgUploadFinish. Empty bitmaps, too few photos or no written files all return false after a
     * message.
     */
    public boolean commit() {
        boolean isCommit = false;
        UploadBitmap uploadBitmap = new UploadBitmap(context, model, this);
        if (bitmaps == null || bitmaps.size() == 0) {
            if (exceptionFace != null) {
                exceptionFace.nullPoint("请先添加照片");
            }
            if (isPhone)
                ToastUtils.toast(context, "请先添加签收照片");
        } else {
            // Minimum from the model: e.g. min 2 with one bitmap stops here with a message naming
            // 2.
            if (model != null && bitmaps.size() < model.getMin()) {
                exceptionFace.nullPoint("请至少添加" + model.getMin() + "张照片");
                return isCommit;
            }
            // Phone mode always needs at least two photos.
            if (isPhone && bitmaps.size() < 2){
                ToastUtils.toast(context, "请至少添加2张照片");
                return isCommit;
            }
            // Bitmaps are written to files first; an empty result is treated as an upload failure.
            List<File> files = uploadBitmap.saveFile(bitmaps);
            if (files == null || files.size() == 0) {
                if (exceptionFace != null) {
                    exceptionFace.nullPoint("图片上传失败，请重试！");
                }
            } else {
                uploadBitmap.uploadFile(files);
                isCommit = true;
            }
        }
        return isCommit;
    }

    /**
     * An empty isFinish is ignored. Without an exception callback the uploaded file ids go to the
     * group face; with one, that callback gets the finish flag and the model from the upload.
     */
    @Override
    public void imgUploadFinish(String isFinish, List<String> fileIds, ExceptionModel model) {
        if (!TextUtils.isEmpty(isFinish)) {
            if (exceptionFace == null) {
                face.upLoadFinish(fileIds);
            } else {
                exceptionFace.imageGroupFace(isFinish, model);
            }
        }
    }
}
