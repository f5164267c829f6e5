/*
 * Fetches the exception types for one order from the server and lists them, then opens a detail
 * screen for the tapped item. initView reads the order id from the launching intent, shows a
 * progress dialog and sends the request. It then binds the adapter to a shared list that the
 * response later refreshes. When the detail screen returns result code 22, this screen passes 64
 * to its own caller and closes.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.LunchExceptionItemAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.LunchExceptionModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

public class LunchExceptionActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ImageView ivBack;
	private ListView listView;
	private LunchExceptionItemAdapter adapter;
	/**
	 * The adapter is built on this same list instance, so the list starts empty and is filled only
	 * through adapter.refresh.
	 */
	private List<LunchExceptionModel> data = new ArrayList<LunchExceptionModel>();
	private CustomProgressDialog progressDialog;
	private String orderId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_lunch_exception;
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

	@Override
	protected void initView() {
		progressDialog = new CustomProgressDialog(this, "加载中...",
				R.anim.frame);
		orderId = getIntent().getStringExtra("orderId");
		// The request is sent before the adapter is assigned below, so onRequestFinish relies on
		// the response arriving after initView has finished.
		getExceptionType();
		ivBack = (ImageView) findViewById(R.id.iv_back);
		listView = (ListView) findViewById(R.id.listView);
		adapter = new LunchExceptionItemAdapter(this, data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void getExceptionType() {
		progressDialog.show();
		RequestHandler<LoadResult<List<LunchExceptionModel>>> handler = new RequestHandler<LoadResult<List<LunchExceptionModel>>>() {

			@Override
			public void onRequestFinish(
					LoadResult<List<LunchExceptionModel>> responseData) {
				progressDialog.dismiss();
				// On a failure flag, the server's error message is shown as a toast and the list
				// keeps its previous contents.
				if (responseData.isSuccess()) {
					adapter.refresh(responseData.getData());
				} else {
					ToastUtils.toast(LunchExceptionActivity.this,
							responseData.getError_message());
				}
			}

			@Override
			public LoadResult<List<LunchExceptionModel>> processOriginData(
					JsonData jsonData) {
				Log.d("发起异常列表", jsonData.toString());
				// The TypeToken keeps the generic element type, so Gson builds LunchExceptionModel
				// items rather than untyped maps.
				LoadResult<List<LunchExceptionModel>> loadResult = new Gson()
						.fromJson(
								jsonData.toString(),
								new TypeToken<LoadResult<List<LunchExceptionModel>>>() {
								}.getType());
				return loadResult;
			}

			@Override
			public void onRequestFail(FailData failData) {
				// The dialog is dismissed on network failure too, so it never stays on screen, and
				// the error is then handed to the shared handler.
				progressDialog.dismiss();
				new RequestExceptionHandler(LunchExceptionActivity.this)
						.handlerException(failData);
			}
		};
		SimpleRequest request = new SimpleRequest<>(handler);

		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl(HttpUrls.LUNCH_EXCEPTION());
		// The order id from the launching intent is the only query parameter.
		requestData.addQueryData("orderId", orderId);
		request.send();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LunchExceptionModel lunchModel = adapter.getItem(position);
		Intent intent = new Intent(this, LunchExceptionDetailActivity.class);
		intent.putExtra("lunchModel", lunchModel);
		intent.putExtra("orderId", orderId);
		// Request code 0 is not checked on return; only the result code decides what happens.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, including a cancel, leaves this screen open on the same list.
		if (resultCode == 22) {
			setResult(64);
			finish();
		}
	}
}
