/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over PDFBox; not the original. */
package kr.co.quamelia.pdf.text.pdf.parser;

import java.awt.Color;

import org.apache.pdfbox.pdmodel.font.PDFont;

/**
 * One shown text string of a page: its text and its lines in user space (points, origin bottom-left).
 */
public class TextRenderInfo {

	private final String text;
	private final LineSegment baseline;
	private final LineSegment ascentLine;
	private final DocumentFont font;
	private final Color fillColor;

	TextRenderInfo(String text, LineSegment baseline, LineSegment ascentLine, PDFont font, Color fillColor) {
		this.text = text;
		this.baseline = baseline;
		this.ascentLine = ascentLine;
		this.font = new DocumentFont(font);
		this.fillColor = fillColor;
	}

	public String getText() {
		return text;
	}

	/** @return the baseline, from the start of the first glyph to the end of the last one */
	public LineSegment getBaseline() {
		return baseline;
	}

	/** @return the baseline moved up by the font's ascent */
	public LineSegment getAscentLine() {
		return ascentLine;
	}

	public DocumentFont getFont() {
		return font;
	}

	/** @return the fill (non stroking) colour the text is shown with */
	public Color getFillColor() {
		return fillColor;
	}

	/**
	 * The font a text is shown with.
	 */
	public static class DocumentFont {

		private final PDFont font;

		DocumentFont(PDFont font) {
			this.font = font;
		}

		/** @return the BaseFont name of the font, e.g. "ABCDEF+ArialMT" */
		public String getPostscriptFontName() {
			return font.getName() == null ? "" : font.getName();
		}

		/** @return the font's subtype, e.g. "TrueType", "Type0", "Type1" */
		public String getFontType() {
			return font.getSubType();
		}
	}
}
