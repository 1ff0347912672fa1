/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text;

import java.io.IOException;

import kr.co.quamelia.pdf.text.pdf.PdfImportedPage;

/** OpenPDF's Image (scaling, position, size are OpenPDF's), made from bytes, a file or an imported page. */
public class Image extends com.lowagie.text.Image {

    private Image(com.lowagie.text.Image image) {
        super(image);
    }

    public static Image getInstance(byte[] data) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(data));
    }

    public static Image getInstance(String filename) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(filename));
    }

    public static Image getInstance(PdfImportedPage page) throws DocumentException {
        return new Image(com.lowagie.text.Image.getInstance(page.getTemplate()));
    }
}
