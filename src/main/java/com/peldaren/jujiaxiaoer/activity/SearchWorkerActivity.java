/*
 * Lets a user pick a worker to dispatch a batch of merged orders to. The orders arrive as the
 * "datas" intent extra, and their volume, weight and price are summed into a header. A keyword
 * that is typed, carried in with the intent or recognised from speech drives search(), which fills
 * mDatas and the list. Tapping a row asks for confirmation, then commit() sends the chosen
 * worker's user id with every order id, posts a DispatchingMsgBean on EventBus and finishes on
 * success. Speech runs through the Baidu asr EventManager while the voice button is held, results
 * come back as Message objects on mHandler, and onDestroy cancels recognition and drops pending
 * messages and the wave loop.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.SearchWorkerAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.DispatchingWorkerBean;
import com.peldaren.jujiaxiaoer.bean.MergeOrderBean;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.DispatchingMsgBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.DistributionsBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.RedeoloyCommitModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.utils.voice.AlarmListener;
import com.peldaren.jujiaxiaoer.utils.voice.RecogEventAdapter;
import com.peldaren.jujiaxiaoer.view.xiuxiuxiu.WaveCircleView;
import com.peldaren.jujiaxiaoer.view.xiuxiuxiu.WaveLayout;
import com.peldaren.jujiaxiaoer.view.xiuxiuxiu.WaveView;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 *      分拨
 *      语音转文字
 *      详情-指派-搜索界面
 * */

public class SearchWorkerActivity extends BaseActivity {

