/*
 * JUnit tests that drive HybridSVAPI's admin calls against the database that TestForms prepares.
 * The setup creates HA1 and HA2 once. Each test then adds its own users, departments, companies,
 * forms, goods or codes under its own ids, and checks the return codes, the row columns and the
 * exact exception texts. user builds a UserVo in memory only, and count tallies rows of the
 * String[] lists the API returns.
 */
package kr.co.quamelia.eform.api;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

import kr.co.quamelia.dbpool.vo.jRecordSet;
import kr.co.quamelia.eform.support.TestForms;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.ElementVo;
import kr.co.quamelia.eform.vo.FormVo;
import kr.co.quamelia.eform.vo.GoodsVo;
import kr.co.quamelia.eform.vo.UserVo;

/** The admin calls of HybridSVAPI on companies HA1 and HA2, and the rules they keep. */
public class HybridSVAPITest {

	static final String C = "HA1";
	static final String ADMIN = TestForms.ADMIN;
	static HybridSVAPI api;

	/**
	 * Runs once before all tests; HA2 lets the code-group test check that a deletion in HA1 leaves
	 * another company alone.
	 */
	@BeforeClass
	public static void data() throws Exception {
		TestForms.company(C, "Api Co");
		TestForms.company("HA2", "Api Co 2");
		api = new HybridSVAPI();
	}

	/**
	 * Nothing is stored, so the id need not exist in the database; the department tests pass
	 * ha1user after the user tests may have deleted it.
	 */
	static UserVo user(String id, String role) {
		UserVo u = new UserVo();
		u.setID(id);
		u.setROLE(role);
		u.setCOMPANY_ID(C);
		return u;
	}

	/** The rows of al whose column col is value. */
	static int count(ArrayList al, int col, String value) {
		int n = 0;
		// value.equals is used so that a null cell counts as no match instead of throwing.
		for (Object row : al) if (value.equals(((String[]) row)[col])) n++;
		return n;
	}

	@Test
	public void usersAreAddedChangedSignedAndRemoved() throws Exception {
		// Position code P1 is added first so the user list can show P1 as Manager.
		api.setCodeInsert(C, "POSITION", "P1", "Manager", "", "Y");
		assertEquals(1, api.setUserManage("I", "ha1user", "pw1", "Lee", "P1", "lee@ha1", "010", "02", "R1", C, "", "T1"));
		// A second insert with an existing ID must throw with this exact text.
		try {
			api.setUserManage("I", "ha1user", "pw9", "Other", "", "", "", "", "R1", C, "", "");
			fail();
		} catch (Exception e) {
			assertEquals("This ID(ha1user) is already exist.", e.getMessage());
		}
		assertEquals(1, api.setUserManage("U", "ha1user", "pw2", "Lee Two", "P1", "lee@ha1", "010", "02", "R1", C, "", "T2"));
		// Logging in with the new password pw2 returns the updated name and the name of company
		// HA1.
		UserVo u = api.getLogin("ha1user", "pw2", C);
		assertEquals("Lee Two", u.NAME);
		assertEquals("Api Co", u.COMPANY_NAME);
		// PWU is called with null profile fields and still returns 1, and login then works with
		// pw3.
		assertEquals(1, api.setUserManage("PWU", "ha1user", "pw3", null, null, null, null, null, null, C, null, null));
		assertEquals("ha1user", api.getLogin("ha1user", "pw3", C).ID);

		// Searching by name Lee as ha1user: column 1 is the name, column 4 the position name
		// resolved from P1, column 13 the company name.
		String[] row = (String[]) api.getUserList("", "Lee", user("ha1user", "R1")).get(0);
		assertEquals("Lee Two", row[1]);
		assertEquals("Manager", row[4]);
		assertEquals("Api Co", row[13]);

		// isAdmin is false for role R1 and true for AM, and updating an AM user with mode U
		// throws.
		assertFalse(api.isAdmin(C, "ha1user"));
		api.setUserManage("I", "ha1am", "pw", "Boss", "", "", "", "", "AM", C, "", "");
		assertTrue(api.isAdmin(C, "ha1am"));
		try {
			api.setUserManage("U", "ha1am", "pw", "Boss", "", "", "", "", "AM", C, "", "");
			fail();
		} catch (Exception e) {
			assertEquals("Can't modify for the Admin.", e.getMessage());
		}

		// The signature is stored and read back as the same string.
		assertEquals(1, api.setUserSign(C, "ha1user", "sign data"));
		assertEquals("sign data", api.getUserSign(C, "ha1user"));

		// After D, a name search as the admin ha1am finds no row.
		assertEquals(1, api.setUserManage("D", "ha1user", "", null, null, null, null, null, null, C, null, null));
		assertEquals(0, api.getUserList("", "Lee", user("ha1am", "AM")).size());
	}

