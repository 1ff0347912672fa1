/*
 * Constants shared across the e-form PDF code: result and header names, folder names, SVG markers,
 * object ID codes, XML tag and attribute names, and the option labels found in form XML. Most
 * groups pair a String array with int constants that index it, so a value is read as
 * ARRAY[CONSTANT] and each constant must keep matching its element's position. Two families of
 * object ID types and XML tags sit side by side, an older one and one marked NEW, and their
 * indices are not interchangeable. The class holds only static members, and isTest is the only
 * field that is not final, so any change to it is seen by every class in the process.
 */
package kr.co.quamelia.eform.pdf.common;

/**
 * Never instantiated by anything here; every member is static and is read as EformDefine.NAME.
 */
public class EformDefine {
	
	/**
	 * Local Server Define
	 * **/
	public static final boolean EFORM_LOCAL_SERVER = true;

	/**
	 * Version Define
	 * **/
	public static final String EFORM_VERSION = "v0.1";
	public static final String EFORM_LAST_MODIFIED = "2015.02.04 18:30";
	
	/**
	 * Test Define
	 * **/
	public static boolean isTest = false;
	
	/**
	 * Response Success, Fail
	 * **/
	public static final String wRESULT = "Result";
	public static final String wOK = "OK";
	
	/**
	 * Authentication 
	 * PKI, BIO
	 * **/
	public static final String EFORM_PKI_VALUE = "PKI";
	public static final String EFORM_BIO_VALUE = "BIO";
	
	/**
	 * ================================================
	 * e-form XML Export Default Value
	 */
	public static final String EFORM_EXPORT_XML_DEFAULT_VALUE_ATTRIBUTE_BORDERCOLOR = "ffffffff";
	public static final String EFORM_EXPORT_XML_DEFAULT_VALUE_ATTRIBUTE_FILLCOLOR = "c8c80000";
	public static final String EFORM_EXPORT_XML_DEFAULT_VALUE_ATTRIBUTE_FONTFAMILY = "굴림";
	/**
	 * The default font size is kept as the text "8" for writing into XML, unlike
	 * EFORM_DEFAULT_FONT_SIZE, which is the int 12.
	 */
	public static final String EFORM_EXPORT_XML_DEFAULT_VALUE_ATTRIBUTE_FONTSIZE = "8";
	public static final String EFORM_EXPORT_XML_DEFAULT_VALUE_ATTRIBUTE_FONTCOLOR = "000000";
	public static final String EFORM_EXPORT_XML_DEFAULT_VALUE_ATTRIBUTE_ESSENTIALCOLOR = "ffb4b400";
	public static final String EFORM_EXPORT_XML_DEFAULT_VALUE_ATTRIBUTE_LEVEL = "0";
	public static final String EFORM_EXPORT_XML_DEFAULT_VALUE_ATTRIBUTE_GROUP = "00";
	
	/**
	 * Default page offsets, kept as ints rather than strings like the attribute defaults above.
	 */
	public static final int EFORM_EXPORT_XML_DEFAULT_VALUE_PAGE_X = 5;
	public static final int EFORM_EXPORT_XML_DEFAULT_VALUE_PAGE_Y = 5;	
	
	/**
	 * ================================================
	 * Data Folder Path 
	 */
	public static final String EFORM_DATA_PDF_ORIGIN_PATH = "Source";
	public static final String EFORM_DATA_PDF_RESULT_PATH = "Merge";

	/**
	 * ================================================
	 * Svg Image to PI Static String
	 */	
	public static final String EFORM_DATA_SVG_START = "<svg";
	public static final String EFORM_DATA_SVG_END = "/svg>";
	/**
	 * Media-type fragments as they appear inside a data URI such as "data:image/png;base64,...",
	 * without the "data:" prefix and the trailing comma.
	 */
	public static final String EFORM_DATA_IMAGE_BASE64_PNG = "image/png;base64";
	public static final String EFORM_DATA_IMAGE_BASE64_SVG = "image/svg;base64";
	public static final String EFORM_DATA_IMAGE_SVG = "svg";	

	/**
	 * ==================================================
	 * ComboBox Data Keys
	 * **/	
	public static final String EFORM_DATA_COMBOBOX_CODE = "code";
	public static final String EFORM_DATA_COMBOBOX_VALUE = "value";
	
	/**
	 * ================================================
	 * Font Folder Path 
	 */	
	public static final String EFORM_FONT_FOLDER = "Font";
	
