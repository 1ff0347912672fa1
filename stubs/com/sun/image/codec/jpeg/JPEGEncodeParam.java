/* Stand-in for the old JDK's com.sun.image.codec.jpeg.JPEGEncodeParam, written for this project over javax.imageio; not the original. */
package com.sun.image.codec.jpeg;

/** Quality and JFIF density of a JPEG; defaults 0.75 and aspect ratio 1:1. */
public class JPEGEncodeParam {

	/** JFIF density unit: dots per inch. */
	public static final int DENSITY_UNIT_DOTS_INCH = 1;

	float quality = 0.75f;
	int densityUnit = 0;
	int xDensity = 1;
	int yDensity = 1;

	JPEGEncodeParam() {
	}

	public void setDensityUnit(int unit) {
		densityUnit = unit;
	}

	/** forceBaseline is not needed: ImageIO writes baseline JPEG for 8-bit images. */
	public void setQuality(float quality, boolean forceBaseline) {
		this.quality = quality;
	}

	public void setXDensity(int density) {
		xDensity = density;
	}

	public void setYDensity(int density) {
		yDensity = density;
	}
}
