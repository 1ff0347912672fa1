/* Stand-in for the maker's generated VO class (com.quamelia.hieform.db.vo), written for this project with the members the project calls; not the original. */
package com.quamelia.hieform.db.vo;

/**
 * One row of the fti_invheader table.
 */
public class FtiInvheaderVo {
	private String _DOCNO;
	private String _CUSNO;
	private String _DATE;
	private String _REFERNO;
	private String _SUBTOTAL;
	private String _VATPERCENT;
	private String _VATPRICE;
	private String _NETTOTAL;
	private String _TEXTNETTOTAL;

	public String get_DOCNO() {
		return _DOCNO;
	}

	public void set_DOCNO(String _DOCNO) {
		this._DOCNO = _DOCNO;
	}

	public String get_CUSNO() {
		return _CUSNO;
	}

	public void set_CUSNO(String _CUSNO) {
		this._CUSNO = _CUSNO;
	}

	public String get_DATE() {
		return _DATE;
	}

	public void set_DATE(String _DATE) {
		this._DATE = _DATE;
	}

	public String get_REFERNO() {
		return _REFERNO;
	}

	public void set_REFERNO(String _REFERNO) {
		this._REFERNO = _REFERNO;
	}

	public String get_SUBTOTAL() {
		return _SUBTOTAL;
	}

	public void set_SUBTOTAL(String _SUBTOTAL) {
		this._SUBTOTAL = _SUBTOTAL;
	}

	public String get_VATPERCENT() {
		return _VATPERCENT;
	}

	public void set_VATPERCENT(String _VATPERCENT) {
		this._VATPERCENT = _VATPERCENT;
	}

	public String get_VATPRICE() {
		return _VATPRICE;
	}

	public void set_VATPRICE(String _VATPRICE) {
		this._VATPRICE = _VATPRICE;
	}

	public String get_NETTOTAL() {
		return _NETTOTAL;
	}

	public void set_NETTOTAL(String _NETTOTAL) {
		this._NETTOTAL = _NETTOTAL;
	}

	public String get_TEXTNETTOTAL() {
		return _TEXTNETTOTAL;
	}

	public void set_TEXTNETTOTAL(String _TEXTNETTOTAL) {
		this._TEXTNETTOTAL = _TEXTNETTOTAL;
	}
}
