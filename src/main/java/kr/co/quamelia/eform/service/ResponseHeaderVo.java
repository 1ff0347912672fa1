/*
 * Adds a response code, a result code and a result message to MessageHeader, each null until set.
 */
package kr.co.quamelia.eform.service;

/**
 * 등록된 eform 응답 메시지 헤더 구조체
 */
public class ResponseHeaderVo extends MessageHeader {
	private String response_code=null;
	private String result_code=null;
	private String result_msg=null;

	public String getResponse_code() {
		return response_code;
	}
	public void setResponse_code(String response_code) {
		this.response_code = response_code;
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

	/**
	 * Prints only the three fields declared here, not any inherited from MessageHeader, and shows
	 * null for unset ones.
	 */
	@Override
	public String toString() {
		return "ResponseHeader [response_code=" + response_code + ", result_code=" + result_code + ", result_msg=" + result_msg + "]";
	}
}
