/*
 * Runs the sign-off (签收确认) screen for one order, whose id arrives as the "orderId" intent extra.
 * initData loads the order detail first. On success, setInfoView fills the header and may hold
 * back the sign area until an external verification passes, and getModuleData decides which input
 * sections appear. Each photo the user adds is compressed and then uploaded on its own; sign()
 * sends the collected signature, photos, service code and arrival address in one request. The
 * network callbacks share state through fields such as orderData, signImg, orderSignOptions,
 * mFinishPhotosList and the area numbers. initData needs the progress dialog and order id that
 * initView sets, so initView must run first.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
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
 *签收确认
 */

public class ReturnGoodsActivity extends BaseActivity implements ChooseThreeAddressFace {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_single_person)
    TextView tvSinglePerson;
    @BindView(R.id.tv_single_person_phone)
    TextView tvSinglePersonPhone;
    /**
     * Submit button. setInfoView sets whether it is visible, isCanSubmit enables it once all
     * photos are uploaded, and sign() disables it while its request is in flight.
     */
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.tv_sign_hint)
    TextView tvSignHint;
    /**
     * Signature area. It is shown for module marks 12 and 22. While it is visible, submitting
     * requires a non-empty signImg.
     */
    @BindView(R.id.lay_sign)
    FrameLayout laySign;
    /**
     * Grid of completion photos. It is backed by mFinishPhotosList through mFinishPhotosAdapter.
     */
    @BindView(R.id.recyclerview_finish_photos)
    RecyclerView mRecyclerViewFinishPhotos;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    @BindView(R.id.et_service_confirm)
    EditText etServiceConfirm;
    @BindView(R.id.tv_service_confirm)
    TextView tvServiceConfirm;
    /**
     * Shown only when the order's verify source equals Constant.VERIFICATION_CODE_TMALL and
     * isVerifity is still empty.
     */
    @BindView(R.id.lay_tmall)
    RelativeLayout layTmall;
    @BindView(R.id.line)
    View line;
    /**
     * Service confirmation code section, shown for module mark 11. While it is visible,
     * etServiceConfirm must be non-empty to submit.
     */
    @BindView(R.id.lay_service)
    LinearLayout layService;
    @BindView(R.id.lay_check_views)
    LinearLayout layCheckViews;
    /**
     * Whole signing block. It is hidden while an external verification is pending and shown once
     * that verification has passed.
     */
    @BindView(R.id.lay_sign_all)
    LinearLayout laySignAll;
    /**
     * Arrival (落货) information section, shown for module mark 16. While it is visible, submitting
     * needs a phone number and a chosen province.
     */
    @BindView(R.id.lay_logistic_information)
    LinearLayout layLogisticInformation;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_info)
    EditText etAddressInfo;

    /**
     * One request code serves both SignTabletActivity and ReceiptActivity. Both results therefore
     * land in the same onActivityResult branch.
     */
    private int SIGN_TABLET_CODE = 1021;
    /**
     * Read from the intent in initView. It is sent as the id for the detail, module, service code
     * and sign requests, and as the upload group.
     */
    private String mOrderId = "";
    /**
     * File id of the signature image returned by the signing screen. An empty value means not yet
     * signed; the id is sent as signaturePicture.
     */
    private String signImg = "";
    private String singleSelection = "";
    /**
     * Cleared and refilled from each photo's uploaded imgUrl just before sign(), so it always
     * matches the current photo list.
     */
    private List<String> signPicture = new ArrayList<>();//完成照片提交用

    //----------照片-------------
    private ArrayList<PictureSelectionBean> mFinishPhotosList = new ArrayList<>();
    private NewPictureSelectionAdapter mFinishPhotosAdapter;
    /**
     * Caps the number of photos. The album picker is offered the slots that remain, for example 4
     * - 1 = 3 when one photo is already present.
     */
    private int maxPictureNumber = 4;
    private int START_JD_CODE = 2000;
    private int START_TMALL_CODE = 22;

    /**
     * Area numbers filled by chooseThreeAddress and sent inside arrivalInfo. An empty provinceNo
     * blocks submission while the arrival section is visible.
     */
    private String provinceNo = "";
    private String cityNo = "";
    private String districtNo = "";
    /**
     * Set by getModuleData when mark 22 appears. It picks ReceiptActivity over SignTabletActivity
     * and lets the signing result replace orderSignOptions.
     */
    private boolean isChoiceAddSign = false;//是否选择电子签收单标记
    /**
     * Sent unchanged as orderSignOptions in sign(). It stays an empty list unless an electronic
     * receipt result has replaced it.
     */
    private List<OrderSignOptionsBean> orderSignOptions = new ArrayList<>();//电子签收单必填字段

    /**
     * Created in initView. It is shown and dismissed by most of the requests below.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Null until the first successful initData. Every reader checks for null before using it or
     * its head and customer parts.
     */
    private MergeOrderInfoBean orderData; // 订单详情数据


    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come after super.onCreate, because initData uses progressDialog and mOrderId, which
        // initView sets.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both signing screens return here. The result counts only when resultCode is RESULT_OK;
        // other codes leave signImg unchanged.
        if (requestCode == SIGN_TABLET_CODE) {  //签名
            if (resultCode == Activity.RESULT_OK) {
                signImg = data.getStringExtra("imgId");
                //选择的是电子签收单
                if (isChoiceAddSign) {
                    // Only in electronic receipt mode are the required fields filled on
                    // ReceiptActivity copied back. Otherwise the earlier list is kept.
                    orderSignOptions = (List<OrderSignOptionsBean>) data.getSerializableExtra("orderSignOptions");
                }
                // Loads the signature preview from the download URL, for example DOWN_PHOTO() +
                // "?fileId=" + the returned id, and hides the hint text.
                Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + signImg).into(ivSign);
                tvSignHint.setVisibility(View.GONE);
            }
        } else if (requestCode == START_JD_CODE) { // 京东返回
            // A non-null result intent counts as a completed verification. The screen reloads so
            // setInfoView re-reads isVerifity. A null intent is treated as cancellation and closes
            // the screen.
            if (data != null) {
                initData();
            } else {
                // 京东验证取消
                finish();
            }
        } else if (requestCode == START_TMALL_CODE) { // 天猫返回
            // The "ResultToPartner" extra is a JSON string parsed into MsfResultModel. Only when
            // isVerifysuccess is true does the screen reload and report success to the server.
            String msg = data.getStringExtra("ResultToPartner");
            MsfResultModel model = new Gson().fromJson(msg, new TypeToken<MsfResultModel>() {
            }.getType());
            if (model.isVerifysuccess()) {
                initData();
                verifysuccess();
            }
        }
    }

    @Override
    protected void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        progressDialog = new CustomProgressDialog(ReturnGoodsActivity.this, "加载中...", R.anim.frame);
        tvTitle.setText("签收确认");

        // Three photo cells per row.
        mRecyclerViewFinishPhotos.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
        // The adapter shares mFinishPhotosList and is given maxPictureNumber, so it can place the
        // add cell after the last photo.
        mFinishPhotosAdapter = new NewPictureSelectionAdapter(mFinishPhotosList, maxPictureNumber);
        mFinishPhotosAdapter.setImageClickListener(listener);
        mRecyclerViewFinishPhotos.setAdapter(mFinishPhotosAdapter);
    }

    @Override
    protected void initData() {
        // Loads the merged order detail. Only after it succeeds does getModuleData run, so the
        // module sections are set after the header logic in setInfoView.
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<MergeOrderInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<MergeOrderInfoBean> data) {
                progressDialog.dismiss();
                // On failure the server's error message is shown and any earlier orderData and
                // views stay as they were.
                if (data.isSuccess()) {
                    orderData = data.getData();
                    setInfoView(orderData);
                    getModuleData();
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderInfoBean> processOriginData(JsonData data) {
                XLog.d("TEST", "合并订单详情" + data.toString());
                Gson gson = new Gson();
                LoadResult<MergeOrderInfoBean> orderInfoBean = gson.fromJson(data.toString(),
                        new TypeToken<LoadResult<MergeOrderInfoBean>>() {
                        }.getType());

                return orderInfoBean;
            }

            @Override
            public void onRequestFail(FailData data) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(data);
            }
        };
        SimpleRequest request = new SimpleRequest<Object>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.MERGE_ORDER_INFO());
        data.addQueryData("id", mOrderId);
        request.send();
    }

    /**
     * 11：服务确认码 12：签名 22：电子签收单 16：落货信息
     */
    public void getModuleData() {
        // Fetches the list of sign options for the order and turns each option's mark into a
        // visible section. A failed request only goes to RequestExceptionHandler and leaves the
        // sections unchanged.
        RequestHandler handler = new RequestHandler<LoadResult<List<MergeOrderBean.OptionsBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<MergeOrderBean.OptionsBean>> data) {
                if (data.isSuccess()) {
                    // A null list leaves every section and the electronic flag as they were.
                    if (data.getData() != null) {
                        //默认为普通签收单
                        isChoiceAddSign = false;
                        layService.setVisibility(View.GONE);
                        laySign.setVisibility(View.GONE);
                        layLogisticInformation.setVisibility(View.GONE);

                        // Marks are checked independently, so order does not matter. For example,
                        // marks ["11","22"] show the service and signature sections, set
                        // isChoiceAddSign to true and keep the arrival section hidden.
                        for (MergeOrderBean.OptionsBean optionsBean : data.getData()) {
                            if (TextUtils.equals(optionsBean.getMark(), "11")) {
                                layService.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.equals(optionsBean.getMark(), "12")) {
                                laySign.setVisibility(View.VISIBLE);
                                tvSignHint.setText("邀请师傅点击进入电子签收单，\n进行签收");
                            }
                            //电子签收单
                            if (TextUtils.equals(optionsBean.getMark(), "22")) {
                                isChoiceAddSign = true;
                                laySign.setVisibility(View.VISIBLE);
                                tvSignHint.setText("邀请师傅点击进入电子签收单，\n进行签收");
                            }
                            if (TextUtils.equals(optionsBean.getMark(), "16")) {
                                layLogisticInformation.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<List<MergeOrderBean.OptionsBean>> processOriginData(JsonData data) {
                XLog.d("TEST", "合并订单详情" + data.toString());
                Gson gson = new Gson();
                LoadResult<List<MergeOrderBean.OptionsBean>> orderInfoBean = gson.fromJson(data.toString(),
                        new TypeToken<LoadResult<List<MergeOrderBean.OptionsBean>>>() {
                        }.getType());

                return orderInfoBean;
            }

            @Override
            public void onRequestFail(FailData data) {
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(data);
            }
        };
        SimpleRequest request = new SimpleRequest<Object>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.MERGE_ORDER_SIGN_MODULE());
        data.addQueryData("id", mOrderId);
        request.send();
    }

    /**
     * 请求服务确认码
     */
    private void getServiceCode() {
        // Asks the server to issue a service confirmation code for this order. Success only shows
        // a toast; the screen does not read the code from the response.
        RequestHandler handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    ToastUtils.toast(mContext, "获取成功");
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                Log.d("TAG", data.toString());
                Gson gson = new Gson();
                LoadResult<Object> orderInfoBean = gson.fromJson(data.toString(),
                        new TypeToken<LoadResult<Object>>() {
                        }.getType());

                return orderInfoBean;
            }

            @Override
            public void onRequestFail(FailData data) {
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(data);
                progressDialog.dismiss();
            }
        };
        // The dialog is shown before sending and dismissed in both callbacks.
        progressDialog.show();
        SimpleRequest request = new SimpleRequest<Object>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.SERVICE_CODE());
        Map<String, Object> map = new HashMap<>();
        map.put("id", mOrderId);
        // The order id goes in the POST body under the "byteData" key, the same wrapper used by
        // the other POST requests in this screen.
        data.addPostData("byteData", map);
        request.send();
    }

    /**
     * 设置单子基本信息
     */
    public void setInfoView(MergeOrderInfoBean bean) {
        if (bean != null) {
            if (bean.getCustomer() != null) {
                tvCustomer.setText("客户：" + FormatUtils.formatNullStringEmpty(bean.getCustomer().getConsigneName()) + " " + FormatUtils.formatNullStringEmpty(bean.getCustomer().getConsignePhone()));
            }
            if (bean.getHead() != null) {
                tvSinglePerson.setText("下单人：" + FormatUtils.formatNullStringEmpty(bean.getHead().getUserName()));
                tvSinglePersonPhone.setText(FormatUtils.formatNullStringEmpty(bean.getHead().getPhone()));
                // The divider is shown by default. Only the unverified TMALL case hides it again.
                line.setVisibility(View.VISIBLE);

                // An empty isVerifity means the order is not yet verified. Any non-empty value
                // counts as verified and shows the signing block at once.
                if (TextUtils.equals(bean.getHead().getVerifitySource(), Constant.VERIFICATION_CODE_JD)) {
                    if (TextUtils.isEmpty(bean.getHead().getIsVerifity())) {
                        laySignAll.setVisibility(View.GONE);
                        tvSign.setVisibility(View.GONE);
                        layTmall.setVisibility(View.GONE);
                        // Signing stays hidden until getVerifiyList, and possibly the screen it
                        // launches, reports success.
                        getVerifiyList();
                    } else {
                        laySignAll.setVisibility(View.VISIBLE);
                        tvSign.setVisibility(View.VISIBLE);
                        layTmall.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals(bean.getHead().getVerifitySource(), Constant.VERIFICATION_CODE_TMALL)) {
                    if (TextUtils.isEmpty(bean.getHead().getIsVerifity())) {
                        laySignAll.setVisibility(View.GONE);
                        tvSign.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        layTmall.setVisibility(View.VISIBLE);
                        // For the TMALL source the signing block stays hidden and layTmall is
                        // shown. The block reappears after a successful result on START_TMALL_CODE
                        // reloads the order.
                        queryTmall();
                    } else {
                        laySignAll.setVisibility(View.VISIBLE);
                        tvSign.setVisibility(View.VISIBLE);
                        layTmall.setVisibility(View.GONE);
                    }
                } else {
                    // Sources other than the two verification constants need no check, so the
                    // signing block shows immediately.
                    laySignAll.setVisibility(View.VISIBLE);
                    tvSign.setVisibility(View.VISIBLE);
                    layTmall.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 天猫
     */
    private void queryTmall() {

    }

    /**
     * 弹出照片选择对话框
     */
    public void showPickerDialog() {
        final MyPhotoDialog dialog = new MyPhotoDialog(mContext);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {           //拍照
            @Override
            public void onClick(View view) {
                Album.camera(ReturnGoodsActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                String path = result;
                                // The current time in milliseconds becomes the photo's id string.
                                String id = System.currentTimeMillis() + "";
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(path);
                                bean.setId(id);

                                // Compression and upload run asynchronously, so the bean is added
                                // now as incomplete. isCanSubmit therefore disables tvSign until
                                // the upload marks the bean complete.
                                compress(bean);
                                mFinishPhotosList.add(bean);
                                mFinishPhotosAdapter.notifyDataSetChanged();
                                isCanSubmit();
                            }
                        })
                        .start();
                dialog.dismiss();
            }
        });
        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {           //从相册选择
            @Override
            public void onClick(View view) {
                // Multiple choice without an in-album camera, limited to the slots left. For
                // example, with 2 photos already present, 4 - 2 = 2 may be picked.
                Album.image(ReturnGoodsActivity.this)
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
                                // Each picked file gets its own bean and its own
                                // compress-and-upload chain. The submit state is rechecked once
                                // after the loop.
                                for (int i = 0, count = result.size(); i < count; i++) {
                                    String path = result.get(i).getPath();
                                    String id = System.currentTimeMillis() + "";
                                    PictureSelectionBean bean = new PictureSelectionBean();
                                    bean.setImgPath(path);
                                    bean.setId(id);

                                    compress(bean);
                                    mFinishPhotosList.add(bean);
                                    mFinishPhotosAdapter.notifyDataSetChanged();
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
                // The chooser dialog closes as soon as the picker starts; it does not wait for the
                // result.
                dialog.dismiss();
            }
        });
    }

    /**
     * Enables tvSign only when every photo bean reports isComplete. For example, three photos with
     * one still uploading give a gray, disabled button. An empty list leaves it enabled, but the
     * tv_sign click still rejects an empty list.
     */
    public void isCanSubmit() {
        boolean can = true;
        for (PictureSelectionBean bean : mFinishPhotosList) {
            if (!bean.isComplete()) {
                can = false;
                break;
            }
        }

        if (can) {
            tvSign.setEnabled(true);
            tvSign.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        } else {
            tvSign.setEnabled(false);
            tvSign.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }
    }

    //照片点击
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // The cell after the last photo is the add cell. For example, with two photos,
            // position 2 opens the picker and positions 0 and 1 open the viewer.
            if (position == mFinishPhotosList.size()) {
                showPickerDialog();
            } else { //看大图
                ArrayList<String> mPics = new ArrayList<>();
                for (PictureSelectionBean bean : mFinishPhotosList) {
                    mPics.add(bean.getImgPath());
                }

                // Opens a read-only gallery of the local paths of all photos, starting at the
                // tapped one.
                Album.gallery(mContext)
                        .checkedList(mPics)
                        .checkable(false)
                        .currentPosition(position)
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
                public void onClick(View view) {
                    mFinishPhotosList.remove(position);
                    mFinishPhotosAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    // Removing the only incomplete photo can re-enable tvSign, so the state is
                    // recomputed.
                    isCanSubmit();
                }
            });
            dialog.show();
        }
    };

    //压缩图片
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
                        bean.setFile(file);
                        upload(file, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the bean is never uploaded and stays incomplete. That keeps
                        // tvSign disabled until the user deletes the photo, as the toast asks.
                        ToastUtils.toast(mContext, "图片压缩失败，请删除后重试！");
                    }
                }).launch();
    }

    /**
     * 用于上传图片
     */
    private void upload(File file, final PictureSelectionBean bean) {
        RequestHandler handler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> data) {
                try {
                    if (data.isSuccess()) {
                        UploadPhotoModel model = data.getData();
                        // This fileId is what the tv_sign click later copies into signPicture.
                        String imgUrl = model.getFileId();
                        bean.setImgUrl(imgUrl);
                        bean.setComplete(true);

                        mFinishPhotosAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    } else {
                        // A failed upload leaves the bean incomplete, so submission stays blocked
                        // until the photo is removed.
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
                Gson gson = new Gson();
                LoadResult<UploadPhotoModel> orderInfoBean = gson.fromJson(data.toString(),
                        new TypeToken<LoadResult<UploadPhotoModel>>() {
                        }.getType());

                return orderInfoBean;
            }

            @Override
            public void onRequestFail(FailData data) {
                // A transport failure also leaves the bean incomplete.
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(data);
            }
        };
        SimpleRequest request = new SimpleRequest<Object>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + mOrderId);

        data.addFile("photo", file);
        request.send();
    }

    //------- 签收 ---------
    private void signVerify() {
        //做判断 否则闪退
        if (ReturnGoodsActivity.this.isFinishing()) {
            return;
        }

        String orderId = "";
        if (orderData != null) {
            if (orderData.getHead() != null) {
                orderId = orderData.getHead().getOrderId();
            }
        }

        RequestHandler handler = new RequestHandler<LoadResult<SignVerifyBean>>() {
            @Override
            public void onRequestFinish(LoadResult<SignVerifyBean> data) {
                if (data.isSuccess()) {
                    if (data.getData() != null) {
                        // Both branches run only when data is present; a successful reply with
                        // null data does nothing.
                        if (data.getData().isResult()) {
                            if (this != null) {
                                if (ReturnGoodsActivity.this.isFinishing()) { //做判断 否则闪退
                                    return;
                                }

                                initData();
                            }
                        } else {
                            if (this != null) {
                                if (ReturnGoodsActivity.this.isFinishing()) { //做判断 否则闪退
                                    return;
                                }

                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<SignVerifyBean> processOriginData(JsonData data) {
                Log.d("签名验证 = ", data.toString());
                Gson gson = new Gson();
                LoadResult<SignVerifyBean> bean = gson.fromJson(data.toString(),
                        new TypeToken<LoadResult<SignVerifyBean>>() {
                        }.getType());
                return bean;
            }

            @Override
            public void onRequestFail(FailData data) {
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(data);
            }
        };
        SimpleRequest request = new SimpleRequest<Object>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.ORDER_SIGN_VERIFY());
        data.addQueryData("orderId", orderId);
        request.send();
    }

    /**
     * 天猫核销成功后 通知服务器
     */
    private void verifysuccess() {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> data) {
                progressDialog.dismiss();
                if (!data.isSuccess()) {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<String> processOriginData(JsonData data) {
                Log.d("核销成功标记...", data.toString());

                Gson gson = new Gson();
                LoadResult<String> orderDetail = gson.fromJson(data.toString(),
                        new TypeToken<LoadResult<String>>() {
                        }.getType());
                return orderDetail;
            }

            @Override
            public void onRequestFail(FailData data) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(data);
            }
        };
        SimpleRequest request = new SimpleRequest<Object>(handler);
        RequestData data = request.getRequestData();
        String orderId = "";
        if (orderData != null) {
            if (orderData.getHead() != null) {
                orderId = orderData.getHead().getOrderId();
            }
        }
        data.setRequestUrl(HttpUrls.UPDATE_VERIFY() + "?orderId=" + orderId);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        data.addPostData("byteData", map);
        request.send();
    }

    //获取是否有对应京东码
    private void getVerifiyList() {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<Map<String, Object>>>() {
            @Override
            public void onRequestFinish(LoadResult<Map<String, Object>> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    Map<String, Object> map = data.getData();
                    // A reply without a "success" key changes nothing, and the signing block stays
                    // hidden.
                    if (map.containsKey("success")) {
                        Boolean success = (Boolean) map.get("success");
                        if (success) { // 有对应京东码
                            laySignAll.setVisibility(View.VISIBLE);
                            tvSign.setVisibility(View.VISIBLE);
                        } else {
                            // With no matching record, the flow fetches launch parameters and
                            // opens JdWangActivity. That screen's result reaches onActivityResult
                            // under START_JD_CODE.
                            getJDInfo();
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                    // A server error closes the screen, because signing cannot proceed without
                    // this check.
                    finish();
                }
            }

            @Override
            public LoadResult<Map<String, Object>> processOriginData(JsonData data) {
                Log.d("查询京东单号是否存在...", data.toString());
                Gson gson = new Gson();
                LoadResult<Map<String, Object>> cooperationList = gson.fromJson(data.toString(),
                        new TypeToken<LoadResult<Map<String, Object>>>() {
                        }.getType());
                return cooperationList;
            }

            @Override
            public void onRequestFail(FailData data) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(data);
            }
        };
        SimpleRequest request = new SimpleRequest<Object>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.GET_JDID());
        Map<String, Object> map = new HashMap<>();
        // tbsandbox is always sent as false. The order id is added only when the order head is
        // loaded.
        map.put("tbsandbox", false);
        if (orderData != null) {
            if (orderData.getHead() != null) {
                map.put("orderId", orderData.getHead().getOrderId());
            }
        }
        data.addPostData("byteData", map);
        request.send();
    }

    //获取京东信息
    private void getJDInfo() {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<JDResultModel>>() {
            @Override
            public void onRequestFinish(LoadResult<JDResultModel> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    JDResultModel model = data.getData();
                    startJD(model.getApIn(), model.getAppType(), model.getNoEncode());
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<JDResultModel> processOriginData(JsonData data) {
                Log.d("获取京东核销信息...", data.toString());
                Gson gson = new Gson();
                LoadResult<JDResultModel> cooperationList = gson.fromJson(data.toString(),
                        new TypeToken<LoadResult<JDResultModel>>() {
                        }.getType());
                return cooperationList;
            }

            @Override
            public void onRequestFail(FailData data) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(data);
            }
        };
        SimpleRequest request = new SimpleRequest<Object>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.JD_INFO());
        Map<String, Object> map = new HashMap<>();
        map.put("tbsandbox", false);
        data.addPostData("byteData", map);
        request.send();
    }

    /**
     * docCode and JDOrder are always empty strings. Only the three fetched values vary, and the
     * result returns under START_JD_CODE.
     */
    private void startJD(String apIn, String appType, String noEncode) {
        Bundle bundle = new Bundle();
        bundle.putString("docCode", "");
        bundle.putString("JDOrder", "");
        bundle.putString("apIn", apIn);
        bundle.putString("appType", appType);
        bundle.putString("noEncode", noEncode);
        Intent intent = new Intent(ReturnGoodsActivity.this, JdWangActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, START_JD_CODE);
    }

    /**
     * 提交签收
     */
    private void sign() {
        progressDialog.show();
        // Disabled during the request so a second tap cannot submit twice. Both callbacks enable
        // it again.
        tvSign.setEnabled(false);
        RequestHandler handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {
                progressDialog.dismiss();
                tvSign.setEnabled(true);
                if (data.isSuccess()) {
                    // Posts OrderMsg(2) on the default EventBus so any subscriber can react to the
                    // completed sign-off before this screen closes with RESULT_OK.
                    EventBus.getDefault().post(new OrderMsg(2));

                    ToastUtils.toast(mContext, "操作成功！");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData data) {
                Gson gson = new Gson();

                LoadResult<Boolean> temp = gson.fromJson(data.toString(),
                        new TypeToken<LoadResult<Boolean>>() {
                        }.getType());
                return temp;
            }

            @Override
            public void onRequestFail(FailData data) {
                progressDialog.dismiss();
                tvSign.setEnabled(true);
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(data);
            }
        };
        SimpleRequest request = new SimpleRequest<Object>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.DOT_SIGN());
        Map<String, Object> map = new HashMap<>();
        map.put("id", mOrderId);
        // The body always carries every key. Sections hidden by getModuleData still send their
        // empty values, for example serviceCode "" or an empty orderSignOptions list.
        map.put("orderSignOptions", orderSignOptions); // 电子签收单提交的字段
        map.put("signaturePicture", signImg);
        map.put("signPicture", signPicture);
        map.put("serviceCode", etServiceConfirm.getText().toString());

        // arrivalInfo nests the area numbers from chooseThreeAddress together with the three typed
        // arrival fields.
        Map<String, Object> arriveMap = new HashMap<>();
        arriveMap.put("provinceNo", provinceNo);
        arriveMap.put("cityNo", cityNo);
        arriveMap.put("districtNo", districtNo);
        arriveMap.put("address", etAddressInfo.getText().toString());
        arriveMap.put("phone", etPhone.getText().toString());
        arriveMap.put("name", etName.getText().toString());
        map.put("arrivalInfo", arriveMap);
        data.addPostData("byteData", map);
        request.send();
    }

    @Override
    public void chooseThreeAddress(List<AreaBean> beans) {
        String address = "";
        for (int i = 0; i < beans.size(); i++) {
            address = address + beans.get(i).getAreaName();
            provinceNo = beans.get(0).getAreaNo();
            cityNo = beans.get(1).getAreaNo();
            districtNo = beans.get(2).getAreaNo();
        }
        tvAddress.setText(address);
        tvAddress.setTextColor(getResources().getColor(R.color.black_color));
    }

    @OnClick({R.id.iv_single_person_phone, R.id.tv_address, R.id.tv_service_confirm, R.id.tv_get_auth_code, R.id.lay_sign, R.id.tv_sign, R.id.iv_back})
    public void onViewClicked(View view) {
        // Taps that arrive too quickly after the previous one are ignored for every button here.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sign:
                // Checks run in this order: arrival phone, area, service code, signature, photos.
                // Each applies only when its section is visible, and the first failure shows a
                // toast and stops.
                if (layLogisticInformation.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入正确的落货电话");
                    return;
                }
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
                // Photos are always required. Their upload ids are copied in list order;
                // isCanSubmit keeps tvSign disabled while any upload is pending, so each photo has
                // an id by the time this runs.
                if (mFinishPhotosList == null || mFinishPhotosList.size() <= 0) {
                    ToastUtils.toast(mContext, "请添加完成照片");
                    return;
                } else {
                    signPicture.clear();
                    for (PictureSelectionBean bean : mFinishPhotosList) {
                        signPicture.add(bean.getImgUrl());
                    }
                }
                sign();
                break;
            case R.id.lay_sign:
                // Electronic receipt mode opens ReceiptActivity with the order id. Otherwise
                // SignTabletActivity opens with the consignee's name and phone. Both return under
                // SIGN_TABLET_CODE.
                if (isChoiceAddSign) {
                    startActivityForResult(new Intent(mContext, ReceiptActivity.class).putExtra("orderId", mOrderId),
                            SIGN_TABLET_CODE);
                    return;
                }
                // The plain signing screen needs the loaded customer, so it does nothing until
                // initData has succeeded.
                if (orderData == null) {
                    return;
                }
                if (orderData.getCustomer() == null) {
                    return;
                }
                startActivityForResult(new Intent(mContext, SignTabletActivity.class)
                        .putExtra("strPerson", orderData.getCustomer().getConsigneName())
                        .putExtra("strPersonPhone", orderData.getCustomer().getConsignePhone()), SIGN_TABLET_CODE);
                break;
            case R.id.tv_get_auth_code:
                getServiceCode();
                break;
            case R.id.tv_service_confirm:
                startActivity(new Intent(mContext, ServiceConfirmActivity.class));
                break;
            case R.id.tv_address:
                // The dialog reports the chosen areas back through this activity's
                // chooseThreeAddress.
                ChooseThreeAddressDialog dialog = new ChooseThreeAddressDialog(mContext, this);
                dialog.show();

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                break;
            case R.id.iv_single_person_phone:
                // Calls the orderer's phone from the order head, and only once the head has
                // loaded.
                if (orderData == null) {
                    return;
                }
                if (orderData.getHead() == null) {
                    return;
                }
                FormatUtils.CALL(mContext, orderData.getHead().getPhone());
                break;
        }
    }
}
