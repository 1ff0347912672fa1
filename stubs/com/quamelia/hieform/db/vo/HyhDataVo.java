/* Stand-in for the maker's generated VO class (com.quamelia.hieform.db.vo), written for this project with the members the project calls; not the original. */
package com.quamelia.hieform.db.vo;

/**
 * One row of the hyh_data table (query/database/DataDao.selectAllHYH).
 */
public class HyhDataVo {
	private String P1DISEASENAME;
	private String P1SPECIFIED;
	private String P2IDCARD;
	private String P2HN;
	private String P2NAME;
	private String P2SURNAME;
	private String P2SEX;
	private String P2AGE;
	private String P2DAY;
	private String P2MONTH;
	private String P2YEAR;
	private String P2MARIAGES;
	private int P2NTHAI;
	private int P2NFORIEGNER;
	private String P2TYPEFORIENER;
	private String P2OCCUPATION;
	private int P2STUDENTY;
	private String P2SCHOOL;
	private String P2CLASS;
	private String P2PARENTNAME;
	private String P2PARENTOCCU;
	private String P3ADDR;
	private String P3MOO;
	private String P3VILLAGE;
	private String P3SOI;
	private String P3ROAD;
	private String P3PROVINCE;
	private String P3AMPHUR;
	private String P3DISTRICT;
	private String P3ZIPCODE;
	private String P3AREARESP;
	private String P3SICKDATE;
	private String P3FOUNDDATE;
	private String P3TREATPLACE;
	private String P3PATIENTTYPE;
	private String P3PATIENTS;
	private String P3DEATHDATE;
	private String P4SIGNREPORTER;
	private String P4REPORTDATE;
	private String P4WORKPLACE;
	private String P4PROVINCE;
	private String P51FULLNAME;
	private String P52FULLNAME;
	private String P53FULLNAME;
	private String P51EMAIL;
	private String P52EMAIL;
	private String P53EMAIL;
	private String P51DATE;
	private String P52DATE;
	private String P53DATE;
	private String ICD10;
	private String E0;
	private String E1;

	public String getP1DISEASENAME() {
		return P1DISEASENAME;
	}

	public void setP1DISEASENAME(String P1DISEASENAME) {
		this.P1DISEASENAME = P1DISEASENAME;
	}

	public String getP1SPECIFIED() {
		return P1SPECIFIED;
	}

	public void setP1SPECIFIED(String P1SPECIFIED) {
		this.P1SPECIFIED = P1SPECIFIED;
	}

	public String getP2IDCARD() {
		return P2IDCARD;
	}

	public void setP2IDCARD(String P2IDCARD) {
		this.P2IDCARD = P2IDCARD;
	}

	public String getP2HN() {
		return P2HN;
	}

	public void setP2HN(String P2HN) {
		this.P2HN = P2HN;
	}

	public String getP2NAME() {
		return P2NAME;
	}

	public void setP2NAME(String P2NAME) {
		this.P2NAME = P2NAME;
	}

	public String getP2SURNAME() {
		return P2SURNAME;
	}

	public void setP2SURNAME(String P2SURNAME) {
		this.P2SURNAME = P2SURNAME;
	}

	public String getP2SEX() {
		return P2SEX;
	}

	public void setP2SEX(String P2SEX) {
		this.P2SEX = P2SEX;
	}

	public String getP2AGE() {
		return P2AGE;
	}

	public void setP2AGE(String P2AGE) {
		this.P2AGE = P2AGE;
	}

	public String getP2DAY() {
		return P2DAY;
	}

	public void setP2DAY(String P2DAY) {
		this.P2DAY = P2DAY;
	}

	public String getP2MONTH() {
		return P2MONTH;
	}

	public void setP2MONTH(String P2MONTH) {
		this.P2MONTH = P2MONTH;
	}

	public String getP2YEAR() {
		return P2YEAR;
	}

	public void setP2YEAR(String P2YEAR) {
		this.P2YEAR = P2YEAR;
	}

	public String getP2MARIAGES() {
		return P2MARIAGES;
	}