	/**
	 * ================================================
	 * Eform Servlet Header define 
	 */
	public static final String EFORM_SERVLET_HEADER_RESPONSE = "Result";
	/**
	 * Header names for the response result and its detail, and for the command key and value sent
	 * to the servlet.
	 */
	public static final String EFORM_SERVLET_HEADER_RESPONSE_DETAIL = "ResultDetail";
	public static final String EFORM_SERVLET_HEADER_COMMAND_KEY = "CommandKey";
	public static final String EFORM_SERVLET_HEADER_COMMAND_VALUE = "CommandValue";
	
	/**
	 * The index constants below select from this array by position, not by text: C0001 is 1 and
	 * yields "MergeWithPath", and C0002 is 2 and yields "MergeWithXML".
	 */
	public static final String[] EFORM_SERVLET_HEADER_COMMAND_KEY_ARRAY = {
		"C0000",
		"MergeWithPath",
		"MergeWithXML"	// pdf + xml
	};
	
	public static final int EFORM_SERVLET_HEADER_COMMAND_KEY_C0000 = 0;
	public static final int EFORM_SERVLET_HEADER_COMMAND_KEY_C0001 = 1;
	public static final int EFORM_SERVLET_HEADER_COMMAND_KEY_C0002 = 2;	
	
	public static final int EFORM_SERVLET_HEADER_COMMAND_VALUE_INDEX = 1;
	
	public static final String EFORM_STATUS_SUCCESS = "Success";
	public static final String EFORM_STATUS_FAIL = "Fail";
	
	/**
	 * Each row is {code, message}; row 0 (E0000) says the original PDF for the XML is not at the
	 * designated path, and row 1 (E0001) says the header value is absent.
	 */
	public static final String[][] EFORM_ERROR_CODE_ARRAY = {
		{"E0000", "해당 XML의 원본 PDF파일이 지정된 경로에 존재하지 않습니다."}, 
		{"E0001", "헤더값이 존재하지 않습니다."},
	};
	
	/**
	 * Column indices within a row, so
	 * EFORM_ERROR_CODE_ARRAY[EFORM_ERROR_CODE_E0001][EFORM_ERROR_DESCRIPTION] gives the
	 * missing-header message and [..][EFORM_ERROR_CODE] gives "E0001".
	 */
	public static final int EFORM_ERROR_CODE = 0;
	public static final int EFORM_ERROR_DESCRIPTION = 1;
	
	/**
	 * Row indices into EFORM_ERROR_CODE_ARRAY, combined with the column indices above.
	 */
	public static final int EFORM_ERROR_CODE_E0000 = 0;
	public static final int EFORM_ERROR_CODE_E0001 = 1;	
	public static final int EFORM_ERROR_CODE_E0002 = 2;	
		
	
	/**
	 * ================================================
	 * e-form ObjectID Define
	 * **/
	public static final int EFORM_OBJECT_ID_LENGTH = 16;
	/**
	 * Older type letters in the order S, C, T; the matching indices are the three constants that
	 * follow.
	 */
	public static final String[] EFORM_OBJECT_ID_TYPE_LIST = {
		"S",		// String Type Sign
		"C",		// String Type CheckBox 
		"T"		// String Type TextBox
	};
	
	public static final int EFORM_OBJECT_ID_TYPE_SIGN = 0;
	public static final int EFORM_OBJECT_ID_TYPE_CHECKBOX = 1;
	public static final int EFORM_OBJECT_ID_TYPE_TEXT = 2;

	public static final int EFORM_OBJECT_ID_LENGTH_NEW = 16;
	public static final int EFORM_OBJECT_ID_PARENT_LENGTH_NEW = 7;

	/**
	 * The NEW order is S, T, C, P, R, M, so a checkbox is index 1 in the older list but 2 here;
	 * EFORM_OBJECT_ID_TYPE_CHECKBOX (1) used on this array would return "T".
	 */
	public static final String[] EFORM_OBJECT_ID_TYPE_LIST_NEW = {
		"S",		// String Type Sign
		"T",		// String Type TextBox
		"C",		// String Type CheckBox
		"P",		// String Type Picture
		"R", 	// String Type RadioBox
		"M",		// String Type ComboBox 

	};
	
	public static final int EFORM_OBJECT_ID_TYPE_SIGN_NEW = 0;
	public static final int EFORM_OBJECT_ID_TYPE_TEXT_NEW = 1;
	public static final int EFORM_OBJECT_ID_TYPE_CHECKBOX_NEW = 2;
	public static final int EFORM_OBJECT_ID_TYPE_PICTURE_NEW = 3;
	public static final int EFORM_OBJECT_ID_TYPE_RADIO_NEW = 4;
	public static final int EFORM_OBJECT_ID_TYPE_COMBO_NEW = 5;
	
