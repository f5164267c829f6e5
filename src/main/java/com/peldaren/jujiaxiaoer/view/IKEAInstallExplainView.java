/*
 * Shows one IKEA service-order instruction: its position, selector, text and code. The code is
 * replaced by display text when an entry in Commons.OrderInstallExplainList has a matching value.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.Commons;
import com.peldaren.jujiaxiaoer.model.IkeaServiceOrderInstruction;
import com.peldaren.jujiaxiaoer.model.OrderInstallExplainBean;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

/**
 * 指令
 */
public class IKEAInstallExplainView extends LinearLayout {
    private IkeaServiceOrderInstruction data;
    private TextView tv_position;
    private TextView tv_code;
    private TextView tv_selector;
    private TextView tv_text;

    public IKEAInstallExplainView(Context context, IkeaServiceOrderInstruction data) {
        super(context);
        this.data = data;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ikea_install_explain, this);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_selector = (TextView) findViewById(R.id.tv_selector);
        tv_text = (TextView) findViewById(R.id.tv_text);

        tv_position.setText(data.getPosition());
        tv_selector.setText(FormatUtils.formatNullString(data.getSelector()));
        tv_text.setText(FormatUtils.formatNullString(data.getText()));
        // The raw code, with nulls formatted, is set first so it remains when no list entry
        // matches.
        tv_code.setText(FormatUtils.formatNullString(data.getCode()));
        // Every entry is checked with no break, so if several values match, the last one's text
        // wins; a null code matches none.
        for (OrderInstallExplainBean installExplain : Commons.OrderInstallExplainList) {
            if (installExplain.getValue().equals(data.getCode())) {
                tv_code.setText(installExplain.getText());
            }
        }
    }
}
