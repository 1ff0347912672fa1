/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

/** A form field made by OpenPDF, to add with PdfWriter.addAnnotation. */
public class PdfFormField {

    final com.lowagie.text.pdf.PdfFormField field;

    PdfFormField(com.lowagie.text.pdf.PdfFormField field) {
        this.field = field;
    }
}
