/*
 * Checks each request code of the JSON servlet. Every test works on its own copy of a registered
 * form under a fresh folder id, sends a request, and reads the copy's XML back through EformParser
 * to see which values were written. The tests also cover value read-back, path checks that refuse
 * files outside the document folder, resetting a copy from its template, and PDF merges. Both
 * forms are registered once per class and shared by all tests.
 */
package kr.co.quamelia.eform.pdf.servlet;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.query.hsvQueryMaster;
import kr.co.quamelia.eform.support.TestForms;
import kr.co.quamelia.eform.support.WebApp;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.FormVo;

/**
 * /ESAXmlServlet.do: JSON requests {"header":{"request_code":"nnnnQ"},"body":{..}} in the request body (UTF-8),
 * answers {"header":{"response_code":"nnnnA","result_code":"00"|"10",..},"body":{..}}.
 */
public class ESAXmlServletTest {

	static final String COMP = "JC1";
	/**
	 * A fixed base64 value sent as a PictureBox value and compared unchanged after the round trip.
	 */
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
	/**
	 * A small SVG path, base64-encoded, sent as a SignBox's image_svg.
	 */
	static final String SVG = Base64.getEncoder().encodeToString("<svg xmlns=\"http://www.w3.org/2000/svg\"><path d=\"M1 1L9 9\"/></svg>".getBytes());
	static FormVo form1, form2;

	@BeforeClass
	public static void forms() throws Exception {
		form1 = TestForms.register(COMP, "ESA_F1");
		form2 = TestForms.register(COMP, "ESA_F2");
	}

	/** A user's copy of a form, where the viewer (EformGetVarietyServlet) puts it: using/comp/ua_id/uuid/form_id.xml. */
	static String copy(String ua, String uuid, FormVo form) throws Exception {
		// The folder is built from the user and folder ids as given, so the path test below can
		// pass "../" parts through them.
		String dir = EformPropertyList.EFORM_DOCUMENT_PATH + "using/" + COMP + "/" + ua + "/" + uuid;
		JC1FileUtil.makeFolder(dir);
		JC1FileUtil.copyFile(form.getXMLPath(), dir + "/" + form.getFormID() + ".xml");
		return dir + "/" + form.getFormID() + ".xml";
	}

