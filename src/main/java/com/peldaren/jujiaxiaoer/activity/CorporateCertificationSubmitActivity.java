/*
 * Runs the enterprise certification screen, where the user fills two picture slots: slot 0 for the
 * business licence front and slot 1 for the business premises, each by camera or album. Each pick
 * creates a PictureSelectionBean, shows a local preview under a loading overlay, compresses the
 * file with Luban and uploads it. The upload reply stores the server file id in the bean and marks
 * it complete. isCanSubmit runs after each pick and each successful upload to enable or grey out
 * the next button. Submitting posts both file ids in one request. Tapping a filled slot opens a
 * full-size viewer, and its OK result clears that slot.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.CompanyBean;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.BitmapViewActivity;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能：企业认证提交
 */
public class CorporateCertificationSubmitActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.iv_card_load)
    ImageView ivCardLoad;
    @BindView(R.id.iv_card_n)
    ImageView ivCardN;
    @BindView(R.id.iv_card_n_load)
    ImageView ivCardNLoad;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_state)
    TextView tvState;

    private CompanyBean companyBean;
    /**
     * Per-slot picture state: null means the slot is empty, and a non-null bean is incomplete
     * until its upload reply sets the file id and the complete flag. A new pick replaces the bean
     * instead of changing it.
     */
    private PictureSelectionBean ivCardBean;
    private PictureSelectionBean ivCardNBean;
    /**
     * Created in initView and shown by the next button, so initView must have run before a submit.
     */
    private CustomProgressDialog progressDialog;

    private ArrayList<String> showList = new ArrayList<>();
    /**
     * Request code for the full-size viewer, matched again in onActivityResult.
     */
    private int VIEW_BIG_PICTURE = 50000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_corporate_certification_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The dialog is only built here; commit's callbacks dismiss it on both success and
        // failure.
        progressDialog = new CustomProgressDialog(mContext, "加载中...", R.anim.frame);
        tvTitle.setText("企业认证");
        tvRight.setText("联系客服");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both image views were disabled by lookPhoto before launching the viewer. They are
        // re-enabled here for any result code, so backing out of the viewer also unlocks them.
        if (requestCode == VIEW_BIG_PICTURE) {
            ivCard.setEnabled(true);
            ivCardN.setEnabled(true);
            // The viewer echoes back the slot it was given. An OK result resets that slot to its
            // placeholder, hides its loader and drops the bean. Any other result leaves the slot
            // as it was.
            if (resultCode == RESULT_OK) {
                int position = data.getIntExtra("position", 0);
                switch (position) {
                    case 0:
                        ivCard.setImageResource(R.mipmap.icon_corporate_certification_positive);
                        ivCardLoad.setVisibility(View.GONE);
                        ivCardBean = null;
                        break;
                    case 1:
                        ivCardN.setImageResource(R.mipmap.icon_corporate_certification_side);
                        ivCardNLoad.setVisibility(View.GONE);
                        ivCardNBean = null;
                        break;
                }
            }
        }
    }


    /**
     * @param position 0 营业执照正面照 1 经营场所照
     */
    public void openCamera(final int position) {
        // Album camera capture for one slot. It follows the same pick pipeline as openPhoto,
        // except that the result is a single path string.
        Album.camera(this)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        // A capture that returns no path leaves the slot and the button state
                        // untouched.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // Millisecond timestamp used as the picture's id. Two picks in the same
                        // millisecond would get the same id.
                        String id = "" + System.currentTimeMillis();
                        switch (position) {
                            case 0:
                                ivCardBean = new PictureSelectionBean();
                                ivCardBean.setImgPath(result);
                                ivCardBean.setId(id);
                                compress(ivCardBean, position);
                                break;
                            case 1:
                                ivCardNBean = new PictureSelectionBean();
                                ivCardNBean.setImgPath(result);
                                ivCardNBean.setId(id);
                                compress(ivCardNBean, position);
                                break;
                        }
                        // The bean and the compression job exist before the preview is drawn.
                        // isCanSubmit then sees an incomplete bean and greys out the button until
                        // the upload succeeds.
                        setImgViewShow(result, position);
                        isCanSubmit();
                    }
                })
                .start();
    }

    /**
     * @param position 0 营业执照正面照 1 经营场所照
     */
    public void openPhoto(final int position) {
        // Single-choice album picker without the in-grid camera entry. A chosen file goes through
        // the same bean, compress and preview steps as a camera shot.
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(false)
                .columnCount(4)
                .widget(
                        Widget.newDarkBuilder(mContext)
                                .toolBarColor(Color.DKGRAY)
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // singleChoice means the result list holds the one chosen file, so only
                        // index 0 is read.
                        String imgPath = result.get(0).getPath();
                        if (TextUtils.isEmpty(imgPath)) {
                            return;
                        }
                        String id = "" + System.currentTimeMillis();
                        switch (position) {
                            case 0:
                                ivCardBean = new PictureSelectionBean();
                                ivCardBean.setImgPath(imgPath);
                                ivCardBean.setId(id);
                                compress(ivCardBean, position);
                                break;
                            case 1:
                                ivCardNBean = new PictureSelectionBean();
                                ivCardNBean.setImgPath(imgPath);
                                ivCardNBean.setId(id);
                                compress(ivCardNBean, position);
                                break;
                        }
                        setImgViewShow(imgPath, position);
                        isCanSubmit();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        // The user canceled the operation.
                    }
                })
                .start();
    }

    public void lookPhoto(final int position) {
        PictureSelectionBean bean = null;
        switch (position) {
            case 0:
                bean = ivCardBean;
                break;
            case 1:
                bean = ivCardNBean;
                break;
        }
        // A filled slot opens the viewer. An empty slot falls through to an album picker instead.
        if (bean != null) {
            try {
                // Both slots are locked so that a second tap cannot start another viewer before
                // this one returns.
                ivCard.setEnabled(false);
                ivCardN.setEnabled(false);
                startActivityForResult(new Intent(mContext, BitmapViewActivity.class).putExtra("bitmap", bean.getImgPath()).putExtra("position", position), VIEW_BIG_PICTURE);
            } catch (Exception e) {
                // If the viewer cannot be launched, no result will arrive to unlock the slots, so
                // they are unlocked here.
                ivCard.setEnabled(true);
                ivCardN.setEnabled(true);
            }
        } else {
            // Same picker as openPhoto, but without camera(false), so the picker's own camera
            // setting applies.
            Album.image(this) // Image selection.
                    .singleChoice()
                    .columnCount(4)
                    .widget(
                            Widget.newDarkBuilder(mContext)
                                    .toolBarColor(Color.DKGRAY)
                                    .build()
                    )
                    .onResult(new Action<ArrayList<AlbumFile>>() {
                        @Override
                        public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                            String imgPath = result.get(0).getPath();
                            if (TextUtils.isEmpty(imgPath)) {
                                return;
                            }
                            String id = "" + System.currentTimeMillis();
                            switch (position) {
                                case 0:
                                    ivCardBean = new PictureSelectionBean();
                                    ivCardBean.setImgPath(imgPath);
                                    ivCardBean.setId(id);
                                    compress(ivCardBean, position);
                                    break;
                                case 1:
                                    ivCardNBean = new PictureSelectionBean();
                                    ivCardNBean.setImgPath(imgPath);
                                    ivCardNBean.setId(id);
                                    compress(ivCardNBean, position);
                                    break;
                            }
                            setImgViewShow(imgPath, position);
                            isCanSubmit();
                        }
                    })
                    .onCancel(new Action<String>() {
                        @Override
                        public void onAction(int requestCode, @NonNull String result) {
                            // The user canceled the operation.
                        }
                    })
                    .start();
        }
    }

    /**
     * Shows the chosen local file in the slot, with a placeholder while Glide loads it. It also
     * shows the loading overlay that the upload reply later hides. A position other than 0 or 1
     * changes nothing.
     */
    public void setImgViewShow(String imgPath, int position) {
        RequestOptions ro = new RequestOptions().placeholder(R.mipmap.goods_item_bg);
        switch (position) {
            case 0:
                Glide.with(mContext).load(imgPath).apply(ro).into(ivCard);
                Glide.with(mContext).load(R.drawable.photo_load).into(ivCardLoad);
                ivCardLoad.setVisibility(View.VISIBLE);
                break;
            case 1:
                Glide.with(mContext).load(imgPath).apply(ro).into(ivCardN);
                Glide.with(mContext).load(R.drawable.photo_load).into(ivCardNLoad);
                ivCardNLoad.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 判断是否可提交
     */
    public void isCanSubmit() {
        // The button is enabled when every slot is either empty or fully uploaded. Example: slot 0
        // uploaded and slot 1 empty gives true and true, so it is enabled. Slot 1 still uploading
        // gives bool2 false, so it is disabled. With both slots empty it is enabled, and the null
        // checks in onViewClicked then stop the submit.
        boolean bool1, bool2;
        if ((ivCardBean != null) && !ivCardBean.isComplete()) {
            bool1 = false;
        } else {
            bool1 = true;
        }
        if ((ivCardNBean != null) && !ivCardNBean.isComplete()) {
            bool2 = false;
        } else {
            bool2 = true;
        }
        if (bool1 && bool2) {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.layout_orange_btn);
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackgroundResource(R.drawable.layout_gray_btn);
        }
    }

    /**
     * Luban compresses off the caller and reports back through the listener. Only a successful
     * compression leads to an upload.
     */
    public void compress(final PictureSelectionBean bean, final int position) {
        Luban.with(mContext)
                .load(bean.getImgPath())
                .ignoreBy(100)
                .setTargetDir(PhotoUtil.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is kept on the same bean that was captured at pick
                        // time, and that file, not the original, is what gets uploaded.
                        bean.setFile(file);
                        upload(file, bean, position);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * Multipart upload of one compressed picture. The bean and position are captured, so the reply
     * updates the bean that was uploaded even if the field has since been replaced.
     */
    private void upload(File file, final PictureSelectionBean bean, final int position) {
        RequestHandler requestHandler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> result) {
                // A reply with success but no data throws here and is only printed, which leaves
                // the bean incomplete.
                try {
                    if (result.isSuccess()) {
                        // The server's file id becomes the bean's imgUrl, which commit later
                        // sends.
                        String imgUrl = result.getData().getFileId();
                        bean.setImgUrl(imgUrl);
                        bean.setComplete(true);
                        switch (position) {
                            case 0:
                                ivCardLoad.setVisibility(View.GONE);
                                break;
                            case 1:
                                ivCardNLoad.setVisibility(View.GONE);
                                break;
                        }
                        isCanSubmit();
                    } else {
                        // On a rejected upload the bean stays incomplete and the loader stays, so
                        // the user has to pick the picture again.
                        ToastUtils.toast(mContext, "图片上传失败，请重试！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData jsonData) {
                Log.d("上传图片...", jsonData.toString());
                Gson gson = new Gson();
                // The TypeToken keeps the generic type, so Gson builds UploadPhotoModel data
                // instead of a plain map.
                LoadResult<UploadPhotoModel> model = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
                return model;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData data = simpleRequest.getRequestData();
        // The file goes to the shared upload endpoint with a fixed group query parameter, under
        // the form field "photo".
        data.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=Android");
        data.addFile("photo", file);
        simpleRequest.send();
    }

    @OnClick({R.id.tv_next, R.id.iv_card, R.id.iv_card_n, R.id.tv_card_take_photo, R.id.tv_card_photo, R.id.tv_card_n_take_photo, R.id.tv_card_n_photo, R.id.iv_back, R.id.lay_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Needed because isCanSubmit also enables the button when a slot is empty.
                if (ivCardBean == null) {
                    ToastUtils.toast(mContext, "请添加营业执照正面照");
                    break;
                }
                if (ivCardNBean == null) {
                    ToastUtils.toast(mContext, "请添加经营场所照");
                    break;
                }
                // Disabling the button and showing the dialog block a second submit. Both of
                // commit's callbacks undo this.
                tvNext.setEnabled(false);
                progressDialog.show();
                commit();
                break;
            case R.id.iv_card:
                // Views the slot's picture, or opens the picker when the slot is empty.
                lookPhoto(0);
                break;
            case R.id.iv_card_n:
                lookPhoto(1);
                break;
            case R.id.tv_card_take_photo:
                openCamera(0);
                break;
            case R.id.tv_card_photo:
                openPhoto(0);
                break;
            case R.id.tv_card_n_take_photo:
                openCamera(1);
                break;
            case R.id.tv_card_n_photo:
                openPhoto(1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_right:
                // Dials the support number through FormatUtils.
                FormatUtils.CALL(mContext, "13800000000");
                break;
        }
    }

    /**
     * Posts the two uploaded file ids. It is only reached after both null checks, and with the
     * button enabled both beans have finished uploading.
     */
    private void commit() {
        Log.d("TEST", "提交");
        RequestHandler requestHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                // The button is re-enabled and the dialog closed before the result is checked, so
                // a rejected submit can be retried.
                tvNext.setEnabled(true);
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "提交成功");
                    // A successful submit closes the screen. A rejected one stays open and shows
                    // the server's error message.
                    finish();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Log.d("提交...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<Object> model = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
                return model;
            }

            @Override
            public void onRequestFail(FailData failData) {
                tvNext.setEnabled(true);
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData data = simpleRequest.getRequestData();
        data.setRequestUrl(HttpUrls.CORPORATE_CERTIFICATION_COMMIT());
        // Each field is sent as a one-element list: slot 0's id as companyImg and slot 1's id as
        // siteImg. Both go inside a single map posted under the key "byteData".
        List<String> sitePics = new ArrayList<>();
        List<String> companyPics = new ArrayList<>();
        companyPics.add(ivCardBean.getImgUrl());
        sitePics.add(ivCardNBean.getImgUrl());
        Map<String, Object> params = new HashMap<>();
        params.put("companyImg", companyPics);
        params.put("siteImg", sitePics);
        data.addPostData("byteData", params);
        simpleRequest.send();
    }
}
