/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text;

/** OpenPDF's Document: open, add, newPage, close, margins and bounds are OpenPDF's. */
public class Document extends com.lowagie.text.Document {

    public Document() {
        super();
    }

    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        super(pageSize, marginLeft, marginRight, marginTop, marginBottom);
    }

    /**
     * An image as tall as the page between the margins stays on its page at the top left margin corner, as in the
     * maker's library (its callers add it at the top of a page); OpenPDF 2 would start a new page right after it.
     */
    @Override
    public boolean add(com.lowagie.text.Element element) throws com.lowagie.text.DocumentException {
        if (element instanceof com.lowagie.text.Image) {
            com.lowagie.text.Image image = (com.lowagie.text.Image) element;
            float top = getPageSize().getHeight() - topMargin();
            if (!image.hasAbsoluteY() && image.getScaledHeight() >= top - bottomMargin()) {
                image.setAbsolutePosition(leftMargin(), top - image.getScaledHeight());
            }
        }
        return super.add(element);
    }
}
