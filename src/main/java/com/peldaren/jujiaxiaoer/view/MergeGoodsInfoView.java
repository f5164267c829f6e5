/*
 * Shows the goods section of a merged order. The constructor inflates the layout, binds the views,
 * stores the bean and fills the summary once. Products are listed in a RecyclerView through
 * DotOrderInfoGoodsAdapter, and each total is shown as its value followed by a unit.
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

public class MergeGoodsInfoView extends LinearLayout {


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

    public MergeGoodsInfoView(Context context, MergeOrderInfoBean data) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_goods_info, this);
        ButterKnife.bind(this);
        this.mContext = context;
        this.data = data;

        initView();
    }

    private void initView() {
        // Both the goods part and its product list must be non-null; otherwise nothing is set,
        // totals included.
        if (data.getGoods() != null && data.getGoods().getOrderProductList() != null) {
            mRecyclerViewGoods.setLayoutManager(new CustomLinearLayoutManager(mContext, false));
            mRecyclerViewGoods.setAdapter(new DotOrderInfoGoodsAdapter(mContext, data.getGoods().getOrderProductList()));
            // Values are appended as they come, so a volume of 1.5 shows "1.5m³".
            tvTotalVolume.setText(data.getGoods().getTotalVolume() + "m³");
            tvTotalWeight.setText(data.getGoods().getTotalWeight() + "Kg");


            // Zero or negative prices show "-"; otherwise the price gets two decimals, so 1234.5
            // becomes "1234.50元".
            if (data.getGoods().getCargoPrice() <= 0) {
                tvCargoPrice.setText("-");
            } else {
                tvCargoPrice.setText(String.format("%.2f", data.getGoods().getCargoPrice()) + "元");
            }

            tvTotalBalse.setText(data.getGoods().getTotalPackage() + "件");
        }
    }


}
