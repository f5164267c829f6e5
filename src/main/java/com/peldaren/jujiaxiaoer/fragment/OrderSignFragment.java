/*
 * Runs the sign-off screen inside SignActivity, where a worker gathers completion photos, a drawn
 * signature and, for some orders, a service confirmation code, then posts them to the order-sign
 * endpoint. onEnter stores the order and the optional result models, and initView reads them to
 * fill in the merchant and customer text and to decide whether the service-code section is shown.
 * Photos move from the picker to compress, then to upload, and each bean is marked complete once
 * the server returns a file id. isCanSubmit enables the submit button only while every bean is
 * complete. The signature id arrives through onActivityResult, and the submit click builds a
 * SignCommit that commit() sends, showing a SignDialog on success.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.ServiceConfirmActivity;
import com.peldaren.jujiaxiaoer.activity.SignActivity;
import com.peldaren.jujiaxiaoer.activity.SignTabletActivity;
import com.peldaren.jujiaxiaoer.activity.ToDoReceivablesActivity;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionAdapter;
import com.peldaren.jujiaxiaoer.bean.SignBean;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
import com.peldaren.jujiaxiaoer.dialog.SignDialog;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.model.JDResultModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.MsfResultModel;
import com.peldaren.jujiaxiaoer.model.OrderAppointment;
import com.peldaren.jujiaxiaoer.model.OrderData;
import com.peldaren.jujiaxiaoer.model.OrderInfoModel;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.CustomGridLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.AndPermission;

import in.srain.cube.mints.base.TitleBaseFragment;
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
 * 签收
 */
public class OrderSignFragment extends TitleBaseFragment implements View.OnClickListener {

