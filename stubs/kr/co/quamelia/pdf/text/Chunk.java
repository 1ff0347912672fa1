/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text;

/** OpenPDF's Chunk; setTextRenderMode(int, float, BaseColor) is OpenPDF's (a BaseColor is a Color). */
public class Chunk extends com.lowagie.text.Chunk {

    public Chunk(String content, Font font) {
        super(content, font);
    }
}
