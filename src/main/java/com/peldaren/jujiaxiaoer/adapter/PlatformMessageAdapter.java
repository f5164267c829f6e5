/*
 * Shows platform messages as rows with a title, content, send time and an unread dot, and can ask
 * the server to delete one message. Read state lives in each bean: state 0 shows the dot, and
 * tapping a row sets it to 1 in memory before the optional click listener gets the position.
 * delete works apart from the rows. It sends messageId as a query parameter to the order-helper
 * delete endpoint, parses the JSON reply into a LoadResult and shows a toast. The local list is
 * not changed, so the row stays until the caller updates the data.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.PlatformMessageBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.List;

public class PlatformMessageAdapter extends RecyclerView.Adapter<PlatformMessageAdapter.ViewHolder> {
    private Context context;
    private List<PlatformMessageBean> datas;
    /**
     * Pattern for the send time: four-digit year, month and day, then 24-hour hours, minutes and
     * seconds.
     */
    private final String FORMAT_STR_SHOW = "yyyy-MM-dd HH:mm:ss";

    private OnRecycleViewClickListener listener;

    public PlatformMessageAdapter(Context context, List<PlatformMessageBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PlatformMessageBean info = datas.get(position);
        holder.tvTitle.setText(FormatUtils.formatNullStringEmpty(info.getTitle()));
        holder.tvContent.setText(FormatUtils.formatNullStringEmpty(info.getContent()));
        // sendTime must hold a decimal long. It is formatted with FORMAT_STR_SHOW and then passed
        // to formatDisplayTime. A non-numeric value throws NumberFormatException from
        // Long.valueOf.
        holder.tvTime.setText(DateUtils.formatDisplayTime(DateUtils.getInstance().format(Long.valueOf(info.getSendTime()), FORMAT_STR_SHOW), null));

        // 未读标记

        if (info.getState() == 0) {
            // INVISIBLE, not GONE, keeps the dot's space, so read and unread rows keep the same
            // layout.
            holder.state.setVisibility(View.VISIBLE);
        } else {
            holder.state.setVisibility(View.INVISIBLE);
        }


        // 点击监听...
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read flag changes only in memory, and redrawing all rows hides the dot
                // before the listener runs.
                info.setState(1);
                notifyDataSetChanged();
                if (listener != null)
                    listener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setDatas(List<PlatformMessageBean> datas) {
        // A null list keeps the old data but still refreshes the rows.
        if (datas != null) {
            this.datas = datas;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvContent, tvTime;
        private View state;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            state = (View) itemView.findViewById(R.id.state);

        }
    }

    // 删除
    public void delete(String messageId) {
        // processOriginData turns the raw JSON reply into a LoadResult that onRequestFinish then
        // reports. Transport failures go to onRequestFail instead.
        RequestHandler handler = new RequestHandler<LoadResult<Object>>() {

            @Override
            public void onRequestFinish(LoadResult<Object> result) {

                // Both outcomes end in a toast; on failure the toast shows the server's error
                // message.
                if (result.isSuccess()) {
                    ToastUtils.toast(context, "操作成功");
                    XLog.d("TEST", "删除消息成功");
                } else {
                    ToastUtils.toast(context, result.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData arg0) {
                Log.d("TEST", "订单助手消息删除..." + arg0.toString());
                // The TypeToken passes the full generic type LoadResult<Object> to Gson, which a
                // plain class literal cannot do because of type erasure.
                return new Gson().fromJson(arg0.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData arg0) {
                // Failures go to a RequestExceptionHandler built on the adapter's context.
                new RequestExceptionHandler(context).handlerException(arg0);
            }

        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_HELPER_MESSAGE_DELETE());
        requestData.addQueryData("messageId", messageId);
        request.send();
    }
}
