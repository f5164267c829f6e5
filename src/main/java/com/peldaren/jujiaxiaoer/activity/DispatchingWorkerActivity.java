/*
 * Lets the user pick a worker and send one or more orders to that worker, by dispatch or by
 * transfer. Intent extras choose the mode: isCheckboxs switches between several orders passed as
 * "datas" and a single orderId, and isSlip switches the list and commit endpoints to their
 * transfer versions. initView builds the dialog and adapter, and onResume then calls initData on
 * every resume to reload the sorted worker list. The adapter's callbacks store the chosen worker
 * in mModel. Tapping tv_ok turns mModel and the orders into a RedeoloyCommitModel, which commit
 * posts before the screen finishes with RESULT_OK.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.DispatchingWorkerAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.DispatchingWorkerBean;
import com.peldaren.jujiaxiaoer.bean.MergeOrderBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.ContactBean;
import com.peldaren.jujiaxiaoer.event.DispatchingMsgBean;
import com.peldaren.jujiaxiaoer.face.MyFriendFace;
import com.peldaren.jujiaxiaoer.model.DistributionsBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.RedeoloyCommitModel;
import com.peldaren.jujiaxiaoer.model.WorkerModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.PinyinComparator;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.NavView;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DispatchingWorkerActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_dot)
    TextView tvDot;
    @BindView(R.id.lay_team)
    LinearLayout layTeam;
    @BindView(R.id.lv)
    ListView lv_friend;
    @BindView(R.id.nv)
    NavView nv;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * The list that the adapter shows. The adapter callback's positions index into it, so it is
     * replaced only together with adapter.setList, which keeps both views of the data in step.
     */
    private List<WorkerModel> models = new ArrayList<>();
    private DispatchingWorkerAdapter adapter;
    private CustomProgressDialog progressDialog;
    /**
     * Stays null until the adapter reports a choice through chooseWorker. tv_ok refuses to commit
     * while it is null.
     */
    private WorkerModel mModel;
    private boolean isCheckboxs = false;
    /**
     * Filled only in multi-order mode, from the "datas" extra. Otherwise it stays empty and is
     * never read.
     */
    private List<MergeOrderBean> mOrderDatas = new ArrayList<>();
    /**
     * orderId and serviceMode are read from the intent only in single-order mode. orderId is also
     * sent as the query in transfer mode.
     */
    private String orderId = "";
    private String serviceMode = "";
    private boolean isSlip = false;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_totalVolume)
    TextView tv_totalVolume;
    @BindView(R.id.tv_totalWeight)
    TextView tv_totalWeight;
    @BindView(R.id.tv_operationTime)
    TextView tv_operationTime;
    @BindView(R.id.ll_waitCommitTitle)
    LinearLayout ll_waitCommitTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispatching_worker;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen refetches the workers and replaces
        // the list.
        initData();
    }


    MyFriendFace myFriendFace = new MyFriendFace() {
        @Override
        public void onclickCheck(int position) {
            // Flips the checked flag of the worker at the adapter's position, then redraws the
            // whole list so the checkbox shows the new state.
            WorkerModel model = models.get(position);
            if (model.isChecked()) {
               model.setChecked(false);
            } else {
              model.setChecked(true);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void chooseWorker(WorkerModel model) {
            // Records the chosen worker for tv_ok only. It leaves the checked flags as they are.
            mModel=model;
        }
    };


    @Override
    public void initView() {
        isCheckboxs = getIntent().getBooleanExtra("isCheckboxs", false);
        isSlip = getIntent().getBooleanExtra("isSlip", false);
        // The dialog is created here and initData shows it straight away, so initView must have
        // run before the first initData call.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvTitle.setText("选择师傅");

        // The adapter starts with the empty models list. initData fills it later through setList.
        adapter = new DispatchingWorkerAdapter(models, mContext, myFriendFace);
        lv_friend.setAdapter(adapter);

        if (isSlip){
            tvOk.setText("确定转单");
        }

        // The first tab starts highlighted.
        setTitleView(0);
        //右侧导航
        nv.setListener(new NavView.onTouchCharacterListener() {
            @Override
            public void touchCharacterListener(String character) {
                if (adapter == null) {
                    return;
                }
                // getSelectPosition returns -1 when no worker starts with that letter, and the
                // list is then left where it is.
                int position =adapter.getSelectPosition(character);
                if (position != -1) {
                    lv_friend.setSelection(position);
                }

            }
        });
        //是否显示单据信息
        if (isCheckboxs){
            ll_waitCommitTitle.setVisibility(View.VISIBLE);

            // Expects the "datas" extra to be a Serializable list of MergeOrderBean. The cast is
            // unchecked.
            mOrderDatas= (List<MergeOrderBean>) getIntent().getSerializableExtra("datas");
           double  totalVolume=0.00;
           double totalWeight=0.00;
            double cargoPrice=0.00;
            // Example: two orders with volumes 1.5 and 2.0, weights 10 and 20, and prices 5 and
            // 7.5 show "3.5m³", "30.0kg", "12.50元" and "已选2单". Volume and weight use plain
            // double-to-string conversion, while price is formatted to two decimals.
            for (MergeOrderBean model:mOrderDatas){
                totalVolume += model.getTotalVolume();
                totalWeight+=model.getTotalWeight();
                cargoPrice+=model.getCargoPrice();
            }
            tv_num.setText(totalVolume+"m\u00B3");
            tv_totalVolume.setText(totalWeight+"kg");
            tv_totalWeight.setText(String.format("%.2f",cargoPrice)+"元");
            tv_operationTime.setText("已选"+mOrderDatas.size()+"单");

        }else {
            ll_waitCommitTitle.setVisibility(View.GONE);
            try {
                // getStringExtra returns null for an absent extra, which replaces the empty-string
                // defaults.
                orderId=getIntent().getStringExtra("orderId");
                serviceMode=getIntent().getStringExtra("serviceMode");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<DispatchingWorkerBean>> requestHandler=new RequestHandler<LoadResult<DispatchingWorkerBean>>() {
            @Override
            public void onRequestFinish(LoadResult<DispatchingWorkerBean> loadResult) {
                // When mContext is null the response is dropped without dismissing the dialog or
                // touching any view.
                if (mContext == null) {
                    return;
                }
                progressDialog.dismiss();
                // An unsuccessful result only closes the dialog, with no message, unlike
                // getContactList, which shows the server's error.
                if (loadResult.isSuccess()) {
                    //设置头像
                    Glide.with(mContext)
                            .load(HttpUrls.DOWN_PHOTO()+"?fileId="+loadResult.getData().getLogo())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.default_header))
                            .into(ivHeader);
                    //设置名字
                    tvName.setText(loadResult.getData().getName());
                    //设置行业
                    tvDot.setText("行业："+loadResult.getData().getBusinsessType()+loadResult.getData().getServiceTypes());

                    // The server's distribution list is converted into worker models and sorted in
                    // place by pinyin, so the index bar letters line up with the list order before
                    // the adapter gets it.
                    models=FormatUtils.filledTeamData(loadResult.getData().getBighomeWorkerDistributionList());
                    PinyinComparator pinyinComparator = new PinyinComparator();
                    Collections.sort(models, pinyinComparator);

                    adapter.setList(models);
                }
            }

            @Override
            public LoadResult<DispatchingWorkerBean> processOriginData(JsonData jsonData) {
                // The TypeToken keeps the generic type LoadResult<DispatchingWorkerBean>, so Gson
                // builds the nested data object instead of a raw map.
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<DispatchingWorkerBean>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<DispatchingWorkerBean>> request = new SimpleRequest<>(requestHandler);

        RequestData requestData = request.getRequestData();
        // Transfer mode asks for candidates for this one order. Dispatch mode fetches the worker
        // list without parameters.
        if (isSlip){
            requestData.setRequestUrl(HttpUrls.BRANCH_SLIP());
            requestData.addQueryData("orderId",orderId);

        }else {
            requestData.setRequestUrl(HttpUrls.DISPATCHING_WORKER_LIST());
        }

        request.send();
    }

    //获取联系人列表
    public void getContactList() {
        // Same flow as initData, but against the contact endpoint. The contacts are converted,
        // sorted by pinyin and put into the same adapter.
        progressDialog.show();
        RequestHandler<LoadResult<List<ContactBean>>> requestHandler=new RequestHandler<LoadResult<List<ContactBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ContactBean>> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    models = FormatUtils.filledContactData(loadResult.getData());
                    PinyinComparator pinyinComparator = new PinyinComparator();
                    Collections.sort(models, pinyinComparator);

                    adapter.setList(models);
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<ContactBean>> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<List<ContactBean>>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<List<ContactBean>>> request= new SimpleRequest<>(requestHandler);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.CONTACT_LIST());

        request.send();
    }


    public void setTitleView(int option) {
        // Resets both tabs first, so any option other than 0 or 1 leaves neither tab highlighted.
        line0.setVisibility(View.INVISIBLE);
        line1.setVisibility(View.INVISIBLE);
        tvReceive.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
        tvVerify.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
        switch (option) {
            case 0:
                line0.setVisibility(View.VISIBLE);
                tvReceive.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                break;
            case 1:
                line1.setVisibility(View.VISIBLE);
                tvVerify.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                break;
            default:
                break;
        }
    }


    //确定转单/派单接口
    private void commit(RedeoloyCommitModel model){
        progressDialog.show();
        // The button stays disabled until the request finishes or fails, so a second tap cannot
        // send the same commit twice.
        tvOk.setEnabled(false);
        RequestHandler<LoadResult<Boolean>> requestHandler=new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> loadResult) {
                progressDialog.dismiss();
                tvOk.setEnabled(true);
                if (loadResult.isSuccess()){
                    ToastUtils.toast(mContext,"操作成功");

                    // Posts DispatchingMsgBean(0) to EventBus subscribers of that type before the
                    // screen closes with RESULT_OK.
                    EventBus.getDefault().post(new DispatchingMsgBean(0));

                    setResult(RESULT_OK);
                    finish();
                }else{
                    ToastUtils.toast(mContext,loadResult.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Boolean>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvOk.setEnabled(true);
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<Boolean>> request= new SimpleRequest<>(requestHandler);

        RequestData requestData = request.getRequestData();
        // The commit endpoint follows the same isSlip mode that picked the list endpoint.
        if (isSlip){
            requestData.setRequestUrl(HttpUrls.DISPATCHING_SLIP());

        }else {
            requestData.setRequestUrl(HttpUrls.DISPATCHING());
        }

        // The whole model goes as post data under the key "byteData".
        requestData.addPostData("byteData",model);

        request.send();
    }



    @OnClick({R.id.iv_back, R.id.lay_receive, R.id.lay_verify,R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_receive:
                setTitleView(0);
                layTeam.setVisibility(View.VISIBLE);
                initData();
                break;
            case R.id.lay_verify:
                ToastUtils.toast(mContext,"暂未开放");
                break;
            case R.id.tv_ok:
                // A commit needs a worker chosen through chooseWorker. Checking a box with
                // onclickCheck does not count.
                if (mModel==null){
                    ToastUtils.toast(mContext,"请选择师傅");
                    return;
                }
                RedeoloyCommitModel model=new RedeoloyCommitModel();
                // Both the branch user id and the user id are set from the chosen worker's userId.
                model.setBranchUserId(mModel.getUserId());
                model.setUserId(mModel.getUserId());
                List<DistributionsBean> distributions=new ArrayList<>();
                List<String> ids=new ArrayList<>();
                // Multi-order mode makes one DistributionsBean per order, holding only its id.
                // Single-order mode makes one bean holding orderId and serviceMode. ids repeats
                // the same order ids, in the same order.
                if (isCheckboxs){
                    for (MergeOrderBean orderModel:mOrderDatas){
                        DistributionsBean bean=new DistributionsBean();
                        bean.setId(orderModel.getId());
                        distributions.add(bean);

                        ids.add(orderModel.getId());
                    }

                }else {
                    DistributionsBean bean=new DistributionsBean();
                    bean.setId(orderId);
                    bean.setServiceMode(serviceMode);
                    distributions.add(bean);

                    ids.add(orderId);
                }
                model.setDistributions(distributions);
                model.setIds(ids);
                commit(model);
                break;
            default:
                break;
        }
    }
}
