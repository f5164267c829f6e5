/*
 * Shows the order list screen for the signed-in user, in one of two modes chosen from the user
 * type: a "peldaren" flow or an IKEA flow. Either way it fills the fragment container by clearing
 * the back stack and pushing one order-list fragment, whose type string or parameter map depends
 * on the mode, the top menu tab, the grid entry picked in the popup and the active filters. The
 * title bar, the popup grid and the top menu callbacks all feed the same shared fields (tag,
 * isInstall, tagTopType, tagPosition and the filter values), so the next pushed list reflects
 * every earlier choice. The popup grid is filled from a server request, filters come back from a
 * separate screen started for a result, and a banner shows the count of orders being transferred.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.OrderTitleAdapter;
import com.peldaren.jujiaxiaoer.adapter.RedeoloyScreenAdapter;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.bean.PendingOrderScreenBean;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.face.IKEAOrderTitleFace;
import com.peldaren.jujiaxiaoer.face.OrderMenuFace;
import com.peldaren.jujiaxiaoer.fragment.IKEAOrderFragment;
import com.peldaren.jujiaxiaoer.fragment.PendingOrderFragment;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderTitleModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.view.DefaultOrderTitle;
import com.peldaren.jujiaxiaoer.view.IKEAOrderTitle;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.mints.base.TitleBaseActivity;
import in.srain.cube.mints.base.TitleHeaderBar;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderActivity extends TitleBaseActivity implements OrderMenuFace, View.OnClickListener, AdapterView.OnItemClickListener, IKEAOrderTitleFace {


    /**
     * Starting tab from the "tab" extra, 4 when missing. Values 0 to 4 are mapped to menu items in
     * initLoadFragment, and 4 pushes the all-orders list directly.
     */
    private int mTab = 4;
    /**
     * Either "ikea" or "peldaren", fixed in onCreate from the user type. It picks the title views,
     * the fragment class and whether the filter icon is shown.
     */
    private String tag = "ikea";
    /**
     * In IKEA mode this chooses the install fragment types over the truck (delivery) types. The
     * IKEA tab clicks in onClick change it again.
     */
    private boolean isInstall = true;
    /**
     * True only for user type "4". It shows the distribution tab and starts on it.
     */
    private boolean isInstallAddDistribution = false;
    private ImageView iv_title_bg;
    private LinearLayout ll_massege, ll_title, ll_bottom;
    private CustomProgressDialog progressDialog;
    private TextView tv_count;
    private RelativeLayout layTitle;
    private TextView tv_IKEADefault;
    private TextView tv_IKEAReturn;
    private TextView tv_IKEADistribution;
    private DefaultOrderTitle defaultOrderTitle;
    private ImageView ivRightScreen;
    private TextView tvClean;
    private RecyclerView recyclerView;
    private PopupWindow mPopupWindow;
    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView ivRightSearch;
    private GridView gridView;
    /**
     * Entries of the popup grid, in a fixed order: "待处理" first, then the server entries, then
     * "已完成" last.
     */
    private List<OrderTitleModel> data;
    private OrderTitleAdapter adapter;
    /**
     * Index into data of the last grid pick, or -1 before any pick. When it is set, that model is
     * passed as "model" to every PendingOrderFragment pushed later.
     */
    private int tagPosition = -1;
    /**
     * Last top menu tab in peldaren mode. It is sent as the "tag" parameter by grid picks and
     * searches so they keep the current tab.
     */
    private String tagTopType = "allOrder";
    /**
     * A value of 1 sends a banner click to TransferVerifyActivity, and any other value sends it to
     * CarofIngActivity.
     */
    private int isAdmin = 0;
    private String user_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        user_type = LoadPlatFormApplication.instance.getClient().getUser().getUserType();
        isAdmin = LoadPlatFormApplication.instance.getClient().getUser().getIsAdmin();

        // A missing extra falls back to 4, the all-orders tab.
        mTab = getIntent().getIntExtra("tab", 4);
        // The user type decides the mode. "2" is IKEA delivery only, "3" is IKEA install, and "4"
        // is IKEA install plus distribution. Any other value uses the peldaren flow.
        if ("2".equals(user_type)) {
            tag = "ikea";
            isInstall = false;
        } else if ("3".equals(user_type)) {
            tag = "ikea";
            isInstall = true;
        } else if ("4".equals(user_type)) {
            tag = "ikea";
            // For type "4", isInstall starts false so the first list is the truck type that fits
            // the highlighted distribution tab. The default tab switches it to install later.
            isInstallAddDistribution = true;
            isInstall = false;
        } else {
            tag = "peldaren";
        }
        // This must be read before setTitle, which picks the header text from it. "ikeaFinish"
        // means completed-orders mode.
        ikeaFinish = getIntent().getStringExtra("tag");
        setTitle();

        this.iv_title_bg = (ImageView) findViewById(R.id.iv_title_bg);
        // The dialog is created here because queryData, called at the end of onCreate, shows it
        // right away.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);

        ll_massege = (LinearLayout) findView(R.id.ll_massege);
        tv_count = (TextView) findView(R.id.tv_count);
        // The banner's visibility is set by query from the transfer count; a click opens a
        // transfer screen.
        ll_massege.setOnClickListener(this);

        ll_title = (LinearLayout) findView(R.id.ll_title);
        ll_bottom = (LinearLayout) findView(R.id.ll_bottom);
        tv_IKEADefault = (TextView) findView(R.id.tv_IKEADefault);
        tv_IKEAReturn = (TextView) findView(R.id.tv_IKEAReturn);
        tv_IKEADistribution = (TextView) findView(R.id.tv_IKEADistribution);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvClean = (TextView) findViewById(R.id.tv_clean);
        layScreenShow = (LinearLayout) findViewById(R.id.lay_screen_show);
        tvClean.setOnClickListener(this);

        // One horizontal span lays the filter chips out as a single scrolling row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // The adapter gets the same list instance that search and resetScreenData clear and refill
        // in place, so that field must not be reassigned or the chips stop updating.
        screenAdapter = new RedeoloyScreenAdapter(list);
        recyclerView.setAdapter(screenAdapter);

        // Type "4" relabels the default tab as install, reveals the distribution tab and paints it
        // as selected. Types "2" and "3" only relabel the default tab.
        if (isInstallAddDistribution) {
            tv_IKEADefault.setText("安装订单");
            tv_IKEADistribution.setVisibility(View.VISIBLE);
            changeBg(R.id.tv_IKEADistribution);
        } else if (isInstall) {
            tv_IKEADefault.setText("安装订单");
        } else {
            tv_IKEADefault.setText("配送订单");
        }

        tv_IKEADefault.setOnClickListener(this);
        tv_IKEAReturn.setOnClickListener(this);
        tv_IKEADistribution.setOnClickListener(this);

        //初始展示Fragment
        initOrderTitle();
        // This runs after initOrderTitle, which creates data with its "待处理" entry, because the
        // response handler appends to that list.
        queryData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The transfer count is refreshed on each resume, but only while Constant.repairConfigBean
        // is null.
        if (Constant.repairConfigBean == null) {
            query();
        }
        // The analytics session opened here is closed in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Seeds the grid with the "待处理" entry, places the mode's title view in ll_title and pushes the
     * first list. The bottom tab bar shows only in IKEA mode.
     */
    private void initOrderTitle() {
        data = new ArrayList<>();
        OrderTitleModel titleModel = new OrderTitleModel();
        titleModel.setContent("待处理");
        titleModel.setValue("");
        data.add(titleModel);
        if ("peldaren".equals(tag)) {

            defaultOrderTitle = new DefaultOrderTitle(this, this, tag);
            ll_title.addView(defaultOrderTitle);
            Map<String, Object> initParams = new HashMap<>();
            initParams.put("tag", "allOrder");

            // For example, mTab 2 goes through initLoadFragment to the ll_sign menu item, while
            // mTab 4 pushes the all-orders list with tag "allOrder".
            if (mTab != 4) {
                initLoadFragment(mTab);
            } else {
                pushFragmentToBackStack(PendingOrderFragment.class, initParams);
            }
            //隐藏底部
            ll_bottom.setVisibility(View.GONE);
        } else {
            // Completed-orders mode shows no title menu at all.
            if ("ikeaFinish".equals(ikeaFinish)) {
                ll_title.setVisibility(View.GONE);
            } else if (isInstallAddDistribution) {
                ll_title.addView(new IKEAOrderTitle(this, this, false));
            } else {
                ll_title.addView(new IKEAOrderTitle(this, this, isInstall));
            }
            // Completed-orders mode takes the "_finish" variant of each type. For example, user
            // type "3" not in that mode gets "IKEA_giveOut", and the same user in that mode gets
            // "IKEA_install_finish".
            if (isInstallAddDistribution) {
                String type = "ikeaFinish".equals(ikeaFinish) ? "IKEA_truk_finish" : "IKEA_truk";
                pushFragmentToBackStack(IKEAOrderFragment.class, type);
            } else if (isInstall) {
                String type = "ikeaFinish".equals(ikeaFinish) ? "IKEA_install_finish" : "IKEA_giveOut";
                pushFragmentToBackStack(IKEAOrderFragment.class, type);
            } else {
                String type = "ikeaFinish".equals(ikeaFinish) ? "IKEA_truk_finish" : "IKEA_truk";
                pushFragmentToBackStack(IKEAOrderFragment.class, type);
            }
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    //是否隐藏筛选条件
    public void isShowScreen() {
        if (list != null && list.size() > 0) {
            screenAdapter.notifyDataSetChanged();
            layScreenShow.setVisibility(View.VISIBLE);
        } else {
            layScreenShow.setVisibility(View.GONE);
        }
    }

    /**
     * The "tag" extra. The value "ikeaFinish" switches the title, the title menu and the fragment
     * types to completed orders.
     */
    private String ikeaFinish;
    /**
     * Container for the filter chip strip, shown or hidden by isShowScreen.
     */
    private LinearLayout layScreenShow;
    private RedeoloyScreenAdapter screenAdapter;

    /**
     * Wires up two title bars. The custom one from the layout stays visible, and the
     * TitleHeaderBar is set up but hidden at the end. It also builds the full-screen popup that
     * holds the grid of order states.
     */
    private void setTitle() {
        layTitle = (RelativeLayout) findViewById(R.id.lay_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivRightSearch = (ImageView) findViewById(R.id.iv_right_search);
        ivRightScreen = (ImageView) findViewById(R.id.iv_right_screen);
        ivBack.setOnClickListener(this);
        ivRightSearch.setOnClickListener(this);
        ivRightScreen.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        TitleHeaderBar mHeaderBar = getTitleHeaderBar();
        // Completed mode shows a plain title with no drop-down mark and no popup arrow.
        if ("ikeaFinish".equals(ikeaFinish)) {
            setHeaderTitle("已完成订单");
            tvTitle.setText("已完成订单");
        } else {
            setHeaderTitle("待处理订单");
            tvTitle.setText("待处理订单▼");
            ImageView ivRightTitle = mHeaderBar.getTitleRightImageView();
            ivRightTitle.setOnClickListener(this);
            ivRightTitle.setImageResource(R.mipmap.order_sanjiao);
            ivRightTitle.setVisibility(View.VISIBLE);
        }

        String userType = LoadPlatFormApplication.instance.getClient().getUser().getUserType();

        ImageView ivRight = mHeaderBar.getRightImageView();
        ivRight.setImageResource(R.mipmap.home_sousuo);
        ivRight.setOnClickListener(this);
        // Only peldaren mode shows a filter icon. IKEA mode hides the custom one.
        if ("peldaren".equals(tag)) {
            getTitleHeaderBar().getRightTwoImageView().setImageResource(R.mipmap.icon_screen);
            getTitleHeaderBar().getRightTwoImageView().setVisibility(View.VISIBLE);
            getTitleHeaderBar().getRightTwoImageView().setOnClickListener(this);
        } else {
            ivRightScreen.setVisibility(View.GONE);
        }

        if ("2".equals(userType)) {
        } else if ("3".equals(userType)) {
        }
        mHeaderBar.getTitleTextView().setOnClickListener(this);
        // The popup content is inflated without a parent. Its grid sends item clicks to
        // onItemClick.
        View view = LayoutInflater.from(this).inflate(R.layout.order_title_view, null);
        gridView = (GridView) view.findViewById(R.id.recyclerView);
        gridView.setOnItemClickListener(this);

        // A tap on the popup background, outside the grid items, closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && isShowingPupupWindow) {
                    mPopupWindow.dismiss();
                }
            }
        });

        // The popup covers the whole screen, and the dark translucent background dims the list
        // beneath it.
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        //Resource id color需要转换成drawable
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The flag stays true for 300 ms after dismissal. If the title tap that dismissed
                // the popup is delivered while the flag is still set, it does not reopen the popup
                // at once, as long as data has two or more entries.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowingPupupWindow = false;
                    }
                }, 300);
            }
        });

        mHeaderBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The user type is read again on each click because the IKEA tab cases derive isInstall
        // from it.
        String userType = LoadPlatFormApplication.instance.getClient().getUser().getUserType();
        switch (v.getId()) {
            case R.id.ll_massege: {
                if (isAdmin == 1) {
                    //转交
                    startActivity(new Intent(this, TransferVerifyActivity.class));
                } else {
                    startActivity(new Intent(this, CarofIngActivity.class));
                }
            }
            break;
            case R.id.tv_title: {
                // The popup opens when it is not flagged as showing, or when data holds fewer than
                // two entries. Below Android N it drops down under the title bar. From N it is
                // placed at the title bar's screen y plus its height; for example, y 72 and height
                // 48 put the popup top at 120.
                if (!isShowingPupupWindow || data == null || data.size() < 2) {
                    isShowingPupupWindow = true;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        mPopupWindow.showAsDropDown(layTitle);
                    } else {
                        int[] location = new int[2];
                        layTitle.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        mPopupWindow.showAtLocation(layTitle, Gravity.NO_GRAVITY, 0, y + layTitle.getHeight());
                    }
                }
            }
            break;
            case R.id.iv_back:
                finish();
                break;
            // Clearing resets every filter and hides the chips, then search pushes the unfiltered
            // list for the current tab.
            case R.id.tv_clean: {
                resetScreenData();
                search();
            }
            break;
            // Distribution tab: types "2" and "4" use truck types and type "3" uses install types.
            // Other types keep the current isInstall.
            case R.id.tv_IKEADistribution:
                if ("2".equals(userType)) {
                    isInstall = false;
                } else if ("3".equals(userType)) {
                    isInstall = true;
                } else if ("4".equals(userType)) {
                    isInstall = false;
                }
                if ("ikeaFinish".equals(ikeaFinish)) {
                    ll_title.setVisibility(View.GONE);
                } else {
                    // The old title view is removed first so ll_title holds only one.
                    if (ll_title.getChildCount() != 0) {
                        ll_title.removeAllViews();
                    }
                    ll_title.addView(new IKEAOrderTitle(this, this, false));
                }
                changeBg(R.id.tv_IKEADistribution);
                //如果需要清空所有页面
                popToRoot(null);
                if (isInstall) {
                    String type = "ikeaFinish".equals(ikeaFinish) ? "IKEA_install_finish" : "IKEA_giveOut";
                    pushFragmentToBackStack(IKEAOrderFragment.class, type);
                } else {
                    String type = "ikeaFinish".equals(ikeaFinish) ? "IKEA_truk_finish" : "IKEA_truk";
                    pushFragmentToBackStack(IKEAOrderFragment.class, type);
                }
                break;
            // Default tab: types "3" and "4" use install types and type "2" uses truck types.
            case R.id.tv_IKEADefault:
                if ("2".equals(userType)) {
                    isInstall = false;
                } else if ("3".equals(userType)) {
                    isInstall = true;
                } else if ("4".equals(userType)) {
                    isInstall = true;
                }
                if ("ikeaFinish".equals(ikeaFinish)) {
                    ll_title.setVisibility(View.GONE);
                } else {
                    if (ll_title.getChildCount() != 0) {
                        ll_title.removeAllViews();
                    }
                    ll_title.addView(new IKEAOrderTitle(this, this, isInstall));
                }
                changeBg(R.id.tv_IKEADefault);
                //如果需要清空所有页面
                popToRoot(null);
                if (isInstall) {
                    String type = "ikeaFinish".equals(ikeaFinish) ? "IKEA_install_finish" : "IKEA_giveOut";
                    pushFragmentToBackStack(IKEAOrderFragment.class, type);
                } else {
                    String type = "ikeaFinish".equals(ikeaFinish) ? "IKEA_truk_finish" : "IKEA_truk";
                    pushFragmentToBackStack(IKEAOrderFragment.class, type);
                }
                break;
            // The return tab swaps in a DefaultOrderTitle and highlights itself, but pushes no
            // fragment here. In IKEA mode the lists for this menu come from the non-peldaren
            // branches of delivery, dropIn, sign, exception and allOrder.
            case R.id.tv_IKEAReturn:
                if ("ikeaFinish".equals(ikeaFinish)) {
                    ll_title.setVisibility(View.GONE);
                } else {
                    if (ll_title.getChildCount() != 0) {
                        ll_title.removeAllViews();
                    }
                    ll_title.addView(new DefaultOrderTitle(this, this, "ikea"));
                }
                changeBg(R.id.tv_IKEAReturn);
                break;
            // The header search icon and the custom search icon lead to the same place. IKEA mode
            // opens IKEA search, and any other mode opens the general search.
            case R.id.right_image: {
                Intent intent = tag.equals("ikea") ? new Intent(this, IKEASearchOrderActivity.class) : new Intent(this, SearchOrderActivity.class);
                startActivity(intent);
            }
            // The analytics event is logged after the search screen is started.
            MobclickAgent.onEvent(this, "ToDoOrderSearch");
            break;
            // Both filter icons open the filter screen through showScreenDialog and log the same
            // event.
            case R.id.rightTwo_image: {
                showScreenDialog();
            }
            MobclickAgent.onEvent(this, "ToDoOrderScreen");
            break;
            case R.id.iv_right_search: {
                Intent intent = tag.equals("ikea") ? new Intent(this, IKEASearchOrderActivity.class) : new Intent(this, SearchOrderActivity.class);
                startActivity(intent);
            }
            MobclickAgent.onEvent(this, "ToDoOrderSearch");
            break;
            case R.id.iv_right_screen: {
                showScreenDialog();
            }
            MobclickAgent.onEvent(this, "ToDoOrderScreen");
            break;
            default:
                break;
        }
    }

    /**
     * Resets all three IKEA tabs to black text on white, then marks the given one with white text
     * on orange. An id that matches none leaves all three unselected.
     */
    private void changeBg(int id) {
        int black = getResources().getColor(R.color.black_color);
        int white = getResources().getColor(R.color.whiteColor);
        int orange = getResources().getColor(R.color.orange_bg);

        tv_IKEADistribution.setTextColor(black);
        tv_IKEADistribution.setBackgroundColor(white);

        tv_IKEADefault.setTextColor(black);
        tv_IKEADefault.setBackgroundColor(white);

        tv_IKEAReturn.setTextColor(black);
        tv_IKEAReturn.setBackgroundColor(white);

        switch (id) {
            case R.id.tv_IKEADistribution:
                tv_IKEADistribution.setBackgroundColor(orange);
                tv_IKEADistribution.setTextColor(white);
                break;

            case R.id.tv_IKEADefault:
                tv_IKEADefault.setTextColor(white);
                tv_IKEADefault.setBackgroundColor(orange);
                break;

            case R.id.tv_IKEAReturn:
                tv_IKEAReturn.setTextColor(white);
                tv_IKEAReturn.setBackgroundColor(orange);
                break;
            default:
                break;
        }
    }

    /**
     * Maps tab 0 to 4 onto the peldaren menu items. It does nothing in IKEA mode, where
     * defaultOrderTitle is never created, and for any other value.
     */
    public void initLoadFragment(int type) {
        // In IKEA mode defaultOrderTitle is never created, so this returns early.
        if (defaultOrderTitle == null) {
            return;
        }

        switch (type) {
            case 0:
                defaultOrderTitle.changeOrderMenu(R.id.ll_delivery);
                break;
            case 1:
                defaultOrderTitle.changeOrderMenu(R.id.ll_dropIn);
                break;
            case 2:
                defaultOrderTitle.changeOrderMenu(R.id.ll_sign);
                break;
            case 3:
                defaultOrderTitle.changeOrderMenu(R.id.ll_exception);
                break;
            case 4:
                defaultOrderTitle.changeOrderMenu(R.id.ll_allOrder);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getFragmentContainerId() {
        // Every pushFragmentToBackStack call in this activity places its fragment in this
        // container.
        return R.id.order_container;
    }

    /**
     * Single selection: every entry is cleared and then the clicked one is set. The adapter exists
     * here because the grid has items only after queryData has set it.
     */
    private void notifyAdapter(int position) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChoosed(false);
        }
        data.get(position).setChoosed(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches the state titles for the popup grid while the progress dialog is shown.
     */
    private void queryData() {
        progressDialog.show();
        RequestHandler<LoadResult<List<OrderTitleModel>>> handler = new RequestHandler<LoadResult<List<OrderTitleModel>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<OrderTitleModel>> loadResult) {
                // Views are touched only on success and while the activity is alive. On a failed
                // result the progress dialog is closed, and the grid keeps no adapter.
                if (loadResult.isSuccess()) {
                    if (isFinishing()) {
                        return;
                    }
                    progressDialog.dismiss();
                    // Server entries go after the seeded "待处理" entry, keeping it at index 0.
                    for (int i = 0; i < loadResult.getData().size(); i++) {
                        data.add(loadResult.getData().get(i));
                    }
                    // The first entry starts selected.
                    data.get(0).setChoosed(true);
                    OrderTitleModel finishModel = new OrderTitleModel();
                    finishModel.setContent("已完成");
                    finishModel.setValue("");
                    // "已完成" is always appended last, and onItemClick treats the last index as
                    // completed. For example, three server entries give a list of five: 0 is
                    // pending, 1 to 3 come from the server and 4 is completed.
                    data.add(finishModel);
                    adapter = new OrderTitleAdapter(OrderActivity.this, data);
                    gridView.setAdapter(adapter);
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public LoadResult<List<OrderTitleModel>> processOriginData(JsonData data) {
                // The raw JSON is parsed with Gson, and a TypeToken keeps the nested generic type
                // LoadResult<List<OrderTitleModel>>.
                Log.d("订单筛选title...", data.toString());
                Gson gson = new Gson();
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<List<OrderTitleModel>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                // Failures close the dialog first and then pass to the shared request exception
                // handler.
                new RequestExceptionHandler(OrderActivity.this).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<OrderTitleModel>>> request = new SimpleRequest(handler);
        request.getRequestData().setRequestUrl(HttpUrls.ORDER_TITLE());
        request.send();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    /**
     * Each top-menu callback clears the back stack and then pushes one list. In peldaren mode the
     * filters are reset, the chosen top tab is remembered in tagTopType, and the chosen title
     * model is passed along when one has been picked.
     */
    @Override
    public void delivery() {
        //如果需要清空所有页面
        popToRoot(null);
        // In peldaren mode, for example, tagPosition 2 sends data.get(2) as "model" together with
        // tag "delivery". In IKEA mode this tab pushes "IKEA_SAMS_giveOut".
        if ("peldaren".equals(tag)) {
            resetScreenData();
            Map<String, Object> params = new HashMap<>();
            tagTopType = "delivery";
            params.put("tag", tagTopType);
            if (data != null && tagPosition != -1) {
                OrderTitleModel model = data.get(tagPosition);
                params.put("model", model);
            }
            pushFragmentToBackStack(PendingOrderFragment.class, params);
        } else {
            pushFragmentToBackStack(IKEAOrderFragment.class, "IKEA_SAMS_giveOut");
        }
    }

    @Override
    public void dropIn() {
        //如果需要清空所有页面
        popToRoot(null);
        // Same steps as delivery, with tag "dropIn", or "IKEA_SAMS_start" in IKEA mode.
        if ("peldaren".equals(tag)) {
            resetScreenData();
            Map<String, Object> params = new HashMap<>();
            tagTopType = "dropIn";
            params.put("tag", tagTopType);
            if (data != null && tagPosition != -1) {
                OrderTitleModel model = data.get(tagPosition);
                params.put("model", model);
            }
            pushFragmentToBackStack(PendingOrderFragment.class, params);
        } else {
            pushFragmentToBackStack(IKEAOrderFragment.class, "IKEA_SAMS_start");
        }
    }

    @Override
    public void sign() {
        //如果需要清空所有页面
        popToRoot(null);
        // Same steps as delivery, with tag "sign", or "IKEA_SAMS_delivery" in IKEA mode.
        if ("peldaren".equals(tag)) {
            resetScreenData();
            Map<String, Object> params = new HashMap<>();
            tagTopType = "sign";
            params.put("tag", tagTopType);
            if (data != null && tagPosition != -1) {
                OrderTitleModel model = data.get(tagPosition);
                params.put("model", model);
            }
            pushFragmentToBackStack(PendingOrderFragment.class, params);
        } else {
            pushFragmentToBackStack(IKEAOrderFragment.class, "IKEA_SAMS_delivery");
        }
    }

    @Override
    public void exception() {
        //如果需要清空所有页面
        popToRoot(null);
        // Same steps as delivery, with tag "exception", or "IKEA_SAMS_arrive" in IKEA mode.
        if ("peldaren".equals(tag)) {
            resetScreenData();
            Map<String, Object> params = new HashMap<>();
            tagTopType = "exception";
            params.put("tag", tagTopType);
            if (data != null && tagPosition != -1) {
                OrderTitleModel model = data.get(tagPosition);
                params.put("model", model);
            }
            pushFragmentToBackStack(PendingOrderFragment.class, params);
        } else {
            pushFragmentToBackStack(IKEAOrderFragment.class, "IKEA_SAMS_arrive");
        }
    }

    @Override
    public void allOrder() {
        //如果需要清空所有页面
        popToRoot(null);
        // Same steps as delivery, with tag "allOrder", or "IKEA_SAMS_exception" in IKEA mode.
        if ("peldaren".equals(tag)) {
            resetScreenData();
            Map<String, Object> params = new HashMap<>();
            tagTopType = "allOrder";
            params.put("tag", tagTopType);
            if (data != null && tagPosition != -1) {
                OrderTitleModel model = data.get(tagPosition);
                params.put("model", model);
            }
            pushFragmentToBackStack(PendingOrderFragment.class, params);
        } else {
            pushFragmentToBackStack(IKEAOrderFragment.class, "IKEA_SAMS_exception");
        }
    }

    @Override
    public void goOutIKEA() {
        //如果需要清空所有页面
        popToRoot(null);
        // The IKEA title menu callbacks pick install or truck types from isInstall as the tabs
        // last set it.
        if (isInstall) {
            pushFragmentToBackStack(IKEAOrderFragment.class, "IKEA_giveOut");
        } else {
            pushFragmentToBackStack(IKEAOrderFragment.class, "IKEA_truk");
        }
    }

    @Override
    public void dropInIKEA() {
        //如果需要清空所有页面
        popToRoot(null);
        // The drop-in list uses one type for both install and truck users.
        pushFragmentToBackStack(IKEAOrderFragment.class, "IKEA_dropIn");
    }

    @Override
    public void signIKEA() {
        //如果需要清空所有页面
        popToRoot(null);
        // Install users get "IKEA_install_sign", and others get "IKEA_sign".
        if (isInstall) {
            pushFragmentToBackStack(IKEAOrderFragment.class, "IKEA_install_sign");
        } else {
            pushFragmentToBackStack(IKEAOrderFragment.class, "IKEA_sign");
        }
    }

    @Override
    public void exceptionIKEA() {
        //如果需要清空所有页面
        popToRoot(null);
        // Install users get "IKEA_install_exception", and others get "IKEA_exception".
        if (isInstall) {
            pushFragmentToBackStack(IKEAOrderFragment.class, "IKEA_install_exception");
        } else {
            pushFragmentToBackStack(IKEAOrderFragment.class, "IKEA_exception");
        }
    }

    /**
     * Asks for the number of orders being transferred and shows the banner only when that number
     * is non-zero.
     */
    public void query() {
        RequestHandler<LoadResult<Integer>> handler = new RequestHandler<LoadResult<Integer>>() {
            @Override
            public void onRequestFinish(LoadResult<Integer> result) {
                // For example, a count of 3 shows "您有3个订单正在转交". A failed result, a null count or
                // zero hides the banner, while a request failure leaves it as it was.
                if (result.isSuccess() && result.getData() != null && result.getData() != 0) {
                    tv_count.setText("您有" + String.valueOf(result.getData()) + "个订单正在转交");
                    ll_massege.setVisibility(View.VISIBLE);
                } else {
                    ll_massege.setVisibility(View.GONE);
                }
            }

            @Override
            public LoadResult<Integer> processOriginData(JsonData data) {
                Log.d("发起异常...", data.toString());
                Gson gson = new Gson();
                // Parsed with Gson the same way as queryData, into LoadResult<Integer>.
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<Integer>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(OrderActivity.this).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Integer>> request = new SimpleRequest(handler);
        request.getRequestData().setRequestUrl(HttpUrls.CAREOF_ORDER_COUNT());
        request.send();
    }

    /**
     * Set true when the title opens the popup and reset 300 ms after it is dismissed.
     */
    private boolean isShowingPupupWindow = false;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pick is stored before anything else so that later menu callbacks and searches pass
        // the same model.
        tagPosition = position;
        notifyAdapter(position);

        if (mPopupWindow != null && isShowingPupupWindow) {
            mPopupWindow.dismiss();
        }
        // Only a peldaren-mode pick loads a list. In IKEA mode a pick just updates the selection
        // and closes the popup.
        if (data == null) {
            return;
        }

        if ("peldaren".equals(tag)) {
            // The last entry, or any entry labelled "已完成", opens OrderFinishActivity and closes
            // this screen. Any other entry pushes the pending list for the current tab with that
            // model, without the filter values.
            if (position + 1 == data.size() || data.get(position).getContent().equals("已完成")) {
                Intent intent = new Intent(this, OrderFinishActivity.class);
                startActivity(intent);
                finish();
            } else {
                //如果需要清空所有页面
                popToRoot(null);
                OrderTitleModel value = data.get(position);
                Map<String, Object> params = new HashMap<>();
                params.put("tag", tagTopType);
                params.put("model", value);
                pushFragmentToBackStack(PendingOrderFragment.class, params);
            }
            // The title becomes the entry text plus "订单", for example "待处理" becomes "待处理订单", and
            // from then on it has no "▼" mark.
            setHeaderTitle(data.get(position).getContent() + "订单");
            tvTitle.setText(data.get(position).getContent() + "订单");
        }
    }

    /**
     * Chip labels for the active filters, shared with screenAdapter.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Request code that onActivityResult uses to recognise the filter screen's reply.
     */
    private int SCREEN_CODE_RESULT = 3020;
    /**
     * Null until the filter screen first returns OK. When it is non-null, showScreenDialog sets
     * "isCarryData" so the filter screen gets the earlier options back.
     */
    private PendingOrderScreenBean mDatas; //筛选的数据
    /**
     * Allocation-time and visit-time option lists, sent to and returned by the filter screen, and
     * deselected in place by resetScreenData.
     */
    private List<PendingOrderScreenBean.CurrencyBean> doorList = new ArrayList<PendingOrderScreenBean.CurrencyBean>();
    private List<PendingOrderScreenBean.CurrencyBean> allotList = new ArrayList<PendingOrderScreenBean.CurrencyBean>();

    /**
     * Filter values, where an empty string means unset. serviceNos and ordertypes hold
     * comma-joined app values made by fileTurnString.
     */
    private String searchAllotStartTime = "";
    private String searchAllotEndTime = "";
    private String searchDoorStartDate = "";
    private String searchDoorEndDate = "";
    private String serviceNos = "";
    private String ordertypes = "";

    //打开筛选窗口
    public void showScreenDialog() {
        Intent intent = new Intent(this, PendingOrderScreenActivity.class);
        intent.putExtra("isCarryData", mDatas != null);
        intent.putExtra("searchAllotStartTime", searchAllotStartTime);
        intent.putExtra("searchAllotEndTime", searchAllotEndTime);
        intent.putExtra("searchDoorStartDate", searchDoorStartDate);
        intent.putExtra("searchDoorEndDate", searchDoorEndDate);
        intent.putExtra("mSearchDatas", mDatas);
        intent.putExtra("allotList", (Serializable) allotList);
        intent.putExtra("doorList", (Serializable) doorList);
        startActivityForResult(intent, SCREEN_CODE_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply with data replaces the filter state. A cancel keeps the previous
        // filters.
        if (SCREEN_CODE_RESULT == requestCode && resultCode == RESULT_OK && data != null) {
            searchAllotStartTime = data.getStringExtra("searchAllotStartTime");
            searchAllotEndTime = data.getStringExtra("searchAllotEndTime");
            searchDoorStartDate = data.getStringExtra("searchDoorStartDate");
            searchDoorEndDate = data.getStringExtra("searchDoorEndDate");
            mDatas = (PendingOrderScreenBean) data.getSerializableExtra("mSearchDatas");
            allotList = (List<PendingOrderScreenBean.CurrencyBean>) data.getSerializableExtra("allotList");
            doorList = (List<PendingOrderScreenBean.CurrencyBean>) data.getSerializableExtra("doorList");

            // The two code strings are rebuilt from the returned selections before search sends
            // them to the list.
            serviceNos = fileTurnString(mDatas.getServiceType());
            ordertypes = fileTurnString(mDatas.getAbnormalType());
            search();
        }

    }

    /**
     * Joins the app values of selected entries that have a non-empty app value, separated by
     * commas. For example, selected "1", unselected "2" and selected "3" build "1,3," and the
     * trailing comma is cut to give "1,3". A null list or no picks gives "".
     */
    private String fileTurnString(List<PendingOrderScreenBean.CurrencyBean> currencyBeanList) {
        if (currencyBeanList == null) {
            return "";
        }
        String result = "";
        int len = currencyBeanList.size();
        for (int i = 0; i < len; i++) {
            if (currencyBeanList.get(i).isSelect() && !TextUtils.isEmpty(currencyBeanList.get(i).getAppValue())) {
                result += String.format("%s,", currencyBeanList.get(i).getAppValue());
            }
        }
        if (!TextUtils.isEmpty(result)) {
            result = result.substring(0, result.length() - "," .length());
        }
        return result;
    }

    //重置筛选条件
    private void resetScreenData() {
        searchAllotStartTime = "";
        searchAllotEndTime = "";
        searchDoorStartDate = "";
        searchDoorEndDate = "";
        serviceNos = "";
        ordertypes = "";

        list.clear();
        int lenAllot = allotList.size();
        for (int i = 0; i < lenAllot; i++) {
            allotList.get(i).setSelect(false);
        }
        int lenDoor = doorList.size();
        for (int i = 0; i < lenDoor; i++) {
            doorList.get(i).setSelect(false);
        }
        if (mDatas != null) {
            int lenService = mDatas.getServiceType().size();
            for (int i = 0; i < lenService; i++) {
                mDatas.getServiceType().get(i).setSelect(false);
            }
            int lenAbnormalType = mDatas.getAbnormalType().size();
            for (int i = 0; i < lenAbnormalType; i++) {
                mDatas.getAbnormalType().get(i).setSelect(false);
            }
        }
        // The chip list is empty by now, so this hides the strip.
        isShowScreen();
    }

    /**
     * Clears the back stack for every tag, but pushes a filtered list only in peldaren mode. The
     * chip labels are rebuilt from scratch each time.
     */
    public void search() {
        // Chips are rebuilt from scratch so labels from earlier searches do not pile up.
        list.clear();
        //如果需要清空所有页面
        popToRoot(null);

        if ("peldaren".equals(tag)) {
            Map<String, Object> params = new HashMap<>();
            params.put("tag", tagTopType);
            params.put("isCarrySearchData", true);
            params.put("searchAllotStartTime", searchAllotStartTime);
            params.put("searchAllotEndTime", searchAllotEndTime);
            params.put("searchDoorStartDate", searchDoorStartDate);
            params.put("searchDoorEndDate", searchDoorEndDate);
            params.put("serviceNos", serviceNos);
            params.put("ordertypes", ordertypes);
            if (data != null && tagPosition != -1) {
                OrderTitleModel model = data.get(tagPosition);
                params.put("model", model);
            }
            pushFragmentToBackStack(PendingOrderFragment.class, params);
        }

        // Chip order is service type names, abnormal type names, then allocation time, then visit
        // time.
        if (mDatas != null) {
            int lenService = mDatas.getServiceType().size();
            for (int i = 0; i < lenService; i++) {
                if (mDatas.getServiceType().get(i).isSelect()) {
                    list.add(mDatas.getServiceType().get(i).getAppName());
                }
            }

            int lenAbnormalType = mDatas.getAbnormalType().size();
            for (int i = 0; i < lenAbnormalType; i++) {
                if (mDatas.getAbnormalType().get(i).isSelect()) {
                    list.add(mDatas.getAbnormalType().get(i).getAppName());
                }
            }
        }

        // With start S and end E the chip reads "分配时间:S - E". With only one of them, the chip
        // shows that value alone, and with neither no chip is added.
        if (!TextUtils.isEmpty(searchAllotStartTime) && !TextUtils.isEmpty(searchAllotEndTime)) {
            list.add("分配时间:" + searchAllotStartTime + " - " + searchAllotEndTime);
        } else if (!TextUtils.isEmpty(searchAllotStartTime)) {
            list.add("分配时间:" + searchAllotStartTime);
        } else if (!TextUtils.isEmpty(searchAllotEndTime)) {
            list.add("分配时间:" + searchAllotEndTime);
        }

        // Visit time follows the same rules as allocation time, under the "上门时间:" label.
        if (!TextUtils.isEmpty(searchDoorStartDate) && !TextUtils.isEmpty(searchDoorEndDate)) {
            list.add("上门时间:" + searchDoorStartDate + " - " + searchDoorEndDate);
        } else if (!TextUtils.isEmpty(searchDoorStartDate)) {
            list.add("上门时间:" + searchDoorStartDate);
        } else if (!TextUtils.isEmpty(searchDoorEndDate)) {
            list.add("上门时间:" + searchDoorEndDate);
        }

        // Shows the strip only if at least one chip was added.
        isShowScreen();
    }
}
