/*
 * Binds bidding orders to RecyclerView rows built from the item_bidding_order layout, one row per
 * list entry. For each row, onBindViewHolder flattens the order's goods pictures into a gallery.
 * It also fills the title, the consignee region, the delivery region or the expected arrival date,
 * the remaining time and the user's quote. It wires three click targets: the whole row goes to the
 * registered OnRecycleViewClickListener, the bidding button opens DotBiddingActivity for that
 * order, and the collection button reports type 0 to the CallBack. The list comes from the
 * constructor or from setDatas, and either listener field may be null.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.DotBiddingActivity;
import com.peldaren.jujiaxiaoer.bean.GrabOrderDetailsBean;
import com.peldaren.jujiaxiaoer.event.DotGrabBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.view.gallery.GallerViewPager;
import com.peldaren.jujiaxiaoer.view.gallery.ScaleGallerTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价
 */
public class DotBiddingOrderAdapter extends RecyclerView.Adapter<DotBiddingOrderAdapter.ViewHolder> {


    private OnRecycleViewClickListener listener;
    private CallBack callBack;
    private Context mContext;
    private List<DotGrabBean> dataList;

    public DotBiddingOrderAdapter(Context mContext, List<DotGrabBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;

    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bidding_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DotGrabBean itemData = dataList.get(position);
        //加载轮播图
        ViewGroup.LayoutParams layoutParams = holder.mGallerViewPager.getLayoutParams();
        // Gallery height is a third of the screen width and is reapplied on each bind; a 1080 px
        // wide screen gives 360 px.
        layoutParams.height = FormatUtils.getScreenWidth(mContext) / 3;
        holder.mGallerViewPager.setLayoutParams(layoutParams);
        // A fresh list is built on every bind, holding one entry per picture value of the order's
        // goods.
        List<GrabOrderDetailsBean.FhbOrderGoodsBean> removeImgData = new ArrayList<>();
        // Each goods record may carry several comma-separated picture values; each becomes its own
        // carousel page that keeps the goods name and middle class. A goods record with a null
        // picture is skipped.
        if (itemData.getFhbOrderGoods() != null) {
            for (GrabOrderDetailsBean.FhbOrderGoodsBean bean : itemData.getFhbOrderGoods()) {
                if (bean.getPicture() == null) {
                    continue;
                }
                String[] imgData = bean.getPicture().split(",");
                for (String strImg : imgData) {
                    // A new bean is built instead of editing the original, so the order's own
                    // goods list is left unchanged.
                    GrabOrderDetailsBean.FhbOrderGoodsBean goodsBean = new GrabOrderDetailsBean.FhbOrderGoodsBean();
                    goodsBean.setPicture(strImg);
                    goodsBean.setName(bean.getName());
                    goodsBean.setMiddleClass(bean.getMiddleClass());
                    removeImgData.add(goodsBean);
                }
            }
        }
        // The page count argument is never below 1: goods with pictures a,b and c give 3, and an
        // order with no pictures still passes 1 with an empty adapter list.
        holder.mGallerViewPager.setAdapter(new MyGallerAdapter(mContext, removeImgData), removeImgData.size() <= 0 ? 1 : removeImgData.size());


        /**********服务类型*************/
        String serviceNo = FormatOrderInfo.getService(itemData.getServiceNo(), "");
        // The title joins the business text, the service label from FormatOrderInfo and the
        // package count; for example, 5 packages end the text with (5件).
        holder.tvTitle.setText(FormatUtils.formatNullStringEmpty(itemData.getBusiness()) + serviceNo + "(" + itemData.getTotalPackage() + "件)");
        /*********始发地**********/
        holder.tvDistance.setText(FormatUtils.formatNullStringEmpty(itemData.getConsigneProvince()) + " "
                + FormatUtils.formatNullStringEmpty(itemData.getConsigneCity()) + " " +
                FormatUtils.formatNullStringEmpty(itemData.getConsigneDistrict()));
        FormatOrderInfo.setItemIconImg(holder.ivOrderSource, itemData.getOrderSource());//订单来源
        // A negative remaining time is clamped to 0 before formatting, so -30 is passed as 0 and
        // the row never shows a negative duration.
        holder.tvTime.setText(DateUtils.formatDuringDs(itemData.getSurplusTime() >= 0 ? itemData.getSurplusTime() : 0));
        // The user's quote is shown with two decimals in the default locale, so 100 becomes
        // 100.00.
        holder.tvMyPice.setText("我的报价：" + String.format("%.2f", itemData.getMyPrice()));
        // The offer view is hidden on every bind, so no recycled row shows it.
        holder.tvOffer.setVisibility(View.GONE);
        // When isArriva is 1, the row shows the delivery province, city and district. Any other
        // value shows the grey not-arrived text with the predicted delivery date formatted as
        // yyyy/MM/dd.
        if (itemData.getIsArriva() == 1) {
            holder.tvAddress.setText(FormatUtils.formatNullStringEmpty(itemData.getDeliveryProvince()) + " "
                    + FormatUtils.formatNullStringEmpty(itemData.getDeliveryCity()) + " " +
                    FormatUtils.formatNullStringEmpty(itemData.getDeliveryDistrict()));
        } else {
            holder.tvAddress.setText(Html.fromHtml("<font color='#666666'>未到件 </font>(预计到件时间：" + DateUtils.getInstance().format(itemData.getPredictDevliveryDate(), "yyyy/MM/dd") + ")"));
        }

        // The handler captures the position from this bind; without a listener, the tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
        // Starts the bidding screen from mContext, passing this order's id as orderId and
        // isEditState set to true for every row.
        holder.tvBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //去竞价/修改竞价
                mContext.startActivity(new Intent(mContext, DotBiddingActivity.class)
                        .putExtra("orderId", itemData.getId()).putExtra("isEditState", true));

            }
        });
        // Reports type 0 with the bound position; nothing happens unless a CallBack has been
        // registered.
        holder.tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onCallBack(0, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;//共N件货物
        private TextView tvCollection;
        private TextView tvAddress;//目的地
        private ImageView ivOrderSource;//订单来源
        private TextView tvDistance;//始发地
        private TextView tvOffer;//查看点部报价
        private TextView tvBidding;//点部竞价/修改竞价
        private TextView tvPaymentLogistics;//点部已付物流费用
        private TextView tvReceivables;//确认回款
        private TextView tvVerify;//申请核销
        private TextView tvTime;//剩余时间
        private TextView tvMyPice;
        private GallerViewPager mGallerViewPager;//轮播

        /**
         * Gallery setup runs once per holder, not once per bind: scale transformer, 4000 ms
         * duration, 500 ms slide transform, with stopAutoCycle as the last call.
         */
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
            tvPaymentLogistics = (TextView) view.findViewById(R.id.tv_payment_logistics);
            tvReceivables = (TextView) view.findViewById(R.id.tv_receivables);
            tvVerify = (TextView) view.findViewById(R.id.tv_verify);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvMyPice = (TextView) view.findViewById(R.id.tv_my_pice);
            mGallerViewPager.setPageTransformer(true, new ScaleGallerTransformer());
            mGallerViewPager.setDuration(4000L);
            mGallerViewPager.startAutoCycle();
            mGallerViewPager.setSliderTransformDuration(500, null);
            mGallerViewPager.stopAutoCycle();
        }
    }

    /**
     * A null argument keeps the old list; in either case every visible row is rebound.
     */
    public void setDatas(List<DotGrabBean> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Row action callback; in this adapter the collection button sends type 0.
     */
    public interface CallBack {
        void onCallBack(int type, int position);
    }

}
