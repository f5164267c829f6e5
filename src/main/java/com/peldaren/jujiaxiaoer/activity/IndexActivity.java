/*
 * Hosts the main screen: a four-page pager for home, orders, messages and me, driven by a custom
 * bottom bar, with a title bar whose look follows the selected page and a left sliding menu
 * holding wallet, settings and logout entries. On creation it registers for EventBus events,
 * attaches a chat message listener with its notification text, starts periodic location fixes,
 * loads the install-explain list into Commons and may prompt once about notification permission.
 * Each location fix stores province, city and district in Constant, refreshes the order counts
 * (which read those fields when logged out) and, when logged in, uploads the coordinates. Every
 * page switch goes through cutViewPage, which restyles the bars before moving the pager. onDestroy
 * undoes the EventBus, chat-listener and location setup made in onCreate.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.igexin.sdk.PushManager;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ViewPagerAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.app.Commons;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.bean.IndexCutMsgBean;
import com.peldaren.jujiaxiaoer.bean.IndexMessageCountBean;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.JJTHintDialog;
import com.peldaren.jujiaxiaoer.event.OrderMsgConutBean;
import com.peldaren.jujiaxiaoer.event.OtherMsgConutBean;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.ServerMsgBean;
import com.peldaren.jujiaxiaoer.face.CompareVersionsFace;
import com.peldaren.jujiaxiaoer.fragment.IndexFragment;
import com.peldaren.jujiaxiaoer.fragment.MessageFragment;
import com.peldaren.jujiaxiaoer.fragment.MineFragment;
import com.peldaren.jujiaxiaoer.fragment.OrderFragment;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderInstallExplainBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.AppVersionUtils;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.Config;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.JJTSPUtils;
import com.peldaren.jujiaxiaoer.utils.RxUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.NoScrollViewPager;
import com.peldaren.jujiaxiaoer.view.slidingmenu.SlidingMenu;
import com.peldaren.jujiaxiaoer.zxing.MipcaActivityCapture;
import com.kf5.sdk.system.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the click listener for every bar and menu view, and as the CompareVersionsFace
 * callback handed to AppVersionUtils.
 */
public class IndexActivity extends BaseActivity implements View.OnClickListener, CompareVersionsFace {

    /**
     * Kept in step with the sliding menu by its opened and closed listeners, and read by onKeyDown
     * so that Back closes an open menu instead of counting toward exit.
     */
    private boolean isShowMenu = false;

    private FrameLayout homepage;//首页
    private ImageView homepageImg;//首页
    private TextView homepageText;//首页
    private TextView homepageNum;//首页

    private FrameLayout order;//订单
    private ImageView orderImg;//订单
    private TextView orderText;//订单
    private TextView orderNum;//订单

    private FrameLayout grabOrder;//抢单
    private ImageView grabOrderImg;//抢单

    private FrameLayout message;//消息
    private ImageView messageImg;//消息
    private TextView messageText;//消息
    private TextView messageNum;//消息

    private FrameLayout mine;//我
    private ImageView mineImg;//我
    private TextView mineText;//我
    private TextView mineNum;//我

    /**
     * Created only when the launch intent carries isMark set to true; otherwise it stays null.
     */
    private AppVersionUtils appVersionUtils;
    private CustomProgressDialog progressDialog;

    private NoScrollViewPager viewPager;

    private ViewPagerAdapter adapter;//适配器

    /**
     * The list order fixes the page indices: 0 home, 1 order, 2 message, 3 mine. cutViewPage and
     * IndexCutMsgBean rely on these indices.
     */
    private List<Fragment> fragments = new ArrayList<>();//Fragmemt集合

    private SlidingMenu mSlidingMenu;//侧滑菜单
    private ImageView ivMenu, ivSearch, ivScan;//标题按钮
    private TextView tvTitle;
    private FrameLayout layTitle;
    private NotificationManager notificationManager = null;

    private ImageView ivHead;
    private TextView tvUserName;
    private LinearLayout layWallet, layInvitation, layCourse, layReward, laySetUp, layQuit;

