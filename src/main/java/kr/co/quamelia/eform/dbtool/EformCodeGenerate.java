/*
 * Generates the Java and JSP source files that link one electronic form to database tables,
 * writing them under a per-form folder beneath the configured source path. The caller fills the
 * parallel per-element arrays through the setters and then calls setCodeGenerate. That method
 * filters the elements into select and update column lists, checks the form id and column names,
 * and runs one generator per output: an API class, a get VO, a set VO, a query class, an update
 * class and a JSP. The generators share the lists, table maps and VO class names that getColums4Vo
 * builds, so that step must run before any of them.
 */
package kr.co.quamelia.eform.dbtool;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.dbpool.vo.ColumnInfoVo;
import kr.co.quamelia.eform.system.property.EformPropertyList;

/**
 * Holds all of its working state in instance fields, so one instance should drive one form's
 * generation at a time.
 */
public class EformCodeGenerate
{
	/**
	 * Element-type values that getColums4Vo compares against ELE_TYPE; they also serve as keys
	 * into the two table maps.
	 */
	final String txt_box = "TextBox";
	final String combo_box = "ComboBox";
	
	/**
	 * Root output folder; each form's files go into a subfolder named after FORM_ID.
	 */
	final String gen_code_path = EformPropertyList.EFORM_SOURCE_PATH + "/gen_code/";
	
	String FORM_ID;
	/**
	 * ELE_NAME, ELE_TYPE, S_TABLE, S_COL, U_TABLE and U_COL are read by index as parallel arrays,
	 * and the loop length comes from S_TABLE, so every other array must be at least that long.
	 */
	String ELE_NAME[];
	String ELE_TYPE[]; 
	String S_TABLE[];
	String S_COL[];
	String U_TABLE[];
	String U_COL[];
	
	/**
	 * Filled together by getColums4Vo, so index i of a name list pairs with index i of the
	 * matching column list (S for select, U for update).
	 */
	ArrayList<String> AL_S_ELE_NAME;
	ArrayList<String> AL_U_ELE_NAME;
	ArrayList<String> AL_S_COL;
	ArrayList<String> AL_U_COL;
	/**
	 * Keyed by element type, so each holds at most one table for TextBox and one for ComboBox; a
	 * later row with a non-empty table replaces an earlier one.
	 */
	Hashtable HT_S_TABLE;
	Hashtable HT_U_TABLE;
	String GET_VO_CLASS_NAME;
	String SET_VO_CLASS_NAME;
	
	/**
	 * Cache for getColumnType: the column metadata of the table named in BEF_TABLE_NAME, reloaded
	 * only when a different table is asked for.
	 */
	ArrayList AL_COLUMN_INFO;
	String BEF_TABLE_NAME;
	
	public String getFORM_ID() {
		return FORM_ID;
	}
	public void setFORM_ID(String form_id) {
		FORM_ID = form_id;
	}
	public String[] getELE_NAME() {
		return ELE_NAME;
	}
	public void setELE_NAME(String[] eLE_NAME) {
		ELE_NAME = eLE_NAME;
	}
	public String[] getELE_TYPE() {
		return ELE_TYPE;
	}
	public void setELE_TYPE(String[] eLE_TYPE) {
		ELE_TYPE = eLE_TYPE;
	}
	public String[] getS_TABLE() {
		return S_TABLE;
	}
	public void setS_TABLE(String[] s_TABLE) {
		S_TABLE = s_TABLE;
	}
	public String[] getS_COL() {
		return S_COL;
	}
	public void setS_COL(String[] s_COL) {
		S_COL = s_COL;
	}
	public String[] getU_TABLE() {
		return U_TABLE;
	}
	public void setU_TABLE(String[] u_TABLE) {
		U_TABLE = u_TABLE;
	}
	public String[] getU_COL() {
		return U_COL;
	}
	public void setU_COL(String[] u_COL) {
		U_COL = u_COL;
	}

