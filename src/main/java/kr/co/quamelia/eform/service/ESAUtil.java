/*
 * Provides static helpers for a four-character request/response code scheme, and for reading the
 * fields of one page of a parsed SmartEForm. The form readers go from the form to its first
 * DocumentBean, then to the Page chosen by position, then through each Field's Properties,
 * General, Option and Value entries, and branch on the field's type string. getFieldInfo2 and
 * ParentsValueChk rely on isValue, which can look across all CheckBox or RadioBox fields that
 * share an option group. The remaining helpers check type names and field keys, write code and
 * text pairs into a field, and merge a form XML into a PDF through EformServerAPI.
 */
package kr.co.quamelia.eform.service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.pdf.EformDocument;
import kr.co.quamelia.eform.pdf.EformServerAPI;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.DocumentBean;
import kr.co.quamelia.eform.pdf.bean.Essential;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.Permission;
import kr.co.quamelia.eform.pdf.bean.SmartEForm;
import kr.co.quamelia.eform.pdf.bean.Value;
import kr.co.quamelia.eform.pdf.common.EformParser;
import kr.co.quamelia.eform.system.property.EformPropertyList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ESAUtil
{

	/**
	 * Returns true only when code equals "00". A null code throws NullPointerException, because
	 * equals is called on it.
	 */
	public static boolean checkResultCode( String code )
	{
		boolean bResult = false;
		if ( code.equals("00") )
		{
			bResult = true;
		}
		return bResult;
	}
	
	
	/**
	 * Keeps the first four characters, so "1234Q" gives "1234". If code is null or shorter than
	 * four characters, substring throws, the stack trace is printed and null is returned.
	 */
	public static String getCodeNum( String code )
	{
		String sResult = null;
		try
		{
			sResult = code.substring(0, 4); 
		}
		catch( Exception e)
		{
			e.printStackTrace();
		}
		return sResult;
	}
		
	/**
	 * Parses the four-character prefix, so "0012Q" gives 12. When getCodeNum returns null or
	 * non-digits, parseInt throws and the result stays 0, so a return of 0 cannot be told apart
	 * from a real "0000".
	 */
	public static int getCodeNumInt( String code )
	{
		int iResult = 0;
		try
		{
			iResult = Integer.parseInt( getCodeNum(code) );
		}
		catch( Exception e)
		{
			e.printStackTrace();
		}
		return iResult;
	}
	
	
	/**
	 * Appends "Q" to the decimal form of the number, so 1234 gives "1234Q", whose first four
	 * characters getCodeNum reads back as "1234".
	 */
	public static String makeRequestCode ( int codenum)
	{
		return String.valueOf(codenum) + "Q";
	}
	
	/**
	 * String.valueOf on a null String reference yields "null", so a null argument gives "nullA"
	 * rather than an exception.
	 */
	public static String makeResponseCode ( String codenum)
	{
		return String.valueOf(codenum) + "A";
	}
	
	
	
	/**
	 * Keeps the four-character number and swaps in the "A" suffix, so "1234Q" becomes "1234A".
	 * getCodeNum catches its own exception, so a code shorter than four characters gives "nullA"
	 * here, not null.
	 */
	public static String convertRequestToResponseCode ( String code)
	{
		String sResult = null;
		String sRequestCodeNum = null;
		try
		{
			sRequestCodeNum = ESAUtil.getCodeNum( code );
			sResult = makeResponseCode( sRequestCodeNum );		
		}
		catch( Exception e)
		{
			e.printStackTrace();
		}
		return sResult;
	}
	
	

	/**
	 * Returns one entry per field of the page at position in the first document, in page order,
	 * holding the field's type, name and a resolved value. Returns null when sef is null or the
	 * page is not found, and an empty list when the form has no documents. Level must be a decimal
	 * string, because the NumberFormatException from parsing it is not caught. While resolving
	 * values, it also collects into jarr the names of fields that are required, visible, writable
	 * and still empty.
	 */
	public  static List<RequestBodyValueInfoVo> getFieldInfo2( int position, SmartEForm sef , String Level)
	{
		List<RequestBodyValueInfoVo> rqbValueList = null;
		rqbValueList = new ArrayList<>();
		RequestBodyValueInfoVo rqbValue = null;
		String strResult = "";
		JSONArray jarr = new JSONArray();
		if ( sef == null)
		{
			
			return null;
		}

		if ( sef.getDocumentListCnt() > 0 )
		{
			 DocumentBean db = sef.getDocument( 0 );
		
			 	Page page = db.getSelectPageInfo( position );
				if ( page == null)
				{
					
					return null;
				}
				
				int count = page.getFieldListCnt();
				for (int i = 0; i < count; i++)
				{
					rqbValue = new RequestBodyValueInfoVo();
					Field field = page.getField(i);
					// Only the first Properties, General, Essential and Dependency entries are
					// read, so a field without them throws.
					Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
					Dependency dependency = field.getProperties(0).getGeneral(0).getDependency(0);
					String required = essential.getUse();
					String warningtext = essential.getWarningtext();
					String visible = field.getProperties(0).getGeneral(0).getVisible();
					String parents = dependency.getParents();
					String func = dependency.getFunc();
					String group = field.getProperties(0).getOption(0).getGroup();
					Permission permissionLevel = field.getProperties(0).getGeneral(0).getPermissionList();
					
					int nLevel = 0;
					nLevel = Integer.parseInt(Level);
					
					int nPermiLevel = 0;
					// An empty permission level counts as 0, and a level of 0 on either side turns
					// off the readonly rule below.
					if(permissionLevel.getLevel().isEmpty()) {
						nPermiLevel = 0;
					}else {
						nPermiLevel = Integer.parseInt(permissionLevel.getLevel());
					}
					String readonly = "";
					
					 // A field is readonly only when both levels are nonzero and the caller's
					 // level is lower. For example, Level "2" against permission "3" gives
					 // readonly, while Level "0" or an empty permission never does.
					 if ((nLevel < nPermiLevel) && (nLevel != 0 && nPermiLevel != 0))
					 {
						 readonly = "readonly";
					 }
					
					boolean bgroup = false;
	
					// A non-empty option group makes isValue consider every CheckBox or RadioBox
					// on the page with the same group, not just this field.
					if ( !group.isEmpty() )
					{
						bgroup = true;
					}
					if ( parents.isEmpty())
					{							
						if ( ( !isValue( field, page, bgroup ) ) && (required.equals("사용") && visible.equals("True")) && readonly!="readonly")
						{
							if (visible.toUpperCase().equals("TRUE")) {
							}
							else {
							}
						}
					}
					else
					{
						// parents is a "|"-separated list of field names, and the check is true
						// when any of them has a value. A visible, empty, writable field is
						// recorded in three cases: func "필수" with a filled parent, func "미필수" with
						// no filled parent, or required "사용" with func "활성화" and a filled parent.
						boolean bparentvaluechk = ParentsValueChk( parents, page );
						if ( ( bparentvaluechk ) && (func.equals("필수")) && ( !isValue( field, page, bgroup ) ) && readonly!="readonly")
						{
							if (visible.toUpperCase().equals("TRUE")) {
								jarr.add(field.getName());
							}
							else {
							}
							
						}
						else if( (!bparentvaluechk) && (func.equals("미필수")) && ( !isValue( field, page, bgroup ) ) && readonly!="readonly")
						{
							if (visible.toUpperCase().equals("TRUE")) {
								jarr.add(field.getName());
							}
							else {
							}								
						}
						else if ((bparentvaluechk) && (required.equals("사용") && func.equals("활성화")) && ( !isValue( field, page, bgroup ) ) && readonly!="readonly")
						{
							if (visible.toUpperCase().equals("TRUE")) {
								jarr.add(field.getName());
							}
							else {
							}	
						}			
					}
					
					String value = "";
					
					// Handles a required, visible SignBox that has no value entries at all. value
					// is still "" at this point, so the inner emptiness test always records the
					// name.
					if(( field.getValueListCnt() == 0) && field.getType().equals("SignBox") &&  required.equals("사용") && visible.equals("True") && readonly!="readonly") {
						if (visible.toUpperCase().equals("TRUE")) {
							if ( value.isEmpty() || value.equals("false") || value.length() == 0 )
							{							
								jarr.add(field.getName());				
							}
						}
						else {
						}
					}
					// Values are resolved only when the caller's level reaches the field's
					// permission level, or when the caller's level is 0. Otherwise value stays "".
					for(int j=0; j<field.getValueListCnt(); j++)
					{					
						String temp_value = field.getValue(0).getValue().toUpperCase();
						// isValue's answer is turned into "TRUE" or "FALSE" and is used by the
						// required check at the end of each pass.
						String temp_value2 = String.valueOf( isValue( field, page, bgroup ) ).toUpperCase();
						
						if ( nPermiLevel <=  nLevel || (nLevel == 0)) {
							// A client_native or image/png;base64 entry at index j is taken as the
							// value and ends the value loop.
							if( field.getValue(j).getFormat().equals("client_native") )
							{
								value = field.getValue(j).getValue();							
								break;
							}
							else if( field.getValue(j).getFormat().equals("image/png;base64") )
							{
								value = field.getValue(j).getValue();							
								break;
							}
							else if( field.getType().equals("CheckBox") ){
								// Scans every CheckBox on the page in the same group. Once any of
								// them is checked, this field's first value is taken, and the
								// break leaves only this inner scan.
								String tgroup =  field.getProperties(0).getOption(0).getGroup();
								
								for(int k=0; k<count; k++)
								{					
									Field checkfield = page.getField(k);
									if(checkfield.getType().equals("CheckBox")){
										String checkgroup = checkfield.getProperties(0).getOption(0).getGroup();
										
										if(tgroup.equals(checkgroup) && (required.equals("사용") && visible.equals("True"))) {									
											if(checkfield.getValue(0).getValue().toUpperCase().equals("TRUE")) {											
												value = field.getValue(0).getValue();
												break;
											}
										}									
									}
	
								}
							}else if( field.getType().equals("RadioBox") ){
								// Once a checked RadioBox in the group is found, this field keeps
								// its own first value if that value matches isValue's answer in
								// upper case, and otherwise gets "false". For example, with a
								// checked sibling, isValue gives "TRUE", so a field holding
								// "false" resolves to "false".
								String tgroup =  field.getProperties(0).getOption(0).getGroup();						
								for(int k=0; k<count; k++)
								{					
									Field radiofield = page.getField(k);
									if(radiofield.getType().equals("RadioBox")) {
										String radiogroup = radiofield.getProperties(0).getOption(0).getGroup();						
										if(tgroup.equals(radiogroup) && (required.equals("사용") && visible.equals("True"))) {
											if(radiofield.getValue(0).getValue().toUpperCase().equals("TRUE") ){
												if(field.getValue(0).getValue().toUpperCase().equals(String.valueOf( isValue( field, page, bgroup ) ).toUpperCase())){
													value = field.getValue(0).getValue();
													break;
												}else {
													value = "false";
													break;
												}
											}
										}
									}
								}
							}
							
							
							else if( field.getType().equals("ComboBox"))
							{
								// A ComboBox whose first value has format "code" takes that code.
								// If the field is required, visible and writable and the code is
								// empty, its name is recorded and the value loop stops.
								if (field.getValue(0).getFormat().equals("code")) {
									value = field.getValue(0).getValue();							
									if (( required.equals("사용") ) && ( visible.equals("True")) &&  (readonly!="readonly"))
									{
										if (visible.toUpperCase().equals("TRUE")) {
											if ( value.isEmpty() || value.equals("false") || value.length() == 0 )
											{
												value = field.getValue(0).getValue();
												
												jarr.add(field.getName());				
												break;
											}
										}
										else {
										}	
									}
								}
							}
							else
							{	
								value = field.getValue(j).getValue();							
							}					
							// After each pass, a required, visible, writable field is recorded
							// when its value is empty or isValue reported no value. A field with
							// an empty name is skipped.
							if (( required.equals("사용") ) && ( visible.equals("True")) &&  (readonly!="readonly"))
							{
								if (visible.toUpperCase().equals("TRUE")) {
									if ( value.isEmpty() || temp_value2.equals("FALSE") || value.length() == 0 )
									{
										JSONObject jObj = new JSONObject();
										if(field.getName().length()>0) {
											jarr.add(field.getName());
										}
									}
								}
								else {
								}
								
							}
						}
						
					}
					
					String valueFormat = "";	
					String valueSvr = "";
					String valueSvrFormat = "";
					String valueNative = "";
					String valueCode = "";
					
					// A second pass sorts every value entry by format into separate holders,
					// skipping entries whose value or format is null, and prints them. Only value
					// reaches the result, and here a "true" CheckBox or RadioBox entry becomes
					// "checked", replacing whatever the first pass chose.
					for(int j=0; j<field.getValueListCnt(); j++){
						if(field.getValue(j) == null || field.getValue(j).getFormat() == null) {
							continue;
						}
						
						if( field.getValue(j).getFormat().equals("client_png_base64") )
						{
							value = field.getValue(j).getValue();
							valueFormat = field.getValue(j).getFormat();
							valueFormat = "image/png;base64";
						}
						else if ( field.getValue(j).getFormat().equals("image/svg;base64") )
						{
							valueSvr = field.getValue(j).getValue();
							valueSvrFormat = field.getValue(j).getFormat();
						}
						else if ( field.getValue(j).getFormat().equals("client_native") )
						{
							valueNative = field.getValue(j).getValue();
							valueSvrFormat = "client_native";
						}
						else if ( field.getValue(j).getFormat().equals("code") )
						{
							valueCode = field.getValue(j).getValue();
							
						}
						else if ( field.getType().equals("RadioBox") || field.getType().equals("CheckBox"))
						{
							if( field.getValue(j).getValue().toUpperCase().equals("TRUE") ) {
								value = "checked";
							}

						}
						else
						{
							value = field.getValue(j).getValue();
						}
						System.out.println(field.getName());
						System.out.println("value:" + value);
						System.out.println("valueFormat:" + valueFormat);
						System.out.println("valueSvr:" + valueSvr);
						System.out.println("valueSvrFormat:" + valueSvrFormat);
						System.out.println("valueNative:" + valueNative);
						System.out.println("valueCode:" + valueCode);		
						System.out.println();
					}

			
					// Every field on the page yields an entry, including hidden and readonly ones.
					rqbValue.setType( field.getType() );
					rqbValue.setKey(field.getName() );
					rqbValue.setValue( value );
					rqbValueList.add( rqbValue );
				}
				
				
				return rqbValueList;
		}
		else
		{			
			return rqbValueList;
		}
		
		
	}
	
	/**
	 * Builds one entry per field of the page at position with type-specific data and without any
	 * required-field checks. A SignBox gets its SVG and native signature data, a ComboBox gets
	 * value, code, item and item value, and any other type gets a plain value. Returns null for a
	 * null sef or a missing page, and an empty list when the form has no documents. It throws when
	 * a field with values has a type that validation rejects.
	 */
	public  static List<RequestBodyValueInfoVo> getFieldInfo( int position, SmartEForm sef , String Level)  throws Exception
	{
		List<RequestBodyValueInfoVo> rqbValueList = null;
		rqbValueList = new ArrayList<>();
		RequestBodyValueInfoVo rqbValue = null;
		String strResult = "";
		JSONArray jarr = new JSONArray();
		if ( sef == null)
		{
			
			return null;
		}

		if ( sef.getDocumentListCnt() > 0 )
		{
			 DocumentBean db = sef.getDocument( 0 );
		
			 	Page page = db.getSelectPageInfo( position );
				if ( page == null)
				{
					
					return null;
				}
				
				int count = page.getFieldListCnt();
				for (int i = 0; i < count; i++)
				{
					rqbValue = new RequestBodyValueInfoVo();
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
					
					int nLevel = 0;
					nLevel = Integer.parseInt(Level);
					
					int nPermiLevel = 0;
					if(permissionLevel.getLevel().isEmpty()) {
						nPermiLevel = 0;
					}else {
						nPermiLevel = Integer.parseInt(permissionLevel.getLevel());
					}
					String readonly = "";
					
					 if ((nLevel < nPermiLevel) && (nLevel != 0 && nPermiLevel != 0))
					 {
						 readonly = "readonly";
					 }
						 
					
					String value = "";
					
					String valueFormat = "";	
					String valueSvr = "";
					String valueSvrFormat = "";
					String valueNative = "";
					String valueCode = "";
					String item = "";
					String itemValue = "";
					
					// Entries are classified by format, and each later entry overwrites the holder
					// for its kind, so the last matching entry of each kind wins.
					for(int j=0; j<field.getValueListCnt(); j++){ 
						
						// validation runs inside the value loop, so a field with no value entries
						// is never type-checked.
						validation(field);
						if(field.getValue(j) == null || field.getValue(j).getFormat() == null) {
							continue;
						}
						
						// For a ComboBox, each Properties entry at index cnt is read through its
						// Option at the same index cnt. The item and item value left after the
						// loop come from the last Properties entry.
						if( field.getType().equals("ComboBox") && field.getPropertiesListCnt() > 0 ) {
							for(int cnt=0; cnt < field.getPropertiesListCnt(); cnt++) {
								item = field.getProperties(cnt).getOption(cnt).getItem();
								itemValue = field.getProperties(cnt).getOption(cnt).getItemvalue();	
							}
						}

						// A client_png_base64 entry becomes the value, and its format is
						// relabelled "image/png;base64". SVG data goes to valueSvr, client_native
						// data to valueNative, and code entries to valueCode.
						if( field.getValue(j).getFormat().equals("client_png_base64") )
						{
							value = field.getValue(j).getValue();
							valueFormat = field.getValue(j).getFormat();
							valueFormat = "image/png;base64";
						}
						else if ( field.getValue(j).getFormat().equals("image/svg;base64") )
						{
							valueSvr = field.getValue(j).getValue();
							valueSvrFormat = field.getValue(j).getFormat();
						}
						else if ( field.getValue(j).getFormat().equals("client_native") )
						{
							valueNative = field.getValue(j).getValue();
							valueSvrFormat = "client_native";
						}
						else if ( field.getValue(j).getFormat().equals("code") )
						{
							valueCode = field.getValue(j).getValue();
							
						}
						else if ( field.getType().equals("RadioBox") || field.getType().equals("CheckBox"))
						{
							// A "true" entry in any letter case gives "True". A false entry leaves
							// value untouched, so an unchecked box ends as "".
							if( field.getValue(j).getValue().toUpperCase().equals("TRUE") ) {
								value = "True";
							}

						}
						else
						{
							value = field.getValue(j).getValue();
						}
					}
					
					// A SignBox entry carries only the SVG and native signature data, with no
					// plain value set.
					if(field.getType().equals("SignBox")) {
						
						rqbValue.setType( field.getType() );
						rqbValue.setKey(field.getName() );
						
						rqbValue.setImage_svg(valueSvr);
						rqbValue.setClient_native(valueNative);
						
						rqbValueList.add( rqbValue );
					}else if(field.getType().equals("ComboBox")) {
						rqbValue.setType( field.getType() );
						rqbValue.setKey(field.getName() );
						
						rqbValue.setValue(value);
						// A ComboBox's display value is stored both as value and as C_value, and
						// its code is stored separately in C_code.
						rqbValue.setC_value(value);
						rqbValue.setC_code(valueCode);
						
						rqbValue.setItem(item);
						rqbValue.setItemValue(itemValue);
						
						rqbValueList.add( rqbValue );
					}else {
	
						rqbValue.setType( field.getType() );
						
						rqbValue.setKey(field.getName() );
						rqbValue.setValue( value );
						
						rqbValueList.add( rqbValue );
					}
				}
				
				
				return rqbValueList;
		}
		else
		{			
			return rqbValueList;
		}
		
		
	}
	/**
	 * Throws a plain Exception with the message "Invalid type" for any type outside the nine
	 * accepted names. The match is case-sensitive.
	 */
	private static void validation(Field field) throws Exception{
		if (field.getType().equals("RadioBox") || field.getType().equals("CheckBox") || field.getType().equals("TextBox") 
				|| field.getType().equals("SignBox") || field.getType().equals("PictureBox") || field.getType().equals("ComboBox")
				 || field.getType().equals("MaskingBox")|| field.getType().equals("VodBox")|| field.getType().equals("TimestampBox")) {
			return;
		}else {
			throw new Exception("Invalid type");
		}
	}
	/**
	 * Accepts the same nine case-sensitive type names as validation, but returns false for any
	 * other name instead of throwing.
	 */
	public static boolean setValidation(String type) throws Exception{
		boolean isValue = false;
		if (type.equals("RadioBox") || type.equals("CheckBox") || type.equals("TextBox") 
				|| type.equals("SignBox") || type.equals("PictureBox") || type.equals("ComboBox")
				 || type.equals("MaskingBox")|| type.equals("VodBox")|| type.equals("TimestampBox")) {
			isValue = true;
		}else {
			isValue = false;
		}
		return isValue;
		
	}
	/**
	 * Parses the XML file at xmlPath and reports whether the page numbered pageno in the first
	 * document holds a field whose name equals key. It returns false when there are no documents
	 * or the page is missing. A non-numeric pageno throws NumberFormatException.
	 */
	public static boolean setKeyValidation(String xmlPath,String pageno,String key) throws Exception{
		boolean isValue = false;
		EformPropertyList.setNewConfig();
		EformParser parser = new EformParser();
		String sContents = parser.readXMLFileToString( xmlPath );
		SmartEForm sef = parser.getXMLToBeanNew(sContents , "");
		if ( sef.getDocumentListCnt() > 0 )
		{
			 DocumentBean db = sef.getDocument( 0 );
			 	Page page = db.getSelectPageInfo( Integer.parseInt(pageno) );
				if ( page == null){
					return isValue;
				}
				int count = page.getFieldListCnt();
				for (int i = 0; i < count; i++)
				{
					Field field = page.getField(i);
					// The scan stops at the first matching name.
					if(field.getName().equals(key)) {
						isValue = true;
						break;
					}else isValue = false;
				}
		}else return isValue;
		
		return isValue;
	}

	/**
	 * Returns true when any parent named in the "|"-separated list exists on the page and has a
	 * value according to isValue, with grouping off. For example, "a|b" is true if field a or
	 * field b is filled.
	 */
	public static boolean ParentsValueChk( String parents , Page page)
	{
		boolean chk = false;
		// The bar is escaped because split takes a regular expression, in which an unescaped "|"
		// would match the empty string and split between characters.
		String[] arrParent = parents.split("\\|");
		int count = arrParent.length;
		for(int i = 0; i < count; i++)
		{					
			int fieldcnt = page.getFieldListCnt();
			for(int j = 0; j < fieldcnt; j++)
			{
				Field field = page.getField(j);
				
				if(arrParent[i].equals(field.getName())){
					if ( ESAUtil.isValue( field, page , false) ) 
					{
						chk = true;
						break;
					}
				}
			}
		}
		return chk;
	}
	
	/**
	 * Decides whether a field holds a value by walking its value entries into a string and
	 * returning true when that string ends non-empty. A field with no entries gives false, and an
	 * entry with a null format throws.
	 */
	public static boolean isValue( Field field, Page page , boolean bGroup)
	{
		boolean chk = false;
		String value = "";
		for(int j=0; j<field.getValueListCnt(); j++)
		{
			// A client_native or image/png;base64 entry settles the value immediately.
			if( field.getValue(j).getFormat().equals("client_native") )
			{
				value = field.getValue(j).getValue();
				
				break;
			}
			else if( field.getValue(j).getFormat().equals("image/png;base64") )
			{
				value = field.getValue(j).getValue();
				break;
			}
			else if ( field.getType().equals("CheckBox") && bGroup ){
				// With bGroup set, a CheckBox counts as filled when any CheckBox on the page with
				// the same group has a first value of "true" in any letter case. The break leaves
				// only the inner scan, but value, once set, stays "TRUE".
				String group =  field.getProperties(0).getOption(0).getGroup();
				
				int fieldcnt = page.getFieldListCnt();
				for(int i = 0; i < fieldcnt; i++)
				{					
					Field checkfield = page.getField(i);
					if(checkfield.getType().equals("CheckBox")){
						String radiogroup = checkfield.getProperties(0).getOption(0).getGroup();
						
						if(group.equals(radiogroup)) {
							String temp = checkfield.getValue(0).getValue().toUpperCase();
							
							if(checkfield.getValue(0).getValue().toUpperCase().equals("TRUE")){
								value = "TRUE";
								break;
							}
						}
					}
				}
			}else if ( field.getType().equals("CheckBox") && !bGroup ){
				// Without grouping, only this CheckBox's own first value is checked.
				if(field.getValue(0).getValue().toUpperCase().equals("TRUE")){
					value = "TRUE";
					break;
				}
			}else if ( field.getType().equals("RadioBox") && bGroup ){
				String group =  field.getProperties(0).getOption(0).getGroup();										
				int fieldcnt = page.getFieldListCnt();
				for(int i = 0; i < fieldcnt; i++)
				{					
					Field radiofield = page.getField(i);
					if(radiofield.getType().equals("RadioBox")) {
						String radiogroup = radiofield.getProperties(0).getOption(0).getGroup();						
						if(group.equals(radiogroup)) {
							String temp = radiofield.getValue(0).getValue().toUpperCase();
							
							if(radiofield.getValue(0).getValue().toUpperCase().equals("TRUE")){
								value = "TRUE";
								break;
							}
						}
					}
				}
			}else if ( field.getType().equals("RadioBox") && !bGroup ){
				if (field.getValue(0).getValue().toUpperCase().equals("TRUE") ){
					value = "TRUE";
					break;
				}
			}else if ( field.getType().equals("SignBox") ||
						field.getType().equals("PictureBox")){
				value = "";
			}else
			{	
				// For other types, each entry overwrites value, so the last entry decides.
				value = field.getValue(j).getValue();							
			}
		}
		if ( !value.isEmpty() )
		{
			chk = true;
		}

		
		return chk;
	}
	
	/**
	 * Returns a one-element list with the name of the first required, visible field on the page
	 * that has no value. It returns null when every such field is filled, when there are no
	 * documents, or when the page is missing. Each field's order property must parse as an
	 * integer, or NumberFormatException is thrown.
	 */
	public ArrayList<String> getEssentialStat(int position, SmartEForm sef)
	{		
		if (sef.getDocumentListCnt() != 0) {
			 DocumentBean db = sef.getDocument( 0 );
			 ArrayList<Integer> orderNo = new ArrayList<Integer>();
			 Page new_page = db.getSelectPageInfo( position );
			 if(new_page == null) 
			 {
				return null;
			 }
			 // orderNo gets one entry per field, so its size equals the page's field count and
			 // bounds the loops below.
			 for(int i = 0; i < new_page.getFieldListCnt(); i++)
			 {
				Field field = new_page.getField(i);
				String order = field.getProperties(0).getGeneral(0).getOrder();
				int iorder = Integer.parseInt(order);
				orderNo.add(iorder);
			}
			 
			for ( int i = 0; i < orderNo.size(); i++ ) {
				Field field = new_page.getField(i);
				
				field.getProperties(0).getGeneral(0).getShape(0);
				field.getProperties(0).getGeneral(0).getAttribute(0);
				field.getProperties(0).getOption(0);
				Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
				String required = essential.getUse();
				String warningtext = essential.getWarningtext();
				String visible = field.getProperties(0).getGeneral(0).getVisible();
				
				String value = "";
				// Unlike isValue, this loop has no break, so the last matching value entry
				// decides.
				for(int j=0; j<field.getValueListCnt(); j++)
				{					
					String fformat = field.getValue(j).getFormat();
					if( field.getValue(j).getFormat().equals("client_native") )
					{
						value = field.getValue(j).getValue();
						
					}
					else if( field.getValue(j).getFormat().equals("image/png;base64") )
					{
						value = field.getValue(j).getValue();
					}
					else if ( field.getType().equals("CheckBox") ){
						if(field.getValue(j).getValue().toUpperCase().equals("TRUE")){
							value = "checked";
						}
					}
					else if ( field.getType().equals("RadioBox") ){
						// A RadioBox takes its own first value once any required, visible RadioBox
						// in its group is checked. A sibling being checked therefore gives this
						// field "false" or "true", either of which is non-empty, so the field is
						// not reported.
						String group2 =  field.getProperties(0).getOption(0).getGroup();										
						for(int k = 0; k < orderNo.size(); k++)
						{					
							Field radiofield = new_page.getField(k);
							if(radiofield.getType().equals("RadioBox")) {
								String radiogroup = radiofield.getProperties(0).getOption(0).getGroup();						
								if(group2.equals(radiogroup) && (required.equals("사용") && visible.equals("True"))) {
									if(radiofield.getValue(0).getValue().toUpperCase().equals("TRUE")){
										value = field.getValue(0).getValue();
									}
								}
							}
						}
					}else
					{	
						value = field.getValue(j).getValue();							
					}
				}
				// The method returns as soon as it finds the first missing field.
				if ( ( value.isEmpty() || value.length() == 0 ) && (required.equals("사용") && visible.equals("True")))
				{
					ArrayList<String> result = new ArrayList<String>();						
					result.add(field.getName());
					return result;
				}
			}
		}
		return null;
	}
	
	/**
	 * Writes a code and a display text into every field on the page named searchname, since the
	 * scan does not stop at a match. A null page leaves everything unchanged.
	 */
	public static void setItemValue(Page new_page, String searchname, String code, String text)
	{		
		if(new_page != null) {
			for(int i = 0; i < new_page.getFieldListCnt(); i++)
			{
				Field field = new_page.getField(i);
		        if( field.getName().equals(searchname) )
		        {
					// With exactly two entries, the "code" and "value" entries are updated in
					// place, and an entry with any other format is left alone. Any other count
					// replaces the whole list with a new code entry followed by a value entry. For
					// example, a single entry "abc" becomes the pair (code, text).
					if (field.getValueList().size() == 2)				       
		        	{
						for(int ii = 0; ii < field.getValueList().size(); ii++)
		            	{   
		            		if(field.getValueList().get(ii).getFormat().equals("code"))
		            		{           			
		            			field.getValueList().get(ii).setValue(code);
		            			 
		            		}
		            		else if(field.getValueList().get(ii).getFormat().equals("value"))
		            		{
		            			field.getValueList().get(ii).setValue(text);         			
		            		}
		            		
		            	}
		        		field.setValueList(field.getValueList());
		        	}
					else{
						ArrayList<Value> valueList=null;
	                	valueList = new ArrayList<Value>();
	                	
	                	Value  value1 = new Value();
	                	Value  value2 = new Value();
	                	
	                	value1.setFormat("code");
	                	value1.setValue(code); 
	                	
						value2.setFormat("value");
	                	value2.setValue(text);
	                	
	                	valueList.add(0,value1);
	                	valueList.add(1,value2);
	                	field.setValueList(valueList);
	                }
		        }
		    }
		}
	}
	
	/**
	 * Merges the form data in the XML at xml_filepath into the PDF at org_pdf_path, writing to a
	 * new file and returning that file's path. The path is the directory part from
	 * JC1FileUtil.getFilePath with arrorder and "_merge.pdf" appended directly. An empty
	 * xml_filepath returns "" and writes nothing. When the API reports failure, an Exception with
	 * the message "PDF merge failed" is thrown.
	 */
	public static String createPdfMergeWithPath(String xml_filepath , String org_pdf_path, String merge_pdf_filepath, String arrorder) throws Exception {
		
		String EFORM_PATH_ROOT = "";
		String EFORM_PATH_BASIC = "";		

		String sSimpleDateFormat = "";
		long lJServerTime = 0;
		
		String sXmlFilePath = "";
		String sPdfOriginFilePath = "";
		String sPdfResultFilePath = "";
		
		lJServerTime = System.currentTimeMillis(); 
		
		SimpleDateFormat dayTime = new SimpleDateFormat("yyyyMMddHHmmss");
		sSimpleDateFormat = dayTime.format(new Date(lJServerTime));
		
		String sXmlFileName = JC1FileUtil.getFileNameWithoutExtension(xml_filepath);
		
		if( !xml_filepath.equals("") ){		
			sXmlFilePath = xml_filepath;
		
			SmartEForm seform = null;
			EformParser parser = new EformParser();			
			String sContents = null;			
			
			
			sPdfOriginFilePath = org_pdf_path;
			
			sPdfResultFilePath = JC1FileUtil.getFilePath(merge_pdf_filepath);
			sPdfResultFilePath += arrorder + "_merge.pdf";

			// makeFile is called on the result path before the merge runs.
			JC1FileUtil.makeFile(sPdfResultFilePath, "테스트", true); 
			
			
					
			// All four page margins are set to zero on the EformDocument passed to the merge.
			float fmarginLeft = 0;
			float fmarginRight = 0;
			float fmarginTop = 0;
			float fmarginBottom = 0;
			
			EformDocument eformdoc = new EformDocument();
			
			eformdoc.setMarginLeft(fmarginLeft);
			eformdoc.setMarginRight(fmarginRight);
			eformdoc.setMarginTop(fmarginTop);
			eformdoc.setMarginBottom(fmarginBottom);
			
			
			boolean isSuccess = false;
			EformServerAPI svapi = new EformServerAPI();
			// The merge takes the original PDF, the XML data, the result path and the document
			// settings, and reports success as a boolean.
			isSuccess = svapi.readPDFXMLwritePDF( sPdfOriginFilePath , sXmlFilePath , sPdfResultFilePath , eformdoc );
			if ( isSuccess )
			{
				System.out.print( "# Result = [" + isSuccess + "]" );
			}
			else
			{
				System.out.print( "# Result = [" + isSuccess + "]" );
				throw new Exception("PDF merge failed");
			}
		}

		return sPdfResultFilePath;
	}
	
}
