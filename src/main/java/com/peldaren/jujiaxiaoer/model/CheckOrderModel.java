/*
 * Serializable result of a package check: the ISTMSCHECK flag, a message in MSG, and TMSDATA
 * mapping string keys to string lists.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CheckOrderModel implements Serializable {
	
	//是否是TMS包裹
	private boolean ISTMSCHECK;
	private String MSG;
	private Map<String,List<String>> TMSDATA;
	public Map<String, List<String>> getTMSDATA() {
		return TMSDATA;
	}
	public void setTMSDATA(Map<String, List<String>> tMSDATA) {
		this.TMSDATA = tMSDATA;
	}
	/**
	 * This accessor keeps the field's upper-case name with no get or is prefix; MSG, below, has a
	 * getter but no setter.
	 */
	public boolean ISTMSCHECK() {
		return ISTMSCHECK;
	}
	public void setISTMSCHECK(boolean iSTMSCHECK) {
		this.ISTMSCHECK = iSTMSCHECK;
	}
	public String getMSG() {
		return MSG;
	}
}
