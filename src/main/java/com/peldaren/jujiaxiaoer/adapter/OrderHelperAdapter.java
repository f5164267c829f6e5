package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.DelDialog;
import com.peldaren.jujiaxiaoer.event.OrderHelperBean;
import com.peldaren.jujiaxiaoer.face.DelFace;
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

/**
 * Binds order helper messages: expand or collapse of long content, unread dot, long-press delete
 * and read marking.
 */
public class OrderHelperAdapter extends RecyclerView.Adapter<OrderHelperAdapter.ViewHolder> {

    private List<OrderHelperBean> datas;
    private final String FORMAT_STR_SHOW = "yyyy-MM-dd HH:mm:ss";
    private OnRecycleViewClickListener listener;
    private Context context;

    public OrderHelperAdapter(Context context, List<OrderHelperBean> dataList) {
        this.datas = dataList;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_helper_item, parent, false);
        return new OrderHelperAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final OrderHelperBean info = datas.get(position);

        // The time is formatted to FORMAT_STR_SHOW first, because formatDisplayTime takes that
        // string form as input.
        holder.tvTime.setText(DateUtils.formatDisplayTime(DateUtils.getInstance().format(info.getFoundtime(),FORMAT_STR_SHOW),null));

        holder.tvTitle.setText(info.getTitle());

        holder.tvManage.setText(info.getContent());

        holder.tvIcon.setBackgroundResource(FormatUtils.setOrderMessageImg(info.getSubType()));

        // Expanded rows lift the line limit and clear the ellipsis; collapsed rows show at most 3
        // lines ending in an ellipsis. Both branches run so recycled holders are reset.
        if (info.isOpen()){
            holder.tvManage.setMaxLines(Integer.MAX_VALUE);
            holder.tvManage.setEllipsize(null);
            holder.tvOpen.setText("点击收起");
            holder.tvOpen.setTextColor(ContextCompat.getColor(context, R.color.text_999));
        }else {
            holder.tvManage.setMaxLines(3);
            holder.tvManage.setEllipsize(TextUtils.TruncateAt.END);
            holder.tvOpen.setText("点击展开");
            holder.tvOpen.setTextColor(ContextCompat.getColor(context, R.color.orange));
        }

        // State 0 counts as unread and shows the dot; any other state hides it with INVISIBLE,
        // which keeps its space in the layout.
        if (info.getState()==0){
            holder.state.setVisibility(View.VISIBLE);
        }else {
            holder.state.setVisibility(View.INVISIBLE);
        }

        // GONE removes the expand row from the layout, unlike the INVISIBLE dot above.
        if (info.isShowOpen()){
            holder.layOpen.setVisibility(View.VISIBLE);
        }else {
            holder.layOpen.setVisibility(View.GONE);
        }

        holder.tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling expansion of an unread message also marks it read, locally as state 2
                // and on the server.
                datas.get(position).setOpen(!info.isOpen());
                if (info.getState()==0) {
                    //修改状态值为已读
                    datas.get(position).setState(2);
                    read(info.getId());
                }
                notifyDataSetChanged();
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                DelDialog delDialog = new DelDialog(context, new DelFace() {
                    @Override
                    public void del() {
                        // Removes the row by the position captured at bind time, before the server
                        // delete succeeds; a failed delete only shows a toast and the row stays
                        // removed.
                        datas.remove(position);
                        notifyDataSetChanged();
                        //删除
                        delete(info.getId());
                    }
                });
                delDialog.show();
                // Returning true consumes the long press, so the row's click action does not also
                // run when the finger is lifted.
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the message read only once; messages already in a state other than 0 send
                // no request.
                if (info.getState()==0){
                    //修改状态值为已读
                    datas.get(position).setState(2);
                    notifyDataSetChanged();
                    read(info.getId());
                }
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * A null list is ignored but the list is still redrawn.
     */
    public void setDatas(List<OrderHelperBean> datas) {
        if (datas != null) {
            this.datas = datas;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvOpen;
        private TextView tvManage;
        private TextView tvIcon;
        private LinearLayout layOpen;
        private View state;

        public ViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);

            tvTime = itemView.findViewById(R.id.tv_time);

            tvOpen = itemView.findViewById(R.id.tv_open);

            tvManage = itemView.findViewById(R.id.tv_manage);

            tvIcon = itemView.findViewById(R.id.tv_icon);

            layOpen = itemView.findViewById(R.id.lay_open);

            state = itemView.findViewById(R.id.state);
        }

    }



    /**
     * 删除消息
     */

    public void delete(String messageId){

        RequestHandler handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                if (result.isSuccess()) {

                    ToastUtils.toast(context, "操作成功");
                    XLog.d("TEST","删除消息成功");

                } else {
                    ToastUtils.toast(context, result.getError_message());
                }

            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                Log.d("TEST","订单助手消息删除..." + data.toString());
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handle = new RequestExceptionHandler(context);
                handle.handlerException(failData);
            }


        };
        SimpleRequest request = new SimpleRequest<LoadResult<Object>>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_HELPER_MESSAGE_DELETE());
        // The id goes in the query string, not the post body as in the like request.
        requestData.addQueryData("messageId", messageId);


        request.send();

    }


    /**
     * 消息已读标记
     */

    public void read(String messageId){

        RequestHandler handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                if (result.isSuccess()) {

                    XLog.d("TEST","已读消息成功标记");

                } else {
                    ToastUtils.toast(context, result.getError_message());
                }

            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                Log.d("TEST","订单助手消息已读标记" + data.toString());
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler handle = new RequestExceptionHandler(context);
                handle.handlerException(failData);
            }


        };
        SimpleRequest request = new SimpleRequest<LoadResult<Object>>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_HELPER_MESSAGE_READ());
        requestData.addQueryData("messageId", messageId);


        request.send();

    }





}
