/* Stand-in for JAI's com.sun.media.jai.codec.PNMEncodeParam, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

public class PNMEncodeParam implements ImageEncodeParam {

	boolean raw = true;

	/** true: binary (P4/P5/P6), false: ASCII (P1/P2/P3). */
	public void setRaw(boolean raw) {
		this.raw = raw;
	}
}
