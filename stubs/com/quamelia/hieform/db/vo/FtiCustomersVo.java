/* Stand-in for the maker's generated VO class (com.quamelia.hieform.db.vo), written for this project with the members the project calls; not the original. */
package com.quamelia.hieform.db.vo;

/**
 * One row of the fti_customers table.
 */
public class FtiCustomersVo {
	private String _CUSNO;
	private String _CUSNAMEADDR;
	private String _CUSEMAIL;

	public String get_CUSNO() {
		return _CUSNO;
	}

	public void set_CUSNO(String _CUSNO) {
		this._CUSNO = _CUSNO;
	}

	public String get_CUSNAMEADDR() {
		return _CUSNAMEADDR;
	}

	public void set_CUSNAMEADDR(String _CUSNAMEADDR) {
		this._CUSNAMEADDR = _CUSNAMEADDR;
	}

	public String get_CUSEMAIL() {
		return _CUSEMAIL;
	}

	public void set_CUSEMAIL(String _CUSEMAIL) {
		this._CUSEMAIL = _CUSEMAIL;
	}
}
