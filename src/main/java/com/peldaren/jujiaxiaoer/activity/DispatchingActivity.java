/*
 * Runs the dispatch screen: three pages of DispatchingFragment under tab headers that show order
 * counts, plus a side filter dialog that narrows the listed orders. On creation the activity
 * registers with EventBus and fetches three option lists (order source, service type, service
 * area), which the filter dialog reads when it is first opened. Confirming or resetting the filter
 * turns the selected options into comma-joined code strings, reloads the counts and passes the
 * strings to the fragment of the current page before refreshing it. EventBus messages received
 * later also reload the counts and may refresh the current page.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.RedeoloyScreenAdapter;
import com.peldaren.jujiaxiaoer.adapter.ServiceAreaFilterAdapter;
import com.peldaren.jujiaxiaoer.adapter.ServiceTypeFilterAdapter;
import com.peldaren.jujiaxiaoer.adapter.ViewPagerAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.DispatchingCountBean;
import com.peldaren.jujiaxiaoer.bean.OrderSearchServiceRangeBean;
import com.peldaren.jujiaxiaoer.bean.OrderSearchServiceTypeBean;
import com.peldaren.jujiaxiaoer.bean.ServiceScopeBean;
import com.peldaren.jujiaxiaoer.event.DispatchingMsgBean;
import com.peldaren.jujiaxiaoer.event.OrderMsg;
import com.peldaren.jujiaxiaoer.fragment.DispatchingFragment;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.MyGridView;
import com.peldaren.jujiaxiaoer.view.NoScrollViewPager;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:派工
 */

