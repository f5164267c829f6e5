/*
 * A single lazily created instance that bundles three calls, sign, uploadPic and identify, and
 * forwards each to its own delegate. The constructor fills all three with their MTop
 * implementations. The fields are private and no setters are shown, so once getInstance returns,
 * every delegate is already non-null.
 */
package com.alibaba.sdk.android.msf.net.model;

import com.alibaba.sdk.android.msf.dto.IdentifyCodeReqDTO;
import com.alibaba.sdk.android.msf.dto.MsfIdentifyDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IIdentify;
import com.alibaba.sdk.android.msf.net.ISign;
import com.alibaba.sdk.android.msf.net.IUploadPicture;
import com.alibaba.sdk.android.msf.net.top.IdentifyMTopImp;
import com.alibaba.sdk.android.msf.net.top.IdentifyTopImp;
import com.alibaba.sdk.android.msf.net.top.SignMTopImp;
import com.alibaba.sdk.android.msf.net.top.SignTopImp;
import com.alibaba.sdk.android.msf.net.top.UploadPicTureMTopImp;
import com.alibaba.sdk.android.msf.net.top.UploadPicTureTopImp;

public class VerifyModel implements ISign,IUploadPicture,IIdentify{
	/** 单例 */
	private static VerifyModel instance;

	/** 签名接口实现 */
	private ISign isign;
	
	/** 上传图片接口实现 */
	private IUploadPicture iuploadpic;
	
	/** 认证接口实现 */
	private IIdentify iidentify;

	/** 初始化model，指定实现类 */
	private VerifyModel(){
	    initMTop();
	}
	
	/** 获取唯一实例 */
	public static VerifyModel getInstance() {
		if (instance==null) {
			instance=new VerifyModel();
		}
		return instance;
	}
	
	/**
	 * Each field is assigned only when null, and the constructor has already filled all three, so
	 * on an instance from getInstance this call changes nothing.
	 */
	public void initTop() {
	    /** 签名接口实现 */
	    if (isign == null) {
	        isign = new SignTopImp();
	    }
	    
	    /** 上传图片接口实现 */
	    if (iuploadpic == null) {
	        iuploadpic = new UploadPicTureTopImp();
	    }
	    
	    /** 认证接口实现 */
	    if (iidentify == null) {
	        iidentify = new IdentifyTopImp();
	    }
	}
	public void initMTop() {
        if (isign == null) {
            isign = new SignMTopImp();
        }
        
        if (iuploadpic == null) {
            iuploadpic = new UploadPicTureMTopImp();
        }
        
        if (iidentify == null) {
            iidentify = new IdentifyMTopImp();
        }
    }
	
	public ResultSdk<String> sign(IdentifyCodeReqDTO iDto) {
		return isign.sign(iDto);
	}

	/**
	 * The picture text is passed through as given; MsfUserDTO.getPicData supplies "" rather than
	 * null when no data is set.
	 */
	public ResultSdk<String> uploadPic(String picData) {
		return iuploadpic.uploadPic(picData);
	}

	public ResultSdk<String> identify(MsfIdentifyDTO msfIdentifyDTO) {
		return iidentify.identify(msfIdentifyDTO);
	}

}