	public static final String EFORM_OBJECT_ID_MUST_POPUP_P = "P";
	public static final String EFORM_OBJECT_ID_MUST_POPUP_U = "U";
	/**
	 * Separator for splitting a two-part NEW object type.
	 */
	public static final String EFORM_OBJECT_TYPE_TWO_SPLIT_NEW = ":"; 

	/**
	 * Same "Y"/"N" text as TAG_INPUT_CHECK_Y and TAG_INPUT_CHECK_N.
	 */
	public static final String EFORM_OBJECT_ID_MUST_Y = "Y";
	public static final String EFORM_OBJECT_ID_MUST_N = "N";	
	
	public static final int EFORM_OBJECT_TYPE_ONE = 0;
	public static final int EFORM_OBJECT_TYPE_TWO = 1;
	public static final int EFORM_OBJECT_TYPE_THREE = 2;
	
	/**
	 * EFORM_OBJECT_PAGECODE_KEY_START is the first two characters of this key.
	 */
	public static final String EFORM_OBJECT_PAGECODE_KEY = "HSEFPC";
	/**
	 * Computed by calling length(), so it is 6 and follows any change to the key; because it is a
	 * method call and not a compile-time constant, referencing classes read it from this class at
	 * run time instead of inlining it.
	 */
	public static final int EFORM_OBJECT_PAGECODE_KEY_LENGTH = EFORM_OBJECT_PAGECODE_KEY.length() ;
	public static final String EFORM_OBJECT_PAGECODE_KEY_START = "HS";
	/**
	 * Separator placed between the parts of an object ID.
	 */
	public static final String EFORM_OBJECT_ID_SPLIT = "_";
	
	public static final int EFORM_OBJECT_ID_TYPE_SIGN_HEIGHT = 5;
	
	/**
	 * ================================================
	 * e-form XML Define
	 * **/
	public static final String XML_TAG_TRUE = "True";
	public static final String XML_TAG_FALSE = "False";
	/**
	 * "|" is the regex alternation character, so if it is passed to String.split it has to be
	 * escaped or quoted, or the split happens between every character.
	 */
	public static final String XML_TAG_SPLIT = "|";
	public static final String XML_TAG_LAST_SEPARATOR = "/";
	/**
	 * Korean default warning text meaning "This is a required item."
	 */
	public static final String XML_TAG_ESSENTIAL_WARNINGTEXT_TEXT = "필수항목입니다.";
	
	/**
	 * Element names for field types; the eleven constants below are their positions, from RadioBox
	 * at 0 to Memo at 10, and "Comment" and "Memo" are the same text as XML_TAG_NEW_COMMENT and
	 * XML_TAG_NEW_MEMO.
	 */
	public static final String[] XML_TAG_TYPE_LIST = {
		"RadioBox",				
		"CheckBox",
		"TextBox",
		"SignBox",
		"Comment",
		"PictureBox",
		"ComboBox",
		"MaskingBox",
		"TimestampBox",
		"VodBox",
		"Memo"
	};
	
	public static final int XML_TAG_TYPE_RADIOBOX = 0;
	public static final int XML_TAG_TYPE_CHECKBOX = 1;
	public static final int XML_TAG_TYPE_TEXTBOX = 2;
	public static final int XML_TAG_TYPE_SIGNBOX = 3;
	public static final int XML_TAG_TYPE_COMMNET  = 4;
	public static final int XML_TAG_TYPE_PICTUREBOX = 5;
	public static final int XML_TAG_TYPE_COMBOBOX = 6;
	public static final int XML_TAG_TYPE_MASKINGBOX = 7;
	public static final int XML_TAG_TYPE_TIMESTAMPBOX = 8;
	public static final int XML_TAG_TYPE_VODBOX = 9;
	public static final int XML_TAG_TYPE_MEMO = 10;
	
	/**
	 * Each entry is its index times 90 in degrees, so XML_TAG_GENERAL_DIRECTION_270, which is 3,
	 * yields "270".
	 */
	public static final String[] XML_TAG_GENERAL_DIRECTION_LIST = {
		"0",
		"90",
		"180",
		"270"
	};
	public static final int XML_TAG_GENERAL_DIRECTION_0 = 0;
	public static final int XML_TAG_GENERAL_DIRECTION_90 = 1;
	public static final int XML_TAG_GENERAL_DIRECTION_180 = 2;
	public static final int XML_TAG_GENERAL_DIRECTION_270 = 3;
	
