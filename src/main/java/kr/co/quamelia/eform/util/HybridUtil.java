/*
 * Builds storage paths, URLs and file names for form templates and filled-in data files, and reads
 * field lists out of a form's XML. The path helpers join configured roots from EformPropertyList
 * with a date split into yyyy/MM/dd/ folders and a name shaped id_step[_seq].ext. getFormElements
 * and getFormData both parse an XML file against its PDF through EformParser, take the first
 * document, and drain its pages and fields into ElementVo rows. getFormData also carries each
 * field's first value, with true and false turned into 1 and 0.
 */
package kr.co.quamelia.eform.util;

import java.util.ArrayList;

import kr.co.quamelia.eform.system.common.JC1DateUtil;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.bean.Value;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.ElementVo;
import kr.co.quamelia.eform.vo.FormVo;
import kr.co.quamelia.eform.vo.SubVo;

public class HybridUtil {

	public static String getFormPathRoot() {
		return EformPropertyList.EFORM_DOCUMENT_PATH + EformPropertyList.EFORM_FORM_PATH;
	}

	public static String getFormPathFull() {
		// The date folder comes from JC1DateUtil with the pattern yyyy/MM/dd, followed by a slash.
		return getFormPathRoot() + JC1DateUtil.getFormatDate("yyyy/MM/dd", "", 0) + "/";
	}

	public static String getFormPathFull(String r_date) throws Exception {
		// An 8-character yyyyMMdd string is split 4/2/2 into yyyy/MM/dd/; null or any other length
		// throws, but the characters are not checked to be digits.
		if (r_date != null && r_date.length() == 8) {
			return getFormPathRoot() + r_date.substring(0, 4) + "/" + r_date.substring(4, 6) + "/" + r_date.substring(6) + "/";
		} else {
			throw new Exception("[getFormPath]" + EformPropertyList.MESSAGE.MSG_INVALID_DATE);
		}
	}

	public static String getUARootPath() {
		return JC1FileUtil.getSeperatorWithSlash(EformPropertyList.EFORM_DOCUMENT_PATH) + EformPropertyList.EFORM_UA_PATH;
	}

	public static String getDataPath(String r_date) {
		// Unlike getFormPathFull this has no length check: null throws NullPointerException, fewer
		// than 6 characters throws StringIndexOutOfBoundsException, and characters past the eighth
		// all land in the day folder.
		return getUARootPath() + r_date.substring(0, 4) + "/" + r_date.substring(4, 6) + "/" + r_date.substring(6) + "/";
	}

	public static String getDataURL(String r_date, String u_id, int step, int seq, String gubun) {
		// Same 4/2/2 split of r_date under the rep/ folder of the document URL, ending in the name
		// from getEFormFileName.
		return EformPropertyList.EFORM_URL_PATH_DOC + "rep/" + r_date.substring(0, 4) + "/" + r_date.substring(4, 6) + "/" + r_date.substring(6) + "/" + getEFormFileName(
				u_id, step, seq, gubun);
	}

	public static String getEFormFileFullName(String path, String id, int step, int seq, String gubun) {
		return path + getEFormFileName(id, step, seq, gubun);
	}

	public static String getEFormFileName(String id, int step, int seq, String gubun) {

		// PDF names leave out seq, so every seq of one id and step maps to one PDF; id u1, step 2,
		// seq 3 gives u1_2 plus a dot and gubun for PDF, and u1_2_3.xml for gubun xml.
		if (EformPropertyList.FILE_GUBUN_PDF.equals(gubun)) {
			return id + "_" + String.valueOf(step) + "." + gubun;
		} else {
			return id + "_" + String.valueOf(step) + "_" + seq + "." + gubun;
		}
	}

