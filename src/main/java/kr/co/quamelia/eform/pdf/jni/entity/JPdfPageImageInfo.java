package kr.co.quamelia.eform.pdf.jni.entity;

/**
 * Result of a page-image request: pixel width and height plus the image bytes, which EformPageInfo
 * turns into a String using the platform default charset.
 */
public class JPdfPageImageInfo {
	int nWidth;
	int nHeight;
	byte[] Image;
	int nCount;
	
	public int getnWidth() {
		return nWidth;
	}
	public int getnHeight() {
		return nHeight;
	}
	public byte[] getImage() {
		return Image;
	}
	public int getnCount() {
		return nCount;
	}
	public void setnWidth(int nWidth) {
		this.nWidth = nWidth;
	}
	public void setnHeight(int nHeight) {
		this.nHeight = nHeight;
	}
	public void setImage(byte[] image) {
		Image = image;
	}
	public void setnCount(int nCount) {
		this.nCount = nCount;
	}
	
	
}
