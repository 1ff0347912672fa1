/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text;

public class PageSize {

    public static final Rectangle A4 = new Rectangle(0, 0, 595, 842);
}
