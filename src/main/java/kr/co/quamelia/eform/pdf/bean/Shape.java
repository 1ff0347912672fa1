/*
 * Holds a rectangle's position and size, plus four offset values, all as strings. The Dependent
 * getters parse the stored string as a float and multiply it by the shared
 * EformPropertyList.imagequality factor, while the plain getters return the raw text unscaled.
 */
package kr.co.quamelia.eform.pdf.bean;

import kr.co.quamelia.eform.system.property.EformPropertyList;

public class Shape {

	public Shape(){}
	
	private String x="";
	private String y="";
	private String width="";
	private String height="";

	private String offsetx="";
	private String offsety="";
	private String offsetwidth="";
	private String offsetheight="";
	
	
	/**
	 * Example: with x "10.5" and imagequality 2 the result is "21.0". Float.parseFloat throws
	 * NumberFormatException on the default "", so setX must be called before this.
	 */
	public String getXDependent() {
		return String.valueOf(Float.parseFloat(x) * EformPropertyList.imagequality);
	}
	public void setX(String x) {
		this.x = x;
	}
	public String getYDependent() {
		return String.valueOf(Float.parseFloat(y) * EformPropertyList.imagequality);
	}
	public void setY(String y) {
		this.y = y;
	}
	public String getWidthDependent() {
		return String.valueOf(Float.parseFloat(width) * EformPropertyList.imagequality);
	}
	public void setWidth(String width) {
		this.width = width;
	}
	/**
	 * Scales the height by the same imagequality factor as x, y and width, so all four Dependent
	 * values share one scale.
	 */
	public String getHeightDependent() {
		return String.valueOf(Float.parseFloat(height) * EformPropertyList.imagequality);
	}
	
	/**
	 * The plain getters return the values exactly as they were set, with no scaling.
	 */
	public String getX() {
		return x;
	}
	
	public String getY() {
		return y;
	}
	
	public String getWidth() {
		return width;
	}
	
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	/**
	 * The offset values have no Dependent getter and are never scaled here.
	 */
	public String getOffsetx() {
		return offsetx;
	}
	public void setOffsetx(String offsetx) {
		this.offsetx = offsetx;
	}
	public String getOffsety() {
		return offsety;
	}
	public void setOffsety(String offsety) {
		this.offsety = offsety;
	}
	public String getOffsetwidth() {
		return offsetwidth;
	}
	public void setOffsetwidth(String offsetwidth) {
		this.offsetwidth = offsetwidth;
	}
	public String getOffsetheight() {
		return offsetheight;
	}
	public void setOffsetheight(String offsetheight) {
		this.offsetheight = offsetheight;
	}
}
