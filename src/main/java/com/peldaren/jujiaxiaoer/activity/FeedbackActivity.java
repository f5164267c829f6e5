/*
 * Lets the user write feedback text, attach up to four photos and send both to the feedback
 * endpoint. Each photo taken with the camera or picked from the album becomes an entry in a list
 * shared with the grid adapter, then is compressed with Luban and uploaded. The file id returned
 * by the upload is stored on the entry and marks it complete. isCanSubmit runs after adds,
 * deletes, compression failures and successful uploads, and enables the submit button only while
 * no entry is incomplete. Pressing submit joins the stored ids into one comma-separated string and
 * posts it with the text; a success response closes the screen.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.CustomGridLayoutManager;
import com.peldaren.jujiaxiaoer.view.LinedEditText;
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
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_photos)
    RecyclerView mRecyclerviewPhotos;
    @BindView(R.id.et_line)
    LinedEditText etLine;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Receives mPhotosList and the photo cap in initView; every change to the list in this class
     * is followed by notifyDataSetChanged so the grid redraws.
     */
    private NewPictureSelectionAdapter mPhotosAdapter;
    /**
     * Comma-joined file ids of the attached photos, sent as feedbackPic; rebuilt from scratch on
     * each submit click and left empty when no photo is attached.
     */
    private String mImg = "";
    /**
     * Photo entries in display order; the positions passed to the adapter's click callbacks are
     * indexes into this list.
     */
    private ArrayList<PictureSelectionBean> mPhotosList = new ArrayList<>();
    /**
     * Cap on attached photos: given to the adapter, and also used to limit how many more files the
     * album picker may return.
     */
    private int maxPictureNumber = 4;

    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("意见反馈");
        // Created once here and shown only by submit, which dismisses it on both finish and
        // failure.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);

        // Thumbnails are laid out in a grid of three columns.
        mRecyclerviewPhotos.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
        mPhotosAdapter = new NewPictureSelectionAdapter(mPhotosList, maxPictureNumber);
        mPhotosAdapter.setImageClickListener(listener);
        mRecyclerviewPhotos.setAdapter(mPhotosAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }


    /**
     * 图片点击事件
     */
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(final int position) {
            // A position equal to the list size is the cell after the last photo, which acts as
            // the add button and opens the source picker. Any other position opens a read-only
            // gallery of all photo paths, starting at the tapped one.
            if (position == mPhotosList.size()) {
                showPickerDialog();
            } else {
                ArrayList<String> imageList = new ArrayList<>();
                for (PictureSelectionBean imgData : mPhotosList) {
                    imageList.add(imgData.getImgPath());
                }
                Album.gallery(mContext)
                        .checkedList(imageList)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(mContext).title("查看大图").statusBarColor(0xffffffff).build())
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            // The position is captured when the dialog opens, and removal on confirm uses that
            // index.
            final ConfirmDialog dialog = new ConfirmDialog(mContext, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPhotosList.remove(position);
                    mPhotosAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    // Rechecked because the removed entry may have been the only one still
                    // uploading, which re-enables submit.
                    isCanSubmit();
                }
            });
            dialog.show();
        }
    };

    /**
     * 选取图片来源
     */
    public void showPickerDialog() {
        final MyPhotoDialog dialog = new MyPhotoDialog(mContext);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera returns a single path; its entry goes through the same
                // compress-and-upload path as album picks.
                Album.camera(FeedbackActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull int requestCode, @NonNull String result) {
                                String random = System.currentTimeMillis() + "";
                                final PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(random);
                                // Compression starts before the entry is added, so the entry shows
                                // in the grid while its upload is still pending.
                                compress(bean);
                                mPhotosList.add(bean);
                                mPhotosAdapter.notifyDataSetChanged();
                                isCanSubmit();
                            }
                        })
                        .start();
                dialog.dismiss();
            }
        });

        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(FeedbackActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mPhotosList.size())
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(mContext).toolBarColor(Color.DKGRAY).build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                // Each picked file gets its own entry, compression and upload; the
                                // submit gate is rechecked once, after the loop.
                                for (int i = 0, size = result.size(); i < size; i++) {
                                    String random = System.currentTimeMillis() + "";
                                    final PictureSelectionBean bean = new PictureSelectionBean();
                                    bean.setImgPath(result.get(i).getPath());
                                    bean.setId(random);
                                    compress(bean);
                                    mPhotosList.add(bean);
                                    mPhotosAdapter.notifyDataSetChanged();
                                }

                                isCanSubmit();
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(@NonNull int requestCode, @NonNull String result) {
                            }
                        })
                        .start();
                dialog.dismiss();
            }
        });
    }

    /**
     * Turns submit orange and enables it only when every entry reports complete. An empty list
     * counts as ready, so feedback without photos can be sent. A single incomplete entry disables
     * the button and turns it gray.
     */
    public void isCanSubmit() {    //图片都上传完成才能提交
        boolean isCanSubmit = true;
        for (PictureSelectionBean bean : mPhotosList) {
            if (!bean.isComplete()) {
                isCanSubmit = false;
                break;
            }
        }
        if (isCanSubmit) {
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }
    }

    /**
     * 压缩图片
     *
     * @param bean
     */
    public void compress(final PictureSelectionBean bean) {
        // Luban compresses in the background and writes to PhotoUtil's directory. On success the
        // compressed file is uploaded. On error the entry is dropped from the list so it cannot
        // hold submit disabled, and a toast asks the user to retry.
        Luban.with(mContext)
                .load(bean.getImgPath())
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(PhotoUtil.getPath())                        // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        bean.setFile(file);
                        upload(file, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPhotosList.remove(bean);
                        mPhotosAdapter.notifyDataSetChanged();
                        isCanSubmit();
                        ToastUtils.toast(mContext, "图片压缩失败，请重试！");
                    }
                }).launch();
    }

    /**
     * Sends the compressed file as form field photo to the upload endpoint in the Feedback group.
     * The response's fileId is stored as the entry's image url and marks the entry complete, which
     * is what isCanSubmit waits for.
     */
    private void upload(File file, final PictureSelectionBean bean) {
        RequestHandler<LoadResult<UploadPhotoModel>> uploadhandler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> data) {
                try {
                    if (data.isSuccess()) {
                        String result = data.getData().getFileId();
                        bean.setImgUrl(result);
                        bean.setComplete(true);
                        mPhotosAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    } else {
                        ToastUtils.toast(mContext, "图片上传失败，请重试！");
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData jsonData) {
                Log.d("上传图片...", jsonData.toString());
                // The TypeToken keeps the generic type, so Gson builds a LoadResult holding an
                // UploadPhotoModel rather than an untyped map.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // On a network failure the shared handler reports it, and the entry stays
                // incomplete.
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(uploadhandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=Feedback");
        requestData.addFile("photo", file);

        request.send();
    }

    /**
     * 提交
     */
    private void submit() {
        progressDialog.show();
        tvSubmit.setEnabled(false);
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {
                progressDialog.dismiss();
                tvSubmit.setEnabled(true);
                if (data.isSuccess()) {
                    ToastUtils.toast(mContext, "提交成功");
                    finish();
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvSubmit.setEnabled(true);
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.FEEDBACK());
        Map<String, String> map = new HashMap<>();
        // A fixed source tag is sent with every feedback.
        map.put("sourceCode", "fhb-app");
        map.put("feedbackContent", etLine.getText().toString());
        map.put("feedbackPic", mImg);
        // All three fields travel together as one map under the byteData key.
        requestData.addPostData("byteData", map);
        request.send();
    }


    @OnClick({R.id.tv_submit, R.id.iv_back})
    public void onViewClicked(View view) {
        // A tap that ClickUtils reports as too soon after the previous one is ignored, so a double
        // tap cannot start two requests.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_submit:    //提交意见
                // Empty text blocks submission with a toast; photos are optional.
                if (TextUtils.isEmpty(etLine.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入反馈内容");
                    return;
                }
                // Example: photos with ids a1 and b2 build a1,b2, and the trailing comma is cut to
                // give a1,b2. With no photos the loop adds nothing and mImg stays empty.
                mImg = "";
                for (PictureSelectionBean bean : mPhotosList) {
                    mImg += bean.getImgUrl() + ",";
                }
                if (mImg.length() > 0) {
                    mImg = mImg.substring(0, mImg.length() - 1);
                }
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
