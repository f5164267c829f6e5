package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ViewPagerAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.event.ComplainMsgBean;
import com.peldaren.jujiaxiaoer.fragment.DotAbnormalFragment;
import com.peldaren.jujiaxiaoer.view.NoScrollViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点异常: the outlet's abnormal cases in two tabs, in process (index 0, state 1) and handled
 * (index 1, state 2), each a DotAbnormalFragment. The deep link's "tab" extra picks the first
 * tab shown; a newly raised abnormal (ComplainMsgBean) reloads the lists.
 */
public class DotAbnormalManageActivity extends BaseActivity implements View.OnClickListener {

    private TextView[] tabTexts;
    private View[] tabLines;
    private NoScrollViewPager viewPager;
    private final List<DotAbnormalFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy. EventBus delivers
        // ComplainMsgBean to the public onEvent method below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dot_abnormal_manage;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("异常处理");
        findViewById(R.id.iv_back).setOnClickListener(this);
        tabTexts = new TextView[]{(TextView) findViewById(R.id.tv_dot_abnormal_dealing),
                (TextView) findViewById(R.id.tv_dot_abnormal_finish)};
        tabLines = new View[]{findViewById(R.id.line_dot_abnormal_dealing), findViewById(R.id.line_dot_abnormal_finish)};
        findViewById(R.id.lay_dot_abnormal_dealing).setOnClickListener(this);
        findViewById(R.id.lay_dot_abnormal_finish).setOnClickListener(this);

        List<Fragment> pages = new ArrayList<>();
        // One DotAbnormalFragment per tab, given its position as "index". fragments keeps them so
        // onEvent can reach both.
        for (int i = 0; i < tabTexts.length; i++) {
            DotAbnormalFragment fragment = new DotAbnormalFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            pages.add(fragment);
        }
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), pages));
        // With the limit set to the tab count, neither page is destroyed while the other is shown,
        // so both stay added and refreshable.
        viewPager.setOffscreenPageLimit(tabTexts.length);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitleView(position);
            }
        });
        // A missing, negative or too-large "tab" falls back to 0. For example, 5 with 2 tabs shows
        // tab 0.
        int tab = getIntent().getIntExtra("tab", 0);
        if (tab < 0 || tab >= tabTexts.length) {
            tab = 0;
        }
        // Set directly because the page listener does not fire when the item is unchanged, as for
        // tab 0 on a new pager.
        setTitleView(tab);
        viewPager.setCurrentItem(tab);
    }

    @Override
    protected void initData() {
    }

    /**
     * Highlights the tab at position and dims the others. A position outside 0..1 leaves none
     * highlighted.
     */
    private void setTitleView(int position) {
        for (int i = 0; i < tabTexts.length; i++) {
            tabLines[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
            tabTexts[i].setTextColor(ContextCompat.getColor(mContext, i == position ? R.color.orange_bg : R.color.text_333));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_dot_abnormal_dealing:
                setTitleView(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.lay_dot_abnormal_finish:
                setTitleView(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * An abnormal was raised: it appears in the "in process" tab.
     */
    public void onEvent(ComplainMsgBean msg) {
        // Every attached tab reloads, the handled one included.
        for (DotAbnormalFragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onRefresh();
            }
        }
    }
}