	/**
	 * Korean labels as they appear in the XML; the constants below are their positions, with the
	 * third label indexed by XML_TAG_ATTRIBUTE_LINESTYLE_2.
	 */
	public static final String[] XML_TAG_ATTRIBUTE_LINESTYLE_LIST = {
		"실선",		// solid
		"점선",		// dotted
		"경사",
		"오목",		// beveled
		"밑줄"		// underline
	};
	public static final int XML_TAG_ATTRIBUTE_LINESTYLE_SOLID = 0;
	public static final int XML_TAG_ATTRIBUTE_LINESTYLE_DASHED = 1;
	public static final int XML_TAG_ATTRIBUTE_LINESTYLE_2 = 2;
	public static final int XML_TAG_ATTRIBUTE_LINESTYLE_BEVELED = 3;
	public static final int XML_TAG_ATTRIBUTE_LINESTYLE_UNDERLINE = 4;

	
	/**
	 * Korean labels for thin, medium and thick, parallel to the float array below so that one
	 * index gives both the label and the width.
	 */
	public static final String[] XML_TAG_ATTRIBUTE_LINETHICKNESS_LIST = {
		"얇음",
		"중간", 
		"두꺼움"
	};
	
	/**
	 * Widths matching the labels by index: XML_TAG_ATTRIBUTE_LINETHICKNESS_MIDDLE is 1, giving the
	 * medium label and 2.0f, and the two arrays must keep the same length and order.
	 */
	public static final float[] XML_TAG_ATTRIBUTE_LINETHICKNESS_LIST_FLOAT = {
		1.0f,
		2.0f,
		3.0f
	};
	
	
	public static final int XML_TAG_ATTRIBUTE_LINETHICKNESS_THIN = 0;
	public static final int XML_TAG_ATTRIBUTE_LINETHICKNESS_MIDDLE = 1;
	public static final int XML_TAG_ATTRIBUTE_LINETHICKNESS_HEAVY = 2;
	
	/**
	 * Korean labels for regular, italic, bold and bold italic, matching the four constants below.
	 */
	public static final String[] XML_TAG_ATTRIBUTE_FONTSTYLE_LIST = {
		"보통",
		"기울임꼴", 
		"굵게",
		"굵은 기울임꼴"
	};
	
	public static final int XML_TAG_ATTRIBUTE_FONTSTYLE_NORMAL = 0;
	public static final int XML_TAG_ATTRIBUTE_FONTSTYLE_ITALIC = 1;
	public static final int XML_TAG_ATTRIBUTE_FONTSTYLE_BOLD = 2;
	public static final int XML_TAG_ATTRIBUTE_FONTSTYLE_BOLDITALIC = 3;
	
	/**
	 * Korean labels for "use" and "do not use".
	 */
	public static final String[] XML_TAG_ESSENTIAL_FUNC_LIST = {
		"사용",	
		"사용안함"		
	};
	public static final int XML_TAG_ESSENTIAL_FUNC_USE = 0;
	public static final int XML_TAG_ESSENTIAL_FUNC_USE_NOT = 1;	
	
	/**
	 * Korean labels for activate, deactivate, required, not required and sum, in the order of the
	 * five constants below.
	 */
	public static final String[] XML_TAG_DEPENDENCY_FUNC_LIST = {
		"활성화",	
		"비활성화",
		"필수",
		"미필수",
		"합"
	};
	public static final int XML_TAG_DEPENDENCY_FUNC_ACTIVE = 0;
	public static final int XML_TAG_DEPENDENCY_FUNC_INACTIVE = 1;
	public static final int XML_TAG_DEPENDENCY_FUNC_MUST = 2;
	public static final int XML_TAG_DEPENDENCY_FUNC_MUST_NOT = 3;
	public static final int XML_TAG_DEPENDENCY_FUNC_SUM = 4;		
	
	/**
	 * Each entry is the decimal text of its own index, so XML_TAG_PERMISSIONLEVEL_FUNC_FIVE gives
	 * "5".
	 */
	public static final String[] XML_TAG_PERMISSIONLEVEL_FUNC_LIST = {
		"0",	
		"1",
		"2",
		"3",
		"4",
		"5"
	};
	
