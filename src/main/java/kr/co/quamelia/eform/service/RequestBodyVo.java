/*
 * Holds the request body for a PDF update: six identifying strings plus a list of typed key/value
 * entries, all null until set through the plain accessors. toString flattens every field and each
 * list entry into one line, keeping the list order.
 */
package kr.co.quamelia.eform.service;

import java.util.List;

/**
 * PDF 파일 업데이트 사용자 요청 메시지 바디 정보
 */
public class RequestBodyVo extends RequestBody {

	private String uuid_id=null;
	private String comp=null;
	private String goodsid=null;
	private String docno=null;
	private String pageno=null;
	private String ua_id=null;
	/**
	 * Each entry supplies type, key and value, and those are the only parts that toString prints.
	 */
	private List<RequestBodyValueInfoVo> value_info=null;
	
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
	
	public List<RequestBodyValueInfoVo> getValue_info() {
		return value_info;
	}
	public void setValue_info(List<RequestBodyValueInfoVo> value_info) {
		this.value_info = value_info;
	}

	@Override
	public String toString() {
		String temp="";
		// value_info must be non-null before this is called, because the loop reads its size
		// without a check. For example, entries A then B produce {A's fields}{B's fields} with no
		// separator, and an empty list gives value_info= followed directly by the closing bracket.
		for(int i=0;i<this.value_info.size();i++){
				temp+="{ type:"+this.value_info.get(i).getType()+", key:"+this.value_info.get(i).getKey()+", value:"+this.value_info.get(i).getValue()+"}";
		}
		return "RequestBody [uuid_id=" + uuid_id + ", comp=" + comp
				+ ", goodsid=" + goodsid + ", " + "docno=" + docno + ", pageno="
				+ pageno + ", ua_id=" + ua_id + ", value_info="+temp+"]";
	}
}
