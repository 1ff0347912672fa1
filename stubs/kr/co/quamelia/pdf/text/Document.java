/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text;

/** OpenPDF's Document: open, add, newPage, close, margins and bounds are OpenPDF's. */
public class Document extends com.lowagie.text.Document {

    public Document() {
        super();
    }

    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        super(pageSize, marginLeft, marginRight, marginTop, marginBottom);
    }
}