	public static final int XML_TAG_PERMISSIONLEVEL_FUNC_DEFAULT = 0;
	public static final int XML_TAG_PERMISSIONLEVEL_FUNC_ONE = 1;
	public static final int XML_TAG_PERMISSIONLEVEL_FUNC_TWO = 2;	
	public static final int XML_TAG_PERMISSIONLEVEL_FUNC_THREE = 3;
	public static final int XML_TAG_PERMISSIONLEVEL_FUNC_FOUR = 4;
	public static final int XML_TAG_PERMISSIONLEVEL_FUNC_FIVE = 5;	
	
	/**
	 * Korean labels for check, circle, cross, diamond, square and star, in the order of the
	 * constants below.
	 */
	public static final String[] XML_TAG_OPTION_BUTTONSTYLE_LIST = {
		"체크",
		"원",
		"십자형",
		"다이아몬드",
		"사각형",
		"별"
	};
	
	public static final int XML_TAG_OPTION_BUTTONSTYLE_CHECK = 0;
	public static final int XML_TAG_OPTION_BUTTONSTYLE_CIRCLE = 1;
	public static final int XML_TAG_OPTION_BUTTONSTYLE_PLUS = 2;
	public static final int XML_TAG_OPTION_BUTTONSTYLE_DIAMOND = 3;
	public static final int XML_TAG_OPTION_BUTTONSTYLE_QUADRANGLE = 4;
	public static final int XML_TAG_OPTION_BUTTONSTYLE_STAR = 5;
	
	/**
	 * Korean labels for left, centre and right.
	 */
	public static final String[] XML_TAG_OPTION_ALIGN_LIST = {
		"왼쪽",
		"가운데",
		"오른쪽"
	};
	
	public static final int XML_TAG_OPTION_ALIGN_LEFT = 0;
	public static final int XML_TAG_OPTION_ALIGN_MIDDLE = 1;
	public static final int XML_TAG_OPTION_ALIGN_RIGHT = 2;		
	
	/**
	 * Keypad styles as they appear in the XML, indexed by the three constants below.
	 */
	public static final String[] XML_TAG_OPTION_KEYPADSTYLE_LIST = {
		"Number",
		"Kor",
		"Eng"
	};
	
	public static final int XML_TAG_OPTION_KEYPADSTYLE_NUMBER = 0;
	public static final int XML_TAG_OPTION_KEYPADSTYLE_KOR = 1;
	public static final int XML_TAG_OPTION_KEYPADSTYLE_ENG = 2;	
	
	public static final String[] XML_TAG_OPTION_TEXTCLEARMODE_LIST = {
		"OverWrite",
		"Ask",
		"Continuous" 				
	};
	
	public static final int XML_TAG_OPTION_TEXTCLEARMODE_OVERWRITE = 0;
	public static final int XML_TAG_OPTION_TEXTCLEARMODE_ASK = 1;
	public static final int XML_TAG_OPTION_TEXTCLEARMODE_CONTINUOUS = 2;			
	
	/**
	 * Background types, with "TextORImage" last at index 2.
	 */
	public static final String[] XML_TAG_OPTION_BACKGROUNDTYPE_LIST = {
		"Text",
		"Image",
		"TextORImage"
	};
	
	public static final int XML_TAG_OPTION_BACKGROUNDTYPE_TEXT = 0;
	public static final int XML_TAG_OPTION_BACKGROUNDTYPE_IMAGE = 1;
	public static final int XML_TAG_OPTION_BACKGROUNDTYPE_TEXTORIMAGE = 2;	
	
	/**
	 * Lower-case "bio" here differs in case from EFORM_BIO_VALUE ("BIO"), so String.equals between
	 * the two is false.
	 */
	public static final String[] XML_TAG_OPTION_AUTHTYPE_LIST = {
		"default",
		"bio"
	};
	
	public static final int XML_TAG_OPTION_AUTHTYPE_DEFAULT = 0;
	public static final int XML_TAG_OPTION_AUTHTYPE_BIO = 1;			
				
	/**
	 * Root and child element names of the older XML layout.
	 */
	public static final String XML_TAG_ROOT = "HybridEForm";
	public static final String XML_TAG_ITEMS = "Items";
	public static final String XML_TAG_ITEM = "Item";
	
