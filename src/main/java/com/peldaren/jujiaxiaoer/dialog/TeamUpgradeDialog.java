/*
 * Lists team types fetched from the server in a vertical list and reports which one is selected.
 * The constructor inflates the views and immediately starts the request, with a progress dialog
 * showing until a response or failure arrives. On success the parsed items are appended to the
 * list the adapter was built with, the first item is marked selected, and the adapter is
 * refreshed. Callers then read the choice through getTeamTypeBean. Both buttons only dismiss by
 * default.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.TeamUpgradeAdapter;
import com.peldaren.jujiaxiaoer.bean.TeamTypeBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队升级
 */

public class TeamUpgradeDialog extends Dialog {
    private RecyclerView mRecyclerView;
    private TeamUpgradeAdapter mAdapter;
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvOk;


    /**
     * Shared with the adapter from construction onward. It is filled in place and never replaced,
     * so the adapter sees new items once notifyDataSetChanged runs.
     */
    private List<TeamTypeBean> mDatas = new ArrayList<TeamTypeBean>();
    private Context mContext;
    private CustomProgressDialog progressDialog;
    /**
     * 点击取消关闭弹框
     */

    public TeamUpgradeDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.team_upgrade_dialog);
        // Created before initData runs so that initData can show it. Every request reuses it.
        progressDialog = new CustomProgressDialog(mContext, "加载中...", R.anim.frame);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TeamUpgradeAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);

        // Runs after the adapter is attached, so the success callback has an adapter to notify.
        initData();
        //取消按钮点击事件
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //ok按钮点击事件
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each call shows the progress dialog and sends a new request. The results are appended to
     * whatever mDatas already holds, so a second call adds the items again.
     */
    public void initData() {
        progressDialog.show();
        /**
         * 请求数据回调
         */
        RequestHandler<LoadResult<List<TeamTypeBean>>> requestHandler = new RequestHandler<LoadResult<List<TeamTypeBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<TeamTypeBean>> data) {
                if (mContext == null) return;
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    mDatas.addAll(data.getData());
                    // Example: an empty list and a response of three types give a list of those
                    // three with the first preselected. getTeamTypeBean then has a default choice
                    // before any tap.
                    if (mDatas != null && mDatas.size() > 0) {
                        mDatas.get(0).setSelect(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }else{
                    // When the server reports failure, the list stays unchanged and only the error
                    // message is toasted.
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            /**
             * jsonData中获取想要的数据类型
             * @param jsonData
             * @return
             */
            @Override
            public LoadResult<List<TeamTypeBean>> processOriginData(JsonData jsonData) {
                // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // builds TeamTypeBean objects inside the list instead of plain maps.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<TeamTypeBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                if (mContext == null) return;
                progressDialog.dismiss();
                // Transport failures go to the shared handler, and the list and adapter are left
                // untouched.
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        //请求开始
        SimpleRequest<LoadResult<List<TeamTypeBean>>> request = new SimpleRequest<LoadResult<List<TeamTypeBean>>>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.TEAM_TYPE_LIST());
        request.send();
    }

    /**
     * 获取选中的团队类型
     *
     * @return
     */
    public TeamTypeBean getTeamTypeBean() {
        // Returns the first selected item in list order. If none is selected, including while the
        // request is still pending, it returns a new empty TeamTypeBean, so the result is never
        // null.
        if (mDatas != null && mDatas.size() > 0) {
            for (int i = 0, size = mDatas.size(); i < size; i++) {
                if (mDatas.get(i).isSelect()) {
                    return mDatas.get(i);
                }
            }
        }
        return new TeamTypeBean();
    }

    /**
     * 自定义按钮上的文字
     *
     * @param cancel 取消按钮文字
     * @param ok     确定按钮文字
     */
    public void setButtonText(String cancel, String ok) {
        if (tvCancel != null && !TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        if (tvOk != null && !TextUtils.isEmpty(ok)) {
            tvOk.setText(ok);
        }
    }

    /**
     * 设置取消按钮的点击事件监听,替换默认的关闭行为
     *
     * @param onClickListener
     */
    public void setCancelListener(View.OnClickListener onClickListener) {
        // Replaces the dismissing default entirely, so the new listener must dismiss the dialog
        // itself if that is wanted.
        if (tvCancel != null) {
            tvCancel.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置确定按钮的点击事件监听,替换默认的关闭行为
     *
     * @param onClickListener
     */
    public void setOkListener(View.OnClickListener onClickListener) {
        if (tvOk != null) {
            tvOk.setOnClickListener(onClickListener);
        }
    }
}
