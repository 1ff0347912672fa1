/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

/** A PDF object read by OpenPDF. */
public class PdfObject {

    final com.lowagie.text.pdf.PdfObject object;

    PdfObject(com.lowagie.text.pdf.PdfObject object) {
        this.object = object;
    }

    static PdfObject wrap(com.lowagie.text.pdf.PdfObject object) {
        if (object == null) {
            return null;
        }
        if (object instanceof com.lowagie.text.pdf.PdfDictionary) {
            return object.isStream() ? new PdfStream((com.lowagie.text.pdf.PdfDictionary) object) : new PdfObject(object);
        }
        return new PdfObject(object);
    }

    public boolean isStream() {
        return object.isStream();
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
