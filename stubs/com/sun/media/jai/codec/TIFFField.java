/* Stand-in for JAI's com.sun.media.jai.codec.TIFFField, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

/** One TIFF directory entry; ImageEncoder hands it on to ImageIO's TIFF writer. */
public class TIFFField {

	public static final int TIFF_RATIONAL = 5;

	final int tag;
	final int type;
	final int count;
	final Object data;

	public TIFFField(int tag, int type, int count, Object data) {
		this.tag = tag;
		this.type = type;
		this.count = count;
		this.data = data;
	}
}
