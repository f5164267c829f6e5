/*
 * Shows the arbitration part of a MergeAbnormalInfoBean as a full-width vertical block: the
 * arbitrator's name, the deal time, the memo and a grid of pictures. Construction inflates the
 * layout into this view, binds the children through ButterKnife and then calls initView to copy
 * the bean's values in.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.PictureShowAdapter;
import com.peldaren.jujiaxiaoer.bean.MergeAbnormalInfoBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class AbnormalArbitrationInfoView extends LinearLayout {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_explain)
    TextView tvExplain;

    private Context mContext;
    private MergeAbnormalInfoBean data;

    /**
     * data must not be null, because initView dereferences it at once.
     */
    public AbnormalArbitrationInfoView(Context context, MergeAbnormalInfoBean data) {
        super(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        this.setOrientation(LinearLayout.VERTICAL);
        // The binding that follows finds its views among the children added here, so the two lines
        // cannot swap order.
        LayoutInflater.from(context).inflate(R.layout.layout_abnormal_arbitration_info, this);
        ButterKnife.bind(this);
        this.mContext = context;
        this.data = data;
        initView();
    }

    private void initView() {
        // A null arbitration leaves every child as the layout defines it and sets no adapter on
        // the grid.
        if (data.getArbitration() != null) {
            tvOperator.setText(FormatUtils.formatNullStringEmpty(data.getArbitration().getArbitrationUserName()));
            tvExplain.setText(FormatUtils.formatNullStringEmpty(data.getArbitration().getArbitrationMemo()));
            // The deal date is shown as yyyy/MM/dd HH:mm:ss, with the year first and hours in
            // 24-hour form.
            tvTime.setText(DateUtils.getInstance().format(data.getArbitration().getArbitrationDealDate(), "yyyy/MM/dd HH:mm:ss"));

            mRecyclerview.setLayoutManager(new CustomGridLayoutManager(mContext, 4, false));
            if (data.getArbitration().getArbitrationPic() != null) {
                // split drops trailing empty pieces, so "p1,p2," still gives two picture URLs.
                String[] split = data.getArbitration().getArbitrationPic().split(",");
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    list.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + split[i]);
                }
                mRecyclerview.setAdapter(new PictureShowAdapter(list));
            }
        }
    }
}
