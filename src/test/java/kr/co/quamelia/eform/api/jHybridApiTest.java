/*
 * JUnit tests that check jHybridApi's document searches on company JA1 against the setup described
 * below. Each search runs from yesterday to today, so it covers both saved steps, and the tests
 * compare the document id with one chosen column through rows. The last test checks the XML file
 * paths that each save leaves in its date folder.
 */
package kr.co.quamelia.eform.api;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import kr.co.quamelia.eform.support.TestForms;
import kr.co.quamelia.eform.system.common.JC1DateUtil;
import kr.co.quamelia.eform.util.HybridUtil;
import kr.co.quamelia.eform.system.property.EformPropertyList;

/**
 * The document calls of jHybridApi no servlet reaches, on company JA1: document JA1DOC1 of a two-step goods,
 * saved yesterday at step 0 by its writer (role JR1) and today at step 1 by its checker (role JR2).
 */
public class jHybridApiTest {

	static final String C = "JA1";
	/**
	 * TODAY keeps its dashes while YESTERDAY has none; the searches accept both forms, and the XML
	 * path check removes the dashes from TODAY to find today's data folder.
	 */
	static final String TODAY = JC1DateUtil.getFormatDate("yyyy-MM-dd", "", 0);
	static final String YESTERDAY = JC1DateUtil.getFormatDate("yyyyMMdd", "D", -1);
	static jHybridApi api = new jHybridApi();

	@BeforeClass
	public static void data() throws Exception {
		TestForms.company(C, "Doc Co");
		HybridSVAPI sv = new HybridSVAPI();
		sv.setUserManage("I", "ja1writer", "pw", "Writer", "", "", "", "", "JR1", C, "", "");
		sv.setUserManage("I", "ja1checker", "pw", "Checker", "", "", "", "", "JR2", C, "", "");
		sv.setUserManage("I", "ja1am", "pw", "Admin", "", "", "", "", "AM", C, "", "");
		String g = TestForms.goods(C, "JA1F1", "Account");
		// The order of the roles sets the steps: JR1 writes at step 0 and JR2 checks at step 1.
		sv.setGoodsRoleInsert(g, new String[] {"JR1", "JR2"});
		TestForms.doc(C, g, TestForms.register(C, "JA1F1"), "JA1DOC1", 0, "ja1writer", "Han", YESTERDAY);
		// The step 1 save reads the registered form back with getFormInfo instead of registering
		// it again.
		TestForms.doc(C, g, api.getFormInfo(C, "JA1F1"), "JA1DOC1", 1, "ja1checker", "Han");
	}

	/** "ua_id/column col" of every row. */
	static String rows(ArrayList al, int col) {
		StringBuilder sb = new StringBuilder();
		// Column 0 is taken as the document id; pairs are joined with spaces and trimmed, so an
		// empty list gives "".
		for (Object row : al) sb.append(((String[]) row)[0]).append('/').append(((String[]) row)[col]).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void searchShowsAUserHisOwnDocumentsAndAnAdminAll() throws Exception {
		// The writer sees only his own step 0 and the admin sees both steps; a reg_id filter
		// narrows the admin's list but gives the writer nothing, since it cannot reach beyond his
		// own documents.
		assertEquals("JA1DOC1/0", rows(api.getSearchDoc(C, "ja1writer", YESTERDAY, TODAY, "", ""), 1));
		assertEquals("JA1DOC1/0 JA1DOC1/1", rows(api.getSearchDoc(C, "ja1am", YESTERDAY, TODAY, "", ""), 1));
		assertEquals("JA1DOC1/1", rows(api.getSearchDoc(C, "ja1am", YESTERDAY, TODAY, "reg_id", "ja1checker"), 1));
		assertEquals("", rows(api.getSearchDoc(C, "ja1writer", YESTERDAY, TODAY, "reg_id", "ja1checker"), 1));
	}

	@Test
	public void doneGivesTheLaterStepsOfTheDocumentsAUserTookPartIn() throws Exception {
		// The writer took part at step 0, so he gets the later step 1, and column 6 holds the name
		// of the user who saved it.
		ArrayList al = api.getDoneDoc(C, "ja1writer", YESTERDAY, TODAY);
		assertEquals("JA1DOC1/1", rows(al, 1));
		assertEquals("Checker", ((String[]) al.get(0))[6]);
	}

	@Test
	public void toDoGivesTheDocumentsStandingAtTheUsersStep() throws Exception {
		// The document stands at step 1, the checker's JR2 step, so only the checker gets it, and
		// column 3 holds the goods name.
		ArrayList al = api.getToDoDoc(C, "ja1checker", YESTERDAY, TODAY);
		assertEquals("JA1DOC1/1", rows(al, 1));
		assertEquals("Account", ((String[]) al.get(0))[3]);
		assertEquals(0, api.getToDoDoc(C, "ja1writer", YESTERDAY, TODAY).size());
	}

	@Test
	public void formListsGiveTheFormsAndXmlFilesOfAStep() throws Exception {
		// Each save leaves an XML file named document id, step and index in the data folder of its
		// own date: step 0 in yesterday's folder, step 1 in today's; the list call and the
		// single-form call give the same path.
		assertEquals("JA1F1", api.getFormList4XML("JA1DOC1", 1).get(0)[0]);
		String xml = HybridUtil.getDataPath(YESTERDAY) + "JA1DOC1_0_0." + EformPropertyList.FILE_GUBUN_XML;
		assertTrue(new File(xml).exists());
		assertEquals("[" + xml + "]", api.getFormList4XMLPath("JA1DOC1", 0).toString());
		assertEquals(xml, api.getFormList4XMLPath("JA1DOC1", 0, "JA1F1"));
		assertEquals(HybridUtil.getDataPath(TODAY.replace("-", "")) + "JA1DOC1_1_0.xml", api.getFormList4XMLPath("JA1DOC1", 1, "JA1F1"));
	}
}
