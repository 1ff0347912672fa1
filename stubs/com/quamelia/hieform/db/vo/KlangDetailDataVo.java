/* Stand-in for the maker's generated VO class (com.quamelia.hieform.db.vo), written for this project with the members the project calls; not the original. */
package com.quamelia.hieform.db.vo;

/**
 * One row of the klang_detail_data table (query/database/DataDao.selectAllKlangDetail).
 */
public class KlangDetailDataVo {
	private String DFOUNDATION;
	private String DINFORMNO;
	private String DVICTIMNO;
	private String DSEX;
	private String DFIRSTNAME;
	private String DSURNAME;
	private String DTELMOBILE;
	private String DSTATUS;
	private String DSYMBOM;
	private String DINVEHICLEREG;
	private String DSENDTOHOSPITAL;
	private String DINJURY;
	private String DDIESPEC;
	private String DBORGAN1;
	private String DBORGAN2_1;
	private String DBORGAN2_2;
	private String DBORGAN3_1;
	private String DBORGAN3_2;
	private String DBORGAN4;
	private String DBORGAN5;
	private String DBORGAN6;
	private String DBORGAN7;
	private String DBORGAN8;
	private String DBORGAN9;
	private String DBORGAN10;
	private String DBORGAN11;
	private String DBORGAN12;
	private String DBORGAN13;
	private String DBORGAN14;
	private String DBORGAN15;
	private String DBORGAN16;
	private String DBORGAN17;
	private String DBORGAN18;
	private String DBORGAN19;
	private String DBORGANSPEC;
	private String DTYPEVEHICLE1;
	private String DTYPEVEHICLE2;
	private String DTYPEVEHICLE1_2;
	private String DTYPEVEHICLE2SPEC;
	private String DVEHICLEREG;
	private String DVEHICLEBRAND;
	private String DVEHICLECOLOR;
	private String DDAMAGEOFV1;
	private String DDAMAGEOFV2;
	private String DDAMAGEOFV3;
	private String DDAMAGEOFV4;
	private String DDAMAGEOFV5;
	private String DDAMAGEOFV6;
	private String SIGNVICTIM;
	private String DVICTIMFULLNAME;
	private String DVICTIMDATE;
	private String Pdf_path;
	private String Ref_date;

	public String getDFOUNDATION() {
		return DFOUNDATION;
	}

	public void setDFOUNDATION(String DFOUNDATION) {
		this.DFOUNDATION = DFOUNDATION;
	}

	public String getDINFORMNO() {
		return DINFORMNO;
	}

	public void setDINFORMNO(String DINFORMNO) {
		this.DINFORMNO = DINFORMNO;
	}

	public String getDVICTIMNO() {
		return DVICTIMNO;
	}

	public void setDVICTIMNO(String DVICTIMNO) {
		this.DVICTIMNO = DVICTIMNO;
	}

	public String getDSEX() {
		return DSEX;
	}

	public void setDSEX(String DSEX) {
		this.DSEX = DSEX;
	}

	public String getDFIRSTNAME() {
		return DFIRSTNAME;
	}

	public void setDFIRSTNAME(String DFIRSTNAME) {
		this.DFIRSTNAME = DFIRSTNAME;
	}

	public String getDSURNAME() {
		return DSURNAME;
	}

	public void setDSURNAME(String DSURNAME) {
		this.DSURNAME = DSURNAME;
	}

	public String getDTELMOBILE() {
		return DTELMOBILE;
	}

	public void setDTELMOBILE(String DTELMOBILE) {
		this.DTELMOBILE = DTELMOBILE;
	}

	public String getDSTATUS() {
		return DSTATUS;
	}

	public void setDSTATUS(String DSTATUS) {
		this.DSTATUS = DSTATUS;
	}

	public String getDSYMBOM() {
		return DSYMBOM;
	}

	public void setDSYMBOM(String DSYMBOM) {
		this.DSYMBOM = DSYMBOM;
	}

	public String getDINVEHICLEREG() {
		return DINVEHICLEREG;
	}

	public void setDINVEHICLEREG(String DINVEHICLEREG) {
		this.DINVEHICLEREG = DINVEHICLEREG;
	}

	public String getDSENDTOHOSPITAL() {
		return DSENDTOHOSPITAL;
	}

	public void setDSENDTOHOSPITAL(String DSENDTOHOSPITAL) {
		this.DSENDTOHOSPITAL = DSENDTOHOSPITAL;
	}

