/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

/** OpenPDF's PdfGState (setFillOpacity, setStrokeOpacity). */
public class PdfGState extends com.lowagie.text.pdf.PdfGState {
}
