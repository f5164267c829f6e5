/*
 * Runs the pickup check for one order. The user either marks the goods intact and submits two
 * photo sets, or reports damage with a category, subtype, handling schemes and 5–8 photos before
 * choosing to refuse or accept the pickup. Each photo goes from picker to Luban compression to
 * upload, and the upload reply marks its bean complete. That reply then re-runs isCanSubmitIntact
 * and isCanSubmitBad, so submit buttons stay disabled while any photo in their lists is still
 * pending. The exception lists form a chain on one endpoint: initData loads the categories, a
 * chosen category's code is sent as pCode to load subtypes, and a chosen subtype's code loads the
 * schemes.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.MergeProgrammeAdapter;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionAdapter;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionsAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.MergeOrderBean;
import com.peldaren.jujiaxiaoer.dialog.ChooseDialog;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
import com.peldaren.jujiaxiaoer.event.AbnormalChooseDialogBean;
import com.peldaren.jujiaxiaoer.event.ChooseDialogBean;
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
 * @title 提货检查
 */
public class DeliveryCheckActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_intact)
    TextView tvIntact;
    @BindView(R.id.tv_bad)
    TextView tvBad;
    @BindView(R.id.tv_intact_photos)
    TextView tvIntactPhotos;
    /**
     * Grid of intact-case inspection photos, backed by mDatasIntact through mAdapterIntact.
     */
    @BindView(R.id.recyclerview_intact)
    RecyclerView mRecyclerViewIntact;
    @BindView(R.id.tv_intact_handover)
    TextView tvIntactHandover;
    /**
     * Grid of handover-slip photos, backed by mDatasIntactHandover through mAdapterIntactHandover.
     */
    @BindView(R.id.recyclerview_intact_handover)
    RecyclerView mRecyclerViewIntactHandover;
    @BindView(R.id.tv_sample)
    TextView tvSample;
    @BindView(R.id.tv_submit_intact)
    TextView tvSubmitIntact;
    @BindView(R.id.lay_intact)
    LinearLayout layIntact;
    @BindView(R.id.lay_bad)
    LinearLayout layBad;

    @BindView(R.id.tv_abnormal_type)
    TextView tvAbnormalType;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.lay_category)
    LinearLayout layCategory;
    @BindView(R.id.tv_sketch)
    TextView tvCategorySketch;
    @BindView(R.id.lay_sketch)
    LinearLayout laySketch;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.et_memo)
    EditText etMemo;

    @BindView(R.id.tv_enclosure_hint)
    TextView tvEnclosureHint;

    @BindView(R.id.tv_enclosure_look)
    TextView tvEnclosureLook;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;  // 图片
    /**
     * Grid of handling schemes loaded by getThreeScheme; the user marks items chosen, and the
     * non-delivery press reads each item's isChoose flag.
     */
    @BindView(R.id.recyclerview_programme)
    RecyclerView mRecyclerviewProgramme;
    @BindView(R.id.recyclerview_logistics)
    RecyclerView recyclerviewLogistics;
    /* 底部*/
    @BindView(R.id.tv_non_delivery)
    TextView tvNonDelivery;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    /*物流信息*/
    @BindView(R.id.lay_logistics)
    RelativeLayout layLogistics;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    /*联系人*/
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    /*处理方案*/
    @BindView(R.id.lay_programme)
    RelativeLayout layProgramme;
    @BindView(R.id.tv_programme)
    TextView tvProgramme;

    @BindView(R.id.lay_memo)
    FrameLayout layMemo;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    private ChooseDialog chooseDialog;                      // 选择异常类型弹框
    private ChooseDialog chooseSketchDialog;                // 选择异常简述弹框
    private ChooseDialogBean CategoryData;                  // 选择异常类型结果
    private ChooseDialogBean CategorySketchData;            // 选择异常简述结果
    /**
     * Order id read from the "orderId" extra; it is the id in both submit bodies and the group
     * query value of every photo upload.
     */
    private String mOrderId;
    /**
     * Read from the "orderSource" extra; the value "fhb" hides the scheme section, and because the
     * non-delivery check tests that section's visibility, it also drops the scheme requirement.
     */
    private String mOrderSource;
    /**
     * Photo ids for the intact case, filled from mDatasIntact only when the intact submit is
     * pressed; the back handler also reads its size.
     */
    private List<String> idsIntact = new ArrayList<>();
    private List<String> idsIntactHandover = new ArrayList<>();
    /**
     * Damage photo ids for the exception submit, built from mDatas right before commitBad runs.
     */
    private List<String> idsBad = new ArrayList<>();
    /**
     * Sent as trunkPicture in commitBad; both exception paths fill it from the same mDatas list as
     * idsBad.
     */
    private List<String> trunkPicture = new ArrayList<>();
    /**
     * Codes of the chosen schemes; the non-delivery press clears and rebuilds it, while the
     * delivery press sends it as last built.
     */
    private List<String> exceptionSchameCodes = new ArrayList<>();

    /**
     * Comma-joined form of idsIntact sent as pickPicture; for ids ["a","b"] it becomes "a,b".
     */
    private String idsIntactStr = "";
    private String idsIntactHandoverStr = "";
    /**
     * Set true by the intact tab and false by the damage tab.
     */
    private boolean isIntact = true;
    private NewPictureSelectionAdapter mAdapterIntact;
    private NewPictureSelectionAdapter mAdapterIntactHandover;
    private NewPictureSelectionsAdapter mAdapter;
    /**
     * Beans backing the intact grid; a bean is complete once its upload succeeds, and
     * isCanSubmitIntact reads that flag.
     */
    private ArrayList<PictureSelectionBean> mDatasIntact = new ArrayList<>();
    private ArrayList<PictureSelectionBean> mDatasIntactHandover = new ArrayList<>();
    /**
     * Beans backing the damage grid; its size drives the "n/5" hint and the 5-photo minimum of the
     * non-delivery path.
     */
    private ArrayList<PictureSelectionBean> mDatas = new ArrayList<>();

    /**
     * Cap for each photo grid, passed to every adapter; album selection is limited to 8 minus the
     * photos already present, so with 3 present at most 5 more can be picked.
     */
    private int maxPictureNumber = 8;  // 最多的可上传的图片
    /**
     * Bounded to 1..9999 by the minus and plus buttons, but typing overwrites it through the text
     * watcher and empty text sets 0.
     */
    private int abnormalPacks = 1; // 异常件数
    private List<ChooseDialogBean> mProgrammeDatas = new ArrayList<>(); // 处理方案
    private MergeProgrammeAdapter mProgrammeAdapter;
    private CustomProgressDialog progressDialog; // 提交异常数据时弹出的dialog
    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_check;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         initData();
    }

    @Override
    public void initView() {
        {  // 异常类型弹框
            // Both choice dialogs are built here before any request can fill them, because the
            // replies of initData and getSubSketch write into them.
            chooseDialog = new ChooseDialog(mContext);
            chooseDialog.setChooseCallBackListener(chooseCallBack);
            chooseDialog.setTitelText("选择异常类型");
        }
        {  // 异常简述弹框
            chooseSketchDialog = new ChooseDialog(mContext);
            chooseSketchDialog.setChooseCallBackListener(chooseSketchCallBack);
            chooseSketchDialog.setTitelText("选择异常简述");
        }

        // A missing extra gives null; TextUtils.equals(null, "fhb") is false, so the scheme
        // section stays visible in that case.
        mOrderId = getIntent().getStringExtra("orderId");
        mOrderSource = getIntent().getStringExtra("orderSource");
        tvTitle.setText("提货检查");
        tvRight.setText("取消");

        // title通用
        tvIntactPhotos.setText(Html.fromHtml("提货检查照片：<font color='#e74450'>*</font>"));
        tvIntactHandover.setText(Html.fromHtml("提货交接单：<font color='#e74450'>*</font>"));
        tvSample.setText(Html.fromHtml("请务必认真上传货物6面外包照片<font color='#4292D0'>(提货检查示例)</font>"));
        // 货物状况相关通用
        etNum.setText(abnormalPacks + "");
        // 默认状况
        {
            tvRight.setVisibility(View.VISIBLE); // 取消
        }

        // 等待对话框
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // 完好提交相关
        {
            // Four-column grid with its own scrolling turned off; the same setup is repeated for
            // the handover and damage grids.
            CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(this, 4);
            customGridLayoutManager.setScrollEnabled(false);
            mRecyclerViewIntact.setLayoutManager(customGridLayoutManager);
            mAdapterIntact = new NewPictureSelectionAdapter(mDatasIntact, maxPictureNumber);
            mAdapterIntact.setImageClickListener(listenerIntact);
            mRecyclerViewIntact.setAdapter(mAdapterIntact);
        }
        {
            CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(this, 4);
            customGridLayoutManager.setScrollEnabled(false);
            mRecyclerViewIntactHandover.setLayoutManager(customGridLayoutManager);
            mAdapterIntactHandover = new NewPictureSelectionAdapter(mDatasIntactHandover, maxPictureNumber);
            mAdapterIntactHandover.setImageClickListener(listenerIntactHandover);
            mRecyclerViewIntactHandover.setAdapter(mAdapterIntactHandover);
        }

        // 小部分破损相关
        {
            CustomGridLayoutManager mGridLayoutManager = new CustomGridLayoutManager(this, 4);
            mGridLayoutManager.setScrollEnabled(false);
            mRecyclerView.setLayoutManager(mGridLayoutManager);
            mAdapter = new NewPictureSelectionsAdapter(mDatas, maxPictureNumber);
            mAdapter.setImageClickListener(listener);
            mRecyclerView.setAdapter(mAdapter);
        }

        {  // 处理方案
            // The third constructor argument differs from the photo grids, which turn scrolling
            // off through setScrollEnabled instead.
            CustomGridLayoutManager mGridLayoutManager = new CustomGridLayoutManager(this, 4, false);
            mRecyclerviewProgramme.setLayoutManager(mGridLayoutManager);
            mProgrammeAdapter = new MergeProgrammeAdapter(mProgrammeDatas);
            mRecyclerviewProgramme.setAdapter(mProgrammeAdapter);
        }

        // 来源为fhb的订单不显示处理方案
        if (TextUtils.equals(mOrderSource, "fhb")) {
            layProgramme.setVisibility(View.GONE);
            tvProgramme.setVisibility(View.GONE);
        }

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps abnormalPacks in step with typed text so the plus and minus buttons step
                // from it; typing "12" then pressing plus shows 13.
                if (!TextUtils.isEmpty(s)) {
                    abnormalPacks = Integer.valueOf(s.toString());
                } else {
                    abnormalPacks = 0;
                }
            }
        });

        // Any dismiss of the shared wait dialog re-enables the intact submit button, including
        // dismisses from the subtype, scheme and failed-upload handlers.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvSubmitIntact.setEnabled(true);
            }
        });
    }
    /*
    * 异常类型
    * */
    @Override
    protected void initData() {
        // Loads the top-level exception categories into chooseDialog; no pCode is sent, which
        // selects the first level.
        RequestHandler<LoadResult<List<AbnormalChooseDialogBean>>> handler = new RequestHandler<LoadResult<List<AbnormalChooseDialogBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<AbnormalChooseDialogBean>> data) {
                // Each reply item becomes a ChooseDialogBean whose id is its list position, text
                // is the name and value is the code; the third item gets id 2.
                if (data.isSuccess()) {
                    List<ChooseDialogBean> datas = new ArrayList<>();
                    for (int i = 0, n = data.getData().size(); i < n; i++) {
                        ChooseDialogBean bean = new ChooseDialogBean();
                        bean.setId(i);
                        bean.setText(data.getData().get(i).getName());
                        bean.setValue(data.getData().get(i).getCode());
                        datas.add(bean);
                    }
                    chooseDialog.setItemData(datas);
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<List<AbnormalChooseDialogBean>> processOriginData(JsonData data) {
                XLog.d("TEST", "原因：" + data.toString());
                // The TypeToken keeps the nested generic type so Gson builds a list of
                // AbnormalChooseDialogBean inside LoadResult.
                LoadResult<List<AbnormalChooseDialogBean>> loadResults = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<List<AbnormalChooseDialogBean>>>() {
                }.getType());
                return loadResults;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<AbnormalChooseDialogBean>>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_COMPLAIN_REASON());
        // Every call to this endpoint in this class sends roleStr=ROLE_SP; only the pCode
        // parameter changes the level returned.
        requestData.addQueryData("roleStr", "ROLE_SP");
        request.send();

    }
    /*
    * 异常简述二级类型接口
    * */
    public void getSubSketch(String pCode){

        // Loads the subtypes under the chosen category code into chooseSketchDialog; the wait
        // dialog is shown until success or failure dismisses it.
        progressDialog.show();
        RequestHandler<LoadResult<List<AbnormalChooseDialogBean>>> handler = new RequestHandler<LoadResult<List<AbnormalChooseDialogBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<AbnormalChooseDialogBean>> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    List<ChooseDialogBean> datas = new ArrayList<>();
                    for (int i = 0, n = data.getData().size(); i < n; i++) {
                        ChooseDialogBean bean = new ChooseDialogBean();
                        bean.setId(i);
                        bean.setText(data.getData().get(i).getName());
                        bean.setValue(data.getData().get(i).getCode());
                        datas.add(bean);
                    }
                    // Replaces the dialog's items; chooseCallBack has already emptied them, so
                    // only the reply for the newest category fills the list.
                    chooseSketchDialog.setItemData(datas);
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<List<AbnormalChooseDialogBean>> processOriginData(JsonData data) {
                XLog.d("TEST", "二级："+data.toString());
                LoadResult<List<AbnormalChooseDialogBean>> loadResults = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<List<AbnormalChooseDialogBean>>>() {
                }.getType());
                return loadResults;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<AbnormalChooseDialogBean>>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_COMPLAIN_REASON());
        requestData.addQueryData("pCode", pCode);
        requestData.addQueryData("roleStr", "ROLE_SP");
        request.send();

    }
    /*
    * 异常简述三级类型接口（处理方案）
    * */
    public void getThreeScheme(String pCode){
        // Loads the handling schemes under the chosen subtype code into mProgrammeDatas, which the
        // scheme grid displays.
        progressDialog.show();
        RequestHandler<LoadResult<List<AbnormalChooseDialogBean>>> handler = new RequestHandler<LoadResult<List<AbnormalChooseDialogBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<AbnormalChooseDialogBean>> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    // Clears before refilling so schemes from an earlier subtype never mix with
                    // the new ones.
                    mProgrammeDatas.clear();
                    for (int i = 0, n = data.getData().size(); i < n; i++) {
                        ChooseDialogBean bean = new ChooseDialogBean();
                        bean.setId(i);
                        bean.setText(data.getData().get(i).getName());
                        bean.setValue(data.getData().get(i).getCode());
                        mProgrammeDatas.add(bean);
                    }
                    // The adapter is notified once after the list is rebuilt, including when the
                    // list is left empty.
                    mProgrammeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<List<AbnormalChooseDialogBean>> processOriginData(JsonData data) {
                XLog.d("TEST", "三级："+data.toString());
                LoadResult<List<AbnormalChooseDialogBean>> loadResults = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<List<AbnormalChooseDialogBean>>>() {
                }.getType());
                return loadResults;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<AbnormalChooseDialogBean>>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_COMPLAIN_REASON());
        requestData.addQueryData("pCode", pCode);
        requestData.addQueryData("roleStr", "ROLE_SP");
        request.send();
    }
    /*
    * 压缩图片
    * */
    public void compress(final PictureSelectionBean bean) {
        // Compresses the picked image into PhotoUtil.getPath() and uploads the result; Luban's
        // ignoreBy(100) leaves images under 100 KB uncompressed.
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
                        // The compressed file is stored on the bean before upload; the bean only
                        // becomes complete in upload's success branch.
                        bean.setFile(file);
                        // 上传压缩后的文件
                        upload(file, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }
    /*
    * 上传图片
    * */
    private void upload(File file, final PictureSelectionBean bean) {
        // Uploads one compressed file and, on success, records the server fileId on the bean as
        // its imgUrl and marks it complete.
        RequestHandler<LoadResult<UploadPhotoModel>> handler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> data) {
                try {
                    if(data.isSuccess()){
                        String fileId = data.getData().getFileId();
                        bean.setImgUrl(fileId);
                        bean.setComplete(true);
                        // All three adapters are refreshed and both gates re-run because the bean
                        // may belong to any of the three photo lists.
                        mAdapterIntact.notifyDataSetChanged();
                        mAdapterIntactHandover.notifyDataSetChanged();
                        mAdapter.notifyDataSetChanged();
                        isCanSubmitIntact();
                        isCanSubmitBad();
                    }else{
                        // Dismissing here also fires the wait dialog's dismiss listener, which
                        // re-enables the intact submit button.
                        ToastUtils.toast(DeliveryCheckActivity.this, "图片上传失败，请重试！");
                        progressDialog.dismiss();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData data) {
                Log.d("上传图片...", data.toString());
                LoadResult<UploadPhotoModel> loadResults = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
                return loadResults;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(DeliveryCheckActivity.this).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<UploadPhotoModel>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        // Photos are grouped under the order id in the query string, with the file sent as the
        // "photo" part.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + mOrderId);
        requestData.addFile("photo", file);
        request.send();
    }
    /*
    *  异常类型弹框中事件
    * */
    ChooseDialog.ChooseCallBack chooseCallBack = new ChooseDialog.ChooseCallBack() {
        @Override
        public void onChoseCallBack(ChooseDialogBean bean) {
            // 获取异常简述
            getSubSketch(bean.getValue());
            CategoryData = bean;
            tvCategory.setText(bean.getText());
            chooseDialog.dismiss();
            // Emptying the subtype items means the dialog shows nothing from the previous category
            // until getSubSketch's reply arrives.
            chooseSketchDialog.setItemData(new ArrayList<ChooseDialogBean>());
            // Clearing the chosen subtype makes tv_non_delivery demand a new one, and commitBad
            // sends null for it until one is picked.
            CategorySketchData = null;
            tvCategorySketch.setText("");
            mProgrammeDatas.clear();
            mProgrammeAdapter.notifyDataSetChanged();


        }
    };

    /*
    *   异常简述弹框中事件
    * */
    ChooseDialog.ChooseCallBack chooseSketchCallBack = new ChooseDialog.ChooseCallBack() {
        @Override
        public void onChoseCallBack(ChooseDialogBean bean) {
            // 获取三级类型
            getThreeScheme(bean.getValue());
            CategorySketchData = bean;
            tvCategorySketch.setText(bean.getText());
            chooseSketchDialog.dismiss();
        }
    };
    /*
    * 点击完好状况照片时的回调
    * */
    NewPictureSelectionAdapter.ImageClickListener listenerIntact = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // A position equal to the list size is the cell after the last photo, which opens the
            // picker; any lower position previews photos.
            if (position == mDatasIntact.size()) {
                showPickerDialogIntact();
            } else {
                // The preview uses local image paths, not uploaded ids, so it also works for
                // photos whose upload has not finished.
                ArrayList<String> imagePaths = new ArrayList<>();
                for (PictureSelectionBean t : mDatasIntact) {
                    imagePaths.add(t.getImgPath());
                }
                Album.gallery(DeliveryCheckActivity.this)
                        .checkedList(imagePaths)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(DeliveryCheckActivity.this)
                                        .title("查看大图")
                                        .statusBarColor(Color.WHITE)
                                        .build()
                        )
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog dialog = new ConfirmDialog(DeliveryCheckActivity.this, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion runs neither gate; a finished list keeps its button state, and an
                    // empty one is caught by the submit handler's size check.
                    mDatasIntact.remove(position);
                    mAdapterIntact.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    /*
    *  点击完好交接状况照片时的回调
    * */
    NewPictureSelectionAdapter.ImageClickListener listenerIntactHandover = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // Same tap rule as the intact grid: the position just past the last photo opens the
            // handover picker.
            if (position == mDatasIntactHandover.size()) {
                showPickerDialogIntactHandover();
            } else {
                ArrayList<String> imagePaths = new ArrayList<>();
                for (PictureSelectionBean t : mDatasIntactHandover) {
                    imagePaths.add(t.getImgPath());
                }
                Album.gallery(DeliveryCheckActivity.this)
                        .checkedList(imagePaths)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(DeliveryCheckActivity.this)
                                        .title("查看大图")
                                        .statusBarColor(Color.WHITE)
                                        .build()
                        )
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog dialog = new ConfirmDialog(DeliveryCheckActivity.this, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatasIntactHandover.remove(position);
                    mAdapterIntactHandover.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    /**
     * Handles the damage grid; deleting here also updates the photo-count hint, because this path
     * does not go through isCanSubmitBad.
     */
    NewPictureSelectionsAdapter.ImageClickListener listener = new NewPictureSelectionsAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // The cell after the last damage photo opens showPickerDialogBad; other positions
            // preview the tapped photo.
            if (position == mDatas.size()) {
                showPickerDialogBad();
            }else {
                ArrayList<String> imagePaths = new ArrayList<>();
                for (PictureSelectionBean t : mDatas) {
                    imagePaths.add(t.getImgPath());
                }
                Album.gallery(DeliveryCheckActivity.this)
                        .checkedList(imagePaths)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(DeliveryCheckActivity.this)
                                        .title("查看大图")
                                        .statusBarColor(Color.WHITE)
                                        .build()
                        )
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog dialog = new ConfirmDialog(DeliveryCheckActivity.this, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.remove(position);
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    // 判断图片数量  5~8张为绿色  默认为红色
                    if (mDatas.size() >= 5) {
                        tvEnclosureHint.setTextColor(ContextCompat.getColor(mContext, R.color.green_tv));
                    } else {
                        tvEnclosureHint.setTextColor(ContextCompat.getColor(mContext, R.color.red_text));
                    }
                    tvEnclosureHint.setText("5～8张，" + mDatas.size() + "/5");

                }
            });
            dialog.show();
        }
    };

    /**
     * Offers camera or album for the intact grid; each result becomes a bean with a time-based id
     * that is compressed and uploaded in the background.
     */
    public void showPickerDialogIntact() {
        final MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(DeliveryCheckActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                // The bean id is the current time in milliseconds as a string.
                                String groupDesc = System.currentTimeMillis() + "";
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(groupDesc);
                                // Compression starts before the bean is added; the gate then sees
                                // an incomplete bean and disables submit until its upload reply
                                // marks it complete.
                                compress(bean);
                                mDatasIntact.add(bean);
                                isCanSubmitIntact();
                                mAdapterIntact.notifyDataSetChanged();
                            }
                        }).start();
                dialog.dismiss();
            }
        });
        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(DeliveryCheckActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatasIntact.size())
                        .columnCount(4)
                        .widget(
                                Widget.newDarkBuilder(DeliveryCheckActivity.this)
                                        .toolBarColor(Color.DKGRAY).build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                // Every picked file gets its own bean and upload; the gate and the
                                // adapter refresh run once after the loop.
                                for (int index = 0, size = result.size(); index < size; index++) {

                                    String groupDesc = System.currentTimeMillis() + "";
                                    PictureSelectionBean bean = new PictureSelectionBean();
                                    bean.setImgPath(result.get(index).getPath());
                                    bean.setId(groupDesc);
                                    compress(bean);
                                    mDatasIntact.add(bean);
                                }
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
     * Same flow as showPickerDialogIntact but fills mDatasIntactHandover.
     */
    public void showPickerDialogIntactHandover() {
        final MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(DeliveryCheckActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                String groupDesc = System.currentTimeMillis() + "";
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(groupDesc);
                                compress(bean);
                                mDatasIntactHandover.add(bean);
                                // The handover list is checked by isCanSubmitIntact, since both
                                // intact lists gate the same submit button.
                                isCanSubmitIntact();
                                mAdapterIntactHandover.notifyDataSetChanged();
                            }
                        }).start();
                dialog.dismiss();
            }
        });
        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(DeliveryCheckActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatasIntactHandover.size())
                        .columnCount(4)
                        .widget(
                                Widget.newDarkBuilder(DeliveryCheckActivity.this)
                                        .toolBarColor(Color.DKGRAY).build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                for (int index = 0, size = result.size(); index < size; index++) {

                                    String groupDesc = System.currentTimeMillis() + "";
                                    PictureSelectionBean bean = new PictureSelectionBean();
                                    bean.setImgPath(result.get(index).getPath());
                                    bean.setId(groupDesc);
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
     * Same flow for the damage grid; isCanSubmitBad gates both exception buttons and redraws the
     * count hint.
     */
    public void showPickerDialogBad() {
        final MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(DeliveryCheckActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                String groupDesc = System.currentTimeMillis() + "";
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(groupDesc);
                                compress(bean);
                                mDatas.add(bean);
                                isCanSubmitBad();
                                mAdapter.notifyDataSetChanged();
                            }
                        }).start();
                dialog.dismiss();
            }
        });
        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(DeliveryCheckActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatas.size())
                        .columnCount(4)
                        .widget(
                                Widget.newDarkBuilder(DeliveryCheckActivity.this)
                                        .toolBarColor(Color.DKGRAY).build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                for (int index = 0, size = result.size(); index < size; index++) {
                                    String groupDesc = System.currentTimeMillis() + "";
                                    PictureSelectionBean bean = new PictureSelectionBean();
                                    bean.setImgPath(result.get(index).getPath());
                                    bean.setId(groupDesc);
                                    compress(bean);
                                    mDatas.add(bean);
                                }
                                isCanSubmitBad();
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
    /*
    * 提货检查提交
    * */
    private void commitIntact() {
        // Sends the intact-case submit with the comma-joined id strings the click handler built
        // just before.
        RequestHandler<LoadResult<MergeOrderBean>> handler = new RequestHandler<LoadResult<MergeOrderBean>>() {
            @Override
            public void onRequestFinish(LoadResult<MergeOrderBean> data) {
                // If the activity is already finishing, the reply touches no views or dialogs.
                if (isFinishing()) {
                    return;
                }
                tvSubmitIntact.setEnabled(true);
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    // The posted value is the order returned by the server. Nothing is posted if
                    // the reply carries no data.
                    if (data.getData() != null) {
                        EventBus.getDefault().post(data.getData());
                    }
                    // RESULT_OK marks the intact path; the exception path in commitBad returns 9
                    // instead.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderBean> processOriginData(JsonData data) {
                LoadResult<MergeOrderBean> loadResults = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<MergeOrderBean>>() {
                }.getType());
                return loadResults;
            }

            @Override
            public void onRequestFail(FailData failData) {
                tvSubmitIntact.setEnabled(true);
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<MergeOrderBean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_DEPART());

        // 封装JsonData post
        Map<String, Object> params = new HashMap<>();
        // The body has the order id and two comma-joined id strings; the map is posted under the
        // "byteData" key.
        params.put("id", mOrderId);
        params.put("pickPicture", idsIntactStr);
        params.put("pickVoucherPicture", idsIntactHandoverStr);
        requestData.addPostData("byteData", params);

        request.send();
    }
    /*
    * 提货检查异常件提货
    * */
    private void commitBad() {
        // Sends the exception submit; both exception buttons are disabled until success or failure
        // turns them back on.
        progressDialog.show();
        tvDelivery.setEnabled(false);
        tvNonDelivery.setEnabled(false);
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> data) {
                tvDelivery.setEnabled(true);
                tvNonDelivery.setEnabled(true);
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    // Result code 9 rather than RESULT_OK is what the exception path returns to
                    // the caller.
                    setResult(9);
                    finish();
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                LoadResult<Object> loadResults = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
                return loadResults;
            }

            @Override
            public void onRequestFail(FailData failData) {
                tvDelivery.setEnabled(true);
                tvNonDelivery.setEnabled(true);
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_REASON_SEND());

        // 封装JsonData post
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", mOrderId);
        // CategoryData is non-null here, because both exception click paths return early when no
        // category is chosen.
        params.put("exceptionTypeCode", CategoryData.getValue()); // 异常类型：一级
        // The delivery path does not require a subtype, so this value can be null there.
        params.put("exceptionSimpleCode", CategorySketchData == null ? null : CategorySketchData.getValue()); // 异常简介：二级
        params.put("exceptionRemark", etMemo.getText().toString()); // 异常备注
        // exceptionPicture and trunkPicture carry lists built from the same mDatas.
        params.put("exceptionPicture", idsBad); // 破损照片
        params.put("exceptionSchameCode", exceptionSchameCodes); // 异常处理方案
        params.put("exceptionType", 1); // 异常类型：提货异常
        params.put("trunkPicture", trunkPicture); // 货车照片
        // The count is sent as the field's raw text, not as abnormalPacks; after the minus button
        // reaches 1 it is "1".
        params.put("abnormalPacks", etNum.getText().toString()); // 异常件数
        requestData.addPostData("byteData", params);

        request.send();

    }

    /**
     * Enables the intact submit only when every bean in both intact lists has finished uploading.
     */
    public void isCanSubmitIntact() {
        boolean canSubmit = true;
        // Empty lists pass this loop, which is why the submit handler also rejects empty lists; 3
        // finished intact photos plus 1 handover photo still uploading give a gray, disabled
        // button.
        for (PictureSelectionBean t : mDatasIntact) {
            if (!t.isComplete()) {
                canSubmit = false;
                break;
            }
        }
        if (canSubmit) {
            for (PictureSelectionBean t : mDatasIntactHandover) {
                if (!t.isComplete()) {
                    canSubmit = false;
                    break;
                }

            }
        }

        if (canSubmit) {
            // 可以提交
            tvSubmitIntact.setEnabled(true);
            tvSubmitIntact.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        } else {
            tvSubmitIntact.setEnabled(false);
            tvSubmitIntact.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }
    }

    /**
     * Enables both exception buttons only when every damage photo has finished uploading, then
     * redraws the count hint.
     */
    public void isCanSubmitBad() {
        boolean canSubmit = true;
        for (PictureSelectionBean t : mDatas) {
            if (!t.isComplete()) {
                canSubmit = false;
                break;
            }
        }

        if (canSubmit) {
            // 可以提交
            tvDelivery.setEnabled(true);
            tvNonDelivery.setEnabled(true);
        } else {
            tvDelivery.setEnabled(false);
            tvNonDelivery.setEnabled(false);
        }

        // 判断图片数量  5~8张为绿色  默认为红色
        if (mDatas.size() >= 5) {
            tvEnclosureHint.setTextColor(ContextCompat.getColor(mContext, R.color.green_tv));
        } else {
            tvEnclosureHint.setTextColor(ContextCompat.getColor(mContext, R.color.red_text));
        }
        tvEnclosureHint.setText("5～8张，" + mDatas.size() + "/5");

    }

    /**
     * 完好，小部分破损
     *
     * @param viewId
     */
    public void setTvTitle(int viewId) {
        // Both tabs are reset to the unselected icon first, so exactly one ends up marked for the
        // two known ids; any other id leaves both unselected.
        tvIntact.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice), null, null, null);
        tvBad.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice), null, null, null);
        switch (viewId) {
            case R.id.tv_intact: // 完好
                tvIntact.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice_a), null, null, null);
                break;
            case R.id.tv_bad: // 小部分破损
                tvBad.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice_a), null, null, null);
                break;
        }
    }

    /**
     * The annotation's integer list names the views routed here; the switch matches by resource
     * id, so a case only fires if its view is in that list.
     */
    @OnClick({2131755730, 2131755519, 2131755286, 2131755533, 2131755535, 2131755537, 2131755542, 2131755530,
            2131755521, 2131755522, 2131755526, 2131755532, 2131755314, 2131755547, 2131755546})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_category: // 选择异常类型
                chooseDialog.show();
                break;
            case R.id.tv_right: // 取消
                finish();
                break;
            case R.id.tv_intact: // 完好
                // The two tabs swap which layout is visible; photos already picked in the hidden
                // layout stay in their lists.
                isIntact = true;
                setTvTitle(view.getId());
                layIntact.setVisibility(View.VISIBLE);
                layBad.setVisibility(View.GONE);
                break;
            case R.id.tv_bad: // 小部分破损
                isIntact = false;
                setTvTitle(view.getId());
                layIntact.setVisibility(View.GONE);
                layBad.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sample: // 提货检查示例
                startActivity(new Intent(mContext, DeliveryCheckSampleActivity.class));
                break;
            case R.id.tv_submit_intact:// 提货检查提货 ， 提交
                // Both intact photo sets must hold at least one photo; FormatUtils.newFileTurnList
                // turns the beans into the id lists that get submitted.
                if (mDatasIntact == null || mDatasIntact.size() <= 0) {
                    ToastUtils.toast(mContext, "请上传图片");
                    return;
                } else {
                    idsIntact = FormatUtils.newFileTurnList(mDatasIntact);
                }
                if (mDatasIntactHandover == null || mDatasIntactHandover.size() <= 0) {
                    ToastUtils.toast(mContext, "请上传图片");
                    return;
                } else {
                    idsIntactHandover = FormatUtils.newFileTurnList(mDatasIntactHandover);
                }

                // The strings are reset on each press so a repeated submit does not append to the
                // previous ids.
                idsIntactStr = "";
                idsIntactHandoverStr = "";
                for (String s : idsIntact) {
                    idsIntactStr = idsIntactStr + s + ",";
                }
                for (String s : idsIntactHandover) {
                    idsIntactHandoverStr = idsIntactHandoverStr + s + ",";
                }
                if (!TextUtils.isEmpty(idsIntactStr)) {
                    // Drops the trailing comma; ids ["a","b"] first become "a,b," and then "a,b".
                    idsIntactStr = idsIntactStr.substring(0, idsIntactStr.length() - 1);
                }
                if (!TextUtils.isEmpty(idsIntactHandoverStr)) {
                    idsIntactHandoverStr = idsIntactHandoverStr.substring(0, idsIntactHandoverStr.length() - 1);
                }

                // The button stays disabled until commitIntact's handlers, or any dismiss of the
                // wait dialog, turn it back on.
                tvSubmitIntact.setEnabled(false);
                progressDialog.show();
                commitIntact();
                break;
            case R.id.tv_abnormal_type: // 异常件说明
                startActivity(new Intent(mContext, AbnormalTypeExplainActivity.class));
                break;
            case R.id.lay_sketch: // 选择异常简述
                chooseSketchDialog.show();
                break;
            case R.id.tv_reduce:  // 异常件数减少
                // The floor is 1; with abnormalPacks at 1 the press only shows a toast.
                if (abnormalPacks <= 1) {
                    ToastUtils.toast(mContext, "超出限制");
                    return;
                }
                abnormalPacks--;
                // setText fires the text watcher, which parses the same number back into
                // abnormalPacks; setSelection moves the cursor to the end.
                etNum.setText(abnormalPacks + "");
                etNum.setSelection(etNum.getText().toString().length());
                break;
            case R.id.tv_add: // 异常件数增加
                // The ceiling is 9999, so the count never grows past four digits through these
                // buttons.
                if (abnormalPacks >= 9999) {
                    ToastUtils.toast(mContext, "超出限制");
                    return;
                }
                abnormalPacks++;
                etNum.setText(abnormalPacks + "");
                etNum.setSelection(etNum.getText().toString().length());
                break;
            case R.id.tv_enclosure_look: // 查看附件提示demo
                startActivity(new Intent(mContext, MergeAbnormalPhotoDemoActivity.class));
                break;
            case R.id.tv_non_delivery:// 提货异常, 不予提货
                // Refusing the pickup needs a category, a subtype, at least 5 photos and, when the
                // scheme section is visible, at least one chosen scheme.
                if (CategoryData == null) {
                    ToastUtils.toast(mContext, "请选择异常类型");
                    return;
                }
                if (CategorySketchData == null) {
                    ToastUtils.toast(mContext, "请选择异常简述");
                    return;
                }

                if (mDatas.size() < 5) {
                    ToastUtils.toast(mContext, "请上传5-8张图片");
                    return;
                }

                // The scheme codes are rebuilt from the isChoose flags on every press; with two of
                // four schemes marked, two codes are sent.
                exceptionSchameCodes.clear();
                boolean isScheme = false;
                for (ChooseDialogBean bean : mProgrammeDatas) {
                    if (bean.isChoose()){
                        exceptionSchameCodes.add(bean.getValue());
                        isScheme = true;
                    }
                }
                // Schemes are required only while layProgramme is visible, so orders whose source
                // is "fhb" skip this check.
                if(!isScheme&&layProgramme.getVisibility() == View.VISIBLE){  // 当且仅当 处理方案：不选且显示的时候
                    ToastUtils.toast(mContext, "请选择处理方案");
                    return;
                }

                if (mDatas == null || mDatas.size() <= 0) {
                    ToastUtils.toast(mContext, "请上传图片");
                    return;
                } else {
                    trunkPicture = FormatUtils.newFileTurnList(mDatas);
                }

                if (mDatas == null || mDatas.size() <= 0) {
                    ToastUtils.toast(mContext, "请上传图片");
                    return;
                } else {
                    tvDelivery.setEnabled(false);
                    tvNonDelivery.setEnabled(false);
                    progressDialog.show();
                    // idsBad and trunkPicture are both converted from mDatas just before the
                    // request.
                    idsBad = FormatUtils.newFileTurnList(mDatas);
                    commitBad();
                }
                break;
            case R.id.tv_delivery: // 提货异常，照常提货
                // Accepting the pickup needs only a category and at least one photo; the subtype
                // may be missing and exceptionSchameCodes is sent as last built.
                if (CategoryData == null) {
                    ToastUtils.toast(mContext, "请选择原因");
                    return;
                }

                if (mDatas == null || mDatas.size() <= 0) {
                    ToastUtils.toast(mContext, "请上传图片");
                    return;
                } else {
                    trunkPicture = FormatUtils.newFileTurnList(mDatas);
                }

                if (mDatas == null || mDatas.size() <= 0) {
                    ToastUtils.toast(mContext, "请上传图片");
                    return;
                } else {
                    tvDelivery.setEnabled(false);
                    tvNonDelivery.setEnabled(false);
                    progressDialog.show();
                    idsBad = FormatUtils.newFileTurnList(mDatas);
                    commitBad();
                }
                break;

            case R.id.iv_back: // 后退事件
                // Asks for confirmation when any id list is non-empty, the memo has text or a
                // category label is shown; the id lists are filled only by submit presses, so
                // photos picked but never submitted do not count here.
                if (idsIntact.size() > 0 || idsBad.size() > 0 || trunkPicture.size() > 0 || !TextUtils.isEmpty(etMemo.getText().toString())
                        || !TextUtils.isEmpty(tvCategory.getText().toString())) {
                    // 弹框
                    final HintConfirmDialog dialog = new HintConfirmDialog(this, "是否退出提货检查？");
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
        }
    }
}
