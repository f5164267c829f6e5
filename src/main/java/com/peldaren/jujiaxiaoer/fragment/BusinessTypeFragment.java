/*
 * Shows the three-level service catalogue for the first step of completing shop info and turns the
 * user's choices into the submission bean. getBusinessType loads the tree from the server into
 * mDatas; the grid adapter shows the first level, and the list adapter shows the second level of
 * the first-level item at index mTag. Selection stays inside one first-level branch: the grid
 * callback and the EventBus handler clear every other branch and recompute parent flags from child
 * flags. isCanSubmit enables the next button while any first-level item is selected, and the next
 * button copies the selected codes into PerfectUserInfoActivity.businessTypeCommitBean and posts a
 * PerfectUserInfoMsgBean.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.PerfectUserInfoActivity;
import com.peldaren.jujiaxiaoer.adapter.PerfectInfossRecyclerAdaper;
import com.peldaren.jujiaxiaoer.adapter.ServiceRangeScreenFiltersAdapter;
import com.peldaren.jujiaxiaoer.bean.BusinessTypeCommitBean;
import com.peldaren.jujiaxiaoer.bean.PerfectUserInfoMsgBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.BusinessTypeMsgBean;
import com.peldaren.jujiaxiaoer.event.BusinessTypesBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.CustomGridLayoutManager;
import com.peldaren.jujiaxiaoer.view.CustomLinearLayoutManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 开店信息完善--第一个fragment，用于显示业户服务类型
 */
public class BusinessTypeFragment extends Fragment {

