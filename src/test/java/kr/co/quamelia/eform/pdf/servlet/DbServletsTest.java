/*
 * Checks the database-reading servlets over HTTP against data that data() builds once for company
 * SV1 through HybridSVAPI and TestForms: two users with roles R1 and R2, those roles' code names,
 * a two-level department tree, a goods of two forms with both roles, and one document at step 0.
 * Each test calls one servlet, parses its JSON or XML reply and compares it with that data, so
 * every test depends on data() having run first and on the class's static fields. Login failures
 * are also checked directly against HybridSVAPI.getLogin for their messages.
 */
package kr.co.quamelia.eform.pdf.servlet;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.BeforeClass;
import org.junit.Test;

import kr.co.quamelia.eform.api.HybridSVAPI;
import kr.co.quamelia.eform.support.TestForms;
import kr.co.quamelia.eform.support.WebApp;
import kr.co.quamelia.eform.system.common.JC1DateUtil;
import kr.co.quamelia.eform.system.property.EformPropertyList;

/** The servlets that read the database, over HTTP in the web app, on company SV1's data made through the program's calls. */
public class DbServletsTest {

	static final String C = "SV1";
	static String goods;
	/**
	 * Taken once at class load in yyyyMMdd form; the statistics test expects the document made in
	 * data() under this day, so a run that crosses midnight would see a different day.
	 */
	static String today = JC1DateUtil.getFormatDate("yyyyMMdd", "", 0);

	@BeforeClass
	public static void data() throws Exception {
		TestForms.company(C, "Servlet Co");
		HybridSVAPI api = new HybridSVAPI();
		api.setUserManage("I", "sv1writer", "pw1", "Writer", "", "", "", "", "R1", C, "", "");
		api.setUserManage("I", "sv1approver", "pw2", "Approver", "", "", "", "", "R2", C, "", "");
		api.setCodeInsert(C, "ROLE", "R1", "Drafter", "", "Y");
		api.setCodeInsert(C, "ROLE", "R2", "Checker", "", "Y");
		api.setOrgMngt("I", C, "SV1D1", "Sales", C);
		api.setOrgMngt("I", C, "SV1D11", "R&D Team", "SV1D1");
		// SV1F2 is registered before the goods that lists it; SV1F1 is registered inside the doc
		// call below, which also yields the form the document is made from.
		TestForms.register(C, "SV1F2");
		goods = TestForms.goods(C, "SV1F1,SV1F2", "Loan");
		// Both roles join the goods; the work flow test expects two steps from this, with R2 in
		// the second.
		api.setGoodsRoleInsert(goods, new String[] {"R1", "R2"});
		// One document, SV1DOC1, at step 0, drafted by sv1writer; the to-do and statistics tests
		// each expect exactly one such row.
		TestForms.doc(C, goods, TestForms.register(C, "SV1F1"), "SV1DOC1", 0, "sv1writer", "Kim");
	}

	static Map<String, String> headers(String... kv) {
		Map<String, String> m = new HashMap<String, String>();
		// Reads the arguments as key, value pairs; an odd count throws
		// ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its last value.
		for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
		return m;
	}

	static JSONArray json(WebApp.Reply r) throws Exception {
		// Checking the status first makes a failing servlet show as a status mismatch rather than
		// a parse error; the cast needs the reply to be a JSON array.
		assertEquals(200, r.status);
		return (JSONArray) new JSONParser().parse(r.text());
	}

	static JSONObject at(JSONArray a, int i) {
		return (JSONObject) a.get(i);
	}

	@Test
	public void loginAnswersSForAUserOfTheCompany() throws Exception {
		WebApp.Reply r = WebApp.post("EformLoginServlet", headers("id", "sv1writer", "pwd", "pw1", "comp", C));
		// A good login answers the body S and a result header of Y.
		assertEquals("S", r.text());
		assertEquals("Y", r.header("result"));
	}

	@Test
	public void loginAnswersFForAWrongPasswordOrAnUnknownUser() throws Exception {
		assertEquals("F", WebApp.post("EformLoginServlet", headers("id", "sv1writer", "pwd", "pw2", "comp", C)).text());
		assertEquals("F", WebApp.post("EformLoginServlet", headers("id", "sv1nobody", "pwd", "pw1", "comp", C)).text());
		HybridSVAPI api = new HybridSVAPI();
		try {
			api.getLogin("sv1writer", "pw2", C);
			fail();
		} catch (Exception e) {
			assertEquals(EformPropertyList.MESSAGE.MSG_WRONG_PASSWD, e.getMessage());
		}
		try {
			api.getLogin("sv1nobody", "pw1", C);
			fail();
		} catch (Exception e) {
			// The message's @1 placeholder is filled with the unknown id, so the expected text is
			// built the same way.
			assertEquals(EformPropertyList.MESSAGE.MSG_ID_DOES_NOT_EXIST.replaceAll("@1", "sv1nobody"), e.getMessage());
		}
	}

