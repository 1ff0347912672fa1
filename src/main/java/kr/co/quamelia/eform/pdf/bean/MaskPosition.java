package kr.co.quamelia.eform.pdf.bean;

/**
 *@fileName   : MaskPosition.java
 *@Description: 마스킹 위치 (시작 index, 글자 수)
 */
public class MaskPosition {

	/**
	 * Index is where masking starts and count is how many characters it covers. Both start at 0.
	 */
	private int index = 0;
	private int count = 0;

	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
