/*
 * Runs each EformMatch operation on files in a temporary folder. The output PDF is checked by
 * extracting its text with PDFBox and by sampling pixels of pages rendered at 72 dpi, where one
 * pixel equals one point. redPng writes a solid red image, pdf writes an input document with the
 * given page count through TestForms, and pixel reads a colour with y counted from the top. The
 * HTML test instead checks where the conversion placed a check box field in the AcroForm.
 */
package kr.co.quamelia.eform.pdf;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import kr.co.quamelia.eform.support.TestForms;

/** EformMatch: watermarks (text from a CSV table, image, SVG strokes), an image page and HTML to PDF, read back with PDFBox. */
public class EformMatchTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File file(String name) {
		return new File(tmp.getRoot(), name);
	}

	/** A red PNG of w x h pixels. */
	File redPng(int w, int h) throws Exception {
		BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		// Every pixel is set, so any interior sample of the drawn image is pure red.
		for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) bi.setRGB(x, y, Color.RED.getRGB());
		// The name is fixed, so a second call within one test would overwrite the first image.
		File f = file("red.png");
		ImageIO.write(bi, "png", f);
		return f;
	}

	File pdf(int pages) throws Exception {
		File f = file("in.pdf");
		TestForms.writePdf(f, pages);
		return f;
	}

	/** The colour at (x, y) points from the top left of a page rendered at 72 dpi. */
	static Color pixel(PDDocument doc, int page, int x, int y) throws Exception {
		// A new renderer on each call; at 72 dpi the pixel coordinates equal point coordinates,
		// which the tests convert from PDF's bottom-up y as 842 minus y.
		return new Color(new PDFRenderer(doc).renderImageWithDPI(page, 72).getRGB(x, y));
	}

	@Test
	public void csvBecomesATableUnderATextWatermark() throws Exception {
		File csv = file("goods.csv");
		Files.write(csv.toPath(), "Name;Qty;Note\nApple;3;red\nPear;5;green\n".getBytes(StandardCharsets.UTF_8));
		File out = file("csv.pdf");
		// Only the CSV and the output path are given; the first argument is null.
		new EformMatch().addWatermarkwithCSV(null, csv.getPath(), out.getPath());
		try (PDDocument doc = Loader.loadPDF(out)) {
			String text = new PDFTextStripper().getText(doc);
			// Each CSV line reads back with its semicolons as single spaces, so each row is
			// expected as one run of text.
			assertTrue(text, text.contains("Name Qty Note") && text.contains("Apple 3 red") && text.contains("Pear 5 green"));
			assertTrue(text, text.replaceAll("\\s", "").contains("WATERMARK"));   // turned 45 degrees
		}
	}

	@Test
	public void imagePageHasTheImageScaledAtItsPosition() throws Exception {
		File out = file("image.pdf");
		// A 20x20 image placed at x 100, y 100, with 200 as the last argument, comes out 40 points
		// square. It spans x 100 to 140, so x 138 is inside and x 142 outside, and 842 minus 102
		// is just above its lower edge.
		new EformMatch().addImage(out.getPath(), redPng(20, 20).getPath(), 100, 100, 200);
		try (PDDocument doc = Loader.loadPDF(out)) {
			assertEquals(Color.RED, pixel(doc, 0, 138, 842 - 102));   // 40 x 40 points from (100, 100)
			assertEquals(Color.WHITE, pixel(doc, 0, 142, 842 - 102));
		}
	}

	@Test
	public void imageWatermarkIsCentredOnEveryPageWithItsOpacity() throws Exception {
		File out = file("watermarked.pdf");
		new EformMatch().addWatermark(pdf(2).getPath(), redPng(10, 10).getPath(), 0.5f, out.getPath());
		try (PDDocument doc = Loader.loadPDF(out)) {
			assertEquals(2, doc.getNumberOfPages());
			for (int p = 0; p < 2; p++) {
				// (297, 421) is the centre of a 595x842 page, and (310, 421) lies 13 points to the
				// right of it, outside the small image.
				Color c = pixel(doc, p, 297, 421);
				assertEquals(255, c.getRed());
				assertEquals(128, c.getGreen(), 2);   // red at half opacity over white
				assertEquals(Color.WHITE, pixel(doc, p, 310, 421));
			}
			// The input pages' own text is still extractable, so the watermark is drawn over the
			// pages rather than replacing them.
			assertTrue(new PDFTextStripper().getText(doc).contains("page 2"));
		}
	}

	@Test
	public void svgStrokesAreDrawnOverEveryPage() throws Exception {
		// The data: prefix is followed by raw SVG markup. The line runs from (100,100) to
		// (300,100) with stroke width 8, so y 100 lies on it and y 110 is clear.
		String svg = "data:<svg width='595' height='842'><polyline points='100,100 300,100' fill='none' stroke-width='8'"
				+ " stroke='rgb(255,0,0,1)'/></svg>";
		File out = file("svg.pdf");
		new EformMatch().addWatermarkwithSVG(pdf(2).getPath(), svg, out.getPath());
		try (PDDocument doc = Loader.loadPDF(out)) {
			assertEquals(2, doc.getNumberOfPages());
			for (int p = 0; p < 2; p++) {
				assertEquals(Color.RED, pixel(doc, p, 200, 100));
				assertEquals(Color.WHITE, pixel(doc, p, 200, 110));
			}
			PDFTextStripper strip = new PDFTextStripper();
			// Starting the extraction at page 2 shows that the second input page's own text
			// survives under the strokes.
			strip.setStartPage(2);
			assertTrue(strip.getText(doc).contains("page 2"));
		}
	}

	@Test
	public void htmlBecomesAPdfWithACheckBox() throws Exception {
		EformDocument eformdoc = new EformDocument();
		// 36-point left and top margins offset every placed element, and the check box
		// expectations below include them.
		eformdoc.setMarginLeft(36);
		eformdoc.setMarginTop(36);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		EformMatch.createPdf(new ByteArrayInputStream("<html><body><p>Consent form</p><p>Name: Hong</p></body></html>".getBytes(StandardCharsets.UTF_8)),
				out, eformdoc);
		try (PDDocument doc = Loader.loadPDF(out.toByteArray())) {
			String text = new PDFTextStripper().getText(doc);
			assertTrue(text, text.contains("Consent form") && text.contains("Name: Hong"));
			// The HTML names no check1, so the field comes from the conversion itself; Btn is the
			// PDF field type for check boxes and buttons.
			PDField check = doc.getDocumentCatalog().getAcroForm().getField("check1");
			assertEquals("Btn", check.getFieldType());
			// 300, 400 "pixels" from the top left margin corner, 100 x 100; EformUtil's pixel-mm-point conversion gives points 1:1
			assertEquals(336, check.getWidgets().get(0).getRectangle().getLowerLeftX(), 0.5);
			assertEquals(842 - 36 - 400 - 100, check.getWidgets().get(0).getRectangle().getLowerLeftY(), 0.5);
			assertEquals(100, check.getWidgets().get(0).getRectangle().getWidth(), 0.5);
		}
	}
}
