/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

import java.io.IOException;

import kr.co.quamelia.pdf.text.BaseColor;
import kr.co.quamelia.pdf.text.DocumentException;
import kr.co.quamelia.pdf.text.Rectangle;

/** A check box made by OpenPDF's RadioCheckField. */
public class RadioCheckField {

    public static final int TYPE_CHECK = com.lowagie.text.pdf.RadioCheckField.TYPE_CHECK;

    private final com.lowagie.text.pdf.RadioCheckField field;

    public RadioCheckField(PdfWriter writer, Rectangle box, String fieldName, String onValue) {
        field = new com.lowagie.text.pdf.RadioCheckField(writer.writer, box, fieldName, onValue);
    }

    public void setCheckType(int checkType) {
        field.setCheckType(checkType);
    }

    public void setBackgroundColor(BaseColor color) {
        field.setBackgroundColor(color);
    }

    public void setBorderColor(BaseColor color) {
        field.setBorderColor(color);
    }

    public PdfFormField getCheckField() throws IOException, DocumentException {
        try {
            return new PdfFormField(field.getFullField());
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
