/*
 * Hosts four order-list tabs in one fragment container and adds a slide-in filter dialog on top of
 * them. A tab is picked by a title text view or by the "tab" intent extra. Each tab sets target,
 * which is sent with the count request, and tbaChildType, which screen() uses to rebuild the
 * matching fragment. onCreate fetches service-type and service-range lists for the filter dialog,
 * while onResume and every tab switch request the per-status order counts shown in the tab labels.
 * confirm() turns the dialog's selections into the serviceNo, districtNo and mixSearch fields and
 * into the label list behind the horizontal strip, then rebuilds the current fragment and
 * refetches the counts.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.RedeoloyScreenAdapter;
import com.peldaren.jujiaxiaoer.adapter.ServiceAreaFilterAdapter;
import com.peldaren.jujiaxiaoer.adapter.ServiceTypeFilterAdapter;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.bean.OrderSearchServiceRangeBean;
import com.peldaren.jujiaxiaoer.bean.OrderSearchServiceTypeBean;
import com.peldaren.jujiaxiaoer.face.RedeoloyFace;
import com.peldaren.jujiaxiaoer.face.ReservationFace;
import com.peldaren.jujiaxiaoer.fragment.AppointmentFragment;
import com.peldaren.jujiaxiaoer.fragment.RedeoloyFragment;
import com.peldaren.jujiaxiaoer.fragment.ReservationFragment;
import com.peldaren.jujiaxiaoer.fragment.WaitAppointmentFragment;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderNumber;
import com.peldaren.jujiaxiaoer.model.ReservationModel;
import com.peldaren.jujiaxiaoer.model.WaitRedeployModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.MyGridView;
import com.peldaren.jujiaxiaoer.view.RedeployTitleView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.mints.base.TitleBaseActivity;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 待预约页
 */

public class RedeoloyActivity extends TitleBaseActivity implements View.OnClickListener, RedeoloyFace,ReservationFace {

    //已到件，已预约，待到件，服务中 页面切换
    private TextView tv_waitArrival,tv_arrival,tv_enRoute,tvReservation;
    /**
     * Holds this activity as the Context used to build the filter dialog and its grid adapters.
     */
    private Context mContext;
    private LinearLayout ll_waitRedeoloyLayout;
    /**
     * Comes from the "tab" intent extra and defaults to 0; onCreate reads it only once.
     */
    private int mTab=0;

    /**
     * The title bar's filter icon; it is hidden on the service-in-progress tab and shown on the
     * other three.
     */
    private ImageView rightTwoImageView;


    //筛选器相关view声明
    private boolean isShow = true;
    //选项卡类型：0=已到件，1=已预约，2=服务中，3=待到件
    private int tbaChildType=0;
    /**
     * ll_botoom is hidden on every click handled by onClick; layScreenShow is the strip that shows
     * the chosen filter labels.
     */
    private LinearLayout ll_content,ll_botoom,layScreen,layScreenShow;
    private TextView tvClean;
    private RecyclerView recyclerView;
    private RedeoloyScreenAdapter adapter;
    /**
     * Stays null until the first showFilteringDialog call; after that the same dialog, with its
     * views, listeners and adapters, is shown again each time.
     */
    private Dialog filteringDialog;
    //确认按钮、重置按钮
    private TextView btConfirm,btReset;
    //输入框
    private EditText etSearchText;
    //服务区域筛选器、服务类型筛选器、服务区域项目列表、服务类型列表、内容scrollView
    private LinearLayout layServiceArea,layServiceType;
    private MyGridView gridServiceArea,gridServicetype;
    private ServiceAreaFilterAdapter serviceAreaFilterAdapter;
    private ServiceTypeFilterAdapter serviceTypeFilterAdapter;
    private ScrollView scrollView;
    private RelativeLayout layDialog,layDialogTop;
    //筛选器服务类型、服务范围数据
    private List<OrderSearchServiceTypeBean> orderSearchServiceTypeBeanList=new ArrayList<>();
    private List<OrderSearchServiceRangeBean> orderSearchServiceRangeBeanList=new ArrayList<>();

