/*
 * Bottom-anchored, full-width picker listing the items of a NewChildrenBean under its subject as
 * the title. Selecting a row hands that row's NewExceptionItemModel to the NewSelectFace callback
 * and then dismisses the dialog; the cancel icon only dismisses. The constructor stores its inputs
 * and reads the item list. The window setup and view binding wait for onCreate, which runs the
 * first time the dialog is shown.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.NewChildrenBean;
import com.peldaren.jujiaxiaoer.face.NewSelectFace;
import com.peldaren.jujiaxiaoer.model.NewExceptionItemModel;

import java.util.List;

public class NewSelectDialog extends Dialog implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private NewSelectFace face;
	private NewChildrenBean exceptionModel;
	private List<NewExceptionItemModel> items;
	private BaseAdapter adapter;
	private TextView tv_title;
	private ImageView iv_cancel;
	private ListView lv_content;
	private Context context;

	public NewSelectDialog(Context context, NewChildrenBean exceptionModel,
			NewSelectFace face) {
		super(context);
		this.context = context;
		this.exceptionModel = exceptionModel;
		this.face = face;
		// The list is read once here, so exceptionModel must be non-null at construction. The
		// adapter indexes this list field, not the bean.
		items = exceptionModel.getItems();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Called before setContentView below, because Android rejects requesting a window feature
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Window dialogWindow = getWindow();
		dialogWindow.setBackgroundDrawableResource(R.color.window_color);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams lp = dialogWindow
				.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.BOTTOM);
		// The content view is set only after the window is sized and anchored to the bottom.
		setContentView(R.layout.select_reason_dialog);

		initView();
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
		lv_content = (ListView) findViewById(R.id.lv_content);
		tv_title.setText(exceptionModel.getSubject());
		// The dialog itself is the click listener, and it is registered only on the cancel icon.
		iv_cancel.setOnClickListener(this);
		adapter = getAdapter();
		lv_content.setAdapter(adapter);
		lv_content.setOnItemClickListener(this);

	}

	/**
	 * Any click reaching here comes from iv_cancel, the only view registered with this listener.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
	}

	private BaseAdapter getAdapter() {
		return new BaseAdapter() {

			@Override
			public int getCount() {
				// The row count is the size of the list read in the constructor; a null list would
				// throw here when the ListView lays out.
				return items.size();
			}

			@Override
			public NewExceptionItemModel getItem(int position) {
				return items.get(position);
			}

			@Override
			public long getItemId(int position) {
				// Ids are all 0 and nothing reads them, because onItemClick resolves rows by
				// position.
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row view is reused and a new one is inflated only when none is
				// offered. The text is rebound every time, so a reused row never keeps an old
				// name.
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.text_view, parent, false);
				}
				TextView tv_text = (TextView) convertView
						.findViewById(R.id.tv_text);
				tv_text.setText(items.get(position).getName());
				return convertView;
			}
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// adapter is typed as BaseAdapter, whose getItem returns Object, so the cast is needed
		// even though the anonymous adapter returns the model type.
		NewExceptionItemModel model = (NewExceptionItemModel) adapter.getItem(position);
		// The callback runs before dismiss(), so the receiver gets the choice while the dialog is
		// still showing.
		face.selectContent(model);
		dismiss();
	}
}
