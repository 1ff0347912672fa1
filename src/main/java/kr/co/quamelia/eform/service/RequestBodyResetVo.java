package kr.co.quamelia.eform.service;

/**
 * 기존 Attach Form XML 원본 값으로 리셋/복원 사용자 요청 메시지 바디 정보
 */
public class RequestBodyResetVo extends RequestBody {
	//기존 Attach Form XML 원본 파일 절대 경로(파일명 포함)
	private String org_xml_filepath=null;
	//사용자가 복원을 원하는 파일의 절대 경로(파일명 포함)
	private String xml_filepath=null;
	
	/**
	 * org_xml_filepath is the source copy and xml_filepath is the file to restore. Both are
	 * absolute paths that include the file name.
	 */
	public String getOrg_xml_filepath() {
		return org_xml_filepath;
	}
	public void setOrg_xml_filepath(String org_xml_filepath) {
		this.org_xml_filepath = org_xml_filepath;
	}
	public String getXml_filepath() {
		return xml_filepath;
	}
	public void setXml_filepath(String xml_filepath) {
		this.xml_filepath = xml_filepath;
	}
}
