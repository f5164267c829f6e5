/*
 * Binds signed-for order records to RecyclerView rows and wires each row's taps to the right
 * action. onCreateViewHolder inflates a row and ViewHolder looks up its views once.
 * onBindViewHolder reads the record at that position and fills in the service label and package
 * count, order id, fee, volume, weight, cargo value, pickup and consignee blocks and sign time.
 * Taps on the row go to the registered OnRecycleViewClickListener, while the navigation and dial
 * buttons open dialogs built from the same record. setDatas swaps the backing list and redraws
 * every row.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.DialDialog;
import com.peldaren.jujiaxiaoer.dialog.NavigationDialog;
import com.peldaren.jujiaxiaoer.event.ToDoReceivablesBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.view.gallery.GallerAdapter;

import java.util.List;

public class ToDoReceivablesAdapter extends RecyclerView.Adapter<ToDoReceivablesAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows. Only the constructor and setDatas replace
     * it.
     */
    private List<ToDoReceivablesBean> dataList;
    private Context mContext;
    /**
     * Optional; row taps are dropped while it is unset.
     */
    private OnRecycleViewClickListener listener;

    public ToDoReceivablesAdapter(Context context, List<ToDoReceivablesBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todo_receivables, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

            // position and info are final because the click handlers below capture them, so each
            // handler acts on the record bound here.
            final ToDoReceivablesBean info = dataList.get(position);
            String service = FormatOrderInfo.getService(info.getServiceNo(),"");
            // The service name comes from FormatOrderInfo.getService with an empty default, e.g. 3
            // packages gives "居家小二-<service>（3件）".
            holder.tvSerialNo.setText("居家小二-"+service+"（"+info.getTotalPackage()+"件）");
            holder.tvOrderNo.setText("ID："+info.getOrderNo());
            // Each figure passes through FormatUtils.formatNullStringEmpty before its unit is
            // appended, e.g. a volume of "2.5" shows as "2.5m³".
            holder.tvCost.setText("服务费："+FormatUtils.formatNullStringEmpty(info.getPrice()));
            holder.tvVolume.setText(FormatUtils.formatNullStringEmpty(info.getTotalVolume()) + "m³");
            holder.tvWeight.setText(FormatUtils.formatNullStringEmpty(info.getTotalWeight()) + "kg");
            holder.tvValue.setText(FormatUtils.formatNullStringEmpty(info.getCargoPrice()) + "元");
            // Pickup block: contact name, phone as formatted by handleDeliveryPhone in
            // parentheses, a line break, then the address.
            holder.tvDelivery.setText(FormatUtils.formatNullString(info.getDeliveryContacts()) + "("+FormatUtils.handleDeliveryPhone(info.getDeliveryPhone())+")\n" + FormatUtils.formatNullStringEmpty(info.getDeliveryAddress()));
            // Consignee name and phone go on the first line; the second line joins province, city,
            // district and street address with no separators and no null formatting.
            holder.tvService.setText(info.getConsigneName()+" "+"（"+info.getConsignePhone()+"）"+"\n"+info.getConsigneProvince()+info.getConsigneCity()+info.getConsigneDistrict()+info.getConsigneAddress());
            // Long.valueOf parses the sign time string and throws NumberFormatException if it is
            // null or not numeric.
            holder.tvTime.setText("已签收：" + DateUtils.getInstance().format(Long.valueOf(info.getSignTime()),"yyyy/MM/dd HH:mm:ss"));

            // Every branch sets the right-hand drawable explicitly, because recycled holders would
            // otherwise keep the previous row's collection icon.
            if (!TextUtils.isEmpty(info.getBoolCollection())){
                if (info.getBoolCollection().equals("1")){//1代收不代付2代收已代付
                    holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(null,null, mContext.getResources().getDrawable(R.mipmap.icon_dai),null);
                }else if (info.getBoolCollection().equals("2")){//1代收不代付2代收已代付
                    holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(null,null, mContext.getResources().getDrawable(R.mipmap.icon_dai_voer),null);
                }else {
                    holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
                }
            }else {
                holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(null,null, null,null);
            }

            // Visibility is set in both branches for the same recycling reason; only firstOrder ==
            // 1 shows the tag.
            if (info.getFirstOrder() == 1){ //是 首单
                holder.tvFirsTag.setVisibility(View.VISIBLE);
            }else {//不是首单
                holder.tvFirsTag.setVisibility(View.GONE);
            }




            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });

            holder.tvNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The navigation dialog receives two full addresses, pickup first and
                    // consignee second, each built as province + city + district + address.
                    new NavigationDialog(mContext,info.getDeliveryProvince()+info.getDeliveryCity()+info.getDeliveryDistrict()+info.getDeliveryAddress(),
                            info.getConsigneProvince()+info.getConsigneCity()+info.getConsigneDistrict()+info.getConsigneAddress()).show();
                }
            });

            holder.tvDial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dial dialog receives the pickup phone first and the consignee phone
                    // second, unformatted.
                    new DialDialog(mContext,info.getDeliveryPhone(),info.getConsignePhone()).show();
                }
            });
    }




    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null argument keeps the current list but still triggers a full redraw.
     */
    public void setDatas(List<ToDoReceivablesBean> dataList) {
        if (dataList != null)
            this.dataList = dataList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSerialNo;
        private TextView tvOrderNo;
        private TextView tvVolume;
        private TextView tvWeight;
        private TextView tvValue;//物品价值
        private TextView tvCost;//服务费
        private TextView tvDelivery;
        private TextView tvService;
        private TextView tvTime;
        private TextView tvNavigation;//导航
        private TextView tvDial;//拨打电话
        private TextView tvFirsTag;//首单标识

        public ViewHolder(View view) {
            super(view);
            tvFirsTag = (TextView) view.findViewById(R.id.tv_first_tag);
            tvSerialNo = (TextView) view.findViewById(R.id.tv_serial_no);
            tvOrderNo = (TextView) view.findViewById(R.id.tv_order_no);
            tvVolume = (TextView) view.findViewById(R.id.tv_volume);
            tvWeight = (TextView) view.findViewById(R.id.tv_weight);
            tvValue = (TextView) view.findViewById(R.id.tv_value);
            tvCost = (TextView) view.findViewById(R.id.tv_cost);
            tvDelivery = (TextView) view.findViewById(R.id.tv_delivery);
            tvService = (TextView) view.findViewById(R.id.tv_service);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNavigation = (TextView) view.findViewById(R.id.tv_navigation);
            tvDial = (TextView) view.findViewById(R.id.tv_dial);
        }
    }

    //回调接口
    public interface CallBack {
        void onCallBack(int type, int position);
    }

    private CallBack callBack;

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    //显示多张图片轮播
    class MyGallerAdapter extends GallerAdapter {

        /**
         * Image URLs; getItemView indexes into this array.
         */
        String[] datas;

        public MyGallerAdapter(String[] datas) {
            this.datas = datas;
        }

        @Override
        public int getGallerSize() {
            return datas.length;
        }

        @Override
        public View getItemView(final int position) {
            // Inflated with no parent, so the item layout's root layout params are not applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gallery_view, null);
            ImageView img = (ImageView) view.findViewById(R.id.iv_img);
            // Gallery positions are treated as 1-based here, so position 1 loads datas[0]; the
            // placeholder shows until Glide finishes loading.
            Glide.with(mContext).load(datas[position-1]).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).into(img);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            return view;
        }
    }

}
