/*
 * Shows the exception part of a MergeAbnormalInfoBean as a full-width vertical block: the process
 * instance id, the founder, the found time, the type and sub-type names, the remark and a picture
 * grid. The constructor inflates the layout into this view, binds seven children through
 * ButterKnife and then fills them in initView. The views must exist before initView runs, because
 * it writes to each bound field directly.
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

public class AbnormalInfoView extends LinearLayout {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_abnormal_number)
    TextView tvAbnormalNumber;
    @BindView(R.id.tv_abnormal_operator)
    TextView tvAbnormalOperator;
    @BindView(R.id.tv_abnormal_time)
    TextView tvAbnormalTime;
    @BindView(R.id.tv_abnormal_classify)
    TextView tvAbnormalClassify;
    @BindView(R.id.tv_abnormal_sub_classify)
    TextView tvAbnormalSubClassify;
    @BindView(R.id.tv_abnormal_explain)
    TextView tvAbnormalExplain;

    private Context mContext;
    private MergeAbnormalInfoBean data;

    /**
     * data must be non-null, because initView reads data.getException() without a check.
     */
    public AbnormalInfoView(Context context, MergeAbnormalInfoBean data) {
        super(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        this.setOrientation(LinearLayout.VERTICAL);
        // ButterKnife.bind looks up all seven ids among the children added here and throws if any
        // is absent.
        LayoutInflater.from(context).inflate(R.layout.layout_abnormal_info, this);
        ButterKnife.bind(this);
        this.mContext = context;
        this.data = data;
        initView();
    }

    private void initView() {
        // A null exception leaves every text view with its layout content and the grid without a
        // layout manager or adapter.
        if (data.getException() != null) {
            tvAbnormalNumber.setText(FormatUtils.formatNullStringEmpty(data.getException().getProcInstId()));
            tvAbnormalOperator.setText(FormatUtils.formatNullStringEmpty(data.getException().getFounderName()));
            // The found time is shown as yyyy/MM/dd HH:mm:ss, with hours in 24-hour form.
            tvAbnormalTime.setText(DateUtils.getInstance().format(data.getException().getFoundtime(), "yyyy/MM/dd HH:mm:ss"));
            tvAbnormalClassify.setText(FormatUtils.formatNullStringEmpty(data.getException().getAbnormalTypeName()));
            tvAbnormalSubClassify.setText(FormatUtils.formatNullStringEmpty(data.getException().getAbnoramlSimpleName()));
            tvAbnormalExplain.setText(FormatUtils.formatNullStringEmpty(data.getException().getAbnormalRemark()));

            // This is set before the picture check, so the grid has a layout manager even when no
            // pictures exist.
            mRecyclerview.setLayoutManager(new CustomGridLayoutManager(mContext, 4, false));
            if (data.getException().getAbnormalPicture() != null) {
                // Each comma-separated id gives one URL, and split drops trailing empty pieces, so
                // "a,b," yields DOWN_PHOTO() + "?fileId=a" and the same for b.
                String[] split = data.getException().getAbnormalPicture().split(",");
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    list.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + split[i]);
                }
                mRecyclerview.setAdapter(new PictureShowAdapter(list));
            }
        }
    }
}
