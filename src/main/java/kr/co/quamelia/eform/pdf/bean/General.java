/*
 * Holds a field's general properties: flags stored as strings, plus lists of shapes, attributes,
 * required-field rules and dependencies, and a single permission. The indexed getters catch any
 * exception and return null, so a missing entry reads as absent instead of failing. The
 * single-item setters append to their list instead of replacing it. EformPDF reads only index 0 of
 * the shapes and attributes.
 */
package kr.co.quamelia.eform.pdf.bean;

import java.util.ArrayList;

/**
 *@fileName   : General.java
 *@Description: 필드의 일반 속성 (모양, 글꼴 속성, 필수, 종속, 권한)
 */
public class General {
	private String tag = "";
	private String order = "";
	private String description = "";
	private String direction = "";
	/**
	 * EformPDF skips drawing the field when this equals the false tag in any letter case. An empty
	 * value still draws.
	 */
	private String print = "";
	private String readonly = "";
	private String visible = "";
	/**
	 * The lists start empty, not null, so the count methods return 0 for a field with no such
	 * entries.
	 */
	private ArrayList<Shape> shapeList = new ArrayList<Shape>();
	private ArrayList<Attribute> attributeList = new ArrayList<Attribute>();
	private ArrayList<Essential> essentialList = new ArrayList<Essential>();
	private ArrayList<Dependency> dependencyList = new ArrayList<Dependency>();
	/** 권한은 하나만 가진다. <Permission> 이 없는 필드도 레벨 "" 로 가진다. */
	private Permission permission = new Permission();

	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	public String getPrint() {
		return print;
	}
	public void setPrint(String print) {
		this.print = print;
	}
	public String getReadonly() {
		return readonly;
	}
	public void setReadonly(String readonly) {
		this.readonly = readonly;
	}
	public String getVisible() {
		return visible;
	}
	public void setVisible(String visible) {
		this.visible = visible;
	}
	public ArrayList<Shape> getShapeList() {
		return shapeList;
	}
	/**
	 * Replaces the list reference. getShapeList returns the live list, so callers can change it in
	 * place.
	 */
	public void setShapeList(ArrayList<Shape> shapeList) {
		this.shapeList = shapeList;
	}
	/**
	 * An out-of-range index returns null instead of throwing, and so does a list that was set to
	 * null.
	 */
	public Shape getShape(int idx) {
		try {
			return shapeList.get(idx);
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * Appends, so after two calls the first shape stays at index 0, which is the one EformPDF
	 * draws.
	 */
	public void setShape(Shape data) {
		shapeList.add(data);
	}
	public int getShapeListCnt() {
		return shapeList.size();
	}
	public ArrayList<Attribute> getAttributeList() {
		return attributeList;
	}
	public void setAttributeList(ArrayList<Attribute> attributeList) {
		this.attributeList = attributeList;
	}
	public Attribute getAttribute(int idx) {
		try {
			return attributeList.get(idx);
		} catch (Exception e) {
			return null;
		}
	}
	public void setAttribute(Attribute data) {
		attributeList.add(data);
	}
	public int getAttributeListCnt() {
		return attributeList.size();
	}
	public ArrayList<Essential> getEssentialList() {
		return essentialList;
	}
	public void setEssentialList(ArrayList<Essential> essentialList) {
		this.essentialList = essentialList;
	}
	public Essential getEssential(int idx) {
		try {
			return essentialList.get(idx);
		} catch (Exception e) {
			return null;
		}
	}
	public void setEssential(Essential data) {
		essentialList.add(data);
	}
	public int getEssentialListCnt() {
		return essentialList.size();
	}
	public ArrayList<Dependency> getDependencyList() {
		return dependencyList;
	}
	public void setDependencyList(ArrayList<Dependency> dependencyList) {
		this.dependencyList = dependencyList;
	}
	public Dependency getDependency(int idx) {
		try {
			return dependencyList.get(idx);
		} catch (Exception e) {
			return null;
		}
	}
	public void setDependency(Dependency data) {
		dependencyList.add(data);
	}
	public int getDependencyListCnt() {
		return dependencyList.size();
	}
	/**
	 * Returns the single Permission despite the method's name. It is never null unless null was
	 * set.
	 */
	public Permission getPermissionList() {
		return permission;
	}
	public void setPermissionList(Permission permission) {
		this.permission = permission;
	}
}
