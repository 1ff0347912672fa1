package kr.co.quamelia.eform.service;

/**
 * 등록된 eform 요청 메시지 구조체
 */
public class RequestHeaderVo extends MessageHeader {
	/**
	 * 요청 프로토콜 정보로 업무 구분 코드
	 * 자리수 : 4 (업무코드)1 + (상세요청코드) 1 + (메시지타입코드) 1 + (순번) 1
	 */
	private	String	request_code=null;
	private String request_msg=null;
	
	/**
	 * EformServiceMake reads this code for both the header and the body. Its first four characters
	 * must parse as an integer such as 1003 before a body is built.
	 */
	public String getRequest_code() {
		return request_code;
	}
	public void setRequest_code(String request_code) {
		this.request_code = request_code;
	}
	public String getRequest_msg() {
		return request_msg;
	}
	public void setRequest_msg(String request_msg) {
		this.request_msg = request_msg;
	}

	@Override
	public String toString() {
		return "RequestHeader [request_code=" + request_code + ", request_msg="
				+ request_msg + "]";
	}
}
