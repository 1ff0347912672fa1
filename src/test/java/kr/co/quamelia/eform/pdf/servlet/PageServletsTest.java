/*
 * Tests the page servlets end to end through the embedded web app that WebApp starts. setUp runs
 * once before the tests. It registers the two-page form PG0001 for company PGC, puts it in a goods
 * and adds the user pguser, and every test then refers to these records. Each test posts to one
 * servlet and checks what comes back. For JSON replies, the "result" header must be "Y" before the
 * body is parsed. For images, it checks their pixel size. For URLs, it checks the file they serve.
 */
package kr.co.quamelia.eform.pdf.servlet;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.BeforeClass;
import org.junit.Test;

import kr.co.quamelia.eform.api.HybridSVAPI;
import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.support.TestForms;
import kr.co.quamelia.eform.support.WebApp;
import kr.co.quamelia.eform.support.WebApp.Reply;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.FormVo;
import kr.co.quamelia.eform.vo.MasterVo;

/** The page servlets over the native renderer stand-in: page count, page image, forms with thumbnails, pages with unfilled required fields. */
public class PageServletsTest {

	/**
	 * Company id used by setUp and by every request, so all records and lookups fall under one
	 * company.
	 */
	static final String CID = "PGC";
	static FormVo form;
	static String goods;

	/**
	 * Fills the static fields before any test runs. The user id "pguser" added here is what the
	 * uuid, mergeuuid and regID values below refer to.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		form = TestForms.register(CID, "PG0001");
		goods = TestForms.goods(CID, "PG0001", "page goods");
		new HybridSVAPI().setUserManage("I", "pguser", "pw", "Page User", "", "", "", "", "US", CID, "", "");
	}

	/**
	 * Looks up the "result" header case-insensitively through Reply.header. The body is parsed
	 * only after that header equals "Y", so a servlet failure fails at this assert rather than as
	 * a parse error.
	 */
	static Object json(Reply r) throws Exception {
		assertEquals("Y", r.header("result"));
		return new JSONParser().parse(r.text());
	}

	@Test
	public void pageCount() throws Exception {
		// docno travels as a request header and cid as a form parameter. json-simple parses whole
		// numbers as Long, hence 2L for the two pages TestForms.writePdf writes.
		JSONArray a = (JSONArray) json(WebApp.post("EformGetTotalPageCntServlet", Map.of("docno", "PG0001"), "cid", CID));
		assertEquals(2L, ((JSONObject) a.get(0)).get("total_cnt"));
	}

	@Test
	public void pageImageIsTheRenderedPage() throws Exception {
		Reply r = WebApp.post("EformAjaxImageServlet", null, "docno", "PG0001", "cid", CID, "pageno", "1");
		// The body is base64 text of an image. trim removes surrounding whitespace that the basic
		// Base64 decoder would reject.
		BufferedImage bi = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(r.text().trim())));
		// The third argument is a tolerance of one pixel either way for rounding: 595 × 144 / 72 =
		// 1190.
		assertEquals(1190, bi.getWidth(), 1);   // A4 (595 x 842 pt) at the settings' 144 dpi
		assertEquals(1684, bi.getHeight(), 1);
	}

	@Test
	public void formsOfAGoodsWithThumbnailsAndRequiredFields() throws Exception {
		// The first array entry is expected to be PG0001, the only form the goods holds.
		JSONArray a = (JSONArray) json(WebApp.post("EformGetVarietyServlet", null, "uuid", "pguser", "goodsno", goods, "cid", CID, "level", "0"));
		JSONObject f = (JSONObject) a.get(0);
		assertEquals("PG0001", f.get("ID"));
		assertEquals(2L, f.get("Cnt"));
		JSONArray pages = (JSONArray) f.get("PageInfo");
		// EssentialName lists the required fields of each page in page order: "name" on the first
		// page and "sign" on the second.
		assertEquals("[\"name\"]", ((JSONArray) ((JSONObject) pages.get(0)).get("EssentialName")).toJSONString());
		assertEquals("[\"sign\"]", ((JSONArray) ((JSONObject) pages.get(1)).get("EssentialName")).toJSONString());
		for (Object page : pages) {   // each page's thumbnail opens under the documents' context
			// TUrl is relative, so it is prefixed with the documents' context path and fetched
			// with a plain GET.
			Reply png = WebApp.get(EformPropertyList.EFORM_URL_PATH_DOC + ((JSONObject) page).get("TUrl"));
			assertEquals(200, png.status);
			assertNotNull(ImageIO.read(new ByteArrayInputStream(png.body)));
		}
	}

	@Test
	public void mergedPdfUrlOfARegisteredDocument() throws Exception {
		MasterVo vo = new MasterVo();
		// Saves one step-1 document of the goods for pguser with status "1", pointing at the
		// registered form's PDF and with no XML list.
		File pdf = new File(form.getFormPath());
		vo.setPdfFileName(pdf.getPath());
		vo.setCompanyID(CID);
		vo.setGoodsID(goods);
		vo.setStep(1);
		vo.setRegID("pguser");
		vo.setStatus("1");
		assertTrue(new jHybridApi().setDocSave(vo));
		// The message argument shows the whole body if the check fails.
		Reply r = WebApp.post("EformGetVarietyServlet", null, "mergeuuid", "pguser", "cid", CID, "role", "");
		assertTrue(r.text(), r.text().startsWith(EformPropertyList.EFORM_URL_PATH_DOC + "rep/"));
		// The served file must equal the registered form's PDF byte for byte.
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), WebApp.get(r.text()).body);
	}

	@Test
	public void pagesWithUnfilledRequiredFields() throws Exception {
		// pagelist holds zero-based page indices joined by ';', so "0;1" names both pages. Each of
		// them carries a required field.
		JSONArray a = (JSONArray) json(WebApp.post("EformGetEssentialPageServlet", Map.of("uuid", "pguser", "docno", "PG0001"), "cid", CID));
		assertEquals("0;1", ((JSONObject) a.get(0)).get("pagelist"));
	}

	@Test
	public void readingWithThePdfFillsABackgroundSignBoxFromThePageImage() throws Exception {
		// The lazy [\s\S]*? spans line breaks from the "sign" Field to its first left-aligned
		// Option with an empty Group. $1 keeps that prefix and swaps the Option for an
		// image-background one with an empty SubValue. If the pattern finds nothing, the XML stays
		// as it is and the check on the format fails.
		String xml = new String(Files.readAllBytes(Paths.get(form.getXMLPath())), StandardCharsets.UTF_8).replaceFirst("(<Field Name=\"sign\"[\\s\\S]*?)<Option Align=\"왼쪽\" Group=\"\"/>",
						"$1<Option Align=\"왼쪽\" Group=\"\" IsBackgroundText=\"True\" BackgroundType=\"Image\"><SubValue Format=\"\"></SubValue></Option>");
		// The PDF path is passed along with the XML so the parser has the page to cut the image
		// from.
		SmartEForm sef = new EformParser().getXMLToBeanNew(xml, form.getFormPath());
		// Document 0, page index 1 (the second page), field 0, which is where "sign" sits.
		Field sign = sef.getDocument(0).getPage(1).getField(0);
		Option opt = sign.getProperties(0).getOption(0);
		// After parsing, the once-empty SubValue carries a base64 PNG, and its Format says so.
		assertEquals("image/png;base64", opt.getSubValue(0).getFormat());
		BufferedImage bi = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(opt.getSubValue(0).getValue())));
		assertEquals(400, bi.getWidth());   // the 200 x 80 shape cut from the 144 dpi page image
		assertEquals(160, bi.getHeight());
	}
}