	/** A folder id for a user's work (2001 records it as reg_id, varchar 20). */
	static String id() {
		// Thirteen characters of a random UUID (eight hex digits, a hyphen, four more), which fit
		// reg_id's 20 characters and keep each test's folder apart.
		return UUID.randomUUID().toString().substring(0, 13);
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		// Keys and values alternate, so an odd-length list throws on the missing value;
		// LinkedHashMap keeps the JSON keys in the order given.
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** Sends the request of code with body kv pairs. */
	static WebApp.Reply send(int code, Object... body) throws Exception {
		// The header's request_code is the code with "Q" appended, for example 1001Q; the body is
		// serialised from the pairs.
		byte[] json = new ObjectMapper().writeValueAsBytes(map("header", map("request_code", code + "Q", "request_msg", "test"), "body", map(body)));
		return WebApp.send("ESAXmlServlet", null, "application/json; charset=UTF-8", json);
	}

	/** Sends the request of code with body kv pairs; returns the answer's header (body under "body"). */
	@SuppressWarnings("unchecked")
	static Map<String, Object> call(int code, Object... body) throws Exception {
		WebApp.Reply r = send(code, body);
		// Checks the HTTP status and that response_code is the code with "A" appended. The body is
		// then put into the header map, so callers read result_code and body from one map.
		assertEquals(200, r.status);
		Map<String, Object> answer = new ObjectMapper().readValue(r.text(), HashMap.class);
		Map<String, Object> header = (Map<String, Object>) answer.get("header");
		assertEquals(code + "A", header.get("response_code"));
		header.put("body", answer.get("body"));
		return header;
	}

	/**
	 * A ComboBox's c_code and c_value are stored as the "code" and "value" formats, as the 1001
	 * asserts check.
	 */
	static final List<?> PAGE1 = Arrays.asList(map("type", "TextBox", "key", "name", "value", "홍길동"),
			map("type", "CheckBox", "key", "agree", "value", "True"),
			map("type", "ComboBox", "key", "city", "c_code", "02", "c_value", "Busan", "item", "Seoul|Busan", "itemValue", "01|02"));
	/**
	 * The SignBox's image_svg and client_native go to formats of the same meaning, and the
	 * PictureBox value is stored under "image/png;base64".
	 */
	static final List<?> PAGE2 = Arrays.asList(map("type", "SignBox", "key", "sign", "image_svg", SVG, "client_native", "native1"),
			map("type", "PictureBox", "key", "photo", "value", PNG));

	static void fill1001(String ua, String uuid) throws Exception {
		// Each page takes its own request: pageno 0 gets PAGE1, pageno 1 gets PAGE2, and both must
		// answer "00".
		assertEquals("00", call(1001, "uuid_id", uuid, "comp", COMP, "goodsid", "G", "docno", "ESA_F1", "pageno", "0", "ua_id", ua, "value_info", PAGE1).get("result_code"));
		assertEquals("00", call(1001, "uuid_id", uuid, "comp", COMP, "goodsid", "G", "docno", "ESA_F1", "pageno", "1", "ua_id", ua, "value_info", PAGE2).get("result_code"));
	}

	static Field field(String xml, int page, String name) throws Exception {
		EformParser p = new EformParser();
		// Page numbers are zero-based, as in the requests, and only the first document of the XML
		// is searched.
		Page pg = p.getXMLToBeanNew(p.readXMLFileToString(xml), "").getDocument(0).getSelectPageInfo(page);
		for (int i = 0; i < pg.getFieldListCnt(); i++)
			if (pg.getField(i).getName().equals(name)) return pg.getField(i);
		// Returns null when no field has that name, so an assert on a missing field fails with a
		// NullPointerException.
		return null;
	}

	/** value_info of a 1003/1004 answer as key -> entry. */
	@SuppressWarnings("unchecked")
	static Map<String, Map<String, Object>> values(Map<String, Object> answer) {
		Map<String, Map<String, Object>> m = new HashMap<String, Map<String, Object>>();
		// Entries are keyed by their "key"; if a key appears twice, the later entry wins.
		for (Map<String, Object> v : (List<Map<String, Object>>) ((Map<String, Object>) answer.get("body")).get("value_info"))
			m.put((String) v.get("key"), v);
		return m;
	}

	@Test
	public void writesValuesIntoUsersCopy1001() throws Exception {
		String ua = "ua1001", uuid = id(), xml = copy(ua, uuid, form1);
		fill1001(ua, uuid);
		assertEquals("홍길동", field(xml, 0, "name").getValueFormat("").getValue());
		assertEquals("True", field(xml, 0, "agree").getValueFormat("").getValue());
		assertEquals("02", field(xml, 0, "city").getValueFormat("code").getValue());
		assertEquals("Busan", field(xml, 0, "city").getValueFormat("value").getValue());
		assertEquals(SVG, field(xml, 1, "sign").getValueFormat("image/svg;base64").getValue());
		assertEquals("native1", field(xml, 1, "sign").getValueFormat("client_native").getValue());
		assertEquals(PNG, field(xml, 1, "photo").getValueFormat("image/png;base64").getValue());
		// A 1001 write also leaves a copy named with "_ESA" beside the user's XML.
		assertTrue(new File(xml.replace(".xml", "_ESA.xml")).exists());
	}

	@Test
	public void readsUsersCopyBack1003() throws Exception {
		String ua = "ua1003", uuid = id();
		copy(ua, uuid, form1);
		fill1001(ua, uuid);
		Map<String, Object> a = call(1003, "uuid_id", uuid, "comp", COMP, "goodsid", "G", "docno", "ESA_F1", "pageno", "0", "ua_id", ua);
		assertEquals("00", a.get("result_code"));
		Map<String, Map<String, Object>> v = values(a);
		assertEquals("홍길동", v.get("name").get("value"));
		assertEquals("True", v.get("agree").get("value"));
		assertEquals("02", v.get("city").get("c_code"));
		assertEquals("Busan", v.get("city").get("c_value"));
		assertEquals("01|02", v.get("city").get("itemValue"));
		v = values(call(1003, "uuid_id", uuid, "comp", COMP, "goodsid", "G", "docno", "ESA_F1", "pageno", "1", "ua_id", ua));
		assertEquals(SVG, v.get("sign").get("image_svg"));
		assertEquals("native1", v.get("sign").get("client_native"));
		assertEquals(PNG, v.get("photo").get("value"));
	}

	@Test
	public void writesValuesByPath1002() throws Exception {
		String xml = copy("ua1002", id(), form1);
		assertEquals("00", call(1002, "xml_filepath", xml, "pageno", "0", "value_info", PAGE1).get("result_code"));
		assertEquals("홍길동", field(xml, 0, "name").getValueFormat("").getValue());
		assertEquals("02", field(xml, 0, "city").getValueFormat("code").getValue());
	}

	@Test
	public void unknownKeyIsRefused1002() throws Exception {
		String xml = copy("ua1002", id(), form1);
		WebApp.Reply r = send(1002, "xml_filepath", xml, "pageno", "0", "value_info",
				Arrays.asList(map("type", "TextBox", "key", "name", "value", "x"), map("type", "TextBox", "key", "nosuch", "value", "y")));
		assertEquals("", r.text());   // the parser throws on the key check: no answer is made
		assertEquals("N", r.header("result"));
		// The first key was valid, yet its value is still empty, so a refused request writes
		// nothing at all.
		assertEquals("", field(xml, 0, "name").getValueFormat("").getValue());
	}

	@Test
	public void pathsOutsideTheDocumentFolderAreRefused() throws Exception {
		// The copy lands at DOCUMENT_PATH/outside/<uuid>, since using/JC1/../../outside leaves the
		// using folder. Comp ".." with ua "outside" names the same folder through
		// using/../outside, and that request is refused with "10".
		String uuid = id(), out = copy("../../outside", uuid, form1);   // the documents folder, not its using/
		assertEquals("10", call(1001, "uuid_id", uuid, "comp", "..", "goodsid", "G", "docno", "ESA_F1", "pageno", "0", "ua_id", "outside", "value_info", PAGE1).get("result_code"));
		assertEquals("", field(out, 0, "name").getValueFormat("").getValue());
		// A temporary folder outside the document path; requests 1002, 1004 and 1006 aimed there
		// are each refused with "10".
		File tmp = java.nio.file.Files.createTempDirectory("esa").toFile(), xml = new File(tmp, "ESA_F1.xml");
		JC1FileUtil.copyFile(form1.getXMLPath(), xml.getPath());
		assertEquals("10", call(1002, "xml_filepath", xml.getPath(), "pageno", "0", "value_info", PAGE1).get("result_code"));
		assertEquals("", field(xml.getPath(), 0, "name").getValueFormat("").getValue());
		assertEquals("10", call(1004, "xml_filepath", xml.getPath(), "pageno", "0").get("result_code"));
		assertEquals("10", call(1006, "org_xml_filepath", form1.getXMLPath(), "xml_filepath", tmp + "/b.xml").get("result_code"));
		assertFalse(new File(tmp, "b.xml").exists());
	}

	@Test
	public void readsByPath1004() throws Exception {
		String xml = copy("ua1004", id(), form1);
		// Page 1 is written first so that 1004 has values to read back.
		call(1002, "xml_filepath", xml, "pageno", "1", "value_info", PAGE2);
		Map<String, Object> a = call(1004, "xml_filepath", xml, "pageno", "1");
		assertEquals("00", a.get("result_code"));
		assertEquals(SVG, values(a).get("sign").get("image_svg"));
		assertEquals(PNG, values(a).get("photo").get("value"));
	}

	@Test
	public void resetsFromTemplate1006() throws Exception {
		String xml = copy("ua1006", id(), form1);
		call(1002, "xml_filepath", xml, "pageno", "0", "value_info", PAGE1);
		// 1006 copies the template back over the user's copy, which empties the value written by
		// 1002.
		assertEquals("00", call(1006, "org_xml_filepath", form1.getXMLPath(), "xml_filepath", xml).get("result_code"));
		assertEquals("", field(xml, 0, "name").getValueFormat("").getValue());
	}

	@Test
	public void mergesUsersDocumentsAndRegisters2001() throws Exception {
		// The goods holds both forms, listed comma-separated.
		String ua = "ua2001", uuid = id(), goods = TestForms.goods(COMP, "ESA_F1,ESA_F2", "esa goods");
		copy(ua, uuid, form1);
		copy(ua, uuid, form2);
		fill1001(ua, uuid);   // leaves ESA_F1_ESA.xml beside the forms
		// The merge order lists ESA_F2 before ESA_F1.
		Map<String, Object> a = call(2001, "uuid_id", uuid, "comp", COMP, "goodsid", goods, "docno", "ESA_F1", "ua_id", ua, "order", "ESA_F2/ESA_F1");
		assertEquals("00", a.get("result_code"));
		String merged = EformPropertyList.EFORM_DOCUMENT_PATH + "using/" + COMP + "/" + ua + "/" + uuid + "/Merge/MergeResult.pdf";
		// Four pages, from the two forms' XML copies drawn into one PDF.
		assertEquals(4, new PdfReader(merged).getNumberOfPages());
		assertEquals(goods, hsvQueryMaster.getUaID(ua).get(0).getGOODS_ID());
		// One hsv_ua_sub row per form, sorted by form id for a stable comparison.
		ArrayList<?> forms = JC1QueryDo.getSqlResult("test", "hsv", "SELECT form_id FROM hsv_ua_sub WHERE ua_id=? ORDER BY form_id",
				new String[] { "String" }, new String[] { ua });
		assertEquals("[ESA_F1, ESA_F2]", forms.stream().map(r -> ((String[]) r)[0]).collect(java.util.stream.Collectors.toList()).toString());
	}

	@Test
	public void mergesGivenFiles2002() throws Exception {
		String uuid = id();
		String x1 = copy("ua2002", uuid, form1), x2 = copy("ua2002", uuid, form2);
		String merged = new File(x1).getParent() + "/merged.pdf";
		// Files are given as XML and original PDF pairs, with an explicit output path inside the
		// user's folder.
		Map<String, Object> a = call(2002, "order", "a/b", "merge_pdf_filepath", merged, "files_info",
				Arrays.asList(map("xml_filepath", x1, "org_pdf_filepath", form1.getFormPath()), map("xml_filepath", x2, "org_pdf_filepath", form2.getFormPath())));
		assertEquals("00", a.get("result_code"));
		assertEquals(4, new PdfReader(merged).getNumberOfPages());
	}
}
