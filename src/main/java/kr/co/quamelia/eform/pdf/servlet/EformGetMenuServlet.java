/*
 * Returns the forms for one product and company as a JSON array of seq/id/name objects, reading
 * its inputs from request headers; GET and POST share one handler. Success or failure is reported
 * in a "result" response header: Y when the array was built and written, N when the lookup or the
 * write threw.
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
import kr.co.quamelia.eform.vo.FormVo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class EformGetMenuServlet extends HttpServlet{
	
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
		jHybridApi api = new jHybridApi();
		String uuid = request.getHeader("uuid");
		// A missing or empty uuid header falls back to "guest". Otherwise it is URL-decoded, so a
		// client sending "a%20b" is looked up as "a b".
		if ((uuid == null) || (uuid.length() == 0)) {
			uuid = "guest";
		} else {
			uuid = URLDecoder.decode(uuid, "UTF-8");
		}
		String goodsno = request.getHeader("goodsno");
		if (goodsno != null) {
			// goodsno is not URL-decoded. Its raw header characters are turned back into
			// ISO-8859-1 bytes and read again as UTF-8, which rebuilds multi-byte text the
			// container read as Latin-1. A missing header stays null and is passed on as null.
			goodsno = new String(goodsno.getBytes("8859_1"), "UTF-8");
		}
		String company_id = request.getHeader("cid");
		
		if ((company_id == null) || (company_id.length() == 0)) {
			company_id = "JC1";
		} else {
			company_id = URLDecoder.decode(company_id, "UTF-8");
		}
		System.out.println("EformGetMenuServlet:" + uuid + "/" + goodsno+ "/" + company_id);	
				
		JSONArray jarr = new JSONArray();
		
		try {
			ArrayList<FormVo> al = api.getGoodsFormInfo(company_id, uuid, goodsno);
			JSONObject obj;
			for (int i = 0; i < al.size(); i++) {
				FormVo vo = al.get(i);
					
				obj = new JSONObject();
				obj.put("seq", vo.getSEQ());
				obj.put("id", vo.getFormID());
				obj.put("name", vo.getFormName());
				jarr.add(obj);
			}
			
			String strResult = "";
			strResult = jarr.toJSONString();
			
			
			// The header is set before the body is written because headers can no longer change
			// once writing to the output stream commits the response.
			response.addHeader("result", "Y");	// 처리 정상 종료
			DataOutputStream os = new DataOutputStream(response.getOutputStream());
			os.write(strResult.getBytes("UTF-8"));
			
			
		} catch (Exception e) {
			e.printStackTrace();
			response.addHeader("result", "N");	// 처리중 미처리 오류
		}		
	}
}
