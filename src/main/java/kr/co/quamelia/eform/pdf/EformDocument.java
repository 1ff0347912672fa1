/*
 * Holds the PDF output settings that EformPDF reads: four margins, a page size, and an ordered map
 * from font family name to TTF file path. The margins are added to every field and SVG position
 * when stamping a template, and they are passed to the Document when HTML is converted. The order
 * of the font map decides which registered font is tried first as a fallback.
 */
package kr.co.quamelia.eform.pdf;

import java.util.LinkedHashMap;
import java.util.Map;

import kr.co.quamelia.pdf.text.PageSize;
import kr.co.quamelia.pdf.text.Rectangle;

/**
 * 전자문서 PDF 생성 설정 (여백, 페이지 크기, 글꼴)
 */
public class EformDocument {

	/**
	 * Margins start at 0. toBox and drawSVG add them to values in PDF points, so they are in
	 * points too.
	 */
	private float marginLeft = 0;
	private float marginRight = 0;
	private float marginTop = 0;
	private float marginBottom = 0;
	/**
	 * No setter exists for pagesize, so every instance keeps A4.
	 */
	private Rectangle pagesize = PageSize.A4;

	/** 글꼴 이름 - TTF 파일 경로 */
	private Map<String, String> fontMap = new LinkedHashMap<String, String>();

	public float getMarginLeft() {
		return marginLeft;
	}
	public void setMarginLeft(float marginLeft) {
		this.marginLeft = marginLeft;
	}
	public float getMarginRight() {
		return marginRight;
	}
	public void setMarginRight(float marginRight) {
		this.marginRight = marginRight;
	}
	public float getMarginTop() {
		return marginTop;
	}
	public void setMarginTop(float marginTop) {
		this.marginTop = marginTop;
	}
	public float getMarginBottom() {
		return marginBottom;
	}
	public void setMarginBottom(float marginBottom) {
		this.marginBottom = marginBottom;
	}
	public Rectangle getPagesize() {
		return pagesize;
	}

	/** 글꼴을 등록한다. */
	public void putFont(String family, String ttfPath) {
		// Registering a family again replaces its path. A LinkedHashMap keeps the family's first
		// insertion position in the fallback order.
		fontMap.put(family, ttfPath);
	}
	/**
	 * Returns the live map, not a copy, so changes made by callers reach later font lookups.
	 */
	public Map<String, String> getFontMap() {
		return fontMap;
	}
}
