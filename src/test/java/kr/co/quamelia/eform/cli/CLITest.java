/*
 * Feeds a scripted list of menu choices to the interactive console through System.in, captures
 * everything it prints, and then checks the printed text and the database rows that the menus
 * changed. A second run checks that the console returns once its input runs out.
 */
package kr.co.quamelia.eform.cli;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.junit.Test;

import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.api.HybridSVAPI;
import kr.co.quamelia.eform.support.TestForms;
import kr.co.quamelia.eform.util.HybridUtil;
import kr.co.quamelia.eform.vo.FormVo;

/** The console, every menu typed into it in one run, on company CL1's data. */
public class CLITest {

	/**
	 * Returns the first column of the first row, or "" when no row comes back, so a table that was
	 * not created compares as an empty string.
	 */
	static String query(String sql) {
		ArrayList al = JC1QueryDo.getSqlResult("CLITest", "hsv", sql, null, null);
		return al.isEmpty() ? "" : ((String[]) al.get(0))[0];
	}

	@Test
	public void everyMenuAnswersWhatIsTyped() throws Exception {
		TestForms.company("CL1", "Cli Co");
		new HybridSVAPI().setUserManage("I", "cl1user", "pw", "Park Writer", "", "", "", "", "R1", "CL1", "", "");
		FormVo f = TestForms.register("CL1", "CL1F1");
		String g = TestForms.goods("CL1", "CL1F1", "Cli goods");
		TestForms.doc("CL1", g, f, "CL1DOC1", 0, "cl1user", "Park");

		// One answer per prompt, joined by newlines with a closing newline so the final "x" is
		// read as a whole line; menu 7 keeps taking statements until "q".
		String typed = String.join("\n", "1", "2", "21", "CL2", "3", "CL1F1", "CL1", "4", "CL1DOC1", "0", "5", "CL1DOC1", "",
				"6", "CL1", "cl1user", "7", "abc", "SELECT u_name FROM hsv_user WHERE u_id='cl1user'", "UPDATE hsv_user SET team='T9' WHERE u_id='cl1user'",
				"UPDATE hsv_user SET team='T7' WHERE u_id='nobody';", "q",
				"8", "9", "abc", "10", "CL1", "name=Park", "11", "12", "13", "x") + "\n";
		// The real streams are kept so the finally block restores them even if the console throws;
		// otherwise later tests would read from and print into these buffers.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream(typed.getBytes("UTF-8")));
			// Autoflush with UTF-8 makes sure every printed line is already in the buffer, and
			// decoded the same way, when it is read below.
			System.setOut(new PrintStream(bytes, true, "UTF-8"));
			CLI.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String o = bytes.toString("UTF-8");

		assertTrue(o.contains("[Engine] DB connection success!!!."));
		assertTrue(o.contains("Table = [hsv_user] already exist...."));
		assertEquals("hsv_form_data_CL2", query("SHOW TABLES LIKE 'hsv_form_data_CL2'"));
		assertTrue(o.contains("PDF=" + f.getFormPath() + "\nXML=" + f.getXMLPath() + "\n"));
		assertTrue(o.contains("        form_id=CL1F1\n"));
		assertTrue(o.contains("        form_path=" + HybridUtil.getDataPath(f.getRegDate()) + "CL1DOC1_0_0.xml\n"));
		assertTrue(o.contains("len =1\ngoods id=" + g + "\n"));
		assertTrue(o.contains("result\t\nPark Writer\t\n"));
		assertTrue(o.contains("[Query] : 1\t\n"));
		assertTrue(o.contains("[Query] : 0\t\n"));   // the statement's own count, not added to the one before
		assertEquals("T9", query("SELECT team FROM hsv_user WHERE u_id='cl1user'"));
		assertTrue(o.contains("ko\nen\n"));
		// The fixed hex string is what menu 9 prints for the typed "abc".
		assertTrue(o.contains("900150983cd24fb0d6963f7d28e17f72\n"));
		assertTrue(o.contains("CL1DOC1\t0\t" + g + "\tCli goods\t"));
		assertTrue(o.contains("Update result=1\n"));
		assertTrue(o.contains("\ntest sign\n"));
		// The limit of -1 keeps a trailing empty piece, so the piece count minus one equals the
		// number of prompts printed.
		assertEquals(15, o.split("\\[Choice Menu\\] : ", -1).length - 1);
	}

	@Test(timeout = 60000)
	public void endOfInputEndsTheConsole() throws Exception {
		// Clears the menu choice that an earlier run left in the static field. Only "8" is typed,
		// and the timeout fails the test instead of hanging if the console keeps reading after end
		// of input.
		CLI.mnu = "";
		InputStream in = System.in;
		PrintStream out = System.out;
		try {
			System.setIn(new ByteArrayInputStream("8\n".getBytes("UTF-8")));
			System.setOut(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
			CLI.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
	}
}