	public String getDINJURY() {
		return DINJURY;
	}

	public void setDINJURY(String DINJURY) {
		this.DINJURY = DINJURY;
	}

	public String getDDIESPEC() {
		return DDIESPEC;
	}

	public void setDDIESPEC(String DDIESPEC) {
		this.DDIESPEC = DDIESPEC;
	}

	public String getDBORGAN1() {
		return DBORGAN1;
	}

	public void setDBORGAN1(String DBORGAN1) {
		this.DBORGAN1 = DBORGAN1;
	}

	public String getDBORGAN2_1() {
		return DBORGAN2_1;
	}

	public void setDBORGAN2_1(String DBORGAN2_1) {
		this.DBORGAN2_1 = DBORGAN2_1;
	}

	public String getDBORGAN2_2() {
		return DBORGAN2_2;
	}

	public void setDBORGAN2_2(String DBORGAN2_2) {
		this.DBORGAN2_2 = DBORGAN2_2;
	}

	public String getDBORGAN3_1() {
		return DBORGAN3_1;
	}

	public void setDBORGAN3_1(String DBORGAN3_1) {
		this.DBORGAN3_1 = DBORGAN3_1;
	}

	public String getDBORGAN3_2() {
		return DBORGAN3_2;
	}

	public void setDBORGAN3_2(String DBORGAN3_2) {
		this.DBORGAN3_2 = DBORGAN3_2;
	}

	public String getDBORGAN4() {
		return DBORGAN4;
	}

	public void setDBORGAN4(String DBORGAN4) {
		this.DBORGAN4 = DBORGAN4;
	}

	public String getDBORGAN5() {
		return DBORGAN5;
	}

	public void setDBORGAN5(String DBORGAN5) {
		this.DBORGAN5 = DBORGAN5;
	}

	public String getDBORGAN6() {
		return DBORGAN6;
	}

	public void setDBORGAN6(String DBORGAN6) {
		this.DBORGAN6 = DBORGAN6;
	}

	public String getDBORGAN7() {
		return DBORGAN7;
	}

	public void setDBORGAN7(String DBORGAN7) {
		this.DBORGAN7 = DBORGAN7;
	}

	public String getDBORGAN8() {
		return DBORGAN8;
	}

	public void setDBORGAN8(String DBORGAN8) {
		this.DBORGAN8 = DBORGAN8;
	}

	public String getDBORGAN9() {
		return DBORGAN9;
	}

	public void setDBORGAN9(String DBORGAN9) {
		this.DBORGAN9 = DBORGAN9;
	}

	public String getDBORGAN10() {
		return DBORGAN10;
	}

	public void setDBORGAN10(String DBORGAN10) {
		this.DBORGAN10 = DBORGAN10;
	}

	public String getDBORGAN11() {
		return DBORGAN11;
	}

	public void setDBORGAN11(String DBORGAN11) {
		this.DBORGAN11 = DBORGAN11;
	}

	public String getDBORGAN12() {
		return DBORGAN12;
	}

	public void setDBORGAN12(String DBORGAN12) {
		this.DBORGAN12 = DBORGAN12;
	}

	public String getDBORGAN13() {
		return DBORGAN13;
	}

	public void setDBORGAN13(String DBORGAN13) {
		this.DBORGAN13 = DBORGAN13;
	}

	public String getDBORGAN14() {
		return DBORGAN14;
	}

	public void setDBORGAN14(String DBORGAN14) {
		this.DBORGAN14 = DBORGAN14;
	}

	public String getDBORGAN15() {
		return DBORGAN15;
	}

	public void setDBORGAN15(String DBORGAN15) {
		this.DBORGAN15 = DBORGAN15;
	}

	public String getDBORGAN16() {
		return DBORGAN16;
	}

	public void setDBORGAN16(String DBORGAN16) {
		this.DBORGAN16 = DBORGAN16;
	}

	public String getDBORGAN17() {
		return DBORGAN17;
	}

	public void setDBORGAN17(String DBORGAN17) {
		this.DBORGAN17 = DBORGAN17;
	}

	public String getDBORGAN18() {
		return DBORGAN18;
	}

	public void setDBORGAN18(String DBORGAN18) {
		this.DBORGAN18 = DBORGAN18;
	}

	public String getDBORGAN19() {
		return DBORGAN19;
	}

