package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ViewPagerAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.ComplaintManageCountBean;
import com.peldaren.jujiaxiaoer.event.ComplainMsgBean;
import com.peldaren.jujiaxiaoer.fragment.ComplaintManageFragment;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.view.NoScrollViewPager;

import de.greenrobot.event.EventBus;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉管理: the complaints and penalties against the worker in three tabs (pending, under audit,
 * handled), each a ComplaintManageFragment with its "index"; the tab titles carry the counts
 * (COMPLAINT_LIST_COUNT). A submitted appeal (ComplainMsgBean) reloads the lists and counts.
 */
public class ComplaintManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order matters: index i names the tab text, the tab line and the fragment created with
     * "index" i.
     */
    private static final String[] TAB_NAMES = {"待处理", "审核中", "已处理"};

    private TextView[] tabTexts;
    private View[] tabLines;
    private NoScrollViewPager viewPager;
    private final List<ComplaintManageFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the bus stops holding this activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counts are read again each time the screen returns to the front, so they follow
        // changes made on other screens.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_manage;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("投诉管理");
        findViewById(R.id.iv_back).setOnClickListener(this);
        tabTexts = new TextView[]{(TextView) findViewById(R.id.tv_complaint_pending),
                (TextView) findViewById(R.id.tv_complaint_audit), (TextView) findViewById(R.id.tv_complaint_already)};
        tabLines = new View[]{findViewById(R.id.line_complaint_pending),
                findViewById(R.id.line_complaint_audit), findViewById(R.id.line_complaint_already)};
        findViewById(R.id.lay_complaint_pending).setOnClickListener(this);
        findViewById(R.id.lay_complaint_audit).setOnClickListener(this);
        findViewById(R.id.lay_complaint_already).setOnClickListener(this);

        List<Fragment> pages = new ArrayList<>();
        // One fragment per title. Its "index" argument tells it which list to load.
        for (int i = 0; i < TAB_NAMES.length; i++) {
            ComplaintManageFragment fragment = new ComplaintManageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            pages.add(fragment);
        }
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), pages));
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild a list.
        viewPager.setOffscreenPageLimit(TAB_NAMES.length);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitleView(position);
            }
        });
        // The expected range is 0 to 2. A value outside it leaves every tab unhighlighted.
        int tab = getIntent().getIntExtra("tab", 0);
        // Called directly because setCurrentItem on the page already shown, such as 0 at start,
        // does not fire onPageSelected.
        setTitleView(tab);
        viewPager.setCurrentItem(tab);
    }

    /**
     * Reloads the counts shown in the tab titles.
     */
    @Override
    protected void initData() {
        RequestHandler<LoadResult<ComplaintManageCountBean>> handler = new RequestHandler<LoadResult<ComplaintManageCountBean>>() {
            @Override
            public void onRequestFinish(LoadResult<ComplaintManageCountBean> data) {
                // On failure or null data the titles keep their previous text. Example: a pending
                // count of 3 shows "待处理(3)".
                if (data.isSuccess() && data.getData() != null) {
                    tabTexts[0].setText(TAB_NAMES[0] + "(" + data.getData().getPendingCount() + ")");
                    tabTexts[1].setText(TAB_NAMES[1] + "(" + data.getData().getAuditCount() + ")");
                    tabTexts[2].setText(TAB_NAMES[2] + "(" + data.getData().getAlreadyCount() + ")");
                }
            }

            @Override
            public LoadResult<ComplaintManageCountBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<ComplaintManageCountBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<ComplaintManageCountBean>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.COMPLAINT_LIST_COUNT());
        // objectType is sent as the fixed value "DXLX04".
        request.getRequestData().addQueryData("objectType", "DXLX04");
        request.send();
    }

    private void setTitleView(int position) {
        // tabTexts and tabLines must have the same length, since one index walks both.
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
            case R.id.lay_complaint_pending:
                // Set directly as well, because tapping the tab already shown fires no page
                // change.
                setTitleView(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.lay_complaint_audit:
                setTitleView(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.lay_complaint_already:
                setTitleView(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * An appeal was submitted: its complaint moves between the tabs.
     */
    public void onEvent(ComplainMsgBean msg) {
        for (ComplaintManageFragment fragment : fragments) {
            // Fragments not yet attached are skipped; only attached ones reload their list.
            if (fragment.isAdded()) {
                fragment.onRefresh();
            }
        }
        // The counts reload too, since an appeal moves one complaint from one tab to another.
        initData();
    }
}
