/*
 * Lets the user set an appointment time for one or more orders, or report a failed appointment
 * with a reason and a memo, and submits the result to the server. The mode comes from the
 * "viewType" intent extra and can be switched between 0 and 1 by the two choice rows; showView
 * lays out the screen for the current mode. On creation the list of failure reasons is fetched
 * into a ChooseDialog, and in modes 0 and 1 the merged order details fill in the recipient fields.
 * The time comes back from AppointmentTimeSelectActivity through onActivityResult. The submit
 * button sends either a Model object through commitData or a form map through commitDataFail, and
 * stays disabled until the request ends.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.MergeOrderBean;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.dialog.ChooseDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.ChooseDialogBean;
import com.peldaren.jujiaxiaoer.event.OrderMsg;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.kf5.sdk.system.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int viewType = 0;//0:预约时间；1：预约失败原因；其他:批量预约
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_have)
    TextView tvHave;
    @BindView(R.id.tv_nil)
    TextView tvNil;
    @BindView(R.id.tv_sub_tltle)
    TextView tvSubTltle;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_go)
    TextView tvGo;
    private CustomProgressDialog progressDialog;
    @BindView(R.id.tv_single_person)
    TextView tvSinglePerson;
    @BindView(R.id.tv_single_person_phone)
    TextView tvSinglePersonPhone;
    @BindView(R.id.iv_single_person_phone)
    ImageView ivSinglePersonPhone;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.lay_button)
    LinearLayout layButton;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.tv_cause)
    TextView tvCause;
    @BindView(R.id.lay_memo)
    FrameLayout layMemo;
    @BindView(R.id.lay_reason)
    LinearLayout layReason;
    @BindView(R.id.lay_time)
    LinearLayout layTime;
    @BindView(R.id.lay_info)
    LinearLayout layInfo;
    /**
     * Merged order details from queryData; stays null until a successful reply, and the hint click
     * needs it to find the phone number to call.
     */
    private MergeOrderInfoBean mData;
    /**
     * Comma-separated order ids from the intent; sent whole as "id" for the detail query and
     * failure report, and split into a list for time submissions.
     */
    private String orderids;
    private String serviceNo;
    /**
     * Earliest value in the "times" extra, handed to the time picker as "arriveTime"; stays null
     * when that extra is empty.
     */
    private String arriveTime;
    private int AppointmentTimeSelectCode = 1001;
    /**
     * These three stay empty until the time picker returns OK; submit requires both the day and
     * the time code to be non-empty.
     */
    private String mSelectDay = "";
    private String mSelectTime = "";
    private String mSelectTimeStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData fills chooseDialog, which initView creates, when its reply arrives.
        this.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the earlier selection and text untouched; a successful
        // one shows the day on the first line and the time text on the second.
        if (requestCode == AppointmentTimeSelectCode && resultCode == Activity.RESULT_OK) {
            mSelectDay = data.getStringExtra("selectDay");
            mSelectTime = data.getStringExtra("selectTime");
            mSelectTimeStr = data.getStringExtra("selectTimeStr");
            tvTime.setText(mSelectDay + "\n" + mSelectTimeStr);

        }
    }

    @Override
    protected void initView() {
        // Its dismiss listener below re-enables the submit button.
        progressDialog = new CustomProgressDialog(this, "正在加载中", R.anim.frame);
        viewType = getIntent().getIntExtra("viewType", 0);
        orderids = getIntent().getStringExtra("orderids");
        serviceNo = getIntent().getStringExtra("serviceNo");
        String times = getIntent().getStringExtra("times");
        // Keeps the smallest entry by String.compareTo, which orders characters one by one; e.g.
        // "c,a,b" gives "a".
        if (!TextUtils.isEmpty(times)) {
            String[] strings = times.split(",");
            arriveTime = strings[0];
            for (int i = 1; i < strings.length; i++) {
                if (arriveTime.compareTo(strings[i]) > 0) {
                    arriveTime = strings[i];
                }
            }
        }
        chooseDialog = new ChooseDialog(mContext);
        chooseDialog.setChooseCallBackListener(chooseCallBack);
        chooseDialog.setTitelText("选择原因");
        etMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    // Shows the character count against 500, e.g. typing "abc" shows "3/500字";
                    // this watcher only displays the count and does not stop longer input.
                    tvNumber.setText(editable.toString().length() + "/500字");
                } else {
                    tvNumber.setText("0/500字");

                }
            }
        });
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Any dismissal, including one by the user, unlocks submit, so the button does not
                // stay disabled if a request's callback never runs.
                tvGo.setEnabled(true);
            }
        });


        showView();
        // Modes 0 and 1 load details for the whole id string; other modes only show the count,
        // e.g. "11,12,13" shows 3 orders, and hide the info block.
        if (viewType == 0 || viewType == 1) {

            queryData(orderids);

        } else {
            String[] strings = orderids.split(",");
            tvBatch.setText("共选择了" + strings.length + "订单");
            layInfo.setVisibility(View.GONE);

        }


    }

    private ChooseDialog chooseDialog;
    private ChooseDialogBean CategoryData;
    /**
     * Stores the chosen reason and shows its text; CategoryData stays null until a pick, and the
     * failure submit refuses to run without it.
     */
    ChooseDialog.ChooseCallBack chooseCallBack = new ChooseDialog.ChooseCallBack() {
        @Override
        public void onChoseCallBack(ChooseDialogBean data) {
            CategoryData = data;
            tvReason.setText(data.getText());
            chooseDialog.dismiss();
        }
    };

    @Override
    protected void initData() {
        // Fetches the failure reasons. Gson parses the whole response into a LoadResult; on
        // success the list feeds the dialog, otherwise the server's error message is toasted, and
        // transport failures go to RequestExceptionHandler.
        RequestHandler<LoadResult<List<ChooseDialogBean>>> requestHandler = new RequestHandler<LoadResult<List<ChooseDialogBean>>>() {
            @Override
            public void onRequestFinish(final LoadResult<List<ChooseDialogBean>> result) {
                if (result.isSuccess()) {
                    chooseDialog.setItemData(result.getData());

                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<ChooseDialogBean>> processOriginData(final JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<ChooseDialogBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<List<ChooseDialogBean>>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.APPOINTMENT_FAIL_REASON());
        request.send();

    }

    /**
     * Loads merged order details with orderId as the "id" query parameter. Both callbacks dismiss
     * the progress dialog, and on success the reply is kept in mData for later calls.
     */
    public void queryData(String orderId) {

        RequestHandler<LoadResult<MergeOrderInfoBean>> requestHandler = new RequestHandler<LoadResult<MergeOrderInfoBean>>() {
            @Override
            public void onRequestFinish(final LoadResult<MergeOrderInfoBean> result) {
                progressDialog.dismiss();

                if (result.isSuccess()) {

                    mData = result.getData();

                    // Skips the recipient fields when the reply has no data or no customer,
                    // leaving their layout text.
                    if (result.getData() != null && result.getData().getCustomer() != null) {
                        tvSinglePerson.setText("收件人：" + result.getData().getCustomer().getConsigneName());
                        // Shows an empty string when the phone is empty, otherwise the phone
                        // itself; the phone icon later dials whatever text is here.
                        tvSinglePersonPhone.setText(TextUtils.isEmpty(result.getData().getCustomer().getConsignePhone()) ? "" : "" + result.getData().getCustomer().getConsignePhone());
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderInfoBean> processOriginData(final JsonData jsonData) {
                XLog.d("TEST", "合并订单详情" + jsonData.toString());
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<MergeOrderInfoBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<MergeOrderInfoBean>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_ORDER_INFO());
        requestData.addQueryData("id", orderId);
        request.send();

    }

    /**
     * Sets visibility for the current mode and must run again whenever viewType changes. Mode 0
     * shows the time row and the choice buttons; mode 1 hides the time row and shows the reason
     * picker, memo and a two-colour hint; other modes show the time row and batch count and hide
     * the choice buttons.
     */
    private void showView() {
        if (viewType == 0) {
            tvSubTltle.setText("预约时间");
            layTime.setVisibility(View.VISIBLE);
            layButton.setVisibility(View.VISIBLE);
            tvCause.setVisibility(View.VISIBLE);
            layReason.setVisibility(View.GONE);
            layMemo.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
        } else if (viewType == 1) {
            tvSubTltle.setText("预约时间");
            layTime.setVisibility(View.GONE);
            tvCause.setVisibility(View.VISIBLE);
            layButton.setVisibility(View.VISIBLE);
            layReason.setVisibility(View.VISIBLE);
            layMemo.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            // The hint text doubles as a button: tapping tv_hint dials the order head's phone.
            tvHint.setText(Html.fromHtml("<font color='#666666'>发起异常之前您可以联系下单人如何处理该订单<br></font><font color='#61c3d0'>点击联系下单人</font>"));

        } else {
            tvSubTltle.setText("批量预约时间");
            layTime.setVisibility(View.VISIBLE);
            tvCause.setVisibility(View.VISIBLE);
            tvBatch.setVisibility(View.VISIBLE);
            layReason.setVisibility(View.GONE);
            layMemo.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            layButton.setVisibility(View.GONE);
        }

    }

    /**
     * Resets both choice rows to the unselected icon and then marks only the clicked one; an id
     * that matches neither leaves both unselected.
     */
    public void setTvTitle(int Id) {
        tvHave.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice), null);
        tvNil.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice), null);
        switch (Id) {
            case R.id.tv_have:
                tvHave.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice_a), null);
                break;
            case R.id.tv_nil:
                tvNil.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.icon_delivery_check_choice_a), null);
                break;
        }

    }

    /**
     * Dispatches every bound click by view id to the matching action.
     */
    @OnClick({R.id.tv_hint, R.id.iv_single_person_phone, R.id.iv_back, R.id.tv_have, R.id.tv_nil, R.id.tv_go, R.id.lay_time, R.id.tv_cause, R.id.lay_reason, 2131755349})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_hint:
                // Dials only once the details are loaded and contain a head; otherwise the tap
                // does nothing.
                if (mData != null && mData.getHead() != null)
                    FormatUtils.CALL(mContext, mData.getHead().getPhone());
                break;
            case R.id.iv_single_person_phone:
                FormatUtils.CALL(mContext, tvSinglePersonPhone.getText().toString());
                break;
            case R.id.tv_have:
                // Switching mode keeps earlier picks, so a time chosen in mode 0 is still set
                // after going to mode 1 and back.
                viewType = 0;
                setTvTitle(view.getId());
                showView();

                break;
            case R.id.tv_nil:
                viewType = 1;
                setTvTitle(view.getId());
                showView();

                break;
            case R.id.lay_time:
                intent = new Intent(mContext, AppointmentTimeSelectActivity.class);
                intent.putExtra("arriveTime", arriveTime);
                // The result arrives in onActivityResult under the same request code.
                startActivityForResult(intent, AppointmentTimeSelectCode);

                break;
            case R.id.lay_reason:
                chooseDialog.show();
                break;
            case R.id.tv_cause:
                intent = new Intent(mContext, AppointmentCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_go:
                // Mode 0 and the batch modes both submit a time to the same URL; only mode 1 files
                // a failure report.
                if (viewType == 0) {
                    if (TextUtils.isEmpty(mSelectDay) || TextUtils.isEmpty(mSelectTime)) {
                        ToastUtil.showToast(mContext, "请选择时间");
                        return;
                    }
                    Model model = new Model();
                    appointTimeM timeM = new appointTimeM();
                    // Starts empty so that an empty orderids sends an empty id list instead of
                    // splitting.
                    String[] array = new String[0];
                    if (!TextUtils.isEmpty(orderids)) {
                        array = orderids.split(",");
                    }
                    for (String orderId : array) {
                        model.ids.add(orderId);
                    }
                    timeM.time = mSelectDay;
                    timeM.timeCode = mSelectTime;
                    model.setAppointTime(timeM);

                    // memo is left unset in this mode, unlike the batch branch, which sets it to
                    // an empty string.
                    commitData(model, HttpUrls.APPOINT_REDEOLOY_YT());

                } else if (viewType == 1) {
                    if (CategoryData == null) {
                        ToastUtil.showToast(mContext, "请选择原因");
                        return;
                    }
                    // Sends the raw comma-separated id string, the memo text as typed (possibly
                    // empty) and the chosen reason's value.
                    commitDataFail(orderids, etMemo.getText().toString(), CategoryData.getValue());
                } else {
                    if (TextUtils.isEmpty(mSelectDay) || TextUtils.isEmpty(mSelectTime)) {
                        ToastUtil.showToast(mContext, "请选择时间");
                        return;
                    }
                    Model model = new Model();
                    appointTimeM timeM = new appointTimeM();
                    String[] array = new String[0];
                    if (!TextUtils.isEmpty(orderids)) {
                        array = orderids.split(",");
                    }
                    for (String orderId : array) {
                        model.ids.add(orderId);
                    }
                    timeM.setTime(mSelectDay);
                    timeM.setTimeCode(mSelectTime);
                    model.setAppointTime(timeM);
                    // In batch mode the memo is always sent empty; there is no memo field for it
                    // on screen.
                    model.memo = "";
                    commitData(model, HttpUrls.APPOINT_REDEOLOY_YT());
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Request body for time submissions: the order ids, the chosen day and slot, and an optional
     * memo.
     */
    class Model {
        List<String> ids = new ArrayList<>();
        appointTimeM appointTime;
        String memo;

        public void setAppointTime(appointTimeM appointTime) {
            this.appointTime = appointTime;
        }
    }
    /**
     * Holds the picked day in time and the picker's slot code in timeCode.
     */
    class appointTimeM{
        String timeCode;
        String time;

        public void setTimeCode(String timeCode) {
            this.timeCode = timeCode;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }


    /**
     * Shows progress and disables submit to block double sending, then posts the model as
     * "byteData". On success it toasts, posts an EventBus event, returns RESULT_OK and closes; on
     * a server error or transport failure it re-enables submit and stays open.
     */
    private void commitData(Model model, String url) {
        progressDialog.show();
        tvGo.setEnabled(false);
        RequestHandler<LoadResult<MergeOrderBean>> requestHandler = new RequestHandler<LoadResult<MergeOrderBean>>() {
            @Override
            public void onRequestFinish(final LoadResult<MergeOrderBean> result) {
                tvGo.setEnabled(true);
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功！");
                    // Only viewType 2 posts the order-list event. Modes 0 and other batch values
                    // post the returned data instead, when the reply carries any.
                    if (viewType == 2)
                        EventBus.getDefault().post(new OrderMsg(2));
                    else if (result.getData() != null)
                        EventBus.getDefault().post(result.getData());
                    // RESULT_OK tells the starting screen the appointment went through.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderBean> processOriginData(final JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<MergeOrderBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvGo.setEnabled(true);
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<MergeOrderBean>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(url);
        requestData.addPostData("byteData", model);
        request.send();

    }

    /**
     * Files a failed-appointment report the same way as commitData, but posts no EventBus event on
     * success.
     */
    private void commitDataFail(String ids, String memo, String cause) {
        progressDialog.show();
        tvGo.setEnabled(false);
        RequestHandler<LoadResult<MergeOrderBean>> requestHandler = new RequestHandler<LoadResult<MergeOrderBean>>() {
            @Override
            public void onRequestFinish(final LoadResult<MergeOrderBean> result) {
                tvGo.setEnabled(true);
                progressDialog.dismiss();
                if (result.isSuccess()) {

                    ToastUtils.toast(mContext, "操作成功！");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderBean> processOriginData(final JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<MergeOrderBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvGo.setEnabled(true);
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<MergeOrderBean>> request = new SimpleRequest<>(requestHandler);
        // Builds the form for the failure report: ids, memo text and reason value, with
        // serviceMode always sent empty.
        Map<String, String> param = new HashMap<>();
        param.put("id", ids);
        param.put("memo", memo);
        param.put("cause", cause);
        param.put("serviceMode", "");
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.APPOINT_REDEOLOY_FAIL());
        requestData.addPostData("byteData", param);
        request.send();
    }

}
