/*
 * A servlet that answers GET and POST the same way. With a mergeuuid parameter it writes back the
 * PDF URL string from DirectMakeControl2.getPdfUrl. Otherwise it builds a JSON array for the forms
 * of a goods number: for each form it counts PDF pages, through HttpGate when
 * EformPropertyList.bImageServerUse is set or through the JNI engine otherwise, and pairs every
 * page's image URL with the names of fields that still need input. Those field checks parse a
 * per-user copy of the form XML that getTUrl copies into place before parsing. isValue and
 * ParentsValueChk decide whether a field, or the fields it depends on, hold a value.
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

import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Essential;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.Permission;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.pdf.http.HttpGate;
import kr.co.quamelia.eform.pdf.jni.DirectMakeControl2;
import kr.co.quamelia.eform.pdf.jni.JNISmartEForm;
import kr.co.quamelia.eform.pdf.jni.entity.EngineImageInfo;
import kr.co.quamelia.eform.pdf.jni.entity.JPdfFileInfo;
import kr.co.quamelia.eform.system.common.EformUtil;
import kr.co.quamelia.eform.system.property.EformProperties;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.FormVo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * The only field is serialVersionUID; all request data lives in locals, so one instance can serve
 * concurrent requests.
 */
public class EformGetVarietyServlet extends HttpServlet {
	
