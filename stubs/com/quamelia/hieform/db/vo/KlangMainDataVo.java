/* Stand-in for the maker's generated VO class (com.quamelia.hieform.db.vo), written for this project with the members the project calls; not the original. */
package com.quamelia.hieform.db.vo;

/**
 * One row of the klang_main_data table (query/database/DataDao.selectAllKlangMain).
 */
public class KlangMainDataVo {
	private String FOUNDATION;
	private String INFORMNO;
	private String VICTIM1;
	private String VEHICLEREG1;
	private String VICTIM2;
	private String VEHICLEREG2;
	private String VICTIM3;
	private String VEHICLEREG3;
	private String VICTIM4;
	private String VEHICLEREG4;
	private String VICTIM5;
	private String VEHICLEREG5;
	private String VICTIM6;
	private String VEHICLEREG6;
	private String VICTIM7;
	private String VEHICLEREG7;
	private String VICTIM8;
	private String VEHICLEREG8;
	private String VICTIM9;
	private String VEHICLEREG9;
	private String VICTIM10;
	private String VEHICLEREG10;
	private String VICTIM11;
	private String VEHICLEREG11;
	private String VICTIM12;
	private String VEHICLEREG12;
	private String SCENEDATE;
	private String TIMEHR;
	private String TIMEMIN;
	private String NATUREACCIDENT;
	private String PROVINCE;
	private String AUMPHUR;
	private String TAMBOL;
	private String KIOMETRE;
	private String OTHERDETAIL;
	private String SUMREPORTACCIDENT;
	private String MAPFOUND;
	private String SIGNREPORTER;
	private String REPORTERFULLNAME;
	private String REPORTDATE;
	private String Pdf_path;
	private String Ref_date;

	public String getFOUNDATION() {
		return FOUNDATION;
	}

	public void setFOUNDATION(String FOUNDATION) {
		this.FOUNDATION = FOUNDATION;
	}

	public String getINFORMNO() {
		return INFORMNO;
	}

	public void setINFORMNO(String INFORMNO) {
		this.INFORMNO = INFORMNO;
	}

	public String getVICTIM1() {
		return VICTIM1;
	}

	public void setVICTIM1(String VICTIM1) {
		this.VICTIM1 = VICTIM1;
	}

	public String getVEHICLEREG1() {
		return VEHICLEREG1;
	}

	public void setVEHICLEREG1(String VEHICLEREG1) {
		this.VEHICLEREG1 = VEHICLEREG1;
	}

	public String getVICTIM2() {
		return VICTIM2;
	}

	public void setVICTIM2(String VICTIM2) {
		this.VICTIM2 = VICTIM2;
	}

	public String getVEHICLEREG2() {
		return VEHICLEREG2;
	}

	public void setVEHICLEREG2(String VEHICLEREG2) {
		this.VEHICLEREG2 = VEHICLEREG2;
	}

	public String getVICTIM3() {
		return VICTIM3;
	}

	public void setVICTIM3(String VICTIM3) {
		this.VICTIM3 = VICTIM3;
	}

	public String getVEHICLEREG3() {
		return VEHICLEREG3;
	}

	public void setVEHICLEREG3(String VEHICLEREG3) {
		this.VEHICLEREG3 = VEHICLEREG3;
	}

	public String getVICTIM4() {
		return VICTIM4;
	}

	public void setVICTIM4(String VICTIM4) {
		this.VICTIM4 = VICTIM4;
	}

	public String getVEHICLEREG4() {
		return VEHICLEREG4;
	}

	public void setVEHICLEREG4(String VEHICLEREG4) {
		this.VEHICLEREG4 = VEHICLEREG4;
	}

	public String getVICTIM5() {
		return VICTIM5;
	}

	public void setVICTIM5(String VICTIM5) {
		this.VICTIM5 = VICTIM5;
	}

	public String getVEHICLEREG5() {
		return VEHICLEREG5;
	}

	public void setVEHICLEREG5(String VEHICLEREG5) {
		this.VEHICLEREG5 = VEHICLEREG5;
	}

	public String getVICTIM6() {
		return VICTIM6;
	}

	public void setVICTIM6(String VICTIM6) {
		this.VICTIM6 = VICTIM6;
	}

	public String getVEHICLEREG6() {
		return VEHICLEREG6;
	}

	public void setVEHICLEREG6(String VEHICLEREG6) {
		this.VEHICLEREG6 = VEHICLEREG6;
	}

	public String getVICTIM7() {
		return VICTIM7;
	}

	public void setVICTIM7(String VICTIM7) {
		this.VICTIM7 = VICTIM7;
	}

	public String getVEHICLEREG7() {
		return VEHICLEREG7;
	}

	public void setVEHICLEREG7(String VEHICLEREG7) {
		this.VEHICLEREG7 = VEHICLEREG7;
	}

	public String getVICTIM8() {
		return VICTIM8;
	}

	public void setVICTIM8(String VICTIM8) {
		this.VICTIM8 = VICTIM8;
	}

