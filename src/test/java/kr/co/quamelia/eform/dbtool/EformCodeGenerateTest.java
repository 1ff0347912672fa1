package kr.co.quamelia.eform.dbtool;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import kr.co.quamelia.eform.api.HybridSVAPI;
import kr.co.quamelia.eform.support.TestDb;
import kr.co.quamelia.eform.system.property.EformPropertyList;

/** The DB link code generator, through HybridSVAPI.setCodeGenerate: files under SourcePath/gen_code/<FORM_ID>/. */
public class EformCodeGenerateTest {

	static String read(File dir, String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
	}

	/** The form's gen_code folder, emptied of an earlier run's files. */
	static File emptied(String formId) {
		File dir = new File(EformPropertyList.EFORM_SOURCE_PATH + "/gen_code/" + formId);
		if (dir.exists()) for (File f : dir.listFiles()) f.delete();
		return dir;
	}

	@Test
	public void generatesTheLinkCodeOfAFormFromItsElementsAndTables() throws Exception {
		TestDb.ready();
		HybridSVAPI api = new HybridSVAPI();
		File dir = emptied("CG01");

		// name and ver are read from and written to hsv_form; memo has no table and is left out
		assertTrue(api.setCodeGenerate("CG01", new String[] { "name", "ver", "memo" }, new String[] { "TextBox", "TextBox", "TextBox" },
				new String[] { "hsv_form", "hsv_form", "" }, new String[] { "form_name", "form_version", "" },
				new String[] { "hsv_form", "hsv_form", "" }, new String[] { "form_name", "form_version", "" }));

		String[] files = dir.list();
		Arrays.sort(files);
		assertEquals("[jCG01.jsp, jCG01DBAPI.java, jCG01EformSet.java, jCG01GetVo.java, jCG01Query.java, jCG01SetVo.java]", Arrays.toString(files));
		String query = read(dir, "jCG01Query.java");
		assertTrue(query, query.contains("query.append(\"SELECT form_name,form_version FROM hsv_form\");"));
		assertTrue(query, query.contains("\"UPDATE hsv_form SET form_name=?,form_version=? WHERE"));
		// parameter types from the table's columns in the database
		assertTrue(query, query.contains("paramType[0] = JC1QueryDo.TYPE_STRING;") && query.contains("paramType[1] = JC1QueryDo.TYPE_INTEGER;"));
		assertTrue(read(dir, "jCG01GetVo.java").contains("private String form_version = \"\";"));
		String set = read(dir, "jCG01EformSet.java");
		assertTrue(set, set.contains("vo.setform_name(EformDBUtil.getValue(seform, \"name\"));") && !set.contains("memo"));
		String jsp = read(dir, "jCG01.jsp");
		assertTrue(jsp, jsp.contains("ArrayList<jCG01GetVo> al_CG01 = api_CG01.getCG01List();")
				&& jsp.contains("setValue(new_page, \"ver\", vo_CG01.getform_version());"));

		// a form read from the database and written to none: no SetVo is made, and the query class names none
		File ro = emptied("CG04");
		assertTrue(api.setCodeGenerate("CG04", new String[] { "name" }, new String[] { "TextBox" }, new String[] { "hsv_form" },
				new String[] { "form_name" }, new String[] { "" }, new String[] { "" }));
		assertFalse(read(ro, "jCG04Query.java").contains("jCG04SetVo"));

		// a form id that is no Java name makes no code
		assertFalse(api.setCodeGenerate("../CG02", new String[] { "name" }, new String[] { "TextBox" }, new String[] { "hsv_form" },
				new String[] { "form_name" }, new String[] { "" }, new String[] { "" }));
		assertFalse(new File(EformPropertyList.EFORM_SOURCE_PATH + "/CG02").exists());
	}

	@Test
	public void aComboBoxBeforeTheTextBoxesLeavesTheirNamesPairedWithTheirColumns() throws Exception {
		TestDb.ready();
		HybridSVAPI api = new HybridSVAPI();
		File dir = emptied("CG03");

		// kind is a ComboBox with both tables set: its column goes into no code, and neither does its name
		assertTrue(api.setCodeGenerate("CG03", new String[] { "kind", "name", "ver" }, new String[] { "ComboBox", "TextBox", "TextBox" },
				new String[] { "hsv_form", "hsv_form", "hsv_form" }, new String[] { "form_id", "form_name", "form_version" },
				new String[] { "hsv_form", "hsv_form", "hsv_form" }, new String[] { "form_id", "form_name", "form_version" }));

		String jsp = read(dir, "jCG03.jsp");
		assertTrue(jsp, jsp.contains("setValue(new_page, \"name\", vo_CG03.getform_name());")
				&& jsp.contains("setValue(new_page, \"ver\", vo_CG03.getform_version());") && !jsp.contains("kind"));
		String set = read(dir, "jCG03EformSet.java");
		assertTrue(set, set.contains("vo.setform_name(EformDBUtil.getValue(seform, \"name\"));")
				&& set.contains("vo.setform_version(EformDBUtil.getValue(seform, \"ver\"));") && !set.contains("kind"));
	}
}
