/*
 * Saves one form's XML with a value in the user's folder, posts a merge request, and checks that
 * the result PDF holds the drawn value. It also checks the rows recorded in the master and sub
 * tables.
 */
package kr.co.quamelia.eform.pdf.servlet;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.pdf.EformPDFTest;
import kr.co.quamelia.eform.query.hsvQuery;
import kr.co.quamelia.eform.support.TestForms;
import kr.co.quamelia.eform.support.WebApp;
import kr.co.quamelia.eform.system.property.EformPropertyList;

/** EformMergeServlet: a user's saved forms become Merge/MergeResult.pdf with their values, recorded in hsv_ua_master. */
public class EformMergeServletTest {

	@Test
	public void theSavedFormsAreDrawnMergedAndRecorded() throws Exception {
		// nanoTime suffixes keep form and user ids unique across runs, so the row counts below
		// cannot include earlier rows.
		String formId = "MG" + System.nanoTime();
		TestForms.register("JC1", formId);
		String goods = TestForms.goods("JC1", formId, "merge goods");
		String uaId = "UA" + System.nanoTime();
		File dir = new File(EformPropertyList.EFORM_DOCUMENT_PATH + "using/JC1/" + uaId + "/" + TestForms.ADMIN);
		dir.mkdirs();
		// The second value element carries the text that the PDF text check looks for.
		Files.write(new File(dir, formId + ".xml").toPath(), EformPDFTest.sampleXml(
				"<Value Format=\"\"></Value>", "<Value Format=\"\">Merge Kim</Value>").getBytes(StandardCharsets.UTF_8));

		// A one-byte file that no PDF loader can read, so the load below passes only if the merge
		// replaced it.
		new File(dir, "Merge").mkdirs();   // an earlier merge's result
		Files.write(new File(dir, "Merge/MergeResult.pdf").toPath(), new byte[] {1});

		WebApp.post("EformMergeServlet", null, "uuid", TestForms.ADMIN, "comp", "JC1", "goodsid", goods,
				"ua_id", uaId, "level", "1", "order", formId);

		try (PDDocument doc = Loader.loadPDF(new File(dir, "Merge/MergeResult.pdf"))) {
			// The registered form's two pages, with the saved value drawn on them.
			assertEquals(2, doc.getNumberOfPages());
			assertTrue(new PDFTextStripper().getText(doc).contains("Merge Kim"));
		}
		ArrayList rows = JC1QueryDo.getSqlResult("test", "hsv",
				"SELECT goods_id, reg_id, step FROM " + hsvQuery.ENGINE_UA_MASTER_TABLE + " WHERE ua_id=? AND company_id=?",
				new String[] { "String", "String" }, new String[] { uaId, "JC1" });
		assertEquals(1, rows.size());
		// The goods, the uuid recorded as reg_id, and step "1" taken from the posted level.
		assertArrayEquals(new String[] { goods, TestForms.ADMIN, "1" }, (String[]) rows.get(0));
		// Exactly one sub row, naming the merged form.
		rows = JC1QueryDo.getSqlResult("test", "hsv", "SELECT form_id FROM " + hsvQuery.ENGINE_UA_SUB_TABLE + " WHERE ua_id=?",
				new String[] { "String" }, new String[] { uaId });
		assertEquals(1, rows.size());
		assertEquals(formId, ((String[]) rows.get(0))[0]);
	}
}
