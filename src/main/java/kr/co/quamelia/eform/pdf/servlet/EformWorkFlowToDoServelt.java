/*
 * Returns the work documents waiting for a user, named by the uuid and cid headers, within a date
 * range from the fdate and edate headers, as a UTF-8 JSON array with a Y or N result header.
 * response reads the headers and fills in defaults, queries hsvQueryMaster.getWorkToDoDoc, and
 * maps each row to a flat JSON object. getTotalCnt reads a form PDF's page count from either the
 * image server or the local JNI engine, chosen by EformPropertyList.bImageServerUse.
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

import kr.co.quamelia.eform.system.common.JC1DateUtil;
import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.pdf.http.HttpGate;
import kr.co.quamelia.eform.pdf.jni.JNISmartEForm;
import kr.co.quamelia.eform.pdf.jni.entity.EngineImageInfo;
import kr.co.quamelia.eform.pdf.jni.entity.JPdfFileInfo;
import kr.co.quamelia.eform.query.hsvQueryMaster;
import kr.co.quamelia.eform.system.common.EformUtil;
import kr.co.quamelia.eform.system.property.EformProperties;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.FormVo;
import kr.co.quamelia.eform.vo.GoodsWorkMasterVo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class EformWorkFlowToDoServelt extends HttpServlet {
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response(request, response);
	}

	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		response(request, response);
	}

	private void response(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/html; charset=UTF-8");
		request.setCharacterEncoding("UTF-8");

		String uuid = "";

		uuid = request.getHeader("uuid");
		if (uuid != null && uuid.length() != 0) {
			uuid = URLDecoder.decode(uuid, "UTF-8");
			System.out.println(">>>"+uuid);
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
		
		String[] d_arr = null;
		
		// A missing or empty date header falls back to a JC1DateUtil value in the yyyy-MM-dd
		// pattern: fdate uses unit M with offset -1, and edate an empty unit with offset 0.
		// Supplied dates are passed to the query as they are.
		String fdate = request.getHeader("fdate");
		if(fdate == null || fdate.length() == 0)
		{			
			fdate = JC1DateUtil.getFormatDate("yyyy-MM-dd", "M", -1);
		}
		
		String edate = request.getHeader("edate");
		if(edate == null || edate.length() == 0)
		{			
			edate = JC1DateUtil.getFormatDate("yyyy-MM-dd", "", 0);
		}
		
		System.out.println("# EformWorkFlowToDoServelt called : "+uuid+"/"+company_id+"/"+fdate+"~"+edate);
		
		jHybridApi api = new jHybridApi();
		JSONArray jarr = new JSONArray();
		
		ArrayList<GoodsWorkMasterVo> mvo = null;
		mvo = new ArrayList<GoodsWorkMasterVo>();
		ArrayList<String> todo = new ArrayList<String>();
		
		try {
			ArrayList<GoodsWorkMasterVo> al = hsvQueryMaster.getWorkToDoDoc(company_id,uuid,fdate,edate);
			// A null result from the query writes neither a body nor a result header, so the
			// client gets an empty response without Y or N.
			if(al != null)
			{
				System.out.println("al.size:"+al.size());
				
				for(int i=0;i<al.size();i++)
				{
					GoodsWorkMasterVo vo = al.get(i);
					JSONObject obj = new JSONObject();
					// Each row becomes one object with eight keys. An empty list still sends Y
					// with the body [].
					obj.put("uaid",vo.getUA_ID());
					obj.put("goodsid",vo.getGOODS_ID());
					obj.put("docname",vo.getDOC_NAME());
					obj.put("cid",vo.getCOMPANY_ID());
					obj.put("regdate",vo.getREG_DATE());
					obj.put("regtime",vo.getREG_TIME());
					obj.put("regid",vo.getREG_ID());
					obj.put("step",vo.getSTEP());
					
					jarr.add(obj);
				}
				String strResult = "";
				strResult = jarr.toJSONString();
				System.out.println(strResult);

				response.addHeader("result", "Y");
				DataOutputStream os = new DataOutputStream(response.getOutputStream());
				os.write(strResult.getBytes("UTF-8"));

			}
		} catch (Exception e) {
			e.printStackTrace();
			response.addHeader("result", "N");
		}

	}
	
	/**
	 * Returns 0 when the page count cannot be read: any exception is caught and printed, and an
	 * empty count string from the image server leaves the starting value unchanged.
	 */
	private int getTotalCnt(jHybridApi api,FormVo vo,String docno)
	{
		int int_total_cnt = 0;
		
		try {
			String org_pdf_path = vo.getFormPath();
			vo.getXMLPath();
			List<String> list = null;
			list = new ArrayList<String>();
			
			//이미지 서버 사용 여부에 따라 PDF 페이지 수 조회
			if(EformPropertyList.bImageServerUse)
			{
				HttpGate http = new HttpGate();
				EngineImageInfo eii = http.GetPdfTotalCnt(org_pdf_path);
				
				String totalcnt = eii.getTotalCnt();
				if(!totalcnt.isEmpty())
					int_total_cnt = Integer.parseInt(totalcnt);
			}
			else
			{
				// The local engine loads the PDF with the property file directory as its second
				// argument. J_ReleaseFile is called after the count is read, so the loaded file is
				// released.
				JNISmartEForm jni = new JNISmartEForm();
				JPdfFileInfo jpfi = jni.J_LoadFile(org_pdf_path, EformUtil.getPathLastSeparatorAdd(EformProperties.PROPERTY_FILE_DIR));
				
				int_total_cnt = jpfi.getnPageCount();
				jni.J_ReleaseFile(jpfi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return int_total_cnt;
		
		
	}

}
