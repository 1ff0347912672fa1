package kr.co.quamelia.eform.service;

/**
 * 머지 및 AttachForm을 병합할 파일 정보를 정의
 */
public class RequestBodyFilePathMergePathInfo {
	//기존 Attach Form XML 파일 절대 경로(파일명 포함)
	private String xml_filepath=null;
	//기존 Attach Form에 매칭되는 PDF
	private String org_pdf_filepath=null;
	
	/**
	 * Pairs one Attach Form XML path with its matching PDF. Both are absolute paths that include
	 * the file name.
	 */
	public String getXml_filepath() {
		return xml_filepath;
	}
	public void setXml_filepath(String xml_filepath) {
		this.xml_filepath = xml_filepath;
	}
	public String getOrg_pdf_filepath() {
		return org_pdf_filepath;
	}
	public void setOrg_pdf_filepath(String org_pdf_filepath) {
		this.org_pdf_filepath = org_pdf_filepath;
	}

	
}
