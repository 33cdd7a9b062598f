/*
 * Serializable code and msg pair; toResponse copies both into a new BaseResponse.
 */
package com.mivalin.beautyshop.bean;

import java.io.Serializable;

public class SimpleResponse implements Serializable{
	public String code;
	public String msg;

	public BaseResponse toResponse() {

		BaseResponse mResponse = new BaseResponse();
		mResponse.code = code;
		mResponse.msg = msg;

		return mResponse;
	}
}