	/**
	 * Runs the whole generation in a fixed order and returns only whether the JSP file was
	 * written; the boolean results of the other five generators are discarded.
	 */
	public boolean setCodeGenerate() throws Exception
	{
		boolean bRet = false;
		
		// FORM_ID is spliced into class names, method names, string literals and the output path,
		// so each of its characters must be a Java identifier part; null or empty input also
		// throws.
		if(!isJavaName(FORM_ID))
			throw new IllegalArgumentException("Invalid form id: " + FORM_ID);
		
		// Any exception from creating the folder is ignored here; each later file write reports
		// its own result instead.
		try {
			JC1FileUtil.makeFolder(gen_code_path + FORM_ID);
		}catch(Exception e) {}
		
		// Must come before the checks and generators, because it creates the column lists and VO
		// class names that they all read.
		getColums4Vo(); //비어있는 Element를  제거 및 Vo 클래스명 설정
		
		// Column names become generated field, getter and setter names and are written unescaped
		// into SQL text, so every one must pass the identifier check.
		checkColumnNames(AL_S_COL);
		checkColumnNames(AL_U_COL);
		
		// Each generator catches its own exceptions and returns false, so a failure in one does
		// not stop the next.
		setGenAPI();
		setGenGetVo();
		setGenSetVo();
		setGenQuery();
		
		setGenUpdateJava();
		bRet = setGenJSP();
		
		return bRet;
	}
	
	/**
	 * Returns true only for a non-empty string whose characters all pass
	 * Character.isJavaIdentifierPart; for example "A_01" passes and "A-01" fails on the hyphen.
	 */
	private static boolean isJavaName(String s)
	{
		if(s==null || s.length()==0) return false;
		for(int i=0; i<s.length(); i++)
		{
			if(!Character.isJavaIdentifierPart(s.charAt(i))) return false;
		}
		return true;
	}
	
	/**
	 * A null list is accepted silently; the first invalid entry throws with that name in the
	 * message.
	 */
	private static void checkColumnNames(ArrayList<String> cols)
	{
		if(cols==null) return;
		for(int i=0; i<cols.size(); i++)
		{
			if(!isJavaName(cols.get(i)))
				throw new IllegalArgumentException("Invalid column name: " + cols.get(i));
		}
	}
	
