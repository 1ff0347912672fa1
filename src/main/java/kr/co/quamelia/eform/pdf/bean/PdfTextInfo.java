/*
 * Holds one piece of text found in a PDF with its box as floats (x, y, width, height) and a parent
 * name; containparent is a flag the caller sets on its own, since nothing here links it to parent.
 * Every field starts as an empty string, false or 0, never null.
 */
package kr.co.quamelia.eform.pdf.bean;

/**
 *@fileName   : PdfTextInfo.java
 *@Description: PDF 에서 찾은 글자와 위치, 포함된 도형
 */
public class PdfTextInfo {

	private String text = "";
	private String parent = "";
	private boolean containparent = false;
	private float x = 0f;
	private float y = 0f;
	private float width = 0f;
	private float height = 0f;

	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getParent() {
		return parent;
	}
	public void setParent(String parent) {
		this.parent = parent;
	}
	public boolean isContainparent() {
		return containparent;
	}
	public void setContainparent(boolean containparent) {
		this.containparent = containparent;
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