	/**
	 * Root and element names of the NEW XML layout, which nests Document, Page and Field with
	 * Properties sections.
	 */
	public static final String XML_TAG_NEW_ROOT = "SmartEForm" ; 
	public static final String XML_TAG_NEW_DOCUMENT = "Document"; 
	public static final String XML_TAG_NEW_PAGE = "Page"; 
	public static final String XML_TAG_NEW_COMMENT = "Comment";
	public static final String XML_TAG_NEW_FIELD = "Field"; 
	public static final String XML_TAG_NEW_PROPERTIES = "Properties";
	public static final String XML_TAG_NEW_GENERAL = "General";
	public static final String XML_TAG_NEW_ATTRIBUTE = "Attribute";
	public static final String XML_TAG_NEW_SHAPE = "Shape";
	public static final String XML_TAG_NEW_ESSENTIAL = "Essential";
	public static final String XML_TAG_NEW_DEPENDENCY = "Dependency";
	public static final String XML_TAG_NEW_OPTION = "Option";
	public static final String XML_TAG_NEW_VALUE = "Value";
	public static final String XML_TAG_NEW_SUBVALUE = "SubValue";
	public static final String XML_TAG_NEW_PERMISSIONLEVEL = "Permission";
	
	public static final String XML_TAG_NEW_MEMO = "Memo";
	
	/**
	 * Same text as EFORM_DATA_IMAGE_SVG; polyline is the SVG element whose attributes
	 * SVG_TAG_ATTRIBUTES lists.
	 */
	public static final String SVG_TAG_ROOT = "svg";
	public static final String SVG_TAG_POLYLINE = "polyline";
	
	public static final String DB_COLUME_DOC = "DOC";	
	
	/**
	 * Two-letter input type codes and the "Y"/"N" check values.
	 */
	public static final String TAG_INPUT_CHECKBOX = "CH";
	public static final String TAG_INPUT_RADIO = "RA";
	public static final String TAG_INPUT_TEXT = "TE";
	public static final String TAG_INPUT_CHECK_Y = "Y";
	public static final String TAG_INPUT_CHECK_N = "N";	
	
	/**
	 * Default font size as an int, separate from the "8" XML export default.
	 */
	public static final int EFORM_DEFAULT_FONT_SIZE = 12;
	
	public static final int EFORM_PARSER_TYPE_XML = 0;
	
	public static final String EFORM_DIRECTORY_TEMP = "TEMP";
	
	/**
	 * Lower-case extensions with no leading dot, indexed by the three constants below.
	 */
	public static final String[] EFORM_EXTENSIONS = {
		"html",
		"pdf",
		"xml"		
	};
	
	public static final int EFORM_EXTENSION_HTML = 0;
	public static final int EFORM_EXTENSION_PDF = 1;
	public static final int EFORM_EXTENSION_XML = 2;
	
	/**
	 * Upper-case image extensions; TIFF and TIF are separate entries at 0 and 3, so a check has to
	 * look at both to cover either spelling.
	 */
	public static final String[] EFORM_IMAGE_EXTENSIONS = {
		"TIFF",
		"JPG",
		"PNG",
		"TIF"
	};
	
	public static final int EFORM_IMAGE_EXTENSION_TIFF = 0;
	public static final int EFORM_IMAGE_EXTENSION_JPG = 1;
	public static final int EFORM_IMAGE_EXTENSION_PNG = 2;
	public static final int EFORM_IMAGE_EXTENSION_TIF = 3;
	
	/**
	 * Attribute names of the older layout; the fourteen constants below are their positions, 0 to
	 * 13.
	 */
	public static final String[] XML_TAG_ATTRIBUTES = {
		"ID",
		"PageNum",
		"FormType",
		"X",
		"Y",
		"Width",
		"Height",
		"Check",
		"Label",
		"FontName",
		"FontSize",
		"FontAlign",
		"DocID",
		"Version"		
	};
	public static final int XML_TAG_ATTRIBUTES_ID = 0;
	public static final int XML_TAG_ATTRIBUTES_PAGENUM = 1;
	public static final int XML_TAG_ATTRIBUTES_FORMTYPE = 2;
	public static final int XML_TAG_ATTRIBUTES_X = 3;
	public static final int XML_TAG_ATTRIBUTES_Y = 4;
	public static final int XML_TAG_ATTRIBUTES_WIDTH = 5;
	public static final int XML_TAG_ATTRIBUTES_HEIGHT = 6;
	public static final int XML_TAG_ATTRIBUTES_CHECK = 7;
	public static final int XML_TAG_ATTRIBUTES_LABEL = 8;
	public static final int XML_TAG_ATTRIBUTES_FONTNAME = 9;
	public static final int XML_TAG_ATTRIBUTES_FONTSIZE = 10;
	public static final int XML_TAG_ATTRIBUTES_FONTALIGN = 11;
	public static final int XML_TAG_ATTRIBUTES_DOCID = 12;
	public static final int XML_TAG_ATTRIBUTES_VERSION = 13;	
	
