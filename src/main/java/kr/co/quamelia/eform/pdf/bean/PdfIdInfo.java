/*
 * Holds eight string fields with plain getters and setters; each field starts as an empty string,
 * so a getter returns "" rather than null until its setter is called.
 */
package kr.co.quamelia.eform.pdf.bean;

public class PdfIdInfo {

	public PdfIdInfo(){}
	
	/**
	 * No setter checks or converts its argument, so a null passed in is stored and later returned
	 * by the matching getter.
	 */
	private String type="";
	private String page="";
	private String group="";
	private String must="";
	private String page2="";
	private String index="";
	private String idfull="";	
	private String id="";
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public String getGroup() {
		return group;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public String getMust() {
		return must;
	}
	public void setMust(String must) {
		this.must = must;
	}
	public String getPage2() {
		return page2;
	}
	public void setPage2(String page2) {
		this.page2 = page2;
	}
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public String getIdfull() {
		return idfull;
	}
	public void setIdfull(String idfull) {
		this.idfull = idfull;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

}