	public String getVEHICLEREG8() {
		return VEHICLEREG8;
	}

	public void setVEHICLEREG8(String VEHICLEREG8) {
		this.VEHICLEREG8 = VEHICLEREG8;
	}

	public String getVICTIM9() {
		return VICTIM9;
	}

	public void setVICTIM9(String VICTIM9) {
		this.VICTIM9 = VICTIM9;
	}

	public String getVEHICLEREG9() {
		return VEHICLEREG9;
	}

	public void setVEHICLEREG9(String VEHICLEREG9) {
		this.VEHICLEREG9 = VEHICLEREG9;
	}

	public String getVICTIM10() {
		return VICTIM10;
	}

	public void setVICTIM10(String VICTIM10) {
		this.VICTIM10 = VICTIM10;
	}

	public String getVEHICLEREG10() {
		return VEHICLEREG10;
	}

	public void setVEHICLEREG10(String VEHICLEREG10) {
		this.VEHICLEREG10 = VEHICLEREG10;
	}

	public String getVICTIM11() {
		return VICTIM11;
	}

	public void setVICTIM11(String VICTIM11) {
		this.VICTIM11 = VICTIM11;
	}

	public String getVEHICLEREG11() {
		return VEHICLEREG11;
	}

	public void setVEHICLEREG11(String VEHICLEREG11) {
		this.VEHICLEREG11 = VEHICLEREG11;
	}

	public String getVICTIM12() {
		return VICTIM12;
	}

	public void setVICTIM12(String VICTIM12) {
		this.VICTIM12 = VICTIM12;
	}

	public String getVEHICLEREG12() {
		return VEHICLEREG12;
	}

	public void setVEHICLEREG12(String VEHICLEREG12) {
		this.VEHICLEREG12 = VEHICLEREG12;
	}

	public String getSCENEDATE() {
		return SCENEDATE;
	}

	public void setSCENEDATE(String SCENEDATE) {
		this.SCENEDATE = SCENEDATE;
	}

	public String getTIMEHR() {
		return TIMEHR;
	}

	public void setTIMEHR(String TIMEHR) {
		this.TIMEHR = TIMEHR;
	}

	public String getTIMEMIN() {
		return TIMEMIN;
	}

	public void setTIMEMIN(String TIMEMIN) {
		this.TIMEMIN = TIMEMIN;
	}

	public String getNATUREACCIDENT() {
		return NATUREACCIDENT;
	}

	public void setNATUREACCIDENT(String NATUREACCIDENT) {
		this.NATUREACCIDENT = NATUREACCIDENT;
	}

	public String getPROVINCE() {
		return PROVINCE;
	}

	public void setPROVINCE(String PROVINCE) {
		this.PROVINCE = PROVINCE;
	}

	public String getAUMPHUR() {
		return AUMPHUR;
	}

	public void setAUMPHUR(String AUMPHUR) {
		this.AUMPHUR = AUMPHUR;
	}

	public String getTAMBOL() {
		return TAMBOL;
	}

	public void setTAMBOL(String TAMBOL) {
		this.TAMBOL = TAMBOL;
	}

	public String getKIOMETRE() {
		return KIOMETRE;
	}

	public void setKIOMETRE(String KIOMETRE) {
		this.KIOMETRE = KIOMETRE;
	}

	public String getOTHERDETAIL() {
		return OTHERDETAIL;
	}

	public void setOTHERDETAIL(String OTHERDETAIL) {
		this.OTHERDETAIL = OTHERDETAIL;
	}

	public String getSUMREPORTACCIDENT() {
		return SUMREPORTACCIDENT;
	}

	public void setSUMREPORTACCIDENT(String SUMREPORTACCIDENT) {
		this.SUMREPORTACCIDENT = SUMREPORTACCIDENT;
	}

	public String getMAPFOUND() {
		return MAPFOUND;
	}

	public void setMAPFOUND(String MAPFOUND) {
		this.MAPFOUND = MAPFOUND;
	}

	public String getSIGNREPORTER() {
		return SIGNREPORTER;
	}

	public void setSIGNREPORTER(String SIGNREPORTER) {
		this.SIGNREPORTER = SIGNREPORTER;
	}

	public String getREPORTERFULLNAME() {
		return REPORTERFULLNAME;
	}

	public void setREPORTERFULLNAME(String REPORTERFULLNAME) {
		this.REPORTERFULLNAME = REPORTERFULLNAME;
	}

	public String getREPORTDATE() {
		return REPORTDATE;
	}

	public void setREPORTDATE(String REPORTDATE) {
		this.REPORTDATE = REPORTDATE;
	}

	public String getPdf_path() {
		return Pdf_path;
	}

	public void setPdf_path(String Pdf_path) {
		this.Pdf_path = Pdf_path;
	}

	public String getRef_date() {
		return Ref_date;
	}

	public void setRef_date(String Ref_date) {
		this.Ref_date = Ref_date;
	}
}
