/*
 * Shows the goods of an order as RecyclerView rows with product name, quantity, an optional
 * product note, a thumbnail and a photo count. Photos come from productPhoto as a comma-separated
 * list of file ids, and each id becomes a download URL by appending it to HttpUrls.DOWN_PHOTO() as
 * the fileId query parameter. The first id feeds the Glide thumbnail, and tapping a row opens the
 * Album gallery over every id of that row in view-only mode.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.peldaren.jujiaxiaoer.bean.DotOrderInfoGoodsBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public class DotOrderInfoGoodsAdapter extends RecyclerView.Adapter<DotOrderInfoGoodsAdapter.ViewHolder> {

    private List<DotOrderInfoGoodsBean> dataList;
    private Context mContext;

    public DotOrderInfoGoodsAdapter(Context mContext, List<DotOrderInfoGoodsBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dot_order_info_goods, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DotOrderInfoGoodsBean info = dataList.get(position);
        holder.tvTitle.setText(FormatUtils.formatNullStringEmpty(info.getProductName()));
        holder.tvNumber.setText("数量" + info.getNum() + "件");
        // The 产品说明 prefix is added only when a note exists, so an empty note leaves the line
        // blank.
        holder.tvExplain.setText(TextUtils.isEmpty(info.getProductMemo()) ? "" : "产品说明：" + info.getProductMemo());
        holder.tvSum.setVisibility(View.VISIBLE);
        // Reset on every bind because recycled holders would otherwise show the previous row's
        // count.
        holder.tvSum.setText("0张");
        String photo = "";
        if (!TextUtils.isEmpty(info.getProductPhoto())) {
            // For "a1,b2,c3" the thumbnail uses a1 and the count shows 3张.
            String[] split = info.getProductPhoto().split(",");
            if (split != null && split.length > 0) {
                photo = split[0];
                holder.tvSum.setText(split.length + "张");
            }
        }
        // With no photo the fileId parameter is left empty; the placeholder image shows while the
        // request loads.
        Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + photo).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).into(holder.ivImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list again at click time using the captured position, so it uses the
                // list as it stands when tapped.
                ArrayList<String> string = new ArrayList<>();
                if (!TextUtils.isEmpty(dataList.get(position).getProductPhoto())) {
                    String[] split = dataList.get(position).getProductPhoto().split(",");
                    for (String url : split) {
                        string.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + url);
                    }
                }
                // checkable(false) makes the gallery a plain viewer with no selection; the dark
                // widget is titled 查看大图 with a white status bar.
                Album.gallery(mContext)
                        .checkedList(string)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(mContext)
                                .title("查看大图")
                                .statusBarColor(Color.WHITE)
                                .build()).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null argument keeps the current list but still triggers a full refresh.
     */
    public void setDatas(List<DotOrderInfoGoodsBean> list) {

        if (list != null)

            dataList = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvNumber;
        private TextView tvSum;
        private TextView tvExplain;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvSum = itemView.findViewById(R.id.tv_sum);
            tvExplain = itemView.findViewById(R.id.tv_explain);
        }
    }
}
