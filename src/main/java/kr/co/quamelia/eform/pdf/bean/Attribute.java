/*
 * Holds a field's font and line styling as strings, each starting as "", so readers never get null
 * unless a setter stores it. EformPDF reads the font family, size, style, color and multiline flag
 * and parses them only at draw time; a blank size there means the default size. The fill, border,
 * required-field color, line style and line thickness are only stored in this class.
 */
package kr.co.quamelia.eform.pdf.bean;

import kr.co.quamelia.eform.system.property.EformPropertyList;

/**
 *@fileName   : Attribute.java
 *@Description: 필드의 글꼴, 색, 선 속성
 */
public class Attribute {

	private String fontfamily = "";
	private String fontsize = "";
	private String fontstyle = "";
	private String fontcolor = "";
	private String fillcolor = "";
	private String bordercolor = "";
	private String essentialcolor = "";
	private String linestyle = "";
	private String linethickness = "";
	/**
	 * EformPDF draws wrapped text only when this value equals the true tag in any letter case;
	 * anything else means a single line.
	 */
	private String multiline = "";

	public String getFontfamily() {
		return fontfamily;
	}
	public void setFontfamily(String fontfamily) {
		this.fontfamily = fontfamily;
	}
	public String getFontsize() {
		return fontsize;
	}
	public void setFontsize(String fontsize) {
		this.fontsize = fontsize;
	}
	public String getFontstyle() {
		return fontstyle;
	}
	public void setFontstyle(String fontstyle) {
		this.fontstyle = fontstyle;
	}
	public String getFontcolor() {
		return fontcolor;
	}
	public void setFontcolor(String fontcolor) {
		this.fontcolor = fontcolor;
	}
	public String getFillcolor() {
		return fillcolor;
	}
	public void setFillcolor(String fillcolor) {
		this.fillcolor = fillcolor;
	}
	public String getBordercolor() {
		return bordercolor;
	}
	public void setBordercolor(String bordercolor) {
		this.bordercolor = bordercolor;
	}
	public String getEssentialcolor() {
		return essentialcolor;
	}
	public void setEssentialcolor(String essentialcolor) {
		this.essentialcolor = essentialcolor;
	}
	public String getLinestyle() {
		return linestyle;
	}
	public void setLinestyle(String linestyle) {
		this.linestyle = linestyle;
	}
	public String getLinethickness() {
		return linethickness;
	}
	public void setLinethickness(String linethickness) {
		this.linethickness = linethickness;
	}
	public String getMultiline() {
		return multiline;
	}
	public void setMultiline(String multiline) {
		this.multiline = multiline;
	}
	/**
	 * The stored size is scaled by the image quality factor, so "10" with a factor of 2 returns
	 * "20.0". An empty or non-numeric size throws NumberFormatException.
	 */
	public String getFontsizeDependent() {
		return String.valueOf(Float.parseFloat(fontsize) * EformPropertyList.imagequality);
	}
}
