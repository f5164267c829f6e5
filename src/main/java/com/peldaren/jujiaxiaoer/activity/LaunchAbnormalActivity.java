/*
 * Lets the user raise an abnormality report on an order: it loads the order's abnormality reasons
 * into a choice dialog, collects a package count, a memo and pictures in one or two grids, then
 * posts everything in one request. Each picked picture becomes a PictureSelectionBean that is
 * appended to its grid's list at once, compressed with Luban and then uploaded, and the upload
 * response stores a file id on that bean and marks it complete. isCanSubmit runs after every add,
 * delete and successful upload, and it enables the submit buttons only when no bean in either list
 * is incomplete. postCheck validates the reason, the package count and the pictures, converts the
 * bean lists into ids and trunkPicture through FormatUtils, and then calls commit. On success,
 * commit shows a result dialog, posts a ComplainMsgBean event and later finishes with RESULT_OK.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.ChooseDialog;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.HintStateDialog;
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
import com.peldaren.jujiaxiaoer.event.AbnormalChooseDialogBean;
import com.peldaren.jujiaxiaoer.event.ChooseDialogBean;
import com.peldaren.jujiaxiaoer.event.ComplainMsgBean;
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

import de.greenrobot.event.EventBus;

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
 * Screen for raising an abnormality on an order, with one picture grid for the abnormality itself
 * and, for order state "570", a second grid for pickup pictures. Each picture is compressed and
 * uploaded as soon as it is picked, and submitting sends the uploaded file ids.
 */
