/*
 * Stores a polyline's styling attributes as raw strings and parses its points string into Point
 * objects when asked. getPointList builds a fresh list from the points string on every call, so
 * getPoint re-parses the whole string each time it is used.
 */
package kr.co.quamelia.eform.pdf.bean;

import java.util.ArrayList;

import kr.co.quamelia.eform.pdf.common.EformUtil;

public class Polyline {

	private String points=null;
	private String fill=null;
	private String strokewidth=null;
	private String stroke=null;
	private ArrayList<Point> pointList = new ArrayList<Point>();
	
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getFill() {
		return fill;
	}
	public void setFill(String fill) {
		this.fill = fill;
	}
	public String getStrokewidth() {
		return strokewidth;
	}
	public void setStrokewidth(String strokewidth) {
		this.strokewidth = strokewidth;
	}
	public String getStroke() {
		return stroke;
	}
	public void setStroke(String stroke) {
		this.stroke = stroke;
	}
	
	public ArrayList<Point> getPointList() {
		
		ArrayList<Point> pointlist = new ArrayList<Point>();
		
		String[] alSpace = null;
		String[] alComma = null;
		// A null or empty points string gives an empty list, never null.
		if(this.getPoints() == null || this.getPoints().equals("")) return pointlist;
		Point point = null;
			
		alSpace = EformUtil.splitString(this.getPoints().trim(), " " );
		
		for(int j=0; j<alSpace.length; j++){
	      	
			// Each space-separated token is read as an x,y pair: its first comma part becomes X
			// and its second becomes Y, both kept as strings.
			alComma = EformUtil.splitString(alSpace[j], "," );
        	
        	point = new Point();
        	point.setX(alComma[0]);
        	point.setY(alComma[1]);
        	pointlist.add(point);
		}
        
		return pointlist;
	}
	
	public Point getPoint(int idx) {
		// Any exception raised here, including one from parsing inside getPointList or an index
		// outside the list, makes this method return null.
		try{
			return getPointList().get(idx);
		}catch(Exception e){
			return null;
		}
	}
	
}
