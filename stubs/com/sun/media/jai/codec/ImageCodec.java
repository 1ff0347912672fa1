/* Stand-in for JAI's com.sun.media.jai.codec.ImageCodec, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

public abstract class ImageCodec {

	/** Codec names are case-insensitive; null when ImageIO has no reader for the format. */
	public static ImageDecoder createImageDecoder(String name, SeekableStream src, ImageDecodeParam param) {
		Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName(name.toLowerCase());
		return readers.hasNext() ? new ImageDecoder(readers.next(), src) : null;
	}

	/** Encoders: bmp, jpeg, png, pnm, tiff (case-insensitive); null for any other name. */
	public static ImageEncoder createImageEncoder(String name, OutputStream dst, ImageEncodeParam param) {
		String format = name.toLowerCase();
		if (!Arrays.asList("bmp", "jpeg", "png", "pnm", "tiff").contains(format)) {
			return null;
		}
		return new ImageEncoder(format, dst, param);
	}
}