    @BindView(R.id.et_orderNo)
    EditText etOrderNo;
    @BindView(R.id.iv_inputDel)
    ImageView ivInputDel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lay_title)
    LinearLayout layTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_hint_title)
    TextView tvHintTitle;
    @BindView(R.id.tv_hint_content)
    TextView tvHintContent;
    @BindView(R.id.lay_hint)
    LinearLayout layHint;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.wl_content)
    WaveLayout wlContent;
    @BindView(R.id.lay_fram)
    FrameLayout layFram;
    @BindView(R.id.tv_voice)
    TextView tvVoice;

    /**
     * Modal loading dialog shown by search() and commit() and dismissed in every request callback,
     * whether the result succeeded or the request failed.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Speech recognition engine created in initVoice(); it is driven by string commands such as
     * asr.start, asr.stop and asr.cancel passed to send().
     */
    private EventManager asr;
    private RecogEventAdapter recogListener;
    /**
     * Main-thread handler whose messages are passed to handleMsg(); initVoice() hands it to
     * AlarmListener, so it must exist before the recognizer listener is built.
     */
    protected Handler mHandler;

    /**
     * Set from the isCarryData extra; when true, initView() searches right away with the searchStr
     * extra.
     */
    private boolean isCarryData = false;
    private SearchWorkerAdapter mAdapter;
    /**
     * Touch positions saved by onTouchListener on ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2) to
     * classify a swipe over the list.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_totalVolume)
    TextView tv_totalVolume;
    @BindView(R.id.tv_totalWeight)
    TextView tv_totalWeight;
    @BindView(R.id.ll_waitCommitTitle)
    LinearLayout ll_waitCommitTitle;
    @BindView(R.id.tv_operationTime)
    TextView tv_operationTime;


    /**
     * Orders to be dispatched, read again from the datas extra in initView() and initData(); their
     * ids go into the commit and their totals into the header.
     */
    private List<MergeOrderBean> mOrderDatas = new ArrayList<>();
    /**
     * Search results shown by mAdapter; this same list instance is given to the adapter, so it is
     * only cleared and refilled, never reassigned, and each change is followed by
     * notifyDataSetChanged().
     */
    private List<DispatchingWorkerBean.BighomeWorkerDistributionListBean> mDatas = new ArrayList<>();


    /**
     * Shows the clear icon while the field has text; when the field becomes empty it also clears
     * the result list, so clearing the field from code or by hand both empty the list.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (TextUtils.isEmpty(etOrderNo.getText().toString())) {
                ivInputDel.setVisibility(View.GONE);
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
            } else {
                ivInputDel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Classifies a finished touch on the list as a swipe by comparing the down and up positions
     * against a 50-pixel threshold, checking vertical movement first. For example, down at y=400
     * and up at y=300 gives y1 - y2 = 100 > 50, an upward swipe that hides the voice button; a
     * downward swipe shows it again, and horizontal swipes are only logged.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                x1 = event.getX();
                y1 = event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                x2 = event.getX();
                y2 = event.getY();
                if (y1 - y2 > 50) {
                    tvVoice.setVisibility(View.GONE);
                    XLog.d("TEST", "向上滑");
                } else if (y2 - y1 > 50) {
                    tvVoice.setVisibility(View.VISIBLE);
                    XLog.d("TEST", "向下滑");
                } else if (x1 - x2 > 50) {
                    XLog.d("TEST", "向左滑");
                } else if (x2 - x1 > 50) {
                    XLog.d("TEST", "向右滑");
                }
            }
            return onTouchEvent(event);//让Activity响应事件
        }
    };
    /**
     * Creates a WaveCircleView each second, rescheduling itself only while wlContent holds fewer
     * than 10 children; onDestroy removes any pending run.
     */
    private Runnable waveRunable = new Runnable() {

        @Override
        public void run() {
            new WaveCircleView(SearchWorkerActivity.this);
            if (wlContent.getChildCount() < 10)
                wlContent.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_worker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVoice();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops recognition and unregisters its listener, then drops queued handler messages, so
        // no late result calls handleMsg() and search() on a destroyed activity.
        wlContent.removeCallbacks(waveRunable);
        if (asr != null) {
            asr.send("asr.cancel", null, null, 0, 0);
            asr.unregisterListener(recogListener);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        progressDialog = new CustomProgressDialog(SearchWorkerActivity.this, "加载中...", R.anim.frame);
        mOrderDatas = (List<MergeOrderBean>) getIntent().getSerializableExtra("datas");
        isCarryData = getIntent().getBooleanExtra("isCarryData", false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created and attached before the text watcher is added, because
        // onTextChanged calls mAdapter.notifyDataSetChanged().
        mAdapter = new SearchWorkerAdapter(mContext, mDatas);
        mAdapter.setOnRecycleViewClickListener(listener);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnTouchListener(onTouchListener);
        etOrderNo.addTextChangedListener(textWatcher);

        etOrderNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Handles only the ENTER key-down: returning true consumes it, while key-up and
                // other keys return false and get normal handling. An empty field shows a toast
                // and sends no request.
                if (KeyEvent.KEYCODE_ENTER == i && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    String data = etOrderNo.getText().toString();
                    if (TextUtils.isEmpty(data)) {
                        ToastUtils.toast(SearchWorkerActivity.this, "请输入师傅的电话号码/姓名/工号");
                    } else {
                        // 根据ENTER键.进行相应处理
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etOrderNo.getWindowToken(), 0); //强制隐藏键盘
                        search(data);
                    }
                    return true;
                }
                return false;
            }
        });
        // setText fires the text watcher, which shows the clear icon, before the search starts; an
        // empty or missing searchStr does nothing.
        if (isCarryData) {
            String searchStr = getIntent().getStringExtra("searchStr");
            if (!TextUtils.isEmpty(searchStr)) {
                etOrderNo.setText(searchStr);
                search(searchStr);
            }
        }
    }

    @Override
    protected void initData() {

        // Requires the datas extra: a missing extra gives null and the loop below throws.
        ll_waitCommitTitle.setVisibility(View.VISIBLE);
        mOrderDatas = (List<MergeOrderBean>) getIntent().getSerializableExtra("datas");
        // Sums volume, weight and cargo price over every order and writes them with unit suffixes,
        // plus the order count. Example: two orders priced 10.5 and 4.25 show 14.75元 and 已选2单;
        // volume and weight use plain double-to-string, so a sum of 3 shows as 3.0m³.
        double totalVolume = 0;
        double totalWeight = 0;
        double cargoPrice = 0;
        for (MergeOrderBean bean : mOrderDatas) {
            totalVolume += bean.getTotalVolume();
            totalWeight += bean.getTotalWeight();
            cargoPrice += bean.getCargoPrice();
        }

        tv_num.setText(totalVolume + "m³");
        tv_totalVolume.setText(totalWeight + "kg");
        tv_totalWeight.setText(String.format("%.2f", cargoPrice) + "元");
        tv_operationTime.setText("已选" + mOrderDatas.size() + "单");
    }

    /**
     * Shows the progress dialog and requests the worker list filtered by keyword through the
     * filtration query parameter; every caller passes non-empty text. On success the result
     * replaces mDatas; an unsuccessful result only dismisses the dialog and leaves the old rows,
     * and a failed request goes to RequestExceptionHandler.
     */
    private void search(String keyword) {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<DispatchingWorkerBean>>() {
            @Override
            public void onRequestFinish(LoadResult<DispatchingWorkerBean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    mDatas.clear();
                    mDatas.addAll(result.getData().getBighomeWorkerDistributionList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public LoadResult<DispatchingWorkerBean> processOriginData(JsonData originData) {
                // The TypeToken keeps the generic type, so Gson parses the nested data as
                // DispatchingWorkerBean instead of a plain map.
                return new Gson().fromJson(originData.toString(),
                        new TypeToken<LoadResult<DispatchingWorkerBean>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DISPATCHING_WORKER_LIST());
        requestData.addQueryData("filtration", keyword);
        request.send();
    }

    /**
     * Starts the wave loop and the wave view, makes the voice button press-to-talk, and creates
     * the recognizer with a listener chain that delivers results to mHandler.
     */
    public void initVoice() {
        layFram = (FrameLayout) findViewById(R.id.lay_fram);
        layHint = (LinearLayout) findViewById(R.id.lay_hint);
        wlContent.postDelayed(waveRunable, 1000);
        tvVoice.setOnTouchListener(pressOnTouchListener);
        waveView.start();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleMsg(msg);
            }
        };
        asr = EventManagerFactory.create(this, "asr");
        AlarmListener alarmListener = new AlarmListener(mHandler);
        recogListener = new RecogEventAdapter(alarmListener);
        asr.registerListener(recogListener);  // 默认的识别

    }

    /**
     * Press-to-talk: pressing starts recognition and shows the wave overlay, lifting stops it and
     * hides the overlay. Returning true claims the gesture so the later ACTION_UP reaches this
     * listener.
     */
    View.OnTouchListener pressOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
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
            return true;
        }
    };

    /**
     * Clears the field first, which through the text watcher also empties the result list, then
     * sends asr.start with the JSON parameters {"accept-audio-volume":false}.
     */
    private void start() {
        etOrderNo.setText("");
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("accept-audio-volume", false);
        String json = new JSONObject(params).toString();
        asr.send("asr.start", json, null, 0, 0);
        XLog.d("TEST", "输入参数：" + json);
    }

    private void stop() {
        asr.send("asr.stop", null, null, 0, 0);
    }

    //处理返回
    protected void handleMsg(Message msg) {
        // Ignores messages with no text; otherwise puts the text in the field, moves the cursor to
        // its end and searches with it.
        if (etOrderNo != null && msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
            String result = msg.obj.toString();
            XLog.d("TEST", "输出参数：" + result + "\n");
            etOrderNo.setText(result);
            etOrderNo.setSelection(result.length());

            search(result);
        }
    }

    /**
     * Sends the dispatch with the model as the byteData post field. On success it toasts, posts
     * DispatchingMsgBean(1) on EventBus and finishes; otherwise the server's error message is
     * toasted and the screen stays open.
     */
    private void commit(RedeoloyCommitModel model) {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    EventBus.getDefault().post(new DispatchingMsgBean(1));
                    finish();

                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData originData) {
                return new Gson().fromJson(originData.toString(),
                        new TypeToken<LoadResult<Boolean>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DISPATCHING());
        requestData.addPostData("byteData", model);
        request.send();
    }

    /**
     * Asks for confirmation on a row tap; on OK it builds a model with the worker's user id and
     * one DistributionsBean per order carrying only that order's id, then commits. The worker is
     * read from mDatas at the tapped position when OK is pressed, not when the row was tapped.
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, final int postion) {
            final ConfirmDialog dialog = new ConfirmDialog(mContext, "提示", "确定指派给该师傅？");
            dialog.show();
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    DispatchingWorkerBean.BighomeWorkerDistributionListBean bean = mDatas.get(postion);
                    RedeoloyCommitModel reDeoloyBeen = new RedeoloyCommitModel();
                    reDeoloyBeen.setBranchUserId(bean.getUserId());
                    List<DistributionsBean> list = new ArrayList<>();
                    for (MergeOrderBean mergeOrderBean : mOrderDatas) {
                        DistributionsBean listBean = new DistributionsBean();
                        listBean.setId(mergeOrderBean.getId());
                        list.add(listBean);
                    }
                    reDeoloyBeen.setDistributions(list);
                    commit(reDeoloyBeen);
                }
            });
        }
    };

    /**
     * The clear icon empties the field, and the text watcher then clears the result list; the
     * search button searches with the field text, or toasts a hint when it is empty.
     */
    @OnClick({R.id.iv_inputDel, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_inputDel:
                etOrderNo.setText("");
                break;
            case R.id.tv_search:
                String data = etOrderNo.getText().toString();
                if (TextUtils.isEmpty(data)) {
                    ToastUtils.toast(this, "订单号/收件人/收件人电话");
                } else
                    search(data);

                break;
        }
    }
}
