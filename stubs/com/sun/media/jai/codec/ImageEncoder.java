/* Stand-in for JAI's com.sun.media.jai.codec.ImageEncoder, written for this project over javax.imageio; not the original. */
package com.sun.media.jai.codec;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Graphics2D;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;
import javax.media.jai.NullOpImage;

/** Writes an image in one format (bmp, jpeg, png, pnm, tiff) with the settings of its ImageEncodeParam. */
public class ImageEncoder {

	private final String format;
	private final OutputStream out;
	private final ImageEncodeParam param;

	/**
	 * The param is fixed here, whereas JAI's ImageEncoder also has setParam and getOutputStream,
	 * which this stub lacks.
	 */
	ImageEncoder(String format, OutputStream out, ImageEncodeParam param) {
		this.format = format;
		this.out = out;
		this.param = param;
	}

	public void encode(RenderedImage im) throws IOException {
		BufferedImage img = toBuffered(im);

		if ("jpeg".equals(format)) {
			JPEGImageEncoder jpeg = JPEGCodec.createJPEGEncoder(out);
			com.sun.image.codec.jpeg.JPEGEncodeParam jp = jpeg.getDefaultJPEGEncodeParam(img);
			if (param instanceof JPEGEncodeParam) {
				jp.setQuality(((JPEGEncodeParam) param).quality, false);
			}
			jpeg.encode(img, jp);
			return;
		}
		if ("pnm".equals(format)) {
			writePnm(img, !(param instanceof PNMEncodeParam) || ((PNMEncodeParam) param).raw);
			return;
		}

		ImageWriter writer = ImageIO.getImageWritersByFormatName(format).next();
		ImageWriteParam wp = writer.getDefaultWriteParam();
		ImageOutputStream ios = new MemoryCacheImageOutputStream(out);
		writer.setOutput(ios);
		try {
			if ("tiff".equals(format)) {
				writeTiff(writer, wp, img);
			} else {
				// BMP holds neither alpha nor 16-bit gray: such images go as 24-bit RGB
				if (!writer.getOriginatingProvider().canEncodeImage(img)) {
					BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
					Graphics2D g = rgb.createGraphics();
					g.drawImage(img, 0, 0, null);
					g.dispose();
					img = rgb;
				}
				int bits = img.getColorModel().getPixelSize();
				if (param instanceof BMPEncodeParam && ((BMPEncodeParam) param).compressed
						&& img.getRaster().getNumBands() == 1 && (bits == 4 || bits == 8)) {
					wp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
					wp.setCompressionType(bits == 8 ? "BI_RLE8" : "BI_RLE4");
				}
				writer.write(null, new IIOImage(img, null, null), wp);
			}
			ios.flush();
		} finally {
			ios.close();
			writer.dispose();
		}
	}

