/*
 * Collects an exception report for one order and posts it to the server. It gathers a reason from
 * a server-fed list, a package count, a memo and photos, plus vehicle photos when the order state
 * is "570". Each photo is compressed with Luban and uploaded as soon as it is picked, and the
 * submit buttons stay disabled until every photo in both grids reports an uploaded id. postCheck
 * then validates the form, turns the photo lists into id lists and calls commit. commit shows a
 * result dialog for two seconds and, on success, posts an EventBus event and closes with
 * RESULT_OK.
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
 * 网点发起异常件处理
 */
public class DotLaunchAbnormalActivity extends BaseActivity {


    //订单编号
    private String mOrderId;
    //选择原因
    private LinearLayout layCategory;
    //图片
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    //备注
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //取消
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Holds the reason choices loaded by initData; a pick lands in CategoryData through
     * chooseCallBack.
     */
    private ChooseDialog chooseDialog;

    /**
     * File ids of the main photos, filled only by postCheck just before commit sends them as
     * abnormalPicture.
     */
    private List<String> ids = new ArrayList<>();

    /**
     * Main photo list shared with mAdapter; entries are added before their upload finishes, so
     * each one's complete flag gates submission.
     */
    private ArrayList<PictureSelectionBean> mDatas = new ArrayList<>();
    /**
     * Cap for each grid; the album picker is asked for at most this number minus the photos
     * already in that list.
     */
    private int maxPictureNumber = 9;

    /**
     * Blocking "loading" dialog shown during submission; dismissing it, by any path, re-enables
     * tvSubmit through the listener set in initView.
     */
    private CustomProgressDialog progressDialog;
    //提交
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    //包裹数
    @BindView(R.id.et_num)
    EditText etNum;
    //包裹数
    private int abnormalPacks = 1;
    /**
     * Shows the chosen reason text; the back handler also reads it to decide whether to ask before
     * leaving.
     */
    private TextView tvCategory;

    /**
     * Reason picked in chooseDialog; stays null until the user picks one, and postCheck refuses to
     * submit while it is null.
     */
    private ChooseDialogBean CategoryData;

    //快件是否由您保管 0:未选择 1：不保管 2：保管
    private int isPickUp = 0;

    // 发起异常来源 1:PDA 2：无人车异常留单 ，0：旧逻辑，发起异常
    private int abnormalSouce = 2;

    @BindView(R.id.lay_operation)
    LinearLayout layOperation;
    @BindView(R.id.tv_non_delivery)
    TextView tvNonDelivery;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;

    /**
     * Taken from the intent; true shows the single submit button, false shows the
     * delivery/non-delivery pair in layOperation.
     */
    private boolean isDelivery = false;

    @BindView(R.id.recyclerview_logistics)
    RecyclerView mRecyclerViewLogistics;
    //选择物流图片
    @BindView(R.id.lay_logistics)
    RelativeLayout layLogistics;

    /**
     * Both adapters get the same 9-photo cap but separate lists and click listeners, so the two
     * grids never share entries.
     */
    private NewPictureSelectionAdapter mAdapter;
    private NewPictureSelectionAdapter mAdapterLogistics;

    @BindView(R.id.tv_logistics)
    TextView tvLogistics;

