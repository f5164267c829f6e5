/*
 * Collects up to four photos for one order, then submits either a sign-off or an exception report
 * for it. Each photo picked from the camera or album becomes a PictureSelectionBean in mDatas,
 * which the grid adapter shows. Each bean is compressed and then uploaded, and a successful upload
 * stores the returned file id and marks the bean complete. isCanSubmit enables the submit button
 * only while the list is non-empty and every bean is complete. On submit, the bean list and text
 * fields are copied into commitData and posted to one of four endpoints, chosen by the isSign, tag
 * and isSams intent extras.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.NewPictureSelectionAdapter;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.MyPhotoDialog;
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

import in.srain.cube.mints.base.TitleBaseActivity;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * ikea拍照签收
 */

public class IKEASignActivity extends TitleBaseActivity implements View.OnClickListener {


    private RecyclerView mRecyclerView;
    private NewPictureSelectionAdapter mAdapter;
    private ArrayList<PictureSelectionBean> mDatas;

    /**
     * Caps the photos in two places: the adapter gets it, and the album picker may select only the
     * remaining slots.
     */
    private int maxPictureNumber = 4;

    private TextView tv_commit;
    private EditText et_authCode;
    private EditText et_memo;
    private LinearLayout ll_code;
    private TextView tv_photoTitle;

    /**
     * Cannot be cancelled by touch or back, so it closes only through dismiss(). Its dismiss
     * listener turns the submit button back on.
     */
    private CustomProgressDialog progressDialog;//加载中的dialog

    private boolean isSign;//判断是否是签收 true:签收  false：异常
    private String orderId;//请求的orderId
    /**
     * One shared request body for every mode. Only the fields that the current mode fills are set,
     * and the rest stay null.
     */
    private IKEASignCommit commitData;//集合异常和签收request model
    private String tag;//传过来的标记
    private boolean isSams;//异常是否是提货失败，true:是  false:不是

