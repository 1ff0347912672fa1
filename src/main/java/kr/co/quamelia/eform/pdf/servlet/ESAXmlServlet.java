/*
 * Serves form-document requests: the whole request body is read, parsed by EformAPIParser into a
 * CommonMessage, and routed by the header's numeric request code to one of seven handlers. Those
 * handlers update field values in a form XML file (1001, 1002), read field values back (1003,
 * 1004), restore an XML file from a template (1006), or merge PDFs (2001, 2002). Each handler
 * checks the request-supplied paths with EformCreate.isWithinFolder before touching files. It
 * reports the outcome in an EformServiceVo with result code "00" or "10" and a message from
 * ServiceDefine.EFORM_RESULT_MSG, wrapped in an EformServiceMake that responseAjax writes as the
 * response body. The handlers share the static settings in EformPropertyList, which responseAjax
 * reloads before dispatching, so handlers that skip setNewConfig rely on that earlier call.
 */
package kr.co.quamelia.eform.pdf.servlet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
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
import kr.co.quamelia.eform.pdf.bean.Comment;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.Properties;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.bean.Value;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.service.CommonMessage;
import kr.co.quamelia.eform.service.ESAUtil;
import kr.co.quamelia.eform.service.EformAPIParser;
import kr.co.quamelia.eform.service.EformServiceMake;
import kr.co.quamelia.eform.service.EformServiceVo;
import kr.co.quamelia.eform.service.RequestBdoyFilePathMergeVo;
import kr.co.quamelia.eform.service.RequestBodyDefaultPathMergeVo;
import kr.co.quamelia.eform.service.RequestBodyDefaultPathRuleVo;
import kr.co.quamelia.eform.service.RequestBodyFilePathMergePathInfo;
import kr.co.quamelia.eform.service.RequestBodyFilePathVo;
import kr.co.quamelia.eform.service.RequestBodyGetFilePathVo;
import kr.co.quamelia.eform.service.RequestBodyResetVo;
import kr.co.quamelia.eform.service.RequestBodyValueInfoVo;
import kr.co.quamelia.eform.service.RequestBodyVo;
import kr.co.quamelia.eform.service.RequestHeaderVo;
import kr.co.quamelia.eform.service.ResponseBodyValueInfoVo;
import kr.co.quamelia.eform.service.ServiceDefine;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.MasterVo;

/**
 * 전자서식 API 요청 처리 Servlet
 * 요청 본문(InputStream)의 메시지를 읽어 요청 코드별로 처리하고 JSON으로 응답한다.
 */
