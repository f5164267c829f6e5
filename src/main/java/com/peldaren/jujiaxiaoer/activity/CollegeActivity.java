/*
 * Shows a course screen: a banner and two entry links sit as a header above a four-column grid of
 * courses, with a search box at the top. onCreate adds an Enter-key handler to the search field
 * and then sends two separate requests. initData loads the course list into a new adapter and
 * mirrors it in mDatas. getBannerData fills two index-aligned lists that the banner reads by
 * position. Search by Enter or by the search icon opens CollegeSearchActivity with the typed text
 * as "title", and tapping a course opens CollegeHighQualityActivity with the whole list and the
 * tapped position.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ExcellentCourseAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.ActivityBean;
import com.peldaren.jujiaxiaoer.bean.ExcellentCourseBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.bgabanner.BGANewsBanner;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own banner adapter and delegate, so the banner calls fillBannerItem to draw
 * each image and onBannerItemClick when one is tapped.
 */
public class CollegeActivity extends BaseActivity implements BGANewsBanner.Delegate<ImageView, String>, BGANewsBanner.Adapter<ImageView, String> {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search_back_content)
    TextView tvSearchBackContent;
    @BindView(R.id.college_search)
    ImageView collegeSearch;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.lay_right)
    LinearLayout layRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.lay_title)
    LinearLayout layTitle;
    @BindView(R.id.excellent_course_recycler_view)
    XRecyclerView mExcellentCourseRecyclerView;
    @BindView(R.id.recycler_view_goods)
    RecyclerView recyclerViewGoods;
    /**
     * Holds the elements of the latest successful course reply in the adapter's order, so a tapped
     * position indexes the same course here.
     */
    private List<ExcellentCourseBean> mDatas = new ArrayList<>();

    /**
     * The header views are inflated and wired in initView rather than bound by annotation, because
     * they live in a separate header layout.
     */
    private LinearLayout headerView;
    private BGANewsBanner banner;
    private LinearLayout tvCollegeCourse;
    private LinearLayout tvCollegePurchase;
    /**
     * bannerImgs and bannerUrls are rebuilt in the same loop, so index i in both belongs to the
     * same banner entry.
     */
    private List<String> bannerImgs = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Passed to the banner's setData as is; no entries are added to it in this class.
     */
    private List<String> bannerTitles = new ArrayList<>();
    /**
     * Keeps the beans from the last successful banner reply.
     */
    private List<ActivityBean> mBanneDatas = new ArrayList<>();
    private int TEAM_REFRESH_CODE = 1000;
    /**
     * Gap value handed to the banner on every setData call.
     */
    private int mViewPagerGAP = 0;
    private ExcellentCourseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_college;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Checking ACTION_DOWN means one Enter press, which sends both down and up events,
                // starts at most one search.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // An empty field only shows a prompt toast, and no screen is opened.
                    if (TextUtils.isEmpty(etSearch.getText().toString())) {
                        ToastUtils.toast(mContext, "输入课程标题");
                    } else {
                        startActivity(new Intent(mContext, CollegeSearchActivity.class).putExtra("title", etSearch.getText().toString()));
                    }
                    // Returning true consumes the Enter key so the field does not act on it
                    // itself; other keys return false and type normally.
                    return true;

                }

                return false;

            }

        });
        // The two requests are independent and update different views, so their replies may arrive
        // in either order.
        initData();
        getBannerData();
    }

    @Override
    public void initView() {
        //设置布局
        mExcellentCourseRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        // The header is inflated without a parent and attached below with addHeaderView, so it
        // scrolls with the grid.
        headerView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_college_header, null);

        banner = (BGANewsBanner) headerView.findViewById(R.id.banner);

        tvCollegeCourse = (LinearLayout) headerView.findViewById(R.id.tv_college_course);
        tvCollegePurchase = (LinearLayout) headerView.findViewById(R.id.tv_college_purchase);
        //设置适配器
        banner.setAdapter(this);
        banner.setDelegate(this);

        // Pull-to-refresh and load-more are turned off, so the course list is loaded once with no
        // paging.
        mExcellentCourseRecyclerView.addHeaderView(headerView);
        mExcellentCourseRecyclerView.setPullRefreshEnabled(false);
        mExcellentCourseRecyclerView.setLoadingMoreEnabled(false);

        int screenWidth = FormatUtils.getScreenWidth(mContext);
        // The cast requires the banner's direct parent in the header layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = screenWidth;
        // The height is 9/20 of the screen width with integer division, for example 1080 px wide
        // gives 1080 * 9 / 20 = 486 px tall.
        layoutParams.height = screenWidth * 9 / 20;
        banner.setLayoutParams(layoutParams);
        tvCollegeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CollegeCourseCollectionActivity.class));
            }
        });
        tvCollegePurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase entry only shows a not-yet-open toast.
                ToastUtils.toast(mContext, "暂未开放");
            }
        });
    }


    @Override
    public void initData() {
        // processOriginData turns the raw JSON into a typed LoadResult, and onRequestFinish then
        // receives that object; failures go to onRequestFail.
        RequestHandler<LoadResult<List<ExcellentCourseBean>>> getHighQualityDatas = new
                RequestHandler<LoadResult<List<ExcellentCourseBean>>>() {
                    @Override
                    public void onRequestFinish(LoadResult<List<ExcellentCourseBean>> result) {
                        if (result.isSuccess()) {
                            mDatas.clear();
                            // Each success builds a new adapter on the reply's list and copies the
                            // same elements into mDatas, so the grid and mDatas stay in the same
                            // order.
                            adapter = new ExcellentCourseAdapter(mContext, result.getData());
                            mExcellentCourseRecyclerView.setAdapter(adapter);
                            mDatas.addAll(result.getData());
                            // The click listener must be set again on every new adapter, or course
                            // taps would stop working after a reload.
                            adapter.setOnRecycleViewClickListener(listener);
                        } else {
                            ToastUtils.toast(mContext, result.getError_message());
                        }
                    }

                    @Override
                    public LoadResult<List<ExcellentCourseBean>> processOriginData(JsonData data) {
                        // The anonymous TypeToken keeps the nested generic type, so Gson builds
                        // ExcellentCourseBean items and not plain maps.
                        return new Gson().fromJson(
                                data.toString(), new TypeToken<LoadResult<List<ExcellentCourseBean>>>() {
                                }.getType());
                    }

                    @Override
                    public void onRequestFail(FailData failData) {
                        new RequestExceptionHandler(mContext).handlerException(failData);
                    }
                };
        SimpleRequest<LoadResult<List<ExcellentCourseBean>>> request = new SimpleRequest<>(getHighQualityDatas);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.EXCELLENT_COURSE());
        // Filters the course list by a fixed content type value.
        data.addQueryData("parentTypeNo", "FHBContentType04");
        request.send();
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Drops a tap that follows the previous one too quickly, so two detail screens are not
            // opened.
            if (ClickUtils.isFastDoubleClick()) return;
            // Sends the whole list as an ArrayList cast to Serializable together with the tapped
            // index, under the key "postion".
            startActivity(new Intent(mContext, CollegeHighQualityActivity.class).putExtra("highDatas", (Serializable) mDatas).putExtra("postion", position));
        }
    };

    @Override
    public void onBannerItemClick(BGANewsBanner banner, ImageView itemView, @Nullable String model, int position) {
        // Uses the link at the tapped index, which matches the image at that index because both
        // lists are filled in one loop.
        FormatUtils.ActivityIntent(mContext, bannerUrls.get(position));
    }

    @Override
    public void fillBannerItem(BGANewsBanner banner, ImageView itemView, @Nullable String model, int position) {
        // The placeholder shows while loading and also on failure; dontAnimate skips the fade-in,
        // and centerCrop fills the banner's fixed size.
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
     * lay_search is registered here but has no case below, so a tap on it does nothing.
     */
    @OnClick({R.id.iv_back, R.id.lay_search, R.id.college_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.college_search:
                // The length check here works the same as the isEmpty check in the Enter handler.
                if (etSearch.getText().toString().length() == 0) {
                    ToastUtils.toast(mContext, "输入课程标题");
                } else {
                    startActivity(new Intent(mContext, CollegeSearchActivity.class).putExtra("title", etSearch.getText().toString()));
                }
                break;
        }
    }


    /**
     * Asks for banner activities filtered by state "1" and type "ActivityType7".
     */
    public void getBannerData() {
        RequestHandler<LoadResult<List<ActivityBean>>> requestHttpHandler = new RequestHandler<LoadResult<List<ActivityBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ActivityBean>> result) {
                if (result.isSuccess()) {
                    mBanneDatas = result.getData();
                    // The lists are cleared only after a successful reply, so a failed reply
                    // leaves the previous banner in place.
                    bannerImgs.clear();
                    bannerUrls.clear();
                    // The loop variable shadows the banner field, but the field is in scope again
                    // after the loop, where the banner is updated.
                    for (ActivityBean banner : result.getData()) {
                        // Builds the image URL from the picture id, for example an id of abc
                        // becomes the DOWN_PHOTO URL followed by ?fileId=abc.
                        bannerImgs.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + banner.getActivitiPicture());
                        bannerUrls.add(banner.getActivitiPictureLink());
                    }
                    // Zero or one image turns autoplay off, and two or more turn it on.
                    banner.setAutoPlayAble(bannerImgs.size() > 1); // 少于等于1张图片取消自动轮播
                    banner.setData(bannerImgs, bannerTitles, mViewPagerGAP);
                } else {
                    // A failed reply is only logged, and the user sees no message.
                    XLog.d("TEST", result.getError_message());
                }
            }

            @Override
            public LoadResult<List<ActivityBean>> processOriginData(JsonData data) {
                Gson gson = new Gson();
                return gson.fromJson(
                        data.toString(), new TypeToken<LoadResult<List<ActivityBean>>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<ActivityBean>>> request = new SimpleRequest<LoadResult<List<ActivityBean>>>(requestHttpHandler);
        RequestData rd = request.getRequestData();
        rd.setRequestUrl(HttpUrls.ACTIVITY_BANNER());
        rd.addQueryData("state", "1");
        rd.addQueryData("type", "ActivityType7");
        request.send();
    }
}
