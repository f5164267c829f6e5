/*
 * Shows a bidding notice for one order as a short stack of swipeable cards, and lets the user
 * close it, collect the order, or go on to bid. initView reads the order id from the intent, sizes
 * the cards, attaches the adapter to the swipe view and plays a sound once. initData then asks the
 * server for the notice details. On success it adds three cards, and every card renders the same
 * fetched notice. The screen closes after three card exits, after a successful collect request, or
 * when the user taps skip, bid or choose.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.GrabTagAdapter;
import com.peldaren.jujiaxiaoer.adapter.MyGallerAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.BiddingNoticeBean;
import com.peldaren.jujiaxiaoer.bean.GrabOrderDetailsBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.flingswipe.SwipeFlingAdapterView;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.gallery.GallerViewPager;
import com.peldaren.jujiaxiaoer.view.gallery.ScaleGallerTransformer;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/**
 * The swipe view reports fling events to this activity, and each card exit counts toward closing
 * the screen.
 */
public class BiddingNoticeActivity extends BaseActivity implements SwipeFlingAdapterView.onFlingListener, SwipeFlingAdapterView.OnItemClickListener {

    @BindView(R.id.swipe_view)
    SwipeFlingAdapterView swipeView;
    @BindView(R.id.swipeLeft)
    TextView swipeLeft;
    @BindView(R.id.swipeRight)
    TextView swipeRight;

    /**
     * Set in initView from the screen size and applied as the width of each inflated card.
     */
    private int cardWidth;
    private int cardHeight;

    private InnerAdapter adapter;
    private BiddingNoticeBean mBiddingData;
    private CustomProgressDialog progressDialog;

