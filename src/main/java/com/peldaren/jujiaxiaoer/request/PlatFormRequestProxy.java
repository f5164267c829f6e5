/*
 * Request proxy shared by the app's cube requests. As a factory it stamps each request with auth,
 * content and version headers and returns the single shared instance, which then inspects every
 * server reply and failure. Successful replies are checked for a renewed token, which is saved
 * into the stored user, and for version data, which sends the user to the login screen once.
 * Failures become localized messages posted on EventCenter, except 503, whose repair configuration
 * is stored in Constant and announced on EventBus. LoadPlatFormApplication.instance must exist
 * before the first getInstance, because the constructor takes its context.
 */
package com.peldaren.jujiaxiaoer.request;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.LoginActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.event.ErrorMessageDataEvent;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RepairConfigBean;
import com.peldaren.jujiaxiaoer.event.ServerMsgBean;
import com.peldaren.jujiaxiaoer.model.AppVersionInfo;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.LoginUserModel;
import com.peldaren.jujiaxiaoer.utils.Config;
import com.peldaren.jujiaxiaoer.utils.LogUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.DefaultRequestProxy;
import in.srain.cube.request.FailData;
import in.srain.cube.request.IRequest;
import in.srain.cube.request.IRequestProxy;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestBase;
import in.srain.cube.request.RequestProxyFactory;

import org.json.JSONObject;

/**
 * Define the way of send request
 * 
 */
public class PlatFormRequestProxy extends DefaultRequestProxy implements RequestProxyFactory {
	/**
	 * Created lazily on the first getInstance; createProxyForRequest returns it for every request.
	 */
	private static PlatFormRequestProxy sInstance;
    private Context context;
	public static PlatFormRequestProxy getInstance() {
		if (sInstance == null) {
			sInstance = new PlatFormRequestProxy();
		}
		return sInstance;
	}
	public PlatFormRequestProxy(){
        this.context= LoadPlatFormApplication.instance.getApplicationContext();

    }
	
	@Override
	public void onRequestFail(RequestBase request, FailData failData) {
		// Stays null for 503 and for any type not listed, so no ErrorMessageDataEvent is posted
		// for those.
		String errorMessage = null;
		if(failData==null){
			LogUtils.e("PlatFormRequestProxy", "未知错误");
			return;
		}
		Resources resource=LoadPlatFormApplication.instance.getResources();
		switch (failData.getErrorType()) {
		case 0:
			errorMessage=resource.getString(R.string.demo_request_error_unknown);
			break;
		case 1:
			errorMessage=resource.getString(R.string.demo_request_error_input);
			break;
		case 2:
            errorMessage = resource.getString(R.string.demo_request_error_network);
			break;
		case 3:
            errorMessage = resource.getString(R.string.demo_request_error_data_format);
			break;
		case 100:
			// Type 100 shows the server's own text instead of a bundled string.
			errorMessage = (String) failData.getData(String.class);
			break;
        case 503:
            // The failure body must be a JSON object with a repairConfig entry that Gson can
            // parse; any exception leaves Constant.repairConfigBean null and posts nothing.
            try {
                JSONObject jsonObject = new JSONObject(failData.getData(String.class));
                String configData=jsonObject.getString("repairConfig");
                Gson gson = new Gson();
                Constant.repairConfigBean = gson.fromJson(configData, RepairConfigBean.class);
                EventBus.getDefault().post(new ServerMsgBean(503));
            } catch (Exception e) {
                e.printStackTrace();
                Constant.repairConfigBean = null;
            }
            break;
		default:
			break;
		}
		if (!TextUtils.isEmpty(errorMessage)) {
            EventCenter.getInstance().post(new ErrorMessageDataEvent(request.getFailData(),request.getRequestData().getTag(),errorMessage));
		}

    }


	@Override
	public JsonData processOriginDataFromServer(RequestBase request, JsonData jsonData) {

        // Each reply that reaches this method clears a repair configuration left by an earlier
        // 503.
        if(Constant.repairConfigBean!=null){
            Constant.repairConfigBean = null;
        }

		// check if a new token is required from server. If yes, update it to local
        Gson gson = new Gson();
        // Parsed only to read token and error_param; the unchanged JsonData is then passed to the
        // default handling.
        LoadResult<Object> result = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
        }.getType());
        String token=result.getToken();
		if(!TextUtils.isEmpty(token)){
            changeToken(token);
		}

        AppVersionInfo appVersionInfo = (AppVersionInfo) result.getError_param();
        if(appVersionInfo!=null){
            updataVersion(appVersionInfo);
        }
		return super.processOriginDataFromServer(request, jsonData);
	}

    private void updataVersion(AppVersionInfo info) {
        // versionCount is static and grows on every call, so only the first version notice since
        // process start opens LoginActivity. The new-task and clear-task flags replace the whole
        // task stack.
        if(versionCount<1){
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("AppVersionInfo", info);
            intent.putExtra("tag", "version");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        versionCount++;
    }

    public static int versionCount=0;


    /**
	 * Update token from server
	 * 
	 * @param token
	 */
	private void changeToken(String token) {
        // Writes the token into the user that is saved as JSON; when no user is saved, nothing
        // changes. Both the in-memory client and the stored copy receive the new token.
        LoadPlatFormApplication application = LoadPlatFormApplication.instance;
		Context context = application.getApplicationContext();
		
		String userClientJson = Config.getCommonUserClient(context);
		Gson gson = new Gson();		
		LoginUserModel userClient=gson.fromJson(userClientJson, new TypeToken<LoginUserModel>(){}.getType());
		if (userClient == null) {
            return;
        }
		// re-save at local
		userClient.setToken(token);
		application.setClient(userClient);
		Config.setCommonUserClient(context, gson.toJson(userClient));
	}

	@Override
	public IRequestProxy createProxyForRequest(IRequest request) {
        // With no logged-in client the token is empty, which also adds the visitor headers below.
        String token;
        if(LoadPlatFormApplication.instance.getClient()==null){
            token="";
        }else{
            token= LoadPlatFormApplication.instance.getClient().getToken();
        }
        request.getRequestData().addHeader("token",token);
        request.getRequestData().addHeader("Content-Type", "application/json");
        PackageInfo pi=getVersionInfo();
        request.getRequestData().addHeader("versionNo", pi.versionName);
        request.getRequestData().addHeader("app-code", "jujiaxiaoer");
        if(TextUtils.isEmpty(token)){
            request.getRequestData().addHeader("tokenCode", "VISITOR");
            request.getRequestData().addHeader("tokenSecret", "YOUR_TOKEN_SECRET");
            request.getRequestData().addHeader("systemCode", "SCM");
        }
        // Every request shares the one singleton proxy.
        return getInstance();
	}

    /**
     * Reads this app's own package info; any exception is printed and yields null.
     */
    public PackageInfo getVersionInfo(){
        PackageInfo pi;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
        } catch (Exception e) {
            e.printStackTrace();
            pi=null;
        }
        return pi;
    }
	

}
