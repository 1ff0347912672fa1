/*
 * Mutable holder for one loaded PDF as the image servlet uses it: J_LoadFile returns it filled in,
 * the caller checks the page count, sets the resolution, requests page images with it and finally
 * passes it to J_ReleaseFile.
 */
package kr.co.quamelia.eform.pdf.jni.entity;

public class JPdfFileInfo {
	/**
	 * Kept as raw long values that the Java code here never interprets; they only travel back into
	 * the native calls.
	 */
	private long pContext;
	private String szFilename;
	private long pDocument;
	private int nPageCount;
	private int nRotate;
	private float fResolution;
	public long getpContext() {
		return pContext;
	}
	public void setpContext(long pContext) {
		this.pContext = pContext;
	}
	public String getSzFilename() {
		return szFilename;
	}
	public void setSzFilename(String szFilename) {
		this.szFilename = szFilename;
	}
	public long getpDocument() {
		return pDocument;
	}
	public void setpDocument(long pDocument) {
		this.pDocument = pDocument;
	}
	public int getnPageCount() {
		return nPageCount;
	}
	public void setnPageCount(int nPageCount) {
		this.nPageCount = nPageCount;
	}
	public int getnRotate() {
		return nRotate;
	}
	public void setnRotate(int nRotate) {
		this.nRotate = nRotate;
	}
	public float getfResolution() {
		return fResolution;
	}
	public void setfResolution(float fResolution) {
		this.fResolution = fResolution;
	}
	@Override
	public String toString() {
		return "JPdfFileInfo [pContext=" + pContext + ", szFilename=" + szFilename + ", pDocument=" + pDocument
				+ ", nPageCount=" + nPageCount + ", nRotate=" + nRotate + ", fResolution=" + fResolution + "]";
	}
	
	
}
