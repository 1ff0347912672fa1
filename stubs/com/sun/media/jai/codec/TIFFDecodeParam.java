/* Stand-in for JAI's com.sun.media.jai.codec.TIFFDecodeParam, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

public class TIFFDecodeParam implements ImageDecodeParam {

	/** Kept as set; ImageIO's TIFF reader has no such option. */
	boolean decodePaletteAsShorts;

	public void setDecodePaletteAsShorts(boolean decodePaletteAsShorts) {
		this.decodePaletteAsShorts = decodePaletteAsShorts;
	}
}
