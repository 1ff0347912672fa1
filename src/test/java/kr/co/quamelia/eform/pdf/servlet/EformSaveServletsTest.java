/*
 * Exercises the save servlets by posting form data over HTTP and then reading back the files they
 * write under the documents folder. copy registers a form and places its XML in a user folder,
 * save posts ^^-joined records to the ajax servlet, and page and value parse that XML back to read
 * one field's stored value for a given format. In the first test the copy folder using/JC1/u1/uu1
 * matches the comp, ua_id and uuid that save posts.
 */
package kr.co.quamelia.eform.pdf.servlet;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.junit.Test;

import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.support.TestForms;
import kr.co.quamelia.eform.support.WebApp;
import kr.co.quamelia.eform.system.property.EformPropertyList;

/** The save servlets over HTTP on a registered form's working copy. */
public class EformSaveServletsTest {

	/**
	 * Root folder that every path in these tests is appended to.
	 */
	static final String DOC = EformPropertyList.EFORM_DOCUMENT_PATH;

	/** A record as the page sends it: fields joined by ^^ (type, -, name, checked, value, code/native, -, svg/pad id, left, top). */
	static String rec(String... f) {
		// For example, rec("text", "", "name", "", "x") gives "text^^^^name^^^^x", since each
		// empty field still takes its place between separators.
		return String.join("^^", f);
	}

	/** The user's copy of formId, as the form page makes it, at dir/formId.xml. */
	static String copy(String formId, String dir) throws Exception {
		String xml = DOC + dir + "/" + formId + ".xml";
		// The target folder is made first so that the copy has somewhere to land.
		JC1FileUtil.makeFolder(DOC + dir);
		JC1FileUtil.copyFile(TestForms.register("JC1", formId).getXMLPath(), xml);
		return xml;
	}

	static Page page(String xml, int no) {
		EformParser p = new EformParser();
		// Parses the whole XML into beans, takes the first document and selects page no, counted
		// from 0 as the tests use 0 and 1.
		return p.getXMLToBeanNew(p.readXMLFileToString(xml), "").getDocument(0).getSelectPageInfo(no);
	}

	static String value(Page page, String field, String format) {
		// Gives null when the field holds no value under that format.
		for (Field f : page.getFieldList())
			if (f.getName().equals(field)) return f.getValueFormat(format) == null ? null : f.getValueFormat(format).getValue();
		// An unknown field name fails the test with that name as the message.
		throw new AssertionError(field);
	}

	static void save(String pageno, String... records) throws Exception {
		// Records are joined by || and then URL-encoded as UTF-8; the first test checks that "홍
		// 길동+1", with its Hangul, space and plus, comes back unchanged.
		WebApp.post("EformAjaxSaveServlet", null, "bjc1role", "true", "comp", "JC1", "ua_id", "u1", "uuid", "uu1",
				"docno", "SAVE1", "pageno", pageno, "inputinfo", URLEncoder.encode(String.join("||", records), "UTF-8"));
	}

	@Test
	public void ajaxSaveWritesEveryKindOfFieldIntoTheUsersCopy() throws Exception {
		String xml = copy("SAVE1", "using/JC1/u1/uu1");
		// Only gender_f is sent, so gender_m is expected to be stored as an empty value.
		save("0", rec("text", "", "name", "", "홍 길동+1"), rec("check", "", "agree", "True"), rec("radio", "", "gender_f", "True"),
				rec("select", "", "city", "", "Busan", "02"));
		String stroke = "[{\"x\":[1,2],\"y\":[3,4]}]";
		// In a signature record the sixth field carries the stroke JSON and the eighth the SVG
		// data URL; the image record's value is read back under image/png;base64.
		save("1", rec("signature", "", "sign", "", "", stroke, "", "data:image/svg+xml;base64,PHN2Zz4="),
				rec("image", "", "photo", "", "iVBORw0KGgo+/="));
		Page p1 = page(xml, 0), p2 = page(xml, 1);
		assertEquals("홍 길동+1", value(p1, "name", ""));
		assertEquals("True", value(p1, "agree", ""));
		assertEquals("True", value(p1, "gender_f", ""));
		assertEquals("", value(p1, "gender_m", ""));
		// A select keeps its code and its shown text under separate formats.
		assertEquals("02", value(p1, "city", "code"));
		assertEquals("Busan", value(p1, "city", "value"));
		assertEquals(stroke, value(p2, "sign", "client_native"));
		assertEquals("data:image/svg+xml;base64,PHN2Zz4=", value(p2, "sign", "svg"));
		assertEquals("iVBORw0KGgo+/=", value(p2, "photo", "image/png;base64"));

		// an empty pad is no signature: it is cleared
		save("1", rec("signature", "", "sign", "", "", "[{\"x\":[],\"y\":[]}]", "", "data:image/svg+xml;base64,PHN2Zz4="));
		// Field 0 on page 1 is the sign field, which now holds no values at all.
		assertEquals(0, page(xml, 1).getField(0).getValueListCnt());
	}

