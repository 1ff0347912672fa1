/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import kr.co.quamelia.pdf.text.Rectangle;

/** Reads a PDF with OpenPDF's PdfReader and keeps the bytes it was opened from. */
public class PdfReader {

    final com.lowagie.text.pdf.PdfReader reader;
    private final byte[] pdfBytes;

    public PdfReader(String filename) throws IOException {
        this(Files.readAllBytes(Paths.get(filename)));
    }

    public PdfReader(InputStream is) throws IOException {
        this(is.readAllBytes());
    }

    public PdfReader(byte[] pdfIn) throws IOException {
        reader = new com.lowagie.text.pdf.PdfReader(pdfIn);
        pdfBytes = pdfIn;
    }

    /** The bytes of the PDF this reader was opened from (for the content parser). */
    public byte[] getPdfBytes() {
        return pdfBytes;
    }

    public int getNumberOfPages() {
        return reader.getNumberOfPages();
    }

    public Rectangle getPageSize(int index) {
        return toRectangle(reader.getPageSize(index));
    }

    public Rectangle getPageSizeWithRotation(int index) {
        return toRectangle(reader.getPageSizeWithRotation(index));
    }

    public int getXrefSize() {
        return reader.getXrefSize();
    }

    public PdfObject getPdfObject(int idx) {
        return PdfObject.wrap(reader.getPdfObject(idx));
    }

    public AcroFields getAcroFields() {
        return new AcroFields(reader.getAcroFields());
    }

    public void close() {
        reader.close();
    }

    static Rectangle toRectangle(com.lowagie.text.Rectangle r) {
        Rectangle rect = new Rectangle(r.getLeft(), r.getBottom(), r.getRight(), r.getTop());
        rect.setRotation(r.getRotation());
        return rect;
    }
}
