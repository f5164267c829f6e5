/*
 * Binds a list of grab and bid orders into cards, each with a picture gallery, title, consignee
 * region, tag strip, countdown, offer line, collect toggle and action button. The button's label
 * and behaviour depend on the order's orderWay and on the adapter's state. Tapping collect flips
 * isCollect locally, redraws, then sends an update request whose success posts OrderMsg(0) on
 * EventBus. The action button either opens the order details (state 2) or, after a login check,
 * fetches the worker's info and routes to a setup guide, a rejection dialog, the fixed-price grab
 * screen or the bidding screen. dataList is shared by binding, the click handlers and setDatas,
 * and handlers index it by the bound position.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.BusinessSetGuidesActivity;
import com.peldaren.jujiaxiaoer.activity.DotBiddingActivity;
import com.peldaren.jujiaxiaoer.activity.GrabOrderActivity;
import com.peldaren.jujiaxiaoer.activity.GrabOrderDetailsActivity;
import com.peldaren.jujiaxiaoer.activity.PerfectUserInfoActivity;
import com.peldaren.jujiaxiaoer.bean.GrabOrderDetailsBean;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.RealNameDialog;
import com.peldaren.jujiaxiaoer.event.DotGrabBean;
import com.peldaren.jujiaxiaoer.event.OrderMsg;
import com.peldaren.jujiaxiaoer.event.WorkerInfoBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.gallery.GallerViewPager;
import com.peldaren.jujiaxiaoer.view.gallery.ScaleGallerTransformer;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 点单抢单
 */
public class DotGrabAdapter extends RecyclerView.Adapter<DotGrabAdapter.ViewHolder> {

    /**
     * May be null until setDatas supplies a list; getItemCount reports zero in that case, so
     * onBindViewHolder never reads a null list.
     */
    private List<DotGrabBean> dataList;
    /**
     * Only the value 2 matters: it turns non-fixed-price cards into a view-details mode that shows
     * bidState. Any other value shows the bid button. It is also passed on as the "state" extra
     * when details are opened.
     */
    private int state = 0;
    private Context mContext;
    private OnRecycleViewClickListener listener;

