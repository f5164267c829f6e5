/*
 * Shows abnormal-order handling as three tabbed lists of AbnormalFragment pages in a non-swiping
 * pager, with a header row whose labels carry counts fetched from the server. initView builds the
 * three fragments, gives each its tab position through a Bundle, and opens the tab passed in the
 * launching intent. Header highlighting follows the pager through setTitleView, which runs from
 * the page listener and from tab clicks. Each onResume reloads the counts. EventBus messages,
 * delivered between onCreate and onDestroy, either refresh one tab's list or reload the counts.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ViewPagerAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.AbnormalManageCountBean;
import com.peldaren.jujiaxiaoer.event.AbnormalMsgBean;
import com.peldaren.jujiaxiaoer.fragment.AbnormalFragment;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.view.NoScrollViewPager;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//异常处理
public class AbnormalManageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.tv_receive_number)
    TextView tvReceiveNumber;
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_verify_number)
    TextView tvVerifyNumber;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    @BindView(R.id.tv_handle_number)
    TextView tvHandleNumber;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * The three pages are kept as fields so that onEvent can call onRefresh on a specific tab;
     * each one's position in fragments equals its tab index and its "index" argument.
     */
    private AbnormalFragment fragment0;
    private AbnormalFragment fragment1;
    private AbnormalFragment fragment2;
    private ViewPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Read from the intent extra "tab" in initView, and 0 when the extra is absent.
     */
    private int mTab = 0;//跳入界面的tab index

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bound the period in which onEvent can
        // run; without the unregister the bus would keep delivering to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are fetched on every resume, so returning from another screen shows fresh
        // numbers.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_manage;
    }

    @Override
    public void initView() {
        mTab = getIntent().getIntExtra("tab", 0);
        tvTitle.setText("异常处理");
        fragment0 = new AbnormalFragment();
        fragment1 = new AbnormalFragment();
        fragment2 = new AbnormalFragment();
        Bundle bundle0 = new Bundle();
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        // The "index" values 0 to 2 line up with msgType 0 to 2 in onEvent and with the header
        // positions in setTitleView.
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
        // A limit of 3 covers more than the two neighbours any page can have, so all three pages
        // are kept and onEvent's onRefresh reaches pages that already exist.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // The header is set for tab 0 first because setCurrentItem fires onPageSelected only when
        // the page actually changes; for mTab 1 or 2 the listener then moves the highlight.
        setTitleView(0);
        viewPager.setCurrentItem(mTab);
    }

    @Override
    public void initData() {
        // processOriginData turns the raw JSON into a LoadResult, and onRequestFinish then updates
        // the header labels; failures go to onRequestFail instead.
        RequestHandler handler = new RequestHandler<LoadResult<AbnormalManageCountBean>>() {
            @Override
            public void onRequestFinish(LoadResult<AbnormalManageCountBean> data) {
                // Labels change only on a successful result that carries data; otherwise the
                // previous text stays. For example, startCount 4 yields "我的发起(4)".
                if (data.isSuccess() && data.getData() != null) {
                    tvReceive.setText("我的发起(" + data.getData().getStartCount() + ")");
                    tvVerify.setText("办结中(" + data.getData().getDealCount() + ")");
                    tvHandle.setText("已处理(" + data.getData().getFinishCount() + ")");
                }
            }

            @Override
            public LoadResult<AbnormalManageCountBean> processOriginData(JsonData originData) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument
                // AbnormalManageCountBean, which a plain class literal would lose to erasure, so
                // Gson can build the nested bean.
                Type type = new TypeToken<LoadResult<AbnormalManageCountBean>>() {
                }.getType();
                return gson.fromJson(originData.toString(), type);
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        // Only the URL from HttpUrls is set; the request carries no parameters from this screen.
        request.getRequestData().setRequestUrl(HttpUrls.ABNORMAL_LIST_COUNT());
        request.send();
    }

    /**
     * Resets all three tabs to gray with hidden underlines, then highlights one. A position
     * outside 0 to 2 leaves none highlighted.
     */
    public void setTitleView(int position) {
        line0.setVisibility(View.INVISIBLE);
        line1.setVisibility(View.INVISIBLE);
        line2.setVisibility(View.INVISIBLE);
        tvReceive.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
        tvVerify.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
        tvHandle.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
        switch (position) {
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

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the header in step whenever the page changes, including through setCurrentItem
            // in initView.
            setTitleView(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Each tab click sets the header itself because setCurrentItem on the page already shown fires
     * no onPageSelected.
     */
    @OnClick({R.id.iv_back, R.id.lay_receive, R.id.lay_verify, R.id.lay_handle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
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

    //事件总线接收逻辑
    public void onEvent(AbnormalMsgBean msg) {
        // Types 0 to 2 reload the list of the matching tab, and 3 reloads the header counts; any
        // other type is ignored. The de.greenrobot EventBus finds this handler by its method name
        // onEvent and its parameter type.
        switch (msg.getMsgType()) {
            case 0:
                fragment0.onRefresh();
                break;
            case 1:
                fragment1.onRefresh();
                break;
            case 2:
                fragment2.onRefresh();
                break;
            case 3:
                initData();
                break;
        }
    }
}