	@Test
	public void organisationsAreAddedRenamedAndRemovedLeafFirst() throws Exception {
		// setOrgMngt returns 0 on success, unlike setUserManage's 1. HA1D1 sits under the company
		// id itself and HA1D11 under HA1D1.
		assertEquals(0, api.setOrgMngt("I", C, "HA1D1", "Dev", C));
		assertEquals(0, api.setOrgMngt("I", C, "HA1D11", "Dev Team", "HA1D1"));
		try {
			// Another department named Dev in HA1 is refused; the test only needs the message to
			// mention the name.
			api.setOrgMngt("I", C, "HA1D2", "Dev", C);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Dev"));
		}
		assertEquals(0, api.setOrgMngt("U", C, "HA1D11", "QA Team", "HA1D1"));
		// Depth 2 under HA1D1 gives the row company, department id, depth, name, parent and
		// company name.
		String[] org = (String[]) api.getOrgList(user("ha1user", "R1"), C, "HA1D1", "2").get(0);
		assertArrayEquals(new String[] {C, "HA1D11", "2", "QA Team", "HA1D1", "Api Co"}, org);
		// without a depth: the departments under the parent, in the user's company
		assertEquals(1, api.getOrgList(user("ha1user", "R1"), C, "HA1D1", "").size());
		// A department that still has a child cannot be deleted and throws this fixed message;
		// deleting the leaf first and then the parent works.
		try {
			api.setOrgMngt("D", C, "HA1D1", "", "");
			fail();
		} catch (Exception e) {
			assertEquals("하위 부서가 존재하여 삭제 할 수 없습니다.", e.getMessage());
		}
		assertEquals(0, api.setOrgMngt("D", C, "HA1D11", "", ""));
		assertEquals(0, api.setOrgMngt("D", C, "HA1D1", "", ""));
		// Depth 1 under the company then lists no department.
		assertEquals(0, api.getOrgList(user("ha1user", "R1"), C, C, "1").size());
	}

	@Test
	public void companiesAreAddedWithTheirRootCodesAndChanged() throws Exception {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		ht.put("company_id", "HA3");
		ht.put("company_name", "Third");
		ht.put("address", "Seoul");
		ht.put("email", "a@ha3");
		// Inserting a company returns 1 and also creates its depth-0 root department, two group
		// codes and a table named hsv_form_data_ plus the id.
		assertEquals(1, api.setCompany("I", ADMIN, ht));
		assertEquals(1, api.getOrgList(user(ADMIN, "R1"), "HA3", "HA3", "0").size());
		assertEquals(2, api.getGroupCodeList("HA3", "").size());
		assertTrue(api.getTabletList().stream().anyMatch(r -> "hsv_form_data_HA3".equals(((String[]) r)[0])));

		ht.put("company_name", "Third Co");
		// Mode u in lower case is accepted as an update.
		assertEquals(1, api.setCompany("u", ADMIN, ht));
		// The admin's search matches on part of the name and returns the new name and the address.
		jRecordSet rs = api.getSearchCompany(ADMIN, "Third");
		assertEquals(1, rs.getRecordCount());
		assertEquals("Third Co", rs.getString(0, "company_name"));
		assertEquals("Seoul", rs.getString(0, "address"));
		api.setUserManage("I", "ha3user", "pw", "Kay", "", "", "", "", "R1", "HA3", "", "");
		// For an ordinary user an empty term returns only HA3, the user's own company, although
		// HA1 and HA2 exist as well.
		rs = api.getSearchCompany("ha3user", "");
		assertEquals(1, rs.getRecordCount());
		assertEquals("HA3", rs.getString(0, "company_id"));
	}

