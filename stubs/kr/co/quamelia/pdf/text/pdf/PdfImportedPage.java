/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

/** A page of another PDF, imported by OpenPDF into the PDF being written. */
public class PdfImportedPage {

    final com.lowagie.text.pdf.PdfImportedPage page;

    PdfImportedPage(com.lowagie.text.pdf.PdfImportedPage page) {
        this.page = page;
    }

    /** The OpenPDF page, for Image.getInstance(PdfImportedPage). */
    public com.lowagie.text.pdf.PdfTemplate getTemplate() {
        return page;
    }
}
