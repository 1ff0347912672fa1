/* Stand-in for the old JDK's com.sun.image.codec.jpeg.JPEGImageEncoder, written for this project over javax.imageio; not the original. */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

import org.w3c.dom.NodeList;

/** Writes a JPEG with ImageIO, its quality and its JFIF density (DPI) taken from a JPEGEncodeParam. */
public class JPEGImageEncoder {

	private static final String JPEG_METADATA = "javax_imageio_jpeg_image_1.0";

	private final OutputStream out;
	private JPEGEncodeParam param = new JPEGEncodeParam();

	JPEGImageEncoder(OutputStream out) {
		this.out = out;
	}

	/**
	 * The image argument is ignored in this stub, which always returns quality 0.75, density unit
	 * 0 and 1:1 density, unlike the old JDK encoder, which based its default parameters on the
	 * image's colour layout.
	 */
	public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage bi) {
		return new JPEGEncodeParam();
	}

	public void setJPEGEncodeParam(JPEGEncodeParam jep) {
		param = jep;
	}

	public void encode(BufferedImage bi, JPEGEncodeParam jep) throws IOException {
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam wp = writer.getDefaultWriteParam();
		wp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		wp.setCompressionQuality(Math.max(0f, Math.min(1f, jep.quality)));

		IIOMetadata md = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(bi), wp);
		IIOMetadataNode root = (IIOMetadataNode) md.getAsTree(JPEG_METADATA);
		NodeList jfif = root.getElementsByTagName("app0JFIF");
		if (jfif.getLength() > 0) {
			IIOMetadataNode node = (IIOMetadataNode) jfif.item(0);
			node.setAttribute("resUnits", String.valueOf(jep.densityUnit));
			node.setAttribute("Xdensity", String.valueOf(jep.xDensity));
			node.setAttribute("Ydensity", String.valueOf(jep.yDensity));
			md.setFromTree(JPEG_METADATA, root);
		}

		ImageOutputStream ios = new MemoryCacheImageOutputStream(out);
		try {
			writer.setOutput(ios);
			writer.write(null, new IIOImage(bi, null, md), wp);
			ios.flush();
		} finally {
			ios.close();
			writer.dispose();
		}
	}
}