	public void setP2MARIAGES(String P2MARIAGES) {
		this.P2MARIAGES = P2MARIAGES;
	}

	public int getP2NTHAI() {
		return P2NTHAI;
	}

	public void setP2NTHAI(int P2NTHAI) {
		this.P2NTHAI = P2NTHAI;
	}

	public int getP2NFORIEGNER() {
		return P2NFORIEGNER;
	}

	public void setP2NFORIEGNER(int P2NFORIEGNER) {
		this.P2NFORIEGNER = P2NFORIEGNER;
	}

	public String getP2TYPEFORIENER() {
		return P2TYPEFORIENER;
	}

	public void setP2TYPEFORIENER(String P2TYPEFORIENER) {
		this.P2TYPEFORIENER = P2TYPEFORIENER;
	}

	public String getP2OCCUPATION() {
		return P2OCCUPATION;
	}

	public void setP2OCCUPATION(String P2OCCUPATION) {
		this.P2OCCUPATION = P2OCCUPATION;
	}

	public int getP2STUDENTY() {
		return P2STUDENTY;
	}

	public void setP2STUDENTY(int P2STUDENTY) {
		this.P2STUDENTY = P2STUDENTY;
	}

	public String getP2SCHOOL() {
		return P2SCHOOL;
	}

	public void setP2SCHOOL(String P2SCHOOL) {
		this.P2SCHOOL = P2SCHOOL;
	}

	public String getP2CLASS() {
		return P2CLASS;
	}

	public void setP2CLASS(String P2CLASS) {
		this.P2CLASS = P2CLASS;
	}

	public String getP2PARENTNAME() {
		return P2PARENTNAME;
	}

	public void setP2PARENTNAME(String P2PARENTNAME) {
		this.P2PARENTNAME = P2PARENTNAME;
	}

	public String getP2PARENTOCCU() {
		return P2PARENTOCCU;
	}

	public void setP2PARENTOCCU(String P2PARENTOCCU) {
		this.P2PARENTOCCU = P2PARENTOCCU;
	}

	public String getP3ADDR() {
		return P3ADDR;
	}

	public void setP3ADDR(String P3ADDR) {
		this.P3ADDR = P3ADDR;
	}

	public String getP3MOO() {
		return P3MOO;
	}

	public void setP3MOO(String P3MOO) {
		this.P3MOO = P3MOO;
	}

	public String getP3VILLAGE() {
		return P3VILLAGE;
	}

	public void setP3VILLAGE(String P3VILLAGE) {
		this.P3VILLAGE = P3VILLAGE;
	}

	public String getP3SOI() {
		return P3SOI;
	}

	public void setP3SOI(String P3SOI) {
		this.P3SOI = P3SOI;
	}

	public String getP3ROAD() {
		return P3ROAD;
	}

	public void setP3ROAD(String P3ROAD) {
		this.P3ROAD = P3ROAD;
	}

	public String getP3PROVINCE() {
		return P3PROVINCE;
	}

	public void setP3PROVINCE(String P3PROVINCE) {
		this.P3PROVINCE = P3PROVINCE;
	}

	public String getP3AMPHUR() {
		return P3AMPHUR;
	}

	public void setP3AMPHUR(String P3AMPHUR) {
		this.P3AMPHUR = P3AMPHUR;
	}

	public String getP3DISTRICT() {
		return P3DISTRICT;
	}

	public void setP3DISTRICT(String P3DISTRICT) {
		this.P3DISTRICT = P3DISTRICT;
	}

	public String getP3ZIPCODE() {
		return P3ZIPCODE;
	}

	public void setP3ZIPCODE(String P3ZIPCODE) {
		this.P3ZIPCODE = P3ZIPCODE;
	}

	public String getP3AREARESP() {
		return P3AREARESP;
	}

	public void setP3AREARESP(String P3AREARESP) {
		this.P3AREARESP = P3AREARESP;
	}

	public String getP3SICKDATE() {
		return P3SICKDATE;
	}

	public void setP3SICKDATE(String P3SICKDATE) {
		this.P3SICKDATE = P3SICKDATE;
	}

