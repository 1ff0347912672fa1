/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

/** A PDF name (OpenPDF's PdfName); toString() gives it with its slash, e.g. "/Width". */
public class PdfName {

    public static final PdfName BITSPERCOMPONENT = new PdfName(com.lowagie.text.pdf.PdfName.BITSPERCOMPONENT);
    public static final PdfName FONT = new PdfName(com.lowagie.text.pdf.PdfName.FONT);
    public static final PdfName FONTBBOX = new PdfName(com.lowagie.text.pdf.PdfName.FONTBBOX);
    public static final PdfName FONTDESCRIPTOR = new PdfName(com.lowagie.text.pdf.PdfName.FONTDESCRIPTOR);
    public static final PdfName FONTFAMILY = new PdfName(com.lowagie.text.pdf.PdfName.FONTFAMILY);
    public static final PdfName FONTFILE = new PdfName(com.lowagie.text.pdf.PdfName.FONTFILE);
    public static final PdfName FONTNAME = new PdfName(com.lowagie.text.pdf.PdfName.FONTNAME);
    public static final PdfName HEIGHT = new PdfName(com.lowagie.text.pdf.PdfName.HEIGHT);
    public static final PdfName ID = new PdfName(com.lowagie.text.pdf.PdfName.ID);
    public static final PdfName SUBTYPE = new PdfName(com.lowagie.text.pdf.PdfName.SUBTYPE);
    public static final PdfName WIDTH = new PdfName(com.lowagie.text.pdf.PdfName.WIDTH);

    final com.lowagie.text.pdf.PdfName name;

    PdfName(com.lowagie.text.pdf.PdfName name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
