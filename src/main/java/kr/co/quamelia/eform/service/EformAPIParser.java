/*
 * Turns a JSON request string into a CommonMessage made of a header and a request-specific body.
 * The constructor runs parse at once. parse has Jackson read the text into a HashMap, builds a
 * RequestHeaderVo from its "header" object, then builds the body from its "body" object. The first
 * four characters of the header's request_code choose which body class is filled. The result is
 * kept in RequestMsg and read back through getRequestMsg.
 */
package kr.co.quamelia.eform.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class EformAPIParser {
	/**
	 * Stays null when the message is null, empty or not valid JSON, because parse then skips
	 * building anything.
	 */
	private 	CommonMessage RequestMsg = null;

	/**
	 * Any parse failure is rethrown as a plain Exception carrying only the original message. The
	 * exception type and stack trace are not kept, so a NullPointerException may surface with a
	 * null message.
	 */
	public EformAPIParser(String msg) throws Exception{
		try {
			this.parse(msg);
		}  catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	private void parse(String msg) throws Exception{
		HashMap<String,Object> map = null;
		try{
			map = this.parseMessage(msg);
			// A null map means no header or body is built and no exception is thrown. Callers must
			// check getRequestMsg() for null.
			if(map!=null){
				RequestMsg = new CommonMessage();
				RequestMsg.setHeader(this.pasreHeader(map));
				// The header must be built first, because parseBody reads the request code from
				// it. If the "header" object is empty, pasreHeader returns null and parseBody then
				// fails on that null header.
				RequestMsg.setBody(this.parseBody(map, RequestMsg.getHeader()));
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	

	/**
	 * Returns null for null or zero-length input, and also when Jackson rejects the text, since
	 * that exception is only printed. The map created before readValue is replaced by Jackson's
	 * own map.
	 */
	public HashMap<String,Object> parseMessage(String msg){

		HashMap<String, Object> mResult			= null;
		ObjectMapper mapper						= null;

		try{
			if(msg!=null&&msg.length()>0){
				mResult= new HashMap<String, Object>();
				mapper = new ObjectMapper();
				mResult = mapper.readValue(msg, new TypeReference<HashMap<String,Object>>(){});
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(mapper!=null) mapper = null;
		}

		return mResult;
	}

	/**
	 * Reads request_code and request_msg from the nested "header" object. A missing "header" or a
	 * missing field causes a NullPointerException, which is rethrown; an empty "header" object
	 * gives a null result.
	 */
	@SuppressWarnings("unchecked")
	private RequestHeaderVo pasreHeader(HashMap<String, Object> map)throws Exception{
		RequestHeaderVo rqhResult			= null;
		HashMap<String, Object> headerHashMap 	= null;
		try {
			headerHashMap = (HashMap<String, Object>) map.get("header");
			if(!headerHashMap.isEmpty()) {
				rqhResult = new RequestHeaderVo();
				rqhResult.setRequest_code(headerHashMap.get("request_code").toString());
				rqhResult.setRequest_msg(headerHashMap.get("request_msg").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		} finally {
			// This clears the nested map inside the parsed message. It is safe only because the
			// needed values were already copied out as strings.
			if(headerHashMap!=null) headerHashMap.clear();
		}
		return rqhResult;
	}

	/**
	 * Builds one of seven body classes, or returns null for an unknown code. The class is chosen
	 * by the first four characters of the header's request_code; for example, a code of "10021"
	 * gives "1002". ESAUtil.getCodeNumInt converts those characters to an int, which is matched
	 * against the ServiceDefine constants.
	 */
	@SuppressWarnings("unchecked")
	private RequestBody parseBody(HashMap<String, Object> map, MessageHeader header) throws Exception{
		RequestBody rqbResult = null;

		// HashMap object
		HashMap<String, Object> bodyHashMap			= null;
		List<HashMap<String, Object>> bodyInfoHashMapS 	= null;
		List<HashMap<String, Object>> bodyInfoHashMapM 	= null;

		// variables
		String code = "";
		int iCode = 0;

		// REST body protocol objects
		RequestBodyVo rqBody 										= null;
		RequestBodyFilePathVo rqBodyFile 							= null;
		RequestBodyDefaultPathRuleVo rqBodydPath 					= null;
		RequestBodyGetFilePathVo rqBodyGetFilePath 			= null;
		RequestBodyResetVo rqBodyReset 							= null;
		RequestBodyDefaultPathMergeVo rqBodyPathMerge 		= null;
		RequestBdoyFilePathMergeVo rqBodyFileMerge 				= null;

		List<RequestBodyValueInfoVo> rqbValueList			= null;
		rqbValueList = new ArrayList<RequestBodyValueInfoVo>();

		RequestBodyValueInfoVo rqbValue = null;


		List<RequestBodyFilePathMergePathInfo> rqbMergeValueList		= null;
		rqbMergeValueList = new ArrayList<RequestBodyFilePathMergePathInfo>();
		RequestBodyFilePathMergePathInfo rqbMerge 			= null;

		// string variables
		String type = "";
		String key = "";
		String value = "";
		String pageno = "";
		String c_code = ""	;	// 업체 계산식 key
		String c_value = ""	;	// 업체 계산식 value


		String xml_filepath = "";

		String client_native = "";
		String image_svg = "";

		// 콤보박스 설정용
		String item = "";
		String itemValue = "";

		String org_pdf_filepath = "";

		boolean isValue = false;
		boolean isKeyValue = false;

		try {
			// Both lists are fetched before the isEmpty check. A missing "body" object therefore
			// throws here, while a missing list stays null and only fails in the cases that loop
			// over it.
			bodyHashMap = (HashMap<String, Object>) map.get("body");
			bodyInfoHashMapS = (List<HashMap<String, Object>>) bodyHashMap.get("value_info");
			bodyInfoHashMapM = (List<HashMap<String, Object>>) bodyHashMap.get("files_info");

			if(!bodyHashMap.isEmpty()) {
				// A request_code shorter than four characters throws
				// StringIndexOutOfBoundsException, which the catch below rethrows.
				iCode = ESAUtil.getCodeNumInt(((RequestHeaderVo) header).getRequest_code().substring(0,4));
				switch(iCode) {
					case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_1001 :	// creator
						rqBody = new RequestBodyVo();
						rqBody.setUuid_id(bodyHashMap.get("uuid_id").toString());
						rqBody.setComp(bodyHashMap.get("comp").toString());
						rqBody.setGoodsid(bodyHashMap.get("goodsid").toString());
						rqBody.setDocno(bodyHashMap.get("docno").toString());
						rqBody.setPageno(bodyHashMap.get("pageno").toString());
						rqBody.setUa_id(bodyHashMap.get("ua_id").toString());

						// A missing value_info list makes size() throw. Each entry is read by the
						// positions 0 to 8 of EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL into
						// type, key, value, c_code, c_value, client_native, image_svg, item and
						// itemValue. The String casts fail with ClassCastException if the JSON
						// holds a number there.
						for(int i=0; i<bodyInfoHashMapS.size();i++){
							rqbValue = new RequestBodyValueInfoVo();
							type = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[0]);
							key = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[1]);
							value = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[2]);
							//업체계산식 부분
							c_code = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[3]);
							c_value = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[4]);

							client_native = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[5]);
							image_svg = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[6]);

							//콤보박스 설정용
							item = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[7]);
							itemValue = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[8]);

							// The type decides which fields are copied. SignBox keeps
							// client_native and image_svg, ComboBox keeps item, itemValue, c_code
							// and c_value, and every other type keeps only value. A null type
							// throws here.
							if(type.equals("SignBox")){
								rqbValue.setType(type);
								rqbValue.setKey(key);
								rqbValue.setClient_native(client_native);
								rqbValue.setImage_svg(image_svg);
							}else if(type.equals("ComboBox")){	//콤보박스 설정용
								rqbValue.setType(type);
								rqbValue.setKey(key);
								rqbValue.setItem(item);
								rqbValue.setItemValue(itemValue);
								rqbValue.setC_code(c_code);
								rqbValue.setC_value(c_value);
							}else{
								rqbValue.setType(type);
								rqbValue.setKey(key);
								rqbValue.setValue(value);
							}
							rqbValueList.add(rqbValue);
						}

						rqBody.setValue_info(rqbValueList);
						rqbResult = rqBody;
						break;
					case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_1002 :	// files creator
						rqBodyFile = new RequestBodyFilePathVo();

						xml_filepath = bodyHashMap.get("xml_filepath").toString();
						pageno = bodyHashMap.get("pageno").toString();

						rqBodyFile.setXml_filepath(xml_filepath);
						rqBodyFile.setPageno(pageno);

						for(int i=0; i<bodyInfoHashMapS.size();i++){
							rqbValue = new RequestBodyValueInfoVo();
							type = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[0]);
							key = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[1]);
							value = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[2]);
							//업체계산식 부분
							c_code = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[3]);
							c_value = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[4]);

							client_native = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[5]);
							image_svg = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[6]);

							//콤보박스 설정용
							item = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[7]);
							itemValue = (String) bodyInfoHashMapS.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL[8]);

							// Unlike 1001, each entry is validated, and the key check is tested
							// before the type check. The first invalid entry aborts the whole
							// parse with an exception naming that key or type.
							isValue = ESAUtil.setValidation(type);
							isKeyValue = ESAUtil.setKeyValidation(xml_filepath, pageno, key);

							if(!isKeyValue)
								throw new Exception("Invalid key------>"+key);
							if(!isValue)
								throw new Exception("Invalid type------>"+type);

							if(type.equals("SignBox")){
								rqbValue.setType(type);
								rqbValue.setKey(key);
								rqbValue.setClient_native(client_native);
								rqbValue.setImage_svg(image_svg);
							}else if(type.equals("ComboBox")){	//콤보박스 설정용
								rqbValue.setType(type);
								rqbValue.setKey(key);
								rqbValue.setItem(item);
								rqbValue.setItemValue(itemValue);
								rqbValue.setC_code(c_code);
								rqbValue.setC_value(c_value);
							}else{
								rqbValue.setType(type);
								rqbValue.setKey(key);
								rqbValue.setValue(value);
							}

							rqbValueList.add(rqbValue);
						}

						rqBodyFile.setValue_info(rqbValueList);
						rqbResult = rqBodyFile;
						break;
					case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_1003 :	// default path
						rqBodydPath = new RequestBodyDefaultPathRuleVo();

						rqBodydPath.setUuid_id(bodyHashMap.get("uuid_id").toString());
						rqBodydPath.setComp(bodyHashMap.get("comp").toString());
						rqBodydPath.setGoodsid(bodyHashMap.get("goodsid").toString());
						rqBodydPath.setDocno(bodyHashMap.get("docno").toString());
						rqBodydPath.setPageno(bodyHashMap.get("pageno").toString());
						rqBodydPath.setUa_id(bodyHashMap.get("ua_id").toString());

						// Codes 1003, 1004, 1006 and 2001 copy only top-level body fields and
						// ignore value_info and files_info. Every listed field must be present,
						// because toString() on a missing one throws.
						rqbResult = rqBodydPath;
						break;
					case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_1004 :	// get files path
						rqBodyGetFilePath = new RequestBodyGetFilePathVo();

						rqBodyGetFilePath.setXml_filepath(bodyHashMap.get("xml_filepath").toString());
						rqBodyGetFilePath.setPageno(bodyHashMap.get("pageno").toString());

						rqbResult = rqBodyGetFilePath;
						break;
					case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_1006 :	// files reset
						rqBodyReset = new RequestBodyResetVo();

						rqBodyReset.setOrg_xml_filepath(bodyHashMap.get("org_xml_filepath").toString());
						rqBodyReset.setXml_filepath(bodyHashMap.get("xml_filepath").toString());

						rqbResult = rqBodyReset;
						break;
					case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_2001 :	// default path merge
						rqBodyPathMerge = new RequestBodyDefaultPathMergeVo();

						rqBodyPathMerge.setUuid_id(bodyHashMap.get("uuid_id").toString());
						rqBodyPathMerge.setComp(bodyHashMap.get("comp").toString());
						rqBodyPathMerge.setGoodsid(bodyHashMap.get("goodsid").toString());
						rqBodyPathMerge.setDocno(bodyHashMap.get("docno").toString());
						rqBodyPathMerge.setUa_id(bodyHashMap.get("ua_id").toString());
						rqBodyPathMerge.setOrder(bodyHashMap.get("order").toString());

						rqbResult = rqBodyPathMerge;
						break;
					case ServiceDefine.EFORM_PROTOCOL_CODE_NUM_2002 :	// files path merge
						rqBodyFileMerge = new RequestBdoyFilePathMergeVo();

						rqBodyFileMerge.setOrder(bodyHashMap.get("order").toString());
						rqBodyFileMerge.setMerge_pdf_filepath(bodyHashMap.get("merge_pdf_filepath").toString());


						// files_info is read only for 2002. Each entry yields its xml_filepath and
						// org_pdf_filepath from positions 0 and 1 of
						// EFORM_PROTOCOL_JSON_BODY_MERGE_FILES_INFO_DETAIL, and the entries keep
						// their JSON order.
						for(int i=0; i<bodyInfoHashMapM.size();i++){
							rqbMerge = new RequestBodyFilePathMergePathInfo();
							xml_filepath = (String) bodyInfoHashMapM.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_MERGE_FILES_INFO_DETAIL[0]);
							org_pdf_filepath = (String) bodyInfoHashMapM.get(i).get(ServiceDefine.EFORM_PROTOCOL_JSON_BODY_MERGE_FILES_INFO_DETAIL[1]);

							rqbMerge.setXml_filepath(xml_filepath);
							rqbMerge.setOrg_pdf_filepath(org_pdf_filepath);

							rqbMergeValueList.add(rqbMerge);
						}

						rqBodyFileMerge.setFiles_info(rqbMergeValueList);

						rqbResult = rqBodyFileMerge;
						break;
					// An unrecognised code leaves rqbResult null, so the message gets a null body
					// without any error.
					default:
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		} finally {
			// Clearing the body map does not affect the built objects. They hold the extracted
			// strings and their own lists, not this map.
			if(bodyHashMap!=null) bodyHashMap.clear();
		}
		return rqbResult;
	}

	/**
	 * Returns null if the constructor received null, empty or unparseable text.
	 */
	public CommonMessage getRequestMsg() {
		return RequestMsg;
	}

	public void setRequestMsg(CommonMessage requestMsg) {
		RequestMsg = requestMsg;
	}



}
