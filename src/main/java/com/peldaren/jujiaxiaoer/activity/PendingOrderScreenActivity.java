/*
 * Filter screen for pending orders: it sets a visit-date range and an allot-date range, each from
 * a preset chip or from date pickers, and picks service-type and abnormal-type options loaded from
 * the server. The date strings, preset chip lists and option bean are activity fields. The chip
 * listeners, the pickers and reset all rewrite these fields and keep the TextViews in step. The OK
 * button returns every field in the result Intent under the same keys that initData reads back
 * when started with isCarryData true. A caller can therefore reopen the screen with the earlier
 * choices and no second server query.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.PendingOrderScreenAdapter;
import com.peldaren.jujiaxiaoer.adapter.PendingOrderScreenFilterAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.PendingOrderScreenBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.DateOnlySelector;
import com.peldaren.jujiaxiaoer.view.MyGridView;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单筛选
 */

public class PendingOrderScreenActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lay_right)
    LinearLayout layRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_view_door)
    RecyclerView recyclerViewDoor;
    @BindView(R.id.recycler_view_allot)
    RecyclerView recyclerViewAllot;
    @BindView(R.id.tv_door_start_time)
    TextView tvDoorStartTime;
    @BindView(R.id.tv_door_end_time)
    TextView tvDoorEndTime;
    @BindView(R.id.tv_allot_start_time)
    TextView tvAllotStartTime;
    @BindView(R.id.tv_allot_end_time)
    TextView tvAllotEndTime;
    @BindView(R.id.grid_service_type)
    MyGridView gridServiceType;
    @BindView(R.id.grid_order_exception)
    MyGridView gridOrderException;
    @BindView(R.id.bt_reset)
    TextView btReset;
    @BindView(R.id.bt_ok)
    TextView btOk;
    @BindView(R.id.lay_service_type)
    LinearLayout layServiceType;
    /**
     * Rebuilt on every date-field tap, so only the most recently opened picker is referenced.
     */
    private DateOnlySelector timeSelector;
    private PendingOrderScreenAdapter doorAdapter;
    private PendingOrderScreenAdapter allotAdapter;
    /**
     * Preset labels, added in this order to both chip lists; the click listeners read the chip
     * index (0, 1, 2) to pick the range length.
     */
    private String[] strs = new String[]{"今天", "近7天", "近15天"};
    private List<PendingOrderScreenBean.CurrencyBean> doorList = new ArrayList<>();
    private List<PendingOrderScreenBean.CurrencyBean> allotList = new ArrayList<>();
    /**
     * Option data from the server, or from the caller in carry mode; null until one of them
     * supplies it, so reset and the OK result check or pass it as is.
     */
    private PendingOrderScreenBean mDatas;


    private PendingOrderScreenFilterAdapter serviceTypeFilterAdapter;
    private PendingOrderScreenFilterAdapter exceptionTypeFilterAdapter;
    /**
     * These two lists are the objects the grid adapters were built with, so they are filled with
     * addAll rather than reassigned; a new list would leave the grids showing the old one.
     */
    private List<PendingOrderScreenBean.CurrencyBean> orderSearchServiceTypeBeanList = new ArrayList<>();
    private List<PendingOrderScreenBean.CurrencyBean> orderSearchExceptionTypeBeanList = new ArrayList<>();
    /**
     * Pattern used for today's date in showDate and for the end date a preset chip writes.
     */
    private String timeFormat = "yyyy-MM-dd";
    /**
     * Fixed bounds handed to every DateOnlySelector as its start and end arguments.
     */
    private String startTime = "2017-06-01 00:00";
    private String endTime = "2025-12-31 00:00";
    /**
     * Initial picker date when the field being edited is still empty; replaced with today's date
     * in initData.
     */
    private String showDate = "2017-12-01";
    /**
     * Selected range values; an empty string means no bound, which is what reset and deselecting a
     * chip write.
     */
    private String searchAllotStartTime = "";
    private String searchAllotEndTime = "";
    private String searchDoorStartDate = "";
    private String searchDoorEndDate = "";
    /**
     * True when the caller passes back a previous result, which restores state instead of querying
     * the server.
     */
    private boolean isCarryData = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pending_order_screen;
    }

    /**
     * Builds the adapters around the field lists; initData dereferences these adapters, so this
     * setup must have run before it.
     */
    @Override
    protected void initView() {
        tvTitle.setText("筛选");
        tvRight.setText("取消");
        tvRight.setVisibility(View.VISIBLE);
        serviceTypeFilterAdapter = new PendingOrderScreenFilterAdapter(orderSearchServiceTypeBeanList,mContext);
        exceptionTypeFilterAdapter = new PendingOrderScreenFilterAdapter(orderSearchExceptionTypeBeanList,mContext);
        gridServiceType.setAdapter(serviceTypeFilterAdapter);
        gridOrderException.setAdapter(exceptionTypeFilterAdapter);
        // One span in horizontal orientation lays each preset list out as a single scrolling row.
        recyclerViewDoor.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerViewAllot.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        doorAdapter = new PendingOrderScreenAdapter(this, doorList);
        allotAdapter = new PendingOrderScreenAdapter(this, allotList);
        doorAdapter.setOnRecycleViewClickListener(listenerDoor);
        allotAdapter.setOnRecycleViewClickListener(listenerAllot);
        recyclerViewDoor.setAdapter(doorAdapter);
        recyclerViewAllot.setAdapter(allotAdapter);
    }

    /**
     * initData runs here, after super.onCreate, and needs the adapters and views already set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Restores the caller's state in carry mode, otherwise builds the default preset chips and
     * loads the options from the server.
     */
    @Override
    protected void initData() {
        isCarryData = getIntent().getBooleanExtra("isCarryData",false);
        showDate = DateUtils.getCurrentTime(timeFormat);
        if(isCarryData){
            searchAllotStartTime = getIntent().getStringExtra("searchAllotStartTime");
            searchAllotEndTime = getIntent().getStringExtra("searchAllotEndTime");
            searchDoorStartDate = getIntent().getStringExtra("searchDoorStartDate");
            searchDoorEndDate = getIntent().getStringExtra("searchDoorEndDate");
            mDatas = (PendingOrderScreenBean) getIntent().getSerializableExtra("mSearchDatas");
            // Both chip lists are replaced by the caller's deserialized lists, so selection flags
            // chosen earlier come back with them.
            allotList = (List<PendingOrderScreenBean.CurrencyBean>) getIntent().getSerializableExtra("allotList");
            doorList = (List<PendingOrderScreenBean.CurrencyBean>) getIntent().getSerializableExtra("doorList");
            // Copies the carried option lists into the grid-backed lists, so no request is sent in
            // this mode.
            if (mDatas != null) {
                orderSearchServiceTypeBeanList.addAll(mDatas.getServiceType());
                orderSearchExceptionTypeBeanList.addAll(mDatas.getAbnormalType());
                serviceTypeFilterAdapter.notifyDataSetChanged();
                exceptionTypeFilterAdapter.notifyDataSetChanged();
            }
            tvAllotStartTime.setText(searchAllotStartTime);
            tvAllotEndTime.setText(searchAllotEndTime);
            tvDoorStartTime.setText(searchDoorStartDate);
            tvDoorEndTime.setText(searchDoorEndDate);
            // The adapters still hold the empty lists they were built with, so they must be handed
            // the replaced list objects.
            doorAdapter.setDataList(doorList);
            allotAdapter.setDataList(allotList);
        } else {
            // Builds one chip per label for each row; each row gets its own bean objects, so
            // selecting in one row does not mark the other.
            for (String s : strs) {
                PendingOrderScreenBean.CurrencyBean currencyBean = new PendingOrderScreenBean.CurrencyBean();
                currencyBean.setAppName(s);
                doorList.add(currencyBean);
            }
            for (String s : strs) {
                PendingOrderScreenBean.CurrencyBean currencyBean = new PendingOrderScreenBean.CurrencyBean();
                currencyBean.setAppName(s);
                allotList.add(currencyBean);
            }
            doorAdapter.notifyDataSetChanged();
            allotAdapter.notifyDataSetChanged();
            queryData();
        }


    }

    /**
     * Back and the right-hand cancel button finish without setResult, so the caller gets Android's
     * default cancelled result and its filters stay as they were.
     */
    @OnClick({R.id.iv_back, R.id.bt_ok, R.id.tv_allot_start_time, R.id.tv_allot_end_time, R.id.tv_door_start_time, R.id.tv_door_end_time, R.id.lay_right, R.id.bt_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_reset:
                // Reset clears both ranges, chip selections and option selections but stays open;
                // nothing reaches the caller until OK.
                searchAllotStartTime = "";
                searchAllotEndTime = "";
                searchDoorStartDate = "";
                searchDoorEndDate = "";
                tvAllotStartTime.setText(searchAllotStartTime);
                tvAllotEndTime.setText(searchAllotEndTime);
                tvDoorStartTime.setText(searchDoorStartDate);
                tvDoorEndTime.setText(searchDoorEndDate);
                initAllotList();
                initDoorList();
                // The grid lists hold the same bean references that mDatas holds (addAll copies
                // references), so clearing the flags here also clears the grid items.
                if (mDatas != null) {
                    int size = mDatas.getServiceType().size();
                    for(int i = 0;i<size;i++){
                        mDatas.getServiceType().get(i).setSelect(false);
                    }
                    int exceptionSize = mDatas.getAbnormalType().size();
                    for(int i = 0;i<exceptionSize;i++){
                        mDatas.getAbnormalType().get(i).setSelect(false);
                    }
                    serviceTypeFilterAdapter.notifyDataSetChanged();
                    exceptionTypeFilterAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.bt_ok:
                // The keys here match those read in initData, so the caller can send this Intent's
                // extras back with isCarryData true to restore the screen.
                Intent intent = new Intent();
                intent.putExtra("searchAllotStartTime",searchAllotStartTime);
                intent.putExtra("searchAllotEndTime",searchAllotEndTime);
                intent.putExtra("searchDoorStartDate",searchDoorStartDate);
                intent.putExtra("searchDoorEndDate",searchDoorEndDate);
                intent.putExtra("mSearchDatas",mDatas);
                // ArrayList is Serializable, so the cast only selects the putExtra overload.
                intent.putExtra("allotList",(Serializable)allotList);
                intent.putExtra("doorList",(Serializable)doorList);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_allot_start_time:
                // Picking a start date: if an end date exists and isDateOneBigger(start, end) is
                // true, the end is moved to the same day. An empty end stays empty.
                timeSelector = new DateOnlySelector(this, new DateOnlySelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        searchAllotStartTime = time;
                        tvAllotStartTime.setText(searchAllotStartTime);
                        if(!TextUtils.isEmpty(searchAllotEndTime)&&(DateUtils.isDateOneBigger(searchAllotStartTime,searchAllotEndTime))){
                            searchAllotEndTime = time;
                            tvAllotEndTime.setText(searchAllotEndTime);
                        }
                        // A hand-picked range no longer matches a preset, so every allot chip is
                        // deselected.
                        initAllotList();
                    }
                }, startTime, endTime, TextUtils.isEmpty(searchAllotStartTime)?showDate:searchAllotStartTime);
                timeSelector.show();
                break;
            case R.id.tv_allot_end_time:
                // Picking an end date also fills an empty start with the same day, unlike the
                // start picker. The start is also moved when isDateOneBigger(start, end) holds.
                timeSelector = new DateOnlySelector(this, new DateOnlySelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        searchAllotEndTime = time;
                        tvAllotEndTime.setText(searchAllotEndTime);
                        if(TextUtils.isEmpty(searchAllotStartTime)||(DateUtils.isDateOneBigger(searchAllotStartTime,searchAllotEndTime))){
                            searchAllotStartTime = time;
                            tvAllotStartTime.setText(searchAllotStartTime);
                        }
                        initAllotList();
                    }
                }, startTime, endTime, TextUtils.isEmpty(searchAllotEndTime)?showDate:searchAllotEndTime);
                timeSelector.show();
                break;
            case R.id.tv_door_start_time:
                // Same rule as the allot start picker, applied to the visit-date fields.
                timeSelector = new DateOnlySelector(this, new DateOnlySelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        searchDoorStartDate = time;
                        tvDoorStartTime.setText(searchDoorStartDate);
                        if(!TextUtils.isEmpty(searchDoorEndDate)&&(DateUtils.isDateOneBigger(searchDoorStartDate,searchDoorEndDate))){
                            searchDoorEndDate = time;
                            tvDoorEndTime.setText(searchDoorEndDate);
                        }
                        initDoorList();
                    }
                }, startTime, endTime, TextUtils.isEmpty(searchDoorStartDate)?showDate:searchDoorStartDate);
                timeSelector.show();
                break;
            case R.id.tv_door_end_time:
                // Same rule as the allot end picker: an empty or later start is set to the chosen
                // day.
                timeSelector = new DateOnlySelector(this, new DateOnlySelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        searchDoorEndDate = time;
                        tvDoorEndTime.setText(searchDoorEndDate);
                        if(TextUtils.isEmpty(searchDoorStartDate)||(DateUtils.isDateOneBigger(searchDoorStartDate,searchDoorEndDate))){
                            searchDoorStartDate = time;
                            tvDoorStartTime.setText(searchDoorStartDate);
                        }
                        initDoorList();
                    }
                }, startTime, endTime, TextUtils.isEmpty(searchDoorEndDate)?showDate:searchDoorEndDate);
                timeSelector.show();
                break;
            case R.id.lay_right:
                finish();
                break;
        }
    }

    /**
     * Clears every allot chip's flag and redraws the row; the dates are left unchanged.
     */
    public void initAllotList() {
        int size = allotList.size();
        for (int i = 0; i < size; i++) {
            allotList.get(i).setSelect(false);
        }
        allotAdapter.notifyDataSetChanged();
    }

    /**
     * Visit-date counterpart of initAllotList.
     */
    public void initDoorList() {
        int size = doorList.size();
        for (int i = 0; i < size; i++) {
            doorList.get(i).setSelect(false);
        }
        doorAdapter.notifyDataSetChanged();
    }

    /**
     * Visit-date chip handler: tapping the selected chip clears it and empties both dates; tapping
     * another chip selects only that one.
     */
    OnRecycleViewClickListener listenerDoor = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View v, int index) {
            if (doorList.get(index).isSelect()) {
                doorList.get(index).setSelect(false);
                searchDoorStartDate = "";
                searchDoorEndDate = "";
            } else {
                // Deselects every chip first, so at most one chip in the row is selected.
                int size = doorList.size();
                for (int i = 0; i < size; i++) {
                    doorList.get(i).setSelect(false);
                }
                doorList.get(index).setSelect(true);
                // The end is always today. Index 0 gives start equal to end, index 1 gives
                // getOldDate(-7) and index 2 gives getOldDate(-15). An index above 2 would keep
                // the previous start.
                searchDoorEndDate = DateUtils.getCurrentTime(timeFormat);
                switch (index) {
                    case 0:
                        searchDoorStartDate = searchDoorEndDate;
                        break;
                    case 1:
                        searchDoorStartDate = DateUtils.getOldDate(-7);
                        break;
                    case 2:
                        searchDoorStartDate = DateUtils.getOldDate(-15);
                        break;
                }
            }
            tvDoorStartTime.setText(searchDoorStartDate);
            tvDoorEndTime.setText(searchDoorEndDate);
            // Redraws the row with the new flags; the date TextViews were already updated just
            // above.
            doorAdapter.setDataList(doorList);
        }
    };
    /**
     * Allot-date counterpart of listenerDoor with the same toggle and preset rules.
     */
    OnRecycleViewClickListener listenerAllot = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View v, int index) {
            if (allotList.get(index).isSelect()) {
                allotList.get(index).setSelect(false);
                searchAllotStartTime = "";
                searchAllotEndTime = "";
            } else {
                int size = allotList.size();
                for (int i = 0; i < size; i++) {
                    allotList.get(i).setSelect(false);
                }
                allotList.get(index).setSelect(true);
                searchAllotEndTime = DateUtils.getCurrentTime(timeFormat);
                switch (index) {
                    case 0:
                        searchAllotStartTime = searchAllotEndTime;
                        break;
                    case 1:
                        searchAllotStartTime = DateUtils.getOldDate(-7);
                        break;
                    case 2:
                        searchAllotStartTime = DateUtils.getOldDate(-15);
                        break;
                }
            }
            tvAllotStartTime.setText(searchAllotStartTime);
            tvAllotEndTime.setText(searchAllotEndTime);
            allotAdapter.setDataList(allotList);
        }
    };

    /**
     * Sent only when not in carry mode. It fetches the service-type and abnormal-type options and
     * appends them to the grid lists.
     */
    public void queryData() {
        RequestHandler<LoadResult<PendingOrderScreenBean>> requestHandler = new RequestHandler<LoadResult<PendingOrderScreenBean>>() {
            @Override
            public void onRequestFinish(LoadResult<PendingOrderScreenBean> response) {
                // A parsed response can still report failure; its error message is shown as a
                // toast.
                if (response.isSuccess()) {
                    mDatas = response.getData();
                    if (mDatas != null) {
                        // Appends rather than replaces; this is correct only because the grid
                        // lists are empty when the single request completes.
                        orderSearchServiceTypeBeanList.addAll(mDatas.getServiceType());
                        orderSearchExceptionTypeBeanList.addAll(mDatas.getAbnormalType());
                        serviceTypeFilterAdapter.notifyDataSetChanged();
                        exceptionTypeFilterAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.toast(PendingOrderScreenActivity.this, response.getError_message());
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Network or transport failures go to RequestExceptionHandler instead of
                // onRequestFinish.
                new RequestExceptionHandler(PendingOrderScreenActivity.this).handlerException(failData);
            }

            @Override
            public LoadResult<PendingOrderScreenBean> processOriginData(JsonData data) {
                XLog.d("TEST","筛选器数据 "+data.toString());
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                // PendingOrderScreenBean inside LoadResult rather than a raw map.
                LoadResult<PendingOrderScreenBean> mListResult = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<PendingOrderScreenBean>>() {
                }.getType());
                return mListResult;
            }
        };

        // The URL comes from HttpUrls; the response passes through processOriginData before
        // onRequestFinish gets it.
        SimpleRequest<LoadResult<PendingOrderScreenBean>> request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.ORDER_SCREEN_DATA());
        request.send();
    }

}
