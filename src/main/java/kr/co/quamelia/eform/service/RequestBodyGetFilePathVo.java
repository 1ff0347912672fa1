/*
 * Holds a request body with only an XML file path and a page number, both null until set, and it
 * keeps the default toString.
 */
package kr.co.quamelia.eform.service;

/**
 * PDF 파일 다운로드 사용자 요청 메시지 바디 정보
 */
public class RequestBodyGetFilePathVo extends RequestBody{
	private String xml_filepath=null;
	private String pageno=null;
	
	public String getXml_filepath() {
		return xml_filepath;
	}
	public void setXml_filepath(String xml_filepath) {
		this.xml_filepath = xml_filepath;
	}
	public String getPageno() {
		return pageno;
	}
	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

}
