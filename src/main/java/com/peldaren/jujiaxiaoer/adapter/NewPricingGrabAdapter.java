/*
 * Binds a list of orders waiting for a worker into cards, each with a picture gallery built from
 * the goods pictures, location and remaining-time text, a price or bidding summary line, and a
 * collect toggle. The action button opens a details screen when the adapter was built with state
 * 2. Otherwise it checks login, fetches the worker's profile, and routes by audit state and
 * service settings to a grab screen, a bidding screen, a rejection dialog or a setup guide.
 * Collect taps change the item's flag locally, rebind the list, then send the change to the
 * server.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.peldaren.jujiaxiaoer.activity.BiddingActivity;
import com.peldaren.jujiaxiaoer.activity.BusinessSetGuidesActivity;
import com.peldaren.jujiaxiaoer.activity.GrabOrderActivity;
import com.peldaren.jujiaxiaoer.activity.GrabOrderDetailsActivity;
import com.peldaren.jujiaxiaoer.activity.PerfectUserInfoActivity;
import com.peldaren.jujiaxiaoer.bean.GrabOrderDetailsBean;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.RealNameDialog;
import com.peldaren.jujiaxiaoer.event.NewPricingGrabBean;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewPricingGrabAdapter extends RecyclerView.Adapter<NewPricingGrabAdapter.ViewHolder> {
    private Context mContext;
    private List<NewPricingGrabBean> dataList;
    private OnRecycleViewClickListener listener;
    /**
     * Mode fixed at construction: 2 switches the button to a details label and action and can hide
     * the collect toggle, while any other value gives the bidding flow.
     */
    private int state = 0;

    public NewPricingGrabAdapter(Context context, List<NewPricingGrabBean> list, int state) {
        this.mContext = context;
        this.dataList = list;
        this.state = state;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener mListener) {
        this.listener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_pricing_grab_holder, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click listeners set up below close over this position and this item, so they act on
        // the row as it was when this bind ran.
        final NewPricingGrabBean itemData = dataList.get(position);
        final ViewGroup.LayoutParams layoutParams = holder.mGallerViewPager.getLayoutParams();
        // The gallery height is a third of the screen width, for example 1080 px wide gives 360
        // px. It is set on every bind because holders are reused.
        layoutParams.height = FormatUtils.getScreenWidth(mContext) / 3;
        holder.mGallerViewPager.setLayoutParams(layoutParams);
        // The list is rebuilt from scratch on each bind, so a reused holder never keeps pages from
        // the row it showed before.
        List<GrabOrderDetailsBean.FhbOrderGoodsBean> mList = new ArrayList<>();
        if (itemData.getFhbOrderGoods() != null) {
            for (GrabOrderDetailsBean.FhbOrderGoodsBean goodsBean : itemData.getFhbOrderGoods()) {
                // Each goods entry can hold several comma-separated pictures. Each one becomes its
                // own gallery page with the goods name and middle class copied over, so two goods
                // with three pictures each give six pages. A goods entry without pictures is skipped.
                if (goodsBean.getPicture() == null) continue;
                for (String s : goodsBean.getPicture().split(",")) {
                    GrabOrderDetailsBean.FhbOrderGoodsBean bean = new GrabOrderDetailsBean.FhbOrderGoodsBean();
                    bean.setPicture(s);
                    bean.setName(goodsBean.getName());
                    bean.setMiddleClass(goodsBean.getMiddleClass());
                    mList.add(bean);
                }
            }
        }
        // The page count is the number of pictures, or 1 when there are none, so the pager is
        // never given a count of zero.
        holder.mGallerViewPager.setAdapter(new MyGallerAdapter(mContext, mList), mList.size() > 0 ? mList.size() : 1);
        // The business is null-guarded but the service is appended as it is. For example business
        // "安装", service "灯具" and 3 packages gives "安装灯具(3件)".
        holder.tvTitle.setText(FormatUtils.formatNullStringEmpty(itemData.getBusiness()) + itemData.getService() + "(" + itemData.getTotalPackage() + "件)");
        holder.tvDistance.setText(FormatUtils.formatNullStringEmpty(itemData.getConsigneeProvince()) + " " + FormatUtils.formatNullStringEmpty(itemData.getConsigneeCity()) + " " + FormatUtils.formatNullStringEmpty(itemData.getConsigneeDistrict()));
        FormatOrderInfo.setItemIconImg(holder.ivOrderSource, itemData.getOrderSource());
        holder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        holder.recyclerView.setAdapter(new GrabTagAdapter(mContext, itemData.getMarks()));
        // A negative remaining time is clamped to 0 before formatting, so an overdue order shows
        // zero rather than a negative duration.
        holder.tvTime.setText(DateUtils.formatDuringDs(itemData.getSurplusTime() >= 0 ? itemData.getSurplusTime() : 0));
        // Made visible again first because the bidding branch below can leave a reused holder's
        // offer text GONE.
        holder.tvOffer.setVisibility(View.VISIBLE);
        // Order way 3 is the fixed-price reward. Its icon is cleared, since a reused holder may
        // still carry the people icon, and the worker price is shown in red.
        if (itemData.getOrderWay() == 3) {
            holder.tvOffer.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvOffer.setText(Html.fromHtml("定价悬赏：<font color='#e74450'>¥" + FormatUtils.formatNullStringEmpty(itemData.getWokerPrice()) + "元</font>"));
        } else {
            holder.tvOffer.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_people), null, null, null);
            // Two flags in the "biddingValue" preferences decide the summary. Each counts only
            // when its value is exactly "true", and a missing key reads as "" and so counts as
            // off. Both on shows the bidder count and the average, one on shows only that part,
            // and both off hides the line.
            SharedPreferences preferences = mContext.getSharedPreferences("biddingValue", Context.MODE_PRIVATE);
            String isShowAverage = preferences.getString("xeAppShowAO", "");
            String isShowBidderNum = preferences.getString("xeAppShowNumAO", "");
            if (isShowAverage.equals("true") && isShowBidderNum.equals("true"))
                holder.tvOffer.setText("已经有" + itemData.getBiddersSum() + "人报价，均价" + itemData.getAveragePrice());
            else if (isShowAverage.equals("true") && !isShowBidderNum.equals("true"))
                holder.tvOffer.setText("均价" + itemData.getAveragePrice() + "元");
            else if (!isShowAverage.equals("true") && isShowBidderNum.equals("true"))
                holder.tvOffer.setText("已经有" + itemData.getBiddersSum() + "人报价");
            else holder.tvOffer.setVisibility(View.GONE);
        }

        // An isCollect of 0 means not collected. Any other value shows the cancel label and icon.
        if (itemData.getIsCollect() == 0) {
            holder.tvCollection.setText("添加收藏");
            holder.tvCollection.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_add_collection), null, null, null);
        } else {
            holder.tvCollection.setText("取消收藏");
            holder.tvCollection.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_close_collection), null, null, null);
        }

        // Fixed-price orders show "grab now" with an empty state text. In state 2 a bidding order
        // shows "view details" with its bid state, and the collect toggle is hidden once a bid
        // state exists. Other bidding orders show "bid now".
        if (itemData.getOrderWay() == 3) {
            holder.tvBidding.setText("立即抢单");
            holder.tvState.setText("");
            holder.tvCollection.setVisibility(View.VISIBLE);
        } else {
            if (state == 2) {
                holder.tvCollection.setVisibility(View.INVISIBLE);
                holder.tvBidding.setText("查看详情");
                holder.tvCollection.setVisibility(View.VISIBLE);
                holder.tvState.setText(TextUtils.isEmpty(itemData.getBidState()) ? "" : itemData.getBidState());
                if (!TextUtils.isEmpty(itemData.getBidState())) {
                    holder.tvCollection.setVisibility(View.GONE);
                }
            } else {
                holder.tvCollection.setVisibility(View.VISIBLE);
                holder.tvBidding.setText("立即竞价");
            }
        }

        // An isArriva of 1 means the goods have arrived, so the delivery address is shown.
        // Otherwise the card shows "not arrived" with the predicted date as yyyy/MM/dd.
        if (itemData.getIsArriva() == 1) {
            holder.tvAddress.setText(FormatUtils.formatNullStringEmpty(itemData.getDeliveryProvince()) + " " + FormatUtils.formatNullStringEmpty(itemData.getDeliveryCity()) + " " + FormatUtils.formatNullStringEmpty(itemData.getDeliveryDistrict()));
        } else {
            holder.tvAddress.setText(Html.fromHtml("<font color='#666666'>未到件 </font>(预计到件时间：" + DateUtils.getInstance().format(itemData.getPredictDevliveryDate(), "yyyy/MM/dd") + ")"));
        }
        // A tap on the card goes to the registered listener with the bound position. Nothing
        // happens if no listener has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        holder.tvBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so one tap cannot start two screens or two profile
                // requests.
                if (ClickUtils.isFastDoubleClick()) return;
                // State 2 only opens the details screen with orderId and state and needs no login.
                // Otherwise the login check must pass before the profile request decides where to
                // go.
                if (state == 2)
                    mContext.startActivity(new Intent(mContext, GrabOrderDetailsActivity.class).putExtra("orderId", itemData.getId()).putExtra("state", state));
                else//抢单
                    if (FormatUtils.isLogin(mContext, true))
                        getWorkerInfo(itemData);
            }
        });
        holder.tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting needs a logged-in user, and isLogin is given true here as in the
                // button handler above.
                if (!FormatUtils.isLogin(mContext, true)) return;
                // Adding applies at once: the flag is set to 1, the whole list is rebound, and
                // mark "1" is sent. Removing asks for confirmation first and sends mark "2" only
                // when the user agrees.
                if (itemData.getIsCollect() == 0) {
                    dataList.get(position).setIsCollect(1);
                    notifyDataSetChanged();
                    collection(dataList.get(position).getId(), "1");
                } else {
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
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView can be attached before data
        // arrives.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null argument keeps the current list, but a refresh is still requested either way.
     */
    public void setDatas(List<NewPricingGrabBean> data) {
        if (data != null) {
            this.dataList = data;
        }
        notifyDataSetChanged();
    }

    /**
     * 收藏
     *
     * @param id
     */
    private void collection(String id, String state) {
        // The second parameter is sent as the mark, "1" to add and "2" to remove as used by the
        // click handler. On a successful response a toast is shown and OrderMsg(0) is posted on
        // the default EventBus so subscribers can reload. An unsuccessful response only shows a
        // failure toast. A transport failure goes to RequestExceptionHandler.
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> response) {
                if (response.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    EventBus.getDefault().post(new OrderMsg(0));
                } else {
                    ToastUtils.toast(mContext, "操作失败");
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "添加、取消收藏" + jsonData.toString());
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type LoadResult<Object> at
                // runtime so Gson can parse the whole JSON body into it.
                Type type = new TypeToken<LoadResult<Object>>() {
                }.getType();
                return gson.fromJson(jsonData.toString(), type);
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }

        };

        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);

        RequestData requestData = request.getRequestData();
        // Two query parameters are sent, the order id as fhbOrderId and the add or remove code as
        // mark.
        requestData.setRequestUrl(HttpUrls.BIDDING_UPDATE_ORDER_STATE());
        requestData.addQueryData("fhbOrderId", id);
        requestData.addQueryData("mark", state);
        request.send();
    }

    /**
     * Requests the current worker's profile with no parameters and picks the next screen from it
     * for this order. The routing runs only when the response is successful and carries data.
     * Otherwise onRequestFinish does nothing, and transport failures go to the shared exception
     * handler.
     */
    public void getWorkerInfo(final NewPricingGrabBean itemData) {
        RequestHandler<LoadResult<WorkerInfoBean>> handler = new RequestHandler<LoadResult<WorkerInfoBean>>() {
            @Override
            public LoadResult<WorkerInfoBean> processOriginData(JsonData jsonData) {
                Log.d("获取用户信息...", jsonData.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<WorkerInfoBean>>() {
                }.getType();
                return gson.fromJson(jsonData.toString(), type);
            }

            @Override
            public void onRequestFinish(LoadResult<WorkerInfoBean> response) {
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        // Checked in order: audit 0 with info 2 opens the setup guide; audit 2
                        // shows the rejection dialog; audit 1 with info 2 continues to the order;
                        // any other combination also opens the setup guide.
                        if (response.getData().getAuditState() == 0 && response.getData().getInfoState() == 2) {//已完善信息还未提交审核
                            mContext.startActivity(new Intent(mContext, BusinessSetGuidesActivity.class));
                        } else if (response.getData().getAuditState() == 2) {//审核未通过
                            // The rejection dialog cannot be dismissed by tapping outside or by
                            // back. Its main button opens the profile editor in edit mode on tab 0
                            // with the name and reject reason shown.
                            final RealNameDialog realNameDialog = new RealNameDialog(mContext);
                            realNameDialog.setOkText("查看并重新提交");
                            realNameDialog.setText(FormatUtils.formatNullStringEmpty(response.getData().getName()) + "师傅，您好！您上传的提交审核被驳回，审核未通过原因：" + response.getData().getRejectMemo());
                            realNameDialog.show();
                            realNameDialog.setCanceledOnTouchOutside(false);
                            realNameDialog.setCancelable(false);
                            realNameDialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    realNameDialog.dismiss();
                                    mContext.startActivity(new Intent(mContext, PerfectUserInfoActivity.class).putExtra("isEdit", true).putExtra("tab", 0));
                                }
                            });
                            realNameDialog.setOutListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    realNameDialog.dismiss();
                                }
                            });
                        } else if (response.getData().getAuditState() == 1 && response.getData().getInfoState() == 2) {
                            // A fixed-price order goes straight to the grab screen with the order
                            // id, a "business(service)" name and the worker price.
                            if (itemData.getOrderWay() == 3) {//直接抢单
                                mContext.startActivity(new Intent(mContext, GrabOrderActivity.class).putExtra("orderId", itemData.getId()).putExtra("name", itemData.getBusiness() + "(" + itemData.getService() + ")").putExtra("wokerPrice", itemData.getWokerPrice()));
                            } else {//跳转竞价
                                // Service settings are searched as a string. Containing "1", "2"
                                // and "3" allows bidding. Otherwise a non-empty value allows
                                // bidding if no commitment is required and it has no "3". For
                                // example "1,2" with no commitment required allows bidding, but
                                // "1,3" falls to the setup guide.
                                if (!TextUtils.isEmpty(response.getData().getServiceSettings()) && response.getData().getServiceSettings().contains("1") && response.getData().getServiceSettings().contains("2") && response.getData().getServiceSettings().contains("3")) {
                                    mContext.startActivity(new Intent(mContext, BiddingActivity.class).putExtra("orderId", itemData.getId()));
                                } else if (!TextUtils.isEmpty(response.getData().getServiceSettings()) && !response.getData().isCommitmentRequired() && !response.getData().getServiceSettings().contains("3")) {
                                    mContext.startActivity(new Intent(mContext, BiddingActivity.class).putExtra("orderId", itemData.getId()));
                                } else
                                    mContext.startActivity(new Intent(mContext, BusinessSetGuidesActivity.class));
                            }
                        } else {
                            mContext.startActivity(new Intent(mContext, BusinessSetGuidesActivity.class));
                        }
                    }
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);

            }
        };
        SimpleRequest<LoadResult<WorkerInfoBean>> request = new SimpleRequest<>(handler);

        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.WORKER_INFO());

        request.send();
    }

    /**
     * Finds each card's views once, and the bind method fills them in for whichever row the holder
     * is reused for.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private GallerViewPager mGallerViewPager;
        private TextView tvTitle, tvCollection, tvAddress, tvDistance, tvOffer, tvBidding, tvTime, tvState;
        private ImageView ivOrderSource;
        private RecyclerView recyclerView;//标签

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
            // The gallery is set up once per holder with a scaling page transformer, a 4000
            // duration and a 500 slide transition. stopAutoCycle is the last of these calls, after
            // startAutoCycle.
            mGallerViewPager.setPageTransformer(true, new ScaleGallerTransformer());
            mGallerViewPager.setDuration(4000);
            mGallerViewPager.startAutoCycle();
            mGallerViewPager.setSliderTransformDuration(500, null);
            mGallerViewPager.stopAutoCycle();
        }
    }
}
