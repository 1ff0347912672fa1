/*
 * Serves statistics rows as a JSON array of ctName/ctValue objects, passing the g, c, f and t
 * request parameters straight to hsvQueryMaster.getMasterStatitics. Configuration is reloaded once
 * in init, and a failure there is only printed. A query error is printed and the client gets an
 * empty array rather than an error status.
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

import kr.co.quamelia.eform.query.hsvQueryMaster;
import kr.co.quamelia.eform.system.property.EformPropertyList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class EformGetStatiticsServlet extends HttpServlet {
	
	static final long serialVersionUID = 2L;
	
	@Override
	public void init(ServletConfig config) throws ServletException {
		try {
			EformPropertyList.setNewConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.init(config);
	}

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		
		req.setCharacterEncoding("UTF-8");
		res.setContentType("text/html;charset=UTF-8");
		
		String g = "";
		String c = "";
		String f = "";
		String t = "";
		int len = 0; 
		
		g = req.getParameter("g");
		c = req.getParameter("c");
		f = req.getParameter("f");
		t = req.getParameter("t");
		
		ArrayList<String[]> al = null;		
		String[] arr = null;
		JSONObject jobj = new JSONObject();
		JSONArray jarr = new JSONArray();
		
		System.out.println("[EformGetStatiticsServlet] c=" + c + ", f_date=" + f + ", t_date=" + t);
		
		try {
			
			al = hsvQueryMaster.getMasterStatitics(g, c, f, t);
			
			if(al != null) {
				len = al.size();
				// The loop runs al.size() times and each pass takes and removes the head, so rows
				// come out in list order and the list ends empty. Only the first two columns of
				// each row are used.
				for (int i = 0; i < len; i++) {
					arr = al.get(0);
					
					al.remove(0);
					jobj = new JSONObject();
										
					jobj.put("ctName", arr[0]);
					jobj.put("ctValue", arr[1]);
					
					jarr.add(jobj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		PrintWriter out = res.getWriter();
		// Because getWriter was already called, this content type no longer changes the writer's
		// charset; the UTF-8 set earlier stays in effect.
		res.setContentType("text/json");
		res.setHeader("Cache-Control", "no-cache");
		
		out.write(jarr.toJSONString());
		out.flush();
		out.close();
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		doGet(req, res);
	}
}
