/*
 * Shows one group of order numbers for checking: a label for the order type, derived from the
 * title code, and a grid with one cell per number. When built with an Activity, a check button
 * joins the numbers into one comma-separated string and passes them, with the order number and the
 * numeric title, to MsfSdk.sign. Built without an Activity, the button is hidden and viewModel
 * stays null.
 */
package com.peldaren.jujiaxiaoer.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.application.MsfSdk;
import com.alibaba.sdk.android.msf.plugin.impl.MsfServiceImpl;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.CheckViewModel;

import java.util.List;

/**
 * 核对订单里的条目
 */

public class CheckView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private List<String> data;
    private GridView gv_checkOrder;
    private TextView tv_orderType;
    private TextView tv_check;
    private CheckViewModel viewModel;
    private String outerid;
    private  String title;

    public CheckView(Activity activity, Context context, CheckViewModel viewModel) {
        super(context);
        this.context = context;
        this.data = viewModel.getOrders();
        this.title = viewModel.getTitle();
        this.activity = activity;
        this.viewModel = viewModel;
        initView();
    }

    /**
     * Leaves activity and viewModel null; initView then hides the check button, so onClick cannot
     * be reached through it.
     */
    public CheckView(Context context, CheckViewModel viewModel) {
        super(context);
        this.context = context;
        this.data = viewModel.getOrders();
        this.title = viewModel.getTitle();
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.check_view, this);
        tv_orderType = (TextView) findViewById(R.id.tv_orderType);
        tv_check = (TextView) findViewById(R.id.tv_check);
        gv_checkOrder = (GridView) findViewById(R.id.gv_checkOrder);
        gv_checkOrder.setAdapter(getAdapter());
        tv_check.setOnClickListener(this);
        if(activity==null){
            tv_check.setVisibility(GONE);
        }
        String orderType;
        // Maps the known title codes "0", "1", "2", "3", "11" and "12" to fixed labels; any other
        // value shows the fallback label.
        switch (title) {
            case "0":
                orderType = "天猫家具配装";
                break;
            case "1":
                orderType = "天猫家具安装";
                break;
            case "2":
                orderType = "天猫建材配送";
                break;
            case "3":
                orderType = "天猫建材安装";
                break;
            case "11":
                orderType = "极有家配装";
                break;
            case "12":
                orderType = "极有家安装";
                break;
            default:
                orderType = "异常订单";
        }
        tv_orderType.setText(orderType);
    }

    @Override
    public void onClick(View v) {
        new MsfServiceImpl(null);
        String orderNumLength="";
        // Joins the orders with commas and no trailing comma: ["A","B","C"] gives "A,B,C", and an
        // empty list gives "".
        for (int i = 0; i < data.size(); i++) {
            if(i==data.size()-1){
                orderNumLength+=data.get(i);
            }else{
                orderNumLength+=data.get(i)+",";
            }
        }
        // Replaces a null or empty order number with "" before signing.
        if(viewModel!=null){
             outerid = viewModel.getOrderNumber();
            if(TextUtils.isEmpty(outerid))
                 outerid = "";
        }
        // Integer.parseInt needs a numeric title here, such as "11", which becomes 11.
        MsfSdk.sign("YOUR_APP_ID", outerid, orderNumLength, Integer.parseInt(title), activity, 22);
    }

    private BaseAdapter getAdapter() {
        BaseAdapter adpter = new BaseAdapter() {
            @Override
            public int getCount() {
                // One grid cell for each order number in the list.
                return data.size();
            }

            @Override
            public String getItem(int position) {
                return data.get(position);
            }

            @Override
            public long getItemId(int position) {
                // All items report id 0, so item ids cannot tell the cells apart.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused; only a missing view is inflated from text_view.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.text_view, parent, false);
                }
                TextView tv_text = (TextView) convertView.findViewById(R.id.tv_text);
                tv_text.setText(data.get(position));
                return convertView;
            }
        };
        return adpter;
    }
    public void startMsf(Activity activity,String appkey,String outerId,String orderNumLength,int checkSum,int requestCode)throws IllegalArgumentException{
    }


}
