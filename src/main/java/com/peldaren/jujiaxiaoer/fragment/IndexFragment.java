/*
 * Home screen fragment: each time it resumes, or the user pulls to refresh, it sends network
 * requests for the banner carousel and the module layout, plus a hint-status request for logged-in
 * users, and each response handler fills views bound by ButterKnife. Results are kept in fields
 * (mData, mDatas, oldBannerDatas, hintData) that the click handlers and EventBus callbacks read
 * later. Order badges, the bid count and like state arrive as EventBus events. The subscription is
 * registered in onStart and dropped in onDestroy. Taps lead to order lists, news, courses,
 * external links or a mini program launch.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.BusinessSetGuidesActivity;
import com.peldaren.jujiaxiaoer.activity.CollegeActivity;
import com.peldaren.jujiaxiaoer.activity.MergeOrderActivity;
import com.peldaren.jujiaxiaoer.activity.NewGrabOrderActivity;
import com.peldaren.jujiaxiaoer.activity.NewsActivity;
import com.peldaren.jujiaxiaoer.activity.NewsDetailsActivity;
import com.peldaren.jujiaxiaoer.adapter.IndexAdapter;
import com.peldaren.jujiaxiaoer.bean.ActivityBean;
import com.peldaren.jujiaxiaoer.bean.IndexModuleBean;
import com.peldaren.jujiaxiaoer.bean.NewsBean;
import com.peldaren.jujiaxiaoer.event.LimitTimeBean;
import com.peldaren.jujiaxiaoer.event.OrderMsgConutBean;
import com.peldaren.jujiaxiaoer.event.OtherMsgConutBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.CustomLinearLayoutManager;
import com.peldaren.jujiaxiaoer.view.bgabanner.BGABanner;
import com.kf5.sdk.system.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing both BGABanner interfaces makes this fragment the banner's adapter and delegate, so
 * the banner calls fillBannerItem to draw each page and onBannerItemClick on a tap; the model
 * passed in is an image URL string taken from bannerImgs.
 */
