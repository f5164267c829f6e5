/*
 * Lists an order's goods as RecyclerView rows: a "middle class-name" title, the quantity, an
 * optional memo, a picture count and a thumbnail. The picture field holds comma-separated file
 * ids. Binding uses the first id for the thumbnail and counts all of them. Tapping a row turns
 * every id into a download URL and opens the Album gallery read-only on those images. setDatas
 * swaps the list and redraws.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.GrabOrderDetailsBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public class GrabOrderDetailsGoodsAdapter extends RecyclerView.Adapter<GrabOrderDetailsGoodsAdapter.ViewHolder> {
    private List<GrabOrderDetailsBean.FhbOrderGoodsBean> dataList;
    private Context mContext;

    public GrabOrderDetailsGoodsAdapter(Context context, List<GrabOrderDetailsBean.FhbOrderGoodsBean> datas) {
        this.dataList = datas;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grab_order_details_goods, parent, false);
        GrabOrderDetailsGoodsAdapter.ViewHolder holder = new GrabOrderDetailsGoodsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GrabOrderDetailsGoodsAdapter.ViewHolder holder, int position) {
        GrabOrderDetailsBean.FhbOrderGoodsBean bean = dataList.get(position);
        holder.tvTitle.setText(bean.getMiddleClass()+"-"+bean.getName());
        holder.tvNumber.setText("X" + bean.getNum());
        // An empty memo sets blank text rather than leaving the view untouched, so a recycled row
        // does not show an earlier row's memo.
        holder.tvExplain.setText(TextUtils.isEmpty(bean.getMemo()) ? "" : "产品说明：" + bean.getMemo());
        holder.tvSum.setVisibility(View.VISIBLE);
        // Defaults to "0张", so a row without pictures does not keep a recycled count.
        holder.tvSum.setText("0张");

        String url = "";
        if (!TextUtils.isEmpty(bean.getPicture())) {
            // For "a1,b2,c3" the thumbnail uses "a1" and the count reads "3张". The length check
            // matters because a string made only of commas splits into an empty array.
            String[] urls = bean.getPicture().split(",");
            if (urls != null && urls.length > 0) {
                url = urls[0];
                holder.tvSum.setText(urls.length+"张");
            }
        }
        Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + url)
                .apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).into(holder.ivImg);

        // On tap the current entry at the bound position is read again and its picture string is
        // split again, not reused from the bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(dataList.get(position).getPicture())) {
                    String[] urls = dataList.get(position).getPicture().split(",");
                    // Each id becomes a full download URL, in the same order as the picture
                    // string.
                    for (String url : urls) {
                        list.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + url);
                    }
                }

                // The URLs are passed as checked items with checking turned off, so the gallery
                // only displays them. It uses a dark widget titled "查看大图" with a white status bar;
                // a row without pictures opens it with an empty list.
                Album.gallery(mContext)
                        .checkedList(list)
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(mContext)
                                        .title("查看大图")
                                        .statusBarColor(Color.WHITE)
                                        .build()
                        )
                        .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 对外提供刷新和加载时提交数据的方法
     *
     * @param datas 刷新或加载得到的数据
     */
    public void setDatas(List<GrabOrderDetailsBean.FhbOrderGoodsBean> datas) {
        // A null argument keeps the current list, but the refresh still runs.
        if (datas != null) {
            this.dataList = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * 真正负责显示视图
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the row views, each found once by id when the holder is created.
         */
        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvExplain;
        private TextView tvNumber;
        private TextView tvSum;

        public ViewHolder(View view) {
            super(view);

            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvNumber =(TextView) view.findViewById(R.id.tv_number);
            tvSum = (TextView) view.findViewById(R.id.tv_sum);

            tvExplain = (TextView) view.findViewById(R.id.tv_explain);
        }
    }
}
