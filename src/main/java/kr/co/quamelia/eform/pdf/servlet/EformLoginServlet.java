/*
 * Checks a login from the id, pwd and comp request headers and writes a one-character body: S when
 * HybridSVAPI.getLogin returns a user, F when it returns null or throws. A missing id or password
 * falls back to "guest" and a missing company to "JC1"; headers that are present are URL-decoded.
 * The result header is Y once the body is written and N when the config reload or the write fails.
 */
package kr.co.quamelia.eform.pdf.servlet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLDecoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.eform.api.HybridSVAPI;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.UserVo;

import org.json.simple.JSONArray;

public class EformLoginServlet extends HttpServlet{
	
	private static final long serialVersionUID = 1L;
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		response(request, response);
	}
	
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		response(request, response);
	}
	private void response(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		String id = request.getHeader("id");
		if ((id == null) || (id.length() == 0)) {
			id = "guest";
		} else {
			id = URLDecoder.decode(id, "UTF-8");
		}
		
		String pwd = request.getHeader("pwd");
		if ((pwd == null) || (pwd.length() == 0)) {
			pwd = "guest";
		} else {
			pwd = URLDecoder.decode(pwd, "UTF-8");
		}
		
		String comp = request.getHeader("comp");
		if ((comp == null) || (comp.length() == 0)) {
			comp = "JC1";
		} else {
			comp = URLDecoder.decode(comp, "UTF-8");
		}
		
		new JSONArray();
		String result = "";
		
		try {
			// Configuration is reloaded on every request, before the API object is built.
			EformPropertyList.setNewConfig();
			
			HybridSVAPI api = new HybridSVAPI();
			
			// Login errors are caught here so they still produce an F body with header Y, keeping
			// them apart from the failures handled by the outer block.
			try {
				 UserVo uinfo = api.getLogin(id,pwd,comp);
				 
				if (uinfo != null){					
					result = "S";
				} else {
					result = "F";
				}
			} catch (Exception e) {
				e.printStackTrace();
				e.getMessage();
				result = "F";	// Login에서 미 처리 오류
			}

			
			DataOutputStream os = new DataOutputStream(response.getOutputStream());
			os.write(result.getBytes("UTF-8"));
			
			response.addHeader("result", "Y");	// 처리 정상 종료
			
		} catch (Exception e) {
			e.printStackTrace();
			response.addHeader("result", "N");	// 처리중 미처리 오류
		}		
	}
}