    private Context mContext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.serviceTypeRecycler)
    RecyclerView oneTypeRecycler;
    @BindView(R.id.rangeRangeTypeRecycler)
    RecyclerView twoTypeRecycler;

    /**
     * Tree of first-level items: getList gives the second-level items and getChildServiceList the
     * third-level ones. The whole list is replaced when the server response arrives.
     */
    private List<BusinessTypesBean> mDatas = new ArrayList<>();
    /**
     * Index in mDatas of the first-level item whose second level is on screen. The event handler
     * and towThreeResetData read it to know which branch to keep.
     */
    private int mTag = 0;

    private PerfectInfossRecyclerAdaper oneAdapter;
    /**
     * Created only once the server returns a non-empty list, so it is null before then.
     */
    private ServiceRangeScreenFiltersAdapter twoAdapter;
    private CustomProgressDialog progressDialog;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_business, container, false);

        ButterKnife.bind(this, contentView);
        mContext = getContext();
        initView();

        initData();
        // The fragment registers for events in onCreateView but unregisters in onDestroy, so
        // creating the view again without destroying the fragment finds it already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives taps from the first-level grid. what 0 only shows the tapped item's children; what
     * 1 means the adapter has toggled that item's selection flag.
     */
    PerfectInfossRecyclerAdaper.CallBack callBackOne = new PerfectInfossRecyclerAdaper.CallBack() {

        @Override
        public void onCallBack(int what, int position) {
            //一级数据刷新
            switch (what) {
                case 0:
                    //刷新二级
                    twoAdapter.setDataList(mDatas.get(position).getList());
                    break;
                case 1://一级选择状态变化，同步二级、三级
                    // 获取之前的值，
                    boolean tempIsSelect = mDatas.get(position).isSelect();

                    if (mDatas != null) {
                        // The tapped item's new flag is saved first because oneResetData clears it
                        // along with every other flag. It is then pushed down to all second- and
                        // third-level items of that branch. Example: selecting item 2 clears items
                        // 0, 1 and 3 and their subtrees, then marks item 2 and everything under it
                        // as selected.
                        oneResetData();
                        //刷新一级
                        mDatas.get(position).setSelect(tempIsSelect);
                        for (int i = 0; i < mDatas.get(position).getList().size(); i++) {
                            mDatas.get(position).getList().get(i).setSelect(tempIsSelect);
                            for (int j = 0; j < mDatas.get(position).getList().get(i).getChildServiceList().size(); j++) {
                                mDatas.get(position).getList().get(i).getChildServiceList().get(j).setSelect(tempIsSelect);
                            }
                        }
                    }
                    //刷新二级
                    twoAdapter.setDataList(mDatas.get(position).getList());
                    break;
            }
            //修改是否是选择的tag,便于二级选择操作
            mTag = position;
            //适配器
            oneAdapter.setmTag(mTag);
            // Runs for both cases, after mTag and the adapter's tag are updated, so the next
            // button follows the new selection.
            isCanSubmit();
        }
    };

    public void initView() {
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        // Html.fromHtml renders the font tag, so the second half of the title appears orange.
        tvTitle.setText(Html.fromHtml("请选择<font color='#ff8800'>您能提供的服务</font>"));
        //固定item高度
        oneTypeRecycler.setHasFixedSize(true);
        //解决数据加载不完的问题
        oneTypeRecycler.setNestedScrollingEnabled(false);
        //第二层列表
        twoTypeRecycler.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        //第一层列表
        oneTypeRecycler.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
        //一级适配器
        oneAdapter = new PerfectInfossRecyclerAdaper(getActivity(), mDatas);
        //设置接口
        oneAdapter.setOnCallBack(callBackOne);
        oneTypeRecycler.setAdapter(oneAdapter);
    }

    public void initData() {
        getBusinessType();
    }

    /**
     * 业户服务类型
     */
    private void getBusinessType() {
        progressDialog.show();
        // processOriginData turns the raw JSON into a LoadResult, which onRequestFinish then
        // receives. Both the finish path and the fail path dismiss the progress dialog.
        RequestHandler childRequestHandler = new RequestHandler<LoadResult<List<BusinessTypesBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<BusinessTypesBean>> success) {
                progressDialog.dismiss();
                if (success.isSuccess()) {
                    if (mDatas != null) {
                        // The field is switched to the server's list and handed to the adapter
                        // again, so the list built in initView no longer backs the grid.
                        mDatas = success.getData();
                        oneAdapter.setDataList(mDatas);

                        if (mDatas.size() > 0) {
                            // The second level starts on the first item's children, which matches
                            // mTag's initial value of 0.
                            twoAdapter = new ServiceRangeScreenFiltersAdapter(getActivity(), mDatas.get(0).getList());
                            twoTypeRecycler.setAdapter(twoAdapter);
                        }
                    }
                } else {
                    // The server answered but flagged a failure, so its error message is shown.
                    ToastUtils.toast(getContext(), success.getError_message());
                }
            }

            @Override
            public LoadResult<List<BusinessTypesBean>> processOriginData(JsonData data) {
                // The TypeToken keeps the generic element type, which erasure would lose with a
                // plain class literal, so Gson builds BusinessTypesBean objects instead of maps.
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<List<BusinessTypesBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(getContext());
                // Network and parse failures go to the shared exception handler.
                requestExceptionHandler.handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<List<BusinessTypesBean>>> simpleRequest = new SimpleRequest<>(childRequestHandler);
        simpleRequest.getRequestData().setRequestUrl(HttpUrls.BUSINESS_TYPE_MULTILEVEL_LIST());
        simpleRequest.send();
    }

    /**
     * Enables next when at least one first-level item is selected. An empty mDatas leaves the
     * button disabled.
     */
    public void isCanSubmit() {
        boolean isSubmit = false;
        for (BusinessTypesBean item : mDatas) {
            if (item.isSelect()) {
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
     * Clears the flags at all three levels of every branch.
     */
    public void oneResetData() {
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setSelect(false);
                for (int j = 0; j < mDatas.get(i).getList().size(); j++) {
                    mDatas.get(i).getList().get(j).setSelect(false);
                    for (int k = 0; k < mDatas.get(i).getList().get(j).getChildServiceList().size(); k++) {
                        mDatas.get(i).getList().get(j).getChildServiceList().get(k).setSelect(false);
                    }
                }
            }
        }
    }

    /**
     * Works like oneResetData but skips the branch at mTag, so the selections there survive.
     */
    public void towThreeResetData() {
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mTag != i) {
                    mDatas.get(i).setSelect(false);
                    for (int j = 0; j < mDatas.get(i).getList().size(); j++) {
                        mDatas.get(i).getList().get(j).setSelect(false);
                        for (int k = 0; k < mDatas.get(i).getList().get(j).getChildServiceList().size(); k++) {
                            mDatas.get(i).getList().get(j).getChildServiceList().get(k).setSelect(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * EventBus 2 calls this method by its onEvent name with each posted BusinessTypeMsgBean, on
     * the posting thread. Type 0 comes from a second-level tap and type 1 from a third-level tap;
     * getSuperPosition is the second-level index inside branch mTag.
     */
    public void onEvent(BusinessTypeMsgBean msg) {
        int mMsgType = msg.getMsgType();
        boolean isHasSeclected = false;

        switch (mMsgType){
            case 0://二级--刷新二级，三级
            	// 是否选择了三级，true,有选择；false,没选择
                boolean isChildSelected = false;
                // A second-level item counts as selected exactly when one of its third-level
                // children is; for example, children [false, true] give true.
                for (BusinessTypesBean item3 : mDatas.get(mTag).getList().get(msg.getSuperPosition()).getChildServiceList()) {
                    if (item3.isSelect()) {
                        isChildSelected = true;
                    }
                }
                // 是否选择了二级，true,有选择；false,没选择
            	for (BusinessTypesBean item : mDatas.get(mTag).getList()) {
                    if (item.isSelect()) {
                        isHasSeclected = true;
                    }
                }
                // 修改二级、三级数据
                towThreeResetData();
                // Parent flags are recomputed after the other branches are cleared. isHasSeclected
                // was read from the second-level flags before this line rewrote the tapped item.
                mDatas.get(mTag).getList().get(msg.getSuperPosition()).setSelect(isChildSelected);
                twoAdapter.notifyDataSetChanged();
                // 修改一级数据
                mDatas.get(mTag).setSelect(isHasSeclected);
                oneAdapter.notifyDataSetChanged();
                break;
            case 1://三级--刷新三级，二级，一级
                // The first level is selected when any second-level item of branch mTag is, the
                // same rule used for the second level from the third.
                for (BusinessTypesBean item : mDatas.get(mTag).getList()) {
                    if (item.isSelect()) {
                        isHasSeclected = true;
                    }
                }
                towThreeResetData();
                mDatas.get(mTag).setSelect(isHasSeclected);
                oneAdapter.notifyDataSetChanged();
                break;
        }
        // Both cases end by updating the next button.
        isCanSubmit();
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        // Taps in quick succession are dropped before anything is built.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_next://下一步

                if (mDatas == null) {
                    return;
                }
                // Repeats the isCanSubmit rule, so tapping the button with nothing selected shows
                // a toast instead of submitting.
                boolean isSubmit = false;
                for (BusinessTypesBean item : mDatas) {
                    if (item.isSelect()) {
                        isSubmit = true;
                    }
                }
                if (!isSubmit) {
                    ToastUtils.toast(mContext, "请先选择");
                    return;
                }

                BusinessTypeCommitBean.ServiceAndBusinessListBean mServiceAndBusinessListBean;
                List<BusinessTypeCommitBean.ServiceAndBusinessListBean> mServiceAndBusinessListBeans = new ArrayList<>();
                BusinessTypeCommitBean.ServiceAndBusinessListBean.ServiceListBean mServiceListBeans;
                List<BusinessTypeCommitBean.ServiceAndBusinessListBean.ServiceListBean> mServiceListBeansList;
                List<String> mChildServiceCodeList;

                // Builds one entry per selected first-level item, and inside it one
                // ServiceListBean per selected second-level item that has a child list, holding
                // that item's code and the codes of its selected children. Example: A selected,
                // with B1 selected (children c1 selected, c2 not) and B2 unselected, gives [A:
                // [B1: [c1]]].
                for (BusinessTypesBean item : mDatas) {
                    mServiceAndBusinessListBean = new BusinessTypeCommitBean.ServiceAndBusinessListBean();
                    if (item.isSelect()) {
                        //二级
                        if (item.getList() != null) {
                            mServiceListBeansList = new ArrayList<>();
                            for (BusinessTypesBean item3 : item.getList()) {
                                mServiceListBeans = new BusinessTypeCommitBean.ServiceAndBusinessListBean.ServiceListBean();
                                if (item3.isSelect()) {
                                    //三级
                                    if (item3.getChildServiceList() != null) {//是否有三级节点
                                        // Second-level items whose child list is null are left out
                                        // of the submission even when selected.
                                        mChildServiceCodeList = new ArrayList<>();
                                        for (BusinessTypesBean item4 : item3.getChildServiceList()) {
                                            if (item4.isSelect()) {//获取==选中值
                                                mChildServiceCodeList.add(item4.getServiceCode());
                                            }
                                        }
                                        mServiceListBeans.setChildServiceCodeList(mChildServiceCodeList);
                                        mServiceListBeans.setServiceCode(item3.getServiceCode());
                                        mServiceListBeansList.add(mServiceListBeans);
                                    }
                                }
                            }
                            // A selected first-level item whose getList is null is still added
                            // below, but with no business code or service list set.
                            mServiceAndBusinessListBean.setBusinessCode(item.getBusinessCode());
                            mServiceAndBusinessListBean.setServiceList(mServiceListBeansList);
                        }
                        //因为有可能二级没有数据，但是只要一级是选中的，就要为真
                        mServiceAndBusinessListBeans.add(mServiceAndBusinessListBean);
                    }
                }
                // The result is written into the static bean held by PerfectUserInfoActivity
                // rather than returned. The event posted next, carrying the value 1, reaches that
                // event type's subscribers.
                PerfectUserInfoActivity.businessTypeCommitBean.setServiceAndBusinessList(mServiceAndBusinessListBeans);

                // 发送事件
				EventBus.getDefault().post(new PerfectUserInfoMsgBean(1));
                break;
            default:
                break;
        }
    }

}
