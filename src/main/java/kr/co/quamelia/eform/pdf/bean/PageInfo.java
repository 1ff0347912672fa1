/*
 * Pairs a page number with an image count, both plain ints that start at 0.
 */
package kr.co.quamelia.eform.pdf.bean;

/**
 *@fileName   : PageInfo.java
 *@Description: 페이지 번호와 이미지 수
 */
public class PageInfo {

	private int no = 0;
	private int imagecnt = 0;

	public int getNo() {
		return no;
	}
	public void setNo(int no) {
		this.no = no;
	}
	public int getImagecnt() {
		return imagecnt;
	}
	public void setImagecnt(int imagecnt) {
		this.imagecnt = imagecnt;
	}
}
