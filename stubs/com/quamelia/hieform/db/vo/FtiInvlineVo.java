/* Stand-in for the maker's generated VO class (com.quamelia.hieform.db.vo), written for this project with the members the project calls; not the original. */
package com.quamelia.hieform.db.vo;

/**
 * One row of the fti_invline table.
 */
public class FtiInvlineVo {
	private String _DOCNO;
	private String _CODE;
	private String _DETAILS;
	private String _QTY;
	private String _PRICEPERUNIT;
	private String _DISCOUNT;
	private String _AMOUNT;

	public String get_DOCNO() {
		return _DOCNO;
	}

	public void set_DOCNO(String _DOCNO) {
		this._DOCNO = _DOCNO;
	}

	public String get_CODE() {
		return _CODE;
	}

	public void set_CODE(String _CODE) {
		this._CODE = _CODE;
	}

	public String get_DETAILS() {
		return _DETAILS;
	}

	public void set_DETAILS(String _DETAILS) {
		this._DETAILS = _DETAILS;
	}

	public String get_QTY() {
		return _QTY;
	}

	public void set_QTY(String _QTY) {
		this._QTY = _QTY;
	}

	public String get_PRICEPERUNIT() {
		return _PRICEPERUNIT;
	}

	public void set_PRICEPERUNIT(String _PRICEPERUNIT) {
		this._PRICEPERUNIT = _PRICEPERUNIT;
	}

	public String get_DISCOUNT() {
		return _DISCOUNT;
	}

	public void set_DISCOUNT(String _DISCOUNT) {
		this._DISCOUNT = _DISCOUNT;
	}

	public String get_AMOUNT() {
		return _AMOUNT;
	}

	public void set_AMOUNT(String _AMOUNT) {
		this._AMOUNT = _AMOUNT;
	}
}
