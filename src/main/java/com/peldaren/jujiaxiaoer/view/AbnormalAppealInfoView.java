/*
 * Shows the appeal part of a MergeAbnormalInfoBean as a full-width vertical block: the handler's
 * name, the handling time, the explanation and a grid of attached pictures. The constructor
 * inflates the child layout into this view and binds the child views with ButterKnife. Only then
 * does it store the data and fill the views in initView.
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

public class AbnormalAppealInfoView extends LinearLayout {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_operator)
    TextView       tvOperator;
    @BindView(R.id.tv_time)
    TextView       tvTime;
    @BindView(R.id.tv_explain)
    TextView       tvExplain;

    private Context                mContext;
    private MergeAbnormalInfoBean data;

    /**
     * The bean must be non-null, since initView reads data.getAppeal() without a check.
     */
    public AbnormalAppealInfoView(Context context, MergeAbnormalInfoBean data) {
        super(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        this.setOrientation(LinearLayout.VERTICAL);
        // Inflation must come first, because ButterKnife.bind looks the child views up by id and
        // throws if one is missing.
        LayoutInflater.from(context).inflate(R.layout.layout_abnormal_appeal_info, this);
        ButterKnife.bind(this);
        this.mContext = context;
        this.data = data;
        initView();
    }

    private void initView() {
        // With no appeal, the views keep what the inflated layout gave them and the grid gets no
        // adapter.
        if (data.getAppeal() != null) {
            tvOperator.setText(FormatUtils.formatNullStringEmpty(data.getAppeal().getDealUserName()));
            tvExplain.setText(FormatUtils.formatNullStringEmpty(data.getAppeal().getSchemeDesc()));
            tvTime.setText(DateUtils.getInstance().format(data.getAppeal().getDealDate(), "yyyy/MM/dd HH:mm:ss"));

            mRecyclerview.setLayoutManager(new CustomGridLayoutManager(mContext, 4, false));
            if (data.getAppeal().getPic() != null) {
                // Each comma-separated id becomes one URL, so "a1,b2" yields DOWN_PHOTO() +
                // "?fileId=a1" and the same for b2.
                String[] split = data.getAppeal().getPic().split(",");
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    list.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + split[i]);
                }
                mRecyclerview.setAdapter(new PictureShowAdapter(list));
            }
        }
    }
}
