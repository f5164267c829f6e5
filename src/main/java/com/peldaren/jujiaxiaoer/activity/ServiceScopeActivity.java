package com.peldaren.jujiaxiaoer.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.ServiceScopeBean;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * The worker's service coverage as BusinessSetActivity loaded it ("mServiceScopeData"): one block
 * per city with the districts covered.
 */
public class ServiceScopeActivity extends BaseActivity {

    private LinearLayout layScope;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_scope;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("服务范围");
        layScope = (LinearLayout) findViewById(R.id.lay_scope);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        // The extra is a serialized List. The unchecked cast only fails when an element is read in
        // the loop.
        List<ServiceScopeBean> scope = (List<ServiceScopeBean>) getIntent().getSerializableExtra("mServiceScopeData");
        // A null or empty list shows one grey placeholder row and no city blocks.
        if (scope == null || scope.isEmpty()) {
            layScope.addView(row("暂未设置服务范围", R.color.text_999));
            return;
        }
        for (ServiceScopeBean bean : scope) {
            layScope.addView(row(FormatUtils.formatNullStringEmpty(bean.getProvince()) + " "
                    + FormatUtils.formatNullStringEmpty(bean.getCity()), R.color.text_333));
            // The districts are joined with 、, so covers A and B give "A、B". With null covers the
            // district row is still added, empty.
            StringBuilder districts = new StringBuilder();
            if (bean.getBighomeWorkerCovers() != null) {
                for (ServiceScopeBean.BighomeWorkerCoversBean cover : bean.getBighomeWorkerCovers()) {
                    if (districts.length() > 0) {
                        districts.append("、");
                    }
                    districts.append(FormatUtils.formatNullStringEmpty(cover.getDistrict()));
                }
            }
            layScope.addView(row(districts.toString(), R.color.text_666));
        }
    }

    /**
     * Text size 15 is in sp, while the padding and the 2 px top margin are in pixels. The margin
     * leaves a gap between the white rows.
     */
    private TextView row(String text, int colorRes) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(15);
        tv.setPadding(36, 24, 36, 24);
        tv.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tv.setTextColor(ContextCompat.getColor(this, colorRes));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 2;
        tv.setLayoutParams(params);
        return tv;
    }
}
