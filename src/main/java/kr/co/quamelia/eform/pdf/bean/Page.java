/*
 * Holds one form page: a 1-based number that EformPDF matches against the template's pages,
 * position and size kept as strings, and lists of fields, comments and memos that EformPDF draws
 * in that order. The indexed getters return null for a missing index instead of throwing. The
 * single-item setters append to their list. Comments and memos have no whole-list setter.
 */
package kr.co.quamelia.eform.pdf.bean;

import java.util.ArrayList;

/**
 *@fileName   : Page.java
 *@Description: 전자서식 페이지 (위치, 크기, 필드, Comment, Memo)
 */
public class Page {
	/**
	 * The default 0 is outside any template's page range, so EformPDF logs such a page and skips
	 * it.
	 */
	private int no = 0;
	private String filename = "";
	private String tag = "";
	private String x = "";
	private String y = "";
	private String width = "";
	private String height = "";
	/**
	 * The lists start empty, so a page with nothing to draw is simply passed over.
	 */
	private ArrayList<Field> fieldList = new ArrayList<Field>();
	private ArrayList<Comment> commentList = new ArrayList<Comment>();
	private ArrayList<Memo> memoList = new ArrayList<Memo>();

	public int getNo() {
		return no;
	}
	public void setNo(int no) {
		this.no = no;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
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
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public ArrayList<Field> getFieldList() {
		return fieldList;
	}
	public void setFieldList(ArrayList<Field> fieldList) {
		this.fieldList = fieldList;
	}
	/**
	 * Any exception, such as an index out of range, is turned into null.
	 */
	public Field getField(int idx) {
		try {
			return fieldList.get(idx);
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * Appends instead of replacing, so fields keep the order in which they were added, and that is
	 * the order they are drawn in.
	 */
	public void setField(Field data) {
		fieldList.add(data);
	}
	public int getFieldListCnt() {
		return fieldList.size();
	}
	public ArrayList<Comment> getCommentList() {
		return commentList;
	}
	public Comment getComment(int idx) {
		try {
			return commentList.get(idx);
		} catch (Exception e) {
			return null;
		}
	}
	public void setComment(Comment data) {
		commentList.add(data);
	}
	public int getCommentListCnt() {
		return commentList.size();
	}
	public ArrayList<Memo> getMemoList() {
		return memoList;
	}
	public Memo getMemo(int idx) {
		try {
			return memoList.get(idx);
		} catch (Exception e) {
			return null;
		}
	}
	public void setMemo(Memo data) {
		memoList.add(data);
	}
	public int getMemoListCnt() {
		return memoList.size();
	}
}
