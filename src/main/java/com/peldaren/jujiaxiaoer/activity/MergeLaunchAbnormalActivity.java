/*
 * Lets the user report an abnormality on an order: pick a category, then a sub-description, then
 * (unless the order source is "fhb") handling schemes from a grid, set a package count and remark,
 * and attach pictures in two grids. All three choice levels come from the same reason URL: the top
 * level loads at creation, and each lower level is requested with its parent's code as pCode.
 * Every picked picture is compressed, then uploaded, and submit stays disabled until each picture
 * in both grids is marked complete. postCheck validates the input and collects the scheme codes,
 * then commit posts the report.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.peldaren.jujiaxiaoer.adapter.MergeProgrammeAdapter;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionsAdapter;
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
 * 合并版本起发起异常
 */
public class MergeLaunchAbnormalActivity extends BaseActivity {
    /*类型选择*/
    private ChooseDialog chooseDialog;
    /**
     * Second-level list; its items are replaced each time a category is picked, and they are
     * emptied at the moment of the pick.
     */
    private ChooseDialog chooseSketchDialog;

    /**
     * Filled in postCheck from the abnormality pictures and sent as exceptionPicture. It is also
     * one of the inputs the back button checks before asking whether to leave.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Read only by the back-button check, together with ids, the remark and the category text.
     */
    private List<String> trunkPicture = new ArrayList<>();
    /**
     * Rebuilt on every postCheck from the scheme items flagged as chosen, and sent as
     * exceptionSchameCode.
     */
    private List<String> exceptionSchameCodes = new ArrayList<>();