    private RedeployTitleView redeployTitleView;
    //查询服务类型
    public String serviceNo="";
    //查询区域
    public String districtNo="";
    //混合查询

    public String mixSearch="";

    //订单状态：0=服务中，1=已到件，2=待到件，3=已预约
    private int target=1;
    //已选筛选条件集合
    private List<String> list = new ArrayList<>();

    /**
     * Order matters here: views are looked up after setContentView, the two filter-data requests
     * are sent before any fragment is pushed, and the label adapter is set before a tab can fill
     * the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeoloy);
        mContext = this;
        initTitle();

        // A value of 0 skips initLoadFragment, so target keeps its initial 1, tbaChildType keeps
        // its initial 0 and no label is recoloured; 1 to 3 go through initLoadFragment, and any
        // other value pushes no fragment.
        mTab=getIntent().getIntExtra("tab",0);
        //修改状态栏颜色
        ImmersionBar.with(this)
                .statusBarColor(R.color.orange_bg)
                .init();

        //直接找到对应的布局
        ll_waitRedeoloyLayout = (LinearLayout) findView(R.id.ll_waitRedeoloyLayout);
        ll_botoom = (LinearLayout) findView(R.id.ll_botoom);
        tv_arrival= (TextView) findView(R.id.tv_arrival);
        tv_waitArrival= (TextView) findView(R.id.tv_waitArrival);
        tvReservation=(TextView) findViewById(R.id.tv_reservation);
        layScreen = (LinearLayout)findViewById(R.id.lay_screen);
        tv_enRoute= (TextView) findView(R.id.tv_enRoute);
        ll_content= (LinearLayout) findView(R.id.ll_content);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvClean = (TextView) findViewById(R.id.tv_clean);
        layScreenShow = (LinearLayout) findViewById(R.id.lay_screen_show);

        tvReservation.setOnClickListener(this);



        //点击事件
        tv_waitArrival.setOnClickListener(this);
        tv_arrival.setOnClickListener(this);
        tv_enRoute.setOnClickListener(this);
        layScreen.setOnClickListener(this);
        tvClean.setOnClickListener(this);


        //获取服务类型集合
        getOrderSearchServiceTypeList();
      //获取服务范围
        getOrderSearchServiceRangeList();

        // A staggered grid with one span and horizontal orientation lays the selected filter
        // labels out as a single scrolling row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        // The adapter wraps the same list instance that confirm() and reset() clear and refill;
        // the field is never reassigned, so isShowScreen only needs to notify it.
        adapter = new RedeoloyScreenAdapter(list);
        recyclerView.setAdapter(adapter);
        //根据子目录的序号来判断

        if(mTab==0){

                pushFragmentToBackStack(WaitAppointmentFragment.class, null);


        }else {

            // For tabs 1 to 3 this also sends a count request, so a launch with a non-zero tab
            // sends one request here and another from onResume.
            initLoadFragment(mTab);

        }

    }
    //返回页面事件
    @Override
    public void onResume() {
        // The counts are refetched every time the activity returns to the foreground, for example
        // after SearchOrderActivity closes, using the current target and filter fields.
        super.onResume();
        MobclickAgent.onResume(this);
        //获取订单列表中各状态订单数量
        getOrderNumber();
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 标题
     */
    private void initTitle() {
        // Wires both title icons to this activity's onClick, which handles the search and filter
        // actions under the right_image and rightTwo_image cases.
        getTitleHeaderBar().getTitleTextView().setText("待预约");

        getTitleHeaderBar().getRightImageView().setImageResource(R.mipmap.home_sousuo);

        getTitleHeaderBar().getRightImageView().setOnClickListener(this);

        rightTwoImageView=getTitleHeaderBar().getRightTwoImageView();

        rightTwoImageView.setVisibility(View.VISIBLE);
        rightTwoImageView.setImageResource(R.mipmap.icon_screen);
        rightTwoImageView.setOnClickListener(this);

    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.redeoloyContainer;
    }




