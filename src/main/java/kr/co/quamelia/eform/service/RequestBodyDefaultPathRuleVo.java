/*
 * Holds a request body of six strings: uuid_id, comp, goodsid, docno, pageno and ua_id. Each is
 * null until set, with no checks in the accessors, and toString joins every field into one line.
 */
package kr.co.quamelia.eform.service;

public class RequestBodyDefaultPathRuleVo extends RequestBody{
	
	private String uuid_id=null;
	private String comp=null;
	private String goodsid=null;
	private String docno=null;
	private String pageno=null;
	private String ua_id=null;
	public String getUuid_id() {
		return uuid_id;
	}
	public void setUuid_id(String uuid_id) {
		this.uuid_id = uuid_id;
	}
	public String getComp() {
		return comp;
	}
	public void setComp(String comp) {
		this.comp = comp;
	}
	public String getGoodsid() {
		return goodsid;
	}
	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}
	public String getDocno() {
		return docno;
	}
	public void setDocno(String docno) {
		this.docno = docno;
	}
	public String getPageno() {
		return pageno;
	}
	public void setPageno(String pageno) {
		this.pageno = pageno;
	}
	public String getUa_id() {
		return ua_id;
	}
	public void setUa_id(String ua_id) {
		this.ua_id = ua_id;
	}
	@Override
	public String toString() {
		// Concatenation prints any unset field as null, so this works on a partly filled object
		// without throwing.
		return "RequestBody [uuid_id=" + uuid_id + ", comp=" + comp
				+ ", goodsid=" + goodsid + ", " + "docno=" + docno + ", pageno="
				+ pageno + ", ua_id=" + ua_id + "]";
	}
	
}
