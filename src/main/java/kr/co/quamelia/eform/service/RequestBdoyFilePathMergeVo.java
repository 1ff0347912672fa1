package kr.co.quamelia.eform.service;

import java.util.List;

/**
 * PDF 파일 머지 사용자 요청 메시지 바디 정보
 */
public class RequestBdoyFilePathMergeVo extends RequestBody {
	//머지 순서 - 1234 or 4321 or 1243 or ...
	private String order=null;
	//머지후 생성될 PDF 파일 절대 경로(파일명 포함)
	private String merge_pdf_filepath=null;
	//머지에 사용될 파일 정보 
	private List<RequestBodyFilePathMergePathInfo> files_info=null;
	/**
	 * order is a digit string such as "1234" or "4321" that names the merge sequence. It is stored
	 * as given.
	 */
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getMerge_pdf_filepath() {
		return merge_pdf_filepath;
	}
	public void setMerge_pdf_filepath(String merge_pdf_filepath) {
		this.merge_pdf_filepath = merge_pdf_filepath;
	}
	public List<RequestBodyFilePathMergePathInfo> getFiles_info() {
		return files_info;
	}
	public void setFiles_info(List<RequestBodyFilePathMergePathInfo> files_info) {
		this.files_info = files_info;
	}
	@Override
	public String toString() {
		String temp="";
		// files_info must be non-null before toString runs, or this loop throws. Each entry prints
		// its XML path and original PDF path in list order.
		for(int i=0;i<this.files_info.size();i++){
			temp+="{ xml_filepath:"+this.files_info.get(i).getXml_filepath()+", org_pdf_filepath:"+this.files_info.get(i).getOrg_pdf_filepath()+"}";
		}
		return "RequestBody [order=" + order
				+ ", merge_pdf_filepath=" + merge_pdf_filepath + ", files_info="+temp+"]";
	}
}
