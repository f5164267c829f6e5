/*
 * Shows refund orders in three tabs inside a NoScrollViewPager. Each tab is a RefundManageFragment
 * told its place through an "index" argument of 0, 1 or 2. Headers and pages are kept in step by
 * setTitleView, which is called from header clicks, page changes and the event handler. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy. A RefundMsgBean of
 * type 0 moves to the second tab and refreshes the first two fragments.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ViewPagerAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.event.RefundMsgBean;
import com.peldaren.jujiaxiaoer.fragment.RefundManageFragment;
import com.peldaren.jujiaxiaoer.view.NoScrollViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款管理
 */
public class RefundManageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Order here is page order in the pager: receive, verify, then handle.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter adapter;
    /**
     * Kept as fields so onEvent can refresh particular pages. They are null until initView runs.
     */
    private RefundManageFragment fragment0;
    private RefundManageFragment fragment1;
    private RefundManageFragment fragment2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so onEvent can be called for as long as this
        // activity exists, including while another screen is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText("退款管理");
        // The three pages differ only in the "index" argument set below.
        fragment0 = new RefundManageFragment();
        fragment1 = new RefundManageFragment();
        fragment2 = new RefundManageFragment();
        Bundle bundle0 = new Bundle();
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        bundle0.putInt("index", 0);
        bundle1.putInt("index", 1);
        bundle2.putInt("index", 2);
        fragment0.setArguments(bundle0);
        fragment1.setArguments(bundle1);
        fragment2.setArguments(bundle2);
        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps every page other than the visible one alive, so all three fragments
        // stay in memory and can be refreshed by onEvent.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Highlights the first header to match the pager's starting page.
        setTitleView(0);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setTitleView(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Resets all three headers to dark text with hidden underlines, then highlights the chosen one
     * with an orange label and a visible underline. An index outside 0-2 leaves all three reset.
     */
    public void setTitleView(int index) {
        line0.setVisibility(View.INVISIBLE);
        line1.setVisibility(View.INVISIBLE);
        line2.setVisibility(View.INVISIBLE);
        tvReceive.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
        tvVerify.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
        tvHandle.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
        switch (index) {
            case 0:
                line0.setVisibility(View.VISIBLE);
                tvReceive.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                break;
            case 1:
                line1.setVisibility(View.VISIBLE);
                tvVerify.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                break;
            case 2:
                line2.setVisibility(View.VISIBLE);
                tvHandle.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.lay_receive, R.id.lay_verify, R.id.lay_handle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The header is updated at once, and setCurrentItem moves the pager. A changed page
            // also fires onPageSelected, which applies the same highlight again.
            case R.id.lay_receive:
                setTitleView(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.lay_verify:
                setTitleView(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.lay_handle:
                setTitleView(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    //EventBus传递信息
    public void onEvent(RefundMsgBean bean) {
        // Only message type 0 is acted on, and any other type is ignored.
        if (bean.getMsgType() == 0) {
            setTitleView(1);
            viewPager.setCurrentItem(1);
            // Only the first two pages reload, while the third is left as it was.
            fragment0.onRefresh();
            fragment1.onRefresh();
        }
    }
}
