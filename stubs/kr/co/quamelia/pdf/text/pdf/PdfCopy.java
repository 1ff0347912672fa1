/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

import java.io.IOException;
import java.io.OutputStream;

import kr.co.quamelia.pdf.text.Document;
import kr.co.quamelia.pdf.text.DocumentException;

/** Copies whole pages of other PDFs into a new PDF, through OpenPDF's PdfCopy. */
public class PdfCopy {

    private final com.lowagie.text.pdf.PdfCopy copy;

    public PdfCopy(Document document, OutputStream os) throws DocumentException {
        try {
            copy = new com.lowagie.text.pdf.PdfCopy(document, os);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /** Changes to an imported page's content before it is added. */
    public static class PageStamp {

        private final com.lowagie.text.pdf.PdfCopy.PageStamp stamp;

        PageStamp(com.lowagie.text.pdf.PdfCopy.PageStamp stamp) {
            this.stamp = stamp;
        }

        public void alterContents() throws IOException {
            stamp.alterContents();
        }
    }

    public PdfImportedPage getImportedPage(PdfReader reader, int pageNumber) {
        return new PdfImportedPage(copy.getImportedPage(reader.reader, pageNumber));
    }

    public PageStamp createPageStamp(PdfImportedPage page) {
        return new PageStamp(copy.createPageStamp(page.page));
    }

    public void addPage(PdfImportedPage page) throws IOException, DocumentException {
        try {
            copy.addPage(page.page);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /** Adds all pages of the reader, in order. */
    public void addDocument(PdfReader reader) throws IOException, DocumentException {
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            addPage(getImportedPage(reader, i));
        }
    }

    public void close() {
        copy.close();
    }
}