    //显示隐藏筛选器
    public void isShowScreen() {

        // The strip is shown only while at least one label is selected. When the list is empty the
        // strip is just hidden and the adapter is not notified.
        if (list != null && list.size() > 0) {
            adapter.notifyDataSetChanged();
            layScreenShow.setVisibility(View.VISIBLE);

        } else {
            layScreenShow.setVisibility(View.GONE);
        }
    }
    /**
     * 页面加载判断
     * @param tab  选项卡序号
     */
    public void initLoadFragment( int tab) {

        //这里对应加载页面切片
        switch (tab) {

            case 0:
                //已到件 target=1;tbaChildType=0；

                //筛选相关初始化
                target=1;
                reset();
                tbaChildType=0;

                changeRedeoloyTitleBg( R.id.tv_arrival);
                // popToRoot runs before each push, so the container holds only the current tab's
                // fragment instead of stacking one per switch.
                popToRoot(null);
                pushFragmentToBackStack(WaitAppointmentFragment.class, null);
                //获取订单列表中各状态订单数量
                    getOrderNumber();
                rightTwoImageView.setVisibility(View.VISIBLE);
                break;
            case 1:
                //已预约  target=3;tbaChildType=1;
                target=3;
                reset();
                tbaChildType=1;

                changeRedeoloyTitleBg( R.id.tv_reservation);
                popToRoot(null);
                pushFragmentToBackStack(ReservationFragment.class, null);
                //获取订单列表中各状态订单数量
                getOrderNumber();
                rightTwoImageView.setVisibility(View.VISIBLE);
                break;
            case 2:
                //服务中  target=0;tbaChildType=2;
                tbaChildType=2;
                target=0;
                reset();
                changeRedeoloyTitleBg( R.id.tv_enRoute);
                popToRoot(null);
                pushFragmentToBackStack(RedeoloyFragment.class, "enRoute");
                //获取订单列表中各状态订单数量
                getOrderNumber();
                // The filter icon is hidden on the service-in-progress tab, so the dialog cannot
                // be opened from it.
                rightTwoImageView.setVisibility(View.GONE);
                break;
            case 3:
                //待到件 target=2;tbaChildType=3;
                target=2;
                reset();
                tbaChildType=3;
                changeRedeoloyTitleBg( R.id.tv_waitArrival);
                popToRoot(null);
                pushFragmentToBackStack(AppointmentFragment.class, null);
                //获取订单列表中各状态订单数量
                getOrderNumber();
                rightTwoImageView.setVisibility(View.VISIBLE);
                break;


        }
    }
    @Override
    public void onClick(View v) {

        // Runs before the switch, so the search icon, the filter icon and the clear button also
        // hide this layout.
        ll_botoom.setVisibility(View.GONE);

        // The four tab cases repeat initLoadFragment's mapping; a change to a tab's target or
        // fragment has to be made in both places and in screen().
        switch (v.getId()){
            case R.id.tv_waitArrival:
                //待到件 target=2;tbaChildType=3;
                target=2;
                reset();
                //筛选相关相关属性初始化
                tbaChildType=3;

                changeRedeoloyTitleBg( R.id.tv_waitArrival);
                popToRoot(null);

                pushFragmentToBackStack(AppointmentFragment.class, null);

                //获取订单列表中各状态订单数量
                getOrderNumber();
                //筛选可用
                rightTwoImageView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_arrival:
                //已到件 target=1;tbaChildType=0；

                target=1;
                reset();
                tbaChildType=0;
                changeRedeoloyTitleBg( R.id.tv_arrival);
                popToRoot(null);
                pushFragmentToBackStack(WaitAppointmentFragment.class, null);

                //获取订单列表中各状态订单数量
                getOrderNumber();
                //筛选可用
                rightTwoImageView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_reservation:
                //已预约  target=3;tbaChildType=1;
                target=3;
                reset();
                tbaChildType=1;

                changeRedeoloyTitleBg( R.id.tv_reservation);
                popToRoot(null);
                pushFragmentToBackStack(ReservationFragment.class, null);
                //获取订单列表中各状态订单数量
                getOrderNumber();
                rightTwoImageView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_enRoute:
                //服务中  target=0;tbaChildType=2;
                tbaChildType=2;
                target=0;
                reset();

                changeRedeoloyTitleBg( R.id.tv_enRoute);
                popToRoot(null);
                pushFragmentToBackStack(RedeoloyFragment.class, "enRoute");
                //获取订单列表中各状态订单数量
                getOrderNumber();
                rightTwoImageView.setVisibility(View.GONE);
                break;
            //搜索框
            case R.id.right_image:

                // Only opens the separate search screen; the filters and the tab held here are
                // left unchanged.
                startActivity(new Intent(this, SearchOrderActivity.class));
                MobclickAgent.onEvent(this, "AppoinWorkerSearch");
                break;
            // Clears the selected labels and filter fields, then rebuilds the current tab's
            // fragment through screen(). The counts are not requested again on this path.
            case R.id.tv_clean:
                list.clear();
                // The list is cleared here as well; reset() also clears it and refreshes the
                // strip.
                reset();
                screen();
                break;
            case R.id.rightTwo_image:
                //筛选事件
                showFilteringDialog();
                MobclickAgent.onEvent(this, "AppoinWorkerScreen");

                break;


        }

    }
    //改变红标题颜色
    private void changeRedeoloyTitleBg(int id) {
        // All four labels are first reset to black, then only the one matching id is turned
        // orange; an unmatched id leaves all four black.
        int blackColor=getResources().getColor(R.color.black_color);
        int orangeColor=getResources().getColor(R.color.orange_bg);

         tv_arrival.setTextColor(blackColor);
         tv_waitArrival.setTextColor(blackColor);
         tv_enRoute.setTextColor(blackColor);
         tvReservation.setTextColor(blackColor);

        switch (id){
            case R.id.tv_arrival:
                tv_arrival.setTextColor(orangeColor);
                break;
            case R.id.tv_reservation:
                tvReservation.setTextColor(orangeColor);
                break;
            case R.id.tv_enRoute:
                tv_enRoute.setTextColor(orangeColor);
                break;
            case R.id.tv_waitArrival:
                tv_waitArrival.setTextColor(orangeColor);
                break;

        }

    }
    //实现接口，为了接口
    @Override
    public void checkedChange() {

    }

