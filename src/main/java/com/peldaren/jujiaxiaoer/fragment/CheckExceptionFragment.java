/*
 * Records a service order's verification exception: it loads the exception types, a hint and the
 * related trade codes for the order, then lets the user pick a type and attach up to four photos
 * before submitting. onEnter must run before onViewCreated, because queryData and the submit model
 * both read the order it stores. Each photo moves from picker to compress to upload, and is marked
 * complete only when the server returns a file id. isCanSubmit runs after every change to the
 * photo list and upload state, so the submit button stays enabled only while every photo has
 * finished. A successful submit returns result code 512 to the host activity and finishes it.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionAdapter;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.model.CheckExcptionItem;
import com.peldaren.jujiaxiaoer.model.CheckFailModel;
import com.peldaren.jujiaxiaoer.model.CheckViewModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.model.OrderVerifiyList;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.CheckView;
import com.peldaren.jujiaxiaoer.view.CustomGridLayoutManager;
import com.peldaren.jujiaxiaoer.view.DefaultRadioGroup;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import in.srain.cube.mints.base.MintsBaseActivity;
import in.srain.cube.mints.base.TitleBaseFragment;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Fragment that builds its UI from the server response, so the radio group and order view exist
 * only after queryData succeeds.
 */
public class CheckExceptionFragment extends TitleBaseFragment implements View.OnClickListener {
    LinearLayout ll_exceptions, ll_checkOrders;
    TextView tv_commit, tv_hint;
    private List<CheckExcptionItem> veerType;
    /**
     * Set in onAttach by casting the host, so the host must be a MintsBaseActivity or attaching
     * throws ClassCastException; it is used to close the screen from the title bar.
     */
    private MintsBaseActivity activity;
    RecyclerView mRecyclerView;
    NewPictureSelectionAdapter mAdapter;
    private ArrayList<PictureSelectionBean> mDatas;
    /**
     * Also used as the grid's column count and as the adapter's limit, so all photo cells fit in
     * one row.
     */
    private int maxPictureNumber = 4;//最多可选图片数
    private OrderModel orderModel;
    /**
     * Filled once the query succeeds and handed to a CheckView, which is built and added after the
     * data is set.
     */
    private CheckViewModel checkViewModel;
    private CustomProgressDialog progressDialog;

