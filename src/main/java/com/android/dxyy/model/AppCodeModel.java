/*
 * Holds app-wide configuration values (keys, ids, bucket and endpoint names, codes) loaded once
 * from local storage and shared as a lazily created singleton. getModel reads the stored text
 * under CodeLocalKey, passes it through MyTool.jem with LocalManager.LocalCode and maps the result
 * onto this class; getCode picks which code a request tag uses.
 */
package com.android.dxyy.model;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;

public class AppCodeModel {
	private String accessKey;
	private String mainCode;
	private String secret;
	private String appId;
	private String bucketName;
	private String endPoint;
	private String voiceCode;

	/**
	 * volatile so the double-checked load in getModel publishes a fully built object to other
	 * threads.
	 */
	private volatile static AppCodeModel model;

	/**
	 * Double-checked locking on ActiveDbManager.class, the same monitor AppSettingModel.getModel
	 * uses. If the stored text yields no model the field stays null and loading is tried again on
	 * the next call.
	 */
	public static AppCodeModel getModel() {
		if (model == null) {
			synchronized (ActiveDbManager.class) {
				if (model == null) {
					String localCode = LocalManager.getAllString(LocalManager.CodeLocalKey, "");
					localCode = MyTool.jem(localCode, LocalManager.LocalCode);
					model = StringManager.getModel(AppCodeModel.class, localCode);
				}
			}
		}
		return model;
	}

	/**
	 * Tags containing HTTP.CheckCode get LocalManager.LocalCode without touching the singleton;
	 * every other tag needs getModel to have produced a model, since mainCode is read from it.
	 */
	public static String getCode(String tag) {
		if (tag.contains(HTTP.CheckCode)) {
			return LocalManager.LocalCode;
		} else {
			return getModel().getMainCode();
		}
	}

	public String getAccessKey() {
		return accessKey;
	}

	public String getMainCode() {
		return mainCode;
	}

	public String getSecret() {
		return secret;
	}

	public String getAppId() {
		return appId;
	}

	public String getBucketName() {
		return bucketName;
	}

	public String getEndPoint() {
		return endPoint;
	}

	public String getVoiceCode() {
		return voiceCode;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public void setMainCode(String mainCode) {
		this.mainCode = mainCode;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public void setEndPoint(String endPoint) {
		this.endPoint = endPoint;
	}

	public void setVoiceCode(String voiceCode) {
		this.voiceCode = voiceCode;
	}
}