	/**
	 * Escapes a value for use inside a double-quoted literal in generated source; null becomes the
	 * text "null" through String.valueOf.
	 */
	private static String toJavaLiteral(Object o)
	{
		String s = String.valueOf(o);
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<s.length(); i++)
		{
			char ch = s.charAt(i);
			// Backslash goes first in the chain, so the backslashes added for quotes and line
			// breaks are not escaped a second time. '>' is written as a Unicode escape, which Java
			// turns back into '>' at compile time, so a value containing "%>" cannot close the JSP
			// declaration block it is placed in.
			if(ch=='\\') sb.append("\\\\");
			else if(ch=='"') sb.append("\\\"");
			else if(ch=='\n') sb.append("\\n");
			else if(ch=='\r') sb.append("\\r");
			else if(ch=='>') sb.append("\\u003e");
			else sb.append(ch);
		}
		return sb.toString();
	}
	
	
	/***************************************************************************************
	 * HiSmarteFrom DB 연계 API 생성
	 **************************************************************************************/
	private boolean setGenAPI()
	{
		// Builds a class whose constructor calls EformPropertyList.setNewConfig and ignores any
		// failure, and whose single list method passes straight through to the generated query
		// class.
		StringBuffer sb = new StringBuffer();
		
		try {
			sb.append("package com.quamelia.hieform.db.api;").append("\n");
			sb.append("\n").append("\n");
			sb.append("import java.util.ArrayList;").append("\n");
			sb.append("import kr.co.quamelia.eform.system.property.EformPropertyList;").append("\n");
			// The imported class names here must match the names that setGenQuery and getColums4Vo
			// produce, "j" + FORM_ID + "Query" and GET_VO_CLASS_NAME.
			sb.append("import com.quamelia.hieform.db.query.j").append(FORM_ID).append("Query;").append("\n");
			sb.append("import com.quamelia.hieform.db.vo.").append(GET_VO_CLASS_NAME).append(";").append("\n");
			sb.append("\n");
			sb.append("/**************************************************************************************").append("\n");
			sb.append(" *  @author Copyright(C) Acme Corp. All right reserved.").append("\n");
			sb.append(" * ************************************************************************************/").append("\n");
			sb.append("public class j").append(FORM_ID).append("DBAPI").append("\n");
			sb.append("{").append("\n");
			sb.append("\t/***************************************************************************************").append("\n");
			sb.append("\t * Acme HiSmarteFrom DB 연계 API").append("\n");
			sb.append("\t **************************************************************************************/").append("\n");
			sb.append("\tpublic j").append(FORM_ID).append("DBAPI()").append("\n");
			sb.append("\t"+"{").append("\n");
			sb.append("\t\ttry {").append("\n");
			sb.append("\t\t\t"+"EformPropertyList.setNewConfig();").append("\n");
			sb.append("\t\t} catch (Exception e) {}").append("\n");
			sb.append("\t}").append("\n");
			sb.append("\n");
			sb.append("\t/***************************************************************************************").append("\n");
			sb.append("\t * @return ").append(GET_VO_CLASS_NAME).append(" Vo Object").append("\n");
			sb.append("\t **************************************************************************************/").append("\n");
			// The method name is "get" + FORM_ID + "List", and setGenJSP emits a call to exactly
			// that name.
			sb.append("\t"+"public ArrayList<").append(GET_VO_CLASS_NAME).append("> get").append(FORM_ID).append("List() throws Exception").append("\n");
			sb.append("\t"+"{").append("\n");
			sb.append("\t\t"+"return j").append(FORM_ID).append("Query.getSearchList();").append("\n");
			sb.append("\t"+"}").append("\n");
			sb.append("}");
			
			// The third argument to makeFile is false in every generator here.
			return JC1FileUtil.makeFile(gen_code_path + FORM_ID+"/j"+FORM_ID+"DBAPI.java", sb.toString(), false);
		}catch (Exception e) {e.printStackTrace();}
		return false;
	}
	
	
	/**
	 * Splits the elements into select and update sets. A row counts only when both its table and
	 * its column are non-empty. TextBox rows add their column and element name to the lists and
	 * record the table under TextBox. ComboBox rows only record the table under ComboBox. For
	 * example, type TextBox with S_TABLE "T1" and S_COL "NAME" adds NAME to AL_S_COL.
	 */
	private void getColums4Vo()
	{
		try {	
			AL_S_ELE_NAME = new ArrayList<String>();
			AL_U_ELE_NAME = new ArrayList<String>();
			
			AL_S_COL = new ArrayList<String>();
			AL_U_COL = new ArrayList<String>();
		
			HT_S_TABLE = new Hashtable<String,String>();
			HT_U_TABLE = new Hashtable<String,String>();
			
			int len = 0;
			String t = "";
			String c = "";
			String bef_table = "";
			
			// Any exception in this loop, such as a null entry or a shorter array, is only
			// printed, which leaves the lists partly filled and the VO class names null.
			len = S_TABLE.length;
			for(int i=0; i<len; i++)
			{
				t = S_TABLE[i];
				c = S_COL[i];
				
				if(t.length()>0 && c.length()>0)
				{
					if(txt_box.equals(ELE_TYPE[i])) {
						AL_S_COL.add(S_COL[i]);
						AL_S_ELE_NAME.add(ELE_NAME[i]);
						
						// This check repeats the outer test on the same value and always passes
						// here.
						if(S_TABLE[i].length()>0)
							HT_S_TABLE.put(txt_box, S_TABLE[i]);
						
					}else if(combo_box.equals(ELE_TYPE[i]))
					{
						if(S_TABLE[i].length()>0)
							HT_S_TABLE.put(combo_box, S_TABLE[i]);
					}
				}
				
				// The update side is tested on its own, so one element can feed the select set,
				// the update set, both or neither.
				t = U_TABLE[i];
				c = U_COL[i];
				
				if(t.length()>0 && c.length()>0)
				{
					if(txt_box.equals(ELE_TYPE[i]))
					{
						AL_U_COL.add(U_COL[i]);
						AL_U_ELE_NAME.add(ELE_NAME[i]);
						
						if(U_TABLE[i].length()>0)
							HT_U_TABLE.put(txt_box, U_TABLE[i]);
						
					}else if(combo_box.equals(ELE_TYPE[i]))
					{
						if(U_TABLE[i].length()>0)
							HT_U_TABLE.put(combo_box, U_TABLE[i]);
					}
				}
			}
			
			// The generated file names, imports and class declarations elsewhere all depend on
			// these two names, for example "jF01GetVo" for form id "F01".
			GET_VO_CLASS_NAME = "j" + FORM_ID + "GetVo";
			SET_VO_CLASS_NAME = "j" + FORM_ID + "SetVo";
			
		}catch(Exception e) {e.printStackTrace();}
	}
	
	
	/*************************************************************************************** 
	 * Create Vo Class
	 **************************************************************************************/
	private boolean setGenGetVo()
	{
		// sb collects the accessor methods and sb_param collects the class header and fields, so
		// that all fields come before the methods in the output.
		StringBuffer sb = new StringBuffer();
		StringBuffer sb_param = new StringBuffer();
		try {
			int len = 0;
			String col = "";
			
			// With no select columns nothing is added, sb_param stays empty, and the method
			// returns false without writing a file.
			if(AL_S_COL!=null && AL_S_COL.size()>0)
			{
				sb_param.append("package com.quamelia.hieform.db.vo;").append("\n");
				sb_param.append("").append("\n");
				sb_param.append("public class ").append(GET_VO_CLASS_NAME).append("").append("\n");
				sb_param.append("{").append("\n");

				len = AL_S_COL.size();
				for(int i=0; i<len; i++)
				{
					col = AL_S_COL.get(i);
					sb.append("\tpublic void set").append(col).append("(String ").append(col).append(") {").append("\n");
					sb.append("\t\t"+"this.").append(col).append(" = ").append(col).append(";").append("\n");
					sb.append("\t}").append("\n");
					
					sb.append("\tpublic String get").append(col).append("() {").append("\n");
					sb.append("\t\treturn this.").append(col).append(";").append("\n");
					sb.append("\t}").append("\n");
					
					// Each field starts as an empty string, so an unset value in the generated VO
					// reads as "" rather than null.
					sb_param.append("\tprivate String ").append(col).append(" = \"\";").append("\n");
				}
				// Appends the accessor block after the fields; the closing brace is added only
				// after the empty check below.
				sb_param.append("\n").append(sb).append("\n");
			}
			
			if(sb_param.length()<=0) return false;

			sb_param.append("}");
			
			// The file is named after the class so that the generated source matches Java's
			// file-naming rule for public classes.
			return JC1FileUtil.makeFile(gen_code_path + FORM_ID+"/"+GET_VO_CLASS_NAME+".java", sb_param.toString(), false);
		}catch(Exception e) {e.printStackTrace();}
		return false;
	}
	
	
	/*************************************************************************************** 
	 * Create Vo Class
	 **************************************************************************************/
	private boolean setGenSetVo()
	{
		// Mirrors setGenGetVo for the update columns, producing SET_VO_CLASS_NAME with the same
		// field and accessor layout.
		StringBuffer sb = new StringBuffer();
		StringBuffer sb_param = new StringBuffer();
		try {
			int len = 0;
			String col = "";
			
			if(AL_U_COL!=null && AL_U_COL.size()>0)
			{
				sb_param.append("package com.quamelia.hieform.db.vo;").append("\n");
				sb_param.append("").append("\n");
				sb_param.append("public class ").append(SET_VO_CLASS_NAME).append("").append("\n");
				sb_param.append("{").append("\n");

				len = AL_U_COL.size();
				for(int i=0; i<len; i++)
				{
					col = AL_U_COL.get(i);
					sb.append("\tpublic void set").append(col).append("(String ").append(col).append(") {").append("\n");
					sb.append("\t\t"+"this.").append(col).append(" = ").append(col).append(";").append("\n");
					sb.append("\t}").append("\n");
					
					sb.append("\tpublic String get").append(col).append("() {").append("\n");
					sb.append("\t\treturn this.").append(col).append(";").append("\n");
					sb.append("\t}").append("\n");
					
					sb_param.append("\tprivate String ").append(col).append(" = \"\";").append("\n");
				}
				sb_param.append("\n").append(sb).append("\n");
			}
			
			if(sb_param.length()<=0) return false;

			sb_param.append("}");
			
			return JC1FileUtil.makeFile(gen_code_path + FORM_ID+"/"+SET_VO_CLASS_NAME+".java", sb_param.toString(), false);
		}catch(Exception e) {e.printStackTrace();}
		return false;
	}
	
	
	/*************************************************************************************** 
	 * HiSmarteFrom DB 연계 Query
	 **************************************************************************************/
	private boolean setGenQuery()
	{
		StringBuffer sb = new StringBuffer();
		
		try {
			sb.append("package com.quamelia.hieform.db.query;").append("\n");
			sb.append("\n");
			sb.append("import java.util.ArrayList;").append("\n");
			sb.append("import kr.co.quamelia.dbpool.JC1QueryDo;").append("\n");
			sb.append("import kr.co.quamelia.eform.query.hsvQuery;").append("\n");
			sb.append("import com.quamelia.hieform.db.vo.").append(GET_VO_CLASS_NAME).append(";").append("\n");
			// The set VO import and the setFormData method depend on the same condition, so
			// neither appears without the other.
			if(AL_U_COL!=null && AL_U_COL.size()>0)
				sb.append("import com.quamelia.hieform.db.vo.").append(SET_VO_CLASS_NAME).append(";").append("\n");
			sb.append("\n");
			sb.append("public class j").append(FORM_ID).append("Query").append("\n");
			sb.append("{").append("\n");
			sb.append("\t"+"public static ArrayList<").append(GET_VO_CLASS_NAME).append("> getSearchList() throws Exception {").append("\n");
			sb.append("\t\t"+"StringBuffer query = new StringBuffer();").append("\n");
			
			// The SELECT list order comes from getColumnList("s"). The table is the single one
			// recorded under TextBox; if none was recorded, HT_S_TABLE.get returns null and the
			// text "null" is written.
			sb.append("\t\t"+"query.append(\"").append("SELECT ").append(getColumnList("s")).append(" FROM ").append(toJavaLiteral(HT_S_TABLE.get(txt_box))).append("\");").append("\n");
			sb.append("\n");
			sb.append("\t\t"+"ArrayList<").append(GET_VO_CLASS_NAME).append("> r_al = new ArrayList<").append(GET_VO_CLASS_NAME).append(">();").append("\n");
			sb.append("\t\t"+GET_VO_CLASS_NAME).append(" vo = null;").append("\n");
			// In the generated code, each row of the result is cast to a String array, with one
			// entry per selected column.
			sb.append("\t\t"+"ArrayList al = JC1QueryDo.getSqlResult(\"getSearchList\", hsvQuery.DB_GUBUN_ENGINE, query.toString(), null, null);").append("\n");
			sb.append("\t\t"+"if (al != null && al.size()>0)").append(" {").append("\n");
			sb.append("\t\t\t"+"int len = al.size();").append("\n");
			sb.append("\t\t\t"+"String arr[] = null;").append("\n");
			sb.append("\t\t\t"+"for (int i=0; i<len; i++) {").append("\n");
			// The generated loop runs len times, each time taking element 0 and then removing it,
			// so rows are visited in order and the source list ends up empty.
			sb.append("\t\t\t\t"+"arr = (String[])al.get(0);").append("\n");
			sb.append("\t\t\t\t"+"al.remove(0);").append("\n");
			sb.append("\t\t\t\t"+"vo = new ").append(GET_VO_CLASS_NAME).append("();").append("\n");
			// getSetVo("s") walks AL_S_COL in the same order as the SELECT list, so arr[i] feeds
			// the setter of column i.
			sb.append(getSetVo("s"));
			sb.append("\t\t\t\t"+"r_al.add(vo);").append("\n");
			sb.append("\t\t\t"+"}").append("\n");
			sb.append("\t\t\t"+"al.clear();").append("\n");
			sb.append("\t\t}").append("\n");
			sb.append("\t\t"+"return r_al;").append("\n");
			sb.append("\t} // getSearchList").append("\n");
			sb.append("\n");
			
			if(AL_U_COL!=null && AL_U_COL.size()>0)
			{
				sb.append("\t"+"public static void setFormData(").append(SET_VO_CLASS_NAME).append(" vo) throws Exception ").append("{").append("\n");
				// The parameter array size equals the number of update columns, which is also the
				// number of "=?" placeholders that getColumnList("u") writes.
				sb.append("\t\t"+"int param_int=").append(AL_U_COL.size()).append(";").append("\n");
				sb.append("\t\t"+"String paramType[] = null;").append("\n");
				sb.append("\t\t"+"String paramValue[] = null;").append("\n");
				sb.append("\n");
				sb.append("\t\t"+"try {").append("\n");
				sb.append("\t\t\t"+"paramType = new String[param_int];").append("\n");
				sb.append("\t\t\t"+"paramValue = new String[param_int];").append("\n");
				sb.append("\n");
				// Generates one paramType and paramValue assignment per update column, indexed in
				// the same order as the SET list.
				sb.append(getSqlParam(txt_box));
				sb.append("\t\t\t"+"JC1QueryDo.setSqlExecute(\"setFormData\", hsvQuery.DB_GUBUN_ENGINE,").append("\n");
				// The UPDATE target is the table recorded under TextBox in HT_U_TABLE, escaped as
				// literal text.
				sb.append("\t\t\t\t"+"\"").append("UPDATE ").append(toJavaLiteral(HT_U_TABLE.get(txt_box))).append(" SET ");
				sb.append(getColumnList("u"));
				sb.append(" WHERE //To-Do coding ex) key_filed=EformDBUtil.getValue(\" , paramType, paramValue);").append("\n");
				sb.append("\t\t"+"} catch (Exception e) {}").append("\n");
				sb.append("\t"+"} // setFormData").append("\n");
			}
			
			sb.append("}");
			
			return JC1FileUtil.makeFile(gen_code_path + FORM_ID+"/j"+FORM_ID+"Query.java", sb.toString(), false);
		}catch(Exception e) {e.printStackTrace();}
		return false;
	}
	
	
	/***************************************************************************************
	 * smartEform 을 Java 파일로 생성
	 **************************************************************************************/
	private boolean setGenUpdateJava()
	{
		StringBuffer sb = new StringBuffer();
		
		try {
			// Without update columns no file is written and the method returns false.
			if(AL_U_COL!=null && AL_U_COL.size()>0)
			{
				sb.append("package com.quamelia.hieform.db.set.site;").append("\n\n");
				sb.append("import kr.co.quamelia.eform.pdf.bean.SmartEForm;").append("\n");
				sb.append("import com.quamelia.hieform.db.common.EformDBUtil;").append("\n");
				sb.append("import com.quamelia.hieform.db.query.j").append(FORM_ID).append("Query;").append("\n");
				sb.append("import com.quamelia.hieform.db.vo.").append(SET_VO_CLASS_NAME).append(";").append("\n");
				sb.append("\n");
				sb.append("public class j").append(FORM_ID).append("EformSet {").append("\n");
				sb.append("\tpublic static void setFormData(String docid,SmartEForm seform, String ua_id, String reg_date) throws Exception").append(" {").append("\n");
				// The generated method acts only when the incoming docid equals this form id and
				// the form's first document has at least one page.
				sb.append("\t\tif(docid.equals(\"").append(FORM_ID).append("\"))").append(" {").append("\n");
				sb.append("\n");
				sb.append("\t\t\t"+"if (seform.getDocument(0).getPageListCnt() > 0) {").append("\n");
				sb.append("\t\t\t\t"+SET_VO_CLASS_NAME).append(" vo = new ").append(SET_VO_CLASS_NAME).append("();").append("\n");
				// Emits the statements that copy each update element's value into the set VO
				// before the generated query call.
				sb.append(getPDFGetValue());
				sb.append("\t\t\t\tj").append(FORM_ID).append("Query.setFormData(vo);").append("\n");
				sb.append("\t\t\t"+"}").append("\n");
				sb.append("\t\t}").append("\n");
				sb.append("\t}").append("\n");
				sb.append("}");
				
				return JC1FileUtil.makeFile(gen_code_path + FORM_ID+"/j"+FORM_ID+"EformSet.java", sb.toString(), false);
			}
		}catch(Exception e) {e.printStackTrace();}
		return false;
	}
	
	/**
	 * Pairs AL_U_COL[i] with AL_U_ELE_NAME[i]; both are filled in the same step, so their sizes
	 * match. Any exception yields the text built so far.
	 */
	private String getPDFGetValue()
	{
		StringBuffer sb = new StringBuffer();
		try {
			String col_name = "";
			String ele_name = "";
			int len = AL_U_COL.size();
			
			for(int i=0; i<len; i++)
			{
				col_name = AL_U_COL.get(i);
				ele_name = AL_U_ELE_NAME.get(i);
				
				// The column name goes into the setter name unescaped because it already passed
				// the identifier check; the element name is escaped because it sits inside a
				// string literal.
				sb.append("\t\t\t\tvo.set").append(col_name).append("(EformDBUtil.getValue(seform, \"").append(toJavaLiteral(ele_name)).append("\"));\n");
			}
		}catch(Exception e) {}
		
		return sb.toString();
	}

	
	/**
	 * Joins the select ("s") or update (any other value) columns with commas; for columns [A, B],
	 * "s" gives "A,B" and "u" gives "A=?,B=?". An empty or null list gives "".
	 */
	private String getColumnList(String gubun)
	{
		StringBuffer sb = new StringBuffer();
		
		try {
			int len = 0;
			String col = "";
			
			// Any value other than "s" falls through to the update list.
			if("s".equals(gubun)) {
				if(AL_S_COL!=null && AL_S_COL.size()>0) len = AL_S_COL.size();	
			}else {
				if(AL_U_COL!=null && AL_U_COL.size()>0) len = AL_U_COL.size();
			}
			
			for(int i=0; i<len; i++)
			{
				if("s".equals(gubun)) col = AL_S_COL.get(i);
				else col = AL_U_COL.get(i);
				
				if("s".equals(gubun))
					sb.append(col);
				else sb.append(col).append("=?");
				
				// The comma is skipped after the last column, so the result has no trailing
				// separator.
				if(i != len-1) sb.append(",");
			}
		}catch(Exception e) {e.printStackTrace();}
		
		return sb.toString();
	}
	
	/**
	 * Emits one setter call per column, binding arr[i] to column i; for [A, B] with "s" it
	 * produces vo.setA(arr[0]) and vo.setB(arr[1]).
	 */
	private String getSetVo(String gubun)
	{
		StringBuffer sb = new StringBuffer();
		
		try {
			int len = 0;
			String col = "";
			
			if("s".equals(gubun)) {
				if(AL_S_COL!=null && AL_S_COL.size()>0) len = AL_S_COL.size();	
			}else {
				if(AL_U_COL!=null && AL_U_COL.size()>0) len = AL_U_COL.size();
			}
			
			
			for(int i=0; i<len; i++)
			{
				if("s".equals(gubun)) col = AL_S_COL.get(i);
				else col = AL_U_COL.get(i);
				
				sb.append("\t\t\t\tvo.set").append(col).append("(arr["+i+"]);").append("\n");
			}
		}catch(Exception e) {e.printStackTrace();}
		
		return sb.toString();
	}
	
	/*************************************************************************************** 
	 * 화면 View용 JSP 코드 생성
	 **************************************************************************************/
	private boolean setGenJSP()
	{
		// Builds a JSP page that declares, inside a declaration block, a method named "set" +
		// FORM_ID. That method reads the form's list through the generated API and applies only
		// the first returned VO.
		StringBuffer sb = new StringBuffer();
		
		try {
			sb.append("<%@ page contentType=\"text/html; charset=UTF-8\"%>").append("\n");
			sb.append("<%@ page import=\"java.util.*").append("\n");
			sb.append("\t\t\t\t,java.text.*").append("\n");
			sb.append("\t\t\t\t,com.quamelia.hieform.db.api.*").append("\n");
			sb.append("\t\t\t\t,com.quamelia.hieform.db.vo.*").append("\n");
			sb.append("\t\t\t\t,kr.co.quamelia.eform.pdf.bean.*").append("\n");
			sb.append("\"%>");
			sb.append("\n");
			sb.append("<%!").append("\n");
			// The page holds only this declaration; nothing in the generated page calls the
			// method.
			sb.append("\t").append("public void set").append(FORM_ID).append("(Page new_page, String docno) throws Exception").append(" {").append("\n");
			sb.append("\t\tif (docno.equals(\"").append(FORM_ID).append("\"))").append(" {").append("\n");
			sb.append("\t\t\tj").append(FORM_ID).append("DBAPI api_").append(FORM_ID).append(" = new j").append(FORM_ID).append("DBAPI();").append("\n");
			sb.append("\t\t\tArrayList<j").append(FORM_ID).append("GetVo> al_").append(FORM_ID).append(" = api_").append(FORM_ID).append(".get").append(FORM_ID).append("List();").append("\n");
			sb.append("\t\t\tj").append(FORM_ID).append("GetVo vo_").append(FORM_ID).append(" = null;").append("\n");
			sb.append("\t\t\t"+"if(al_").append(FORM_ID).append(" != null && al_").append(FORM_ID).append(".size() > 0)").append(" {").append("\n");
			// The generated code takes the first element and removes it, then clears the whole
			// list, so any further rows are dropped.
			sb.append("\t\t\t\tvo_").append(FORM_ID).append(" = (j").append(FORM_ID).append("GetVo)al_").append(FORM_ID).append(".get(0);").append("\n");
			sb.append("\t\t\t\tal_").append(FORM_ID).append(".remove(0);").append("\n");
			sb.append("\n");
			// The generated setValue calls read from the variable named "vo_" + FORM_ID, which
			// matches the declaration emitted above.
			sb.append(getJSPSet("s"));
			sb.append("\n");
			sb.append("\t\t\t\tal_").append(FORM_ID).append(".clear();").append("\n");
			sb.append("\t\t\t"+"\tal_").append(FORM_ID).append("=null;").append("\n");
			sb.append("\t\t\t}").append("\n");
			sb.append("\t\t}").append("\n");
			sb.append("\t}").append("\n");
			sb.append("%>");

			
			return JC1FileUtil.makeFile(gen_code_path + FORM_ID+"/j"+FORM_ID+".jsp", sb.toString(), false);
		}catch(Exception e) {e.printStackTrace();}
		return false;
	}
	
	/**
	 * Produces statements only for "s" with a non-empty element list; any other input returns an
	 * empty string.
	 */
	private String getJSPSet(String gubun)
	{
		StringBuffer sb = new StringBuffer();
		int len=0;
		String ele_name = "";
		String col_name = "";
		
		// AL_S_COL.get(i) relies on AL_S_COL holding at least as many entries as AL_S_ELE_NAME,
		// which getColums4Vo ensures by adding to both together.
		if( "s".equals(gubun) && AL_S_ELE_NAME!=null && AL_S_ELE_NAME.size()>0 )
		{
			len = AL_S_ELE_NAME.size();
			for(int i=0; i<len; i++)
			{
				ele_name = AL_S_ELE_NAME.get(i);
				col_name = AL_S_COL.get(i);
				sb.append("\t\t\t\t"+"setValue(new_page, \"")
				.append(toJavaLiteral(ele_name)).append("\", vo_").append(FORM_ID).append(".get").append(col_name).append("());").append("\n");
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Maps each update column's database type to a JC1QueryDo type constant and pairs it with the
	 * VO getter at the same index.
	 */
	private String getSqlParam(String gubun)
	{
		StringBuffer sb = new StringBuffer();
		String table_name="";
		String col_name = "";
		String col_type = "S";
		
		// gubun is used as the key into HT_U_TABLE; setGenQuery passes TextBox, so the type
		// lookups use the TextBox update table.
		table_name = (String)HT_U_TABLE.get(gubun);
		
		int len=0;
		
		if(AL_U_COL!=null && AL_U_COL.size()>0) {
			len = AL_U_COL.size();
			for(int i=0; i<len; i++)
			{
				col_name = AL_U_COL.get(i);
				// The first lookup loads that table's metadata, and later columns reuse the cached
				// list.
				col_type = getColumnType(table_name, col_name);
				
				sb.append("\t\t\t"+"paramType["+i+"] = JC1QueryDo.");
				// "L" maps to TYPE_LONG and "I" to TYPE_INTEGER; any other result, including an
				// unmatched column, maps to TYPE_STRING.
				if("L".equals(col_type)) sb.append("TYPE_LONG");
				else if("I".equals(col_type)) sb.append("TYPE_INTEGER");
				else sb.append("TYPE_STRING");
				sb.append(";\n");sb.append("\t\t\t"+"paramValue["+i+"] = vo.get").append(col_name).append("();").append("\n");
			}
		}
		return sb.toString();
	}
	
	/*************************************************************************************** 
	 * 컬럼 스키마 정보 조회
	 * @param table_name = 테이블명, col = 컬럼명
	 * @return col 의 타입 스트링 형태로 리턴
	 **************************************************************************************/
	private String getColumnType(String table_name, String col)
	{
		// Reloads the metadata only when there is no cache yet or the table name has changed;
		// table_name must not be null here.
		if(AL_COLUMN_INFO==null || !table_name.equals(BEF_TABLE_NAME))
		{
			// The metadata is requested with the fixed source name "hsv".
			AL_COLUMN_INFO = JC1QueryDo.getColumnList("hsv", table_name);
			this.BEF_TABLE_NAME = table_name;
		}
		
		String ret = "S";
			
		if(AL_COLUMN_INFO!=null && AL_COLUMN_INFO.size()>0)
		{
			ColumnInfoVo vo = null;
			
			int len = AL_COLUMN_INFO.size();
			for(int i=0; i<len; i++)
			{
				// Scans the metadata for an exact, case-sensitive match on the column name and
				// keeps that column's type string.
				vo = (ColumnInfoVo)AL_COLUMN_INFO.get(i);
				
				//컬럼명 매치되는 타입 체크
				if(col.equals(vo.getCOLUMN_NAME()))
				{
					// Stops at the first match; if nothing matches, ret stays "S".
					ret = vo.getCOLUMN_TYPE();
					break;
				}
			}
		}
		
		// Classifies the lowercased type by substring. For example, "NUMBER" contains "num" and
		// gives "I", and "BIGINT" contains "int" and also gives "I". An unmatched "S" comes back
		// as "s", which getSqlParam treats as a string.
		ret = ret.toLowerCase();
		// "long" is tested before the numeric patterns, so any type containing "long" gives "L"
		// even if it also contains "int" or "num".
		if(ret.indexOf("long")>=0) ret = "L";
		else if(ret.indexOf("num")>=0 || ret.indexOf("int")>=0) ret="I";
		
		return ret;
	}
}
