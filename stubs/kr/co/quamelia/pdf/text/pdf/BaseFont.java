/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

import java.io.IOException;

import kr.co.quamelia.pdf.text.DocumentException;

/** A font program (a built-in font or a TrueType file) made by OpenPDF's BaseFont. */
public class BaseFont {

    public static final String HELVETICA = com.lowagie.text.pdf.BaseFont.HELVETICA;
    public static final String WINANSI = com.lowagie.text.pdf.BaseFont.WINANSI;
    public static final String IDENTITY_H = com.lowagie.text.pdf.BaseFont.IDENTITY_H;
    public static final boolean EMBEDDED = com.lowagie.text.pdf.BaseFont.EMBEDDED;
    public static final boolean NOT_EMBEDDED = com.lowagie.text.pdf.BaseFont.NOT_EMBEDDED;
    public static final int ASCENT = com.lowagie.text.pdf.BaseFont.ASCENT;
    public static final int DESCENT = com.lowagie.text.pdf.BaseFont.DESCENT;

    private final com.lowagie.text.pdf.BaseFont bf;

    private BaseFont(com.lowagie.text.pdf.BaseFont bf) {
        this.bf = bf;
    }

    public static BaseFont createFont(String name, String encoding, boolean embedded) throws DocumentException, IOException {
        try {
            return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont(name, encoding, embedded));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /** A font measure (ASCENT, DESCENT, ...) scaled to fontSize points. */
    public float getFontDescriptor(int key, float fontSize) {
        return bf.getFontDescriptor(key, fontSize);
    }

    /** The OpenPDF font, for Font(BaseFont, ...). */
    public com.lowagie.text.pdf.BaseFont getBaseFont() {
        return bf;
    }
}
