/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text.pdf;

import kr.co.quamelia.pdf.text.BaseColor;

/** A gray level from 0 (black) to 1 (white), as an RGB BaseColor. */
public class GrayColor extends BaseColor {

    public static final GrayColor BLACK = new GrayColor(0f);
    public static final GrayColor WHITE = new GrayColor(1f);

    public GrayColor(float gray) {
        super(Math.round(gray * 255), Math.round(gray * 255), Math.round(gray * 255));
    }
}
