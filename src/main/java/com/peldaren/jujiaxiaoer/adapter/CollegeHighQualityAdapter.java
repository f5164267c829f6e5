/*
 * Binds CollegeHighQualityBean entries to course rows showing a cover image, title, description,
 * reading count and an optional type label, and turns a long press into a collect or uncollect
 * request. A tap goes to the OnRecycleViewClickListener. For a logged-in user, a long press opens
 * a CancleCollectionDialog; its confirm calls collection with the row id and the endpoint chosen
 * from the bean's collected flag. On success, collection shows a toast and calls the CallBack so
 * the host can reload, because the adapter never changes the bean itself.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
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
import com.peldaren.jujiaxiaoer.dialog.CancleCollectionDialog;
import com.peldaren.jujiaxiaoer.event.CollegeHighQualityBean;
import com.peldaren.jujiaxiaoer.face.DelFace;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.List;

public class CollegeHighQualityAdapter extends RecyclerView.Adapter<CollegeHighQualityAdapter.ViewHolder> {
    private List<CollegeHighQualityBean> dataList;
    private OnRecycleViewClickListener listener;

    private Context mContext;

    public CollegeHighQualityAdapter(Context mContext, List<CollegeHighQualityBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_college_course, parent,
                false);
        return new CollegeHighQualityAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CollegeHighQualityAdapter.ViewHolder holder, final int position) {
        final CollegeHighQualityBean info = dataList.get(position);
        // The cover URL is HttpUrls.DOWN_PHOTO() followed by ?fileId= and the bean's photo value.
        // The placeholder shows until the load finishes, and CenterCrop runs before
        // RoundedCorners(10), so the corners are cut on the already cropped image.
        Glide.with(mContext)
                .load(HttpUrls.DOWN_PHOTO() + "?fileId=" + info.getTitlePhoto())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.goods_item_bg)
                        .transforms(new CenterCrop(), new RoundedCorners(10)))
                .into(holder.ivHeader);
        holder.tvName.setText(FormatUtils.formatNullStringEmpty(info.getTitle()));
        holder.tvDescribe.setText(FormatUtils.formatNullStringEmpty(info.getDescribes()));
        // Appending an empty string turns the value into text, so a numeric getter prints as
        // digits instead of being taken as a string resource id; a null value would print as null.
        holder.tvExplain.setText(info.getReadingNum() + "");
        holder.tvTitleType.setText(info.getLevelTwo() + "");
        // getShowTitle decides for each row whether the type label appears; both states are set
        // because the holder may be reused from a row in the other state.
        if (info.getShowTitle()) {
            holder.tvTitleType.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitleType.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        final String urlStr;
        final String preStr;
        // The endpoint and the dialog wording are fixed when the row is bound: a collected item
        // gets the cancel URL and 取消收藏, any other item gets the add URL and 收藏. They stay as bound
        // until the row is bound again, for example after setDatas.
        if (info.getBoolCollection()) {
            urlStr = HttpUrls.COLLECGE_CONTENT_LIST_CANCLE();
            preStr = "取消收藏";
        } else {
            urlStr = HttpUrls.COLLECGE_CONTENT_LIST();
            preStr = "收藏";
        }
        final String httpUrl = urlStr;
        final String titleContent = preStr;
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog opens only when FormatUtils.isLogin(mContext, true) returns true;
                // otherwise the long press is still consumed.
                if (FormatUtils.isLogin(mContext, true)) {
                    CancleCollectionDialog dialog = new CancleCollectionDialog(mContext, titleContent, new DelFace() {
                        @Override
                        public void del() {
                            collection(info.getId(), httpUrl);
                        }
                    });
                    dialog.show();
                }
                // Returning true consumes the long press, so the row's click action does not also
                // run when the finger is lifted.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setDatas(List<CollegeHighQualityBean> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    public interface CallBack {
        void onCallBack(int type, int id);
    }

    /**
     * Set through setOnCallBack; if it is left null, a successful request only shows the toast.
     */
    private CallBack callBack;

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 收藏/取消收藏请求
     */
    public void collection(String postId, String httpUrl) {
        // Sends one request to httpUrl with the id as the contentId query parameter. The handler
        // parses the reply with Gson, then on success shows 操作成功 and calls callBack.onCallBack(0,
        // 0); otherwise it shows the server's error message. Transport failures are passed to
        // RequestExceptionHandler.
        RequestHandler handler = new RequestHandler<LoadResult<Object>>() {
            //请求结束后的回调
            @Override
            public void onRequestFinish(LoadResult<Object> bean) {
                if (bean.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    // The arguments are always 0 and 0, so the receiver learns only that a
                    // collection change succeeded.
                    if (callBack != null)
                        callBack.onCallBack(0, 0);
                } else {
                    ToastUtils.toast(mContext, bean.getError_message());
                }
            }

            //json数据结果处理
            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                // The anonymous TypeToken subclass keeps the generic type LoadResult<Object>,
                // which a plain class literal would lose to erasure.
                LoadResult<Object> bean = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Object>>() {
                        }.getType());
                return bean;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(httpUrl);
        requestData.addQueryData("contentId", postId);
        request.send();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layContent;
        private ImageView ivHeader;
        private TextView tvName;//标题
        private TextView tvExplain;
        private TextView tvDescribe;
        private TextView tvTitleType;

        public ViewHolder(View view) {
            super(view);
            layContent = (LinearLayout) view.findViewById(R.id.lay_content);
            ivHeader = (ImageView) view.findViewById(R.id.iv_header);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvExplain = (TextView) view.findViewById(R.id.tv_explain);
            tvDescribe = (TextView) view.findViewById(R.id.tv_describe);
            tvTitleType = (TextView) view.findViewById(R.id.tv_title_type);
        }
    }
}
