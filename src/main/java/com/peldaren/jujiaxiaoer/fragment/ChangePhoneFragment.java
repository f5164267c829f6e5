/*
 * Confirms that the user owns the phone number stored on the logged-in client before a new number
 * can be set. The view shows the stored number masked, requests an SMS code for it, and counts
 * down on the request button. Once a code of at least six characters is entered and confirmed, it
 * sends the code for checking. On success it opens ChangeNewPhoneActivity and finishes the host
 * activity. The phone read in onCreateView feeds both requests, countdown is shared by
 * getAutuCode, vertifyTime and the handler, and progressDialog is shown before each request and
 * dismissed in its callbacks.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.ChangeNewPhoneActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

public class ChangePhoneFragment extends Fragment {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_determine)
    TextView tvDetermine;

    public Context mContext;
    String phone;
    private CustomProgressDialog progressDialog;
    /**
     * Seconds left before another code may be requested; reset to 60 on each successful send and
     * counted down by vertifyTime.
     */
    private int countdown = 60;       //重新发送的时间

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_phone_fragment, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        progressDialog = new CustomProgressDialog(mContext, "加载中", R.anim.frame);
        // With no user on the client, phone stays null and the phone label keeps its layout text.
        if (LoadPlatFormApplication.instance.getClient().getUser() != null) {
            phone = LoadPlatFormApplication.instance.getClient().getUser().getPhone();               //获取手机号
            if (!TextUtils.isEmpty(phone)) {
                // Only numbers of at least 11 characters are masked; for example 13812345678 gives
                // substrings 138 and 5678, shown as 138 **** 5678, while shorter strings leave the
                // label unchanged.
                if (phone.length() >= 11) {
                    String phoneStart = phone.substring(0, 3);
                    String phoneEnd = phone.substring(7, 11);
                    tvPhone.setText(phoneStart + " **** " + phoneEnd);
                }
            }
        }

        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The confirm button is enabled, with the orange background, only while the code
                // has six or more characters; any shorter input disables it and makes it gray
                // again.
                if (!TextUtils.isEmpty(s) && s.toString().length() >= 6) {
                    tvDetermine.setEnabled(true);
                    tvDetermine.setBackgroundResource(R.drawable.layout_orange_fillet_btn);
                } else {
                    tvDetermine.setEnabled(false);
                    tvDetermine.setBackgroundResource(R.drawable.layout_gray_fillet_btn);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    @OnClick({R.id.tv_determine, R.id.tv_get_auth_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_auth_code:
                getAutuCode(phone);
                break;
            case R.id.tv_determine:
                // Repeats the length rule from the text watcher, so a click that reaches here with
                // a short code shows a toast and sends no request.
                if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
                    ToastUtils.toast(mContext, "请输入验证码");
                } else {
                    if (etAuthCode.getText().toString().length() < 6) {
                        ToastUtils.toast(mContext, "请输入正确的验证码");
                    } else {
                        // Blocks a new code request while this one is being verified; a failed
                        // verification response enables it again.
                        tvGetAuthCode.setEnabled(false);
                        checkVerificationCode(phone, etAuthCode.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getAutuCode(String phone) {
        // Asks the server to text a code to the stored phone, with spaces removed, plus fixed
        // action and template identifiers.
        Log.d("TEST", "获取验证码-----");
        RequestHandler requestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> booleanLoadResult) {
                progressDialog.dismiss();
                // Only a successful send starts the 60-second countdown and keeps the request
                // button disabled; a failure enables it and shows the server's error message.
                if (booleanLoadResult.isSuccess()) {
                    countdown = 60;
                    vertifyTime();
                    tvGetAuthCode.setEnabled(false);
                    ToastUtils.toast(mContext, "验证码获取成功！");
                } else {
                    tvGetAuthCode.setEnabled(true);
                    ToastUtils.toast(mContext, booleanLoadResult.getError_message());
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Transport failures go to the shared exception handler, and the button state is
                // left as it was.
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Log.d("TAG", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<Boolean> loadResult = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
                return loadResult;
            }
        };
        progressDialog.show();
        SimpleRequest<LoadResult<Boolean>> simpleRequest = new SimpleRequest<LoadResult<Boolean>>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.CHANGEPHONE_SEND_SMS());
        requestData.addQueryData("phone", FormatUtils.getStrCutSpace(phone));
        requestData.addQueryData("actionId", "boundOld");
        requestData.addQueryData("templateId", "fahuobaoVerifi");
        simpleRequest.send();
    }


    /**
     * 验证码更新时间
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            vertifyTime();
        }
    };
    /**
     * Each call decrements countdown, shows it and schedules itself again after one second.
     * Starting from 60, the label reads 59S down to 0S, and on the next call message 1 restores
     * the button.
     */
    private void vertifyTime() {
        if (countdown > 0) {
            countdown--;
            handler.sendEmptyMessage(0);
            handler.postDelayed(runnable, 1000);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment. Message
     * 0 shows the remaining seconds, and message 1 enables the button and resets its label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tvGetAuthCode.setText(countdown + "S");
                    break;
                case 1:
                    tvGetAuthCode.setEnabled(true);
                    tvGetAuthCode.setText("获取验证码");
                    break;
            }
        }
    };

    /**
     * 验证老手机验证码
     */
    private void checkVerificationCode(String phone, String code) {
        // Sends the entered code together with the stored phone, with spaces removed; the fragment
        // leaves only when the server reports success.
        Log.d("TEST", "检查验证码-----");
        RequestHandler requestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> booleanLoadResult) {
                progressDialog.dismiss();
                if (booleanLoadResult.isSuccess()) {
                    ToastUtils.toast(mContext, "验证成功！");
                    // The response can arrive after the fragment is detached, and then there is no
                    // activity to start from or finish.
                    if (getActivity() == null) {
                        return;
                    }
                    startActivity(new Intent(mContext, ChangeNewPhoneActivity.class));
                    // Finishing the host activity removes this step from the back stack, so Back
                    // from the new-phone screen does not return here.
                    getActivity().finish();
                } else {
                    tvGetAuthCode.setEnabled(true);
                    ToastUtils.toast(mContext, booleanLoadResult.getError_message());
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Log.d("TAG", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<Boolean> loadResult = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
                return loadResult;
            }
        };
        progressDialog.show();
        SimpleRequest<LoadResult<Boolean>> simpleRequest = new SimpleRequest<LoadResult<Boolean>>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.CHANGEPHONE_OLD_VERTIFY());
        requestData.addQueryData("phone", FormatUtils.getStrCutSpace(phone));
        requestData.addQueryData("code", code);
        simpleRequest.send();
    }



}
