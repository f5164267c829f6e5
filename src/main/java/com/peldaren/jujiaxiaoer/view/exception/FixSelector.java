/*
 * Shows a price picker for a repair offer: tapping the content area opens a FixOfferDialog with
 * this view as its callback, and the chosen price is shown and remembered. commit then passes the
 * remembered price together with the model to the CommitExceptionFace. Calling commit before any
 * choice passes a null price.
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.FixOfferDialog;
import com.peldaren.jujiaxiaoer.face.CommitExceptionFace;
import com.peldaren.jujiaxiaoer.face.FixOfferDialogFace;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;

public class FixSelector extends LinearLayout implements View.OnClickListener, FixOfferDialogFace {
	private Context context;
	private CommitExceptionFace face;
	private ExceptionModel model;
	private LinearLayout ll_content;
	private TextView tv_price;
	private String price;

	public FixSelector(Context context, ExceptionModel model, CommitExceptionFace face) {
		super(context);
		// initView uses the constructor argument because the context field is assigned only after
		// it; onClick later relies on the field.
		initView(context);
		this.context = context;
		this.face = face;
		this.model = model;

	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.fix_selector, this);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		ll_content.setOnClickListener(this);
		tv_price = (TextView) findViewById(R.id.tv_price);
	}

	@Override
	public void onClick(View v) {
		FixOfferDialog dialog = new FixOfferDialog(context, this);
		dialog.show();
	}

	@Override
	public void choosedFixOffer(String price) {
		// Concatenating with "" shows the text "null" if a null price arrives.
		tv_price.setText("" + price);
		this.price = price;
	}

	public void commit() {
		// Sends the most recent choice; repeated choices overwrite price, so only the last one is
		// committed.
		face.fixSelector(price, model);
	}
}
