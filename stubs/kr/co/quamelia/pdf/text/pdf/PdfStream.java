/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

/** A PDF stream read by OpenPDF: its dictionary entries. */
public class PdfStream extends PdfObject {

    PdfStream(com.lowagie.text.pdf.PdfDictionary stream) {
        super(stream);
    }

    public PdfObject get(PdfName key) {
        return PdfObject.wrap(((com.lowagie.text.pdf.PdfDictionary) object).get(key.name));
    }
}
