/*
 * Lets the user pick a worker from a server-fetched list, then, depending on the opening screen,
 * submits an order transfer or a reassignment, or hands the worker back to the caller. onEnter
 * must run first: it reads the caller's map and stores the tag and the order models. initView
 * later switches on that tag to label the confirm button and fill the order header. quryData loads
 * and sorts the workers into MyFriendAdapter, which receives this fragment as its MyFriendFace,
 * and chooseWorker records the pick. onClick routes by tag to commit, backoutRedeoloy or an Intent
 * result, and each of these finishes the host activity on success.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.MyFriendAdapter;
import com.peldaren.jujiaxiaoer.dialog.ChooseWorkerMemoDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.face.MyFriendFace;
import com.peldaren.jujiaxiaoer.model.BackoutRedeoloyModel;
import com.peldaren.jujiaxiaoer.model.CanCareOfCommitModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.RedeoloyOrderModel;
import com.peldaren.jujiaxiaoer.model.WorkerModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PinyinComparator;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.NavView;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.mints.base.TitleBaseActivity;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Description 选择师傅
 */
public class ChooseWorkerFragment extends CubeFragment implements MyFriendFace, View.OnClickListener{
    private ListView lv_friend;
    private MyFriendAdapter adapter;
    /**
     * The worker selected in the list; set through chooseWorker and required to be non-null by
     * onClick before any submission.
     */
    private WorkerModel model;
    /**
     * Cast in onAttach; commit() uses it for setResult, finish and its toasts.
     */
    private TitleBaseActivity activity; //上下文
    private NavView nv;
    private CustomProgressDialog progressDialog; //进度条
    /**
     * Order summary shown in the header; onEnter sets it only for the RedeoloyDetailFragment and
     * ReservationFragment tags, otherwise the header row is hidden.
     */
    private RedeoloyOrderModel pagModel;
    /**
     * Transfer source for the CanCareOfFragment tag; onClick copies its source and assign ids into
     * a fresh model instead of changing this one.
     */
    private CanCareOfCommitModel canCareOfCommitModel;
    private TextView tv_operationTime; //导航进来时的时间
    private TextView tv_totalVolume; // 导航进来时的体积
    private TextView tv_totalWeight; //导航进来时的重量
    private TextView tv_num; //单号
    private LinearLayout ll_waitCommitTitle;
    /**
     * Reassignment payload for the RedeoloyDetailFragment tag; onClick writes the chosen worker's
     * id into it just before backoutRedeoloy posts it.
     */
    private BackoutRedeoloyModel commitModel;;
    private TextView tvOk;
    /**
     * Name of the opening screen, taken from onEnter's map, or "default" when absent; it decides
     * the button label and the submit route.
     */
    private String tag;



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a TitleBaseActivity, otherwise this cast throws ClassCastException.
        this.activity= (TitleBaseActivity) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_choose_worker, container,false);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The layout is inflated in onCreateView, so this CubeFragment hook supplies no view.
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog must exist before initView runs, because initView calls quryData, which shows
        // it at once.
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        initView(view);
    }

    private void initView(View rootview) {
        lv_friend= (ListView) findView(rootview,R.id.lv);
        nv=(NavView)findView(rootview,R.id.nv);

        tv_operationTime=(TextView)findView(rootview,R.id.tv_operationTime);
        tv_totalVolume=(TextView)findView(rootview,R.id.tv_totalVolume);
        tv_totalWeight=(TextView)findView(rootview,R.id.tv_totalWeight);
        ll_waitCommitTitle=(LinearLayout)findView(rootview,R.id.ll_waitCommitTitle);

        tv_num=(TextView)findView(rootview,R.id.tv_num);
        tvOk=(TextView)findView(rootview,R.id.tv_ok);
        tvOk.setOnClickListener(this);

        // tag must already be set by onEnter, since switching on a null String throws
        // NullPointerException; any unlisted tag keeps the button text from the layout.
        switch (tag) {
            case "CanCareOfFragment"://可预约转单界面
                tvOk.setText("确定转单");
                break;
            case "ReservationFragment":
                tvOk.setText("确定派工");
                break;
            case "RedeoloyDetailFragment"://作废指派
                tvOk.setText("确定指派");
                break;
        }
        // Without an order summary, as with the CanCareOfFragment tag, the whole header row is
        // hidden.
        if(pagModel!=null){
            tv_num.setText(pagModel.getOrderNum() + "");
            tv_operationTime.setText("总货值：¥"+pagModel.getTotalMoney() + "");

            tv_totalVolume.setText(FormatUtils.fomatBigDecimal(pagModel.getTotalVolume()) + "m³");
            tv_totalWeight.setText(FormatUtils.fomatBigDecimal(pagModel.getTotalWeight()) + "kg");
        }else{
            ll_waitCommitTitle.setVisibility(View.GONE);
        }

        quryData();

        nv.setListener(new NavView.onTouchCharacterListener() {
            @Override
            public void touchCharacterListener(String string) {
                // adapter stays null until the worker list has loaded, so index touches made
                // before then do nothing.
                if(adapter == null) { // 如果没有就返回
                    return ;
                }
                int position = adapter.getSelectPosition(string);  // 匹配A-Z是否有首字母相同的，有就返回其值
                // 跳转到指定的positon
                if(position != -1) {
                    lv_friend.setSelection(position);
                }
            }
        });
    }

    @Override
    public void chooseWorker(WorkerModel model) {
        this.model = model;
    }


    private void quryData() {
        progressDialog.show();
        RequestHandler<LoadResult<List<WorkerModel>>> workerListHandler = new RequestHandler<LoadResult<List<WorkerModel>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<WorkerModel>> result) {
                progressDialog.dismiss();
                // On an unsuccessful result the dialog closes but no adapter is set, so the list
                // stays empty with no message.
                if (result.isSuccess()) {
                    // The list is sorted with PinyinComparator before the adapter is built, so the
                    // positions getSelectPosition returns follow this order.
                    List<WorkerModel> list = FormatUtils.filledData(result.getData());
                    // 对list进行排序
                    Collections.sort(list, new PinyinComparator());
                    adapter = new MyFriendAdapter(list, getContext(), ChooseWorkerFragment.this);
                    lv_friend.setAdapter(adapter);
                }
            }

            @Override
            public LoadResult<List<WorkerModel>> processOriginData(JsonData data) {
                Log.d("获取师傅列表。。。", data.toString());
                // The anonymous TypeToken subclass keeps the generic type
                // LoadResult<List<WorkerModel>> so Gson can build the nested list.
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<List<WorkerModel>>>() {
                }.getType());
            }

            /**
             * 请求失败
             *
             * @param failData
             */
            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(getContext());
                exceptionHandler.handlerException(failData);
            }
        };

        SimpleRequest simpleRequest = new SimpleRequest<>(workerListHandler);
        RequestData requestData = simpleRequest.getRequestData();
        // No post data is added; the request carries only the URL.
        requestData.setRequestUrl(HttpUrls.BRANCH());
        simpleRequest.send();
    }

    /**
     * 确认撤回指派
     */
    private void backoutRedeoloy() {
        progressDialog.show();
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {

            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {
                progressDialog.dismiss();
                // The confirm button, disabled in onClick, is re-enabled on success, on failure
                // and on error so the user can retry.
                tvOk.setEnabled(true);
                if (data.isSuccess()) {
                    ToastUtils.toast(getContext(), "操作成功！");
                    // 4096 is the result code the caller receives for a completed reassignment.
                    getActivity().setResult(4096);
                    getActivity().finish();
                } else {
                    ToastUtils.toast(getContext(), data.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData data) {
                Log.d("撤销指派。。。", data.toString());
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            /**
             * 请求失败
             *
             * @param failData
             */
            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvOk.setEnabled(true);
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(getContext());
                requestExceptionHandler.handlerException(failData);
            }
        };


        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.REVOKETURNORDER());
        // commitModel must already carry the chosen masterId, which onClick sets just before
        // calling this method.
        requestData.addPostData("byteData", commitModel);
        request.send();
    }

    @Override
    public void onEnter(Object arg) {
        super.onEnter(arg);
        // The argument must be a Map with String keys; any other type fails this unchecked cast
        // with ClassCastException.
        Map<String, Object> map = (Map<String, Object>) arg;
        tag = (String) map.get("tag");
        // Both null and "" fall back to "default", which takes the Intent-result branch in
        // onClick.
        if (tag == null || TextUtils.isEmpty(tag)) {
            tag = "default";
        }
        switch (tag) {
            case "RedeoloyDetailFragment"://作废指派
                pagModel= (RedeoloyOrderModel) map.get("pagModel");
                commitModel= (BackoutRedeoloyModel) map.get("model");
                break;
            case "CanCareOfFragment"://可预约界面
                canCareOfCommitModel= (CanCareOfCommitModel) map.get("model");
                break;
            // This tag loads only the header summary; in onClick it shares the default branch and
            // returns the worker by Intent.
            case "ReservationFragment"://预约界面
                pagModel= (RedeoloyOrderModel) map.get("pagModel");
                break;
            default:
                break;
        }
    }

    @Override
    public void onclickCheck(int position) {
    }


    /**
     * 可预约提交订单转单
     */
    private void commit(CanCareOfCommitModel m) {
        progressDialog.show();
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {
                progressDialog.dismiss();
                tvOk.setEnabled(true);
                if (data.isSuccess()) {
                    // 16384 signals a completed transfer to the caller; the toast uses the
                    // activity context after finish has been requested.
                    activity.setResult(16384);
                    activity.finish();
                    ToastUtils.toast(activity, "转单成功");
                } else {
                    ToastUtils.toast(activity, data.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData data) {
                Log.d("出库", data.toString());
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            /**
             * 请求失败
             *
             * @param failData
             */
            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvOk.setEnabled(true);
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(activity);
                requestExceptionHandler.handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.SAVE_TURN());
        // The model is posted under the key byteData, the same key backoutRedeoloy uses.
        requestData.addPostData("byteData", m);
        request.send();
    }

    @Override
    public void onClick(View view) {
        // This check runs before the view id is examined, so any click without a selection only
        // shows the prompt.
        if (model == null) {
            ToastUtils.toast(getContext(), "请选择师傅");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_ok:
                // Disabling blocks duplicate submissions; the request callbacks undo it, and in
                // the transfer case the dialog's dismiss listener does too.
                tvOk.setEnabled(false);
                switch (tag) {
                    case "CanCareOfFragment":
                        final ChooseWorkerMemoDialog dialog=new ChooseWorkerMemoDialog(getActivity(),"确定将订单：\n"+canCareOfCommitModel.getAddresseeInfo()+"\n转交给 "+model.getName()+"师傅");
                        dialog.show();
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A new model is built so canCareOfCommitModel keeps its original
                                // ids if the dialog is opened again; model here is the fragment's
                                // selected-worker field.
                                CanCareOfCommitModel model1=new CanCareOfCommitModel();
                                model1.setSourceId(canCareOfCommitModel.getSourceId());
                                model1.setAssignIds(canCareOfCommitModel.getAssignIds());
                                model1.setMasterId(model.getId());
                                model1.setMemo(dialog.getInputContent());

                                commit(model1);
                                dialog.dismiss();

                            }
                        });

                        // Re-enables the button whenever the memo dialog is dismissed, including
                        // the dismiss right after commit is sent.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                tvOk.setEnabled(true);
                            }
                        });
                        break;

                    case "RedeoloyDetailFragment"://作废指派
                        commitModel.setMasterId(model.getId());
                        backoutRedeoloy();

                        break;
                    default:
                        // Used for ReservationFragment and default: the chosen WorkerModel goes
                        // back under the extra "worker" with result code 1, and no request is
                        // sent.
                        Intent intent = new Intent();
                        intent.putExtra("worker", model);
                        activity.setResult(1, intent);
                        activity.finish();
                        break;
                }

                break;
            default:
                break;
        }
    }
}
