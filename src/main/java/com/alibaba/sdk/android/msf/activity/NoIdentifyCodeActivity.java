package com.alibaba.sdk.android.msf.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.msf.adapter.GridViewAdapter;
import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.util.UriUtil;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.io.File;
import java.util.List;

/**
 * 无法取证页面 Activity
 */
public class NoIdentifyCodeActivity extends AmapBaseActivity {
    /**
     * Adapter for the photo grid; photos taken via request 2001 are appended to it and read back
     * on submit.
     */
    private GridView gridView;
    private GridViewAdapter gridViewAdapter;
    private Handler mHandler;
    private AlertDialog dlg; // 短信提示Dialog

    /**
     * Builds the page. initHandler runs after initDialog, which is fine because the dialog reads
     * mHandler only when its confirm button is clicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不显示Activity标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtils.getRLayout("msf_activity_sdknoidentifycode"));
        hideTranslucent();
        initProgressDialog();
        // 初始化头部标题
        initTitleView();
        initBodyView();
        // 初始化对话框
        initDialog();
        // 初始化后台请求Handler
        initHandler();
    }

    private void initHandler() {
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 2100 is the same code passed to VerifyAsyncTask below, so only its result is
                // handled here.
                if (msg.what == 2100) {
                    if (msg.obj instanceof ResultSdk) {
                        final ResultSdk resultSdk = (ResultSdk) msg.obj;
                        // On success the dialog sets VerifyBySdkActivity.closesdk before going
                        // back, so the previous screen can also close.
                        if (resultSdk.isSuccess()) {
                            creatAlertDialog("提交完成", "该订单已经完成核销，点击确认返回上级页面",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            VerifyBySdkActivity.closesdk = true;
                                            back();
                                        }
                                    }).show();
                        } else {
                            // Error 311 sends the user to LoginActivity instead of showing a plain
                            // warning.
                            if (311 == resultSdk.getErrorCode()) {
                                creatAlertDialog("核销错误", resultSdk.getErrorMessage(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(NoIdentifyCodeActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                            }
                                        }).show();
                            } else {
                                creatWarnAlertDialog("核销错误", resultSdk.getErrorMessage());
                            }
                        }
                    }
                    // The progress bar is hidden for every 2100 message, even when obj is not a
                    // ResultSdk.
                    hideProgressBar();
                }
            }
        };
    }

    // 初始化显示的图片部分
    private void initBodyView() {
        // 初始化GridView
        gridView = (GridView) findViewById(ResourceUtils.getRId("msf_id_gridView"));
        // 添加adapter
        gridViewAdapter = new GridViewAdapter(this, true);
        gridView.setAdapter(gridViewAdapter);
        // The grid starts with a single null item before any photo is added.
        gridViewAdapter.addItem(null);
        gridViewAdapter.notifyDataSetChanged();
    }

    // 初始化头部标题
    private void initTitleView() {
        final Button backBt = (Button) findViewById(ResourceUtils.getRId("msf_button_back"));
        backBt.setVisibility(View.VISIBLE);
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        ((TextView) findViewById(ResourceUtils.getRId("msf_top_title")))
                .setText(ResourceUtils.getString("msf_title"));
    }

    /**
     * Handles results only when resultCode is RESULT_OK; a cancelled capture or delete changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (2001 == requestCode) {
                // 获得存储照片的地址
                Uri imgURI = (Uri) data.getParcelableExtra("uri");
                if (imgURI != null) {
                    gridViewAdapter.addItem(imgURI);
                    gridViewAdapter.notifyDataSetChanged();
                }
            } else if (2002 == requestCode) {
                // 删除图片Index
                int index = data.getIntExtra("imgIndex", -1);
                // Request 2002 returns an index to remove. A missing extra gives -1, and any index
                // outside the adapter's range is ignored.
                if (index >= 0 && index < gridViewAdapter.getCount()) {
                    gridViewAdapter.removeItem(index);
                    gridViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    // 初始化短信提示Dialog
    private void initDialog() {
        // Confirmation dialog shown by verify(). Its confirm button runs the checks and starts the
        // upload.
        dlg = creatAlertDialog("提醒",
                "无法获得确认码时，我们会给消费者发送短信确认您是否完成上门安装。", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dlg.cancel();
                    }
                }, "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<File> urls = gridViewAdapter.getItems();

                        // At least one photo is required, and no request is sent without one.
                        if (urls == null || urls.size() == 0) {
                            Toast.makeText(NoIdentifyCodeActivity.this, "至少需要一张照片。",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The network check comes before the DTO is built, so an offline tap does
                        // no further work.
                        if (!UriUtil.isConnect(NoIdentifyCodeActivity.this)) {
                            Toast.makeText(NoIdentifyCodeActivity.this, "需要链接网络才可以使用哦。",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }

                        MsfIdentifyDTO msfIdentifyDTO = new MsfIdentifyDTO();

                        msfIdentifyDTO.setOrderIds(PrivateGlobal.getOrderIds(NoIdentifyCodeActivity.this));
                        msfIdentifyDTO.setOutId(PrivateGlobal.getOuterId(NoIdentifyCodeActivity.this));
                        msfIdentifyDTO.setTpId(PrivateGlobal.getTpId(NoIdentifyCodeActivity.this));
                        msfIdentifyDTO.setServiceType(PrivateGlobal.getServiceType(NoIdentifyCodeActivity.this));
                        msfIdentifyDTO.setTtid(GlobalUserInfo.getTtid());
                        msfIdentifyDTO.setDeviceId(GlobalUserInfo.getImei(NoIdentifyCodeActivity.this));
                        msfIdentifyDTO.setIdentifySource(GlobalUserInfo.getImsi(NoIdentifyCodeActivity.this));

                        // 添加所有图片文件
                        msfIdentifyDTO.pullLocalimgs(urls);

                        // Without a cached location the user is told to verify with the code
                        // instead, and nothing is sent.
                        if (PrivateGlobal.getAlocation() != null) {
                            msfIdentifyDTO.setIdentifyLatitude(PrivateGlobal.getAlocation().getLatitude());
                            msfIdentifyDTO.setIdentifyLongitude(PrivateGlobal.getAlocation().getLongitude());
                        } else {
                            creatWarnAlertDialog("无法定位", "无法定位请使用核销码核销。");
                            return;
                        }

                        // A fix with either coordinate exactly 0 is also treated as having no
                        // location.
                        if (msfIdentifyDTO.getIdentifyLatitude() == 0 || msfIdentifyDTO.getIdentifyLongitude() == 0) {
                            creatWarnAlertDialog("无法定位", "无法定位请使用核销码核销。");
                            return;
                        }
                        // 添加手机号码
                        try {
                            // If the mobile number cannot be parsed as a long, the error is only
                            // logged and the request is sent without it.
                            msfIdentifyDTO.setIdentifyUserMobile(Long.valueOf(GlobalUserInfo.mobile));
                        } catch (Exception e) {
                            Log.e("NoIdentifyCodeActivity", "手机转码失败！", e);
                        }
                        // 执行后台异步获取数据任务
                        showProgressBar();
                        // The result comes back to mHandler as message 2100.
                        new VerifyAsyncTask(NoIdentifyCodeActivity.this, mHandler,
                                2100).execute(msfIdentifyDTO);
                    }
                });

        dlg.setCancelable(true);
    }

    /**
     * Click handler that opens the confirmation dialog.
     */
    public void verify(View v) {
        dlg.show();
    }
}
