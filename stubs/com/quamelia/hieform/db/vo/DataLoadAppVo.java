/* Stand-in for the maker's generated VO class (com.quamelia.hieform.db.vo), written for this project with the members the project calls; not the original. */
package com.quamelia.hieform.db.vo;

/**
 * One row of the data_load_app table (query/database/DataDao.selectAll).
 */
public class DataLoadAppVo {
	private String L1RQBORNO;
	private String L1DATE;
	private String L1PICTURE;
	private int L1COBOR;
	private String L1COBOR2NUM;
	private int L1RELATION;
	private String L1Z1FN;
	private String L1Z1IDCARD;
	private int L1Z1PREFIX;
	private String L1Z9SIGNBOR;
	private String L1Z9BORFN;
	private String L1Z10SIGNBOR;
	private String L1Z10BORFN;
	private String L1Z10DAY;
	private String L1Z10MONTH;
	private String L1Z10YEAR;
	private String L1Z11SIGNSTAFF;
	private String L1Z11STAFFFN;
	private String L1Z11STAFFP;
	private String L1Z12CMT1FN;
	private String L1Z12CMT2FN;
	private String L1Z12CMT3FN;
	private String L1Z14BORFN;
	private String L1Z14DATE;
	private int L1Z12AP;
	private String L1Z12AP1CREDITB;

	public String getL1RQBORNO() {
		return L1RQBORNO;
	}

	public void setL1RQBORNO(String L1RQBORNO) {
		this.L1RQBORNO = L1RQBORNO;
	}

	public String getL1DATE() {
		return L1DATE;
	}

	public void setL1DATE(String L1DATE) {
		this.L1DATE = L1DATE;
	}

	public String getL1PICTURE() {
		return L1PICTURE;
	}

	public void setL1PICTURE(String L1PICTURE) {
		this.L1PICTURE = L1PICTURE;
	}

	public int getL1COBOR() {
		return L1COBOR;
	}

	public void setL1COBOR(int L1COBOR) {
		this.L1COBOR = L1COBOR;
	}

	public String getL1COBOR2NUM() {
		return L1COBOR2NUM;
	}

	public void setL1COBOR2NUM(String L1COBOR2NUM) {
		this.L1COBOR2NUM = L1COBOR2NUM;
	}

	public int getL1RELATION() {
		return L1RELATION;
	}

	public void setL1RELATION(int L1RELATION) {
		this.L1RELATION = L1RELATION;
	}

	public String getL1Z1FN() {
		return L1Z1FN;
	}

	public void setL1Z1FN(String L1Z1FN) {
		this.L1Z1FN = L1Z1FN;
	}

	public String getL1Z1IDCARD() {
		return L1Z1IDCARD;
	}

	public void setL1Z1IDCARD(String L1Z1IDCARD) {
		this.L1Z1IDCARD = L1Z1IDCARD;
	}

	public int getL1Z1PREFIX() {
		return L1Z1PREFIX;
	}

	public void setL1Z1PREFIX(int L1Z1PREFIX) {
		this.L1Z1PREFIX = L1Z1PREFIX;
	}

	public String getL1Z9SIGNBOR() {
		return L1Z9SIGNBOR;
	}

	public void setL1Z9SIGNBOR(String L1Z9SIGNBOR) {
		this.L1Z9SIGNBOR = L1Z9SIGNBOR;
	}

	public String getL1Z9BORFN() {
		return L1Z9BORFN;
	}

	public void setL1Z9BORFN(String L1Z9BORFN) {
		this.L1Z9BORFN = L1Z9BORFN;
	}

	public String getL1Z10SIGNBOR() {
		return L1Z10SIGNBOR;
	}

	public void setL1Z10SIGNBOR(String L1Z10SIGNBOR) {
		this.L1Z10SIGNBOR = L1Z10SIGNBOR;
	}

	public String getL1Z10BORFN() {
		return L1Z10BORFN;
	}

	public void setL1Z10BORFN(String L1Z10BORFN) {
		this.L1Z10BORFN = L1Z10BORFN;
	}

	public String getL1Z10DAY() {
		return L1Z10DAY;
	}

	public void setL1Z10DAY(String L1Z10DAY) {
		this.L1Z10DAY = L1Z10DAY;
	}

	public String getL1Z10MONTH() {
		return L1Z10MONTH;
	}

	public void setL1Z10MONTH(String L1Z10MONTH) {
		this.L1Z10MONTH = L1Z10MONTH;
	}

	public String getL1Z10YEAR() {
		return L1Z10YEAR;
	}

	public void setL1Z10YEAR(String L1Z10YEAR) {
		this.L1Z10YEAR = L1Z10YEAR;
	}

	public String getL1Z11SIGNSTAFF() {
		return L1Z11SIGNSTAFF;
	}

	public void setL1Z11SIGNSTAFF(String L1Z11SIGNSTAFF) {
		this.L1Z11SIGNSTAFF = L1Z11SIGNSTAFF;
	}

	public String getL1Z11STAFFFN() {
		return L1Z11STAFFFN;
	}

	public void setL1Z11STAFFFN(String L1Z11STAFFFN) {
		this.L1Z11STAFFFN = L1Z11STAFFFN;
	}

	public String getL1Z11STAFFP() {
		return L1Z11STAFFP;
	}

	public void setL1Z11STAFFP(String L1Z11STAFFP) {
		this.L1Z11STAFFP = L1Z11STAFFP;
	}

	public String getL1Z12CMT1FN() {
		return L1Z12CMT1FN;
	}

	public void setL1Z12CMT1FN(String L1Z12CMT1FN) {
		this.L1Z12CMT1FN = L1Z12CMT1FN;
	}

	public String getL1Z12CMT2FN() {
		return L1Z12CMT2FN;
	}

	public void setL1Z12CMT2FN(String L1Z12CMT2FN) {
		this.L1Z12CMT2FN = L1Z12CMT2FN;
	}

	public String getL1Z12CMT3FN() {
		return L1Z12CMT3FN;
	}

	public void setL1Z12CMT3FN(String L1Z12CMT3FN) {
		this.L1Z12CMT3FN = L1Z12CMT3FN;
	}

	public String getL1Z14BORFN() {
		return L1Z14BORFN;
	}

	public void setL1Z14BORFN(String L1Z14BORFN) {
		this.L1Z14BORFN = L1Z14BORFN;
	}

	public String getL1Z14DATE() {
		return L1Z14DATE;
	}

	public void setL1Z14DATE(String L1Z14DATE) {
		this.L1Z14DATE = L1Z14DATE;
	}

	public int getL1Z12AP() {
		return L1Z12AP;
	}

	public void setL1Z12AP(int L1Z12AP) {
		this.L1Z12AP = L1Z12AP;
	}

	public String getL1Z12AP1CREDITB() {
		return L1Z12AP1CREDITB;
	}

	public void setL1Z12AP1CREDITB(String L1Z12AP1CREDITB) {
		this.L1Z12AP1CREDITB = L1Z12AP1CREDITB;
	}
}
