/*
 * Shows a pull-to-refresh, paged list of orders whose rows can be checked, and sends the checked
 * ones on to ChooseWorkerActivity. initView ties the ListView, its adapter, the refresh header and
 * the load-more footer to one CanCareOfListData source, and an event handler stops both spinners
 * and redraws the adapter when a page or an error arrives. The row holders get this fragment as a
 * CanCareOfListFace, through which checkedChange rebuilds count and commitModel from the adapter.
 * onClick reads those two fields, so it acts on the selection as of the last checkedChange, and
 * onActivityResult reloads the list once the started screen returns.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.ChooseWorkerActivity;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.SimpleEventHandler;
import com.peldaren.jujiaxiaoer.face.CanCareOfListFace;
import com.peldaren.jujiaxiaoer.holder.CanCareOfListHolder;
import com.peldaren.jujiaxiaoer.model.BillListInfo;
import com.peldaren.jujiaxiaoer.model.CanCareOfCommitModel;
import com.peldaren.jujiaxiaoer.model.CanCareOfListData;
import com.peldaren.jujiaxiaoer.model.CareOfOrderModel;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.mints.base.TitleBaseActivity;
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

public class CanCareOfFragment extends CubeFragment implements AdapterView.OnItemClickListener, CanCareOfListFace, View.OnClickListener {
    /**
     * Set by the cast in onAttach, which throws ClassCastException if the host activity is not a
     * TitleBaseActivity.
     */
    private TitleBaseActivity activity;
    private ListView pendingList;
    private PtrFrameLayout refresh;
    private LoadMoreListViewContainer loadMore;
    private PagedListViewDataAdapter<CareOfOrderModel> mAdapter;
    /**
     * Number of checked rows found by the last checkedChange; it starts at 0, so onClick only
     * shows a toast until a row is checked.
     */
    private int count;
    private TextView tv_checkOrder, tv_careOf;
    /**
     * Null until checkedChange first runs, and replaced with a new object on every call.
     */
    private CanCareOfCommitModel commitModel;
    private LinearLayout ll_careOf;

    private CanCareOfListData listData;
    private SimpleEventHandler handler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (TitleBaseActivity) activity;
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.careof_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(final View view) {
        pendingList = (ListView) findView(view, R.id.list);
        refresh = (PtrFrameLayout) findView(view, R.id.refresh);
        loadMore = (LoadMoreListViewContainer) findView(view, R.id.loadMore);
        ll_careOf = (LinearLayout) findView(view, R.id.ll_careOf);
        tv_checkOrder = (TextView) findView(view, R.id.tv_checkOrder);
        tv_careOf = (TextView) findView(view, R.id.tv_careOf);
        tv_careOf.setOnClickListener(this);

        pendingList.setOnItemClickListener(this);

        listData = new CanCareOfListData(getContext(),"CanCareOfFragment");
        mAdapter = new PagedListViewDataAdapter<>();
        // The trailing this is handed to each CanCareOfListHolder, giving rows the
        // CanCareOfListFace they report checks through.
        mAdapter.setViewHolderClass(this, CanCareOfListHolder.class, this);
        // The adapter reads the same page-info object that listData fills, so loaded pages show up
        // after notifyDataSetChanged with no copying.
        mAdapter.setListPageInfo(listData.getListPageInfo());

        // Keeps the refresh header visible for at least 100 ms, so a fast reply does not just
        // flash it.
        refresh.setLoadingMinTime(100);
        refresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pendingList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listData.queryFirstPage();
            }
        });

        // A blank 5 dp spacer is added as a list header before setAdapter is called, because older
        // Android versions reject headers added after the adapter is set.
        View footerView = new View(getContext());
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(5)));
        pendingList.addHeaderView(footerView);

        loadMore.useDefaultFooter();
        pendingList.setAdapter(mAdapter);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                listData.queryNextPage();
            }
        });

        handler = new SimpleEventHandler() {
            // Any reply, success or failure, ends the refresh animation and updates the load-more
            // footer, passing whether the list is empty and whether another page remains.
            public void onEvent(RequestJsonDataEvent<List<BillListInfo>> event) {
                refresh.refreshComplete();
                loadMore.loadMoreFinish(listData.getListPageInfo().isEmpty(), listData.getListPageInfo().hasMore());
                mAdapter.notifyDataSetChanged();
            }

            // A failed request also ends the refresh, and shows the error message in the load-more
            // footer with code 0.
            public void onEvent(ErrorMessageDataEvent event) {
                refresh.refreshComplete();
                loadMore.loadMoreError(0,event.message);
            }
        };
        // Registers the handler with the event center, tied to this fragment, unless it is already
        // registered.
        EventCenter.bindContainerAndHandler(this, handler).tryToRegisterIfNot();
        // The first load is started 150 ms after setup by an automatic refresh, which goes through
        // onRefreshBegin and queries the first page.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh.autoRefresh(true);
            }
        }, 150);
    }


    @Override
    public void canCareOf(CareOfOrderModel model) {

    }

    @Override
    public void checkedChange() {
        // Rebuilds the whole selection from scratch on every call, so unchecking a row drops its
        // id. For example, with five rows where rows 1 and 3 are checked, count becomes 2 and ids
        // holds the assign ids of rows 1 and 3 in list order.
        commitModel = new CanCareOfCommitModel();
        count = 0;
        int length = mAdapter.getListPageInfo().getListLength();
        List<String> ids = new ArrayList<>();
        List<CareOfOrderModel> orders = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            CareOfOrderModel model = mAdapter.getItem(i);
            if (model.isChecked()) {
                count++;
                ids.add(model.getAssignId());
                orders.add(model);
            }
        }

        // With nothing checked, the button is disabled and commitModel stays empty; the count
        // label keeps its previous text.
        if (count == 0) {
            tv_careOf.setEnabled(false);
        }else {
            tv_careOf.setEnabled(true);
            commitModel.setAssignIds(ids);
            // The source id comes from the first row of the list, not from the first checked row.
            commitModel.setSourceId(mAdapter.getItem(0).getSourceId());
            commitModel.setOrders(orders);
            tv_checkOrder.setText("已选" + count + "单");
        }
    }

    @Override
    public void onClick(View v) {
        if (count == 0) {
            ToastUtils.toast(getContext(),"请先选择");
        }else {
            Intent intent = new Intent(getContext(),ChooseWorkerActivity.class);
            intent.putExtra("tag","CanCareOfFragment");
            // Passing the model as an Intent extra requires CanCareOfCommitModel to be Parcelable
            // or Serializable.
            intent.putExtra("CanCareOfCommitModel",commitModel);
            // The activity is started for a result, so this fragment's onActivityResult reloads
            // the list when it returns.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request and result codes are, including when the user cancels out
        // of the started screen.
        listData.refresh();
    }

}