public class LaunchAbnormalActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview_logistics)
    RecyclerView mRecyclerViewLogistics;
    @BindView(R.id.lay_logistics)
    RelativeLayout layLogistics;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Built over mDatas in initView; each add to or removal from mDatas is followed by
     * notifyDataSetChanged on this adapter so the grid shows the change.
     */
    private NewPictureSelectionAdapter mAdapter;//发起异常
    private NewPictureSelectionAdapter mAdapterLogistics;//揽件异常
    private CustomProgressDialog progressDialog;//加载框
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.tv_non_delivery)
    TextView tvNonDelivery;
    @BindView(R.id.lay_operation)
    LinearLayout layOperation;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;

    private LinearLayout layCategory;
    private TextView tvCategory;
    private ChooseDialog chooseDialog;
    /**
     * Read from the orderId extra in initView, then used as the query for the reason list, the
     * group parameter of every upload and the orderId field of the commit.
     */
    private String mOrderId;//订单
    /**
     * Filled only by postCheck from mDatas just before commit. Until a submit is attempted it
     * stays empty, so the back button's exit prompt depends on the other fields.
     */
    private List<String> ids = new ArrayList<String>();//图片
    /**
     * Assigned only in postCheck, and only when the order state is "570"; for any other state the
     * commit sends the initial empty list.
     */
    private List<String> trunkPicture = new ArrayList<String>();//揽件图片
    /**
     * Beans are appended before their compression and upload finish, so this list can hold
     * incomplete beans; isCanSubmit reads that flag.
     */
    private ArrayList<PictureSelectionBean> mDatas = new ArrayList<>();//发起异常图片集合
    private ArrayList<PictureSelectionBean> mDatasLogistics = new ArrayList<>();//揽件异常图片集合
    /**
     * Caps both grids and sets the album's remaining selection count: with 3 pictures already in a
     * grid, the album allows 9 - 3 = 6 more.
     */
    private int maxPictureNumber = 9;//图片最大的张数
    /**
     * Kept in step with etNum by the TextWatcher. The +/- buttons hold it within 1..9999, but
     * typing can still set 0, which postCheck rejects.
     */
    private int abnormalPacks = 1;//包件数
    /**
     * Null until a reason is picked in chooseDialog. postCheck refuses to submit while it is null,
     * and commit sends its value as abnormalCode.
     */
    private ChooseDialogBean CategoryData;//异常分类
    /**
     * Set by whichever button was pressed, right before postCheck runs, and sent unchanged by
     * commit.
     */
    private int isPickUp = 0;//1：代表虚单 2：物流揽件
    /**
     * From the isDelivery extra: true shows the single submit button, false shows the operation
     * row instead.
     */
    private boolean isDelivery = false;

    /**
     * 订单状态
     */
    private String mOrderState = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_abnormal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reason request sends mOrderId, which only initView sets, so initView must already
        // have read the extras when this runs.
        initData();
    }

    @Override
    public void initView() {
        // chooseCallBack is a field initialiser, so it already exists when initView attaches it
        // here.
        chooseDialog = new ChooseDialog(mContext);
        chooseDialog.setChooseCallBackListener(chooseCallBack);
        chooseDialog.setTitelText("选择异常类型");
        // getStringExtra returns null when the extra is missing, and that null is then sent as the
        // orderId of every request.
        mOrderId = getIntent().getStringExtra("orderId");
        mOrderState = getIntent().getStringExtra("orderState");
        isDelivery = getIntent().getBooleanExtra("isDelivery", false);
        if (isDelivery) {
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            layOperation.setVisibility(View.VISIBLE);
        }
        // The pickup picture grid only shows for state "570", the state for which postCheck
        // requires pickup pictures.
        if (TextUtils.equals(mOrderState, "570")) {
            tvLogistics.setVisibility(View.VISIBLE);
            layLogistics.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("发起异常");
        tvRight.setText("取消");
        // Shows the starting count of 1. The text is set before the TextWatcher is added, so this
        // write does not pass through afterTextChanged.
        etNum.setText(abnormalPacks + "");
        tvRight.setVisibility(View.VISIBLE);
        // The loading dialog cannot be cancelled by touch or back, so it only closes through the
        // dismiss calls in upload and commit.
        progressDialog = new CustomProgressDialog(LaunchAbnormalActivity.this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        //发起异常
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 4);
        layoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NewPictureSelectionAdapter(mDatas, maxPictureNumber);
        mAdapter.setImageClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        //揽件异常
        CustomGridLayoutManager layoutManagerLogistics = new CustomGridLayoutManager(this, 4);
        layoutManagerLogistics.setScrollEnabled(false);
        mRecyclerViewLogistics.setLayoutManager(layoutManagerLogistics);
        mAdapterLogistics = new NewPictureSelectionAdapter(mDatasLogistics, maxPictureNumber);
        mAdapterLogistics.setImageClickListener(listenerLogistics);
        mRecyclerViewLogistics.setAdapter(mAdapterLogistics);
        layCategory = (LinearLayout) findViewById(R.id.lay_category);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field sets the count to 0. postCheck then stops at its empty-text
                // check before it reaches the count check.
                if (!TextUtils.isEmpty(s)) {
                    abnormalPacks = Integer.valueOf(s.toString());
                } else {
                    abnormalPacks = 0;
                }
            }
        });
        // Re-enables tvSubmit whenever the loading dialog closes, whichever path dismissed it.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvSubmit.setEnabled(true);
            }
        });
    }

    @Override
    protected void initData() {
        // Requests the abnormality reasons for mOrderId and maps each one to a ChooseDialogBean.
        // The bean's id is its list index, its text is the reason name and its value is the code
        // that commit later sends as abnormalCode.
        RequestHandler<LoadResult<List<AbnormalChooseDialogBean>>> handler = new RequestHandler<LoadResult<List<AbnormalChooseDialogBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<AbnormalChooseDialogBean>> result) {
                if (result.isSuccess()) {
                    List<ChooseDialogBean> chooseDialogBeen = new ArrayList<>();
                    int size = result.getData().size();
                    for (int i = 0; i < size; i++) {
                        ChooseDialogBean chooseDialogBean = new ChooseDialogBean();
                        // The index doubles as the id; for example, the third reason returned gets
                        // id 2.
                        chooseDialogBean.setId(i);
                        chooseDialogBean.setText(result.getData().get(i).getName());
                        chooseDialogBean.setValue(result.getData().get(i).getCode());
                        chooseDialogBeen.add(chooseDialogBean);
                    }
                    chooseDialog.setItemData(chooseDialogBeen);
                } else {
                    // On a server-side failure the error message is shown and the dialog gets no
                    // items, so no reason can be chosen.
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<AbnormalChooseDialogBean>> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "原因：" + jsonData.toString());
                // The TypeToken subclass keeps the nested generic type at runtime, so Gson can
                // build LoadResult holding a List of AbnormalChooseDialogBean.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<AbnormalChooseDialogBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<AbnormalChooseDialogBean>>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.FA_HUO_BAO_COMPLAIN_REASON());
        requestData.addQueryData("orderId", mOrderId);
        simpleRequest.send();
    }

    ChooseDialog.ChooseCallBack chooseCallBack = new ChooseDialog.ChooseCallBack() {
        @Override
        public void onChoseCallBack(ChooseDialogBean chooseDialogBean) {
            // The chosen bean is kept whole. Its text also fills tvCategory, and the back button
            // checks tvCategory to decide whether to ask before leaving.
            CategoryData = chooseDialogBean;
            tvCategory.setText(chooseDialogBean.getText());
            chooseDialog.dismiss();
        }
    };
    /**
     * 照片接口回调
     */
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // The adapter reports the cell after the last picture, at an index equal to the list
            // size, as the add cell. With 3 pictures, position 3 opens the picker, and positions 0
            // to 2 open the viewer at that picture.
            if (position == mDatas.size()) {
                showPickerDialog();
            } else {
                // The viewer gets the local image paths, not the uploaded file ids, so pictures
                // can be viewed before their upload finishes.
                ArrayList<String> arrayList = new ArrayList<>();
                for (PictureSelectionBean bean : mDatas) {
                    arrayList.add(bean.getImgPath());
                }
                Album.gallery(LaunchAbnormalActivity.this)
                        .checkedList(arrayList)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(LaunchAbnormalActivity.this)
                                .title("查看大图")
                                .statusBarColor(Color.WHITE)
                                .build())
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog dialog = new ConfirmDialog(LaunchAbnormalActivity.this, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.remove(position);
                    // Removing the last incomplete bean can make the grid fully uploaded, so
                    // submit readiness is checked again before the grid redraws.
                    isCanSubmit();
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };
    /**
     * 照片接口回调
     */
    NewPictureSelectionAdapter.ImageClickListener listenerLogistics = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // Same add-cell rule as the main grid, applied to the pickup pictures list.
            if (position == mDatasLogistics.size()) {
                showPickerDialogLogistics();
            } else {
                ArrayList<String> arrayList = new ArrayList<>();
                for (PictureSelectionBean bean : mDatasLogistics) {
                    arrayList.add(bean.getImgPath());
                }
                Album.gallery(LaunchAbnormalActivity.this)
                        .checkedList(arrayList)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(LaunchAbnormalActivity.this)
                                .title("查看大图")
                                .statusBarColor(Color.WHITE)
                                .build())
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog dialog = new ConfirmDialog(LaunchAbnormalActivity.this, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatasLogistics.remove(position);
                    // Deleting a pickup picture can also change readiness, because isCanSubmit
                    // checks both lists.
                    isCanSubmit();
                    mAdapterLogistics.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    /**
     * 压缩图片
     *
     * @param bean
     */
    public void compress(final PictureSelectionBean bean) {
        // Luban writes the compressed copy into PhotoUtil.getPath() and reports back through the
        // listener once it finishes. ignoreBy(100) is Luban's size threshold in kilobytes, below
        // which it leaves the file uncompressed.
        Luban.with(this)
                .load(bean.getImgPath())
                .ignoreBy(100)
                .setTargetDir(PhotoUtil.getPath())
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Upload starts only once compression succeeds. If compression fails,
                        // nothing is uploaded and the bean stays incomplete, so submit stays
                        // disabled until that picture is deleted.
                        bean.setFile(file);
                        upload(file, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toast(LaunchAbnormalActivity.this, "图片压缩失败，请删除后重试！");
                    }
                }).launch();
    }

    /**
     * 提交图片
     */
    private void upload(File file, final PictureSelectionBean bean) {
        // Sends the compressed file as the multipart field photo. The fileId in the response is
        // stored on the same bean object that sits in one of the two lists. Both adapters are
        // refreshed because this method does not know which grid the bean belongs to.
        RequestHandler<LoadResult<UploadPhotoModel>> handler = new RequestHandler<LoadResult<UploadPhotoModel>>() {

            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> result) {
                // Any exception while handling the response, such as a null data object, is caught
                // and printed so it does not escape the callback.
                try {
                    if (result.isSuccess()) {
                        String fileId = result.getData().getFileId();
                        bean.setImgUrl(fileId);
                        // The complete flag is the only thing isCanSubmit looks at, so this is the
                        // point where the picture stops blocking submit.
                        bean.setComplete(true);
                        mAdapter.notifyDataSetChanged();
                        mAdapterLogistics.notifyDataSetChanged();
                        isCanSubmit();
                    } else {
                        // On a server-side failure the bean keeps complete unset, so isCanSubmit
                        // keeps treating its grid as not ready.
                        ToastUtils.toast(LaunchAbnormalActivity.this, "图片上传失败，请重试！");
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData data) {
                Log.d("上传图片...", data.toString());
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData fail) {
                RequestExceptionHandler ex = new RequestExceptionHandler(LaunchAbnormalActivity.this);
                ex.handlerException(fail);
            }
        };
        SimpleRequest<LoadResult<UploadPhotoModel>> request = new SimpleRequest<LoadResult<UploadPhotoModel>>(handler);
        RequestData requestData = request.getRequestData();
        // The order id is appended to the URL as the group query parameter instead of being sent
        // as form data.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + mOrderId);
        requestData.addFile("photo", file);
        request.send();
    }

    /**
     * 发起异常-显示弹窗
     */
    public void showPickerDialog() {
        // The dialog offers two routes, the camera for one new photo and the album for several
        // existing images, and each route closes the dialog after starting.
        MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(LaunchAbnormalActivity.this).image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                // Each bean's id is the current time in milliseconds when it is
                                // created.
                                String timestamp = "" + System.currentTimeMillis();
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(timestamp);
                                compress(bean);
                                // The bean joins the list while compression and upload are still
                                // running. isCanSubmit therefore sees it as incomplete and
                                // disables the buttons until its upload marks it complete.
                                mDatas.add(bean);
                                isCanSubmit();
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                        .start();
                dialog.dismiss();
            }
        });
        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(LaunchAbnormalActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatas.size())
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(LaunchAbnormalActivity.this)
                                .toolBarColor(Color.DKGRAY)
                                .build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                int size = result.size();
                                for (int i = 0; i < size; i++) {
                                    String timestamp = "" + System.currentTimeMillis();
                                    PictureSelectionBean bean = new PictureSelectionBean();
                                    bean.setImgPath(result.get(i).getPath());
                                    bean.setId(timestamp);
                                    compress(bean);
                                    mDatas.add(bean);
                                }
                                // Readiness is checked once after the whole batch is added, and
                                // every bean in the batch is incomplete at that point.
                                isCanSubmit();
                                mAdapter.notifyDataSetChanged();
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
     * 揽件异常-显示弹窗
     */
    public void showPickerDialogLogistics() {
        // Mirrors showPickerDialog but writes to mDatasLogistics and refreshes mAdapterLogistics,
        // so each grid fills and counts its own slots.
        MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(LaunchAbnormalActivity.this).image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                String timestamp = "" + System.currentTimeMillis();
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(timestamp);
                                compress(bean);
                                // As in the main grid, the pickup bean is listed before its upload
                                // finishes and blocks submit until it completes.
                                mDatasLogistics.add(bean);
                                isCanSubmit();
                                mAdapterLogistics.notifyDataSetChanged();
                            }
                        })
                        .start();
                dialog.dismiss();
            }
        });
        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(LaunchAbnormalActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatasLogistics.size())
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(LaunchAbnormalActivity.this)
                                .toolBarColor(Color.DKGRAY)
                                .build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                int size = result.size();
                                for (int i = 0; i < size; i++) {
                                    String timestamp = "" + System.currentTimeMillis();
                                    PictureSelectionBean bean = new PictureSelectionBean();
                                    bean.setImgPath(result.get(i).getPath());
                                    bean.setId(timestamp);
                                    compress(bean);
                                    mDatasLogistics.add(bean);
                                }
                                // One readiness check after the pickup batch, which covers both
                                // lists.
                                isCanSubmit();
                                mAdapterLogistics.notifyDataSetChanged();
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
     * ButterKnife routes taps on all listed views to this method. The delivery, non-delivery and
     * submit buttons differ only in the isPickUp value they set before validation.
     */
    @OnClick({R.id.tv_right, R.id.tv_abnormal_type, R.id.iv_back, R.id.tv_add, R.id.tv_reduce, R.id.tv_submit, R.id.lay_category, R.id.tv_non_delivery, R.id.tv_delivery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_category:
                chooseDialog.show();
                break;
            case R.id.tv_delivery:
                // Sends 2; the non-delivery button below sends 1, and tv_submit also sends 2.
                isPickUp = 2;
                postCheck();
                break;
            case R.id.tv_non_delivery:
                isPickUp = 1;
                postCheck();
                break;
            case R.id.iv_back:
                // Asks for confirmation only when something was entered: ids or trunkPicture,
                // which are filled only by an earlier postCheck, a memo, or a chosen reason.
                // Pictures in mDatas that were never submitted are not part of this check.
                if (ids.size() > 0 || trunkPicture.size() > 0 || !TextUtils.isEmpty(etMemo.getText().toString()) || !TextUtils.isEmpty(tvCategory.getText().toString())) {
                    final HintConfirmDialog dialog = new HintConfirmDialog(this, "是否退出发起异常？");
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
            case R.id.tv_add:
                // The add button stops at 9999. A number typed into the field is not capped here.
                if (abnormalPacks >= 9999) {
                    ToastUtils.toast(mContext, "超出限制");
                    return;
                }
                abnormalPacks++;
                etNum.setText(abnormalPacks + "");
                // Moves the cursor to the end of the new text so further typing appends to the
                // number.
                etNum.setSelection(etNum.getText().toString().length());
                break;
            case R.id.tv_reduce:
                // The minus button never goes below 1, but clearing or typing in the field can
                // still set 0.
                if (abnormalPacks <= 1) {
                    ToastUtils.toast(mContext, "超出限制");
                    return;
                }
                abnormalPacks--;
                etNum.setText(abnormalPacks + "");
                etNum.setSelection(etNum.getText().toString().length());
                break;
            case R.id.tv_abnormal_type:
                startActivity(new Intent(mContext, AbnormalTypeExplainActivity.class));
                break;
            case R.id.tv_right:
                // Cancel closes the screen at once, without the confirmation the back button can
                // show.
                finish();
                break;
            case R.id.tv_submit:
                isPickUp = 2;
                postCheck();
                break;
        }
    }


    /**
     * Posts the whole report as one map. It relies on postCheck having checked CategoryData for
     * null and filled ids and trunkPicture before the call.
     */
    private void commit() {
        RequestHandler<LoadResult<String>> handler = new RequestHandler<LoadResult<String>>() {

            @Override
            public void onRequestFinish(LoadResult<String> result) {
                // When the screen is already closing, none of the button, dialog or event work
                // below is done.
                if (isFinishing()) return;
                //移除操作按钮的不可点击状态
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                HintStateDialog dialog;
                if (result.isSuccess()) {
                    dialog = new HintStateDialog(mContext, 5);
                } else {
                    dialog = new HintStateDialog(mContext, 4);
                    ToastUtils.toast(mContext, result.getError_message());
                }
                dialog.show();
                // The event is posted, and the screen closes, only when the server accepted it.
                if (result.isSuccess()) {
                    // Listeners registered on the default EventBus are notified with a
                    // ComplainMsgBean carrying 0.
                    EventBus.getDefault().post(new ComplainMsgBean(0));
                }
                Handler handler = new Handler();
                final HintStateDialog finalDialog = dialog;
                // The result dialog stays up for 2000 ms. Then, if the commit succeeded, the screen
                // finishes with RESULT_OK.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is shown before the delay starts, so it is dismissed here;
                        // the finish happens only on success, and a failed report leaves the user
                        // on the screen to retry.
                        if (finalDialog != null) {
                            finalDialog.dismiss();
                            if (result.isSuccess()) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                }, 2000);
            }

            @Override
            public LoadResult<String> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<String>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A transport failure re-enables submit and closes the loader without showing a
                // result dialog, so the user can try again.
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<String>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.FA_HUO_BAO_ABNORMAL());
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", mOrderId);
        // The code that initData stored as the value of the chosen reason.
        map.put("abnormalCode", CategoryData.getValue());
        // The package count is sent as the field's text, not as the abnormalPacks int; postCheck
        // has already checked that this text is non-empty.
        map.put("abnormalPacks", etNum.getText().toString());
        map.put("abnormalMemo", etMemo.getText().toString());
        map.put("abnormalPicture", ids);
        map.put("isPickUp", isPickUp);//标识物流揽件 0：代表正常单 1：代表虚单 2：物流揽件
        map.put("trunkPicture", trunkPicture);
        // All fields travel together as the value of a single byteData post entry.
        requestData.addPostData("byteData", map);
        simpleRequest.send();
    }


    /**
     * 是否可以提交
     */
    public void isCanSubmit() {
        // Starts true and becomes false at the first incomplete bean in either list. Empty lists
        // leave it true, so the buttons can be enabled with no pictures, and postCheck catches
        // that case.
        boolean canSubmit = true;
        for (PictureSelectionBean bean : mDatas) {
            if (!bean.isComplete()) {
                canSubmit = false;
                break;
            }
        }
        for (PictureSelectionBean bean : mDatasLogistics) {
            if (!bean.isComplete()) {
                canSubmit = false;
                break;
            }
        }
        // All three submit buttons are switched together, but only tvSubmit also changes its
        // background between the orange and gray drawables.
        if (canSubmit) {
            tvSubmit.setEnabled(true);
            tvDelivery.setEnabled(true);
            tvNonDelivery.setEnabled(true);
            tvSubmit.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        } else {
            tvSubmit.setEnabled(false);
            tvDelivery.setEnabled(false);
            tvNonDelivery.setEnabled(false);
            tvSubmit.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }
    }

    /**
     * 提交
     */
    public void postCheck() {
        // Checks run in a fixed order and stop at the first failure: reason, non-empty count,
        // positive count, pickup pictures for state "570", then the main pictures. For example, a
        // "570" order with two main pictures and no pickup pictures stops at the pickup check.
        if (CategoryData == null) {
            ToastUtils.toast(mContext, "请选择原因");
            return;
        }
        if (TextUtils.isEmpty(etNum.getText().toString())) {
            ToastUtils.toast(mContext, "请输入包件数");
            return;
        }
        if (abnormalPacks <= 0) {
            ToastUtils.toast(mContext, "请输入正确的包件数");
            return;
        }
        if (TextUtils.equals(mOrderState, "570")) {
            if (mDatasLogistics != null && mDatasLogistics.size() > 0) {
                // Only pictures already in the list are converted here; submit stays disabled
                // while any of them is incomplete, because isCanSubmit checks both lists.
                trunkPicture = FormatUtils.newFileTurnList(mDatasLogistics);
            } else {
                ToastUtils.toast(mContext, "上传图片");
                return;
            }
        }
        if (mDatas == null || mDatas.size() <= 0) {
            ToastUtils.toast(mContext, "上传图片");
            return;
        }
        // ids is rebuilt from mDatas on every attempt, so deleted pictures drop out of a retry.
        ids = FormatUtils.newFileTurnList(mDatas);
        // Submit is disabled before the loader appears, and it is enabled again by commit's
        // result, its failure path or the loader's dismiss listener.
        tvSubmit.setEnabled(false);
        progressDialog.show();
        commit();
    }
}
