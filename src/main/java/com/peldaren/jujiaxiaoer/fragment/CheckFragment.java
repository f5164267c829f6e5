/*
 * Verifies an order before signing. On view creation it posts the order id to the check-orders
 * endpoint, and depending on the reply it either lists the returned groups of orders as CheckView
 * rows or moves on to a sign-permission check. The order arrives through onEnter and the hosting
 * SignActivity through onAttach; both are kept in fields and read by the response callbacks. A
 * failed check reply toasts the server message and finishes the activity. The sign-permission
 * check either pushes OrderSignFragment with the order or finishes the activity with result code
 * 512.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.SignActivity;
import com.peldaren.jujiaxiaoer.bean.SignVerifyBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.CheckOrderModel;
import com.peldaren.jujiaxiaoer.model.CheckViewModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.CheckView;
import com.pgyersdk.crash.PgyCrashManager;

import in.srain.cube.mints.base.TitleBaseFragment;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 核销订单
 */

public class CheckFragment extends TitleBaseFragment {
    /**
     * Shown when the check query starts and dismissed on every path of its callbacks, including
     * the caught-exception path.
     */
    private CustomProgressDialog progressDialog;
    private LinearLayout ll_checkViews;
    private RelativeLayout rl_content;
    private OrderModel orderModel;
    /**
     * Cast from the attached activity in onAttach, so the host must be a SignActivity or attaching
     * throws ClassCastException.
     */
    private SignActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.check_fragment, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SignActivity) activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("核销订单");
        progressDialog = new CustomProgressDialog(getContext(), "加載中...", R.anim.frame);
        ll_checkViews = findView(view, R.id.ll_checkViews);
        rl_content = findView(view, R.id.rl_content);
        // Runs after the dialog and both containers are assigned, since queryData shows the dialog
        // at once and its callbacks fill the containers.
        queryData();
    }

    /**
     * Adds one CheckView per entry of the TMSDATA map, in the map's iteration order: the key
     * becomes the title and the value, cast to a list of strings, becomes the orders, so a map
     * with two entries yields two rows. The order number is copied in only when it is non-empty.
     */
    private void refreshView(CheckOrderModel data) {
        rl_content.setVisibility(View.VISIBLE);
        Iterator iterator = data.getTMSDATA().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            CheckViewModel model = new CheckViewModel();
            model.setTitle((String) entry.getKey());
            model.setOrders((List<String>) entry.getValue());
            if (!TextUtils.isEmpty(orderModel.getOrderNo())) {
                model.setOrderNumber(orderModel.getOrderNo());
            }
            // Stops adding rows once the activity is finishing; rows already added stay, so a
            // partial list can remain.
            if (activity.isFinishing()) {
                return;
            }
            CheckView checkView = new CheckView(activity, getContext(), model);
            ll_checkViews.addView(checkView);
        }
    }

    private void queryData() {
        Log.d("天猫订单", "********");
        progressDialog.show();
        RequestHandler<LoadResult<CheckOrderModel>> handler = new RequestHandler<LoadResult<CheckOrderModel>>() {
            @Override
            public LoadResult<CheckOrderModel> processOriginData(JsonData jsonData) {
                Log.d("天猫订单...", jsonData.toString());
                // Gson parses the whole JSON text into the generic result type; the anonymous
                // TypeToken subclass keeps the nested type argument that erasure would otherwise
                // drop.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<CheckOrderModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFinish(LoadResult<CheckOrderModel> data) {
                // Any exception in handling, including a null getData(), is reported to the crash
                // manager and swallowed; in that case the progress dialog is still dismissed.
                try {
                    if (data.isSuccess()) {
                        // When ISTMSCHECK is true the rows are shown; otherwise the server
                        // message, if any, is toasted and the sign check starts. The dialog is
                        // dismissed right after, without waiting for that second request.
                        if (data.getData().ISTMSCHECK()) {
                            refreshView(data.getData());
                        } else {
                            if (!TextUtils.isEmpty(data.getData().getMSG())) {
                                ToastUtils.toast(getActivity(), data.getData().getMSG());
                            }
                            signVerify();
                        }
                    } else {
                        ToastUtils.toast(getContext(), data.getError_message());
                        activity.finish();
                    }
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    PgyCrashManager.reportCaughtException(getContext(), ex);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<CheckOrderModel>> request = new SimpleRequest<LoadResult<CheckOrderModel>>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.CHECK_ORDERS());

        Query query = new Query();
        // Without an order, the id is sent as an empty string rather than null.
        query.orderId = orderModel != null ? orderModel.getId() : "";

        // The Query object goes as the value of the byteData post field.
        requestData.addPostData("byteData", query);
        request.send();
    }

    @Override
    public void onEnter(Object param) {
        super.onEnter(param);
        orderModel = (OrderModel) param;
    }

    /**
     * Request body holder; only orderId is set before sending.
     */
    class Query {
        String orderId;
    }

    /**
     * Asks the server about signing for the order's assigned worker, passing assignId in the query
     * string. Does nothing when no order has been entered.
     */
    private void signVerify() {
        if (orderModel == null)
            return;

        String assignId = orderModel.getAssignWorkerId();
        RequestHandler<LoadResult<SignVerifyBean>> handler = new RequestHandler<LoadResult<SignVerifyBean>>() {
            @Override
            public LoadResult<SignVerifyBean> processOriginData(JsonData jsonData) {
                Log.d("签名验证 = ", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<SignVerifyBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFinish(LoadResult<SignVerifyBean> data) {
                if (data.isSuccess()) {
                    // A successful reply with no data body leaves the screen as it is.
                    if (data.getData() != null) {
                        if (data.getData().isResult()) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("orderModel", orderModel);
                            // The key is stored with a null value, so the map reports it as
                            // present but null rather than absent.
                            map.put("msfResultModel", null);
                            // Both outcomes first check that the activity exists and is not
                            // finishing, so a reply arriving after the activity began finishing
                            // changes nothing.
                            if (activity != null && !activity.isFinishing()) {
                                activity.popToRoot(null);
                                activity.pushFragmentToBackStack(OrderSignFragment.class, map);
                            }
                        } else {
                            if (activity != null && !activity.isFinishing()) {
                                // Result code 512 is handed back to the activity's caller just
                                // before it finishes.
                                activity.setResult(512);
                                activity.finish();
                            }
                        }
                    }
                } else {
                    ToastUtils.toast(getActivity(), data.getError_message());
                }

            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(getActivity()).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<SignVerifyBean>> request = new SimpleRequest<LoadResult<SignVerifyBean>>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_SIGN_VERIFY() + "?assignId=" + assignId);
        request.send();
    }
}
