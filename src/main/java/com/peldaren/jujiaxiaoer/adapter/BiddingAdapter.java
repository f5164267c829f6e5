/*
 * Binds bidding rows into a RecyclerView, and the part each bind sets up is an image gallery pager
 * sized to a third of the screen width. Every row's gallery pages come from the shared imgs list,
 * which the constructor fills with ten copies of one fixed URL, and each page loads its image with
 * Glide behind a placeholder. The adapter also keeps two counters, raised by addLoveCount and
 * addDelCount, and each call shows the new total in a toast.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.Bidding;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.view.gallery.GallerAdapter;
import com.peldaren.jujiaxiaoer.view.gallery.GallerViewPager;
import com.peldaren.jujiaxiaoer.view.gallery.ScaleGallerTransformer;
import com.kf5.sdk.system.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BiddingAdapter extends RecyclerView.Adapter<BiddingAdapter.BiddingViewHolder> {

    private List<Bidding> mData;
    private Context mContext;
    /**
     * Shared by all rows; each bind wraps this same list in a new MyGallerAdapter.
     */
    private List<String> imgs = new ArrayList<>();
    public BiddingAdapter(Context context, List<Bidding> list) {
        this.mContext = context;
        this.mData = list;
        // Ten entries, so each gallery reports ten pages.
        for (int i = 0; i < 10; i++) {
            imgs.add("http://images.example/gallery/sample.png");
        }
    }

    @Override
    public BiddingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bidding, parent, false);
        BiddingViewHolder holder = new BiddingViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BiddingViewHolder holder, int position) {
        Bidding bidding = mData.get(position);

        ViewGroup.LayoutParams layoutParams = holder.mGallerViewPager.getLayoutParams();
        // Integer division of the screen width: 1080 px gives 360, and 1081 also gives 360.
        layoutParams.height = FormatUtils.getScreenWidth(mContext) / 3;
        holder.mGallerViewPager.setLayoutParams(layoutParams);
        // A fresh gallery adapter is created on every bind, replacing whatever the recycled
        // holder's pager held before.
        holder.mGallerViewPager.setAdapter(new MyGallerAdapter(imgs),imgs.size());
        holder.mGallerViewPager.setPageTransformer(true, new ScaleGallerTransformer());
        holder.mGallerViewPager.setDuration(4000);
        holder.mGallerViewPager.startAutoCycle();
        holder.mGallerViewPager.setSliderTransformDuration(500, null);
        holder.mGallerViewPager.stopAutoCycle();
    }

    @Override
    public int getItemCount() {
        // One row per Bidding in mData.
        return mData.size();
    }


    public class BiddingViewHolder extends RecyclerView.ViewHolder {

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
        public BiddingViewHolder(View view) {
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
        }
    }


    /**
     * Turns a list of image URL strings into pager pages; getGallerSize reports the list length.
     */
    class MyGallerAdapter extends GallerAdapter {

        List<String> datas;

        public MyGallerAdapter(List<String> datas) {
            this.datas = datas;
        }

        @Override
        public int getGallerSize() {
            return datas.size();
        }

        @Override
        public View getItemView(int position) {
            // Each call inflates a new page view, and nothing is cached between calls.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_gallery_view, null);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_img);
            // The index is position - 1, so the positions passed in must start at 1: with ten
            // entries, 1 loads the first URL, 10 loads the last, and 0 or 11 throws
            // IndexOutOfBoundsException.
            Glide.with(mContext).load(datas.get(position - 1)).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).into(imageView);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return rootView;
        }


    }

    /**
     * Both counters belong to this adapter instance, start at 0 and are never reset in this class.
     */
    private int loveCount;
    private int delCount;

    public void addLoveCount() {
        loveCount++;
        // The toast shows the running total, so a third call shows "喜欢:3".
        ToastUtil.showToast(mContext, "喜欢:"+ loveCount);
    }

    public void addDelCount() {

        delCount++;
        ToastUtil.showToast(mContext, "删除:"+ delCount);
    }
}
