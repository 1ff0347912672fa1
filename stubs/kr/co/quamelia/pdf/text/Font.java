/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text;

/** OpenPDF's Font, made with a FontFamily or a BaseFont; NORMAL, BOLD, ITALIC, BOLDITALIC come from OpenPDF. */
public class Font extends com.lowagie.text.Font {

    public enum FontFamily {
        HELVETICA(com.lowagie.text.Font.HELVETICA);

        final int family;

        FontFamily(int family) {
            this.family = family;
        }
    }

    public Font() {
        super();
    }

    public Font(FontFamily family, float size) {
        super(family.family, size);
    }

    public Font(FontFamily family, float size, int style) {
        super(family.family, size, style);
    }

    public Font(FontFamily family, float size, int style, BaseColor color) {
        super(family.family, size, style, color);
    }

    public Font(kr.co.quamelia.pdf.text.pdf.BaseFont bf, float size, int style, BaseColor color) {
        super(bf.getBaseFont(), size, style, color);
    }
}
