/*
 * Screen for appealing a complaint. The user picks a reason from a dialog filled by a request,
 * writes a remark of at least 10 characters, and may attach photos. Each new photo is appended to
 * mDatas and compressed with Luban, then uploaded with the complaint id as its group. The returned
 * file id is written onto the bean, and isCanSubmit keeps the submit button disabled until every
 * bean is marked complete. On submit, ids is rebuilt from mDatas and commit posts the reason,
 * remark and ids. Its reply shows a state dialog, posts a ComplainMsgBean and closes the page
 * after two seconds.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 投诉申诉提交
 */
public class ComplainSubmitActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    private RecyclerView mRecyclerView;
    private NewPictureSelectionAdapter mAdapter;
    /**
     * Picked photos in display order. Each bean carries its local path, the uploaded file id and a
     * complete flag. The adapter, isCanSubmit and the submit step all read this one list.
     */
    private ArrayList<PictureSelectionBean> mDatas;
    /**
     * Shown while submitting. Each dismiss re-enables tvSubmit through the listener set in
     * initView.
     */
    private CustomProgressDialog progressDialog;

    private TextView tvSubmit;

    private LinearLayout layCategory;
    private TextView tvCategory;
    private EditText etMemo;
    private ChooseDialog chooseDialog;

    /**
     * Read from the launching intent's "ComplainId" extra. It is used as the upload group and as
     * the appeal id in commit.
     */
    private String mComplainId;//总投诉申诉id

    /**
     * Reason chosen in chooseDialog, null until one is picked; submit refuses to proceed while it
     * is null. Its value is sent as punishReason.
     */
    private ChooseDialogBean CategoryData;

    @BindView(R.id.tv_number)
    TextView tvNumber;  //内容字数

    @BindView(R.id.lay_all)
    LinearLayout layAll;

    /**
     * File ids sent as punishVoucher. A non-empty list also makes the back arrow ask before
     * leaving.
     */
    private List<String> ids = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData writes the reason list into chooseDialog, so initView must have created that
        // dialog before the reply arrives.
        initData();
    }

    @Override
    public void initView() {
        chooseDialog = new ChooseDialog(mContext);
        chooseDialog.setChooseCallBackListener(chooseCallBack);
        chooseDialog.setTitelText("选择申诉原因");

        // A missing extra leaves mComplainId null, and that null then reaches both the upload URL
        // and the appeal request.
        mComplainId = getIntent().getStringExtra("ComplainId");
        tvTitle.setText("投诉申诉");

        tvRight.setText("取消");
        tvRight.setVisibility(View.VISIBLE);

        // Neither a touch outside nor the back key closes it, so the submit button stays disabled
        // until code dismisses the dialog.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // Four photo cells per row.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 4);
        layoutManager.setScrollEnabled(false);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets this same list, so adding or removing beans shows up after
        // notifyDataSetChanged.
        mDatas = new ArrayList<>();
        //初始化适配器并设置监听器
        mAdapter = new NewPictureSelectionAdapter(mDatas, maxPictureNumber);
        //设置点击事件
        mAdapter.setImageClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);

        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        layCategory = (LinearLayout) findViewById(R.id.lay_category);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        etMemo = (EditText) findViewById(R.id.et_memo);
        etMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 1000, e.g. "12/1000字" after 12 characters.
                // Clearing the text shows "0/1000字".
                if (!TextUtils.isEmpty(s.toString())) {
                    int number = s.toString().length();
                    tvNumber.setText(number + "/1000字");
                } else {
                    tvNumber.setText("0/1000字");
                }
            }
        });

        // Runs on every dismiss of progressDialog, whether from commit's callbacks or from a
        // failed photo upload.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //关闭弹窗提交按钮可以重新点击
                tvSubmit.setEnabled(true);
            }
        });

    }

    @Override
    protected void initData() {
        // 申诉原因
        RequestHandler<LoadResult<List<ChooseDialogBean>>> handler = new RequestHandler<LoadResult<List<ChooseDialogBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ChooseDialogBean>> response) {
                if (response.isSuccess()) {
                    chooseDialog.setItemData(response.getData());
                } else {
                    ToastUtils.toast(mContext, response.getError_message());
                }
            }

            @Override
            public LoadResult<List<ChooseDialogBean>> processOriginData(JsonData originData) {
                XLog.d("TEST", "违规原因：" + originData.toString());
                Gson gson = new Gson();
                // An anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // List of ChooseDialogBean instead of raw maps.
                Type type = new TypeToken<LoadResult<List<ChooseDialogBean>>>() {
                }.getType();
                LoadResult<List<ChooseDialogBean>> result = gson.fromJson(originData.toString(), type);
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Transport failures are passed to RequestExceptionHandler, which gets the context
                // it needs to report them.
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mContext);
                requestExceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<ChooseDialogBean>>> request = new SimpleRequest<LoadResult<List<ChooseDialogBean>>>(handler);
        RequestData data = request.getRequestData();
        // 设置url
        data.setRequestUrl(HttpUrls.COMPLAINT_REASON_TYPE());
        request.send();
    }


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.lay_category, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Asks for confirmation only if ids is non-empty, the remark has text or a reason
                // label is set. Otherwise the page closes at once.
                if (ids.size() > 0 || !TextUtils.isEmpty(etMemo.getText().toString()) || !TextUtils.isEmpty(tvCategory.getText().toString())) {
                    final HintConfirmDialog dialog = new HintConfirmDialog(this, "是否退出投诉申诉？");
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
            case R.id.tv_right:
                // The cancel text closes the page without asking.
                finish();
                break;
            case R.id.lay_category:
                chooseDialog.show();
                break;
            case R.id.tv_submit:
                // Checks run in order: reason chosen, remark not empty, remark at least 10
                // characters. For example, a 9-character remark toasts and returns. Each failed
                // check returns before the button is disabled, so the user can fix the input and
                // tap again.
                if (null == CategoryData) {
                    ToastUtils.toast(mContext, "请选择申诉原因");
                    return;
                }

                if (TextUtils.isEmpty(etMemo.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入申诉内容");
                    return;
                }

                if (etMemo.getText().toString().length() < 10) {
                    ToastUtils.toast(mContext, "内容不少于10字");
                    return;
                }

                // Disabled before sending so a second tap cannot send twice. progressDialog's
                // dismiss listener or commit's callbacks enable it again.
                tvSubmit.setEnabled(false);

                progressDialog.show();
                // Both branches commit. Only when photos exist is ids rebuilt from mDatas first.
                if (mDatas != null && mDatas.size() > 0) {
                    ids = FormatUtils.newFileTurnList(mDatas);
                    commit();
                }else {
                    commit();
                }
                break;
        }
    }

    /**
     * 图片上传进行压缩
     * 增加isComplete,是否已完成上传
     */
    public void compress(final PictureSelectionBean bean) {
        // Writes the compressed copy into PhotoUtil.getPath(); inputs under the 100 KB ignoreBy
        // threshold are not compressed. launch works asynchronously, so the caller has already
        // appended the bean to mDatas, still incomplete, before onSuccess sets its file and starts
        // the upload.
        Luban.with(ComplainSubmitActivity.this)
                .load(bean.getImgPath()) //传入要压缩的图片
                .ignoreBy(100)           // 不压缩的阈值，单位为K
                .setTargetDir(PhotoUtil.getPath()) //缓存压缩图片路径
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        bean.setFile(file);
                        upload(file, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();    //启动压缩
    }

    /**
     * 上传压缩后的图片
     */
    private void upload(File uploadFile, final PictureSelectionBean bean) {
        // Sends the file as the "photo" part. On success the server's file id goes into the bean's
        // imgUrl, the bean is marked complete, and isCanSubmit re-checks the whole list. A failure
        // reply toasts and dismisses progressDialog.
        RequestHandler<LoadResult<UploadPhotoModel>> uploadPhotoModelRequestHandler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> response) {
                // Any exception while handling the reply is caught and printed, e.g. a success
                // reply whose data is null.
                try {
                    if (response.isSuccess()) {
                        String fileId = response.getData().getFileId();
                        bean.setImgUrl(fileId);
                        bean.setComplete(true);
                        mAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    } else {
                        ToastUtils.toast(ComplainSubmitActivity.this, "图片上传失败，请重试！");
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData originData) {
                Log.d("上传图片...", originData.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType();
                LoadResult<UploadPhotoModel> result = gson.fromJson(originData.toString(), type);
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(ComplainSubmitActivity.this);
                requestExceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<UploadPhotoModel>> uploadRequest = new SimpleRequest<>(uploadPhotoModelRequestHandler);
        RequestData uploadRequestData = uploadRequest.getRequestData();
        // The complaint id is sent as the group query parameter, so uploads are filed under this
        // appeal.
        uploadRequestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + mComplainId);
        uploadRequestData.addFile("photo", uploadFile);
        uploadRequest.send();
    }

    //最多图片数量
    private int maxPictureNumber = 9;
    //选择框
    ChooseDialog.ChooseCallBack chooseCallBack = new ChooseDialog.ChooseCallBack() {
        @Override
        public void onChoseCallBack(ChooseDialogBean bean) {
            CategoryData = bean;
            tvCategory.setText(bean.getText());
            chooseDialog.dismiss();
        }
    };

    /**
     * 图片选取监听器实现
     */
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // A position equal to mDatas.size() is the cell after the last photo and opens the
            // picker. For example, with three photos position 3 opens it.
            if (position == mDatas.size()) {
                showPickerDialog();
            } else {
                // Any other position previews every photo by local path, starting at the tapped
                // one, with selection turned off.
                ArrayList<String> imagePath = new ArrayList<>();
                for (PictureSelectionBean bean : mDatas) {
                    imagePath.add(bean.getImgPath());
                }
                // 预览
                int currentPosition = position;
                Album.gallery(ComplainSubmitActivity.this)
                        .checkedList(imagePath)
                        .currentPosition(currentPosition)
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(ComplainSubmitActivity.this)
                                        .title("查看大图")
                                        .statusBarColor(Color.WHITE)
                                        .build()
                        )
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            // 删除
            final ConfirmDialog dialog = new ConfirmDialog(ComplainSubmitActivity.this, "确认删除图片吗?", "");
            // Removal happens only in the OK listener.
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a picture does not touch ids; the submit state is checked again
                    // here.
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
     * Offers two sources: the camera adds one photo, the album adds several. Each new photo gets a
     * timestamp id, starts compression, is appended to mDatas and refreshed. isCanSubmit then
     * disables submit, because the new bean is not yet complete.
     */
    public void showPickerDialog() {
        final MyPhotoDialog photoDialog = new MyPhotoDialog(this);
        photoDialog.show();
        photoDialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(ComplainSubmitActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                String newfilePath = result;
                                // The id is milliseconds since the epoch as text, so beans created
                                // in the same millisecond share one.
                                String id = System.currentTimeMillis() + "";
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(newfilePath);
                                bean.setId(id);
                                //上传进行压缩
                                compress(bean);
                                mDatas.add(bean);
                                isCanSubmit();
                                mAdapter.notifyDataSetChanged();

                            }
                        })
                        .start();
                // The choice dialog closes as soon as the camera is started, without waiting for
                // its result.
                photoDialog.dismiss();
            }
        });
        photoDialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Album selection is capped at the free slots, maxPictureNumber minus the photos
                // held. For example, 9 - 4 = 5 when four photos are already picked.
                Album.image(ComplainSubmitActivity.this) // Image selection.
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatas.size())
                        .columnCount(4)
                        .widget(
                                Widget.newDarkBuilder(ComplainSubmitActivity.this)
                                        .toolBarColor(Color.DKGRAY)
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                int size = result.size();
                                // An empty result adds nothing, but isCanSubmit and the refresh
                                // still run.
                                if (size > 0) {
                                    for (int i = 0; i < size; i++) {
                                        String newfilePath = result.get(i).getPath();
                                        String id = System.currentTimeMillis() + "";
                                        PictureSelectionBean bean = new PictureSelectionBean();
                                        bean.setImgPath(newfilePath);
                                        bean.setId(id);
                                        //上传进行压缩
                                        compress(bean);
                                        mDatas.add(bean);
                                    }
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

                photoDialog.dismiss();
            }
        });

    }

    /**
     * 立即申诉
     */
    private void commit() {
        // Every reply re-enables the button, hides progress and shows a HintStateDialog: state 5
        // on success, or state 4 with the server message toasted. It then posts
        // ComplainMsgBean(0). After 2000 ms it closes that dialog, sets RESULT_OK and finishes.
        RequestHandler<LoadResult<String>> handler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> response) {
                //请求结束后处理逻辑
                if (isFinishing()) {
                    // Skips all UI work if the activity is already closing, because dialogs cannot
                    // be shown over a finishing activity.
                    return;
                }

                final HintStateDialog hintStateDialog;
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();

                if (response.isSuccess()) {
                    hintStateDialog = new HintStateDialog(ComplainSubmitActivity.this.mContext, 5);
                } else {
                    hintStateDialog = new HintStateDialog(ComplainSubmitActivity.this.mContext, 4);
                    ToastUtils.toast(ComplainSubmitActivity.this.mContext, response.getError_message());
                }
                hintStateDialog.show();
                // Posted on both success and failure replies.
                EventBus.getDefault().post(new ComplainMsgBean(0));

                // 2s后关闭提示并退出页面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // hintStateDialog is always assigned by this point, so the page closes
                        // with RESULT_OK after either kind of reply.
                        if (hintStateDialog != null) {
                            hintStateDialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, 2000);

            }

            @Override
            public LoadResult<String> processOriginData(JsonData originData) {
                Log.d("TEST", "发起申诉" + originData.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<String>>() {
                }.getType();
                LoadResult<String> result = gson.fromJson(originData.toString(), type);
                return result;

            }

            @Override
            public void onRequestFail(FailData failData) {
                // A transport failure leaves the page open, with the button enabled, so the user
                // can submit again.
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(ComplainSubmitActivity.this.mContext);
                requestExceptionHandler.handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<String>> request = new SimpleRequest<>(handler);

        RequestData data = request.getRequestData();

        // 设置url
        data.setRequestUrl(HttpUrls.COMPLAINT_LAUNCH());
        // 设置参数
        Map<String, String> reqParam = new HashMap<String, String>();
        // All four values go in one map under the post key "byteData".
        reqParam.put("id", mComplainId);
        // CategoryData is non-null here because onViewClicked returns before commit when no reason
        // is chosen.
        reqParam.put("punishReason", CategoryData.getValue());
        reqParam.put("punishRemark", etMemo.getText().toString());
        // ids is joined into one string by FormatUtils.listToString. An empty list is sent when no
        // photos were attached.
        reqParam.put("punishVoucher", FormatUtils.listToString(ids));
        data.addPostData("byteData", reqParam);

        request.send();

    }

    /**
     * 判断是否可以提交
     */
    public void isCanSubmit() {
        // Starts true, so an empty list allows submit; a single incomplete bean makes it false.
        boolean isCanSubmit = true;

        // Pictures are optional, but every picture must have finished uploading. The orange or
        // gray background shows this state.
        for (PictureSelectionBean bean : mDatas) {
            // For example, with three photos and the second still uploading, the loop stops at the
            // second bean and the button ends up disabled.
            if (!bean.isComplete()) {
                isCanSubmit = false;
                break;
            }
        }

        if (isCanSubmit) {
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.drawable.layout_orange_btn);
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.drawable.layout_gray_btn);
        }
    }

}
