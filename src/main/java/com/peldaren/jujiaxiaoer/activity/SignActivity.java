/*
 * Runs the sign-off flow for one order, and the "tag" extra picks the first screen:
 * OrderSignFragment at once, CheckFragment, or a server check first. For "JDsign", getVerifiyList
 * posts the order id to GET_JDID. When the reply's "success" flag is true it shows
 * OrderSignFragment; when false, getJDInfo fetches apIn, appType and noEncode and startJD opens
 * JdWangActivity for a result. onActivityResult rebuilds the fragment stack with the returned
 * JDResultModel through refresh. For request code 22 it instead parses an MsfResultModel, and on
 * verification success verifysuccess reports it and finishes with result code 512. Every request
 * shows the shared progressDialog and dismisses it in both its finish and fail callbacks.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.fragment.CheckFragment;
import com.peldaren.jujiaxiaoer.fragment.OrderSignFragment;
import com.peldaren.jujiaxiaoer.model.CheckViewModel;
import com.peldaren.jujiaxiaoer.model.JDResultModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.MsfResultModel;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.mints.base.MintsBaseActivity;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.Map;

public class SignActivity extends MintsBaseActivity {

    /**
     * Read once from the launching Intent and shared by every bundle and request; getVerifiyList
     * and verifysuccess call getId on it, so the "orderModel" extra must be present on those
     * paths.
     */
    private OrderModel orderModel;
    /**
     * One dialog serves all three requests, so each callback must dismiss it before doing anything
     * else.
     */
    private CustomProgressDialog progressDialog;
    public CheckViewModel checkViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);


        // Built once here and reused by every show/dismiss pair below.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);

        orderModel = (OrderModel) getIntent().getSerializableExtra("orderModel");
        String tag;

        //返回sign，直接恢复签收界面
        tag = getIntent().getStringExtra("tag");
        // "sign" opens the signing screen straight away; msfResultModel is put as null because
        // there is no verification result yet.
        if ("sign".equals(tag)) {
            Map<String, Object> bundle = new HashMap<String, Object>();
            bundle.put("orderModel", orderModel);
            bundle.put("msfResultModel", null);
            pushFragmentToBackStack(OrderSignFragment.class, bundle);
        }
        // 返回JDsign，用京东的方式签收
        else if ("JDsign".equals(tag)) {
            // Nothing is shown until the server replies; getVerifiyList's callback decides which
            // screen appears or whether the activity closes.
            getVerifiyList();
        } else {
            // Any other tag, including a missing one, starts at CheckFragment, which receives
            // orderModel itself rather than a map.
            pushFragmentToBackStack(CheckFragment.class, orderModel);
        }
    }

    /**
     * Fragments pushed by pushFragmentToBackStack are placed in this view, which must exist in
     * R.layout.container.
     */
    @Override
    protected int getFragmentContainerId() {
        return R.id.container;
    }

    /**
     * Paired with onPause so MobclickAgent can record how long this screen is in front.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 用京东签收的方式，启动签收界面
     *
     * @param apIn
     */
    private void startJD(String apIn, String appType, String noEncode) {
        // docCode and JDOrder are always sent empty; request code 0 routes the answer to the
        // requestCode == 0 branch of onActivityResult.
        Bundle bundle = new Bundle();

        bundle.putString("docCode", "");
        bundle.putString("JDOrder", "");
        bundle.putString("apIn", apIn);
        bundle.putString("appType", appType);
        bundle.putString("noEncode", noEncode);
        Intent intentTo = new Intent(SignActivity.this, JdWangActivity.class);
        intentTo.putExtras(bundle);
        startActivityForResult(intentTo, 0);
    }

    /**
     * The whole body is wrapped in try, so a missing extra or JSON that fails to parse is only
     * printed and the activity stays as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        try {

            if (requestCode == 22) {
                // The result arrives as a JSON string under "ResultToPartner" and Gson maps it
                // onto MsfResultModel.
                String result = data.getStringExtra("ResultToPartner");
                Log.d("", "-----------------------------------------------------------");
                Log.d("", result);
                Log.d("", "-----------------------------------------------------------");
                Gson gson = new Gson();
                MsfResultModel msfResultModel = gson.fromJson(result, new TypeToken<MsfResultModel>() {
                }.getType());
                // 核验成功
                if (msfResultModel.isVerifysuccess()) {
                    // When isVerifysuccess is false nothing further happens here; the activity
                    // closes only after the server confirms in verifysuccess.
                    verifysuccess(msfResultModel);
                }
            } else if (requestCode == 0) {
                // 没有数据，应该退出
                if (data != null) {
                    // refresh is called with a null MsfResultModel, so the new OrderSignFragment
                    // bundle carries jdResultModel instead.
                    JDResultModel jdResultModel = (JDResultModel) data.getSerializableExtra("JDResultModel");
                    refresh(null, jdResultModel);

                } else {
                    // A null Intent on request code 0 closes this activity rather than leaving an
                    // empty container.
                    finish();

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the fragment stack first so repeated results do not pile up sign screens, then pushes
     * a fresh OrderSignFragment. msfResultModel wins if both are given; if both are null, only
     * orderModel is passed.
     */
    private void refresh(MsfResultModel msfResultModel, JDResultModel jdResultModel) {
        popToRoot(null);
        Map<String, Object> bundle = new HashMap<String, Object>();
        bundle.put("orderModel", orderModel);
        if (msfResultModel != null) {
            bundle.put("msfResultModel", msfResultModel);
        } else if (jdResultModel != null) {
            bundle.put("jdResultModel", jdResultModel);
        }
        pushFragmentToBackStack(OrderSignFragment.class, bundle);
    }

    /**
     * 获取京东用户登录信息
     */
    private void getJDInfo() {
        // The dialog stays up until onRequestFinish or onRequestFail runs.
        progressDialog.show();
        RequestHandler<LoadResult<JDResultModel>> requestHandler = new
                RequestHandler<LoadResult<JDResultModel>>() {

                    @Override
                    public LoadResult<JDResultModel> processOriginData(JsonData jsonData) {
                        Log.d("获取京东核销信息...", jsonData.toString());
                        Gson gson = new Gson();
                        LoadResult<JDResultModel> poLoadResult = gson.fromJson(jsonData.toString(),
                                                                               new TypeToken<LoadResult<JDResultModel>>() {
                                                                               }
                                                                                       .getType());
                        return poLoadResult;
                    }

                    @Override
                    public void onRequestFinish(final LoadResult<JDResultModel> result) {
                        progressDialog.dismiss();
                        // On success the three returned values go straight into startJD; on a
                        // server-side error the message is toasted and the activity stays open.
                        if (result.isSuccess()) {
                            JDResultModel jdResultModel = result.getData();
                            startJD(jdResultModel.getApIn(), jdResultModel.getAppType(),
                                    jdResultModel.getNoEncode());
                        } else {
                            ToastUtils.toast(SignActivity.this,
                                             result.getError_message());

                        }
                    }

                    @Override
                    public void onRequestFail(FailData failData) {
                        // Transport failures go to RequestExceptionHandler rather than being shown
                        // here.
                        progressDialog.dismiss();
                        RequestExceptionHandler handler = new RequestExceptionHandler(
                                SignActivity.this);
                        handler.handlerException(failData);
                    }
                };

        SimpleRequest<LoadResult<JDResultModel>> siSimpleRequest = new
                SimpleRequest<LoadResult<JDResultModel>>(
                requestHandler);
        RequestData requestData = siSimpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.JD_INFO());
        // Only tbsandbox is set for this request; orderId is left null.
        JDInfo jdInfo = new JDInfo();
        jdInfo.tbsandbox = false;
        // The payload object is posted under the key "byteData", the same key every request in
        // this class uses.
        requestData.addPostData("byteData", jdInfo);
        siSimpleRequest.send();
    }

    /**
     * 查询京东单号是否存在
     */
    private void getVerifiyList() {
        progressDialog.show();
        RequestHandler<LoadResult<Map<String, Object>>> requestHandler = new
                RequestHandler<LoadResult<Map<String, Object>>>() {

                    @Override
                    public LoadResult<Map<String, Object>> processOriginData(JsonData jsonData) {
                        Log.d("查询京东单号是否存在...", jsonData.toString());
                        Gson gson = new Gson();
                        LoadResult<Map<String, Object>> poLoadResult = gson.fromJson(jsonData.toString(),
                                                                                     new TypeToken<LoadResult<Map<String
                                                                                             , Object>>>() {
                                                                                     }.getType());
                        return poLoadResult;
                    }

                    @Override
                    public void onRequestFinish(final LoadResult<Map<String, Object>> result) {
                        progressDialog.dismiss();
                        // A failed LoadResult closes the activity after the toast, unlike
                        // getJDInfo, which keeps the activity open on error.
                        if (result.isSuccess()) {
                            Map<String, Object> mapResult = result.getData();
                            // Acts only when the data map has a "success" key; Gson maps JSON
                            // true/false inside a Map<String, Object> to Boolean, which makes the
                            // cast valid.
                            if (mapResult.containsKey("success")) {
                                if ((Boolean) mapResult.get("success")) {
                                    Map<String, Object> bundle = new HashMap<String, Object>();
                                    bundle.put("orderModel", orderModel);
                                    bundle.put("msfResultModel", null);
                                    pushFragmentToBackStack(OrderSignFragment.class, bundle);
                                } else {
                                    // A false flag leads to fetching apIn, appType and noEncode
                                    // and then opening JdWangActivity.
                                    getJDInfo();
                                }
                            }
                        } else {
                            ToastUtils.toast(SignActivity.this,
                                             result.getError_message());
                            SignActivity.this.finish();
                        }
                    }

                    @Override
                    public void onRequestFail(FailData failData) {
                        progressDialog.dismiss();
                        RequestExceptionHandler handler = new RequestExceptionHandler(
                                SignActivity.this);
                        handler.handlerException(failData);
                    }
                };

        SimpleRequest<LoadResult<Map<String, Object>>> siSimpleRequest = new
                SimpleRequest<LoadResult<Map<String, Object>>>(
                requestHandler);
        RequestData requestData = siSimpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.GET_JDID());
        JDInfo jdInfo = new JDInfo();
        jdInfo.tbsandbox = false;
        // Unlike getJDInfo, this request sends the order id so the server can look up that order.
        jdInfo.orderId = orderModel.getId();
        requestData.addPostData("byteData", jdInfo);
        siSimpleRequest.send();

    }

    /**
     * 标记核销成功状态
     *
     */
    private void verifysuccess(final MsfResultModel msfResultModel) {
        // Runs only after onActivityResult has parsed a successful MsfResultModel; the parameter
        // itself is not sent, only the order id.
        Log.d("核銷成功标记", "********");
        progressDialog.show();
        RequestHandler<LoadResult<String>> requestHandler = new
                RequestHandler<LoadResult<String>>() {

                    @Override
                    public LoadResult<String> processOriginData(JsonData jsonData) {
                        Log.d("核销成功标记...", jsonData.toString());
                        Gson gson = new Gson();
                        LoadResult<String> baseLoadResult = gson.fromJson(jsonData.toString(),
                                                                          new TypeToken<LoadResult<String>>() {
                                                                          }.getType());
                        return baseLoadResult;
                    }

                    @Override
                    public void onRequestFinish(final LoadResult<String> result) {
                        progressDialog.dismiss();
                        // Result code 512 with an empty Intent is what the caller receives on a
                        // confirmed verification; on a server-side error the user stays here and
                        // sees the message.
                        if (result.isSuccess()) {

                            Intent output = new Intent();
                            setResult(512, output);
                            SignActivity.this.finish();
                        } else {
                            ToastUtils.toast(SignActivity.this,
                                             result.getError_message());

                        }
                    }

                    @Override
                    public void onRequestFail(FailData failData) {
                        progressDialog.dismiss();
                        RequestExceptionHandler handler = new RequestExceptionHandler(
                                SignActivity.this);
                        handler.handlerException(failData);
                    }
                };

        SimpleRequest<LoadResult<String>> siSimpleRequest = new
                SimpleRequest<LoadResult<String>>(
                requestHandler);
        RequestData requestData = siSimpleRequest.getRequestData();
        // The order id goes both in the query string and in the posted body; an id of 42 gives
        // UPDATE_VERIFY() + "?orderId=42".
        requestData.setRequestUrl(HttpUrls.UPDATE_VERIFY() + "?orderId=" + orderModel.getId());
        Query query = new Query();
        query.orderId = orderModel.getId();
        requestData.addPostData("byteData", query);
        siSimpleRequest.send();

    }

    /**
     * Stores the model in the public field; nothing in this class reads it.
     */
    public void setCheckViewModel(CheckViewModel checkViewModel) {
        this.checkViewModel = checkViewModel;

    }

    /**
     * Request body for verifysuccess, posted under "byteData".
     */
    class Query {
        String orderId;
    }

    /**
     * Request body shared by getJDInfo (orderId unset) and getVerifiyList (orderId set); tbsandbox
     * is always set to false.
     */
    class JDInfo {
        String orderId;
        boolean tbsandbox;
    }
}
