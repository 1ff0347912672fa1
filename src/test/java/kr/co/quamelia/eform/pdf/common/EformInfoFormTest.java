/*
 * Writes small PDFs with OpenPDF: all-white images serve as boxes, and 2-pt marker texts are split
 * into several show operations. Each PDF is passed to EformInfoForm's readers, and the recognised
 * fields are compared through a one-line-per-page text description. Some tests set the static
 * EFORM_ID_ROLE_APPLY flag and restore it in a finally block, so other tests see the flag as it
 * was. The last test writes PKI and BIO values with page-event helpers and reads them back with
 * their render listeners.
 */
package kr.co.quamelia.eform.pdf.common;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.RadioCheckField;
import com.lowagie.text.pdf.TextField;

import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.General;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.PdfImageInfo;
import kr.co.quamelia.eform.pdf.bean.Shape;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.pdf.text.pdf.PdfReader;
import kr.co.quamelia.pdf.text.pdf.parser.PdfReaderContentParser;

/**
 * Form fields recognised from a PDF made with the marker convention: white boxes (images whose pixels are all white)
 * with a small (2 pt) Arial marker text inside, written in pieces the way the form tool writes them
 * ("T_01001_Y_01001" then "/"), and HSEFPC:<page code>/ texts.
 */
public class EformInfoFormTest {

	/**
	 * Each test gets a fresh folder for its PDFs, deleted afterwards, so file names can repeat
	 * across tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Helvetica's metrics under the name ArialMT (not embedded), as the form tool's Arial marker texts read back. */
	static BaseFont arial() throws Exception {
		// Loads the Helvetica metrics bundled with OpenPDF and renames the font inside the AFM
		// text, so the PDF names the font ArialMT without embedding any font file;
		// try-with-resources closes the resource stream.
		try (InputStream in = BaseFont.class.getResourceAsStream("fonts/Helvetica.afm")) {
			String afm = new String(in.readAllBytes(), "ISO-8859-1").replace("FontName Helvetica", "FontName ArialMT");
			return BaseFont.createFont("ArialMT.afm", BaseFont.WINANSI, false, false, afm.getBytes("ISO-8859-1"), null);
		}
	}

	/** A page writer: box(x, y, w, h) draws a white box, mark(x, y, pieces...) a marker text in pieces. */
	static class Pdf {
		/**
		 * A4 is 595 by 842 points. Field y values in the expected strings are measured from the
		 * top: a box at y=700 with height 20 reads back as 842-700-20 = 122.
		 */
		final com.lowagie.text.Document doc = new com.lowagie.text.Document(PageSize.A4);
		final PdfWriter w;
		final BaseFont font = arial();
		final Image white;

		Pdf(File f) throws Exception {
			w = PdfWriter.getInstance(doc, new FileOutputStream(f));
			doc.open();
			// A 4x4 RGB image painted entirely white, which is the box form the reader looks for;
			// the null colour passed to getInstance sets no transparent colour.
			BufferedImage bi = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = bi.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 4, 4);
			g.dispose();
			white = Image.getInstance(bi, null);
		}

		Pdf box(float x, float y, float width, float height) throws Exception {
			// The matrix (width, 0, 0, height, x, y) scales the image to width by height points
			// with its lower-left corner at (x, y).
			w.getDirectContent().addImage(white, width, 0, 0, height, x, y);
			return this;
		}

