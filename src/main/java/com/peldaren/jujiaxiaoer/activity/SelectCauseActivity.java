/*
 * Asks the user why an order ran over time. The choices come from the server. The response is
 * parsed into a list of CauseModel, and each entry becomes a radio button added to rb_cuase. The
 * group's listener copies the text of the checked button into cause. Commit sends cause out in a
 * broadcast and closes the screen, while back and "取消" close it without sending anything.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.CauseModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.List;

/**
 * 超时原因选择
 */

public class SelectCauseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rb_cuase)
    RadioGroup rb_cuase;

    private CustomProgressDialog progressDialog;
    /**
     * Holds the text of the checked radio button; it stays null until the user checks one, which
     * commit tests for.
     */
    private String cause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initView() {
        progressDialog = new CustomProgressDialog(mContext, "加载中", R.anim.frame);
        tvTitle.setText("选择原因");
        tvRight.setText("取消");
        tvRight.setVisibility(View.VISIBLE);
        // The listener is a field initialised when the activity is constructed, so it already
        // exists here.
        rb_cuase.setOnCheckedChangeListener(listener);
    }

    RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Scans the children for the checked one and casts each child to RadioButton, so the
            // group is expected to hold only radio buttons.
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton rb = (RadioButton) group.getChildAt(i);
                if (rb.isChecked()) {
                    cause = rb.getText().toString();
                }
            }
        }
    };

    /**
     * Relies on progressDialog, which initView creates, so initView must run before this method.
     */
    @Override
    protected void initData() {


        progressDialog.show();


        RequestHandler<LoadResult<List<CauseModel>>> handler = new RequestHandler<LoadResult<List<CauseModel>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<CauseModel>> data) {
                progressDialog.dismiss();
                // A successful response with an empty list falls through to the toast, which shows
                // the server's error message.
                if (data.isSuccess() && data.getData().size() != 0) {

                    for (int i = 0; i < data.getData().size(); i++) {
                        // Stops adding buttons if the context is gone by the time the response
                        // arrives.
                        if (mContext == null) {
                            return;
                        }
                        // Inflated with no parent, then added to the group so that the group
                        // manages its checked state.
                        RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout
                                .default_radio_button, null);
                        radioButton.setText(data.getData().get(i).getText());
                        rb_cuase.addView(radioButton);
                    }

                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<List<CauseModel>> processOriginData(JsonData data) {

                Log.d("查询超时原因中...", data.toString());
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<List<CauseModel>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);

            }
        };
        SimpleRequest<LoadResult<List<CauseModel>>> request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.CAUSE());
        request.send();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_over_select_cause;
    }

    @OnClick({R.id.tv_commit, R.id.iv_back, R.id.lay_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // The right-hand "取消" works like back: it finishes without a broadcast.
            case R.id.lay_right:
                finish();
                break;
            case R.id.tv_commit:

                if (TextUtils.isEmpty(cause)) {
                    ToastUtils.toast(mContext, "请先选择原因");
                } else {
                    Intent intent = new Intent();
                    // Receivers pick up the result by the action string "com.peldaren.selectCause"
                    // and read the text under the extra "cause".
                    intent.setAction("com.peldaren.selectCause");
                    intent.putExtra("cause", cause);
                    sendBroadcast(intent);
                    finish();
                }

                break;
        }
    }
}
