/*
 * Renders e-form pages for a web client. It turns one PDF page into a PNG on disk, stores
 * client-supplied base64 images as PNG files, looks up a document's PDF URL, and builds HTML
 * fragments and jQuery ready-scripts from a Page's fields. The field builders share one pattern:
 * collect the field indexes, sort them by each field's numeric order property, hand each field's
 * shape, attribute, option and gathered values to per-type helpers, and join their output. HTML
 * and script builders for the same page name each field by its sorted position, so MakeHtml and
 * MakeScript produce matching index strings, as do MakeHtmlAllSign or MakeHtmlAllSignTable and
 * MakeScriptAllSign. Every builder prints any exception and returns an empty string if it fails
 * before its final assignment.
 */
package kr.co.quamelia.eform.pdf.jni;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.imageio.ImageIO;

import kr.co.quamelia.eform.system.common.JC1DateUtil;
import kr.co.quamelia.eform.pdf.common.util.JC1FileUtil;
import kr.co.quamelia.eform.api.jHybridApi;
import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.Essential;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.Permission;
import kr.co.quamelia.eform.pdf.bean.Shape;
import kr.co.quamelia.eform.pdf.jni.entity.EformPageInfo;
import kr.co.quamelia.eform.pdf.jni.entity.JPdfFileInfo;
import kr.co.quamelia.eform.pdf.jni.entity.JPdfPageImageInfo;
import kr.co.quamelia.eform.system.common.EformUtil;
import kr.co.quamelia.eform.system.property.EformProperties;
import kr.co.quamelia.eform.system.property.EformPropertyList;
import kr.co.quamelia.eform.util.HybridUtil;
import kr.co.quamelia.eform.vo.FormVo;
import kr.co.quamelia.pdf.text.pdf.codec.Base64;

/**
 * Holds no fields, so each call builds its own JNI, API and builder objects, and calls share no
 * state.
 */