	public String getP3FOUNDDATE() {
		return P3FOUNDDATE;
	}

	public void setP3FOUNDDATE(String P3FOUNDDATE) {
		this.P3FOUNDDATE = P3FOUNDDATE;
	}

	public String getP3TREATPLACE() {
		return P3TREATPLACE;
	}

	public void setP3TREATPLACE(String P3TREATPLACE) {
		this.P3TREATPLACE = P3TREATPLACE;
	}

	public String getP3PATIENTTYPE() {
		return P3PATIENTTYPE;
	}

	public void setP3PATIENTTYPE(String P3PATIENTTYPE) {
		this.P3PATIENTTYPE = P3PATIENTTYPE;
	}

	public String getP3PATIENTS() {
		return P3PATIENTS;
	}

	public void setP3PATIENTS(String P3PATIENTS) {
		this.P3PATIENTS = P3PATIENTS;
	}

	public String getP3DEATHDATE() {
		return P3DEATHDATE;
	}

	public void setP3DEATHDATE(String P3DEATHDATE) {
		this.P3DEATHDATE = P3DEATHDATE;
	}

	public String getP4SIGNREPORTER() {
		return P4SIGNREPORTER;
	}

	public void setP4SIGNREPORTER(String P4SIGNREPORTER) {
		this.P4SIGNREPORTER = P4SIGNREPORTER;
	}

	public String getP4REPORTDATE() {
		return P4REPORTDATE;
	}

	public void setP4REPORTDATE(String P4REPORTDATE) {
		this.P4REPORTDATE = P4REPORTDATE;
	}

	public String getP4WORKPLACE() {
		return P4WORKPLACE;
	}

	public void setP4WORKPLACE(String P4WORKPLACE) {
		this.P4WORKPLACE = P4WORKPLACE;
	}

	public String getP4PROVINCE() {
		return P4PROVINCE;
	}

	public void setP4PROVINCE(String P4PROVINCE) {
		this.P4PROVINCE = P4PROVINCE;
	}

	public String getP51FULLNAME() {
		return P51FULLNAME;
	}

	public void setP51FULLNAME(String P51FULLNAME) {
		this.P51FULLNAME = P51FULLNAME;
	}

	public String getP52FULLNAME() {
		return P52FULLNAME;
	}

	public void setP52FULLNAME(String P52FULLNAME) {
		this.P52FULLNAME = P52FULLNAME;
	}

	public String getP53FULLNAME() {
		return P53FULLNAME;
	}

	public void setP53FULLNAME(String P53FULLNAME) {
		this.P53FULLNAME = P53FULLNAME;
	}

	public String getP51EMAIL() {
		return P51EMAIL;
	}

	public void setP51EMAIL(String P51EMAIL) {
		this.P51EMAIL = P51EMAIL;
	}

	public String getP52EMAIL() {
		return P52EMAIL;
	}

	public void setP52EMAIL(String P52EMAIL) {
		this.P52EMAIL = P52EMAIL;
	}

	public String getP53EMAIL() {
		return P53EMAIL;
	}

	public void setP53EMAIL(String P53EMAIL) {
		this.P53EMAIL = P53EMAIL;
	}

	public String getP51DATE() {
		return P51DATE;
	}

	public void setP51DATE(String P51DATE) {
		this.P51DATE = P51DATE;
	}

	public String getP52DATE() {
		return P52DATE;
	}

	public void setP52DATE(String P52DATE) {
		this.P52DATE = P52DATE;
	}

	public String getP53DATE() {
		return P53DATE;
	}

	public void setP53DATE(String P53DATE) {
		this.P53DATE = P53DATE;
	}

	public String getICD10() {
		return ICD10;
	}

	public void setICD10(String ICD10) {
		this.ICD10 = ICD10;
	}

	public String getE0() {
		return E0;
	}

	public void setE0(String E0) {
		this.E0 = E0;
	}

	public String getE1() {
		return E1;
	}

	public void setE1(String E1) {
		this.E1 = E1;
	}
}
