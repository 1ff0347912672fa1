/*
 * Returns the company list as a JSON array of objects keyed cid and cname, read from
 * jHybridApi.getCompnayList. GET and POST share one handler, and the outcome is reported in a
 * result response header of Y or N rather than by status code.
 */
package kr.co.quamelia.eform.pdf.servlet;

import java.io.DataOutputStream;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.dbpool.vo.jRecordSet;
import kr.co.quamelia.eform.api.jHybridApi;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class EformGetCompanyServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{

		response(request,response);
		
	}

	protected void doPost(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{

		response(request,response);
		
	}

	/**
	 * 회사 리스트
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	private void response(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException {
		
		request.setCharacterEncoding( "UTF-8" );
				
		jHybridApi api = new jHybridApi();
		JSONArray jarr = new JSONArray();
		JSONArray jos = new JSONArray();
		
	    try	{
	    	jRecordSet clist = api.getCompnayList();

	    	int size=0;
	    	// A null or empty record set gives the empty array [] with result Y, not an error.
	    	if (clist != null && clist.getRecordCount() > 0) {
	    		size = clist.getRecordCount();
		    	for ( int i = 0 ; i < size ; i++ ) {
		    		System.out.println("test:"+clist.getString(i,"company_id"));
		    		@SuppressWarnings("unchecked")
					JSONObject obj = new JSONObject();
		    		obj.put( "cid", clist.getString(i, "company_id") );	//회사ID
		    		obj.put( "cname", clist.getString(i, "company_name") );	//회사명
		    		jarr.add(obj);
		    	}
		    	// The record set is closed only after every row has been copied, and only on the
		    	// non-empty path.
		    	clist.close();
	    	}
	    	String strResult = "";
	    	strResult = jarr.toJSONString();
	    	System.out.println(strResult);
			// The header is added before the body is written because a servlet response ignores
			// new headers once it is committed.
			response.addHeader("result", "Y");
			DataOutputStream os = new DataOutputStream( response.getOutputStream() );
			os.write( strResult.getBytes("UTF-8") );
	    	
			
        } catch (Exception e) {
            e.printStackTrace();
            // A failure only sets result to N and writes no body, so the client sees an empty
            // reply.
            response.addHeader("result", "N");
        }
		
	}

}
