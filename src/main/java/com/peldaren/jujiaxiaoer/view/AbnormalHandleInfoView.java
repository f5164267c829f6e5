/*
 * Shows the dispose part of a MergeAbnormalInfoBean as a full-width vertical block: the handler's
 * name, the deal time, the scheme description and a picture grid. The constructor inflates the
 * layout into this view and binds the children with ButterKnife. After that, initView reads the
 * dispose fields and builds picture URLs for the grid's adapter.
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

public class AbnormalHandleInfoView extends LinearLayout {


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
     * Passing a null bean fails in initView, which reads data.getDispose() unchecked.
     */
    public AbnormalHandleInfoView(Context context, MergeAbnormalInfoBean data) {
        super(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        this.setOrientation(LinearLayout.VERTICAL);
        // The child layout must be inflated before bind, or the required id lookups find nothing
        // and throw.
        LayoutInflater.from(context).inflate(R.layout.layout_abnormal_handle_info, this);
        ButterKnife.bind(this);
        this.mContext = context;
        this.data = data;
        initView();
    }

    private void initView() {
        // If dispose is null, nothing is set, and the grid has neither layout manager nor adapter.
        if (data.getDispose() != null) {
            tvOperator.setText(FormatUtils.formatNullStringEmpty(data.getDispose().getMerDealUserName()));
            tvExplain.setText(FormatUtils.formatNullStringEmpty(data.getDispose().getMerSchemeDesc()));
            tvTime.setText(DateUtils.getInstance().format(data.getDispose().getMerDealDate(), "yyyy/MM/dd HH:mm:ss"));

            // The layout manager is set before the picture check, so a null picture string still
            // leaves a grid that can lay out.
            mRecyclerview.setLayoutManager(new CustomGridLayoutManager(mContext, 4, false));
            if (data.getDispose().getMerPic() != null) {
                // "x,y" becomes two entries, DOWN_PHOTO() + "?fileId=x" and DOWN_PHOTO() +
                // "?fileId=y", in the string's order.
                String[] split = data.getDispose().getMerPic().split(",");
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    list.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + split[i]);
                }
                mRecyclerview.setAdapter(new PictureShowAdapter(list));
            }
        }
    }
}