	@Test
	public void companyListHoldsEveryCompany() throws Exception {
		WebApp.Reply r = WebApp.post("EformGetCompanyServlet", null);
		JSONArray a = json(r);
		// JSONObject compares as a map, so the entry must hold exactly cid and cname with these
		// values; contains lets other companies appear in any order.
		assertTrue(r.text(), a.contains(new JSONParser().parse("{\"cid\":\"SV1\",\"cname\":\"Servlet Co\"}")));
		assertTrue(r.text(), a.contains(new JSONParser().parse("{\"cid\":\"JC1\",\"cname\":\"JC1\"}")));
	}

	@Test
	public void goodsListGivesTheCompanysGoodsWithTheirRoles() throws Exception {
		JSONArray a = json(WebApp.post("EformGetGoodsServlet", headers("uuid", "sv1writer", "cid", C)));
		assertEquals(1, a.size());
		assertEquals(goods, at(a, 0).get("id"));
		assertEquals("Loan", at(a, 0).get("name"));
		// The role field is expected to carry the goods id itself, not a role code.
		assertEquals(goods, at(a, 0).get("role"));
	}

	@Test
	public void menuGivesTheFormsOfAGoodsInOrder() throws Exception {
		JSONArray a = json(WebApp.post("EformGetMenuServlet", headers("uuid", "sv1writer", "goodsno", goods, "cid", C)));
		// Forms come back in the order the goods listed them, SV1F1 then SV1F2, with seq as
		// strings counting from 1.
		assertEquals(2, a.size());
		assertEquals("SV1F1", at(a, 0).get("id"));
		assertEquals("1", at(a, 0).get("seq"));
		assertEquals("sample SV1F2", at(a, 1).get("name"));
		assertEquals("2", at(a, 1).get("seq"));
	}

	@Test
	public void orgListGivesTheDepartmentsUnderAParent() throws Exception {
		// i names the parent and d the depth; since the whole XML is compared, SV1 at depth 1 must
		// give Sales and nothing else.
		String xml = WebApp.get(WebApp.url("/EformOrgListServlet.do?li=sv1writer&lr=R1&ci=SV1&i=SV1&d=1")).text();
		assertEquals("<OrgLists><OrgList><CompanyID>SV1</CompanyID><CompanyName>Servlet Co</CompanyName><OrgID>SV1D1</OrgID>"
				+ "<OrgDepth>1</OrgDepth><OrgName>Sales</OrgName><ParentID>SV1</ParentID></OrgList></OrgLists>", xml);
		xml = WebApp.get(WebApp.url("/EformOrgListServlet.do?li=sv1writer&lr=R1&ci=SV1&i=SV1D1&d=2")).text();
		// The child of SV1D1 at depth 2; the & in its name must come back escaped as &amp;.
		assertTrue(xml, xml.contains("<OrgID>SV1D11</OrgID><OrgDepth>2</OrgDepth><OrgName>R&amp;D Team</OrgName>"));
	}

	@Test
	public void statisticsCountTheDocumentsByDayAndMonth() throws Exception {
		// The range runs from a date made with unit M and offset -1 up to today; g is appended
		// below, d for days and m for months.
		String q = "/EformGetStatiticsServlet.do?c=SV1&f=" + JC1DateUtil.getFormatDate("yyyy-MM-dd", "M", -1) + "&t=" + today + "&g=";
		JSONArray d = json(WebApp.get(WebApp.url(q + "d")));
		assertEquals(1, d.size());
		assertEquals(today, at(d, 0).get("ctName"));
		// One document gives one day row whose count is the string 1.
		assertEquals("1", at(d, 0).get("ctValue"));
		// The month row's name is the day's first six characters, yyyyMM.
		assertEquals(today.substring(0, 6), at(json(WebApp.get(WebApp.url(q + "m"))), 0).get("ctName"));
	}

	@Test
	public void workFlowGivesTheStepsOfEachGoods() throws Exception {
		JSONArray a = json(WebApp.post("EformWorkFlowServlet", headers("uuid", "sv1writer", "cid", C)));
		assertEquals(1, a.size());
		JSONArray steps = (JSONArray) at(a, 0).get("steps");
		assertEquals(2, steps.size());
		// Steps are listed per goods; the second, step 1, belongs to role R2, whose content is the
		// code name given to R2 in data() and whose cname is the company's name.
		JSONObject second = at(steps, 1);
		assertEquals(goods, second.get("goodsid"));
		assertEquals("1", second.get("step"));
		assertEquals("R2", second.get("role"));
		assertEquals("Checker", second.get("content"));
		assertEquals("Servlet Co", second.get("cname"));
	}

	@Test
	public void toDoGivesTheDocumentsAtTheUsersStep() throws Exception {
		JSONArray a = json(WebApp.post("EformWorkFlowToDoServelt", headers("uuid", "sv1writer", "cid", C)));
		assertEquals(1, a.size());
		assertEquals("SV1DOC1", at(a, 0).get("uaid"));
		assertEquals(goods, at(a, 0).get("goodsid"));
		assertEquals("Loan", at(a, 0).get("docname"));
		// step comes back as a JSON number, which json-simple parses to a Long, while the other
		// fields are strings.
		assertEquals(0L, at(a, 0).get("step"));
		// sv1approver holds R2, the later step, so the document at step 0 is not in its list.
		assertEquals(0, json(WebApp.post("EformWorkFlowToDoServelt", headers("uuid", "sv1approver", "cid", C))).size());
	}
}
