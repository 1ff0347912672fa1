/*
 * Carries one image-engine reply as text: page count, page width and height, and the page image as
 * an encoded string. Width and Height can be set here but not read.
 */
package kr.co.quamelia.eform.pdf.jni.entity;

/**
 * 이미지 엔진(HiImageEngine)이 돌려주는 페이지 수와 페이지 이미지
 */
public class EngineImageInfo {
	private String TotalCnt = "";
	private String Width = "";
	private String Height = "";
	private String EncodedImage = "";

	public String getTotalCnt() {
		return TotalCnt;
	}
	public void setTotalCnt(String totalCnt) {
		TotalCnt = totalCnt;
	}
	public void setWidth(String width) {
		Width = width;
	}
	public void setHeight(String height) {
		Height = height;
	}
	public String getEncodedImage() {
		return EncodedImage;
	}
	public void setEncodedImage(String encodedImage) {
		EncodedImage = encodedImage;
	}
}
