/*
 * Merges a user's rendered form PDFs into one file for GET and POST requests alike. Request
 * parameters build a working directory under the document path, each form XML found there is
 * rendered through EformCreate, and PDFs under Merge/Tmp are picked in the order given by "order".
 * They are then concatenated into Merge/MergeResult.pdf, the document record is saved through
 * jHybridApi, and HttpGate is called when "param" carries enough fields. Apart from the
 * bad-request reply for unsafe path segments, failures are only printed, so the client gets no
 * error body.
 */
package kr.co.quamelia.eform.pdf.servlet;

import com.quamelia.hieform.db.api.EformDBAPI;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.pdf.EformCreate;
import kr.co.quamelia.eform.pdf.EformMerge;
import kr.co.quamelia.eform.pdf.EformServerAPI;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.pdf.http.HttpGate;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.MasterVo;

public class EformMergeServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Both GET and POST go through responseAjax, and any exception is printed rather than
	 * rethrown, so the response is left as the method wrote it.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			responseAjax(request, response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		try {
			responseAjax(request, response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A segment is rejected if it contains a slash, a backslash or "..", so it cannot move the
	 * working directory outside using/comp/ua_id/uuid.
	 */
	private static boolean isUnsafeSegment(String s) {
		return s.contains("/") || s.contains("\\") || s.contains("..");
	}

	private void responseAjax(HttpServletRequest request, HttpServletResponse response)
			throws Exception 
    {
		
		long lStartTime = 0;
		long lEndTime = 0;
		
		// Configuration is reloaded on every request before the document and source paths are read
		// from EformPropertyList.
		EformPropertyList.setNewConfig();

		String uuid = request.getParameter("uuid");
		if ((uuid == null) || (uuid.length() == 0)) {
			uuid = "guest";
		}
		
		String comp = request.getParameter("comp");
		if ((comp == null) || (comp.length() == 0)) {
			comp = "JC1RND";
		} else {
			comp = URLDecoder.decode(comp, "UTF-8");
		}
		
		String goodsid = request.getParameter("goodsid");
		if ((goodsid == null) || (goodsid.length() == 0)) {
			goodsid = "";
		} else {
			goodsid = URLDecoder.decode(goodsid, "UTF-8");
		}
		String ua_id = request.getParameter("ua_id");
		if ((ua_id == null) || (ua_id.length() == 0)) {
			ua_id = "";
		} else {
			ua_id = URLDecoder.decode(ua_id, "UTF-8");
		}
		
		// Defaults to "0" because it is later passed to Integer.parseInt; a non-numeric value
		// throws there and is caught by the outer handler, after the merged PDF has already been
		// written.
		String Level = request.getParameter("level");
		if ((Level == null) || (Level.length() == 0)) {
			Level = "0";
		}
		
		String order = request.getParameter("order");
		if ((order == null) || (order.length() == 0)) {
			order = "";
		}
		// An empty order gives the single segment "", which every path contains, so the first file
		// in Merge/Tmp is then merged.
		String[] arrorder = order.split("/");
		// Only comp, ua_id and uuid form the directory path, so these are the ones checked before
		// it is built.
		if (isUnsafeSegment(comp) || isUnsafeSegment(ua_id) || isUnsafeSegment(uuid)) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		String path = EformPropertyList.EFORM_DOCUMENT_PATH;
		// For example, comp "A", ua_id "u1" and uuid "g" give path + "using/A/u1/g".
		String basicPath = path + "using/"+comp+"/"+ua_id+"/"+uuid;
		
		String param = request.getParameter("param");
		if ((param == null) || (param.length() == 0)) {
			param = "";
		}
		
		String project_id = request.getParameter("project_id");
		if ((project_id == null) || (project_id.length() == 0)) {
			project_id = "";
		}
		
		try {
			EformCreate ec = new EformCreate(EformPropertyList.EFORM_SOURCE_PATH,EformPropertyList.EFORM_DOCUMENT_PATH);
			//파일 목록가져오기
			ArrayList al = JC1FileUtil.getDirAllFileList(basicPath,false);
			ArrayList<String> alstr = new ArrayList<>();
			// 그려진 폼들을 머지한다.
			for (int i=0;i<al.size();i++) {
				// Non-form files in the directory are skipped, and each rendered XML path is kept
				// for the saved record.
				if(!EformCreate.isFormXml(al.get(i).toString()))
					continue;
				System.out.println("al.get(i).toString() = "+al.get(i).toString());
				ec.createPdfMergeWithPath(comp,(al.get(i).toString()),uuid,ua_id);
				alstr.add(al.get(i).toString());
			}
		    
		    List<InputStream> pdfs = new ArrayList<InputStream>();
		    
		    al = JC1FileUtil.getDirAllFileList(basicPath+"/Merge/Tmp",false);
		    // For each order segment, the first listed file whose path contains it is opened.
		    // Segments with no match add nothing, and repeated segments add the same file again,
		    // so "b/a" yields b's PDF before a's.
		    for (int i=0;i<arrorder.length;i++) {
	    		for (int j=0;j<al.size();j++) {
    			    if (al.get(j).toString().contains(arrorder[i])) {
    			    	pdfs.add(new FileInputStream(al.get(j).toString()));
    			    	break;
    			    }
	    		}
		    }
		    
		    OutputStream output = new FileOutputStream(basicPath+"/Merge/MergeResult.pdf");

		    // 프로세스 총 걸리는 시간을 측정
		    lStartTime = System.currentTimeMillis();
		    
		    // 그려진 합쳐진 문서를 저장한다.
		    EformMerge merge = new EformMerge();
		    merge.concatNewPDFs(pdfs, output, true);
		    
			output.close();

			// 파일 이름을 추출한다.
			String sPdfPathInput = basicPath+"/Merge/MergeResult.pdf";
			JC1FileUtil.getFileNameWithoutExtension(sPdfPathInput);
		
			String jpgFilename = UUID.randomUUID().toString();

			String strURL = uuid+"/Merge/"+jpgFilename+"_1.JPG";

			new EformServerAPI();
			
			// 문서 정보를 저장한다.
			jHybridApi api = new jHybridApi();
			MasterVo vo = new MasterVo();
			
			vo.setGoodsID(goodsid);
			// Parsed here rather than on input, so a bad level surfaces only after the merge.
			vo.setStep(Integer.parseInt(Level));
			vo.setCompanyID(comp);
			vo.setPdfFileName(basicPath+"/Merge/MergeResult.pdf");
			vo.setDocName("");
			vo.setStatus("1");				
			vo.setRegID(uuid);
			vo.setXMLFileLists(alstr);
			vo.setUaID(ua_id);
			api.setDocSave(vo);
		    try {
		    	new EformDBAPI();
		    }
		    catch (Exception eex) {
		       eex.printStackTrace();
		    }
										

		    // 프로세스 총 걸리는 시간을 측정한다.
			lEndTime = System.currentTimeMillis();

			//증빙파일 전달
			//param 은 ^^ 로 구분된 값이다.
			System.out.println(param);
			System.out.println(strURL);
			// The separator is escaped because split takes a regular expression and ^ is special.
			String[] paramarr = param.split("\\^\\^");
			// Needs at least three fields, for example "x^^y^^z"; any fields after the third are
			// ignored.
			if (paramarr.length > 2) {
				HttpGate http = new HttpGate();
				http.SetRFIDActivityInsert(paramarr[0],paramarr[1],paramarr[2],strURL);
			}
						
			System.out.println("Complete Time=[" + (lEndTime - lStartTime) + "]");
		    
		} catch (Exception e) {
			// Errors are printed only, and nothing is written to the response.
			e.printStackTrace();
		}
    }
}
