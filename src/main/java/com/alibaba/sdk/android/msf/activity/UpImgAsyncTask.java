/*
 * Compresses each given image Uri, Base64-encodes it and uploads it one at a time. It then posts
 * the ResultSdk of the last upload to the handler under the given what code.
 */
package com.alibaba.sdk.android.msf.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.model.VerifyModel;

import java.util.ArrayList;
import java.util.List;

public class UpImgAsyncTask extends AsyncTask<Uri,Uri, String> {

	private String TAG = HeartBeatAsyncTask.class.getName();
	
	private Handler handler;
	private int		message;
	
	private BaseActivity activity;
	
	public UpImgAsyncTask(BaseActivity activity,Handler handler,int message){
		this.handler = handler;
		this.message = message;
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Uri... params) {
		ResultSdk<String> ret = null;
		List<String> imgPaths = new ArrayList<String>();
		// With no Uris the loop is skipped and the message carries null.
		if(params!=null&&params.length>0){
			for(int i=0;i<params.length;i++){
				byte[] bitmap = BitmapUtil.compIns(activity, params[i]);
				String base64img = Base64.encodeToString(bitmap,Base64.DEFAULT);
				ret = VerifyModel.getInstance().uploadPic(base64img);
				imgPaths.add(ret.getObject());
				System.gc();
			}
		}
		// The message is sent from the worker thread inside doInBackground; the Handler delivers
		// it on its own looper, and the null return value is not used.
		Message msg = new Message();
		msg.what = message;
		msg.obj = ret;
		handler.sendMessage(msg);
		return null;
	}
}
