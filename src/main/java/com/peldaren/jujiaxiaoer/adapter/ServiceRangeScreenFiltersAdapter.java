package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.BusinessTypeMsgBean;
import com.peldaren.jujiaxiaoer.event.BusinessTypesBean;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The services of one business type, each with its child services as a grid of chips. Tapping a
 * service selects or clears it with all its children and posts BusinessTypeMsgBean(1, service, 0);
 * tapping a child toggles it (its service is selected while any child is) and posts
 * BusinessTypeMsgBean(0, service, child). The screen (an
 * EventBus subscriber) then works out the selection of the levels above.
 */
public class ServiceRangeScreenFiltersAdapter extends RecyclerView.Adapter<ServiceRangeScreenFiltersAdapter.ViewHolder> {

    private final Context context;
    private List<BusinessTypesBean> dataList;

    public ServiceRangeScreenFiltersAdapter(Context context, List<BusinessTypesBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Shows the services of another business type; null keeps the current list.
     */
    public void setDataList(List<BusinessTypesBean> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_business_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BusinessTypesBean service = dataList.get(position);
        holder.tvTitle.setText(service.getServiceName());
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, service.isSelect() ? R.color.orange_bg : R.color.black_color));
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean select = !service.isSelect();
                service.setSelect(select);
                for (BusinessTypesBean child : service.getChildServiceList()) {
                    child.setSelect(select);
                }
                notifyDataSetChanged();
                EventBus.getDefault().post(new BusinessTypeMsgBean(1, position, 0));
            }
        });
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        holder.recyclerView.setAdapter(new ChildAdapter(service.getChildServiceList(), position));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }

    /**
     * The child services of one service as toggling chips.
     */
    class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChipHolder> {

        private final List<BusinessTypesBean> children;
        private final int superPosition;

        ChildAdapter(List<BusinessTypesBean> children, int superPosition) {
            this.children = children;
            this.superPosition = superPosition;
        }

        @Override
        public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_business_type_sub, parent, false);
            return new ChipHolder(view);
        }

        @Override
        public void onBindViewHolder(ChipHolder holder, final int position) {
            final BusinessTypesBean child = children.get(position);
            holder.tvText.setText(child.getChildServiceName());
            if (child.isSelect()) {
                holder.tvText.setBackgroundResource(R.drawable.solid_orange_butten);
                holder.tvText.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.tvText.setBackgroundResource(R.drawable.stroke_split_butten);
                holder.tvText.setTextColor(ContextCompat.getColor(context, R.color.black_color));
            }
            holder.tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    child.setSelect(!child.isSelect());
                    // The service stays selected while any of its children is, as the screen
                    // reads the services' flags when it works out the business type's.
                    boolean anySelected = false;
                    for (BusinessTypesBean each : children) {
                        anySelected |= each.isSelect();
                    }
                    dataList.get(superPosition).setSelect(anySelected);
                    ServiceRangeScreenFiltersAdapter.this.notifyItemChanged(superPosition);
                    EventBus.getDefault().post(new BusinessTypeMsgBean(0, superPosition, position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return children == null ? 0 : children.size();
        }

        class ChipHolder extends RecyclerView.ViewHolder {

            TextView tvText;

            ChipHolder(View itemView) {
                super(itemView);
                tvText = (TextView) itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