    /*异常类型  异常简述*/
    private ChooseDialogBean CategoryData;
    /**
     * Stays null until a sub-description is picked, and is reset to null whenever a new category
     * is picked. commit reads getValue on both choices, so commit is reached only through
     * postCheck, which returns early while either choice is null.
     */
    private ChooseDialogBean CategorySketchData;
    /**
     * Butter Knife fills these view fields from the layout ids when the base class binds the
     * activity.
     */
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_programme)
    TextView tvProgramme;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.tv_enclosure_hint)
    TextView tvEnclosureHint;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_sketch)
    TextView tvCategorySketch;
    @BindView(R.id.lay_category)
    LinearLayout layCategory;
    @BindView(R.id.lay_operation)
    LinearLayout layOperation;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.recyclerview_logistics)
    RecyclerView mRecyclerViewLogistics;
    @BindView(R.id.recyclerview_programme)
    RecyclerView mRecyclerviewProgramme;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.tv_non_delivery)
    TextView tvNonDelivery;
    @BindView(R.id.lay_logistics)
    RelativeLayout layLogistics;
    @BindView(R.id.lay_programme)
    RelativeLayout layProgramme;

    /**
     * Non-cancelable and not closed by outside touches, so the user waits out each lookup or
     * submit. Every dismissal re-runs isCanSubmit through the listener set in initView.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Two adapters, one for abnormality pictures and one for logistics-package pictures. Both are
     * capped at maxPictureNumber.
     */
    private NewPictureSelectionsAdapter mAdapter;
    private NewPictureSelectionsAdapter mAdapterLogistics;
    /**
     * Only this list counts toward the five-picture minimum and the hint text. Only this list
     * feeds ids for the posted report.
     */
    private ArrayList<PictureSelectionBean> mDatas = new ArrayList<>();//本地图片数据(路径)
    /**
     * This list gates the submit buttons through isCanSubmit alongside mDatas.
     */
    private ArrayList<PictureSelectionBean> mDatasLogistics = new ArrayList<>();//本地图片数据(路径)
    /**
     * Also limits album picks to the free slots. For example, with 3 pictures already listed,
     * selectCount is 8 - 3 = 5.
     */
    private int maxPictureNumber = 8;
    private String mOrderId;
    /**
     * The value "fhb" hides the scheme layout, which in turn makes postCheck skip the "choose a
     * scheme" requirement.
     */
    private String mOrderSource;
    /**
     * Starts at 1 and is kept in step with etNum by the text watcher. The -/+ buttons keep it
     * within 1..9999. commit sends the text of etNum, not this field.
     */
    private int abnormalPacks = 1;
    /**
     * 0 until a submit button is tapped. "Delivered" and the plain submit button set 2, and "not
     * delivered" sets 1. The value is sent unchanged as isPickUp.
     */
    private int isPickUp = 0;
    /**
     * The same list instance is handed to MergeProgrammeAdapter. It is cleared and refilled in
     * place so the grid sees the changes. postCheck reads each item's isChoose flag.
     */
    private List<ChooseDialogBean> mProgrammeDatas = new ArrayList<>();
    private MergeProgrammeAdapter mProgrammeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merge_launch_abnormal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The category request starts right after base setup. Its response writes into
        // chooseDialog, which initView creates.
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void initView() {
        // Picking an item in this dialog runs chooseCallBack, which starts the second-level
        // lookup.
        chooseDialog = new ChooseDialog(mContext);
        chooseDialog.setChooseCallBackListener(chooseCallBack);
        chooseDialog.setTitelText("选择异常类型");

        chooseSketchDialog = new ChooseDialog(mContext);
        chooseSketchDialog.setChooseCallBackListener(chooseSketchCallBack);
        chooseSketchDialog.setTitelText("选择异常简述");

        // The order id is used twice: as the group parameter on each picture upload, and as
        // orderId in the report.
        mOrderId = getIntent().getStringExtra("orderId");
        mOrderSource = getIntent().getStringExtra("orderSource");
        // Hiding layProgramme also switches off the scheme check in postCheck, which tests that
        // layout's visibility.
        if (TextUtils.equals(mOrderSource, "fhb")) {//不显示三级处理方案
            layProgramme.setVisibility(View.GONE);
            tvProgramme.setVisibility(View.GONE);
        }
        tvTitle.setText("发起异常");
        tvRight.setText("取消");
        // Setting the text fires the watcher below once it is attached. Here it is set before the
        // watcher exists, so abnormalPacks keeps its initial 1.
        etNum.setText(abnormalPacks + "");
        tvRight.setVisibility(View.VISIBLE);

        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // Four picture cells per row.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 4);
        gridLayoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter holds the mDatas list itself. Pickers and upload callbacks change that list,
        // then notify the adapter. The click listener treats a position equal to the list size as
        // the trailing "add" cell.
        mAdapter = new NewPictureSelectionsAdapter(mDatas, maxPictureNumber);
        mAdapter.setImageClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        //物流
        CustomGridLayoutManager gridLayoutManager1 = new CustomGridLayoutManager(this, 4);
        gridLayoutManager1.setScrollEnabled(false);
        mRecyclerViewLogistics.setLayoutManager(gridLayoutManager1);
        mAdapterLogistics = new NewPictureSelectionsAdapter(mDatasLogistics, maxPictureNumber);
        mAdapterLogistics.setImageClickListener(listenerLogistics);
        mRecyclerViewLogistics.setAdapter(mAdapterLogistics);

        mRecyclerviewProgramme.setLayoutManager(new CustomGridLayoutManager(this, 4, false));
        mProgrammeAdapter = new MergeProgrammeAdapter(mProgrammeDatas);
        mRecyclerviewProgramme.setAdapter(mProgrammeAdapter);

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typed text replaces the counter directly. Clearing the field sets 0, after which
                // the minus button refuses to go lower, because the value is at most 1.
                if (!TextUtils.isEmpty(editable)) {
                    abnormalPacks = Integer.valueOf(editable.toString());
                } else {
                    abnormalPacks = 0;
                }
            }
        });

        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal of the shared progress dialog re-evaluates submit from the picture
                // upload state. That includes dismissals from the category and sketch lookups, not
                // only from commit.
                isCanSubmit();
            }
        });

    }

    @Override
    protected void initData() {
        // Loads the top-level categories. Each entry becomes a ChooseDialogBean whose id is its
        // list index, whose text is the name and whose value is the code. The value is later
        // passed as pCode and sent as exceptionTypeCode.
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<AbnormalChooseDialogBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<AbnormalChooseDialogBean>> loadResult) {
                if (loadResult.isSuccess()) {
                    List<ChooseDialogBean> itemDatas = new ArrayList<>();
                    for (int i = 0, size = loadResult.getData().size(); i < size; i++) {
                        ChooseDialogBean chooseDialogBean = new ChooseDialogBean();
                        chooseDialogBean.setId(i);
                        chooseDialogBean.setText(loadResult.getData().get(i).getName());
                        chooseDialogBean.setValue(loadResult.getData().get(i).getCode());
                        itemDatas.add(chooseDialogBean);
                    }
                    // Replaces the category dialog's items. On failure the dialog keeps whatever
                    // items it had, which is none on first load.
                    chooseDialog.setItemData(itemDatas);
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<AbnormalChooseDialogBean>> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "原因：" + jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<AbnormalChooseDialogBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<AbnormalChooseDialogBean>>> simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_COMPLAIN_REASON());
        // Without pCode the server returns the top level. The same URL with pCode returns the
        // children of that code.
        requestData.addQueryData("roleStr", "ROLE_SP");
        simpleRequest.send();
    }

    //二级
    public void getSubSketch(String code) {
        // Shown here and dismissed on both finish and failure. Each dismissal re-evaluates the
        // submit buttons.
        progressDialog.show();
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<AbnormalChooseDialogBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<AbnormalChooseDialogBean>> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    List<ChooseDialogBean> itemDatas = new ArrayList<>();
                    for (int i = 0, size = loadResult.getData().size(); i < size; i++) {
                        ChooseDialogBean chooseDialogBean = new ChooseDialogBean();
                        chooseDialogBean.setId(i);
                        chooseDialogBean.setText(loadResult.getData().get(i).getName());
                        chooseDialogBean.setValue(loadResult.getData().get(i).getCode());
                        itemDatas.add(chooseDialogBean);
                    }
                    // Fills the sub-description dialog that chooseCallBack emptied when the
                    // category was picked.
                    chooseSketchDialog.setItemData(itemDatas);
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<AbnormalChooseDialogBean>> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "二级：" + jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<AbnormalChooseDialogBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<AbnormalChooseDialogBean>>> simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_COMPLAIN_REASON());
        // The parent is the chosen category's code.
        requestData.addQueryData("pCode", code);
        requestData.addQueryData("roleStr", "ROLE_SP");
        simpleRequest.send();
    }

    //三级
    public void getThreeScheme(String code) {
        // Same request shape as getSubSketch, but pCode is the sub-description code and the result
        // fills the scheme grid instead of a dialog.
        progressDialog.show();
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<AbnormalChooseDialogBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<AbnormalChooseDialogBean>> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    // Clearing and refilling the same list that the adapter holds drops any scheme
                    // choices made for the previous sub-description.
                    mProgrammeDatas.clear();
                    for (int i = 0, size = loadResult.getData().size(); i < size; i++) {
                        ChooseDialogBean chooseDialogBean = new ChooseDialogBean();
                        chooseDialogBean.setId(i);
                        chooseDialogBean.setText(loadResult.getData().get(i).getName());
                        chooseDialogBean.setValue(loadResult.getData().get(i).getCode());
                        mProgrammeDatas.add(chooseDialogBean);
                        mProgrammeAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<AbnormalChooseDialogBean>> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "三级：" + jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<AbnormalChooseDialogBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<AbnormalChooseDialogBean>>> simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_COMPLAIN_REASON());
        requestData.addQueryData("pCode", code);
        requestData.addQueryData("roleStr", "ROLE_SP");
        simpleRequest.send();
    }

    /**
     * 图片压缩
     */
    public void compress(PictureSelectionBean pictureSelectionBean) {
        // Luban leaves files smaller than 100 KB uncompressed (ignoreBy is in KB) and writes
        // output under PhotoUtil.getPath(). The upload starts only from onSuccess, so a picture
        // that fails to compress is never uploaded.
        Luban.with(this)
                .load(pictureSelectionBean.getImgPath())
                .ignoreBy(100)
                .setTargetDir(PhotoUtil.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The bean keeps the compressed file. Only a successful upload sets its
                        // imgUrl and complete flag.
                        pictureSelectionBean.setFile(file);
                        upload(file, pictureSelectionBean);
                    }

                    // A compression error asks the user to delete the picture. The bean stays
                    // incomplete, so isCanSubmit keeps submit disabled while it is in the list.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toast(mContext, "图片压缩失败，请删除后重试！");
                    }
                }).launch();
    }

    /**
     * 图片上传
     */
    private void upload(File file, PictureSelectionBean pictureSelectionBean) {
        RequestHandler requestHandler = new RequestHandler<LoadResult<UploadPhotoModel>>() {

            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> loadResult) {
                try {
                    if (loadResult.isSuccess()) {
                        // The returned file id is stored as imgUrl. setComplete(true) is the flag
                        // that isCanSubmit checks.
                        String imgUrl = loadResult.getData().getFileId();
                        pictureSelectionBean.setImgUrl(imgUrl);
                        pictureSelectionBean.setComplete(true);

                        // Both adapters are refreshed because the bean may belong to either list,
                        // and upload is not told which.
                        mAdapter.notifyDataSetChanged();
                        mAdapterLogistics.notifyDataSetChanged();

                        // Re-enables the submit buttons once this was the last incomplete picture
                        // in both lists.
                        isCanSubmit();
                    } else {
                        // The bean stays incomplete, so submit stays disabled. The dismiss also
                        // re-runs isCanSubmit through the dismiss listener.
                        ToastUtils.toast(MergeLaunchAbnormalActivity.this, "图片上传失败，请重试！");
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData jsonData) {
                Log.d("上传图片...", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // On a network failure the bean also stays incomplete, which keeps submit disabled
                // while it is listed.
                new RequestExceptionHandler(MergeLaunchAbnormalActivity.this).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<UploadPhotoModel>> simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        // The group is appended to the URL as a query string, and the picture goes as the
        // multipart field "photo".
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + mOrderId);
        requestData.addFile("photo", file);
        simpleRequest.send();
    }

    @OnClick({R.id.iv_back, R.id.lay_category, R.id.tv_right, R.id.tv_abnormal_type, R.id.lay_sketch, R.id.tv_reduce, R.id.tv_add,
            R.id.tv_enclosure_look, R.id.tv_submit, R.id.tv_delivery, R.id.tv_non_delivery})
    public void onViewClicked(View view) {
        // One handler serves every bound click target, dispatching on the view id.
        switch (view.getId()) {
            case R.id.iv_back:
                // Asks for confirmation only when something has been entered or collected.
                // Otherwise the activity closes at once.
                if (ids.size() > 0 || trunkPicture.size() > 0 || !TextUtils.isEmpty(etMemo.getText().toString()) ||
                        !TextUtils.isEmpty(tvCategory.getText().toString())) {
                    final HintConfirmDialog confirmDialog = new HintConfirmDialog(this, "是否退出发起异常？");
                    confirmDialog.show();
                    confirmDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                            MergeLaunchAbnormalActivity.this.finish();
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                // The top-right "取消" (cancel) closes without the confirmation that the back arrow
                // may show.
                finish();
                break;
            case R.id.lay_category://选择异常大类
                chooseDialog.show();
                break;
            case R.id.lay_sketch:
                chooseSketchDialog.show();
                break;
            case R.id.tv_abnormal_type:
                startActivity(new Intent(mContext, AbnormalTypeExplainActivity.class));
                break;
            case R.id.tv_delivery://已妥投
                // Both delivery buttons run the same postCheck and differ only in the isPickUp
                // value sent.
                isPickUp = 2;
                postCheck();
                break;
            case R.id.tv_non_delivery://未妥投
                isPickUp = 1;
                postCheck();
                break;
            case R.id.tv_reduce:
                // Lower bound 1. At 1 a tap shows "超出限制" (limit exceeded) and returns without
                // changing anything.
                if (abnormalPacks <= 1) {
                    ToastUtils.toast(mContext, "超出限制");
                    return;
                }
                abnormalPacks--;
                // setText fires the watcher, which re-reads the same number into abnormalPacks.
                // setSelection moves the cursor to the end. For example, after "10" the cursor
                // lands at 2.
                etNum.setText(abnormalPacks + "");
                etNum.setSelection(etNum.getText().toString().length());
                break;
            case R.id.tv_add:
                // Upper bound 9999. Going from 9999 to 10000 is refused with the same toast.
                if (abnormalPacks >= 9999) {
                    ToastUtils.toast(mContext, "超出限制");
                    return;
                }
                abnormalPacks++;
                etNum.setText(abnormalPacks + "");
                etNum.setSelection(etNum.getText().toString().length());
                break;
            case R.id.tv_enclosure_look:
                startActivity(new Intent(mContext, MergeAbnormalPhotoDemoActivity.class));
                break;
            case R.id.tv_submit:
                // The plain submit button sends the same isPickUp value as "delivered".
                isPickUp = 2;
                postCheck();
                break;
        }
    }

    /**
     * 公共底部弹出的dialog接口回调
     */
    ChooseDialog.ChooseCallBack chooseCallBack = new ChooseDialog.ChooseCallBack() {

        @Override
        public void onChoseCallBack(ChooseDialogBean listItemData) {
            // Starts loading the children of the new category. It then clears the sub-description
            // items, choice and text, and the scheme grid, so nothing chosen under the previous
            // category survives.
            getSubSketch(listItemData.getValue());

            CategoryData = listItemData;
            tvCategory.setText(listItemData.getText());
            chooseDialog.dismiss();

            chooseSketchDialog.setItemData(new ArrayList<ChooseDialogBean>());
            CategorySketchData = null;
            tvCategorySketch.setText("");

            mProgrammeDatas.clear();
            mProgrammeAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 二级dialog接口回调
     */
    ChooseDialog.ChooseCallBack chooseSketchCallBack = new ChooseDialog.ChooseCallBack() {

        @Override
        public void onChoseCallBack(ChooseDialogBean listItemData) {
            // Loads the schemes for this sub-description. The scheme grid is replaced when the
            // response arrives.
            getThreeScheme(listItemData.getValue());

            CategorySketchData = listItemData;
            tvCategorySketch.setText(listItemData.getText());
            chooseSketchDialog.dismiss();
        }
    };

    /**
     * 图片选择弹出菜单
     */
    public void showPickerDialog() {
        // Offers two sources, camera or album. Either way each new picture is compressed and
        // uploaded on its own.
        final MyPhotoDialog myPhotoDialog = new MyPhotoDialog(this);
        myPhotoDialog.show();
        myPhotoDialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(MergeLaunchAbnormalActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                String id = "" + System.currentTimeMillis();
                                PictureSelectionBean pictureSelectionBean = new PictureSelectionBean();
                                pictureSelectionBean.setImgPath(result);
                                pictureSelectionBean.setId(id);
                                // The new bean starts incomplete, so the isCanSubmit call that
                                // follows disables submit until its upload finishes.
                                compress(pictureSelectionBean);
                                mDatas.add(pictureSelectionBean);
                                isCanSubmit();
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                        .start();
                myPhotoDialog.dismiss();
            }
        });

        myPhotoDialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Album.image(MergeLaunchAbnormalActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatas.size())
                        .columnCount(4)
                        .widget(
                                Widget.newDarkBuilder(MergeLaunchAbnormalActivity.this)
                                        .toolBarColor(Color.DKGRAY)
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                int size = result.size();
                                for (int i = 0; i < size; i++) {
                                    String id = "" + System.currentTimeMillis();
                                    PictureSelectionBean pictureSelectionBean = new PictureSelectionBean();
                                    pictureSelectionBean.setImgPath(result.get(i).getPath());
                                    pictureSelectionBean.setId(id);
                                    compress(pictureSelectionBean);
                                    mDatas.add(pictureSelectionBean);
                                }
                                // One check and one refresh after the whole batch is added, rather
                                // than one per picture.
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
                myPhotoDialog.dismiss();
            }
        });
    }

    /**
     * 图片选择弹出菜单
     */
    public void showPickerDialogLogistics() {
        // Same flow as showPickerDialog, but new pictures go to mDatasLogistics and its adapter.
        // The limit counts that list.
        final MyPhotoDialog myPhotoDialog = new MyPhotoDialog(this);
        myPhotoDialog.show();
        myPhotoDialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(MergeLaunchAbnormalActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                String id = "" + System.currentTimeMillis();
                                PictureSelectionBean pictureSelectionBean = new PictureSelectionBean();
                                pictureSelectionBean.setImgPath(result);
                                pictureSelectionBean.setId(id);
                                compress(pictureSelectionBean);
                                mDatasLogistics.add(pictureSelectionBean);
                                isCanSubmit();
                                mAdapterLogistics.notifyDataSetChanged();
                            }
                        })
                        .start();
                myPhotoDialog.dismiss();
            }
        });

        myPhotoDialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Album.image(MergeLaunchAbnormalActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatasLogistics.size())
                        .columnCount(4)
                        .widget(
                                Widget.newDarkBuilder(MergeLaunchAbnormalActivity.this)
                                        .toolBarColor(Color.DKGRAY)
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                int size = result.size();
                                for (int i = 0; i < size; i++) {
                                    String id = "" + System.currentTimeMillis();
                                    PictureSelectionBean pictureSelectionBean = new PictureSelectionBean();
                                    pictureSelectionBean.setImgPath(result.get(i).getPath());
                                    pictureSelectionBean.setId(id);
                                    compress(pictureSelectionBean);
                                    mDatasLogistics.add(pictureSelectionBean);
                                }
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
                myPhotoDialog.dismiss();
            }
        });
    }

    //异常图片
    NewPictureSelectionsAdapter.ImageClickListener listener = new NewPictureSelectionsAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // The trailing cell, whose index equals the list size, opens the picker. Any lower
            // index previews the existing pictures.
            if (position == mDatas.size()) {//打开菜单
                showPickerDialog();
            } else {//浏览大图
                // The preview uses local paths, so pictures whose upload is still pending can also
                // be viewed.
                ArrayList<String> paths = new ArrayList<>();
                for (PictureSelectionBean s : mDatas) {
                    paths.add(s.getImgPath());
                }
                Album.gallery(MergeLaunchAbnormalActivity.this)
                        .checkedList(paths)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(MergeLaunchAbnormalActivity.this)
                                .title("查看大图")
                                .statusBarColor(Color.WHITE)
                                .build()
                        )
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            // Removal happens only after the user confirms.
            final ConfirmDialog confirmDialog = new ConfirmDialog(MergeLaunchAbnormalActivity.this, "确认删除图片吗?", "");
            confirmDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when the delete icon was tapped.
                    mDatas.remove(position);
                    mAdapter.notifyDataSetChanged();
                    isCanSubmit();

                    confirmDialog.dismiss();
                    // isCanSubmit has just set this same hint. For example, 4 remaining pictures
                    // give red "5～8张，4/5".
                    if (mDatas.size() >= 5) {
                        tvEnclosureHint.setTextColor(ContextCompat.getColor(mContext, R.color.green_tv));
                    } else {
                        tvEnclosureHint.setTextColor(ContextCompat.getColor(mContext, R.color.red_text));
                    }
                    tvEnclosureHint.setText("5～8张，" + mDatas.size() + "/5");
                }
            });
            confirmDialog.show();
        }
    };
    //物流包裹
    NewPictureSelectionsAdapter.ImageClickListener listenerLogistics = new NewPictureSelectionsAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            if (position == mDatasLogistics.size()) {//打开菜单
                showPickerDialogLogistics();
            } else {//浏览大图
                ArrayList<String> paths = new ArrayList<>();
                for (PictureSelectionBean s : mDatasLogistics) {
                    paths.add(s.getImgPath());
                }
                Album.gallery(MergeLaunchAbnormalActivity.this)
                        .checkedList(paths)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(MergeLaunchAbnormalActivity.this)
                                .title("查看大图")
                                .statusBarColor(Color.WHITE)
                                .build()
                        )
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(MergeLaunchAbnormalActivity.this, "确认删除图片吗?", "");
            confirmDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hint is not updated here, because it counts only the abnormality
                    // pictures.
                    mDatasLogistics.remove(position);
                    mAdapterLogistics.notifyDataSetChanged();
                    isCanSubmit();
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        }
    };

    //提交
    private void commit() {
        // Posts the report. Every outcome re-enables the submit button that postCheck disabled,
        // and dismisses the progress dialog.
        RequestHandler requestHandler = new RequestHandler<LoadResult<Object>>() {

            @Override
            public void onRequestFinish(LoadResult<Object> loadResult) {
                // No dialog is shown once the activity is closing.
                if (isFinishing()) return;
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                final HintStateDialog hintstatedialog;
                if (loadResult.isSuccess()) {
                    // The state dialog variant is chosen by the server result. On failure the
                    // error message is also toasted.
                    hintstatedialog = new HintStateDialog(mContext, 5);
                } else {
                    hintstatedialog = new HintStateDialog(mContext, 4);
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
                hintstatedialog.show();
                // The event is posted only when the server accepted the report.
                if (loadResult.isSuccess()) {
                    EventBus.getDefault().post(new ComplainMsgBean(0));
                }
                // After 2 seconds the dialog closes; on success the activity returns RESULT_OK and
                // closes.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // On failure only the dialog closes, leaving the form as it was for
                        // another try.
                        if (hintstatedialog != null) {
                            hintstatedialog.dismiss();
                            if (loadResult.isSuccess()) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                }, 2000);
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A network failure re-enables submit and reports the error. No state dialog
                // appears.
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_REASON_SEND());
        // Fields of the report: the two chosen codes, the remark, the picture ids, the scheme
        // codes, a fixed exceptionType of 1, the package count as the raw text of etNum, and
        // isPickUp.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", mOrderId);
        map.put("exceptionTypeCode", CategoryData.getValue());
        map.put("exceptionSimpleCode", CategorySketchData.getValue());
        map.put("exceptionRemark", etMemo.getText().toString());
        map.put("exceptionPicture", ids);
        map.put("exceptionSchameCode", exceptionSchameCodes);
        map.put("exceptionType", 1);
        map.put("abnormalPacks", etNum.getText().toString());
        map.put("isPickUp", isPickUp);
        // The whole map goes under the single post key "byteData".
        requestData.addPostData("byteData", map);
        simpleRequest.send();
    }

    /**
     * 判断图片上传是否全部完成
     */
    public void isCanSubmit() {
        // Starts as true, so with both lists empty all three buttons are enabled. A single
        // incomplete bean in either list disables all three and turns submit grey.
        boolean isCanSubmit = true;
        for (PictureSelectionBean pictureSelectionBean : mDatas) {
            if (!pictureSelectionBean.isComplete()) {
                isCanSubmit = false;
                break;
            }
        }
        for (PictureSelectionBean pictureSelectionBean : mDatasLogistics) {
            if (!pictureSelectionBean.isComplete()) {
                isCanSubmit = false;
                break;
            }
        }
        if (isCanSubmit) {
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
        // At five or more pictures the hint turns green. For example, 6 pictures give green
        // "5～8张，6/5", and 3 give red "5～8张，3/5".
        if (mDatas.size() >= 5) {
            tvEnclosureHint.setTextColor(ContextCompat.getColor(mContext, R.color.green_tv));
        } else {
            tvEnclosureHint.setTextColor(ContextCompat.getColor(mContext, R.color.red_text));
        }
        tvEnclosureHint.setText("5～8张，" + mDatas.size() + "/5");
    }
    //上传前的检查

    public void postCheck() {
        // The checks run in order: category, then sub-description, then at least 5 abnormality
        // pictures, then a scheme when the scheme grid is shown. The first failure toasts and
        // stops.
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
        // Cleared first, so codes from an earlier attempt are not sent again.
        exceptionSchameCodes.clear();
        boolean choose = false;
        for (ChooseDialogBean data : mProgrammeDatas) {
            if (data.isChoose()) {
                choose = true;
                exceptionSchameCodes.add(data.getValue());
            }
        }
        // A scheme is required only while layProgramme is visible, that is, when the order source
        // is not "fhb".
        if (!choose && layProgramme.getVisibility() == View.VISIBLE) {
            ToastUtils.toast(mContext, "请选择处理方案");
            return;
        }
        if (mDatas != null && mDatas.size() > 0) {
            // Picture ids are collected from the abnormality list just before sending.
            ids = FormatUtils.newFileTurnList(mDatas);
            // Submit is disabled so the report is not sent twice. commit's callbacks turn it back
            // on.
            tvSubmit.setEnabled(false);
            // commit's callbacks dismiss this dialog, and the dismiss listener then re-applies the
            // button state from the upload flags.
            progressDialog.show();
            commit();
        } else {
            ToastUtils.toast(mContext, "上传图片");
        }
    }
}
