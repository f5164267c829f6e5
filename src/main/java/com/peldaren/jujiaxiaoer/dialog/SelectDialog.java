/*
 * Shows a full-width dialog anchored to the bottom that lists the items of an ExceptionModel under
 * its subject title. Tapping an item passes it to the SelectFace callback and then closes the
 * dialog. The list is read from the model once, in the constructor, and the anonymous adapter uses
 * that same list for its count, rows and items.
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
import com.peldaren.jujiaxiaoer.face.SelectFace;
import com.peldaren.jujiaxiaoer.model.ExceptionItemModel;
import com.peldaren.jujiaxiaoer.model.ExceptionModel;

import java.util.List;

public class SelectDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener{

	private ExceptionModel exceptionModel;
	private ImageView iv_cancel;
	private BaseAdapter adapter;
	private Context context;
	private List<ExceptionItemModel> items;
	private TextView tv_title;
	private ListView lv_content;
	private SelectFace face;
	
	public SelectDialog(Context context,ExceptionModel exceptionModel,SelectFace face) {
		super(context);
		this.context = context;
		this.exceptionModel = exceptionModel;
		this.face = face;
		// exceptionModel must be non-null; its items list is read once here and shared with the
		// adapter.
		items = exceptionModel.getItems();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.getWindow();
		window.setBackgroundDrawableResource(R.color.window_color);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度为全屏
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Applies the full-width size, after which the window is pinned to the bottom.
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		setContentView(R.layout.select_reason_dialog);
		
		initView();
	}
	
	private void initView(){
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
		lv_content = (ListView) findViewById(R.id.lv_content);
	
		tv_title.setText(exceptionModel.getSubject());
		iv_cancel.setOnClickListener(this);
		
		adapter = getAdapter();
		lv_content.setAdapter(adapter);
		lv_content.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Only the cancel icon uses this listener, so any click here closes the dialog.
		dismiss();
	}

	/**
	 * Reuses convertView when one is given; otherwise it inflates text_view, and each row shows
	 * its item's name.
	 */
	private BaseAdapter getAdapter(){
		return new BaseAdapter() {
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				if(convertView==null)
					convertView = LayoutInflater.from(context).inflate(R.layout.text_view, parent, false);
				TextView tvInventory = (TextView) convertView.findViewById(R.id.tv_text);
				tvInventory.setText(items.get(position).getName());
				return convertView;
			}
			
			@Override
			public long getItemId(int position) {
				// Ids are not used; onItemClick looks items up by position instead.
				return 0;
			}
			
			@Override
			public ExceptionItemModel getItem(int position) {
				return items.get(position);
			}
			
			@Override
			public int getCount() {
				return items.size();
			}
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Fetches the item through the adapter by position, hands it to face, and then dismisses.
		ExceptionItemModel model = (ExceptionItemModel) adapter.getItem(position);
		face.selectContent(model);
		dismiss();
	}
}
