/*
 * Fills the sample form XML with values for every field kind and merges it onto a two-page PDF
 * through EformServerAPI.readPDFXMLwritePDF. Each value is then checked in its shape and on its
 * page, by extracting the text of a region and by counting dark pixels. sampleXml and area are
 * public statics that other tests reuse. A second test gives EformPDF a font entry whose file does
 * not exist and expects the HTML to convert with its text intact.
 */
package kr.co.quamelia.eform.pdf;

import static org.junit.Assert.*;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.PDFTextStripperByArea;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import kr.co.quamelia.eform.pdf.bean.HybridEForm;
import kr.co.quamelia.eform.support.TestForms;

/** The drawing rules of EformServerAPI.readPDFXMLwritePDF / EformPDF on the sample form (shapes in points from the page top). */
public class EformPDFTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** src/test/resources/form/sample.xml with values set: pairs of (text, replacement), each found after the one before. */
	public static String sampleXml(String... replacements) throws Exception {
		String xml;
		try (InputStream in = EformPDFTest.class.getResourceAsStream("/form/sample.xml")) {
			xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		int at = 0;
		for (int i = 0; i + 1 < replacements.length; i += 2) {
			// The search resumes after the previous replacement, so a repeated pattern hits
			// successive occurrences. The three False values are therefore agree, gender_m and
			// gender_f in that order.
			at = xml.indexOf(replacements[i], at);
			assertTrue(replacements[i], at >= 0);
			xml = xml.substring(0, at) + replacements[i + 1] + xml.substring(at + replacements[i].length());
			// Moving past the inserted text keeps a replacement that contains its own pattern from
			// being matched again.
			at += replacements[i + 1].length();
		}
		return xml;
	}

	/** Count of dark pixels of page (0-based) inside the rectangle (points from the top-left), rendered at 72 dpi. */
	static int dark(PDDocument doc, int page, int x, int y, int w, int h) throws Exception {
		BufferedImage img = new PDFRenderer(doc).renderImageWithDPI(page, 72);
		int n = 0;
		for (int i = x; i < x + w; i++)
			for (int j = y; j < y + h; j++)
				if ((img.getRGB(i, j) & 0xff) < 128) n++;
		return n;
	}

	/**
	 * Returns the trimmed text that PDFBox finds inside the rectangle, given in points with y from
	 * the top; an empty string means no text there.
	 */
	public static String area(PDDocument doc, int page, float x, float y, float w, float h) throws Exception {
		PDFTextStripperByArea s = new PDFTextStripperByArea();
		s.addRegion("r", new Rectangle2D.Float(x, y, w, h));
		s.extractRegions(doc.getPage(page));
		return s.getTextForRegion("r").trim();
	}

	@Test
	public void valuesAreDrawnInTheirShapesOnTheirPages() throws Exception {
		// The polyline spans x 110 to 280 and y 120 to 160, which lies inside the page-1 region
		// checked empty below and inside the page-2 sign region.
		String svg = "<svg width='100%' height='100%'><polyline points='110,120 200,160 280,130' fill='none' stroke-width='2' stroke='rgb(0,0,0)'/></svg>";
		String xml = sampleXml(
				"<Value Format=\"\"></Value>", "<Value Format=\"\">홍길동 Hong</Value>",
				"<Value Format=\"\">False</Value>", "<Value Format=\"\">True</Value>",		// agree
				"<Value Format=\"\">False</Value>", "<Value Format=\"\">False</Value>",		// gender_m
				"<Value Format=\"\">False</Value>", "<Value Format=\"\">True</Value>",		// gender_f
				"<Value Format=\"code\"></Value>", "<Value Format=\"code\">02</Value>",
				"<Value Format=\"image/svg;base64\"></Value>",
				"<Value Format=\"image/svg;base64\">" + Base64.getEncoder().encodeToString(svg.getBytes(StandardCharsets.UTF_8)) + "</Value>",
				"<Value Format=\"image/png;base64\"></Value>",
				"<Value Format=\"image/png;base64\">" + Base64.getEncoder().encodeToString(EformImageTest.png()) + "</Value>");
		File xmlFile = tmp.newFile("form.xml");
		Files.write(xmlFile.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		File origin = tmp.newFile("origin.pdf");
		TestForms.writePdf(origin, 2);
		// The out subfolder does not exist yet, so a successful call must create the result's
		// parent folder.
		File result = new File(tmp.getRoot(), "out/result.pdf");

		assertTrue(new EformServerAPI().readPDFXMLwritePDF(origin.getPath(), xmlFile.getPath(), result.getPath(), new EformDocument()));

		try (PDDocument doc = Loader.loadPDF(result)) {
			assertEquals(2, doc.getNumberOfPages());
			assertEquals("홍길동 Hong", area(doc, 0, 100, 100, 200, 30));		// name
			assertEquals("Busan", area(doc, 0, 100, 250, 120, 30));			// city: the item of code 02
			PDFTextStripper page2 = new PDFTextStripper();
			page2.setStartPage(2);
			// The name must not reach page 2, so each value is drawn only on its own field's page.
			assertFalse(page2.getText(doc).contains("Hong"));

			assertTrue(dark(doc, 0, 100, 150, 20, 20) > 0);		// agree: checked
			assertEquals(0, dark(doc, 0, 100, 200, 20, 20));		// gender_m: not
			assertTrue(dark(doc, 0, 150, 200, 20, 20) > 0);		// gender_f: checked
			assertTrue(dark(doc, 1, 100, 100, 200, 80) > 0);		// sign on page 2
			assertEquals(0, dark(doc, 0, 130, 135, 170, 45));		// not on page 1
			assertTrue(dark(doc, 1, 100, 300, 120, 120) > 0);		// photo
		}
	}

	@Test
	public void aMissingFontFileFallsBackToABuiltInFont() throws Exception {
		File html = tmp.newFile("page.html");
		Files.write(html.toPath(), "<html><body><p>Plain text</p></body></html>".getBytes(StandardCharsets.UTF_8));
		EformDocument eformdoc = new EformDocument();
		eformdoc.putFont("Nope", new File(tmp.getRoot(), "none.ttf").getPath());
		File pdf = new File(tmp.getRoot(), "page.pdf");

		// The cast makes the null argument select the HybridEForm constructor; the outcome is read
		// through isSuccess.
		assertTrue(new EformPDF(html.getPath(), (HybridEForm) null, pdf.getPath(), eformdoc).isSuccess());
		try (PDDocument doc = Loader.loadPDF(pdf)) {
			assertEquals("Plain text", new PDFTextStripper().getText(doc).trim());
		}
	}
}
