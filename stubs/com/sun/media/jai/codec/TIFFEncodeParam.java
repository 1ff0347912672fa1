/* Stand-in for JAI's com.sun.media.jai.codec.TIFFEncodeParam, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

import java.util.Iterator;

public class TIFFEncodeParam implements ImageEncodeParam {

	/** TIFF Compression tag values. */
	public static final int COMPRESSION_GROUP4 = 4;
	public static final int COMPRESSION_JPEG_TTN2 = 7;
	public static final int COMPRESSION_DEFLATE = 32946;

	int compression = 1;
	TIFFField[] extraFields;
	Iterator<?> extraImages;

	public void setCompression(int compression) {
		this.compression = compression;
	}

	public void setExtraFields(TIFFField[] extraFields) {
		this.extraFields = extraFields;
	}

	/** Further pages, written after the image given to ImageEncoder.encode. */
	public void setExtraImages(Iterator<?> extraImages) {
		this.extraImages = extraImages;
	}
}