    /**
     * The list is kept by reference, so later changes the caller makes to it show up on the next
     * notifyDataSetChanged.
     */
    public DotGrabAdapter(Context mContext, List<DotGrabBean> dataList, int state) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.state = state;
    }

    /**
     * Receives whole-card clicks with the bound position; while it is null, card clicks do
     * nothing.
     */
    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_pricing_grab_holder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The click handlers below capture this item and position at bind time; every local change
        // calls notifyDataSetChanged, so cards are rebound and the captured position stays in step
        // with dataList.
        final DotGrabBean itemData = dataList.get(position);

        //设置滚动图宽、高
        ViewGroup.LayoutParams layoutParams = holder.mGallerViewPager.getLayoutParams();
        // The gallery height is a third of the screen width, e.g. a 1080px-wide screen gives
        // 360px; it is reapplied on every bind.
        layoutParams.height = FormatUtils.getScreenWidth(mContext) / 3;
        holder.mGallerViewPager.setLayoutParams(layoutParams);

        //设置滚动图
        List<GrabOrderDetailsBean.FhbOrderGoodsBean> list = new ArrayList<>();
        if (itemData.getFhbOrderGoods() != null) {
            GrabOrderDetailsBean.FhbOrderGoodsBean bean;
            for (GrabOrderDetailsBean.FhbOrderGoodsBean goodsBean : itemData.getFhbOrderGoods()) {
                // One gallery page is made per comma-separated picture; a goods entry with
                // "a.jpg,b.jpg" yields two pages sharing its name and class. A goods entry with a
                // null picture is skipped.
                if (goodsBean.getPicture() == null) {
                    continue;
                }
                String[] urls = goodsBean.getPicture().split(",");
                for (String url : urls) {
                    bean = new GrabOrderDetailsBean.FhbOrderGoodsBean();
                    bean.setPicture(url);
                    bean.setName(goodsBean.getName());
                    bean.setMiddleClass(goodsBean.getMiddleClass());
                    list.add(bean);
                }
            }
        }
        // The second argument is the page count; it falls back to 1 when the order has no
        // pictures, so the pager is never given zero pages.
        holder.mGallerViewPager.setAdapter(new MyGallerAdapter(mContext, list), list.size() > 0 ? list.size() : 1);

        //设置标题
        holder.tvTitle.setText(FormatUtils.formatNullStringEmpty(itemData.getBusiness()) + itemData.getService() + "(" + itemData.getTotalPackage() + "件)");

        //设置默认地址
        holder.tvDistance.setText(FormatUtils.formatNullStringEmpty(itemData.getConsigneProvince()) + " " + FormatUtils.formatNullStringEmpty(itemData.getConsigneCity()) + " " + FormatUtils.formatNullStringEmpty(itemData.getConsigneDistrict()));

        // The helper picks the source icon for the card from orderSource.
        FormatOrderInfo.setItemIconImg(holder.ivOrderSource, itemData.getOrderSource());

        //设置标签
        holder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // A new horizontal one-row staggered layout and a new tag adapter are created on each
        // bind, so a recycled card never keeps the previous order's marks.
        GrabTagAdapter adapter = new GrabTagAdapter(mContext, itemData.getMarks());
        holder.recyclerView.setAdapter(adapter);

        //设置抢单倒计时
        holder.tvTime.setText(DateUtils.formatDuringDs(itemData.getSurplusTime() >= 0L ? itemData.getSurplusTime() : 0L));

        //设置报价（竞价或定价）
        holder.tvOffer.setVisibility(View.VISIBLE);
        // orderWay 3 is a fixed-price order: the offer line drops its icon and shows the worker
        // price in red. Every other orderWay is treated as bidding.
        if (itemData.getOrderWay() == 3) {
            holder.tvOffer.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvOffer.setText(Html.fromHtml("定价悬赏：<font color='#e74450'>¥" + FormatUtils.formatNullStringEmpty(itemData.getWokerPrice()) + "元</font>"));
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_people);
            holder.tvOffer.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // Two display flags are read as strings from the "biddingValue" preferences; only the
            // exact text "true" switches a flag on, and a missing key defaults to "" (off).
            SharedPreferences preferences = mContext.getSharedPreferences("biddingValue", Context.MODE_PRIVATE);
            String xeAppShowAO = preferences.getString("xeAppShowAO", "");
            String xeAppShowNumAO = preferences.getString("xeAppShowNumAO", "");
            // Both flags show bidder count and average price, only xeAppShowAO shows the average,
            // only xeAppShowNumAO shows the count. With neither, the offer line is hidden, which
            // is why visibility is reset to VISIBLE before this block for recycled cards.
            if (xeAppShowAO.equals("true") && xeAppShowNumAO.equals("true")) {
                holder.tvOffer.setText("已经有" + itemData.getBiddersSum() + "人报价，均价" + itemData.getAveragePrice());
            } else if (xeAppShowAO.equals("true") && !xeAppShowNumAO.equals("true")) {
                holder.tvOffer.setText("均价" + itemData.getAveragePrice() + "元");
            } else if (!xeAppShowAO.equals("true") && xeAppShowNumAO.equals("true")) {
                holder.tvOffer.setText("已经有" + itemData.getBiddersSum() + "人报价");
            } else {
                holder.tvOffer.setVisibility(View.GONE);
            }
        }

        //设置收藏按钮
        if (itemData.getIsCollect() == 0) {
            // isCollect 0 means not yet collected; any other value is shown as collected with the
            // cancel label and icon.
            holder.tvCollection.setText("添加收藏");
            holder.tvCollection.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_add_collection), null, null, null);
        } else {
            holder.tvCollection.setText("取消收藏");
            holder.tvCollection.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_close_collection), null, null, null);
        }

        //设置未报价/已报价
        if (itemData.getOrderWay() == 3) {
            holder.tvBidding.setText("立即抢单");  //orderWay等于3强制“立即抢单”
            holder.tvCollection.setVisibility(View.VISIBLE);
        } else {
            // In state 2 the collect button ends up visible, unless bidState is non-empty, in
            // which case it is removed with GONE. tvState is only written in this branch.
            if (state == 2) {
                holder.tvCollection.setVisibility(View.INVISIBLE);
                holder.tvBidding.setText("查看详情");
                holder.tvCollection.setVisibility(View.VISIBLE);
                holder.tvState.setText(!TextUtils.isEmpty(itemData.getBidState()) ? itemData.getBidState() : "");
                if (!TextUtils.isEmpty(itemData.getBidState())) {  //bidState非空时隐藏收藏按钮
                    holder.tvCollection.setVisibility(View.GONE);
                }
            } else {
                // Outside state 2, bidding cards always show the collect button and the bid label.
                holder.tvCollection.setVisibility(View.VISIBLE);
                holder.tvBidding.setText("立即竞价");
            }
        }

        //设置到件状态、预到件时间
        if (itemData.getIsArriva() == 1) {
            // isArriva 1 shows the delivery region; any other value shows "未到件" in grey with the
            // predicted delivery date.
            holder.tvAddress.setText(FormatUtils.formatNullStringEmpty(itemData.getDeliveryProvince()) + " " + FormatUtils.formatNullStringEmpty(itemData.getDeliveryCity()) + " " + FormatUtils.formatNullStringEmpty(itemData.getDeliveryDistrict()));
        } else {
            // The predicted date goes through Long.valueOf before being formatted as yyyy/MM/dd,
            // so it must hold a numeric value.
            holder.tvAddress.setText(Html.fromHtml("<font color='#666666'>未到件 </font>(预计到件时间：" + DateUtils.getInstance().format(Long.valueOf(itemData.getPredictDevliveryDate()), "yyyy/MM/dd") + ")"));
        }

        //go details
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card click is handed to the listener with the position captured at bind time.
                if (listener != null)
                    listener.onItemClick(v, position);
            }
        });

        //go grab
        holder.tvBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped so a single tap starts only one activity or
                // worker-info request.
                if (ClickUtils.isFastDoubleClick())
                    return;

                // In state 2 the button opens the details screen, passing orderId and state.
                // Otherwise the order is grabbed, but only after the login check passes;
                // getWorkerInfo then chooses the screen.
                if (state == 2) {  //查看详情
                    mContext.startActivity(new Intent(mContext, GrabOrderDetailsActivity.class)
                            .putExtra("orderId", itemData.getId())
                            .putExtra("state", state));
                } else {  //抢单
                    if (FormatUtils.isLogin(mContext, true))
                        getWorkerInfo(itemData);
                }
            }
        });

        //添加收藏、取消收藏
        holder.tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting in either direction requires login; when the check fails, nothing
                // changes.
                if (FormatUtils.isLogin(mContext, true)) {
                    if (itemData.getIsCollect() == 0) {
                        //添加收藏
                        dataList.get(position).setIsCollect(1);
                        notifyDataSetChanged();
                        collection(dataList.get(position).getId(), "1");
                    } else {
                        //取消收藏
                        final HintConfirmDialog hintConfirmDialog = new HintConfirmDialog(mContext, "是否取消收藏？");
                        hintConfirmDialog.show();
                        hintConfirmDialog.setButtonText("否", "是");
                        hintConfirmDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hintConfirmDialog.dismiss();
                                dataList.get(position).setIsCollect(0);
                                notifyDataSetChanged();
                                collection(dataList.get(position).getId(), "2");
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null argument keeps the current list, but the adapter still redraws.
     */
    public void setDatas(List<DotGrabBean> data) {
        if (data != null) {
            this.dataList = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Caches each card's view lookups once per inflation so binding does not search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private GallerViewPager mGallerViewPager;
        private TextView tvTitle, tvCollection, tvAddress, tvDistance, tvOffer, tvBidding, tvTime, tvState;
        private ImageView ivOrderSource;
        private RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            mGallerViewPager = (GallerViewPager) view.findViewById(R.id.galler_view_pager);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvCollection = (TextView) view.findViewById(R.id.tv_collection);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            ivOrderSource = (ImageView) view.findViewById(R.id.iv_orderSource);
            tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            tvOffer = (TextView) view.findViewById(R.id.tv_offer);
            tvBidding = (TextView) view.findViewById(R.id.tv_bidding);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvState = (TextView) view.findViewById(R.id.tv_state);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

            // The gallery gets a scaling page transformer and a 4000 duration. Auto-cycling is
            // started and then stopped here, so cards do not scroll by themselves after
            // construction.
            mGallerViewPager.setPageTransformer(true, new ScaleGallerTransformer());
            mGallerViewPager.setDuration(4000);
            mGallerViewPager.startAutoCycle();
            mGallerViewPager.setSliderTransformDuration(500, null);
            mGallerViewPager.stopAutoCycle();
        }
    }

    //添加、取消收藏
    private void collection(final String orderBiddingId, final String mark) {
        // On success the handler shows a toast and posts OrderMsg(0) for other screens. A false
        // result shows a failure toast, and transport failures go to RequestExceptionHandler.
        RequestHandler requestHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> loadResult) {
                if (loadResult.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    EventBus.getDefault().post(new OrderMsg(0));
                } else {
                    ToastUtils.toast(mContext, "操作失败");
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                XLog.d("TEST", "添加、取消收藏" + data.toString());
                // The TypeToken keeps the generic LoadResult<Object> type, which Gson could not
                // recover from a plain class literal.
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest<>(requestHandler);
        RequestData data = simpleRequest.getRequestData();
        // mark "1" adds the order to collections and "2" removes it; orderBiddingId is the item's
        // id.
        data.setRequestUrl(HttpUrls.DOT_BIDDING_UPDATE_ORDER_STATE());
        data.addQueryData("orderBiddingId", orderBiddingId);
        data.addQueryData("mark", mark);
        simpleRequest.send();
    }

    /**
     * 抢单、竞价-老师傅信息
     */
    public void getWorkerInfo(final DotGrabBean itemData) {
        // Routing needs a successful result with data; otherwise nothing opens. auditState 0 with
        // infoState 2 goes to the setup guide, and auditState 2 shows the rejection dialog.
        // auditState 1 with infoState 2 goes to grabbing or bidding, and every other combination
        // falls back to the setup guide.
        RequestHandler handler = new RequestHandler<LoadResult<WorkerInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<WorkerInfoBean> loadResult) {
                if (loadResult.isSuccess() && loadResult.getData() != null) {
                    // 需要填写服务设置和作品集
                    if (loadResult.getData().getAuditState() == 0 && loadResult.getData().getInfoState() == 2) {
                        mContext.startActivity(new Intent(mContext, BusinessSetGuidesActivity.class));

                        // 审核失败需要重新填写认证和作品集
                    } else if (loadResult.getData().getAuditState() == 2) {
                        // The rejection dialog shows the worker's name and rejectMemo and can only
                        // be closed with its buttons. Its ok button opens the profile editor with
                        // isEdit true on tab 0.
                        final RealNameDialog dialog = new RealNameDialog(mContext);
                        dialog.setOkText("查看并重新提交");
                        dialog.setText(FormatUtils.formatNullStringEmpty(loadResult.getData().getName()) + "师傅，您好！您上传的提交审核被驳回，审核未通过原因："
                                + loadResult.getData().getRejectMemo());
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);//设置点击周围屏幕不消失
                        dialog.setCancelable(false);//设置物理返回键不消失
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                mContext.startActivity(new Intent(mContext, PerfectUserInfoActivity.class)
                                        .putExtra("isEdit", true)
                                        .putExtra("tab", 0));
                            }
                        });
                        dialog.setOutListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                    } else if (loadResult.getData().getAuditState() == 1 && loadResult.getData().getInfoState() == 2) {
                        // orderWay : "订单类型 2 竞价 3 定价"
                        if (itemData.getOrderWay() == 3) {
                            // A fixed-price order opens the grab screen with orderId, a name built
                            // as "Business(Service)" and the worker price.
                            mContext.startActivity(new Intent(mContext, GrabOrderActivity.class).putExtra("orderId", itemData.getId()).putExtra("name", itemData.getBusiness() + "(" + itemData.getService() + ")").putExtra("wokerPrice", itemData.getWokerPrice()));
                        } else {
                            // serviceSettings is tested with substring checks. Containing "1", "2"
                            // and "3" allows bidding. A non-empty value without "3" allows bidding
                            // only when commitmentRequired is false. For example "1,2" with
                            // commitmentRequired false opens bidding, while the same value with it
                            // true opens the setup guide.
                            if (!TextUtils.isEmpty(loadResult.getData().getServiceSettings())
                                    && loadResult.getData().getServiceSettings().contains("1")
                                    && loadResult.getData().getServiceSettings().contains("2")
                                    && loadResult.getData().getServiceSettings().contains("3")) {
                                // 进入竞价页面
                                mContext.startActivity(new Intent(mContext, DotBiddingActivity.class)
                                        .putExtra("orderId", itemData.getId()));

                            } else if (!TextUtils.isEmpty(loadResult.getData().getServiceSettings())
                                    && !loadResult.getData().isCommitmentRequired()
                                    && !loadResult.getData().getServiceSettings().contains("3")) {
                                // 进入竞价页面
                                mContext.startActivity(new Intent(mContext, DotBiddingActivity.class)
                                        .putExtra("orderId", itemData.getId()));

                            } else {
                                // 需要填写服务设置
                                mContext.startActivity(new Intent(mContext, BusinessSetGuidesActivity.class));
                            }
                        }

                    } else {
                        mContext.startActivity(new Intent(mContext, BusinessSetGuidesActivity.class));
                    }
                }
            }

            @Override
            public LoadResult<WorkerInfoBean> processOriginData(JsonData data) {
                Log.d("获取用户信息...", data.toString());
                // The worker response is parsed the same way as in collection, typed as
                // LoadResult<WorkerInfoBean>.
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<WorkerInfoBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        // The request carries no query data; only the URL is set before sending.
        requestData.setRequestUrl(HttpUrls.WORKER_INFO());
        simpleRequest.send();
    }

}
