package kr.co.quamelia.eform.support;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.cli.tableCreate;
import kr.co.quamelia.eform.query.hsvQuery;

/**
 * The MariaDB of conf/dbpool.properties (bash conf/mariadb-setup.sh makes it), emptied once per test JVM
 * and given the program's schema by cli/tableCreate and the tables of src/main/resources/sql, as a new installation gets them.
 */
public class TestDb {

	/**
	 * Read and set only inside the synchronized ready(), so the drop and create run once per JVM.
	 */
	private static boolean ready;

	public static synchronized void ready() throws Exception {
		if (ready) return;
		// null means no connection.
		ArrayList tables = hsvQuery.getTableList();
		if (tables == null) throw new IllegalStateException("no database: run bash conf/mariadb-setup.sh");
		for (Object row : tables) {
			// Column 0 of each row is the table name. Every table is dropped, test data included.
			JC1QueryDo.setSqlExecute("TestDb", "hsv", "DROP TABLE " + ((String[]) row)[0], null, null);
		}
		tableCreate.main(new String[0]);
		for (File f : new File("src/main/resources/sql").listFiles()) {   // the tables conf/mariadb-setup.sh adds
			// "--" comment lines are stripped before splitting on ";", so a ";" in a comment
			// cannot split a statement. A ";" inside a string literal would still split one.
			for (String sql : new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "").split(";")) {
				// Skips the blank piece after the last ";".
				if (sql.trim().length() > 0) JC1QueryDo.setSqlExecute("TestDb", "hsv", sql, null, null);
			}
		}
		ready = true;
	}
}