	/**
	 * Attribute names of the NEW layout, sixty-four entries from "DocID" at 0 to "AuthType" at 63;
	 * each constant below is the position of its name and must move with it if an entry is added
	 * or removed.
	 */
	public static final String[] XML_TAG_NEW_ATTRIBUTES = {
		"DocID",
		"Version",
		"No",
		"FileName",
		"Name",
		"Type",
		"Description",
		"Direction",
		"Visible",
		"Print",
		"ReadOnly",
		"Essential",
		"LineStyle",
		"LineThickness",
		"BorderColor",
		"FillColor",
		"FontFamily",
		"FontStyle",
		"FontSize",
		"FontColor",
		"EssentialColor",
		"X",
		"Y",
		"Width",
		"Height",
		"ButtonStyle",
		"Align",
		"Group",
		"Tag",
		"Order",
		"Use",
		"WarningText",
		"KeypadStyle",
		"Parents",
		"Func",
		"Format",
		"PackageName",
		"File",
		"MultiLine",
		"MaskUse",
		"MaskShape",
		"IsPopup",
		"TextClearMode",
		"Code",
		"Index",
		"OffsetX",
		"OffsetY",
		"IsSave",
		"IsClick",
		"IsBackgroundText",
		"FocusBorderRate",
		"FormatType",
		"FormatFormula",
		"ItemHeight",
		"DropDownStyle",
		"Item",
		"ItemValue",
		"Text",
		"Level",
		"OffsetWidth",
		"OffsetHeight",
		"BackgroundType",
		"MaxLength",
		"AuthType"
		
	};
	
