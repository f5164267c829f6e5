/*
 * Invites a phone number into a team and shows a QR code that carries the team id. Tapping the
 * invite button checks the number's length and asks the server whether the number is registered. A
 * registered number is invited at once; for an unregistered number, the user must first confirm an
 * SMS invite in a dialog. The shared progress dialog is shown before each request and dismissed in
 * both the finish and the fail callback. The right title button opens a contact list for the same
 * team, and a static helper saves a bitmap to external storage and registers it with the media
 * store.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.zxing.encoding.EncodingHandler;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TeamManagerAddMasterActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;
    @BindView(R.id.iv_image_logo)
    ImageView ivImageLogo;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Read from the launching intent in initView and used in the QR payload and in both invite
     * requests; it is null if the extra is absent.
     */
    private String teamId;
    /**
     * Created in initView; checkIsRegister and sendInvitation both assume it exists.
     */
    private CustomProgressDialog progressDialog;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void initData() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manager_add_master;
    }

    @Override
    public void initView() {
        teamId = getIntent().getStringExtra("teamId");
        tvTitle.setText("邀请成员");
        tvRight.setText("小二通讯录");
        tvRight.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("teamId", teamId);
        // The QR payload is a one-field JSON object keyed teamId.
        String data = new Gson().toJson(map);
        progressDialog = new CustomProgressDialog(mContext, "加载中", R.anim.frame);
        try {
            // Encoding errors are only printed, which leaves the image empty while the rest of the
            // screen keeps working.
            bitmap = EncodingHandler.createQRCode(data, 200);
            ivImageLogo.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_invitation, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invitation:
                // The length is counted on the raw text, and spaces are stripped only when the
                // request is built, so exactly 11 characters must be typed.
                if (etPhone.getText().toString().length() != 11) {
                    ToastUtils.toast(mContext, "请输入11位手机号");
                } else {
                    checkIsRegister(etPhone.getText().toString());
                }
                break;
            case R.id.tv_right:
                startActivity(new Intent(mContext, InvationContactListActivity.class).putExtra("teamId", teamId));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 判断手机有没有注册
     */
    private void checkIsRegister(String cellphone) {
        RequestHandler handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                // Dismissed first, so the dialog closes whatever the answer is; sendInvitation
                // shows it again for its own request.
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // True means the number is registered and is invited directly. False means the
                    // user must first agree to an SMS invite.
                    if (result.getData()) {
                        sendInvitation(cellphone,teamId);
                    } else {
                        HintConfirmDialog dialog = new HintConfirmDialog(mContext, "确认邀请");
                        dialog.setButtonText("取消", "确定");
                        dialog.setTvMessage("该手机号未注册居家小二APP，确定发送短信邀请TA吗？");
                        dialog.show();
                        // The listener is attached right after show. The confirm dialog closes
                        // only after sendInvitation has started its request.
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sendInvitation(cellphone, teamId);
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Log.d("TAG", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }
        };
        progressDialog.show();
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.TEAM_IS_REGISTER());
        // Spaces are removed from the number before it is sent as a query parameter.
        data.addQueryData("phone", FormatUtils.getStrCutSpace(cellphone));
        request.send();
    }

    /**
     * 发送邀请信息
     */
    private void sendInvitation(String cellphone, String teamId) {
        RequestHandler handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // A successful result with false data is shown as a team-full toast, not as an
                    // error.
                    if (result.getData()) {
                        ToastUtils.toast(mContext, "邀请成功");
                    } else {
                        ToastUtils.toast(mContext, "已满员");
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Log.d("TAG", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }
        };
        progressDialog.show();
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.TEAM_INVITATION());
        Map<String, Object> map = new HashMap<>();
        map.put("phone", FormatUtils.getStrCutSpace(cellphone));
        map.put("teamId", teamId);
        // The phone and team id are sent together as one map under the post field byteData.
        data.addPostData("byteData", map);
        request.send();
    }


    //把Bitmap保存到本地来
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // 保存图片至本地
        File file = new File(Environment.getExternalStorageDirectory(), "peldaren");
        // mkdir creates only this one directory level, directly under the external storage root.
        if (!file.exists()) {
            file.mkdir();
        }
        // A millisecond timestamp gives each save its own file name, unless two saves fall in the
        // same millisecond.
        String fileName = System.currentTimeMillis() + ".png";
        File currentFile = new File(file, fileName);
        try {
            FileOutputStream out = new FileOutputStream(currentFile);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        try {
            // Copies the saved file into the system image store, using the file name as the title.
            // This step still runs if the write above failed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), currentFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //通知更新图片
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }
}
