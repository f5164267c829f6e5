/*
 * Runs the sign-off screen for a merged order. On creation it loads the order details for the
 * intent's "orderId". It fills the customer and orderer rows, then fetches an option list whose
 * marks decide which sections are shown: service code, electronic signature and logistics info.
 * When the head's verification source is the JD or Tmall constant and its verify flag is empty,
 * the sign controls are hidden and a verification branch runs first; it ends by starting
 * JdWangActivity, building check views, or calling signVerify. Completion photos go through pick,
 * Luban compression and upload, and each one is marked complete only after the upload. isCanSubmit
 * gates the sign button on that flag, and sign() posts everything the screen gathered. State
 * passes between these asynchronous callbacks through shared fields such as orderData, signImg,
 * the area codes, signPicture, orderSignOptions and isChoiceAddSign.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.AreaBean;
import com.peldaren.jujiaxiaoer.bean.MergeOrderBean;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.bean.OrderSignOptionsBean;
import com.peldaren.jujiaxiaoer.bean.SignVerifyBean;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.ChooseThreeAddressDialog;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
import com.peldaren.jujiaxiaoer.event.OrderInfoMsg;
import com.peldaren.jujiaxiaoer.event.OrderMsg;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.face.ChooseThreeAddressFace;
import com.peldaren.jujiaxiaoer.model.CheckOrderModel;
import com.peldaren.jujiaxiaoer.model.CheckViewModel;
import com.peldaren.jujiaxiaoer.model.JDResultModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.MsfResultModel;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.CustomGridLayoutManager;
import com.peldaren.jujiaxiaoer.view.MergeCheckView;
import com.pgyersdk.crash.PgyCrashManager;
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
public class MergeOrderSignActivity extends BaseActivity implements ChooseThreeAddressFace {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_single_person)
    TextView tvSinglePerson;
    @BindView(R.id.tv_single_person_phone)
    TextView tvSinglePersonPhone;
    /**
     * Divider that setInfoView turns visible whenever the head exists, and hides only in the Tmall
     * branch that still needs checking.
     */
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.recyclerview_finish_photos)
    RecyclerView mRecyclerViewFinishPhotos;
    /**
     * One request code is used for both the ReceiptActivity and SignTabletActivity launches, so
     * onActivityResult cannot tell them apart by code. It relies on isChoiceAddSign to decide
     * whether sign options come back.
     */
    private int SIGN_TABLET_CODE = 1021;
    /**
     * 加载等待框
     */
    private CustomProgressDialog progressDialog;
    /**
     * Set from the intent in initView. It is sent as "id" in the detail, module, service code and
     * sign requests, and as the upload "group" query parameter.
     */
    private String mOrderId = "";
    /**
     * Null until a detail request succeeds, so the click handlers and the verify requests check it
     * and its head before reading the head's orderId.
     */
    private MergeOrderInfoBean orderData;
    /**
     * File id of the signature image returned by the signing screen. While it is empty and the
     * signature section is visible, submission is refused.
     */
    private String signImg = "";

    /**
     * initData uses progressDialog and mOrderId, which initView creates. That setup must therefore
     * already have happened when this call runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merge_order_sign;
    }

    /**
     * Handles three request codes: the signature screens, the JD activity started by startJD, and
     * START_TMALL_CODE.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_TABLET_CODE) {
            if (resultCode == RESULT_OK) {
                // The "imgId" extra holds the uploaded signature's file id. It is kept for the
                // sign request and also used to build the preview URL below.
                signImg = data.getStringExtra("imgId");
                // Only the receipt flow (mark "22") returns a serialized options list. In the
                // plain signature flow, orderSignOptions stays as it was, an empty list by
                // default.
                if (isChoiceAddSign) {
                    orderSignOptions = (List<OrderSignOptionsBean>) data.getSerializableExtra("orderSignOptions");
                }
                // The preview is fetched from the download endpoint by file id, e.g. signImg "abc"
                // becomes DOWN_PHOTO() + "?fileId=abc".
                Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + signImg).into(ivSign);
                tvSignHint.setVisibility(View.GONE);
            }
        } else if (requestCode == START_JD_CODE) {
            // A non-null intent means the JD activity returned data, so the details are reloaded
            // and setInfoView re-checks the verify flag; with no data, the screen closes.
            if (data != null) {
                initData();
            } else {
                finish();
            }
        } else if (requestCode == START_TMALL_CODE) {
            // The partner result arrives as a JSON string that is parsed into MsfResultModel. Only
            // a successful verification triggers the reload and the verified-state update, and
            // those two requests run concurrently.
            String ResultToPartner = data.getStringExtra("ResultToPartner");
            Gson gson = new Gson();
            MsfResultModel msfResultModel = gson.fromJson(ResultToPartner, new TypeToken<MsfResultModel>() {
            }.getType());
            boolean isSuccess = msfResultModel.isVerifysuccess();
            if (isSuccess) {
                initData();
                verifysuccess();
            }
        }
    }

    /**
     * Reads the order id, creates the shared loading dialog and sets up the completion photo grid.
     */
    @Override
    protected void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvTitle.setText("签收确认");

        // Three-column grid; the adapter gets the same list object that the picker and delete
        // handlers mutate, so notifyDataSetChanged is enough to refresh it.
        mRecyclerViewFinishPhotos.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
        mFinishPhotosAdapter = new NewPictureSelectionAdapter(mFinishPhotosList, maxPictureNumber);
        mFinishPhotosAdapter.setImageClickListener(listener);
        mRecyclerViewFinishPhotos.setAdapter(mFinishPhotosAdapter);
    }

    /**
     * Loads the merged order details with a GET on MERGE_ORDER_INFO, using the order id as the
     * "id" query. Visibility of the optional sections is fetched only after this succeeds, so a
     * failed detail load leaves the module layout untouched.
     */
    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<MergeOrderInfoBean>> handler = new RequestHandler<LoadResult<MergeOrderInfoBean>>() {

            @Override
            public void onRequestFinish(LoadResult<MergeOrderInfoBean> loadResult) {
                // Dismissed before branching so the dialog closes on both success and error
                // results.
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    orderData = loadResult.getData();
                    setInfoView(orderData);
                    // Chained here so that every successful detail load, including reloads after
                    // verification, also resets and re-applies the module visibility.
                    getModuleData();
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderInfoBean> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "合并订单详情" + jsonData.toString());
                Gson gson = new Gson();
                LoadResult<MergeOrderInfoBean> loadResult = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<MergeOrderInfoBean>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<MergeOrderInfoBean>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_ORDER_INFO());
        requestData.addQueryData("id", mOrderId);
        simpleRequest.send();
    }

    /**
     * 控件线显影
     */
    public void getModuleData() {
        // Fetches the sign option marks for this order and turns them into section visibility. It
        // shows no loading dialog of its own.
        RequestHandler<LoadResult<List<MergeOrderBean.OptionsBean>>> handler = new RequestHandler<LoadResult<List<MergeOrderBean.OptionsBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<MergeOrderBean.OptionsBean>> loadResult) {
                if (loadResult.isSuccess()) {

                    if (loadResult.getData() != null) {
                        // Everything is reset to hidden first, so a reload starts clean and only
                        // the marks in the current response reveal sections. For example, marks
                        // ["12","16"] show the signature and logistics sections, hide the service
                        // section, and leave isChoiceAddSign false.
                        isChoiceAddSign = false;
                        layService.setVisibility(View.GONE);
                        laySign.setVisibility(View.GONE);
                        layLogisticInformation.setVisibility(View.GONE);

                        for (MergeOrderBean.OptionsBean options : loadResult.getData()) {
                            //服务编码
                            if (TextUtils.equals(options.getMark(), "11")) {
                                //服务编码
                                layService.setVisibility(View.VISIBLE);
                            }
                            //电子签收单
                            if (TextUtils.equals(options.getMark(), "12")) {
                                //电子签收单
                                laySign.setVisibility(View.VISIBLE);
                                tvSignHint.setText("邀请师傅点击进入电子签收单，\n进行签收");
                            }
                            // Mark "22" shows the same signature section as "12" but switches the
                            // tap target to ReceiptActivity. Nothing in the loop resets the flag,
                            // so once a "22" is seen it stays true.
                            if (TextUtils.equals(options.getMark(), "22")) {
                                //电子签收单
                                isChoiceAddSign = true;
                                laySign.setVisibility(View.VISIBLE);
                                tvSignHint.setText("邀请师傅点击进入电子签收单，\n进行签收");
                            }
                            //物流信息
                            if (TextUtils.equals(options.getMark(), "16")) {
                                layLogisticInformation.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<MergeOrderBean.OptionsBean>> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "合并订单详情" + jsonData.toString());
                Gson gson = new Gson();
                LoadResult<List<MergeOrderBean.OptionsBean>> loadResult = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<MergeOrderBean.OptionsBean>>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<List<MergeOrderBean.OptionsBean>>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_ORDER_SIGN_MODULE());
        requestData.addQueryData("id", mOrderId);
        simpleRequest.send();
    }


    @BindView(R.id.tv_service_confirm)
    TextView tvServiceConfirm;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_info)
    EditText etAddressInfo;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.tv_sign_hint)
    TextView tvSignHint;
    @BindView(R.id.lay_sign)
    FrameLayout laySign;
    @BindView(R.id.et_service_confirm)
    EditText etServiceConfirm;
    @BindView(R.id.lay_service)
    LinearLayout layService;
    @BindView(R.id.lay_logistic_information)
    LinearLayout layLogisticInformation;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    @BindView(R.id.lay_check_views)
    LinearLayout layCheckViews;
    @BindView(R.id.lay_sign_all)
    LinearLayout laySignAll;
    @BindView(R.id.lay_tmall)
    RelativeLayout layTmall;


    /**
     * 获取服务确认码
     */
    private void getServiceCode() {
        RequestHandler<LoadResult<Object>> requestHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    ToastUtils.toast(mContext, "获取成功");
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Log.d("TAG", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<Object> loadResult = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Object>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }
        };
        // Shown just before sending; both the finish and fail callbacks dismiss it.
        progressDialog.show();
        SimpleRequest<LoadResult<Object>> simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.SERVICE_CODE());
        Map<String, Object> map = new HashMap<>();
        map.put("id", mOrderId);
        requestData.addPostData("byteData", map);
        simpleRequest.send();

    }

    /**
     * Fills the header rows and decides whether the sign controls or a verification branch are
     * shown, based on the head's verification source and its verify flag.
     */
    public void setInfoView(MergeOrderInfoBean orderInfoBean) {
        if (orderInfoBean != null) {
            if (orderInfoBean.getCustomer() != null) {
                tvCustomer.setText("客户：" + FormatUtils.formatNullStringEmpty(orderInfoBean.getCustomer().getConsigneName())
                        + " " + FormatUtils.formatNullStringEmpty(orderInfoBean.getCustomer().getConsignePhone()));
            }

            if (orderInfoBean.getHead() != null) {
                tvSinglePerson.setText("下单人：" +
                        FormatUtils.formatNullStringEmpty(orderInfoBean.getHead().getUserName()));
                tvSinglePersonPhone.setText(FormatUtils.formatNullStringEmpty(orderInfoBean.getHead().getPhone()));
                line.setVisibility(View.VISIBLE);
                // For a JD order, an empty verify flag hides the sign controls until
                // getVerifiyList decides. A non-empty flag shows them directly.
                if (TextUtils.equals(orderInfoBean.getHead().getVerifitySource(), Constant.VERIFICATION_CODE_JD)) {
                    if (TextUtils.isEmpty(orderInfoBean.getHead().getIsVerifity())) {
                        laySignAll.setVisibility(View.GONE);
                        tvSign.setVisibility(View.GONE);
                        layTmall.setVisibility(View.GONE);
                        //查询京东单号是否存在接口
                        getVerifiyList();
                    } else {
                        laySignAll.setVisibility(View.VISIBLE);
                        tvSign.setVisibility(View.VISIBLE);
                        layTmall.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals(orderInfoBean.getHead().getVerifitySource(), Constant.VERIFICATION_CODE_TMALL)) {
                    //天猫订单，是否显示天猫检查模块，不显示时调用签收验证接口
                    if (TextUtils.isEmpty(orderInfoBean.getHead().getIsVerifity())) {
                        //天猫调用，显示模块
                        laySignAll.setVisibility(View.GONE);
                        // The Tmall branch also hides the divider and shows the Tmall check area
                        // while queryTmall runs.
                        tvSign.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        layTmall.setVisibility(View.VISIBLE);
                        queryTmall();
                    } else {
                        //天猫不调用，显示签收
                        laySignAll.setVisibility(View.VISIBLE);
                        tvSign.setVisibility(View.VISIBLE);
                        layTmall.setVisibility(View.GONE);
                    }
                } else {
                    //非京东、非天猫
                    laySignAll.setVisibility(View.VISIBLE);
                    tvSign.setVisibility(View.VISIBLE);
                    layTmall.setVisibility(View.GONE);
                }
            }
        }
    }


    @OnClick({R.id.iv_single_person_phone, R.id.tv_address, R.id.tv_service_confirm,
            R.id.tv_get_auth_code, R.id.lay_sign, R.id.tv_sign, R.id.iv_back})
    public void onViewClicked(View v) {
        // Taps that come in too quickly after the previous one are dropped for all bound views
        // alike.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_single_person_phone:
                // The call button does nothing until details with a head have loaded.
                if (orderData == null) {
                    return;
                }
                if (orderData.getHead() == null) {
                    return;
                }

                FormatUtils.CALL(mContext, orderData.getHead().getPhone());
                break;
            case R.id.tv_address:

                // The dialog reports the chosen area list back through chooseThreeAddress on this
                // activity; the dismiss listener adds no behaviour.
                ChooseThreeAddressDialog chooseThreeAddressDialog = new ChooseThreeAddressDialog(mContext, this);
                chooseThreeAddressDialog.show();
                chooseThreeAddressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                break;
            case R.id.tv_service_confirm:
                Intent intent = new Intent(mContext, ServiceConfirmActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_auth_code:
                //获取服务确认码
                getServiceCode();
                break;
            case R.id.lay_sign:
                // The receipt flow sends only the order id. The signature tablet is prefilled with
                // the consignee's name and phone, so it needs loaded customer data.
                if (isChoiceAddSign) {
                    Intent intentReceipt = new Intent(mContext, ReceiptActivity.class);
                    startActivityForResult(intentReceipt.putExtra("orderId", mOrderId), SIGN_TABLET_CODE);
                } else {
                    if (orderData == null) {
                        return;
                    }

                    if (orderData.getCustomer() == null) {
                        return;
                    }

                    Intent intentSignTablet = new Intent(mContext, SignTabletActivity.class);
                    startActivityForResult(intentSignTablet.putExtra("strPerson", orderData.getCustomer().getConsigneName())
                            .putExtra("strPersonPhone", orderData.getCustomer().getConsignePhone()), SIGN_TABLET_CODE);
                }
                break;
            case R.id.tv_sign:

                // Checks run in this order and stop at the first failure: logistics phone,
                // logistics address, service code, signature, then photos. Each section is checked
                // only while visible. Only emptiness is tested for the phone, and name and detail
                // address are not checked.
                if (layLogisticInformation.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入正确的落货电话");
                    return;
                }

                // provinceNo is only filled by chooseThreeAddress, so an empty value means no area
                // has been picked yet.
                if (layLogisticInformation.getVisibility() == View.VISIBLE && TextUtils.isEmpty(provinceNo)) {
                    ToastUtils.toast(mContext, "请选择地址");
                    return;
                }

                if (layService.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etServiceConfirm.getText().toString())) {
                    ToastUtils.toast(mContext, "请填写服务确认码");
                    return;
                }
                if (laySign.getVisibility() == View.VISIBLE && TextUtils.isEmpty(signImg)) {
                    ToastUtils.toast(mContext, "请签名");
                    return;
                }

                // The file ids are rebuilt from the current photo list on every press, so photos
                // deleted since the last attempt are not sent. At least one photo is required
                // here, although isCanSubmit enables the button for an empty list.
                if (mFinishPhotosList != null && mFinishPhotosList.size() > 0) {
                    signPicture.clear();
                    for (PictureSelectionBean picture : mFinishPhotosList) {
                        signPicture.add(picture.getImgUrl());
                    }

                    sign();
                } else {
                    ToastUtils.toast(mContext, "请添加完成照片");
                }
                break;
        }
    }

    private String singleSelection = "";
    /**
     * Uploaded file ids sent as "signPicture"; refilled from mFinishPhotosList right before
     * sign().
     */
    private List<String> signPicture = new ArrayList<>();

    /**
     * Shared with the adapter. Each entry starts incomplete when picked and becomes complete once
     * its upload returns a file id.
     */
    private ArrayList<PictureSelectionBean> mFinishPhotosList = new ArrayList<>();
    private NewPictureSelectionAdapter mFinishPhotosAdapter;
    /**
     * Caps both the adapter and the album's selection count; e.g. with 1 photo held, the album
     * allows at most 3 more.
     */
    private int maxPictureNumber = 4;

    /**
     * Offers camera capture or album selection. Both paths create beans, start compression and
     * upload, add the beans to the grid at once, and then re-evaluate the sign button.
     */
    public void showPickerDialog() {
        MyPhotoDialog dialog = new MyPhotoDialog(mContext);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Album.camera(MergeOrderSignActivity.this).image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                PictureSelectionBean mPictureBean;
                                String id = System.currentTimeMillis() + "";
                                mPictureBean = new PictureSelectionBean();
                                mPictureBean.setImgPath(result);
                                mPictureBean.setId(id);

                                // Compression and upload finish later, so the bean is added while
                                // still incomplete. The isCanSubmit call below therefore disables
                                // the button until the upload callback marks the bean complete.
                                compress(mPictureBean);
                                mFinishPhotosList.add(mPictureBean);
                                mFinishPhotosAdapter.notifyDataSetChanged();
                                isCanSubmit();
                            }
                        }).start();
                dialog.dismiss();
            }
        });

        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(MergeOrderSignActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mFinishPhotosList.size())
                        .columnCount(4)
                        .widget(
                                Widget.newDarkBuilder(mContext)
                                        .toolBarColor(Color.DKGRAY)
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                String path = "";
                                PictureSelectionBean mPictureBean;
                                for (int i = 0, count = result.size(); i < count; i++) {
                                    String id = System.currentTimeMillis() + "";
                                    path = result.get(i).getPath();
                                    mPictureBean = new PictureSelectionBean();
                                    mPictureBean.setImgPath(path);
                                    mPictureBean.setId(id);
                                    compress(mPictureBean);
                                    mFinishPhotosList.add(mPictureBean);
                                    mFinishPhotosAdapter.notifyDataSetChanged();
                                }
                                // Called once after the whole batch is added, because every new
                                // bean is incomplete at this point.
                                isCanSubmit();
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
     * A position equal to the list size is treated as the trailing add cell and opens the picker.
     * Other positions open a read-only gallery of local paths, starting at the tapped photo.
     */
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            if (position == mFinishPhotosList.size()) {
                showPickerDialog();
            } else {
                ArrayList<String> mPictureList = new ArrayList<>();
                for (PictureSelectionBean picture : mFinishPhotosList) {
                    mPictureList.add(picture.getImgPath());
                }
                Album.gallery(mContext)
                        .checkedList(mPictureList)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(mContext)
                                        .title("查看大图")
                                        .statusBarColor(Color.WHITE)
                                        .build()
                        ).start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog dialog = new ConfirmDialog(mContext, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * Enables the sign button only when every photo is marked complete; e.g. [complete, pending]
     * gives a disabled gray button. An empty list counts as submittable, and the click handler
     * rejects it separately.
     */
    public void isCanSubmit() {
        Boolean isCanSubmit = true;
        for (PictureSelectionBean picture : mFinishPhotosList) {
            if (!picture.isComplete()) {
                isCanSubmit = false;
                break;
            }
        }
        if (isCanSubmit) {
            tvSign.setEnabled(true);
            tvSign.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        } else {
            tvSign.setEnabled(false);
            tvSign.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }
    }

    /**
     * Asks the server, with a GET on ORDER_SIGN_VERIFY keyed by the head's orderId rather than
     * mOrderId, whether signing may go ahead on this screen. A true result reloads the details;
     * false returns RESULT_OK and closes. A response with null data changes nothing.
     */
    private void signVerify() {
        if (isFinishing()) return;
        String orderId = "";
        if (orderData != null && orderData.getHead() != null) {
            orderId = orderData.getHead().getOrderId();
        }
        RequestHandler<LoadResult<SignVerifyBean>> requestHandler = new RequestHandler<LoadResult<SignVerifyBean>>() {
            @Override
            public void onRequestFinish(LoadResult<SignVerifyBean> loadResult) {
                if (loadResult.isSuccess()) {
                    if (loadResult.getData() != null) {
                        if (loadResult.getData().isResult()) {
                            if (this != null && !isFinishing()) {
                                initData();
                            }
                        } else {
                            if (this != null && !isFinishing()) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<SignVerifyBean> processOriginData(JsonData jsonData) {
                Log.d("签名验证 = ", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<SignVerifyBean> loadResult = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<SignVerifyBean>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<SignVerifyBean>> simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_SIGN_VERIFY());
        requestData.addQueryData("orderId", orderId);
        simpleRequest.send();

    }

    /**
     * Area codes from the address dialog; they stay empty strings until an area is chosen and are
     * sent inside "arrivalInfo".
     */
    private String provinceNo = "";
    private String cityNo = "";
    private String districtNo = "";

    /**
     * Joins the area names in list order, e.g. names ["A","B","C"] become "ABC". The codes are
     * read from indices 0, 1 and 2, so the list has to hold at least three entries.
     */
    @Override
    public void chooseThreeAddress(List<AreaBean> areaList) {
        String address = "";
        for (int i = 0; i < areaList.size(); i++) {
            address += areaList.get(i).getAreaName();
            provinceNo = areaList.get(0).getAreaNo();
            cityNo = areaList.get(1).getAreaNo();
            districtNo = areaList.get(2).getAreaNo();
        }

        tvAddress.setText(address);
        tvAddress.setTextColor(getResources().getColor(R.color.black_color));
    }

    /**
     * 调用天猫魔盒查询天猫订单
     */
    private void queryTmall() {
        progressDialog.show();
        RequestHandler<LoadResult<CheckOrderModel>> requestHandler = new RequestHandler<LoadResult<CheckOrderModel>>() {
            @Override
            public void onRequestFinish(LoadResult<CheckOrderModel> loadResult) {
                try {
                    if (loadResult.isSuccess()) {
                        if (loadResult.getData() != null) {
                            if (loadResult.getData().ISTMSCHECK()) {

                                for (Map.Entry<String, List<String>> entry : loadResult.getData().getTMSDATA().entrySet()) {
                                    CheckViewModel checkModel = new CheckViewModel();
                                    checkModel.setTitle(entry.getKey());
                                    checkModel.setOrders(entry.getValue());
                                    if (isFinishing()) return;
                                    layCheckViews.removeAllViews();
                                    MergeCheckView checkView = new MergeCheckView(MergeOrderSignActivity.this, mContext, checkModel);
                                    layCheckViews.addView(checkView);
                                }
                            } else {
                                //跳过验证天猫订单，执行签收验证接口
                                if (!TextUtils.isEmpty(loadResult.getData().getMSG())) {
                                    EventBus.getDefault().post(new OrderInfoMsg(0));
                                    ToastUtils.toast(mContext, loadResult.getData().getMSG());
                                }
                                signVerify();
                            }
                        }
                    } else {
                        // A failed query closes the screen, since the sign controls stay hidden on
                        // this branch.
                        ToastUtils.toast(mContext, loadResult.getError_message());
                        finish();
                    }
                    progressDialog.dismiss();

                } catch (Exception e) {
                    // Exceptions thrown while building the views or reading the response are
                    // reported through PgyCrashManager instead of reaching the request library.
                    PgyCrashManager.reportCaughtException(mContext, e);
                }
            }

            @Override
            public LoadResult<CheckOrderModel> processOriginData(JsonData jsonData) {
                Log.d("天猫订单...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<CheckOrderModel> loadResult = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<CheckOrderModel>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<CheckOrderModel>> simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.CHECK_ORDERS());
        Map<String, Object> map = new HashMap<>();
        if (orderData != null && orderData.getHead() != null) {
            map.put("orderId", orderData.getHead().getOrderId());
        }
        requestData.addPostData("byteData", map);
        simpleRequest.send();
    }

    /**
     * 验收订单通知接口
     * 验收成功接口
     */
    private void verifysuccess() {
        progressDialog.show();
        RequestHandler<LoadResult<String>> requestHandler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> loadResult) {
                progressDialog.dismiss();
                if (!loadResult.isSuccess()) {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<String> processOriginData(JsonData jsonData) {
                Log.d("核销成功标记...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<String> loadResult = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<String>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<String>> simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        String orderId = "";
        if (orderData != null && orderData.getHead() != null) {
            orderId = orderData.getHead().getOrderId();
        }
        requestData.setRequestUrl(HttpUrls.UPDATE_VERIFY() + "?orderId=" + orderId);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        requestData.addPostData("byteData", map);
        simpleRequest.send();
    }

    /**
     * 查询京东单号是否存在
     */
    private void getVerifiyList() {
        progressDialog.show();
        RequestHandler<LoadResult<Map<String, Object>>> requestHandler = new RequestHandler<LoadResult<Map<String, Object>>>() {
            @Override
            public void onRequestFinish(LoadResult<Map<String, Object>> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {

                    Map<String, Object> map = loadResult.getData();
                    if (map.containsKey("success")) {
                        // Gson maps a JSON boolean inside Map<String, Object> to Boolean, which
                        // this cast unboxes.
                        if ((boolean) map.get("success")) {
                            //保持模块原状
                            laySignAll.setVisibility(View.VISIBLE);
                            tvSign.setVisibility(View.VISIBLE);
                        } else {
                            //京东订单，京东无此订单，获取京东信息，调用签收王
                            getJDInfo();
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                    finish();
                }
            }

            @Override
            public LoadResult<Map<String, Object>> processOriginData(JsonData jsonData) {
                Log.d("查询京东单号是否存在...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<Map<String, Object>> loadResult = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Map<String, Object>>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Map<String, Object>>> simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.GET_JDID());
        Map<String, Object> map = new HashMap<>();
        map.put("tbsandbox", false);
        if (orderData != null && orderData.getHead() != null) {
            map.put("orderId", orderData.getHead().getOrderId());
        }
        requestData.addPostData("byteData", map);
        simpleRequest.send();
    }

    /**
     * Request codes matched in onActivityResult; 2000 is returned by the JdWangActivity launched
     * in startJD.
     */
    private int START_JD_CODE = 2000;
    private int START_TMALL_CODE = 22;

    /**
     * 京东数据，科技入口
     */
    private void getJDInfo() {
        progressDialog.show();
        RequestHandler<LoadResult<JDResultModel>> requestHandler = new RequestHandler<LoadResult<JDResultModel>>() {
            @Override
            public void onRequestFinish(LoadResult<JDResultModel> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    JDResultModel jdResultModel = loadResult.getData();
                    //打开签收王
                    startJD(jdResultModel.getApIn(), jdResultModel.getAppType(), jdResultModel.getNoEncode());
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<JDResultModel> processOriginData(JsonData jsonData) {
                Log.d("获取京东核销信息...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<JDResultModel> loadResult = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<JDResultModel>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<JDResultModel>> simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.JD_INFO());
        Map<String, Object> map = new HashMap<>();
        map.put("tbsandbox", false);
        requestData.addPostData("byteData", map);

        simpleRequest.send();
    }

    /**
     * @param apIn:认证标记
     * @param appType:组件类型
     * @param noEncode:未加密串
     */
    private void startJD(String apIn, String appType, String noEncode) {
        Bundle bundle = new Bundle();
        bundle.putString("docCode", "");
        bundle.putString("JDOrder", "");
        bundle.putString("apIn", apIn);
        bundle.putString("appType", appType);
        bundle.putString("noEncode", noEncode);
        Intent intent = new Intent(MergeOrderSignActivity.this, JdWangActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, START_JD_CODE);
    }

    /**
     * Compresses with Luban into PhotoUtil.getPath(); ignoreBy(100) leaves files under 100 KB
     * uncompressed. On success the file is stored on the bean and uploaded. On error only a toast
     * appears, so the bean stays incomplete and keeps the button disabled until it is deleted.
     */
    public void compress(final PictureSelectionBean picture) {
        //仅返回压缩后的图片文件。
        Luban.with(mContext)
                .load(picture.getImgPath())
                .ignoreBy(100)
                .setTargetDir(PhotoUtil.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        picture.setFile(file);
                        upload(file, picture);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toast(mContext, "图片压缩失败，请删除后重试！");
                    }
                }).launch();
    }

    /**
     * Uploads the compressed file as multipart "photo", grouped by the order id. A success stores
     * the returned file id as imgUrl, which is what sign() sends, and marks the bean complete. A
     * failure leaves the bean incomplete.
     */
    private void upload(final File file, final PictureSelectionBean picture) {
        RequestHandler<LoadResult<UploadPhotoModel>> requestHandler = new RequestHandler<LoadResult<UploadPhotoModel>>() {

            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> loadResult) {
                try {
                    if (loadResult.isSuccess()) {
                        String imgUrl = loadResult.getData().getFileId();
                        picture.setImgUrl(imgUrl);
                        picture.setComplete(true);
                        mFinishPhotosAdapter.notifyDataSetChanged();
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
                LoadResult<UploadPhotoModel> loadResult = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<UploadPhotoModel>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<UploadPhotoModel>> simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        // The group query uses mOrderId, e.g. id "123" becomes UPLOAD_PHOTO() + "?group=123".
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + mOrderId);
        requestData.addFile("photo", file);
        simpleRequest.send();
    }

    /**
     * Posts the sign request to DOT_SIGN. The button is disabled while the request is in flight
     * and re-enabled on both outcomes. Success posts an OrderMsg(2) event, returns RESULT_OK and
     * closes the screen.
     */
    private void sign() {
        progressDialog.show();
        tvSign.setEnabled(false);
        RequestHandler<LoadResult<Boolean>> requestHandler = new RequestHandler<LoadResult<Boolean>>() {

            @Override
            public void onRequestFinish(LoadResult<Boolean> loadResult) {
                progressDialog.dismiss();
                tvSign.setEnabled(true);
                if (loadResult.isSuccess()) {
                    EventBus.getDefault().post(new OrderMsg(2));
                    ToastUtils.toast(mContext, "操作成功！");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                LoadResult<Boolean> loadResult = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Boolean>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvSign.setEnabled(true);
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_SIGN());
        Map<String, Object> map = new HashMap<>();
        map.put("id", mOrderId);
        // An empty list unless the receipt flow returned options through onActivityResult.
        map.put("orderSignOptions", orderSignOptions);
        map.put("signaturePicture", signImg);

        map.put("signPicture", signPicture);

        map.put("serviceCode", etServiceConfirm.getText().toString());
        // Logistics data is always sent, even when that section is hidden; unchosen codes and
        // blank fields go out as empty strings.
        Map<String, Object> map1 = new HashMap();
        map1.put("provinceNo", provinceNo);
        map1.put("cityNo", cityNo);
        map1.put("districtNo", districtNo);
        map1.put("address", etAddressInfo.getText().toString());
        map1.put("phone", etPhone.getText().toString());
        map1.put("name", etName.getText().toString());
        map.put("arrivalInfo", map1);
        requestData.addPostData("byteData", map);
        simpleRequest.send();
    }

    /**
     * True only after a module response containing mark "22". It selects ReceiptActivity over
     * SignTabletActivity and lets onActivityResult read returned sign options.
     */
    private boolean isChoiceAddSign = false;

    /**
     * Sent as "orderSignOptions" in sign(); replaced whenever the receipt flow returns a list.
     */
    private List<OrderSignOptionsBean> orderSignOptions = new ArrayList<>();
}