	/**
	 * "Version" is at 1 because "DocID" takes 0.
	 */
	public static final int XML_TAG_NEW_ATTRIBUTES_VERSION = 1;
	public static final int XML_TAG_NEW_ATTRIBUTES_NO = 2;
	public static final int XML_TAG_NEW_ATTRIBUTES_FILENAME = 3;
	public static final int XML_TAG_NEW_ATTRIBUTES_NAME = 4;
	public static final int XML_TAG_NEW_ATTRIBUTES_TYPE = 5;
	public static final int XML_TAG_NEW_ATTRIBUTES_DESCRIPTION = 6;
	public static final int XML_TAG_NEW_ATTRIBUTES_DIRECTION = 7;
	public static final int XML_TAG_NEW_ATTRIBUTES_VISIBLE = 8;
	public static final int XML_TAG_NEW_ATTRIBUTES_PRINT = 9;
	public static final int XML_TAG_NEW_ATTRIBUTES_READONLY = 10;
	/**
	 * LineStyle is at 12 because "Essential" takes position 11 in the array.
	 */
	public static final int XML_TAG_NEW_ATTRIBUTES_LINESTYLE = 12;
	public static final int XML_TAG_NEW_ATTRIBUTES_LINETHICKNESS = 13;
	public static final int XML_TAG_NEW_ATTRIBUTES_BORDERCOLOR = 14;
	public static final int XML_TAG_NEW_ATTRIBUTES_FILLCOLOR = 15;
	public static final int XML_TAG_NEW_ATTRIBUTES_FONTFAMILY = 16;
	public static final int XML_TAG_NEW_ATTRIBUTES_FONTSTYLE = 17;
	public static final int XML_TAG_NEW_ATTRIBUTES_FONTSIZE = 18;
	public static final int XML_TAG_NEW_ATTRIBUTES_FONTCOLOR = 19;
	public static final int XML_TAG_NEW_ATTRIBUTES_ESSENTIALCOLOR = 20;
	public static final int XML_TAG_NEW_ATTRIBUTES_X = 21;
	public static final int XML_TAG_NEW_ATTRIBUTES_Y = 22;
	public static final int XML_TAG_NEW_ATTRIBUTES_WIDTH = 23;
	public static final int XML_TAG_NEW_ATTRIBUTES_HEIGHT = 24;
	public static final int XML_TAG_NEW_ATTRIBUTES_BUTTONSTYLE = 25;	
	public static final int XML_TAG_NEW_ATTRIBUTES_ALIGN = 26;
	public static final int XML_TAG_NEW_ATTRIBUTES_GROUP = 27;	
	public static final int XML_TAG_NEW_ATTRIBUTES_TAG = 28;	
	public static final int XML_TAG_NEW_ATTRIBUTES_ORDER = 29;	
	public static final int XML_TAG_NEW_ATTRIBUTES_USE = 30;
	public static final int XML_TAG_NEW_ATTRIBUTES_WARNINGTEXT = 31;
	public static final int XML_TAG_NEW_ATTRIBUTES_KEYPADSTYLE = 32;	
	public static final int XML_TAG_NEW_ATTRIBUTES_PARENTS = 33;	
	public static final int XML_TAG_NEW_ATTRIBUTES_FUNC = 34;	
	public static final int XML_TAG_NEW_ATTRIBUTES_FORMAT = 35;	
	public static final int XML_TAG_NEW_ATTRIBUTES_PACKAGENAME = 36;	
	public static final int XML_TAG_NEW_ATTRIBUTES_FILE = 37;	
	public static final int XML_TAG_NEW_ATTRIBUTES_MULTILINE = 38;
	public static final int XML_TAG_NEW_ATTRIBUTES_MASKUSE = 39;	
	public static final int XML_TAG_NEW_ATTRIBUTES_MASKSHAPE = 40;
	public static final int XML_TAG_NEW_ATTRIBUTES_ISPOPUP = 41;
	public static final int XML_TAG_NEW_ATTRIBUTES_TEXTCLEARMODE = 42;
	public static final int XML_TAG_NEW_ATTRIBUTES_CODE = 43;
	public static final int XML_TAG_NEW_ATTRIBUTES_INDEX = 44;
	public static final int XML_TAG_NEW_ATTRIBUTES_OFFSETX = 45;
	public static final int XML_TAG_NEW_ATTRIBUTES_OFFSETY = 46;
	public static final int XML_TAG_NEW_ATTRIBUTES_ISSAVE = 47;
	public static final int XML_TAG_NEW_ATTRIBUTES_ISCLICK = 48;
	public static final int XML_TAG_NEW_ATTRIBUTES_ISBACKGROUNDTEXT = 49;
	public static final int XML_TAG_NEW_ATTRIBUTES_FOCUSBORDERRATE = 50;
	public static final int XML_TAG_NEW_ATTRIBUTES_FORMATTYPE = 51;
	public static final int XML_TAG_NEW_ATTRIBUTES_FORMATFORMULA = 52;
	public static final int XML_TAG_NEW_ATTRIBUTES_ITEMHEIGHT = 53;
	public static final int XML_TAG_NEW_ATTRIBUTES_DROPDOWNSTYLE = 54;
	public static final int XML_TAG_NEW_ATTRIBUTES_ITEM = 55;
	public static final int XML_TAG_NEW_ATTRIBUTES_ITEMVALUE = 56;
	public static final int XML_TAG_NEW_ATTRIBUTES_TEXT = 57;
	public static final int XML_TAG_NEW_ATTRIBUTES_LEVEL = 58;
	public static final int XML_TAG_NEW_ATTRIBUTES_OFFSETWIDTH = 59;
	public static final int XML_TAG_NEW_ATTRIBUTES_OFFSETHEIGHT = 60;
	public static final int XML_TAG_NEW_ATTRIBUTES_BACKGROUNDTYPE = 61;
	public static final int XML_TAG_NEW_ATTRIBUTES_MAXLENGTH = 62;
	public static final int XML_TAG_NEW_ATTRIBUTES_AUTHTYPE = 63;
	
	/**
	 * Attribute names read from SVG elements, indexed by the six constants below in the same
	 * order.
	 */
	public static final String[] SVG_TAG_ATTRIBUTES = {
		"width",
		"height",
		"points",
		"fill",
		"stroke-width",
		"stroke"
	};
	
	public static final int SVG_TAG_ATTRIBUTES_WIDTH = 0;
	public static final int SVG_TAG_ATTRIBUTES_HEIGHT = 1;
	public static final int SVG_TAG_ATTRIBUTES_POINTS = 2;
	public static final int SVG_TAG_ATTRIBUTES_FILL = 3;
	public static final int SVG_TAG_ATTRIBUTES_STROKE_WIDTH = 4;
	public static final int SVG_TAG_ATTRIBUTES_STROKE = 5;	
	
	/**
	 * Six engine table names, read by position.
	 */
	public static final String[] EFORM_ENGINE_TABLE_LIST = {
		"EFORM_PAGE",
		"EFORM_DOC",
		"EFORM_PRDT",
		"EFORM_USER",
		"EFORM_PAGE_TEMP",
		"EFORM_DOC_TEMP"		
	};
}
