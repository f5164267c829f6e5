/*
 * Shows two picture grids for an order's sign record. The constructor inflates layout_sign_info,
 * binds its views, and then initView turns comma-separated photo ids into download URLs and gives
 * each list to a PictureShowAdapter. A section whose id string is empty is hidden. When the bean
 * has no sign record, neither section's visibility is set, so both keep the layout's setting.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.PictureShowAdapter;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import java.util.ArrayList;

public class MergeSignInfoView extends LinearLayout {
    @BindView(R.id.recyclerview_sign_info)
    RecyclerView recyclerviewSignInfo;
    @BindView(R.id.recyclerview_complete_info)
    RecyclerView recyclerviewCompleteInfo;
    @BindView(R.id.lay_sign_info)
    LinearLayout laySignInfo;
    @BindView(R.id.lay_complete_info)
    LinearLayout layCompleteInfo;

    private Context mContext;
    private MergeOrderInfoBean data;

    public MergeSignInfoView(Context context, MergeOrderInfoBean data) {
        super(context);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_sign_info, this);
        // Binding runs after inflation, so the annotated fields are set before initView uses them.
        ButterKnife.bind(this);
        mContext = context;
        this.data = data;
        initView();
    }

    private void initView() {
        // Each RecyclerView gets its own manager instance, because a layout manager can be
        // attached to only one RecyclerView at a time.
        recyclerviewSignInfo.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
        recyclerviewCompleteInfo.setLayoutManager(new CustomGridLayoutManager(mContext, 3, false));
        if (data.getSign() != null) {
            if (!TextUtils.isEmpty(data.getSign().getSignaturePicture())) {
                // Signature photo ids feed the sign-info grid. For example, "a1,b2" yields
                // DOWN_PHOTO()+"?fileId=a1" and DOWN_PHOTO()+"?fileId=b2".
                String[] split = data.getSign().getSignaturePicture().split(",");
                ArrayList<String> listPictureSign = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    listPictureSign.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + split[i]);
                }
                recyclerviewSignInfo.setAdapter(new PictureShowAdapter(listPictureSign));
                laySignInfo.setVisibility(VISIBLE);
            } else {
                laySignInfo.setVisibility(GONE);
            }

            // The sign photo ids feed the second, completion grid, which is built the same way and
            // hidden when the string is empty.
            if (!TextUtils.isEmpty(data.getSign().getSignPicture())) {
                String[] split = data.getSign().getSignPicture().split(",");
                ArrayList<String> listPictureComplete = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    listPictureComplete.add(HttpUrls.DOWN_PHOTO() + "?fileId=" + split[i]);
                }
                recyclerviewCompleteInfo.setAdapter(new PictureShowAdapter(listPictureComplete));
                layCompleteInfo.setVisibility(VISIBLE);
            }else {
                layCompleteInfo.setVisibility(GONE);
            }
        }
    }
}
