/*
 * Stores one AcroForm field read from a PDF: its id, form type, label, check state, font name and
 * size, page number, and integer position and size. All numbers start at 0 and all strings at "".
 * Only formtype has a getter, so the other values are write-only in this class.
 */
package kr.co.quamelia.eform.pdf.bean;

/**
 *@fileName   : ItemInfo.java
 *@Description: PDF 의 AcroForm 필드 정보
 */
public class ItemInfo {

	private String id = "";
	private String formtype = "";
	private String label = "";
	private String check = "";
	private String fontname = "";
	private int fontsize = 0;
	private int pagenum = 0;
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;

	public void setId(String id) {
		this.id = id;
	}
	public String getFormtype() {
		return formtype;
	}
	public void setFormtype(String formtype) {
		this.formtype = formtype;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setCheck(String check) {
		this.check = check;
	}
	public void setFontname(String fontname) {
		this.fontname = fontname;
	}
	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
	}
	public void setPagenum(int pagenum) {
		this.pagenum = pagenum;
	}
	public void setX(int x) {
		this.x = x;
	}
	public void setY(int y) {
		this.y = y;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public void setHeight(int height) {
		this.height = height;
	}
}
