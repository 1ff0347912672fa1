/*
 * Posts commands to EformDbToolServlet through the WebApp helper, sending the tool user, the
 * command, the key and the company id as request headers. Each reply's body is checked only after
 * its result header is asserted to be Y. Form DBT1 is registered for JC1 once before the tests, so
 * it is there to be listed and described. The last test sends the command as plain parameters with
 * no header map and expects N and an empty body.
 */
package kr.co.quamelia.eform.dbtool.servlet;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import kr.co.quamelia.eform.query.hsvQuery;
import kr.co.quamelia.eform.support.TestForms;
import kr.co.quamelia.eform.support.WebApp;

public class EformDbToolServletTest {

	@BeforeClass
	public static void form() throws Exception {
		TestForms.register("JC1", "DBT1");
	}

	/**
	 * Every call goes as jc1dbtool for company JC1; a reply without result Y fails here, so the
	 * tests only inspect the text.
	 */
	static WebApp.Reply call(String cmd, String key) throws Exception {
		Map<String, String> h = new HashMap<String, String>();
		h.put("uid", "jc1dbtool");
		h.put("c", cmd);
		h.put("k", key);
		h.put("cid", "JC1");
		WebApp.Reply r = WebApp.post("EformDbToolServlet", h);
		assertEquals("Y", r.header("result"));
		return r;
	}

	@Test
	public void listsTheCompanysForms() throws Exception {
		assertTrue(call("fl", "").text().contains("DBT1;sample DBT1\r\n"));
	}

	@Test
	public void listsAFormsFieldNamesAndTypes() throws Exception {
		// Each field comes as id;type ending in CRLF, in the form's field order.
		assertEquals("name;TextBox\r\nagree;CheckBox\r\ngender_m;RadioBox\r\ngender_f;RadioBox\r\ncity;ComboBox\r\nsign;SignBox\r\nphoto;PictureBox\r\n",
				call("att", "DBT1").text());
	}

	@Test
	public void listsATablesColumns() throws Exception {
		// The regex needs a form_id entry among the column entries of the form table, with any
		// word-character columns before it and any text after it.
		assertTrue(call("cl", hsvQuery.ENGINE_FORM_TABLE).text().matches("<ColumnLists>(<ColumnList><column>\\w+</column></ColumnList>)*"
				+ "<ColumnList><column>form_id</column></ColumnList>.*</ColumnLists>"));
	}

	@Test
	public void answersNWithoutTheToolsHeader() throws Exception {
		WebApp.Reply r = WebApp.post("EformDbToolServlet", null, "c", "fl", "cid", "JC1");
		assertEquals("N", r.header("result"));
		assertEquals("", r.text());
	}
}
