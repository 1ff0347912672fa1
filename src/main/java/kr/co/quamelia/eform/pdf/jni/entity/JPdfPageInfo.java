/*
 * Plain holder for one page's data: a page reference and a pixmap reference kept as opaque long
 * values, four float edges and the page number; toString lists every field.
 */
package kr.co.quamelia.eform.pdf.jni.entity;

public class JPdfPageInfo {
	private long pPage;
	/**
	 * The left, top, right and bottom edges are stored independently, and nothing here orders or
	 * validates them against each other.
	 */
	private float fLeft;
	private float fTop;
	private float fRight;
	private float fBottom;
	private long pPixmap;
	private int nPageNo;
	public long getpPage() {
		return pPage;
	}
	public void setpPage(long pPage) {
		this.pPage = pPage;
	}
	public float getfLeft() {
		return fLeft;
	}
	public void setfLeft(float fLeft) {
		this.fLeft = fLeft;
	}
	public float getfTop() {
		return fTop;
	}
	public void setfTop(float fTop) {
		this.fTop = fTop;
	}
	public float getfRight() {
		return fRight;
	}
	public void setfRight(float fRight) {
		this.fRight = fRight;
	}
	public float getfBottom() {
		return fBottom;
	}
	public void setfBottom(float fBottom) {
		this.fBottom = fBottom;
	}
	public long getpPixmap() {
		return pPixmap;
	}
	public void setpPixmap(long pPixmap) {
		this.pPixmap = pPixmap;
	}
	public int getnPageNo() {
		return nPageNo;
	}
	public void setnPageNo(int nPageNo) {
		this.nPageNo = nPageNo;
	}
	@Override
	public String toString() {
		return "JPdfPageInfo [pPage=" + pPage + ", fLeft=" + fLeft + ", fTop=" + fTop + ", fRight=" + fRight
				+ ", fBottom=" + fBottom + ", pPixmap=" + pPixmap + ", nPageNo=" + nPageNo + "]";
	}
	

}