public class DirectMakeControl2 {
	/**
	 * Loads the PDF through JNISmartEForm, renders page pageno at resolution 15, and writes the
	 * base64 image it gets back as a PNG beside the source PDF. It returns that PNG's path
	 * relative to EFORM_DOCUMENT_PATH.
	 */
	public String saveImage(String org_pdf_path, int pageno, String uuid, String docno, String company_id) throws Exception {
		int int_total_cnt=0;
		String encodedImage="";
		String decodedImage="";
		JNISmartEForm jni = new JNISmartEForm();
		// The second argument is the property file directory, with a trailing separator added if
		// it lacks one.
		JPdfFileInfo jpfi = jni.J_LoadFile(org_pdf_path,EformUtil.getPathLastSeparatorAdd(EformProperties.PROPERTY_FILE_DIR));
		int_total_cnt = jpfi.getnPageCount();
		// The resolution must be set on the file info before J_PageImage renders the page, because
		// the rendered image is built from it.
		jpfi.setfResolution(15);
		JPdfPageImageInfo jppi = jni.J_PageImage(jpfi, pageno);
		EformPageInfo ePageInfo = new EformPageInfo(jppi);
		encodedImage = ePageInfo.getEncodeImageString();
		try {
			decodedImage = URLDecoder.decode(encodedImage, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String path = EformPropertyList.EFORM_DOCUMENT_PATH+uuid;

		byte[] data = null;
		String sResult = "";
		
		jHybridApi api = new jHybridApi();
		FormVo listForm = api.getFormInfo(company_id, docno);
		
		String temp = JC1FileUtil.getFilePath(org_pdf_path);
		
		// The file number is pageno+1, so pageno 0 with uuid "u" and docno "d" is written as
		// img/u_d_1.png under the PDF's directory.
		File file1 = new File(temp+"/img/"+uuid+"_"+docno+"_"+(pageno+1)+".png");

        // 상위 디렉토리가 존재하지 않으면
        if (!file1.getParentFile().exists()) {
         //디렉토리를 생성해줍니다.
          file1.getParentFile().mkdirs();
          }
		// ImageIO.read returns null for bytes it cannot read as an image, and ImageIO.write then
		// throws. That exception, like a bad base64 string, is only printed, and the method still
		// returns the path.
		try {
			data = Base64.decode(encodedImage);
			BufferedImage   bi=ImageIO.read(new ByteArrayInputStream(data));
		   	ImageIO.write(bi, "PNG", file1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Frees the JNI-side file handle after the image has been written. Nothing below uses
		// jpfi.
		jni.J_ReleaseFile(jpfi);
		
		String docpath = EformPropertyList.EFORM_URL_PATH_DOC;
		String dpath = EformPropertyList.EFORM_DOCUMENT_PATH;
		// Cuts the EFORM_DOCUMENT_PATH prefix and the last character from the PDF directory. With
		// prefix "/d/" and directory "/d/x/y/", the result is "x/y". This requires the directory
		// to start with the prefix and be longer than it, or substring throws.
		String temppath = temp.substring(dpath.length(), temp.length()-1);
		return temppath+"/img/"+uuid+"_"+docno+"_"+(pageno+1)+".png";
	}
	    
    /**
     * Searches today's documents for uuid and returns a data URL for the first match that suits
     * role. It returns an empty string when nothing is found or the search fails.
     */
    public String getPdfUrl(String compnay_id, String uuid, String role) {
		jHybridApi api = new jHybridApi();
		ArrayList al = null;
		int len=0;
		String[] arr = null;
		String result = "";
		String t_date = "";
		// Today's date in yyyy-MM-dd form is passed to the search and also compared with each
		// row's date column in the AM branch.
		t_date = JC1DateUtil.getFormatDate("yyyy-MM-dd", "", 0);
		try { // get pdf
			al = api.getSearchDoc(compnay_id, uuid, "", t_date, "", "");
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>getpdfurl>>>>>>>>>"+al.size());
			// len stays 0 when the search throws, so the loop below is skipped and an empty string
			// is returned.
			if( al!=null ) len = al.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each pass reads and removes the list's first row, so arr is always the next unread row.
		// The list is consumed as it is scanned.
		for(int i=0; i<len ; i++){
			arr = (String[])al.get(0);
			al.remove(0);
			// For any role other than AM, the first row is used at once. For AM, rows are skipped
			// until one has column 4, reformatted, equal to today and column 11 equal to "admin".
			if(!role.equals("AM")) {
				if(i==0){
					// Column 4, column 0 and the integer in column 1 identify the stored file. A
					// non-numeric column 1 throws NumberFormatException, which is not caught here.
					result = HybridUtil.getDataURL( arr[4], arr[0], Integer.parseInt(arr[1]), 0,  EformPropertyList.FILE_GUBUN_PDF );
					
					break;                        
				}
			}else if(role.equals("AM") && getDateFormat(arr[4]).equals(t_date) && arr[11].equals("admin") ){ //AM회원일경우
				result = HybridUtil.getDataURL( arr[4], arr[0], Integer.parseInt(arr[1]), 0,  EformPropertyList.FILE_GUBUN_PDF );
				break;                         
			}
							
		}
		return result;
	}
    
    // yyyyMMdd -> yyyy-MM-dd, yyyyMM -> yyyy-MM
    private String getDateFormat(String _str){
		// "&nbsp;" never equals a yyyy-MM-dd date, so in getPdfUrl a null or short value never
		// matches.
		if( _str == null ) return "&nbsp;";
		if( _str.length() <6 ) return "&nbsp;";
		
		int len = _str.length();
		String ret_str = "";
		
		// "12345678" becomes "1234-56-78" and "123456" becomes "1234-56". Lengths 7 and above 8
		// are returned unchanged.
		if( len == 8 ){
			ret_str = _str.substring(0,4)+"-"+_str.substring(4,6)+"-"+ _str.substring(6,8);
		}else if( len == 6 ){
			ret_str = _str.substring(0,4)+"-"+_str.substring(4,6);
		}else{
			ret_str = _str;
		}
		
		return ret_str;
	}		
    	
	/**
	 * Decodes a base64 image and stores it as a PNG under the uuid's backImg folder in
	 * EFORM_DOCUMENT_PATH. It returns the path relative to that folder, such as
	 * "u/backImg/u_d_3.png" for pageno 2.
	 */
	public String checkImage(String encodedImage, int pageno, String uuid, String docno) {
		String path = EformPropertyList.EFORM_DOCUMENT_PATH+uuid;
		byte[] data = null;
		String sResult = "";
		File file1 = new File(path+"/backImg/"+uuid+"_"+docno+"_"+(pageno+1)+".png");
        // 상위 디렉토리가 존재하지 않으면
        if (!file1.getParentFile().exists()) {
         //디렉토리를 생성해줍니다.
          file1.getParentFile().mkdirs();
          }
		// Decode or write failures are only printed, and the relative path is returned even if no
		// file was written.
		try {
			data = Base64.decode(encodedImage);
			BufferedImage   bi=ImageIO.read(new ByteArrayInputStream(data));
		   	ImageIO.write(bi, "PNG", file1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return uuid+"/backImg/"+uuid+"_"+docno+"_"+(pageno+1)+".png";
	}

	/**
	 * Builds the HTML for every field on the page, in field order. Each field goes to the builder
	 * for its type, and fields of other types produce nothing.
	 */
	public String MakeHtml(Page new_page, boolean bpreview, String Width, String Height , String Level) {
		String result = "";
		
		StringBuilder strDom = new StringBuilder();
		StringBuilder strScript = new StringBuilder();
		ArrayList<String> arrBackGround = new ArrayList<String>();
		try {
			ArrayList<Integer> fieldsInOrder = new ArrayList<Integer>();
			HashMap<Integer, Integer> orderOfField = new HashMap<Integer, Integer>();
			
			// Stores each field's order as an int keyed by its list index. A non-numeric order
			// throws before any output is built, so the whole method returns "".
			for (int i = 0; i < new_page.getFieldListCnt(); i++) {
				Field field = new_page.getField(i);
				
				String order = field.getProperties(0).getGeneral(0).getOrder();
				int iorder = Integer.parseInt(order);
				fieldsInOrder.add(i);
				orderOfField.put(i, iorder);
			}
			// Collections.sort is stable, so fields with equal order keep list order. Orders
			// [3,1,2] give fieldsInOrder [1,2,0].
			Collections.sort(fieldsInOrder, (a, b) -> orderOfField.get(a).compareTo(orderOfField.get(b)));
			for (int i = 0; i < fieldsInOrder.size(); i++) {
				Field field = new_page.getField(fieldsInOrder.get(i));				
				
				Shape shape = field.getProperties(0).getGeneral(0).getShape(0);
				Attribute attr = field.getProperties(0).getGeneral(0).getAttribute(0);
				Option option = field.getProperties(0).getOption(0);
				
				String value = "";
				String valueFormat = "";
				
				String valueSvr = "";
				String valueSvrFormat = "";
				
				String valueNative = "";
				
				String valueCode = "";
				
				String readonly = "";
				String description = "" ;
				
				String fillcolor = "";
				String essentialcolor = "";
				
				// Preview forces read-only first. MakeUtil.multiLevel then decides the final value
				// from Level and the field's permission list.
				if(bpreview) {
					readonly = "TRUE";
				}else{
					readonly =  field.getProperties(0).getGeneral(0).getReadonly();				
				}
				String tag =  field.getProperties(0).getGeneral(0).getTag();
				Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
				description = field.getProperties(0).getGeneral(0).getDescription();
				String required = essential.getUse();
				String message = essential.getWarningtext();
				String visibility = field.getProperties(0).getGeneral(0).getVisible();
				Dependency dependency = field.getProperties(0).getGeneral(0).getDependency(0);
				Permission permissionLevel = field.getProperties(0).getGeneral(0).getPermissionList();
				readonly = MakeUtil.multiLevel(Level, permissionLevel, readonly, field);
				// The essential flag becomes the HTML attribute "required" only when it reads
				// "사용". Any other non-empty value becomes "", and "" stays "".
				if(required.length()>0)
				{
					if(required.toUpperCase().equals("사용"))
					{
						required = "required";
					}
					else
					{
						required = "";
					}
				}
				
				
				// Values are sorted by format. When two values share a format, the later one wins.
				// A client_native value sets valueSvrFormat to "client_native", replacing an svg
				// format that came before it.
				for (int j = 0; j < field.getValueListCnt(); j++) {
					if(field.getValue(j) == null ) continue;
					if(field.getValue(j).getFormat() == null ) continue;
					
					// The stored PNG format name is replaced with the MIME-style
					// "image/png;base64" used in the prefix below.
					if(field.getValue(j).getFormat().equals("client_png_base64")) {
						value = field.getValue(j).getValue();
						valueFormat = field.getValue(j).getFormat();
						valueFormat = "image/png;base64";
					}else if(field.getValue(j).getFormat().equals("image/svg;base64")) {
						valueSvr = field.getValue(j).getValue();
						valueSvrFormat = field.getValue(j).getFormat();
					}else if(field.getValue(j).getFormat().equals("client_native")) {
						valueNative = field.getValue(j).getValue();
						valueSvrFormat = "client_native";
					}
					else if (field.getValue(j).getFormat().equals("code")) {
						valueCode = field.getValue(j).getValue();
					}else {
						// Checkable fields get "checked" only from a value equal to TRUE in any
						// case. A non-TRUE value leaves value unchanged.
						if(field.getType().equals("RadioBox") || field.getType().equals("CheckBox") ) {
							if(field.getValue(j).getValue().toUpperCase().equals("TRUE")) {
								value = "checked";
							}
						}else {
							value = field.getValue(j).getValue();
						}
					}
				}
				
				visibility = MakeUtil.getFieldVisibility(field,visibility);
				
				if(field.getType().equals("RadioBox")) {
					strDom.append(MakeRadioBox.MakeRadio(value,shape,readonly, required, message, visibility,field,option,tag,dependency,attr,fillcolor,essentialcolor));
				}
				else if(field.getType().equals("CheckBox")) {
					strDom.append(MakeCheckBox.MakeCheck(value,shape,readonly, required, message, visibility,field,option,tag,dependency,attr,fillcolor,essentialcolor));
				}
				else if(field.getType().equals("TextBox") && !attr.getMultiline().toUpperCase().equals("TRUE")) {
					strDom.append(MakeTextUtil.MakeText(value, shape,readonly, required, message,visibility,field, option,attr,tag,dependency,fillcolor,essentialcolor));
				}
				else if(field.getType().equals("TextBox") && attr.getMultiline().toUpperCase().equals("TRUE")) {
					strDom.append(MakeTextUtil.MakeTextArea(value,shape, readonly, required, message,visibility,field, option,attr,tag,dependency));
				}
				else if(field.getType().equals("SignBox")) {
					// A comma is added only to non-empty formats. With a PNG value this gives
					// "image/png;base64,<data>", and with no format the bare value is passed.
					if(valueFormat.length() > 0) {
						valueFormat += ",";
					}
					if(valueSvrFormat.length() > 0) {
						valueSvrFormat += ",";
					}
					arrBackGround.add(valueNative);
					// i is the field's sorted position, not its list index. MakeScript passes the
					// same i, so the markup and the script for a sign box get the same index
					// string.
					strDom.append(MakeSignBoxUtil.MakeSign(Width,Height,valueFormat+value,valueSvrFormat+valueSvr,valueNative,shape,readonly,i+"",field, required, message, visibility,tag,dependency,option,description,attr,fillcolor,essentialcolor,"absolute"));
				}
				
				else if(field.getType().equals("PictureBox")) {
					strDom.append(MakePictureBox.MakeImage(value,Width,Height,shape,readonly,field, required, message, visibility,tag,dependency,option,attr,fillcolor,essentialcolor));
				}
				else if(field.getType().equals("VodBox")) {
					strDom.append(MakeVodBox.MakeVod(value,Width,Height,shape,readonly,field, required, message, visibility,tag,dependency,option,attr,fillcolor,essentialcolor));
				}
				else if(field.getType().equals("ComboBox")) {
					strDom.append(MakeComboBox.MakeSelect(valueCode,Width,Height,shape,readonly,field, required, message, visibility,tag,dependency,option,attr));
				}
				else if(field.getType().equals("TimestampBox")) {
					strDom.append(MakeTimeStampBox.MakeTimeStamp(value,shape,readonly,required, message,visibility,field,option,attr,tag,dependency,fillcolor,essentialcolor));
				}
			}
			
			result = strDom.toString();
			// Removes every platform line separator from the joined markup, so the fragment is one
			// line.
			result = result.replace(System.getProperty("line.separator"),"");
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return result;
	
	}

	/**
	 * Builds one jQuery ready handler holding each field's script, in the same sorted order as
	 * MakeHtml, followed by the page's comment and memo scripts.
	 */
	public String MakeScript(Page new_page, boolean bpreview, String Width, String Height, String Level) {
		String result = "";
		
		StringBuilder strScript = new StringBuilder();
		ArrayList<String> arrBackGround = new ArrayList<String>();
		try {
			ArrayList<Integer> fieldsInOrder = new ArrayList<Integer>();
			HashMap<Integer, Integer> orderOfField = new HashMap<Integer, Integer>();
			
			for (int i = 0; i < new_page.getFieldListCnt(); i++) {
				Field field = new_page.getField(i);
				
				String order = field.getProperties(0).getGeneral(0).getOrder();
				int iorder = Integer.parseInt(order);
				fieldsInOrder.add(i);
				orderOfField.put(i, iorder);
			}
			// The same stable sort as MakeHtml, so index i here names the same field as in
			// MakeHtml.
			Collections.sort(fieldsInOrder, (a, b) -> orderOfField.get(a).compareTo(orderOfField.get(b)));
			strScript.append("$(document).ready(function(){");
			for (int i = 0; i < fieldsInOrder.size(); i++) {
				Field field = new_page.getField(fieldsInOrder.get(i));				
				
				Shape shape = field.getProperties(0).getGeneral(0).getShape(0);
				Attribute attr = field.getProperties(0).getGeneral(0).getAttribute(0);
				Option option = field.getProperties(0).getOption(0);				
				Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
				Dependency dependency = field.getProperties(0).getGeneral(0).getDependency(0);
				Permission permissionLevel = field.getProperties(0).getGeneral(0).getPermissionList();
				
				// Each field's script is appended to strScript by MakeUtil. The full sort order
				// and the order map are passed with it, and the final false separates this call
				// from the sign-only call in MakeScriptAllSign.
				MakeUtil.makeReadyScript(new_page, bpreview, fieldsInOrder, orderOfField, i+"",Level, field, shape, attr, option, essential, dependency, permissionLevel, strScript,arrBackGround,Width,Height,false);				
			}
			
			// 코멘트/ 메모 추가 
			new_page.getComment(0);
			// Comments ("com") and then memos are appended inside the ready handler, before it is
			// closed below.
			MakeUtil.getComment_Memo(new_page, "com", strScript, Width, Height,arrBackGround);
			new_page.getMemo(0);
			MakeUtil.getComment_Memo(new_page, "memo", strScript, Width, Height, arrBackGround);
			// Closes the handler opened before the field loop. If anything throws earlier, no
			// partial script is returned.
			strScript.append("});");
			result = strScript.toString();
			result = result.replace(System.getProperty("line.separator"),"");
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return result;	
	}

	/**
	 * Builds markup for the page's comments and memos only. No fields are rendered.
	 */
	public String MakeHtmlView(Page new_page, String Width, String Height) {
		String result = "";
		
		StringBuilder strDom = new StringBuilder();
		ArrayList<String> arrBackGround = new ArrayList<String>();
		try {
			// 코멘트/ 메모 추가 
			new_page.getComment(0);
			MakeUtil.getComment_Memo(new_page, "com", strDom, Width, Height,arrBackGround);
			new_page.getMemo(0);
			MakeUtil.getComment_Memo(new_page, "memo", strDom, Width, Height, arrBackGround);
			result = strDom.toString();
			result = result.replace(System.getProperty("line.separator"),"");
		} catch (Exception e) {
			e.printStackTrace();
		}	

		return result;
	}
	/**
	 * Builds markup for the page's SignBox fields only. Each one is named docno_pageno_position,
	 * so docno "D", pageno "2" and a sign box at sorted position 3 give "D_2_3".
	 */
	public String MakeHtmlAllSign(String docno, String pageno, Page new_page, String Width, String Height) {
		String result = "";
		
		StringBuilder strDom = new StringBuilder();
		ArrayList<String> arrBackGround = new ArrayList<String>();
		try {
			ArrayList<Integer> fieldsInOrder = new ArrayList<Integer>();
			HashMap<Integer, Integer> orderOfField = new HashMap<Integer, Integer>();
			
			for (int i = 0; i < new_page.getFieldListCnt(); i++) {
				Field field = new_page.getField(i);
				
				String order = field.getProperties(0).getGeneral(0).getOrder();
				int iorder = Integer.parseInt(order);
				fieldsInOrder.add(i);
				orderOfField.put(i, iorder);
			}
			Collections.sort(fieldsInOrder, (a, b) -> orderOfField.get(a).compareTo(orderOfField.get(b)));
			// i counts over every sorted field, not just sign boxes, so the position numbers in
			// the ids can have gaps.
			for (int i = 0; i < fieldsInOrder.size(); i++) {
				Field field = new_page.getField(fieldsInOrder.get(i));				
				
				Shape shape = field.getProperties(0).getGeneral(0).getShape(0);
				Attribute attr = field.getProperties(0).getGeneral(0).getAttribute(0);
				Option option = field.getProperties(0).getOption(0);
				
				String value = "";
				String valueFormat = "";
				
				String valueSvr = "";
				String valueSvrFormat = "";
				
				String valueNative = "";
				
				String valueCode = "";
				
				// readonly is never set in this method, so every sign box is built with an empty
				// read-only value.
				String readonly = "";
				String description = "" ;
				
				String fillcolor = "";
				String essentialcolor = "";
				
				String tag =  field.getProperties(0).getGeneral(0).getTag();
				Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
				description = field.getProperties(0).getGeneral(0).getDescription();
				String required = essential.getUse();
				String message = essential.getWarningtext();
				String visibility = field.getProperties(0).getGeneral(0).getVisible();
				Dependency dependency = field.getProperties(0).getGeneral(0).getDependency(0);
				
				// Only SignBox fields gather values and produce markup. All other types are
				// skipped without output.
				if(field.getType().equals("SignBox")) {
					for (int j = 0; j < field.getValueListCnt(); j++) {
						if(field.getValue(j) == null ) continue;
						if(field.getValue(j).getFormat() == null ) continue;
						if(field.getValue(j).getFormat().equals("client_png_base64")) {
							value = field.getValue(j).getValue();
							valueFormat = field.getValue(j).getFormat();
							valueFormat = "image/png;base64";
						}else if(field.getValue(j).getFormat().equals("image/svg;base64")) {
							valueSvr = field.getValue(j).getValue();
							valueSvrFormat = field.getValue(j).getFormat();
						}else if(field.getValue(j).getFormat().equals("client_native")) {
							valueNative = field.getValue(j).getValue();
							valueSvrFormat = "client_native";
						}
						else if (field.getValue(j).getFormat().equals("code")) {
							valueCode = field.getValue(j).getValue();
						}else {
							if(field.getType().equals("RadioBox") || field.getType().equals("CheckBox") ) {
								if(field.getValue(j).getValue().toUpperCase().equals("TRUE")) {
									value = "checked";
								}
							}else {
								value = field.getValue(j).getValue();
							}
						}
					}
					
					visibility = MakeUtil.getFieldVisibility(field,visibility);
					
					if(valueFormat.length() > 0) {
						valueFormat += ",";
					}
					if(valueSvrFormat.length() > 0) {
						valueSvrFormat += ",";
					}
					arrBackGround.add(valueNative);
					// The id here matches the one MakeScriptAllSign builds from the same docno,
					// pageno and sorted position.
					strDom.append(MakeSignBoxUtil.MakeSign(Width,Height,valueFormat+value,valueSvrFormat+valueSvr,valueNative,shape,readonly,docno+"_"+pageno+"_"+i,field, required, message, visibility,tag,dependency,option,description,attr,fillcolor,essentialcolor,"absolute"));
				}
			}
			
			result = strDom.toString();
			result = result.replace(System.getProperty("line.separator"),"");
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return result;
	
	}
	
	/**
	 * Builds the same sign-box markup as MakeHtmlAllSign, but each box goes in table cells after
	 * the document number, page number and field description.
	 */
	public String MakeHtmlAllSignTable(String docno, String pageno, Page new_page, String Width, String Height) {
		String result = "";
		
		StringBuilder strDom = new StringBuilder();
		ArrayList<String> arrBackGround = new ArrayList<String>();
		try {
			ArrayList<Integer> fieldsInOrder = new ArrayList<Integer>();
			HashMap<Integer, Integer> orderOfField = new HashMap<Integer, Integer>();
			
			for (int i = 0; i < new_page.getFieldListCnt(); i++) {
				Field field = new_page.getField(i);
				
				String order = field.getProperties(0).getGeneral(0).getOrder();
				int iorder = Integer.parseInt(order);
				fieldsInOrder.add(i);
				orderOfField.put(i, iorder);
			}
			Collections.sort(fieldsInOrder, (a, b) -> orderOfField.get(a).compareTo(orderOfField.get(b)));
			for (int i = 0; i < fieldsInOrder.size(); i++) {
				Field field = new_page.getField(fieldsInOrder.get(i));				
				
				Shape shape = field.getProperties(0).getGeneral(0).getShape(0);
				Attribute attr = field.getProperties(0).getGeneral(0).getAttribute(0);
				Option option = field.getProperties(0).getOption(0);
				
				String value = "";
				String valueFormat = "";
				
				String valueSvr = "";
				String valueSvrFormat = "";
				
				String valueNative = "";
				
				String valueCode = "";
				
				String readonly = "";
				String description = "" ;
				
				String fillcolor = "";
				String essentialcolor = "";
				
				String tag =  field.getProperties(0).getGeneral(0).getTag();
				Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
				description = field.getProperties(0).getGeneral(0).getDescription();
				String required = essential.getUse();
				String message = essential.getWarningtext();
				String visibility = field.getProperties(0).getGeneral(0).getVisible();
				Dependency dependency = field.getProperties(0).getGeneral(0).getDependency(0);
				
				// Only SignBox fields produce output. The result is a row of cells for each sign
				// box, in field order.
				if(field.getType().equals("SignBox")) {
					for (int j = 0; j < field.getValueListCnt(); j++) {
						if(field.getValue(j) == null ) continue;
						if(field.getValue(j).getFormat() == null ) continue;
						if(field.getValue(j).getFormat().equals("client_png_base64")) {
							value = field.getValue(j).getValue();
							valueFormat = field.getValue(j).getFormat();
							valueFormat = "image/png;base64";
						}else if(field.getValue(j).getFormat().equals("image/svg;base64")) {
							valueSvr = field.getValue(j).getValue();
							valueSvrFormat = field.getValue(j).getFormat();
						}else if(field.getValue(j).getFormat().equals("client_native")) {
							valueNative = field.getValue(j).getValue();
							Shape Shape1 = field.getProperties(0).getGeneral(0).getShape(0);
							// The native signature string is rebuilt by JNISmartEFormAPI from the
							// shape's dependent X and Y. These are parsed as floats and cut to
							// int, so "12.7" becomes 12, and a non-numeric value throws and
							// empties the whole result.
							String tmpstr = JNISmartEFormAPI.getOrgSignStr(valueNative, (int) Float.parseFloat(Shape1.getXDependent()), (int) Float.parseFloat(Shape1.getYDependent()));

							valueNative = tmpstr;
							valueSvrFormat = "client_native";
						}
						else if (field.getValue(j).getFormat().equals("code")) {
							valueCode = field.getValue(j).getValue();
						}else {
							if(field.getType().equals("RadioBox") || field.getType().equals("CheckBox") ) {
								if(field.getValue(j).getValue().toUpperCase().equals("TRUE")) {
									value = "checked";
								}
							}else {
								value = field.getValue(j).getValue();
							}
						}
					}
					
					visibility = MakeUtil.getFieldVisibility(field,visibility);
					
					if(valueFormat.length() > 0) {
						valueFormat += ",";
					}
					if(valueSvrFormat.length() > 0) {
						valueSvrFormat += ",";
					}
					arrBackGround.add(valueNative);
					// Each row carries the raw docno, pageno and description strings before the
					// sign-box cell.
					strDom.append("<tr> <td width='20%'>" + docno + "</th> <td width='10%'>" + pageno + "</td> <td width='30%'>" + description + "</td> <td width='40%'>");
					// Uses "initial" where MakeHtmlAllSign uses "absolute". The id format is the
					// same, so MakeScriptAllSign's scripts still match.
					strDom.append(MakeSignBoxUtil.MakeSign(Width,Height,valueFormat+value,valueSvrFormat+valueSvr,valueNative,shape,readonly,docno+"_"+pageno+"_"+i,field, required, message, visibility,tag,dependency,option,description,attr,fillcolor,essentialcolor,"initial"));
					strDom.append("</td>");
					
				}
			}
			
			// Unlike the other builders, this result keeps its line separators.
			result = strDom.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return result;
	
	}	
	/**
	 * Builds one jQuery ready handler with scripts for SignBox fields only, using ids that match
	 * MakeHtmlAllSign and MakeHtmlAllSignTable.
	 */
	public String MakeScriptAllSign(String docno, String pageno, Page new_page, String Width, String Height) {
		String result = "";
		
		StringBuilder strScript = new StringBuilder();
		ArrayList<String> arrBackGround = new ArrayList<String>();
		try {
			ArrayList<Integer> fieldsInOrder = new ArrayList<Integer>();
			HashMap<Integer, Integer> orderOfField = new HashMap<Integer, Integer>();
			
			for (int i = 0; i < new_page.getFieldListCnt(); i++) {
				Field field = new_page.getField(i);
				
				String order = field.getProperties(0).getGeneral(0).getOrder();
				int iorder = Integer.parseInt(order);
				fieldsInOrder.add(i);
				orderOfField.put(i, iorder);
			}
			Collections.sort(fieldsInOrder, (a, b) -> orderOfField.get(a).compareTo(orderOfField.get(b)));
			strScript.append("$(document).ready(function(){");
			for (int i = 0; i < fieldsInOrder.size(); i++) {
				Field field = new_page.getField(fieldsInOrder.get(i));				
				
				if(field.getType().equals("SignBox")) {
					Shape shape = field.getProperties(0).getGeneral(0).getShape(0);
					Attribute attr = field.getProperties(0).getGeneral(0).getAttribute(0);
					Option option = field.getProperties(0).getOption(0);				
					Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
					Dependency dependency = field.getProperties(0).getGeneral(0).getDependency(0);
					Permission permissionLevel = field.getProperties(0).getGeneral(0).getPermissionList();
					
					// Preview is off, Level is fixed at "0", and the final true marks this as the
					// sign-only call. Comments and memos are not added here.
					MakeUtil.makeReadyScript(new_page, false, fieldsInOrder, orderOfField, docno+"_"+pageno+"_"+i,"0", field, shape, attr, option, essential, dependency, permissionLevel, strScript,arrBackGround,Width,Height,true);				
				}
			}
			
			strScript.append("});");

			result = strScript.toString();
			result = result.replace(System.getProperty("line.separator"),"");
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return result;
	
	}

	/**
	 * Builds a ready handler that holds only the page's comment and memo scripts, with no field
	 * scripts.
	 */
	public String MakeScriptAllSignBack(Page new_page, boolean bpreview, String Width, String Height, String Level) {
		String result = "";
		
		StringBuilder strScript = new StringBuilder();
		ArrayList<String> arrBackGround = new ArrayList<String>();
		try {
			
			strScript.append("$(document).ready(function(){");
			
			new_page.getComment(0);
			MakeUtil.getComment_Memo(new_page, "com", strScript, Width, Height,arrBackGround);
			new_page.getMemo(0);
			MakeUtil.getComment_Memo(new_page, "memo", strScript, Width, Height, arrBackGround);
						
			strScript.append("});");
			result = strScript.toString();
			result = result.replace(System.getProperty("line.separator"),"");
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return result;	
	
	}
}
