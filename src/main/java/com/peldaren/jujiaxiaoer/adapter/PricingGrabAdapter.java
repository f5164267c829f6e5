/*
 * Shows orders open for price quotes. Each row has the business and service type, city and
 * district, the time left before the deadline, how many have quoted and the average price. Rows
 * with fewer than four quotes show an extra state label. Each row also gets a picture chosen only
 * by its position from a fixed list of file ids, and an icon chosen by the order-source code.
 * Tapping a row reports its position to the optional listener, and setDatas replaces the list
 * unless it is given null.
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
import com.peldaren.jujiaxiaoer.event.PricingGrabBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;

import java.util.List;

public class PricingGrabAdapter extends RecyclerView.Adapter<PricingGrabAdapter.ViewHolder> {
    private Context mContext;
    private List<PricingGrabBean> dataList;
    private OnRecycleViewClickListener listener;

    public PricingGrabAdapter(Context mContext, List<PricingGrabBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pricing_grab_holder, parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PricingGrabBean bean = dataList.get(position);

        holder.tvTitle.setText(bean.getBusinessType() + "(" + bean.getServiceType() + ")"); // 业务类型
        holder.tvAddress.setText(bean.getCity() + " " + bean.getDistrict());
        // Hours and minutes are printed as the bean holds them, with no zero padding; for example
        // 2 and 5 give 距离截止2时 5分.
        holder.tvDistance.setText("距离截止" + bean.getHour() + "时 " + bean.getMinute() + "分"); // 截止时间
        // getNumber must be a decimal integer string, because it is printed here and parsed below.
        // There, 3 shows the state label and 4 or more hides it, and any other text throws
        // NumberFormatException.
        holder.tvOffer.setText(bean.getNumber() + "人报价，均价" + bean.getPrice()); // 报价

        // 根据报价人数渲染Ui状态
        if (Integer.parseInt(bean.getNumber()) < 4) {
            holder.tvState.setVisibility(View.VISIBLE);
        } else {
            holder.tvState.setVisibility(View.GONE);
        }

        // The picture does not depend on the bean. Position 23 uses 23 % 20 = 3, the fourth id, so
        // the pictures repeat every 20 rows.
        Glide.with(mContext)
                .load(loadUrl + urls[position % urls.length])
                .apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg))
                .into(holder.ivImg);

        // 根据订单来源区分头像
        String orderSource = bean.getOrderSource();
        // A string switch compares with equals, and any code other than the five constants gets
        // the default image.
        switch (orderSource) {
            case ORSE01:
                holder.ivOrderSource.setImageResource(R.mipmap.order_tianmao);
                break;
            case ORSE02:
                holder.ivOrderSource.setImageResource(R.mipmap.jingdong);
                break;
            case ORSE03:
                holder.ivOrderSource.setImageResource(R.mipmap.taobao);
                break;
            case ORSE04:
                holder.ivOrderSource.setImageResource(R.mipmap.weipinghui);
                break;
            case ORSE05:
                holder.ivOrderSource.setImageResource(R.mipmap.icon_jujia);
                break;
            default:
                holder.ivOrderSource.setImageResource(R.mipmap.default_header);
                break;

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position reported is the one captured when this row was bound.
                if (listener != null)
                    listener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setDatas(List<PricingGrabBean> datas) {
        // A null list keeps the old rows but still triggers a redraw.
        if (datas != null) {
            dataList = datas;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvAddress, tvState, tvDistance, tvOffer;
        private ImageView ivImg, ivOrderSource;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            ivOrderSource = (ImageView) itemView.findViewById(R.id.iv_orderSource); // 来源
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
            tvOffer = (TextView) itemView.findViewById(R.id.tv_offer);
        }
    }

    // 加载图片
    private final String loadUrl = "http://v1.api.files.example/ms-mongodb/file/download?fileId=";
    /**
     * Twenty file ids, picked in order by position and wrapped around; each one is appended to
     * loadUrl.
     */
    private String[] urls = new String[]{
            "5a1388a332dc4900077910ab",
            "5a13895532dc4900077910ea",
            "5a13898232dc4900077910fa",
            "5a1389ab32dc49000779110e",
            "5a1389da32dc490007791112",
            "5a138a2932dc490007791130",
            "5a138a6a32dc490007791153",
            "5a138a8232dc490007791157",
            "5a138a2932dc490007791130",
            "5a138a9832dc490007791160",
            "5a138ac832dc490007791178",
            "5a138aea32dc490007791186",
            "5a138aff32dc49000779118c",
            "5a138b1632dc490007791199",
            "5a138b3732dc4900077911ad",
            "5a138b5032dc4900077911b3",
            "5a138b7732dc4900077911c3",
            "5a138b8d32dc4900077911c5",
            "5a138ba332dc4900077911cb",
            "5a138bb532dc4900077911e3",};


    /**
     * These final fields are set from literals, so they are compile-time constants and can serve
     * as the case labels in the switch above.
     */
    private final String ORSE01 = "ORSE01";
    private final String ORSE02 = "ORSE02";
    private final String ORSE03 = "ORSE03";
    private final String ORSE04 = "ORSE04";
    private final String ORSE05 = "ORSE05";
}
