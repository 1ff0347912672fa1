package kr.co.quamelia.eform.pdf.jni.entity;

/**
 * Wraps one rendered page image under a string key. The key starts empty and the image info comes
 * from the constructor.
 */
public class EformPageInfo {
	private String key = "";
	private JPdfPageImageInfo jPdfPageImageInfo = null;
	
	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	public EformPageInfo(JPdfPageImageInfo jppi)
	{
		setjPdfPageImageInfo(jppi);
	}

	/**
	 * @return the jPdfPageImageInfo
	 */
	public JPdfPageImageInfo getjPdfPageImageInfo() {
		return jPdfPageImageInfo;
	}

	/**
	 * @param jPdfPageImageInfo the jPdfPageImageInfo to set
	 */
	public void setjPdfPageImageInfo(JPdfPageImageInfo jPdfPageImageInfo) {
		this.jPdfPageImageInfo = jPdfPageImageInfo;
	}
	
	/**
	 * Decodes the image bytes with the platform default charset. Throws NullPointerException when
	 * no image info is set.
	 */
	public String getEncodeImageString()
	{
		return new String(jPdfPageImageInfo.getImage());
	}
}
