/*
 * A single lazily created instance that forwards login requests to an ILogin delegate and
 * login-code requests to an ISendLoginCode delegate. The constructor fills both with their MTop
 * implementations. Each init method assigns only to fields that are still null, so switching
 * implementations needs a setter first. setInstance replaces the shared instance; after
 * setInstance(null), the next getInstance builds a fresh one with the default delegates.
 */
package com.alibaba.sdk.android.msf.net.model;

import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.ILogin;
import com.alibaba.sdk.android.msf.net.ISendLoginCode;
import com.alibaba.sdk.android.msf.net.top.LoginMTopImp;
import com.alibaba.sdk.android.msf.net.top.LoginTopImp;
import com.alibaba.sdk.android.msf.net.top.SendLonginCodeMTopImp;
import com.alibaba.sdk.android.msf.net.top.SendLonginCodeTopImp;

/**
 * 登录Model
 */
public class LoginModel implements ILogin, ISendLoginCode {

	private static LoginModel instance;

	/** 登录接口实现 */
	private ILogin ilogin;

	/** 获取登录验证码接口实现 */
	private ISendLoginCode sendlogincode;

	/** 初始化model，指定实现类 */
	private LoginModel() {
	    initMTop();
	}

	/** 获取唯一实例 */
	public static LoginModel getInstance() {
		if (instance == null) {
			instance = new LoginModel();
		}
		return instance;

	}
	/**
	 * Each delegate is checked on its own. For example, after setIlogin(null), calling initTop
	 * gives LoginTopImp for login while the MTop code sender stays in place.
	 */
	public void initTop() {
	    /** 登录接口实现 */
	    if (ilogin == null) {
	        ilogin = new LoginTopImp();
	    }
	    
	    // 获取登录验证码接口实现
	    if (sendlogincode == null) {
	        sendlogincode = new SendLonginCodeTopImp();
	    }
	}
	public void initMTop() {
        /** 登录接口实现 */
        if (ilogin == null) {
            ilogin = new LoginMTopImp();
        }
        
        // 获取登录验证码接口实现
        if (sendlogincode == null) {
            sendlogincode = new SendLonginCodeMTopImp();
        }
    }

	/** 设置登录接口实现 */
	public void setIlogin(ILogin ilogin) {
		this.ilogin = ilogin;
	}

	public static void setInstance(LoginModel instance) {
		LoginModel.instance = instance;
	}

	/** 设置发送验证码接口实现 */
	public void setSendlogincode(ISendLoginCode sendlogincode) {
		this.sendlogincode = sendlogincode;
	}

	public ResultSdk<?> sendlogincode(String mobile, Integer altype) {
		return sendlogincode.sendlogincode(mobile,altype);
	}

	public ResultSdk<MsfUserDTO> login(MsfUserDTO msfUserDTO) {
		return ilogin.login(msfUserDTO);
	}

}
