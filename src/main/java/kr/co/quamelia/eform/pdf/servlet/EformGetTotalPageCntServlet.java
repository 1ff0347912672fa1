/*
 * Reports the page count of a stored form's PDF as a one-element JSON array such as
 * [{"total_cnt":3}]. The form is found through jHybridApi.getFormInfo from the docno header and
 * the cid parameter. EformPropertyList.bImageServerUse decides whether the count comes from the
 * image server over HTTP or from the native JNI engine. The class also holds getEssentialStat,
 * which scans one page of a parsed SmartEForm for the first required, visible field that has no
 * value.
 */
package kr.co.quamelia.eform.pdf.servlet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Essential;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.http.HttpGate;
import kr.co.quamelia.eform.pdf.jni.JNISmartEForm;
import kr.co.quamelia.eform.pdf.jni.entity.EngineImageInfo;
import kr.co.quamelia.eform.pdf.jni.entity.JPdfFileInfo;
import kr.co.quamelia.eform.system.common.EformUtil;
import kr.co.quamelia.eform.system.property.EformProperties;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.FormVo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class EformGetTotalPageCntServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response(request, response);
	}

	private void response(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		new jHybridApi();
		String docno = request.getHeader("docno");
		// A missing docno becomes "guest", which is then passed to getFormInfo like any other
		// document number.
		if ((docno == null) || (docno.length() == 0)) {
			docno = "guest";
		}
		System.out.println(docno);
		
		JSONArray jarr = new JSONArray();
		
		try {
			// Unlike docno, the company ID comes from a query parameter rather than a header and
			// has no default, so a missing cid reaches getFormInfo as null.
			String company_id = request.getParameter("cid");
			jHybridApi japi = new jHybridApi();
			FormVo vo = japi.getFormInfo(company_id, docno);
			
			String org_pdf_path = vo.getFormPath();
	
			vo.getXMLPath();

			//Pdf 파일정보 구조체 
			JPdfFileInfo jpfi;
			
			int int_total_cnt = 0;
			
			if (EformPropertyList.bImageServerUse) {
				//이미지 서버를 쓴다고 하면
				HttpGate http = new HttpGate();
				EngineImageInfo eii = http.GetPdfTotalCnt(org_pdf_path);
				String totalcnt = eii.getTotalCnt();
				
				// An empty count string from the image server leaves the total at 0. A non-numeric
				// string throws, and the result header becomes N.
				if (!totalcnt.isEmpty()) {
					int_total_cnt = Integer.parseInt(totalcnt);
				}
			} else {
				// 데이터 파일정보를 가져온다
				JNISmartEForm jni = new JNISmartEForm();			
				// The engine loads the PDF with the property directory run through
				// EformUtil.getPathLastSeparatorAdd. The page count is read from the returned file
				// info before J_ReleaseFile is called on it.
				jpfi = jni.J_LoadFile(org_pdf_path, EformUtil.getPathLastSeparatorAdd(EformProperties.PROPERTY_FILE_DIR));
				int_total_cnt = jpfi.getnPageCount();
				jni.J_ReleaseFile(jpfi);
			}
			
					
			JSONObject obj = new JSONObject();	
			System.out.println("int_total_cnt:"+int_total_cnt);
			obj.put("total_cnt", int_total_cnt);
			jarr.add(obj);
			String strResult = "";
			strResult = jarr.toJSONString();
			DataOutputStream os = new DataOutputStream(response.getOutputStream());
			os.write(strResult.getBytes("UTF-8"));
				
			response.addHeader("result", "Y");	// 처리 정상 종료
			
		} catch (Exception e) {
			e.printStackTrace();
			response.addHeader("result", "N");	// 처리중 미처리 오류
		}
	}
	
	/**
	 * Returns the first field on page position of the first document whose value resolves to empty
	 * while its essential use is the literal "사용" and its visible flag is "True". It returns null
	 * when there are no documents, when the page is missing, or when every field passes.
	 */
	public Field getEssentialStat(int position, SmartEForm sef) {
		if (sef.getDocumentListCnt() != 0) {
			DocumentBean db = sef.getDocument(0);
			
			ArrayList<Integer> orderNo = new ArrayList<>();
			
			Page new_page = db.getSelectPageInfo(position);
			
			if (new_page == null)
				return null;
			
			// Each field's order property must parse as an integer, otherwise
			// NumberFormatException escapes. The list's size only fixes how many fields the second
			// loop visits.
			for (int i = 0; i < new_page.getFieldListCnt(); i++) {
				Field field = new_page.getField(i);
				String order = field.getProperties(0).getGeneral(0).getOrder();
				
				int iorder = Integer.parseInt(order);
				
				orderNo.add(Integer.valueOf(iorder));
			}
			
			for (int i = 0; i < orderNo.size(); i++) {
				Field field = new_page.getField(i);
				
				field.getProperties(0).getGeneral(0).getShape(0);
				
				field.getProperties(0).getGeneral(0).getAttribute(0);
				
				field.getProperties(0).getOption(0);
				
				Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
				String required = essential.getUse();
				essential.getWarningtext();
				
				String visible = field.getProperties(0).getGeneral(0).getVisible();
				
				String value = "";
				
				// A value in format client_native or image/png;base64 wins outright and ends the
				// scan. Otherwise a CheckBox becomes "checked" when a value reads TRUE in any
				// letter case, and types other than CheckBox and RadioBox keep the last value
				// seen.
				for (int j = 0; j < field.getValueListCnt(); j++) {
					field.getValue(j).getFormat();
					if (field.getValue(j).getFormat().equals("client_native")) {
						value = field.getValue(j).getValue();
						break;
					}
					if (field.getValue(j).getFormat().equals("image/png;base64")) {
						value = field.getValue(j).getValue();
						break;
					} 
					
					if (field.getType().equals("CheckBox")) {
						if (field.getValue(j).getValue().toUpperCase().equals("TRUE"))
							value = "checked";
					} else if (field.getType().equals("RadioBox")) {
						// A RadioBox counts as filled when it is itself required and visible and
						// any RadioBox in the same group on the page has a first value of TRUE.
						// The value taken is this field's own first value. The continue moves on
						// to the next value entry.
						String group = field.getProperties(0).getOption(0).getGroup();
						
						for (int k = 0; k < orderNo.size(); k++) {
							Field radiofield = new_page.getField(k);
							
							if (radiofield.getType().equals("RadioBox")) {
								String radiogroup = radiofield.getProperties(0).getOption(0).getGroup();
								
								// For example, with radios A and B in group g, A required and
								// visible, and B's first value "True": checking A finds B, so A's
								// value becomes A's own first value, and A is returned only if
								// that value is empty.
								if ((group.equals(radiogroup)) && (required.equals("사용")) && (visible.equals("True"))) {
									if (radiofield.getValue(0).getValue().toUpperCase().equals("TRUE")) {
										value = field.getValue(0).getValue();
										break;
									}
								}
							}
						}
						continue;
					} else {
						value = field.getValue(j).getValue();
					}
				}
				
				if ((value.isEmpty()) && (required.equals("사용")) && (visible.equals("True")))
					return field;
			}
			return null;
		}
		
		return null;
	}
}
