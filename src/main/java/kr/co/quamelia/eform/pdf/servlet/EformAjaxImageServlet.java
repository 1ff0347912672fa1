/*
 * Answers an AJAX request with one page image of a form's PDF as plain text. It looks up the form
 * by company id and document number. It then either asks an external image server for the page, or
 * renders it through the native engine by loading the file, rendering the requested page at the
 * configured resolution and releasing the file.
 */
package kr.co.quamelia.eform.pdf.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.pdf.http.HttpGate;
import kr.co.quamelia.eform.pdf.jni.JNISmartEForm;
import kr.co.quamelia.eform.pdf.jni.entity.EformPageInfo;
import kr.co.quamelia.eform.pdf.jni.entity.EngineImageInfo;
import kr.co.quamelia.eform.pdf.jni.entity.JPdfFileInfo;
import kr.co.quamelia.eform.pdf.jni.entity.JPdfPageImageInfo;
import kr.co.quamelia.eform.system.common.EformUtil;
import kr.co.quamelia.eform.system.property.EformProperties;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.FormVo;

/**
 * Servlet implementation class EformAjaxImageServlet
 */
public class EformAjaxImageServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * Exceptions are printed and not rethrown, so a failed request ends with nothing more written
	 * to the response.
	 */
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
        System.out.println("EformAjaxImageServlet Called");
        
		//파일을 실제 읽어서 클라이언트에 전송한다.
		EformPropertyList.setNewConfig();
		String path = EformPropertyList.EFORM_DOCUMENT_PATH;

		String uuid = request.getParameter("uuid");
		
		if((uuid == null) || (uuid.length() == 0))
			uuid = "guest";
		
		String docno = request.getParameter("docno");
		
		if(docno != null)
		{
			// Re-reads the parameter's characters as ISO-8859-1 bytes and decodes them as UTF-8,
			// undoing a container that decoded the query as Latin-1.
			docno = new String(docno.getBytes("8859_1"),"UTF-8");
		}
		
		String str_page_no = "";
		FormVo vo = null;
		String company_id = "";
		
		try{
			company_id = request.getParameter("cid");
			str_page_no = request.getParameter("pageno");
			
			jHybridApi api = new jHybridApi();
			vo = api.getFormInfo(company_id, docno);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		String org_pdf_path = vo.getFormPath();
		String encodedImage = "";
		// The configuration flag picks the rendering source; both branches leave their result in
		// encodedImage.
		if(EformPropertyList.bImageServerUse)
		{
			HttpGate http = new HttpGate();
			EngineImageInfo eii = http.GetImageInfo(org_pdf_path, str_page_no, EformPropertyList.imageresolution);
			encodedImage = eii.getEncodedImage();
		}
		else
		{
			JNISmartEForm jni = new JNISmartEForm();
			JPdfFileInfo jpfi = jni.J_LoadFile(org_pdf_path, EformUtil.getPathLastSeparatorAdd(EformProperties.PROPERTY_FILE_DIR));
			
	
			// With no pages nothing is rendered, and the empty string is sent.
			if(jpfi.getnPageCount() > 0) //페이지가 있을경우
			{
				jpfi.setfResolution(EformPropertyList.imageresolution);
				int page_no = 0;
				
				try
				{
					// A missing or non-numeric page number is ignored and page 0 is used; for
					// example, pageno=abc renders page 0.
					page_no = Integer.parseInt(str_page_no);
				}catch(Exception e)
				{
					
				}
				
				JPdfPageImageInfo jppi = jni.J_PageImage(jpfi, page_no);
				
				EformPageInfo ePageInfo = new EformPageInfo(jppi);
				
				
				encodedImage = ePageInfo.getEncodeImageString();
				// Strips the platform line separators so the encoded text goes out as a single
				// line.
				encodedImage = encodedImage.replace(System.getProperty("line.separator"), "");
	
			}
			
			jni.J_ReleaseFile(jpfi);
		}
		response.setContentType("text/plain");
		
		response.setCharacterEncoding("UTF-8");
		response.getWriter().write(encodedImage);
	}

}