    private OrderInfoModel orderInfo;
    private LinearLayout layService;
    private OrderData orderData;
    private ImageView ivSign;
    private FrameLayout laySign;
    private TextView tvCustomer;
    private TextView tvGetAuthCode;
    private TextView tvSinglePerson;
    private ImageView ivSinglePersonPhone;
    private TextView tvServiceConfirm;
    private TextView tvSignHint;
    /**
     * Seconds left before the auth-code button can be used again. It is set to 60 when the SMS
     * request succeeds and counted down by vertifyTime.
     */
    private int countdown;
    private TextView tv_sign;
    private CustomProgressDialog progressDialog;
    /**
     * The host activity, cast in onAttach. The success dialog in commit uses it to set result code
     * 9 and finish the screen.
     */
    private SignActivity activity;
    private int count = 0;
    /**
     * Rebuilt on each submit click with the photo ids, after which commit() fills in the remaining
     * order and signature fields.
     */
    private SignCommit signCommit;
    /**
     * The same list instance backs the adapter. Picks add beans to it, deletes remove them, and
     * upload callbacks mutate beans in place, so every change needs notifyDataSetChanged to show.
     */
    private ArrayList<PictureSelectionBean> mFinishPhotosList;
    private NewPictureSelectionAdapter mFinishPhotosAdapter;
    private RecyclerView mRecyclerViewFinishPhotos;
    /**
     * When this or jdResultModel is non-null, the service-code section is hidden and submit does
     * not require a code.
     */
    private MsfResultModel msfResultModel;
    private JDResultModel jdResultModel;
    //最大的照片总数
    private int maxPictureNumber = 4;
    /**
     * Request code for SignTabletActivity, matched in onActivityResult to pick up the signature
     * id.
     */
    private final int SIGN_TABLET_CODE = 1021;
    /**
     * Empty until the signature screen returns an id. Submit refuses to proceed while it is still
     * empty.
     */
    private String signImg = "";
    private TextView tvSinglePersonPhone;
    private EditText etServiceConfirm;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_sign_fragment, container, false);
    }

    /**
     * The progress dialog is built here, before initView, because initView attaches a dismiss
     * listener to it. It cannot be cancelled by the user, so only request callbacks close it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("签收确认");
        progressDialog = new CustomProgressDialog(getActivity(), "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        initView(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a SignActivity.
        this.activity = (SignActivity) activity;
    }

    private void initView(View view) {

        // Three-column photo grid with its own scrolling turned off.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getActivity(), 3);
        gridLayoutManager.setScrollEnabled(false);
        mRecyclerViewFinishPhotos = (RecyclerView) findView(view, R.id.recyclerview_finish_photos);
        mRecyclerViewFinishPhotos.setLayoutManager(gridLayoutManager);
        mFinishPhotosList = new ArrayList<>();
        // The adapter is given the max of 4 and the same list object, so adding to or removing
        // from mFinishPhotosList changes what it shows.
        mFinishPhotosAdapter = new NewPictureSelectionAdapter(mFinishPhotosList, maxPictureNumber);
        mFinishPhotosAdapter.setImageClickListener(listener);
        mRecyclerViewFinishPhotos.setAdapter(mFinishPhotosAdapter);
        layService = (LinearLayout) findView(view, R.id.lay_service);
        etServiceConfirm = (EditText) findView(view, R.id.et_service_confirm);
        tvSignHint = (TextView) findView(view, R.id.tv_sign_hint);
        ivSign = (ImageView) findView(view, R.id.iv_sign);
        laySign = (FrameLayout) findView(view, R.id.lay_sign);
        tvCustomer = (TextView) findView(view, R.id.tv_customer);
        tvGetAuthCode = (TextView) findView(view, R.id.tv_get_auth_code);
        tvSinglePerson = (TextView) findView(view, R.id.tv_single_person);
        tvSinglePersonPhone = (TextView) findView(view, R.id.tv_single_person_phone);
        ivSinglePersonPhone = (ImageView) findView(view, R.id.iv_single_person_phone);
        tvServiceConfirm = (TextView) findView(view, R.id.tv_service_confirm);
        tv_sign = (TextView) findView(view, R.id.tv_sign);

        // If onEnter has not supplied a full order, setup stops here: the views are found, but no
        // click listeners are attached and the submit button state is left untouched.
        if (orderInfo == null || orderInfo.getOrderData() == null || orderInfo.getOrderData().getOrderData() == null) {
            return;
        }
        orderData = orderInfo.getOrderData().getOrderData();

        tvSinglePerson.setText("下单人：" + orderInfo.getFhbMerchantName());
        tvSinglePersonPhone.setText(TextUtils.isEmpty(orderInfo.getFhbMerchantPhone()) ? "" : orderInfo.getFhbMerchantPhone());
        tvCustomer.setText("客户:" + orderData.getConsigneeName() + " " + orderData.getConsigneePhone());

        // Listeners are attached only after the null check above, so the onClick handlers can rely
        // on orderInfo and its nested order data being present.
        laySign.setOnClickListener(this);
        tvGetAuthCode.setOnClickListener(this);
        tvServiceConfirm.setOnClickListener(this);
        ivSinglePersonPhone.setOnClickListener(this);
        tv_sign.setOnClickListener(this);

        drawPhotoView();
        // Sets the initial button state. With an empty list no bean is incomplete, so the button
        // starts enabled, and the submit handler then reports the missing photos itself.
        isCanSubmit();
        // Every dismissal re-checks the submit button against the photo states, whatever the
        // outcome. The dismissal can come from success, from a server error or from a network failure.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isCanSubmit();
            }
        });

        // The service section shows only when neither result model was passed in and the order
        // source is neither ORSE01 nor ORSE02. This is the same condition under which submit
        // demands a service code.
        if (jdResultModel == null && msfResultModel == null) {
            if (TextUtils.equals(orderInfo.getOrderData().getOrderData().getOrderSource(), "ORSE01") ||
                    TextUtils.equals(orderInfo.getOrderData().getOrderData().getOrderSource(), "ORSE02")) {
                layService.setVisibility(View.GONE);
            } else {
                layService.setVisibility(View.VISIBLE);
            }
        } else {
            layService.setVisibility(View.GONE);
        }
    }

    /**
     * Parses msfResultModel's imgpath as a JSON array of file ids and turns each into a download
     * URL. For example, ["a1"] becomes DOWN_PHOTO() + "?fileId=a1".
     */
    private void drawPhotoView() {
        if (msfResultModel != null) {
            String imgpath = msfResultModel.getImgpath();
            List<String> list = new Gson().fromJson(imgpath, new TypeToken<List<String>>() {
            }.getType());
            List<String> listImg = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                listImg.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + list.get(i));
            }
        }
    }

    private String format(String str) {
        return FormatUtils.formatNullString(str);
    }

    /**
     * Expects a Map holding "orderModel" and optionally "msfResultModel" and "jdResultModel". Any
     * cast failure or missing order model is caught and printed, leaving whatever fields were
     * already assigned.
     */
    @Override
    public void onEnter(Object param) {
        super.onEnter(param);
        try {
            Map<String, Object> map = (Map<String, Object>) param;
            OrderModel orderModel = (OrderModel) map.get("orderModel");
            orderInfo = orderModel.getOrderInfoModel();
            if (orderInfo != null) {
                // Copies the assigned worker id onto orderInfo because commit reads assignId from
                // orderInfo, not from the OrderModel.
                orderInfo.setAssignWorkerId(orderModel.getAssignWorkerId());
            }


            msfResultModel = (MsfResultModel) map.get("msfResultModel");
            jdResultModel = (JDResultModel) map.get("jdResultModel");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call decrements countdown, posts message 0 to show the remaining seconds, and schedules
     * itself one second later. Starting at 60, the label shows 59S down to 0S, and the next call
     * posts message 1 to restore the button.
     */
    private void vertifyTime() {
        if (countdown > 0) {
            countdown--;
            handler.sendEmptyMessage(0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    vertifyTime();
                }
            }, 1000);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Handler created on the main thread, so label updates from vertifyTime run on the UI thread.
     * Message 0 disables the button and shows the countdown, and message 1 re-enables it with the
     * retry text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tvGetAuthCode.setEnabled(false);
                    tvGetAuthCode.setText(countdown + "S");
                    break;
                case 1:
                    tvGetAuthCode.setEnabled(true);
                    tvGetAuthCode.setText("重新获取");
                    break;
            }
        }
    };

    /*****************
     * 打电话
     ***************/
    public void call(String phone) {
        // With CALL_PHONE granted, the call is placed directly and a "phoneNum" analytics event is
        // logged. Otherwise only a permission request with code 300 is made, no call is placed,
        // and the user has to tap again.
        if (AndPermission.hasPermission(getContext(), Manifest.permission.CALL_PHONE)) {
            try {
                startActivity(new Intent(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone))));
                MobclickAgent.onEvent(getContext(), "phoneNum");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AndPermission.with(this)
                    .requestCode(300)
                    .permission(Manifest.permission.CALL_PHONE)
                    .start();
        }
    }

    /****
     * 压缩图片
     *
     * @param bean
     */
    public void compress(PictureSelectionBean bean) {
        // Compresses the picked image into PhotoUtil's directory, using 100 as Luban's size
        // threshold in kilobytes. On success the compressed file is stored on the bean and
        // uploaded. On error nothing happens, so that bean stays incomplete and keeps submit
        // disabled until it is deleted.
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
                        bean.setFile(file);
                        upload(file, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /****************
     * 获取授权码
     ****************/
    private void getAutuCode(String orderId) {

        // Asks the server to send an authorization SMS for the order. The progress dialog is shown
        // before sending and dismissed on both finish and failure. Success starts the 60-second
        // countdown that locks the button.
        RequestHandler<LoadResult<Boolean>> requestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> model) {
                progressDialog.dismiss();
                if (model.isSuccess()) {
                    countdown = 60;
                    vertifyTime();
                    ToastUtils.toast(getActivity(), "获取成功！");
                } else {
                    ToastUtils.toast(getActivity(), model.getError_message());

                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData originData) {
                Log.d("TAG", originData.toString());
                return new Gson().fromJson(originData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(getActivity()).handlerException(failData);
                progressDialog.dismiss();
            }
        };
        progressDialog.show();
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.SEND_SMS_SERVICE());
        Map<String, String> postDataMap = new HashMap<>();
        postDataMap.put("orderId", orderId);
        // The order id travels as a one-entry map under the "byteData" post key, the same key
        // commit uses for its body.
        requestData.addPostData("byteData", postDataMap);
        request.send();

    }

    /****
     * 上传照片
     */
    private void upload(File file, PictureSelectionBean bean) {

        // Uploads one compressed photo as the multipart field "photo". On success the returned
        // fileId is stored as the bean's imgUrl and the bean is marked complete, then the grid and
        // submit button are refreshed.
        RequestHandler<LoadResult<UploadPhotoModel>> requestHandler = new RequestHandler<LoadResult<UploadPhotoModel>>() {

            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> model) {

                try {
                    if (model.isSuccess()) {
                        String imgId = model.getData().getFileId();
                        // The callback holds the bean object itself rather than a list position,
                        // so the right bean is updated even if other photos were deleted while
                        // this upload was in flight.
                        bean.setImgUrl(imgId);
                        bean.setComplete(true);
                        mFinishPhotosAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    } else {
                        ToastUtils.toast(getActivity(), "图片上传失败，请重试！");
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData originData) {
                Log.d("上传图片...", originData.toString());
                return (new Gson().fromJson(originData.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType()));
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<UploadPhotoModel>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        // The upload is grouped by order id. This reads orderData, which initView sets only when
        // the order was complete.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + orderData.getId());
        requestData.addFile("photo", file);
        request.send();

    }

    /**
     * Success message from the last sign response. It is reset on each response and read by the
     * delayed Runnable that shows the SignDialog.
     */
    private String msg = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signature screen returns its stored image as a file id in "imgId". That id is shown
        // through the download URL and the hint is hidden. A cancelled signature leaves the
        // previous signImg as it was.
        if (requestCode == SIGN_TABLET_CODE && resultCode == Activity.RESULT_OK) {
            signImg = data.getStringExtra("imgId");

            Glide.with(getContext()).load(HttpUrls.DOWN_PHOTO()
                    + "?fileId=" + signImg).into(ivSign);
            tvSignHint.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the sign request built from signCommit, which the submit click must create first. The
     * submit click has already shown the progress dialog, and both response paths dismiss it,
     * which re-runs isCanSubmit through the dismiss listener.
     */
    private void commit() {
        Log.d("签收", "********");
        RequestHandler<LoadResult<SignBean>> requestHandler = new RequestHandler<LoadResult<SignBean>>() {
            @Override
            public void onRequestFinish(LoadResult<SignBean> model) {
                try {
                    msg = "";
                    progressDialog.dismiss();
                    if (model.isSuccess()) {
                        if (model.getData() != null && !TextUtils.isEmpty(model.getData().getMessage())) {
                            msg = model.getData().getMessage();
                        }
                        // The dialog is shown 100 ms later, and the Runnable first checks that the
                        // activity still exists and is not finishing before building a dialog on
                        // it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                final SignDialog signDialog = new SignDialog(getContext(), msg);
                                signDialog.show();
                                // Confirming opens the receivables list, sets result code 9 on the
                                // host and finishes it, closing this screen.
                                signDialog.setOkOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(getContext(), ToDoReceivablesActivity.class));
                                        activity.setResult(9);
                                        activity.finish();
                                    }
                                });

                            }
                        }, 100);


                    } else {
                        // A server-side rejection only shows its error text. The earlier dismiss
                        // has already re-enabled the button, so the user can submit again.
                        ToastUtils.toast(getContext(), model.getError_message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public LoadResult<SignBean> processOriginData(JsonData originData) {
                Log.d("签收...", originData.toString());
                return (new Gson().fromJson(originData.toString(), new TypeToken<LoadResult<SignBean>>() {
                }.getType()));
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<SignBean>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_SIGN());
        // Order-derived fields are filled only when orderInfo exists. Otherwise assignId and the
        // other order fields stay null, and the auth code defaults to an empty string rather than
        // null.
        if (orderInfo != null) {
            signCommit.assignId = orderInfo.getAssignWorkerId();
            signCommit.jdVerificationCode = TextUtils.isEmpty(orderInfo.getmJdVerificationCode()) ? "" : orderInfo.getmJdVerificationCode();
            // 取最后一次预约的服务方式
            if (orderInfo.getAppointmentList() != null && orderInfo.getAppointmentList().size() > 0) {
                OrderAppointment lastAppointment = orderInfo.getAppointmentList().get(orderInfo.getAppointmentList().size() - 1);
                // With no appointments, serviceTypeCode is left null.
                signCommit.serviceTypeCode = lastAppointment.getServiceMode();
            }
        }
        // The confirmation code is always read from the input, even when the service section is
        // hidden.
        signCommit.serviceCode = etServiceConfirm.getText().toString();
        signCommit.qmImg = signImg;
        requestData.addPostData("byteData", signCommit);
        request.send();
    }

    /**
     * Offers camera or gallery. Only type 0 adds beans to the completion-photo list, but every
     * result re-runs isCanSubmit.
     */
    public void showPickerDialog(final int type) {
        MyPhotoDialog myPhotoDialog = new MyPhotoDialog(getActivity());
        myPhotoDialog.show();
        myPhotoDialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Album.camera(getActivity()).image().onResult(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String path) {
                        if (type == 0) {
                            // The bean id comes from the current time in milliseconds.
                            String id = System.currentTimeMillis() + "";
                            PictureSelectionBean bean = new PictureSelectionBean();
                            bean.setImgPath(path);
                            bean.setId(id);
                            // Compression and upload start at once, while the bean is added to the
                            // list still incomplete, so the isCanSubmit call below disables submit
                            // until its upload succeeds.
                            compress(bean);
                            mFinishPhotosList.add(bean);
                            mFinishPhotosAdapter.notifyDataSetChanged();

                        }
                        isCanSubmit();
                    }
                }).start();
                myPhotoDialog.dismiss();
            }
        });
        myPhotoDialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Album.image(getActivity())
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mFinishPhotosList.size())
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(getActivity()).toolBarColor(Color.DKGRAY).build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                // Each chosen file gets its own bean and its own
                                // compress-and-upload run, so several uploads can be in flight at
                                // once.
                                int size = result.size();
                                for (int i = 0; i < size; i++) {
                                    if (type == 0) {
                                        String id = System.currentTimeMillis() + "";
                                        PictureSelectionBean bean = new PictureSelectionBean();
                                        bean.setImgPath(result.get(i).getPath());
                                        bean.setId(id);
                                        compress(bean);
                                        mFinishPhotosList.add(bean);
                                        mFinishPhotosAdapter.notifyDataSetChanged();

                                    }
                                }
                                isCanSubmit();
                            }
                        })
                        .onCancel(new Action<String>() {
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
     * Grid callbacks. A tap position equal to the list size stands for the cell after the last
     * photo and opens the picker, while any other position opens a read-only gallery of the local
     * paths at that index.
     */
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            if (position == mFinishPhotosList.size()) {
                showPickerDialog(0);
            } else {
                ArrayList<String> list = new ArrayList<>();
                for (PictureSelectionBean bean : mFinishPhotosList) {
                    list.add(bean.getImgPath());
                }
                Album.gallery(getContext())
                        .checkedList(list)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(getContext()).title("查看大图").statusBarColor(Color.WHITE).build())
                        .start();
            }

        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog dialog = new ConfirmDialog(getContext(), "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFinishPhotosList.remove(position);
                    mFinishPhotosAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    isCanSubmit();
                }
            });
            dialog.show();

        }
    };

    /**
     * Enables submit only when every bean has finished uploading, stopping at the first incomplete
     * one. An empty list counts as ready, and the submit handler then asks for photos instead.
     */
    public void isCanSubmit() {
        boolean isCanSubmit = true;
        for (PictureSelectionBean bean : mFinishPhotosList) {
            if (!bean.isComplete()) {
                isCanSubmit = false;
                break;
            }
        }

        if (isCanSubmit) {
            tv_sign.setEnabled(true);
            tv_sign.setBackgroundResource(R.drawable.layout_orange_fillet_btn);

        } else {
            tv_sign.setEnabled(false);
            tv_sign.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils treats as a fast double click are ignored across all buttons.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_single_person_phone:  //下单人电话
                if (orderInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(orderInfo.getFhbMerchantPhone()))
                    call(orderInfo.getFhbMerchantPhone());
                break;
            case R.id.tv_service_confirm: //服务确认单
                startActivity(new Intent(getContext(), ServiceConfirmActivity.class));
                break;
            case R.id.tv_get_auth_code: //获取授权码
                if (orderData == null) {
                    return;
                }
                getAutuCode(orderData.getId()); //订单id
                break;
            case R.id.lay_sign:    //签字
                if (orderData == null) {
                    return;
                }
                startActivityForResult(new Intent(getContext(), SignTabletActivity.class)
                        .putExtra("strPerson", orderData.getConsigneeName())
                        .putExtra("strPersonPhone", orderData.getConsigneePhone()), SIGN_TABLET_CODE);
                break;
            // Validation runs in a fixed order: service code (only when the section applies), then
            // signature, then at least one photo. The first failure shows a toast and stops.
            case R.id.tv_sign://提交
                // orderInfo is not null-checked here because this listener is attached only after
                // initView's check passed.
                if (!TextUtils.equals(orderInfo.getOrderData().getOrderData().getOrderSource(), "ORSE01") &&
                        !TextUtils.equals(orderInfo.getOrderData().getOrderData().getOrderSource(), "ORSE02")) {
                    if (jdResultModel == null && msfResultModel == null) {

                        if (TextUtils.isEmpty(etServiceConfirm.getText().toString())) {
                            ToastUtils.toast(getContext(), "请填写服务确认码");
                            return;
                        }
                    }
                }


                if (TextUtils.isEmpty(signImg)) {
                    ToastUtils.toast(getContext(), "请签名");
                    return;
                }

                if (mFinishPhotosList == null || mFinishPhotosList.size() <= 0) {
                    ToastUtils.toast(getContext(), "请添加完成照片");
                    return;
                }

                // The button is disabled and the dialog shown before sending. The dialog's dismiss
                // on response re-enables the button through isCanSubmit.
                tv_sign.setEnabled(false);
                progressDialog.show();
                count = 0;
                signCommit = new SignCommit();
                // Photo ids are collected in list order from each bean's uploaded imgUrl. The
                // button can be enabled only while every bean is complete, so each one has an id.
                for (PictureSelectionBean bean : mFinishPhotosList) {
                    signCommit.imgId.add(bean.getImgUrl());
                }
                commit();
                MobclickAgent.onEvent(getActivity(), "OrderDetailsConfirmSign");
                break;
            default:
                break;
        }
    }

    /**
     * Request body for the sign call, posted as a whole under "byteData". It is created fresh on
     * each submit and filled partly by onClick and partly by commit.
     */
    class SignCommit {
        String assignId;
        String serviceCode;
        String jdVerificationCode;//授权码
        /**
         * Uploaded file ids of the completion photos, in the order they appear in the grid.
         */
        List<String> imgId = new ArrayList<>();
        /**
         * File id of the signature image returned by SignTabletActivity.
         */
        String qmImg;
        /**
         * Service mode of the last appointment in the order's list. It stays null when there are
         * none.
         */
        String serviceTypeCode;

    }
}
