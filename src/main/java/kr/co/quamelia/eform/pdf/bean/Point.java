/*
 * Holds one point of a polyline, both coordinates as strings that start empty.
 */
package kr.co.quamelia.eform.pdf.bean;

/**
 *@fileName   : Point.java
 *@Description: Polyline 의 점
 */
public class Point {

	private String x = "";
	private String y = "";

	public String getX() {
		return x;
	}
	public void setX(String x) {
		this.x = x;
	}
	public String getY() {
		return y;
	}
	public void setY(String y) {
		this.y = y;
	}
}
