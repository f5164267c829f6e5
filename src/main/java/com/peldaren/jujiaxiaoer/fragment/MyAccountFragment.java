/*
 * Account page fragment. It fills the phone, name and service region from the logged-in user and
 * sets the push toggle from the PushManager state. Each toggle change then switches push in the
 * SDK and reports the new state to the server through updatePush. The two back icons finish the
 * host activity, and the complaint row opens ComplaintManageActivity.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.ComplaintManageActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

public class MyAccountFragment extends CubeFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Button btn_change_head;//修改头像
    private TextView tvPhone;
    private TextView tvAuthentication;
    private TextView tvServiceScope;
    private ImageView iv_back;//返回键
    private ImageView ivBack;
    private TextView tvTitle;
    private ToggleButton toggleButton;
    private LinearLayout layComplaint;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here with attachToRoot false, so the fragment machinery attaches
        // the view.
        View rootView = inflater.inflate(R.layout.my_account_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvPhone  = (TextView) findView(view,R.id.tv_phone);
        tvAuthentication = (TextView) findView(view,R.id.tv_authentication);
        tvServiceScope = (TextView) findView(view,R.id.tv_service_scope);
        layComplaint = (LinearLayout) findView(view,R.id.lay_complaint);
        iv_back = (ImageView) findView(view,R.id.iv_back1);
        ivBack = (ImageView) findView(view, R.id.iv_back);
        tvTitle = (TextView) findView(view, R.id.tv_title);
        btn_change_head = (Button) findView(view,R.id.btn_change_head);
        toggleButton = (ToggleButton) findView(view,R.id.tb_switch);
        ivBack.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_change_head.setOnClickListener(this);
        // The listener is attached before the initial setChecked below. That order matters because
        // of when the change callback fires.
        toggleButton.setOnCheckedChangeListener(this);
        layComplaint.setOnClickListener(this);
        tvTitle.setText("我的账户");
        // If any link in the user chain is null, the exception skips all three setText calls and
        // the layout defaults stay.
        try {
            String phone =  LoadPlatFormApplication.instance.getClient().getUser().getPhone();
            String name = LoadPlatFormApplication.instance.getClient().getUser().getName();
            // Joins the three parts with single spaces, such as "P C D". A null part is printed as
            // the text "null".
            String scope = LoadPlatFormApplication.instance.getClient().getUser().getProvince()+" "+LoadPlatFormApplication.instance.getClient().getUser().getCity()+" "+ LoadPlatFormApplication.instance.getClient().getUser().getDistrict();
            tvPhone.setText(phone);
            tvAuthentication.setText(name);
            tvServiceScope.setText(scope);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setChecked fires onCheckedChanged only when the state actually changes. If the SDK state
        // differs from the layout default, opening the page immediately sends updatePush.
        if (PushManager.getInstance().isPushTurnedOn(getActivity())) {
            toggleButton.setChecked(true);
        } else {
            toggleButton.setChecked(false);
        }
    }


    @Override
    public void onBack() {
        super.onBack();
    }

    @Override
    public void onClick(View v) {
        // Both back icons finish the host activity.
        switch (v.getId()) {
            case R.id.iv_back://返回按钮
                getActivity().finish();
                break;
            case R.id.lay_complaint:
                startActivity(new Intent(getActivity(), ComplaintManageActivity.class));
                break;
            case R.id.iv_back1:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each change first switches push in the SDK and then reports 1 (on) or 0 (off) to the
        // server.
        if (isChecked) {
            PushManager.getInstance().turnOnPush(getActivity());
            Log.d("TEST", " -------------- 开启推送");
            updatePush(1);
        } else {
            PushManager.getInstance().turnOffPush(getActivity());
            Log.d("TEST", " -------------- 关闭推送");
            updatePush(0);
        }
    }


    /**
     * Sends OnOff and the SDK client id as pushId to ORDER_MESSAGE_ONOFF. A successful response is
     * only logged, a rejected one shows the server message, and transport failures go to the
     * exception handler.
     */
    public void updatePush(int OnOff) {
        RequestHandler<LoadResult<Object>> requestHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> tLoadResult) {
                if (tLoadResult.isSuccess()) {
                    XLog.d("TEST", "推送开关标记成功");
                } else {
                    ToastUtils.toast(getActivity(), tLoadResult.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                // Logs the raw reply before Gson parses it into LoadResult<Object>.
                Log.d("TEST", "推送开关标记" + jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(getActivity());
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<LoadResult<Object>>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_MESSAGE_ONOFF());
        requestData.addQueryData("OnOff", OnOff);
        // The client id is read at send time, right after turnOnPush or turnOffPush in the caller.
        requestData.addQueryData("pushId", PushManager.getInstance().getClientid(getActivity()));
        request.send();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
