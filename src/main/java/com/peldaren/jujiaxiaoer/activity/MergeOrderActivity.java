/*
 * Shows a paged list of orders for one tab, chosen by the intent extra "tag", or a search mode
 * when tag is 100, and lets the user act on each row. initView maps the tag to a serviceState code
 * and wires the XRecyclerView, whose refresh and load-more callbacks call initData; initData sends
 * serviceState, the keyword and three filter strings, and fills dataList. Row buttons go through
 * the adapter callback into judgeOpeartion, which starts child screens or posts order requests.
 * Their results come back through onActivityResult or EventBus events, which patch or reload
 * dataList. Filter options are fetched in onCreate, used to build the filter dialog, and turned
 * into request parameters by confirm.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.MergeOrderAdapter;
import com.peldaren.jujiaxiaoer.adapter.RedeoloyScreenAdapter;
import com.peldaren.jujiaxiaoer.adapter.ServiceAreaFilterAdapter;
import com.peldaren.jujiaxiaoer.adapter.ServiceTypeFilterAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.app.Commons;
import com.peldaren.jujiaxiaoer.bean.MergeOrderBean;
import com.peldaren.jujiaxiaoer.bean.OrderSearchServiceRangeBean;
import com.peldaren.jujiaxiaoer.bean.OrderSearchServiceTypeBean;
import com.peldaren.jujiaxiaoer.bean.PendingOrderScreenBean;
import com.peldaren.jujiaxiaoer.bean.ServiceScopeBean;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.event.OrderMsg;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.utils.voice.AlarmListener;
import com.peldaren.jujiaxiaoer.utils.voice.RecogEventAdapter;
import com.peldaren.jujiaxiaoer.view.MyGridView;
import com.peldaren.jujiaxiaoer.view.xiuxiuxiu.WaveLayout;
import com.peldaren.jujiaxiaoer.view.xiuxiuxiu.WaveView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MergeOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    /**
     * Backing list handed to MergeOrderAdapter in initView. Every method clears, adds to or edits
     * it in place and never reassigns it, so the adapter keeps seeing the same list; each change
     * must be followed by a notify call.
     */
    private List<MergeOrderBean> dataList;
    private MergeOrderAdapter mAdapter;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.tv_choose_sum)
    TextView tvChooseSum;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.lay_hint)
    LinearLayout layHint;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.recycler_view_screen)
    RecyclerView mRecyclerViewScreen;
    @BindView(R.id.lay_screen_show)
    LinearLayout layScreenShow;
    private LinearLayout layScreen;

    @BindView(R.id.lay_botoom)
    LinearLayout layBotoom;
    private Dialog filteringDialog;
    private TextView btReset;
    private TextView btConfirm;
    private LinearLayout laySource;
    private LinearLayout layServiceArea;
    private LinearLayout layServiceType;
    private MyGridView gridSource;
    private MyGridView gridServiceArea;
    private MyGridView gridServicetype;
    private ServiceTypeFilterAdapter serviceSourceFilterAdapter;
    private ServiceTypeFilterAdapter serviceTypeFilterAdapter;
    private ServiceAreaFilterAdapter serviceAreaFilterAdapter;
    private RelativeLayout layDialog;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.iv_right_screen)
    ImageView ivRightScreen;
    /**
     * Option lists for the filter dialog, filled by the three fetches started in onCreate. The
     * dialog adapters are built from whatever these fields hold when the dialog is first opened.
     */
    private List<OrderSearchServiceTypeBean> orderSearchSourceBeanList = new ArrayList<OrderSearchServiceTypeBean>();
    private List<OrderSearchServiceTypeBean> orderSearchServiceTypeBeanList = new ArrayList<OrderSearchServiceTypeBean>();

    private List<OrderSearchServiceRangeBean> orderSearchServiceRangeBeanList = new ArrayList<OrderSearchServiceRangeBean>();
    private RedeoloyScreenAdapter mScreenAdapter;
    /**
     * Comma-joined selected filter values written by confirm and cleared by reset. initData sends
     * them as serviceType, serviceArea and orderSourceType; each is empty when nothing is selected
     * in its section.
     */
    public String serviceNo = "";
    public String districtNo = "";
    public String orderSourceQ = "";
    /**
     * Labels of the active filters shown in the chip row. mScreenAdapter holds this same list, so
     * it is cleared and refilled in place and followed by notifyDataSetChanged.
     */
    private List<String> screenList = new ArrayList<>();

    /**
     * Tracks whether the select-all toggle is on. A successful load resets it to false and the
     * icon to its unselected image, and the row checkbox callback recomputes it.
     */
    private boolean isAllChoose = false;
    private int tag = 0;  //0:全部 1:未到件 2:待预约 3:待提货 4:待上门  5:待签收 6:待收款 7:交易完工 8:异常处理 9:退款管理 100.搜索
    /**
     * 1-based page sent in the request header. onRefresh sets it to 1 and onLoadMore advances it.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server, also used in initData to decide when a short page means there
     * is no more data.
     */
    private int pageSize = 20;
    /**
     * Server state code sent as serviceState; initView overwrites this default according to tag.
     */
    private String serviceState = "c10";
    private CustomProgressDialog progressDialog;
    /**
     * Request code for child screens that may change an order; when one returns RESULT_OK the list
     * is reloaded.
     */
    private int REFRESH_OPERATION_CODE = 1000;
    private InputMethodManager imm;
    /**
     * Current search text, kept in step with etSearch by the TextWatcher. When tag is 100, an
     * empty value stops refresh and load-more from sending any request.
     */
    private String mKeyword = "";
    private static final int SCANNIN_GREQUEST_CODE = 1003;
    /**
     * Order number that a scan result must match before the arrival request is sent;
     * judgeOpeartion stores it for the row whose option mark is "1".
     */
    private String temporaryOrderNo = "";
    /**
     * Stays true until the first successful list load, so onResume does not reload a search screen
     * that has not shown results yet.
     */
    private boolean isFirst = true;
    float x1 = 0.0F;
    float x2 = 0.0F;
    float y1 = 0.0F;
    float y2 = 0.0F;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merge_order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the two onEvent methods below as EventBus subscribers; onDestroy unregisters
        // them.
        EventBus.getDefault().register(this);
        initVoice();
        // The three filter-option requests run asynchronously. Their lists only reach the dialog
        // if they arrive before showFilteringDialog first builds its adapters.
        getOrderSearchOrderTypeList();
        getOrderSearchServiceTypeList();
        getOrderSearchServiceRangeList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In search mode the list is reloaded on every return to this screen after a first
        // successful load, so rows changed on a detail screen appear updated. Other tabs reload
        // only through onActivityResult or events.
        if (tag == 100 && !isFirst) {
            mRecyclerView.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child screen started with REFRESH_OPERATION_CODE that finishes with RESULT_OK
        // triggers a full reload from page 1.
        if (requestCode == REFRESH_OPERATION_CODE) {
            if (resultCode == RESULT_OK) {
                mRecyclerView.refresh();
            }
        } else if (requestCode == SCANNIN_GREQUEST_CODE) {
            //处理扫描结果
            if (resultCode == Commons.SCAN_RESULT_CODE) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("result");
                try {
                    // The scan result is read as a JSON object and the order number is taken from
                    // its "jujiatong" key. Invalid JSON or a missing key throws and lands in the
                    // catch below.
                    JSONObject mResultJSONObject = new JSONObject(scanResult);
                    String orderNo = mResultJSONObject.getString("jujiatong");
                    Log.d("TEST", "扫码结果 orderNo = " + orderNo);
                    // The arrival request is sent only when the scanned number equals
                    // temporaryOrderNo; an analytics event is recorded after the request is sent.
                    if (TextUtils.equals(orderNo, temporaryOrderNo)) {
                        queryToPieces(orderNo);
                        MobclickAgent.onEvent(mContext, "OrderDetailsScanToPieces");
                    } else {
                        ToastUtils.toast(mContext, "单号不匹配");
                    }
                } catch (Exception e) {
                    // A scan result that cannot be parsed is only printed, so the user gets no
                    // toast for it.
                    e.printStackTrace();
                }
            }
        }


    }

    //筛选器中获取选中的数据
    private String fileTurnString(List<PendingOrderScreenBean.CurrencyBean> list) {
        // Joins the app values of selected entries with commas and skips empty values. For
        // example, entries selected with "a", "" and "b" give "a,b,", trimmed below to "a,b". A
        // null list returns the empty string.
        String data = "";
        if (list == null) {
            return data;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isSelect()) {
                if (!TextUtils.isEmpty(list.get(i).getAppValue())) {
                    data = data + list.get(i).getAppValue() + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(data)) {
            // Each kept value adds a trailing comma, so one character is cut when anything was
            // added.
            data = data.substring(0, data.length() - 1);
        }
        return data;
    }


    @Override
    protected void initView() {
        FormatUtils.setEditTextInhibitInputSpace(etSearch);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        // With no "tag" extra the screen opens as the all-orders tab (0).
        tag = intent.getIntExtra("tag", 0);
        progressDialog = new CustomProgressDialog(MergeOrderActivity.this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        // The loading dialog cannot be dismissed by the user; each order request dismisses it in
        // its finish or fail callback.
        progressDialog.setCancelable(false);

        // One-row horizontal layout for the filter chips, fed by screenList through
        // mScreenAdapter.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        //设置layoutManager
        mRecyclerViewScreen.setLayoutManager(gridLayoutManager);
        mScreenAdapter = new RedeoloyScreenAdapter(screenList);
        mRecyclerViewScreen.setAdapter(mScreenAdapter);
        // The tip bar starts hidden. Tabs 2 to 5 set its text and show it only while their static
        // Constant flag is 1, and chooseHint sets that flag to 0.
        layHint.setVisibility(View.GONE);
        tvHint.setSelected(true);
        // Each tab sets the title and the serviceState code sent to the server. Tags 6, 8 and 9
        // all use "c40", which also makes row clicks open the receivables screen. Only tag 2 shows
        // the bottom batch-appointment bar.
        switch (tag) {
            case 0:
                tvTitle.setText("全部订单");
                serviceState = "all";
                break;
            case 1:
                tvTitle.setText("未到件");
                serviceState = "c10";

                break;
            case 2:
                tvTitle.setText("待预约");
                serviceState = "c15";
                tvHint.setText("请在被雇佣后（到件后）24小时内预约客户，不得虚假预约！");
                if (Constant.HINT_STATE_REDEOLOY == 1) {
                    layHint.setVisibility(View.VISIBLE);
                }
                layBotoom.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTitle.setText("待提货");
                serviceState = "c18";
                tvHint.setText("请注意检查货物包装、件数、收货人及易碎品！");
                if (Constant.HINT_STATE_DELIVERY == 1) {
                    layHint.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                tvTitle.setText("待上门");
                serviceState = "c20";
                tvHint.setText("请提前向客户确认服务时间，告知预计到达时间！");
                if (Constant.HINT_STATE_DOOR == 1) {
                    layHint.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                tvTitle.setText("待签收");
                serviceState = "c30";
                tvHint.setText("请先让客户验收成果，再签字确认，服务满意，请客户给个好评！");
                if (Constant.HINT_STATE_SIGN == 1) {
                    layHint.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                tvTitle.setText("待收款");
                serviceState = "c40";
                break;
            case 7:
                tvTitle.setText("交易完工");
                serviceState = "c50";
                break;
            case 8:
                tvTitle.setText("异常处理");
                serviceState = "c40";
                break;
            case 9:
                tvTitle.setText("退款管理");
                serviceState = "c40";
                break;
            // Search mode swaps the title for the search box, focuses it, forces the soft keyboard
            // open and shows the voice button. No load starts here because the keyword is still
            // empty.
            case 100:
                tvTitle.setText("订单搜索");
                serviceState = "all";
                tvTitle.setVisibility(View.GONE);
                laySearch.setVisibility(View.VISIBLE);
                ivRightImg.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                etSearch.setFocusable(true);
                etSearch.requestFocus();
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocusFromTouch();
                imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
                tvRight.setText("搜索");
                layAllVoice.setVisibility(View.VISIBLE);
                break;
        }

        // dataList must exist before the adapter is constructed, because the adapter receives this
        // list and the tag.
        dataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mAdapter = new MergeOrderAdapter(mContext, dataList, tag);
        mAdapter.setOnRecycleViewClickListener(listener);
        mAdapter.setOnCallBack(callBack);
        // The XRecyclerView shows layEmpty in place of the list whenever the adapter has no rows.
        mRecyclerView.setEmptyView(layEmpty);
        mRecyclerView.setAdapter(mAdapter);

        // Handles Enter on key-down only: with an empty keyword it shows a prompt, otherwise it
        // hides the keyboard and reloads. Returning true consumes that key-down so the field does
        // not take it as input.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(mKeyword)) {
                        ToastUtils.toast(mContext, "请输入订单号/收件人/收件人电话");
                    } else {
                        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                        mRecyclerView.refresh();
                    }
                    return true;
                }
                return false;
            }
        });
        // Keeps mKeyword in step with the box and starts a delayed search, so typing does not send
        // a request on every keystroke.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box empties the keyword and the list and resets the recycler state
                // right away, without a request.
                if (TextUtils.isEmpty(s.toString())) {
                    ivSearchClear.setVisibility(View.INVISIBLE);
                    mKeyword = "";
                    dataList.clear();
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.reset();
                } else {
                    // Spaces are not kept: the text is replaced without them, which fires this
                    // watcher again with the cleaned text, and that second pass stores the keyword
                    // and schedules the search.
                    if (s.toString().contains(" ")) {
                        etSearch.setText((s.toString()).replaceAll(" ", ""));
                    } else {
                        ivSearchClear.setVisibility(View.VISIBLE);
                        mKeyword = s.toString();
                        // Debounce: any pending search message is dropped and a new one is posted
                        // INTERVAL (500 ms) later. Typing "abc" quickly sends one reload 500 ms
                        // after the "c".
                        if (mHandlerSearch.hasMessages(RC_SEARCH))
                            mHandlerSearch.removeMessages(RC_SEARCH);
                        mHandlerSearch.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // In search mode an empty keyword only ends the pull-to-refresh animation, so no
                // unfiltered request is sent.
                if (tag == 100 && TextUtils.isEmpty(mKeyword)) {
                    mRecyclerView.reset();
                } else {
                    tvChooseSum.setText("共选择0单");
                    // A refresh always restarts from page 1; initData clears dataList when the
                    // page-1 result arrives.
                    pageNum = 1;
                    initData();
                }
            }

            @Override
            public void onLoadMore() {
                if (tag == 100 && TextUtils.isEmpty(mKeyword)) {
                    mRecyclerView.reset();
                } else {
                    // pageNum is incremented before the request and is rolled back on failure.
                    // A failed load-more therefore asks for that page again the next time.
                    pageNum++;
                    initData();
                }
            }
        });


        // Tabs other than search load right away and show the filter icon; search waits for a
        // keyword.
        if (tag != 100) {
            mRecyclerView.refresh();
            ivRightScreen.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void initData() {
        RequestHandler<LoadResult<List<MergeOrderBean>>> handler = new RequestHandler<LoadResult<List<MergeOrderBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<MergeOrderBean>> loadResult) {
                // On success the select-all state is reset because the shown rows change. Page 1
                // replaces the list and later pages are appended to it.
                if (loadResult.isSuccess()) {
                    isFirst = false;
                    ivChoose.setImageResource(R.mipmap.transform_gouxuan);
                    isAllChoose = false;
                    if (pageNum == 1) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    dataList.addAll(loadResult.getData());
                    mRecyclerView.reset();
                    // Decides when load-more should stop. If page 1 has fewer than 10 rows,
                    // loading ends; otherwise any page shorter than pageSize (20) ends it. For
                    // example, page 1 with 15 rows ends, page 2 with 20 rows does not, and page 3
                    // with 7 rows ends.
                    if (loadResult.getData().size() < 10 && pageNum == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else if (loadResult.getData().size() < pageSize && dataList.size() > 0) {
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    mRecyclerView.reset();
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<MergeOrderBean>> processOriginData(JsonData jsonData) {
                // Gson parses the whole response into the generic LoadResult; the anonymous
                // TypeToken keeps the List<MergeOrderBean> element type that a plain class literal
                // would lose.
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<List<MergeOrderBean>>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                if (pageNum > 1) {
                    pageNum--;
                }
                mRecyclerView.reset();
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<MergeOrderBean>>> request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.MERGE_ORDER_LIST());
        // Paging values travel as request headers, while state, keyword and filter strings go as
        // query parameters below.
        data.addHeader("pageNum", pageNum);
        data.addHeader("pageSize", pageSize);
        data.addHeader("pageCount", "false");
        data.addQueryData("serviceState", serviceState);
        data.addQueryData("condition", mKeyword);
        data.addQueryData("orderSourceType", orderSourceQ);
        data.addQueryData("serviceArea", districtNo);
        data.addQueryData("serviceType", serviceNo);
        request.send();

    }

    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.tv_voice)
    TextView tvVoice;

    @BindView(R.id.wl_content)
    WaveLayout wlContent;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.lay_fram)
    FrameLayout layFram;
    @BindView(R.id.tv_hint_voice_title)
    TextView tvHintVoiceTitle;
    @BindView(R.id.tv_hint_voice_content)
    TextView tvHintVoiceContent;
    @BindView(R.id.lay_all_voice)
    FrameLayout layAllVoice;
    /**
     * Speech recognizer created in initVoice and driven by start and stop while the voice button
     * is held.
     */
    private EventManager asr;

    // 主Handler 更新UI用
    protected Handler mHandler;

    /**
     * Sets up press-to-talk search. It uses the bound views wlContent, tvVoice and waveView, so it
     * must run after view binding. Results from the recognizer reach handleMsg through mHandler on
     * the main thread.
     */
    public void initVoice() {
        // layFram and layHint are looked up again by id and overwrite the bound references with
        // views for the same ids.
        layFram = (FrameLayout) findViewById(R.id.lay_fram);
        layHint = (LinearLayout) findViewById(R.id.lay_hint);
        // Starts the waveRunable loop one second after setup.
        wlContent.postDelayed(waveRunable, 1000);
        tvVoice.setOnTouchListener(pressOnTouchListener);
        waveView.start();
        // 主UI线程的Handler,
        // 用来接收语音识别内核EventListener回调事件
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each message from the recognition listener is handled on the main thread, where
                // the views can be updated.
                handleMsg(msg);
            }
        };

        //声明Asr对象
        asr = EventManagerFactory.create(this, "asr");
        // AlarmListener receives mHandler and is wrapped in RecogEventAdapter before being
        // registered on the recognizer, which is how recognition events turn into messages for
        // handleMsg.
        AlarmListener listener = new AlarmListener(mHandler);
        asr.registerListener(new RecogEventAdapter(listener));
    }

    /**
     * Reposts itself every second while wlContent has fewer than 10 children and stops once it
     * reaches 10.
     */
    private Runnable waveRunable = new Runnable() {
        @Override
        public void run() {
            if (wlContent.getChildCount() < 10) {
                wlContent.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Press-and-hold control: key-down starts recognition and shows the wave overlay, key-up stops
     * it and hides the overlay.
     */
    View.OnTouchListener pressOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    start();
                    wlContent.setVisibility(View.VISIBLE);
                    layFram.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                    stop();
                    wlContent.setVisibility(View.GONE);
                    layFram.setVisibility(View.GONE);
                    break;
            }
            // Consuming every event is needed so that the ACTION_UP of the same gesture reaches
            // this listener.
            return true;
        }
    };

    private void start() {
        // Clearing the box first runs the TextWatcher, which empties the keyword and the list
        // before new speech is recognized.
        etSearch.setText("");
        Map<String, Object> params = new LinkedHashMap<String, Object>();

        params.put("accept-audio-volume", false);
        String json = null;
        json = new JSONObject(params).toString();

        // Starts recognition with a JSON parameter object; here it only sets "accept-audio-volume"
        // to false.
        asr.send("asr.start", json, null, 0, 0);
        XLog.d("TEST", "输入参数：" + json);
    }


    private void stop() {
        // Stops recording; the recognized text is still delivered afterwards through the listener
        // and mHandler.
        asr.send("asr.stop", null, null, 0, 0);
    }

    /**
     * 将语音识别结果填入搜索框并刷新列表
     */
    protected void handleMsg(Message msg) {
        String logTxt = "";
        // Messages whose object is null or has empty text are ignored, so a failed recognition
        // does not clear the search box.
        if (etSearch != null && msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
            logTxt = msg.obj.toString();
            XLog.d("TEST", "输出参数：" + logTxt + "\n");
            // setText runs the TextWatcher synchronously, so mKeyword already holds the spoken
            // text (with spaces removed) when the refresh below calls onRefresh.
            etSearch.setText(logTxt);
            etSearch.setSelection(logTxt.length());
            // Reloads right away; the watcher has also scheduled its own delayed search for the
            // same text.
            mRecyclerView.refresh();
        }

    }

    /**
     * Sends the arrival request for one order id and reloads the whole list on success. Called
     * from judgeOpeartion for mark "1" and after a matching scan.
     */
    public void queryToPieces(String orderId) {
        progressDialog.show();
        Log.d("TEST", "确定到件请求 订单号 = " + orderId);
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {

            @Override
            public void onRequestFinish(LoadResult<Object> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    // The list is reloaded from page 1 rather than edited, so the row picks up its
                    // new state from the server.
                    mRecyclerView.refresh();
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Object>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.ORDER_ARRIVE());
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", orderId);
        // The id is sent as a map under the "byteData" post key, the same shape as in depart and
        // door.
        data.addPostData("byteData", map);
        request.send();
    }

    /**
     * Sends the pickup request after the user confirms the dialog. On success the updated order is
     * posted on EventBus, where onEvent(MergeOrderBean) updates or removes the row.
     */
    private void depart(String orderId) {
        progressDialog.show();
        RequestHandler<LoadResult<MergeOrderBean>> handler = new RequestHandler<LoadResult<MergeOrderBean>>() {

            @Override
            public void onRequestFinish(LoadResult<MergeOrderBean> loadResult) {
                // If the activity is finishing, the result is dropped before the progress dialog
                // is touched.
                if (isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    if (loadResult.getData() != null) {
                        // The server's updated bean is broadcast instead of refreshing, so the row
                        // changes in place according to the bean's type.
                        EventBus.getDefault().post(loadResult.getData());
                    }
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderBean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<MergeOrderBean>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<MergeOrderBean>> request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.DOT_DEPART());
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", orderId);
        data.addPostData("byteData", map);
        request.send();
    }


    /**
     * Same flow as depart but for the arrival-at-door request; it runs only after the user
     * confirms in the dialog from judgeOpeartion.
     */
    private void door(String orderId) {
        progressDialog.show();
        RequestHandler<LoadResult<MergeOrderBean>> handler = new RequestHandler<LoadResult<MergeOrderBean>>() {

            @Override
            public void onRequestFinish(LoadResult<MergeOrderBean> loadResult) {
                if (isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    if (loadResult.getData() != null) {
                        EventBus.getDefault().post(loadResult.getData());
                    }
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderBean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<MergeOrderBean>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<MergeOrderBean>> request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.DOT_DOOR());
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", orderId);
        data.addPostData("byteData", map);
        request.send();

    }

    /**
     * 收款验证  返回false可以进行签收操作
     */
    private void paymentVertify(final String orderId) {

        // Asks the server whether payment for the order is still pending. Called from
        // judgeOpeartion only when the order's boolCollection is "1".
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {

                    // true blocks signing with a toast; false opens the sign screen for a result,
                    // so a completed sign reloads the list.
                    if (loadResult.getData()) {
                        ToastUtils.toast(mContext, "尚未代收货款");
                    } else {
                        startActivityForResult(new Intent(mContext, MergeOrderSignActivity.class)
                                .putExtra("orderId", orderId), REFRESH_OPERATION_CODE);
                    }

                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Boolean>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.DOT_ORDER_INFO_SIGNVERTIFY());
        // The order id is sent as the "packageId" query parameter.
        data.addQueryData("packageId", orderId);
        request.send();
    }


    /**
     * Receives the updated beans that depart and door post, and those from other senders on the
     * same bus. Rows are matched by id.
     */
    public void onEvent(MergeOrderBean bean) {
        XLog.d("TEST", "接收到刷新消息 type = " + bean.getType());
        // On the all-orders and search screens a matching row is always replaced in place,
        // whatever the bean's type.
        if (tag == 100 || tag == 0) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(dataList.get(i).getId(), bean.getId())) {
                    dataList.set(i, bean);
                }
            }
            mAdapter.notifyDataSetChanged();
            mRecyclerView.reset();
        } else {
            // On state tabs type 1 removes the matching row and type 2 replaces it; any other type
            // leaves the list as it is.
            switch (bean.getType()) {
                case 1://删除操作
                    for (int i = 0; i < dataList.size(); i++) {
                        if (TextUtils.equals(dataList.get(i).getId(), bean.getId())) {
                            dataList.remove(i);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.reset();
                    break;
                case 2://刷新操作
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        if (TextUtils.equals(dataList.get(i).getId(), bean.getId())) {
                            dataList.set(i, bean);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.reset();
                    break;
            }
        }
    }


    /**
     * Only message type 2 triggers a full reload; other message types are ignored.
     */
    public void onEvent(OrderMsg msg) {
        if (msg.getMsgType() == 2) {
            mRecyclerView.refresh();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_search_clear, R.id.lay_choose, R.id.iv_right_img, R.id.tv_clean, R.id.iv_right_screen, R.id.iv_choose_hint, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Hides the keyboard as well, so it does not stay open over the previous screen.
                finish();
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                break;
            case R.id.lay_choose:

                // Toggles every row's chosen flag. The count text uses dataList.size(), so it
                // counts all rows loaded so far, including later pages.
                if (isAllChoose) {
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        dataList.get(i).setChoose(false);
                    }
                    ivChoose.setImageResource(R.mipmap.transform_gouxuan);
                    tvChooseSum.setText("已选0单");
                } else {
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        dataList.get(i).setChoose(true);
                    }
                    ivChoose.setImageResource(R.mipmap.transform_gouxuans);
                    tvChooseSum.setText("已选" + dataList.size() + "单");
                }
                isAllChoose = !isAllChoose;
                mAdapter.notifyDataSetChanged();
                break;
            // The search button reloads only with a keyword; with an empty box it just hides the
            // keyboard.
            case R.id.tv_right:
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                if (!TextUtils.isEmpty(mKeyword)) {
                    mRecyclerView.refresh();
                }
                break;
            // Same clearing as emptying the box by hand, done here directly as well so keyword and
            // list are cleared right away.
            case R.id.iv_search_clear:
                etSearch.setText("");
                mKeyword = "";
                dataList.clear();
                mAdapter.notifyDataSetChanged();
                mRecyclerView.reset();
                break;
            // Switches the header into search mode on any tab. tag is not changed, so onResume
            // still reloads only on the tag-100 screen.
            case R.id.iv_right_img:
                tvTitle.setVisibility(View.GONE);
                laySearch.setVisibility(View.VISIBLE);
                ivRightImg.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                etSearch.setFocusable(true);
                etSearch.requestFocus();
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocusFromTouch();
                imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.tv_clean:
                reset();
                break;
            case R.id.iv_right_screen:
                showFilteringDialog();
                break;
            case R.id.iv_choose_hint:
                chooseHint();
                break;
            case R.id.tv_submit:      //提交多个订单批量预约
                String ids = "";
                String opTime = "";
                // Gathers the chosen rows' ids and op times, each followed by a comma, in list
                // order; with no chosen row it only shows a toast.
                for (MergeOrderBean bean : dataList) {
                    if (bean.isChoose()) {
                        ids = ids + bean.getId() + ",";
                        opTime = opTime + bean.getOpTime() + ",";
                    }
                }
                if (TextUtils.isEmpty(ids)) {
                    ToastUtils.toast(mContext, "请先选择订单");
                    return;
                }
                // Only the ids string has its trailing comma cut: for chosen ids 11 and 12 it
                // becomes "11,12". The times string is passed as built.
                ids = ids.substring(0, ids.length() - 1);
                Intent intent = new Intent(mContext, AppointmentActivity.class);
                intent.putExtra("viewType", 2);
                intent.putExtra("orderids", ids);
                intent.putExtra("serviceNo", "test");
                intent.putExtra("times", opTime);
                startActivity(intent);
                break;
        }
    }

    /**
     * Closes the tip for this tab and sets its static Constant flag to 0, so initView leaves the
     * tip hidden while that flag stays 0.
     */
    public void chooseHint() {
        layHint.setVisibility(View.GONE);
        switch (tag) {
            case 2: //待预约的提示语
                Constant.HINT_STATE_REDEOLOY = 0;
                break;
            case 3: //待提货
                Constant.HINT_STATE_DELIVERY = 0;
                break;
            case 4:
                Constant.HINT_STATE_DOOR = 0;
                break;
            case 5:
                Constant.HINT_STATE_SIGN = 0;
                break;

        }
    }

    /**
     * Adapter callback: type 0 is a row's action button, type 1 opens the edit screen, type 2 is a
     * checkbox change. Other types do nothing.
     */
    MergeOrderAdapter.CallBack callBack = new MergeOrderAdapter.CallBack() {
        @Override
        public void onCallBack(int type, final int position) {
            switch (type) {
                case 0:///点击按钮的位置进行事件处理
                    judgeOpeartion(position);
                    break;
                case 1:
                    // The edit screen is started for a result so that saving there reloads this
                    // list.
                    startActivityForResult(new Intent(mContext, MergeModificationActivity.class)
                            .putExtra("orderId", dataList.get(position).getId()), REFRESH_OPERATION_CODE);
                    break;
                case 2: //点击某一个选择框
                    // Counts chosen rows to set the select-all icon and text. For example, 2 of 3
                    // chosen gives "共选择2单" and select-all off; 3 of 3 turns select-all on. With an
                    // empty list 0 ≥ 0 takes the first branch.
                    int size = dataList.size();
                    int sum = 0;
                    for (int i = 0; i < size; i++) {
                        if (dataList.get(i).isChoose()) {
                            sum++;
                        }
                    }
                    if (sum >= dataList.size()) {
                        isAllChoose = true;
                        ivChoose.setImageResource(R.mipmap.transform_gouxuans);
                        tvChooseSum.setText("共选择" + sum + "单");
                    } else if (sum < dataList.size() && sum != 0) {
                        ivChoose.setImageResource(R.mipmap.transform_gouxuan);
                        tvChooseSum.setText("共选择" + sum + "单");
                        isAllChoose = false;
                    } else {
                        ivChoose.setImageResource(R.mipmap.transform_gouxuan);
                        tvChooseSum.setText("共选择0单");
                        isAllChoose = false;
                    }
                    break;
            }
        }
    };

    /**
     * Picks the single action for a row's button from its option marks and returns after starting
     * it. Rows with no options do nothing.
     */
    public void judgeOpeartion(final int position) {
        MergeOrderBean bean = dataList.get(position);
        if (bean.getOptions() == null || bean.getOptions().size() <= 0) {
            return;
        }
        boolean isFindYuyue = false;
        // First pass: a "2" mark anywhere in the options wins over every other mark. For options
        // ["4","2"] the appointment screen opens and "4" is ignored.
        label:
        for (MergeOrderBean.OptionsBean optionsBean : bean.getOptions()) {
            XLog.d("TEST", "开始寻找按钮" + position);
            if (optionsBean.getMark().equals("2")) {
                Intent intent = new Intent(mContext, AppointmentActivity.class);
                intent.putExtra("viewType", 0);
                intent.putExtra("orderids", dataList.get(position).getId());
                intent.putExtra("serviceNo", dataList.get(position).getServiceNo());
                intent.putExtra("times", "" + dataList.get(position).getOpTime());
                startActivity(intent);
                XLog.d("TEST", "发现预约" + position);
                isFindYuyue = true;
                break label;
            }

        }

        // 未找到预约按钮时按其余按钮处理，都没有则打开订单详情
        if (!isFindYuyue) {
            // Second pass: when no "2" was found, the first option whose mark is "1", "3", "4",
            // "5", "7" or "13" decides the action; other marks are skipped. For ["6","3"], "6" is
            // passed over and "3" handles pickup.
            for (MergeOrderBean.OptionsBean optionsBean : bean.getOptions()) {
                if (optionsBean.getMark().equals("1") && !isFindYuyue) {
                    temporaryOrderNo = dataList.get(position).getOrderNo();
                    queryToPieces(dataList.get(position).getId());
                    return;
                } else if (optionsBean.getMark().equals("2") && !isFindYuyue) {//预约
                    Intent intent = new Intent(mContext, AppointmentActivity.class);
                    intent.putExtra("viewType", 0);
                    intent.putExtra("orderids", dataList.get(position).getId());
                    intent.putExtra("serviceNo", dataList.get(position).getServiceNo());
                    intent.putExtra("times", "" + dataList.get(position).getOpTime());
                    startActivity(intent);
                    return;
                } else if (optionsBean.getMark().equals("3") && !isFindYuyue) { //提货
                    // Orders whose real source code is "store" or "scm" only need a confirm dialog
                    // before the pickup request; all others go to the delivery check screen, which
                    // gets the id and the source code.
                    if (TextUtils.equals(dataList.get(position).getOrderSourceRealCode(), "store") || TextUtils.equals(dataList.get(position).getOrderSourceRealCode(), "scm")) {
                        final HintConfirmDialog hintConfirmDialog = new HintConfirmDialog(mContext, "亲爱的师傅,请在操作前认真检查,货物 包件数是否正确,商品信息和客户信息是否一致,外包装是否完整？");
                        hintConfirmDialog.show();
                        hintConfirmDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hintConfirmDialog.dismiss();
                                depart(dataList.get(position).getId());
                            }
                        });
                    } else {
                        startActivity(new Intent(mContext, DeliveryCheckActivity.class)
                                .putExtra("orderId", dataList.get(position).getId())
                                .putExtra("orderSource", dataList.get(position).getOrderSourceRealCode()));
                    }
                    return;
                } else if (optionsBean.getMark().equals("4") && !isFindYuyue) { //上门
                    final HintConfirmDialog hintConfirmDialog = new HintConfirmDialog(mContext, "是否到达客户家门口？");
                    hintConfirmDialog.show();
                    hintConfirmDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hintConfirmDialog.dismiss();
                            door(dataList.get(position).getId());
                        }
                    });
                    return;
                } else if (optionsBean.getMark().equals("5") && !isFindYuyue) { //签收
                    // When boolCollection is "1" the payment check runs first; otherwise the sign
                    // screen opens directly. Either way the sign screen is started for a result so
                    // the list reloads.
                    if (TextUtils.equals(dataList.get(position).getBoolCollection(), "1")) {
                        paymentVertify(dataList.get(position).getId());
                    } else {
                        startActivityForResult(new Intent(mContext, MergeOrderSignActivity.class)

                                .putExtra("orderId", dataList.get(position).getId()), REFRESH_OPERATION_CODE);
                    }
                    return;
                } else if (optionsBean.getMark().equals("7") && !isFindYuyue) { //交易完工
                    startActivityForResult(new Intent(mContext, MergeOrderInfoActivity.class)
                            .putExtra("orderId", dataList.get(position).getId()).putExtra("serviceState", serviceState), REFRESH_OPERATION_CODE);

                    return;
                } else if (optionsBean.getMark().equals("13") && !isFindYuyue) { //待收款
                    startActivityForResult(new Intent(mContext, ToDoReceivablesDetailsActivity.class)
                            .putExtra("orderId", dataList.get(position).getId()), REFRESH_OPERATION_CODE);
                    return;
                }
            }
        }
        // Reached only when no option matched in either pass, so such rows open the order detail
        // screen.
        if (!isFindYuyue) {
            startActivityForResult(new Intent(mContext, MergeOrderInfoActivity.class)
                    .putExtra("orderId", dataList.get(position).getId()).putExtra("serviceState", serviceState), REFRESH_OPERATION_CODE);
        }
    }


    /**
     * Plain row tap: the "c40" state (tags 6, 8 and 9) opens the receivables screen and every
     * other state opens the order detail screen, both for a result.
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (serviceState.equals("c40")) {
                startActivityForResult(new Intent(mContext, ToDoReceivablesDetailsActivity.class)
                        .putExtra("orderId", dataList.get(position).getId()), REFRESH_OPERATION_CODE);
            } else {
                startActivityForResult(new Intent(mContext, MergeOrderInfoActivity.class)
                        .putExtra("orderId", dataList.get(position).getId()).putExtra("serviceState", serviceState), REFRESH_OPERATION_CODE);
            }
        }
    };
    /*********************************
     * 以下是搜索订单
     *********************************/
    private final int RC_SEARCH = 1;
    /**
     * Debounce delay in milliseconds between the last text change and the search reload.
     */
    private final int INTERVAL = 500;

    /**
     * Created on the main thread, so the delayed RC_SEARCH message reloads the list on the UI
     * thread; other message codes are ignored.
     */
    private Handler mHandlerSearch = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RC_SEARCH:
                    mRecyclerView.refresh();
                    break;
            }
        }
    };


    /*********************************
     * 以下是获取筛选数据
     *********************************/
    private void getOrderSearchOrderTypeList() {
        // Loads the order source options shown in the first section of the filter dialog.
        Log.d("TEST", "获取筛选器订单类型集合");
        RequestHandler<LoadResult<List<OrderSearchServiceTypeBean>>> requestHandler = new RequestHandler<LoadResult<List<OrderSearchServiceTypeBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<OrderSearchServiceTypeBean>> loadResult) {
                if (loadResult.isSuccess()) {
                    Log.d("TEST", "获取筛选器订单类型集合 请求成功");
                    if (loadResult.getData() != null) {
                        // The list is replaced only when data is present, so a null result keeps
                        // the earlier empty list and the dialog hides that section.
                        orderSearchSourceBeanList = loadResult.getData();
                    }
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<OrderSearchServiceTypeBean>> processOriginData(JsonData jsonData) {
                Log.d("获取筛选器订单类型集合...", jsonData.toString());
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<OrderSearchServiceTypeBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<OrderSearchServiceTypeBean>>> request = new SimpleRequest<>(requestHandler);

        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.ORDER_SEARCH_ORDER_TYPE_LIST());

        request.send();
    }

    /**
     * Loads the service type options; same handling as the source list, and confirm reads the
     * result into serviceNo.
     */
    private void getOrderSearchServiceTypeList() {
        Log.d("TEST", "获取筛选器服务类型集合");
        RequestHandler<LoadResult<List<OrderSearchServiceTypeBean>>> requestHandler = new RequestHandler<LoadResult<List<OrderSearchServiceTypeBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<OrderSearchServiceTypeBean>> loadResult) {
                if (loadResult.isSuccess()) {
                    Log.d("TEST", "获取筛选器服务类型集合 请求成功");
                    if (loadResult.getData() != null) {
                        orderSearchServiceTypeBeanList = loadResult.getData();
                    }
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<OrderSearchServiceTypeBean>> processOriginData(JsonData jsonData) {
                Log.d("获取筛选器服务类型集合...", jsonData.toString());
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<OrderSearchServiceTypeBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<OrderSearchServiceTypeBean>>> request = new SimpleRequest<>(requestHandler);

        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.ORDER_SEARCH_SERVICE_TYPE_LIST());

        request.send();
    }

    /**
     * Loads service scopes and flattens every district of every scope into one area option holding
     * the district name and number. Entries are appended to the existing list and not replaced.
     */
    private void getOrderSearchServiceRangeList() {

        RequestHandler<LoadResult<List<ServiceScopeBean>>> requestHandler = new RequestHandler<LoadResult<List<ServiceScopeBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<ServiceScopeBean>> loadResult) {

                if (loadResult.isSuccess()) {
                    for (ServiceScopeBean mServiceScopeBean : loadResult.getData()) {
                        for (ServiceScopeBean.BighomeWorkerCoversBean covers : mServiceScopeBean.getBighomeWorkerCovers()) {
                            OrderSearchServiceRangeBean mOrderSearchServiceRangeBean = new OrderSearchServiceRangeBean();
                            mOrderSearchServiceRangeBean.setAreaName(covers.getDistrict());
                            mOrderSearchServiceRangeBean.setAreaNo(covers.getDistrictNo());
                            orderSearchServiceRangeBeanList.add(mOrderSearchServiceRangeBean);
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<ServiceScopeBean>> processOriginData(JsonData jsonData) {

                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<ServiceScopeBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<ServiceScopeBean>>> request = new SimpleRequest<>(requestHandler);

        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.SERVICE_SCOPE());

        request.send();
    }

    /*********************************
     * 以下是筛选
     *********************************/
    private void showFilteringDialog() {
        // The dialog and its adapters are built once on first use; later calls only show it again
        // with the same adapters and selections.
        if (filteringDialog == null) {
            filteringDialog = new Dialog(mContext, R.style.OrderFilteringDialog);
            Window window = null;
            filteringDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
            window = filteringDialog.getWindow(); // 得到对话框窗口
            window.setContentView(R.layout.filter_popupwindows);
            window.setWindowAnimations(R.style.AnimationRightFade); // 设置窗口弹出动画
            window.setGravity(Gravity.RIGHT);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 设置全屏

            laySource = (LinearLayout) window.findViewById(R.id.lay_source);
            layServiceArea = (LinearLayout) window.findViewById(R.id.lay_service_area);
            layServiceType = (LinearLayout) window.findViewById(R.id.lay_service_type);
            gridSource = (MyGridView) window.findViewById(R.id.grid_source);
            gridServiceArea = (MyGridView) window.findViewById(R.id.grid_service_area);
            gridServicetype = (MyGridView) window.findViewById(R.id.grid_service_type);
            btReset = (TextView) window.findViewById(R.id.bt_reset);
            btConfirm = (TextView) window.findViewById(R.id.bt_confirm);
            layDialog = (RelativeLayout) window.findViewById(R.id.lay_dialog);

            // Any touch on the dialog's outer layout closes it; returning false lets the touch
            // keep going to other handlers.
            layDialog.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    filteringDialog.dismiss();
                    return false;
                }
            });
            filteringDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            // A section whose option list is null or empty is hidden, and its adapter stays null,
            // which reset checks before using it.
            if (orderSearchSourceBeanList == null || orderSearchSourceBeanList.size() < 1) {
                laySource.setVisibility(View.GONE);
            } else {
                serviceSourceFilterAdapter = new ServiceTypeFilterAdapter(orderSearchSourceBeanList, mContext);
                gridSource.setAdapter(serviceSourceFilterAdapter);
            }
            if (orderSearchServiceRangeBeanList == null || orderSearchServiceRangeBeanList.size() < 1) {
                layServiceArea.setVisibility(View.GONE);
            } else {
                serviceAreaFilterAdapter = new ServiceAreaFilterAdapter(orderSearchServiceRangeBeanList, mContext);
                gridServiceArea.setAdapter(serviceAreaFilterAdapter);
            }
            if (orderSearchServiceTypeBeanList == null || orderSearchServiceTypeBeanList.size() < 1) {
                layServiceType.setVisibility(View.GONE);
            } else {
                serviceTypeFilterAdapter = new ServiceTypeFilterAdapter(orderSearchServiceTypeBeanList, mContext);
                gridServicetype.setAdapter(serviceTypeFilterAdapter);
            }

            // Reset clears selections and reloads at once; the dialog stays open. Confirm goes
            // through screen, which closes it.
            btReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reset();

                }
            });
            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    screen();
                }
            });

            filteringDialog.show();
        } else {
            filteringDialog.show();
        }

    }

    /**
     * Turns the dialog selections into request parameters and chip labels: it clears both, closes
     * the dialog, then walks type, area and source options in that order.
     */
    public void confirm() {
        screenList.clear();
        serviceNo = "";
        districtNo = "";
        orderSourceQ = "";
        mScreenAdapter.notifyDataSetChanged();
        if (filteringDialog != null) {
            filteringDialog.dismiss();
        }
        // Each value is added with a leading comma and the first character is cut afterwards. For
        // types "x" and "y", ",x,y" becomes "x,y".
        for (OrderSearchServiceTypeBean bean : orderSearchServiceTypeBeanList) {
            if (bean.isSelect()) {
                serviceNo = serviceNo + "," + bean.getValue();
                screenList.add(bean.getText());
            }
        }
        if (!TextUtils.isEmpty(serviceNo)) {
            serviceNo = serviceNo.substring(1, serviceNo.length());
        }

        for (OrderSearchServiceRangeBean bean : orderSearchServiceRangeBeanList) {
            if (bean.isSelect()) {
                districtNo = districtNo + "," + bean.getAreaNo();
                screenList.add(bean.getAreaName());
            }
        }
        if (!TextUtils.isEmpty(districtNo)) {
            districtNo = districtNo.substring(1, districtNo.length());
        }

        // Source labels are added last, so chips show types, then areas, then sources.
        for (OrderSearchServiceTypeBean bean : orderSearchSourceBeanList) {
            if (bean.isSelect()) {
                orderSourceQ = orderSourceQ + "," + bean.getValue();
                screenList.add(bean.getText());
            }
        }
        if (!TextUtils.isEmpty(orderSourceQ)) {
            orderSourceQ = orderSourceQ.substring(1, orderSourceQ.length());
        }


        isShowScreen();
    }

    /**
     * Both branches notify the chip adapter; the chip row is shown only when at least one label
     * exists.
     */
    public void isShowScreen() {
        if (screenList != null && screenList.size() > 0) {
            mScreenAdapter.notifyDataSetChanged();
            layScreenShow.setVisibility(View.VISIBLE);
        } else {
            mScreenAdapter.notifyDataSetChanged();
            layScreenShow.setVisibility(View.GONE);
        }
    }

    /**
     * 筛选逻辑
     */
    public void screen() {
        // confirm must run first so initData, started by refresh, sends the new filter strings.
        confirm();
        mRecyclerView.refresh();
    }

    /**
     * 重置筛选逻辑
     */
    public void reset() {
        // Shared by the dialog's reset button and the tv_clean link. It clears chip labels,
        // adapter selections and filter strings, then reloads the unfiltered list.
        screenList.clear();
        mScreenAdapter.notifyDataSetChanged();
        // Adapters are null for any section that was hidden or while the dialog has never been
        // opened, so each one is checked first.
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
        isShowScreen();
        // Reloads from page 1 with the filters now empty.
        mRecyclerView.refresh();
    }
}
