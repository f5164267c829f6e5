/*
 * Screen for reporting a verification exception on a merged order. initView builds the progress
 * dialog and the photo grid, then initData fetches the merged order by the intent's id. Its
 * success handler stores the order id and number and chains to queryData, which fetches the
 * exception types, hint text and affected trade codes and adds a radio group and a CheckView for
 * them. Each picked or shot photo is compressed, then uploaded, and its bean is marked complete
 * when a file id comes back. isCanSubmit enables commit only while the photo list is non-empty and
 * fully uploaded. Committing posts the chosen type and photo list and closes with RESULT_OK on
 * success.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.model.CheckExcptionItem;
import com.peldaren.jujiaxiaoer.model.CheckFailModel;
import com.peldaren.jujiaxiaoer.model.CheckViewModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderVerifiyList;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.CheckView;
import com.peldaren.jujiaxiaoer.view.CustomGridLayoutManager;
import com.peldaren.jujiaxiaoer.view.DefaultRadioGroup;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MergeCheckExceptionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_checkOrders)
    LinearLayout llCheckOrders;
    @BindView(R.id.ll_exceptions)
    LinearLayout llExceptions;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private NewPictureSelectionAdapter mAdapter;
    private ArrayList<PictureSelectionBean> mDatas;
    /**
     * Caps both the grid and the picker: with 1 photo already listed, the album allows 4 - 1 = 3
     * more.
     */
    private int maxPictureNumber = 4;

    private CustomProgressDialog progressDialog;
    /**
     * Order id and number stay empty until the order response arrives, and queryData sends
     * mOrderId as it stands.
     */
    private String mOrderId = "";
    private String mOrderNo = "";
    private String mId = "";
    private CheckViewModel checkViewModel;
    /**
     * Filled in onViewClicked just before commit() reads it into the request.
     */
    private commitModel commitModel;
    /**
     * Null until queryData succeeds; the commit click treats null as no exception type chosen.
     */
    private DefaultRadioGroup radioGroup;
    private MergeOrderInfoBean orderData;
    private List<CheckExcptionItem> veerType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void initView() {
        // initData uses progressDialog and mId set here, so initView must have run before initData
        // is called.
        commitModel = new commitModel();
        checkViewModel = new CheckViewModel();
        mId = getIntent().getStringExtra("id");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        progressDialog.setCancelable(false);// 设置点击back键Dialog不消失
        tvTitle.setText("核销异常");
        // Four cells per row, so four photos, the maximum, fill exactly one row.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(mContext, 4);
        manager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        mDatas = new ArrayList<>();
        mAdapter = new NewPictureSelectionAdapter(mDatas, maxPictureNumber);
        mAdapter.setImageClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        // Every dismissal, including after failed requests, re-enables commit and then lets
        // isCanSubmit settle its final state. An empty or unfinished photo list therefore disables
        // it again.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvCommit.setEnabled(true);
                isCanSubmit();
            }
        });
    }

    @Override
    public void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<MergeOrderInfoBean>> handler = new RequestHandler<LoadResult<MergeOrderInfoBean>>() {

            @Override
            public void onRequestFinish(LoadResult<MergeOrderInfoBean> response) {

                progressDialog.dismiss();
                // On failure only the server's error message is shown, and queryData never runs,
                // so no exception types appear.
                if (response.isSuccess()) {
                    orderData = response.getData();
                    // queryData needs the order id, so it is chained here and skipped when the
                    // data or its head is null.
                    if (orderData != null && orderData.getHead() != null) {
                        mOrderId = orderData.getHead().getOrderId();
                        mOrderNo = orderData.getHead().getOrderNo();
                        queryData();
                    }
                } else {
                    ToastUtils.toast(mContext, response.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderInfoBean> processOriginData(JsonData jsonData) {
                XLog.d("TEST","合并订单详情"+jsonData.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<MergeOrderInfoBean>>() {

                }.getType();
                return gson.fromJson(jsonData.toString(), type);
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

    /*查询接口*/
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_ORDER_INFO());
        requestData.addQueryData("id", mId);
        request.send();
    }

    private void queryData() {
        progressDialog.show();
        RequestHandler<LoadResult<CheckFailModel>> handler = new RequestHandler<LoadResult<CheckFailModel>>() {

            @Override
            public void onRequestFinish(LoadResult<CheckFailModel> response) {

                progressDialog.dismiss();
                // A failed response dismisses the dialog without a message, and leaves the radio
                // group null so commit stays blocked.
                if (response.isSuccess()) {
                    /*异常类型*/
                    veerType = response.getData().getVeerType();
                    // Commit later reads the chosen item from this group, built from the returned
                    // exception types.
                    radioGroup = new DefaultRadioGroup(mContext, veerType);
                    llExceptions.addView(radioGroup);
                    /*异常说明*/
                    tvHint.setText(response.getData().getHint());
                    /*异常订单*/
                    checkViewModel.setTitle("异常订单");
                    List<OrderVerifiyList> orderVerifiyList = response.getData().getOrderVerifiyList();
                    List<String> list = new ArrayList<>();
                    // Collects the trade code of each verification entry in response order for the
                    // CheckView.
                    for (int i = 0; i < orderVerifiyList.size(); i++) {
                        list.add(orderVerifiyList.get(i).getTradeCode());
                    }
                    checkViewModel.setOrders(list);
                    // The order number is set only when initData filled it, so an empty value
                    // leaves the model's default.
                    if (!TextUtils.isEmpty(mOrderNo)) {
                        checkViewModel.setOrderNumber(mOrderNo);
                    }
                    CheckView checkView = new CheckView(mContext, checkViewModel);
                    llCheckOrders.addView(checkView);
                }
            }

            @Override
            public LoadResult<CheckFailModel> processOriginData(JsonData jsonData) {
                Log.d("核销异常数据...", jsonData.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<CheckFailModel>>() {

                }.getType();
                return gson.fromJson(jsonData.toString(), type);
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

    /*查询接口*/
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.GETORDERVERIFIY());
        requestData.addQueryData("orderId", mOrderId);
        request.send();
    }

    public void showPickerDialog() {
        final MyPhotoDialog dialog = new MyPhotoDialog(mContext);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(mContext).image().onResult(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                        // Id is the current time in milliseconds.
                        String id = System.currentTimeMillis() + "";
                        PictureSelectionBean bean = new PictureSelectionBean();
                        bean.setImgPath(result);
                        bean.setId(id);
                        // compress works asynchronously, so the bean is listed before its upload
                        // finishes. Only upload() later marks it complete, and until then
                        // isCanSubmit keeps commit disabled.
                        compress(bean);
                        mDatas.add(bean);
                        isCanSubmit();
                        mAdapter.notifyDataSetChanged();
                    }
                }).start();
                dialog.dismiss();
            }

        });
        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(mContext) // 选择图片。

                        .multipleChoice() // 多选。
                        .camera(false) // 不显示拍照功能。
                        .selectCount(maxPictureNumber - mDatas.size()) // 最多选择几张。
                        .columnCount(4) // 选择界面图片每行显示个数。
                        .widget(
                                Widget.newDarkBuilder(mContext)
                                        .toolBarColor(Color.DKGRAY)
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                // Each selected file is handled like a camera shot: new bean,
                                // compress, add. The grid refreshes once after the loop.
                                for (int i = 0, count = result.size(); i < count; i++) {
                                    String id = System.currentTimeMillis() + "";
                                    PictureSelectionBean bean = new PictureSelectionBean();
                                    bean.setImgPath(result.get(i).getPath());
                                    bean.setId(id);
                                    compress(bean);
                                    mDatas.add(bean);
                                }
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
     * Compresses the bean's image into PhotoUtil's directory and then uploads the result. If
     * compression fails, only a toast is shown and the bean is never marked complete, so commit
     * stays disabled until that photo is deleted.
     */
    public void compress(final PictureSelectionBean bean) {
        Luban.with(mContext)
                .load(bean.getImgPath())                     //传入要压缩的图片
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(PhotoUtil.getPath())                        //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后上传压缩后的图片文件
                        bean.setFile(file);
                        upload(file, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toast(mContext, "图片压缩失败，请删除后重试！");
                    }
                }).launch();    //启动压缩
    }

    private void upload(File file, final PictureSelectionBean bean) {
        RequestHandler<LoadResult<UploadPhotoModel>> handler = new RequestHandler<LoadResult<UploadPhotoModel>>() {

            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> response) {
                // Any exception thrown while handling the response is only printed, leaving the
                // bean incomplete.
                try {
                    if (response.isSuccess()) {
                        // The returned file id becomes the bean's image URL. Marking the bean
                        // complete lets isCanSubmit enable commit once all photos reach this
                        // point.
                        String url = response.getData().getFileId();
                        bean.setImgUrl(url);
                        bean.setComplete(true);
                        mAdapter.notifyDataSetChanged();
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
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<UploadPhotoModel>>() {

                }.getType();
                return gson.fromJson(jsonData.toString(), type);
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        // The group query parameter is appended to the upload URL, and the compressed file is
        // attached under the name photo.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=CheckException");
        requestData.addFile("photo", file);
        request.send();
    }

    /**
     * Example: 3 photos with 2 uploaded leaves commit disabled and gray. Once the third upload
     * succeeds, it turns enabled and orange. An empty list always disables it.
     */
    public void isCanSubmit() {
        boolean canSubmit = true;
        if (mDatas.size() < 1) {
            canSubmit = false;
        } else {
            for (PictureSelectionBean bean : mDatas) {
                if (!bean.isComplete()) {
                    canSubmit = false;
                    break;
                }
            }
        }
        if (canSubmit) {
            tvCommit.setEnabled(true);
            tvCommit.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        } else {
            tvCommit.setEnabled(false);
            tvCommit.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }


    }

    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(final int position) {
            // A position equal to the photo count is the cell after the last photo, for example 2
            // with two photos, and it opens the picker.
            if (position == mDatas.size()) {
                showPickerDialog();
            } else {
                // The preview uses the local image paths, opens at the tapped photo and is
                // view-only because checkable is false.
                ArrayList<String> list = new ArrayList<>();
                for (PictureSelectionBean bean : mDatas) {
                    list.add(bean.getImgPath());
                }
                Album.gallery(mContext)
                        .checkedList(list)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(mContext).title("查看大图").statusBarColor(Color.WHITE).build())
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog dialog = new ConfirmDialog(mContext, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs only after confirmation. isCanSubmit runs afterwards, so deleting the
                    // last unfinished photo can enable commit, and deleting every photo disables
                    // it.
                    mDatas.remove(position);
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    isCanSubmit();
                }
            });
            dialog.show();
        }
    };

    /**
     * Reads commitModel, so onViewClicked must fill it before calling this.
     */
    private void commit() {
        RequestHandler<LoadResult<Integer>> handler = new RequestHandler<LoadResult<Integer>>() {

            @Override
            public void onRequestFinish(LoadResult<Integer> response) {
                // Dismissing here fires the dismiss listener from initView, which re-enables
                // commit for another try if the response failed.
                progressDialog.dismiss();
                if (response.isSuccess()) {
                    // On success, RESULT_OK is returned to the caller, unless the activity is
                    // already closing.
                    if (!isFinishing()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public LoadResult<Integer> processOriginData(JsonData jsonData) {
                Log.d("添加核销异常", jsonData.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<Integer>>() {

                }.getType();
                return gson.fromJson(jsonData.toString(), type);
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        // orderId, code and oucher go into the URL's query string, and orderId is also sent as
        // post data.
        requestData.setRequestUrl(HttpUrls.INSERTORDERVERIFIY() + "?orderId=" + commitModel.orderId + "&code=" + commitModel.code + "&oucher=" + commitModel.oucher);
        requestData.addPostData("orderId", commitModel.orderId);
        request.send();
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:/*提交*/
                // Before queryData succeeds radioGroup is null, which counts the same as no
                // exception type chosen.
                CheckExcptionItem item = radioGroup == null ? null : radioGroup.getCurrItem();
                if (item == null) {
                    ToastUtils.toast(mContext, "请选择异常类型");
                    return;
                }
                // An empty photo list stops the commit with a toast.
                if (mDatas == null || mDatas.size() <= 0) {
                    ToastUtils.toast(mContext, "请先添加照片");
                    return;
                }
                progressDialog.show();
                // Disabled to block repeat taps; the progress dialog's dismissal re-enables it
                // once commit() gets its response.
                tvCommit.setEnabled(false);
                commitModel.orderId = mOrderId;
                commitModel.code = item.getCode();
                // FormatUtils turns the photo beans into the string sent as oucher.
                commitModel.oucher = FormatUtils.newFileTurnString(mDatas);/*图片凭证*/
                commit();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merge_check_exception;
    }

    /**
     * Holds the three values that commit() puts into the request.
     */
    class commitModel {
        String orderId;
        String code;
        String oucher;
    }
}
