/*
 * Lets the user reject a refund for an order by attaching at least one picture and an optional
 * memo, then posting them to the refund-handle endpoint. Each photographed or picked image becomes
 * a PictureSelectionBean in mDatas. compress shrinks the image with Luban, and upload then sends
 * it and stores the returned file id in the bean, marking the bean complete. isCanSubmit turns the
 * submit button on only when mDatas is non-empty and every bean is complete. On submit, ids is
 * rebuilt from mDatas and commit posts it. On success a RefundMsgBean(0) event is broadcast and
 * the screen closes with RESULT_OK.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.event.RefundMsgBean;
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

/**
 * 不同意退款(转仲裁)
 */
public class RefundDisagreeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Read from the launching intent's "orderId" extra. It names the upload group in upload and is
     * sent as orderId by commit.
     */
    private String mOrderId;
    /**
     * Picture ids sent as the "picture" field. They stay empty until the submit branch reassigns
     * them from mDatas.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Adapter for the picture grid, built in initView. Its clicks reach the listener field below.
     */
    private NewPictureSelectionAdapter mAdapter;
    /**
     * The same list is read by the adapter and changed by this activity. Beans are appended on
     * pick and removed on delete, and the adapter must be notified after each change.
     */
    private ArrayList<PictureSelectionBean> mDatas = new ArrayList<>();
    /**
     * Cap passed to the adapter and used to limit gallery picks. For example, with 3 pictures
     * present the gallery allows 9 - 3 = 6 more.
     */
    private int maxPictureNumber = 9;
    /**
     * Non-cancellable loading dialog shown while submitting. Any dismissal re-enables submit
     * through the listener set in initView.
     */
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_disagree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // Must be read before any upload or commit runs, since both build their requests from
        // mDatas' order id.
        mOrderId = getIntent().getStringExtra("orderId");
        tvTitle.setText("不同意退款(转仲裁)");
        progressDialog = new CustomProgressDialog(RefundDisagreeActivity.this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // Four pictures per row, with scrolling of the grid turned off through the custom manager.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(this, 4);
        manager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter holds mDatas itself, so later adds and removes appear once
        // notifyDataSetChanged is called.
        mAdapter = new NewPictureSelectionAdapter(mDatas, maxPictureNumber);
        mAdapter.setImageClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        // This also covers the upload-failure path in upload, where dismissing the dialog turns
        // submit back on even though isCanSubmit may have disabled it.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvSubmit.setEnabled(true);
            }
        });
    }

    /**
     * Compresses the bean's image with Luban into PhotoUtil.getPath(), leaving images under the
     * 100 KB ignoreBy threshold as they are. It then uploads the resulting file. The work is
     * asynchronous, so callers add the bean to mDatas before compression ends, and the bean stays
     * incomplete until upload succeeds.
     */
    public void compress(final PictureSelectionBean bean) {
        Luban.with(RefundDisagreeActivity.this)
                .load(bean.getImgPath())
                .ignoreBy(100)
                .setTargetDir(PhotoUtil.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The bean keeps the compressed file alongside its original path. The
                        // preview still uses the original path.
                        bean.setFile(file);
                        upload(file, bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void upload(File file, final PictureSelectionBean bean) {
        RequestHandler<LoadResult<UploadPhotoModel>> handler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> result) {
                try {
                    // isCanSubmit checks every bean again after this one is marked. Submit
                    // therefore turns on only when the last pending upload finishes.
                    if (result.isSuccess()) {
                        String fileId = result.getData().getFileId();
                        bean.setImgUrl(fileId);
                        bean.setComplete(true);
                        mAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    } else {
                        ToastUtils.toast(RefundDisagreeActivity.this, "图片上传失败，请重试！");
                        // Dismissing here re-enables submit through the dismiss listener set in
                        // initView.
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public LoadResult<UploadPhotoModel> processOriginData(JsonData data) {
                Log.d("上传图片...", data.toString());
                LoadResult<UploadPhotoModel> result = new Gson().fromJson(data.toString(),
                        new TypeToken<LoadResult<UploadPhotoModel>>() {}.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(RefundDisagreeActivity.this).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<UploadPhotoModel>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        // For example, order id 42 gives UPLOAD_PHOTO() + "?group=42".
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + mOrderId);
        requestData.addFile("photo", file);
        request.send();
    }

    /**
     * Opens a chooser with camera and gallery actions. Both paths create one bean per image, with
     * the current time in milliseconds as its id. Each bean starts its compress-upload chain and
     * is appended to mDatas.
     */
    public void showPickerDialog() {
        MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Album.camera(RefundDisagreeActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                String id = System.currentTimeMillis() + "";
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(id);
                                // compress returns before its work is done. Because the same bean
                                // object is later added to mDatas, the upload's update lands on
                                // that list element.
                                compress(bean);
                                mDatas.add(bean);
                                // The new bean is still incomplete here, so this call disables
                                // submit until its upload completes.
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
                Album.image(RefundDisagreeActivity.this) // Image selection.
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatas.size())
                        .columnCount(4)
                        .widget(
                                Widget.newDarkBuilder(RefundDisagreeActivity.this)
                                        .toolBarColor(Color.DKGRAY)
                                        .build()
                        )
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                int size = result.size();
                                for (int i = 0; i < size; i++) {
                                    String id = System.currentTimeMillis() + "";
                                    PictureSelectionBean bean = new PictureSelectionBean();
                                    bean.setImgPath(result.get(i).getPath());
                                    bean.setId(id);
                                    // Each selected file gets its own bean and its own
                                    // compress-upload chain.
                                    compress(bean);
                                    mDatas.add(bean);
                                }
                                // Runs once after the whole batch is added, rather than once per
                                // file.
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
     * 提交
     */
    private void commit() {

        RequestHandler<LoadResult<String>> handler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> loadResult) {
                // Skips UI work once the activity is finishing.
                if (RefundDisagreeActivity.this.isFinishing()) {
                    return;
                }
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    // Type 0 makes RefundManageActivity switch to its second tab and refresh its
                    // first two pages.
                    EventBus.getDefault().post(new RefundMsgBean(0));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A server-side rejection keeps the screen open with the server's message, so
                    // the user can retry.
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<String> processOriginData(JsonData jsonData) {
                LoadResult<String> result = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<String>>() {
                        }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<String>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.REFUND_HANDLE());
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", mOrderId);
        // State is fixed at 1 for every request sent from this screen.
        map.put("state", 1);
        map.put("memo", etMemo.getText().toString());
        // The submit branch assigns ids just before calling commit, so this holds the current
        // pictures.
        map.put("picture", ids);
        requestData.addPostData("byteData", map);
        request.send();
    }

    /**
     * Handles taps from the picture grid. A position equal to mDatas.size() is the add cell and
     * opens the chooser. Any lower position opens a preview of the local images starting at that
     * picture.
     */
    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // For example, with 3 pictures, positions 0-2 preview a picture and position 3 opens
            // the chooser.
            if (position == mDatas.size()) {
                showPickerDialog();
                return;
            }
            // The preview uses local paths rather than uploaded ids, so pictures can be viewed
            // before their uploads complete.
            ArrayList<String> paths = new ArrayList<>();
            for (PictureSelectionBean item : mDatas) {
                paths.add(item.getImgPath());
            }
            Album.gallery(RefundDisagreeActivity.this)
                    .checkedList(paths)
                    .currentPosition(position)
                    .checkable(false)
                    .widget(
                            Widget.newDarkBuilder(RefundDisagreeActivity.this)
                                    .title("查看大图")
                                    .statusBarColor(Color.WHITE)
                                    .build()
                    )
                    .start();
        }

        @Override
        public void onDeleteClick(final int position) {
            // Nothing is removed unless the user confirms.
            final ConfirmDialog dialog = new ConfirmDialog(RefundDisagreeActivity.this, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the dialog opens; the list must not change
                    // before confirming, or a different picture is removed. The submit state is
                    // re-checked after removal.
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
     * Example: two beans with one still uploading leaves the button disabled and gray. Once both
     * are complete it becomes enabled and orange.
     */
    public void isCanSubmit() {
        boolean isunFinish = true;
        // An empty list counts as not ready, so submit stays off with no pictures.
        if (mDatas.size() < 1) {
            isunFinish = false;
        }
        for (PictureSelectionBean bean : mDatas) {
            if (!bean.isComplete()) {
                isunFinish = false;
                break;
            }
        }
        if (isunFinish) {
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
        }
    }

    /**
     * Routes back, right-title, submit and cancel taps. The right-title and cancel taps close the
     * screen directly.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_submit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Asks before leaving when there are picture ids or a non-empty memo. Otherwise
                // the screen closes at once.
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
            case R.id.tv_right:
                finish();
                break;
            case R.id.tv_submit:
                // At least one picture is required, while the memo may be empty.
                if (mDatas != null && mDatas.size() > 0) {
                    // Disabled before sending so that a second tap cannot post another request
                    // while one is in flight.
                    tvSubmit.setEnabled(false);
                    progressDialog.show();
                    // Rebuilds ids from the current beans right before commit reads them.
                    ids = FormatUtils.newFileTurnList(mDatas);
                    //提交
                    commit();
                } else {
                    // Prompts the user to add pictures when none are present.
                    ToastUtils.toast(mContext, "上传图片");
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

}
