/*
 * Holds a status code and a response string. Each setter returns this, so calls chain, as in new
 * RestResponse().setCode(200).setRes(text).
 */
package com.brasavel.capsule.http;

public class RestResponse {
	String res;
	int code;
	
	public RestResponse(int code, String res) {
		this.code = code;
		this.res = res;
	}
	
	public RestResponse() {
		
	}
	
	public RestResponse setRes(String val) {
		this.res = val;
		return this;
	}
	
	public String getRes() {
		return res;
	}
	
	public RestResponse setCode(int val) {
		this.code = val;
		return this;
	}
	
	public int getCode(){
		return this.code;
	}
}
