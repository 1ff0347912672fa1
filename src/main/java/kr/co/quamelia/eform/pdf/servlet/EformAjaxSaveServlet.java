/*
 * Saves the field values a user entered on one page of a form back into that form's XML file. It
 * decodes the request parameters and chooses the file either under using/comp/ua_id/uuid or from a
 * client-given path, refusing paths outside the document folder. The XML is parsed into beans, the
 * page is found or created, JNISmartEFormAPI2.saveValue writes the values and the file is
 * rewritten. signVaild then strips an empty signature, and if it found one the file is written
 * again.
 */
package kr.co.quamelia.eform.pdf.servlet;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.eform.pdf.EformCreate;
import kr.co.quamelia.eform.pdf.bean.Comment;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.bean.Value;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.pdf.jni.JNISmartEFormAPI2;
import kr.co.quamelia.eform.system.property.EformPropertyList;

/**
 * Servlet implementation class EformAjaxSaveServlet
 */
public class EformAjaxSaveServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			responseAjax(request, response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			responseAjax(request, response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void responseAjax(HttpServletRequest request, HttpServletResponse response) throws Exception {
        request.setCharacterEncoding("UTF-8");
        System.out.println("EformAjaxSaveServlet Called");
        
		EformPropertyList.setNewConfig();
		String path = EformPropertyList.EFORM_DOCUMENT_PATH;
		
		// Any value other than null, empty or FALSE in any letter case means true; for example,
		// false gives false and yes gives true.
		boolean bjc1role = true;
		String strjc1role = request.getParameter("bjc1role");
		System.out.println("strjc1role : " + strjc1role);

		if((strjc1role == null) || (strjc1role.length() == 0))
		{
			bjc1role = false;	
		}
		else
		{
			if(strjc1role.toUpperCase().equals("FALSE"))
				bjc1role = false;
		}

		String xml_filepath = request.getParameter("xml_filepath");
		
		if((xml_filepath != null)&&(xml_filepath.length() != 0))
		{
			// A second URL decode on top of the container's own, so a literal + in the value
			// becomes a space.
			xml_filepath = URLDecoder.decode(xml_filepath, "UTF-8");
		}
		else
		{
			xml_filepath = "";
		}
		
		System.out.println("xml_filepath : " + xml_filepath);
		String uuid = request.getParameter("uuid");
		
		if((uuid == null) || (uuid.length() == 0))
			uuid = "guest";
		
		String comp = request.getParameter("comp");
		
		if((comp != null)&&(comp.length() != 0))
		{
			comp = URLDecoder.decode(comp, "UTF-8");
		}
		else
		{
			comp = "JC1RND";
		}
		
		String ua_id = request.getParameter("ua_id");
		if((ua_id != null)&&(ua_id.length() != 0))
		{
			ua_id = URLDecoder.decode(ua_id, "UTF-8");
		}
		else
		{
			ua_id = "";
		}
		
		
		String docno = request.getParameter("docno");
		
		if(docno != null)
		{
			docno = new String(docno.getBytes("8859_1"),"UTF-8");
		}
		
		String inputinfo = request.getParameter("inputinfo");
		String deinputinfo = "";
		if(inputinfo != null)
		{
			deinputinfo = URLDecoder.decode(inputinfo, "UTF-8");
		}
		
		String viewer = request.getParameter("viewer");
		
		if(viewer == null)
			viewer = "";
		
		String str_old_page_no = request.getParameter("pageno");

		EformParser parser = new EformParser();
		// For example, comp JC1RND, an empty ua_id and uuid guest give path + using/JC1RND//guest.
		String basicPath = path + "using/" + comp + "/" + ua_id + "/" + uuid;
		String xmlPath = basicPath + "/" + docno + ".xml";

		if(viewer.equals("viewer"))
		{
			xmlPath = "D:/WorkWebJC1/HybridEForm2/Data/rep/" +
					"2016/03/08/"+uuid + ".xml";
		}
		
		// The file is either derived from request values and must lie under the using folder, or
		// taken from the decoded xml_filepath and must lie under the document folder; otherwise
		// the request returns without writing a response body.
		if(bjc1role){
			xmlPath = basicPath + "/" + docno + ".xml";
			if(!EformCreate.isWithinFolder(path + "using/", xmlPath))
				return;
		}
		else{
			xmlPath = xml_filepath;
			if(!EformCreate.isWithinFolder(path, xmlPath))
				return;
		}
		
		System.out.println("deinputinfo : " + deinputinfo);
		
		String sContentsOrg = parser.readXMLFileToString(xmlPath);
		parser.getXMLToBeanNew(sContentsOrg,"");
		


		String sContents = parser.readXMLFileToString(xmlPath);
		SmartEForm sef = parser.getXMLToBeanNew(sContents,"");
		if((sef != null) && (sef.getDocumentListCnt() != 0)) //document 정보가 없을경우 저장 무시
		{
			DocumentBean db = sef.getDocument(0);
			
			// A missing or non-numeric pageno throws here and ends the request with nothing saved.
			int int_old_page_no = Integer.parseInt(str_old_page_no);
			Page old_page = db.getSelectPageInfo(int_old_page_no);
			
			// Same page creation rule as the all-sign servlet: the new page gets number pageno
			// plus one and an empty comment.
			if(old_page == null)
			{
				old_page = new Page();
				Comment cm = new Comment();
				old_page.setComment(cm);
				old_page.setNo(int_old_page_no+1);
				
				db.setPage(old_page);
			}

			JNISmartEFormAPI2.saveValue(old_page, deinputinfo);
			
			try
			{
				boolean bsave = parser.convertDOMToFile(parser.createBeanToDoc(sef), xmlPath);
				
				//서명이 업데이트되었지만 실제 서명이 없는 경우는 업데이트를 제거
				if(bsave && (old_page != null)){
					// signVaild may have cleared a field's values, so the file is saved a second
					// time to drop that empty signature.
					if(!signVaild(old_page)) {
						parser.convertDOMToFile(parser.createBeanToDoc(sef), xmlPath);
					}
				}
				
				System.out.println("bsave : " + bsave);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Returns false at the first SignBox field whose client_native value is empty or the
	 * empty-stroke JSON, clearing that field's values and stopping, so only that one field is
	 * changed. Any exception also returns false, which makes the caller rewrite the file.
	 */
	public boolean signVaild(Page page) {
		boolean result = true;
		try {
			for(int i = 0; i < page.getFieldListCnt(); i++){
				Field field = page.getField(i);
				ArrayList<Value> valueList = new ArrayList<Value>();
				if(field.getType().equals("SignBox")){
					valueList = field.getValueList();
					for(int j = 0; j < field.getValueListCnt(); j++){
						Value val = valueList.get(j);
						if(val.getFormat().equals("client_native")) {
							if(val.getValue().equals("[{\"x\":[],\"y\":[]}]") || val.getValue().length() == 0){
								field.setValueList(new ArrayList<Value>());
								result = false;
								break;
							} 
						}
					}
				}
				if(result == false) break;
			}
		} catch(Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
}
