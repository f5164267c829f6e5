/*
 * Shows a paged, pull-to-refresh list of order packages whose request and row behaviour depend on
 * a tag string delivered through onEnter. In "wiatStartOff" mode a bottom bar counts the checked
 * packages and posts their order ids to the outbound endpoint. RedeployListData fetches the pages,
 * and its results come back as events to the SimpleEventHandler bound through EventCenter, which
 * stops the spinners, toggles the empty layout and closes the progress dialog. Row holders call
 * checkedChange through RedeoloyFace, while the greenrobot EventBus, registered only between
 * onStart and onStop, delivers RedeoloyOrderModel events that open the worker chooser. The tag
 * must be set before the view is created, because initView and initListView read it.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.ChooseWorkerActivity;
import com.peldaren.jujiaxiaoer.activity.RedeoloyDetailActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.face.RedeoloyFace;
import com.peldaren.jujiaxiaoer.holder.RedeployListHolder;
import com.peldaren.jujiaxiaoer.model.BackoutRedeoloyModel;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OutBoundModel;
import com.peldaren.jujiaxiaoer.model.RedeoloyOrderModel;
import com.peldaren.jujiaxiaoer.model.RedeployListData;
import com.peldaren.jujiaxiaoer.model.WaitRedeployModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.LogUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.mints.base.TitleBaseActivity;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;
import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.list.PagedListViewDataAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class RedeoloyFragment extends CubeFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener, RedeoloyFace {
    private TitleBaseActivity activity;
    private ListView listView;
    private PtrFrameLayout refresh;
    private LoadMoreListViewContainer loadMore;
    private PagedListViewDataAdapter<RedeoloyOrderModel> mAdapter;
    private SimpleEventHandler handler;
    private RedeployListData listData;
    private LinearLayout layEmpty;
    private CustomProgressDialog progressDialog;
    private String tag;
    private TextView tv_selectedOrder;
    private TextView tv_commit;
    private List<String> selectOrders;
    private LinearLayout ll_bottom;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Cast without a check, so a host activity that is not a TitleBaseActivity throws
        // ClassCastException here; the reference is later used as the Intent context in
        // onItemClick.
        this.activity = (TitleBaseActivity) activity;
    }
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from the onCreateView override below, so this hook returns no view.
        return null;
    }

    @Override
    public void refreshNum(WaitRedeployModel loadResult) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.appointment_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    private void initView(View view) {
        layEmpty = (LinearLayout) findView(view, R.id.lay_empty);
        initListView(view);
        // The dialog cannot be cancelled by touch or back, so it closes only through the event
        // handler, the delayed runnable or the outbound request callbacks.
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        ll_bottom = (LinearLayout) findView(view, R.id.ll_bottom);
        tv_selectedOrder = (TextView) findView(view, R.id.tv_selectedOrder);
        tv_commit = (TextView) findView(view, R.id.tv_commit);
        // Comparing against the constant keeps a null tag safe: it simply falls into the
        // hidden-bar branch.
        if ("wiatStartOff".equals(tag)) {
            ll_bottom.setVisibility(View.VISIBLE);
            tv_selectedOrder.setText("未选择");
            tv_commit.setOnClickListener(this);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
    }

    private void initListView(View view) {
        listView = (ListView) findView(view, R.id.list);
        refresh = (PtrFrameLayout) findView(view, R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(view, R.id.loadMore);
        listView.setOnItemClickListener(this);
        //配置数据，这个是泛型 RedeoloyOrderModel
        listData = new RedeployListData(getContext(), tag);
        mAdapter = new PagedListViewDataAdapter<>();
        if ("wiatStartOff".equals(tag)) {
            // In selection mode the fragment itself is handed to the holders as the RedeoloyFace,
            // so ticking a row can call checkedChange; otherwise the holders receive only the tag.
            mAdapter.setViewHolderClass(this, RedeployListHolder.class, RedeoloyFragment.this);
        } else {
            mAdapter.setViewHolderClass(this, RedeployListHolder.class, tag);
        }
        mAdapter.setListPageInfo(listData.getListPageInfo());
        //配置下拉刷新
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads from page one; the result arrives later through the event handler
                // below, not as a return value.
                listData.queryFirstPage();
            }
        });
        // This 5dp spacer is a list header, so every adapter position is shifted by one;
        // onItemClick compensates with position - 1.
        View headerView=new View(getContext());
        AbsListView.LayoutParams layoutParams=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5));
        headerView.setLayoutParams(layoutParams);
        listView.addHeaderView(headerView);
        //配置加载更多
        loadMore.useDefaultFooter();
        listView.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                listData.queryNextPage();
            }
        });
        //接口数据返回的处理
        this.handler = new SimpleEventHandler() {

            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {

                // Both branches stop the refresh header and report the current page state to the
                // load-more footer, so neither spinner keeps running whatever the request outcome.
                if (event.success) {
                    refresh.refreshComplete();
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(),
                            listData.getListPageInfo().hasMore());

                    mAdapter.notifyDataSetChanged();

                } else {
                    refresh.refreshComplete();
                    loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                    mAdapter.notifyDataSetChanged();
                }
                //判断是否显示空布局
                if (listData.getListPageInfo().isEmpty()) {
                    layEmpty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                } else {
                    layEmpty.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                }
                // The list is re-enabled and the dialog closed one second later; the activity
                // check keeps the runnable from touching views after the screen has gone away.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            listView.setEnabled(true);
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }, 1000);

            }

            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                // On an error event the list is re-enabled and the progress dialog dismissed here
                // directly.
                loadMore.loadMoreError(0, event.message);
                listView.setEnabled(true);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };
        // The handler is tied to this fragment as its container and registered only if it is not
        // registered already.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();

        //初始化的时候数据是空的，刷新去请求数据
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击列表
        Intent intent = new Intent(activity, RedeoloyDetailActivity.class);
        // Position 0 is the header spacer, giving -1 and returning; position 1 maps to adapter
        // item 0.
        if (position - 1 < 0 || position - 1 >= mAdapter.getCount()) {
            return;
        }
        intent.putExtra("pagModel", mAdapter.getItem(position - 1));
        intent.putExtra("tag", tag);
        // Request code 4096 is 0x1000, but onActivityResult tests the result code, not this value.
        startActivityForResult(intent, 4096);
    }
    @Override
    public void onEnter(Object data) {
        super.onEnter(data);
        // Any non-String argument makes this cast throw; a null leaves the tag null.
        tag = ((String) data);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // The list stays null until the first checkedChange call, so committing before
                // ticking anything shows the prompt.
                if (selectOrders == null || selectOrders.size() == 0) {
                    ToastUtils.toast(getContext(), "请先选择订单包！");
                    return;
                }
                outBuond();
                break;
        }
    }

    @Override
    public void checkedChange() {
        // The selection is rebuilt from scratch on every change, so unticked packages drop out
        // without separate removal logic.
        selectOrders = new ArrayList<>();
        int size = mAdapter.getListPageInfo().getListLength();
        int num = 0;
        for (int i = 0; i < size; i++) {
            RedeoloyOrderModel redeoloyOrderModel = mAdapter.getItem(i);
            if (redeoloyOrderModel.isChecked()) {
                num++;
                // Each checked package adds its order-id string as one entry; for example, ticking
                // 3 of 5 rows gives three entries and the label "已选3个订单包".
                selectOrders.add(redeoloyOrderModel.getOrderIds());
            }
        }
        tv_selectedOrder.setText("已选" + num + "个订单包");
    }

    private void outBuond() {
        progressDialog.show();
        // Declared as a raw RequestHandler type while its methods are typed for
        // LoadResult<OutBoundModel>.
        RequestHandler requestHandler = new RequestHandler<LoadResult<OutBoundModel>>() {
            @Override
            public void onRequestFinish(LoadResult<OutBoundModel> responseData) {
                // The dialog is closed before the outcome is checked, so it goes away on both
                // success and server-side failure.
                progressDialog.dismiss();
                if (responseData.isSuccess()) {
                    OutBoundModel data = responseData.getData();
                    ToastUtils.toast(getContext(), "成功" + data.getSuccessful() + "单，失败" +
                            data.getFailure() + "单");
                    // Reloading the list sends its result back through the EventCenter handler,
                    // which redraws the rows.
                    listData.refresh();
                } else {
                    ToastUtils.toast(getContext(), responseData.getError_message());
                }
            }

            @Override
            public LoadResult<OutBoundModel> processOriginData(JsonData rawData) {
                Log.d("出库", rawData.toString());
                Gson gson = new Gson();
                // A TypeToken is needed because a plain class literal cannot carry the generic
                // OutBoundModel parameter through Gson.
                LoadResult<OutBoundModel> test = gson.fromJson(rawData.toString(), new
                        TypeToken<LoadResult<OutBoundModel>>() {
                        }.getType());
                return test;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                // Network and transport failures are handed to RequestExceptionHandler with the
                // current context.
                RequestExceptionHandler failHandler = new RequestExceptionHandler(getContext());
                failHandler.handlerException(failData);
            }
        };

        SimpleRequest simpleRequest = new SimpleRequest(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.OUT_BOUND());
        // The whole list of selected order-id strings is posted under the key "byteData".
        requestData.addPostData("byteData", selectOrders);
        simpleRequest.send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 0x1000 bit of the result code is tested: a result code of 0x1000 passes,
        // RESULT_OK (-1, all bits set) also passes, and RESULT_CANCELED (0) does not. A pass shows
        // the dialog, reloads and disables the list until the handler's delayed runnable
        // re-enables it.
        if ((resultCode & 0x1000) == 0x1000) {
            progressDialog.show();
            listData.refresh();
            listView.setEnabled(false);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //反注册事件
        EventBus.getDefault().unregister(this);
    }
    public void onEvent(RedeoloyOrderModel redeoloyOrderModel) {
        // Repeated posts that arrive too close together are ignored, so one tap opens one chooser.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Only button type 2 leads to reassignment; every other type is dropped.
        if (redeoloyOrderModel.getButtonType() != 2) {
            return;
        }
        try {
            LogUtils.d("TEST", "收到服务中操作重新指派消息");
            String assignIds = redeoloyOrderModel.getOrderIds();
            // The order ids are a comma-joined string, for example "12,34" becomes the list ["12",
            // "34"].
            String[] split = assignIds.split(",");
            List<String> assignIdList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                assignIdList.add(split[i]);
            }
            BackoutRedeoloyModel redeoloyModel = new BackoutRedeoloyModel();
            redeoloyModel.setAssignIds(assignIdList);
            redeoloyModel.setSourceId(redeoloyOrderModel.getWorkerId());
            // The model forwarded to the chooser carries its cargo price as its total money.
            redeoloyOrderModel.setTotalMoney(redeoloyOrderModel.getCargoPrice());
            Intent intent = new Intent(getContext(), ChooseWorkerActivity.class);
            intent.putExtra("tag", "RedeoloyDetailFragment");
            intent.putExtra("BackoutRedeoloyModel", redeoloyModel);
            intent.putExtra("pagModel",redeoloyOrderModel);
            // The chooser uses the same request code 4096, so its result goes through the same bit
            // test in onActivityResult.
            startActivityForResult(intent, 4096);
        } catch (Exception e) {
            // Any failure in this block, such as a null order-id string making split throw, is
            // printed and swallowed, and no chooser is opened.
            e.printStackTrace();
        }

    }
}
