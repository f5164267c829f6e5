/*
 * Drives the sign-off screen for a merged order: it loads the order's details and its list of
 * sign-off options, lets the user attach finish photos plus an optional signature and service
 * confirmation code, then posts them all in one request. The order id from the launching Intent
 * keys every request, including the photo uploads. Each photo is compressed with Luban, uploaded,
 * and marked complete only once the server returns its file id, and isCanSubmit keeps the sign
 * button disabled while any photo is still incomplete. The options response decides which of the
 * signature and service-code sections are shown, and those visibilities then decide which fields
 * the sign tap insists on. On a successful sign it posts an OrderMsg through EventBus, returns
 * RESULT_OK and closes.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.MergeOrderBean;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
import com.peldaren.jujiaxiaoer.event.OrderMsg;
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
 * 合并订单签收
 */
public class DotOrderSignActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_single_person)
    TextView tvSinglePerson;
    @BindView(R.id.tv_single_person_phone)
    TextView tvSinglePersonPhone;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.tv_sign_hint)
    TextView tvSignHint;
    /**
     * Shown only when getModuleData sees an option with mark "12"; tapping it opens the signature
     * screen, and while visible a signature is required before signing.
     */
    @BindView(R.id.lay_sign)
    FrameLayout laySign;

    /**
     * Its text is always sent as serviceCode, but it must be non-empty only while layService is
     * visible.
     */
    @BindView(R.id.et_service_confirm)
    EditText etServiceConfirm;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    /**
     * Made visible only by getModuleData on an option with mark "11"; nothing in this class hides
     * it again.
     */
    @BindView(R.id.lay_service)
    LinearLayout layService;
    @BindView(R.id.recyclerview_finish_photos)
    RecyclerView mRecyclerViewFinishPhotos;
    /**
     * Enabled state is driven by isCanSubmit and by sign(), which turns it off while the request
     * is pending.
     */
    @BindView(R.id.tv_sign)
    TextView tvSign;

    /**
     * Built over mFinishPhotosList itself, so every add or remove on that list must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    private NewPictureSelectionAdapter mFinishPhotosAdapter;
    /**
     * Stays null until initData's request succeeds; until then the signature and phone taps return
     * without doing anything.
     */
    private MergeOrderInfoBean orderData;

    /**
     * onActivityResult matches the literal 1021 rather than this field, so the two must be changed
     * together.
     */
    private int SIGN_TABLET_CODE = 1021; //签名板请求码
    /**
     * Overwritten in initView from the "orderId" extra; sent as id when loading details and
     * options, as group on each photo upload, and as id on sign.
     */
    private String mOrderId = "";//合并订单id
    /**
     * File id of the uploaded signature, filled from the signature screen's result; it stays empty
     * if the user never signs, and that empty value is what gets posted when the signature section
     * is hidden.
     */
    private String signImg ="";
    /**
     * Rebuilt from the photos' uploaded file ids on every sign tap and posted as signPicture.
     */
    private List<String> signPicture=new ArrayList<>();

    //签收订单图片的ArrayList
    private ArrayList<PictureSelectionBean> mFinishPhotosList = new ArrayList<>();
    //照片张数
    private int maxPictureNumber = 4;

    /**
     * Created in initView; initData calls show() on it, so initView must already have run when
     * initData is called.
     */
    private CustomProgressDialog progressDialog;


    /**
     * Single click handler for back, sign, signature area and the orderer's phone icon, dispatched
     * by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_sign, R.id.lay_sign, R.id.iv_single_person_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
                //签收
            case R.id.tv_sign:
                //服务确认码
                if(layService.getVisibility()==View.VISIBLE){
                    // Checks run in a fixed order (service code, then signature, then photos), and
                    // the first one that fails shows its toast and stops the submit.
                    if(TextUtils.isEmpty(etServiceConfirm.getText().toString())) {
                        ToastUtils.toast(mContext, "请填写服务确认码");
                        return;
                    }
                }
                //签名
                if(laySign.getVisibility()==View.VISIBLE) {
                    // signImg is only filled by a RESULT_OK return from the signature screen, so
                    // an empty value means no signature has been captured yet.
                    if(TextUtils.isEmpty(signImg)){
                        ToastUtils.toast(mContext, "请签名");
                        return;
                    }
                }
                // isCanSubmit enables the button on an empty list, so this check is what actually
                // requires at least one photo.
                if (mFinishPhotosList == null || mFinishPhotosList.size() <= 0) {
                    ToastUtils.toast(mContext, "请添加完成照片");
                    return;
                }
                // Cleared first so that a retry after a failed sign does not send each photo id
                // twice.
                signPicture.clear();
                for(PictureSelectionBean data:mFinishPhotosList){
                    // imgUrl is the file id written by upload(); the button is kept disabled by
                    // isCanSubmit while any photo lacks it.
                    signPicture.add(data.getImgUrl());
                }
                sign();
                break;
            //签名
            case R.id.lay_sign:
                if(orderData==null){
                    return;
                }
                if(orderData.getCustomer()==null){
                    return;
                }
                Intent intent = new Intent(mContext, SignTabletActivity.class);
                // The consignee's name and phone from the loaded order are handed to the signature
                // screen.
                intent.putExtra("strPerson",orderData.getCustomer().getConsigneName());
                intent.putExtra("strPersonPhone",orderData.getCustomer().getConsignePhone());
                startActivityForResult(intent, SIGN_TABLET_CODE);
                break;
                //电话
            case R.id.iv_single_person_phone:
                if(orderData==null){
                    return;
                }
                if(orderData.getHead()==null){
                    return;
                }
                // Dials the orderer (head) phone, the same number shown in tvSinglePersonPhone.
                FormatUtils.CALL(mContext,orderData.getHead().getPhone());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理数据
        initData();
        // Both loads are sent back to back and do not depend on each other, so either response may
        // arrive first.
        getModuleData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dot_order_sign;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Equals SIGN_TABLET_CODE; any other request code is ignored here.
            case 1021:
                if(resultCode == RESULT_OK){
                    // The "imgId" extra is the server file id of the signature; the preview is
                    // fetched from DOWN_PHOTO with that id as the fileId query.
                    signImg=data.getStringExtra("imgId");
                    Glide.with(mContext).load(HttpUrls.DOWN_PHOTO()+"?fileId="+signImg).into(ivSign);
                    // Hiding the hint once an image is shown marks the signature as captured.
                    tvSignHint.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // Taken from the launching Intent before any request is built, since every request reads
        // it.
        mOrderId = getIntent().getStringExtra("orderId");
        // Shared by initData and sign(); the upload failure path also dismisses it.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvTitle.setText("签收确认");

        //完成照片
        mRecyclerViewFinishPhotos.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
        //创建适配器
        mFinishPhotosAdapter = new NewPictureSelectionAdapter(mFinishPhotosList, maxPictureNumber);
        //添加图片显示的回调
        mFinishPhotosAdapter.setImageClickListener(listener);
        //设置RecyclerView的adapter
        mRecyclerViewFinishPhotos.setAdapter(mFinishPhotosAdapter);

    }

    @Override
    protected void initData() {
        // Shown for the details load only; the options load in getModuleData runs without a
        // dialog.
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<MergeOrderInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<MergeOrderInfoBean> result) {
                progressDialog.dismiss();
                // On success the order is kept in orderData for the click handlers and its head
                // fields are shown; on a server error only its message is toasted.
                if (result.isSuccess()) {
                    orderData = result.getData();
                    setInfoView(orderData);
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderInfoBean> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "合并订单详情" + jsonData.toString());
                // The raw JSON is parsed by Gson into the generic LoadResult wrapper, which needs
                // a TypeToken to keep the MergeOrderInfoBean type argument.
                LoadResult<MergeOrderInfoBean> loadResult = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<MergeOrderInfoBean>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // The dialog is dismissed on transport failure too, so it never stays up after the
                // request ends.
                progressDialog.dismiss();
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_ORDER_INFO());
        requestData.addQueryData("id", mOrderId);
        request.send();
    }


    public void getModuleData() {
        RequestHandler handler = new RequestHandler<LoadResult<List<MergeOrderBean.OptionsBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<MergeOrderBean.OptionsBean>> result) {
                // An absent data list leaves both optional sections at their layout visibility.
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        for (MergeOrderBean.OptionsBean data : result.getData()) {
                            // For example, options with marks "11" and "12" show both sections,
                            // while a list with only "12" shows just the signature, so the service
                            // code is then not required.
                            if(TextUtils.equals(data.getMark(),"11")){
                                layService.setVisibility(View.VISIBLE);
                            }
                            if(TextUtils.equals(data.getMark(),"12")){
                                laySign.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<MergeOrderBean.OptionsBean>> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "合并订单详情" + jsonData.toString());
                LoadResult<List<MergeOrderBean.OptionsBean>> loadResult = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<List<MergeOrderBean.OptionsBean>>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_ORDER_SIGN_MODULE());
        requestData.addQueryData("id", mOrderId);
        request.send();
    }


    //更新信息
    public void setInfoView(MergeOrderInfoBean bean) {
        // Without head nothing is filled in, leaving the orderer name and phone at their layout
        // defaults.
        if ((bean == null) || (bean.getHead() == null)) {
            return;
        }
        //下单人信息
        tvSinglePerson.setText("下单人：" + FormatUtils.formatNullStringEmpty(bean.getHead().getUserName()));
        tvSinglePersonPhone.setText(FormatUtils.formatNullStringEmpty(bean.getHead().getPhone()));
    }


    //显示图片来源弹窗
    public void showPickerDialog() {
        // 自定义的弹出框
        final MyPhotoDialog myPhotoDialog = new MyPhotoDialog(mContext);
        myPhotoDialog.show();
        myPhotoDialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Camera path: one shot per use, turned into a single PictureSelectionBean.
                Album.camera(DotOrderSignActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                // The id is the current time in milliseconds as a string.
                                final String id= System.currentTimeMillis()+"";
                                PictureSelectionBean bean=new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(id);
                                // compress runs asynchronously, so the bean is added and drawn
                                // right away with isComplete still false, and isCanSubmit disables
                                // the sign button until its upload finishes.
                                compress(bean);
                                mFinishPhotosList.add(bean);
                                mFinishPhotosAdapter.notifyDataSetChanged();
                                isCanSubmit();
                            }
                        })
                        .start();
                myPhotoDialog.dismiss();
            }
        });
        myPhotoDialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 最多可选剩余的图片张数
                Album.image(DotOrderSignActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mFinishPhotosList.size())
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(mContext).toolBarColor(Color.DKGRAY).build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                // The picker was limited to maxPictureNumber minus the photos
                                // already present, e.g. 4 with 1 present allows at most 3 here;
                                // each pick is compressed and uploaded on its own.
                                for (int i = 0, size = result.size(); i < size; i++) {
                                    final String id=System.currentTimeMillis()+"";
                                    PictureSelectionBean bean=new PictureSelectionBean();
                                    bean.setImgPath(result.get(i).getPath());
                                    bean.setId(id);
                                    compress(bean);
                                    mFinishPhotosList.add(bean);
                                    mFinishPhotosAdapter.notifyDataSetChanged();
                                }
                                // Evaluated once after the whole batch is added, so the button is
                                // disabled while the new photos upload.
                                isCanSubmit();
                            }
                        })
                        .onCancel(new Action<String>() {
                            // Cancelling the picker changes nothing.
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {

                            }
                        })
                        .start();
                myPhotoDialog.dismiss();
            }
        });
    }


    /**
     * Handles taps from the photo grid: opening the picker, previewing photos and deleting them.
     */
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(final int position) {
            // A position equal to the list size is the slot after the last photo; with 2 photos,
            // positions 0 and 1 preview and position 2 opens the picker.
            if (position == mFinishPhotosList.size()) {
                showPickerDialog();
            } else {//查看图片
                // The preview uses the local file paths, not the uploaded ids, so it works even
                // before uploads finish.
                ArrayList<String> list = new ArrayList<>();
                for (PictureSelectionBean data : mFinishPhotosList) {
                    list.add(data.getImgPath());
                }
                //显示图片详情
                Album.gallery(mContext)
                        .checkedList(list)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(mContext)
                                        .title("查看大图")
                                        .statusBarColor(Color.WHITE)
                                        .build()
                        )
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog dialog = new ConfirmDialog(mContext, "确认删除图片吗?", "");
            // The position captured when delete was tapped is removed only after the user
            // confirms.
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除图片
                    mFinishPhotosList.remove(position);
                    mFinishPhotosAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    // Removing the last incomplete photo re-enables the sign button.
                    isCanSubmit();
                }
            });
            dialog.show();
        }
    };


    //判断是否可提交
    public void isCanSubmit() {
        // All-or-nothing: one incomplete photo disables signing, and an empty list leaves it
        // enabled.
        boolean canSubmit = true;
        for (PictureSelectionBean data : mFinishPhotosList) {
            if (!data.isComplete()) {
                canSubmit = false;
                break;
            }
        }
        if (canSubmit) {
            tvSign.setEnabled(true);
            tvSign.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        } else {
            tvSign.setEnabled(false);
            tvSign.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }
    }

    //压缩图片
    public void compress(final PictureSelectionBean bean) {
        // Luban leaves images under 100 KB uncompressed and writes its output into
        // PhotoUtil.getPath(); each success chains straight into upload.
        Luban.with(mContext)
                .load(bean.getImgPath())                                   // 传人要压缩的图片
                .ignoreBy(100)
                .setTargetDir(PhotoUtil.getPath()) //设置保存路径
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is kept on the bean before the upload is sent.
                        bean.setFile(file);
                        upload(file,bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No upload is attempted, so this photo stays incomplete and the sign
                        // button stays disabled until it is deleted.
                        ToastUtils.toast(mContext, "图片压缩失败，请删除后重试！");
                    }
                })
                .launch();
    }


    //上传照片
    private void upload(File file, final PictureSelectionBean bean) {
        RequestHandler handler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> result) {
                try {
                    if (result.isSuccess()) {
                        // The returned fileId becomes the photo's imgUrl, the value later
                        // collected into signPicture.
                        String url = result.getData().getFileId();
                        bean.setImgUrl(url);
                        // Setting complete before isCanSubmit is what lets the button turn on once
                        // the last upload lands.
                        bean.setComplete(true);
                       mFinishPhotosAdapter.notifyDataSetChanged();
                        //判断是不是可以提交按钮
                        isCanSubmit();
                    } else {
                        // A rejected upload leaves the bean incomplete, keeping the button
                        // disabled.
                        ToastUtils.toast(mContext, "图片上传失败，请重试！");
                         progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception here, such as missing data in a success result, is printed and
                    // leaves the photo incomplete.
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData jsonData) {
                Log.d("上传图片...", jsonData.toString());
                LoadResult<UploadPhotoModel> loadResult = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A transport failure also leaves the photo incomplete; there is no automatic
                // retry.
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        // The order id goes in the group query parameter so uploads are filed under this order.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO()+"?group="+mOrderId);
        // The compressed file is sent as the multipart part named "photo".
        requestData.addFile("photo", file);
        request.send();
    }

    /**
     * Posts the sign-off for the order; callers have already validated the fields and filled
     * signPicture.
     */
    private void sign(){
        progressDialog.show();
        // Disabled while pending to stop repeat submits; both the finish and fail callbacks turn
        // it back on.
        tvSign.setEnabled(false);
        RequestHandler handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                tvSign.setEnabled(true);
                if (result.isSuccess()) {
                    // Subscribers of OrderMsg are notified before the screen closes.
                    EventBus.getDefault().post(new OrderMsg(2));
                    ToastUtils.toast(mContext,"操作成功！");
                    // RESULT_OK tells the launching screen that the sign-off went through.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                LoadResult<Boolean> loadResult = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Boolean>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvSign.setEnabled(true);
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_SIGN());
        Map<String , Object> data = new HashMap<>();
        data.put("id",mOrderId);
        // Signature file id, or an empty string when no signature was taken.
        data.put("signaturePicture",signImg);
        data.put("signPicture",signPicture);
        // Sent even when the service-code section is hidden, in which case it is usually empty.
        data.put("serviceCode",etServiceConfirm.getText().toString());
        // The whole map is posted under the single key byteData.
        requestData.addPostData("byteData",data);
        request.send();
    }

}
