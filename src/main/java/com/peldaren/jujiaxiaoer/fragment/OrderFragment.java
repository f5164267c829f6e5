/*
 * Shows a three-column grid of order categories loaded from a bundled JSON asset, and keeps the
 * counts on it current from EventBus messages. onCreateView binds the views and builds the grid
 * around the shared mDatas list. onResume fills that list from the asset, but only while the list
 * is empty. onEvent stores the latest OrderMsgConutBean, and setMsgData writes its selected count
 * into the header, hands mDatas and the bean to FormatUtils, then redraws. The fragment registers
 * with EventBus in onStart and unregisters in onDestroy.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.AbnormalManageActivity;
import com.peldaren.jujiaxiaoer.activity.DispatchingActivity;
import com.peldaren.jujiaxiaoer.activity.MergeOrderActivity;
import com.peldaren.jujiaxiaoer.activity.RefundManageActivity;
import com.peldaren.jujiaxiaoer.adapter.OrderAdapter;
import com.peldaren.jujiaxiaoer.bean.OrderMenuBean;
import com.peldaren.jujiaxiaoer.event.OrderMsgConutBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends Fragment {

    @BindView(R.id.tv_today_order)
    TextView tvTodayOrder;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.lay_pending)
    RelativeLayout layPending;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private OrderAdapter mAdapter;
    /**
     * The adapter is given this same list instance, and initData later fills it in place, so the
     * adapter and this field always refer to one object.
     */
    private List<OrderMenuBean> mDatas = new ArrayList<OrderMenuBean>();
    private Context mContext;
    /**
     * Holds the latest count message so setMsgData can apply it again; it is null until the first
     * event arrives.
     */
    private OrderMsgConutBean msgBean;

    //监听
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Positions 7, 8 and 9 open their own screens. Every other position opens
            // MergeOrderActivity with tag position+1, so position 0 sends tag 1 and position 6
            // sends tag 7.
            if (position == 7) {
                startActivity(new Intent(getActivity(), AbnormalManageActivity.class));
            } else if (position == 8) {
                startActivity(new Intent(getActivity(), RefundManageActivity.class));
            } else if (position == 9) {
                startActivity(new Intent(getActivity(), DispatchingActivity.class));
            } else {
                startActivity(new Intent(mContext, MergeOrderActivity.class).putExtra("tag", position+1));
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        // mContext must be set before initView runs, because initView passes it to
        // GridLayoutManager.
        mContext = getActivity();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData appends to mDatas, so loading only while the list is empty stops a later resume
        // from adding the asset's menu a second time.
        if (mDatas != null) {
            if (mDatas.size() <= 0) {
                initData();
            }
        }
    }

    public void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new OrderAdapter(mDatas);
        mAdapter.setOnRecycleViewClickListener(listener);
        recyclerView.setAdapter(mAdapter);
    }

    // 初始化数据源
    public void initData() {
        Gson gson = new Gson();
        String json = FormatUtils.getJson("order_meun.json", mContext);
        List<OrderMenuBean> list = gson.fromJson(json, new TypeToken<List<OrderMenuBean>>() {
        }.getType());
        // The parsed entries are appended to the shared list, and setDatas hands that same list
        // back to the adapter.
        mDatas.addAll(list);
        mAdapter.setDatas(mDatas);
    }

    //接收数据
    public void onEvent(OrderMsgConutBean b) {

        // A null event is ignored, so msgBean keeps the last count it received.
        if (b == null) {
            return;
        }

        msgBean = b;

        setMsgData();
    }

    //设置消息数量
    public void setMsgData() {

        // When no event has arrived yet there is nothing to show, and the views keep their layout
        // defaults.
        if (msgBean == null) {
            return;
        }

        //设置待受理
        tvOrderNumber.setText(msgBean.getSelectCount() + "");

        //设置标题上的数量
        tvTodayOrder.setText("全部（" + msgBean.getSelectCount() + "单）");

        //设置订单菜单数量
        FormatUtils.orderMenuMsgDataHandle(mDatas, msgBean);

        // This redraw comes after the FormatUtils call, so the grid shows whatever that call left
        // in mDatas.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again on every restart, but unregistering happens only in onDestroy, so the
        // check avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistering waits until onDestroy, count events can still update the views
        // while the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.lay_pending)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_pending:
                // The pending panel sends tag 0, which no grid cell produces, since grid cells
                // send position+1.
                startActivity(new Intent(mContext, MergeOrderActivity.class).putExtra("tag", 0));
                break;
        }
    }
}
