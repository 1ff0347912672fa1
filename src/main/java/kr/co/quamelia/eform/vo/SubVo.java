/*
 * Holds one sub record keyed by UA_ID and STEP, with a form ID, an int SEQ defaulting to 0 and a
 * registration date string. Unlike MasterVo, its getRegDate returns the stored value as is, with
 * no current-date fallback.
 */
package kr.co.quamelia.eform.vo;

public class SubVo {

	String UA_ID = ""; // PK
	int STEP = 0; // PK
	int SEQ = 0;
	String FORM_ID = ""; // 양식 고유 ID
	String REG_DATE = "";

	public SubVo() {
		
	}

	public void setUaID(String ua_id) {
		this.UA_ID = ua_id;
	}
	public void setStep(int step) {
		this.STEP = step;
	}
	
	public void setFormID(String formId) {
		this.FORM_ID = formId;
	}
	
	public void setSeq(int seq) {
		this.SEQ = seq;
	}
	
	public void setRegDate(String date) {
		this.REG_DATE = date;
	}
	
	public String getUaID() {
		return UA_ID;
	}
	
	public int getStep() {
		return STEP;
	}
	
	public String getFormID() {
		return FORM_ID;
	}
	
	public int getSeq() {
		return SEQ;
	}
	
	public String getRegDate() {
		return REG_DATE;
	}
}