    //添加回调
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // The adapter's extra add cell sits after the pictures, so with 2 pictures, positions
            // 0 and 1 open the viewer and position 2 opens the picker.
            if (position == mDatas.size()) {
                //点了加号
                showPickerDialog();
            } else {
                //点了图片
                ArrayList<String> imagePathList = new ArrayList<>();
                // The viewer takes paths, so each bean's local image path is collected in list
                // order so that position points at the tapped picture.
                for (PictureSelectionBean data : mDatas) {
                    imagePathList.add(data.getImgPath());
                }
                Album.gallery(getActivity())
                        .checkedList(imagePathList)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(getActivity())
                                .title("查看大图")
                                .statusBarColor(Color.WHITE)
                                .build())
                        .start();
            }
        }

        @Override
        public void onDeleteClick(int position) {
            // Deletion waits for the user to confirm, so a mistaken tap on delete removes nothing.
            final ConfirmDialog dialog = new ConfirmDialog(getActivity(), "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.remove(position);
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    // Rechecked after removal: deleting the only photo disables submit, and
                    // deleting the last unfinished upload can enable it.
                    isCanSubmit();
                }
            });
            dialog.show();
        }
    };

    private DefaultRadioGroup radioGroup;
    private commitModel commitModel;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.check_exception_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("核销异常");
        getTitleHeaderBar().getRightTextView().setText("取消");
        getTitleHeaderBar().getRightTextView().setOnClickListener(this);
        initView(view);
        queryData();
    }

    private void initView(View view) {
        // The dialog cannot be cancelled, so the user cannot interact while the query or the
        // submit is in flight.
        progressDialog = new CustomProgressDialog(getContext(), "", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        ll_checkOrders = (LinearLayout) findView(view, R.id.ll_checkOrders);
        checkViewModel = new CheckViewModel();
        checkViewModel.setTitle("异常订单");
        ll_exceptions = (LinearLayout) findView(view, R.id.ll_exceptions);
        tv_commit = (TextView) findView(view, R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        tv_hint = (TextView) findView(view, R.id.tv_hint);

        // Scrolling is turned off so the photo grid sizes to its content inside the page instead
        // of scrolling on its own.
        CustomGridLayoutManager mLayoutManager = new CustomGridLayoutManager(getActivity(), maxPictureNumber);
        mLayoutManager.setScrollEnabled(false);
        mRecyclerView = (RecyclerView) findView(view, R.id.recyclerview);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mDatas = new ArrayList<>();
        mAdapter = new NewPictureSelectionAdapter(mDatas, maxPictureNumber);
        mAdapter.setImageClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        // On every dismiss the button is first re-enabled, then isCanSubmit decides its real
        // state; after the first query, with no photos yet, it ends disabled and grey.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tv_commit.setEnabled(true);
                isCanSubmit();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MintsBaseActivity) activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // the radio group only exists once the exception types were loaded
                CheckExcptionItem currItem = radioGroup == null ? null : radioGroup.getCurrItem();
                if (currItem == null) {
                    ToastUtils.toast(getContext(), "请选择异常类型");
                    return;
                }
                // mDatas is created in initView, so in practice this catches the empty list; the
                // button is normally disabled then anyway.
                if (mDatas == null || mDatas.size() <= 0) {
                    ToastUtils.toast(getContext(), "请先添加照片");
                    return;
                }
                // The button is disabled and the progress shown before the request, so a second
                // tap cannot submit twice; the dismiss listener restores the button.
                progressDialog.show();
                tv_commit.setEnabled(false);
                // commitModel is created in onEnter and holds the order id; here it gets the
                // chosen type code and the photo list converted to a string.
                commitModel.code = currItem.getCode();
                commitModel.oucher = FormatUtils.newFileTurnString(mDatas);
                commit();
                break;
            // The title bar's right text, set to "取消" in onViewCreated, closes the host activity
            // without submitting.
            case R.id.right_text:
                activity.finish();
                break;
        }
    }

    /**
     * Compresses a picked image into PhotoUtil.getPath() and uploads it only after compression
     * succeeds. Luban skips files smaller than 100 KB. On error the user is told to delete the
     * picture; until then the bean stays incomplete, which keeps submit disabled.
     */
    public void compress(final PictureSelectionBean bean) {
        Luban.with(getActivity())
                .load(bean.getImgPath())
                .ignoreBy(100)
                .setTargetDir(PhotoUtil.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is kept on the bean before the upload, and the
                        // upload uses that file rather than the original path.
                        bean.setFile(file);
                        upload(file, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toast(getContext(), "图片压缩失败，请删除后重试！");
                    }
                }).launch();
    }

    /**
     * Uploads one compressed photo and, on success, stores the returned file id as the bean's
     * imgUrl and marks the bean complete so it counts toward submit.
     */
    private void upload(File file, final PictureSelectionBean bean) {
        RequestHandler handler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> result) {
                try {
                    // On failure the bean stays incomplete, so submit stays disabled until the
                    // user deletes that photo.
                    if (result.isSuccess()) {
                        String fileId = result.getData().getFileId();
                        bean.setImgUrl(fileId);
                        bean.setComplete(true);
                        mAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    } else {
                        ToastUtils.toast(getActivity(), "图片上传失败，请重试！");
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while reading the result is only printed, which leaves the
                    // bean incomplete.
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData jsonData) {
                // The raw JSON is logged and then parsed by Gson into the generic LoadResult type;
                // the TypeToken keeps the UploadPhotoModel type argument.
                Log.d("上传图片...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<UploadPhotoModel> result = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handler = new RequestExceptionHandler(getActivity());
                handler.handlerException(failData);
            }
        };
        SimpleRequest photoRequest = new SimpleRequest(handler);
        RequestData requestData = photoRequest.getRequestData();
        // The group query parameter files the photo under check exceptions on the upload endpoint.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=CheckException");
        requestData.addFile("photo", file);
        photoRequest.send();
    }

    @Override
    public void onEnter(Object data) {
        super.onEnter(data);
        // The caller must pass an OrderModel; any other type throws ClassCastException here.
        orderModel = (OrderModel) data;
        commitModel = new commitModel();
        commitModel.orderId = orderModel.getId();
    }

    /**
     * Sends the submission and, on success, hands the result to the host activity before closing
     * it.
     */
    private void commit() {
        RequestHandler handler = new RequestHandler<LoadResult<Integer>>() {

            @Override
            public void onRequestFinish(LoadResult<Integer> result) {
                // The dialog is dismissed before the result is checked, so its listener re-enables
                // the button even when the server rejects the submit.
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    Intent data = new Intent();
                    data.putExtra("isCheckExceptionFragment", true);
                    // setResult and finish run only while the activity is not already finishing.
                    if (!getActivity().isFinishing()) {
                        // Result code 512 and the isCheckExceptionFragment extra let the caller
                        // tell this screen's result apart.
                        getActivity().setResult(512, data);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public LoadResult<Integer> processOriginData(JsonData jsonData) {
                Log.d("添加核销异常", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<Integer> result = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Integer>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        // orderId, code and oucher travel as URL query parameters, and orderId is also added as
        // POST data.
        requestData.setRequestUrl(HttpUrls.INSERTORDERVERIFIY() + "?orderId=" + commitModel.orderId
                + "&code=" + commitModel.code + "&oucher=" + commitModel.oucher);
        requestData.addPostData("orderId", commitModel.orderId);
        request.send();
    }

    /**
     * Loads the exception types, the hint and the verification list for the stored order, then
     * builds the views that depend on them.
     */
    private void queryData() {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<CheckFailModel>>() {

            @Override
            public void onRequestFinish(LoadResult<CheckFailModel> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // The radio group exists only from this point, which is why the submit handler
                    // checks for null.
                    veerType = result.getData().getVeerType();
                    radioGroup = new DefaultRadioGroup(getContext(), veerType);
                    ll_exceptions.addView(radioGroup);
                    tv_hint.setText(result.getData().getHint());
                    checkViewModel.setTitle("异常订单");
                    List<OrderVerifiyList> verifiyLists = result.getData().getOrderVerifiyList();
                    List<String> list = new ArrayList<>();
                    // One trade code per verification entry; for two entries the CheckView lists
                    // two codes in server order.
                    for (int i = 0; i < verifiyLists.size(); i++) {
                        list.add(verifiyLists.get(i).getTradeCode());
                    }
                    checkViewModel.setOrders(list);
                    // The order number is shown only when the order has a non-empty one.
                    if (!TextUtils.isEmpty(orderModel.getOrderNo())) {
                        checkViewModel.setOrderNumber(orderModel.getOrderNo());
                    }
                    CheckView checkView = new CheckView(getContext(), checkViewModel);
                    ll_checkOrders.addView(checkView);
                }
            }

            @Override
            public LoadResult<CheckFailModel> processOriginData(JsonData jsonData) {
                Log.d("核销异常数据...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<CheckFailModel> result = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<CheckFailModel>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.GETORDERVERIFIY());
        requestData.addQueryData("orderId", orderModel.getId());
        request.send();
    }

    //==================================调相册================================================//
    public void showPickerDialog() {
        final MyPhotoDialog dialog = new MyPhotoDialog(getActivity());
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Album.camera(getActivity()) // Camera.
                        .image() // Image capture.
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                String timeStr = System.currentTimeMillis() + "";
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(timeStr);
                                // Compression and upload run asynchronously, so the bean is added
                                // right away as incomplete and is marked done later by the upload
                                // callback.
                                compress(bean);
                                mDatas.add(bean);
                                // Adding an unfinished bean makes isCanSubmit disable submit until
                                // its upload completes.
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
            public void onClick(View view) {
                Album.image(getActivity()) // Image selection.
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatas.size())
                        .columnCount(4)
                        .widget(
                                Widget.newDarkBuilder(getActivity())
                                        .toolBarColor(Color.DKGRAY)
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                int size = result.size();
                                for (int i = 0; i < size; i++) {
                                    // Each picked file gets its own bean and its own compress and
                                    // upload; the adapter is refreshed once after the loop.
                                    String timeStr = System.currentTimeMillis() + "";
                                    PictureSelectionBean bean = new PictureSelectionBean();
                                    bean.setImgPath(result.get(i).getPath());
                                    bean.setId(timeStr);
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
     * Enables submit only when there is at least one photo and every photo has finished uploading;
     * one pending or failed photo keeps it disabled and grey.
     */
    public void isCanSubmit() {
        boolean isCanSubmit = true;
        int size = mDatas.size();
        if (size < 1) {
            isCanSubmit = false;
        } else {
            for (PictureSelectionBean bean : mDatas) {
                if (!bean.isComplete()) {
                    isCanSubmit = false;
                    break;
                }
            }
        }
        if (isCanSubmit) {
            tv_commit.setEnabled(true);
            tv_commit.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        } else {
            tv_commit.setEnabled(false);
            tv_commit.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }
    }

    /**
     * Holds the submit parameters: orderId is set in onEnter, and code and oucher are set when
     * submit is tapped.
     */
    class commitModel {
        String orderId, code, oucher;
    }
}
