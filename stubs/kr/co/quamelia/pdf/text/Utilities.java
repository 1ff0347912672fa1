/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over OpenPDF; not the original. */
package kr.co.quamelia.pdf.text;

public class Utilities {

    public static float millimetersToPoints(float value) {
        return com.lowagie.text.Utilities.millimetersToPoints(value);
    }
}
