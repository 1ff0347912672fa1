/*
 * Clears a user's demo document folder: after validating the uuid, it calls deleteFolderFiles on
 * the user folder and on that folder's Merge/Tmp subfolder.
 */
package kr.co.quamelia.eform.pdf.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.system.property.EformPropertyList;

/**
 * Servlet implementation class EformDemoResetServlet
 */
public class EformDemoResetServlet extends HttpServlet {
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
		String uuid = request.getParameter("uuid");
		// Rejects, with a 400, a missing or blank uuid, any uuid containing a slash or backslash,
		// and . or .., so the uuid names a single folder level.
		if (uuid == null || uuid.trim().length() == 0 || uuid.contains("/") || uuid.contains("\\")
				|| uuid.trim().equals(".") || uuid.trim().equals("..")) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}

		EformPropertyList.setNewConfig();
		String EFORM_PATH_BASIC = EformPropertyList.EFORM_DOCUMENT_PATH;

		String path = EFORM_PATH_BASIC + uuid;
		
		// Deletion failures are only printed, and the response is left empty whether or not files
		// were removed.
		try
		{
			System.out.println("EformDemoResetServlet : " + uuid);
			JC1FileUtil.deleteFolderFiles(path);
			JC1FileUtil.deleteFolderFiles(path + "/Merge/Tmp");
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
}
