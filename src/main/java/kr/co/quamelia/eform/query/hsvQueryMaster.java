/*
 * Stores and queries e-form document records in the master table of the "hsv" database through
 * JC1QueryDo, with each query built as a string and bound from parallel type/value arrays whose
 * order must match the '?' placeholders. setMasterInsert is the write path: it checks the merged
 * PDF, picks or creates the document id, copies the XML and PDF files into a folder derived from
 * the registration date, inserts the sub rows through hsvQuerySub, and then inserts one master row
 * per step. The search, to-do and done methods are read paths that filter by company, user and a
 * date range given as "yyyy-mm-dd"; the dashes are stripped before binding. The Work* methods turn
 * each result row into a GoodsWorkMasterVo and build a PDF URL from the row's reg_date, ua_id and
 * step.
 */
package kr.co.quamelia.eform.query;

import java.util.ArrayList;
import java.util.UUID;

import kr.co.quamelia.common.hash.JC1Hash;
import kr.co.quamelia.eform.system.common.JC1DateUtil;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.dbpool.JC1JDBCInfo;
import kr.co.quamelia.dbpool.JC1JDBCPropertyManager;
import kr.co.quamelia.dbpool.JC1QueryDo;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.util.HybridUtil;
import kr.co.quamelia.eform.vo.GoodsWorkFlowVo;
import kr.co.quamelia.eform.vo.GoodsWorkMasterVo;
import kr.co.quamelia.eform.vo.MasterVo;
import kr.co.quamelia.eform.vo.SubVo;

public class hsvQueryMaster {
	/**
	 * One shared hasher for the whole class; setMasterInsert uses it to take the SHA-1 hash of the
	 * merged PDF.
	 */
	static JC1Hash jhash = new JC1Hash();

