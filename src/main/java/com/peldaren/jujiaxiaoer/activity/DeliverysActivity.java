/*
 * Runs a screen that collects two required sets of photos for the order named by the "orderId"
 * intent extra, uploads each photo and submits the returned file ids. On start it loads the
 * merged-order info and shows the person who placed the order and their phone. Each shot or picked
 * photo becomes a PictureSelectionBean. The bean is appended to one of two lists shown in
 * four-column grids, then compressed with Luban and uploaded; a successful upload stores the
 * returned file id on the bean and marks it complete. isCanSubmitIntact runs again after every
 * add, delete and successful upload, and turns the submit button on only when every bean in both
 * lists is complete. Submitting joins each list's ids with commas and posts them with the order
 * id, then closes the screen with RESULT_OK on success.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.CustomGridLayoutManager;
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
 * 提货检查
 */
public class DeliverysActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_single_person)
    TextView tvSinglePerson;
    @BindView(R.id.tv_single_person_phone)
    TextView tvSinglePersonPhone;
    @BindView(R.id.iv_single_person_phone)
    ImageView ivSinglePersonPhone;
    @BindView(R.id.tv_intact_photos)
    TextView tvIntactPhotos;
    /**
     * Grid for the first photo set, backed by mDatasIntact through mAdapterIntact.
     */
    @BindView(R.id.recyclerview_intact)
    RecyclerView mRecyclerViewIntact;
    @BindView(R.id.tv_intact_handover)
    TextView tvIntactHandover;
    /**
     * Grid for the handover-slip photo set, backed by mDatasIntactHandover through
     * mAdapterIntactHandover.
     */
    @BindView(R.id.recyclerview_intact_handover)
    RecyclerView mRecyclerViewIntactHandover;
    /**
     * Submit button. isCanSubmitIntact sets whether it is enabled. It is turned off while a submit
     * is in flight and turned back on when the shared progress dialog is dismissed.
     */
    @BindView(R.id.tv_submit_intact)
    TextView tvSubmitIntact;
    @BindView(R.id.lay_sign_all)
    LinearLayout laySignAll;

    /**
     * Each adapter is built over its data list, so edits to the list appear only after
     * notifyDataSetChanged is called.
     */
    private NewPictureSelectionAdapter mAdapterIntact;
    private NewPictureSelectionAdapter mAdapterIntactHandover;
    /**
     * Set only when the info request succeeds, and used here only for display.
     */
    private MergeOrderInfoBean orderData;
    /**
     * One dialog is shared by the info load, upload failures and submit. Every dismissal runs the
     * listener set in initView.
     */
    private CustomProgressDialog progressDialog;
    /**
     * File ids taken from mDatasIntact when submit is pressed. The list stays empty until the
     * first submit attempt, and the back-button check reads it.
     */
    private List<String> idsIntact = new ArrayList<>();
    private List<String> idsIntactHandover = new ArrayList<>();
    /**
     * Comma-joined forms of the two id lists. onViewClicked builds them and commitIntact posts
     * them.
     */
    private String idsIntactStr = "";
    private String idsIntactHandoverStr = "";

    /**
     * Per-list photo cap, passed to both adapters and used to work out the album picker's
     * remaining selectCount.
     */
    private int maxPictureNumber = 8;
    /**
     * The two photo lists the grids show: beans are appended when photos are picked or shot, and
     * removed on delete.
     */
    private ArrayList<PictureSelectionBean> mDatasIntact = new ArrayList<>();
    private ArrayList<PictureSelectionBean> mDatasIntactHandover = new ArrayList<>();
    /**
     * Order id from the intent. It is sent as the info query id, as the upload group and as the
     * submitted id.
     */
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses progressDialog and mOrderId, both assigned in initView, so initView must
        // already have run when this line executes.
        initData();
    }


    @Override
    public void initView() {
        // getStringExtra returns null when the extra is absent, and that value is then sent
        // unchanged in every request.
        mOrderId = getIntent().getStringExtra("orderId");
        tvTitle.setText("提货检查");
        tvRight.setText("取消");
        // Html.fromHtml renders the trailing asterisk in red to mark the photo set as required.
        tvIntactPhotos.setText(Html.fromHtml("提货检查照片：<font color='#e74450'>*</font>"));
        tvIntactHandover.setText(Html.fromHtml("提货交接单：<font color='#e74450'>*</font>"));

        tvRight.setVisibility(View.VISIBLE);
        // The dialog cannot be dismissed by touch or back, so it stays up until a request callback
        // dismisses it.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // Each RecyclerView gets its own layout manager, because one LayoutManager instance cannot
        // be attached to two RecyclerViews.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 4);
        gridLayoutManager.setScrollEnabled(false);
        mRecyclerViewIntact.setLayoutManager(gridLayoutManager);
        mAdapterIntact = new NewPictureSelectionAdapter(mDatasIntact, maxPictureNumber);
        mAdapterIntact.setImageClickListener(listenerIntact);
        mRecyclerViewIntact.setAdapter(mAdapterIntact);

        CustomGridLayoutManager gridLayoutManager2 = new CustomGridLayoutManager(this, 4);
        gridLayoutManager2.setScrollEnabled(false);
        mRecyclerViewIntactHandover.setLayoutManager(gridLayoutManager2);
        mAdapterIntactHandover = new NewPictureSelectionAdapter(mDatasIntactHandover, maxPictureNumber);
        mAdapterIntactHandover.setImageClickListener(listenerIntactHandover);
        mRecyclerViewIntactHandover.setAdapter(mAdapterIntactHandover);

        // Any dismissal of the shared dialog enables submit, whatever request triggered it.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvSubmitIntact.setEnabled(true);
            }
        });
    }


    @Override
    protected void initData() {
        // The dialog is shown before sending; both the finish and the fail callback dismiss it.
        progressDialog.show();
        RequestHandler<LoadResult<MergeOrderInfoBean>> findMergeOrderInfoHandler = new RequestHandler<LoadResult<MergeOrderInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<MergeOrderInfoBean> bean) {
                // On a business failure only the server's error message is shown, and orderData
                // stays unset.
                progressDialog.dismiss();
                if (bean.isSuccess()) {
                    orderData = bean.getData();
                    setInfoView(orderData);
                } else {
                    ToastUtils.toast(mContext, bean.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderInfoBean> processOriginData(JsonData originData) {
                XLog.d("TEST", "合并订单详情" + originData.toString());
                // Gson parses the raw JSON into the generic LoadResult type; the anonymous
                // TypeToken subclass keeps the type argument that erasure would otherwise drop.
                LoadResult<MergeOrderInfoBean> resultData = new Gson().fromJson(originData.toString(), new TypeToken<LoadResult<MergeOrderInfoBean>>() {
                }.getType());
                return resultData;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest findMergeOrderInfoRequest = new SimpleRequest<LoadResult<MergeOrderInfoBean>>(findMergeOrderInfoHandler);
        RequestData requestData = findMergeOrderInfoRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_ORDER_INFO());
        // The order id goes as the "id" query parameter of the merged-order info request.
        requestData.addQueryData("id", mOrderId);
        findMergeOrderInfoRequest.send();
    }

    /**
     * Fills the orderer name and phone from the item's head. A null item or head leaves the views
     * as they are, and formatNullStringEmpty is applied to each field.
     */
    public void setInfoView(MergeOrderInfoBean item) {
        if (item != null && item.getHead() != null) {
            tvSinglePerson.setText("下单人：" + FormatUtils.formatNullStringEmpty(item.getHead().getUserName()));
            tvSinglePersonPhone.setText(FormatUtils.formatNullStringEmpty(item.getHead().getPhone()));
        }
    }


    /**
     * Compresses the bean's local image into the PhotoUtil.getPath directory, then uploads the
     * result. setFile records whichever file was actually uploaded. Callers add the bean to its
     * list right after this call, without waiting for the upload.
     */
    public void compress(final PictureSelectionBean bean) {
        // ignoreBy(100) sets Luban's size threshold, so small images below it are passed through
        // without compression.
        Luban.with(this).load(bean.getImgPath()).ignoreBy(100).setTargetDir(PhotoUtil.getPath())
                .setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                bean.setFile(file);
                upload(file, bean);
            }

            // If compression fails, the original picture is uploaded instead.
            @Override
            public void onError(Throwable e) {
                File original = new File(bean.getImgPath());
                bean.setFile(original);
                upload(original, bean);
            }
        }).launch();
    }

    // 上传图片
    private void upload(File file, final PictureSelectionBean bean) {
        // Uploads one file for a bean. On success the bean holds the server file id in imgUrl and
        // is marked complete; submit later collects these ids.
        RequestHandler<LoadResult<UploadPhotoModel>> requestHandler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> response) {
                // Exceptions while applying the result, for example a success response with no
                // data, are caught and only printed.
                try {
                    if (response.isSuccess()) {
                        String id = response.getData().getFileId();
                        bean.setImgUrl(id);
                        bean.setComplete(true);
                        // Both adapters are refreshed because the bean may belong to either list.
                        mAdapterIntact.notifyDataSetChanged();
                        mAdapterIntactHandover.notifyDataSetChanged();
                        isCanSubmitIntact();
                    } else {
                        ToastUtils.toast(DeliverysActivity.this, "图片上传失败，请重试！");
                        // Dismissing the shared dialog also re-enables submit through its dismiss
                        // listener.
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData jsonData) {
                Log.d("上传图片...", jsonData.toString());
                LoadResult<UploadPhotoModel> uploadPhotoModelLoadResult = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
                return uploadPhotoModelLoadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // The failure is passed to RequestExceptionHandler; the bean's state is not
                // changed.
                new RequestExceptionHandler(DeliverysActivity.this).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        // The order id is appended as the "group" query parameter of the upload URL.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + mOrderId);
        // The file is attached to the request under the name "photo".
        requestData.addFile("photo", file);
        request.send();
    }


    /**
     * Shows a dialog with two sources for the first set: the camera returns one image path, and
     * the album allows picking several images. Every result becomes a new bean that is compressed,
     * uploaded and appended to mDatasIntact.
     */
    public void showPickerDialogIntact() {
        final MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(DeliverysActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                // The bean id is the current time in milliseconds, as text.
                                String id = System.currentTimeMillis() + "";
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(id);
                                compress(bean);
                                mDatasIntact.add(bean);
                                // Submit state is checked again now that a new bean is in the
                                // list.
                                isCanSubmitIntact();
                                mAdapterIntact.notifyDataSetChanged();
                            }
                        })
                        .start();
                dialog.dismiss();
            }
        });
        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(DeliverysActivity.this) // Image selection.
                        .multipleChoice()
                        .camera(false) // No camera entry in the picker.
                        .selectCount(maxPictureNumber - mDatasIntact.size()) // Remaining number of pictures that may be selected.
                        .columnCount(4) // Number of columns to show.
                        .widget(Widget.newDarkBuilder(DeliverysActivity.this).toolBarColor(Color.DKGRAY).build()) // Custom theme style.
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                int size = result.size();
                                // Each selected album file becomes its own bean, and each is
                                // compressed and uploaded separately.
                                for (int i = 0; i < size; i++) {
                                    String newUrl = result.get(i).getPath();
                                    String id = System.currentTimeMillis() + "";
                                    PictureSelectionBean bean = new PictureSelectionBean();
                                    bean.setImgPath(newUrl);
                                    bean.setId(id);
                                    compress(bean);
                                    mDatasIntact.add(bean);
                                }
                                // Submit state and the grid are updated once, after the whole
                                // batch has been added.
                                isCanSubmitIntact();
                                mAdapterIntact.notifyDataSetChanged();
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                            }
                        })
                        .start();
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow as showPickerDialogIntact, but it fills mDatasIntactHandover and refreshes the
     * handover grid.
     */
    public void showPickerDialogIntactHandover() {
        final MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(DeliverysActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                String id = System.currentTimeMillis() + "";
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(id);
                                compress(bean);
                                mDatasIntactHandover.add(bean);
                                isCanSubmitIntact();
                                mAdapterIntactHandover.notifyDataSetChanged();
                            }
                        })
                        .start();
                dialog.dismiss();
            }
        });
        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(DeliverysActivity.this) // Image selection.
                        .multipleChoice()
                        .camera(false) // No camera entry in the picker.
                        .selectCount(maxPictureNumber - mDatasIntactHandover.size()) // Remaining number of pictures that may be selected.
                        .columnCount(4) // Number of columns to show.
                        .widget(Widget.newDarkBuilder(DeliverysActivity.this).toolBarColor(Color.DKGRAY).build()) // Custom theme style.
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                int size = result.size();
                                for (int i = 0; i < size; i++) {
                                    String newUrl = result.get(i).getPath();
                                    String id = System.currentTimeMillis() + "";
                                    PictureSelectionBean bean = new PictureSelectionBean();
                                    bean.setImgPath(newUrl);
                                    bean.setId(id);
                                    compress(bean);
                                    mDatasIntactHandover.add(bean);
                                }
                                isCanSubmitIntact();
                                mAdapterIntactHandover.notifyDataSetChanged();
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                            }
                        })
                        .start();
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the order id and the two joined id strings to the DOT_DEPART URL. On success it
     * returns RESULT_OK and closes the screen; otherwise it shows the error and allows another
     * try.
     */
    private void commitIntact() {
        RequestHandler<LoadResult<String>> requestHandler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> response) {
                // When the activity is already finishing, the result is ignored so no views or
                // dialogs are touched.
                if (isFinishing()) {
                    return;
                }
                tvSubmitIntact.setEnabled(true);
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    // RESULT_OK tells the launching screen that the submit succeeded before this
                    // one closes.
                    DeliverysActivity.this.setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.toast(mContext, response.getError_message());
                }
            }


            @Override
            public LoadResult<String> processOriginData(JsonData originData) {
                LoadResult<String> orderListResult = new Gson().fromJson(originData.toString(), new TypeToken<LoadResult<String>>() {
                }.getType());
                return orderListResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // On a network failure the button and dialog are reset the same way as on
                // completion, so the user can submit again.
                tvSubmitIntact.setEnabled(true);
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_DEPART());
        Map<String, String> map = new HashMap<>();
        map.put("id", mOrderId);
        map.put("pickPicture", idsIntactStr);
        map.put("pickVoucherPicture", idsIntactHandoverStr);
        // The whole parameter map is added as post data under the key "byteData".
        requestData.addPostData("byteData", map);
        request.send();
    }


    /**
     * Scans both lists and stops each scan at its first bean that is not complete. If any bean is
     * incomplete, submit is disabled and shown gray; otherwise it is enabled and shown orange. For
     * example, lists [complete, pending] and [complete] give gray. Two empty lists give orange,
     * which is why the submit handler checks separately that neither list is empty.
     */
    public void isCanSubmitIntact() {
        boolean haveNoUpload = false;
        for (PictureSelectionBean bean : mDatasIntact) {
            if (!bean.isComplete()) {
                haveNoUpload = true;
                break;
            }
        }

        for (PictureSelectionBean bean : mDatasIntactHandover) {
            if (!bean.isComplete()) {
                haveNoUpload = true;
                break;
            }
        }
        if (haveNoUpload) {
            tvSubmitIntact.setEnabled(false);
            tvSubmitIntact.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        } else {
            tvSubmitIntact.setEnabled(true);
            tvSubmitIntact.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        }
    }

    /**
     * One click handler for the listed view ids; the switch handles back, cancel and submit.
     */
    @OnClick({2131755730, 2131755519, 2131755338, 2131755530})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The id lists are filled only by a submit attempt, so the exit confirmation
                // appears only after submit has been pressed at least once. Before that, back
                // closes the screen at once.
                if (idsIntact.size() > 0 || idsIntactHandover.size() > 0) {
                    final HintConfirmDialog dialog = new HintConfirmDialog(DeliverysActivity.this, "是否退出提货确认？");
                    dialog.show();
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                // Cancel closes the screen without asking.
                finish();
                break;
            case R.id.tv_submit_intact:
                // Both photo sets are required; if either list is empty a toast is shown and
                // nothing is sent.
                if (mDatasIntact != null && mDatasIntact.size() > 0) {
                    idsIntact = FormatUtils.newFileTurnList(mDatasIntact);
                } else {
                    ToastUtils.toast(mContext, "请上传图片");
                    return;
                }

                if (mDatasIntactHandover != null && mDatasIntactHandover.size() > 0) {
                    idsIntactHandover = FormatUtils.newFileTurnList(mDatasIntactHandover);
                } else {
                    ToastUtils.toast(mContext, "请上传图片");
                    return;
                }

                // Both strings are reset before joining, so a repeated submit does not append to
                // the previous result.
                idsIntactStr = "";
                idsIntactHandoverStr = "";
                // Each id gets a trailing comma; ids ["a", "b"] give "a,b,", and the trim below
                // turns that into "a,b".
                for (String s : idsIntact) {
                    idsIntactStr += s + ",";
                }
                for (String s : idsIntactHandover) {
                    idsIntactHandoverStr += s + ",";
                }
                // Drop the trailing separator.
                if (!TextUtils.isEmpty(idsIntactStr)) {
                    idsIntactStr = idsIntactStr.substring(0, idsIntactStr.length() - 1);
                }

                if (!TextUtils.isEmpty(idsIntactHandoverStr)) {
                    idsIntactHandoverStr = idsIntactHandoverStr.substring(0, idsIntactHandoverStr.length() - 1);
                }

                // Submit is disabled to block a second tap. It comes back when the dialog is
                // dismissed or when the request callback runs.
                tvSubmitIntact.setEnabled(false);
                progressDialog.show();
                commitIntact();
                break;
        }
    }

    /**
     * Click handling for the first grid. A position equal to the list size is treated as the add
     * slot and opens the picker. Any other position opens a read-only gallery of the local image
     * paths, starting at that index.
     */
    NewPictureSelectionAdapter.ImageClickListener listenerIntact = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // 打开图片。
            if (position == mDatasIntact.size()) {
                showPickerDialogIntact();
            } else {
                // The gallery is given local file paths, not uploaded ids, so it can show beans
                // that are still uploading.
                ArrayList<String> pathData = new ArrayList<>();
                for (PictureSelectionBean item : mDatasIntact) {
                    pathData.add(item.getImgPath());
                }
                Album.gallery(DeliverysActivity.this)
                        .checkedList(pathData)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(DeliverysActivity.this).title("查看大图").statusBarColor(Color.WHITE).build()) // Custom widget.
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog dialog = new ConfirmDialog(DeliverysActivity.this,
                    "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 移除。
                    mDatasIntact.remove(position);
                    isCanSubmitIntact();
                    mAdapterIntact.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    /**
     * Same behaviour as listenerIntact, but applied to the handover list and its adapter.
     */
    NewPictureSelectionAdapter.ImageClickListener listenerIntactHandover = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(final int position) {
            // 打开图片。
            if (position == mDatasIntactHandover.size()) { // 添加一个。
                showPickerDialogIntactHandover();
            } else {
                ArrayList<String> pathData = new ArrayList<>();
                for (PictureSelectionBean item : mDatasIntactHandover) {
                    pathData.add(item.getImgPath());
                }
                Album.gallery(DeliverysActivity.this)
                        .checkedList(pathData)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(DeliverysActivity.this).title("查看大图").statusBarColor(Color.WHITE).build()) // Custom widget.
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog dialog = new ConfirmDialog(DeliverysActivity.this,
                    "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removing a bean whose upload is still running takes it out of the list, so
                    // isCanSubmitIntact no longer counts it.
                    mDatasIntactHandover.remove(position);
                    isCanSubmitIntact();
                    mAdapterIntactHandover.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen, which contains the views bound above.
        return R.layout.activity_deliverys;
    }


}
