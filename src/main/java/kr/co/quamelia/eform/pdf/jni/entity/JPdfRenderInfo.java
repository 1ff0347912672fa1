package kr.co.quamelia.eform.pdf.jni.entity;

import java.util.Arrays;

/**
 * Holder for rendered page output: width, height, a sample byte array with a separate count, and
 * two opaque long references.
 */
public class JPdfRenderInfo {
	private int nWidth;
	private int nHeight;
	private byte[] Samples;
	/**
	 * Set independently of Samples, so it is not guaranteed to equal the array's length.
	 */
	private int SamplesCount;
	private long pBitmapInfo;
	private long pPixmap;
	
	public int getnWidth() {
		return nWidth;
	}
	public void setnWidth(int nWidth) {
		this.nWidth = nWidth;
	}
	public int getnHeight() {
		return nHeight;
	}
	public void setnHeight(int nHeight) {
		this.nHeight = nHeight;
	}
	public byte[] getSamples() {
		return Samples;
	}
	public void setSamples(byte[] samples) {
		Samples = samples;
	}
	public int getSamplesCount() {
		return SamplesCount;
	}
	public void setSamplesCount(int samplesCount) {
		SamplesCount = samplesCount;
	}
	
	public long getpBitmapInfo() {
		return pBitmapInfo;
	}
	public void setpBitmapInfo(long pBitmapInfo) {
		this.pBitmapInfo = pBitmapInfo;
	}
	public long getpPixmap() {
		return pPixmap;
	}
	public void setpPixmap(long pPixmap) {
		this.pPixmap = pPixmap;
	}
	@Override
	public String toString() {
		// Arrays.toString prints every sample byte, or "null" when unset, so for a full page
		// render this string can be very large.
		return "JPdfRenderInfo [nWidth=" + nWidth + ", nHeight=" + nHeight + ", Samples=" + Arrays.toString(Samples)
				+ ", SamplesCount=" + SamplesCount + ", pBitmapInfo=" + pBitmapInfo + ", pPixmap=" + pPixmap + "]";
	}
	
	

}
