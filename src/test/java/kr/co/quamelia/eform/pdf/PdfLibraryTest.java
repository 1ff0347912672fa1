package kr.co.quamelia.eform.pdf;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import kr.co.quamelia.eform.pdf.bean.Shape;
import kr.co.quamelia.eform.pdf.common.EformInfoForm;
import kr.co.quamelia.eform.pdf.common.EformUtil;

/** The PDF library stand-in as EformMerge, EformUtil and EformInfoForm use it. */
public class PdfLibraryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A PDF of the given pages; page i carries the text "page i" at (100, 700). */
	static byte[] pdf(int pages) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document doc = new Document(PageSize.A4);
		PdfWriter w = PdfWriter.getInstance(doc, out);
		doc.open();
		for (int i = 1; i <= pages; i++) {
			if (i > 1) doc.newPage();
			text(w.getDirectContent(), "page " + i, 100, 700);
		}
		doc.close();
		return out.toByteArray();
	}

	static void text(PdfContentByte cb, String s, float x, float y) throws Exception {
		cb.beginText();
		cb.setFontAndSize(BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false), 12);
		cb.setTextMatrix(x, y);
		cb.showText(s);
		cb.endText();
	}

	@Test
	public void concatNewPDFsJoinsAllPages() throws Exception {
		List<InputStream> in = new ArrayList<InputStream>();
		in.add(new ByteArrayInputStream(pdf(2)));
		in.add(new ByteArrayInputStream(pdf(3)));
		File merged = new File(tmp.getRoot(), "merged.pdf");
		try (FileOutputStream out = new FileOutputStream(merged)) {
			new EformMerge().concatNewPDFs(in, out, false);
		}
		assertEquals(5, EformUtil.getPDFPageCount(merged.getPath()));
	}

	@Test
	public void pageCountOfAMissingFileIsMinusOne() {
		assertEquals(-1, EformUtil.getPDFPageCount(new File(tmp.getRoot(), "none.pdf").getPath()));
	}

	@Test
	public void textPositionFindsTheTextInsideTheShapeOnly() throws Exception {
		File f = new File(tmp.getRoot(), "text.pdf");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document doc = new Document(PageSize.A4);
		PdfWriter w = PdfWriter.getInstance(doc, out);
		doc.open();
		text(w.getDirectContent(), "INSIDE", 100, 700);
		text(w.getDirectContent(), "OUTSIDE", 300, 400);
		doc.close();
		java.nio.file.Files.write(f.toPath(), out.toByteArray());

		// shapes are measured from the top of the page: y 842-700 = 142 is the baseline of INSIDE
		Shape shape = new Shape();
		shape.setX("90");
		shape.setY("120");
		shape.setWidth("120");
		shape.setHeight("30");
		assertEquals("INSIDE", new EformInfoForm().getTextPositionPDFInfo(f.getPath(), shape, 1));

		shape.setX("400");
		assertEquals("", new EformInfoForm().getTextPositionPDFInfo(f.getPath(), shape, 1));
	}
}
