/*
 * Confirmation screen for a transfer, showing a grid of worker names above a list of orders, with
 * a header button that toggles the order list between edit and save modes. initView fills both
 * lists from the fixed content built by initData. The grid uses an inline BaseAdapter, and the
 * orders use CareofRecordCommitAdapter, whose edit method the header button calls.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.CareofRecordCommitAdapter;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.model.UserInfo;

import in.srain.cube.mints.base.TitleBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CareofRecordCommitFragment extends TitleBaseFragment implements View.OnClickListener {
    private GridView gv_careofMaster;
    private ListView lv_orderInfos;
    private List<UserInfo> userInfos;
    private List<OrderModel> orderList;

    /**
     * Kept as a field so that onClick can switch the list's mode.
     */
    CareofRecordCommitAdapter orderInfosAdapter;
    private TextView rightTextView;

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.careof_record_commit_fragment,viewGroup,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHeaderTitle("转单确认");
        rightTextView = getTitleHeaderBar().getRightTextView();
        rightTextView.setText("编辑");
        rightTextView.setOnClickListener(this);

        initView(view);
    }

    private void initView(View view) {
        gv_careofMaster = (GridView) findView(view,R.id.gv_careofMaster);
        lv_orderInfos = (ListView) findView(view,R.id.lv_orderInfos);

        // Has to run before either adapter is created, because both read the lists it builds.
        initData();
        gv_careofMaster.setAdapter(getGvAdapter());
        orderInfosAdapter = new CareofRecordCommitAdapter(orderList,getContext());
        lv_orderInfos.setAdapter(orderInfosAdapter);
    }

    /**
     * Adds the same UserInfo object four times and the same OrderModel three times, so the grid
     * shows four identical names and the list shows three identical rows.
     */
    private void initData() {
        userInfos = new ArrayList<>();
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName("张三");
        userInfos.add(userInfo);
        userInfos.add(userInfo);
        userInfos.add(userInfo);
        userInfos.add(userInfo);
        orderList = new ArrayList<>();
        OrderModel orderModel = new OrderModel();
        orderList.add(orderModel);
        orderList.add(orderModel);
        orderList.add(orderModel);
    }

    private BaseAdapter getGvAdapter() {
        return new BaseAdapter(){

            @Override
            public int getCount() {
                return userInfos.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid provides one, and inflates text_view only
                // when there is none.
                if(convertView==null){
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.text_view,parent,false);
                }
                TextView tv_text = (TextView) convertView.findViewById(R.id.tv_text);
                tv_text.setText(userInfos.get(position).getUserName());
                return convertView;
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Only the header's right text reacts. Each click calls edit, then flips the label by
        // comparing its current text, so the label and the adapter's mode change together.
        if(v.getId() == R.id.right_text){
            orderInfosAdapter.edit();
            if("编辑".equals(rightTextView.getText().toString())){
                rightTextView.setText("保存");
            }else {
                rightTextView.setText("编辑");
            }
        }
    }
}
