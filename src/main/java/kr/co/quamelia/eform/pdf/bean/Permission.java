package kr.co.quamelia.eform.pdf.bean;

/**
 *@fileName   : Permission.java
 *@Description: 필드의 권한 레벨
 */
public class Permission {

	/**
	 * Level is a plain string, empty until set. No order between levels is kept here.
	 */
	private String level = "";

	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
}
