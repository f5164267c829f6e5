/*
 * Shows one group of order codes under a type label and, when built with a MergeOrderSignActivity,
 * offers a button that starts a sign-off through MsfSdk. Both constructors take the codes and a
 * numeric title string from a CheckViewModel. initView then inflates the layout, fills a GridView
 * with one text cell per code and picks the label from the title. A click on the button joins the
 * codes and passes them, with the parsed title and the host activity, to MsfSdk.sign.
 */
package com.peldaren.jujiaxiaoer.view;

import android.app.Activity;
import android.content.Context;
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
import com.peldaren.jujiaxiaoer.activity.MergeOrderSignActivity;
import com.peldaren.jujiaxiaoer.model.CheckViewModel;

import java.util.List;

public class MergeCheckView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private List<String> data;
    private TextView tv_orderType;
    private TextView tv_check;
    private GridView gv_checkOrder;
    private String title;
    private MergeOrderSignActivity activity;
    private CheckViewModel viewModel;
    private String outerid;

    /**
     * Keeps the activity, which leaves the sign button visible and is handed to MsfSdk.sign on
     * click.
     */
    public MergeCheckView(MergeOrderSignActivity activity, Context context, CheckViewModel checkViewModel) {
        super(context);
        this.context = context;

        data = checkViewModel.getOrders();
        title = checkViewModel.getTitle();
        this.activity = activity;
        viewModel = checkViewModel;
        initView();
    }

    @Override
    public void onClick(View view) {
            MsfServiceImpl msfService;
            msfService = new MsfServiceImpl(null);
            String s = "";
            // Joins the codes with commas and no trailing comma, so [A, B, C] gives A,B,C and an
            // empty list gives an empty string.
            for (int i = 0; i < data.size(); i++) {
                if (i == data.size() - 1) {
                    s += data.get(i);
                } else {
                    s += data.get(i) + ",";
                }

            }
            this.outerid = s;
            // title must parse as an int, or Integer.parseInt throws NumberFormatException. The
            // joined codes are passed both as outerid and as the next argument, together with
            // request code 22.
            MsfSdk.sign("YOUR_MSF_APP_ID", this.outerid, s, Integer.parseInt(title), this.activity, 22);
    }

    /**
     * With no activity, initView hides the sign button, so this form only displays the codes.
     */
    public MergeCheckView(Context context, CheckViewModel checkViewModel) {
        super(context);
        this.context = context;
        this.data = checkViewModel.getOrders();
        this.title = checkViewModel.getTitle();

        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.check_view, this);
        tv_orderType = findViewById(R.id.tv_orderType);
        tv_check = findViewById(R.id.tv_check);
        gv_checkOrder = findViewById(R.id.gv_checkOrder);
        gv_checkOrder.setAdapter(getAdapter());
        tv_check.setOnClickListener(this);
        if (activity == null) {// 没有传入activity时隐藏验证签收按钮
            tv_check.setVisibility(GONE);
        }
        String str;
        // Maps the title codes 0 to 3, 11 and 12 to their order-type labels, and any other value
        // gets the abnormal-order label. A null title throws NullPointerException in the switch.
        switch (title) {
            case "0":
                str = "天猫家具配装";
                break;
            case "1":
                str = "天猫家具安装";
                break;
            case "2":
                str = "天猫建材配送";
                break;
            case "3":
                str = "天猫建材安装";
                break;
            case "11":
                str = "极有家配装";
                break;
            case "12":
                str = "极有家安装";
                break;
            default:
                str = "异常订单";
        }
        tv_orderType.setText(str);
    }

    private BaseAdapter getAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public String getItem(int i) {
                return data.get(i);
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Reuses a recycled cell when the GridView supplies one and inflates text_view
                // only when it does not.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.text_view, viewGroup, false);
                }
                TextView tv_text = view.findViewById(R.id.tv_text);
                tv_text.setText(data.get(i));
                return view;
            }
        };
    }

    public void startMsf(Activity activity, String outerid, String traceid, String orderCode, int orderType, int source) throws IllegalArgumentException {
    }
}
