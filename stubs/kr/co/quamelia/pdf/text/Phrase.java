/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text;

/** OpenPDF's Phrase; add(Chunk) is OpenPDF's. */
public class Phrase extends com.lowagie.text.Phrase {

    public Phrase() {
        super();
    }

    public Phrase(String text, Font font) {
        super(text, font);
    }
}