    /**
     * Indexed by card position modulo the array length, so any number of cards gets an icon.
     */
    int[] headerIcons = new int[]{
            R.mipmap.bg_header_mine,
            R.mipmap.bg_header_mine,
            R.mipmap.bg_header_mine,
            R.mipmap.bg_header_mine,
            R.mipmap.bg_header_mine,
            R.mipmap.bg_header_mine
    };
    String[] names = new String[]{"张三", "李四", "王五", "小明", "小红", "小花"};
    String[] citys = new String[]{"北京", "上海", "广州", "深圳"};
    String[] edus = new String[]{"大专", "本科", "硕士", "博士"};
    String[] years = new String[]{"1年", "2年", "3年", "4年", "5年"};
    Random ran = new Random();
    private String mOrderId = "";//订单ID
    /**
     * Counts the cards swiped off in either direction; the third exit closes the screen.
     */
    private int tag = 0;
//播放音乐类
    private MediaPlayer mMediaPlayer=new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // queryData uses progressDialog and mOrderId, which initView sets, so initView must
        // already have run at this point or show() fails on a null dialog.
        initData();
    }

    @Override
    protected void initView() {
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        mOrderId = getIntent().getStringExtra("orderId");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        // Leaves an 18 dp margin on each side. For example, a 1080 px wide screen at density 3
        // gives 1080 - 108 = 972 px.
        cardWidth = (int) (dm.widthPixels - (2 * 18 * density));
        cardHeight = (int) (dm.heightPixels - (338 * density));

        // The adapter is created only when the swipe view was bound; queryData's callback later
        // calls adapter.addAll and expects it to exist.
        if (swipeView != null) {
            swipeView.setIsNeedSwipe(true);
            swipeView.setFlingListener(this);
            swipeView.setOnItemClickListener(this);
            adapter = new InnerAdapter();
            swipeView.setAdapter(adapter);
        }
        try {
            // Plays a packaged sound resource once as the screen opens. Any failure is only
            // printed, so the notice still loads without sound.
            Uri path = Uri.parse("android.resource://com.peldaren.jujiaxiaoer/2131230722");
            mMediaPlayer.setDataSource(BiddingNoticeActivity.this, path);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mMediaPlayer.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop() and then release() free the player's resources when the screen goes away.
        if(mMediaPlayer!=null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
    }

    @Override
    public void removeFirstObjectInAdapter() {
        // Drops the top card once the swipe view has flung it away; remove ignores an index
        // outside the list, so an empty adapter is left as it is.
        adapter.remove(0);
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        // Left and right exits count the same, so any mix of three swipes ends the screen.
        tag++;
        if (tag >= 3) {
            finish();
        }
    }

    @Override
    public void onRightCardExit(Object dataObject) {
        tag++;
        if (tag >= 3) {
            finish();
        }
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
    }

    @Override
    public void onScroll(float progress, float scrollXProgress) {
    }

    @Override
    protected void initData() {
        queryData(mOrderId);
    }

    /**
     * Shows the progress dialog, requests the notice details for orderId as query parameter
     * fhbOrderId, and fills the card stack when the reply arrives.
     */
    public void queryData(String orderId) {
        progressDialog.show();
        RequestHandler<LoadResult<BiddingNoticeBean>> mRequestHandler = new RequestHandler<LoadResult<BiddingNoticeBean>>() {

            @Override
            public void onRequestFinish(LoadResult<BiddingNoticeBean> result) {
                try {
                    progressDialog.dismiss();
                    // Only the parsed LoadResult decides success. On failure the server's error
                    // message is shown and no cards are added.
                    if (result.isSuccess()) {
                        mBiddingData = result.getData();
                        // Builds exactly three placeholder entries. getView never reads their
                        // fields, so their only effect is the number of cards, each of which shows
                        // mBiddingData.
                        ArrayList<Talent> talents = new ArrayList<>(3);
                        for (int i = 0; i < 3; i++) {
                            Talent talent = new Talent();
                            talent.headerIcon = headerIcons[i % headerIcons.length];
                            talent.nickname = names[ran.nextInt(names.length - 1)];
                            talent.cityName = citys[ran.nextInt(citys.length - 1)];
                            talent.educationName = edus[ran.nextInt(edus.length - 1)];
                            talent.workYearName = years[ran.nextInt(years.length - 1)];
                            talents.add(talent);
                        }
                        // mBiddingData is assigned just before this, and getView reads it as soon
                        // as the adapter reports new items.
                        adapter.addAll(talents);
                    } else {
                        ToastUtils.toast(BiddingNoticeActivity.this, result.getError_message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A transport failure goes to the shared exception handler, and no cards are
                // added, so the stack stays empty.
                new RequestExceptionHandler(BiddingNoticeActivity.this).handlerException(failData);
                progressDialog.dismiss();
            }

            @Override
            public LoadResult<BiddingNoticeBean> processOriginData(JsonData jsonData) {
                LoadResult<BiddingNoticeBean> result = null;
                Gson gson = new Gson();
                // Parses the raw JSON text with Gson into the generic LoadResult type; the
                // TypeToken keeps the BiddingNoticeBean type argument that a plain class literal
                // would lose.
                result = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<BiddingNoticeBean>>() {
                }.getType());
                return result;
            }

        };

        SimpleRequest<LoadResult<BiddingNoticeBean>> mSimpleRequest = new SimpleRequest<LoadResult<BiddingNoticeBean>>(mRequestHandler);
        RequestData mRequestData = mSimpleRequest.getRequestData();
        mRequestData.setRequestUrl(HttpUrls.BIDDINMG_NOTICE_DETAILS());
        mRequestData.addQueryData("fhbOrderId", orderId);
        mSimpleRequest.send();
    }

    /**
     * Sends the collect or uncollect state for an order. Whatever the outcome, swipeRight is
     * enabled again, which lets the caller block repeat taps while the request is pending.
     */
    private void collection(final String orderId, final String mark) {
        progressDialog.show();
        RequestHandler<LoadResult<Object>> mRequestHandler = new RequestHandler<LoadResult<Object>>() {

            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                swipeRight.setEnabled(true);
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    // Closes the screen only on success, so after a failure the user can retry
                    // from the same card.
                    finish();
                } else {
                    ToastUtils.toast(mContext, "操作失败");
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                swipeRight.setEnabled(true);
                progressDialog.dismiss();
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "添加、取消收藏" + jsonData.toString());
                LoadResult<Object> result = null;
                Gson gson = new Gson();
                result = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
                return result;
            }

        };

        SimpleRequest<LoadResult<Object>> mSimpleRequest = new SimpleRequest<LoadResult<Object>>(mRequestHandler);
        RequestData mRequestData = mSimpleRequest.getRequestData();
        mRequestData.setRequestUrl(HttpUrls.BIDDING_UPDATE_ORDER_STATE());
        mRequestData.addQueryData("fhbOrderId", orderId);
        //“接单”类型：0 取消收藏 1收藏
        mRequestData.addQueryData("mark", mark);
        mSimpleRequest.send();
    }

    /**
     * Keeps the card entries in a list. Its count sets how many cards the swipe view stacks, and
     * getView fills every card from the activity's mBiddingData.
     */
    private class InnerAdapter extends BaseAdapter {
        ArrayList<Talent> objs;

        public InnerAdapter() {
            objs = new ArrayList<Talent>();
        }

        public void addAll(Collection<Talent> c) {
            // Notifies observers only when the list was empty before the add. Items added to a
            // non-empty list are not announced until a later change such as remove.
            if (isEmpty()) {
                objs.addAll(c);
                notifyDataSetChanged();
            } else {
                objs.addAll(c);
            }
        }

        public void clear() {
            objs.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean isEmpty() {
            return objs.isEmpty();
        }

        public void remove(int index) {
            // Removes and notifies only for an index inside the list, so a stray call on an empty
            // stack does nothing.
            if (index > -1 && index < objs.size()) {
                objs.remove(index);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return objs.size();
        }

        @Override
        public Talent getItem(int pos) {
            // Returns null for an empty list; otherwise ArrayList.get throws for an index out of
            // range.
            if (objs == null || objs.size() == 0)
                return null;
            return objs.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {
            getItem(position);
            ViewHolder holder;
            if (contentView == null) {
                // Inflates with the parent but does not attach, so getLayoutParams below returns
                // params that can be changed before the swipe view adds the card.
                contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bidding, parent, false);
                holder = new ViewHolder();
                contentView.setTag(holder);
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.width = cardWidth;
                holder.mGallerViewPager = (GallerViewPager) contentView.findViewById(R.id.galler_view_pager);
                holder.tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
                holder.tvTime = (TextView) contentView.findViewById(R.id.tv_time);
                holder.tvCollection = (TextView) contentView.findViewById(R.id.tv_collection);
                holder.tvAddress = (TextView) contentView.findViewById(R.id.tv_address);
                holder.ivOrderSource = (ImageView) contentView.findViewById(R.id.iv_orderSource);
                holder.ivChoose = (ImageView) contentView.findViewById(R.id.iv_choose);
                holder.tvDistance = (TextView) contentView.findViewById(R.id.tv_distance);
                holder.tvOffer = (TextView) contentView.findViewById(R.id.tv_offer);
                holder.tvBidding = (TextView) contentView.findViewById(R.id.tv_bidding);
                holder.tvPaymentLogistics = (TextView) contentView.findViewById(R.id.tv_payment_logistics);
                holder.tvReceivables = (TextView) contentView.findViewById(R.id.tv_receivables);
                holder.tvVerify = (TextView) contentView.findViewById(R.id.tv_verify);
                holder.recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);

                holder.mGallerViewPager.setPageTransformer(true, new ScaleGallerTransformer());
                //设置动画（如果不设置的话就是默认的动画）
                holder.mGallerViewPager.setDuration(4000); //4000为自动轮播间隔时长
                holder.mGallerViewPager.startAutoCycle();
                holder.mGallerViewPager.setSliderTransformDuration(500, null);
                holder.mGallerViewPager.stopAutoCycle();
            } else {
                holder = (ViewHolder) contentView.getTag();
            }

            ViewGroup.LayoutParams layoutParams = holder.mGallerViewPager.getLayoutParams();
            // Makes the gallery a third of the screen width tall, for example 360 px on a 1080 px
            // wide screen.
            layoutParams.height = FormatUtils.getScreenWidth(mContext) / 3;
            holder.mGallerViewPager.setLayoutParams(layoutParams);

            List<GrabOrderDetailsBean.FhbOrderGoodsBean> items = new ArrayList<>();
            if (null != mBiddingData.getFhbOrderGoods()) {
                for (GrabOrderDetailsBean.FhbOrderGoodsBean fhbOrderGoodsBean : mBiddingData.getFhbOrderGoods()) {
                    // A picture field holds comma-separated image paths, and each path becomes its
                    // own gallery page. For example, "a.jpg,b.jpg" gives two pages that share the
                    // goods name and middle class. A goods entry with a null picture is skipped.
                    if (fhbOrderGoodsBean.getPicture() == null) {
                        continue;
                    }
                    String[] images = fhbOrderGoodsBean.getPicture().split(",");
                    for (String picture : images) {
                        GrabOrderDetailsBean.FhbOrderGoodsBean data = new GrabOrderDetailsBean.FhbOrderGoodsBean();
                        data.setPicture(picture);
                        data.setName(fhbOrderGoodsBean.getName());
                        data.setMiddleClass(fhbOrderGoodsBean.getMiddleClass());
                        items.add(data);
                    }
                }
            }
            // Passes at least 1 as the page count, so a notice without pictures still gets an
            // adapter with a nonzero count.
            holder.mGallerViewPager.setAdapter(new MyGallerAdapter(mContext, items), items.size() <= 0 ? 1 : items.size());

            if (mBiddingData != null) {
                holder.tvTitle.setText(FormatUtils.formatNullStringEmpty(mBiddingData.getBusiness()));
                holder.tvAddress.setText(FormatUtils.formatNullStringEmpty(mBiddingData.getDeliveryProvince()) + " " +
                        FormatUtils.formatNullStringEmpty(mBiddingData.getDeliveryCity()) +
                        " " + FormatUtils.formatNullStringEmpty(mBiddingData.getDeliveryDistrict()));
                holder.tvDistance.setText(FormatUtils.formatNullStringEmpty(mBiddingData.getConsigneProvince()) + " " + FormatUtils.formatNullStringEmpty(mBiddingData.getConsigneCity())
                        + " " + FormatUtils.formatNullStringEmpty(mBiddingData.getConsigneDistrict()) + " " + FormatUtils.formatNullStringEmpty(mBiddingData.getConsigneAddress()));
                // Default offer text, which shows the average to two decimals: 5 bidders at 123.4
                // give "已经有5人报价，均价123.40元". The preference checks below may replace it.
                holder.tvOffer.setText("已经有" + mBiddingData.getBiddersSum() + "人报价，均价" + String.format("%.2f", mBiddingData.getAveragePrice()) + "元");
                holder.tvTime.setText(DateUtils.formatDuringDs(mBiddingData.getSurplusTime()));

                holder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                holder.recyclerView.setAdapter(new GrabTagAdapter(mContext, mBiddingData.getMarks()));
                // Two stored flags choose the offer text. Both "true" shows count and unformatted
                // average, only the average flag drops the count, and only the count flag drops
                // the average. Any other values, including missing keys read as "", keep the
                // default text set above.
                SharedPreferences sp = mContext.getSharedPreferences("biddingValue", mContext.MODE_PRIVATE);
                String xeAppShowAO = sp.getString("xeAppShowAO", "");  //系统展示均价
                String xeAppShowNumAO = sp.getString("xeAppShowNumAO", "");  //系统展示报价人数
                if (xeAppShowAO.equals("true") && xeAppShowNumAO.equals("true")) {
                    holder.tvOffer.setText("已经有" + mBiddingData.getBiddersSum() + "人报价，均价" + mBiddingData.getAveragePrice());
                } else if (xeAppShowAO.equals("true") && !xeAppShowNumAO.equals("true")) {
                    holder.tvOffer.setText("人报价，均价" + mBiddingData.getAveragePrice());
                } else if (!xeAppShowAO.equals("true") && xeAppShowNumAO.equals("true")) {
                    holder.tvOffer.setText("已经有" + mBiddingData.getBiddersSum() + "人报价");
                }
            }

            // Opens the bidding screen for the same order and closes this one, so going back does
            // not return to the notice.
            holder.tvBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, BiddingActivity.class).putExtra("orderId", mOrderId));
                    finish();
                }
            });

            holder.ivChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   finish();
                }
            });
            return contentView;
        }
    }

    private static class ViewHolder {
        TextView tvTitle;        //大标题
        TextView tvTime;        //距离报价还剩余时间
        TextView tvCollection; //收藏
        ImageView ivOrderSource;
        ImageView ivChoose; //去挑选
        TextView tvDistance; //送货/取货
        TextView tvOffer;     //平均刊价
        TextView tvBidding; //马上报价
        TextView tvAddress; //地址
        TextView tvPaymentLogistics; //支付物流
        TextView tvReceivables;
        TextView tvVerify;
        GallerViewPager mGallerViewPager;
        RecyclerView recyclerView;

    }

    public static class Talent {
        public int headerIcon;
        public String nickname;
        public String cityName;
        public String educationName;
        public String workYearName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bidding_notice;
    }

    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {
    }

    /**
     * Skip closes the screen at once. Collect disables its button first so a second tap cannot
     * send another request before the reply comes back.
     */
    @OnClick({R.id.swipeLeft, R.id.swipeRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.swipeLeft:
                finish();
                break;
            case R.id.swipeRight:
                swipeRight.setEnabled(false);
                collection(mOrderId, "1");
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
