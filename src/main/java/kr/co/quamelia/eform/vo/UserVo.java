/*
 * Holds one user's account and contact data as fourteen public string fields, with a setter and
 * getter for each. The accessors come before the field declarations, which changes nothing,
 * because Java resolves fields regardless of their order. Every field starts as "", so a getter
 * returns null only if a setter or a direct assignment stored null.
 */
package kr.co.quamelia.eform.vo;

public class UserVo {

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getPWD() {
		return PWD;
	}

	public void setPWD(String pWD) {
		PWD = pWD;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getPOSITION() {
		return POSITION;
	}

	public void setPOSITION(String pOSITION) {
		POSITION = pOSITION;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}

	public String getCELL_PHONE() {
		return CELL_PHONE;
	}

	public void setCELL_PHONE(String cELL_PHONE) {
		CELL_PHONE = cELL_PHONE;
	}

	public String getOFFICE_PHONE() {
		return OFFICE_PHONE;
	}

	public void setOFFICE_PHONE(String oFFICE_PHONE) {
		OFFICE_PHONE = oFFICE_PHONE;
	}

	public String getLAST_LOGIN_DATE() {
		return LAST_LOGIN_DATE;
	}

	public void setLAST_LOGIN_DATE(String lAST_LOGIN_DATE) {
		LAST_LOGIN_DATE = lAST_LOGIN_DATE;
	}

	public String getLAST_LOGIN_TIME() {
		return LAST_LOGIN_TIME;
	}

	public void setLAST_LOGIN_TIME(String lAST_LOGIN_TIME) {
		LAST_LOGIN_TIME = lAST_LOGIN_TIME;
	}

	public String getROLE() {
		return ROLE;
	}

	public void setROLE(String rOLE) {
		ROLE = rOLE;
	}

	public String getCOMPANY_ID() {
		return COMPANY_ID;
	}

	public void setCOMPANY_ID(String cOMPANY_ID) {
		COMPANY_ID = cOMPANY_ID;
	}

	public String getORG() {
		return ORG;
	}

	public void setORG(String oRG) {
		ORG = oRG;
	}

	public String getTEAM() {
		return TEAM;
	}

	public void setTEAM(String tEAM) {
		TEAM = tEAM;
	}
	
	public String getCOMPANY_NAME() {
		return COMPANY_NAME;
	}
	
	/**
	 * Uses this. where the other setters do not; either way it is a plain assignment of the given
	 * string.
	 */
	public void setCOMPANY_NAME(String name) {
		this.COMPANY_NAME = name;
	}
	
	public String ID = "";
	public String PWD = "";
	public String NAME = "";
	public String POSITION = "";
	public String EMAIL = "";
	public String CELL_PHONE ="";
	public String OFFICE_PHONE ="";
	/**
	 * LAST_LOGIN_DATE and LAST_LOGIN_TIME are held as two separate strings, and nothing in this
	 * class fills them, so they change only when a caller sets them.
	 */
	public String LAST_LOGIN_DATE ="";
	public String LAST_LOGIN_TIME ="";
	public String ROLE ="";
	public String COMPANY_ID ="";
	public String ORG ="";
	public String TEAM ="";
	public String COMPANY_NAME ="";
}
