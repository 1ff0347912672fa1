/*
 * Works out which pages of a form still have required fields left empty and returns their
 * zero-based indexes, joined by semicolons, as {"pagelist": ...} inside a JSON array. The handler
 * checks the uuid and docno and copies the form's XML template into a per-user folder on first
 * use. It parses the copy into a SmartEForm and gets the page count from an image server over HTTP
 * or from the native PDF engine. Each page then goes through getEssentialStatDependency, which
 * relies on ParentsValueChk and isValue to apply the required, visibility, permission-level and
 * parent-dependency rules.
 */
package kr.co.quamelia.eform.pdf.servlet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Essential;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.Permission;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.pdf.http.HttpGate;
import kr.co.quamelia.eform.pdf.jni.JNISmartEForm;
import kr.co.quamelia.eform.pdf.jni.entity.EngineImageInfo;
import kr.co.quamelia.eform.pdf.jni.entity.JPdfFileInfo;
import kr.co.quamelia.eform.system.common.EformUtil;
import kr.co.quamelia.eform.system.property.EformProperties;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.vo.FormVo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class EformGetEssentialPageServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{

		response(request,response);
		
	}

	protected void doPost(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{

		response(request,response);
		
	}

	/**
	 * 필수 페이지 정보
	 * @param request
	 * @param response
	 * @throws ServletException
	 * @throws IOException
	 */
	private void response(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException {
		
		request.setCharacterEncoding( "UTF-8" );
				
		jHybridApi api = new jHybridApi();
		
		System.out.println("EformGetEssentialPageServlet");
		
 		// Unlike the upload handler, uuid is read from a request header, and it falls back to
 		// guest.
 		String uuid = request.getHeader("uuid");
 		if( uuid == null || uuid.length() == 0 ) uuid = "guest";
 		System.out.println(uuid);
 				
	    // docno is taken from the header first, then from the query parameter, then from a fixed
	    // document number.
	    String docno = request.getHeader("docno");
 		if( docno == null || docno.length() == 0 ){
			docno = request.getParameter("docno");
			if( docno == null || docno.length() == 0 ) docno = "20161454453854";//수정요망 업로드테스트
		}
	    
 		System.out.println(docno);
 		
 		// Level is parsed per field later, so a non-numeric level throws inside the try and is
 		// reported as result N.
 		String Level = request.getParameter("level");
 		if( Level == null || Level.length() == 0 ){
 			Level = "0";
 		}
 		
		JSONArray jarr = new JSONArray();

	    try	{

	 		// Both names become path segments below, so they are checked before the filesystem is
	 		// touched; the IOException is caught below and turns into result N.
	 		if( !isSafeName(uuid) || !isSafeName(docno) ) throw new IOException("invalid name");

	 		// The configuration is refreshed before its static path and image-server fields are
	 		// read.
	 		EformPropertyList.setNewConfig();
	 		
	 		String path = EformPropertyList.EFORM_DOCUMENT_PATH;
	 		// 회사 ID
	 		String company_id = request.getParameter("cid");
	 		
	 		// A null FormVo makes the next line throw, and that exception ends in result N.
	 		FormVo vo = api.getFormInfo(company_id,docno);
	 		
	 		String org_pdf_path = vo.getFormPath();
	 		String org_xml_path = vo.getXMLPath();
	 		
	 		System.out.println("org = " + org_pdf_path);

	 		JC1FileUtil.makeFolder(path + uuid);

	 		// The copy is made only once per user and document, and later requests read the
	 		// existing per-user XML instead of the original template.
	 		if(!JC1FileUtil.isFileExist(path+uuid+"/"+docno+".xml") ) {//템플릿이 없는 경우 원본파일을 가져와 생성
	 			JC1FileUtil.copyFile(org_xml_path,path+uuid+ "/" + docno + ".xml"); 
	 		}
	 		
	 		EformParser parser = new EformParser();
			String sContents = parser.readXMLFileToString(path + uuid + "/" + docno + ".xml");
			SmartEForm sef = parser.getXMLToBeanNew(sContents,"");

			int int_total_cnt = 0;
			// 이미지 서버를 사용하는 경우
			if( EformPropertyList.bImageServerUse )  {
				// With the image-server flag set, the page count comes over HTTP for the original
				// PDF path; otherwise the native engine loads the PDF to read it.
				HttpGate http = new HttpGate();
				EngineImageInfo eii = http.GetPdfTotalCnt(org_pdf_path);
				String totalcnt = eii.getTotalCnt();
				// An empty count leaves zero pages, so pagelist stays empty.
				if( !totalcnt.isEmpty() ) int_total_cnt = Integer.parseInt(totalcnt);
				
			} else {
				JNISmartEForm jni = new JNISmartEForm();
				JPdfFileInfo jpfi = null;
				// The second argument is the property folder, with a trailing separator ensured by
				// getPathLastSeparatorAdd.
				jpfi = jni.J_LoadFile(org_pdf_path,EformUtil.getPathLastSeparatorAdd(EformProperties.PROPERTY_FILE_DIR));
				int_total_cnt = jpfi.getnPageCount();
				// The native handle is released as soon as the page count has been read.
				jni.J_ReleaseFile(jpfi); 
			}
			
			
			//전체 페이지수만큼 루프를 돌면서 그 페이지의 필수항목을 다 읽는다.
			String pagelist ="";
			// The separator goes before every index except the first. For example, if pages 0 and
			// 2 each have an empty required field, pagelist is "0;2".
			for( int i = 0 ; i < int_total_cnt ; i++ )
			{
				
				Field field = getEssentialStatDependency(i,sef,Level);
				if(field != null){
					System.out.println("field:" + field.getName() + " value:"+field.getValue(0));
					if( !pagelist.isEmpty() ) pagelist += ";";
					pagelist += i;
				}	
				
			}
			
			JSONObject obj = new JSONObject();
			
			System.out.println("pagelist:"+pagelist);
			obj.put( "pagelist",pagelist );
			jarr.add(obj);

	    	String strResult = "";
	    	strResult = jarr.toJSONString();

			DataOutputStream os = new DataOutputStream( response.getOutputStream() );
			os.write( strResult.getBytes("UTF-8") );
	    	
			response.addHeader("result", "Y");
	    	
        } catch (Exception e) {
            e.printStackTrace();
            response.addHeader("result", "N");
        }
		
	}
	
	/**
	 * Returns false for a name holding "..", a forward or back slash, or a NUL character. A null
	 * name would throw, but the caller turns both inputs into non-empty strings first.
	 */
	private static boolean isSafeName(String name) {
		return !name.contains("..") && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
	}
	
	/**
	 * Returns the first field on the given page of the first document whose value is empty while
	 * its essential use is 사용 and visible is True, or null. A value comes from the first
	 * client_native or image/png;base64 entry. A CheckBox becomes checked only when its value is
	 * TRUE. A RadioBox takes its own first value when any same-group radio is TRUE. Any other
	 * entry overwrites the value with its own.
	 */
	public Field getEssentialStat(int position,SmartEForm sef){
		if (sef.getDocumentListCnt()==0) {
			return null;
		}
		
		DocumentBean db = sef.getDocument(0);
		ArrayList<Integer> orderNo = new ArrayList<Integer>();
		
		Page new_page = db.getSelectPageInfo(position);
	  	if( new_page == null ) return null;
	  		  		
		for ( int i = 0 ; i < new_page.getFieldListCnt() ; i++ ){
			Field field = new_page.getField(i);
			String order = field.getProperties(0).getGeneral(0).getOrder();
			// Every field's order must parse as an integer or NumberFormatException leaves this
			// method.
			int iorder = Integer.parseInt(order);
			orderNo.add(iorder);
		}
		
		for ( int i = 0 ; i < orderNo.size() ; i++ ){
			
			Field field = new_page.getField(i);
			
		  	field.getProperties(0).getGeneral(0).getShape(0);
		  	field.getProperties(0).getGeneral(0).getAttribute(0);
		  	field.getProperties(0).getOption(0);
		  	
		  	Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
		  	
		  	String required = essential.getUse();
		  	essential.getWarningtext();
		  	
		  	String visible = field.getProperties(0).getGeneral(0).getVisible();
		  	
		  	String value = "";
		  	
		  	for(int j=0;j<field.getValueListCnt();j++){
		  		field.getValue(j).getFormat();
		  		if( (field.getValue(j).getFormat()).equals("client_native") ) {
		  			value = field.getValue(j).getValue();
		  			break;
		  		}else if( (field.getValue(j).getFormat()).equals("image/png;base64") ) {
		  			value = field.getValue(j).getValue();
		  			break;
		  		} else if( (field.getType()).equals("CheckBox") ) {
		  			if( (field.getValue(j).getValue().toUpperCase()).equals("TRUE") ) {
		  				value = "checked";
		  			}
		  		} else if( (field.getType()).equals("RadioBox") ){
		  			String group = field.getProperties(0).getOption(0).getGroup();
		  			for ( int k = 0 ; k < orderNo.size() ; k++ ){
		  				Field radiofield = new_page.getField(k);
		  				if( (radiofield.getType()).equals("RadioBox") ){
		  					String radiogroup = radiofield.getProperties(0).getOption(0).getGroup();
		  					if(group.equals(radiogroup)) {
		  						// A radio counts as filled only when the current field is required
		  						// and visible and some field in its group is TRUE.
		  						if( required.equals("사용") ) {
		  							if( visible.equals("True") ) {
		  				  				if( (radiofield.getValue(0).getValue().toUpperCase()).equals("TRUE") ) {
		  				  					value = field.getValue(0).getValue();
		  				  					break;
		  								}
		  				  			}
		  						}	
		  					}
		  				}
		  			}
		  			continue;
		  		} else {
		  			value = field.getValue(j).getValue();
		  		}
		  	}
 			if(value.isEmpty() && required.equals("사용") && visible.equals("True")) {	
				return field;
			}

		}	
		return null;
	}
	
	/**
	 * Returns the first field on page position of the first document that must be filled yet has
	 * no value. It returns null when sef is null, there are no documents, the page is missing or
	 * every field passes.
	 */
	public Field getEssentialStatDependency(int position,SmartEForm sef,String Level){
		
		if (sef == null) return null;
		
		if (sef.getDocumentListCnt()>0) {
			DocumentBean db = sef.getDocument(0);
			
			Page page = db.getSelectPageInfo(position);
			if( page == null ) return null;
		  		 
			int count = page.getFieldListCnt();
			
			for ( int i = 0 ; i < count ; i++ ){
				
				Field field = page.getField(i);
				
			  	Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
			  	Dependency dependency = field.getProperties(0).getGeneral(0).getDependency(0);
			  		  	
			  	String required = essential.getUse();	// 사용 유무
			  	essential.getWarningtext(); // 경고 메세지
			  	String visible = field.getProperties(0).getGeneral(0).getVisible(); // 보이기
			  	String parents = dependency.getParents(); // 부모
			  	String func = dependency.getFunc(); // 기능
			  	String group = field.getProperties(0).getOption(0).getGroup(); // 그룹
			  	Permission permissionLevel = field.getProperties(0).getGeneral(0).getPermissionList();
			  	int nLevel = Integer.parseInt(Level);
			  	// An empty permission level counts as 0, and 0 on either side turns the read-only
			  	// rule off.
			  	int nPermiLevel = permissionLevel.getLevel().isEmpty() ? 0 : Integer.parseInt(permissionLevel.getLevel()); 
			  	
			  	String readonly = "";
			  	// Example: level 3 against permission 2 makes the field read-only, while level 1
			  	// against 2 does not. readonly only ever holds one of two string literals, so the
			  	// != reference checks below behave like content checks.
			  	if( nLevel > nPermiLevel && nLevel != 0 && nPermiLevel != 0 ) {
			  		readonly = "readonly";
			  	}
			  	
			  	boolean bgroup = false;
			  	// A non-empty group makes isValue judge CheckBox and RadioBox fields by their
			  	// whole group.
			  	if(!group.isEmpty()) bgroup = true; 
			  	//부모가 없다면 필수 여부만 체크 하도록 함
			  	if( parents.isEmpty() ) {
			  		// A field with no parents is reported when it is empty, marked 사용, has visible
			  		// exactly True and is not read-only.
			  		if( !(isValue(field,page,bgroup)) && required.equals("사용") && visible.equals("True") && readonly != "readonly" && visible.toUpperCase().equals("TRUE")) {
		  				return field;
			  		}
		  			
		  		} else {
		  			
			  		// With parents, func decides. 필수 requires the field when some parent has a
			  		// value, and 미필수 requires it when no parent does. 활성화 requires it when some
			  		// parent has a value and the field is marked 사용. In every case the field must
			  		// also be empty, visible as TRUE in any case, and not read-only.
			  		boolean bparentvaluechk = ParentsValueChk(parents,page);
			  		
			  		if( bparentvaluechk && func.equals("필수") ) {
		  				if( !(isValue(field,page,bgroup)) && readonly != "readonly" ) {
		  					if( visible.toUpperCase().equals("TRUE") ) return field;
		  				}
			  		} else if( !bparentvaluechk && func.equals("미필수") ) {
		  				if( !(isValue(field,page,bgroup)) && readonly != "readonly" ) {
		  					if( visible.toUpperCase().equals("TRUE") ) return field;
		  				}
		  			} else if( bparentvaluechk && required.equals("사용") && func.equals("활성화") && !(isValue(field,page,bgroup)) ){
		  				if( readonly != "readonly" ) {
			  				if( visible.toUpperCase().equals("TRUE") ) return field;
		  				}
		  			}
		  		}
			}	
			return null;
		}
		return null;
	}
	
	
	/**
	 * Returns true when any page field whose name equals one of the pipe-separated parents (for
	 * example "a|b" gives a and b) has a value by isValue without group handling. Names that match
	 * no field are ignored.
	 */
	public boolean ParentsValueChk(String parents,Page page){
		boolean chk = false;

		String[] arrParent = parents.split("\\|");
		int count = arrParent.length;
		
		for(int i=0;i<count;i++){
			
			int fieldcnt = page.getFieldListCnt();
			for(int j=0;j<fieldcnt;j++){
				
				Field field = page.getField(j);
				if(arrParent[i].equals(field.getName())){
					if(isValue(field,page,false)) {	//부모값이 있다면 부모쪽에서 필수 여부에 대한 체크를 함. 
						chk = true;
						break;	
					}
				} 	
			}
			
		}
		
		return chk;
	}
	
	/**
	 * Scans the field's value entries in order, and the first client_native or image/png;base64
	 * entry wins. CheckBox and RadioBox fields count as filled when bGroup is set and any
	 * same-type field in the group has a first value of TRUE; otherwise their own first value must
	 * be TRUE. SignBox and PictureBox count as empty unless an image entry is found, and any other
	 * type keeps the value from the last entry scanned.
	 */
	public boolean isValue(Field field,Page page, boolean bGroup){
		boolean chk = false;
		
		String value = "";
		for(int j=0;j<field.getValueListCnt();j++){
	  		if(field.getValue(j).getFormat().equals("client_native")) {
	  			value = field.getValue(j).getValue();
	  			break;
	  		} else if(field.getValue(j).getFormat().equals("image/png;base64")) {
	  			value = field.getValue(j).getValue();
	  			break;
	  		} else if( field.getType().equals("CheckBox") && bGroup) {
	  			String group = field.getProperties(0).getOption(0).getGroup();
	  			int fieldcnt = page.getFieldListCnt();
	  			//group에 활성화 된 것이 하나라도 있는지 체크 한다.
	  			for(int i=0;i<fieldcnt;i++){
	  				Field checkfield = page.getField(i);
	  				if( (checkfield.getType()).equals("CheckBox") ){
	  					String radiogroup = checkfield.getProperties(0).getOption(0).getGroup();
	  					if(group.equals(radiogroup)) {
	  						checkfield.getValue(0).getValue().toUpperCase();
	  						if( (checkfield.getValue(0).getValue().toUpperCase()).equals("TRUE") ) {
	  							value = "TRUE";
	  							break;
	  						}
	  					}
	  				}
	  			}	
	  		} else if( field.getType().equals("CheckBox") && !bGroup) {
  				if( (field.getValue(0).getValue().toUpperCase()).equals("TRUE") ) {
  					value = "TRUE";
  					break;
  				}
	  		} else if( field.getType().equals("RadioBox") && bGroup ){
	  			String group = field.getProperties(0).getOption(0).getGroup();
	  			int fieldcnt = page.getFieldListCnt();
	  			for(int i=0;i<fieldcnt;i++){
	  				Field radiofield = page.getField(i);
	  				if( (radiofield.getType()).equals("RadioBox") ){
	  					String radiogroup = radiofield.getProperties(0).getOption(0).getGroup();
	  					if(group.equals(radiogroup)) {
	  						radiofield.getValue(0).getValue().toUpperCase();
	  						if( (radiofield.getValue(0).getValue().toUpperCase()).equals("TRUE") ) {
	  							value = "TRUE";
	  							break;
	  						}
	  					}
	  				}
	  			}	
	  		} else if( field.getType().equals("RadioBox") && !bGroup ){
  				if( (field.getValue(0).getValue().toUpperCase()).equals("TRUE") ) {
  					value = "TRUE";
  					break;
  				}
	  		} else if( field.getType().equals("SignBox") || field.getType().equals("PictureBox") ) { //사인,사진 박스는 이미지 값이 없으면 빈 값으로 처리
	  			value = "";
	  		} else {
	  			value = field.getValue(j).getValue();
	  		}
		}
		
		// A field with no value entries stays empty and so counts as unfilled.
		if(!value.isEmpty()) chk = true; 
				
		return chk;
	}
}
