/*
 * Builds a vertical block showing an order's goods totals: volume in m³, weight in Kg, cargo price
 * in 元 and package count in 件. It inflates layout_service_info into itself and binds its views
 * with ButterKnife. One constructor reads a MergeOrderInfoBean and, through initView, also fills
 * the goods RecyclerView. The other writes the totals straight from an OrderData. Both must
 * inflate before binding, and bind before any text is set.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.DotOrderInfoGoodsAdapter;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.model.OrderData;

public class ServiceInfoView extends LinearLayout{
    @BindView(R.id.tv_total_volume)
    TextView tvTotalVolume;
    @BindView(R.id.tv_total_weight)
    TextView tvTotalWeight;
    @BindView(R.id.tv_cargo_price)
    TextView tvCargoPrice;
    @BindView(R.id.tv_total_balse)
    TextView tvTotalBalse;
    @BindView(R.id.recycler_view_goods)
    RecyclerView mRecyclerViewGoods;
    @BindView(R.id.lay_goods_info)
    LinearLayout layGoodsInfo;
    private Context mContext;
    private MergeOrderInfoBean data;

    public ServiceInfoView(Context context, MergeOrderInfoBean data) {
        super(context);
        // Fills the parent's width and wraps its height; only this constructor sets these params.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_service_info, this);
        ButterKnife.bind(this);
        mContext = context;
        this.data = data;
        initView();
    }

    /**
     * The older order flow's service info: the order's totals (its goods list is not part of it).
     */
    public ServiceInfoView(Context context, OrderData order, long expectServiceDate) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_service_info, this);
        ButterKnife.bind(this);
        mContext = context;
        tvTotalVolume.setText(order.getTotalVolume() + "m³");
        tvTotalWeight.setText(order.getTotalWeight() + "Kg");
        // A null, zero or negative price shows "-"; otherwise it shows two decimals plus 元, so
        // 12.5 becomes "12.50元".
        tvCargoPrice.setText(order.getCargoPrice() == null || order.getCargoPrice().signum() <= 0 ? "-"
                : String.format("%.2f", order.getCargoPrice()) + "元");
        tvTotalBalse.setText(order.getTotalBalse() + "件");
    }

    private void initView() {
        // Nothing is shown from data unless both goods and its product list are non-null;
        // otherwise the bound views keep their layout contents.
        if (data.getGoods() != null) {
            if (data.getGoods().getOrderProductList() != null) {
                mRecyclerViewGoods.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
                mRecyclerViewGoods.setAdapter(new DotOrderInfoGoodsAdapter(mContext, data.getGoods().getOrderProductList()));

                tvTotalVolume.setText(data.getGoods().getTotalVolume() + "m³");
                tvTotalWeight.setText(data.getGoods().getTotalWeight() + "Kg");
                // Zero or negative shows "-"; a positive price prints with two decimals, 3.456
                // giving "3.46元".
                if (data.getGoods().getCargoPrice() <= 0) {
                    tvCargoPrice.setText("-");
                } else {
                    tvCargoPrice.setText(String.format("%.2f", data.getGoods().getCargoPrice()) + "元");
                }
                tvTotalBalse.setText(data.getGoods().getTotalPackage() + "件");
            }
        }
    }
}
