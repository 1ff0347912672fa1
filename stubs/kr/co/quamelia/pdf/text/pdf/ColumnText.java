/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

import kr.co.quamelia.pdf.text.DocumentException;
import kr.co.quamelia.pdf.text.Phrase;

/** Writes text on a canvas: one line at a point, or lines wrapped in a rectangle (OpenPDF's ColumnText). */
public class ColumnText {

    private final com.lowagie.text.pdf.ColumnText ct;

    public ColumnText(PdfContentByte canvas) {
        ct = new com.lowagie.text.pdf.ColumnText(canvas.cb);
    }

    /** Writes one line of text at (x, y), aligned by an Element.ALIGN_* value, turned by rotation degrees. */
    public static void showTextAligned(PdfContentByte canvas, int alignment, Phrase phrase, float x, float y, float rotation) {
        com.lowagie.text.pdf.ColumnText.showTextAligned(canvas.cb, alignment, phrase, x, y, rotation);
    }

    /** The text and the rectangle it is wrapped in, from the top, with the given leading and Element.ALIGN_* value. */
    public void setSimpleColumn(Phrase phrase, float llx, float lly, float urx, float ury, float leading, int alignment) {
        ct.setSimpleColumn(phrase, llx, lly, urx, ury, leading, alignment);
    }

    /** Writes as much of the text as fits in the rectangle. */
    public int go() throws DocumentException {
        try {
            return ct.go();
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
