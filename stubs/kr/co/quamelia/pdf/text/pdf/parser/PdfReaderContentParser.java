/* Stand-in for the maker's PDF library (kr.co.quamelia.pdf.text), written for this project over PDFBox; not the original. */
package kr.co.quamelia.pdf.text.pdf.parser;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.contentstream.PDFGraphicsStreamEngine;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;
import org.apache.pdfbox.pdmodel.font.PDType3Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImage;

import kr.co.quamelia.pdf.text.pdf.PdfReader;

/**
 * Reads the content stream of a page with PDFBox and tells a RenderListener
 * about each text block, each shown text string and each image.
 */
public class PdfReaderContentParser {

	private final PdfReader reader;
	private PDDocument document;

	public PdfReaderContentParser(PdfReader reader) {
		this.reader = reader;
	}

	/**
	 * @param pageNumber the page, starting at 1
	 * @param renderListener the listener to tell
	 * @return the listener
	 */
	public <E extends RenderListener> E processContent(int pageNumber, E renderListener) throws IOException {
		if (document == null) {
			document = Loader.loadPDF(reader.getPdfBytes());
		}
		PDPage page = document.getPage(pageNumber - 1);
		new PageEngine(page, renderListener).processPage(page);
		return renderListener;
	}

	/**
	 * Turns the glyphs of each shown string into one TextRenderInfo and each image draw into an ImageRenderInfo.
	 */
	private static class PageEngine extends PDFGraphicsStreamEngine {

		private final RenderListener listener;
		private final StringBuilder text = new StringBuilder();
		private PDFont font;
		private float ascent;
		private Point2D start, end, ascentStart, ascentEnd;
		private Point2D current = new Point2D.Float();

		PageEngine(PDPage page, RenderListener listener) {
			super(page);
			this.listener = listener;
		}

		@Override
		public void beginText() throws IOException {
			super.beginText();
			listener.beginTextBlock();
		}

		@Override
		public void endText() throws IOException {
			listener.endTextBlock();
			super.endText();
		}

		@Override
		protected void showText(byte[] string) throws IOException {
			text.setLength(0);
			start = null;
			super.showText(string);
			if (start == null) {
				return;
			}
			Color color;
			try {
				color = new Color(getGraphicsState().getNonStrokingColor().toRGB());
			} catch (IOException | RuntimeException e) {
				color = Color.BLACK;
			}
			listener.renderText(new TextRenderInfo(text.toString(), line(start, end), line(ascentStart, ascentEnd), font, color));
		}

		/** Glyph by glyph: keeps the text and the start and end of the lines (Type 3 glyph procedures are not run). */
		@Override
		protected void showGlyph(org.apache.pdfbox.util.Matrix trm, PDFont glyphFont, int code, org.apache.pdfbox.util.Vector displacement) throws IOException {
			if (start == null) {
				font = glyphFont;
				PDFontDescriptor fd = glyphFont.getFontDescriptor();
				ascent = fd == null ? 0 : fd.getAscent();
				if (ascent == 0) {
					ascent = glyphFont.getBoundingBox().getUpperRightY();
				}
				// glyph space to text space (1/1000, except for Type 3 fonts)
				float scale = glyphFont instanceof PDType3Font ? glyphFont.getFontMatrix().getScaleY() : 0.001f;
				ascent *= scale;
				start = trm.transformPoint(0, 0);
				ascentStart = trm.transformPoint(0, ascent);
			}
			String unicode = glyphFont.toUnicode(code);
			if (unicode != null) {
				text.append(unicode);
			}
			float w = displacement.getX();
			end = trm.transformPoint(w, 0);
			ascentEnd = trm.transformPoint(w, ascent);
		}

		private static LineSegment line(Point2D from, Point2D to) {
			return new LineSegment(new Vector((float) from.getX(), (float) from.getY(), 1), new Vector((float) to.getX(), (float) to.getY(), 1));
		}

		@Override
		public void drawImage(PDImage pdImage) throws IOException {
			org.apache.pdfbox.util.Matrix m = getGraphicsState().getCurrentTransformationMatrix();
			Matrix ctm = new Matrix(m.getValue(0, 0), m.getValue(0, 1), m.getValue(1, 0), m.getValue(1, 1), m.getValue(2, 0), m.getValue(2, 1));
			listener.renderImage(new ImageRenderInfo(pdImage, ctm));
		}

		@Override
		public void moveTo(float x, float y) {
			current = new Point2D.Float(x, y);
		}

		@Override
		public void lineTo(float x, float y) {
			current = new Point2D.Float(x, y);
		}

		@Override
		public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
			current = new Point2D.Float(x3, y3);
		}

		@Override
		public Point2D getCurrentPoint() {
			return current;
		}

		@Override
		public void appendRectangle(Point2D p0, Point2D p1, Point2D p2, Point2D p3) {
		}

		@Override
		public void clip(int windingRule) {
		}

		@Override
		public void closePath() {
		}

		@Override
		public void endPath() {
		}

		@Override
		public void strokePath() {
		}

		@Override
		public void fillPath(int windingRule) {
		}

		@Override
		public void fillAndStrokePath(int windingRule) {
		}

		@Override
		public void shadingFill(COSName shadingName) {
		}
	}
}
