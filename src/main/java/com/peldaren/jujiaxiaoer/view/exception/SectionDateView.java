/*
 * Same date field as the NewChildrenBean variant, but bound to ExceptionModel and
 * CommitExceptionFace. Tapping ll_content opens a SelectTimeDialog titled with the subject, and
 * selectTime writes the first returned date into tv_content. commit() passes that text, which is
 * empty if no date was chosen, and the model to face.sectionDate and always returns true.
 */
package com.peldaren.jujiaxiaoer.view.exception;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.SelectTimeDialog;
import com.peldaren.jujiaxiaoer.face.CommitExceptionFace;
import com.peldaren.jujiaxiaoer.face.SelectDateDialogFace;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;

public class SectionDateView extends LinearLayout implements
		View.OnClickListener, SelectDateDialogFace {

	private TextView tv_title, tv_content;
	private LinearLayout ll_content;
	private Context context;
	private ExceptionModel model;
	private CommitExceptionFace face;

	public SectionDateView(Context context, ExceptionModel m,CommitExceptionFace face) {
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
		// Passing this view as the listener routes the picked dates back into selectTime.
		new SelectTimeDialog(context, this, model.getSubject()).show();
	}

	@Override
	public void selectTime(String date1, String date2) {

		// The second date argument is discarded, so only the first value is ever shown or
		// committed.
		tv_content.setText(date1);
	}

	/**
	 * Always returns true whether or not a date was picked.
	 */
	public boolean commit() {
		String content = tv_content.getText().toString();
		face.sectionDate(content,model);
		return true;
	}
}
