/*
 * Exercises two static editor helpers inside a temporary folder. makePdf turns folder/doc.html
 * into folder/doc.pdf, which is read back with PDFBox for its Korean and Latin text and for empty
 * margin strips. StringToFileXML turns a semicolon-separated list of underscore-separated entries
 * into Item elements of an XML file, which is parsed back with DOM.
 */
package kr.co.quamelia.eform.editor;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import kr.co.quamelia.eform.pdf.EformPDFTest;

/** The editor's HTML to PDF (with the program's Korean fonts of SourcePath/Font/) and its item XML. */
public class EditorAPITest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void makePdfTurnsTheHtmlIntoAPdfInsideTheMargins() throws Exception {
		Files.write(new File(tmp.getRoot(), "doc.html").toPath(),
				"<html><body><p>전자서식 편집 Editor</p></body></html>".getBytes(StandardCharsets.UTF_8));

		EditorAPI.makePdf(tmp.getRoot().getPath(), "doc");

		// area counts from the top left in points, so the strips below are the full 842-point
		// height and the full 595-point width.
		try (PDDocument doc = Loader.loadPDF(new File(tmp.getRoot(), "doc.pdf"))) {
			assertEquals("전자서식 편집 Editor", new PDFTextStripper().getText(doc).trim());
			assertEquals("", EformPDFTest.area(doc, 0, 0, 0, 19, 842));		// 20pt left margin
			assertEquals("", EformPDFTest.area(doc, 0, 0, 0, 595, 19));		// 20pt top margin
		}
	}

	@Test
	public void stringToFileXMLWritesAnItemOfEachCompleteEntry() throws Exception {
		File xml = new File(tmp.getRoot(), "items.xml");

		// Entries are split on semicolons; too_short has too few parts and yields no Item, which
		// is why three entries give two Items.
		EditorAPI.StringToFileXML(xml.getPath(), "i_chk1_x_10.6_20.2_30_40_true_동의_CH00_a_b;too_short;i_txt1_x_5_6_7_8_false_Name_TE00_a_b");

		NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getElementsByTagName("Item");
		assertEquals(2, items.getLength());
		Element chk = (Element) items.item(0);
		assertEquals("chk1", chk.getAttribute("ID"));
		assertEquals("CH00", chk.getAttribute("FormType"));
		// Parts after the ID and the x are Y, X, Height and Width in that order; 10.6 becomes 10,
		// so the fraction is dropped rather than rounded.
		assertEquals("10", chk.getAttribute("Y"));
		assertEquals("20", chk.getAttribute("X"));
		assertEquals("40", chk.getAttribute("Width"));
		assertEquals("30", chk.getAttribute("Height"));
		assertEquals("Y", chk.getAttribute("Check"));
		assertEquals("동의", chk.getAttribute("Label"));
		// true in the first entry gives Y and false in the second gives N.
		assertEquals("N", ((Element) items.item(1)).getAttribute("Check"));
	}
}
