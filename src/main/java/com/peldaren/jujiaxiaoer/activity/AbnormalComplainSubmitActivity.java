/*
 * Collects and submits an appeal for a task: a reason picked from a list loaded from the server, a
 * required remark, and up to eight optional photos. Each photo taken or picked is added to mDatas,
 * compressed with Luban and uploaded at once. A successful upload stores the returned file id on
 * its bean and marks it complete, and isCanSubmit keeps the submit button disabled until every
 * bean is complete. Submitting rebuilds ids from mDatas and then commit posts the task id, the
 * operation pair from the Intent, the remark, the reason value and the photo ids. Showing
 * progressDialog goes together with disabling tvSubmit, and its dismiss listener enables the
 * button again. A successful submit posts an AbnormalMsgBean on EventBus and closes the screen
 * with RESULT_OK two seconds later.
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
import com.peldaren.jujiaxiaoer.event.AbnormalMsgBean;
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

public class AbnormalComplainSubmitActivity extends BaseActivity {
    /**
     * Rebuilt from mDatas just before commit and sent as disposePicture; when it is non-empty, the
     * back button asks for confirmation before leaving.
     */
    private List<String> ids = new ArrayList<>();                 //照片上传结果id
    @BindView(R.id.tv_right)
    TextView tvRight;
    private ChooseDialog chooseDialog;
    private NewPictureSelectionAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The same list instance is handed to mAdapter, so every add or remove here must be followed
     * by notifyDataSetChanged to keep the grid in step.
     */
    private ArrayList<PictureSelectionBean> mDatas;
    /**
     * Given to the adapter and used to cap album selection at the room left, e.g. 8 - 3 photos
     * already added = 5 more.
     */
    private int maxPictureNumber = 8;                             //最大可上传照片数量
    private TextView tvCategory, tvSubmit;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    private LinearLayout layCategory;
    private EditText etMemo;
    private CustomProgressDialog progressDialog;
    /**
     * Stays null until a reason is chosen in chooseDialog; commit then sends punishReason as null.
     */
    private ChooseDialogBean CategoryData;
    /**
     * Read from the launching Intent in initView. operationCode is used as a map key in commit, so
     * the pair is sent as operationCode=operationValue.
     */
    private String taskId, operationCode, operationValue;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_all)
    LinearLayout layAll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_complain_submit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the request for the reason list; its response is written into chooseDialog.
        initData();
    }


    @Override
    public void initView() {
        chooseDialog = new ChooseDialog(mContext);
        chooseDialog.setChooseCallBackListener(chooseCallBack);
        chooseDialog.setTitelText("选择申述原因");
        taskId = getIntent().getStringExtra("taskId");
        operationCode = getIntent().getStringExtra("operationCode");
        operationValue = getIntent().getStringExtra("operationValue");
        tvTitle.setText("发起申诉");
        // Not cancelable by touch or back, so it stays up until a callback dismisses it; its
        // dismiss listener below is what enables tvSubmit again.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        CustomGridLayoutManager manager = new CustomGridLayoutManager(this, 4);
        // Four photo tiles per row, with scrolling turned off on the layout manager.
        manager.setScrollEnabled(false);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(manager);
        mDatas = new ArrayList<>();
        mAdapter = new NewPictureSelectionAdapter(mDatas, maxPictureNumber);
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
                // Shows the current length against 500, e.g. a 12-character remark gives
                // "12/500字"; an empty field gives "0/500字".
                if (!TextUtils.isEmpty(s.toString())) {
                    tvNumber.setText(s.toString().length() + "/500字");
                } else {
                    tvNumber.setText("0/500字");
                }
            }
        });
        // Every dismissal, on success or on failure, makes tvSubmit clickable again.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvSubmit.setEnabled(true);
            }
        });
    }


    @Override
    protected void initData() {
        RequestHandler<LoadResult<List<ChooseDialogBean>>> requestHandler = new RequestHandler<LoadResult<List<ChooseDialogBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ChooseDialogBean>> loadResult) {
                if (loadResult.isSuccess()) {
                    // Fills the picker with the server's reasons; if the request fails, the dialog
                    // keeps whatever items it had before.
                    chooseDialog.setItemData(loadResult.getData());
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<ChooseDialogBean>> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "违规原因：" + jsonData.toString());
                Gson gson = new Gson();
                // The TypeToken keeps the generic type List<ChooseDialogBean> at runtime, which
                // Gson needs in order to build ChooseDialogBean objects inside the list.
                LoadResult<List<ChooseDialogBean>> loadResult = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<ChooseDialogBean>>>() {
                }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mContext);
                // Network and HTTP failures are passed to the shared handler; no retry happens
                // here.
                requestExceptionHandler.handlerException(failData);

            }
        };
        SimpleRequest<LoadResult<List<ChooseDialogBean>>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.COMPLAINT_REASON_TYPE());
        request.send();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.lay_category, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_category:
                chooseDialog.show();
                break;
            case R.id.iv_back:
                // Asks before leaving only when something has been entered (photo ids, a remark or
                // a chosen reason); otherwise the screen closes at once.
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
                // tv_right closes the screen without the confirmation that iv_back shows.
                finish();
                break;
            case R.id.tv_submit:
                // Only the remark is required here; the reason and the photos may be left empty.
                if (TextUtils.isEmpty(etMemo.getText().toString())) {
                    ToastUtils.toast(mContext, "请填写申请仲裁的原因");
                } else {
                    // The button is disabled before the request is sent so that a second tap
                    // cannot submit twice while it is in flight.
                    tvSubmit.setEnabled(false);
                    progressDialog.show();
                    if (mDatas != null && mDatas.size() > 0) {
                        // ids is replaced by the result FormatUtils builds from mDatas, and that
                        // list is what commit sends as disposePicture.
                        ids = FormatUtils.newFileTurnList(mDatas);
                        commit();
                    } else {
                        commit();
                    }

                }
                break;
        }
    }

    ChooseDialog.ChooseCallBack chooseCallBack = new ChooseDialog.ChooseCallBack() {
        @Override
        public void onChoseCallBack(ChooseDialogBean chooseDialogBean) {
            // Kept so that commit can send its value as punishReason; the visible text is only the
            // label.
            CategoryData = chooseDialogBean;
            tvCategory.setText(chooseDialogBean.getText());
            chooseDialog.dismiss();
        }
    };
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // A position equal to mDatas.size() (e.g. 3 with three photos) is treated as the slot
            // past the last photo and opens the picker.
            if (position == mDatas.size()) {
                showPickerDialog();
            } else {
                ArrayList<String> mCheckedList = new ArrayList<>();
                for (PictureSelectionBean bean : mDatas) {
                    mCheckedList.add(bean.getImgPath());
                }
                // Opens a read-only preview of all chosen images, starting at the tapped one;
                // checkable(false) means this preview cannot change the selection.
                Album.gallery(AbnormalComplainSubmitActivity.this)
                        .checkedList(mCheckedList)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(AbnormalComplainSubmitActivity.this)
                                        .title("查看大图")
                                        .statusBarColor(Color.WHITE)
                                        .build()
                        )
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog dialog = new ConfirmDialog(AbnormalComplainSubmitActivity.this, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is the one captured when the delete icon was tapped; after removal
                    // the grid is refreshed and submit is re-evaluated, since the removed photo
                    // may have been the only one still uploading.
                    mDatas.remove(position);
                    mAdapter.notifyDataSetChanged();
                    isCanSubmit();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };


    /**
     * Compresses images over 100 KB into PhotoUtil's folder and uploads the result; on error the
     * bean is removed so it cannot hold submit back.
     */
    public void compress(final PictureSelectionBean picBean) {
        // Compression output is written to PhotoUtil.getPath(); the upload that follows sends the
        // compressed file, not the original.
        Luban.with(this)
                .load(picBean.getImgPath())
                .ignoreBy(100)
                .setTargetDir(PhotoUtil.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //开始时调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后上传
                        picBean.setFile(file);
                        upload(file, picBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //错误时调用
                        ToastUtils.toast(AbnormalComplainSubmitActivity.this, "图片压缩失败，请重试！");
                        // A photo that fails to compress is dropped from the list, so it cannot
                        // stay incomplete and keep submit disabled.
                        mDatas.remove(picBean);
                        mAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    }
                }).launch();
    }

    private void upload(final File file, final PictureSelectionBean picDate) {
        RequestHandler<LoadResult<UploadPhotoModel>> requestHandler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> result) {

                // Any exception thrown here, e.g. a success result whose data is null, is only
                // printed, and the bean stays incomplete.
                try {
                    if (result.isSuccess()) {
                        UploadPhotoModel uploadPhotoModel = result.getData();
                        String resultStr = uploadPhotoModel.getFileId();
                        picDate.setImgUrl(resultStr);
                        // Marking the bean complete is what lets isCanSubmit enable the button
                        // once every photo has done this.
                        picDate.setComplete(true);
                        mAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    } else {
                        ToastUtils.toast(AbnormalComplainSubmitActivity.this, "图片上传失败，请重试！");
                        // The bean stays in the list; dismissing progressDialog also runs its
                        // dismiss listener, which enables tvSubmit.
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
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(AbnormalComplainSubmitActivity.this);
                exceptionHandler.handlerException(failData);
                // On a network failure the photo is removed, which is the same path taken after a
                // compression error.
                mDatas.remove(picDate);
                mAdapter.notifyDataSetChanged();
                isCanSubmit();

            }
        };
        SimpleRequest<LoadResult<UploadPhotoModel>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        // The task id is sent as the group query parameter, e.g. UPLOAD_PHOTO()?group=<taskId>.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + taskId);
        // The file is sent as a multipart part named "photo".
        requestData.addFile("photo", file);
        request.send();
    }


    /**
     * 选择拍照/选择图片的弹出框
     */
    public void showPickerDialog() {
        final MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(AbnormalComplainSubmitActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String path) {
                                // The bean's id is the current time in milliseconds, written as a
                                // string.
                                String timeStamp = System.currentTimeMillis() + "";
                                PictureSelectionBean picBean = new PictureSelectionBean();
                                picBean.setImgPath(path);
                                picBean.setId(timeStamp);
                                // The upload starts straight away; the bean is then added to the
                                // grid and isCanSubmit disables submit until its upload completes.
                                compress(picBean);
                                mDatas.add(picBean);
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
                Album.image(AbnormalComplainSubmitActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatas.size())
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(AbnormalComplainSubmitActivity.this)
                                .toolBarColor(Color.DKGRAY)
                                .build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                // Each chosen file gets its own bean and its own
                                // compress-and-upload chain; the grid is refreshed once after the
                                // loop.
                                for (int i = 0, size = result.size(); i < size; i++) {
                                    String timeStamp = System.currentTimeMillis() + "";
                                    PictureSelectionBean picBean = new PictureSelectionBean();
                                    picBean.setImgPath(result.get(i).getPath());
                                    picBean.setId(timeStamp);
                                    compress(picBean);
                                    mDatas.add(picBean);
                                }
                                // The new beans are not yet complete, so this call disables submit
                                // until all their uploads succeed.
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
     * Sends the complaint; the result dialog is shown either way, and once the server accepts it
     * the screen closes 2 s later with RESULT_OK.
     */
    private void commit() {
        RequestHandler<LoadResult<Object>> requestHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> loadResult) {
                // When the activity is already finishing, the response is ignored and no dialog is
                // shown on a closing window.
                if (AbnormalComplainSubmitActivity.this.isFinishing()) {
                    return;
                } else {
                    tvSubmit.setEnabled(true);
                    // Dismissing the progress dialog also runs its listener, so tvSubmit is
                    // enabled through both paths.
                    progressDialog.dismiss();
                    final HintStateDialog dialog;
                    if (loadResult.isSuccess()) {
                        dialog = new HintStateDialog(mContext, 5);
                    } else {
                        dialog = new HintStateDialog(mContext, 4);
                        ToastUtils.toast(mContext, loadResult.getError_message());
                    }
                    dialog.show();
                    // Posted only when the server accepted the appeal, so listeners can refresh.
                    if (loadResult.isSuccess()) {
                        EventBus.getDefault().post(new AbnormalMsgBean(1));
                    }
                    // After 2 * 1000 ms the result dialog is closed; only a successful submit then
                    // sets RESULT_OK and finishes, so after a failure the user stays on the screen
                    // to try again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null) {
                                dialog.dismiss();
                                if (loadResult.isSuccess()) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }

                        }
                    }, 2 * 1000);
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Log.d("TEST", "发起申诉" + jsonData.toString());
                Gson gson = new Gson();
                // The data field is read as a plain Object because only isSuccess and the error
                // message are used.
                LoadResult<Object> uploadPhotoModel = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Object>>() {
                        }.getType());
                return uploadPhotoModel;
            }

            @Override
            public void onRequestFail(FailData failData) {
                tvSubmit.setEnabled(true);
                // No result dialog is shown on a transport failure; the button is enabled again
                // and the error goes to the shared handler.
                progressDialog.dismiss();
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ABNORMAL_HANDLE());
        // The body carries taskId, the operation pair, the remark as disposeRemark, the reason
        // value or null as punishReason, and the photo ids as disposePicture.
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put(operationCode, operationValue);
        map.put("disposeRemark", etMemo.getText().toString());
        map.put("punishReason", CategoryData == null ? null : CategoryData.getValue());
        map.put("disposePicture", ids);
        // The whole map is attached under the single key "byteData"; how it is encoded is left to
        // the request library.
        requestData.addPostData("byteData", map);
        request.send();
    }

    /**
     * Submit is enabled only when every photo has finished uploading; with no photos it is
     * enabled, as photos are optional.
     */
    public void isCanSubmit() {
        boolean isCanSubmit = true;
        // Stops at the first incomplete photo, e.g. with three photos where the second is still
        // uploading the check ends there and submit is disabled; with no photos the loop is
        // skipped and submit stays enabled.
        for (PictureSelectionBean pic : mDatas) {
            if (!pic.isComplete()) {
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
