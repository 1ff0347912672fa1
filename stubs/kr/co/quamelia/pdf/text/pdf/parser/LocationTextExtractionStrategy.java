/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over PDFBox; not the original. */
package kr.co.quamelia.pdf.text.pdf.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the page text by position: lines from top to bottom, strings of a line from left to right,
 * a space where there is a gap between two strings.
 */
public class LocationTextExtractionStrategy implements TextExtractionStrategy {

	private final List<TextRenderInfo> chunks = new ArrayList<TextRenderInfo>();

	public LocationTextExtractionStrategy() {
	}

	public void beginTextBlock() {
	}

	public void endTextBlock() {
	}

	public void renderImage(ImageRenderInfo renderInfo) {
	}

	public void renderText(TextRenderInfo renderInfo) {
		chunks.add(renderInfo);
	}

	public String getResultantText() {
		List<TextRenderInfo> sorted = new ArrayList<TextRenderInfo>(chunks);
		sorted.sort((a, b) -> Float.compare(y(b), y(a)));

		// group into lines, then order each line from left to right
		List<List<TextRenderInfo>> lines = new ArrayList<List<TextRenderInfo>>();
		List<TextRenderInfo> line = null;
		for (TextRenderInfo chunk : sorted) {
			if (line == null || y(line.get(0)) - y(chunk) > Math.max(1, height(line.get(0)) / 2)) {
				line = new ArrayList<TextRenderInfo>();
				lines.add(line);
			}
			line.add(chunk);
		}

		StringBuilder result = new StringBuilder();
		for (List<TextRenderInfo> l : lines) {
			if (result.length() > 0) {
				result.append('\n');
			}
			l.sort((a, b) -> Float.compare(a.getBaseline().getStartPoint().get(Vector.I1), b.getBaseline().getStartPoint().get(Vector.I1)));
			Vector lastEnd = null;
			for (TextRenderInfo chunk : l) {
				String text = chunk.getText();
				if (lastEnd != null && chunk.getBaseline().getStartPoint().get(Vector.I1) - lastEnd.get(Vector.I1) > height(chunk) * 0.2f
						&& !text.startsWith(" ") && result.length() > 0 && result.charAt(result.length() - 1) != ' ') {
					result.append(' ');
				}
				result.append(text);
				lastEnd = chunk.getBaseline().getEndPoint();
			}
		}
		return result.toString();
	}

	private static float y(TextRenderInfo chunk) {
		return chunk.getBaseline().getStartPoint().get(Vector.I2);
	}

	private static float height(TextRenderInfo chunk) {
		return chunk.getAscentLine().getStartPoint().get(Vector.I2) - y(chunk);
	}
}
