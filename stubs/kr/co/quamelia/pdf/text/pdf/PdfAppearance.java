/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

/** An appearance (a small template) drawn with the PdfContentByte methods, made by OpenPDF. */
public class PdfAppearance extends PdfContentByte {

    PdfAppearance(com.lowagie.text.pdf.PdfAppearance appearance) {
        super(appearance);
    }
}