	private void writeTiff(ImageWriter writer, ImageWriteParam wp, BufferedImage first) throws IOException {
		TIFFEncodeParam tp = param instanceof TIFFEncodeParam ? (TIFFEncodeParam) param : new TIFFEncodeParam();

		String type = null;
		if (tp.compression == TIFFEncodeParam.COMPRESSION_GROUP4) {
			type = "CCITT T.6";
		} else if (tp.compression == TIFFEncodeParam.COMPRESSION_JPEG_TTN2) {
			type = "JPEG";
		} else if (tp.compression == TIFFEncodeParam.COMPRESSION_DEFLATE) {
			type = "Deflate";
		}
		// Other compression values, such as PackBits or Group 3, leave the TIFF uncompressed in
		// this stub, whereas JAI's TIFF encoder writes those schemes too.
		if (type != null) {
			wp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			wp.setCompressionType(type);
		}

		List<BufferedImage> pages = new ArrayList<BufferedImage>();
		pages.add(first);
		if (tp.extraImages != null) {
			while (tp.extraImages.hasNext()) {
				pages.add(toBuffered((RenderedImage) tp.extraImages.next()));
			}
		}

		writer.prepareWriteSequence(null);
		for (BufferedImage page : pages) {
			IIOMetadata md = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(page), wp);
			if (tp.extraFields != null) {
				TIFFDirectory dir = TIFFDirectory.createFromMetadata(md);
				// resolutions are given in dots per inch; an extra field 296 overrides this
				dir.addTIFFField(new javax.imageio.plugins.tiff.TIFFField(
						BaselineTIFFTagSet.getInstance().getTag(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT),
						BaselineTIFFTagSet.RESOLUTION_UNIT_INCH));
				for (TIFFField f : tp.extraFields) {
					dir.addTIFFField(toImageIOField(f));
				}
				md = dir.getAsMetadata();
			}
			writer.writeToSequence(new IIOImage(page, null, md), wp);
		}
		writer.endWriteSequence();
	}

	private static javax.imageio.plugins.tiff.TIFFField toImageIOField(TIFFField f) {
		TIFFTag tag = BaselineTIFFTagSet.getInstance().getTag(f.tag);
		if (tag == null) {
			tag = new TIFFTag("Tag" + f.tag, f.tag, 1 << f.type);
		}
		// ImageIO wants exactly count values; callers may pass a longer array.
		Object data = f.data;
		if (Array.getLength(data) != f.count) {
			data = Array.newInstance(f.data.getClass().getComponentType(), f.count);
			System.arraycopy(f.data, 0, data, 0, f.count);
		}
		return new javax.imageio.plugins.tiff.TIFFField(tag, f.type, f.count, data);
	}

	/** PBM for 1-bit images, PGM for gray ones, PPM otherwise; ASCII or raw. */
	private void writePnm(BufferedImage img, boolean raw) throws IOException {
		int w = img.getWidth();
		int h = img.getHeight();
		Raster r = img.getRaster();
		int bits = r.getSampleModel().getSampleSize(0);
		boolean bilevel = r.getNumBands() == 1 && bits == 1;
		boolean gray = !bilevel && r.getNumBands() == 1
				&& img.getColorModel().getColorSpace().getType() == ColorSpace.TYPE_GRAY;
		int max = gray ? (1 << bits) - 1 : 255;

		OutputStream o = new BufferedOutputStream(out);
		String header = "P" + ((bilevel ? 1 : gray ? 2 : 3) + (raw ? 3 : 0)) + "\n" + w + " " + h + "\n"
				+ (bilevel ? "" : max + "\n");
		o.write(header.getBytes(StandardCharsets.US_ASCII));

		int lineLength = 0;
		for (int y = 0; y < h; y++) {
			byte[] packed = new byte[(w + 7) / 8];
			for (int x = 0; x < w; x++) {
				int rgb = img.getRGB(x, y);
				int[] samples;
				if (bilevel) {
					samples = new int[] { (rgb & 0xff) < 128 ? 1 : 0 };  // PBM: 1 is black
				} else if (gray) {
					samples = new int[] { r.getSample(x, y, 0) };
				} else {
					samples = new int[] { (rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff };
				}
				for (int s : samples) {
					if (raw && bilevel) {
						packed[x / 8] |= s << (7 - x % 8);
					} else if (raw) {
						if (max > 255) {
							o.write(s >> 8);
						}
						o.write(s);
					} else {
						String token = String.valueOf(s);
						if (lineLength + token.length() + 1 > 70) {
							o.write('\n');
							lineLength = 0;
						}
						o.write((token + " ").getBytes(StandardCharsets.US_ASCII));
						lineLength += token.length() + 1;
					}
				}
			}
			if (raw && bilevel) {
				o.write(packed);
			}
		}
		if (!raw) {
			o.write('\n');
		}
		o.flush();
	}

	private static BufferedImage toBuffered(RenderedImage im) {
		return im instanceof BufferedImage ? (BufferedImage) im : new NullOpImage(im, null, null, 0).getAsBufferedImage();
	}
}