@SuppressWarnings("serial")
public class ESAXmlServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	
    public ESAXmlServlet() {
        super();
    	
     }
     
    /**
     * Servlet 요청 처리.
     */
 	protected void doGet(HttpServletRequest request,  HttpServletResponse response)  throws ServletException,  IOException {
 		// GET and POST both go through responseAjax. Because the message is taken from the body, a
 		// GET without a body gives an empty response with header result=N. Exceptions thrown out
 		// of responseAjax are only printed, so the container never sees an error status.
 		try {
 			responseAjax(request, response);
 		}
 		catch (Exception e) {
 			
 			e.printStackTrace();
 		}
 	}
     
    /**
     * Servlet 요청 처리.
     */
     protected void doPost(HttpServletRequest request,  HttpServletResponse response)  throws ServletException,  IOException {
    	 // Same handling as doGet; an exception escaping responseAjax is printed and the request
    	 // still ends normally.
    	 try {
    		 responseAjax(request, response);
    	 }
    	 catch (Exception e) {
    		 e.printStackTrace();
    		 
    	 }
     }
     
    /**
     * Ajax Response 처리
     * @param request
     * @param response
     * @throws Exception
     */
    @SuppressWarnings("unused")
	private void responseAjax(HttpServletRequest request,  HttpServletResponse response)  throws Exception {
    	// The content type with its charset is set before getWriter is called, which the servlet
    	// API requires for the writer to encode the JSON output as UTF-8.
    	response.setContentType("application/json; charset=UTF-8");
		PrintWriter out = null;
		out = response.getWriter();
		
		// 1. Property Setting
		EformPropertyList.setNewConfig();
		String path = EformPropertyList.EFORM_DOCUMENT_PATH;
		String sResult = null;
		
    	// 요청 본문을 읽어서 처리하는 부분
    	String sMsg = null;
    	CommonMessage msg = null;
    	EformAPIParser parse = null;
    	
    	// The body is decoded as UTF-8 whatever encoding the request declares. Lines are appended
    	// without separators, so a body sent as several lines is joined into one string before
    	// parsing.
    	StringBuffer paramData = new StringBuffer();
    	BufferedReader br = null;
    	String str = "";
    	String result = "";
    	String code = "";
    	
    	EformServiceMake make = null;
    	
    	try {
    		br = new BufferedReader(new InputStreamReader(request.getInputStream(),  "UTF-8"));
    		while((str = br.readLine()) !=null) {
    			paramData.append(str);
    		}
    		sMsg = paramData.toString();
    		System.out.println(sMsg);
    		// An empty body skips parsing entirely, so make stays null and the client receives an
    		// empty body with header result=N.
    		if (sMsg != null && sMsg.length() > 0) {
    			parse = new EformAPIParser(sMsg);
        		msg = parse.getRequestMsg();
    			// A null message from the parser is handled the same way as an empty body: nothing
    			// is dispatched.
    			if (msg != null) {
    				System.out.println("# Header");
    				System.out.println(msg.getHeader().toString());
				
    				System.out.println("# Body");
    				System.out.println(msg.getBody());

    				int iCode = 0;
				
    				// The header is cast to RequestHeaderVo and its request_code string is turned
    				// into an int by ESAUtil.getCodeNumInt, so it can be compared with the
    				// ServiceDefine code constants.
    				iCode = ESAUtil.getCodeNumInt(((RequestHeaderVo)msg.getHeader()).getRequest_code());
    				System.out.println("# Request Code Num=[" + iCode + "]");
				
    				// Each case replaces make with the handler's result. A code with no case here
    				// falls to default, leaving make null and giving the same empty N response as
    				// a bad body.
    				switch (iCode) {
    				case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_1001: // Data Field Value 갱신 기능
    					make = this.makeProtocolCodeNum1001(msg);
    					break;
    				
    				case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_1002: // Data FIeld Value 갱신 기능(File Path Mode)
    					make = this.makeProtocolCodeNum1002(msg);
    					break;
					
    				case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_1003: // Default Fixed Rule에 의한 Merge 된 전자문서의 Data Field Value 값 추출
    					make = this.makeProtocolCodeNum1003(msg);
    					break;
					
    				case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_1004: // Data Field Value 추출 기능(File Path Mode)
    					make = this.makeProtocolCodeNum1004(msg);
    					break;

    				case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_1006: // 기본 xml 파일로 초기화
    					make = this.makeProtocolCodeNum1006(msg);
    					break;
    						
    				case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_2001: // Default Fixed Rule에 의한 Merge 기능
    					make = this.makeProtocolCodeNum2001(msg);
    					break;

					case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_2002: // 개별 Path 지정을 통한 Merge 기능
						make = makeProtocolCodeNum2002(msg);
						break;
					
					default :
						break;
    				} // switch (iCode) {...}
    			} // if (msg != null) {...}
        	} // if (sMsg != null && sMsg.length() > 0) {...}
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    		System.out.println(e.getMessage());
    	}
    	finally {
    		// This runs even after an exception, so the client always gets a reply. Header "Y"
    		// only means a response message was built; whether the operation succeeded is carried
    		// by the result code inside the body. The header is added before printing because
    		// output written to the writer can commit the response, after which headers are
    		// ignored.
    		sResult = make == null ? "" : make.getResponseMsg().toString();
    		System.out.println("# Result=[" + sResult + "]");
    		
    		response.addHeader("result", make == null ? "N" : "Y");
    		out.print(sResult);
    		out.close();
    	}
	         
    }
    
    /**
     * Data Field Value 갱신 기능
     * @param msg
     * @return EformServiceMake
     * @throws Exception
     */
    private EformServiceMake makeProtocolCodeNum1001(CommonMessage msg) throws Exception {
    	
		// 1문서의 경로 조회
		// 2문서의 XML문서를 읽어오고
		// 3매개변수 값에 해당하는 Field명을 읽어와서, 있으면 해당정보를 update
		// 4파일을 영속화
		// 5결과코드
    	RequestBodyVo rqb = null;
		// Stays null when the parsed form has no documents, because no branch then assigns
		// serviceResult; the caller treats a null return as no response.
		EformServiceMake esResult = null;
		EformServiceVo esv = null;
		EformServiceVo serviceResult = null; // 서비스 동작 반환 Value Object
		try {
			// The body's concrete type depends on what the parser built for this request code; a
			// ClassCastException lands in the outer catch and yields result code 10.
			rqb = (RequestBodyVo)msg.getBody();  
			
			String uuid_id = rqb.getUuid_id();
			String comp = rqb.getComp();
			String goodsid = rqb.getGoodsid();
			String docno = rqb.getDocno();
			String pageno = rqb.getPageno();
			String ua_id = rqb.getUa_id();
			
			EformPropertyList.setNewConfig();
			EformParser parser = new EformParser();

			String path = EformPropertyList.EFORM_DOCUMENT_PATH;

			// The document folder is EFORM_DOCUMENT_PATH + "using/" + comp/ua_id/uuid_id, with no
			// separator inserted before "using/". For example, path "/data/" with comp "C1", ua_id
			// "U9", uuid_id "X" and docno "3" gives /data/using/C1/U9/X/3.xml, and the second copy
			// is written to 3_ESA.xml.
			String basicPath = path + "using/" + comp + "/" + ua_id + "/" + uuid_id;

			String xmlPath = basicPath + "/" + docno + ".xml";
			String xmlResultPath = basicPath + "/" + docno + "_ESA.xml";
			// Both the read and the writes below use these paths, so this check must come before
			// any file access. A rejected path throws into the outer catch and yields code 10 with
			// message 1.
			if (!EformCreate.isWithinFolder(path + "using/", xmlPath))
				throw new Exception("Not in the document folder: " + xmlPath);
			
			String sContentsOrg = parser.readXMLFileToString(xmlPath);
			SmartEForm sefOrg = parser.getXMLToBeanNew(sContentsOrg, "");
			
			// sef is the bean whose fields are edited and serialized back to disk.
			String sContents = parser.readXMLFileToString(xmlPath);
			SmartEForm sef = parser.getXMLToBeanNew(sContents, "");
			
			// 3. 전자서식 Data Field Value 수정
			if (sef.getDocumentListCnt() != 0) {
				// Only the first document in the form is edited; any further documents are written
				// back unchanged.
				DocumentBean db = sef.getDocument(0);
				
				// A non-numeric pageno throws NumberFormatException, which is caught by the outer
				// catch and reported as code 10.
				int int_old_page_no = Integer.parseInt(pageno);
				
				// When getSelectPageInfo finds no page for this number, an empty page with a
				// Comment is appended and numbered one higher than requested. For example, pageno
				// "2" creates a page with No 3. That page is then part of what gets saved.
				Page old_page = db.getSelectPageInfo(int_old_page_no);
				if (old_page == null) {
					old_page = new Page();
					Comment cm = new Comment();
					old_page.setComment(cm);
					old_page.setNo(int_old_page_no+1);
					db.setPage(old_page);
				}

				try {
					// Entries are applied in request order; a later entry with the same key
					// overwrites what an earlier one set. A null type, or a missing value_info
					// list, throws into the inner catch, so the file is not saved and code 10 is
					// returned.
					for (int i = 0; i < rqb.getValue_info().size(); ++i) {
						String type = rqb.getValue_info().get(i).getType(); 
						
						String key = rqb.getValue_info().get(i).getKey(); 
						String value = rqb.getValue_info().get(i).getValue(); 
						String c_code = rqb.getValue_info().get(i).getC_code(); 
						String c_value = rqb.getValue_info().get(i).getC_value(); 
						String client_native = rqb.getValue_info().get(i).getClient_native(); 
						String image_svg = rqb.getValue_info().get(i).getImage_svg(); 
						String item = rqb.getValue_info().get(i).getItem(); 
						String itemValue = rqb.getValue_info().get(i).getItemValue(); 
						
						// Only "SignBox" and "ComboBox" have dedicated setters. Every other type
						// string, including PictureBox, is handled by setValue, which looks at the
						// field's own type.
						if (type.equals("SignBox")) {
							setSignValue(old_page, key, client_native, image_svg);
						}
						else if (type.equals("ComboBox")) {
							setComboValue(old_page, key, value, c_code, c_value, item, itemValue);
						}
						else {
							setValue(old_page, key, value, c_code, c_value);
						}
					}

					// The edited bean is written back over the source XML first. The _ESA.xml copy
					// is written only when that first write succeeds, and the reported success
					// depends on the first write alone.
					boolean save = parser.convertDOMToFile(parser.createBeanToDoc(sef), xmlPath);
					if(save){
						esv = new EformServiceVo();

						save = parser.convertDOMToFile(parser.createBeanToDoc(sef), xmlResultPath);
						
						esv.setSuccess(true);
						// Success is code "00" with message 0. Both failure paths below use code
						// "10" with message 1.
						esv.setResult_code("00");
						esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[0]);

						serviceResult = esv;
					}else{
						esv = new EformServiceVo();
						esv.setSuccess(false);
						esv.setResult_code("10");
						esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[1]);
			
						serviceResult = esv;
					}
				}
				catch (Exception e) {
					// Failures while applying values or saving are reported like a failed save:
					// code 10 with message 1.
					e.printStackTrace();
					
					esv = new EformServiceVo();
					esv.setSuccess(false);
					esv.setResult_code("10");
					esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[1]);

					serviceResult = esv;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			
			esv = new EformServiceVo();
			esv.setSuccess(false);
			esv.setResult_code("10");
			esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[1]);

			serviceResult = esv;
		}
		finally {
			// Runs on every exit from the try, so an exception result is still wrapped; only the
			// no-document case reaches here with serviceResult null.
			if (serviceResult != null) {
				esResult = new EformServiceMake(msg, serviceResult);
			}
		}
		
		return esResult;
    }
    
	/**
	 * Data FIeld Value 갱신 기능(File Path Mode)
	 * @param msg
     * @return EformServiceMake
     * @throws Exception
	 */
	private EformServiceMake makeProtocolCodeNum1002(CommonMessage msg) throws Exception {
		
		// 1존재여부 체크
		// 2문서의 XML문서를 읽어오고
		// 3매개변수 값에 해당하는 Field명을 읽어와서, 있으면 해당정보를 update
		// 4파일을 영속화
		// 5결과코드
		EformServiceMake esResult = null;
		RequestBodyFilePathVo rqbf = null;
		EformServiceVo esv = null;
		EformServiceVo serviceResult = null; // 서비스 동작 반환 Value Object
		EformParser parser = null;
		
		parser = new EformParser();
		try {
			rqbf = (RequestBodyFilePathVo)msg.getBody();
			 
			// xml파일이 존재하는지 체크
			boolean isExists = false;
			// Here the client gives the full XML path, checked against the whole document folder
			// rather than the using/ subfolder. This handler does not call setNewConfig, so
			// EFORM_DOCUMENT_PATH holds whatever responseAjax loaded for this request.
			String xml_filepath = rqbf.getXml_filepath();
			if (!EformCreate.isWithinFolder(EformPropertyList.EFORM_DOCUMENT_PATH, xml_filepath))
				throw new Exception("Not in the document folder: " + xml_filepath);
			File file = new File(xml_filepath);
			
			// A missing file sets a code 10 result with message 12, but execution continues into
			// the read below. If that read or a later step throws, the outer catch replaces this
			// result with message 3.
			isExists = file.exists();
			if (isExists == true) {
				// xml파일 존재
				isExists = true;
			}
			else {
				// xml파일 없음.
				isExists = false;
				esv = new EformServiceVo();
				
				esv.setSuccess(false);
				esv.setResult_code("10");
				esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[12]);
				
				serviceResult = esv;
			}
			
			String pageno = rqbf.getPageno();
			String sContentsOrg = parser.readXMLFileToString(xml_filepath);
			SmartEForm sefOrg = parser.getXMLToBeanNew(sContentsOrg, "");
			
			String sContents = parser.readXMLFileToString(xml_filepath);
			SmartEForm sef = parser.getXMLToBeanNew(sContents, "");
			
			// 3. 전자서식 Data Field Value 수정
			if (sef.getDocumentListCnt() != 0) {
				// As in the default-path mode, only the first document is edited, and a missing
				// page is appended with number pageno+1.
				DocumentBean db = sef.getDocument(0);
				
				int int_old_page_no = Integer.parseInt(pageno);
				
				Page old_page = db.getSelectPageInfo(int_old_page_no);
				if (old_page == null) {
					old_page = new Page();
					Comment cm = new Comment();
					old_page.setComment(cm);
					old_page.setNo(int_old_page_no+1);
					db.setPage(old_page);
				}
				
				
				try {
					// Same dispatch as the default-path handler: SignBox and ComboBox use their
					// own setters, and every other type goes through setValue.
					for (int i = 0; i < rqbf.getValue_info().size(); ++i) {
						String type = rqbf.getValue_info().get(i).getType(); 
						
						String key = rqbf.getValue_info().get(i).getKey(); 
						String value = rqbf.getValue_info().get(i).getValue(); 
						String c_code = rqbf.getValue_info().get(i).getC_code(); 
						String c_value = rqbf.getValue_info().get(i).getC_value(); 
						String client_native = rqbf.getValue_info().get(i).getClient_native(); 
						String image_svg = rqbf.getValue_info().get(i).getImage_svg(); 
						String item = rqbf.getValue_info().get(i).getItem(); 
						String itemValue = rqbf.getValue_info().get(i).getItemValue(); 
						
						if (type.equals("SignBox")) {
							setSignValue(old_page, key, client_native, image_svg);
						}
						else if (type.equals("ComboBox")) {
							setComboValue(old_page, key, value, c_code, c_value, item, itemValue);
						}
						else {
							setValue(old_page, key, value, c_code, c_value);
						}
					}
					
					// Both writes target the same file given in the request, so no separate _ESA
					// copy is produced in this mode. Success uses message 2 and failure message 3.
					boolean save = parser.convertDOMToFile(parser.createBeanToDoc(sef), xml_filepath);
					
					if(save){
						esv = new EformServiceVo();

						save = parser.convertDOMToFile(parser.createBeanToDoc(sef), xml_filepath);
						esv.setSuccess(true);
						esv.setResult_code("00");
						esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[2]);

						serviceResult = esv;
					}else{
						esv = new EformServiceVo();

						esv.setSuccess(false);
						esv.setResult_code("10");
						esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[3]);
			
						serviceResult = esv;
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					esv = new EformServiceVo();
					esv.setSuccess(false);
					esv.setResult_code("10");
					esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[3]);

					serviceResult = esv;
				}
			}
			
		}
		catch (Exception e) {
			e.printStackTrace();
			
			esv = new EformServiceVo();
			esv.setSuccess(false);
			esv.setResult_code("10");
			esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[3]);

			serviceResult = esv;
		}
		finally {
			if (serviceResult != null) {
				esResult = new EformServiceMake(msg, serviceResult);
			}
		}
		
		return esResult;
		
	}
		
	/**
	 * Default Fixed Rule에 의한 Merge 된 전자문서의 Data Field Value 값 추출
	 * @param msg
	 * @return EformServiceMake
	 * @throws Exception
	 */
	private EformServiceMake makeProtocolCodeNum1003(CommonMessage msg) throws Exception {
		// 1전자문서 XML 문서 읽기
		// 2페이지 정보를 이용하여, 해당페이지의 Field정보 추출 작업 및 응답
		RequestBodyDefaultPathRuleVo rqb = null;
		EformServiceMake esResult = null;
		EformServiceVo esv = null;
		EformServiceVo serviceResult = null; // 서비스 동작 반환 Value Object
		
		// Replaced by the list that ESAUtil.getFieldInfo returns; the empty list created here is
		// used only if that call is never reached.
		List<RequestBodyValueInfoVo> rqbValueList = null;
		rqbValueList = new ArrayList<RequestBodyValueInfoVo>();
		
		List<ResponseBodyValueInfoVo> value_info = null;
		// Collects one response entry per field. It is attached to the result only on a successful
		// save, so failures return no values.
		value_info = new ArrayList<ResponseBodyValueInfoVo>();
		
		ResponseBodyValueInfoVo rpbv = null;
		
		try {
			rqb = (RequestBodyDefaultPathRuleVo)msg.getBody();
			
			String uuid_id = rqb.getUuid_id();
			String comp = rqb.getComp();
			String goodsid = rqb.getGoodsid();
			String docno = rqb.getDocno();
			String pageno = rqb.getPageno();
			String ua_id = rqb.getUa_id();
			
			// Configuration is reloaded here as well, so the path is read from freshly loaded
			// settings before it is concatenated.
			EformPropertyList.setNewConfig();
			EformParser parser = new EformParser();

			String path = EformPropertyList.EFORM_DOCUMENT_PATH;

			String basicPath = path + "using/" + comp + "/" + ua_id + "/" + uuid_id;

			String xmlPath = basicPath + "/" + docno + ".xml";
			// Same using/-folder check as the update handler; a path outside it ends with code 10
			// and message 5.
			if (!EformCreate.isWithinFolder(path + "using/", xmlPath))
				throw new Exception("Not in the document folder: " + xmlPath);
			
			String sContentsOrg = parser.readXMLFileToString(xmlPath);
			SmartEForm sefOrg = parser.getXMLToBeanNew(sContentsOrg, "");
			
			String sContents = parser.readXMLFileToString(xmlPath);
			SmartEForm sef = parser.getXMLToBeanNew(sContents, "");
	
			// 2. 해당 페이지의 Data Field Value 추출
			if (sef.getDocumentListCnt() != 0) {
				DocumentBean db = sef.getDocument(0);
				
				int int_old_page_no = Integer.parseInt(pageno);
				
				Page old_page = db.getSelectPageInfo(int_old_page_no);
				// Even though this handler only reads values, a page created here is written to
				// disk by the save below.
				if (old_page == null) {
					old_page = new Page();
					Comment cm = new Comment();
					old_page.setComment(cm);
					old_page.setNo(int_old_page_no+1);
					db.setPage(old_page);
				}
				
				
				try {					
					// getFieldInfo reads the fields of the requested page from the parsed bean.
					// The literal "0" is passed through unchanged, and the returned entries drive
					// the response list.
					rqbValueList = ESAUtil.getFieldInfo(int_old_page_no, sef, "0");
					for(int i=0;i<rqbValueList.size();i++){
						esv = new EformServiceVo();
						rpbv = new ResponseBodyValueInfoVo(); 
						
						String type = rqbValueList.get(i).getType(); 
						String key = rqbValueList.get(i).getKey(); 
						String value = rqbValueList.get(i).getValue(); 
						String c_code = rqbValueList.get(i).getC_code(); 
						String c_value = rqbValueList.get(i).getValue(); 
						String client_native = rqbValueList.get(i).getClient_native();
						String image_svg = rqbValueList.get(i).getImage_svg(); 
						String item = rqbValueList.get(i).getItem(); 
						String itemValue = rqbValueList.get(i).getItemValue(); 
						
						// Which properties are copied depends on the field type. SignBox entries
						// carry client_native and image_svg; ComboBox entries carry item,
						// itemValue, c_code and c_value; every other type carries only value.
						if (type.equals("SignBox")) {
							rpbv.setType(type);
							rpbv.setKey(key);
							rpbv.setClient_native(client_native);
							rpbv.setImage_svg(image_svg);
						}
						else if (type.equals("ComboBox")) {
							rpbv.setType(type);
							rpbv.setKey(key);
							rpbv.setItem(item);
							rpbv.setItemValue(itemValue);
							rpbv.setC_code(c_code);
							rpbv.setC_value(c_value);
						}
						else {
							rpbv.setType(type);
							rpbv.setKey(key);
							rpbv.setValue(value);
						}
						value_info.add(rpbv);
					}
					
					// The bean is serialized back to the same XML even though nothing was edited,
					// so success is reported only when this write succeeds. Message 4 with the
					// values on success, message 5 on failure.
					boolean save = parser.convertDOMToFile(parser.createBeanToDoc(sef), xmlPath);
					
					if(save){
						esv = new EformServiceVo();

						save = parser.convertDOMToFile(parser.createBeanToDoc(sef), xmlPath);
						esv.setSuccess(true);
						esv.setResult_code("00");
						esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[4]);
						esv.setValue_info(value_info);

						serviceResult = esv;
					}else{
						esv = new EformServiceVo();

						esv.setSuccess(false);
						esv.setResult_code("10");
						esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[5]);
			
						serviceResult = esv;
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					esv = new EformServiceVo();
					esv.setSuccess(false);
					esv.setResult_code("10");
					esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[5]);

					serviceResult = esv;

				}
			}
			
		}
		catch (Exception e) {
			e.printStackTrace();
			esv = new EformServiceVo();
			esv.setSuccess(false);
			esv.setResult_code("10");
			esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[5]);

			serviceResult = esv;
		}
		finally {
			if (serviceResult != null) {
				esResult = new EformServiceMake(msg, serviceResult);
			}
			
		}
		
		return esResult;
		
	}
	
	/**
	 * Data Field Value 추출 기능(File Path Mode)
	 * @param msg
	 * @return EformServiceMake
	 * @throws Exception
	 */
	private EformServiceMake makeProtocolCodeNum1004(CommonMessage msg) throws Exception {

		// 1전자문서 XML 문서 읽기
		// 2페이지 정보를 이용하여, 해당페이지의 Field정보 추출 작업 및 응답
		RequestBodyGetFilePathVo rqb = null;
		EformServiceMake esResult = null;
		EformServiceVo esv = null;
		EformServiceVo serviceResult = null; // 서비스 동작 반환 Value Object
		
		List<RequestBodyValueInfoVo> rqbValueList = null;
		rqbValueList = new ArrayList<RequestBodyValueInfoVo>();
		
		List<ResponseBodyValueInfoVo> value_info = null;
		value_info = new ArrayList<ResponseBodyValueInfoVo>();
		
		ResponseBodyValueInfoVo rpbv = null;
		
		try {
			// The cast assumes the parser produced a RequestBodyGetFilePathVo for this code; any
			// other body type throws into the outer catch and yields message 7.
			rqb = (RequestBodyGetFilePathVo)msg.getBody();
			
			EformPropertyList.setNewConfig();
			EformParser parser = new EformParser();
			
			String xml_filepath = rqb.getXml_filepath();
			String pageno = rqb.getPageno();
			// The client-supplied path must lie under the configured document folder; otherwise
			// the request fails with code 10 and message 7.
			if (!EformCreate.isWithinFolder(EformPropertyList.EFORM_DOCUMENT_PATH, xml_filepath))
				throw new Exception("Not in the document folder: " + xml_filepath);

			String fileName = JC1FileUtil.getFileNameWithoutExtension(xml_filepath);
			
			String sContentsOrg = parser.readXMLFileToString(xml_filepath);
			SmartEForm sefOrg = parser.getXMLToBeanNew(sContentsOrg, "");
			
			String sContents = parser.readXMLFileToString(xml_filepath);
			SmartEForm sef = parser.getXMLToBeanNew(sContents, "");
	
			// 2. 해당 페이지의 Data Field Value 추출
			if (sef.getDocumentListCnt() != 0) {
				DocumentBean db = sef.getDocument(0);
				
				int int_old_page_no = Integer.parseInt(pageno);
				
				// A missing page is appended with number pageno+1 and then persisted by the
				// write-back below, just as in default-path extraction.
				Page old_page = db.getSelectPageInfo(int_old_page_no);
				if (old_page == null) {
					old_page = new Page();
					Comment cm = new Comment();
					old_page.setComment(cm);
					old_page.setNo(int_old_page_no+1);
					db.setPage(old_page);
				}
				
				
				try {					
					// Field entries for the requested page come from ESAUtil.getFieldInfo; an
					// empty list gives a successful response with no values.
					rqbValueList = ESAUtil.getFieldInfo(int_old_page_no, sef, "0");
					for(int i=0;i<rqbValueList.size();i++){
						esv = new EformServiceVo();
						rpbv = new ResponseBodyValueInfoVo(); 
						
						String type = rqbValueList.get(i).getType(); 
						String key = rqbValueList.get(i).getKey(); 
						String value = rqbValueList.get(i).getValue(); 
						String c_code = rqbValueList.get(i).getC_code(); 
						String c_value = rqbValueList.get(i).getValue(); 
						String client_native = rqbValueList.get(i).getClient_native(); 
						String image_svg = rqbValueList.get(i).getImage_svg(); 
						String item = rqbValueList.get(i).getItem(); 
						String itemValue = rqbValueList.get(i).getItemValue(); 
						
						// The response shape per type matches default-path extraction: signature
						// data for SignBox, item and code fields for ComboBox, a plain value
						// otherwise.
						if (type.equals("SignBox")) {
							rpbv.setType(type);
							rpbv.setKey(key);
							rpbv.setClient_native(client_native);
							rpbv.setImage_svg(image_svg);
						}
						else if (type.equals("ComboBox")) {
							rpbv.setType(type);
							rpbv.setKey(key);
							rpbv.setItem(item);
							rpbv.setItemValue(itemValue);
							rpbv.setC_code(c_code);
							rpbv.setC_value(c_value);
						}
						else {
							rpbv.setType(type);
							rpbv.setKey(key);
							rpbv.setValue(value);
						}
						value_info.add(rpbv);
					}
					
					// The file is rewritten in place before values are returned. Success reports
					// message 6 with the list, failure message 7 without it.
					boolean save = parser.convertDOMToFile(parser.createBeanToDoc(sef), xml_filepath);
					
					if(save){
						esv = new EformServiceVo();

						save = parser.convertDOMToFile(parser.createBeanToDoc(sef), xml_filepath);
						esv.setSuccess(true);
						esv.setResult_code("00");
						esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[6]);
						esv.setValue_info(value_info);

						serviceResult = esv;
					}else{
						esv = new EformServiceVo();

						esv.setSuccess(false);
						esv.setResult_code("10");
						esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[7]);
			
						serviceResult = esv;
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					esv = new EformServiceVo();
					esv.setSuccess(false);
					esv.setResult_code("10");
					esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[7]);

					serviceResult = esv;

				}
			}
			
		}
		catch (Exception e) {
			e.printStackTrace();
			esv = new EformServiceVo();
			esv.setSuccess(false);
			esv.setResult_code("10");
			esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[7]);

			serviceResult = esv;
		}
		finally {
			if (serviceResult != null) {
				esResult = new EformServiceMake(msg, serviceResult);
			}
			
		}
		
		return esResult;
		
	}
	
	
	/**
	 * 기본 xml 파일로 초기화
	 * @param msg
	 * @return EformServiceMake
	 * @throws Exception
	 */
	private EformServiceMake makeProtocolCodeNum1006(CommonMessage msg) throws Exception {
		
    	// 1목적 템플릿 xml복사
		// 2결과코드
		RequestBodyResetVo rqb = null;
		EformServiceMake esResult = null;
		EformServiceVo esv = null;
		EformServiceVo serviceResult = null; // 서비스 동작 반환 Value Object
		EformParser parser = null;
		
		parser = new EformParser();
		boolean isValue = false;
		try {
			rqb = (RequestBodyResetVo)msg.getBody();
			
			String org_xml_filepath = rqb.getOrg_xml_filepath();
			String xml_filepath = rqb.getXml_filepath();
			// Both the template and the destination must be inside the document folder; either
			// being outside rejects the whole request before anything is copied.
			if (!EformCreate.isWithinFolder(EformPropertyList.EFORM_DOCUMENT_PATH, org_xml_filepath)
					|| !EformCreate.isWithinFolder(EformPropertyList.EFORM_DOCUMENT_PATH, xml_filepath))
				throw new Exception("Not in the document folder: " + org_xml_filepath + ", " + xml_filepath);
			
			// The copy overwrites xml_filepath with the template. Its boolean result chooses
			// between message 13 (code 00) and message 14 (code 10).
			isValue = JC1FileUtil.copyFile(org_xml_filepath, xml_filepath);

			if(isValue){
				esv = new EformServiceVo();

				esv.setSuccess(true);
				esv.setResult_code("00");
				esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[13]);

				serviceResult = esv;
			}else{
				esv = new EformServiceVo();

				esv.setSuccess(false);
				esv.setResult_code("10");
				esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[14]);
	
				serviceResult = esv;
			}
			
			
		}
		catch (Exception e) {
			e.printStackTrace();
			
			esv = new EformServiceVo();
			esv.setSuccess(false);
			esv.setResult_code("10");
			esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[14]);

			serviceResult = esv;
		}
		finally {
			if (serviceResult != null) {
				esResult = new EformServiceMake(msg, serviceResult);
			}
		}
		
		return esResult;
		
	}
    
	
	/**
	 * Merge 기능 (Default Fixed Rule)
	 * @param msg
	 * @return EformServiceMake
	 * @throws Exception
	 */
	private EformServiceMake makeProtocolCodeNum2001(CommonMessage msg) throws Exception {
		// 1문서의 경로 조회
		RequestBodyDefaultPathMergeVo rqb = null;
		EformServiceMake esResult = null;
		EformServiceVo esv = null;
		EformServiceVo serviceResult = null; // 서비스 동작 반환 Value Object
		
		EformParser parser = new EformParser();  	
    	try {
    		rqb = (RequestBodyDefaultPathMergeVo)msg.getBody();
    		
			String uuid_id = rqb.getUuid_id();
			String comp = rqb.getComp();
			String goodsid = rqb.getGoodsid();
			String docno = rqb.getDocno();     
			String ua_id = rqb.getUa_id();
			String order = rqb.getOrder();
			// The order string lists name fragments separated by "/". For example, "A/B" gives
			// ["A","B"], and this sets the sequence of PDFs in the merged file. A null order
			// throws into the outer catch, which reports message 9.
			String[] arrorder = order.split("/");

			EformPropertyList.setNewConfig();
			String path = EformPropertyList.EFORM_DOCUMENT_PATH;
			
			String basicPath = path + "using/" + comp + "/" + ua_id + "/" + uuid_id;
			// Only the folder is checked, because all files used below are found by listing inside
			// it.
			if (!EformCreate.isWithinFolder(path + "using/", basicPath))
				throw new Exception("Not in the document folder: " + basicPath);
			
		    try {
		    	long lStartTime = 0L;
		    	long lEndTime = 0L;
		    
				EformCreate ec = new EformCreate(EformPropertyList.EFORM_SOURCE_PATH, 
		    			EformPropertyList.EFORM_DOCUMENT_PATH);
				
				// Every form XML listed in the document folder is passed to createPdfMergeWithPath
				// before Merge/Tmp is listed. alstr keeps those XML paths for the saved record.
				ArrayList al =JC1FileUtil.getDirAllFileList(basicPath, false);
				ArrayList<String> alstr = new ArrayList<String>();
				
				for(int i=0;i<al.size();i++){
					if(!EformCreate.isFormXml(al.get(i).toString()))
						continue;
					System.out.println("al.get(i).toString() = " + al.get(i).toString());
					
					ec.createPdfMergeWithPath(comp, al.get(i).toString(), uuid_id, ua_id);
					alstr.add(al.get(i).toString());
			    }
				
				List<InputStream> pdfs = new ArrayList<InputStream>();
				
				al =JC1FileUtil.getDirAllFileList(basicPath+"/Merge/Tmp", false);
				
				// 순서 항목마다 이름이 일치하는 첫 번째 파일만 추가
				for(int i=0;i<arrorder.length;i++){
					// Matching is by substring, and the first file in listing order wins. For
					// example, with order "1/10", the entry "1" also matches a file named with 10
					// if that file is listed first. An entry that matches nothing is skipped
					// silently, and a repeated entry adds the same file again.
					for(int j=0;j<al.size();j++){
						if(al.get(j).toString().contains(arrorder[i])){
							pdfs.add(new FileInputStream(al.get(j).toString()));
							break;
						}
				    }
				}
				
				// The merged PDF always goes to Merge/MergeResult.pdf in the document folder,
				// replacing any earlier result.
				OutputStream output = new FileOutputStream(basicPath+"/Merge/MergeResult.pdf");
				// Timing starts after the per-XML processing and the listing, so the printed time
				// covers the merge and the record save only.
				lStartTime = System.currentTimeMillis();
				EformMerge merge = new EformMerge();
				merge.concatNewPDFs(pdfs, output, true);
				
				output.close();  
				
				boolean isSuccess = false;

				String sPdfPathInput = basicPath + "/Merge/" + "MergeResult" + ".pdf";
				String outputPath = basicPath + "/Merge/"; // jpg output Path
				
				String sExtensionInput = "";
				
				String fileName = JC1FileUtil.getFileNameWithoutExtension(sPdfPathInput);
				String jpgFilename = UUID.randomUUID().toString();
				
				String strURL = uuid_id + "/" + "Merge" + "/" + jpgFilename + "_1.JPG";
				
				EformServerAPI svapi = new EformServerAPI();
				
				jHybridApi api = new jHybridApi();
				
				// The record saved through jHybridApi.setDocSave carries the goods and company
				// ids, the merged PDF path, the list of processed XML paths, step 0, status "1",
				// and uuid_id as the registrant id.
				MasterVo vo = new MasterVo();
				
				vo.setGoodsID(goodsid);
				vo.setStep(Integer.parseInt("0") );
				vo.setCompanyID(comp);
				vo.setPdfFileName(basicPath+"/Merge/MergeResult.pdf");
				vo.setDocName("");
				vo.setStatus("1");
				vo.setRegID(uuid_id);
				vo.setXMLFileLists(alstr);
				vo.setUaID(ua_id);
					
				api.setDocSave(vo);              
				
				lEndTime = System.currentTimeMillis();
				
				System.out.println(strURL);
				
				System.out.println("Complete Time=[" + (lEndTime - lStartTime) +"]");
				
				esv = new EformServiceVo();

				esv.setSuccess(true);
				esv.setResult_code("00");
				// Success uses message 8; both catches below report message 9 with code 10.
				esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[8]);

				serviceResult = esv;
					
					
		    }catch (Exception e) {
		    	e.printStackTrace();
		    	
		    	esv = new EformServiceVo();
				esv.setSuccess(false);
				esv.setResult_code("10");
				esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[9]);
	
				serviceResult = esv;
		    }
    	}
    	catch (Exception e) {
    		e.printStackTrace();
			
			esv = new EformServiceVo();
			esv.setSuccess(false);
			esv.setResult_code("10");
			esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[9]);

			serviceResult = esv;
    	}
		finally {
			if (serviceResult != null) {
				esResult = new EformServiceMake(msg, serviceResult);
			}
		}
		
		return esResult;
		 
	}

	/**
	 * File path주소를 이용한 merge기능
	 * @param msg
	 * @return EformServiceMake
	 * @throws Exception
	 */
	private EformServiceMake makeProtocolCodeNum2002(CommonMessage msg) throws Exception {
		// 1문서의 경로 조회
		RequestBdoyFilePathMergeVo rqb = null;
		EformServiceMake esResult = null;
		EformServiceVo esv = null;
		EformServiceVo serviceResult = null; // 서비스 동작 반환 Value Object
		
		EformParser parser = new EformParser();
		
		List<RequestBodyFilePathMergePathInfo> rqbList = null;
		List<String> mergeResult = new ArrayList<String>();
		ArrayList<String> pdfs = new ArrayList<String>();
    	try {
    		// Configuration is loaded before any path check, because the checks compare against
    		// EFORM_DOCUMENT_PATH.
    		EformPropertyList.setNewConfig();
    		
    		rqb = (RequestBdoyFilePathMergeVo)msg.getBody();
    		
    		rqbList = new ArrayList<RequestBodyFilePathMergePathInfo>();
    		String order = rqb.getOrder();
			// order is indexed by position, one entry per files_info element, so it needs at least
			// as many "/"-separated parts as there are files. For example, three files with order
			// "a/b" throw ArrayIndexOutOfBoundsException on the third file, which is reported as
			// message 11.
			String[] arrorder = order.split("/");
			
			String merge_pdf_filepath = rqb.getMerge_pdf_filepath();
			// The destination of the merged PDF is checked before any per-file work starts.
			if (!EformCreate.isWithinFolder(EformPropertyList.EFORM_DOCUMENT_PATH, merge_pdf_filepath))
				throw new Exception("Not in the document folder: " + merge_pdf_filepath);

			for (int i = 0; i < rqb.getFiles_info().size(); ++i) {
				String xml_filepath = rqb.getFiles_info().get(i).getXml_filepath();
				String org_pdf_filepath = rqb.getFiles_info().get(i).getOrg_pdf_filepath();
				// Each file pair is checked just before it is processed, so a bad pair anywhere in
				// the list fails the whole request. Pairs processed before it have already been
				// handed to createPdfMergeWithPath.
				if (!EformCreate.isWithinFolder(EformPropertyList.EFORM_DOCUMENT_PATH, xml_filepath)
						|| !EformCreate.isWithinFolder(EformPropertyList.EFORM_DOCUMENT_PATH, org_pdf_filepath))
					throw new Exception("Not in the document folder: " + xml_filepath + ", " + org_pdf_filepath);
				
				// ESAUtil.createPdfMergeWithPath returns one path string per file pair, and the
				// list keeps files_info order.
				String temp = ESAUtil.createPdfMergeWithPath(xml_filepath, org_pdf_filepath, merge_pdf_filepath, arrorder[i]);
				
				mergeResult.add(temp);
			}
	
			// The results are copied into pdfs, the ArrayList passed to writePDFs, keeping the
			// same order.
			for(int j=0;j<mergeResult.size();j++){
				
				pdfs.add(mergeResult.get(j));
			}
			
			boolean isSuccess = false;
			EformServerAPI svapi = new EformServerAPI();
			// writePDFs combines the collected files into merge_pdf_filepath. Its boolean decides
			// between message 10 (code 00) and message 11 (code 10).
			isSuccess = svapi.writePDFs(pdfs, merge_pdf_filepath);

			System.out.println("# Result = [" + isSuccess +"]");
			
			if(isSuccess){
				esv = new EformServiceVo();

				esv.setSuccess(true);
				esv.setResult_code("00");
				esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[10]);

				serviceResult = esv;
			}else{
				esv = new EformServiceVo();
	
				esv.setSuccess(false);
				esv.setResult_code("10");
				esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[11]);
	
				serviceResult = esv;
			}
			
    	}
    	catch (Exception e) {
    		e.printStackTrace();
			
			esv = new EformServiceVo();
			esv.setSuccess(false);
			esv.setResult_code("10");
			esv.setResult_msg(ServiceDefine.EFORM_RESULT_MSG[11]);

			serviceResult = esv;
    	}
		finally {
			if (serviceResult != null) {
				esResult = new EformServiceMake(msg, serviceResult);
			}
		}
		
		return esResult;
	}
	
	/**
	 * 서명 값 넣기
	 * @param new_page
	 * @param searchname
	 * @param client_native
	 * @param image_svg
	 */
	private void setSignValue(Page new_page, String searchname, String client_native, String image_svg) {
		// A null page leaves the form unchanged.
		if (new_page != null) {
			for (int i = 0; i < new_page.getFieldListCnt(); ++i) {
				Field field = new_page.getField(i);
				// The field must match both the name and the SignBox type. Only the first match is
				// updated, so a second field with the same name keeps its old value. A field with
				// a null name or type throws a NullPointerException, which the calling handler's
				// inner catch reports as a failure.
				if(field.getName().equals(searchname) && field.getType().equals("SignBox")){
					// The signature is stored as two values: the SVG image with format
					// "image/svg;base64", set first, then the raw client data with format
					// "client_native".
					Value value = new Value();
					value.setFormat("image/svg;base64");
					value.setValue(image_svg);
					
					Value value2 = new Value();
					value2.setFormat("client_native");
					value2.setValue(client_native);
					
					field.setValue(value);		
					field.setValue(value2);		
					break;
				}
			}
		}
	}
	
	/**
	 * ComboBox 값 넣기
	 * @param new_page
	 * @param searchname
	 * @param value
	 * @param c_code
	 * @param c_value
	 * @param item
	 * @param itemValue
	 */
	private void setComboValue(Page new_page, String searchname, String value, String c_code, String c_value, String item, String itemValue) {
		if (new_page != null) {
			for (int i = 0; i < new_page.getFieldListCnt(); ++i) {
				Field field = new_page.getField(i);
				if(field.getName().equals(searchname) && field.getType().equals("ComboBox")){
					// Only the first Properties and its first Option of the matching ComboBox are
					// overwritten with the request's item and itemValue.
					Properties pro = field.getProperties(0);
					Option op = pro.getOption(0);
					op.setItem(item);
					op.setItemvalue(itemValue);
					
					// The selected code and value are stored as two values with formats "code" and
					// "value", in that order. The value parameter is accepted but not stored here.
					Value combo_code = new Value();
					combo_code.setFormat("code");
					combo_code.setValue(c_code);
					
					Value combo_value = new Value();
					combo_value.setFormat("value");
					combo_value.setValue(c_value);
					
					field.setValue(combo_code);		
					field.setValue(combo_value);		
					break;
				}
			}
		}
	}
	
	/**
	 * 값 넣기
	 * @param new_page
	 * @param searchname
	 * @param valuestr
	 * @param c_code
	 * @param c_value
	 */
	private void setValue(Page new_page, String searchname, String valuestr, String c_code, String c_value) {
		if (new_page != null) {
			for (int i = 0; i < new_page.getFieldListCnt(); ++i) {
				Field field = new_page.getField(i);
				// Matching is by name only, so a request entry that is neither SignBox nor
				// ComboBox can update a field of any type that has this name. Only the first match
				// changes.
				if(field.getName().equals(searchname)){

					// For a PictureBox, the whole value list is replaced with a single PNG base64
					// value, so any earlier images on that field are dropped.
					if(field.getType().equals("PictureBox")){
						Value val = new Value();
						ArrayList<Value> valueList = new ArrayList<Value>();
						val.setFormat("image/png;base64");
						val.setValue(valuestr);
						valueList.add(val);
						
						field.setValueList(valueList);
					}
					else{
						// Other field types get a Value with no format set, holding the raw
						// string; c_code and c_value are not stored here.
						Value value = new Value();
						value.setValue(valuestr);
						field.setValue(value);		
					}
					break;
				}
			}
		}
	}

	/**
	 * 값 가져오기
	 * @param new_page
	 * @param searchname
	 * @return
	 */
	public String getValue(Page new_page, String searchname) {
		// Returns the text of the first value of the first field with this name. A null page, no
		// matching field, a missing first value or a null value text all give an empty string, so
		// callers cannot tell an empty value from a missing field.
		if (new_page != null) {
			for (int i = 0; i < new_page.getFieldListCnt(); ++i) {
				Field field = new_page.getField(i);
				if(field.getName().equals(searchname)) {
					Value v = field.getValue(0);
					if(v != null && v.getValue() != null)
						return v.getValue();
					
					return "";
				}
			}
		}
		
		return "";
	}
}
