/*
 * Binds worker search results into a RecyclerView using the item_dispatching_worker layout. Each
 * row shows the worker's name with the service in parentheses, a circular avatar, the count of
 * orders pending, the feedback rate and the completed count. The letter header and choose icon
 * from that layout are hidden, because these results are a plain list with no grouping or
 * selection. A row tap forwards the position to an optional OnRecycleViewClickListener, and
 * setDatas swaps in a new list and redraws.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.DispatchingWorkerBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

public class SearchWorkerAdapter extends RecyclerView.Adapter<SearchWorkerAdapter.ViewHolder> {
    /**
     * Held by reference as given; a null list is allowed and simply shows no rows.
     */
    private List<DispatchingWorkerBean.BighomeWorkerDistributionListBean> dataList;
    private OnRecycleViewClickListener listener;
    private Context mContext;


    public SearchWorkerAdapter(Context mContext, List<DispatchingWorkerBean.BighomeWorkerDistributionListBean> dataList) {

        this.dataList = dataList;
        this.mContext = mContext;


    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SearchWorkerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dispatching_worker, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SearchWorkerAdapter.ViewHolder holder, final int position) {
        // Position is captured final so the click listener reports the position the row was bound
        // at.
        final DispatchingWorkerBean.BighomeWorkerDistributionListBean info = dataList.get(position);

        // INVISIBLE keeps the header's space so rows line up with the shared layout, while GONE on
        // the choose icon below removes it entirely.
        holder.tv_firstCharacter.setVisibility(View.INVISIBLE);
        // The worker name and service are each passed through FormatUtils.formatNullStringEmpty
        // and then joined as name(service).
        holder.tv_name.setText(FormatUtils.formatNullStringEmpty(info.getWorkerName()) + "(" + FormatUtils.formatNullStringEmpty(info.getService()) + ")");
        // The avatar URL is DOWN_PHOTO() with "?fileId=" and the head photo id appended.
        // CircleCrop makes it round, DiskCacheStrategy.ALL caches both the downloaded and the
        // transformed image, and ease_default_avatar shows until loading finishes.
        Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + info.getHeadPhoto()).apply(RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ease_default_avatar)).into(holder.ivHeader);
        holder.iv_chooseView.setVisibility(View.GONE);
        // The label reads "current pending orders:" followed by the worker's service order count.
        holder.tvSubTltle.setText("当前待处理订单：" + info.getServiceOrder());
        // The rate is shown as a percentage: a value of 98 becomes "98%".
        holder.tv_feedbackRate.setText(info.getEvalueGoods() + "%");
        // Appending an empty string turns the count into text, so setText shows it as characters.
        holder.tv_orderNumComplete.setText(info.getFinishCont() + "");


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Taps are ignored while no listener is set.
                    listener.onItemClick(v, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_firstCharacter;
        private TextView tv_name;
        private TextView tv_chooseWorker;
        private TextView tv_feedbackRate;      //好评率
        private TextView tv_orderNumComplete;  //完成数
        private ImageView iv_chooseView;
        private ImageView ivHeader;
        private TextView tvSubTltle;



        public ViewHolder(View itemView) {
            super(itemView);
            tv_firstCharacter = (TextView) itemView.findViewById(R.id.tv_firstCharacter);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_chooseView = (ImageView) itemView.findViewById(R.id.iv_chooseView);
            ivHeader = (ImageView) itemView.findViewById(R.id.iv_header);
            tv_chooseWorker = (TextView) itemView.findViewById(R.id.tv_chooseWorker);
            tv_feedbackRate = (TextView) itemView.findViewById(R.id.tv_feedbackRate);
            tv_orderNumComplete = (TextView) itemView.findViewById(R.id.tv_orderNumComplete);
            tvSubTltle = (TextView) itemView.findViewById(R.id.tv_sub_tltle);

        }
    }

    /**
     * 设置数据
     */
    public void setDatas(List<DispatchingWorkerBean.BighomeWorkerDistributionListBean> dataList) {
        // A null argument keeps the current list but still triggers a redraw.
        if (dataList != null) {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

}
