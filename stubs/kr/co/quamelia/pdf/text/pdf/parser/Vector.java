/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over PDFBox; not the original. */
package kr.co.quamelia.pdf.text.pdf.parser;

/**
 * A point in PDF user space (x, y, 1).
 */
public class Vector {

	/** index of x */
	public static final int I1 = 0;
	/** index of y */
	public static final int I2 = 1;

	private final float[] vals;

	public Vector(float x, float y, float z) {
		vals = new float[] { x, y, z };
	}

	public float get(int index) {
		return vals[index];
	}
}
