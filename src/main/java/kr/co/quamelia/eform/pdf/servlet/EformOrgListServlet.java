/*
 * Returns organisation-chart entries as XML, with one OrgList element per row inside an OrgLists
 * root. The rows come from hsvQueryOrg.getOrgList for the caller (li, lr) and the ci, i and d
 * parameters. Depth "3" is never queried and yields an empty root, and so does any query error
 * after it is printed. Each column is XML-escaped before being placed in element text. A failure
 * to load configuration in init is discarded.
 */
package kr.co.quamelia.eform.pdf.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.eform.query.hsvQueryOrg;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.UserVo;

public class EformOrgListServlet extends HttpServlet {

	static final long serialVersionUID = 2L;
	
	@Override
	public void init(ServletConfig config) throws ServletException {
		try {
			EformPropertyList.setNewConfig();
		} catch (Exception e) {
		}
		super.init(config);
	}

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html;charset=UTF-8");

		//	조직도 검색 백서비스 호출
		String u_id = req.getParameter("li");
		String u_role = req.getParameter("lr");
		String ci = req.getParameter("ci");
		String id = req.getParameter("i");
		String depth = req.getParameter("d");
		
		System.out.println("[EformOrgListServlet] u_id = " + u_id);
		
		StringBuffer sb = new StringBuffer();
		try {
			
			ArrayList al = null;
			// Writing "3".equals(depth) means a missing d parameter counts as not 3, so the query
			// still runs.
			if(!"3".equals(depth)) {
				UserVo userInfo = new UserVo();
				userInfo.setID(u_id);
				userInfo.setROLE(u_role);
				al = hsvQueryOrg.getOrgList(userInfo, ci, id, depth);
	
				if (al != null && al.size() > 0) {
					int len = al.size();
					String[] arr = null;
					// Rows are taken from the head and removed, leaving the list empty at the end.
					// Each row must hold at least six columns; the company name sits in arr[5]
					// even though it is written second.
					for(int i=0;i<len;i++){
						arr = (String[])al.get(0);
						al.remove(0);
	
						// escapeXml returns null for a null column, and StringBuffer appends that
						// as the text "null".
						sb.append("<OrgList>")
							.append("<CompanyID>").append(escapeXml(arr[0])).append("</CompanyID>")
							.append("<CompanyName>").append(escapeXml(arr[5])).append("</CompanyName>")
							.append("<OrgID>").append(escapeXml(arr[1])).append("</OrgID>")
							.append("<OrgDepth>").append(escapeXml(arr[2])).append("</OrgDepth>")
							.append("<OrgName>").append(escapeXml(arr[3])).append("</OrgName>")
							.append("<ParentID>").append(escapeXml(arr[4])).append("</ParentID>")
							.append("</OrgList>");
					}				
					
				}
				
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		PrintWriter out = res.getWriter();
		// getWriter was already called, so this content type no longer changes the UTF-8 charset
		// set earlier.
		res.setContentType("text/xml");
		res.setHeader("Cache-Control", "no-cache");
		
		out.write("<OrgLists>"+sb.toString()+"</OrgLists>");
		out.flush();
		out.close();
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		doGet(req, res);
	}

	/**
	 * Escapes the five XML special characters, so "A&B <x>" becomes "A&amp;B &lt;x&gt;". All other
	 * characters, including control characters, pass through unchanged.
	 */
	private static String escapeXml(String s) {
		if (s == null) return null;
		StringBuffer b = new StringBuffer(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
				case '&': b.append("&amp;"); break;
				case '<': b.append("&lt;"); break;
				case '>': b.append("&gt;"); break;
				case '"': b.append("&quot;"); break;
				case '\'': b.append("&apos;"); break;
				default: b.append(c);
			}
		}
		return b.toString();
	}
}
