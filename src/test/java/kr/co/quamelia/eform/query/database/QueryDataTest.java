package kr.co.quamelia.eform.query.database;

import static org.junit.Assert.*;

import com.quamelia.hieform.db.vo.DataLoadAppVo;
import com.quamelia.hieform.db.vo.DiseaseVo;
import com.quamelia.hieform.db.vo.GermIntelliVo;
import com.quamelia.hieform.db.vo.HyhDataVo;
import com.quamelia.hieform.db.vo.KlangDetailDataVo;
import com.quamelia.hieform.db.vo.KlangMainDataVo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.support.TestDb;

import org.junit.BeforeClass;
import org.junit.Test;

/** query/database: rows selected through iBATIS (query/ibatis/SqlMapConfig) and exported into the .xls templates of eform/source/test/. */
public class QueryDataTest {

	/**
	 * Exists because readExcel throws IOException, which Function cannot.
	 */
	interface Reader<T> { List<T> read(String path) throws IOException; }

	/** The program's schema and the tables of src/main/resources/sql/querydata.sql (what the statements of SqlMap.xml read). */
	@BeforeClass
	public static void tables() throws Exception {
		TestDb.ready();
	}

	/** Two rows per table come back from selectAll* as VOs, and each export reads back to the same values. */
	@Test
	public void selectExportReadBack() throws Exception {
		QueryData q = new QueryData();
		check("data_load_app", DataLoadAppVo.class, q::selectAll, q::ExportTest, ExcelUtil.getInstance()::readExcel);
		check("hyh_data", HyhDataVo.class, q::selectAllHYH, q::ExportTestHYH, ExcelUtilHYH.getInstance()::readExcel);
		check("klang_main_data", KlangMainDataVo.class, q::selectAllKlangMain, q::ExportTestKlangMain, ExcelUtilKlangMain.getInstance()::readExcel);
		check("klang_detail_data", KlangDetailDataVo.class, q::selectAllKlangDetail, q::ExportTestKlangDetail, ExcelUtilKlangDetail.getInstance()::readExcel);
		// These two tables get only IDs 7 and 8. Only the VO class of the second row is checked.
		for (String table : new String[] {"disease", "germ_intelli"}) {
			JC1QueryDo.setSqlExecute("QueryDataTest", "hsv", "INSERT INTO " + table + " (ID) VALUES (7), (8)", null, null);
		}
		assertEquals(DiseaseVo.class, q.selectAllDisease().get(1).getClass());
		assertEquals(GermIntelliVo.class, q.selectAllGerm().get(1).getClass());
	}

	/** An empty list: ExportTest* reports the failure on the console and still returns the path, where lies the bare template, which readExcel refuses. */
	@Test
	public void emptyListLeavesTheBareTemplate() throws Exception {
		String path = new QueryData().ExportTestHYH(new ArrayList<HyhDataVo>());
		assertTrue(new File(path).isFile());
		IOException e = assertThrows(IOException.class, () -> ExcelUtilHYH.getInstance().readExcel(path));
		assertTrue(e.getMessage(), e.getMessage().contains("has no data"));
	}

	private static <T> void check(String table, Class<T> vo, Supplier<List<T>> select, Function<List<T>, String> export,
			Reader<T> read) throws Exception {
		// Column names are the VO's declared field names, so each VO field needs a column of that
		// name.
		Field[] fields = vo.getDeclaredFields();
		for (int row = 0; row < 2; row++) {
			StringBuilder cols = new StringBuilder(), vals = new StringBuilder();
			for (Field f : fields) {
				cols.append(cols.length() > 0 ? "," : "").append(f.getName());
				// Every value is quoted, ints included; the values hold only names, digits and
				// "-", so no quote needs escaping.
				vals.append(vals.length() > 0 ? "," : "").append("'").append(value(f, row)).append("'");
			}
			JC1QueryDo.setSqlExecute("QueryDataTest", "hsv", "INSERT INTO " + table + " (" + cols + ") VALUES (" + vals + ")", null, null);
		}
		// Exactly two rows are expected, so each table must be empty before these inserts.
		List<T> selected = select.get();
		assertValues(vo, selected);
		// The export's returned path is read back and must give the same values as the select.
		assertValues(vo, read.read(export.apply(selected)));
	}

	private static <T> void assertValues(Class<T> vo, List<T> list) throws Exception {
		assertEquals(vo.getSimpleName(), 2, list.size());
		for (int row = 0; row < 2; row++) {
			for (Field f : vo.getDeclaredFields()) {
				f.setAccessible(true);
				// Compared as strings, so int 13 matches "13".
				assertEquals(vo.getSimpleName() + "." + f.getName(), value(f, row), String.valueOf(f.get(list.get(row))));
			}
		}
	}

	/** The value row (0, 1) has in column f: a number for int columns, else the column's name and the row. */
	private static String value(Field f, int row) {
		// Example: int field "qty" in row 1 gives 10 + 3 = 13, and a String field "name" in row 0
		// gives "name-0".
		return f.getType() == int.class ? String.valueOf(10 * row + f.getName().length()) : f.getName() + "-" + row;
	}
}
