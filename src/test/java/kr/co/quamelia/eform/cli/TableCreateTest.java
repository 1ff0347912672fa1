/*
 * Checks the schema left by the one-time setup in TestDb. Every engine table name, with its @1
 * placeholder replaced by JC1, must appear in the table list, and the admin user and company rows
 * must exist. The named index on hsv_ua_master must exist too; SHOW INDEX returns one row per
 * indexed column, so two rows mean two columns.
 */
package kr.co.quamelia.eform.cli;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.query.hsvQuery;
import kr.co.quamelia.eform.support.TestDb;

/** The schema cli/tableCreate makes on an empty database (TestDb runs it once per JVM). */
public class TableCreateTest {

	@Test
	public void makesEveryTableWithTheAdminAndTheCompany() throws Exception {
		TestDb.ready();
		ArrayList<String> tables = new ArrayList<String>();
		for (Object row : hsvQuery.getTableList()) tables.add(((String[]) row)[0]);
		// Each listed name carries @1 where the company id goes, so it is checked with JC1 put in
		// its place, and the template is used as the failure message.
		for (String t : hsvQuery.ENGINE_TABLE_LIST) assertTrue(t, tables.contains(t.replace("@1", "JC1")));

		ArrayList al = JC1QueryDo.getSqlResult("TableCreateTest", "hsv", "SELECT u_id, company_id, u_name, u_pwd FROM hsv_user WHERE u_id='jc1admin'", null, null);
		assertArrayEquals(new String[] {"jc1admin", "JC1", "System admin", "<ADMIN_PASSWORD_HASH>"}, (String[]) al.get(0));
		al = JC1QueryDo.getSqlResult("TableCreateTest", "hsv", "SELECT company_id, company_name FROM hsv_company WHERE company_id='JC1'", null, null);
		assertArrayEquals(new String[] {"JC1", "JC1"}, (String[]) al.get(0));
		al = JC1QueryDo.getSqlResult("TableCreateTest", "hsv", "SHOW INDEX FROM hsv_ua_master WHERE Key_name='IDX_hsv_ua_master_2'", null, null);
		assertEquals(2, al.size());
	}
}
