/*
 * Holds the request body for a PDF merge that uses the default path. It has five identifying
 * strings plus a merge order string, each null until its setter runs. The plain getters and
 * setters do no validation or conversion.
 */
package kr.co.quamelia.eform.service;

/**
 * PDF 파일 머지 사용자 요청 메시지 바디 정보(기본 연관활동 사용)
 */
public class RequestBodyDefaultPathMergeVo extends RequestBody{
	
	private String uuid_id=null;
	private String comp=null;
	private String goodsid=null;
	private String docno=null;
	private String ua_id=null;
	//머지 순서 - 1234 or 4321 or 1243 or ...
	private String order=null;
	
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
	public String getUa_id() {
		return ua_id;
	}
	public void setUa_id(String ua_id) {
		this.ua_id = ua_id;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	@Override
	public String toString() {
		// Plain string concatenation prints an unset field as the text null, so this never throws,
		// even on a freshly built object.
		return "RequestBody [uuid_id=" + uuid_id + ", comp=" + comp
				+ ", goodsid=" + goodsid + ", " + "docno=" + docno + ", ua_id="
				+ ua_id + ", order=" + order + "]";
	}
	
}