	@Test
	public void formsAreRegisteredFoundChangedAndDeletedWhenNoGoodsHoldsThem() throws Exception {
		FormVo f = TestForms.register(C, "HA1F1");
		TestForms.register(C, "HA1F2");
		ArrayList al = api.getSearchForm(ADMIN, "HA1F1", C);
		assertEquals(1, al.size());
		// Column 5 of a form row is the version number, 1 after registering.
		assertEquals("1", ((String[]) al.get(0))[5]);
		Hashtable<String, String> ht = new Hashtable<String, String>();
		// gubun U updates the form; reg_date is passed back unchanged from the registered form,
		// the version becomes 2 and the new name is found by v2.
		ht.put("gubun", "U");
		ht.put("form_id", "HA1F1");
		ht.put("form_name", "sample HA1F1 v2");
		ht.put("form_path", "HA1F1.pdf");
		ht.put("xml_path", "HA1F1.xml");
		ht.put("reg_date", f.getRegDate());
		ht.put("reg_id", ADMIN);
		assertTrue(api.setFormInsert(ht));
		assertEquals("2", ((String[]) api.getSearchForm(ADMIN, "v2", C).get(0))[5]);

		ArrayList<ElementVo> els = api.getElementList(C, "HA1F1");
		// The sample form has 7 elements, and the first is a TextBox named name.
		assertEquals(7, els.size());
		assertEquals("name", els.get(0).getElementName());
		assertEquals("TextBox", els.get(0).getElementType());

		// Once a goods holds HA1F1, deleting the form throws; only the start of the message is
		// checked because more text may follow.
		TestForms.goods(C, "HA1F1", "HA1 form goods");
		try {
			api.setFormDelete(ADMIN, "HA1F1");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith(EformPropertyList.MESSAGE.MSG_GOODS_CAN_NOT_DELETE));
		}
		// The form info is read before deleting so its PDF path is known for the file check that
		// follows; HA1F2 is held by no goods, so its row and its PDF file both go.
		FormVo f2 = new jHybridApi().getFormInfo(C, "HA1F2");
		assertTrue(api.setFormDelete(ADMIN, "HA1F2"));
		assertEquals(0, api.getSearchForm(ADMIN, "HA1F2", C).size());
		assertFalse(new File(f2.getFormPath()).exists());
	}

	@Test
	public void goodsAndTheirRolesAreAddedListedAndDeleted() throws Exception {
		TestForms.register(C, "HA1F3");
		TestForms.register(C, "HA1F4");
		// Form ids are joined with a comma; the call returns the new goods id.
		String g = TestForms.goods(C, "HA1F3,HA1F4", "HA1 goods");
		// getCountGoodsName is false when the name is taken and true when it is free.
		assertFalse(api.getCountGoodsName("HA1 goods"));
		assertTrue(api.getCountGoodsName("HA1 none"));
		// One row for each of the two forms; column 6 reads 2 in the first row and column 8 names
		// HA1F4 in exactly one row.
		ArrayList al = HybridSVAPI.getSearchGoodsNForms(C, ADMIN, "HA1 goods");
		assertEquals(2, al.size());
		assertEquals("2", ((String[]) al.get(0))[6]);
		assertEquals(1, count(al, 8, "HA1F4"));
		assertTrue(HybridSVAPI.getGoodsList(C, ADMIN).stream().anyMatch(v -> g.equals(((GoodsVo) v).getGoodsID())));

		api.setCodeInsert(C, "ROLE", "HR1", "Writer", "", "Y");
		// The role list yields only two rows: HR1 at step 0 with its code name Writer, and HR2 at
		// step 1 with an empty name, since no ROLE code HR2 exists. Neither the empty entry nor
		// HR3 after it is listed.
		assertTrue(api.setGoodsRoleInsert(g, new String[] {"HR1", "HR2", "", "HR3"}));
		ArrayList roles = HybridSVAPI.getGoodsRole(C, g);
		assertEquals(2, roles.size());
		assertArrayEquals(new String[] {g, "0", "HR1", "Writer"}, (String[]) roles.get(0));
		assertArrayEquals(new String[] {g, "1", "HR2", ""}, (String[]) roles.get(1));

		// A user other than ADMIN gets false; ADMIN's delete removes the goods rows and its roles.
		assertFalse(api.setGoodsDelete("ha1other", g));
		assertTrue(api.setGoodsDelete(ADMIN, g));
		assertEquals(0, HybridSVAPI.getSearchGoodsNForms(C, ADMIN, "HA1 goods").size());
		assertEquals(0, HybridSVAPI.getGoodsRole(C, g).size());
	}

	@Test
	public void goodsInUseIsNotDeleted() throws Exception {
		FormVo f = TestForms.register(C, "HA1F5");
		String g = TestForms.goods(C, "HA1F5", "HA1 used goods");
		TestForms.doc(C, g, f, "HA1DOC1", 0, ADMIN, "Choi");   // the deleting user's own document of the goods
		// A saved document makes the form count as used, and deleting the goods then throws the
		// exact in-use text; the goods and the document both stay.
		assertTrue(api.isFormUsed(C, "HA1F5"));
		try {
			api.setGoodsDelete(ADMIN, g);
			fail();
		} catch (Exception e) {
			assertEquals(EformPropertyList.MESSAGE.MSG_GOODS_USED_CAN_NOT_DELETE, e.getMessage());
		}
		assertEquals(1, HybridSVAPI.getSearchGoodsNForms(C, ADMIN, "HA1 used goods").size());
		// getSearchFormData finds the document by the field condition name=Choi, with the document
		// id in column 0.
		assertEquals(1, count(HybridSVAPI.getSearchFormData(C, "name=Choi"), 0, "HA1DOC1"));
	}

	@Test
	public void codesAreListedChangedAndDeleted() throws Exception {
		api.setCodeInsert(C, "GRADE", "G1", "Gold", "g", "Y");
		api.setCodeInsert(C, "GRADE", "G2", "Silver", "", "Y");
		api.setCodeInsert(C, "GRADE", "G3", "Bronze", "", "Y");
		// Updating an existing code gives true and a missing code G9 gives false.
		assertTrue(api.setCodeUpdate(C, "GRADE", "G2", "Platinum", "p", "Y"));
		assertFalse(api.setCodeUpdate(C, "GRADE", "G9", "None", "", "Y"));
		// The code row is company, group, code, name, extra value and use flag.
		assertArrayEquals(new String[] {C, "GRADE", "G2", "Platinum", "p", "Y"}, (String[]) api.getCodeContent(C, "GRADE", "G2").get(0));
		// Deleting sets the use flag to N instead of removing rows, so GRADE still lists three
		// codes, G1 and G3 with N and G2 at index 1 with Y.
		api.setCodeDelete(C, "GRADE", new String[] {"G1", "G3"});
		ArrayList al = api.getCodeListWithGoupCode(C, "GRADE");
		assertEquals(3, al.size());
		assertEquals(2, count(al, 5, "N"));
		assertEquals("Y", ((String[]) al.get(1))[5]);
		// Column 2 of a group row holds the group code; POSITION and ROLE must each appear exactly
		// once.
		al = api.getGroupCodeList(C, "");
		assertEquals(1, count(al, 2, "POSITION"));
		assertEquals(1, count(al, 2, "ROLE"));
	}

	@Test
	public void codeInsertTellsNewDuplicateDeletedAndFailed() throws Exception {
		// 0 means new, -1 an active duplicate, -2 a code that exists but was deleted, and -3 a
		// failed insert, here because K123456789 is too long.
		assertEquals(0, api.setCodeInsert(C, "KIND", "K1", "Kind one", "", "Y"));
		assertEquals(-1, api.setCodeInsert(C, "KIND", "K1", "Kind again", "", "Y"));
		api.setCodeDelete(C, "KIND", "K1");
		assertEquals(-2, api.setCodeInsert(C, "KIND", "K1", "Kind again", "", "Y"));
		assertEquals(-3, api.setCodeInsert(C, "KIND", "K123456789", "Too long", "", "Y"));
	}

	@Test
	public void deletingACodeGroupStaysInsideItsCompany() throws Exception {
		for (String c : new String[] {C, "HA2"}) {
			// A row under group **** defines group TEAM, and T1 is a code inside it, in both
			// companies.
			api.setCodeInsert(c, "****", "TEAM", "Teams", "", "Y");
			api.setCodeInsert(c, "TEAM", "T1", "Team one", "", "Y");
		}
		api.setCodeInsert(C, "ROLE", "DR1", "Role", "", "Y");
		// Deleting group TEAM in HA1 sets N on the group row and on its code T1, while HA2's TEAM
		// and T1 and HA1's code DR1 in group ROLE keep Y.
		api.setCodeDelete(C, "****", "TEAM");
		assertEquals("N", ((String[]) api.getCodeContent(C, "TEAM", "T1").get(0))[5]);
		assertEquals("N", ((String[]) api.getCodeContent(C, "****", "TEAM").get(0))[5]);
		assertEquals("Y", ((String[]) api.getCodeContent("HA2", "TEAM", "T1").get(0))[5]);
		assertEquals("Y", ((String[]) api.getCodeContent("HA2", "****", "TEAM").get(0))[5]);
		assertEquals("Y", ((String[]) api.getCodeContent(C, "ROLE", "DR1").get(0))[5]);
	}
}
