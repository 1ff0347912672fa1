package kr.co.quamelia.eform.pdf.bean;

/**
 *@fileName   : SubValue.java
 *@Description: Value 아래의 부가 값 (format 별)
 */
public class SubValue {

	/**
	 * An extra value under a Value, keyed by format. Both strings start empty.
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