    /**
     * Reads the mode from the intent extras. The extras default to a sign-off (isSign true) that
     * is not a pickup failure (isSams false).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ikeasign);
        setHeaderTitle("签收");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        orderId = getIntent().getStringExtra("orderId");

        isSign = getIntent().getBooleanExtra("isSign", true);

        tag = getIntent().getStringExtra("tag");
        isSams = getIntent().getBooleanExtra("isSams", false);

        commitData = new IKEASignCommit();
        // Only an install sign-off sends the id as ikeaServiceId. For example, isSign=true with
        // tag "IKEA_install_sign" sets ikeaServiceId, while isSign=true with any other tag, or any
        // exception report, sets orderId.
        if (isSign && "IKEA_install_sign".equals(tag)) {
            commitData.ikeaServiceId = orderId;
        } else {
            commitData.orderId = orderId;
        }

        // Four columns with scrolling turned off, so all thumbnails plus the add cell must fit in
        // the grid.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(this, 4);
        gridLayoutManager.setScrollEnabled(false);
        mRecyclerView = findView(R.id.recyclerview);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mDatas = new ArrayList<>();
        mAdapter = new NewPictureSelectionAdapter(mDatas, maxPictureNumber);
        mAdapter.setImageClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);

        et_authCode = findView(R.id.et_authCode);
        et_memo = findView(R.id.et_memo);
        tv_commit = findView(R.id.tv_commit);
        ll_code = findView(R.id.ll_code);
        tv_photoTitle = findView(R.id.tv_photoTitle);


        tv_commit.setOnClickListener(this);

        // The list is still empty here, so this starts the submit button disabled and grey.
        isCanSubmit();

        // Only the two exception modes change the layout. Both hide the authorization-code row and
        // set their own title and button text. Sign-off mode keeps the layout defaults, apart from
        // the header title set above.
        if (!isSign && isSams) {
            //提货失败
            ll_code.setVisibility(View.GONE);   //隐藏授权码提示语
            setHeaderTitle("提货失败");
            tv_commit.setText("提   交");
            tv_photoTitle.setText("上传提货地址门头照");
        } else if (!isSign && !isSams) {
            ll_code.setVisibility(View.GONE);   //隐藏授权码提示语
            setHeaderTitle("配送异常");
            tv_commit.setText("提   交");
            tv_photoTitle.setText("上传收货地址门头照");
        }

        // The button is disabled when a submit starts, so this is what makes it usable again after
        // a failed commit. A successful commit finishes the activity.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tv_commit.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // A second check on the list. In normal use the button is already disabled while
                // the list is empty.
                if (mDatas == null || mDatas.size() <= 0) {
                    ToastUtils.toast(this, "请添加签收照片");
                    return;
                }

                // A sign-off fills imgSign, memo and cancelOrderNo. An exception report fills
                // doorplatePicture and abnormalDescribe. Both read the photo list through
                // FormatUtils and the text from the same memo field.
                if (isSign) {
                    commitData.imgSign = FormatUtils.newFileTurnString(mDatas);
                    commitData.memo = et_memo.getText().toString();
                    commitData.cancelOrderNo = et_authCode.getText().toString();
                } else {
                    commitData.doorplatePicture = FormatUtils.newFileTurnString(mDatas);
                    commitData.abnormalDescribe = et_memo.getText().toString();
                }

                // Disabling the button before the request starts stops a second tap from sending a
                // duplicate commit.
                tv_commit.setEnabled(false);
                progressDialog.show();

                commit();

                break;
            default:
                break;
        }
    }

    /**
     * Compresses the bean's local image into PhotoUtil.getPath(). Luban skips files under the
     * ignoreBy size, which is in kilobytes. On success the upload starts. On error the bean stays
     * incomplete, so submit stays blocked until the user deletes that photo.
     */
    public void compress(final PictureSelectionBean bean) {
        //压缩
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
                        bean.setFile(file);
                        upload(file, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.toast(IKEASignActivity.this, "图片压缩失败，请删除后重试！");
                    }
                }).launch();
    }

    /**
     * 上传文件
     *
     * @param file
     * @param bean
     */
    private void upload(File file, final PictureSelectionBean bean) {

        // The returned file id is stored in the bean's imgUrl and the bean is marked complete.
        // Then the grid is refreshed and the submit state is rechecked. On a failed result or a
        // request failure the bean stays incomplete.
        RequestHandler requestHandler = new RequestHandler<LoadResult<UploadPhotoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<UploadPhotoModel> uploadPhotoModelLoadResult) {
                try {
                    if (uploadPhotoModelLoadResult.isSuccess()) {
                        String filedId = uploadPhotoModelLoadResult.getData().getFileId();
                        bean.setImgUrl(filedId);
                        bean.setComplete(true);
                        mAdapter.notifyDataSetChanged();
                        isCanSubmit();
                    } else {
                        ToastUtils.toast(IKEASignActivity.this, "图片上传失败，请重试！");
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
                new RequestExceptionHandler(IKEASignActivity.this).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<UploadPhotoModel>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        // The order id is sent as the group query parameter, so every photo for this order is
        // uploaded under the same group.
        requestData.setRequestUrl(HttpUrls.UPLOAD_PHOTO() + "?group=" + orderId);
        // The compressed file is sent under the part name "photo".
        requestData.addFile("photo", file);
        request.send();
    }

    /**
     * 提交签收或异常信息
     */
    private void commit() {

        //判断界面是否存在
        if (isFinishing()) {
            return;
        }

        // Dismissing the progress dialog here, through its dismiss listener, re-enables the submit
        // button whether or not the server accepted the report.
        RequestHandler requestHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {

                //判断界面是否存在
                if (isFinishing()) {
                    return;
                }

                progressDialog.dismiss();

                if (result.isSuccess()) {
                    ToastUtils.toast(IKEASignActivity.this, "操作成功");
                    // Result code 2 tells the caller that the report was accepted before this
                    // screen closes.
                    setResult(2);
                    finish();
                } else {
                    ToastUtils.toast(IKEASignActivity.this, result.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Log.d("IKEA签收", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(IKEASignActivity.this).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        // There are four endpoints. A sign-off goes to the install endpoint when tag is
        // "IKEA_install_sign" and to the truck endpoint otherwise. An exception goes to the Sams
        // endpoint when isSams is set and to the truck exception endpoint otherwise.
        if (isSign) {
            if ("IKEA_install_sign".equals(tag)) {
                requestData.setRequestUrl(HttpUrls.IKEA_INSTALL_SIGN());
            } else {
                requestData.setRequestUrl(HttpUrls.IKEA_TRUK_SIGN());
            }
        } else {
            // Reads the same extra as the isSams field, with the same default of false.
            if (getIntent().getBooleanExtra("isSams", false)) {
                requestData.setRequestUrl(HttpUrls.IKEA_SAMS_EXCEPTION());
            } else {
                requestData.setRequestUrl(HttpUrls.IKEA_TRUK_EXCEPTION());
            }
        }

        // The whole commitData object is posted under the key "byteData".
        requestData.addPostData("byteData", commitData);
        request.send();
    }

    /**
     * The dialog offers two ways to add photos, camera and album. Each one closes the dialog right
     * after it launches its picker.
     */
    public void showPickerDialog() {
        final MyPhotoDialog dialog = new MyPhotoDialog(this);
        dialog.show();
        dialog.setTakePhotoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //拍照
                Album.camera(IKEASignActivity.this)
                        .image() // Take a picture.
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(int requestCode, @NonNull String result) {
                                // The current time in milliseconds is used as the bean's id.
                                String id = System.currentTimeMillis() + "";
                                PictureSelectionBean bean = new PictureSelectionBean();
                                bean.setImgPath(result);
                                bean.setId(id);

                                // The bean is added right after its compression starts. It shows
                                // in the grid as not complete, and keeps submit disabled, until
                                // its upload succeeds.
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
                //相册
                Album.image(IKEASignActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .selectCount(maxPictureNumber - mDatas.size())
                        .columnCount(4)
                        .widget(Widget.newDarkBuilder(IKEASignActivity.this)
                                .toolBarColor(Color.DKGRAY)
                                .build())
                        .onResult(new Action<ArrayList<AlbumFile>>() {

                            @Override
                            public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                                // Every selected file goes through the same steps as a camera
                                // shot: a new bean, compression and upload, then it is added to
                                // the list. The submit state and grid are refreshed once, after
                                // the loop.
                                final int imageSize = result.size();
                                for (int i = 0; i < imageSize; i++) {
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


    NewPictureSelectionAdapter.ImageClickListener listener = new NewPictureSelectionAdapter.ImageClickListener() {
        @Override
        public void onImageClick(int postion) {
            // The adapter reports a position equal to the list size for the add cell that follows
            // the photos, so that tap opens the picker.
            if (postion == mDatas.size()) {//点击的是添加图像
                showPickerDialog();
            } else {
                //展示大图
                ArrayList<String> list = new ArrayList<>();
                for (PictureSelectionBean bean : mDatas) {
                    list.add(bean.getImgPath());
                }
                Album.gallery(IKEASignActivity.this)
                        .checkedList(list)
                        .currentPosition(postion)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(IKEASignActivity.this)
                                .title("查看大图")
                                .statusBarColor(Color.WHITE)
                                .build())
                        .start();
            }
        }

        @Override
        public void onDeleteClick(final int position) {
            final ConfirmDialog dialog = new ConfirmDialog(IKEASignActivity.this, "确认删除图片吗?", "");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when the delete was tapped. Removing a
                    // failed or pending photo can unblock submit if all remaining photos are
                    // complete.
                    mDatas.remove(position);
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    isCanSubmit();
                }
            });
            dialog.show();
        }
    };

    /**
     * Enables submit only if there is at least one photo and every photo is complete. For example,
     * three photos with one still uploading leave the button grey and disabled. Once that upload
     * succeeds and this runs again, it turns orange and enabled.
     */
    public void isCanSubmit() {
        //当没有图片,照片上传失败或取消,上传尚未完成的时禁止点击提交
        boolean isCan = true;
        if (mDatas.size() < 1) {
            isCan = false;
        }
        for (PictureSelectionBean bean : mDatas) {
            if (!bean.isComplete()) {
                isCan = false;
                break;
            }
        }

        if (isCan) {
            tv_commit.setEnabled(true);
            tv_commit.setBackgroundResource(R.color.orange_bg);
        } else {
            tv_commit.setEnabled(false);
            tv_commit.setBackgroundResource(R.color.button_gray);
        }

    }

    /**
     * Sent as the body of every submit. Whatever mode this screen runs in, the fields that mode
     * does not use are sent as null.
     */
    class IKEASignCommit {
        String ikeaServiceId;//签收时orderId
        String orderId;//订单id
        String imgSign;//签收图片
        String memo;//备注
        String doorplatePicture;//门牌号图片，异常用
        String abnormalDescribe;//异常描述
        String cancelOrderNo;//ikea授权码
    }
}