	/**
	 * Saves one workflow step of a document and returns the result of JC1QueryDo.setSqlExecute for
	 * the master insert. Files are copied before any row is written, and the sub rows are written
	 * before the master row.
	 */
	public static int setMasterInsert(MasterVo vo) throws Exception
	{
		StringBuffer query 	= new StringBuffer();	// 쿼리 저장변수
		// 17 matches the 17 columns and '?' placeholders of the INSERT built below.
		int param_int = 17;
		String[] paramType	= new String[param_int];		// 쿼리 값의 형식
		String[] paramValue	= new String[param_int];		// 쿼리 값추
		String save_path	= "";	// 저장 될 경로
		String hash 		= "";	// 문서의 해시값
		int xml_count		= 0;	// PDF와 연결되어 있는 XML의 개수
		ArrayList al 		= new ArrayList();

		//////////////////////////////////////////////////////////
		// HISTORY
		//		MASTER 테이블에 데이터를 쌓는다.
		// STEP 1. PDF와 XML의 merge된 PDF와 개별 유저의 서명이 들어가있는
		//			PDF와 XML을 저장한다.
		// STEP 2. 적절한 필드에 정보를 등록한다.
		//////////////////////////////////////////////////////////

		String ua_id		= JC1DateUtil.getFormatDate("yyyy", "", 0);
		// Every failure in the block is printed and rethrown to the caller.
		try{

			// Precondition: the merged PDF must already exist on disk, or the method throws before
			// anything is copied or inserted.
			if(!JC1FileUtil.isFileExist(vo.getPdfFileName())){
				throw new Exception(EformPropertyList.MESSAGE.MSG_MERGE_PDF_DOES_NOT_EXIST+vo.getPdfFileName());
			}

			// getUaID() must not be null. When it is empty, the "yyyy" date string gets
			// UUID.randomUUID().hashCode() appended. That int can be negative, so the id may be
			// the year string, a '-', and up to ten digits.
			if(vo.getUaID().length() > 0)
				ua_id = vo.getUaID();
			else
				ua_id	+= UUID.randomUUID().hashCode();


			// STEP #1. PDF와 XML의 merge된 PDF와 개별 유저의 서명이 들어가있는 PDF와 XML을 저장한다.
			save_path 	= HybridUtil.getDataPath(vo.getRegDate());
			// The target folder comes from the registration date and is created before any copy
			// into it.
			JC1FileUtil.makeFolder(save_path);

			// A null XML list skips the XML copies and the sub rows, and xml_count stays 0.
			if(vo.getXMLFileLists() != null)
			{
				String xml_file_name	= "";
				SubVo vo_sub			= null;

				// The count is read before the loop because the loop empties the caller's list. It
				// always reads and removes index 0, so after three passes, for example,
				// vo.getXMLFileLists() is empty.
				xml_count = vo.getXMLFileLists().size();
				for(int i=0; i<xml_count; i++)
				{
					xml_file_name 	= vo.getXMLFileLists().get(0);
					vo.getXMLFileLists().remove(0);

					vo_sub	= new SubVo();
					vo_sub.setUaID(ua_id);
					vo_sub.setStep(vo.getStep());
					// The sequence number i ties each sub row to the file copied for it below, so
					// three XML files become seq 0, 1 and 2 in both.
					vo_sub.setSeq(i);
					// The form id is the XML file name without its extension.
					vo_sub.setFormID(JC1FileUtil.getFileNameWithoutExtension(xml_file_name));
					vo_sub.setRegDate(vo.getRegDate());
					al.add(vo_sub);

					// The XML copy is named by folder, ua_id, step, seq i and the XML file kind.
					JC1FileUtil.copyFile(xml_file_name, HybridUtil.getEFormFileFullName(save_path, ua_id, vo.getStep(), i, EformPropertyList.FILE_GUBUN_XML));
				}
			}
			// The merged PDF always goes to seq 0 with the PDF file kind. A false return from
			// copyFile aborts with the save-fail message, so no rows get inserted.
			if(!JC1FileUtil.copyFile(vo.getPdfFileName(), HybridUtil.getEFormFileFullName(save_path, ua_id, vo.getStep(), 0, EformPropertyList.FILE_GUBUN_PDF)))
			{
				throw new Exception(EformPropertyList.MESSAGE.MSG_MERGE_PDF_SAVE_FAIL+vo.getPdfFileName());
			}

			// STEP #2. 적절한 필드에 정보를 등록한다.
			try{
				// SUB Insert
				if(al != null){
					// The SubVo list is cleared once the sub rows are inserted.
					hsvQuerySub.setSubInsert(vo.getCompanyID(), al);
					al.clear();
				}
			}catch(Exception e){
				throw e;
			}

			// The hash is taken from the source PDF path, not the copy. Any failure is swallowed
			// and leaves hash empty, and the insert still goes ahead.
			try{
				// Hash
				hash = jhash.getHashValueF(vo.getPdfFileName(), jhash.TYPE_SHA1);
			}catch(Exception e){

			}

			paramType[0]	= "String";
			// Index 1 (step) and index 11 (xml_count) are bound as Integer. Every other value is
			// bound as a String.
			paramType[1]	= "Integer";
			paramType[2]	= "String";
			paramType[3]	= "String";
			paramType[4]	= "String";
			paramType[5]	= "String";
			paramType[6]	= "String";
			paramType[7]	= "String";
			paramType[8]	= "String";
			paramType[9]	= "String";
			paramType[10]	= "String";
			paramType[11]	= "Integer";
			paramType[12]	= "String";
			paramType[13]	= "String";
			paramType[14]	= "String";
			paramType[15]	= "String";
			paramType[16]	= "String";

			paramValue[0]	= ua_id;
			paramValue[1]	= String.valueOf(vo.getStep());
			paramValue[2]	= vo.getCompanyID();
			paramValue[3]	= vo.getGoodsID();
			String doc_name = "";
			// With no document name on the VO, the goods name is looked up. If that lookup throws,
			// the trace is printed and doc_name stays empty.
			if(vo.getDocName() == null || vo.getDocName().length() == 0){
				try{
					doc_name = hsvQueryGoods.getGoodsName(vo.getGoodsID());
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
				doc_name = vo.getDocName();
			paramValue[4]	= doc_name;
			paramValue[5]	= vo.getRegDate();
			paramValue[6]	= vo.getRegTime();
			paramValue[7]	= vo.getRegID();
			paramValue[8]	= vo.getMemo();
			paramValue[9]	= vo.getStatus();
			paramValue[10]	= hash;
			// This is the number of XML files read before the loop, not the number that copied
			// successfully.
			paramValue[11]	= String.valueOf(xml_count);
			paramValue[12]	= vo.getVal1();
			paramValue[13]	= vo.getVal2();
			paramValue[14]	= vo.getVal3();
			paramValue[15]	= vo.getVal4();
			paramValue[16]	= vo.getVal5();

			query.append("INSERT INTO ").append(hsvQuery.ENGINE_UA_MASTER_TABLE)
			.append(" (ua_id, step, company_id, goods_id, doc_name, reg_date, reg_time, reg_id, memo, status, hash, xml_count, val1, val2, val3, val4, val5)")
			.append("\n VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			// The first argument labels the call and "hsv" picks the database pool. The same pair
			// is passed in every method of this class.
			return JC1QueryDo.setSqlExecute("setMasterInsert", "hsv", query.toString(), paramType, paramValue);
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Searches a company's documents in a date range and returns JC1QueryDo's raw result. Users
	 * whose role is neither "AM" nor "SM" see only documents they registered, and one optional
	 * column=value filter can be added.
	 */
	public static ArrayList getSearchDoc(String company_id, String u_id, String f_date, String t_date, String f_name, String f_value) throws Exception
	{
		// There are four fixed parameters: from-date, to-date, the master company and the user
		// table's company. One slot is added for the reg_id filter and one for the column filter.
		int param_int = 4;
		StringBuffer query  = new StringBuffer();	// 쿼리 저장변수
		String strWhere 	= "";
		// The role is looked up on every call, and the same check is repeated below when the
		// parameters are filled.
		String user_role	= hsvQueryUser.getUserRole(company_id, u_id);
		if(!"AM".equals(user_role) && !"SM".equals(user_role)){
			param_int++;
			strWhere = " AND a.reg_id = ? ";
		}

		// 컬럼명은 쿼리에 직접 들어가므로 식별자 문자만 허용한다.
		if(f_name.length() > 0 && f_value.length() > 0 && f_name.matches("[A-Za-z0-9_.]+")){
			param_int++;
			strWhere += "\n AND "+f_name+"=?";
		}

		// Sizes run from 4 to 6. A non-admin with a column filter gets 6: index 4 is u_id and
		// index 5 is f_value. An admin with a filter gets 5, and f_value lands at index 4.
		String[] paramType	= new String[param_int];		// 쿼리 값의 형식
		String[] paramValue	= new String[param_int];		// 쿼리 값추

		paramType[0]	= "String";
		paramType[1]	= "String";
		paramType[2]	= "String";
		paramType[3]	= "String";
		// Dashes are removed so that a "yyyy-mm-dd" input compares as the 8-digit reg_date string.
		paramValue[0]	= f_date.replaceAll("-", "");
		paramValue[1]	= t_date.replaceAll("-", "");
		paramValue[2]	= company_id;
		paramValue[3]	= company_id;
		if(!"AM".equals(user_role) && !"SM".equals(user_role)){
			paramType[4]	= "String";
			// u_id is trimmed here, while the role lookup above used it untrimmed.
			paramValue[4]	= u_id.trim();
		}
		// The condition must match the earlier one exactly, or the array size and the placeholders
		// would disagree.
		if(f_name.length() > 0 && f_value.length() > 0 && f_name.matches("[A-Za-z0-9_.]+")){
			paramType[param_int-1]	= "String";
			paramValue[param_int-1]	= f_value;
		}

		// The join to the user table supplies u_name, so a master row whose reg_id has no user in
		// that company is dropped.
		query.append("SELECT  ua_id, step, goods_id, doc_name, reg_date, reg_time, b.u_name, memo,  status, xml_count, hash, reg_id, val1, val2, val3, val4, val5")
		.append("\nFROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE).append(" a, ").append(hsvQuery.ENGINE_USER_TABLE).append(" b")
		.append("\nWHERE reg_date BETWEEN ? AND ? AND a.company_id=? ")
		.append("\n    AND a.reg_id=b.u_id")
		.append("\n    AND b.company_id=?")
		.append(strWhere)
		.append("\nORDER BY ua_id, step, reg_date DESC, reg_time DESC");

		return JC1QueryDo.getSqlResult("getSearchDoc", "hsv", query.toString(), paramType, paramValue);
	}

	/**
	 * Returns true when any master row of the company uses a goods item whose goods sub-table
	 * entry has form_id f_id. Callers can use it to tell whether the form is in use.
	 */
	public static boolean isFormUsed(String company_id, String f_id) throws Exception
	{
		boolean bret 		= false;
		StringBuffer query	= new StringBuffer();

		String[] paramType	= new String[2];
		String[] paramValue	= new String[2];

		paramType[0]	= "String";
		paramType[1]	= "String";
		paramValue[0]	= f_id;
		paramValue[1]	= company_id;

		// The order of the '?' placeholders is form_id, then company_id, and paramValue is filled
		// in that order.
		query.append("SELECT 'EXIST' \nFROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE)
		.append("\nWHERE goods_id IN (SELECT goods_id FROM ").append(hsvQuery.ENGINE_GOODS_S_TABLE)
		.append(" WHERE form_id=?) AND company_id=?");

		ArrayList al = JC1QueryDo.getSqlResult("isFormUsed", "hsv", query.toString(), paramType, paramValue);

		// A null or empty result means the form is not used. A non-empty result is only cleared,
		// since only its presence counts.
		if(al == null || al.size() == 0){
			bret = false;
		}
		else{
			al.clear();
			al	= null;
			bret = true;
		}

		return bret;
	}

	/**
	 * Lists the steps above 0 of every document the user registered a row for within the date
	 * range and company.
	 */
	public static ArrayList getDoneDoc(String company_id, String u_id, String f_date, String t_date) throws Exception
	{
		StringBuffer query 	= new StringBuffer();	// 쿼리 저장변수
		int param_int = 5;
		String[] paramType	= new String[param_int];		// 쿼리 값의 형식
		String[] paramValue	= new String[param_int];		// 쿼리 값추가

		paramType[0]	= "String";
		paramType[1]	= "String";
		paramType[2]	= "String";
		paramType[3]	= "String";
		paramType[4]	= "String";
		paramValue[0]	= f_date.replaceAll("-", "");
		paramValue[1]	= t_date.replaceAll("-", "");
		paramValue[2]	= company_id;
		paramValue[3]	= u_id;
		paramValue[4]	= company_id;

		// b holds the user's own rows in the range, joined on ua_id by the WHERE clause. So each a
		// row comes back once per matching b row, and rows with step 0 fail the ON clause and are
		// filtered out.
		query.append("SELECT  a.ua_id, a.step, a.goods_id, a.doc_name, a.reg_date, a.reg_time, c.u_name, a.memo, a.status, a.hash, a.xml_count, a.reg_id")
		.append("\nFROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE).append(" a")
		.append("\nLEFT JOIN ").append(hsvQuery.ENGINE_UA_MASTER_TABLE).append(" b")
		.append("\n    ON b.reg_date BETWEEN ? AND ?")
		.append("\n      AND b.company_id=?")
		.append("\n      AND b.reg_id=?")
		.append("\n      AND a.step > 0")
		.append("\nLEFT JOIN ").append(hsvQuery.ENGINE_USER_TABLE).append(" c")
		.append("\n    ON c.company_id=?")
		.append("\n      AND a.reg_id = c.u_id")
		.append("\nWHERE a.ua_id = b.ua_id")
		.append("\nORDER BY a.ua_id DESC, a.step, a.reg_date DESC, a.reg_time DESC");

		return JC1QueryDo.getSqlResult("getDoneDoc", "hsv", query.toString(), paramType, paramValue);
	}

	/**
	 * Returns the company's documents where the user's role step is now current. The parameter
	 * order must match the eleven placeholders: two dates, then company, company and u_id for the
	 * role lookup, company for the user join, and five more for the NOT IN subquery.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<String[]> getToDoDoc(String company_id, String u_id, String f_date, String t_date) throws Exception
	{
		int param_int = 11;
		StringBuffer query 	= new StringBuffer();	// 쿼리 저장변수
		String[] paramType	= new String[param_int];		// 쿼리 값의 형식
		String[] paramValue	= new String[param_int];		// 쿼리 값추가

		paramType[0]	= "String";
		paramType[1]	= "String";
		paramType[2]	= "String";
		paramType[3]	= "String";
		paramType[4]	= "String";
		paramType[5]	= "String";

		paramType[6]	= "String";
		paramType[7]	= "String";
		paramType[8]	= "String";
		paramType[9]	= "String";
		paramType[10]	= "String";

		paramValue[0]	= f_date.replaceAll("-", "");
		paramValue[1]	= t_date.replaceAll("-", "");
		paramValue[2]	= company_id;
		paramValue[3]	= company_id;
		paramValue[4]	= u_id;
		paramValue[5]	= company_id;

		// Indexes 6 to 10 repeat the date range, company and user for the NOT IN subquery.
		paramValue[6]	= f_date.replaceAll("-", "");
		paramValue[7]	= t_date.replaceAll("-", "");
		paramValue[8]	= company_id;
		paramValue[9]	= company_id;
		paramValue[10]	= u_id;

		// b pairs each in-range master row with the goods role entry for the user's role. A row a
		// at step my_step with status 1 is kept unless some row of the same document has a step
		// above my_step. For example, with a role step of 2, a document at steps 1 and 2 is listed
		// at step 2, but adding a step 3 row removes it. DISTINCT collapses the copies made by b.
		query.append("SELECT  DISTINCT a.ua_id, a.step, a.goods_id, a.doc_name, a.reg_date, a.reg_time, c.u_name, a.memo, a.status, a.xml_count, a.hash, a.val1, a.val2, a.val3, a.val4, a.val5")
		.append("\nFROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE).append(" a, ")
		.append("\n (SELECT a.ua_id, b.goods_id, (a.step) mx_step, b.step my_step FROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE)
		.append(" a, ").append(hsvQuery.ENGINE_GOODS_ROLE_TABLE).append(" b")
		.append("\n WHERE a.reg_date BETWEEN ? AND ? ")
		.append("\n      AND a.company_id=? ")
		.append("\n      AND b.role = (SELECT role FROM ").append(hsvQuery.ENGINE_USER_TABLE).append(" WHERE company_id=? AND u_id=?)")
		.append("\n      AND a.goods_id = b.goods_id) b, ").append(hsvQuery.ENGINE_USER_TABLE).append(" c")
		.append("\nWHERE a.ua_id = b.ua_id")
		.append("\n    AND b.mx_step <= b.my_step AND a.status=1")
		.append("\n    AND a.step = b.my_step")
		.append("\n    AND c.company_id=? ")
		.append("\n    AND a.ua_id NOT IN (SELECT a.ua_id FROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE)
		.append(" a, ").append(hsvQuery.ENGINE_GOODS_ROLE_TABLE).append(" b WHERE a.reg_date BETWEEN ? AND ? AND a.company_id=? AND b.role = (SELECT role FROM ").append(hsvQuery.ENGINE_USER_TABLE)
		.append(" WHERE company_id=? AND u_id=?) AND a.goods_id=b.goods_id AND a.step>b.step)")
		.append("\n\t  AND a.reg_id = c.u_id")
		.append("\nORDER BY a.reg_date DESC, a.reg_time DESC");

		return JC1QueryDo.getSqlResult("getToDoDoc", "hsv", query.toString(), paramType, paramValue);
	}

	/**
	 * Runs the same query as getToDoDoc and maps each row to a GoodsWorkMasterVo, using company_id
	 * from the argument because that column is not selected.
	 */
	public static ArrayList<GoodsWorkMasterVo> getWorkToDoDoc(String company_id, String u_id, String f_date, String t_date) throws Exception
	{
		int param_int = 11;
		StringBuffer query 	= new StringBuffer();	// 쿼리 저장변수
		String[] paramType	= new String[param_int];		// 쿼리 값의 형식
		String[] paramValue	= new String[param_int];		// 쿼리 값추가

		paramType[0]	= "String";
		paramType[1]	= "String";
		paramType[2]	= "String";
		paramType[3]	= "String";
		paramType[4]	= "String";
		paramType[5]	= "String";

		paramType[6]	= "String";
		paramType[7]	= "String";
		paramType[8]	= "String";
		paramType[9]	= "String";
		paramType[10]	= "String";

		paramValue[0]	= f_date.replaceAll("-", "");
		paramValue[1]	= t_date.replaceAll("-", "");
		paramValue[2]	= company_id;
		paramValue[3]	= company_id;
		paramValue[4]	= u_id;
		paramValue[5]	= company_id;

		paramValue[6]	= f_date.replaceAll("-", "");
		paramValue[7]	= t_date.replaceAll("-", "");
		paramValue[8]	= company_id;
		paramValue[9]	= company_id;
		paramValue[10]	= u_id;

		query.append("SELECT  DISTINCT a.ua_id, a.step, a.goods_id, a.doc_name, a.reg_date, a.reg_time, c.u_name, a.memo, a.status, a.xml_count, a.hash, a.val1, a.val2, a.val3, a.val4, a.val5")
		.append("\nFROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE).append(" a, ")
		.append("\n (SELECT a.ua_id, b.goods_id, (a.step) mx_step, b.step my_step FROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE)
		.append(" a, ").append(hsvQuery.ENGINE_GOODS_ROLE_TABLE).append(" b")
		.append("\n WHERE a.reg_date BETWEEN ? AND ? ")
		.append("\n      AND a.company_id=? ")
		.append("\n      AND b.role = (SELECT role FROM ").append(hsvQuery.ENGINE_USER_TABLE).append(" WHERE company_id=? AND u_id=?)")
		.append("\n      AND a.goods_id = b.goods_id) b, ").append(hsvQuery.ENGINE_USER_TABLE).append(" c")
		.append("\nWHERE a.ua_id = b.ua_id")
		.append("\n    AND b.mx_step <= b.my_step AND a.status=1")
		.append("\n    AND a.step = b.my_step")
		.append("\n    AND c.company_id=? ")
		.append("\n    AND a.ua_id NOT IN (SELECT a.ua_id FROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE)
		.append(" a, ").append(hsvQuery.ENGINE_GOODS_ROLE_TABLE).append(" b WHERE a.reg_date BETWEEN ? AND ? AND a.company_id=? AND b.role = (SELECT role FROM ").append(hsvQuery.ENGINE_USER_TABLE)
		.append(" WHERE company_id=? AND u_id=?) AND a.goods_id=b.goods_id AND a.step>b.step)")
		.append("\n\t  AND a.reg_id = c.u_id")
		.append("\nORDER BY a.reg_date DESC, a.reg_time DESC");

		ArrayList<GoodsWorkMasterVo> r_al = new ArrayList<GoodsWorkMasterVo>();
		GoodsWorkMasterVo vo	= null;
		ArrayList al = JC1QueryDo.getSqlResult("getWorkToDoDoc", "hsv", query.toString(), paramType, paramValue);
		if(al != null && al.size() > 0){
			int len = al.size();
			String[] arr = null;
			// Each pass takes and removes index 0, so the raw result list is drained while the VO
			// list fills in the same order.
			for (int i = 0; i < len; i++) {
				arr = (String[]) al.get(0);
				al.remove(0);
				vo = new GoodsWorkMasterVo();
				vo.setUA_ID(arr[0]);
				// step must be numeric text, or Integer.parseInt throws and the whole call fails.
				vo.setSTEP(Integer.parseInt(arr[1]));
				vo.setGOODS_ID(arr[2]);
				vo.setDOC_NAME(arr[3]);
				vo.setREG_DATE(arr[4]);
				vo.setREG_TIME(arr[5]);
				vo.setREG_ID(arr[6]);
				vo.setMEMO(arr[7]);
				vo.setSTATUS(arr[8]);
				vo.setCOMPANY_ID(company_id);
				// The URL is built from reg_date (column 4), ua_id, step and seq 0, which mirrors
				// the PDF copy name used in setMasterInsert.
				vo.setPDF_URL(HybridUtil.getDataURL(arr[4], arr[0], Integer.parseInt(arr[1]), 0, EformPropertyList.FILE_GUBUN_PDF));
				r_al.add(vo);
			}
			al.clear();
			return r_al;
		}
		return r_al;
	}

	/**
	 * Runs the getDoneDoc join with an added GROUP BY ua_id and maps the rows into
	 * GoodsWorkMasterVo objects.
	 */
	public static ArrayList<GoodsWorkMasterVo> getWorkDoneDoc(String company_id, String u_id, String f_date, String t_date) throws Exception
	{
		StringBuffer query 	= new StringBuffer();	// 쿼리 저장변수
		int param_int = 5;
		String[] paramType	= new String[param_int];		// 쿼리 값의 형식
		String[] paramValue	= new String[param_int];		// 쿼리 값추가

		paramType[0]	= "String";
		paramType[1]	= "String";
		paramType[2]	= "String";
		paramType[3]	= "String";
		paramType[4]	= "String";
		paramValue[0]	= f_date.replaceAll("-", "");
		paramValue[1]	= t_date.replaceAll("-", "");
		paramValue[2]	= company_id;
		paramValue[3]	= u_id;
		paramValue[4]	= company_id;

		// Column 8 is c.u_name and column 13 repeats reg_id. The mapping below skips both, so memo
		// is read from index 9 and status from index 10.
		query.append("SELECT  a.ua_id, a.step, a.company_id, a.goods_id, a.doc_name, a.reg_date, a.reg_time, a.reg_id, c.u_name, a.memo, a.status, a.hash, a.xml_count, a.reg_id")
		.append("\nFROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE).append(" a")
		.append("\nLEFT JOIN ").append(hsvQuery.ENGINE_UA_MASTER_TABLE).append(" b")
		.append("\n    ON b.reg_date BETWEEN ? AND ?")
		.append("\n      AND b.company_id=?")
		.append("\n      AND b.reg_id=?")
		.append("\n      AND a.step > 0")
		.append("\nLEFT JOIN ").append(hsvQuery.ENGINE_USER_TABLE).append(" c")
		.append("\n    ON c.company_id=?")
		.append("\n      AND a.reg_id = c.u_id")
		.append("\nWHERE a.ua_id = b.ua_id group by ua_id")
		.append("\nORDER BY a.ua_id DESC, a.step, a.reg_date DESC, a.reg_time DESC");

		ArrayList<GoodsWorkMasterVo> r_al = new ArrayList<GoodsWorkMasterVo>();
		GoodsWorkMasterVo vo	= null;
		ArrayList al = JC1QueryDo.getSqlResult("getWorkDoneDoc", "hsv", query.toString(), paramType, paramValue);
		if(al != null && al.size() > 0){
			int len = al.size();
			String[] arr = null;
			for (int i = 0; i < len; i++) {
				arr = (String[]) al.get(0);
				al.remove(0);
				vo = new GoodsWorkMasterVo();
				vo.setUA_ID(arr[0]);
				vo.setSTEP(Integer.parseInt(arr[1]));
				vo.setCOMPANY_ID(arr[2]);
				vo.setGOODS_ID(arr[3]);
				vo.setDOC_NAME(arr[4]);
				vo.setREG_DATE(arr[5]);
				vo.setREG_TIME(arr[6]);
				vo.setREG_ID(arr[7]);
				vo.setMEMO(arr[9]);
				vo.setSTATUS(arr[10]);
				// The URL uses reg_date at index 5 here, because company_id moves every later
				// column one place to the right.
				vo.setPDF_URL(HybridUtil.getDataURL(arr[5], arr[0], Integer.parseInt(arr[1]), 0, EformPropertyList.FILE_GUBUN_PDF));
				r_al.add(vo);
			}
			al.clear();
			return r_al;
		}

		return r_al;
	}

	/**
	 * Lists the user's own status-1 documents in the date range, grouped by ua_id and sorted
	 * newest first.
	 */
	public static ArrayList<GoodsWorkMasterVo> getWorkDoneDocT(String company_id, String u_id, String f_date, String t_date) throws Exception
	{
		StringBuffer query 	= new StringBuffer();	// 쿼리 저장변수
		int param_int = 4;
		String[] paramType	= new String[param_int];		// 쿼리 값의 형식
		String[] paramValue	= new String[param_int];		// 쿼리 값추가

		paramType[0]	= "String";
		paramType[1]	= "String";
		paramType[2]	= "String";
		paramType[3]	= "String";
		paramValue[0]	= f_date.replaceAll("-", "");
		paramValue[1]	= t_date.replaceAll("-", "");
		paramValue[2]	= company_id;
		paramValue[3]	= u_id;

		// Column indexes 0 to 9 map straight to the VO. The val columns and b.u_name at index 17
		// are selected but not copied.
		query.append("SELECT  a.ua_id, a.step, a.company_id, a.goods_id, a.doc_name, a.reg_date, a.reg_time, a.reg_id, a.memo, a.status, a.hash, a.xml_count , a.val1, a.val2, a.val3, a.val4, a.val5, b.u_name")
		.append("\nFROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE).append(" a, ").append(hsvQuery.ENGINE_USER_TABLE).append(" b")
		.append("\nWHERE reg_date BETWEEN ? AND ? AND a.company_id=? AND a.reg_id=?")
		.append("\n  AND status=1")
		.append("\n  AND a.reg_id = b.u_id group by ua_id ")
		.append("\nORDER BY reg_date DESC, reg_time DESC");

		ArrayList<GoodsWorkMasterVo> r_al = new ArrayList<GoodsWorkMasterVo>();
		GoodsWorkMasterVo vo	= null;
		ArrayList al = JC1QueryDo.getSqlResult("getWorkDoneDoc", "hsv", query.toString(), paramType, paramValue);
		if(al != null && al.size() > 0)
		{
			int len = al.size();
			String[] arr = null;
			for (int i = 0; i < len; i++) {
				arr = (String[]) al.get(0);
				al.remove(0);
				vo = new GoodsWorkMasterVo();
				vo.setUA_ID(arr[0]);
				vo.setSTEP(Integer.parseInt(arr[1]));
				vo.setCOMPANY_ID(arr[2]);
				vo.setGOODS_ID(arr[3]);
				vo.setDOC_NAME(arr[4]);
				vo.setREG_DATE(arr[5]);
				vo.setREG_TIME(arr[6]);
				vo.setREG_ID(arr[7]);
				vo.setMEMO(arr[8]);
				vo.setSTATUS(arr[9]);
				vo.setPDF_URL(HybridUtil.getDataURL(arr[5], arr[0], Integer.parseInt(arr[1]), 0, EformPropertyList.FILE_GUBUN_PDF));
				r_al.add(vo);
			}
			al.clear();
			return r_al;
		}
		return r_al;
	}

	/**
	 * Loads every step row of one document id and maps it by column position.
	 */
	public static ArrayList<GoodsWorkMasterVo> getUaID(String ua_id) throws Exception
	{
		StringBuffer query 	= new StringBuffer();	// 쿼리 저장변수
		int param_int = 1;
		String[] paramType	= new String[param_int];		// 쿼리 값의 형식
		String[] paramValue	= new String[param_int];		// 쿼리 값추가

		paramType[0]	= "String";
		paramValue[0]	= ua_id;

		// SELECT * is read by position below, so the table's columns must begin ua_id, step,
		// company_id, goods_id, doc_name, reg_date, reg_time, reg_id, memo, status.
		query.append("SELECT * FROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE)
		.append("\nWHERE ua_id=?");

		ArrayList<GoodsWorkMasterVo> r_al = new ArrayList<GoodsWorkMasterVo>();
		GoodsWorkMasterVo vo	= null;
		ArrayList al = JC1QueryDo.getSqlResult("getUaID", "hsv", query.toString(), paramType, paramValue);
		if(al != null && al.size() > 0){
			int len = al.size();
			String[] arr = null;
			for (int i = 0; i < len; i++) {
				arr = (String[]) al.get(0);
				al.remove(0);
				vo = new GoodsWorkMasterVo();
				vo.setUA_ID(arr[0]);
				vo.setSTEP(Integer.parseInt(arr[1]));
				vo.setCOMPANY_ID(arr[2]);
				vo.setGOODS_ID(arr[3]);
				vo.setDOC_NAME(arr[4]);
				vo.setREG_DATE(arr[5]);
				vo.setREG_TIME(arr[6]);
				vo.setREG_ID(arr[7]);
				vo.setMEMO(arr[8]);
				vo.setSTATUS(arr[9]);
				vo.setPDF_URL(HybridUtil.getDataURL(arr[5], arr[0], Integer.parseInt(arr[1]), 0, EformPropertyList.FILE_GUBUN_PDF));
				r_al.add(vo);
			}
			al.clear();
			return r_al;
		}
		return r_al;
	}

	/**
	 * Returns one VO per distinct document id, each holding only the id. Callers can count
	 * documents with the list's size().
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<GoodsWorkMasterVo> getDistinctIdSize() throws Exception
	{
		StringBuffer query 	= new StringBuffer();	// 쿼리 저장변수
		query.append("SELECT DISTINCT ua_id FROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE);

		ArrayList<GoodsWorkMasterVo> r_al = new ArrayList<GoodsWorkMasterVo>();
		GoodsWorkMasterVo vo	= null;
		// Null type and value arrays are passed because the query has no placeholders.
		ArrayList al = JC1QueryDo.getSqlResult("getDistinctIdSize", "hsv", query.toString(), null, null);
		if(al != null && al.size() > 0){
			int len = al.size();
			String[] arr = null;
			for (int i = 0; i < len; i++) {
				arr = (String[]) al.get(0);
				al.remove(0);
				vo = new GoodsWorkMasterVo();
				vo.setUA_ID(arr[0]);
				r_al.add(vo);
			}
			al.clear();
			return r_al;
		}
		return r_al;

	}

	/**
	 * Returns the goods item's step and role entries from the goods role table, one VO per
	 * distinct triple. The master join means an empty list comes back when no document of that
	 * goods item exists.
	 */
	public static ArrayList<GoodsWorkFlowVo> getGoodsWorkFlowSize(String goodsid) throws Exception
	{
		StringBuffer query 	= new StringBuffer();	// 쿼리 저장변수
		int param_int 		= 1;
		String[] paramType	= new String[param_int];		// 쿼리 값의 형식
		String[] paramValue	= new String[param_int];		// 쿼리 값추가

		paramType[0]	= "String";
		paramValue[0]	= goodsid;

		query.append("SELECT DISTINCT b.goods_id, b.step, b.role FROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE).append(" a, ")
		.append(hsvQuery.ENGINE_GOODS_ROLE_TABLE)
		.append(" b").append("\nWHERE a.goods_id = b.goods_id AND a.goods_id=?");

		ArrayList<GoodsWorkFlowVo> r_al = new ArrayList<GoodsWorkFlowVo>();
		GoodsWorkFlowVo vo	= null;
		ArrayList al = JC1QueryDo.getSqlResult("getGoodsWorkFlowSize", "hsv", query.toString(), paramType, paramValue);
		if(al != null && al.size() > 0){
			int len = al.size();
			String[] arr = null;
			for (int i = 0; i < len; i++) {
				arr = (String[]) al.get(0);
				al.remove(0);
				vo = new GoodsWorkFlowVo();
				vo.setGoods_id(arr[0]);
				vo.setStep(arr[1]);
				vo.setRole(arr[2]);
				r_al.add(vo);
			}
			al.clear();
			return r_al;
		}
		return r_al;
	}

	/**
	 * Looks up the ROLE code entries of the company that match the goods item's role steps, again
	 * only if a master row for the goods item exists.
	 */
	public static ArrayList<GoodsWorkFlowVo> getGoodsWorkFlowStepInfo(String goodsid, String comp_id) throws Exception
	{
		StringBuffer query 	= new StringBuffer();	// 쿼리 저장변수
		int param_int 		= 2;
		String[] paramType	= new String[param_int];		// 쿼리 값의 형식
		String[] paramValue	= new String[param_int];		// 쿼리 값추가

		paramType[0]	= "String";
		paramType[1]	= "String";
		paramValue[0]	= goodsid;
		paramValue[1]	= comp_id;

		query.append("SELECT DISTINCT c.code_content, b.goods_id, b.step, b.role FROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE).append(" a, ")
		.append(hsvQuery.ENGINE_GOODS_ROLE_TABLE)
		.append(" b, ").append(hsvQuery.ENGINE_CODE_TABLE).append(" c")
		.append("\nWHERE a.goods_id = b.goods_id AND c.code_group = 'ROLE' AND a.goods_id=? AND c.code = b.role AND c.company_id=?");

		ArrayList<GoodsWorkFlowVo> r_al = new ArrayList<GoodsWorkFlowVo>();
		try{
			GoodsWorkFlowVo vo	= null;
			ArrayList al = JC1QueryDo.getSqlResult("getGoodsWorkFlowStepInfo", "hsv", query.toString(), paramType, paramValue);
			if(al != null && al.size() > 0){
				int len = al.size();
				String[] arr = null;
				for (int i = 0; i < len; i++) {
					arr = (String[]) al.get(0);
					al.remove(0);
					vo = new GoodsWorkFlowVo();
					// Only the first column, code_content, is copied, into the step field of each
					// VO.
					vo.setStep(arr[0]);
					r_al.add(vo);
				}
				al.clear();
				return r_al;
			}
		}catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return r_al;
	}

	// 기간별(일/월/년) 문서 등록 통계
	@SuppressWarnings("unchecked")
	public static ArrayList<String[]> getMasterStatitics(String gubun, String compnay_id, String f_date, String t_date) throws Exception
	{
		int param_int = 3;
		String[] paramType	= new String[param_int];		// 쿼리 값의 형식
		String[] paramValue	= new String[param_int];		// 쿼리 값추가
		StringBuffer query	= new StringBuffer();
		try{
			// The database type is resolved from the driver of the "hsv" pool, because the
			// substring function name differs between databases.
			String db_type = JC1JDBCPropertyManager.getDBTypeWithDriver(JC1JDBCPropertyManager.getDriverWithDBGubun("hsv"));
			paramType[0]	= "String";
			paramType[1]	= "String";
			paramType[2] 	= "String";
			paramValue[0]	= f_date.replaceAll("-", "");
			paramValue[1]	= t_date.replaceAll("-", "");
	        paramValue[2]	= compnay_id;

	        String substr = "SUBSTR";
	        // MSSQL and MySQL use SUBSTRING, and other databases keep SUBSTR.
	        if(JC1JDBCInfo.DB_TYPE_MSSQL.equals(db_type) || JC1JDBCInfo.DB_TYPE_MYSQL.equals(db_type)){
	        	substr = "SUBSTRING";
	        }

	        // For the daily count no function is needed, so the prefix is cleared and the whole
	        // reg_date is grouped.
	        if("d".equals(gubun)){
	        	substr="";
	        }

	        // The prefix and the argument list are joined by plain concatenation. For gubun "m" on
	        // MySQL this gives SUBSTRING(reg_date,1,6), the year and month, and "y" keeps the
	        // first 4 characters, the year.
	        String group_str = "reg_date";
	        if("m".equals(gubun)){
	        	group_str = "(reg_date,1,6)";
	        }
	        else if("y".equals(gubun)){
	        	group_str = "(reg_date,1,4)";
	        }

	        // The same expression appears in SELECT and GROUP BY, so each result row is the period
	        // key and its document count.
	        query.append("SELECT ").append(substr).append(group_str).append(", count(*) FROM ").append(hsvQuery.ENGINE_UA_MASTER_TABLE)
	        .append("\nWHERE reg_date BETWEEN ? AND ? AND company_id=?")
	        .append("\nGROUP BY ").append(substr).append(group_str);

	       	return JC1QueryDo.getSqlResult("getMasterStatitics", "hsv", query.toString(), paramType, paramValue);
		}catch(Exception e){
			throw e;
		}
	}
}
