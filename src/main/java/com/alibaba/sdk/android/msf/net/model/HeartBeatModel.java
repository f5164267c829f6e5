/*
 * A single lazily created instance that forwards heartbeat requests to an IHeartBeat delegate. The
 * constructor installs HeartBeatMTopImp. Because initTop and initMTop assign only when the field
 * is null, calling initTop afterwards keeps the MTop delegate; setIheartbeat replaces it directly.
 */
package com.alibaba.sdk.android.msf.net.model;

import com.alibaba.sdk.android.msf.dto.HeartBeatRequestDTO;
import com.alibaba.sdk.android.msf.dto.HeartBeatResponseDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.IHeartBeat;
import com.alibaba.sdk.android.msf.net.top.HeartBeatMTopImp;
import com.alibaba.sdk.android.msf.net.top.HeartBeatTopImp;

/**
 * 心跳IModel
 */
public class HeartBeatModel implements IHeartBeat{

	private static HeartBeatModel instance;

	/** 心跳接口实现 */
	private IHeartBeat iheartbeat;

	/** 初始化model，指定实现类 */
	private HeartBeatModel() {
	    initMTop();
	}

	/** 获取唯一实例 */
	public static HeartBeatModel getInstance() {
		if (instance == null) {
			instance = new HeartBeatModel();
		}
		return instance;
	}

	/** 设置心跳接口实现 */
	public void initTop() {
		// This only takes effect once the delegate has been cleared, for example by calling
		// setIheartbeat(null) first.
		if (iheartbeat == null) {
			iheartbeat = new HeartBeatTopImp();
		}
	}
	public void initMTop() {
	    if (iheartbeat == null) {
	        iheartbeat = new HeartBeatMTopImp();
	    }
	}

	public IHeartBeat getIheartbeat() {
		return iheartbeat;
	}

	public void setIheartbeat(IHeartBeat iheartbeat) {
		this.iheartbeat = iheartbeat;
	}

	public ResultSdk<HeartBeatResponseDTO> hearBeat(
			HeartBeatRequestDTO heartbeatRequestDTO) {
		return iheartbeat.hearBeat(heartbeatRequestDTO);
	}

}
