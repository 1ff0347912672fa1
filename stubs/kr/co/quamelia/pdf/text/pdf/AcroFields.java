/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.quamelia.pdf.text.Rectangle;

/** The form fields of a PDF, read by OpenPDF's AcroFields. */
public class AcroFields {

    public static final int FIELD_TYPE_NONE = com.lowagie.text.pdf.AcroFields.FIELD_TYPE_NONE;
    public static final int FIELD_TYPE_PUSHBUTTON = com.lowagie.text.pdf.AcroFields.FIELD_TYPE_PUSHBUTTON;
    public static final int FIELD_TYPE_CHECKBOX = com.lowagie.text.pdf.AcroFields.FIELD_TYPE_CHECKBOX;
    public static final int FIELD_TYPE_RADIOBUTTON = com.lowagie.text.pdf.AcroFields.FIELD_TYPE_RADIOBUTTON;
    public static final int FIELD_TYPE_TEXT = com.lowagie.text.pdf.AcroFields.FIELD_TYPE_TEXT;
    public static final int FIELD_TYPE_LIST = com.lowagie.text.pdf.AcroFields.FIELD_TYPE_LIST;
    public static final int FIELD_TYPE_COMBO = com.lowagie.text.pdf.AcroFields.FIELD_TYPE_COMBO;
    public static final int FIELD_TYPE_SIGNATURE = com.lowagie.text.pdf.AcroFields.FIELD_TYPE_SIGNATURE;

    /** Where one widget of a field is: its page (1-based) and its box in points. */
    public static class FieldPosition {
        public int page;
        public Rectangle position;
    }

    private final com.lowagie.text.pdf.AcroFields fields;

    AcroFields(com.lowagie.text.pdf.AcroFields fields) {
        this.fields = fields;
    }

    /** The fields by their full name. */
    public Map<String, ?> getFields() {
        return fields.getAllFields();
    }

    public List<FieldPosition> getFieldPositions(String name) {
        float[] pos = fields.getFieldPositions(name);
        if (pos == null) {
            return null;
        }
        List<FieldPosition> list = new ArrayList<FieldPosition>();
        for (int i = 0; i + 4 < pos.length; i += 5) {
            FieldPosition fp = new FieldPosition();
            fp.page = (int) pos[i];
            fp.position = new Rectangle(pos[i + 1], pos[i + 2], pos[i + 3], pos[i + 4]);
            list.add(fp);
        }
        return list;
    }

    public int getFieldType(String name) {
        return fields.getFieldType(name);
    }

    public String[] getAppearanceStates(String name) {
        return fields.getAppearanceStates(name);
    }
}