	public void setDBORGAN19(String DBORGAN19) {
		this.DBORGAN19 = DBORGAN19;
	}

	public String getDBORGANSPEC() {
		return DBORGANSPEC;
	}

	public void setDBORGANSPEC(String DBORGANSPEC) {
		this.DBORGANSPEC = DBORGANSPEC;
	}

	public String getDTYPEVEHICLE1() {
		return DTYPEVEHICLE1;
	}

	public void setDTYPEVEHICLE1(String DTYPEVEHICLE1) {
		this.DTYPEVEHICLE1 = DTYPEVEHICLE1;
	}

	public String getDTYPEVEHICLE2() {
		return DTYPEVEHICLE2;
	}

	public void setDTYPEVEHICLE2(String DTYPEVEHICLE2) {
		this.DTYPEVEHICLE2 = DTYPEVEHICLE2;
	}

	public String getDTYPEVEHICLE1_2() {
		return DTYPEVEHICLE1_2;
	}

	public void setDTYPEVEHICLE1_2(String DTYPEVEHICLE1_2) {
		this.DTYPEVEHICLE1_2 = DTYPEVEHICLE1_2;
	}

	public String getDTYPEVEHICLE2SPEC() {
		return DTYPEVEHICLE2SPEC;
	}

	public void setDTYPEVEHICLE2SPEC(String DTYPEVEHICLE2SPEC) {
		this.DTYPEVEHICLE2SPEC = DTYPEVEHICLE2SPEC;
	}

	public String getDVEHICLEREG() {
		return DVEHICLEREG;
	}

	public void setDVEHICLEREG(String DVEHICLEREG) {
		this.DVEHICLEREG = DVEHICLEREG;
	}

	public String getDVEHICLEBRAND() {
		return DVEHICLEBRAND;
	}

	public void setDVEHICLEBRAND(String DVEHICLEBRAND) {
		this.DVEHICLEBRAND = DVEHICLEBRAND;
	}

	public String getDVEHICLECOLOR() {
		return DVEHICLECOLOR;
	}

	public void setDVEHICLECOLOR(String DVEHICLECOLOR) {
		this.DVEHICLECOLOR = DVEHICLECOLOR;
	}

	public String getDDAMAGEOFV1() {
		return DDAMAGEOFV1;
	}

	public void setDDAMAGEOFV1(String DDAMAGEOFV1) {
		this.DDAMAGEOFV1 = DDAMAGEOFV1;
	}

	public String getDDAMAGEOFV2() {
		return DDAMAGEOFV2;
	}

	public void setDDAMAGEOFV2(String DDAMAGEOFV2) {
		this.DDAMAGEOFV2 = DDAMAGEOFV2;
	}

	public String getDDAMAGEOFV3() {
		return DDAMAGEOFV3;
	}

	public void setDDAMAGEOFV3(String DDAMAGEOFV3) {
		this.DDAMAGEOFV3 = DDAMAGEOFV3;
	}

	public String getDDAMAGEOFV4() {
		return DDAMAGEOFV4;
	}

	public void setDDAMAGEOFV4(String DDAMAGEOFV4) {
		this.DDAMAGEOFV4 = DDAMAGEOFV4;
	}

	public String getDDAMAGEOFV5() {
		return DDAMAGEOFV5;
	}

	public void setDDAMAGEOFV5(String DDAMAGEOFV5) {
		this.DDAMAGEOFV5 = DDAMAGEOFV5;
	}

	public String getDDAMAGEOFV6() {
		return DDAMAGEOFV6;
	}

	public void setDDAMAGEOFV6(String DDAMAGEOFV6) {
		this.DDAMAGEOFV6 = DDAMAGEOFV6;
	}

	public String getSIGNVICTIM() {
		return SIGNVICTIM;
	}

	public void setSIGNVICTIM(String SIGNVICTIM) {
		this.SIGNVICTIM = SIGNVICTIM;
	}

	public String getDVICTIMFULLNAME() {
		return DVICTIMFULLNAME;
	}

	public void setDVICTIMFULLNAME(String DVICTIMFULLNAME) {
		this.DVICTIMFULLNAME = DVICTIMFULLNAME;
	}

	public String getDVICTIMDATE() {
		return DVICTIMDATE;
	}

	public void setDVICTIMDATE(String DVICTIMDATE) {
		this.DVICTIMDATE = DVICTIMDATE;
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