public class IndexFragment extends Fragment implements BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, String> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.banner)
    BGABanner banner;

    @BindView(R.id.tv_reserved_number)
    TextView tvReservedNumber;
    @BindView(R.id.tv_delivery_number)
    TextView tvDeliveryNumber;
    @BindView(R.id.tv_door_number)
    TextView tvDoorNumber;
    @BindView(R.id.tv_sign_number)
    TextView tvSignNumber;
    @BindView(R.id.tv_bidding_count)
    TextView tvBiddingCount;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.lay_meun)
    LinearLayout layMeun;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.lay_news_more)
    LinearLayout layNewsMore;

    @BindView(R.id.lay_top1)
    CardView layTop1;
    @BindView(R.id.iv_top1)
    ImageView ivTop1;
    @BindView(R.id.lay_top2)
    CardView layTop2;
    @BindView(R.id.iv_top2)
    ImageView ivTop2;
    @BindView(R.id.lay_top3)
    CardView layTop3;
    @BindView(R.id.iv_top3)
    ImageView ivTop3;
    @BindView(R.id.tv_top_hint)
    TextView tvTopHint;
    @BindView(R.id.lay_top)
    LinearLayout layTop;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;

    private Context mContext;

    /**
     * Latest module response; null until the first successful module request, and the lay_top_more
     * and iv_activity click branches check for that.
     */
    private IndexModuleBean mData;
    private IndexAdapter mAdapter;
    /**
     * News list shown by mAdapter. It starts as the empty list the adapter was built with and is
     * replaced by the server's list when layout 3 is enabled; the item click listener and
     * onEvent(NewsBean) index into whatever list this field holds at the time.
     */
    private List<NewsBean> mDatas = new ArrayList<>();
    private String mToken;

    /**
     * bannerImgs and bannerUrls are parallel lists: index i in both comes from the same
     * ActivityBean, which lets a banner position be used directly as an index into bannerUrls.
     */
    private List<String> bannerImgs = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Last banner list that was shown; each new banner response is compared against it to decide
     * whether the banner must be rebuilt.
     */
    private List<ActivityBean> oldBannerDatas = new ArrayList<>();
    /**
     * Last hint status from the server; null until a hint request succeeds, and the tv_hint click
     * checks its status before opening the setup guide.
     */
    private LimitTimeBean hintData;

    /**
     * Passed as the third argument to banner.setData; initView sets it to 0 in onCreateView,
     * before onResume sends any banner request, so the initial 55 never reaches the banner.
     */
    private int mViewPagerGAP = 55;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching, and the bind on the next line fills every
        // @BindView field, so initView and all later code can use them.
        View view = inflater.inflate(R.layout.index_fregment, container, false);
        ButterKnife.bind(this, view);
        // The host activity serves as the context for Glide loads, intents, toasts and the request
        // error handler.
        mContext = getActivity();
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Banner and modules are reloaded on every resume, so coming back from another screen
        // shows fresh data.
        initData();

        //判断是否登录
        if (!FormatUtils.isLogin()) {
            // Logged-out users get a fixed registration prompt; for logged-in users the hint text
            // and its visibility come from the server through geHintState.
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("注册居家小二,快速注册");
        } else {
            geHintState();
        }
    }


    public void initView() {
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
        // The adapter gets the mDatas list; later updates go through setDatas or
        // notifyDataSetChanged.
        mAdapter = new IndexAdapter(mContext, mDatas);
        mAdapter.setOnRecycleViewClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);

        banner.setAdapter(this);
        banner.setDelegate(this);

        mViewPagerGAP =0;

        // Banner and activity image sizes are derived from screen width. For a 1080 px screen:
        // banner height 1080*24/50 = 25920/50 = 518 (integer division drops .4), activity height
        // 1080*21/100 = 22680/100 = 226. Multiplying before dividing keeps the integer result
        // close. The casts require both views to sit inside a LinearLayout.
        int screenWidth = FormatUtils.getScreenWidth(mContext);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth * 24 / 50;
        banner.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) ivActivity.getLayoutParams();
        params2.width = screenWidth;
        params2.height = screenWidth * 21 / 100;
        ivActivity.setLayoutParams(params2);

        // A pull to refresh repeats onResume's work. Only the module request calls finishRefresh,
        // so the refresh indicator stops when that request succeeds or fails.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                //判断是否登录
                if (!FormatUtils.isLogin()) {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("注册居家小二,快速注册");
                } else {
                    geHintState();
                }
            }
        });
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
        // position indexes bannerUrls, which lines up with the image at the same index in
        // bannerImgs.
        FormatUtils.ActivityIntent(mContext, bannerUrls.get(position));
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
        // Each page is loaded with Glide from the image URL, using the default image both while
        // loading and on error, with no animation and centre-cropped.
        Glide.with(itemView.getContext())
                .load(model)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.bg_grab_default)
                        .error(R.mipmap.bg_grab_default)
                        .dontAnimate()
                        .centerCrop())
                .into(itemView);
    }

    /**
     * 首页数据
     */
    public void initData() {
        // The two requests update separate views, and neither handler depends on the other's
        // result.
        getBannerData();
        getModuleData();
    }


    /**
     * 首页模块
     */
    public void getModuleData() {

        RequestHandler<LoadResult<IndexModuleBean>> handler = new RequestHandler<LoadResult<IndexModuleBean>>() {

            @Override
            public void onRequestFinish(LoadResult<IndexModuleBean> response) {
                // The response may arrive after the fragment has left its activity or while that
                // activity is finishing; in either case no view is touched.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                // The refresh indicator is ended as successful on any finished response, even when
                // isSuccess is false.
                refreshLayout.finishRefresh(true);
                if (response.isSuccess()) {
                    mData = response.getData();
                    if (mData != null) {
                        // Layout flag 1 controls the ranking section with up to three picture
                        // slots.
                        if (mData.isAppLayout1()) {
                            if (mData.getMhwVoteDataList() != null && mData.getMhwVoteDataList().size() > 0) {
                                // All three slots are made invisible first and only slots with
                                // data are shown again. With two items, slots 1 and 2 become
                                // visible and slot 3 stays invisible but keeps its space; items
                                // past the third match no case and are ignored.
                                layTop1.setVisibility(View.INVISIBLE);
                                layTop2.setVisibility(View.INVISIBLE);
                                layTop3.setVisibility(View.INVISIBLE);
                                for (int i = 0, size = mData.getMhwVoteDataList().size(); i < size; i++) {
                                    switch (i) {
                                        case 0:
                                            // Image URLs are the DOWN_PHOTO base address plus a
                                            // fileId query parameter, the same pattern used for
                                            // banner and activity pictures.
                                            Glide.with(mContext)
                                                    .load(HttpUrls.DOWN_PHOTO() + "?fileId=" + mData.getMhwVoteDataList().get(i).getLastPicture())
                                                    .apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg))
                                                    .into(ivTop1);
                                            layTop1.setVisibility(View.VISIBLE);
                                            break;
                                        case 1:
                                            Glide.with(mContext)
                                                    .load(HttpUrls.DOWN_PHOTO() + "?fileId=" + mData.getMhwVoteDataList().get(i).getLastPicture())
                                                    .apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg))
                                                    .into(ivTop2);
                                            layTop2.setVisibility(View.VISIBLE);
                                            break;
                                        case 2:
                                            Glide.with(mContext)
                                                    .load(HttpUrls.DOWN_PHOTO() + "?fileId=" + mData.getMhwVoteDataList().get(i).getLastPicture())
                                                    .apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg))
                                                    .into(ivTop3);
                                            layTop3.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                }
                            }
                            // The user's own ranking text is passed through formatNullStringEmpty
                            // before it is shown.
                            tvTopHint.setText(FormatUtils.formatNullStringEmpty(mData.getOwnRanking()));
                            layTop.setVisibility(View.VISIBLE);
                        } else {
                            // With layout 1 off the whole ranking section is removed, and the
                            // slots are reset so a later enable starts from hidden slots.
                            layTop.setVisibility(View.GONE);
                            layTop1.setVisibility(View.INVISIBLE);
                            layTop2.setVisibility(View.INVISIBLE);
                            layTop3.setVisibility(View.INVISIBLE);
                        }
                        if (mData.isAppLayout2()) {
                            // Only the first activity entry is shown, the same entry the
                            // iv_activity click opens. If the flag is on but the list is empty,
                            // ivActivity keeps whatever visibility it had.
                            if (mData.getActivitiConfigInfoList() != null && mData.getActivitiConfigInfoList().size() > 0) {
                                Glide.with(mContext)
                                        .load(HttpUrls.DOWN_PHOTO() + "?fileId=" + mData.getActivitiConfigInfoList().get(0).getActivitiPicture())
                                        .apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg))
                                        .into(ivActivity);
                                ivActivity.setVisibility(View.VISIBLE);
                            }


                        } else {
                            ivActivity.setVisibility(View.GONE);
                        }

                        if (mData.isAppLayout3()) {
                            // The field now points to the server's list, so item clicks and like
                            // events index the same list the adapter shows.
                            mDatas = response.getData().getFhbContentManagementList();
                            mAdapter.setDatas(mDatas);
                            layNewsMore.setVisibility(View.VISIBLE);
                        } else {
                            // With layout 3 off, the current list is emptied and the news section
                            // and its "more" entry are hidden.
                            mDatas.clear();
                            mAdapter.setDatas(mDatas);
                            layNewsMore.setVisibility(View.GONE);
                        }


                    }

                } else {
                    // On an unsuccessful response only the error message is logged; the views keep
                    // their previous state.
                    XLog.d("TEST", response.getError_message());
                }
            }

            @Override
            public LoadResult<IndexModuleBean> processOriginData(JsonData data) {
                // Gson needs a TypeToken here to keep the nested generic type
                // LoadResult<IndexModuleBean> when parsing the raw JSON text.
                Gson gson = new Gson();
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<IndexModuleBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // The refresh is marked as failed, and reporting the failure is left to
                // RequestExceptionHandler.
                refreshLayout.finishRefresh(false);
                //异常处理类
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };


        SimpleRequest<LoadResult<IndexModuleBean>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.INDEX_MODULE());
        request.send();

    }

    /**
     * 轮播图
     */
    public void getBannerData() {
        RequestHandler<LoadResult<List<ActivityBean>>> handler = new RequestHandler<LoadResult<List<ActivityBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<ActivityBean>> response) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }

                if (response.isSuccess()) {
                    //判断是否有新数据
                    boolean hasNewData = true;
                    // Change detection runs only when a previous list exists and the new one has
                    // the same size. Then every index compares both picture and link, and any
                    // mismatch restores hasNewData. Example: old [A,B], new [A,C] gives true at
                    // i=1. A different size, or no previous list, leaves it true.
                    if (oldBannerDatas.size() > 0 && response.getData().size() == oldBannerDatas.size()) {
                        hasNewData = false;
                        for (int i = 0, size = response.getData().size(); i < size; i++) {
                            if (!(TextUtils.equals(oldBannerDatas.get(i).getActivitiPicture(),
                                    response.getData().get(i).getActivitiPicture())
                                    && TextUtils.equals(oldBannerDatas.get(i).getActivitiPictureLink(),
                                    response.getData().get(i).getActivitiPictureLink()))) {
                                //图片或连接不一致，说明有变化
                                hasNewData = true;
                            }
                        }
                    }

                    // An empty response list keeps the previous banner on screen instead of
                    // clearing it.
                    if (hasNewData && response.getData().size() > 0) {
                        XLog.d("TEST", "有新广告数据");
                        // The list is stored for comparison with the next response, and both
                        // parallel lists are rebuilt from it in the same order.
                        oldBannerDatas = response.getData();
                        bannerImgs.clear();
                        bannerUrls.clear();
                        for (ActivityBean data : response.getData()) {
                            bannerImgs.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + data.getActivitiPicture());
                            bannerUrls.add(data.getActivitiPictureLink());
                        }
                        // Auto-play is on only when there is more than one image.
                        banner.setAutoPlayAble(bannerImgs.size() > 1 ? true : false);
                        // Pages get no tip texts (null), and the gap from mViewPagerGAP is used.
                        banner.setData(bannerImgs, null, mViewPagerGAP);
                    } else {
                        XLog.d("TEST", "无新广告数据");
                    }
                } else {
                    XLog.d("TEST", response.getError_message());
                }
            }

            @Override
            public LoadResult<List<ActivityBean>> processOriginData(JsonData data) {
                Gson gson = new Gson();
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<List<ActivityBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                //异常处理类
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };


        SimpleRequest<LoadResult<List<ActivityBean>>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.BANNER());
        request.send();

    }


    /**
     * 获取提示状态
     */
    public void geHintState() {
        RequestHandler<LoadResult<LimitTimeBean>> handler = new RequestHandler<LoadResult<LimitTimeBean>>() {

            @Override
            public void onRequestFinish(LoadResult<LimitTimeBean> response) {
                // A successful response with a non-empty message shows it; an empty message or a
                // failed response hides the hint.
                if (response.isSuccess()) {
                    hintData = response.getData();
                    if (!TextUtils.isEmpty(hintData.getMessage())) {
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText(hintData.getMessage());
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                } else {
                    XLog.d("TEST", response.getError_message());
                    tvHint.setVisibility(View.GONE);
                }
            }

            @Override
            public LoadResult<LimitTimeBean> processOriginData(JsonData data) {
                Gson gson = new Gson();
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<LimitTimeBean>>() {
                }.getType());
            }

            // On a network failure the hint keeps its current text and visibility, and the
            // exception handler reports the error.
            @Override
            public void onRequestFail(FailData failData) {
                //异常处理类
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };


        SimpleRequest<LoadResult<LimitTimeBean>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.HOME_HINT_STATE());
        request.send();

    }

    /**
     * EventBus calls the onEvent method whose parameter type matches the posted object. Here the
     * four order badges are set through showMsgCount.
     */
    public void onEvent(OrderMsgConutBean bean) {
        if (bean != null) {
            FormatUtils.showMsgCount(tvReservedNumber, bean.getAppiontCount());
            FormatUtils.showMsgCount(tvDeliveryNumber, bean.getPickCount());
            FormatUtils.showMsgCount(tvDoorNumber, bean.getHouseCellCount());
            FormatUtils.showMsgCount(tvSignNumber, bean.getSignCount());

        }

    }

    public void onEvent(OtherMsgConutBean bean) {
        if (bean != null) {
            // Html.fromHtml renders the bid count inside a font tag, so only the number appears in
            // orange within the sentence.
            tvBiddingCount.setText(Html.fromHtml("您共有" + "<font color='#FF8800'>" + bean.getBidCount() + "</font>" + "个任务可报价"));
        }
    }

    /**
     * Syncs like state from another screen: every item with the same id gets the event's fabulous
     * flag and agree count, and then the whole list is redrawn.
     */
    public void onEvent(NewsBean bean) {
        Log.d("TEST", "收到赞消息" + bean.isFabulous());
        if(mDatas!=null){
            for (int i = 0, size = mDatas.size(); i < size; i++) {
                if (TextUtils.equals(bean.getId(), mDatas.get(i).getId())) {
                    mDatas.get(i).setFabulous(bean.isFabulous());
                    mDatas.get(i).setAgreeNum(bean.getAgreeNum());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The position from the adapter indexes mDatas, and that NewsBean is passed as a Serializable
     * extra to the detail screen; fast repeat taps are ignored.
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }

            startActivity(new Intent(mContext, NewsDetailsActivity.class)
                    .putExtra("data", (Serializable) mDatas.get(position)));

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the check stops a second
        // registration; the subscription lasts until onDestroy, so events also update views while
        // the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {//EventBus
            EventBus.getDefault().register(this);//EventBus
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//EventBus
    }


    @OnClick({R.id.tv_hint, R.id.lay_sign, R.id.iv_activity, R.id.lay_delivery, R.id.lay_wallet, R.id.tv_grab_order,
            R.id.lay_course,R.id.lay_reward, R.id.lay_reserved, R.id.lay_door, R.id.lay_top_more, R.id.lay_news_more})
    public void onViewClicked(View view) {
        // One fast-click guard covers every view in the @OnClick list.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_hint:
                //判断是否登录
                if (FormatUtils.isLogin(mContext, true)) {
                    // Only for a logged-in user whose last hint status is "1" or "4" does tapping
                    // the hint open the setup guide; otherwise nothing happens.
                    if (hintData != null && (TextUtils.equals(hintData.getStatus(), "1") || TextUtils.equals(hintData.getStatus(), "4"))) {
                        mContext.startActivity(new Intent(mContext, BusinessSetGuidesActivity.class));
                    }
                }
                break;
            case R.id.lay_reserved:
                // The order entries open the same screen and differ only in the tag extra: 2
                // reserved, 3 delivery, 4 door, 5 sign.
                startActivity(new Intent(mContext, MergeOrderActivity.class).putExtra("tag", 2));
                break;
            case R.id.lay_delivery:
                startActivity(new Intent(mContext, MergeOrderActivity.class).putExtra("tag", 3));
                break;
            case R.id.lay_wallet:
                ToastUtil.showToast(mContext, "暂未开放");

                break;
            case R.id.lay_door:
                startActivity(new Intent(mContext, MergeOrderActivity.class).putExtra("tag", 4));
                break;
            case R.id.lay_sign:
                startActivity(new Intent(mContext, MergeOrderActivity.class).putExtra("tag", 5));
                break;
            case R.id.lay_top_more:
                // Before the first successful module response mData is null and the tap does
                // nothing.
                if (mData != null) {
                    FormatUtils.ActivityIntent(mContext, mData.getMhwUrl());
                }
                break;


            case R.id.lay_news_more:
                startActivity(new Intent(mContext, NewsActivity.class));
                break;
            case R.id.iv_activity:
                // Opens the link of the first activity entry, the same entry whose picture is
                // shown; with no entries the tap does nothing.
                if (mData != null && mData.getActivitiConfigInfoList() != null && mData.getActivitiConfigInfoList().size() > 0) {
                    FormatUtils.ActivityIntent(mContext, mData.getActivitiConfigInfoList().get(0).getActivitiPictureLink());
                }


                break;
            case R.id.tv_grab_order:
                startActivity(new Intent(mContext, NewGrabOrderActivity.class));
                break;
            case R.id.lay_course:
                startActivity(new Intent(mContext, CollegeActivity.class));
                break;
            case R.id.lay_reward:
                // Builds a mini program launch request from an app id, the mini program's user
                // name and a page path, and sends it through the SDK's IWXAPI.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    req.path = "pages/start/main";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);

                break;
        }

    }
}
