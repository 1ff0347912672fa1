/*
 * Carries one form record as ten string fields, each with a setter and getter whose camel-case
 * name maps to an upper-case field, such as setXMLPath to XML_PATH. The fields are public and
 * default to empty strings, so a field nobody set reads as "" rather than null.
 */
package kr.co.quamelia.eform.vo;

public class FormVo {
	public String FORM_ID = ""; 
	public String FORM_NAME = "";
	public String FORM_PATH = "";
	public String XML_PATH = "";
	public String USE_YN = "";
	public String FORM_VERSION = "";
	public String REG_DATE = "";
	public String REG_ID = "";
	/**
	 * SEQ and REG_DATE are strings like every other field here, so nothing in this class checks
	 * that they hold numbers or dates.
	 */
	public String SEQ = ""; 
	public String COMPANY_ID = "";
	
	
	public void setFormID(String formid) {
		this.FORM_ID = formid;
	}
	public void setFormName(String formName) {
		this.FORM_NAME = formName;
	}
	public void setFormPath(String formPath) {
		this.FORM_PATH = formPath;
	}
	public void setXMLPath(String xmlPath) {
		this.XML_PATH = xmlPath;
	}
	public void setUseYN(String useYN) {
		this.USE_YN = useYN;
	}
	public void setFormVersion(String formVersion) {
		this.FORM_VERSION = formVersion;
	}
	public void setRegDate(String regDate) {
		this.REG_DATE = regDate;
	}
	public void setRegID(String regID) {
		this.REG_ID = regID;
	}
	public void setSEQ(String seq) {
		this.SEQ = seq;
	}
	public void setCompanyID(String companyID) {
		this.COMPANY_ID = companyID;
	}
	
	public String getFormID() {
		return FORM_ID;
	}
	public String getFormName() {
		return FORM_NAME;
	}
	public String getFormPath() {
		return FORM_PATH;
	}
	public String getXMLPath() {
		return XML_PATH;
	}
	public String getUseYN() {
		return USE_YN;
	}
	public String getFormVersion() {
		return FORM_VERSION;
	}
	public String getRegDate() {
		return REG_DATE;
	}
	public String getRegID() {
		return REG_ID;
	}
	public String getSEQ() {
		return SEQ;
	}
	public String getCompanyID() {
		return COMPANY_ID;
	}
}
