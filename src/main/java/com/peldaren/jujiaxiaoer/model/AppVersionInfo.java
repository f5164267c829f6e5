/*
 * Serializable holder for app version data: a version string and version code, a memo text, an int
 * compel value, a boolean result flag and a download URL, each read and written through its own
 * accessor pair with no checks.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

public class AppVersionInfo implements Serializable {
	private String version;
	private String versionCode;
	private String memo;
	/**
	 * Held as an int and read through getCompel and setCompel, not through an is-prefixed boolean
	 * accessor.
	 */
	private int isCompel;
	private boolean resust;
	/**
	 * The field is named loadUrl but its accessors are getUrl and setUrl, so anything that maps by
	 * field name sees loadUrl.
	 */
	private String loadUrl;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public int getCompel() {
		return isCompel;
	}

	public void setCompel(int isCompel) {
		this.isCompel = isCompel;
	}

	public boolean getResust() {
		return resust;
	}

	public void setResust(boolean resust) {
		this.resust = resust;
	}

	public String getUrl() {
		return loadUrl;
	}

	public void setUrl(String url) {
		this.loadUrl = url;
	}

}
