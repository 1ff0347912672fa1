/*
 * Returns the goods list for a company and user as a JSON array of objects keyed id, name and
 * role. The uuid and cid request headers select the user and company, defaulting to guest and JC1.
 * The outcome is reported in a result header of Y or N.
 */
package kr.co.quamelia.eform.pdf.servlet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.vo.GoodsVo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class EformGetGoodsServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{

		response(request,response);
		
	}

	protected void doPost(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{

		response(request,response);
		
	}

	/**
	 * 양식 리스트
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	private void response(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException {
		
		request.setCharacterEncoding( "UTF-8" );
				
		jHybridApi api = new jHybridApi();
		
 		String uuid = request.getHeader("uuid");
 		String uuuid = "";
 		if( uuid == null || uuid.length() == 0 ) {
 			uuid = "guest";
 		} else {
 			// URLDecoder also turns + into a space, so a uuid with a literal plus must be sent as
 			// %2B.
 			uuid = URLDecoder.decode(uuid,"UTF-8");
 		}		
 		
 		JSONArray jarr = new JSONArray();
 		
	    String company_id = request.getHeader("cid");
 		if( company_id == null || company_id.length() == 0 ){
			company_id = "JC1";
		}
	    
	    try	{
	    	// The list is used without a null check, so a null from getGoodsList throws and ends
	    	// in result N.
	    	ArrayList<GoodsVo> al = api.getGoodsList(company_id,uuid);
	    	
	    	for(int i=0;i<al.size();i++) {
	    		
	    		GoodsVo vo = al.get(i);
	    		
	    		@SuppressWarnings("unchecked")
				JSONObject obj = new JSONObject();
		    	
		    	obj.put( "id",vo.getGoodsID() );	//GoodsID
		    	obj.put( "name",vo.getGoodsName());	//Goods Name
		    	obj.put( "role",vo.getGoodsID4Role() );	//내 구독 GoodsID 리스트 예)A|B|C 
		        
		    	jarr.add(obj);
		    	
	    	}
	    	
	    	String strResult = "";
	    	strResult = jarr.toJSONString();
	    	System.out.println(strResult);

			// The header is set before the output stream is written, while the response can still
			// take headers.
			response.addHeader("result", "Y");
			DataOutputStream os = new DataOutputStream( response.getOutputStream() );
			os.write( strResult.getBytes("UTF-8") );
			
	    	
        } catch (Exception e) {
            // No body is written on failure, so callers must read the result header to tell an
            // error from an empty list.
            e.printStackTrace();
            response.addHeader("result", "N");
        }
	}

}
