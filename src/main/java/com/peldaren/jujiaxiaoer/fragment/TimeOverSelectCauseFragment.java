/*
 * Loads a list of overtime causes from the server, shows each one as a radio button, and hands the
 * chosen text back to whoever asked for it. onViewCreated builds the views and calls queryData.
 * Gson parses the response in processOriginData, and onRequestFinish passes the list to initView.
 * onCheckedChanged keeps the checked button's text in cause, which onClick reads on commit. The
 * commit pushes that text into any open time-selection dialog held in static fields of other
 * fragments, or broadcasts it, and then finishes the host activity.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.CauseModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.mints.base.MintsBaseActivity;
import in.srain.cube.mints.base.TitleBaseFragment;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.List;

public class TimeOverSelectCauseFragment extends TitleBaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private TextView tv_commit;
    private RadioGroup rb_cuase;
    /**
     * Text of the checked radio button. It stays null until the user picks one, and commit refuses
     * to proceed while it is empty.
     */
    private String cause;
    private CustomProgressDialog progressDialog;
    /**
     * Set in onAttach. It is finished on both commit and cancel, so the host must be a
     * MintsBaseActivity or the cast fails.
     */
    private MintsBaseActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_over_select_cause, container, false);
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        setHeaderTitle("选择原因");
        getTitleHeaderBar().getRightTextView().setText("取消");
        // The header's right text acts as cancel, and onClick handles it through the right_text
        // case.
        getTitleHeaderBar().getRightTextView().setOnClickListener(this);

        progressDialog = new CustomProgressDialog(getContext(), "加载中", R.anim.frame);
        rb_cuase = findView(contentView, R.id.rb_cuase);
        tv_commit = findView(contentView, R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        rb_cuase.setOnCheckedChangeListener(this);

        // Called last because the request callbacks use progressDialog and rb_cuase, which must
        // already exist.
        queryData();
    }

    @Override
    public void onEnter(Object data) {
        super.onEnter(data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MintsBaseActivity) activity;
    }

    /**
     * Appends one radio button per model, labelled with getText. It returns early if the fragment
     * has lost its context, because inflating needs one.
     */
    private void initView(List<CauseModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if(getContext() == null) return;
            RadioButton newRadioButton = (RadioButton) LayoutInflater.from(getContext())
                    .inflate(R.layout.default_radio_button, null);
            newRadioButton.setText(list.get(i).getText());
            rb_cuase.addView(newRadioButton);
        }
    }

    public void queryData() {
        progressDialog.show();
        RequestHandler<LoadResult<List<CauseModel>>> handler = new RequestHandler<LoadResult<List<CauseModel>>>() {
            // 处理结果
            @Override
            public void onRequestFinish(LoadResult<List<CauseModel>> data) {
                progressDialog.dismiss();
                // Only a successful and non-empty list builds buttons. An empty successful list
                // falls to the else branch and toasts the server's error_message.
                if (data.isSuccess() && data.getData().size() != 0) {
                    initView(data.getData());
                } else {
                    ToastUtils.toast(getContext(), data.getError_message());
                }
            }

            // 处理原始数据
            @Override
            public LoadResult<List<CauseModel>> processOriginData(JsonData jsonData) {
                Log.d("查询超时原因中...", jsonData.toString());
                Gson gson = new Gson();
                // The TypeToken keeps the generic type, so Gson builds
                // LoadResult<List<CauseModel>> rather than raw maps.
                LoadResult<List<CauseModel>> result = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<CauseModel>>>() {
                }.getType());
                return result;
            }

            // 处理异常
            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<List<CauseModel>>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.CAUSE());
        request.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                if(TextUtils.isEmpty(cause)) {
                    ToastUtils.toast(getContext(), "请先选择原因");
                    return;
                }
                //刷新超时原因
                if (OrderInfoFragment.selectDateDialog != null && OrderInfoFragment.selectDateDialog.isShowing()) {
                    OrderInfoFragment.selectDateDialog.refreshCuase(cause);
                }
                //刷新超时原因
                if (OrderInfoFragment.selectTimeDialog != null && OrderInfoFragment.selectTimeDialog.isShowing()) {
                    OrderInfoFragment.selectTimeDialog.refreshCuase(cause);
                }
                //刷新超时原因
                if (PendingOrderFragment.selectTimeDialog != null && PendingOrderFragment.selectTimeDialog.isShowing()) {
                    PendingOrderFragment.selectTimeDialog.refreshCuase(cause);
                }
                //刷新超时原因
                if (ReservationFragment.selectTimeDialog != null && ReservationFragment.selectTimeDialog.isShowing()) {
                    // The broadcast is tied only to this last check. It is sent whenever the
                    // reservation dialog is not showing, even if an earlier dialog already got the
                    // cause.
                    ReservationFragment.selectTimeDialog.refreshCuase(cause);
                }else {
                    Intent intent = new Intent();
                    // Receivers must listen for this action and read the extra named "cause".
                    intent.setAction("com.peldaren.selectCause");
                    intent.putExtra("cause", cause);
                    getContext().sendBroadcast(intent);
                }
                activity.finish();
                break;
            case R.id.right_text:
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Scans every child instead of using checkedId. If the check is cleared, no button matches
        // and cause keeps its previous value.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) group.getChildAt(i);
            if (radioButton.isChecked()) {
                cause = radioButton.getText().toString();
            }
        }
    }
}
