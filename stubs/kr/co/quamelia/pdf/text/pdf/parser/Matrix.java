/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over PDFBox; not the original. */
package kr.co.quamelia.pdf.text.pdf.parser;

/**
 * A 3x3 transformation matrix [a b 0; c d 0; e f 1], read row by row through get(int).
 */
public class Matrix {

	public static final int I11 = 0;
	public static final int I12 = 1;
	public static final int I13 = 2;
	public static final int I21 = 3;
	public static final int I22 = 4;
	public static final int I23 = 5;
	public static final int I31 = 6;
	public static final int I32 = 7;
	public static final int I33 = 8;

	private final float[] vals;

	public Matrix(float a, float b, float c, float d, float e, float f) {
		vals = new float[] { a, b, 0, c, d, 0, e, f, 1 };
	}

	public float get(int index) {
		return vals[index];
	}
}
