/*
 * Renders each bidding order as a card. onBindViewHolder reads one NewPricingGrabBean from
 * dataList, expands its goods pictures into a gallery pager, and fills in the title, the consignee
 * region, the remaining time, the user's own price and an arrival line. A row tap goes to the
 * OnRecycleViewClickListener. The bidding button opens BiddingActivity in edit mode for that order
 * id, and the collection button reports type 0 through CallBack. Both listeners are optional and
 * are read when the click happens, so they can be set before or after binding; setDatas swaps the
 * list and redraws every row.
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
import com.peldaren.jujiaxiaoer.activity.BiddingActivity;
import com.peldaren.jujiaxiaoer.bean.GrabOrderDetailsBean;
import com.peldaren.jujiaxiaoer.event.NewPricingGrabBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.view.gallery.GallerViewPager;
import com.peldaren.jujiaxiaoer.view.gallery.ScaleGallerTransformer;

import java.util.ArrayList;
import java.util.List;

public class BiddingOrderAdapter extends RecyclerView.Adapter<BiddingOrderAdapter.ViewHolder> {
    private Context mContext;
    private List<NewPricingGrabBean> dataList;
    private OnRecycleViewClickListener listener;
    /**
     * Optional receiver for the collection button; onCallBack is called with type 0 and the bound
     * row position.
     */
    private CallBack callBack;

    public BiddingOrderAdapter(Context context, List<NewPricingGrabBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bidding_order, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Throws if position is outside dataList; getItemCount keeps RecyclerView within the
        // list's size.
        final NewPricingGrabBean mInfo = dataList.get(position);
        ViewGroup.LayoutParams vpLayoutParams = holder.mGallerViewPager.getLayoutParams();
        // The gallery height is a third of the screen width, e.g. a width of 1080 px gives 360 px.
        // It is set on every bind because holders are reused.
        vpLayoutParams.height = FormatUtils.getScreenWidth(mContext) / 3;
        holder.mGallerViewPager.setLayoutParams(vpLayoutParams);
        // Holds one entry per picture, not one per goods item, so each gallery page shows a single
        // image with its goods' name and middle class.
        List<GrabOrderDetailsBean.FhbOrderGoodsBean> viewList = new ArrayList<>();

        if (mInfo.getFhbOrderGoods() != null) {
            for (GrabOrderDetailsBean.FhbOrderGoodsBean orderGoodsBean : mInfo.getFhbOrderGoods()) {
                // A goods entry with a null picture is skipped; "a.jpg,b.jpg" yields two pages.
                if (orderGoodsBean.getPicture() == null) {
                    continue;
                }
                String[] photos = orderGoodsBean.getPicture().split(",");
                for (String str : photos) {
                    // A new bean per picture leaves the source goods entry unchanged; only the
                    // picture, name and middle class are copied into it.
                    GrabOrderDetailsBean.FhbOrderGoodsBean bean = new GrabOrderDetailsBean.FhbOrderGoodsBean();
                    bean.setPicture(str);

                    bean.setName(orderGoodsBean.getName());
                    bean.setMiddleClass(orderGoodsBean.getMiddleClass());
                    viewList.add(bean);
                }

            }

        }

        // The second argument is never below 1: an order with no pictures passes 1, and three
        // pictures pass 3.
        holder.mGallerViewPager.setAdapter(new MyGallerAdapter(mContext, viewList), viewList.size() <= 0 ? 1 : viewList.size());
        // getService gets an empty second argument, and its text sits between the business name
        // and the package count, as in business + text + "(3件)".
        String text = FormatOrderInfo.getService(mInfo.getServiceNo(), "");
        holder.tvTitle.setText(FormatUtils.formatNullStringEmpty(mInfo.getBusiness()) + text + "(" + mInfo.getTotalPackage() + "件)");
        // Consignee province, city and district, each passed through formatNullStringEmpty and
        // joined with single spaces.
        holder.tvDistance.setText(FormatUtils.formatNullStringEmpty(mInfo.getConsigneeProvince()) + " " + FormatUtils.formatNullStringEmpty(mInfo.getConsigneeCity()) + " " + FormatUtils.formatNullStringEmpty(mInfo.getConsigneeDistrict()));

        FormatOrderInfo.setItemIconImg(holder.ivOrderSource, mInfo.getOrderSource()); //订单来源
        // A negative remaining time is clamped to 0 before formatting, so an expired order shows a
        // zero duration instead of a negative one.
        holder.tvTime.setText(DateUtils.formatDuringDs(mInfo.getSurplusTime() >= 0 ? mInfo.getSurplusTime() : 0));
        // %.2f rounds to two decimals in the default locale, e.g. 12.5 becomes 12.50.
        holder.tvMyPice.setText("我的报价：" + String.format("%.2f", mInfo.getMyPrice()));
        // The offer label is hidden on every bind, so a recycled holder never shows it.
        holder.tvOffer.setVisibility(View.GONE);

        //订单状态
        if (mInfo.getIsArriva() == 1) { //已到件
            holder.tvAddress.setText(FormatUtils.formatNullStringEmpty(mInfo.getDeliveryProvince()) + " " + FormatUtils.formatNullStringEmpty(mInfo.getDeliveryCity()) + " " + FormatUtils.formatNullStringEmpty(mInfo.getDeliveryDistrict()));
        } else {
            // An order that has not arrived shows a grey label and the predicted delivery date as
            // yyyy/MM/dd in place of the delivery region.
            holder.tvAddress.setText(Html.fromHtml("<font color='#666666'>未到件 </font>(" + "预计到件时间：" + DateUtils.getInstance().format(mInfo.getPredictDevliveryDate(), "yyyy/MM/dd") + ")"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position this holder was bound with.
                    listener.onItemClick(v, position);
                }
            }
        });

        holder.tvBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order id and isEditState true to BiddingActivity.
                mContext.startActivity(new Intent(mContext, BiddingActivity.class).putExtra("orderId", mInfo.getId()).putExtra("isEditState", true));
            }
        });

        holder.tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Type 0 marks the collection action; the receiver gets the bound position.
                    callBack.onCallBack(0, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is attempted.
        return dataList == null ? 0 : dataList.size();
    }

    public void setDatas(List<NewPricingGrabBean> datas) {
        // A null argument keeps the old list but still triggers a full redraw.
        if (datas != null) {
            this.dataList = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up every child view once. The gallery's page transformer, 4000 ms interval and 500 ms
     * slide animation are set here, not on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private GallerViewPager mGallerViewPager;
        private TextView tvTitle;
        private TextView tvCollection;
        private TextView tvAddress;
        private ImageView ivOrderSource;
        private TextView tvDistance;
        private TextView tvOffer;
        private TextView tvBidding;
        private TextView tvPaymentLogistics;
        private TextView tvReceivables;
        private TextView tvVerify;
        private TextView tvTime;
        private TextView tvMyPice;


        public ViewHolder(View itemView) {
            super(itemView);
            mGallerViewPager = itemView.findViewById(R.id.galler_view_pager);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCollection = itemView.findViewById(R.id.tv_collection);
            tvAddress = itemView.findViewById(R.id.tv_address);
            ivOrderSource = itemView.findViewById(R.id.iv_orderSource);
            tvDistance = itemView.findViewById(R.id.tv_distance);
            tvOffer = itemView.findViewById(R.id.tv_offer);
            tvBidding = itemView.findViewById(R.id.tv_bidding);
            tvPaymentLogistics = itemView.findViewById(R.id.tv_payment_logistics);
            tvReceivables = itemView.findViewById(R.id.tv_receivables);
            tvVerify = itemView.findViewById(R.id.tv_verify);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMyPice = itemView.findViewById(R.id.tv_my_pice);

            mGallerViewPager.setPageTransformer(true, new ScaleGallerTransformer()); //图片虚化
            mGallerViewPager.setDuration(4000); //设置轮播切换时间间隔
            mGallerViewPager.startAutoCycle(); //开始轮播
            mGallerViewPager.setSliderTransformDuration(500, null); // 设置轮播动画时间间隔
            mGallerViewPager.stopAutoCycle(); //停止轮播
        }
    }


    /**
     * Callback for row actions other than a plain tap; type says which action, and this adapter
     * only sends 0, from the collection button.
     */
    public interface CallBack {
        void onCallBack(int type, int position);
    }

    /**
     * May be set at any time, because each click reads the field when it happens.
     */
    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

}
