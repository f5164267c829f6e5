/*
 * Shows the worker's profile page. On each resume it requests a promotional banner and, when
 * logged in, the worker info, then fills the name, counts, totals and avatar and writes the
 * worker's id, phone, name and avatar into shared static fields. A scroll listener fades in the
 * title bar's orange background as the page scrolls past the header image. A touch listener
 * stretches that image when the page is pulled down at the top, and animates it back on release,
 * using sizes read after layout by posted runnables. Taps on the profile entries open their
 * screens after a login check, and EventBus registration and the banner's sway animation follow
 * the fragment lifecycle.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.AccountSecurityActivity;
import com.peldaren.jujiaxiaoer.activity.BusinessSetActivity;
import com.peldaren.jujiaxiaoer.activity.ComplaintManageActivity;
import com.peldaren.jujiaxiaoer.activity.IntegralActivity;
import com.peldaren.jujiaxiaoer.activity.MyInvatationActivity;
import com.peldaren.jujiaxiaoer.activity.RefundManageActivity;
import com.peldaren.jujiaxiaoer.activity.SettingActivity;
import com.peldaren.jujiaxiaoer.activity.TeamManageActivity;
import com.peldaren.jujiaxiaoer.activity.UserInfoActivity;
import com.peldaren.jujiaxiaoer.activity.WalletActivity;
import com.peldaren.jujiaxiaoer.bean.ActivityBean;
import com.peldaren.jujiaxiaoer.event.OtherMsgConutBean;
import com.peldaren.jujiaxiaoer.event.WorkerInfoBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.AnimatorUtil;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.ObservableScrollView;
import com.kf5.sdk.im.utils.Utils;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.lang.reflect.Type;

/**
 * 我的
 */
