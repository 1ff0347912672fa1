/*
 * Records where an image sits in a PDF: an int page number and float x, y, width and height, all
 * starting at 0. The class only stores these values and sets neither their units nor their origin.
 */
package kr.co.quamelia.eform.pdf.bean;

/**
 *@fileName   : PdfImageInfo.java
 *@Description: PDF 에서 찾은 이미지의 위치
 */
public class PdfImageInfo {

	private int page = 0;
	private float x = 0f;
	private float y = 0f;
	private float width = 0f;
	private float height = 0f;

	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public float getX() {
		return x;
	}
	public void setX(float x) {
		this.x = x;
	}
	public float getY() {
		return y;
	}
	public void setY(float y) {
		this.y = y;
	}
	public float getWidth() {
		return width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
	public float getHeight() {
		return height;
	}
	public void setHeight(float height) {
		this.height = height;
	}
}
