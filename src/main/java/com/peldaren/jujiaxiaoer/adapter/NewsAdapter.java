/*
 * Shows news entries in a RecyclerView, one row per NewsBean, and lets a logged-in user toggle a
 * like on each entry. onCreateViewHolder inflates the row layout. onBindViewHolder fills in the
 * title, like count, date and cover image, and wires two click handlers. fabulous posts the toggle
 * to the server. The like state lives on the beans in dataList, which the adapter changes in place
 * and then redraws, while taps elsewhere on a row go to the optional OnRecycleViewClickListener.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.NewsBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Backing list for the rows; may be null, in which case getItemCount reports 0, and setDatas
     * only ever replaces it with a non-null list.
     */
    private List<NewsBean> dataList;

    /**
     * Optional; while null, row taps are ignored.
     */
    private OnRecycleViewClickListener listener;

    public NewsAdapter(Context mContext, List<NewsBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new NewsAdapter.ViewHolder(view);


    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        final NewsBean info = dataList.get(position);

        holder.tvName.setText(FormatUtils.formatNullStringEmpty(info.getTitle()));

        
        // A positive count is shown in parentheses, so 3 likes read "(3)"; zero or a negative
        // count falls back to the label "赞".
        if (info.getAgreeNum()>0){
            holder.tvExplain.setText("("+info.getAgreeNum()+")");
        }else {
            holder.tvExplain.setText("赞");
        }

        // Release time is shown as a date only, such as 2020-01-31, with no time of day.
        holder.tvTime.setText(DateUtils.getInstance().format(info.getReleasetime(),"yyyy-MM-dd"));

        // The cover is fetched by appending the bean's title photo id as the fileId query
        // parameter; the placeholder is shown until the image arrives or when it cannot be loaded.
        Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + info.getTitlePhoto())
                .apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg))
                .into(holder.ivHeader);


        // The filled icon marks an entry this user already liked, the plain one an entry not yet
        // liked, and both sit to the left of the count.
        if (info.isFabulous()){
            holder.tvExplain.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.mipmap.icon_fabulous_a),null,null,null);
        }else {
            holder.tvExplain.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.mipmap.icon_fabulous),null,null,null);
        }

        holder.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true lets isLogin handle the not-logged-in case itself; the like is only
                // toggled once it returns true.
                if (FormatUtils.isLogin(mContext,true)){
                    // The request is fired first, and the local count and flag below change at
                    // once without waiting for the server's reply.
                    fabulous(info.getId());
                    // Undoing a like lowers the count but never below 0, so a count of 3 becomes 2
                    // and a count of 0 stays 0; adding a like raises 3 to 4.
                    if (info.isFabulous()){
                        if (info.getAgreeNum()>0){
                            dataList.get(position).setAgreeNum(info.getAgreeNum()-1);
                        }else {
                            dataList.get(position).setAgreeNum(0);
                        }
                    }else {
                        dataList.get(position).setAgreeNum(info.getAgreeNum()+1);
                    }

                    dataList.get(position).setFabulous(!info.isFabulous());
                    // Rebinding every row is what swaps the label text and icon to the new state.
                    notifyDataSetChanged();
                }
            }
        });





        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null argument keeps the current list but still triggers a redraw.
     */
    public void setDatas(List<NewsBean> datas) {
        if (datas != null) {
            this.dataList = datas;
        }
        notifyDataSetChanged();
    }



    /**
     * Looks up the row's views once, so binding does not search the layout again on every scroll.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHeader;
        private TextView tvName;
        private TextView tvExplain;
        private TextView tvTime;
        private LinearLayout layContent;

        public ViewHolder(View itemView) {
            super(itemView);

            layContent = itemView.findViewById(R.id.lay_content);

            ivHeader = itemView.findViewById(R.id.iv_header);

            tvName = itemView.findViewById(R.id.tv_name);

            tvExplain = itemView.findViewById(R.id.tv_explain);

            tvTime = itemView.findViewById(R.id.tv_time);
        }

    }



    /**
     * Sends the like toggle for one entry, with its id as contentId, and reports problems only by
     * toast. It never changes the adapter's data, since the click handler has already updated it
     * locally.
     */
    public void fabulous(String contentId){
        RequestHandler handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                if (!result.isSuccess()) {
                    ToastUtils.toast(mContext,result.getError_message());
                }

            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData data) {
                // Gson turns the raw JSON reply into a LoadResult holding a Boolean, and the
                // TypeToken keeps the generic type for parsing.
                return new Gson().fromJson(data.toString(),new TypeToken<LoadResult<Boolean>>(){}.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Transport-level failures go to the shared exception handler, as distinct from a
                // reply that arrived but reports failure.
                RequestExceptionHandler handle = new RequestExceptionHandler(mContext);
                handle.handlerException(failData);
            }


        };
        SimpleRequest request = new SimpleRequest<LoadResult<Boolean>>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.NEWS_FABULOUS());
        // The content id travels as a map posted under the "byteData" key, and the URL and post
        // data must be set before send.
        Map map = new HashMap();
        map.put("contentId", contentId);
        requestData.addPostData("byteData", map);
        request.send();
    }







}
