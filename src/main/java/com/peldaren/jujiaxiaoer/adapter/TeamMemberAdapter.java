/*
 * Shows the members of one team with name, phone, circle-cropped avatar and a certification badge,
 * and lets a long press open a delete dialog. The long-press path depends on teamId from setTeamId
 * and on the logged-in client's user id: the dialog appears only when both checks pass. Confirming
 * the dialog calls delete, which posts the team and member ids to the remove-member endpoint. On a
 * successful response the row is removed from the backing list and the view is refreshed, while
 * failures are reported by toast or through RequestExceptionHandler.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.bean.TeamMemberBean;
import com.peldaren.jujiaxiaoer.dialog.DelDialog;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 队部管理->我的队部->详情适配器
 */
public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberAdapter.ViewHolder> {

    private Context mContext;
    private List<TeamMemberBean> dataList;
    private OnRecycleViewClickListener listener;
    /**
     * Compared with the logged-in user's id when a row is long-pressed; set through setTeamId.
     */
    private String teamId;

    public TeamMemberAdapter(Context context, List<TeamMemberBean> list) {
        dataList = list;
        mContext = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final TeamMemberBean info = dataList.get(position);
        holder.tvName.setText(FormatUtils.formatNullStringEmpty(info.getUserName()));
        holder.tvExplain.setText(FormatUtils.formatNullStringEmpty(info.getUserPhone()));

        Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + info.getUserHead()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.default_header)).into(holder.ivHeader);
        //判断是否实名
        if (info.getCertification() == 1) {
            holder.ivState.setVisibility(View.VISIBLE);
        } else {
            holder.ivState.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no logged-in client, the current id falls back to an empty string instead
                // of reading from a null client.
                String currentUserId = LoadPlatFormApplication.instance.getClient() == null ? "" : LoadPlatFormApplication.instance.getClient().getUser().getId();
                //不能删除自己
                if (!TextUtils.equals(info.getUserId(), currentUserId) && TextUtils.equals(teamId, currentUserId)) {
                    DelDialog dialog = new DelDialog(mContext, new DelFace() {
                        @Override
                        public void del() {
                            // Sends the member's own team id and user id, and passes the bound
                            // position so the row can be dropped after success.
                            delete(info.getFhbTemaId(), info.getUserId(), position);
                        }
                    });
                    dialog.show();
                    // Returning true consumes the long press, so it is not handled further.
                    return true;
                }
                // When no dialog is shown, returning false leaves the long press unconsumed, so other
                // handling of the event still runs.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setDatas(List<TeamMemberBean> list) {
        if (list != null) {
            this.dataList = list;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Stores the id that the long-press check compares against; the refresh rebinds every row.
     */
    public void setTeamId(String val) {
        teamId = val;
        this.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layContent;
        private ImageView ivHeader;
        private TextView tvName;
        private TextView tvExplain;
        private ImageView ivState;

        public ViewHolder(View view) {
            super(view);

            layContent = view.findViewById(R.id.lay_content);
            ivHeader = view.findViewById(R.id.iv_header);
            tvName = view.findViewById(R.id.tv_name);
            tvExplain = view.findViewById(R.id.tv_explain);
            ivState = view.findViewById(R.id.iv_state);
        }
    }

    /**
     * 删除队员接口
     */
    public void delete(String val, String memberId, final int position) {
        // processOriginData first turns the raw JSON into a LoadResult, then onRequestFinish acts
        // on its success flag.
        RequestHandler<LoadResult<Object>> requestDataHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> data) {
                if (data.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    // Removes the row captured at bind time; the full refresh that follows rebinds
                    // the remaining rows so their captured positions match the shortened list.
                    notifyItemRemoved(position);
                    dataList.remove(position);
                    notifyDataSetChanged();
                } else {
                    // A rejection from the server shows the server's own error message.
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic LoadResult<Object> type for Gson, which a plain
                // class literal would lose.
                LoadResult<Object> result = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Request failures go to the shared exception handler instead of the toast path.
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<Object>> simpleRequest = new SimpleRequest<>(requestDataHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.TEAM_DELETE_MEMBER());
        Map<String, Object> params = new HashMap<>();

        params.put("fhbTeamId", val);
        params.put("userId", memberId);

        // Both ids travel together as one map under the byteData post key.
        requestData.addPostData("byteData", params);
        simpleRequest.send();
    }
}