    /**
     * Time in milliseconds of the last Back press that showed the exit hint. Starting at 0 means
     * the first press is always more than 2000 ms later, so it only shows the hint.
     */
    private long exitTime = 0;
    /**
     * 扫一扫requestCode
     */
    private static final int SCANNIN_GREQUEST_CODE = 1000;

    /**
     * Page requested by the "index" extra. It stays -1 when the extra is absent, and then the
     * pager keeps its first page.
     */
    private int index = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the onEvent(ServerMsgBean), onEvent(IndexMessageCountBean) and
        // onEvent(IndexCutMsgBean) handlers below. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Adds msgListener to the chat manager. onDestroy removes it again, so each add has a
        // matching removal.
        initEase();
        // Starts location updates at once. Each fix will call getOrderMsgConut, so count requests
        // can begin before the first onResume.
        initAmap();
        initData();
        notificationPermissionCheck();
    }

    /**
     * 所有权限 短信权限(接收、读取)、
     * 储存空间权限、
     * 相机权限（扫描二维码）、
     * 电话权限（获取识别码、用户呼叫）、
     * GPS权限(获取地理位置)、
     * 语音权限、更新安装权限
     */
    private String[] permissions = new String[]{
            "android.permission.RECEIVE_SMS",                // 短信权限
            "android.permission.READ_SMS",
            "android.permission.WRITE_EXTERNAL_STORAGE",     // 存储空间权限
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA",                     // 相机权限
            "android.permission.READ_PHONE_STATE",           // 电话权限
            "android.permission.CALL_PHONE",
            "android.permission.ACCESS_FINE_LOCATION",//地理位置权限
            "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS",//地理位置权限
            "android.permission.ACCESS_COARSE_LOCATION",//地理位置权限
            "android.permission.RECORD_AUDIO",               // 语音权限
            "android.permission.REQUEST_INSTALL_PACKAGES"    // 更新安装
    };

    @Override
    protected void initView() {

        /**
         * 此处大部分权限首页统一申请
         */
        AndPermission.with(this)
                // 请求码
                .requestCode(300)
                .permission(permissions)
                .start();

        // Read here but applied only at the end of this method, because cutViewPage needs the
        // bottom-bar views and the pager to exist first.
        index = getIntent().getIntExtra("index", -1);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        layTitle = (FrameLayout) findViewById(R.id.lay_title);
        mSlidingMenu = (SlidingMenu) findViewById(R.id.slidingmenu);
        ivMenu = (ImageView) findViewById(R.id.iv_menu);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        ivScan = (ImageView) findViewById(R.id.iv_scan);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        // ivMenu is given the scan icon, and its click opens the QR capture screen, not a menu.
        ivMenu.setImageResource(R.mipmap.icon_sacn);
        ivSearch.setImageResource(R.mipmap.ic_search);
        ivScan.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("居家小二");

        // This replaces the reference found in the layout just above with a new SlidingMenu that
        // is attached to the activity. All later menu calls, including the view lookups, use this
        // new instance.
        mSlidingMenu = new SlidingMenu(this);
        mSlidingMenu.setMode(0);
        mSlidingMenu.setTouchModeAbove(2);
        mSlidingMenu.attachToActivity(this, 1);
        mSlidingMenu.setMenu(R.layout.index_left_fragment);
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

        // The side-menu entries live inside the menu's own inflated view, so they are looked up
        // there and not through the activity's findViewById.
        ivHead = (ImageView) mSlidingMenu.getMenu().findViewById(R.id.iv_head);
        tvUserName = (TextView) mSlidingMenu.getMenu().findViewById(R.id.tv_user_name);
        layWallet = (LinearLayout) mSlidingMenu.getMenu().findViewById(R.id.lay_wallet);
        layInvitation = (LinearLayout) mSlidingMenu.getMenu().findViewById(R.id.lay_invitation);
        layCourse = (LinearLayout) mSlidingMenu.getMenu().findViewById(R.id.lay_course);
        layReward = (LinearLayout) mSlidingMenu.getMenu().findViewById(R.id.lay_reward);
        laySetUp = (LinearLayout) mSlidingMenu.getMenu().findViewById(R.id.lay_set);
        layQuit = (LinearLayout) mSlidingMenu.getMenu().findViewById(R.id.lay_quit);

        // The reward entry is hidden but still gets a click listener below. That listener only
        // shows a "not yet open" toast.
        layReward.setVisibility(View.GONE);

        mSlidingMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                isShowMenu = false;
            }
        });

        mSlidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                isShowMenu = true;
            }
        });

        ivMenu.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        layReward.setOnClickListener(this);
        layCourse.setOnClickListener(this);
        layInvitation.setOnClickListener(this);
        layWallet.setOnClickListener(this);
        layQuit.setOnClickListener(this);
        laySetUp.setOnClickListener(this);

        // The user name is shown only when both a client and its user exist. Otherwise the
        // layout's own text stays.
        if (LoadPlatFormApplication.instance.getClient() != null &&
                LoadPlatFormApplication.instance.getClient().getUser() != null) {
            tvUserName.setText(FormatUtils.formatNullString(LoadPlatFormApplication.instance.getClient().getUser().getName()));
        }

        fragments.add(new IndexFragment());//首页
        fragments.add(new OrderFragment());//订单
        fragments.add(new MessageFragment());//消息
        fragments.add(new MineFragment());//我

        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);//底部四个碎片的viewPager
        // With swiping off, pages change only through cutViewPage.
        viewPager.setNoScroll(true);//禁止手势滑动
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);//适配器
        viewPager.setAdapter(adapter);
        // A limit of 3 with four pages keeps every fragment alive when switching tabs, so none is
        // rebuilt on return.
        viewPager.setOffscreenPageLimit(3);
        XLog.d("TEST", "index = = ====" + " " + index);
        initBottom();//底部
        // The notification launch intent built in initEase sets this to 2, which opens the message
        // page.
        if (index != -1) {
            cutViewPage(index);
        }
    }

    /**
     * 初始化高德地图定位
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Uses high-accuracy mode, requests addresses so that province and city are filled, allows
     * mock locations and repeats every 30 * 1000 = 30000 ms. Each successful fix therefore
     * triggers a count request about every 30 seconds while the client runs.
     */
    private void initAmap() {
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(aMapLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        // 设置定位间隔
        mLocationOption.setInterval(30 * 1000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Error code 0 marks a usable fix. Other codes are only logged, and a null location is
     * ignored.
     */
    AMapLocationListener aMapLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //解析定位结果
                    Constant.PROVINCE = aMapLocation.getProvince();
                    Constant.CITY = aMapLocation.getCity();
                    Constant.DISTRICT = aMapLocation.getDistrict();
                    getOrderMsgConut();
                    if (FormatUtils.isLogin()) {
                        // The coordinates are turned into strings by concatenation; for example, a
                        // longitude of 116.4 is sent as "116.4".
                        postLocationInfo(aMapLocation.getLongitude() + "", aMapLocation.getLatitude() + "");
                    }
                } else {
                    XLog.d("TEST", "定位失败！");
                }
            }
        }
    };

    @Override
    protected void initData() {
        // queryData runs before the exit check, so the install-explain request is sent on every
        // creation, including launches that finish at once.
        queryData();
        // With the "exit" extra the activity finishes at once. The views were set up by
        // BaseActivity before this runs.
        if (getIntent().getBooleanExtra("exit", false)) {
            finish();
        } else {
            if (getIntent().getBooleanExtra("isMark", false)) {
                // Passing this as the CompareVersionsFace lets the version check close this screen
                // through handCompareVersionsFace.
                appVersionUtils = new AppVersionUtils(this, progressDialog, this);
            }
        }
    }

    /**
     * 通知权限检测
     */
    public void notificationPermissionCheck() {
        // The flag defaults to true and is set to false at the end whether or not the dialog
        // appeared. The check therefore runs only once per stored preferences.
        boolean isFirstUse = JJTSPUtils.getPrefBoolean(mContext, "isFirstUse", true);
        if (!isFirstUse) {
            return;
        }
        // The dialog appears only when notifications are disabled for the app. Its OK button opens
        // the system app-details page for this package, built from a "package:" URI.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            final JJTHintDialog dialog = new JJTHintDialog(mContext, "检测到您没有打开通知权限");
            dialog.setOkText("去打开");
            dialog.show();
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    localIntent.setData(uri);
                    startActivity(localIntent);
                }
            });
        }
        JJTSPUtils.setPrefBoolean(mContext, "isFirstUse", false);
    }

    /**
     * 初始化底部按钮
     */
    private void initBottom() {
        homepage = (FrameLayout) findViewById(R.id.homepage_bottomMenuFragment);
        order = (FrameLayout) findViewById(R.id.order_bottomMenuFragment);
        grabOrder = (FrameLayout) findViewById(R.id.grabOrder_bottomMenuFragment);
        message = (FrameLayout) findViewById(R.id.message_bottomMenuFragment);
        mine = (FrameLayout) findViewById(R.id.mine_bottomMenuFragment);

        homepageImg = (ImageView) findViewById(R.id.homepageImg_bottomMenuFragment);
        orderImg = (ImageView) findViewById(R.id.orderImg_bottomMenuFragment);
        grabOrderImg = (ImageView) findViewById(R.id.grabOrderImg_bottomMenuFragment);
        messageImg = (ImageView) findViewById(R.id.messageImg_bottomMenuFragment);
        mineImg = (ImageView) findViewById(R.id.mineImg_bottomMenuFragment);

        homepageText = (TextView) findViewById(R.id.homepageText_bottomMenuFragment);
        orderText = (TextView) findViewById(R.id.orderText_bottomMenuFragment);
        messageText = (TextView) findViewById(R.id.messageText_bottomMenuFragment);
        mineText = (TextView) findViewById(R.id.mineText_bottomMenuFragment);

        homepageNum = (TextView) findViewById(R.id.homepageNum_bottomMenuFragment);
        orderNum = (TextView) findViewById(R.id.orderNum_bottomMenuFragment);
        messageNum = (TextView) findViewById(R.id.messageNum_bottomMenuFragment);
        mineNum = (TextView) findViewById(R.id.mineNum_bottomMenuFragment);

        homepage.setOnClickListener(this);
        order.setOnClickListener(this);
        // For the grab-order tab the listener sits on the image rather than the frame, unlike the
        // other four tabs. It opens a separate activity instead of a pager page.
        grabOrderImg.setOnClickListener(this);
        message.setOnClickListener(this);
        mine.setOnClickListener(this);
    }

    /**
     * This field is shared by the handler's callbacks. onRequestFinish reads event.success, which
     * processOriginData set on the same request.
     */
    private RequestJsonDataEvent<List<OrderInstallExplainBean>> event;

    public void queryData() {
        event = new RequestJsonDataEvent<>();
        RequestHandler<List<OrderInstallExplainBean>> handler = new RequestHandler<List<OrderInstallExplainBean>>() {

            @Override
            public void onRequestFail(FailData loader) {
                new RequestExceptionHandler(IndexActivity.this).handlerException(loader);
            }

            @Override
            public List<OrderInstallExplainBean> processOriginData(JsonData jsonData) {
                List<OrderInstallExplainBean> dataList = new ArrayList<>();
                // The TypeToken keeps the nested generic type, so Gson builds
                // OrderInstallExplainBean items rather than untyped maps.
                LoadResult<List<OrderInstallExplainBean>> data = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<OrderInstallExplainBean>>>() {
                }.getType());
                if (data != null) {
                    event.data = dataList;
                    event.success = data.isSuccess();
                    event.message = data.getMessage();
                    // The static list is filled here as soon as parsing succeeds. onRequestFinish
                    // sets it again only when the response reports success and the data is
                    // non-null.
                    Commons.OrderInstallExplainList = data.getData();
                }
                return data.getData();
            }

            @Override
            public void onRequestFinish(List<OrderInstallExplainBean> data) {
                if (event.success) {
                    if (data != null) {
                        Commons.OrderInstallExplainList = data;
                    }
                }
            }

        };

        SimpleRequest<List<OrderInstallExplainBean>> request = new SimpleRequest<List<OrderInstallExplainBean>>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_INSTALL_EXPLAINLIST());
        // The paging values travel as headers, not query data. A page size of 1000 with page 1
        // fetches up to 1000 entries in one call.
        requestData.addHeader("pageNum", 1);
        requestData.addHeader("pageSize", 1000);
        request.send();
    }

    /**
     * 获取订单总数量
     */
    public void getOrderMsgConut() {
        // Called from onResume and from each location fix, so the counts refresh on both triggers.
        RequestHandler<LoadResult<OrderMsgConutBean>> handler = new RequestHandler<LoadResult<OrderMsgConutBean>>() {
            @Override
            public LoadResult<OrderMsgConutBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<OrderMsgConutBean>>() {
                }.getType());
            }

            /**
             * 请求单数据返回时会回调这个方法。
             *
             * @param response 请求返回的数据
             */
            @Override
            public void onRequestFinish(LoadResult<OrderMsgConutBean> response) {
                if (response.isSuccess()) {
                    // Posts the count bean itself, plus an OtherMsgConutBean built from its
                    // bidding count, for other EventBus subscribers. The all-orders total goes
                    // onto the order tab badge.
                    EventBus.getDefault().post(response.getData());
                    EventBus.getDefault().post(new OtherMsgConutBean(response.getData().getBiddingCount()));
                    FormatUtils.showMsgCount(orderNum, response.getData().getAllCount());
                } else {
                    XLog.d("TEST", response.getError_message());
                }
            }

            /**
             * 处理请求失败了的可能错误
             */
            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }

        };
        SimpleRequest<LoadResult<OrderMsgConutBean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        // When logged out, the request asks with queryType 1 for the area in Constant. Before the
        // first fix, these are whatever values Constant already holds.
        if (!FormatUtils.isLogin()) {
            requestData.addQueryData("queryType", 1);
            requestData.addQueryData("provinceName", Constant.PROVINCE);
            requestData.addQueryData("cityName", Constant.CITY);
        }
        requestData.setRequestUrl(HttpUrls.ORDER_MSG_COUNT());
        request.send();
    }

    /**
     * 提交定位信息
     *
     * @param longitude 经度
     * @param Latitude  纬度
     */
    public void postLocationInfo(String longitude, String Latitude) {
        // The result of the upload is only logged. Nothing in the UI changes on success or
        // failure.
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            /**
             * 请求单数据返回时会回调这个方法。
             *
             * @param response 请求返回的数据
             */
            @Override
            public void onRequestFinish(LoadResult<Object> response) {
                if (response.isSuccess()) {
                    XLog.d("TEST", "定位数据上报成功");
                } else {
                    XLog.d("TEST", response.getError_message());
                }
            }

            /**
             * 处理请求失败了的可能错误
             */
            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }

        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.OPST_LOCATION());
        Map<String, String> param = new HashMap<>();
        param.put("longitude", longitude);
        param.put("latitude", Latitude);
        // Both coordinates go in one map posted under the key "byteData".
        requestData.addPostData("byteData", param);
        request.send();
    }

    /**
     * 版本检查回调，关闭当前页面
     */
    @Override
    public void handCompareVersionsFace() {
        // AppVersionUtils calls this when its check wants the app closed.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Refreshes the badge each time the screen returns to the foreground.
        getOrderMsgConut();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Stopping before onDestroy ends pending updates first, so the listener is not called
            // after the activity is gone.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    /**
     * 切换底部按钮
     */
    public void changeBottomMenu(int fragmentId) {
        // All four icons and labels are reset to black first, so after the switch only the chosen
        // tab is highlighted.
        homepageImg.setImageResource(R.mipmap.index_black);
        orderImg.setImageResource(R.mipmap.order_black);
        messageImg.setImageResource(R.mipmap.message_black);
        mineImg.setImageResource(R.mipmap.mine_black);

        homepageText.setTextColor(getResources().getColor(R.color.black_color));
        orderText.setTextColor(getResources().getColor(R.color.black_color));
        messageText.setTextColor(getResources().getColor(R.color.black_color));
        mineText.setTextColor(getResources().getColor(R.color.black_color));

        switch (fragmentId) {
            case R.id.homepage_bottomMenuFragment:
                homepageImg.setImageResource(R.mipmap.index);
                homepageText.setTextColor(getResources().getColor(R.color.orange_bg));
                ivMenu.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                ivScan.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText("居家小二");
                // Only the home page gets an opaque orange bar (alpha 255). The other cases use
                // the same RGB with alpha 0, which makes the bar fully transparent.
                layTitle.setBackgroundColor(Color.argb(255, 255, 136, 0));
                break;
            case R.id.order_bottomMenuFragment:
                orderImg.setImageResource(R.mipmap.order);
                orderText.setTextColor(getResources().getColor(R.color.orange_bg));
                ivMenu.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                ivScan.setVisibility(View.GONE);
                tvTitle.setText("待处理订单");
                tvTitle.setVisibility(View.VISIBLE);
                layTitle.setBackgroundColor(Color.argb(0, 255, 136, 0));
                break;
            case R.id.message_bottomMenuFragment:
                messageImg.setImageResource(R.mipmap.message);
                messageText.setTextColor(getResources().getColor(R.color.orange_bg));
                ivMenu.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                ivScan.setVisibility(View.GONE);
                tvTitle.setText("消息");
                tvTitle.setVisibility(View.VISIBLE);
                layTitle.setBackgroundColor(Color.argb(0, 255, 136, 0));
                break;
            case R.id.mine_bottomMenuFragment:
                mineImg.setImageResource(R.mipmap.mine);
                mineText.setTextColor(getResources().getColor(R.color.orange_bg));
                ivMenu.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                ivScan.setVisibility(View.GONE);
                tvTitle.setText("");
                // The mine page hides the title entirely and clears its text.
                tvTitle.setVisibility(View.GONE);
                layTitle.setBackgroundColor(Color.argb(0, 255, 136, 0));
                break;
            // Any other id hides all title-bar items and leaves every tab unhighlighted after the
            // reset above.
            default:
                ivMenu.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                ivScan.setVisibility(View.GONE);
                tvTitle.setText("");
                layTitle.setBackgroundColor(Color.argb(0, 255, 136, 0));
                break;
        }
    }

    /**
     * 切换ViewPage
     */
    public void cutViewPage(int currentItem) {
        // Values 0 to 3 map to the tab ids. Any other value skips restyling but is still passed to
        // setCurrentItem.
        switch (currentItem) {
            case 0:
                changeBottomMenu(R.id.homepage_bottomMenuFragment);
                break;
            case 1:
                changeBottomMenu(R.id.order_bottomMenuFragment);
                break;
            case 2:
                changeBottomMenu(R.id.message_bottomMenuFragment);
                break;
            case 3:
                changeBottomMenu(R.id.mine_bottomMenuFragment);
                break;
            default:
                break;
        }
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    public void onClick(View v) {
        // A click that ClickUtils treats as a fast repeat is dropped entirely, including its
        // analytics event.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Cases that navigate only fill in intent, and it is started once after the switch. Cases
        // that leave it null act in place.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_menu:
                // The capture screen is started for a result with request code 1000 and
                // isHandleResult set to true.
                startActivityForResult(new Intent(this
                                , MipcaActivityCapture.class)
                                .putExtra("isHandleResult", true),
                        SCANNIN_GREQUEST_CODE);
                MobclickAgent.onEvent(this, "index_scan");
                break;
            case R.id.iv_search:
                intent = new Intent(this, MergeOrderActivity.class);
                intent.putExtra("tag", 100);
                MobclickAgent.onEvent(this, "index_search_order");
                break;
            case R.id.homepage_bottomMenuFragment:
                cutViewPage(0);
                MobclickAgent.onEvent(this, "index");
                break;
            case R.id.order_bottomMenuFragment:
                cutViewPage(1);
                MobclickAgent.onEvent(this, "index_order");
                break;
            case R.id.message_bottomMenuFragment:
                cutViewPage(2);
                MobclickAgent.onEvent(this, "index_mssage");
                // Opening the message tab clears every notification this app has posted.
                notificationManager.cancelAll();
                break;
            case R.id.mine_bottomMenuFragment:
                cutViewPage(3);
                MobclickAgent.onEvent(this, "index_my");
                // The mine tab still switches even when the user is not logged in.
                // FormatUtils.isLoginHint is called after the switch.
                FormatUtils.isLoginHint(mContext);
                break;
            case R.id.grabOrderImg_bottomMenuFragment:
                intent = new Intent(this, NewGrabOrderActivity.class);
                MobclickAgent.onEvent(this, "index_rob_order");
                break;
            case R.id.lay_wallet:
                intent = new Intent(this, WalletActivity.class);
                // The side menu is closed before leaving, so it is not open when the user comes
                // back.
                mSlidingMenu.showContent();
                MobclickAgent.onEvent(this, "wallet");
                break;
            case R.id.lay_set:
                intent = new Intent(this, SettingActivity.class);
                mSlidingMenu.showContent();
                MobclickAgent.onEvent(this, "infrastructure");
                break;
            case R.id.lay_course:
                ToastUtils.toast(this, "该功能暂未开放");
                MobclickAgent.onEvent(this, "tutorial");
                break;
            case R.id.lay_reward:
                ToastUtils.toast(this, "该功能暂未开放");
                MobclickAgent.onEvent(this, "platformReward");
                break;
            case R.id.lay_invitation:
                ToastUtils.toast(this, "该功能暂未开放");
                MobclickAgent.onEvent(this, "invitation");
                break;
            // Logout keeps the current phone for the login screen ("" when no user is loaded),
            // clears the stored client, signs out of chat, resets the login flags and turns off
            // push. finish runs here, and LoginActivity is started after the switch.
            case R.id.lay_quit:
                intent = new Intent(this, LoginActivity.class);
                String phone = "";
                if (LoadPlatFormApplication.instance.getClient() != null && LoadPlatFormApplication.instance.getClient().getUser() != null) {
                    phone = LoadPlatFormApplication.instance.getClient().getUser().getPhone();
                }
                Config.setLastPhone(this, phone); //存取用户名
                intent.putExtra("phone", phone);
                Config.setCommonUserClient(this, ""); //清空SP
                EaseUserUtils.logoutEase();
                LoadPlatFormApplication.instance.setClient(null);
                LoadPlatFormApplication.instance.isLogin = false;
                PushManager.getInstance().turnOffPush(this); //关闭推送
                Constant.isLoginKF5 = false;
                finish();
                MobclickAgent.onEvent(this, "safetyExit");
                break;
            default:
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * 服务中断消息通知
     *
     */
    public void onEvent(ServerMsgBean serverMsgBean) {
        // Every ServerMsgBean opens the server update screen. Its error type is only logged.
        Log.d("TEST", "IndexActivity收到消息" + serverMsgBean.getErrorType());
        startActivity(new Intent(this, ServerUpdateActivity.class));
    }

    /**
     * 首页消息数量提醒
     *
     */
    public void onEvent(IndexMessageCountBean messageCount) {
        // Only message type 3 updates the message badge. Other types are ignored.
        switch (messageCount.getMsgType()) {
            case 3:
                FormatUtils.showMsgCount(messageNum, messageCount.getMsgCount());
                break;
        }
    }

    /**
     * 切换底部
     *
     */
    public void onEvent(IndexCutMsgBean cutMsgBean) {
        // Only types 0 to 3 switch pages. Any other type does nothing, unlike cutViewPage, which
        // would still move the pager.
        switch (cutMsgBean.getMsgType()) {
            case 0:
                cutViewPage(0);
                break;
            case 1:
                cutViewPage(1);
                break;
            case 2:
                cutViewPage(2);
                break;
            case 3:
                cutViewPage(3);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the menu is open, Back closes it. Otherwise two presses within 2000 ms exit. For
        // example, a press at t=10000 shows the hint and stores 10000, and a press at 11500 gives
        // 1500, which is not over 2000, so subscriptions are cleared and onBackPressed runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowMenu) {
                XLog.d("TEST", "关闭侧滑菜单");
                mSlidingMenu.showContent();
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    ToastUtil.showToast(mContext, "再按一次,退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    RxUtils.getInstance().clearSubscription();
                    super.onBackPressed();
                }
            }
        }
        return false;
    }

    /**
     * Runs the same logout steps as the quit entry, but signs out of chat first and starts
     * LoginActivity itself after finish.
     */
    public void outApp() {
        EaseUserUtils.logoutEase();
        Intent intent = new Intent(mContext, LoginActivity.class);
        String phone = "";
        if (LoadPlatFormApplication.instance.getClient() != null && LoadPlatFormApplication.instance.getClient().getUser() != null) {
            phone = LoadPlatFormApplication.instance.getClient().getUser().getPhone();
        }
        Config.setLastPhone(mContext, phone); //存取用户名
        intent.putExtra("phone", phone);
        Config.setCommonUserClient(mContext, ""); //清空SP
        LoadPlatFormApplication.instance.setClient(null);
        LoadPlatFormApplication.instance.isLogin = false;
        PushManager.getInstance().turnOffPush(this); //关闭推送
        Constant.isLoginKF5 = false;
        finish();
        startActivity(intent);
        MobclickAgent.onEvent(mContext, "safetyExit");
    }

    /**
     * Every received batch is posted to EventBus, even an empty one. In the foreground the app
     * runs FormatUtils.shockDiabolo. In the background it raises one notification for the first
     * message only, and an empty list ends there.
     */
    EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            EventBus.getDefault().post(messages);
            if (FormatUtils.isForeground(getApplicationContext())) {
                //进行前台提醒
                Log.d("TEST", "APP在前台");
                FormatUtils.shockDiabolo(mContext);
            } else {
                XLog.d("TEST", "APP在后台");
                if (messages.size() <= 0) {
                    return;
                }
                EaseUI.getInstance().getNotifier().onNewMsg(messages.get(0));
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }
    };

    /**
     * Registers msgListener and sets the texts and launch target of the notifier used by
     * msgListener in the background.
     */
    public void initEase() {
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        //设置自定义的通知
        EaseUI.getInstance().getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {
            @Override
            public String getTitle(EMMessage message) {
                //修改标题,这里使用默认
                return null;
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                //设置小图标，这里为默认
                return 0;
            }

            @Override
            public String getDisplayedText(EMMessage message) {
                // 设置状态栏的消息提示，可以根据message的类型做相应提示
                String ticker = EaseCommonUtils.getMessageDigest(message, mContext);
                if (message.getType() == EMMessage.Type.TXT) {
                    // Any 2- or 3-character token in square brackets in a text digest becomes
                    // "[表情]"; for example, "hi[ab]" becomes "hi[表情]".
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
                }
                // The line reads "nick: text" when user info exists for the sender, and otherwise
                // "senderId: text".
                return EaseUserUtils.getUserInfo(message.getFrom()) !=null? EaseUserUtils.getUserInfo(message.getFrom()).getNick() + ": " + ticker:message.getFrom() + ": " + ticker;
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                // Returns null, as getTitle does, for the summary line.
                return null;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // 设置点击通知栏跳转事件
                Intent intent = new Intent(mContext, IndexActivity.class);
                // Tapping the notification opens a new index screen on page 2, the message tab,
                // and the existing instance is cleared when the notification is tapped.
                intent.putExtra("index", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            }
        });

    }

}
