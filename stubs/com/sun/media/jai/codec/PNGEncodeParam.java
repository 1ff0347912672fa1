/* Stand-in for JAI's com.sun.media.jai.codec.PNGEncodeParam, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

public abstract class PNGEncodeParam implements ImageEncodeParam {

	/** Palette PNG: ImageIO writes one when the image has an IndexColorModel. */
	public static class Palette extends PNGEncodeParam {
	}
}