		Pdf mark(float x, float y, String... pieces) {
			PdfContentByte cb = w.getDirectContent();
			cb.beginText();
			// Each piece is a separate showText inside one text object, so the reader has to join
			// the pieces back into one marker; "/" is the last piece of each marker here.
			cb.setFontAndSize(font, 2);
			cb.setTextMatrix(x, y);
			for (String p : pieces) cb.showText(p);
			cb.endText();
			return this;
		}
	}

	/** Each page as "no[tag]: name type x,y,w,h essential parents; ...", the documents one after the other. */
	static String describe(SmartEForm form) {
		// Pages of every document are appended in order. A page with a null field list prints only
		// "no[tag]:", and every page ends with a newline.
		StringBuilder sb = new StringBuilder();
		for (DocumentBean doc : form.getDocumentList()) for (Page p : doc.getPageList()) {
			sb.append(p.getNo()).append('[').append(p.getTag()).append("]:");
			if (p.getFieldList() != null) for (Field f : p.getFieldList()) {
				General g = f.getProperties(0).getGeneral(0);
				Shape s = g.getShape(0);
				// Only the first Properties, General and Shape entries are described, so fields
				// with several of them compare on their first one only.
				sb.append(' ').append(f.getName()).append(' ').append(f.getType()).append(' ')
						.append(s.getX()).append(',').append(s.getY()).append(',').append(s.getWidth()).append(',').append(s.getHeight())
						.append(' ').append(g.getEssential(0).getUse()).append(' ').append(g.getDependency(0).getParents()).append(';');
			}
			sb.append('\n');
		}
		return sb.toString();
	}

	@Test
	public void boxesWithMarkersBecomeFieldsAndPagesTakeTheirPageCodes() throws Exception {
		File f = tmp.newFile("form.pdf");
		Pdf pdf = new Pdf(f);
		pdf.mark(20, 820, "HSEFPC:P0001/");
		// With role apply on, "T_01001_Y_00_01" reads back as the name T_01001, and Y becomes
		// essential use "사용".
		pdf.box(100, 700, 120, 20).mark(102, 702, "T_01001_Y_00_01", "/");
		// The ":C_01001" piece becomes the field's parents, and N becomes "사용안함"; y is 842-650-20
		// = 172.
		pdf.box(100, 650, 20, 20).mark(102, 652, "C_01002_N_00_02", ":C_01001", "/");
		pdf.box(100, 600, 50, 20);   // no marker: no field
		pdf.doc.newPage();
		pdf.mark(20, 820, "HSEFPC:P0002/");
		pdf.doc.close();
		// The static flag is saved first so the finally block can put back whatever value it held.
		boolean roleApply = EformPropertyList.EFORM_ID_ROLE_APPLY;
		EformPropertyList.EFORM_ID_ROLE_APPLY = true;  // IdRoleApply: ids with a permission level, page codes kept
		try {
			assertEquals("1[P0001]: T_01001 TextBox 100,122,120,20 사용 ; C_01002 CheckBox 100,172,20,20 사용안함 C_01001;\n2[P0002]:\n",
					describe(new EformInfoForm().getSearchImageAndTextPDFInfo(f.getPath())));
		} finally {
			EformPropertyList.EFORM_ID_ROLE_APPLY = roleApply;
		}
		// ids without permission level and no page codes
		File g = tmp.newFile("old.pdf");
		Pdf old = new Pdf(g);
		old.box(100, 700, 120, 20).mark(102, 702, "T_01001_Y_01001", "/");
		old.box(100, 600, 50, 20);
		old.doc.close();
		// With the flag at its default, the whole marker is kept as the name and the page tag
		// stays empty. The unmarked box still makes no field.
		assertEquals("1[]: T_01001_Y_01001 TextBox 100,122,120,20 사용 ;\n", describe(new EformInfoForm().getSearchImageAndTextPDFInfo(g.getPath())));
	}

	@Test
	public void boxesWithoutMarkersTakeTheDpjc1Fields() throws Exception {
		File f = tmp.newFile("dpjc1.pdf");
		Pdf pdf = new Pdf(f);
		// The "|"-prefixed piece names a parent; in the merge below it shows up as that field's
		// parents.
		pdf.box(100, 700, 120, 20).mark(102, 702, "S_01003_Y_01003", "|S_01001_N_01001", "/");
		pdf.box(100, 600, 50, 30);
		pdf.doc.close();
		// the dpjc1 template made from the PDF: a field for each box, a made-up name for the box without a marker
		StringBuilder made = new StringBuilder();
		// The dpjc1 template reads every box: the marked one keeps its marker name, and the
		// unmarked 50x30 box at y=600 gets the made-up name S_999999_N_00001 with offset y
		// 842-600-30 = 212.
		for (Field fl : new EformInfoForm().getSearchImageAndTextPDFInfo(f.getPath(), "CODE1").getDocument(0).getFieldListDpjc1()) {
			Shape s = fl.getProperties(0).getGeneral(0).getShape(0);
			made.append(fl.getName()).append(' ').append(s.getOffsetx()).append(',').append(s.getOffsety()).append(';');
		}
		assertEquals("S_01003_Y_01003 100,122;S_999999_N_00001 100,212;", made.toString());

		String xml = "<SmartEForm PackageName='p' Version='2.0'><Document Name='d' File='d.pdf' Code='CODE1'>"
				+ "<Field Name='S_01002_Y_01002' Type='SignBox' Index='1'><Properties><General Order='0'>"
				+ "<Shape OffsetX='2' OffsetY='0' OffsetWidth='4' OffsetHeight='0'/><Essential Use='사용'/><Dependency Parents=''/></General>"
				+ "<Option/></Properties><Value Format='image/svg;base64'/></Field></Document></SmartEForm>";
		// The template's SignBox fills the unmarked box, with its offsets added to the box: x
		// 100+2 = 102, width 50+4 = 54, y 212, height 30. The marked box is typed SignBox as well.
		SmartEForm form = new EformInfoForm().getSearchImageAndTextPDFInfoNew(f.getPath(), new EformParser().getDpjc1ToBean(xml));
		assertEquals("1[]: S_01003_Y_01003 SignBox 100,122,120,20 사용 S_01001_N_01001; S_01002_Y_01002 SignBox 102,212,54,30 사용 ;\n", describe(form));
		assertEquals("dpjc1.pdf", form.getDocument(0).getFile());
		// a template of two documents: a document each, the PDF's pages once in each, its fields and orders from the start
		String pkg = xml.replace("</SmartEForm>", xml.substring(xml.indexOf("<Document"), xml.indexOf("</SmartEForm>")).replace("S_01002_Y_01002", "S_01004_Y_01004") + "</SmartEForm>");
		form = new EformInfoForm().getSearchImageAndTextPDFInfoNew(f.getPath(), new EformParser().getDpjc1ToBean(pkg));
		assertEquals("1[]: S_01003_Y_01003 SignBox 100,122,120,20 사용 S_01001_N_01001; S_01002_Y_01002 SignBox 102,212,54,30 사용 ;\n"
				+ "1[]: S_01003_Y_01003 SignBox 100,122,120,20 사용 S_01001_N_01001; S_01004_Y_01004 SignBox 102,212,54,30 사용 ;\n", describe(form));
		// The second document's field order starts again from "0" instead of continuing after the
		// first document's fields.
		assertEquals("0", form.getDocument(1).getPageList().get(0).getField(0).getProperties(0).getGeneral(0).getOrder());
		// with page codes (IdRoleApply): the page code read before the first marker leaves that marker its box
		File c = tmp.newFile("coded.pdf");
		Pdf coded = new Pdf(c);
		coded.mark(20, 820, "HSEFPC:P0001/");
		// With the page code written first, the marker is still matched to its box, and the
		// unmarked box still takes the template field.
		coded.box(100, 700, 120, 20).mark(102, 702, "S_01003_Y_00_01", "/");
		coded.box(100, 600, 50, 30);
		coded.doc.close();
		boolean roleApply = EformPropertyList.EFORM_ID_ROLE_APPLY;
		EformPropertyList.EFORM_ID_ROLE_APPLY = true;
		try {
			assertEquals("1[P0001]: S_01003 SignBox 100,122,120,20 사용 ; S_01002_Y_01002 SignBox 102,212,54,30 사용 ;\n",
					describe(new EformInfoForm().getSearchImageAndTextPDFInfoNew(c.getPath(), new EformParser().getDpjc1ToBean(xml))));
		} finally {
			EformPropertyList.EFORM_ID_ROLE_APPLY = roleApply;
		}
	}

	@Test
	public void imageListIsOrderedByRowThenColumnLeavingOutPageSizedImages() throws Exception {
		File f = tmp.newFile("images.pdf");
		Pdf pdf = new Pdf(f);
		// A full-page image; it is absent from the expected list, so images the size of the page
		// are left out.
		pdf.box(0, 0, 595, 842);
		pdf.box(300, 700, 50, 20).box(100, 705, 50, 20).box(100, 500, 50, 20);
		pdf.doc.newPage();
		pdf.box(50, 50, 10, 10);
		pdf.doc.close();
		StringBuilder sb = new StringBuilder();
		for (PdfImageInfo ii : new EformInfoForm().getSearchImageList(f.getPath())) {
			sb.append(ii.getPage()).append(':').append((int) ii.getX()).append(',').append((int) ii.getY()).append(' ');
		}
		// On page 1 the boxes come highest first, with y 705, then 700, then 500, and page 2
		// follows page 1.
		assertEquals("1:100,705 1:300,700 1:100,500 2:50,50 ", sb.toString());
	}

	@Test
	public void textMarkersInBoxesBecomeFields() throws Exception {
		File f = tmp.newFile("text.pdf");
		Pdf pdf = new Pdf(f);
		pdf.box(100, 700, 120, 20).mark(102, 702, "T_01001_Y_01001", "/");
		pdf.box(100, 650, 120, 20).mark(102, 652, "C_01002_N_01002", "|C_01001_N_01001", "/");
		pdf.doc.newPage();
		pdf.box(100, 700, 120, 20).mark(102, 702, "S_02001_Y_02001", "/");
		pdf.doc.close();
		assertEquals("1[]: T_01001_Y_01001 TextBox 100,122,120,20 사용 ; C_01002_N_01002 CheckBox 100,172,120,20 사용안함 C_01001_N_01001;\n"
				+ "2[]: S_02001_Y_02001 SignBox 100,122,120,20 사용 ;\n", describe(new EformInfoForm().getTextPDFInfo(f.getPath())));
	}

	@Test
	public void acroFormFieldsWithIdNamesGoToThePageOfTheirId() throws Exception {
		File f = tmp.newFile("acro.pdf");
		Pdf pdf = new Pdf(f);
		// AcroForm fields instead of boxes: "remarks" has no id shape and does not appear, and the
		// checkbox drawn on page 1 is listed on page 2, the page its id names.
		pdf.w.addAnnotation(new TextField(pdf.w, new Rectangle(100, 700, 200, 720), "T_01001_Y_01001").getTextField());
		pdf.w.addAnnotation(new TextField(pdf.w, new Rectangle(100, 600, 200, 620), "remarks").getTextField());
		pdf.w.addAnnotation(new RadioCheckField(pdf.w, new Rectangle(100, 500, 110, 510), "C_02001_N_02001", "Yes").getFullField());
		pdf.doc.newPage();
		// Gives the second page content so that newPage actually produces a page for the checkbox
		// to be assigned to.
		pdf.doc.add(new Paragraph(" "));
		pdf.doc.close();
		StringBuilder sb = new StringBuilder();
		for (DocumentBean d : new EformInfoForm().getPDFInfo(f.getPath()).getDocumentList()) {
			for (Page p : d.getPageList()) sb.append(p.getNo()).append(' ').append(p.getField(0).getName()).append(' ').append(p.getField(0).getType()).append(';');
		}
		assertEquals("1 T_01001_Y_01001 TextBox;2 C_02001_N_02001 CheckBox;", sb.toString());
	}

	@Test
	public void pkiAndBioMarkersOfPageOneReadBack() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		kr.co.quamelia.pdf.text.Document doc = new kr.co.quamelia.pdf.text.Document();
		kr.co.quamelia.pdf.text.pdf.PdfWriter w = kr.co.quamelia.pdf.text.pdf.PdfWriter.getInstance(doc, out);
		// Both helpers are set as page events on the same writer; the asserts below find their
		// values on page one.
		w.setPageEvent(new PKIPageEventHelper("MIIBpki"));
		w.setPageEvent(new BIOPageEventHelper("bio-42"));
		doc.open();
		doc.add(new Paragraph("page one"));
		doc.newPage();
		doc.add(new Paragraph("page two"));
		doc.close();
		PdfReaderContentParser parser = new PdfReaderContentParser(new PdfReader(out.toByteArray()));
		assertEquals("MIIBpki", parser.processContent(1, new TextPKIRenderListener()).getPKIValue());
		assertEquals("bio-42", parser.processContent(1, new TextBIORenderListener()).getBIOValue());
		// Page two carries no PKI marker, so the listener's value stays null.
		assertNull(parser.processContent(2, new TextPKIRenderListener()).getPKIValue());
	}
}
