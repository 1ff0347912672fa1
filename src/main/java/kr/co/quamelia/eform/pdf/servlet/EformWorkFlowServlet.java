/*
 * Returns, as a UTF-8 JSON body, the workflow steps of each goods item that jHybridApi lists for
 * the caller named by the uuid and cid request headers. response collects the goods ids and loads
 * each item's role rows through hsvQueryGoodsRole. getInfo then turns those rows into step
 * objects, adding code content and company name. A result header of Y or N reports the outcome.
 */
package kr.co.quamelia.eform.pdf.servlet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.query.hsvQueryCompany;
import kr.co.quamelia.eform.query.hsvQueryGoodsRole;
import kr.co.quamelia.eform.vo.GoodsVo;
import kr.co.quamelia.eform.vo.GoodsWorkFlowVo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class EformWorkFlowServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response(request, response);
	}

	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		response(request, response);
	}

	/**
	 * GET and POST are handled alike. Headers are URL-decoded as UTF-8, and a missing or empty
	 * uuid becomes guest and a missing or empty cid becomes JC1, so the lookups never get a null
	 * id.
	 */
	private void response(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html; charset=UTF-8");
		request.setCharacterEncoding("UTF-8");

		jHybridApi api = new jHybridApi();
		JSONArray jarr = new JSONArray();
		JSONArray jArry = new JSONArray();
		
		List<String> goods = new ArrayList<String>();
		
		ArrayList<GoodsWorkFlowVo> gwl = null;
		gwl = new ArrayList<GoodsWorkFlowVo>();
		
		String uuid = "";

		uuid = request.getHeader("uuid");
		if (uuid != null && uuid.length() != 0) {
			uuid = URLDecoder.decode(uuid, "UTF-8");
		} else {
			uuid = "guest";
		}

		String company_id = "";

		company_id = request.getHeader("cid");
		if (company_id != null && company_id.length() != 0) {
			company_id = URLDecoder.decode(company_id, "UTF-8");
		} else {
			company_id = "JC1";
		}
		
		System.out.println("# EformWorkFlowServlet called : "+uuid+"/"+company_id);
				
		try {
			ArrayList<GoodsVo> al = api.getGoodsList(company_id, uuid);
			for(int i=0;i<al.size();i++)
			{
				GoodsVo vo = al.get(i);
				goods.add(vo.getGoodsID());
			}
			
			// getInfo returns a one-element array wrapping the step list, so the inner loop adds
			// exactly one {"steps": [...]} object per goods item; two goods items give a
			// two-element result.
			for(int i=0;i<goods.size();i++)
			{
				gwl = hsvQueryGoodsRole.getSearchGoodsRoleT(goods.get(i));
				JSONArray getArry = getInfo(gwl);
				
				jArry.add(getArry);
				for(int j=0;j<getArry.size();j++)
				{
					JSONObject obj = new JSONObject();
					obj.put("steps",getArry.get(j));
					jarr.add(obj);					
				}
			}

			String strResult = "";
			strResult = jarr.toJSONString();
			System.out.println(strResult);

			// The result header is added before the body is written, because headers added after
			// the output stream is committed may not reach the client.
			response.addHeader("result", "Y");
			DataOutputStream os = new DataOutputStream(
					response.getOutputStream());
			os.write(strResult.getBytes("UTF-8"));

		} catch (Exception e) {
			e.printStackTrace();
			response.addHeader("result", "N");
		}

	}
	
	/**
	 * Builds one object per role row and adds the first code-content row and the first company row
	 * for that company. If either lookup returns an empty list, get(0) throws, and response
	 * catches it and reports N with no body.
	 */
	private JSONArray getInfo(ArrayList<GoodsWorkFlowVo> gwl)
	{
		JSONArray jarr = new JSONArray();
		JSONArray jArr = new JSONArray();
		ArrayList<GoodsWorkFlowVo> vo = null;
		
		for(int i=0;i<gwl.size();i++)
		{		
			JSONObject obj = new JSONObject();
			
			vo = new ArrayList<GoodsWorkFlowVo>();
			obj.put("id",gwl.get(i).getReg_id());
			obj.put("cid",gwl.get(i).getCompany_id());
			obj.put("goodsid",gwl.get(i).getGoods_id());
			obj.put("step",gwl.get(i).getStep());
			obj.put("role",gwl.get(i).getRole());
			
			vo = hsvQueryGoodsRole.getCodeContent(gwl.get(i).getCompany_id(), gwl.get(i).getRole());
			
			obj.put("content",vo.get(0).getContent());
			
			vo = hsvQueryCompany.getCompanyInfo(gwl.get(i).getCompany_id());
			
			obj.put("cname",vo.get(0).getCompany_name());
			jArr.add(obj);		
		}	
		jarr.add(jArr);
		return jarr;
	}

}
