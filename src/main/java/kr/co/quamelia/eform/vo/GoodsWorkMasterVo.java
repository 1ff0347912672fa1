/*
 * Carries most of MasterVo's fields, without the hash, the VAL strings and the XML file list, and
 * adds PDF_URL and TOTAL_STEP_SIZE. Its accessors are named after the upper-case fields, such as
 * getUA_ID. The fields are package-private, so code in this package can read them directly. Unlike
 * MasterVo, getREG_DATE and getREG_TIME return whatever was stored, empty string included, with no
 * fallback to the current date or time.
 */
package kr.co.quamelia.eform.vo;

public class GoodsWorkMasterVo {
	// USER_ACTION_MASTER
	String UA_ID = ""; // PK (REG_DATE + EFORM_ID)
	/**
	 * STEP is an int that defaults to 0, while TOTAL_STEP_SIZE below is a string, so comparing the
	 * two needs a conversion by the caller.
	 */
	int STEP = 0; // PK
	String COMPANY_ID = ""; // MASTER 기안 id
	String GOODS_ID = "";
	String DOC_NAME = "";
	String PDF_FILE_NAME = "";
	String REG_DATE = "";
	String REG_TIME = "";
	String REG_ID = ""; // 등록 사용자 아이디
	String MEMO = "";
	String STATUS = ""; // 결재중(APPROVAL), 완료(COMPLETE), 반려(REFUSE)
	String PDF_URL = ""; // 다운로드시 사용
	String TOTAL_STEP_SIZE = "";

	/**
	 * The no-argument constructor leaves every field at its declared default.
	 */
	public GoodsWorkMasterVo() {
		
	}
	
	public String getUA_ID() {
		return UA_ID;
	}

	public void setUA_ID(String uA_ID) {
		UA_ID = uA_ID;
	}

	public int getSTEP() {
		return STEP;
	}

	public void setSTEP(int sTEP) {
		STEP = sTEP;
	}

	public String getCOMPANY_ID() {
		return COMPANY_ID;
	}

	public void setCOMPANY_ID(String cOMPANY_ID) {
		COMPANY_ID = cOMPANY_ID;
	}

	public String getGOODS_ID() {
		return GOODS_ID;
	}

	public void setGOODS_ID(String gOODS_ID) {
		GOODS_ID = gOODS_ID;
	}

	public String getDOC_NAME() {
		return DOC_NAME;
	}

	public void setDOC_NAME(String dOC_NAME) {
		DOC_NAME = dOC_NAME;
	}

	public String getPDF_FILE_NAME() {
		return PDF_FILE_NAME;
	}

	public void setPDF_FILE_NAME(String pDF_FILE_NAME) {
		PDF_FILE_NAME = pDF_FILE_NAME;
	}

	public String getREG_DATE() {
		return REG_DATE;
	}

	public void setREG_DATE(String rEG_DATE) {
		REG_DATE = rEG_DATE;
	}

	public String getREG_TIME() {
		return REG_TIME;
	}

	public void setREG_TIME(String rEG_TIME) {
		REG_TIME = rEG_TIME;
	}

	public String getREG_ID() {
		return REG_ID;
	}

	public void setREG_ID(String rEG_ID) {
		REG_ID = rEG_ID;
	}

	public String getMEMO() {
		return MEMO;
	}

	public void setMEMO(String mEMO) {
		MEMO = mEMO;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getPDF_URL() {
		return PDF_URL;
	}

	public void setPDF_URL(String pDF_URL) {
		PDF_URL = pDF_URL;
	}

	public String getTOTAL_STEP_SIZE() {
		return TOTAL_STEP_SIZE;
	}

	public void setTOTAL_STEP_SIZE(String tOTAL_STEP_SIZE) {
		TOTAL_STEP_SIZE = tOTAL_STEP_SIZE;
	}


	
}
