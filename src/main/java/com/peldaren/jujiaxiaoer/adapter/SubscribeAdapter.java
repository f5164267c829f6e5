/*
 * Adapts a list of SubscribeBean.AppDistributionsBean entries to a RecyclerView, inflating
 * item_subscribe for each row and looking up its text views once per holder. The adapter keeps the
 * list reference it is given, so setDatas swaps that reference and triggers a full refresh. An
 * inner gallery adapter loads image URLs from a string array into item_gallery_view pages through
 * Glide, using the outer adapter's context.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.SubscribeBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.view.gallery.GallerAdapter;

import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Backing list of rows; it may be null, and getItemCount then reports zero rows.
     */
    private List<SubscribeBean.AppDistributionsBean> dataList;
    private OnRecycleViewClickListener listener;

    public SubscribeAdapter(Context context, List<SubscribeBean.AppDistributionsBean> list) {
        mContext = context;
        dataList = list;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount bounds position by the list size, so this lookup stays in range whenever
        // the list is non-null.
        SubscribeBean.AppDistributionsBean appBean = dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null argument keeps the current list but still refreshes, so passing null only redraws the
     * rows.
     */
    public void setDatas(List<SubscribeBean.AppDistributionsBean> list) {
        if (list != null) {
            this.dataList = list;
        }
        this.notifyDataSetChanged();
    }


    private CallBack callBack;

    public interface CallBack {
        void onCallBack(int id, int type);
    }

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Holds the row's text views, found once when the holder is created so that binding does not
     * search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSerialNo;
        private TextView tvOrderNo;
        private TextView tvVolume;
        private TextView tvWeight;
        private TextView tvValue;
        private TextView tvCost;
        private TextView tvDelivery;
        private TextView tvService;
        private TextView tvTime;
        private TextView tvNavigation;
        private TextView tvDial;


        public ViewHolder(View itemView) {
            super(itemView);

            tvSerialNo = itemView.findViewById(R.id.tv_serial_no);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            tvVolume = itemView.findViewById(R.id.tv_volume);
            tvWeight = itemView.findViewById(R.id.tv_weight);
            tvValue = itemView.findViewById(R.id.tv_value);
            tvCost = itemView.findViewById(R.id.tv_cost);
            tvDelivery = itemView.findViewById(R.id.tv_delivery);
            tvService = itemView.findViewById(R.id.tv_service);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNavigation = itemView.findViewById(R.id.tv_navigation);
            tvDial = itemView.findViewById(R.id.tv_dial);
        }
    }

    //大图
    class MyGallerAdapter extends GallerAdapter {
        /**
         * Image URLs shown by the gallery; the array length sets the page count that getGallerSize
         * reports.
         */
        String[] datas;

        public MyGallerAdapter(String[] datas) {
            this.datas = datas;
        }

        @Override
        public int getGallerSize() {
            return datas.length;
        }

        @Override
        public View getItemView(final int position) {
            // Inflated without a parent view, so the gallery decides how the returned view is
            // attached.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gallery_view, null);
            ImageView ivImg = view.findViewById(R.id.iv_img);
            // Positions are read as one-based: position 1 loads datas[0], and a position equal to
            // datas.length loads the last URL. The goods placeholder shows until Glide finishes
            // loading.
            Glide.with(mContext).load(datas[position - 1]).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).into(ivImg);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return view;
        }
    }
}