	@Test
	public void allSignPutsOneSignatureInEveryDocumentItsRecordsName() throws Exception {
		String a = copy("ALLS1", "alls"), b = copy("ALLS2", "alls");
		String stroke = "[{\"x\":[15,25],\"y\":[12,13]}]"; // drawn in a table cell at (5,7)
		// Each pad id names its target document, and the last two fields give the cell offset.
		WebApp.post("EformAjaxSaveAllSignServlet", null, "uuid", "alls", "inputinfo", URLEncoder.encode(
				rec("signature", "", "sign", "", "", stroke, "", "padsignatureALLS1_1_0", "5", "7") + "||"
						+ rec("signature", "", "sign", "", "", stroke, "", "padsignatureALLS2_1_0", "5", "7"), "UTF-8"));
		for (String xml : new String[] {a, b}) {
			// Each point is shifted from the cell to the box: 15 - 5 + 100 = 110 and 12 - 7 + 100
			// = 105.
			Page p = page(xml, 1);
			assertEquals("[{\"x\":[110.0,120.0],\"y\":[105.0,106.0]}]", value(p, "sign", "client_native")); // moved into the sign box at (100,100)
			// The SVG is decoded from base64 and must draw the same moved points, with each x,y
			// pair followed by a space.
			assertTrue(new String(java.util.Base64.getDecoder().decode(value(p, "sign", "image/svg;base64")), "UTF-8")
					.contains("<polyline points='110.0,105.0 120.0,106.0 '"));
		}
	}

	@Test
	public void demoResetRemovesTheUsersWorkingFiles() throws Exception {
		File work = new File(DOC + "demo1/a.xml"), tmp = new File(DOC + "demo1/Merge/Tmp/b.pdf");
		// mkdirs also creates demo1, so the working file beside it can be written.
		tmp.getParentFile().mkdirs();
		Files.write(work.toPath(), new byte[] {1});
		Files.write(tmp.toPath(), new byte[] {1});
		// Both the top-level file and the nested Merge/Tmp file must be gone.
		assertEquals(200, WebApp.post("EformDemoResetServlet", null, "uuid", "demo1").status);
		assertFalse(work.exists());
		assertFalse(tmp.exists());
		// an empty uuid names no user's folder: the documents folder keeps its files
		File doc = new File(DOC + "keep.txt");
		Files.write(doc.toPath(), new byte[] {1});
		WebApp.post("EformDemoResetServlet", null, "uuid", "");
		assertTrue(doc.exists());
		// Removes the probe file so that later runs start clean.
		doc.delete();
	}

	@Test
	public void fileSaveWritesTheUploadAndAnswersItsLine() throws Exception {
		String b = "----b1";
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The multipart body is built by hand: two plain fields, then the file part with five
		// bytes, then a field after the file, then the closing boundary.
		for (String[] p : new String[][] {{"docno", "D1"}, {"extension", "mp4"}})
			body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"\r\n\r\n" + p[1] + "\r\n").getBytes("UTF-8"));
		body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"clip.mp4\"\r\nContent-Type: video/mp4\r\n\r\n").getBytes("UTF-8"));
		body.write(new byte[] {0, 1, 2, 3, 4});
		body.write(("\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"submit\"\r\n\r\nOK").getBytes("UTF-8"));   // a field after the file
		body.write(("\r\n--" + b + "--\r\n").getBytes("UTF-8"));
		WebApp.Reply r = WebApp.send("EformFileSaveServlet", null, "multipart/form-data; boundary=" + b, body.toByteArray());
		// The reply is guest/D1/ plus a 36-character id with the posted extension; the reply text
		// doubles as the failure message.
		assertTrue(r.text(), r.text().trim().matches("guest/D1/[0-9a-f-]{36}\\.mp4"));
		// The upload is stored under DOC + "test/" plus that reply line, with its bytes unchanged.
		assertArrayEquals(new byte[] {0, 1, 2, 3, 4}, Files.readAllBytes(new File(DOC + "test/" + r.text().trim()).toPath()));
	}
}
