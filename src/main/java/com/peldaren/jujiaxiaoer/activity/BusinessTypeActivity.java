/*
 * Lets the user choose, from a three-level tree of business types, services and child services,
 * the ones they offer, and then posts that choice. The tree is fetched from the server, and
 * earlier choices passed in the intent are copied onto it. A grid of top-level types then drives a
 * list that shows the services of the type at index mTag. Selection flags live on the fetched
 * beans themselves, so the grid callback, the EventBus handler and the submit builder all read and
 * write the same objects. The next button is enabled only while at least one top-level type is
 * flagged.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.PerfectInfossRecyclerAdaper;
import com.peldaren.jujiaxiaoer.adapter.ServiceRangeScreenFiltersAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.BusinessTypeCommitBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.BusinessTypeMsgBean;
import com.peldaren.jujiaxiaoer.event.BusinessTypesBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.CustomGridLayoutManager;
import com.peldaren.jujiaxiaoer.view.CustomLinearLayoutManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

public class BusinessTypeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_titles)
    TextView tvTitles;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.serviceTypeRecycler)
    RecyclerView oneTypeRecycler;
    @BindView(R.id.rangeRangeTypeRecycler)
    RecyclerView twoTypeRecycler;
    /**
     * Grid adapter for the top-level types; its callback is callBackOne.
     */
    private PerfectInfossRecyclerAdaper oneAdapter;
    /**
     * Server tree that holds every selection flag; getBusinessType replaces this reference with
     * the response list.
     */
    private List<BusinessTypesBean> mDatas = new ArrayList<>();
    private CustomProgressDialog progressDialog;
    /**
     * Stays null until matchingData creates it, so code that runs earlier must check for null.
     */
    private ServiceRangeScreenFiltersAdapter twoAdapter;
    /**
     * Index in mDatas of the type whose services fill the second list; it defaults to 0 and is
     * moved by preselection and by grid taps.
     */
    private int mTag = 0;
    /**
     * Earlier choices from the intent extra "mBusinessTypeData"; when the extra is absent this is
     * null and nothing is preselected.
     */
    private List<BusinessTypesBean> mBusinessTypeData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means onEvent only receives selection
        // messages while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("业务类型");
        tvTitles.setText(Html.fromHtml("请选择<font color='#ff8800'>您能提供的服务</font>"));
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        mBusinessTypeData= (List<BusinessTypesBean>) getIntent().getSerializableExtra("mBusinessTypeData");
        // Kept disabled until the tree has loaded; matchingData and isCanSubmit enable it later.
        tvNext.setEnabled(false);
        oneTypeRecycler.setHasFixedSize(true);
        oneTypeRecycler.setNestedScrollingEnabled(false);//使该recyclerview 不具备滚动效果
        twoTypeRecycler.setLayoutManager(new CustomLinearLayoutManager(this, false));
        oneTypeRecycler.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
        oneAdapter = new PerfectInfossRecyclerAdaper(this, mDatas);
        // Grid clicks reach callBackOne through this callback.
        oneAdapter.setOnCallBack(callBackOne);
        oneTypeRecycler.setAdapter(oneAdapter);

    }

    @Override
    public void initData() {
       getBusinessType();
    }

    /**
     * Shows the progress dialog, fetches the type tree and, on success, stores it and applies the
     * preselection; the dialog is dismissed on both the success path and the failure path.
     */
    private void getBusinessType() {
        progressDialog.show();
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<BusinessTypesBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<BusinessTypesBean>> responseObject) {
                progressDialog.dismiss();
                if (responseObject.isSuccess()) {
                    if (mDatas != null) {
                        // From here on the server list is the single object that both adapters and
                        // all flag updates share.
                        BusinessTypeActivity.this.mDatas = responseObject.getData();
                        oneAdapter.setDataList(mDatas);
                        //匹配数据
                        matchingData();
                    }
                } else {
                    ToastUtils.toast(mContext, responseObject.getError_message());
                }

            }

            @Override
            public LoadResult<List<BusinessTypesBean>> processOriginData(JsonData originData) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic type, so Gson builds a LoadResult of a
                // BusinessTypesBean list.
                return (gson.fromJson(originData.toString(), new TypeToken<LoadResult<List<BusinessTypesBean>>>() {
                }.getType()));
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                // Network failures are passed to the shared exception handler, and no tree is
                // loaded.
                new RequestExceptionHandler(mContext).handlerException(failData);

            }
        };

        SimpleRequest simpleRequest = new SimpleRequest(requestHandler);
        simpleRequest.getRequestData().setRequestUrl(HttpUrls.BUSINESS_TYPE_MULTILEVEL_LIST());

        simpleRequest.send();
    }

    /***
     * 数据匹配
     */
    public void matchingData() {
       try {
           if(mBusinessTypeData!=null&&mBusinessTypeData.size()>0){
               if(mDatas.size()>0){
                   for(int i=0,size=mBusinessTypeData.size();i<size;i++){
                       for(int j=0,sizes=mDatas.size();j<sizes;j++){
                           // TextUtils.equals treats two null codes as equal, so entries that both
                           // lack a code also count as a match.
                           if(TextUtils.equals(mBusinessTypeData.get(i).getBusinessCode(),mDatas.get(j).getBusinessCode())){
                              mTag=j;
                               mDatas.get(j).setSelect(true);
                               if(mBusinessTypeData.get(i).getList()!=null){
                                   for(int k=0,kSize=mBusinessTypeData.get(i).getList().size();k<kSize;k++){
                                       for(int l=0,lSize=mDatas.get(j).getList().size();l<lSize;l++){
                                           if(TextUtils.equals(mBusinessTypeData.get(i).getList().get(k).getServiceCode(),mDatas.get(j).getList().get(l).getServiceCode())){
                                               mDatas.get(j).getList().get(l).setSelect(true);
                                               //带入及三数据
                                               if(mBusinessTypeData.get(i).getList().get(k).getChildServiceList()!=null){
                                                   for(int m=0,mSize=mBusinessTypeData.get(i).getList().get(k).getChildServiceList().size();m<mSize;m++){
                                                       for(int n=0,nSize=mDatas.get(j).getList().get(l).getChildServiceList().size();n<nSize;n++){
                                                           if(TextUtils.equals(mBusinessTypeData.get(i).getList().get(k).getChildServiceList().get(m).getServiceCode(),mDatas.get(j).getList().get(l).getChildServiceList().get(n).getServiceCode())){
                                                               mDatas.get(j).getList().get(l).getChildServiceList().get(n).setSelect(true);
                                                           }
                                                       }
                                                   }
                                               }
                                           }
                                       }


                                   }
                               }
                           }
                       }
                   }
                   // The second-level adapter is created here when preselected data and server data
                   // both exist, and below otherwise. Until then twoAdapter is null and the grid
                   // callback returns early.
                   twoAdapter = new ServiceRangeScreenFiltersAdapter(this, mDatas.get(mTag).getList());
                   twoTypeRecycler.setAdapter(twoAdapter);
               }
           }
           // With no preselection, the list is built from index mTag, which is still 0; an empty
           // server list leaves twoAdapter null.
           if(twoAdapter==null&&mDatas.size()>0){
               twoAdapter = new ServiceRangeScreenFiltersAdapter(this, mDatas.get(mTag).getList());
               twoTypeRecycler.setAdapter(twoAdapter);
           }
           oneAdapter.setmTag(mTag);
           oneAdapter.notifyDataSetChanged();
           // Enabled first, and then isCanSubmit sets the final state and background from the
           // flags.
           tvNext.setEnabled(true);
           isCanSubmit();
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /****
     * 一级分类更新一层的状态
     */
    public void oneResetData() {
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setSelect(false);
                for (int k = 0; k < mDatas.get(i).getList().size(); k++) {
                    mDatas.get(i).getList().get(k).setSelect(false);
                    for (int k1 = 0; k1 < mDatas.get(i).getList().get(k).getChildServiceList().size(); k1++) {
                        mDatas.get(i).getList().get(k).getChildServiceList().get(k1).setSelect(false);
                    }
                }
            }
        }
    }

    /***
     * 二级 三级分类
     */
    public void towThreeResetData() {
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mTag != i) {
                    mDatas.get(i).setSelect(false);
                    for (int k = 0; k < mDatas.get(i).getList().size(); k++) {
                        mDatas.get(i).getList().get(k).setSelect(false);
                        for (int k1 = 0; k1 < mDatas.get(i).getList().get(k).getChildServiceList().size(); k1++) {
                            mDatas.get(i).getList().get(k).getChildServiceList().get(k1).setSelect(false);
                        }
                    }
                }

            }
        }
    }

    /**
     * scrollTag 0 only swaps the second list to the tapped type's services. scrollTag 1 reads the
     * tapped type's flag and clears the whole tree. It then writes that flag onto the type, each
     * of its services and each of their children, so a flagged type gets everything under it
     * flagged and all other types cleared. Either way mTag then follows the tap.
     */
    PerfectInfossRecyclerAdaper.CallBack callBackOne = new PerfectInfossRecyclerAdaper.CallBack() {

        @Override
        public void onCallBack(int scrollTag, int position) {
            // Taps that arrive before the tree has loaded are ignored.
            if (twoAdapter == null) return;
            switch (scrollTag) {
                case 0:
                    twoAdapter.setDataList(mDatas.get(position).getList());
                    break;
                case 1:
                    //一级分类
                    boolean isSelect = mDatas.get(position).isSelect();//当前点击的选中状态
                    if (mDatas != null) {
                        oneResetData();
                        mDatas.get(position).setSelect(isSelect);
                        for (int i = 0; i < mDatas.get(position).getList().size(); i++) {
                            mDatas.get(position).getList().get(i).setSelect(isSelect);
                            for (int j = 0; j < mDatas.get(position).getList().get(i).getChildServiceList().size(); j++) {
                                mDatas.get(position).getList().get(i).getChildServiceList().get(j).setSelect(isSelect);
                            }
                        }
                    }
                    twoAdapter.setDataList(mDatas.get(position).getList());
                    break;
                default:
                    break;

            }
            // Updated after the switch, so later calls to towThreeResetData keep this type.
            mTag = position;
            oneAdapter.setmTag(mTag);
            isCanSubmit();
        }
    };

    /*****
     * 改变选中的状态
     */
    public void onEvent(BusinessTypeMsgBean event) {
        switch (event.getMsgType()) {
            // A child changed, so the parent service is marked selected if any child is. The type
            // flag then comes from the updated service flags.
            case 0://子集刷新父级
                boolean isChild = false;
                for (BusinessTypesBean childEntity : mDatas.get(mTag).getList().get(event.getSuperPosition()).getChildServiceList()) {
                    if (childEntity.isSelect()) {
                        isChild = true;
                    }
                }
                mDatas.get(mTag).getList().get(event.getSuperPosition()).setSelect(isChild);
                boolean isParent = false;
                for (BusinessTypesBean extendBean : mDatas.get(mTag).getList()) {
                    if (extendBean.isSelect()) {
                        isParent = true;
                    }
                }
                // Index mTag is skipped here, so the flag computed above is written onto it
                // afterwards and is not lost.
                towThreeResetData();
                twoAdapter.notifyDataSetChanged();
                mDatas.get(mTag).setSelect(isParent);
                oneAdapter.notifyDataSetChanged();
                break;
            case 1://父级刷新一层
                boolean isParents = false;
                for (BusinessTypesBean extendBean : mDatas.get(mTag).getList()) {
                    if (extendBean.isSelect()) {
                        isParents = true;
                    }
                }
                towThreeResetData();
                mDatas.get(mTag).setSelect(isParents);
                oneAdapter.notifyDataSetChanged();
                break;
        }
        // The button state is recomputed after every message.
        isCanSubmit();
    }

    /**
     * Enables the next button and shows the active background when any top-level type is flagged;
     * otherwise, including for an empty list, it disables the button.
     */
    public void isCanSubmit() {
        boolean isSubmit = false;
        for (BusinessTypesBean entity : mDatas) {
            if (entity.isSelect()) {
                isSubmit = true;
            }
        }
        if (isSubmit) {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.layout_orange_small_angle_btn);
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackgroundResource(R.drawable.layout_orange_small_angle_no_clickable_btn);
        }
    }

    /**
     * Disables the next button for the length of the request so that the same choice is not posted
     * twice, and enables it again on both finish and failure. On success it closes the screen.
     */
    private void updateServiceCover(BusinessTypeCommitBean bodyData) {
        tvNext.setEnabled(false);
        progressDialog.show();
        RequestHandler requestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> responseObject) {
                tvNext.setEnabled(true);
                progressDialog.dismiss();
                if (responseObject.isSuccess()) {
                    finish();
                    ToastUtils.toast(mContext, "操作成功！");
                } else {
                    ToastUtils.toast(mContext, responseObject.getError_message());
                }

            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData originData) {
                Gson gson = new Gson();
                return (gson.fromJson(originData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType()));

            }

            @Override
            public void onRequestFail(FailData failData) {
                tvNext.setEnabled(true);
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.UPDATE_SERVICE_COVER());
        requestData.addPostData("byteData", bodyData);
        simpleRequest.send();
    }

    /**
     * The next button builds the commit bean from the flags and posts it; the back button closes
     * the screen.
     */
    @OnClick({R.id.tv_next, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                if (mDatas != null) {
                    boolean isSubmit = false;
                    for (BusinessTypesBean entity : mDatas) {
                        if (entity.isSelect()) {
                            isSubmit = true;
                        }
                    }
                    // The same check as isCanSubmit, repeated here as a guard on the click.
                    if (!isSubmit) {
                        ToastUtils.toast(mContext, "请先选择");
                        return;
                    }
                    BusinessTypeCommitBean bean = new BusinessTypeCommitBean();
                    List<BusinessTypeCommitBean.ServiceAndBusinessListBean> list = new ArrayList<>();
                    // Each flagged type gives one entry. Within it, only flagged services with a
                    // non-null child list are included, each with the codes of its flagged
                    // children. Example: A flagged, S1 flagged with c1 flagged and c2 not, S2
                    // unflagged gives {A, [{S1, [c1]}]}.
                    for (BusinessTypesBean businessTypesBean : mDatas) {
                        BusinessTypeCommitBean.ServiceAndBusinessListBean entity = new BusinessTypeCommitBean.ServiceAndBusinessListBean();
                        if (businessTypesBean.isSelect()) {
                            // A flagged type with a null service list is still added, but with its
                            // business code and service list left unset.
                            if (businessTypesBean.getList() != null) {
                                List<BusinessTypeCommitBean.ServiceAndBusinessListBean.ServiceListBean> serviceLists = new ArrayList<>();
                                for (BusinessTypesBean oneType : businessTypesBean.getList()) {
                                    BusinessTypeCommitBean.ServiceAndBusinessListBean.ServiceListBean serviceList = new BusinessTypeCommitBean.ServiceAndBusinessListBean.ServiceListBean();
                                    if (oneType.isSelect() && oneType.getChildServiceList() != null) {
                                        List<String> strings = new ArrayList<>();
                                        for (BusinessTypesBean threeType : oneType.getChildServiceList()) {
                                            if (threeType.isSelect()) {
                                                String code = threeType.getServiceCode();
                                                strings.add(code);
                                            }
                                        }
                                        serviceList.setChildServiceCodeList(strings);
                                        serviceList.setServiceCode(oneType.getServiceCode());
                                        serviceLists.add(serviceList);
                                    }
                                }
                                entity.setBusinessCode(businessTypesBean.getBusinessCode());
                                entity.setServiceList(serviceLists);
                            }
                            list.add(entity);
                        }
                    }
                    bean.setServiceAndBusinessList(list);
                    updateServiceCover(bean);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_type;
    }


}
