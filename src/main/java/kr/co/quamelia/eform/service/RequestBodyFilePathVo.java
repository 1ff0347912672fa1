/*
 * Holds a request body naming an XML file path, a page number and a list of value entries, each
 * null until set.
 */
package kr.co.quamelia.eform.service;

import java.util.List;

/**
 * PDF 파일 다운로드 사용자 요청 메시지 바디 정보
 */
public class RequestBodyFilePathVo extends RequestBody{
	
	private String xml_filepath=null;
	private String pageno=null;
	private List<RequestBodyValueInfoVo> value_info=null;
	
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
	public List<RequestBodyValueInfoVo> getValue_info() {
		return value_info;
	}
	public void setValue_info(List<RequestBodyValueInfoVo> value_info) {
		this.value_info = value_info;
	}

	@Override
	public String toString() {
		String temp="";
		// Requires value_info to be set first, since size() is called on it directly. Two entries
		// are written back to back as {...}{...} with no separator, and an empty list leaves
		// value_info= with nothing after it.
		for(int i=0;i<this.value_info.size();i++){
				temp+="{ type:"+this.value_info.get(i).getType()+", key:"+this.value_info.get(i).getKey()+", value:"+this.value_info.get(i).getValue()+"}";
		}
		return "RequestBody [xml_filepath=" + xml_filepath + ", pageno=" + pageno
				+ ", value_info="+temp+"]";
	}

}