public class MineFragment extends Fragment {

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_grad)
    ImageView ivGrad;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_service_integral)
    TextView tvServiceIntegral;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_complaint_number)
    TextView tvComplaintNumber;
    @BindView(R.id.tv_refund_number)
    TextView tvRefundNumber;
    @BindView(R.id.tv_wallet_number)
    TextView tvWalletNumber;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_praise_rate)
    TextView tvPraiseRate;
    @BindView(R.id.lay_complaint)
    LinearLayout layComplaint;
    @BindView(R.id.lay_security)
    LinearLayout laySecurity;
    @BindView(R.id.lay_business)
    LinearLayout layBusiness;

    @BindView(R.id.tv_team_number)
    TextView tvTeamNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;

    @BindView(R.id.iv_title_bg)
    ImageView ivTitleBg;


    /**
     * Replaced by the measured height 100 ms after setListener runs. Until then the title fade
     * uses 500, so y = 250 gives alpha 127.
     */
    private int titleImgHeight = 500;//图片默认高度
    private Context mContext;
    /**
     * Latest worker info from getUserInfo. initView does nothing while it is null, which it stays
     * until the first successful response.
     */
    private WorkerInfoBean workerInfoBean;
    /**
     * Link from the last banner response whose enable value was 1. The banner click uses it and
     * the invitation screen receives it; it is null before any such response.
     */
    private String inivitationUrl;
    /**
     * The banner's running sway, kept so a newer response and onDestroy can cancel it.
     */
    private ObjectAnimator swayAnimator;
    @BindView(R.id.lay_myInvatation)
    LinearLayout layMyInvatation;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.lay_set)
    LinearLayout laySet;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_dot)
    TextView tvDot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // ButterKnife fills the @BindView fields here. setListener and setElasticHeight below read
        // scrollView and ivTitleBg, so they must run after this.
        ButterKnife.bind(this, view);
        // Holds the host activity for Glide, toasts and intents used by later callbacks.
        mContext = getActivity();
        setListener();
        initData();
        setElasticHeight();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner and, when logged in, the worker info are fetched
        // again each time the page returns to the front.
        getActivityRequest();
        // Logged out: clear the name, request the header with the default image as circle-cropped
        // placeholder, and label the entry for login or registration.
        if (!FormatUtils.isLogin()) {
            tvName.setText("");
            Glide.with(mContext).load("").apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.default_header)).into(ivHeader);
            tvInfo.setText("登录/注册");
        } else {
            tvInfo.setText("个人资料");
            getUserInfo();
        }

    }

    public void onEvent(OtherMsgConutBean otherMsgConutBean) {
    }

    /**
     * Copies workerInfoBean into the views and static fields. getUserInfo calls it once a
     * successful response has set the bean.
     */
    public void initView() {
        if (workerInfoBean != null) {
            try {
                // Each static field is cleared here and set again below only when the new value is
                // non-empty, so values from an earlier worker do not remain when the new one lacks
                // them.
                tvName.setText("");
                Utils.EXTEND_NAME = "";
                com.hyphenate.easeui.EaseConstant.EASE_USER_ID = "";
                com.hyphenate.easeui.EaseConstant.EASE_PHONE = "";
                com.hyphenate.easeui.EaseConstant.EASE_USER_NAME = "";
                com.hyphenate.easeui.EaseConstant.EASE_AVATAR_URL = "";
                com.hyphenate.easeui.EaseConstant.EASE_AVATAR = "";
                String name = workerInfoBean.getName();
                workerInfoBean.getCity();
                String phone = workerInfoBean.getRegisterPhone();
                String userId = workerInfoBean.getUserId();


                // Masks every occurrence of the second character: "Lilian" has i at index 1,
                // giving "L*l*an". Names shorter than two characters leave the name blank.
                if (!TextUtils.isEmpty(name) && name.length() >= 2) {
                    String str = name.substring(1, 2);
                    tvName.setText(name.replace(str, "*"));
                }

                // Grade and both point totals are shown as fixed text, not taken from the bean.
                tvGrade.setText("等级：" + "未知");
                tvServiceIntegral.setText("服务积分：" + 0);

                  tvIntegral.setText("小二积分：" + 0);


                // The counts block may be absent. In that case the complaint, refund, total,
                // completed and praise views keep their previous text.
                if (workerInfoBean.getIndexCountWorkerBean() != null) {
                    FormatUtils.showMsgCount(tvComplaintNumber, workerInfoBean.getIndexCountWorkerBean().getComplainCount());
                    FormatUtils.showMsgCount(tvRefundNumber, workerInfoBean.getIndexCountWorkerBean().getDrawBackOrder());
                    // Formats to two decimals, so 12.5 becomes "12.50". An exception here skips
                    // every later step and is only printed by the catch below.
                    tvTotal.setText(String.format("%.2f", Double.valueOf(workerInfoBean.getIndexCountWorkerBean().getMoneyCount())));
                    tvComplete.setText("" + workerInfoBean.getIndexCountWorkerBean().getFinishCont());
                    // The praise value is shown as is with a percent sign appended, so 98 becomes
                    // "98%".
                    tvPraiseRate.setText(workerInfoBean.getIndexCountWorkerBean().getEvalueGoods() + "%");
                }

                if (!TextUtils.isEmpty(userId)) {
                    com.hyphenate.easeui.EaseConstant.EASE_USER_ID = userId;
                }
                if (!TextUtils.isEmpty(phone)) {
                    com.hyphenate.easeui.EaseConstant.EASE_PHONE = phone;
                }
                if (!TextUtils.isEmpty(name)) {
                    com.hyphenate.easeui.EaseConstant.EASE_USER_NAME = name;
                    Utils.EXTEND_NAME = name;
                }
                // The avatar URL is the download endpoint with the photo id as the fileId query
                // parameter. The static fields store the base and the id separately.
                String HEADER_IMG_URL = HttpUrls.DOWN_PHOTO() + "?fileId=" + workerInfoBean.getHeadPhoto();
                if (!TextUtils.isEmpty(workerInfoBean.getHeadPhoto())) {
                    com.hyphenate.easeui.EaseConstant.EASE_AVATAR_URL = HttpUrls.DOWN_PHOTO() + "?fileId=";
                    com.hyphenate.easeui.EaseConstant.EASE_AVATAR = workerInfoBean.getHeadPhoto();
                    Glide.with(mContext).load(HEADER_IMG_URL).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.default_header)).into(ivHeader);
                } else {
                    Glide.with(mContext).load("").apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.default_header)).into(ivHeader);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取用户信息的接口
     */
    public void getUserInfo() {
        // processOriginData turns the raw JSON into a LoadResult, which onRequestFinish then
        // receives. On success it stores the bean and redraws; on failure it toasts the server
        // message. Transport failures go to RequestExceptionHandler.
        RequestHandler requestHandler = new RequestHandler<LoadResult<WorkerInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<WorkerInfoBean> loadResult) {
                if (loadResult.isSuccess()){
                    workerInfoBean = loadResult.getData();
                    initView();
                }else {
                    ToastUtils.toast(mContext,loadResult.getError_message());
                }

            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }

            @Override
            public LoadResult<WorkerInfoBean> processOriginData(JsonData jsonData) {
                // TypeToken keeps the generic argument WorkerInfoBean, which a plain class literal
                // would lose to erasure, so Gson can build the nested data object.
                Type type = new TypeToken<LoadResult<WorkerInfoBean>>() {
                }.getType();
                LoadResult<WorkerInfoBean> loadResult = new Gson().fromJson(jsonData.toString(), type);
                return loadResult;
            }
        };
        SimpleRequest<LoadResult<WorkerInfoBean>> request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.WORKER_INFO());
        request.send();
    }


    public void setListener() {
        // The header height is read after a 100 ms delay to give the view time to be laid out,
        // since getHeight is 0 before layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                titleImgHeight = ivTitleBg.getHeight();
                XLog.d("TEST", "titleImgHeight = " + titleImgHeight);
            }
        }, 100);


        // The scroll listener drives the title fade, and the touch listener drives the
        // pull-to-stretch of the header image.
        scrollView.setScrollViewListener(scrollViewListener);
        scrollView.setOnTouchListener(onTouchListener);
    }

    /**
     * Maps scroll offset y to the title's alpha from 0 to 255 across the header image height,
     * clamped at both ends.
     */
    ObservableScrollView.ScrollViewListener scrollViewListener = new ObservableScrollView.ScrollViewListener() {

        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            if (y <= 0) {   //设置标题的背景颜色
                tvTitle.setBackgroundColor(Color.argb(0, 0xFF, 0x88, 0x00));
            } else if (y > 0 && y <= titleImgHeight) { //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
                // Linear fade: with titleImgHeight 400 and y 100, scale is 0.25 and alpha is
                // 63.75, cast to 63.
                float scale = ((float) y / titleImgHeight);
                float alpha = (255 * scale);
                tvTitle.setBackgroundColor(Color.argb((int) alpha, 0xFF, 0x88, 0x00));
            } else {    //滑动到banner下面设置普通颜色
                tvTitle.setBackgroundColor(Color.argb(255, 0xFF, 0x88, 0x00));
            }

        }
    };

    /**
     * Finger Y at the moment stretching began; the pull distance is measured from here.
     */
    private float mFirstPosition = 0;
    /**
     * True while a pull-down stretch is in progress. It lets moves keep stretching after the
     * scroll position leaves 0, and tells replyImage whether to animate back.
     */
    private Boolean mScaling = false;

    /**
     * A move that stretched returns true, which consumes it so the scroll view does not also
     * scroll. All other events return false and reach the scroll view as usual.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 是否是在顶部
                    if (mScaling || scrollView.getScrollY() == 0) {
                        // The start point is recorded only on the first stretching move, so later
                        // moves measure from it.
                        if (!mScaling) {
                            mFirstPosition = event.getY();// 记录开始拉伸时的位置
                        }
                        float deltaY = event.getY() - mFirstPosition;// 滚动距离
                        // A 100 px pull adds 60 px to both the width and the height of the image.
                        int distance = (int) (deltaY * 0.6);// 乘以0.6是为了减慢拉伸速度。
                        // A move above the start point stretches nothing and falls through to
                        // return false, leaving mScaling unchanged.
                        if (distance < 0) {
                            break;
                        }
                        mScaling = true;
                        // lp is the LayoutParams object fetched in setElasticHeight, grown here
                        // from the measured original size.
                        lp.width = imgwidth + distance;
                        lp.height = imgheight + distance;
                        ivTitleBg.setLayoutParams(lp);// 此处设置了图片的宽高
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 手指松开，标志位复位 ，拉伸回原始大小。
                    replyImage();
                    // Cleared only after replyImage, which animates back only while the flag is
                    // still true.
                    mScaling = false;
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    /**
     * The header image's LayoutParams, shared by the stretch and the return animation; set in
     * setElasticHeight.
     */
    ViewGroup.LayoutParams lp;

    /**
     * Original header size captured after layout. The stretch adds to these values and replyImage
     * returns to them.
     */
    private int imgheight;
    private int imgwidth;

    /**
     * Called after binding in onCreateView. The sizes are read in a posted runnable, so they stay
     * 0 until it runs.
     */
    private void setElasticHeight() {
        lp = ivTitleBg.getLayoutParams();// 取得ImageView当前的宽高值
        ivTitleBg.post(new Runnable() {
            @Override
            public void run() {
                imgheight = ivTitleBg.getBottom();// ImageView底边的位置，作为原始高度
                imgwidth = ivTitleBg.getRight();// imageView右边缘的距离
            }
        });
    }

    /**
     * Animates from the current stretched size back to the original size, and does nothing if no
     * stretch happened.
     */
    @SuppressLint("NewApi")
    public void replyImage() {
        if (mScaling) {
            final float w = ivTitleBg.getLayoutParams().width;// 图片当前宽度
            final float h = ivTitleBg.getLayoutParams().height;// 图片当前高度
            final float newW = imgwidth;// 图片原宽度
            final float newH = imgheight;// 图片原高度

            // The duration in milliseconds equals the original image height in pixels, so 600 px
            // gives 600 ms.
            ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(imgheight);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (Float) animation.getAnimatedValue();
                    // Linear interpolation: with w 760, newW 700 and cVal 0.5, the width becomes
                    // 730, and at cVal 1 it reaches 700.
                    lp.width = (int) (w - (w - newW) * cVal);
                    lp.height = (int) (h - (h - newH) * cVal);
                    ivTitleBg.setLayoutParams(lp);
                }
            });
            anim.start();// 开始动画
        }
    }

    /**
     * Fetches the promotional banner. An enable value of 1 shows the banner and the invitation
     * entry, any other value hides both, and a failed result is only logged.
     */
    public void getActivityRequest() {
        RequestHandler requestHandler = new RequestHandler<LoadResult<ActivityBean>>() {
            @Override
            public void onRequestFinish(LoadResult<ActivityBean> loadResult) {
                // The response can arrive after the fragment is detached or its activity is
                // finishing. In that case the views are left untouched.
                if (getActivity()==null){
                    return;
                }
                if (getActivity().isFinishing()){
                    return;
                }
                if (loadResult.isSuccess()) {
                    if (loadResult.getData().getEnable() == 1) {
                        inivitationUrl = loadResult.getData().getActivitiPictureLink();
                        // The banner image uses the same download endpoint with the picture id as
                        // fileId.
                        Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + loadResult.getData().getActivitiPicture()).into(ivActivity);
                        ivActivity.setVisibility(View.VISIBLE);
                        layMyInvatation.setVisibility(View.VISIBLE);
                        // The click reads inivitationUrl when tapped, so it uses the latest link.
                        ivActivity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FormatUtils.ActivityIntent(mContext, inivitationUrl);
                            }
                        });
                        // The sway repeats forever. Each successful response with enable 1
                        // replaces the previous animator, so only one runs on the view.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checks that the fragment still has a view before animating it,
                                // since the view may be destroyed during the 2 second delay.
                                if (getView() == null) {
                                    return;
                                }
                                if (swayAnimator != null) {
                                    swayAnimator.cancel();
                                }
                                swayAnimator = AnimatorUtil.sway(ivActivity);
                                swayAnimator.setRepeatCount(ValueAnimator.INFINITE);
                                swayAnimator.start();
                            }
                        }, 2000);

                    } else {
                        ivActivity.setVisibility(View.GONE);
                        layMyInvatation.setVisibility(View.GONE);

                    }
                } else {
                    // A non-success result leaves the banner and invitation entry as they were.
                    XLog.d("TEST", loadResult.getError_message());
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }

            @Override
            public LoadResult<ActivityBean> processOriginData(JsonData jsonData) {
                Type type = new TypeToken<LoadResult<ActivityBean>>() {
                }.getType();
                LoadResult<ActivityBean> loadResult = new Gson().fromJson(jsonData.toString(), type);
                return loadResult;
            }
        };
        SimpleRequest<LoadResult<ActivityBean>> request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.MINE_ADVERTISEMENT());
        request.send();
    }

    public void initData() {
    }

    @Override
    public void onStart() {
        // onStart runs on each return to the foreground, so registration is guarded to avoid
        // registering twice. EventBus delivers events to onEvent.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (swayAnimator != null) {
            swayAnimator.cancel();
            swayAnimator = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds one handler to the listed view ids. A fast repeat click is dropped, and every branch
     * opens its screen only when FormatUtils.isLogin passes.
     */
    @OnClick({2131756107, 2131755496, 2131755859, 2131756286, 2131756289, 2131756293, 2131755568, 2131756291,
            2131755805, 2131756298, 2131755674, 2131756288, 2131756295, 2131756297})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_header:

                // Tapping the avatar and tapping the info label both open UserInfoActivity.
                if (FormatUtils.isLogin(mContext, true)) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }

                break;
            case R.id.lay_team:
                if (FormatUtils.isLogin(mContext, true)) {
                    startActivity(new Intent(getActivity(), TeamManageActivity.class));
                }
                break;
            case R.id.tv_integral:
                if (FormatUtils.isLogin(mContext, true)) {
                    startActivity(new Intent(mContext, IntegralActivity.class));
                }
                break;
            case R.id.lay_security:
                if (FormatUtils.isLogin(mContext, true)) {
                    startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
                }
                break;
            case R.id.lay_business:
                if (FormatUtils.isLogin(mContext, true)) {
                    startActivity(new Intent(getActivity(), BusinessSetActivity.class));
                }
                break;
            case R.id.tv_info:
                if (FormatUtils.isLogin(mContext, true)) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }
                break;

            case R.id.lay_wallet:
                if (FormatUtils.isLogin(mContext, true)) {
                    startActivity(new Intent(mContext, WalletActivity.class));
                }
                break;
            case R.id.lay_complaint:
                if (FormatUtils.isLogin(mContext, true)) {
                    startActivity(new Intent(getActivity(), ComplaintManageActivity.class));
                }
                break;
            case R.id.lay_refund:
                if (FormatUtils.isLogin(mContext, true)) {
                    startActivity(new Intent(getActivity(), RefundManageActivity.class));
                }
                break;
            case R.id.lay_myInvatation:
                // inivitationUrl is null here until a banner response with enable 1 has arrived.
                if (FormatUtils.isLogin(mContext, true)) {
                    startActivity(new Intent(getActivity(), MyInvatationActivity.class).putExtra("inivitationUrl", inivitationUrl));
                }
                break;
            case R.id.lay_set:
                if (FormatUtils.isLogin(mContext, true)) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;

        }
    }
}
