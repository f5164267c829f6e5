package com.peldaren.jujiaxiaoer.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.event.CollegeHighQualityBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

/**
 * A college course ("highDetail"): title, publisher, date, reads and the course text. The right
 * of the title bar saves the course to the favourites or removes it
 * (COLLECGE_CONTENT_LIST / COLLECGE_CONTENT_LIST_CANCLE).
 */
public class CollegeDetailsActivity extends BaseActivity {

    private CollegeHighQualityBean course;
    private TextView tvRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_details;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("课程详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user can save or unsave a course.
                if (FormatUtils.isLogin(mContext, true)) {
                    collection();
                }
            }
        });
        course = (CollegeHighQualityBean) getIntent().getSerializableExtra("highDetail");
        // initData runs here, after the extra is read. With no "highDetail" nothing is filled in
        // and showCollection is not reached.
        initData();
    }

    @Override
    protected void initData() {
        if (course == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_course_title)).setText(FormatUtils.formatNullStringEmpty(course.getTitle()));
        // A release time of 0 or less shows no date. Otherwise the date is shown as yyyy-MM-dd.
        String date = course.getReleasetime() > 0 ? DateUtils.getInstance().format(course.getReleasetime(), "yyyy-MM-dd") : "";
        ((TextView) findViewById(R.id.tv_course_info)).setText(FormatUtils.formatNullStringEmpty(course.getReleaseName())
                + "  " + date + "  阅读 " + course.getReadingNum());
        // Uses the description when there is no content. Either one is rendered as HTML.
        String content = TextUtils.isEmpty(course.getContent()) ? FormatUtils.formatNullStringEmpty(course.getDescribes()) : course.getContent();
        ((TextView) findViewById(R.id.tv_course_content)).setText(Html.fromHtml(content));
        showCollection();
    }

    private void showCollection() {
        tvRight.setText(course.getBoolCollection() ? "取消收藏" : "收藏");
        tvRight.setVisibility(View.VISIBLE);
    }

    private void collection() {
        // The state is captured when the request is built. It picks the add or cancel URL, and on
        // success the flag flips from this value.
        final boolean collected = course.getBoolCollection();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    // Only a successful reply changes the local flag and the title bar text.
                    course.setBoolCollection(!collected);
                    showCollection();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(collected ? HttpUrls.COLLECGE_CONTENT_LIST_CANCLE() : HttpUrls.COLLECGE_CONTENT_LIST());
        request.getRequestData().addQueryData("contentId", course.getId());
        request.send();
    }
}
