/*
 * Holds one master record: its keys and step, registration data, status, a hash, five VAL strings
 * and a list of XML file names. Setters and getters pair up by camel-case names. The date and time
 * getters differ from the rest: on first read they fill an empty field, so calling a getter can
 * change the object.
 */
package kr.co.quamelia.eform.vo;

import java.util.ArrayList;

import kr.co.quamelia.eform.system.common.JC1DateUtil;

public class MasterVo {
	// USER_ACTION_MASTER
	String UA_ID = ""; // PK (REG_DATE + EFORM_ID)
	int STEP = 0; // PK
	String COMPANY_ID = ""; // MASTER 기안 id
	String GOODS_ID = ""; // 양식 고유 ID
	String DOC_NAME = ""; // 문서 이름
	String PDF_FILE_NAME = ""; // FILE 경로
	String REG_DATE = ""; // "yyyyMMdd"
	String REG_TIME = ""; // "HHmmss"
	String REG_ID = ""; // 등록 사용자 아이디
	String MEMO = "";
	String STATUS = ""; // 결재중(APPROVAL), 완료(COMPLETE), 반려(REFUSE)
	String HASH = "";
	String VAL1 = "";
	String VAL2 = "";
	String VAL3 = "";
	String VAL4 = "";
	String VAL5 = "";
	
	/**
	 * Starts as an empty list, so getXMLFileLists returns a usable list even if setXMLFileLists is
	 * never called.
	 */
	ArrayList<String> XML_FILE_LISTS = new ArrayList<String>();
	
	public MasterVo() {
		
	}

	public void setUaID(String ua_id) {
		this.UA_ID = ua_id;
	}
	
	public void setStep(int step) {
		this.STEP = step;
	}
	
	public void setGoodsID(String goodsID) {
		this.GOODS_ID = goodsID;
	}
	
	public void setPdfFileName(String fileName) {
		this.PDF_FILE_NAME = fileName;
	}
	
	public void setDocName(String docName) {
		this.DOC_NAME = docName;
	}
	
	public void setRegDate(String date) {
		this.REG_DATE = date;
	}
	
	public void setRegTime(String time) {
		this.REG_TIME = time;
	}
	
	public void setRegID(String id) {
		this.REG_ID = id;
		}
	
	public void setMemo(String memo) {
		this.MEMO = memo;
	}
	
	public void setStatus(String status) {
		this.STATUS = status;
	}
	
	public void setHash(String hash) {
		this.HASH = hash;
	}
	
	public void setVal1(String val1) {
		this.VAL1 = val1;
	}
	
	public void setVal2(String val2) {
		this.VAL2 = val2;
	}
	
	public void setVal3(String val3) {
		this.VAL3 = val3;
	}
	
	public void setVal4(String val4) {
		this.VAL4 = val4;
	}
	
	public void setVal5(String val5) {
		this.VAL5 = val5;
	}
	
	public void setCompanyID(String cpID) {
		this.COMPANY_ID = cpID;
	}
	
	/**
	 * Stores the caller's list reference itself, so later changes to that list show through this
	 * object. Passing null makes getXMLFileLists return null.
	 */
	public void setXMLFileLists(ArrayList<String> fileList) {
		this.XML_FILE_LISTS = fileList;
	}
	
	public String getUaID() {
		return UA_ID;
	}
	public int getStep() {
		return STEP;
	}
	
	public String getGoodsID() {
		return GOODS_ID;
	}
	public String getPdfFileName() {
		return PDF_FILE_NAME;
	}
	public String getDocName() {
		return DOC_NAME;
	}
	// defaults to today's date when not set
	public String getRegDate() {
		// Both null and "" trigger the fallback. The formatted date is written back to REG_DATE,
		// so every later call returns that same stored value.
		if(REG_DATE == null || REG_DATE.length() == 0) {
			REG_DATE = JC1DateUtil.getFormatDate("yyyyMMdd", "", 0);
		}
		return REG_DATE;}
	// defaults to the current time when not set
	public String getRegTime() {
		// Same write-back as getRegDate, with the "HHmmss" pattern. Each field is filled when its
		// own getter is first called, so the date and time come from two separate calls to
		// JC1DateUtil.getFormatDate.
		if(REG_TIME == null || REG_TIME.length() == 0) {
			REG_TIME = JC1DateUtil.getFormatDate("HHmmss", "", 0);
		}
		return REG_TIME;}
	public String getRegID() {
		return REG_ID;
		}
	public String getMemo() {
		return MEMO;
	}
	public String getStatus() {
		return STATUS;
	}
	public String getHash() {
		return HASH;
	}
	public String getVal1() {
		return VAL1;
	}
	public String getVal2() {
		return VAL2;
	}
	public String getVal3() {
		return VAL3;
	}
	public String getVal4() {
		return VAL4;
	}
	public String getVal5() {
		return VAL5;
	}
	
	public String getCompanyID() {
		return COMPANY_ID;
	}
	
	/**
	 * Returns the stored list itself, so callers that add to it change this object's contents.
	 */
	public ArrayList<String> getXMLFileLists(){ return XML_FILE_LISTS; }
}
