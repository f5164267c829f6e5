/*
 * Drives the sign-off screen for a merged order: initView wires the photo grid, then initData
 * loads the order detail, fills the header through setInfoView and then loads the sign module list
 * that decides which optional sections are shown. Depending on the head's verification source,
 * setInfoView may hide the sign area and first run getVerifiyList, which can lead through
 * getJDInfo and startJD to an external screen whose return reloads everything. Completion photos
 * go through compress and then upload, and each bean's complete flag gates the tvSign button
 * through isCanSubmit. Pressing tvSign checks the visible sections against shared fields such as
 * signImg, provinceNo and mFinishPhotosList, then posts all collected values in sign().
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
import com.peldaren.jujiaxiaoer.event.OrderMsg;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.face.ChooseThreeAddressFace;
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
 * 送货确认界面
 */
public class DeliveryActivity extends BaseActivity implements ChooseThreeAddressFace {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_customer)
    TextView tvCustomer;

    @BindView(R.id.lay_tmall)
    RelativeLayout layTmall;
    @BindView(R.id.tv_single_person)
    TextView tvSinglePerson;
    @BindView(R.id.tv_single_person_phone)
    TextView tvSinglePersonPhone;
    @BindView(R.id.recyclerview_finish_photos)
    RecyclerView mRecyclerViewFinishPhotos;

    @BindView(R.id.tv_service_confirm)
    TextView tvServiceConfirm;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    @BindView(R.id.et_service_confirm)
    EditText etServiceConfirm;
    @BindView(R.id.lay_service)
    LinearLayout layService;

    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_sign_hint)
    TextView tvSignHint;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.lay_sign)
    FrameLayout laySign;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_info)
    EditText etAddressInfo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.lay_logistic_information)
    LinearLayout layLogisticInformation;

    @BindView(R.id.lay_sign_all)
    LinearLayout laySignAll;
    @BindView(R.id.line)
    View line;

    /**
     * Set only when the detail request succeeds; stays null until then, which is why the phone,
     * signature and verification paths guard against it before reading the head or customer.
     */
    private MergeOrderInfoBean orderData;
    private CustomProgressDialog progressDialog;
    /**
     * One request code serves both signature screens (ReceiptActivity and SignTabletActivity), so
     * a single branch in onActivityResult handles either result.
     */
    private int SIGN_TABLET_CODE = 1021;
    /**
     * Order id taken from the launching Intent; used as "id" for the detail, module, service code
     * and sign requests and as the upload group, while the verification requests use orderData's
     * head order id instead.
     */
    private String mOrderId = "";
    /**
     * File id returned by the signature screen; an empty value means no signature yet, and tv_sign
     * refuses to submit in that state when laySign is visible.
     */
    private String signImg = "";
    private String singleSelection = ""; // 选中的单选框
    /**
     * Rebuilt from the uploaded file ids of mFinishPhotosList just before sign(), so its content
     * always matches the grid at submit time.
     */
    private List<String> signPicture = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so every add or remove here followed by
     * notifyDataSetChanged is what the grid shows.
     */
    private ArrayList<PictureSelectionBean> mFinishPhotosList = new ArrayList<>();
    private NewPictureSelectionAdapter mFinishPhotosAdapter;
    /**
     * Cap on completion photos, passed to the adapter and used for the album's remaining slots:
     * with 1 photo already added, the album allows 4 - 1 = 3 more.
     */
    private int maxPictureNumber = 4;
    private int START_JD_CODE = 2000;

    private int START_TMALL_CODE = 22;

    // ChooseThreeAddressDialog
    private String provinceNo = "";
    /**
     * Together with provinceNo and districtNo, filled by chooseThreeAddress and sent in
     * arrivalInfo; an empty provinceNo is treated as "no address chosen".
     */
    private String cityNo = "";
    private String districtNo = "";

    /**
     * True when the module list contains mark "22"; it routes lay_sign to ReceiptActivity and
     * makes the signature result also carry orderSignOptions. Reset to false on every module load.
     */
    private boolean isChoiceAddSign = false;

    /**
     * Sent as-is in sign(); it stays an empty list unless a signature result arrives while
     * isChoiceAddSign is true.
     */
    private List<OrderSignOptionsBean> orderSignOptions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delivery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_TABLET_CODE) {
            // A cancelled signature leaves signImg unchanged, so a previous signature (or its
            // absence) still decides whether submit is allowed.
            if (resultCode == RESULT_OK) {
                // The returned "imgId" is both previewed through DOWN_PHOTO and later posted as
                // signaturePicture.
                signImg = data.getStringExtra("imgId");
                if (isChoiceAddSign) {
                    // Unchecked cast of the Serializable extra; only read in the
                    // selectable-options mode, where ReceiptActivity was the screen started.
                    orderSignOptions = (List<OrderSignOptionsBean>) data.getSerializableExtra("orderSignOptions");
                }
                Glide.with(mContext)
                        .load(HttpUrls.DOWN_PHOTO() + "?fileId=" + signImg)
                        .into(ivSign);
                // Hiding the hint makes room for the loaded signature preview.
                tvSignHint.setVisibility(View.GONE);
            }
        } else if (requestCode == START_JD_CODE) {
            // resultCode is not checked here: any return that carries an Intent reloads the
            // detail, which re-runs setInfoView and therefore the verification check, while a
            // return with no Intent closes this screen.
            if (data != null) {
                initData();
            } else {
                finish();
            }
        } else if (requestCode == START_TMALL_CODE) {
            // The partner result arrives as a JSON string under "ResultToPartner" and is parsed
            // into MsfResultModel; only a successful verification triggers a reload and the
            // verifysuccess report.
            String json = data.getStringExtra("ResultToPartner");
            Gson gson = new Gson();
            MsfResultModel responsebody = gson.fromJson(json, new TypeToken<MsfResultModel>() {
            }.getType());
            if (responsebody.isVerifysuccess()) {
                // initData and verifysuccess run as two independent requests, so verifysuccess
                // reads the orderData from the previous load, not the reloaded one.
                initData();
                verifysuccess();
            }
        }
    }

    @Override
    protected void initView() {
        // initData depends on mOrderId and progressDialog set here, so this must run before the
        // first initData call.
        mOrderId = getIntent().getStringExtra("orderId");
        progressDialog = new CustomProgressDialog(DeliveryActivity.this, "加载中...", R.anim.frame);
        tvTitle.setText("签收确认");

        // Three-column grid for the completion photos.
        mRecyclerViewFinishPhotos.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
        mFinishPhotosAdapter = new NewPictureSelectionAdapter(mFinishPhotosList, maxPictureNumber);
        // listener is an instance field, so it is already initialised when this runs even though
        // it is declared further down.
        mFinishPhotosAdapter.setImageClickListener(listener);
        mRecyclerViewFinishPhotos.setAdapter(mFinishPhotosAdapter);

    }

    @Override
    protected void initData() {
        // The progress dialog is dismissed in both the finish and fail callbacks.
        progressDialog.show();
        RequestHandler<LoadResult<MergeOrderInfoBean>> handler = new RequestHandler<LoadResult<MergeOrderInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<MergeOrderInfoBean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // The module request is started only after a successful detail load, so
                    // section visibility is always applied after the header and sign-area state
                    // set by setInfoView.
                    orderData = result.getData();
                    setInfoView(orderData);
                    getModuleData();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderInfoBean> processOriginData(JsonData data) {
                XLog.d("TEST", "合并订单详情" + data.toString());
                // A TypeToken is needed so Gson keeps the generic LoadResult<MergeOrderInfoBean>
                // type instead of producing raw maps.
                LoadResult<MergeOrderInfoBean> orderDetail = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<MergeOrderInfoBean>>() {
                }.getType());
                return orderDetail;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_ORDER_INFO()); // 合并订单详情
        requestData.addQueryData("id", mOrderId);
        request.send();
    }

    public void getModuleData() {
        RequestHandler<LoadResult<List<MergeOrderBean.OptionsBean>>> handler = new RequestHandler<LoadResult<List<MergeOrderBean.OptionsBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<MergeOrderBean.OptionsBean>> result) {
                // A successful result with null data changes nothing, leaving the sections as they
                // were.
                if (result.isSuccess()) {
                    if (result.getData() != null) {

                        // Every optional section is hidden and the flag cleared first, so a reload
                        // after verification cannot keep sections from an earlier module list.
                        isChoiceAddSign = false;

                        layService.setVisibility(View.GONE);
                        laySign.setVisibility(View.GONE);
                        layLogisticInformation.setVisibility(View.GONE);
                        // 显示非固定模块
                        for (MergeOrderBean.OptionsBean datum : result.getData()) {

                            // 服务确认码
                            if (TextUtils.equals(datum.getMark(), "11")) {
                                layService.setVisibility(View.VISIBLE);
                            }
                            // 电子签收单
                            if (TextUtils.equals(datum.getMark(), "12")) {
                                laySign.setVisibility(View.VISIBLE);
                                tvSignHint.setText("邀请师傅点击进入电子签收单，\n进行签收");
                            }
                            // 选择签名单
                            if (TextUtils.equals(datum.getMark(), "22")) {
                                isChoiceAddSign = true;
                                laySign.setVisibility(View.VISIBLE);
                                tvSignHint.setText("邀请师傅点击进入电子签收单，\n进行签收");
                            }
                            // 物流信息
                            if (TextUtils.equals(datum.getMark(), "16")) {
                                layLogisticInformation.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<MergeOrderBean.OptionsBean>> processOriginData(JsonData data) {
                XLog.d("TEST", "合并订单详情" + data.toString());
                LoadResult<List<MergeOrderBean.OptionsBean>> orderDetail = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<List<MergeOrderBean.OptionsBean>>>() {
                }.getType());
                return orderDetail;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // This request shows no progress dialog, so only the error handler runs on
                // failure.
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_ORDER_SIGN_MODULE()); // 合并订单签收必输字段
        requestData.addQueryData("id", mOrderId);
        request.send();
    }

    /**
     * 获取服务码
     */

    private void getServiceCode() {
        // The result is only toasted; the code itself is delivered outside this screen.
        RequestHandler handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "获取成功");
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                Log.d("TAG", data.toString());
                LoadResult<Object> OrderSignDetail = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
                return OrderSignDetail;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }
        };
        // Shown before the send and dismissed in both callbacks.
        progressDialog.show();
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.SERVICE_CODE());
        Map<String, String> map = new HashMap<>();
        map.put("id", mOrderId);
        // The order id is sent in the request body as a map under the "byteData" key, the same
        // body shape the other POST requests here use.
        requestData.addPostData("byteData", map);
        request.send();
    }

    /**
     * 设置详情页UI
     */

    public void setInfoView(MergeOrderInfoBean data) {
        // A null detail leaves the whole screen unchanged; a null customer or head skips only its
        // own part.
        if (data == null) return;
        if (data.getCustomer() != null) {
            tvCustomer.setText("客户：" + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsigneName())
                    + " " + FormatUtils.formatNullStringEmpty(data.getCustomer().getConsignePhone()));
        }

        if (data.getHead() != null) {
            tvSinglePerson.setText("下单人：" + FormatUtils.formatNullStringEmpty(data.getHead().getUserName()));
            tvSinglePersonPhone.setText(FormatUtils.formatNullStringEmpty(data.getHead().getPhone()));

            // The separator is shown by default and hidden only in the VERIFICATION_CODE_TMALL
            // branch below.
            line.setVisibility(View.VISIBLE);

            // For the VERIFICATION_CODE_JD source, an empty isVerifity means the order has not
            // been verified yet, so the sign area stays hidden until getVerifiyList decides what
            // to do; a non-empty value shows the sign area directly.
            if (TextUtils.equals(data.getHead().getVerifitySource(), Constant.VERIFICATION_CODE_JD)) {
                if (TextUtils.isEmpty(data.getHead().getIsVerifity())) {
                    laySignAll.setVisibility(View.GONE);
                    tvSign.setVisibility(View.GONE);
                    layTmall.setVisibility(View.GONE);

                    getVerifiyList();
                } else {
                    laySignAll.setVisibility(View.VISIBLE);
                    tvSign.setVisibility(View.VISIBLE);
                    layTmall.setVisibility(View.GONE);
                }

            } else if (TextUtils.equals(data.getHead().getVerifitySource(), Constant.VERIFICATION_CODE_TMALL)) {
                // Same rule for the VERIFICATION_CODE_TMALL source, except that layTmall is shown
                // instead of starting a verification lookup.
                if (TextUtils.isEmpty(data.getHead().getIsVerifity())) {
                    laySignAll.setVisibility(View.GONE);
                    tvSign.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    layTmall.setVisibility(View.VISIBLE);

                    queryTmall();
                } else {
                    laySignAll.setVisibility(View.VISIBLE);
                    tvSign.setVisibility(View.VISIBLE);
                    layTmall.setVisibility(View.GONE);
                }
            } else {
                // Any other verification source, including none, shows the sign area straight
                // away.
                laySignAll.setVisibility(View.VISIBLE);
                tvSign.setVisibility(View.VISIBLE);
                layTmall.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog offers two sources, camera and album; both create beans that start incomplete,
     * and each bean becomes complete only after its upload succeeds.
     */
    public void showPickerDialog() {
        MyPhotoDialog dialog = new MyPhotoDialog(mContext);
        dialog.show();

        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Album.camera(DeliveryActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {

                                // The current time in milliseconds serves as the bean id.
                                String id = "" + System.currentTimeMillis();

                                final PictureSelectionBean pictureBean = new PictureSelectionBean();
                                pictureBean.setImgPath(result);
                                pictureBean.setId(id);
                                // compress runs asynchronously, so the bean is added to the grid
                                // right away and only later gets its file and uploaded id.
                                compress(pictureBean);

                                mFinishPhotosList.add(pictureBean);
                                mFinishPhotosAdapter.notifyDataSetChanged();
                                // The new bean is still incomplete, so this disables tvSign until
                                // its upload finishes.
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

                Album.image(DeliveryActivity.this) // 选择图片。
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

                                // Each chosen file gets its own bean and its own compress and
                                // upload, and the beans complete independently in any order.
                                int n = result.size();
                                for (int i = 0; i < n; i++) {
                                    String id = "" + System.currentTimeMillis();

                                    final PictureSelectionBean pictureBean = new PictureSelectionBean();
                                    pictureBean.setImgPath(result.get(i).getPath());
                                    pictureBean.setId(id);
                                    compress(pictureBean);

                                    mFinishPhotosList.add(pictureBean);
                                    mFinishPhotosAdapter.notifyDataSetChanged();
                                }
                                // Run once after all beans are added; any incomplete bean keeps
                                // tvSign disabled.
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
     * Enables tvSign only when every photo bean is complete. Example: three photos where the
     * second is still uploading gives a disabled, grey button. An empty list counts as
     * submittable, and the tv_sign click then rejects it with its own message.
     */
    public void isCanSubmit() {

        boolean canSubmit = true; // 是否可以提交
        for (PictureSelectionBean bean : mFinishPhotosList) {
            if (!bean.isComplete()) {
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

    private void signVerify() {

        if (isFinishing()) {
            return;
        }

        String orderId = orderData != null && orderData.getHead() != null ? orderData.getHead().getOrderId() : "";
        RequestHandler<LoadResult<SignVerifyBean>> handler = new RequestHandler<LoadResult<SignVerifyBean>>() {
            @Override
            public void onRequestFinish(LoadResult<SignVerifyBean> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        if (result.getData().isResult()) {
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
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<SignVerifyBean> processOriginData(JsonData data) {
                Log.d("签名验证 = ", data.toString());
                LoadResult<SignVerifyBean> result = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<SignVerifyBean>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_SIGN_VERIFY());
        requestData.addQueryData("orderId", orderId);
        request.send();
    }

    /**
     * 核销提交
     */

    private void verifysuccess() {
        // Reports a successful verification for the head's order id; a success is silent and only
        // a failure is shown.
        progressDialog.show();
        RequestHandler<LoadResult<String>> handler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> result) {
                progressDialog.dismiss();
                if (!result.isSuccess()) {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<String> processOriginData(JsonData data) {
                Log.d("核销成功标记...", data.toString());
                LoadResult<String> result = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<String>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        String orderId = "";
        // Without a loaded head, the order id stays an empty string.
        if (orderData != null && orderData.getHead() != null) {
            orderId = orderData.getHead().getOrderId();
        }
        // The order id is sent twice, as a URL query parameter and inside the body map.
        requestData.setRequestUrl(HttpUrls.UPDATE_VERIFY() + "?orderId=" + orderId);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        requestData.addPostData("byteData", map);
        request.send();
    }

    /**
     * 查询京东单号是否存在
     */

    private void getVerifiyList() {
        // Asks the server whether a verification record already exists for the head's order id;
        // tbsandbox is always sent as false.
        progressDialog.show();
        RequestHandler<LoadResult<Map<String, Object>>> handler = new RequestHandler<LoadResult<Map<String, Object>>>() {
            @Override
            public void onRequestFinish(LoadResult<Map<String, Object>> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    Map<String, Object> map1 = result.getData();
                    // A "success" value of true shows the sign area; false fetches the data needed
                    // to start external verification; a missing key does nothing, so the sign area
                    // stays hidden.
                    if (map1.containsKey("success")) {
                        // Gson reads a JSON boolean inside a Map<String, Object> as a Boolean,
                        // which makes this cast work.
                        if ((boolean) map1.get("success")) {
                            laySignAll.setVisibility(View.VISIBLE);
                            tvSign.setVisibility(View.VISIBLE);
                        } else {
                            getJDInfo();
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                    // A rejected lookup closes the screen, because the sign area would otherwise
                    // stay hidden with no way forward.
                    finish();
                }
            }

            @Override
            public LoadResult<Map<String, Object>> processOriginData(JsonData data) {
                Log.d("查询京东单号是否存在...", data.toString());
                LoadResult<Map<String, Object>> result = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Map<String, Object>>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.GET_JDID());
        Map<String, Object> map = new HashMap<>();
        map.put("tbsandbox", false);
        if (orderData != null && orderData.getHead() != null) {
            map.put("orderId", orderData.getHead().getOrderId());
        }
        requestData.addPostData("byteData", map);
        request.send();
    }

    /**
     * 获取京东核销信息
     */

    private void getJDInfo() {
        // Fetches the parameters for the external verification screen; its body carries only
        // tbsandbox, not the order id.
        progressDialog.show();
        RequestHandler<LoadResult<JDResultModel>> handler = new RequestHandler<LoadResult<JDResultModel>>() {
            @Override
            public void onRequestFinish(LoadResult<JDResultModel> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    JDResultModel data = result.getData();
                    // The three returned values are passed unchanged to startJD.
                    startJD(data.getApIn(), data.getAppType(), data.getNoEncode());
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<JDResultModel> processOriginData(JsonData data) {
                Log.d("获取京东核销信息...", data.toString());
                LoadResult<JDResultModel> result = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<JDResultModel>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.JD_INFO());
        Map<String, Object> map = new HashMap<>();
        map.put("tbsandbox", false);
        requestData.addPostData("byteData", map);
        request.send();
    }

    private void queryTmall() {

    }


    /**
     * Starts JdWangActivity with the fetched parameters and empty docCode and JDOrder; using
     * START_JD_CODE makes onActivityResult reload the screen or close it when this returns.
     */
    private void startJD(String apIn, String appType, String noEncode) {
        Bundle bundle = new Bundle();
        bundle.putString("docCode", "");
        bundle.putString("JDOrder", "");
        bundle.putString("apIn", apIn);
        bundle.putString("appType", appType);
        bundle.putString("noEncode", noEncode);

        Intent intent = new Intent(this, JdWangActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, START_JD_CODE);
    }

    /**
     * Handles grid taps: taps on photos open a preview and taps on the add cell open the picker,
     * and delete taps remove a photo after confirmation.
     */
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {

            // The adapter's trailing add cell sits at the position equal to the photo count: with
            // 2 photos, position 2 opens the picker, while 0 and 1 open the preview at that photo.
            if (position == mFinishPhotosList.size()) {
                showPickerDialog();
            } else {

                ArrayList<String> imgs = new ArrayList<>();
                for (PictureSelectionBean bean : mFinishPhotosList) {
                    imgs.add(bean.getImgPath());
                }

                // A read-only preview (checkable false) of the local image paths, starting at the
                // tapped photo.
                Album.gallery(mContext)
                        .checkedList(imgs)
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
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when the delete was tapped.
                    mFinishPhotosList.remove(position);
                    mFinishPhotosAdapter.notifyDataSetChanged();
                    dialog.dismiss();

                    // Removing the only pending photo can make every remaining photo complete, so
                    // the button state is recomputed.
                    isCanSubmit();
                }
            });
            dialog.show();
        }
    };

    /**
     * Luban compresses into PhotoUtil.getPath(), skipping compression below the ignoreBy threshold
     * of 100 (Luban measures it in KB), and the result file is then uploaded.
     */
    public void compress(final PictureSelectionBean bean) {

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
                        // The bean keeps the compressed file; its imgPath still points to the
                        // original, which the grid preview uses.
                        bean.setFile(file);

                        upload(file, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure no upload is started, so the bean stays incomplete and tvSign
                        // stays disabled until the photo is deleted, as the message asks.
                        ToastUtils.toast(mContext, "图片压缩失败，请删除后重试！");
                    }
                }).launch();
    }

    /**
     * Uploads one compressed photo under the order's group; the returned fileId becomes the bean's
     * imgUrl, which sign() later sends in signPicture.
     */
    private void upload(File file, final PictureSelectionBean bean) {
        RequestHandler<LoadResult<UploadPhotoModel>> handler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> result) {
                // Any exception here, for example from a success result whose data is null, is
                // only printed and leaves the bean incomplete.
                try {
                    if (result.isSuccess()) {
                        String imgUrl = result.getData().getFileId();
                        bean.setImgUrl(imgUrl);
                        // Marking the bean complete is what lets isCanSubmit enable tvSign once
                        // all photos are done.
                        bean.setComplete(true);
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
            public LoadResult<UploadPhotoModel> processOriginData(JsonData data) {
                Log.d("上传图片...", data.toString());
                LoadResult<UploadPhotoModel> result = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A failed request leaves the bean incomplete, so submit stays blocked.
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + mOrderId);
        requestData.addFile("photo", file);
        request.send();
    }

    private void sign() {
        progressDialog.show();
        // Disabling the button blocks a second submission while the request is in flight; both
        // callbacks enable it again.
        tvSign.setEnabled(false);
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                tvSign.setEnabled(true);
                if (result.isSuccess()) {
                    // Other screens subscribed to OrderMsg learn that the order changed; RESULT_OK
                    // then tells the caller the sign-off succeeded.
                    EventBus.getDefault().post(new OrderMsg(2)); // 发送订单有变动消息
                    ToastUtils.toast(mContext, "操作成功！");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData data) {

                LoadResult<Boolean> result = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvSign.setEnabled(true);
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_SIGN()); // 打点 地址
        Map<String, Object> map = new HashMap<>();
        // All fields are sent whether or not their section is visible; hidden sections simply send
        // empty strings or an empty list.
        map.put("id", mOrderId);

        map.put("orderSignOptions", orderSignOptions);
        map.put("signaturePicture", signImg); // 手签签名
        map.put("signPicture", signPicture); // 完成照片
        map.put("serviceCode", etServiceConfirm.getText().toString()); // 服务确认码

        // 物流信息
        Map<String, Object> logisticInformation = new HashMap<>();
        logisticInformation.put("provinceNo", provinceNo);
        logisticInformation.put("cityNo", cityNo);
        logisticInformation.put("districtNo", districtNo);
        logisticInformation.put("address", etAddressInfo.getText().toString());
        logisticInformation.put("phone", etPhone.getText().toString());
        logisticInformation.put("name", etName.getText().toString());

        map.put("arrivalInfo", logisticInformation);
        requestData.addPostData("byteData", map);
        request.send();
    }

    @Override
    public void chooseThreeAddress(List<AreaBean> areaBeanList) {
        String threeaddress = "";
        for (int i = 0; i < areaBeanList.size(); i++) {
            threeaddress += areaBeanList.get(i).getAreaName();
            // 0：省；1：市；2：区
            provinceNo = areaBeanList.get(0).getAreaNo();
            cityNo = areaBeanList.get(1).getAreaNo();
            districtNo = areaBeanList.get(2).getAreaNo();
        }
        tvAddress.setText(threeaddress);
        // Switches the text to the filled-in colour once an address is chosen.
        tvAddress.setTextColor(getResources().getColor(R.color.black_color));
    }

    @OnClick({R.id.iv_single_person_phone, R.id.tv_address, R.id.tv_service_confirm, R.id.tv_get_auth_code, R.id.lay_sign, R.id.tv_sign, R.id.iv_back})
    public void onViewClicked(View view) {
        // A click that ClickUtils judges too fast after the previous one is dropped, which keeps
        // double taps from starting two requests or screens.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_single_person_phone:
                if (orderData == null) return;
                if (orderData.getHead() == null) return;
                FormatUtils.CALL(mContext, orderData.getHead().getPhone());
                break;
            case R.id.tv_address:
                // 地址选择
                ChooseThreeAddressDialog chooseThreeAddressDialog = new ChooseThreeAddressDialog(mContext, this);
                chooseThreeAddressDialog.show();
                chooseThreeAddressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                });
                break;
            case R.id.tv_service_confirm:
                // 服务确认码
                startActivity(new Intent(mContext, ServiceConfirmActivity.class));
                break;
            case R.id.tv_get_auth_code:
                // 验证码
                getServiceCode();
                break;
            case R.id.lay_sign:
                // Options mode opens ReceiptActivity with the order id; otherwise
                // SignTabletActivity is given the consignee's name and phone, which needs a loaded
                // customer. Both report back under SIGN_TABLET_CODE.
                if(isChoiceAddSign){
                    startActivityForResult(new Intent(mContext, ReceiptActivity.class)
                            .putExtra("orderId", mOrderId), SIGN_TABLET_CODE);
                } else {
                    // 电子签收单
                    if (orderData == null) return;
                    if (orderData.getCustomer() == null) return;
                    startActivityForResult(new Intent(mContext, SignTabletActivity.class)
                            .putExtra("strPerson", orderData.getCustomer().getConsigneName())
                            .putExtra("strPersonPhone", orderData.getCustomer().getConsignePhone()), SIGN_TABLET_CODE);
                }

                break;
            case R.id.tv_sign:
                // Checks run in a fixed order and stop at the first failure: logistics phone and
                // address, then service code, then signature, then at least one photo. Each check
                // applies only while its section is visible.
                if (layLogisticInformation.getVisibility() == View.VISIBLE) {
                    // 物流信息
                    if (TextUtils.isEmpty(etPhone.getText().toString())) {
                        ToastUtils.toast(mContext, "请输入正确的落货电话");
                        return;
                    }
                    if (layLogisticInformation.getVisibility() == View.VISIBLE &&  TextUtils.isEmpty(provinceNo)) {
                        ToastUtils.toast(mContext, "请选择地址");
                        return;
                    }
                }

                if (layService.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etServiceConfirm.getText().toString())) {
                    ToastUtils.toast(mContext, "请填写服务确认码");
                    return;
                }

                if (laySign.getVisibility() == View.VISIBLE && TextUtils.isEmpty(signImg)) {
                    ToastUtils.toast(mContext, "请签名");
                    return;
                }

                // Needed because isCanSubmit leaves the button enabled for an empty list.
                if (mFinishPhotosList == null || mFinishPhotosList.size() <= 0) {
                    ToastUtils.toast(mContext, "请添加完成照片");
                    return;
                }

                // Photos still uploading cannot reach here, since isCanSubmit keeps the button
                // disabled until every bean has its uploaded id.
                signPicture.clear();
                for (PictureSelectionBean pictureSelectionBean : mFinishPhotosList) {
                    signPicture.add(pictureSelectionBean.getImgUrl());
                }
                sign(); // 订单签收
                break;
        }
    }
}
