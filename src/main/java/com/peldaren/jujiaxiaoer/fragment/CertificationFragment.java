/*
 * Runs a real-name verification form that collects a name, ID number, optional invitation code and
 * three ID photos (front, back, hand-held), indexed as positions 0, 1 and 2 throughout. A photo
 * picked from the camera or gallery becomes a PictureSelectionBean, is compressed with Luban and
 * then uploaded; only when the server returns a file id does the bean turn complete. A front photo
 * is also sent to an OCR service on a background thread, and the result comes back through the
 * main-thread handler to prefill the name and number. In edit mode the fragment first loads the
 * saved record, showing the stored photos as already-complete beans. Submitting checks every field
 * and photo, then posts the file ids and text fields to the confirm endpoint and announces success
 * over EventBus.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.IdCardSampleActivity;
import com.peldaren.jujiaxiaoer.bean.PerfectUserInfoMsgBean;
import com.peldaren.jujiaxiaoer.dialog.ChoosePhotoDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.event.WorkerInfoBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.AuthService;
import com.peldaren.jujiaxiaoer.utils.BASE64;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.AddSpaceTextWatcher;
import com.peldaren.jujiaxiaoer.view.BitmapViewActivity;
import com.peldaren.jujiaxiaoer.view.MyScrollView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import de.greenrobot.event.EventBus;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Keeps one bean per photo slot as shared state: a null bean means the slot is empty; a bean that
 * exists but is not complete means its upload is still pending.
 */
