/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

import kr.co.quamelia.pdf.text.Phrase;

public class ColumnText {

    /** Writes one line of text at (x, y), aligned by an Element.ALIGN_* value, turned by rotation degrees. */
    public static void showTextAligned(PdfContentByte canvas, int alignment, Phrase phrase, float x, float y, float rotation) {
        com.lowagie.text.pdf.ColumnText.showTextAligned(canvas.cb, alignment, phrase, x, y, rotation);
    }
}
