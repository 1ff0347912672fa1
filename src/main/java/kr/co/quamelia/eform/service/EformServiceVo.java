/*
 * Holds the outcome of a service call: a success flag, a result code and message, and the values
 * read. value_info starts as an empty mutable list, but setValue_info may replace it with any
 * list, null included. success can be set here but not read.
 */
package kr.co.quamelia.eform.service;

import java.util.ArrayList;
import java.util.List;

/**
 * 서비스 처리 결과 (성공 여부, 결과 코드/메시지, 읽은 값 목록)
 */
public class EformServiceVo {
	private boolean success=false;
	private String result_code=null;
	private String result_msg=null;
	private List<ResponseBodyValueInfoVo> value_info=new ArrayList<ResponseBodyValueInfoVo>();

	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getResult_code() {
		return result_code;
	}
	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}
	public String getResult_msg() {
		return result_msg;
	}
	public void setResult_msg(String result_msg) {
		this.result_msg = result_msg;
	}
	public List<ResponseBodyValueInfoVo> getValue_info() {
		return value_info;
	}
	public void setValue_info(List<ResponseBodyValueInfoVo> value_info) {
		this.value_info = value_info;
	}
}
