/*
 * Shows a date field with a title taken from the model. Tapping it opens a SelectTimeDialog, and
 * the first date the dialog returns is written into the field. commit() hands the field's current
 * text, which is empty if no date was picked, together with the model to face.sectionDate and
 * always returns true.
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.NewChildrenBean;
import com.peldaren.jujiaxiaoer.dialog.SelectTimeDialog;
import com.peldaren.jujiaxiaoer.face.NewCommitExceptionFace;
import com.peldaren.jujiaxiaoer.face.SelectDateDialogFace;

public class NewSectionDateView extends LinearLayout implements
		View.OnClickListener, SelectDateDialogFace {

	private TextView tv_title, tv_content;
	private LinearLayout ll_content;
	private Context context;
	private NewChildrenBean model;
	private NewCommitExceptionFace face;

	public NewSectionDateView(Context context, NewChildrenBean m,NewCommitExceptionFace face) {
		super(context);
		this.context = context;
		this.model = m;
		this.face = face;
		initView();
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.section_date, this);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_title.setText(model.getSubject());
		ll_content.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The dialog gets this view as its SelectDateDialogFace, so the chosen dates come back
		// through selectTime.
		new SelectTimeDialog(context, this, model.getSubject()).show();
	}

	@Override
	public void selectTime(String date1, String date2) {

		// Only the first date is shown and later committed. The second date is ignored.
		tv_content.setText(date1);
	}

	/**
	 * Returns true in every case. The text is passed through unchecked.
	 */
	public boolean commit() {
		String content = tv_content.getText().toString();
		face.sectionDate(content,model);
		return true;
	}
}
