/*
 * A single lazily created instance that forwards register calls to an IRegister delegate. The
 * constructor installs RegisterMTopImp, initTop and initMTop assign only while the delegate is
 * null, and setIregister swaps the delegate directly.
 */
package com.alibaba.sdk.android.msf.net.model;

import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IRegister;
import com.alibaba.sdk.android.msf.net.top.RegisterMTopImp;
import com.alibaba.sdk.android.msf.net.top.RegisterTopImp;

/**
 * 注册信息Model
 */
public class RegisterModel implements IRegister {

	private static RegisterModel instance;

	/** 注册接口实现 */
	private IRegister iregister;

	/** 初始化model，指定实现类 */
	private RegisterModel() {
	    initMTop();
	}

	/** 获取唯一实例 */
	public static RegisterModel getInstance() {
		if (instance == null) {
			instance = new RegisterModel();
		}
		return instance;
	}

	/** 设置注册接口实现 */
	public void initTop() {
		if (iregister == null) {
			iregister = new RegisterTopImp();
		}
	}
	/**
	 * The constructor calls this, so on a new instance RegisterMTopImp always wins over a later
	 * initTop.
	 */
	public void initMTop() {
        if (iregister == null) {
            iregister = new RegisterMTopImp();
        }
    }

	public IRegister getIregister() {
		return iregister;
	}

	public void setIregister(IRegister iregister) {
		this.iregister = iregister;
	}

	public ResultSdk<?> register(MsfUserDTO msfUserDTO) {
		return iregister.register(msfUserDTO);
	}

}