public class DispatchingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    /**
     * One fragment per page; screen() and onEvent(DispatchingMsgBean) reach the current page's
     * fragment through these fields, and the same objects are also added to fragments for the
     * pager adapter.
     */
    private DispatchingFragment fragment0, fragment1, fragment2;
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter adapter;
    /**
     * Page to open first, taken from the "tab" intent extra in initView; it defaults to 0 when the
     * extra is absent.
     */
    private int mTab = 0;

    @Override
    protected int getLayoutId() {
        // Layout that supplies the views bound with @BindView below, including the three tab
        // headers, the pager and the filter-label strip.
        return R.layout.activity_dispatching;
    }

    // 筛选器弹窗
    private Dialog filteringDialog;
    // 订单来源
    private LinearLayout laySource;
    // 服务地区
    private LinearLayout layServiceArea;
    // 服务类型
    private LinearLayout layServiceType;
    /**
     * Option grids inside the filter dialog; they are looked up only once, when the dialog is
     * first built.
     */
    private MyGridView gridSource, gridServiceArea, gridServicetype;
    // 重置、确定
    private TextView btReset, btConfirm;
    private RelativeLayout layDialog;
    private ServiceTypeFilterAdapter serviceSourceFilterAdapter;
    private ServiceAreaFilterAdapter serviceAreaFilterAdapter;
    private ServiceTypeFilterAdapter serviceTypeFilterAdapter;
    @BindView(R.id.lay_screen_show)
    LinearLayout layScreenShow;
    /**
     * Order-source options; confirm() builds orderSourceQ from the selected entries, and the
     * source grid is shown only if this list is non-empty when the dialog is first built.
     */
    private List<OrderSearchServiceTypeBean> orderSearchSourceBeanList = new ArrayList<>();
    /**
     * Service-type options; the request callback replaces this reference, so the dialog adapter
     * built at first open holds whichever list instance existed then.
     */
    private List<OrderSearchServiceTypeBean> orderSearchServiceTypeBeanList = new ArrayList<>();
    /**
     * Service-area options, filled entry by entry from the nested scope response, one entry per
     * covered district.
     */
    private List<OrderSearchServiceRangeBean> orderSearchServiceRangeBeanList = new ArrayList<>();

    @BindView(R.id.screen_recycler_view)
    RecyclerView mScreenRecyclerView;
    /**
     * Shows the labels collected in screenList; the adapter is given that list instance in
     * initView.
     */
    private RedeoloyScreenAdapter mScreenAdapter;
    /**
     * 服务类型
     */
    public String serviceNo = "";
    /**
     * 服务范围
     */
    public String districtNo = "";
    /**
     * 订单来源
     */
    public String orderSourceQ = "";

    /**
     * Labels of every selected option, in the order type, area, source; confirm() clears and
     * refills it.
     */
    private List<String> screenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the onEvent methods at the end of the class to be called;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The three option requests run without waiting on each other, and the filter dialog reads
        // whatever has arrived by the time it is first opened.
        getOrderSearchOrderTypeList();
        getOrderSearchServiceTypeList();
        getOrderSearchServiceRangeList();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // A missing extra yields page 0.
        mTab = getIntent().getIntExtra("tab", 0);
        // One row laid out horizontally, so the selected filter labels scroll sideways in a single
        // line.
        mScreenRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                OrientationHelper.HORIZONTAL));
        mScreenAdapter = new RedeoloyScreenAdapter(screenList);
        mScreenRecyclerView.setAdapter(mScreenAdapter);
        line.setVisibility(View.GONE);
        ivRightImg.setImageResource(R.mipmap.icon_screen);
        ivRightImg.setVisibility(View.VISIBLE);
        tvTitle.setText("派工");
        fragment0 = new DispatchingFragment();
        fragment1 = new DispatchingFragment();
        fragment2 = new DispatchingFragment();
        Bundle bundle = new Bundle();
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        // Each fragment reads its own "index" argument, 0 to 2, matching its position in the
        // pager.
        bundle.putInt("index", 0);
        bundle1.putInt("index", 1);
        bundle2.putInt("index", 2);
        fragment0.setArguments(bundle);
        fragment1.setArguments(bundle1);
        fragment2.setArguments(bundle2);
        fragments.add(fragment0);
        fragments.add(fragment1);
        fragments.add(fragment2);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 is above the two neighbours any page can have, so all three fragments stay
        // alive and swapping pages does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // The headers are styled for page 0 first; if mTab differs, the page change listener
        // restyles them when setCurrentItem moves the pager.
        setTitleView(0);
        viewPager.setCurrentItem(mTab);
    }

    @Override
    public void initData() {
        // Fetches the three counts shown in the tab headers; screen() and both EventBus handlers
        // call this again so the counts follow changes.
        RequestHandler requestHandler = new RequestHandler<LoadResult<DispatchingCountBean>>() {

            @Override
            public void onRequestFinish(LoadResult<DispatchingCountBean> responseObject) {
                // If the call reports failure or returns no data, the headers keep their current
                // text.
                if (responseObject.isSuccess() && responseObject.getData() != null) {
                    // For example, a distributionN of 5 renders the first header as "可派订单(5)".
                    tvReceive.setText("可派订单" + "(" + responseObject.getData().getDistributionN() + ")");
                    tvVerify.setText("已派订单" + "(" + responseObject.getData().getDistributionY() + ")");
                    tvHandle.setText("转单审核" + "(" + responseObject.getData().getTurnAudit() + ")");
                }
            }

            @Override
            public LoadResult<DispatchingCountBean> processOriginData(JsonData jsonData) {
                // Gson needs the TypeToken to keep the generic type of LoadResult so that data
                // becomes a DispatchingCountBean.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<DispatchingCountBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Transport-level failures go to the shared handler; a call that reports a failure
                // in its body is ignored above.
                new RequestExceptionHandler(mContext).handlerException(failData);

            }

        };
        SimpleRequest request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.DISPATCHING_COUNT());
        request.send();
    }

    /**
     * 获取筛选器服务类型集合
     */
    private void getOrderSearchServiceTypeList() {
        Log.d("TEST", "获取筛选器服务类型集合");
        // Options for the service-type section of the filter dialog.
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<OrderSearchServiceTypeBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<OrderSearchServiceTypeBean>> responseObject) {
                if (responseObject.isSuccess()) {
                    Log.d("TEST", "获取筛选器服务类型集合 请求成功");
                    if (responseObject.getData() != null) {
                        // The list is swapped only when data is present, so a null payload keeps
                        // the empty list created with the field.
                        orderSearchServiceTypeBeanList = responseObject.getData();
                    }
                } else {
                    // A response that reports failure shows the server's error message as a toast.
                    ToastUtils.toast(mContext, responseObject.getError_message());
                }
            }

            @Override
            public LoadResult<List<OrderSearchServiceTypeBean>> processOriginData(JsonData jsonData) {
                Log.d("获取筛选器服务类型集合...", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<OrderSearchServiceTypeBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);

            }

        };
        SimpleRequest request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.ORDER_SEARCH_SERVICE_TYPE_LIST());
        request.send();
    }

    /**
     * 获取筛选器服务范围集合
     *
     */
    private void getOrderSearchServiceRangeList() {
        Log.d("TEST", "获取筛选器服务范围集合");
        // The scope response nests districts inside each scope entry; the callback flattens them
        // into one area list.
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<ServiceScopeBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ServiceScopeBean>> responseObject) {
                if (responseObject.isSuccess()) {
                    Log.d("TEST", "获取筛选器服务范围集合 请求成功");
                    if (responseObject.getData() != null) {
                        // Each covered district becomes one OrderSearchServiceRangeBean with its
                        // name and number, added to the existing list; two scopes covering three
                        // and two districts give five entries.
                        for (ServiceScopeBean bean : responseObject.getData()) {
                            for (ServiceScopeBean.BighomeWorkerCoversBean serviceRangeBean : bean.getBighomeWorkerCovers()) {
                                OrderSearchServiceRangeBean bean1 = new OrderSearchServiceRangeBean();
                                bean1.setAreaName(serviceRangeBean.getDistrict());
                                bean1.setAreaNo(serviceRangeBean.getDistrictNo());
                                orderSearchServiceRangeBeanList.add(bean1);
                            }
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, responseObject.getError_message());
                }
            }

            @Override
            public LoadResult<List<ServiceScopeBean>> processOriginData(JsonData jsonData) {
                Log.d("获取筛选器服务范围集合...", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<ServiceScopeBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.SERVICE_SCOPE());
        request.send();
    }

    /**
     * 获取筛选器订单类型集合
     */
    private void getOrderSearchOrderTypeList() {
        Log.d("TEST", "获取筛选器订单类型集合");
        // Options for the order-source section; the response has the same shape as the service
        // types, so it uses the same bean and adapter class.
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<OrderSearchServiceTypeBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<OrderSearchServiceTypeBean>> responseObject) {
                if (responseObject.isSuccess()) {
                    Log.d("TEST", "获取筛选器订单类型集合 请求成功");
                    if (responseObject.getData() != null) {
                        orderSearchSourceBeanList = responseObject.getData();
                    }
                } else {
                    ToastUtils.toast(mContext, responseObject.getError_message());
                }
            }

            @Override
            public LoadResult<List<OrderSearchServiceTypeBean>> processOriginData(JsonData jsonData) {
                Log.d("获取筛选器订单类型集合...", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<OrderSearchServiceTypeBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);

            }

        };
        SimpleRequest request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.ORDER_SEARCH_ORDER_TYPE_LIST());
        request.send();
    }

    /**
     * 显示筛选器弹窗
     */
    private void showFilteringDialog() {
        // The dialog and its adapters are built only on the first open; later opens show the same
        // instance with whatever selections it kept.
        if (filteringDialog == null) {
            filteringDialog = new Dialog(mContext, R.style.OrderFilteringDialog);
            filteringDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final Window window = filteringDialog.getWindow();
            window.setContentView(R.layout.filter_popupwindows);// 设置弹出内容区域
            // The window fills the screen and enters from the right, so its transparent outer
            // layout is what the touch listener below watches.
            window.setWindowAnimations(R.style.AnimationRightFade);
            window.setGravity(Gravity.RIGHT);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            laySource = (LinearLayout) window.findViewById(R.id.lay_source);
            layServiceArea = (LinearLayout) window.findViewById(R.id.lay_service_area);
            layServiceType = (LinearLayout) window.findViewById(R.id.lay_service_type);
            gridSource = (MyGridView) window.findViewById(R.id.grid_source);
            gridServiceArea = (MyGridView) window.findViewById(R.id.grid_service_area);
            gridServicetype = (MyGridView) window.findViewById(R.id.grid_service_type);
            btReset = (TextView) window.findViewById(R.id.bt_reset);
            btConfirm = (TextView) window.findViewById(R.id.bt_confirm);
            layDialog = (RelativeLayout) window.findViewById(R.id.lay_dialog);
            // Any touch on the outer layout closes the dialog; returning false leaves the touch
            // unconsumed.
            layDialog.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    filteringDialog.dismiss();
                    return false;
                }
            });
            filteringDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });
            // A section whose list is still empty at first open is hidden, and it stays hidden on
            // later opens because this block does not run again.
            if (orderSearchSourceBeanList != null && orderSearchSourceBeanList.size() >= 1) {
                serviceSourceFilterAdapter = new ServiceTypeFilterAdapter(orderSearchSourceBeanList, mContext);
                gridSource.setAdapter(serviceSourceFilterAdapter);
            } else {
                laySource.setVisibility(View.GONE);
            }
            if (orderSearchServiceRangeBeanList != null && orderSearchServiceRangeBeanList.size() >= 1) {
                serviceAreaFilterAdapter = new ServiceAreaFilterAdapter(orderSearchServiceRangeBeanList, mContext);
                gridServiceArea.setAdapter(serviceAreaFilterAdapter);
            } else {
                layServiceArea.setVisibility(View.GONE);
            }
            if (orderSearchServiceTypeBeanList != null && orderSearchServiceTypeBeanList.size() >= 1) {
                serviceTypeFilterAdapter = new ServiceTypeFilterAdapter(orderSearchServiceTypeBeanList, mContext);
                gridServicetype.setAdapter(serviceTypeFilterAdapter);
            } else {
                layServiceType.setVisibility(View.GONE);
            }
            // Reset clears every selection and then applies the now-empty filter at once, closing
            // the dialog and refreshing the list.
            btReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reset();
                    screen();
                }
            });
            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    screen();
                }
            });
            filteringDialog.show();
        } else {
            filteringDialog.show();
        }
    }

    /**
     * 确认
     */
    public void confirm() {
        screenList.clear();
        serviceNo = "";
        districtNo = "";
        orderSourceQ = "";
        // Null until the filter dialog has been opened once, as happens when the clear control is
        // used first.
        if (filteringDialog != null) {
            filteringDialog.dismiss();
        }
        // Loop order fixes the label order: service types, then areas, then order sources.
        for (OrderSearchServiceTypeBean bean : orderSearchServiceTypeBeanList) {
            if (bean.isSelect()) {
                serviceNo += "," + bean.getValue();
                screenList.add(bean.getText());
            }
        }
        if (!TextUtils.isEmpty(serviceNo))
            serviceNo = serviceNo.substring(1, serviceNo.length());

        for (OrderSearchServiceRangeBean bean : orderSearchServiceRangeBeanList) {
            if (bean.isSelect()) {
                districtNo += "," + bean.getAreaNo();
                screenList.add(bean.getAreaName());
            }
        }
        if (!TextUtils.isEmpty(districtNo))
            districtNo = districtNo.substring(1, districtNo.length());
        for (OrderSearchServiceTypeBean bean : orderSearchSourceBeanList) {
            if (bean.isSelect()) {
                orderSourceQ += "," + bean.getValue();
                screenList.add(bean.getText());
            }
        }
        if (!TextUtils.isEmpty(orderSourceQ))
            orderSourceQ = orderSourceQ.substring(1, orderSourceQ.length());
        isShowScreen();
    }

    public void isShowScreen() {
        // Hides the selected-label strip whatever screenList holds.
        layScreenShow.setVisibility(View.GONE);
    }

    /**
     * 筛选
     */
    public void screen() {
        confirm();
        initData();
        switch (viewPager.getCurrentItem()) {
            case 0:
                fragment0.setScreenValue(orderSourceQ, serviceNo, districtNo);
                fragment0.onRefresh();
                break;
            case 1:
                fragment1.onRefresh();
                fragment1.setScreenValue(orderSourceQ, serviceNo, districtNo);
                break;
            case 2:
                fragment2.onRefresh();
                fragment2.setScreenValue(orderSourceQ, serviceNo, districtNo);
                break;
        }
    }

    /**
     * Clears the selection flags through the adapters and blanks the three strings. Adapters are
     * null until the dialog is first built, and then only the flags are skipped; the strings are
     * still cleared.
     */
    public void reset() {
        if (serviceSourceFilterAdapter != null) {
            serviceSourceFilterAdapter.reset();
            serviceSourceFilterAdapter.notifyDataSetChanged();
        }
        if (serviceTypeFilterAdapter != null) {
            serviceTypeFilterAdapter.reset();
            serviceTypeFilterAdapter.notifyDataSetChanged();
        }
        if (serviceAreaFilterAdapter != null) {
            serviceAreaFilterAdapter.reset();
            serviceAreaFilterAdapter.notifyDataSetChanged();
        }
        serviceNo = "";
        districtNo = "";
        orderSourceQ = "";
    }

    /**
     * Every header is first set to white on its unselected background, then the one at position is
     * highlighted. The filter icon is hidden on page 2, the transfer-audit page, and shown on the
     * others; a position outside 0 to 2 leaves every header unselected.
     */
    public void setTitleView(int position) {
        tvReceive.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvVerify.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvHandle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvReceive.setBackgroundResource(R.drawable.bg_left_fillet_up);
        tvVerify.setBackgroundResource(R.drawable.bg_right_fillet_up);
        tvHandle.setBackgroundResource(R.drawable.bg_right_fillet_up);
        switch (position) {
            case 0:
                ivRightImg.setVisibility(View.VISIBLE);
                tvReceive.setBackgroundResource(R.drawable.bg_left_fillet_down);
                tvReceive.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                break;
            case 1:
                ivRightImg.setVisibility(View.VISIBLE);
                tvVerify.setBackgroundResource(R.drawable.bg_right_fillet_down);
                tvVerify.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                break;
            case 2:
                ivRightImg.setVisibility(View.GONE);
                tvHandle.setBackgroundResource(R.drawable.bg_right_fillet_down);
                tvHandle.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                break;
        }
    }

    @OnClick({R.id.tv_receive, R.id.tv_verify, R.id.tv_handle, R.id.tv_clean, R.id.iv_back, R.id.iv_right_img})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_receive:
                setTitleView(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_verify:
                setTitleView(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_handle:
                setTitleView(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_clean:
                // Clearing follows the same path as the dialog's reset button, so the list reloads
                // with no filter.
                screenList.clear();
                reset();
                screen();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_img:
                // The icon is hidden on page 2, so the dialog can be opened only from pages 0 and
                // 1.
                showFilteringDialog();
                break;
        }

    }

    /**
     * Keeps the header styling in step when the page changes without a header tap, as in the
     * setCurrentItem call at the end of initView.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setTitleView(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * EventBus calls this by the parameter type of the posted message; it reloads the counts and
     * refreshes the current page with its existing filter values.
     */
    public void onEvent(DispatchingMsgBean event) {
        initData();
        switch (viewPager.getCurrentItem()) {
            case 0:
                fragment0.onRefresh();
                break;
            case 1:
                fragment1.onRefresh();
                break;
            case 2:
                fragment2.onRefresh();
                break;
        }
    }

    /**
     * An order message only reloads the header counts and leaves the fragments as they are.
     */
    public void onEvent(OrderMsg event) {
        initData();
    }
}
