/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

import kr.co.quamelia.pdf.text.Document;

/** Page events of a PdfWriter: subclasses override what they need; called from OpenPDF's page events. */
public class PdfPageEventHelper {

    public void onEndPage(PdfWriter writer, Document document) {
    }
}
