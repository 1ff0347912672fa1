/* Stand-in for JAI's com.sun.media.jai.codec.BMPEncodeParam, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

public class BMPEncodeParam implements ImageEncodeParam {

	boolean compressed;

	/** Run-length compression, for 4- and 8-bit palette images. */
	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}
}
