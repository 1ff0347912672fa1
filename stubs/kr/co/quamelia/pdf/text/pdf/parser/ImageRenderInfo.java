/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over PDFBox; not the original. */
package kr.co.quamelia.pdf.text.pdf.parser;

import java.io.IOException;

import org.apache.pdfbox.cos.COSObjectKey;
import org.apache.pdfbox.pdmodel.graphics.image.PDImage;

/**
 * One image drawn on a page, with the transformation (CTM) it is drawn with.
 * The image occupies the unit square mapped by the CTM: x = I31, y = I32, width = I11, height = I22.
 */
public class ImageRenderInfo {

	private final PDImage image;
	private final Matrix ctm;

	ImageRenderInfo(PDImage image, Matrix ctm) {
		this.image = image;
		this.ctm = ctm;
	}

	public Matrix getImageCTM() {
		return ctm;
	}

	/** @return the image object, decoded by PDFBox */
	public PdfImageObject getImage() throws IOException {
		return new PdfImageObject(image);
	}

	/** @return the object reference of the image XObject (getNumber()), null for an inline image */
	public COSObjectKey getRef() {
		return image.getCOSObject().getKey();
	}

	/** @return the area of the image in user space */
	public float getArea() {
		return Math.abs(ctm.get(Matrix.I11) * ctm.get(Matrix.I22) - ctm.get(Matrix.I12) * ctm.get(Matrix.I21));
	}
}
