/*
 * Shows a news list. Each row has the title, a like count or the word "赞", the release date, a
 * rounded cover image and a like icon that reflects the entry's liked flag. Tapping the like
 * label, when FormatUtils.isLogin allows it, calls fabulous to send the request. It then flips the
 * entry's flag and count locally at once and redraws all rows. The server's reply is surfaced only
 * on failure, as a toast or through RequestExceptionHandler. Tapping anywhere else on a row
 * reports its position to the optional listener.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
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

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.ViewHolder> {
    private List<NewsBean> dataList;
    private Context mContext;
    private OnRecycleViewClickListener listener;

    public IndexAdapter(Context context, List<NewsBean> datas) {
        this.dataList = datas;
        this.mContext = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_news, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final NewsBean info = dataList.get(position);
        holder.tvName.setText(FormatUtils.formatNullStringEmpty(info.getTitle()));
        // The count is shown in parentheses only when positive, so 3 shows "(3)"; zero shows the
        // word 赞.
        if(info.getAgreeNum()>0) {
            holder.tvExplain.setText("("+info.getAgreeNum()+")");
        }else {
            holder.tvExplain.setText("赞");
        }
        holder.tvTime.setText(DateUtils.getInstance().format(info.getReleasetime(),"yyyy-MM-dd"));

        // CenterCrop runs before RoundedCorners(10), so the corners are rounded on the cropped
        // image. The same placeholder also stands in when loading fails.
        Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + info.getTitlePhoto())
                .apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg).error(R.mipmap.goods_item_bg)
                        .transforms(new CenterCrop(), new RoundedCorners(10))).into(holder.ivHeader);

        // The icon is set in both branches because holders are recycled and would otherwise keep
        // the previous row's icon.
        if (info.isFabulous()) {
            holder.tvExplain.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_fabulous_a), null, null, null);
        } else {
            holder.tvExplain.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_fabulous), null, null, null);
        }

        holder.tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent or changed unless FormatUtils.isLogin returns true.
                if (FormatUtils.isLogin(mContext, true)) {
                    // The request is asynchronous, and the local state below changes without
                    // waiting for it. A liked entry with 5 becomes unliked with 4, and an unliked
                    // entry with 0 becomes liked with 1.
                    fabulous(info.getId());
                    if (info.isFabulous()) {
                        // Unliking clamps the count so it never drops below zero.
                        if(info.getAgreeNum()>0) {
                            dataList.get(position).setAgreeNum(info.getAgreeNum()-1);

                        }else {
                            dataList.get(position).setAgreeNum(0);
                        }
                    } else {
                        dataList.get(position).setAgreeNum(info.getAgreeNum()+1);
                    }
                    // The flag is flipped only after the count, because the count branches above
                    // read the old flag.
                    dataList.get(position).setFabulous(!info.isFabulous());
                    // The full refresh rebinds every row so the new count, text and icon appear.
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
     * 对外提供刷新和加载时提交数据的方法
     *
     * @param datas 刷新或加载得到的数据
     */
    public void setDatas(List<NewsBean> datas) {
        // Unlike the other adapters, a null argument skips the refresh entirely.
        if (datas != null) {
            this.dataList = datas;
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHeader;
        private TextView tvName;
        private TextView tvExplain;
        private TextView tvTime;
        private LinearLayout layContent;
        public ViewHolder(View view) {
            super(view);
            layContent = (LinearLayout) view.findViewById(R.id.lay_content);
            ivHeader = (ImageView) view.findViewById(R.id.iv_header);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvExplain = (TextView) view.findViewById(R.id.tv_explain);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Posts the article id under "contentId", inside the "byteData" post field, to the news like
     * endpoint. The call returns at once and the reply is handled in the callbacks below.
     */
    public void fabulous(String articleId) {

        RequestHandler<LoadResult<Boolean>> userInfoRequestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {
                // A successful reply does nothing; the local like state set by the click stays as
                // it is either way.
                if (!data.isSuccess()) {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData originData) {
                // The TypeToken keeps the generic type, so Gson builds LoadResult with a Boolean
                // payload from the raw JSON text.
                Gson gson = new Gson();
                return gson.fromJson(originData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData data) {
                // Request-level failures go to RequestExceptionHandler instead of the toast path.
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mContext);
                requestExceptionHandler.handlerException(data);
            }
        };

        SimpleRequest<LoadResult<Boolean>> simpleRequest = new SimpleRequest<>(userInfoRequestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.NEWS_FABULOUS());
        Map<String, Object> param = new HashMap<>();
        param.put("contentId", articleId);
        requestData.addPostData("byteData", param);
        simpleRequest.send();
    }

}
