/*
 * Runs a heartbeat on a worker thread and, when the stored user is complete, a sign-in. The
 * outcome reaches the handler as a SignDO under the given what code. The heartbeat reply can set
 * the global token, store the skill list, set the user's rate, or force login through reset state
 * 1. Only when login is not needed does it send a sign request built from device ids, location and
 * PrivateGlobal values. The reply becomes the sign state and a message, and onPostExecute posts
 * the result on the UI thread.
 */
package com.alibaba.sdk.android.msf.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.dto.HeartBeatRequestDTO;
import com.alibaba.sdk.android.msf.dto.HeartBeatResponseDTO;
import com.alibaba.sdk.android.msf.dto.IdentifyCodeReqDTO;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.dto.SignDO;
import com.alibaba.sdk.android.msf.net.model.HeartBeatModel;
import com.alibaba.sdk.android.msf.net.model.VerifyModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashAsyncTask extends AsyncTask<String,Void, SignDO> {
	
	private String TAG = SplashAsyncTask.class.getName();
	
	private Handler handler;
	private int		message;
	
	private BaseActivity activity;
	
	public SplashAsyncTask(BaseActivity activity,Handler handler,int message){
		this.handler = handler;
		this.message = message;
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected SignDO doInBackground(String... params) {
		SignDO sdo = new SignDO();
		// Starts true; only a stored user passing containMustPrarm clears it, and a heartbeat
		// reset state of 1 sets it back.
		boolean needlogin = true;
		MsfUserDTO request = PreHandler.getUserDTO(activity);
		if(request!=null){
			if(request.containMustPrarm()){
				needlogin = false;
			}
		}
		// A failed heartbeat is logged and ignored, so needlogin keeps the value derived from the
		// stored user.
		try{
			HeartBeatRequestDTO hbrdto = new HeartBeatRequestDTO();
			hbrdto.setMobile(GlobalUserInfo.mobile);
			hbrdto.setMobileCardId(GlobalUserInfo.imsi);
			hbrdto.setDeviceId(GlobalUserInfo.imei);
			hbrdto.setType(2);
			ResultSdk<HeartBeatResponseDTO> ret = HeartBeatModel.getInstance().hearBeat(hbrdto);
			HeartBeatResponseDTO dto = ret.getObject();
			if(dto!=null){
				if(dto.getToken()!=null&&!"".equals(dto.getToken())){
					PrivateGlobal.token = dto.getToken();
				}
				if(dto.getSkill()!=null&&!"".equals(dto.getSkill())){
					PreHandler.saveSkill(dto.getSkill(), activity);
				}
				if(dto.getMsfRate()!=null&&!"".equals(dto.getMsfRate())){
					if(ret.isSuccess()){
						request.setMsfrate(dto.getMsfRate());
					}
				}
				if(1 == dto.getResetState()){
					needlogin = true;
				}
			}
		}catch (Exception e) {
			Log.e(TAG,"",e);
		}
		// Defaults before signing: sign state false and a "log in first" message, which stay when
		// login is needed.
		sdo.setNeedlogin(needlogin);
		sdo.setMdto(request);
		sdo.setSignstate(false);
		sdo.setSignerrormsg("需要先登陆！");
		if(!sdo.isNeedlogin()){
			try{
				IdentifyCodeReqDTO icrdto = new IdentifyCodeReqDTO();
				icrdto.setDeviceId(GlobalUserInfo.getImei(activity));
				icrdto.setIsSign(true);
				icrdto.setMobileCardId(GlobalUserInfo.getImsi(activity));
				if(PrivateGlobal.getAlocation()!=null){
					icrdto.setLat(""+PrivateGlobal.getAlocation().getLatitude());
					icrdto.setLon(""+PrivateGlobal.getAlocation().getLongitude());
				}
				icrdto.setTpId(PrivateGlobal.getTpId(activity));
				icrdto.setOrderIds(PrivateGlobal.getOrderIds(activity));
				icrdto.setOuterId(PrivateGlobal.getOuterId(activity));
				icrdto.setMobile(request.getMobile());
				icrdto.setServiceType(PrivateGlobal.getServiceType(activity));
				ResultSdk<String> ret = VerifyModel.getInstance().sign(icrdto);
				sdo.setSignstate(ret.isSuccess());
				if(ret.isSuccess()){
					// The reply is read as "time,code" with time in milliseconds. For "5000,77"
					// the code becomes "77" and the message uses new Date(5000). The current-time
					// message is only a fallback; if the first part is not numeric, Long.valueOf
					// throws after the sign state is already true, leaving that fallback message.
					String[] split = ret.getObject().split(",");
					if(split.length>1){
						sdo.setCodefromMobile(split[1]);
					}
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
					sdo.setSignerrormsg(sdf.format(new Date())+" 签到成功！");
					if(split.length>0){
						sdo.setSignerrormsg(sdf.format(new Date(Long.valueOf(split[0])))+" 签到成功！");
					}
				}else{
					sdo.setSignerrormsg("签到失败，如继续服务我们根据服务完成时间来判断您上门是否及时。");
				}
			}catch (Exception e) {
				Log.e(TAG,"",e);
			}
		}
		return sdo;
	}

	@Override
	protected void onPostExecute(SignDO sign) {
		super.onPostExecute(sign);
		Message msg = new Message();
		msg.what = message;
		msg.obj = sign;
		handler.sendMessage(msg);
	}
}