	/**
	 * 상품에 포함된 문서 목록조회 및 Level, UUID에 따른 문서 목록 조회
	 * pdf URL 생성
	 */

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Both verbs go to one handler; the only GET-specific step is the goodsno re-decoding
		// inside response.
		response(request, response);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response(request, response);
	}
	
	@SuppressWarnings({ "unchecked", "unchecked" })
	private void response(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// This must come before the first getParameter call, because parameters are decoded once
		// when first read; it governs the request body, which is why GET query values are
		// re-decoded separately below.
		request.setCharacterEncoding("UTF-8");
		
		jHybridApi api = new jHybridApi();
		
		String uuid = request.getParameter("uuid");
		// A missing or empty uuid becomes "guest", so anonymous calls with the same cid and ua_id
		// share one folder ending in guest.
		if (uuid == null || uuid.length() == 0)
			uuid = "guest";
		
		System.out.println(uuid);
		
		String goodsno = request.getParameter("goodsno");
		
		// The GET value arrives decoded as ISO-8859-1; taking those bytes back and decoding them
		// as UTF-8 restores multi-byte text. For example, a three-byte UTF-8 character read as
		// three Latin-1 characters becomes one character again.
		if (goodsno != null && "GET".equalsIgnoreCase(request.getMethod())) { 
			goodsno = new String(goodsno.getBytes("8859_1"),"UTF-8");
		}
		
		System.out.println(goodsno);
		
		// Level stays a string and is parsed with Integer.parseInt later, so a non-numeric level
		// fails inside getTUrl, where the exception is caught.
		String Level = request.getParameter("level");
		if (Level == null || Level.length() == 0)
			Level = "0";
		
		String mergeuuid = request.getParameter("mergeuuid");
		if(mergeuuid == null || mergeuuid.length() == 0)
			mergeuuid = "";
		
		// ua_id is URL-decoded once more after the container's own decoding, and this happens
		// before isSafeSegment in getTUrl, so that check sees the fully decoded text.
		String ua_id = request.getParameter("ua_id");
		if (ua_id == null || ua_id.length() == 0)
			ua_id = "";
		else
			ua_id = URLDecoder.decode(ua_id, "UTF-8");
		
		// Unlike the other parameters, cid and role get no default and may be null; they are
		// passed on unchanged.
		String company_id = request.getParameter("cid");
		String role = request.getParameter("role");
		
		// A non-empty mergeuuid ends the request here: the URL text is written as UTF-8 with no
		// result header, unlike the list branch below.
		if(!mergeuuid.equals("")) {
			DirectMakeControl2 dmc = new DirectMakeControl2();
			String result = dmc.getPdfUrl(company_id, mergeuuid, role);
			System.out.println("getpdfurl>>" + result);
			DataOutputStream os = new DataOutputStream(response.getOutputStream());
			os.write(result.getBytes("UTF-8"));
			os.flush();
			return;
			
		} else {
			System.out.println("EformGetVarietyServlet CALLED.." + goodsno + "/" + uuid + "/" + company_id);
			// jarr becomes the response body; jArry holds one page array per form, in the same
			// order as the forms from getGoodsFormInfo.
			JSONArray jarr = new  JSONArray();
			JSONArray jArry = new JSONArray();// 문서별 페이지 정보 배열
			String getEssentailStr = "";
			try{
				// 상품에 포함된 문서이름 가져오는 부분
				ArrayList<FormVo> al =  api.getGoodsFormInfo(company_id, uuid, goodsno);		
			
				
				// These lists are filled in the order of al, so index i refers to the same form in
				// all of them; getId drives the next loop.
				ArrayList<String> getId = new ArrayList<String>();
				ArrayList<String> getSeq = new ArrayList<String>();
				ArrayList<String> getName = new ArrayList<String>();
				ArrayList<Integer> getTotalCnt = new ArrayList<Integer>();
				
				String getUrl = "";
				String getEssenName = "";
				
				// 가져온 문서 목록을 id, seq, name 3개의 ArrayList에 넣음
				for(int i=0; i<al.size(); i++){
					FormVo vo = al.get(i);
					
					getId.add(vo.getFormID());
					getSeq.add(vo.getSEQ());
					getName.add(vo.getFormName());
				}
				
				// formID를 이용해서 문서정보를 가져오고, 문서 총 장수와 Level별 문서 부문양식 정보를 받아옴
				for(int i=0; i<getId.size(); i++){
					// getFormInfo supplies the FormVo whose PDF and XML paths getTotalCnt and
					// getTUrl read.
					FormVo vo = api.getFormInfo(company_id, getId.get(i));
					
					// getTotalCnt returns 0 when counting fails, and getTUrl counts pages again on
					// its own, so Cnt and the length of PageInfo come from separate calls.
					int temp = getTotalCnt(api, vo, getId.get(i));
					getTotalCnt.add(temp);
					
					// Level 별 권한정보와 필수여부를 판단하여 페이지 정보 구성
					JSONArray getUrlarr = getTUrl(api, vo, getId.get(i), uuid, company_id, Level, ua_id);
					
					jArry.add(getUrlarr);
			
				}
				
				// Indexing getTotalCnt and jArry by i works because the previous loop ran once per
				// entry of al and added to both lists in that order. With three forms, the second
				// object gets the second count and the second page array.
				for(int i=0; i<al.size(); i++){
					FormVo vo = al.get(i);
					JSONObject obj = new JSONObject();
					obj.put("SQ", vo.getSEQ());
					obj.put("ID", vo.getFormID());
					obj.put("Name", vo.getFormName());
					// Each object has the shape
					// {"SQ","ID","Name","Cnt","PageInfo":[{"TUrl","EssentialName"}...]}.
					obj.put("Cnt", getTotalCnt.get(i));
					obj.put("PageInfo", jArry.get(i));
					
					jarr.add(obj);
				}
				
				String strResult = "";
				strResult = jarr.toJSONString();
				
				// The header is added before anything is written to the output stream, because
				// headers can no longer change once the body is committed.
				response.addHeader("result", "Y");
				
				DataOutputStream os = new DataOutputStream(response.getOutputStream());
				os.write(strResult.getBytes("UTF-8"));
			}catch(Exception e){
				// If anything in the try block throws, the reply carries result N and no JSON
				// body.
				e.printStackTrace();
				response.addHeader("result", "N");
			}
		}
	}
	
	// 부문양식 페이지 정보 생성 로직
	@SuppressWarnings({ "null", "unchecked" })
	private JSONArray getEssentialNames(int position, SmartEForm sef,String Level){
		// Collects, for one zero-based page, the names of visible, editable fields that still need
		// a value. A name can be added more than once, because several checks below may each add
		// it. Returns null when sef is null or the page is missing, and an empty array when sef
		// holds no document.
		String strResult = "";
		JSONArray jarr = new  JSONArray();
		
		if (sef == null) {
			return null;
		}
		if (sef.getDocumentListCnt() > 0) {
			// Only the first document of the SmartEForm is read.
			DocumentBean db = sef.getDocument(0);
			
			Page page = db.getSelectPageInfo(position);
			if (page == null)
				return null;

			
			int count = page.getFieldListCnt();
			
			for (int i = 0; i < count; i++) {
				// 정책 정보 획득
				Field field = page.getField(i);
				// The chain reads entry 0 at each level, so every field needs at least one
				// properties, general, essential and dependency entry.
				Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
				Dependency dependency = field.getProperties(0).getGeneral(0).getDependency(0);
				
				String required = essential.getUse();
				String warningtext = essential.getWarningtext();
				String visible = field.getProperties(0).getGeneral(0).getVisible();
				String parents = dependency.getParents();
				String func = dependency.getFunc();
				String group = field.getProperties(0).getOption(0).getGroup();
				Permission permissionLevel = field.getProperties(0).getGeneral(0).getPermissionList();
				
				// Level is parsed again for each field, and an empty permission level counts as 0,
				// which never makes a field readonly.
				int nLevel = Integer.parseInt(Level);
				int nPermiLevel = 0;
				
				if(permissionLevel.getLevel().isEmpty())
					nPermiLevel = 0;
				else
					nPermiLevel = Integer.parseInt(permissionLevel.getLevel());
				String readonly = "";
				
				// A field is readonly only when both levels are nonzero and the caller's level is
				// lower. Level 1 with field level 2 gives readonly; Level 2 with field level 1, or
				// Level 0, does not.
				if(nLevel < nPermiLevel && nLevel != 0 && nPermiLevel != 0){
					readonly = "readonly";
				}				
				
				// A non-empty group name makes isValue judge a CheckBox or RadioBox by its whole
				// group rather than by itself.
				boolean bgroup = false;
				if(group.isEmpty()){
					bgroup = false;
				} else {
					bgroup = true;
				}
				
				// 연동을 이용해 필수가 아닌 부분을 입력시키는 경우
				if(parents.isEmpty()){
					if(!isValue(field, page, bgroup) && required.equals("사용") && visible.equals("True") && readonly != "readonly" ) {
						if(visible.toUpperCase().equals("TRUE")){
						}
					}
				} else {
					// ParentsValueChk is true if any listed parent has a value. Each rule then
					// adds a visible, editable, empty field: with func "필수" when a parent is
					// filled; with func "미필수" when no parent is filled; and with func "활성화" when a
					// parent is filled and the essential use is "사용".
					boolean bparentvaluechk = ParentsValueChk(parents, page);
					
					if(bparentvaluechk && func.equals("필수") && !isValue(field, page, bgroup) && readonly != "readonly"){
						if(visible.toUpperCase().equals("TRUE")){
							jarr.add(field.getName());
						}
					}
					
					if(!bparentvaluechk && func.equals("미필수") && !isValue(field, page, bgroup) && readonly != "readonly"){
						if(visible.toUpperCase().equals("TRUE")){
							jarr.add(field.getName());
						}
					}
					
					if(bparentvaluechk && required.equals("사용") && func.equals("활성화") && !isValue(field, page, bgroup) && readonly != "readonly"){
						if(visible.toUpperCase().equals("TRUE")){
							jarr.add(field.getName());
						}
					}			
				}
				
				// SignBox의 경우 이미지로 들어가는 경우가 있음(임시)
				String value = "";
				// value is still empty at this point, so every required, visible, editable SignBox
				// with no value entries is listed.
				if(field.getValueListCnt() == 0 && field.getType().equals("SignBox")){
					if(required.equals("사용") && visible.equals("True") && readonly != "readonly" ) {
						if(visible.toUpperCase().equals("TRUE")){
							if(value.isEmpty() || value.equals("false") || value.length() == 0){
								jarr.add(field.getName());
							}
						}
					}
				}
				
				// 필수항목 여부 판단
				for (int j = 0; j < field.getValueListCnt(); j++) {
					field.getValue(0).getValue().toUpperCase();
					// temp_value is isValue's result as "TRUE" or "FALSE"; it does not depend on
					// j.
					String temp_value = String.valueOf(isValue(field, page, bgroup)).toUpperCase();
					
					// Values are examined only when the caller's level reaches the field's level
					// or the caller is level 0. Level 2 with field level 3 skips the field
					// entirely.
					if(nPermiLevel<=nLevel || nLevel==0){
						if (field.getValue(j).getFormat().equals(
								"client_native")) {
							value = field.getValue(j).getValue();
							break;
						}

						else if (field.getValue(j).getFormat().equals("image/png;base64")) {
							value = field.getValue(j).getValue();
							break;
						} else if (field.getType().equals("CheckBox")) {
							// The inner scan looks through every CheckBox on the page in the same
							// group; the first checked member sets value to this field's first
							// value. That break leaves only the k loop, so the mandatory check
							// below still runs.
							group = field.getProperties(0).getOption(0).getGroup();
							for (int k = 0; k < count; k++) {
								Field checkfield = page.getField(k);
								if (checkfield.getType().equals("CheckBox")) {
									String checkgroup = checkfield
											.getProperties(0).getOption(0)
											.getGroup();
									if (group.equals(checkgroup)) {
										if(required.equals("사용")){
											if(visible.equals("True")){
												if (checkfield.getValue(0).getValue().toUpperCase().equals("TRUE")) {
													value = field.getValue(0).getValue();
													break;
												} 
											}
										}
									}
								}

							}
						} else if (field.getType().equals("RadioBox")) {
							// When a group member is selected, value becomes this field's first
							// value if it matches isValue's result, and "false" otherwise. "false"
							// is not empty, so the check below then depends on temp_value.
							group = field.getProperties(0).getOption(0).getGroup();
							for (int k = 0; k < count; k++) {
								Field radiofield = page.getField(k);
								if (radiofield.getType().equals("RadioBox")) {
									String radiogroup = radiofield.getProperties(0).getOption(0).getGroup();
									if (group.equals(radiogroup)) {
										if(required.equals("사용")){
											if(visible.equals("True")){
												if (radiofield.getValue(0).getValue().toUpperCase().equals("TRUE")) {
													if(field.getValue(0).getValue().toUpperCase().equals(String.valueOf(isValue(field, page,bgroup)).toUpperCase())) {
														value = field.getValue(0).getValue();
														break;
													}
													value = "false";
													break;
												}
											}
										}
									}
								}
							}
						} else if(field.getType().equals("ComboBox")) {
							// An empty code value adds the name and breaks out of the value loop.
							// The break skips the shared check below, so the name is not added a
							// second time.
							if(field.getValue(0).getFormat().equals("code")){
								value = field.getValue(0).getValue();
								if(required.equals("사용") && visible.equals("True") && readonly != "readonly" ) {
									if(visible.toUpperCase().equals("TRUE")){
										if(value.isEmpty() || value.equals("false") || value.length() == 0){
											value = field.getValue(0).getValue();
											jarr.add(field.getName());
											break;
										}
									}
								}
							}
						}
						else {
							// The loop does not break here, so for other types the last value
							// entry is the one checked.
							value = field.getValue(j).getValue();
						}
						
					
						if(required.equals("사용")){
							if(visible.equals("True")){
								if(readonly != "readonly"){
									// 필수항목에 값이 없는 경우 필드 이름을 목록에 추가
									if(visible.toUpperCase().equals("TRUE")){
										// The field is listed when its value is empty or isValue
										// reported no value. The check runs once per value entry,
										// so a field with several entries may be listed several
										// times; names of length 0 are skipped.
										if(value.isEmpty() || temp_value.equals("FALSE") || value.length()==0 ){
											JSONObject obj = new JSONObject();
											if(field.getName().length()>0){
												jarr.add(field.getName());
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return jarr;
	}

	/**
	 * Returns JSON text such as [{"pagelist":"0;2"}] listing the zero-based pages on which
	 * getEssentialStatDependency finds a field, or an empty string if anything throws. It reads
	 * the XML copy under path+uuid, copying it there first if absent.
	 */
	private String test(jHybridApi api, FormVo vo, String docno, String Level, String uuid){
		String pagelist = "";
		String strResult = "";
		JSONArray jarr = new JSONArray();
		try{
			// setNewConfig runs before EFORM_DOCUMENT_PATH and bImageServerUse are read.
			EformPropertyList.setNewConfig();
			String path = EformPropertyList.EFORM_DOCUMENT_PATH;
	
			// The passed vo is replaced with a fresh lookup by its company id and docno.
			vo = api.getFormInfo(vo.getCompanyID(), docno);
			String org_pdf_path = vo.getFormPath();
			String org_xml_path = vo.getXMLPath();
			System.out.println("org = "+org_pdf_path);
			
			JC1FileUtil.makeFolder(path + uuid);
			
			// The copy is made only when the file is missing, so later calls parse the first copy
			// instead of the original XML.
			if(!JC1FileUtil.isFileExist(path+uuid+"/"+docno+".xml")){
				JC1FileUtil.copyFile(org_xml_path , path+uuid+"/"+docno+".xml");//문서목록에 해당하는 xml 정보를 uuid폴더아래로 xml복사
			}
			
			EformParser parser = new EformParser();
			
			String sContents = parser.readXMLFileToString(path+uuid+"/"+docno+".xml"); // 문서

			SmartEForm sef = parser.getXMLToBeanNew(sContents , ""); //문서 정보

			int int_total_cnt = 0;
			
			// An empty count from the image server leaves the count at 0, and the page loop then
			// does not run. The JNI path loads the file, reads the count, then releases the file.
			if(EformPropertyList.bImageServerUse){
				HttpGate http = new HttpGate();
				EngineImageInfo eii = http.GetPdfTotalCnt(org_pdf_path);
				
				String totalcnt = eii.getTotalCnt();
				if(!totalcnt.isEmpty()){
					int_total_cnt = Integer.parseInt(totalcnt);
				}
			}
			else{
				JNISmartEForm jni = new JNISmartEForm();
				JPdfFileInfo jpfi = jni.J_LoadFile(org_pdf_path, EformUtil.getPathLastSeparatorAdd(EformProperties.PROPERTY_FILE_DIR));
				int_total_cnt = jpfi.getnPageCount();
				jni.J_ReleaseFile(jpfi);
			}
			
			for(int i = 0; i< int_total_cnt; i++){
				Field field = getEssentialStatDependency(i, sef, Level);
				
				if(field != null){
					if(!pagelist.isEmpty()){
						pagelist+=";";
					}
					
					pagelist += i;
				}
			}
					
			JSONObject obj = new JSONObject();
			obj.put("pagelist", pagelist);
			jarr.add(obj);
		
			strResult = jarr.toJSONString();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return strResult;
	}

	/**
	 * Returns one {"TUrl","EssentialName"} object per PDF page. The array is empty when a path
	 * segment is rejected, and on any exception it holds only the pages built so far.
	 */
	private JSONArray getTUrl(jHybridApi api, FormVo vo, String docno,String uuid,
			String company_id, String Level, String ua_id){
		
		int int_total_cnt = 0;
		String t = "";
		ArrayList<String> list = null;
		list = new ArrayList<String>();
		
		String strResult = "";
		JSONArray jarr = new  JSONArray();
		JSONArray tjarr = new JSONArray();
		JSONObject obj = new JSONObject();
		
		try{
			
			EformPropertyList.setNewConfig();
			String path = EformPropertyList.EFORM_DOCUMENT_PATH; //전자문서 저장경로
			String org_pdf_path = vo.getFormPath(); //전자문서경로
			String org_xml_path = vo.getXMLPath(); //xml경로
			
			String pathstr = "";
			
			int level = 0;
			// Rejects any of company_id, ua_id or uuid that contains a slash, a backslash or NUL,
			// or is exactly "..", before they are joined into basicPath. In that case the array
			// comes back empty and no folder is made.
			if(!isSafeSegment(company_id) || !isSafeSegment(ua_id) || !isSafeSegment(uuid)){
				return jarr;
			}
			// Assumes EFORM_DOCUMENT_PATH ends with a separator. With path "/d/", cid "c", ua_id
			// "u" and uuid "guest", this gives "/d/using/c/u/guest".
			String basicPath = path+"using/"+company_id+"/"+ua_id+"/"+uuid;// ** 기본 상속받을 정보 경로
			
			// Levels "0" and "1" seed the copy from the form's original XML. Higher levels copy
			// the XML that getFormList4XMLPath returns for ua_id at the previous level; Level "3"
			// copies the level-2 XML. In every case the copy is made only when the file is absent.
			if(Level.equals("0")){
				level = 0;
				basicPath = path+"using/"+company_id+"/"+ua_id+"/"+uuid;				
				JC1FileUtil.makeFolder(basicPath);
				if(!JC1FileUtil.isFileExist(basicPath+"/"+docno+".xml")){
					JC1FileUtil.copyFile(org_xml_path , basicPath+"/"+docno+".xml");//문서목록에 해당하는 xml 정보를 uuid폴더아래로 xml복사
				}
			}else if(Level.equals("1")){
				level = 1;
				basicPath = path+"using/"+company_id+"/"+ua_id+"/"+uuid;				
				JC1FileUtil.makeFolder(basicPath);
				if(!JC1FileUtil.isFileExist(basicPath+"/"+docno+".xml")){
					JC1FileUtil.copyFile(org_xml_path , basicPath+"/"+docno+".xml");//문서목록에 해당하는 xml 정보를 uuid폴더아래로 xml복사
				}
			}else {
				// A non-numeric Level throws here and is caught below, which returns an empty
				// array.
				level = Integer.parseInt(Level);
				pathstr = api.getFormList4XMLPath(ua_id, level-1, docno);// ** 이전 Level의 xml 경로
				
				JC1FileUtil.makeFolder(basicPath);
				if(!JC1FileUtil.isFileExist(basicPath+"/"+docno+".xml")){
					JC1FileUtil.copyFile(pathstr , basicPath+"/"+docno+".xml");//문서목록에 해당하는 xml 정보를 uuid폴더아래로 xml복사
				}
			}
			
			EformParser parser = new EformParser();
			
			String sContents = parser.readXMLFileToString(basicPath+"/"+docno+".xml"); // 문서

			SmartEForm sef = parser.getXMLToBeanNew(sContents , ""); //문서 정보
			
			if(EformPropertyList.bImageServerUse){
				HttpGate http = new HttpGate();
				EngineImageInfo eii = http.GetPdfTotalCnt(org_pdf_path);
				
				String totalcnt = eii.getTotalCnt();
				if(!totalcnt.isEmpty()){
					int_total_cnt = Integer.parseInt(totalcnt);
				}
			}else{
				JNISmartEForm jni = new JNISmartEForm();
				JPdfFileInfo jpfi = jni.J_LoadFile(org_pdf_path, EformUtil.getPathLastSeparatorAdd(EformProperties.PROPERTY_FILE_DIR));
				int_total_cnt = jpfi.getnPageCount();
				jni.J_ReleaseFile(jpfi);
			}
			
			DirectMakeControl2 dmc = new DirectMakeControl2();
			// Pages run from 0, the same index getEssentialNames and saveImage receive. A null
			// result for a missing page is stored as is.
			for(int i = 0 ; i < int_total_cnt ; i++){
				JSONObject lobj = new JSONObject();
				JSONArray tarr = getEssentialNames(i, sef, Level);
				lobj.put("TUrl",
						dmc.saveImage(org_pdf_path, i, uuid, docno, company_id));						
				lobj.put("EssentialName", tarr);
				
				jarr.add(lobj);
			}
			
			return jarr;
	
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return jarr;
	}
	
	/**
	 * Returns true for null, so absent parameters are not rejected here. Otherwise it returns
	 * false for '/', '\', NUL or the exact text "..": "a..b" passes, ".." does not.
	 */
	private static boolean isSafeSegment(String s) {
		if (s == null) {
			return true;
		}
		return s.indexOf('/') < 0 && s.indexOf('\\') < 0 && !s.equals("..") && s.indexOf('\0') < 0;
	}

	/**
	 * Counts PDF pages the same two ways as getTUrl; it returns 0 when the image server gives an
	 * empty count or any step throws.
	 */
	private int getTotalCnt(jHybridApi api, FormVo vo, String docno) {

		int int_total_cnt = 0;
		
		try{
			String org_pdf_path = vo.getFormPath(); //전자문서경로
			String org_xml_path = vo.getXMLPath(); //xml경로
			List<String> list = null;
			list = new ArrayList<String>();
			
			if(EformPropertyList.bImageServerUse){
				HttpGate http = new HttpGate();
				EngineImageInfo eii = http.GetPdfTotalCnt(org_pdf_path);
				
				String totalcnt = eii.getTotalCnt();
				if (!totalcnt.isEmpty()) {
					int_total_cnt = Integer.parseInt(totalcnt);
				}
			} else {
				JNISmartEForm jni = new JNISmartEForm();
				JPdfFileInfo jpfi = jni.J_LoadFile(org_pdf_path, EformUtil.getPathLastSeparatorAdd(EformProperties.PROPERTY_FILE_DIR));
				int_total_cnt = jpfi.getnPageCount();
				jni.J_ReleaseFile(jpfi);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return int_total_cnt;
	}

	
	
	/**
	 * Returns the first field on the page that needs a value under the same rules as
	 * getEssentialNames, or null when none does, sef is null, or the page is missing. With no
	 * parents, it flags a field whose essential use is "사용" and which is visible, editable and
	 * empty.
	 */
	public Field getEssentialStatDependency(int position, SmartEForm sef,String Level) {

		if (sef == null) {
			return null;
		}
		if (sef.getDocumentListCnt() > 0) {
			DocumentBean db = sef.getDocument(0);
			Page page = db.getSelectPageInfo(position);

			if (page == null) {
				return null;
			}

			int count = page.getFieldListCnt();
			for (int i = 0; i < count; i++) {
				// 정책 정보 획득
				Field field = page.getField(i);
				Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
				Dependency dependency = field.getProperties(0).getGeneral(0).getDependency(0);
				
				String required = essential.getUse();
				String warningtext = essential.getWarningtext();
				String visible = field.getProperties(0).getGeneral(0).getVisible();
				String parents = dependency.getParents();
				String func = dependency.getFunc();
				String group = field.getProperties(0).getOption(0).getGroup();
				Permission permissionLevel = field.getProperties(0).getGeneral(0).getPermissionList();
				
				int nLevel = Integer.parseInt(Level);
				int nPermiLevel = 0;
				
				if(permissionLevel.getLevel().isEmpty())
					nPermiLevel = 0;
				else
					nPermiLevel = Integer.parseInt(permissionLevel.getLevel());
				String readonly = "";
				
				// Here a field is readonly when both levels are nonzero and the caller's level is
				// higher. Level 3 with field level 2 gives readonly; Level 1 with field level 2 is
				// checked.
				if(nLevel > nPermiLevel && nLevel != 0 && nPermiLevel != 0){
					readonly = "readonly";
				}				
				
				boolean bgroup = false;
				if(group.isEmpty()){
					bgroup = false;
				} else {
					bgroup = true;
				}
				
				// 연동을 이용해 필수가 아닌 부분을 입력시키는 경우
				if(parents.isEmpty()){
					if(!isValue(field, page, bgroup) && required.equals("사용") && visible.equals("True") && readonly != "readonly" ) {
						if(visible.toUpperCase().equals("TRUE")){
							return field;
						}
					}
				} else {
					boolean bparentvaluechk = ParentsValueChk(parents, page);
					
					if(bparentvaluechk && func.equals("필수") && !isValue(field, page, bgroup) && readonly != "readonly"){
						if(visible.toUpperCase().equals("TRUE")){
							return field;
						}
					}
					
					if(!bparentvaluechk && func.equals("미필수") && !isValue(field, page, bgroup) && readonly != "readonly"){
						if(visible.toUpperCase().equals("TRUE")){
							return field;
						}
					}
					
					if(bparentvaluechk && required.equals("사용") && func.equals("활성화") && !isValue(field, page, bgroup) && readonly != "readonly"){
						if(visible.toUpperCase().equals("TRUE")){
							return field;
						}
					}			
				}
			}
		}
		return null;
	}	
	
	/*
	 * parents의 필드 값 확인.
	 */
	public boolean ParentsValueChk(String parents, Page page){
		// parents is split on '|', and the result is true if any named parent on this page has a
		// value. For "a|b", a filled b is enough. Parents are checked with bGroup false, so a
		// CheckBox or RadioBox parent counts only its own first value. Names not found on the page
		// are ignored.
		boolean chk = false;
		String[] arrParent = parents.split("\\|");
		int count = arrParent.length;
		
		for(int i = 0; i <count ; i++){
			int fieldcnt = page.getFieldListCnt();
			for(int j = 0; j < fieldcnt;j++){
				Field field = page.getField(j);
				if(arrParent[i].equals(field.getName())){
					if(isValue(field, page, false)){
						chk = true;
						break;
					}
				}
			}
		}
		
		return chk;
	}
	
	
	/**
	 * Returns true when the value chosen below is non-empty; a field with no value entries gives
	 * false.
	 */
	public boolean isValue(Field field, Page page, boolean bGroup){
		boolean chk = false;
		String value = "";
		
		for (int j = 0; j < field.getValueListCnt(); j++) {
			// client_native and image/png;base64 entries are taken at once and end the loop.
			if(field.getValue(j).getFormat().equals("client_native")){
				value = field.getValue(j).getValue();
				break;
			}
			else if(field.getValue(j).getFormat().equals("image/png;base64")){
				value = field.getValue(j).getValue();
				break;
			}
			else if(field.getType().equals("CheckBox")&& bGroup){
				// A grouped CheckBox counts as filled if any CheckBox of the same group on the
				// page has a first value equal to TRUE, ignoring case. This break leaves only the
				// inner loop.
				String group = field.getProperties(0).getOption(0).getGroup();
				int fieldcnt = page.getFieldListCnt();
				for(int i=0; i<fieldcnt; i++){
					Field checkfield = page.getField(i);
					if(checkfield.getType().equals("CheckBox")){
						String radiogroup = checkfield.getProperties(0).getOption(0).getGroup();
						if(group.equals(radiogroup)){
							if(checkfield.getValue(0).getValue().toUpperCase().equals("TRUE")){
								value = "TRUE";
								break;
							}
						}
					}
				}
			}
			else if(field.getType().equals("CheckBox")&& !bGroup){
				// An ungrouped CheckBox or RadioBox counts only when its own first value is TRUE;
				// otherwise value stays empty.
				if (field.getValue(0).getValue().toUpperCase().equals("TRUE")) {
					value = "TRUE";
					break;
				}
			}
			else if(field.getType().equals("RadioBox")&&bGroup){
				String group = field.getProperties(0).getOption(0).getGroup();
				int fieldcnt = page.getFieldListCnt();
				for(int i=0; i<fieldcnt; i++){
					Field radiofield = page.getField(i);
					if(radiofield.getType().equals("RadioBox")){
						String radiogroup = radiofield.getProperties(0).getOption(0).getGroup();
						if(group.equals(radiogroup)){
							if(radiofield.getValue(0).getValue().toUpperCase().equals("TRUE")){
								value = "TRUE";
								break;
							}
						}
					}
				}
			} else if(field.getType().equals("RadioBox")&& !bGroup){
				if(field.getValue(0).getValue().toUpperCase().equals("TRUE")){
					value = "TRUE";
					break;
				}
			} else if(field.getType().equals("SignBox") || field.getType().equals("PictureBox")){
				// SignBox and PictureBox reach this branch only with entries in neither image nor
				// native format, and such entries count as empty.
				value = "";
			} else {
				// For other types the loop continues, so the last entry's value decides.
				value = field.getValue(j).getValue();
			}
		}
		
		if(!value.isEmpty()){
			chk = true;
		}
		
		return chk;
	}
	
	
	
	/**
	 * 받은 document의 position 페이지 폼요소 중, 사용, 유효, 비어 있는 항목을 체크합니다.
	 * 
	 * @param position 페이지 번호
	 * @param sef 문서 정보
	 * @return 비어 있는 필수 항목의 이름, 없으면 null
	 */
	
	public ArrayList<String> getEssentialStat(int position, SmartEForm sef) {

		// Returns a one-element list with the name of the first required, visible field that has
		// no value, or null when every such field is filled. Unlike the methods above, it ignores
		// levels and dependencies.
		if (sef.getDocumentListCnt() == 0) {
			return null;
		}

		DocumentBean db = sef.getDocument(0);

		ArrayList<Integer> orderNo = new ArrayList<Integer>();
		Page new_page = db.getSelectPageInfo(position);

		if (new_page == null) {
			return null;
		}
		
		
		// A non-numeric order makes Integer.parseInt throw. orderNo's size equals the page's field
		// count and bounds both loops below.
		for (int i = 0; i < new_page.getFieldListCnt(); i++) {
			Field field = new_page.getField(i);	
			String order = field.getProperties(0).getGeneral(0).getOrder();
			int iorder = Integer.parseInt(order);
			orderNo.add(iorder);
		}

		for(int i=0; i<orderNo.size(); i++){
			Field field = new_page.getField(i);
			field.getProperties(0).getGeneral(0).getShape(0);
			field.getProperties(0).getGeneral(0).getAttribute(0);
			field.getProperties(0).getOption(0);
			Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
			
			String required = essential.getUse();
			String warningtext = essential.getWarningtext();
			String visible = field.getProperties(0).getGeneral(0).getVisible();
			String value = "";
			// Nothing breaks in this loop, so a later entry can overwrite an earlier one.
			for (int j = 0; j < field.getValueListCnt(); j++){
				field.getValue(j).getFormat();

				//checkbox , radio 그룹의 경우 고려item
				if(field.getValue(j).getFormat().equals("client_native")){
					value = field.getValue(j).getValue();
				}
				else if(field.getValue(j).getFormat().equals("image/png;base64")){
					value = field.getValue(j).getValue();
				}				
				else if(field.getType().equals("CheckBox")) {
					// checkbox 는 자신 혼자가 한 그룹임 , 따라서 TRUE이면 값이 있다.임으로 간주
					if(field.getValue(j).getValue().toUpperCase().equals("TRUE")){
						// For a CheckBox, any entry equal to TRUE marks it filled, and a later
						// non-matching entry does not clear it.
						value = "checked";
					}
					
				} else if(field.getType().equals("RadioBox")) {
					// For a RadioBox whose essential use is "사용" and which is visible, a selected
					// member of its group sets value to this field's first value. Any non-empty
					// text, even "FALSE", then counts as filled.
					String group = field.getProperties(0).getOption(0).getGroup();

					for(int k=0; k<orderNo.size(); k++){
						Field radiofield = new_page.getField(k);
						if(radiofield.getType().equals("RadioBox")){
							String radiogroup = radiofield.getProperties(0).getOption(0).getGroup();
							if(group.equals(radiogroup)) {
								
								if(required.equals("사용")){
									if(visible.equals("True")){
										if(radiofield.getValue(0).getValue().toUpperCase().equals("TRUE")){
											//radio 그룹 내 값이 있다 .임으로 간주
											value = field.getValue(0).getValue();
										}
									}
								}
								
							}
						}
					}
				} else {
					value = field.getValue(j).getValue();
				}
			}
			
			// 필수체크 항목을 미 입력시 값을 가져오는 부분
			if(value.isEmpty() && required.equals("사용") && visible.equals("True")){
				ArrayList<String> result = new ArrayList<String>();
				result.add(field.getName());
				return result;
			}
			
		}
		return null;
	}

}