	public static ArrayList<ElementVo> getFormElements(String company_id, String form_id) {
		ArrayList<ElementVo> al_ret = new ArrayList<ElementVo>();
		int len = 0;
		jHybridApi api = new jHybridApi();
		EformParser parser = new EformParser();
		FormVo vo = null;
		ElementVo vo_ele = null;
		String org_pdf_path = "";
		String org_xml_path = "";
		String sContents = "";
		SmartEForm sef = null;

		DocumentBean document = null;
		ArrayList<Page> alPage = null;
		ArrayList<Field> alField = null;
		Page page = null;
		Field field = null;
		int f_cnt = 0;
		try {
			// The form info supplies both the template PDF path and its XML path; the XML is read
			// to a string and parsed against the PDF.
			vo = api.getFormInfo(company_id, form_id);
			org_pdf_path = vo.getFormPath();
			org_xml_path = vo.getXMLPath();
			sContents = parser.readXMLFileToString(org_xml_path);
			sef = parser.getXMLToBeanNew(sContents, org_pdf_path);
			document = sef.getDocument(0);
			if (document != null && document.getPageListCnt() > 0) {
				alPage = document.getPageList();
				if (alPage != null) {
					len = alPage.size();
				}
				// len is fixed before the loop, and each pass takes and removes index 0, so pages
				// are visited in order and the parsed page list ends empty; each page's field list
				// is drained the same way.
				for (int i = 0; i < len; i++) {
					page = alPage.get(0);
					alPage.remove(0);
					alField = page.getFieldList();
					f_cnt = alField.size();
					for (int j = 0; j < f_cnt; j++) {
						field = alField.get(0);
						alField.remove(0);
						vo_ele = new ElementVo();
						vo_ele.setFormID(form_id);
						vo_ele.setElementName(field.getName());
						vo_ele.setElementType(field.getType());
						al_ret.add(vo_ele);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a null field list, is only printed, so the caller gets whatever
			// rows were added before it, possibly none.
			e.printStackTrace();
		}
		return al_ret;
	}
	
	public static ArrayList<ElementVo> getFormData(String company_id, SubVo _vo) {
		ArrayList<ElementVo> al_ret = new ArrayList<ElementVo>();
		int len = 0;
		EformParser parser = new EformParser();
		ElementVo vo_ele = null;
		String pdf_path = "";
		String xml_path = "";
		String sContents = "";
		SmartEForm sef = null;

		DocumentBean document = null;
		Value v = null;
		ArrayList<Page> alPage = null;
		ArrayList<Field> alField = null;
		Page page = null;
		Field field = null;
		int f_cnt = 0;
		try {
			// The PDF name drops seq while the XML name keeps it, so several seqs of one step
			// share one PDF.
			pdf_path = getEFormFileFullName(getDataPath(_vo.getRegDate()), _vo.getUaID(), _vo.getStep(), _vo.getSeq(), EformPropertyList.FILE_GUBUN_PDF);
			xml_path = getEFormFileFullName(getDataPath(_vo.getRegDate()), _vo.getUaID(), _vo.getStep(), _vo.getSeq(), EformPropertyList.FILE_GUBUN_XML);
			sContents = parser.readXMLFileToString(xml_path);
			sef = parser.getXMLToBeanNew(sContents, pdf_path);
			document = sef.getDocument(0);
			// Without pages alPage stays null and len stays 0, so the loop is skipped and an empty
			// list is returned.
			if (document != null && document.getPageListCnt() > 0)
				alPage = document.getPageList();
			if (alPage != null)
				len = alPage.size();
			for (int i = 0; i < len; i++) {
				page = alPage.get(0);
				alPage.remove(0);
				alField = page.getFieldList();
				f_cnt = alField.size();
				for (int j = 0; j < f_cnt; j++) {
					field = alField.get(0);
					alField.remove(0);
					// Only the first value of each field is used; a field with no value there is
					// left out.
					v = field.getValue(0);
					if(v!=null){
						vo_ele = new ElementVo();
						vo_ele.setFormID(_vo.getFormID());
						vo_ele.setElementName(field.getName());
						vo_ele.setElementType(field.getType());
						vo_ele.setElementValue(getTrueFalse(v.getValue()));
						al_ret.add(vo_ele);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return al_ret;
		
	}

	private static String getTrueFalse(String v){
		// Case-insensitive, so "TRUE" gives "1" and "False" gives "0"; anything else, null
		// included, is returned unchanged.
		if("true".equalsIgnoreCase(v)){
			return "1";
		}else if("false".equalsIgnoreCase(v)){
			return "0";
		}else{
			return v;
		}
	}

	public static boolean isFormDataApply(String f_type) {
	 

		// Case-insensitive match on four type names; null or any other type gives false.
		if ("RadioBox".equalsIgnoreCase(f_type) || "CheckBox".equalsIgnoreCase(f_type) ||
				"TextBox".equalsIgnoreCase(f_type) || "ComboBox".equalsIgnoreCase(f_type) ) {
			return true;
		} else {
			return false;
		}
	}
}
