/*
 * Lists business types in a RecyclerView. Each row has a name, an icon fetched from the
 * file-download endpoint by id, a selection image and a background that marks one highlighted row.
 * Two pieces of state drive the look: each bean's select flag, which flips when its selection
 * image is tapped, and mTag, the index of the highlighted row, which changes only through setmTag.
 * Both tap targets report to the optional CallBack with a type code (1 for the selection image, 0
 * for the row) and the position, and the caller decides what follows, for example calling setmTag.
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
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.BusinessTypesBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import java.util.List;

/**
 * 类描述：完善信息RecyclerAdaper
 *
 */

public class PerfectInfossRecyclerAdaper extends RecyclerView.Adapter<PerfectInfossRecyclerAdaper.MyViewHolder> {
    private Context mContext;
    private List<BusinessTypesBean> dataList;
    private CallBack callBack;
    // 点击的标记
    private int mTag = 0;

    public PerfectInfossRecyclerAdaper(Context context, List<BusinessTypesBean> datas) {
        this.dataList = datas;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.perfectinfo_viewholderss, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BusinessTypesBean bean = dataList.get(position);
        holder.tv_contentText.setText(bean.getBusinessName());
        // The icon URL is the download base, then ?fileId=, then the bean's icon id; the
        // placeholder shows until the image arrives.
        Glide.with(mContext)
                .load(HttpUrls.DOWN_PHOTO() + "?fileId=" + bean.getBusinessIcon())
                .apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg))
                .into(holder.civ_contentIcon);
        if (bean.isSelect()) {
            holder.iv_choose.setImageResource(R.mipmap.icon_server_type_choice);
        } else {
            holder.iv_choose.setImageResource(R.mipmap.icon_server_type_choice1);
        }
        // mTag starts at 0, so the first row is highlighted until setmTag picks another index; an
        // index outside the list highlights no row.
        if (mTag == position) {
            holder.ll_addType.setBackgroundResource(R.drawable.mmaster_mui_input_nors);
        } else {
            holder.ll_addType.setBackgroundResource(R.drawable.mmaster_mui_input_nor);
        }
        holder.iv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag on the bean held in the list, redraws every row, then reports
                // type 1 so the caller can read the new selection.
                dataList.get(position).setSelect(!dataList.get(position).isSelect());
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.onCallBack(1, position);
                }
            }
        });
        holder.ll_addType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only redraws; the highlight moves only if the callback then calls setmTag with
                // this position.
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.onCallBack(0, position);
                }

            }
        });
    }

    public void setmTag(int mTag) {
        this.mTag = mTag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView civ_contentIcon, iv_choose;
        TextView tv_contentText;
        LinearLayout ll_addType;

        public MyViewHolder(View view) {
            super(view);
            iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
            civ_contentIcon = (ImageView) view.findViewById(R.id.civ_contentIcon);
            tv_contentText = (TextView) view.findViewById(R.id.tv_contentText);
            ll_addType = (LinearLayout) view.findViewById(R.id.ll_addType);
        }
    }

    public void setDataList(List<BusinessTypesBean> dataList) {

        // A null list is ignored, and the old rows stay on screen.
        if (dataList != null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    public void setOnCallBack(CallBack click) {
        this.callBack = click;
    }

    public interface CallBack {
        void onCallBack(int type, int position);
    }
}
