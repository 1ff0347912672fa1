/*
 * Collects a signature SVG's width and height as strings and its polylines in the order they are
 * added; setPolyline appends rather than replaces.
 */
package kr.co.quamelia.eform.pdf.bean;

import java.util.ArrayList;

/**
 *@fileName   : SVGInfo.java
 *@Description: 서명 SVG (크기와 Polyline 목록)
 */
public class SVGInfo {
	private String width = "";
	private String height = "";
	private ArrayList<Polyline> polylineList = new ArrayList<Polyline>();

	public void setWidth(String width) {
		this.width = width;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	/**
	 * An index outside 0 to count minus 1 gives null instead of an exception.
	 */
	public Polyline getPolyline(int idx) {
		try {
			return polylineList.get(idx);
		} catch (Exception e) {
			return null;
		}
	}
	public void setPolyline(Polyline data) {
		polylineList.add(data);
	}
	public int getPolylineListCnt() {
		return polylineList.size();
	}
}
