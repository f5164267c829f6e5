/*
 * Binds a list of completed orders into rows showing consignee, cargo figures, order date, a
 * rating and a coloured status line. onBindViewHolder decides the status line in layers: a freeze
 * memo wins, otherwise the aging value picks an overdue, soon-due or hidden label, and later
 * checks on dispatch and order state can hide it again. Holders are recycled, so every branch sets
 * visibility, icons and button text explicitly instead of relying on the inflated defaults. Row
 * taps go to the listener registered through setOnRecycleViewClickListener.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.view.gallery.GallerAdapter;

import java.util.List;

/**
 * 描述：已完成列表适配器
 */

public class CompletedOrderAdapter extends RecyclerView.Adapter<CompletedOrderAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, so changes made by the caller show up after the next notify;
     * setDatas swaps in a new list.
     */
    private List<OrderModel> dataList;
    /**
     * Optional; when null, row taps are ignored.
     */
    private OnRecycleViewClickListener listener;
    private CallBack callBack;

    /**
     * The list may be null, and getItemCount then reports zero rows.
     */
    public CompletedOrderAdapter(Context mContext, List<OrderModel> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public CompletedOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row's layout params and leaves
        // attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_completed_order, parent, false);
        return new CompletedOrderAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CompletedOrderAdapter.ViewHolder holder, final int position) {
        final OrderModel model = dataList.get(position);
        // A non-empty freeze memo replaces the timeout logic and is shown in red as the status
        // text.
        if (!TextUtils.isEmpty(model.getFreezeMemo())) {
            holder.tv_timeoutText.setTextColor(ContextCompat.getColor(mContext, R.color.red_text));
            holder.tv_timeoutText.setVisibility(View.VISIBLE);
            holder.tv_timeoutText.setText(model.getFreezeMemo());
        } else {
            // The aging value is divided by 3600 with integer truncation, so 25000 gives 6 (below
            // 8, warning shown) and 30000 gives 8 (hidden).
            int aging = model.getAging().intValue() / 3600;
            // A negative aging counts as overdue, and the label text is picked from the order
            // state.
            if (model.getAging().intValue() < 0) {
                holder.tv_timeoutText.setTextColor(ContextCompat.getColor(mContext, R.color.red_text));
                holder.tv_timeoutText.setVisibility(View.VISIBLE);
                // States other than these three cases leave whatever text the recycled view
                // already held, though the view is still made visible.
                switch (model.getOrderState()) {
                    case "550":
                        holder.tv_timeoutText.setText("预约超时");
                        break;
                    case "600":
                        holder.tv_timeoutText.setText("配送超时");
                        break;
                    case "700":
                        holder.tv_timeoutText.setText("签收超时");
                        break;
                }
            } else if (model.getAging().intValue() > 0 && aging < 8) {
                holder.tv_timeoutText.setText("即将超时");
                holder.tv_timeoutText.setTextColor(ContextCompat.getColor(mContext, R.color.notice_bg));
                holder.tv_timeoutText.setVisibility(View.VISIBLE);
            } else {
                // Reached when aging is zero or when it is 8 or more after the division.
                holder.tv_timeoutText.setVisibility(View.GONE);
            }
        }

        if (model != null) {
            // Null-safe formatters are used for each field, so missing values render as whatever
            // FormatUtils returns and not as "null".
            holder.tv_cargoPrice.setText("货值:" + FormatUtils.fomatNullBigDecimal(model.getCargoPrice()) + "元");
            holder.tv_consigneeInfo.setText(FormatUtils.formatNullString(model.getConsigneeName()) + "("
                    + FormatUtils.formatNullString(model.getConsigneePhone()) + ")");
            holder.tv_deliveryPhone.setText("(" + FormatUtils.handleDeliveryPhone(model.getDeliveryPhone()) + ")");
            holder.tv_orderNo.setText(FormatUtils.formatNullString(model.getOrderNo()));
            // The service label depends on both the service number and the mode; it is joined to
            // the business label with a hyphen.
            String service = FormatOrderInfo.getService(model.getServiceNo(), model.getServiceMode());
            holder.tv_businessAndService.setText(FormatOrderInfo.getBusiness(model.getBusinessNo()) + "-" + service);
            // Five parts are joined with single spaces; an empty part leaves a double space, e.g.
            // "A  C D E" when the second part is missing.
            String address = format(model.getProvince()) + " " + format(model.getConsigneeProvince()) + " " + format(model.getConsigneeCity()) + " " + format(model.getConsigneeDistrict()) + " " + format(model.getConsigneeAddress());
            holder.tv_consigneeAddress.setText(address);
            holder.tv_totalVolume.setText(FormatUtils.fomatBigDecimal(model.getTotalVolume()) + "m³");
            holder.tv_totalWeight.setText(FormatUtils.fomatBigDecimal(model.getTotalWeight()) + "kg");
            holder.tv_totalBalse.setText(model.getTotalPackage() + "件");
            // In this list the order-state view shows the operation date only (year-month-day),
            // not a state name.
            String format = DateUtils.getInstance().format(model.getOpTime(), "yyyy-MM-dd");
            holder.tv_orderState.setText(format);
            holder.tv_orderState.setVisibility(View.VISIBLE);
            // The default image is set first so that, if setItemIconImg leaves the view unchanged
            // for this source, the previous row's icon is not kept.
            holder.iv_orderSource.setImageResource(R.mipmap.default_header);
            FormatOrderInfo.setItemIconImg(holder.iv_orderSource, model.getOrderSource());
            // Runs after the timeout block on purpose: a dispatchable order without a freeze memo
            // shows the dispatch button label and hides any timeout text set above.
            if (model.isDispatch() && TextUtils.isEmpty(model.getFreezeMemo())) {
                holder.tv_button.setText("派  工");
                holder.tv_timeoutText.setVisibility(View.GONE);
            } else {
                // Restores the label captured from the layout, undoing a dispatch label left on a
                // recycled holder.
                holder.tv_button.setText(holder.tag);
            }
            // State "570" without a freeze memo also suppresses the timeout line.
            if (model.getOrderState().equals("570") && TextUtils.isEmpty(model.getFreezeMemo())) {
                holder.tv_timeoutText.setVisibility(View.GONE);
            }
            holder.rbRating.setRating(model.getStars());
            // "1" and "2" each attach a different end drawable to the order number; any other
            // value, empty or null clears it so recycled rows lose old icons.
            if (!TextUtils.isEmpty(model.getBoolCollection())) {
                if (model.getBoolCollection().equals("1")) {
                    holder.tv_orderNo.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_dai), null);
                } else if (model.getBoolCollection().equals("2")) {
                    holder.tv_orderNo.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_dai_voer), null);
                } else {
                    holder.tv_orderNo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                holder.tv_orderNo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // Only the value 1 shows the tag; every other value hides it.
            if (model.getFirstOrder() == 1) {
                holder.tvFirsTag.setVisibility(View.VISIBLE);
            } else {
                holder.tvFirsTag.setVisibility(View.GONE);
            }
        }
        // The position is captured at bind time, so the listener receives the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null argument keeps the current list, but the adapter still redraws all rows.
     */
    public void setDatas(List<OrderModel> data) {
        if (data != null) {
            this.dataList = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views once per inflation so binding avoids repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_orderState;
        private TextView tv_consigneeAddress;
        private TextView tv_consigneeInfo;
        private TextView tv_orderNo;
        private ImageView iv_orderSource;
        private TextView tv_deliveryPhone;
        private TextView tv_businessAndService;
        private TextView tvRescheduled;
        private TextView tv_totalVolume;
        private TextView tv_totalWeight;
        private TextView tv_totalBalse;
        private TextView tv_cargoPrice;
        private TextView tv_button;
        private Context context;
        private String tag;
        private RatingBar rbRating;
        private TextView tv_timeoutText;
        private TextView tvFirsTag;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFirsTag = (TextView) itemView.findViewById(R.id.tv_first_tag);
            tv_timeoutText = (TextView) itemView.findViewById(R.id.tv_timeoutText);
            tv_businessAndService = (TextView) itemView.findViewById(R.id.tv_businessAndService);
            tv_consigneeAddress = (TextView) itemView.findViewById(R.id.tv_consigneeAddress);
            tv_totalVolume = (TextView) itemView.findViewById(R.id.tv_totalVolume);
            tv_totalWeight = (TextView) itemView.findViewById(R.id.tv_totalWeight);
            tv_totalBalse = (TextView) itemView.findViewById(R.id.tv_totalBalse);
            tv_orderState = (TextView) itemView.findViewById(R.id.tv_orderState);
            tv_button = (TextView) itemView.findViewById(R.id.tv_button);
            // Captures the button text as inflated from the layout, used later to restore the
            // default label.
            tag = String.valueOf(tv_button.getText());
            iv_orderSource = (ImageView) itemView.findViewById(R.id.iv_orderSource);
            tv_orderNo = (TextView) itemView.findViewById(R.id.tv_orderNo);
            tv_consigneeInfo = (TextView) itemView.findViewById(R.id.tv_consigneeInfo);
            tv_deliveryPhone = (TextView) itemView.findViewById(R.id.tv_deliveryPhone);
            tv_cargoPrice = (TextView) itemView.findViewById(R.id.tv_cargoPrice);
            tvRescheduled = (TextView) itemView.findViewById(R.id.tv_rescheduled);
            rbRating = (RatingBar) itemView.findViewById(R.id.rb_rating);
        }
    }

    /**
     * Two-int callback stored through setOnCallBack; the binding code in this class does not
     * invoke it.
     */
    public interface CallBack {
        void onCallBack(int pos, int ichange);
    }

    //自定义gallery适配器
    class MyGallerAdapter extends GallerAdapter {
        /**
         * Image addresses passed to Glide, one per gallery page.
         */
        String[] datas;

        public MyGallerAdapter(String[] datas) {
            this.datas = datas;
        }

        @Override
        public int getGallerSize() {
            // The page count equals the array length; a null array throws here.
            return datas.length;
        }

        @Override
        public View getItemView(int positon) {
            // Inflated without a parent, so one fresh view is built for every requested page.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_gallery_view, null);
            ImageView iv_img = (ImageView) inflate.findViewById(R.id.iv_img);
            // Index is position minus one, so the gallery's position 1 loads the first address;
            // the placeholder shows until Glide finishes.
            Glide.with(mContext).load(datas[positon - 1]).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).into(iv_img);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return inflate;
        }
    }

    /**
     * Replaces any earlier listener; pass null to stop tap handling.
     */
    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Turns null or empty text into "" so address parts never print "null".
     */
    private String format(String msg) {
        return TextUtils.isEmpty(msg) ? "" : msg;
    }
}