    /**
     * Counts passed in through these interface callbacks are ignored; the tab labels are filled
     * only by getOrderNumber.
     */
    @Override
    public void refreshNum(WaitRedeployModel wayAppointStatic) {

    }

    @Override
    public void checkedChangeRe() {

    }

    @Override
    public void refreshNumRe(ReservationModel reservationStatic) {

    }

    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar state bound to this activity after the superclass teardown.
        super.onDestroy();
        //修改状态栏颜色
        ImmersionBar.with(this).destroy();
    }

    /**
     *
     * 筛选器相关方法
     */

    /**
     * 获取筛选器服务类型集合
     */
    private void getOrderSearchServiceTypeList() {
        // The value returned by processOriginData, parsed by Gson from the raw JSON, is what
        // onRequestFinish receives. A success with null data keeps the previous list, a
        // server-side failure shows its error_message as a toast, and a transport failure goes to
        // RequestExceptionHandler.
        Log.d("TEST","获取筛选器服务类型集合");
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<OrderSearchServiceTypeBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<OrderSearchServiceTypeBean>> response) {
                // APP请求完成
                if (response.isSuccess()) {
                    Log.d("TEST","获取筛选器服务类型集合 请求成功");
                    if (response.getData() == null) {
                        return;
                    }
                    // The list field is swapped for a new reference, so a dialog already built
                    // keeps the adapter over the old list.
                    orderSearchServiceTypeBeanList = response.getData();
                } else {
                    ToastUtils.toast(RedeoloyActivity.this, response.getError_message());
                }
            }

            @Override
            public LoadResult<List<OrderSearchServiceTypeBean>> processOriginData(JsonData jsonData) {
                Log.d("获取筛选器服务类型集合...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<List<OrderSearchServiceTypeBean>> loadResult = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<List<OrderSearchServiceTypeBean>>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // 请求失败
                new RequestExceptionHandler(RedeoloyActivity.this).handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_SEARCH_SERVICE_TYPE_LIST());
        simpleRequest.send();
    }

    /**
     * 获取筛选器服务范围集合
     */
    private void getOrderSearchServiceRangeList() {
        // Without a city number on the logged-in user no request is sent, the range list stays
        // empty, and the dialog hides the service-area section.
        String cityNo = LoadPlatFormApplication.instance.getClient().getUser().getCityNo();
        if (TextUtils.isEmpty(cityNo)){
            return;
        }
        Log.d("TEST","获取筛选器服务范围集合");
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<OrderSearchServiceRangeBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<OrderSearchServiceRangeBean>> response) {
                // APP请求完成
                if (response.isSuccess()) {
                    Log.d("TEST","获取筛选器服务范围集合 请求成功");
                    if (response.getData() == null) {
                        return;
                    }
                    orderSearchServiceRangeBeanList = response.getData();
                } else {
                    ToastUtils.toast(RedeoloyActivity.this, response.getError_message());
                }
            }

            @Override
            public LoadResult<List<OrderSearchServiceRangeBean>> processOriginData(JsonData jsonData) {
                Log.d("获取筛选器服务范围集合...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<List<OrderSearchServiceRangeBean>> loadResult = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<List<OrderSearchServiceRangeBean>>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // 请求失败
                new RequestExceptionHandler(RedeoloyActivity.this).handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
                // The city number is appended as the parentNo query parameter, so the server
                // returns the areas under that city.
                requestData.setRequestUrl(HttpUrls.ORDER_SEARCH_SERVICE_RANGE_LIST()+"?parentNo="+cityNo);
        simpleRequest.send();
    }

    /**
     * 获取订单列表中各状态订单数量（多个状态）
     */
    private void getOrderNumber() {
        // Sends target and the three filter strings as query data, so the counts follow both the
        // current tab and the confirmed filters. Empty strings are sent when no filter is set.
        Log.d("TEST","获取订单数量");
        RequestHandler requestHandler = new RequestHandler<LoadResult<OrderNumber>>() {
            @Override
            public void onRequestFinish(LoadResult<OrderNumber> response) {
                // APP请求完成
                if (response.isSuccess()) {

                    // Each label is rebuilt from a fixed prefix plus a count; for example an
                    // appoint count of 5 yields "已到件(5)". tv_waitArrival takes its count from
                    // getOutboundAccout.
                    tv_arrival.setText("已到件("+response.getData().getAppointAccount()+")");
                    tv_waitArrival.setText("未到件("+response.getData().getOutboundAccout()+")");
                    tvReservation.setText("已预约("+response.getData().getSumAppAppoint()+")");
                    tv_enRoute.setText("服务中("+response.getData().getSumAppDistr()+")");

                } else {
                    ToastUtils.toast(RedeoloyActivity.this, response.getError_message());
                }
            }

            @Override
            public LoadResult<OrderNumber> processOriginData(JsonData jsonData) {
                Log.d("获取订单数量...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<OrderNumber> loadResult = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<OrderNumber>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // 请求失败
                new RequestExceptionHandler(RedeoloyActivity.this).handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.APPOINT_ALL_ACCOUNT());
        requestData.addQueryData("target", target);
        requestData.addQueryData("serviceNo",serviceNo);
        requestData.addQueryData("districtNo",districtNo);
        requestData.addQueryData("mixSearch",mixSearch);
        simpleRequest.send();
    }

    /**
     * 显示筛选对话框
     */
    private void showFilteringDialog() {
        // The dialog and every listener and adapter are built only on the first call; later calls
        // just show it again, so grid sections hidden or filled at that moment stay that way.
        if (filteringDialog == null) {
            //整个筛选页面弹出动画，朝右滑动出现，全屏弹出，（代码设置，见xml）
            filteringDialog = new Dialog(mContext, R.style.OrderFilteringDialog);
            // 无标题
            filteringDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final Window window = filteringDialog.getWindow();
            // The window gets its content, animation, right-hand gravity and full-screen size
            // before any view is looked up or the dialog is shown.
            window.setContentView(R.layout.filter_popupwindow);
            // 设置窗口弹出动画
            window.setWindowAnimations(R.style.AnimationRightFade);
            // 设置窗口位置靠右
            window.setGravity(Gravity.RIGHT);

            //填满整个屏幕。
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

            //查找筛选器控件
            etSearchText = (EditText) window.findViewById(R.id.et_search_text);
            layServiceArea = (LinearLayout) window.findViewById(R.id.lay_service_area);
            layServiceType = (LinearLayout) window.findViewById(R.id.lay_service_type);
            gridServiceArea = (MyGridView) window.findViewById(R.id.grid_service_area);
            gridServicetype = (MyGridView) window.findViewById(R.id.grid_service_type);
            btReset = (TextView) window.findViewById(R.id.bt_reset);
            btConfirm = (TextView) window.findViewById(R.id.bt_confirm);
            scrollView=(ScrollView) window.findViewById(R.id.scroll_view);
            layDialog = (RelativeLayout) window.findViewById(R.id.lay_dialog);
            layDialogTop = (RelativeLayout) window.findViewById(R.id.lay_dialog_top);


            // An empty listener still makes this view clickable, so touches on it are consumed
            // here and do not fall through to touch handling on a view behind it, such as
            // layDialog's dismiss listener.
            layDialogTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            //点击取消对话框
            layDialog.setOnTouchListener(new View.OnTouchListener() {
                // Any touch event on layDialog hides the keyboard, dismisses the dialog and
                // restores the orange status bar; returning false leaves the event unconsumed.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearchText.getWindowToken(), 0);
                    filteringDialog.dismiss();
                    //修改状态栏
                    ImmersionBar.with(RedeoloyActivity.this)
                            .statusBarColor(R.color.orange_bg)
                            .init();

                    return false;
                }
            });

            // 触摸隐藏输入法键盘
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                // Returning false lets the ScrollView still scroll while the keyboard is being
                // hidden.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearchText.getWindowToken(), 0);
                    return false;
                }
            });

            // 回车键确认搜索
            etSearchText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Reacting only to ACTION_DOWN makes one Enter press run confirm() once
                    // instead of again on key-up; returning true consumes the key.
                    if (KeyEvent.KEYCODE_ENTER==keyCode&&event.getAction()==KeyEvent.ACTION_DOWN){
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etSearchText.getWindowToken(), 0);
                        confirm();
                        return true;
                    }
                    return false;
                }
            });

            // Runs only when the dialog is cancelled, for example by the back key. dismiss() calls
            // from confirm() and the outside touch do not trigger it, so those paths restore the
            // status bar themselves.
            filteringDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearchText.getWindowToken(), 0);
                    ImmersionBar.with(RedeoloyActivity.this)
                            .statusBarColor(R.color.orange_bg)
                            .init();
                }
            });

            // 服务选项卡中如果有查询数据则显示
            if (orderSearchServiceRangeBeanList == null || orderSearchServiceRangeBeanList.size() < 1) {
                layServiceArea.setVisibility(View.GONE);
            } else {
                //初始化数据
                serviceAreaFilterAdapter = new ServiceAreaFilterAdapter(orderSearchServiceRangeBeanList, mContext);
                gridServiceArea.setAdapter(serviceAreaFilterAdapter);
            }

            if (orderSearchServiceTypeBeanList == null || orderSearchServiceTypeBeanList.size() < 1) {
                layServiceType.setVisibility(View.GONE);
            } else {
                //初始化数据
                serviceTypeFilterAdapter = new ServiceTypeFilterAdapter(orderSearchServiceTypeBeanList, mContext);
                gridServicetype.setAdapter(serviceTypeFilterAdapter);
            }

            // Reset clears the selections and filter fields and rebuilds the current fragment but
            // leaves the dialog open; it sends no count request.
            btReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearchText.getWindowToken(), 0);
                    //重置
                    reset();
                    screen();
                }
            });

            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearchText.getWindowToken(), 0);
                    confirm();
                }
            });

        filteringDialog.show();

        }else{
            filteringDialog.show();
        }
        //修改状态栏颜色

        ImmersionBar.with(this)
                .statusBarColor(R.color.text_666)
                .init();

    }

    /**
     * 重置
     */
    public void reset(){
        // Until the dialog has been built these views and adapters are null, and an adapter stays
        // null while its list was empty, so each is reset only when present.
        //服务重置
        if (serviceAreaFilterAdapter != null) {
            serviceAreaFilterAdapter.reset();
        }
        if (serviceTypeFilterAdapter != null) {
            serviceTypeFilterAdapter.reset();
        }
        if (etSearchText != null) {
            etSearchText.setText("");
        }
        // Only the filter state is cleared; target and tbaChildType are left as they are, so
        // callers decide which fragment to rebuild and whether to refetch counts.
        serviceNo="";
        districtNo="";
        mixSearch="";
        // Clearing the shared list and then calling isShowScreen hides the label strip.
        list.clear();
        isShowScreen();
    }

    /**
     * 点击确定搜索
     */
    public void confirm(){
        // serviceNo and districtNo are emptied before the loops append to them, so a previous
        // selection is not carried over; mixSearch is overwritten below.
        list.clear();
        serviceNo="";
        districtNo="";
        //修改状态栏颜色
        ImmersionBar.with(this)
                .statusBarColor(R.color.orange_bg)
                .init();

        if (filteringDialog!=null){
            filteringDialog.dismiss();
        }
        //服务查询
        mixSearch=etSearchText.getText().toString();
        // Each selected type adds a leading comma and its value, and the first character is then
        // stripped; for example values 3 and 7 give ",3,7", which becomes "3,7". With no selection
        // the string stays empty and is not cut.
        for (OrderSearchServiceTypeBean item:orderSearchServiceTypeBeanList){
            if (item.isSelect()){
                serviceNo+=","+item.getValue();
                // Type labels are added before area labels, so the strip lists the selected types
                // first.
                list.add(item.getText());
            }

        }

         if (!TextUtils.isEmpty(serviceNo)) {
         serviceNo = serviceNo.substring(1, serviceNo.length());
         }
        //地址查询
        for (OrderSearchServiceRangeBean item:orderSearchServiceRangeBeanList){

            if (item.isSelect()){
                // The area codes are joined the same way: areas A1 and B2 give ",A1,B2" and then
                // "A1,B2", while each area's name goes into the strip's list.
                districtNo+=","+item.getAreaNo();
                list.add(item.getAreaName());
            }

        }
        if (!TextUtils.isEmpty(districtNo)) {
            districtNo = districtNo.substring(1, districtNo.length());
        }

        // The current fragment is rebuilt first, then the counts are refetched with the new
        // filters, and finally the strip is refreshed from the rebuilt list.
        screen();
        //获取各个阶段订单数量
        getOrderNumber();

        isShowScreen();

    }

    /**
     * 筛选
     */
    public void screen(){

        // Rebuilds the fragment for the current tab with the same label colouring as a tab switch,
        // but leaves target and the filter fields untouched and sends no count request. A
        // tbaChildType outside 0 to 3 does nothing.
        switch (tbaChildType){
            //已到件
            case 0:
                changeRedeoloyTitleBg( R.id.tv_arrival);
                popToRoot(null);
                pushFragmentToBackStack(WaitAppointmentFragment.class, null);

                break;
            case 1:
                //已预约
                changeRedeoloyTitleBg( R.id.tv_reservation);
                popToRoot(null);
                pushFragmentToBackStack(ReservationFragment.class, null);
                break;
            case 2:
                //服务中
                changeRedeoloyTitleBg( R.id.tv_enRoute);
                popToRoot(null);
                pushFragmentToBackStack(RedeoloyFragment.class, "enRoute");
                break;
            case 3:
                //待到件
                changeRedeoloyTitleBg( R.id.tv_waitArrival);
                popToRoot(null);
                pushFragmentToBackStack(AppointmentFragment.class,null );
                break;


        }

    }
}