public class CertificationFragment extends Fragment {
    private Context mContext;
    /**
     * Request code for the photo viewer opened by lookPhoto; onActivityResult matches on it to
     * re-enable the images and handle a deleted photo.
     */
    private int VIEW_BIG_PICTURE = 50000;
    private CustomProgressDialog progressDialog;
    /**
     * Read from the host activity's intent in initView; it decides whether saved data is loaded
     * first, the "reconfirm" or "confirm" mark, and which PerfectUserInfoMsgBean code is posted.
     */
    private boolean isEdit = false;
    /**
     * Slot state for positions 0, 1 and 2; each is replaced by a fresh bean whenever a new picture
     * is chosen for that slot.
     */
    private PictureSelectionBean ivFrontBean, ivRearBean, ivHandBean;
    private AddSpaceTextWatcher asEditTexts;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.frontPhotoImg)
    CubeImageView frontPhotoImg;
    @BindView(R.id.front_photo_load)
    ImageView frontPhotoLoad;
    @BindView(R.id.frontTakePhoto)
    TextView frontTakePhoto;
    @BindView(R.id.frontCellPhoto)
    TextView frontCellPhoto;
    @BindView(R.id.rearPhotoImg)
    CubeImageView rearPhotoImg;
    @BindView(R.id.rear_photo_load)
    ImageView rearPhotoLoad;
    @BindView(R.id.rearTakePhoto)
    TextView rearTakePhoto;
    @BindView(R.id.rearCellPhoto)
    TextView rearCellPhoto;
    @BindView(R.id.inHandPhotoImg)
    CubeImageView inHandPhotoImg;
    @BindView(R.id.inHand_photo_load)
    ImageView inHandPhotoLoad;
    @BindView(R.id.inHandTakePhoto)
    TextView inHandTakePhoto;
    @BindView(R.id.inHandCellPhoto)
    TextView inHandCellPhoto;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_invitationCode)
    EditText etInvitationCode;
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;

    /**
     * Inflates the layout and binds the ButterKnife views before initView runs, because initView
     * writes to those bound views straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 为改碎片设置布局
        View view = inflater.inflate(R.layout.fragment_certification, container, false);
        // Must run before initView, or every @BindView field used there would still be null.
        ButterKnife.bind(this, view);
        mContext = getContext();
        initView();
        return view;
    }

    /**
     * Sets up the loading dialog, the edit flag, ID number spacing and the title. In edit mode it
     * then fetches the saved record.
     */
    public void initView() {
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        isEdit = getActivity().getIntent().getBooleanExtra("isEdit", false);
        // The 21 here is the same length that onViewClicked later demands of the formatted
        // card-number text, inserted spaces included.
        asEditTexts = new AddSpaceTextWatcher(etCardNumber, 21);
        asEditTexts.setSpaceType(AddSpaceTextWatcher.SpaceType.IDCardNumberType);
        tvTitle.setText(Html.fromHtml("您需要填写身份信息<br>用来<font color='#ff8800'>实名认证</font>"));
        if (isEdit) {
            // Runs only in edit mode; getVerifyInfo shows the progress dialog, so the dialog has
            // to be built first.
            getVerifyInfo();
        }
        //实现scrollview滑动监听
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChanged() {

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Called on every scroll event, with the same helper the lay_all click uses.
                FormatUtils.changeKeybroad(getContext(), getActivity());
            }
        });
    }


    public void initData() {
    }


    /**
     * Handles the return from BitmapViewActivity. The three images are re-enabled whatever the
     * result, undoing the disabling done in lookPhoto. RESULT_OK with a position clears that slot:
     * placeholder image back, bean set to null, spinner hidden. A missing position extra counts as
     * 0, the front slot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VIEW_BIG_PICTURE) {
            frontPhotoImg.setEnabled(true);
            rearPhotoImg.setEnabled(true);
            inHandPhotoImg.setEnabled(true);
            if (resultCode == Activity.RESULT_OK) {
                // For example, a RESULT_OK with position 1 resets only the back slot, and a later
                // submit then stops at the missing back photo.
                switch (data.getIntExtra("position", 0)) {
                    case 0:
                        frontPhotoImg.setImageResource(R.mipmap.perfectinfo_cardfront);
                        ivFrontBean = null;
                        frontPhotoLoad.setVisibility(View.GONE);
                        break;
                    case 1:
                        rearPhotoImg.setImageResource(R.mipmap.perfectinfo_cardbackg);
                        ivRearBean = null;
                        rearPhotoLoad.setVisibility(View.GONE);
                        break;
                    case 2:
                        inHandPhotoImg.setImageResource(R.mipmap.perfectinfo_cardanduser);
                        ivHandBean = null;
                        inHandPhotoLoad.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Opens the camera through Album for one slot. The captured path becomes a new bean for that
     * slot, which is compressed and uploaded, and the preview with its spinner is shown at once.
     */
    public void openCamera(int position) {
        // Clearing focus on both text fields before leaving for the camera keeps neither field
        // focused when the fragment returns.
        etUserName.clearFocus();
        etCardNumber.clearFocus();
        Album.camera(this) // Image selection.
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        // An empty path means nothing was captured, so the slot keeps its previous
                        // bean and image.
                        if (TextUtils.isEmpty(result))
                            return;
                        // The bean id is the current time in milliseconds as a string, for example
                        // "1700000000000".
                        String id = System.currentTimeMillis() + "";
                        switch (position) {
                            case 0:
                                ivFrontBean = new PictureSelectionBean();
                                ivFrontBean.setImgPath(result);
                                ivFrontBean.setId(id);
                                // compress runs asynchronously; the bean stays incomplete until
                                // the upload started from its success callback returns a file id.
                                compress(ivFrontBean, position);
                                break;
                            case 1:
                                ivRearBean = new PictureSelectionBean();
                                ivRearBean.setImgPath(result);
                                ivRearBean.setId(id);
                                compress(ivRearBean, position);
                                break;
                            case 2:
                                ivHandBean = new PictureSelectionBean();
                                ivHandBean.setImgPath(result);
                                ivHandBean.setId(id);
                                compress(ivHandBean, position);
                                break;

                        }

                        setImgViewShow(result, position);
                        // Runs while the new bean is still incomplete, so the button state here
                        // comes only from the other two slots; upload calls this again once the
                        // file id arrives.
                        isCanSubmit();
                    }
                })
                .start();
    }

    /**
     * Gallery version of openCamera: a single-choice picker with 4 columns, a dark toolbar and no
     * camera tile, after which the chosen path follows the same bean, compress, preview path.
     */
    public void openPhoto(int position) {
        etUserName.clearFocus();
        etCardNumber.clearFocus();
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(false)
                .columnCount(4)
                .widget(
                        Widget.newDarkBuilder(getActivity())
                                .toolBarColor(Color.DKGRAY)
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // Single choice mode, so only the first entry is read.
                        String path = result.get(0).getPath();
                        if (TextUtils.isEmpty(path))
                            return;
                        String id = System.currentTimeMillis() + "";
                        switch (position) {
                            case 0:
                                ivFrontBean = new PictureSelectionBean();
                                ivFrontBean.setImgPath(path);
                                ivFrontBean.setId(id);
                                compress(ivFrontBean, position);
                                break;
                            case 1:
                                ivRearBean = new PictureSelectionBean();
                                ivRearBean.setImgPath(path);
                                ivRearBean.setId(id);
                                compress(ivRearBean, position);
                                break;
                            case 2:
                                ivHandBean = new PictureSelectionBean();
                                ivHandBean.setImgPath(path);
                                ivHandBean.setId(id);
                                compress(ivHandBean, position);
                                break;

                        }

                        setImgViewShow(path, position);
                        isCanSubmit();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                    }
                })
                .start();
    }

    /**
     * Tapping a slot image either opens the full-size viewer for an existing photo or, when the
     * slot is empty, opens a picker to fill it.
     */
    public void lookPhoto(int position) {
        etUserName.clearFocus();
        etCardNumber.clearFocus();
        PictureSelectionBean ivTempZPBean;
        ivTempZPBean = null;
        switch (position) {
            case 0:
                ivTempZPBean = ivFrontBean;
                break;
            case 1:
                ivTempZPBean = ivRearBean;
                break;
            case 2:
                ivTempZPBean = ivHandBean;
                break;

        }
        // A non-null bean means the slot already has a photo, even if its upload is still pending.
        if (ivTempZPBean != null) {
            try {
                // All three images are disabled so that further taps cannot open more viewers;
                // onActivityResult turns them back on, and the catch block does so if the launch
                // throws.
                frontPhotoImg.setEnabled(false);
                rearPhotoImg.setEnabled(false);
                inHandPhotoImg.setEnabled(false);
                // A bean built from saved data has a file id but no local path, so the viewer gets
                // the download URL with that id; a locally chosen photo uses its file path.
                String bitmap = TextUtils.isEmpty(ivTempZPBean.getImgPath()) ? HttpUrls.DOWN_PHOTO() + "?fileId=" + ivTempZPBean.getImgUrl() : ivTempZPBean.getImgPath();
                startActivityForResult(new Intent(getContext(), BitmapViewActivity.class).putExtra("bitmap", bitmap).putExtra("position", position), VIEW_BIG_PICTURE);
            } catch (Exception e) {
                frontPhotoImg.setEnabled(true);
                rearPhotoImg.setEnabled(true);
                inHandPhotoImg.setEnabled(true);
            }
        } else {
            // Same gallery flow as openPhoto, but without camera(false) and with a size check
            // before the first entry is read.
            Album.image(this)
                    .singleChoice()
                    .columnCount(4)
                    .widget(
                            Widget.newDarkBuilder(getActivity())
                                    .toolBarColor(Color.DKGRAY)
                                    .build()
                    )
                    .onResult(new Action<ArrayList<AlbumFile>>() {
                        @Override
                        public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                            if (result.size() > 0) {
                                String path = result.get(0).getPath();
                                if (TextUtils.isEmpty(path))
                                    return;
                                String id = System.currentTimeMillis() + "";
                                switch (position) {
                                    case 0:
                                        ivFrontBean = new PictureSelectionBean();
                                        ivFrontBean.setImgPath(path);
                                        ivFrontBean.setId(id);
                                        compress(ivFrontBean, position);
                                        break;
                                    case 1:
                                        ivRearBean = new PictureSelectionBean();
                                        ivRearBean.setImgPath(path);
                                        ivRearBean.setId(id);
                                        compress(ivRearBean, position);
                                        break;
                                    case 2:
                                        ivHandBean = new PictureSelectionBean();
                                        ivHandBean.setImgPath(path);
                                        ivHandBean.setId(id);
                                        compress(ivHandBean, position);
                                        break;

                                }

                                setImgViewShow(path, position);
                                isCanSubmit();
                            }
                        }
                    })
                    .onCancel(new Action<String>() {
                        @Override
                        public void onAction(int requestCode, @NonNull String result) {
                        }
                    })
                    .start();
        }
    }

    /**
     * Compresses the chosen image into PhotoUtil's directory. On success it stores the file on the
     * bean and uploads it, and for the front slot it also starts ID-card OCR. Luban's
     * ignoreBy(100) leaves images under 100 KB uncompressed.
     */
    public void compress(PictureSelectionBean bean, final int position) {
        Luban.with(getActivity()).load(bean.getImgPath())
                .ignoreBy(100)
                .setTargetDir(PhotoUtil.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        bean.setFile(file);
                        upload(file, bean, position);
                        // Only the front of the card (position 0) carries the name and number that
                        // OCR reads.
                        if (position == 0) {
                            // 识别身份证正面的姓名和号码
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String accessToken = AuthService.getAuth();
                                    // The Base64 text has its CRLF breaks removed and '+' escaped
                                    // to %2B, because it is sent inside a form-encoded body where
                                    // a bare '+' would decode as a space.
                                    String imgStr = BASE64.encodeImgageToBase64(file).replaceAll("\r\n", "").replaceAll("\\+", "%2B");
                                    // Form body asking for the front side of an ID card with
                                    // orientation detection, followed by the escaped image data.
                                    String imgParam = "detect_direction=true&id_card_side=front&image=" + imgStr;
                                    String idCardWebUrl = AuthService.OCR_SITE + "/rest/2.0/ocr/v1/idcard?access_token=" + accessToken;
                                    String result = AuthService.getIdCard(idCardWebUrl, imgParam, accessToken);
                                    XLog.d("TEST", "返回的结果--------->" + result);
                                    // Turns the JSON reply into a flat map; handleMessage reads
                                    // the "name" and "IDCard" keys from it.
                                    HashMap<String, String> map = BASE64.getHashMapByJson(result);
                                    if (handler != null) {
                                        //发送到主线程中
                                        Message msg = handler.obtainMessage();
                                        // what = 1 is the only message code that handleMessage
                                        // acts on.
                                        msg.what = 1;
                                        msg.obj = map;
                                        handler.sendMessage(msg);
                                    }
                                }
                            }).start();
                        }
                    }

                    // When compression fails nothing is uploaded, so the bean stays incomplete and
                    // the submit check in onViewClicked returns without committing.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).

                launch();
    }

    /**
     * Enables the next button and gives it the active background as soon as any one of the three
     * beans is complete; otherwise it disables it and uses the non-clickable background. The full
     * check that all three photos are present and complete happens on click.
     */
    public void isCanSubmit() {
        boolean canSubmit = false;
        // For example, only the front uploaded gives true, and the button is enabled even though
        // back and hand-held are still empty.
        if (ivFrontBean != null && ivFrontBean.isComplete()) {
            canSubmit = true;
        }
        if (ivRearBean != null && ivRearBean.isComplete()) {
            canSubmit = true;
        }
        if (ivHandBean != null && ivHandBean.isComplete()) {
            canSubmit = true;
        }

        if (canSubmit) {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.layout_orange_small_angle_btn);
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackgroundResource(R.drawable.layout_orange_small_angle_no_clickable_btn);
        }
    }

    /**
     * 获取审核信息
     */
    public void getVerifyInfo() {
        progressDialog.show();
        RequestHandler<LoadResult<WorkerInfoBean>> handler = new RequestHandler<LoadResult<WorkerInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<WorkerInfoBean> data) {
                // The reply arrives asynchronously, so a detached fragment or finishing activity
                // is skipped before any view or dialog is touched.
                if (getActivity() == null)
                    return;
                if (getActivity().isFinishing())
                    return;
                progressDialog.dismiss();
                // A failed or empty reply only dismisses the dialog and leaves the form blank.
                if (data.isSuccess() && data.getData() != null) {
                    // In edit mode the button reads as re-upload and loses its compound drawables.
                    tvNext.setText("重新上传");
                    tvNext.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // 姓名
                    etUserName.setText(data.getData().getName());
                    // 身份证号
                    etCardNumber.setText(data.getData().getIdCard());
                    // 身份证正面照
                    if (!TextUtils.isEmpty(data.getData().getIdPhotoFront())) {
                        // Server photos become beans that are complete already and hold only the
                        // file id, so they count for submit without uploading again, and lookPhoto
                        // shows them through the download URL.
                        ivFrontBean = new PictureSelectionBean();
                        ivFrontBean.setComplete(true);
                        ivFrontBean.setImgUrl(data.getData().getIdPhotoFront());
                        // The slot's own placeholder shows while Glide downloads the stored photo
                        // by its file id.
                        Glide.with(getContext()).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + data.getData().getIdPhotoFront()).apply(new RequestOptions().placeholder(R.mipmap.perfectinfo_cardfront)).into(frontPhotoImg);
                    }
                    // 身份证反面照
                    if (!TextUtils.isEmpty(data.getData().getIdPhotoBack())) {
                        ivRearBean = new PictureSelectionBean();
                        ivRearBean.setComplete(true);
                        ivRearBean.setImgUrl(data.getData().getIdPhotoBack());
                        Glide.with(getContext()).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + data.getData().getIdPhotoBack()).apply(new RequestOptions().placeholder(R.mipmap.perfectinfo_cardbackg)).into(rearPhotoImg);
                    }
                    // 手持身份证照
                    if (!TextUtils.isEmpty(data.getData().getIdPhotoHold())) {
                        ivHandBean = new PictureSelectionBean();
                        ivHandBean.setComplete(true);
                        ivHandBean.setImgUrl(data.getData().getIdPhotoHold());
                        Glide.with(getContext()).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + data.getData().getIdPhotoHold()).apply(new RequestOptions().placeholder(R.mipmap.perfectinfo_cardanduser)).into(inHandPhotoImg);
                    }
                    // 邀请码
                    etInvitationCode.setText(FormatUtils.formatNullStringEmpty(data.getData().getInvitationCode()));
                    // 是否可以提交
                    isCanSubmit();
                }
            }

            @Override
            public LoadResult<WorkerInfoBean> processOriginData(JsonData data) {
                Gson gson = new Gson();
                return gson.fromJson(data.toString(),
                        new TypeToken<LoadResult<WorkerInfoBean>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // On a failed request the error goes to RequestExceptionHandler, and the dialog is
                // closed so the form stays usable.
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
                progressDialog.dismiss();
            }
        };
        SimpleRequest<LoadResult<WorkerInfoBean>> request = new SimpleRequest<LoadResult<WorkerInfoBean>>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.WORKER_INFO());
        request.send();
    }

    /**
     * Sends the compressed file as the multipart field "photo" with group=Android. On success the
     * returned file id is stored on the bean, the bean is marked complete, and the slot's spinner
     * is hidden.
     */
    private void upload(final File file, final PictureSelectionBean bean, final int position) {
        RequestHandler<LoadResult<UploadPhotoModel>> handler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> data) {
                try {
                    if (data.isSuccess()) {
                        // This file id is what commit later sends in place of the image itself.
                        String fileid = data.getData().getFileId();
                        bean.setImgUrl(fileid);
                        bean.setComplete(true);
                        switch (position) {
                            case 0:
                                frontPhotoLoad.setVisibility(View.GONE);
                                break;
                            case 1:
                                rearPhotoLoad.setVisibility(View.GONE);
                                break;
                            case 2:
                                inHandPhotoLoad.setVisibility(View.GONE);
                                break;

                        }
                        // Re-evaluated here because this is the moment a slot becomes complete and
                        // can enable the button.
                        isCanSubmit();
                    } else {
                        // On an unsuccessful reply the bean stays incomplete and its spinner keeps
                        // showing until the user picks a new photo.
                        ToastUtils.toast(getContext(), "图片上传失败，请重试！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData data) {
                android.util.Log.d("上传图片...", data.toString());
                Gson gson = new Gson();
                return gson.fromJson(data.toString(),
                        new TypeToken<LoadResult<UploadPhotoModel>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<UploadPhotoModel>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=Android");
        requestData.addFile("photo", file);
        request.send();
    }

    /**
     * Submits the verification: it disables the button, shows the dialog, and sends the three file
     * ids, the name, the number without spaces, the optional invitation code and a mark.
     * onViewClicked calls it only after all three beans are known to be complete.
     */
    private void commit() {
        android.util.Log.d("TEST", "提交");
        // Disabled while the request is in flight so the form cannot be submitted twice; both the
        // finish and fail callbacks turn it back on.
        tvNext.setEnabled(false);
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> data) {
                tvNext.setEnabled(true);
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    if (isEdit) {
                        // Code 0 tells listeners the record was re-submitted from edit mode, and
                        // code 1 that it was a first submission.
                        EventBus.getDefault().post(new PerfectUserInfoMsgBean(0));
                    } else {
                        EventBus.getDefault().post(new PerfectUserInfoMsgBean(1));
                    }
                } else {
                    // The server's own error message is shown as the toast.
                    ToastUtils.toast(getContext(), data.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                android.util.Log.d("提交...", data.toString());
                Gson gson = new Gson();
                return gson.fromJson(data.toString(),
                        new TypeToken<LoadResult<Object>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                tvNext.setEnabled(true);
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.CONFIRM_REAL_NAME());
        CommitBean commitBean = new CommitBean();
        commitBean.idPhotoFront = ivFrontBean.getImgUrl();
        commitBean.idPhotoBack = ivRearBean.getImgUrl();
        commitBean.idPhotoHold = ivHandBean.getImgUrl();
        commitBean.name = etUserName.getText().toString();
        // Spaces from the display formatting are stripped, so "1101 0519 ..." is sent as one run
        // of digits.
        commitBean.idCard = FormatUtils.getStrCutSpace(etCardNumber.getText().toString());
        // With an empty field, invitationCode stays null rather than being sent as "".
        if (!TextUtils.isEmpty(etInvitationCode.getText().toString())) {
            commitBean.invitationCode = etInvitationCode.getText().toString();
        }
        if (isEdit) {
            // The mark tells the server whether this updates an existing record or creates a new
            // one.
            commitBean.mark = "reconfirm";
        } else {
            commitBean.mark = "confirm";
        }
        // The whole bean goes in as one post value under the key "byteData".
        requestData.addPostData("byteData", commitBean);
        request.send();
    }

    /**
     * Payload for the confirm request; the photo fields hold server file ids, not local paths.
     */
    class CommitBean {
        String idPhotoFront;
        String idPhotoBack;
        String idPhotoHold;
        String name;
        String idCard;
        String invitationCode;
        String mark;
    }

    /**
     * Loads the local image into the slot's view with a generic placeholder and shows an animated
     * loading drawable over it; upload hides that drawable again once its file id is stored.
     */
    public void setImgViewShow(String imgPaht, int position) {
        switch (position) {
            case 0:
                Glide.with(getActivity()).load(imgPaht).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg))
                        .into(frontPhotoImg);
                Glide.with(getActivity()).load(R.drawable.photo_load).into(frontPhotoLoad);
                frontPhotoLoad.setVisibility(View.VISIBLE);
                break;
            case 1:
                Glide.with(getActivity()).load(imgPaht).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg))
                        .into(rearPhotoImg);
                Glide.with(getActivity()).load(R.drawable.photo_load).into(rearPhotoLoad);
                rearPhotoLoad.setVisibility(View.VISIBLE);
                break;
            case 2:
                Glide.with(getActivity()).load(imgPaht).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg))
                        .into(inHandPhotoImg);
                Glide.with(getActivity()).load(R.drawable.photo_load).into(inHandPhotoLoad);
                inHandPhotoLoad.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Callback for ChoosePhotoDialog: type 0 opens the camera and type 1 the gallery, and
     * identification is passed straight on as the slot position.
     */
    ChoosePhotoDialog.ChoosePhotoCallBack choosePhotoCallBack = new ChoosePhotoDialog.ChoosePhotoCallBack() {
        @Override
        public void onChoseCallBack(int type, int identification) {
            switch (type) {
                case 0:
                    openCamera(identification);
                    break;
                case 1:
                    openPhoto(identification);
                    break;
            }
        }
    };

    /**
     * One handler for every clickable view: keyboard dismissal, the sample screen, per-slot
     * camera, gallery, view and chooser actions, and submit.
     */
    @OnClick({R.id.lay_all, R.id.tv_example, R.id.frontPhotoImg, R.id.frontTakePhoto, R.id.frontCellPhoto, R.id.tv_photo0,
            R.id.rearPhotoImg, R.id.rearTakePhoto, R.id.rearCellPhoto, R.id.tv_photo1,
            R.id.inHandPhotoImg, R.id.inHandTakePhoto, R.id.inHandCellPhoto, R.id.tv_photo2, R.id.tv_next})
    public void onViewClicked(View view) {
        // Taps that come too close together are ignored, which keeps a double tap from opening two
        // pickers or sending two commits.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lay_all:
                FormatUtils.changeKeybroad(getContext(), getActivity());
                break;
            case R.id.tv_example:
                startActivity(new Intent(mContext, IdCardSampleActivity.class));
                break;
            case R.id.frontTakePhoto:
                openCamera(0);
                break;
            case R.id.frontCellPhoto:
                openPhoto(0);
                break;
            case R.id.frontPhotoImg:
                lookPhoto(0);
                break;
            case R.id.tv_photo0:
                // The second argument (1, 2, 3) differs per dialog and the third is the slot
                // position (0, 1, 2) that comes back as identification in the callback.
                ChoosePhotoDialog dialog = new ChoosePhotoDialog(mContext, 1, 0);
                dialog.setChoosePhotoCallBackListener(choosePhotoCallBack);
                dialog.show();
                break;
            case R.id.rearTakePhoto:
                openCamera(1);
                break;
            case R.id.rearCellPhoto:
                openPhoto(1);
                break;
            case R.id.rearPhotoImg:
                lookPhoto(1);
                break;
            case R.id.tv_photo1:
                ChoosePhotoDialog dialog1 = new ChoosePhotoDialog(mContext, 2, 1);
                dialog1.setChoosePhotoCallBackListener(choosePhotoCallBack);
                dialog1.show();
                break;
            case R.id.inHandTakePhoto:
                openCamera(2);
                break;
            case R.id.inHandCellPhoto:
                openPhoto(2);
                break;
            case R.id.inHandPhotoImg:
                lookPhoto(2);
                break;
            case R.id.tv_photo2:
                ChoosePhotoDialog dialog2 = new ChoosePhotoDialog(mContext, 3, 2);
                dialog2.setChoosePhotoCallBackListener(choosePhotoCallBack);
                dialog2.show();
                break;
            case R.id.tv_next:
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(etCardNumber.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入身份证号");
                    return;
                }
                // The length counts the spaces AddSpaceTextWatcher inserts, so it is compared with
                // the same 21 given to the watcher in initView.
                if (etCardNumber.getText().toString().length() < 21) {
                    ToastUtils.toast(mContext, "请输入18为身份证号");
                    return;
                }
                // Checks run in a fixed order and stop at the first problem, so only one toast
                // shows at a time.
                if (ivFrontBean == null) {
                    ToastUtils.toast(mContext, "请添加身份证正面照");
                    return;
                }
                if (ivRearBean == null) {
                    ToastUtils.toast(mContext, "请添加身份证背面照");
                    return;
                }
                if (ivHandBean == null) {
                    ToastUtils.toast(mContext, "请添加手持身份证照");
                    return;
                }
                // A photo whose upload is still pending blocks submit with no message; the user
                // has to tap again once the spinner is gone.
                if (ivFrontBean != null && !ivFrontBean.isComplete())
                    return;
                if (ivRearBean != null && !ivRearBean.isComplete())
                    return;
                if (ivHandBean != null && !ivHandBean.isComplete())
                    return;
                // commit runs before the analytics events, and the three events are sent whenever
                // submit passes validation, whatever the server later answers.
                commit();
                MobclickAgent.onEvent(getContext(), "inviterInputBox");
                MobclickAgent.onEvent(getContext(), "IDCard");
                MobclickAgent.onEvent(getContext(), "real-nameNext");
                break;
        }
    }

    /**
     * The Handler is created with the fragment, so its messages run on the looper of the thread
     * that built it; the OCR thread uses it to get results back onto that thread before touching
     * the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what = 1, sent from compress after front-side OCR, is handled.
            if (msg.what == 1) {
                XLog.d("TEST", "收到身份证处理msg");
                HashMap<String, String> map = (HashMap<String, String>) msg.obj;
                // Each field is overwritten only when OCR returned a non-empty value, so a partial
                // result keeps whatever the user already typed in the other field.
                if (!TextUtils.isEmpty(map.get("name"))) {
                    etUserName.setText(map.get("name"));
                }
                if (!TextUtils.isEmpty(map.get("IDCard"))) {
                    etCardNumber.setText(map.get("IDCard"));
                }
            }
        }
    };
}
