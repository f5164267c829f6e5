/*
 * Lets the user pick a repair price: tapping the content area opens FixOfferDialog, whose choice
 * comes back through choosedFixOffer to be shown and stored. commit passes that price, still null
 * if none was chosen, together with the bean to NewCommitExceptionFace.
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.NewChildrenBean;
import com.peldaren.jujiaxiaoer.dialog.FixOfferDialog;
import com.peldaren.jujiaxiaoer.face.FixOfferDialogFace;
import com.peldaren.jujiaxiaoer.face.NewCommitExceptionFace;

public class NewFixSelector extends LinearLayout implements View.OnClickListener, FixOfferDialogFace {
    private Context context;
    private NewCommitExceptionFace face;
    private NewChildrenBean model;
    private String price;

    public NewFixSelector(Context context, NewChildrenBean model, NewCommitExceptionFace face) {
        super(context);
        // initView is given the parameter because this.context is assigned only after it runs.
        this.initView(context);
        this.context = context;
        this.face = face;
        this.model = model;
    }

    private LinearLayout ll_content;
    private TextView tv_price;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fix_selector, this);
        ll_content = (LinearLayout) this.findViewById(R.id.ll_content);
        ll_content.setOnClickListener(this);
        tv_price = (TextView) this.findViewById(R.id.tv_price);
    }

    @Override
    public void onClick(View v) {
        FixOfferDialog fixOfferDialog = new FixOfferDialog(context, this);
        fixOfferDialog.show();
    }

    @Override
    public void choosedFixOffer(String price) {
        // Each choice replaces both the shown text and the stored price, so choosing again
        // overwrites the earlier value.
        tv_price.setText("" + price);
        this.price = price;
    }

    public void commit() {
        face.fixSelector(price, model);
    }

}
