/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over PDFBox; not the original. */
package kr.co.quamelia.pdf.text.pdf.parser;

/**
 * A line between two points in user space (baseline or ascent line of a text chunk).
 */
public class LineSegment {

	private final Vector startPoint;
	private final Vector endPoint;

	public LineSegment(Vector startPoint, Vector endPoint) {
		this.startPoint = startPoint;
		this.endPoint = endPoint;
	}

	public Vector getStartPoint() {
		return startPoint;
	}

	public Vector getEndPoint() {
		return endPoint;
	}
}
