/*
 * Runs a four-step profile completion wizard in a pager holding CertificationFragment,
 * BusinessTypeFragment, HeadFragment and RuleFragment in that order. The current step lives in
 * mTab. It starts from the intent's tab extra, moves forward when an EventBus message of type 1
 * arrives, and moves back on the back button or back key. The page-change listener resyncs it
 * whenever the pager selects a page. A message of type 0 closes the screen, and backing out of the
 * earliest steps asks for confirmation before finishing. The activity is registered with EventBus
 * from onCreate to onDestroy so that messages reach onEvent.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ViewPagerAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.BusinessTypeCommitBean;
import com.peldaren.jujiaxiaoer.bean.PerfectUserInfoMsgBean;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.fragment.BusinessTypeFragment;
import com.peldaren.jujiaxiaoer.fragment.CertificationFragment;
import com.peldaren.jujiaxiaoer.fragment.HeadFragment;
import com.peldaren.jujiaxiaoer.fragment.RuleFragment;
import com.peldaren.jujiaxiaoer.view.NoScrollViewPager;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PerfectUserInfoActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter adapter;
    /**
     * Index of the step being shown, 0 to 3 for the four pages; kept in step with the pager by
     * onPageSelected.
     */
    private int mTab = 0;
    /**
     * Static so it can be reached without a reference to this activity; it is recreated in
     * onCreate and set to null in onDestroy.
     */
    public static BusinessTypeCommitBean businessTypeCommitBean;
    /**
     * Read from the isEdit extra; it changes how both the on-screen back button and the back key
     * behave.
     */
    private boolean isEdit = false;//是否资料完善修改

    // permissions requested when the screen opens
    private String[] permissions = new String[]{
            "android.permission.RECEIVE_SMS",
            "android.permission.READ_SMS",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.READ_PHONE_STATE",
            "android.permission.CALL_PHONE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.RECORD_AUDIO",
            "android.permission.REQUEST_INSTALL_PACKAGES",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; onEvent receives PerfectUserInfoMsgBean posts
        // only while registered.
        EventBus.getDefault()
                .register(this);

        initData();

        businessTypeCommitBean = new BusinessTypeCommitBean();

        // Requests the whole permission list at once under request code 300.
        AndPermission.with(this)
                .requestCode(300)
                .permission(permissions)
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
        // Clears the shared bean so no value from this screen remains after it is gone.
        businessTypeCommitBean = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_user_info;
    }

    @Override
    public void initView() {
        // Both extras fall back to defaults when absent: not editing, and the first step.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        mTab = getIntent().getIntExtra("tab", 0);
        fragments.add(new CertificationFragment());
        fragments.add(new BusinessTypeFragment());
        fragments.add(new HeadFragment());
        fragments.add(new RuleFragment());
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(true);
        // A limit of 10 exceeds the four pages, so every fragment stays created and keeps its
        // state while the user moves between steps.
        viewPager.setOffscreenPageLimit(10);
        // Keeps mTab equal to the page the pager reports as selected.
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(mTab);
    }

    @Override
    public void initData() {
    }

    /**
     * EventBus calls this for each posted PerfectUserInfoMsgBean: type 0 finishes the activity,
     * type 1 advances one step (for example from page 1 to page 2), and any other type is ignored.
     */
    public void onEvent(PerfectUserInfoMsgBean messageBean) {
        switch (messageBean.getMsgType()) {
            case 0:
                finish();
                break;
            case 1:
                mTab++;
                viewPager.setCurrentItem(mTab);
                break;
        }
    }

    @OnClick({R.id.iv_choose, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose:
                ConfirmDialog mImageDialog = new ConfirmDialog(mContext, "是否退出？", null);
                mImageDialog.setButtonText("否", "是");
                mImageDialog.setChooseShow(true);
                mImageDialog.show();
                mImageDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                break;
            case R.id.tv_back:
                // In edit mode the first two steps ask before exiting, while steps 2 and 3 go back
                // one page, e.g. step 3 to step 2.
                if (isEdit) {
                    if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1) {
                        ConfirmDialog dialog = new ConfirmDialog(mContext, "是否退出？", null);
                        dialog.setButtonText("否", "是");
                        dialog.setChooseShow(true);
                        dialog.show();
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                    } else {
                        mTab--;
                        viewPager.setCurrentItem(mTab);
                    }
                } else {
                    // Decremented before the check, so from step 0 mTab becomes -1 and the exit
                    // dialog shows; onPageSelected is not fired then, so mTab is reset to the
                    // first step here.
                    mTab--;
                    if (mTab < 0) {
                        mTab = 0;
                        ConfirmDialog dialog = new ConfirmDialog(mContext, "是否退出？", null);
                        dialog.setButtonText("否", "是");
                        dialog.setChooseShow(true);
                        dialog.show();
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                    } else {
                        viewPager.setCurrentItem(mTab);
                    }
                }
                break;
        }
    }

    /**
     * Only onPageSelected does work; the scroll callbacks are left empty.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            mTab = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press is consumed by returning true, so the default finish never runs for
        // it; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Unlike the on-screen back button, edit mode finishes right away with no dialog.
            if (isEdit) {
                finish();
            } else {
                // Same step logic as the non-edit back button: from step 2, mTab becomes 1 and the
                // pager moves there; from step 0 it would become -1, so it is reset and the exit
                // dialog is shown.
                mTab--;
                if (mTab < 0) {
                    mTab = 0;
                    ConfirmDialog mImageDialog = new ConfirmDialog(mContext, "是否退出？", null);
                    mImageDialog.setButtonText("否", "是");
                    mImageDialog.setChooseShow(true);
                    mImageDialog.show();
                    mImageDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                } else {
                    viewPager.setCurrentItem(mTab);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
