package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.utils.PermissionsChecker;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

/**
 * Asks the user for the runtime permissions a caller lacks (e.g. camera and storage for
 * ImageGroup) and finishes with PERMISSIONS_GRANTED when all were given, else PERMISSIONS_DENIED.
 */
public class PermissionsActivity extends BaseActivity {

    /**
     * Granted is 0, the same value as RESULT_CANCELED, so callers must compare against these
     * constants, not RESULT_OK.
     */
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    private static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * This code is used only between this screen and the system dialog; the caller's requestCode
     * is separate.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    private String[] mPermissions;

    /**
     * Opens this screen for result; the caller gets requestCode back with one of the two codes.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permissions;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("权限申请");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(PERMISSIONS_DENIED);
            }
        });
        mPermissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // This screen has no onCreate of its own, so the check starts here.
        initData();
    }

    @Override
    protected void initData() {
        // Nothing to ask, or nothing lacking, finishes at once as granted, without a dialog.
        if (mPermissions == null || mPermissions.length == 0
                || !new PermissionsChecker(this).lacksPermissions(mPermissions)) {
            finishWith(PERMISSIONS_GRANTED);
        } else {
            ActivityCompat.requestPermissions(this, mPermissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            finishWith(PERMISSIONS_GRANTED);
        } else {
            ToastUtils.toast(mContext, "缺少必要权限，请到设置中开启");
            finishWith(PERMISSIONS_DENIED);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving by back always reports PERMISSIONS_DENIED instead of
        // leaving the result unset.
        finishWith(PERMISSIONS_DENIED);
    }

    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
