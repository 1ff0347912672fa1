/* Stand-in for JAI's com.sun.media.jai.codec.JPEGEncodeParam, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

public class JPEGEncodeParam implements ImageEncodeParam {

	float quality = 0.75f;

	public void setQuality(float quality) {
		this.quality = quality;
	}
}
