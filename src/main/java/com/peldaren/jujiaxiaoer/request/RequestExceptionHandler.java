/*
 * Turns a request failure into user feedback by its error type. Type 2 shows a network toast, 500
 * shows a server toast, and 401 shows a re-login toast while wiping the login. Other types and
 * null data do nothing, and any exception thrown while handling is reported to the crash manager
 * instead of propagating.
 */
package com.peldaren.jujiaxiaoer.request;

import android.content.Context;

import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.utils.Config;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.pgyersdk.crash.PgyCrashManager;

import in.srain.cube.request.FailData;

public class RequestExceptionHandler {

    private Context context;

    public RequestExceptionHandler(Context context){
        this.context=context;
    }

    public void handlerException(FailData data) {
        if (data != null) {
            try {
                if(data.mErrorType==2){
                   ToastUtils.toast(context,"无法连接到服务器，请检查网络");
                }else if(data.mErrorType==401){
                    ToastUtils.toast(context,"用户登录失效，请重新登录");
                    // Clears the login in its stored and in-memory forms, so later requests carry
                    // an empty token and the visitor headers.
                    Config.setCommonUserClient(context, "");
                    LoadPlatFormApplication.instance.setClient(null);
                    LoadPlatFormApplication.instance.isLogin=false;
                }else if(data.mErrorType==500){
                    ToastUtils.toast(context,"服务器异常，请稍后重试！");
                }
            } catch (Exception e) {
                PgyCrashManager.reportCaughtException(context, e);
            }
        }
    }
}
