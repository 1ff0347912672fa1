/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

import kr.co.quamelia.pdf.text.BaseColor;
import kr.co.quamelia.pdf.text.DocumentException;
import kr.co.quamelia.pdf.text.Image;

/** Draws on a page (or an appearance) through OpenPDF's PdfContentByte; PDF points, origin bottom-left. */
public class PdfContentByte {

    public static final int TEXT_RENDER_MODE_INVISIBLE = com.lowagie.text.pdf.PdfContentByte.TEXT_RENDER_MODE_INVISIBLE;

    final com.lowagie.text.pdf.PdfContentByte cb;

    PdfContentByte(com.lowagie.text.pdf.PdfContentByte cb) {
        this.cb = cb;
    }

    public void saveState() {
        cb.saveState();
    }

    public void restoreState() {
        cb.restoreState();
    }

    public void setLineWidth(float w) {
        cb.setLineWidth(w);
    }

    public void setColorStroke(BaseColor color) {
        cb.setColorStroke(color);
    }

    public void setColorFill(BaseColor color) {
        cb.setColorFill(color);
    }

    public void setRGBColorFill(int red, int green, int blue) {
        cb.setRGBColorFill(red, green, blue);
    }

    public void setGState(PdfGState gstate) {
        cb.setGState(gstate);
    }

    public void moveTo(float x, float y) {
        cb.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        cb.lineTo(x, y);
    }

    public void curveTo(float x2, float y2, float x3, float y3) {
        cb.curveTo(x2, y2, x3, y3);
    }

    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        cb.curveTo(x1, y1, x2, y2, x3, y3);
    }

    public void rectangle(float x, float y, float w, float h) {
        cb.rectangle(x, y, w, h);
    }

    public void circle(float x, float y, float r) {
        cb.circle(x, y, r);
    }

    public void fill() {
        cb.fill();
    }

    public void stroke() {
        cb.stroke();
    }

    public void fillStroke() {
        cb.fillStroke();
    }

    public void addImage(Image image, float a, float b, float c, float d, float e, float f) throws DocumentException {
        try {
            cb.addImage(image, a, b, c, d, e, f);
        } catch (com.lowagie.text.DocumentException ex) {
            throw new DocumentException(ex);
        }
    }

    public PdfAppearance createAppearance(float width, float height) {
        return new PdfAppearance(cb.createAppearance(width, height));
    }
}
