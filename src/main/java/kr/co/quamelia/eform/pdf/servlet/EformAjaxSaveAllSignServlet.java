/*
 * Saves signature values for several documents in one request. JNISmartEFormAPI.getAllSignVo
 * splits the decoded inputinfo parameter into entries. For each entry, the user's document XML is
 * loaded into beans, the target page is found or created, and the sign value is written into it.
 * The beans are then serialized back to the same file.
 */
package kr.co.quamelia.eform.pdf.servlet;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.eform.pdf.EformCreate;
import kr.co.quamelia.eform.pdf.bean.Comment;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.pdf.jni.JNISmartEFormAPI;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.AllSignVo;

/**
 * Servlet implementation class EformAjaxSaveAllSignServlet
 */
public class EformAjaxSaveAllSignServlet extends HttpServlet {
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
        System.out.println("EformAjaxSaveAllSignServlet Called");
        
		EformPropertyList.setNewConfig();
		String path = EformPropertyList.EFORM_DOCUMENT_PATH;

		String uuid = request.getParameter("uuid");
		
		if((uuid == null) || (uuid.length() == 0))
			uuid = "guest";
		
		String goodsno = request.getParameter("goodsno");
		
		if(goodsno != null)
		{
			// Same Latin-1 to UTF-8 re-decoding of the raw parameter as in the image servlet.
			goodsno = new String(goodsno.getBytes("8859_1"),"UTF-8");
		}
		
		String inputinfo = request.getParameter("inputinfo");
		String deinputinfo = "";
		if(inputinfo != null)
		{
			deinputinfo = URLDecoder.decode(inputinfo, "UTF-8");
		}
		
		System.out.println("deinputinfo : " + deinputinfo);

		EformParser parser = new EformParser();
		String xmlPath = "";

		List<AllSignVo> result = JNISmartEFormAPI.getAllSignVo(deinputinfo);
		
		// Each entry runs in its own try, so a bad entry, such as a bad page number or an
		// unreadable file, is printed and skipped while the rest are still saved.
		for(int i=0; i< result.size(); i++)
			try
			{
				AllSignVo vo = result.get(i);
				// For example, path /data/, uuid guest and docid A1 give /data/guest/A1.xml;
				// entries whose path falls outside the document folder are skipped.
				xmlPath = path + uuid +"/" + vo.getDocid() + ".xml";
				if(!EformCreate.isWithinFolder(path, xmlPath))
					continue;
				
				String sContentsOrg = parser.readXMLFileToString(xmlPath);
				parser.getXMLToBeanNew(sContentsOrg,"");
	
				String sContents = parser.readXMLFileToString(xmlPath);
				SmartEForm sef = parser.getXMLToBeanNew(sContents,"");
				
				// Files with no document entry are left untouched, and only the first document is
				// edited.
				if(sef.getDocumentListCnt() != 0)
				{
					
					DocumentBean db = sef.getDocument(0);
					
					int int_old_page_no = Integer.parseInt(vo.getPageno());
					Page old_page = db.getSelectPageInfo(int_old_page_no);
					
					// When the page does not exist yet, a new one with an empty comment is added,
					// numbered one above the index used for the lookup; for example, pageno 2
					// becomes page no 3.
					if(old_page == null)
					{
						old_page = new Page();
						Comment cm = new Comment();
						old_page.setComment(cm);
						old_page.setNo(int_old_page_no+1);
						
						db.setPage(old_page);
					}
					
					JNISmartEFormAPI.saveValueAllSign(old_page, vo);
					
					System.out.println("deinputinfo : " + deinputinfo);
					try
					{
						// Rewrites the whole XML file from the edited bean tree; a failure here is
						// printed and the loop goes on to the next entry.
						boolean bsave = parser.convertDOMToFile(parser.createBeanToDoc(sef), xmlPath);
						System.out.println("bsave : " + bsave);
					}catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		
	}
	

}
