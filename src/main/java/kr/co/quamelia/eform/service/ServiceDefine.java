/*
 * Collects the protocol constants that EformServiceMake and ResponseMessage read: message type
 * letters, four-digit work codes, JSON key names for header and body fields, the sub-keys of array
 * entries, result codes and result texts. It holds only public static final values and no other
 * state.
 */
package kr.co.quamelia.eform.service;

public class ServiceDefine {

	/**
	 * 프로토콜 코드 관련 정보
	 */
	public static final String EFORM_PROTOCOL_CODE_TYPE_Q = "Q";
	public static final String EFORM_PROTOCOL_CODE_TYPE_A = "A";
	
	/**
	 * makeBody in EformServiceMake takes the first four characters of the request code, parses
	 * them as an int and switches on these values. For example, a code starting 1003 builds a body
	 * from value_info. There, only 1003 and 1004 build a body, and any other value leaves the body
	 * null.
	 */
	public static final int EFORM_PROTOCOL_CODE_NUM_1001 = 1001;
	public static final int EFORM_PROTOCOL_CODE_NUM_1002 = 1002;
	public static final int EFORM_PROTOCOL_CODE_NUM_1003 = 1003;
	public static final int EFORM_PROTOCOL_CODE_NUM_1004 = 1004;
	public static final int EFORM_PROTOCOL_CODE_NUM_1005 = 1005;
	public static final int EFORM_PROTOCOL_CODE_NUM_1006 = 1006;
	public static final int EFORM_PROTOCOL_CODE_NUM_2001 = 2001;
	public static final int EFORM_PROTOCOL_CODE_NUM_2002 = 2002;
	
	/**
	 * Json Key 
	 */
	//헤더
	public static final String EFORM_PROTOCOL_JSON_HEADER = "header";
	public static final String EFORM_PROTOCOL_JSON_HEADER_REQUEST_CODE = "request_code";
	public static final String EFORM_PROTOCOL_JSON_HEADER_REQUEST_MSG = "request_msg";
	//바디
	public static final String EFORM_PROTOCOL_JSON_BODY = "body";
	/**
	 * These keys match the field names used in the request body classes, such as uuid_id and
	 * value_info.
	 */
	public static final String EFORM_PROTOCOL_JSON_BODY_UUID_ID = "uuid_id";
	public static final String EFORM_PROTOCOL_JSON_BODY_COMP = "comp";
	public static final String EFORM_PROTOCOL_JSON_BODY_GOODSID = "goodsid";
	public static final String EFORM_PROTOCOL_JSON_BODY_DOCNO = "docno";
	public static final String EFORM_PROTOCOL_JSON_BODY_PAGENO = "pageno";
	public static final String EFORM_PROTOCOL_JSON_BODY_UA_ID = "ua_id";
	public static final String EFORM_PROTOCOL_JSON_BODY_VALUE_INFO = "value_info";
	public static final String EFORM_PROTOCOL_JSON_BODY_ORDER = "order";
	public static final String EFORM_PROTOCOL_JSON_BODY_FILES_INFO = "files_info";
	public static final String EFORM_PROTOCOL_JSON_BODY_XML_FILEPATH = "xml_filepath";
	public static final String EFORM_PROTOCOL_JSON_BODY_ORG_PDF_FILEPATH = "org_pdf_filepath";
	public static final String EFORM_PROTOCOL_JSON_BODY_MERGE_PDF_FILEPATH = "merge_pdf_filepath";
	public static final String EFORM_PROTOCOL_JSON_BODY_RESET_ORG_XML_FILEPATH = "org_xml_filepath";
	/**
	 * This has the same text as EFORM_PROTOCOL_JSON_BODY_XML_FILEPATH, so both constants name one
	 * JSON key.
	 */
	public static final String EFORM_PROTOCOL_JSON_BODY_RESET_XML_FILEPATH = "xml_filepath";
	
	//배열타입인 경우
	public static final String[] EFORM_PROTOCOL_JSON_BODY_VALUE_INFO_DETAIL ={"type","key","value","c_code","c_value",
		                                                                 "client_native","image_svg","item","itemValue"};	
	
	/**
	 * These are the two sub-keys of each files_info entry, matching the fields of
	 * RequestBodyFilePathMergePathInfo.
	 */
	public static final String[] EFORM_PROTOCOL_JSON_BODY_MERGE_FILES_INFO_DETAIL ={"xml_filepath","org_pdf_filepath"};

	/**
	 * 결과 코드 정보 및 메시지
	 */	
	public static final String EFORM_PROTOCOL_RESULT_CODE_SUCCESS_00 = "00";
	/**
	 * Result codes are two-character strings, unlike the int work codes above.
	 */
	public static final String EFORM_PROTOCOL_RESULT_CODE_FAIL_10 = "10";

	
	/**
	 * The fifteen texts are mostly success/failure pairs, plus one No files found entry. Because
	 * this is an array, entries are read by position, so inserting or removing one shifts every
	 * later index.
	 */
	public static final String[] EFORM_RESULT_MSG={"Save successfully","Save failed","Save successfully",
		                                           "Save failed","Success","Fail",
		                                           "Success","Fail","Success",
		                                           "Fail","Success","Fail","No files found","Success","Fail"};
}
