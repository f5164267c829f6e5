/*
 * Lets the user attach photos and a text description, then posts them with the order id to the
 * arbitration endpoint and closes the screen on success. Each captured or picked photo becomes a
 * PictureSelectionBean appended to mDatas, is compressed with Luban and uploaded, and the returned
 * file id is stored on the bean, which is then marked complete. isCanSubmit reruns after every
 * add, delete, compression failure and successful upload, enabling the submit button when at least
 * one picture exists and all are complete. On submit the beans are turned into the ids list and
 * commit sends them with the memo; success posts AbnormalMsgBean(1) on EventBus and sets
 * RESULT_OK.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
import com.peldaren.jujiaxiaoer.event.AbnormalMsgBean;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PhotoUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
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

public class AbnormalManageDisagreeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Loading dialog shown while commit runs; the dismiss listener set in initView re-enables
     * tvSubmit whenever it closes.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Read from the "orderId" extra; used as the upload group query parameter and as the "id"
     * field of the arbitration post.
     */
    private String mOrderId;
    /**
     * File ids sent as "pic"; assigned from mDatas only when submit is tapped, so it stays empty
     * before that.
     */
    private List<String> ids = new ArrayList<>();
    private NewPictureSelectionAdapter mAdapter;
    /**
     * Pictures in display order, handed to the adapter and refreshed with notifyDataSetChanged
     * after each change; adapter positions index into this list.
     */
    private ArrayList<PictureSelectionBean> mDatas = new ArrayList<>();
    /**
     * Passed to the adapter and used to limit gallery selection to the free slots left.
     */
    private int maxPictureNumber = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_manage_disagree;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        tvTitle.setText("不同意转仲裁");
        // Neither the back key nor an outside tap can close it, so it stays up until code
        // dismisses it.
        progressDialog = new CustomProgressDialog(this,"加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // Four-column grid with its own scrolling turned off.
        CustomGridLayoutManager mLayoutManager3 = new CustomGridLayoutManager(this, 4);
        mLayoutManager3.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(mLayoutManager3);
        mAdapter = new NewPictureSelectionAdapter(mDatas, maxPictureNumber);
        mAdapter.setImageClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        // Runs on every dismissal, after commit finishes or fails and after a failed upload alike.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvSubmit.setEnabled(true);
            }
        });
        etMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows the character count against 1000; typing "abc" shows 3/1000字, clearing the
                // field shows 0/1000字.
                if (!TextUtils.isEmpty(s.toString())) {
                    tvNumber.setText(s.toString().length() + "/1000字");
                } else {
                    tvNumber.setText("0/1000字");
                }

            }
        });
    }

    /**
     * Receives taps on a picture tile and on its delete control from the adapter.
     */
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // Positions below mDatas.size() are pictures and the one just past them opens the
            // picker; with two pictures, position 2 opens the picker and position 1 opens the
            // viewer on the second picture.
            if (position == mDatas.size()) {
                showPickerDialog();
            } else {
                // The viewer gets every local path in list order, starts at the tapped index and
                // has checking turned off.
                ArrayList<String> widgetList = new ArrayList<>();

                for (PictureSelectionBean bean : mDatas) {
                    widgetList.add(bean.getImgPath());
                }

                Album.gallery(AbnormalManageDisagreeActivity.this)
                        .checkedList(widgetList)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(AbnormalManageDisagreeActivity.this)
                                        .title("查看大图")
                                        .statusBarColor(Color.WHITE)
                                        .build()
                        )
                        .start();
            }


        }

        @Override
        public void onDeleteClick(final int position) {
            // Removal waits for confirmation; isCanSubmit then reruns because deleting a picture
            // can change the result, e.g. deleting the only still-uploading one of three lets the
            // other two enable submit.
            final ConfirmDialog dialog = new ConfirmDialog(AbnormalManageDisagreeActivity.this, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * Compresses the bean's image into PhotoUtil's directory, leaving files under 100 KB
     * uncompressed, and passes the result to upload; callers add the bean to mDatas right after
     * this call.
     */
    public void compress(final PictureSelectionBean bean) {
        Luban.with(this)
                .load(bean.getImgPath())//原图路径
                .ignoreBy(100)//如果小于100kb，不压缩
                .setTargetDir(PhotoUtil.getPath())//压缩后路径设置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        //压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        bean.setFile(file);
                        upload(file, bean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        ToastUtils.toast(AbnormalManageDisagreeActivity.this, "图片上传失败，请重试！");
                        // Dropping the failed bean removes its incomplete entry, so isCanSubmit
                        // can enable submit again if the rest are uploaded.
                        mDatas.remove(bean);
                        mAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    }
                }).launch();    //启动压缩

    }


    /**
     * Sends the compressed file as multipart field "photo"; on success the server's fileId becomes
     * the bean's imgUrl and the bean is marked complete, which is the flag isCanSubmit checks.
     */
    private void upload(File photoFile, final PictureSelectionBean bean) {
        RequestHandler handler = new RequestHandler<LoadResult<UploadPhotoModel>>() {

            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> loadResult) {
                // Any exception here, such as one from a null data field, is only printed.
                try {
                    if (loadResult.isSuccess()) {
                        String imgUrl = loadResult.getData().getFileId();
                        bean.setImgUrl(imgUrl);
                        bean.setComplete(true);
                        mAdapter.notifyDataSetChanged(); //更新显示
                        isCanSubmit();
                    } else {
                        ToastUtils.toast(AbnormalManageDisagreeActivity.this, "图片上传失败，请重试！");
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData jsonData) {
                Log.d("上传图片...", jsonData.toString());
                //解析json
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type, so Gson can fill
                // the nested UploadPhotoModel.
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<UploadPhotoModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(AbnormalManageDisagreeActivity.this).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        // The order id goes in the query string, so order 42 gives the upload URL followed by
        // ?group=42.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + mOrderId);

        requestData.addFile("photo", photoFile);
        request.send();
    }

    /**
     * 选择图片
     */
    public void showPickerDialog() {
        // Offers camera or gallery; both paths build a bean per image with a millisecond-timestamp
        // id, start compression, append it and refresh the grid.
        final MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Album.camera(AbnormalManageDisagreeActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                String id = System.currentTimeMillis() + "";
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(id);
                                compress(bean);
                                mDatas.add(bean);
                                isCanSubmit();
                                mAdapter.notifyDataSetChanged();
                            }
                        }).start();
                dialog.dismiss();
            }
        });
        dialog.setCellPhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.image(AbnormalManageDisagreeActivity.this) // Image selection.
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber-mDatas.size())
                        .columnCount(4)
                        .widget(
                                Widget.newDarkBuilder(AbnormalManageDisagreeActivity.this)
                                        .toolBarColor(Color.DKGRAY)
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                // Each returned file becomes its own bean; isCanSubmit and the
                                // refresh run once after all are added.
                                for (int i = 0; i < result.size(); i++) {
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
     * Posts id, schemeDesc (the memo text) and pic (the ids list) under byteData; both outcomes
     * re-enable submit and close the progress dialog, and success also finishes the screen.
     */
    private void commit() {
        RequestHandler handler = new RequestHandler<LoadResult<String>>() {

            @Override
            public void onRequestFinish(LoadResult<String> loadResult) {
                // Skips all UI work if the screen is already closing, e.g. the user left while the
                // request was pending.
                if (isFinishing())
                    return;
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    EventBus.getDefault().post(new AbnormalMsgBean(1));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // The server's error text is shown and the screen stays open for another try.
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<String> processOriginData(JsonData jsonData) {
                //解析json
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<String>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ABNORMAL_ARBITRATION());
        Map<String, Object> params = new HashMap<>();
        params.put("id", mOrderId);
        params.put("schemeDesc", etMemo.getText().toString());
        params.put("pic", ids);
        requestData.addPostData("byteData", params);
        request.send();
    }

    /**
     * 至少有一张图片且全部上传完成时才可提交
     */
    public void isCanSubmit() {
        // An empty list cannot be submitted; otherwise the scan stops at the first incomplete
        // bean, e.g. with three beans where the second is still uploading, it breaks there and the
        // button turns grey and disabled.
        boolean isFlag = true;
        if (mDatas.size() < 1) {
            isFlag = false;
        } else {
            for (PictureSelectionBean bean : mDatas) {
                if (!bean.isComplete()) {
                    isFlag = false;
                    break;
                }
            }
        }


        if (isFlag) {
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.drawable.layout_orange_btn);
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.drawable.layout_gray_btn);
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_cancel, R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Only the presence of pictures is checked here; completion is covered by
                // isCanSubmit keeping the button disabled.
                if (mDatas != null && mDatas.size() > 0){
                    // Disabling first blocks a second commit while the request is pending; the
                    // request handlers and the dialog's dismiss listener turn it back on.
                    tvSubmit.setEnabled(false);
                    progressDialog.show();
                    // ids is rebuilt from mDatas just before commit reads it.
                    ids = FormatUtils.newFileTurnList(mDatas);
                    commit();
                }else {
                    ToastUtils.toast(mContext, "上传图片");
                }
                break;
            // Cancel and the right title button leave without asking.
            case R.id.tv_cancel:
            case R.id.tv_right:
                finish();
                break;
            case R.id.iv_back:
                // Asks first only if ids is nonempty or the memo has text; since ids is filled
                // only by a submit tap, before any submit only the memo decides.
                if (ids.size() > 0 || !TextUtils.isEmpty(etMemo.getText().toString())) {
                    final HintConfirmDialog dialog = new HintConfirmDialog(this, "是否退出转仲裁？");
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
