/* Stand-in for JAI's com.sun.media.jai.codec.ImageDecoder, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.ImageReader;
import javax.imageio.stream.MemoryCacheImageInputStream;

/** Reads the pages of an image (e.g. a multi-page TIFF) with an ImageIO reader. */
public class ImageDecoder {

	private final ImageReader reader;

	ImageDecoder(ImageReader reader, SeekableStream src) {
		this.reader = reader;
		reader.setInput(new MemoryCacheImageInputStream(src));
	}

	public int getNumPages() throws IOException {
		return reader.getNumImages(true);
	}

	public RenderedImage decodeAsRenderedImage(int page) throws IOException {
		return reader.read(page);
	}
}
