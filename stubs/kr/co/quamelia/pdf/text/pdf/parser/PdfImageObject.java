/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over PDFBox; not the original. */
package kr.co.quamelia.pdf.text.pdf.parser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.pdmodel.graphics.image.PDImage;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

/**
 * The image of a page as an image file: a JPEG image keeps its own bytes ("jpg"),
 * any other image is written as PNG ("png"). Soft masks are not applied.
 */
public class PdfImageObject {

	private final PDImage image;
	private final String fileType;
	private final byte[] imageBytes;

	PdfImageObject(PDImage image) throws IOException {
		this.image = image;
		if ("jpg".equals(image.getSuffix())) {
			fileType = "jpg";
			try (InputStream in = image.createInputStream(Collections.singletonList(COSName.DCT_DECODE.getName()))) {
				imageBytes = in.readAllBytes();
			}
		} else {
			fileType = "png";
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(getBufferedImage(), "png", out);
			imageBytes = out.toByteArray();
		}
	}

	/** @return the image file's extension, "jpg" or "png" */
	public String getFileType() {
		return fileType;
	}

	/** @return the bytes of the image file */
	public byte[] getImageAsBytes() {
		return imageBytes;
	}

	/** @return the decoded image, without its soft mask */
	public BufferedImage getBufferedImage() throws IOException {
		if (image instanceof PDImageXObject) {
			return ((PDImageXObject) image).getOpaqueImage();
		}
		return image.getImage();
	}

	/** @return the value of a key (a PdfName, or a name with or without '/') of the image dictionary, or null */
	public Object get(Object key) {
		return getDictionary().get(key);
	}

	public ImageDictionary getDictionary() {
		return new ImageDictionary();
	}

	/**
	 * The image dictionary, looked up by name.
	 */
	public class ImageDictionary {

		private COSBase get(Object key) {
			String name = String.valueOf(key);
			if (name.startsWith("/")) {
				name = name.substring(1);
			}
			return image.getCOSObject().getDictionaryObject(COSName.getPDFName(name));
		}

		/** @return the number stored under the key, or null */
		public Number getAsNumber(Object key) {
			COSBase value = get(key);
			return value instanceof COSNumber ? ((COSNumber) value).floatValue() : null;
		}
	}
}
