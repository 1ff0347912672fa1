/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over PDFBox; not the original. */
package kr.co.quamelia.pdf.text.pdf.parser;

/**
 * Builds the page text in the order the strings are shown: a new line when the baseline changes,
 * a space when there is a gap between two strings on the same line.
 */
public class SimpleTextExtractionStrategy implements TextExtractionStrategy {

	private final StringBuilder result = new StringBuilder();
	private Vector lastEnd;

	public SimpleTextExtractionStrategy() {
	}

	public void beginTextBlock() {
	}

	public void endTextBlock() {
	}

	public void renderImage(ImageRenderInfo renderInfo) {
	}

	public void renderText(TextRenderInfo renderInfo) {
		String text = renderInfo.getText();
		Vector start = renderInfo.getBaseline().getStartPoint();
		float height = renderInfo.getAscentLine().getStartPoint().get(Vector.I2) - start.get(Vector.I2);
		if (lastEnd != null) {
			if (Math.abs(start.get(Vector.I2) - lastEnd.get(Vector.I2)) > Math.max(1, height / 2)) {
				result.append('\n');
			} else if (start.get(Vector.I1) - lastEnd.get(Vector.I1) > height * 0.2f && !text.startsWith(" ")
					&& result.length() > 0 && result.charAt(result.length() - 1) != ' ') {
				result.append(' ');
			}
		}
		result.append(text);
		lastEnd = renderInfo.getBaseline().getEndPoint();
	}

	public String getResultantText() {
		return result.toString();
	}
}
