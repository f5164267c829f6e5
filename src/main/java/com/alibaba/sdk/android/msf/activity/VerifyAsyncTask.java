/*
 * Uploads each local image of an MsfIdentifyDTO and adds the returned URLs to its image URL list,
 * then sends the identify request and posts the result to the handler. The first failed upload is
 * posted instead, and identify is not sent, though URLs from earlier uploads stay in the list. On
 * success it stores the verified flag and a JSON array of the local paths through PrivateGlobal.
 */
package com.alibaba.sdk.android.msf.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.model.VerifyModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VerifyAsyncTask extends AsyncTask<MsfIdentifyDTO,MsfIdentifyDTO, String> {
	
	private Handler handler;
	private int		message;
	
	private BaseActivity activity;
	
	private String TAG = VerifyAsyncTask.class.getName();

	public VerifyAsyncTask(BaseActivity activity,Handler handler,int message){
		this.handler = handler;
		this.message = message;
		this.activity = activity;
	}

	@Override
	protected String doInBackground(MsfIdentifyDTO... params) {
		ResultSdk<String> ret = null;
		// Only the first DTO is used; with no arguments the posted message carries null.
		if(params!=null&&params.length>0){
			MsfIdentifyDTO idto = params[0];
			List<File> files = idto.noJsonLocalimgs();
			List<String> imgShows = new ArrayList<String>();
			for(File file:files){
				imgShows.add(file.getPath());
				byte[] bitmap = BitmapUtil.compIns(activity, file);
				String base64img = Base64.encodeToString(bitmap,Base64.DEFAULT);
				ResultSdk<String> uploadret = VerifyModel.getInstance().uploadPic(base64img);
				if(uploadret.isSuccess()){
					idto.getImgUrls().add(uploadret.getObject());
				}else{
					Message msg = new Message();
					msg.what = message;
					msg.obj = uploadret;
					handler.sendMessage(msg);
					return null;
				}
			}
			ret = VerifyModel.getInstance().identify(idto);
			if(ret.isSuccess()){
				PrivateGlobal.setVerifysuccess(ret.isSuccess(), activity);
				// The paths recorded are those of every local file, since this point is reached
				// only after all uploads succeed; the true flag asks fastjson for formatted
				// output.
				PrivateGlobal.setImgpathjson(JSON.toJSONString(imgShows,true), activity);
			}
		}
		Message msg = new Message();
		msg.what = message;
		msg.obj = ret;
		handler.sendMessage(msg);
		return null;
	}
}
