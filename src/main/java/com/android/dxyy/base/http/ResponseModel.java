/*
 * Holds one server reply (code, message, raw data string, request URL, response time, total count)
 * and turns the data into usable forms on demand. getJson passes the data through MyTool.jem with
 * a code that AppCodeModel looks up from the request URL. getJsonObject parses that result, and
 * getJsonArray, getList and getModel all read from it. Nothing is cached, so each call repeats the
 * conversion and parsing.
 */
package com.android.dxyy.base.http;

import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AppCodeModel;

import java.util.List;

import org.json.JSONArray;

public class ResponseModel {

	private int code;
	private String data;
	private String message;
	private String requestUrl;
	private String responseTime;
	private int totalCount;
	
	
	
	public int getCode() {
		return code;
	}
	public String getData() {
		return data;
	}
	
	public String getJson() {
		// Empty data returns "" without calling jem, which getJsonObject then turns into an empty
		// object.
		if(StringManager.isEmpty(data)) {
			return "";
		}
		return MyTool.jem(data, AppCodeModel.getCode(getRequestUrl()));
	}
	
	public JSONArray getJsonArray(){
		JSONArray jsonArray = null;
		
		try {
			// A missing "list" key or any parse error is logged and null is returned, so callers
			// must check for null.
			jsonArray = getJsonObject().getJSONArray("list");
		} catch (Exception e) {
			e.printStackTrace();
		} // end try
		
		return jsonArray;
	}
	
	public MyJSONObject getJsonObject(){
		MyJSONObject jsonObject = null;
		
		// Any failure, and empty input, falls back to an empty MyJSONObject instead of null.
		try {
			String json = getJson();
			if(StringManager.isEmpty(json)) {
				jsonObject = new MyJSONObject();
			} else {
				jsonObject = new MyJSONObject(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
			jsonObject = new MyJSONObject();
		} // end try
		
		
		return jsonObject;
	}
	
	public <T> List<T> getList(Class<T[]> clazz){
		return StringManager.getList(clazz, getJsonObject().getString("list"));
	}
	
	public String getMessage() {
		return message;
	}
	
	public <T> T getModel(Class<T> clazz) {
		// Unlike getList, this maps the whole converted JSON, not the "list" entry.
		return StringManager.getModel(clazz, getJson());
	}
	
	public String getRequestUrl() {
		return requestUrl;
	}
	
	public String getResponseTime() {
		return responseTime;
	}
	
	public int getTotalCount() {
		return totalCount;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}
	public void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
}