    //车厢图片
    private List<String> trunkPicture = new ArrayList<>();
    /**
     * Vehicle photo list, used only when mOrderState is "570"; postCheck then requires at least
     * one entry.
     */
    private ArrayList<PictureSelectionBean> mDatasLogistics = new ArrayList<>();
    /**
     * Starts as an empty string so the "570" checks in initView and postCheck are simply false
     * when the intent carries no state.
     */
    private String mOrderState = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData is called right after the superclass setup; its query uses mOrderId, which only
        // initView fills from the intent.
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void initView() {
        chooseDialog = new ChooseDialog(mContext);
        chooseDialog.setChooseCallBackListener(chooseCallBack);
        chooseDialog.setTitelText("选择异常类型");
        // orderId scopes the reason list query, the upload group and the submitted report.
        mOrderId = getIntent().getStringExtra("orderId");
        mOrderState = getIntent().getStringExtra("orderState");
        isDelivery = getIntent().getBooleanExtra("isDelivery", false);

        // Exactly one set of submit controls is made visible here; isCanSubmit still enables or
        // disables all three buttons together.
        if (isDelivery) {
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            layOperation.setVisibility(View.VISIBLE);
        }

        // The vehicle photo section is shown only for order state "570", matching the extra
        // requirement in postCheck.
        if (TextUtils.equals(mOrderState,"570")){
            tvLogistics.setVisibility(View.VISIBLE);
            layLogistics.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("发起异常");
        tvRight.setText("取消");
        // Puts the starting count of 1 in the field; the TextWatcher below then keeps
        // abnormalPacks in step with any later edits.
        etNum.setText(abnormalPacks + "");
        tvRight.setVisibility(View.VISIBLE);
        progressDialog = new CustomProgressDialog(this, "加载中...",
                R.anim.frame);
        // The progress dialog cannot be closed by tapping outside it or pressing back, so it stays
        // up until the request handler dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // Four-column grids with scrolling turned off, so each grid shows all its tiles inside the
        // page.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(this, 4);
        manager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new NewPictureSelectionAdapter(mDatas, maxPictureNumber);
        mAdapter.setImageClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);


        CustomGridLayoutManager managerLogistics = new CustomGridLayoutManager(this, 4);
        managerLogistics.setScrollEnabled(false);
        mRecyclerViewLogistics.setLayoutManager(managerLogistics);
        mAdapterLogistics = new NewPictureSelectionAdapter(mDatasLogistics, maxPictureNumber);
        mAdapterLogistics.setImageClickListener(listenerLogistics);
        mRecyclerViewLogistics.setAdapter(mAdapterLogistics);

        layCategory = (LinearLayout) findViewById(R.id.lay_category);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        // Keeps abnormalPacks equal to the typed number. Clearing the field sets it to 0, which
        // postCheck rejects; typing 12 sets it to 12.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    // Integer.valueOf parses the whole text, so the count follows exactly what is
                    // in the field.
                    abnormalPacks = Integer.valueOf(editable.toString());
                } else {
                    abnormalPacks = 0;
                }
            }
        });
        // Re-enables the submit button whenever the progress dialog closes, including the upload
        // failure path in upload.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                tvSubmit.setEnabled(true);
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the reason list for this order and fills chooseDialog; on failure the server
        // message is shown and the dialog stays empty.
        RequestHandler<LoadResult<List<AbnormalChooseDialogBean>>> handler = new RequestHandler<LoadResult<List<AbnormalChooseDialogBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<AbnormalChooseDialogBean>> result) {
                if (result.isSuccess()) {

                    // Each server entry becomes a dialog item: id is its index, text its name,
                    // value its code. The second entry, for example, gets id 1 and its code
                    // becomes abnormalCode on submit.
                    List<ChooseDialogBean> mData = new ArrayList<>();
                    int size = result.getData().size();
                    for (int i = 0; i < size; i++) {
                        ChooseDialogBean bean = new ChooseDialogBean();
                        bean.setId(i);
                        bean.setText(result.getData().get(i).getName());
                        bean.setValue(result.getData().get(i).getCode());
                        mData.add(bean);
                    }
                    chooseDialog.setItemData(mData);
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<AbnormalChooseDialogBean>> processOriginData(JsonData jsonData) {
                // The raw response is parsed with Gson into the generic LoadResult type; the
                // TypeToken keeps the nested list element type.
                XLog.d("TEST", "原因：" + jsonData.toString());
                Gson gson = new Gson();
                LoadResult<List<AbnormalChooseDialogBean>> bean = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<AbnormalChooseDialogBean>>>() {
                }.getType());
                return bean;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_EXCEPTION_TYPE_LIST());
        requestData.addQueryData("orderId", mOrderId);
        simpleRequest.send();
    }

    /**
     * Stores the picked reason, shows its text and closes the dialog; a later pick simply replaces
     * the earlier one.
     */
    ChooseDialog.ChooseCallBack chooseCallBack = new ChooseDialog.ChooseCallBack() {
        @Override
        public void onChoseCallBack(ChooseDialogBean data) {
            CategoryData = data;
            tvCategory.setText(data.getText());
            chooseDialog.dismiss();
        }
    };


    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // An index equal to the list size is treated as the add tile and opens the picker; any
            // lower index opens a read-only preview.
            if (position == mDatas.size()) {
                showPickerDialog();

            } else {
                // The preview receives every path in list order and starts at the tapped index, so
                // the user can swipe through all main photos.
                ArrayList<String> filterPaths = new ArrayList<>();
                for (PictureSelectionBean bean : mDatas) {
                    filterPaths.add(bean.getImgPath());
                }
                Album.gallery(DotLaunchAbnormalActivity.this)
                        .checkedList(filterPaths)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(DotLaunchAbnormalActivity.this)
                                .title("查看大图")
                                .statusBarColor(Color.WHITE)
                                .build())
                        .start();
            }

        }

        @Override
        public void onDeleteClick(int position) {
            // Removal waits for confirmation; isCanSubmit runs afterwards because removing a photo
            // that was still uploading can enable submission.
            final ConfirmDialog dialog = new ConfirmDialog(DotLaunchAbnormalActivity.this, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDatas.remove(position);
                    isCanSubmit();
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    /**
     * Same behaviour as listener, but for the vehicle photo grid and its own list, picker and
     * adapter.
     */
    NewPictureSelectionAdapter.ImageClickListener listenerLogistics = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // Uses the vehicle list size, so the add tile sits after the last vehicle photo.
            if (position == mDatasLogistics.size()) {
                showPickerDialogLogistics();
            } else {
                ArrayList<String> filterPaths = new ArrayList<>();
                for (PictureSelectionBean bean : mDatasLogistics) {
                    filterPaths.add(bean.getImgPath());
                }
                Album.gallery(DotLaunchAbnormalActivity.this)
                        .checkedList(filterPaths)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(DotLaunchAbnormalActivity.this)
                                .title("查看大图")
                                .statusBarColor(Color.WHITE)
                                .build())
                        .start();
            }

        }

        @Override
        public void onDeleteClick(int position) {
            final ConfirmDialog dialog = new ConfirmDialog(DotLaunchAbnormalActivity.this, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the vehicle list changes; isCanSubmit still checks both lists before
                    // setting the buttons.
                    mDatasLogistics.remove(position);
                    isCanSubmit();
                    mAdapterLogistics.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    /**
     * Compresses one picked image and, on success, uploads the result for the same bean. Luban's
     * ignoreBy(100) leaves files under 100 KB unchanged.
     */
    public void compress(final PictureSelectionBean bean) {
        Luban.with(this)
                .load(bean.getImgPath())                 //传人要压缩的图片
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

                    }
                }).launch();    //启动压缩
    }


    /**
     * Uploads one compressed photo and, on success, stores the returned file id and marks the
     * picture complete. The bean may belong to either grid, so both adapters are refreshed and
     * isCanSubmit runs again.
     */
    private void upload(File file, final PictureSelectionBean picture) {
        RequestHandler<LoadResult<UploadPhotoModel>> handler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> result) {
                try {
                    if (result.isSuccess()) {
                        // The file id is stored through setImgUrl; postCheck later turns each list
                        // into the ids sent on submit.
                        String imgId = result.getData().getFileId();
                        picture.setImgUrl(imgId);
                        picture.setComplete(true);
                        mAdapter.notifyDataSetChanged();
                        mAdapterLogistics.notifyDataSetChanged();
                        isCanSubmit();
                    } else {
                        ToastUtils.toast(DotLaunchAbnormalActivity.this, "图片上传失败，请重试！");
                        // On a failed upload the picture stays incomplete, so isCanSubmit keeps
                        // the submit buttons disabled until that photo is deleted.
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
                LoadResult<UploadPhotoModel> bean = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
                return bean;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(DotLaunchAbnormalActivity.this).handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        // The order id is passed as the group query parameter and the file goes in the "photo"
        // part.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + mOrderId);
        requestData.addFile("photo", file);
        simpleRequest.send();
    }

    /**
     * Opens the camera/album choice for the main grid; each chosen image is compressed and
     * uploaded, then added to mDatas at once as a pending entry.
     */
    public void showPickerDialog() {
        MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(DotLaunchAbnormalActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                // The entry id is the current time in milliseconds as text.
                                String id = System.currentTimeMillis() + "";
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(id);
                                // compress runs asynchronously, so the bean is added right after
                                // and appears in the grid before its upload completes; isCanSubmit
                                // then disables submission.
                                compress(bean);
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
                Album.image(DotLaunchAbnormalActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatas.size())
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(DotLaunchAbnormalActivity.this)
                                .toolBarColor(Color.DKGRAY)
                                .build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                int size = result.size();
                                // Every returned file gets its own bean and upload; isCanSubmit
                                // and the refresh run once after the loop.
                                for (int i = 0; i < size; i++) {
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
     * Same flow as showPickerDialog, but it fills mDatasLogistics and refreshes mAdapterLogistics.
     */
    public void showPickerDialogLogistics() {
        MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(DotLaunchAbnormalActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                String id = System.currentTimeMillis() + "";
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(id);
                                compress(bean);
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
                Album.image(DotLaunchAbnormalActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatasLogistics.size())
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(DotLaunchAbnormalActivity.this)
                                .toolBarColor(Color.DKGRAY)
                                .build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                int size = result.size();
                                for (int i = 0; i < size; i++) {
                                    String id = System.currentTimeMillis() + "";
                                    PictureSelectionBean bean = new PictureSelectionBean();
                                    bean.setImgPath(result.get(i).getPath());
                                    bean.setId(id);
                                    compress(bean);
                                    mDatasLogistics.add(bean);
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
                dialog.dismiss();
            }
        });
    }

    /**
     * 提交
     */
    private void commit() {

        // Handles the submit response; the same 2-second dialog flow runs whether the server
        // accepts or rejects the report.
        RequestHandler<LoadResult<String>> handler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> result) {
                // If the activity is already closing, nothing is shown or dismissed.
                if (isFinishing()) {
                    return;
                }
                // The button is re-enabled and the spinner closed before the result dialog
                // appears.
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                // The dialog is created with 6 on success and 4 on failure. Either way it
                // auto-closes after 2 seconds; on success the activity then finishes with
                // RESULT_OK.
                HintStateDialog dialog = null;


                if (result.isSuccess()) {
                    dialog = new HintStateDialog(mContext, 6);
                } else {
                    dialog = new HintStateDialog(mContext, 4);
                    ToastUtils.toast(mContext, result.getError_message());
                }
                dialog.show();

                // This event is posted only when the server accepted the request.
                if (result.isSuccess()) {
                    EventBus.getDefault().post(new ComplainMsgBean(0));
                }

                // A final copy is needed so the delayed Runnable can reach the dialog created
                // above.
                final HintStateDialog hintDialog = dialog;
                // The Handler posts to the current thread's looper; after 2000 ms the hint closes,
                // and a rejected report leaves the form open for another try.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (hintDialog != null) {
                            hintDialog.dismiss();
                            if (result.isSuccess()) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                }, 2000);
            }

            @Override
            public LoadResult<String> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                LoadResult<String> bean = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<String>>() {
                }.getType());
                return bean;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // On a network-level failure the form is unlocked again and the error is passed to
                // the shared exception handler.
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        // The report is posted as one map under "byteData": orderId, the reason code, pack count,
        // memo, main photo ids, source, pick-up choice and vehicle photo ids.
        requestData.setRequestUrl(HttpUrls.DOT_ABNORMAL());
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", mOrderId);
        params.put("abnormalCode", CategoryData.getValue());
        // The pack count is sent as the field's text, not as abnormalPacks, but postCheck has
        // already made sure that text parses to a positive number.
        params.put("abnormalPacks", etNum.getText().toString());
        params.put("abnormalMemo", etMemo.getText().toString());
        params.put("abnormalPicture", ids);
        // abnormalSouce is always 2 in this screen; isPickUp was set by the button that started
        // the submission.
        params.put("abnormalSouce", abnormalSouce);
        params.put("isPickUp", isPickUp);
        //车厢图片
        params.put("trunkPicture", trunkPicture);
        requestData.addPostData("byteData", params);
        simpleRequest.send();
    }

    /**
     * Enables submission only when every picture in both lists is complete. With two main photos,
     * one still uploading, all three buttons are disabled and the submit background turns gray.
     * Two empty lists count as ready.
     */
    public void isCanSubmit() {
        boolean isCanSubmit = true;
        for (PictureSelectionBean bean : mDatas) {
            if (!bean.isComplete()) {
                isCanSubmit = false;
                break;
            }
        }
        for (PictureSelectionBean bean : mDatasLogistics) {
            if (!bean.isComplete()) {
                isCanSubmit = false;
                break;
            }
        }
        // All three submit controls are switched together, since which ones are visible depends on
        // isDelivery.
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
    }

    /**
     * Validates in a fixed order and stops at the first problem with a toast: reason chosen, count
     * not empty, count above 0, vehicle photos for state "570", then at least one main photo.
     */
    public void postCheck() {
        if (CategoryData == null) {
            ToastUtils.toast(mContext, "请选择原因");
            return;
        }
        if (TextUtils.isEmpty(etNum.getText().toString())) {
            ToastUtils.toast(mContext, "请输入包件数");
            return;
        }
        // Catches a count of 0, which the TextWatcher sets when the text is "0" or the field is
        // cleared.
        if (abnormalPacks <= 0) {
            ToastUtils.toast(mContext, "请输入正确的包件数");
            return;
        }

        if (TextUtils.equals(mOrderState,"570")){
            if (mDatasLogistics == null || mDatasLogistics.size() <= 0) {
                ToastUtils.toast(mContext, "上传图片");
                return;
            }
            // trunkPicture is rebuilt from the vehicle list on each attempt, so deleted photos
            // drop out.
            trunkPicture = FormatUtils.newFileTurnList(mDatasLogistics);
        }

        if (mDatas != null && mDatas.size() > 0) {
            ids = FormatUtils.newFileTurnList(mDatas);
            // Submit is disabled and the spinner shown before the request, so a second tap cannot
            // send a duplicate report while one is in flight.
            tvSubmit.setEnabled(false);
            progressDialog.show();
            commit();
        } else {
            ToastUtils.toast(mContext, "上传图片");
        }
    }

    @OnClick({R.id.lay_category, R.id.tv_submit, R.id.iv_back, R.id.tv_abnormal_type, R.id.tv_reduce, R.id.tv_right, R.id.tv_add, 2131755537, R.id.tv_non_delivery, R.id.tv_delivery})
    public void onViewClicked(View view) {
        // Dispatches every click bound in the annotation above; ids without a case here do
        // nothing.
        switch (view.getId()) {
            case R.id.lay_category:
                //选择类别
                chooseDialog.show();
                break;
            case R.id.tv_submit:
                // The single submit button and the delivery button both send isPickUp 2; only the
                // non-delivery button sends 1.
                isPickUp = 2;
                postCheck();

                break;
            case R.id.tv_right:
                //取消
                finish();
                break;
            case R.id.tv_abnormal_type:
                //异常类型说明
                Intent intent = new Intent(mContext, AbnormalTypeExplainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_reduce:
                //包件数减1
                if (abnormalPacks <= 1) {
                    ToastUtils.toast(mContext, "超出限制");
                    return;
                }
                abnormalPacks--;
                etNum.setText(abnormalPacks + "");
                // Keeps the cursor at the end of the new text after the field is rewritten.
                etNum.setSelection(etNum.getText().toString().length());
                break;
            case R.id.tv_add:
                //包件数+1
                if (abnormalPacks >= 9999) {
                    ToastUtils.toast(mContext, "超出限制");
                    return;
                }
                abnormalPacks++;
                etNum.setText(abnormalPacks + "");
                etNum.setSelection(etNum.getText().toString().length());
                break;
            case R.id.tv_non_delivery:
                isPickUp = 1;
                postCheck();
                break;
            case R.id.tv_delivery:
                isPickUp = 2;
                postCheck();
                break;
            case R.id.iv_back:
                // Asks before leaving if anything has been entered. ids and trunkPicture are
                // filled only by postCheck, so photos that were picked but never submitted do not
                // trigger the question; memo or reason text does.
                if (ids.size() > 0 || trunkPicture.size() > 0 || !TextUtils.isEmpty(etMemo.getText().toString()) || !TextUtils.isEmpty(tvCategory.getText().toString())) {
                    final HintConfirmDialog dialog = new HintConfirmDialog(this, "是否退出发起异常？");
                    dialog.show();
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; the bound views and the two findViewById lookups in
        // initView all come from it.
        return R.layout.activity_dot_launch_abnormal;
    }
}
