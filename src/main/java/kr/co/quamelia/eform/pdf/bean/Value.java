package kr.co.quamelia.eform.pdf.bean;

/**
 *@fileName   : Value.java
 *@Description: Field 의 값 (format 별)
 */
public class Value {

	/**
	 * One format and its value for a Field. Both start as empty strings.
	 */
	private String format = "";
	private String value = "";

	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
