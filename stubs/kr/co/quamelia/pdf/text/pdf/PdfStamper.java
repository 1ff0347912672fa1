/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

import java.io.IOException;
import java.io.OutputStream;

import kr.co.quamelia.pdf.text.DocumentException;

/** Draws over the pages of an existing PDF and writes the result, through OpenPDF's PdfStamper. */
public class PdfStamper {

    private final com.lowagie.text.pdf.PdfStamper stamper;

    public PdfStamper(PdfReader reader, OutputStream os) throws DocumentException, IOException {
        try {
            stamper = new com.lowagie.text.pdf.PdfStamper(reader.reader, os);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public void setRotateContents(boolean rotateContents) {
        stamper.setRotateContents(rotateContents);
    }

    public PdfContentByte getOverContent(int pageNum) {
        return new PdfContentByte(stamper.getOverContent(pageNum));
    }

    public void close() throws DocumentException, IOException {
        try {
            stamper.close();
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
