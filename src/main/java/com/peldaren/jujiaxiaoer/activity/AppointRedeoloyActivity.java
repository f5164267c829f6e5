/*
 * Lets the user pick appointment days, times and workers for one or more orders, then posts the
 * choice to the server. The intent supplies comma-separated order ids, a service code and a list
 * of times, and the earliest time seeds each calendar. The screen starts in "yt" mode, with the
 * distribution calendar and one worker slot. Choosing "fl" adds an install calendar and a second
 * worker slot on first use. Each worker slot opens ChooseWorkerActivity, and onActivityResult
 * writes the picked worker into the slot tapped last; commit then builds a model from the current
 * mode's views and posts it to that mode's URL.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.face.RedeoloyViewFace;
import com.peldaren.jujiaxiaoer.model.AppointRedeoloyCommitModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.WorkerModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.CanlenderView;
import com.peldaren.jujiaxiaoer.view.RedeoloyView;

import in.srain.cube.mints.base.TitleBaseActivity;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

/**
 * 预约派工
 */

public class AppointRedeoloyActivity extends TitleBaseActivity implements View.OnClickListener, RedeoloyViewFace {

    private LinearLayout ll_distribution;
    private LinearLayout ll_installParent;
    private LinearLayout ll_install;
    private TextView tv_yt;
    private TextView tv_fl;
    private TextView tv_commit;
    /**
     * Comma-separated order ids; commit splits them into the model's ids array.
     */
    private String orderids;
    /**
     * Lexicographically smallest entry of the "times" extra, later parsed with Long.parseLong to
     * seed each calendar.
     */
    private String arriveTime;
    private CanlenderView distributionView;
    private CanlenderView installView;
    /**
     * Worker slot whose tap last opened the chooser; onActivityResult writes the returned worker
     * into it.
     */
    private RedeoloyView currRedeoloyView;
    private LinearLayout ll_disRedeoloy;
    private RedeoloyView disRedeoloyView;
    private LinearLayout ll_insRedeoloy;
    private RedeoloyView insRedeoloyView;
    private CustomProgressDialog progressDialog;
    private String serviceNo;
    // service codes that disable the "fl" option
    private String[] serviceYT = new String[]{"SETE02", "SETE05", "SETE06", "SETE08", "SETE10", "SETE09", "SETE11", "SETE13"};
    private String[] serviceFL = new String[]{"SETE01", "SETE04", "SETE07", "SETE12"};
    /**
     * Current mode, "yt" or "fl"; commit branches on it. It becomes "fl" only after installView
     * and insRedeoloyView have been created, so the "fl" branch of commit can use them.
     */
    private String type = "yt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_redeoloy);
        // The user can't dismiss this dialog; it is dismissed only in the request callbacks inside
        // commitData.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        orderids = getIntent().getStringExtra("orderids");
        serviceNo = getIntent().getStringExtra("serviceNo");
        // The "times" extra is required, and its entries must parse as long values, since initView
        // and onClick pass the chosen one to Long.parseLong.
        String[] times = getIntent().getStringExtra("times").split(",");
        arriveTime = times[0];
        // Keeps the smallest string by compareTo, e.g. "1500,1200,1300" gives "1200"; this matches
        // the numeric minimum only while all entries have the same number of digits.
        for (int i = 1; i < times.length; i++) {
            if (arriveTime.compareTo(times[i]) > 0) {
                arriveTime = times[i];
            }
        }
        setHeaderTitle("预约派工");
        initView();
    }

    private void initView() {
        ll_distribution = (LinearLayout) findView(R.id.ll_distribution);
        ll_installParent = (LinearLayout) findView(R.id.ll_installParent);
        ll_install = (LinearLayout) findView(R.id.ll_install);
        tv_yt = (TextView) findView(R.id.tv_yt);
        tv_fl = (TextView) findView(R.id.tv_fl);

        tv_commit = (TextView) findView(R.id.tv_commit);
        ll_disRedeoloy = (LinearLayout) findView(R.id.ll_disRedeoloy);
        ll_insRedeoloy = (LinearLayout) findView(R.id.ll_insRedeoloy);

        distributionView = new CanlenderView(this, true, Long.parseLong(arriveTime));
        ll_distribution.addView(distributionView);

        disRedeoloyView = new RedeoloyView(this, this);
        ll_disRedeoloy.addView(disRedeoloyView);

        tv_yt.setOnClickListener(this);
        tv_fl.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        // Disables the "fl" button when serviceNo contains any serviceYT code as a substring, e.g.
        // "SETE05" matches the second entry and returns with the button greyed out. With an empty
        // serviceNo the loop returns at once and the button keeps its layout styling.
        for (int i = 0; i < serviceYT.length; i++) {

            if (TextUtils.isEmpty(serviceNo)) {
                return;
            }
            String s = serviceYT[i];
            if (serviceNo.contains(s)) {
                tv_fl.setEnabled(false);
                tv_fl.setTextColor(this.getResources().getColor(R.color.splitColor));
                tv_fl.setBackgroundResource(R.drawable.stroke_split_butten);
                return;
            } else {
                tv_fl.setEnabled(true);
                tv_fl.setTextColor(this.getResources().getColor(R.color.whiteColor));
                tv_fl.setBackgroundResource(R.drawable.stroke_white_butten);
            }
        }
        // Reached only when no code matched: the button stays enabled with white text, and this
        // gray background replaces the white stroke set inside the loop.
        tv_fl.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yt:
                type = "yt";
                // Switching to "yt" hides the install section and clears the distribution worker;
                // any install views already built stay in place, but commit ignores them in this
                // mode.
                distributionView.setHasAgeing(true);
                ll_installParent.setVisibility(View.GONE);
                changeBg(R.id.tv_yt);
                disRedeoloyView.refresh(null);
                break;

            case R.id.tv_fl:
                // The install calendar and worker slot are built on the first switch to "fl" only,
                // and that first switch keeps the distribution worker. On later switches both
                // worker slots are cleared instead.
                if (installView == null) {
                    installView = new CanlenderView(this, true, Long.parseLong(arriveTime));
                    ll_install.addView(installView);
                    insRedeoloyView = new RedeoloyView(this, this);
                    ll_insRedeoloy.addView(insRedeoloyView);
                } else {
                    disRedeoloyView.refresh(null);
                    insRedeoloyView.refresh(null);
                }
                distributionView.setHasAgeing(false);
                ll_installParent.setVisibility(View.VISIBLE);
                type = "fl";
                changeBg(R.id.tv_fl);
                break;

            case R.id.tv_commit:
                // Stays disabled until commitData's request finishes or fails, and both callbacks
                // re-enable it, so a second tap can't send a duplicate request.
                tv_commit.setEnabled(false);
                commit();
                break;
        }
    }

    /**
     * Resets both mode buttons to the unselected look (white stroke, white text), then gives the
     * button with id mId a solid white background and orange text; any other id leaves both
     * unselected.
     */
    private void changeBg(int mId) {
        //currentView
        int currentV = this.getResources().getColor(R.color.orange_bg);
        //changeView
        int changeView = this.getResources().getColor(R.color.whiteColor);

        tv_yt.setBackgroundResource(R.drawable.stroke_white_butten);
        tv_yt.setTextColor(changeView);

        tv_fl.setBackgroundResource(R.drawable.stroke_white_butten);
        tv_fl.setTextColor(changeView);

        switch (mId) {
            case R.id.tv_yt:
                tv_yt.setBackgroundResource(R.drawable.solid_white_butten);
                tv_yt.setTextColor(currentV);
                break;

            case R.id.tv_fl:
                tv_fl.setBackgroundResource(R.drawable.solid_white_butten);
                tv_fl.setTextColor(currentV);
                break;
        }
    }

    private void commit() {
        switch (type) {
            case "yt":
                WorkerModel disRedeoloyViewWorkerModel = disRedeoloyView.getWorkerModel();
                String selectDay = distributionView.getSelectDay();
                String selectTime = distributionView.getSelectTime();
                String chooseCause = "";
                // The cause is sent only when the calendar reports that one was chosen; otherwise
                // an empty string goes out.
                if (distributionView.isChooseCause()) {
                    chooseCause = distributionView.getCause();
                }
                AppointRedeoloyCommitModel model = new AppointRedeoloyCommitModel();
                model.setIds(new String[]{orderids});
                // Each comma-separated id becomes one array entry, e.g. "11,12" gives two ids,
                // "11" and "12".
                model.setIds(orderids.split(","));
                model.setCodeYT(selectTime);
                model.setTimeYT(selectDay);
                model.setCause(chooseCause);
                // With no worker chosen, an empty id is sent rather than null.
                model.setBranchUserId(disRedeoloyViewWorkerModel != null ? disRedeoloyViewWorkerModel.getId() : "");
                commitData(model, HttpUrls.APPOINT_REDEOLOY_YT());
                break;
            case "fl":
                WorkerModel disWorker = disRedeoloyView.getWorkerModel();
                WorkerModel insWorker = insRedeoloyView.getWorkerModel();
                String disSelectTime = distributionView.getSelectTime();
                String disSelectDay = distributionView.getSelectDay();

                // In "fl" mode the cause comes from the install calendar only; the distribution
                // calendar's cause is not sent.
                String insCause = "";
                if (installView.isChooseCause()) {
                    insCause = installView.getCause();
                }
                String insSelectDay = installView.getSelectDay();
                String insSelectTime = installView.getSelectTime();

                AppointRedeoloyCommitModel modelFL = new AppointRedeoloyCommitModel();
                modelFL.setIds(orderids.split(","));
                modelFL.setCause(insCause);
                // PS fields carry the distribution calendar's time code and day, and AZ fields
                // carry the install calendar's.
                modelFL.setCodePS(disSelectTime);
                modelFL.setTimePS(disSelectDay);
                modelFL.setCodeAZ(insSelectTime);
                modelFL.setTimeAZ(insSelectDay);
                modelFL.setBranchUserIdPS(disWorker != null ? disWorker.getId() : "");
                modelFL.setBranchUserIdAZ(insWorker != null ? insWorker.getId() : "");
                commitData(modelFL, HttpUrls.APPOINT_REDEOLOY_FL());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any returned intent with a "worker" extra fills
        // currRedeoloyView, which redeoloyViewOnclick set when it launched the chooser.
        if (data != null) {
            WorkerModel worker = (WorkerModel) data.getSerializableExtra("worker");
            if (worker != null) {
                currRedeoloyView.refresh(worker);
            }
        }
    }


    @Override
    public void redeoloyViewOnclick(RedeoloyView redeoloyView) {
        // Called when a RedeoloyView is tapped. Remembering that view sends the returned worker to
        // the distribution or install slot that was tapped.
        Intent intent = new Intent(this, ChooseWorkerActivity.class);
        intent.putExtra("tag", "appointRedeoloyActivity");
        startActivityForResult(intent, 1);
        currRedeoloyView = redeoloyView;
    }

    /**
     * Posts model under the key "byteData" to url; on success it returns result code 4 to the
     * caller and closes the screen.
     */
    private void commitData(AppointRedeoloyCommitModel model, String url) {
        progressDialog.show();
        RequestHandler requestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {
                tv_commit.setEnabled(true);
                progressDialog.dismiss();
                // Result code 4 is set before finish, so the caller's onActivityResult receives
                // it.
                if (data.isSuccess()) {
                    setResult(4);
                    AppointRedeoloyActivity.this.finish();
                    ToastUtils.toast(AppointRedeoloyActivity.this, "操作成功！");
                } else {
                    ToastUtils.toast(AppointRedeoloyActivity.this, data.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Log.d("预约派工...", jsonData.toString());
                // The TypeToken keeps the full generic type LoadResult<Boolean>, which a class
                // literal would lose through erasure, so Gson can build the Boolean payload.
                LoadResult<Boolean> data = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
                return data;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A failure re-enables the commit button and leaves the screen open for a retry;
                // showing the error is left to RequestExceptionHandler.
                progressDialog.dismiss();
                tv_commit.setEnabled(true);
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(AppointRedeoloyActivity.this);
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<LoadResult<Boolean>>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(url);
        requestData.addPostData("byteData", model);
        request.send();
    }
}
