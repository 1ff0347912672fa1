/*
 * Turns one parsed form page into a single string of HTML and jQuery scripts for the browser.
 * MakeHtml sorts the page's fields by their numeric order and works out read-only, required and
 * visibility words for each field. It picks the saved value of each field by its format, then
 * hands the field to a type-specific Make* builder. Each builder returns positioned markup, or a
 * document-ready script that calls a client-side maker function, or both. After the fields, the
 * page comment and memo signature pads are appended, each with a background pad. drawBGSign merges
 * the SignBoxes' native values into one array string for those background pads. MakeHtmlView emits
 * only the comment and memo pads.
 */
package kr.co.quamelia.eform.pdf.jni;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Comment;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.Essential;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Memo;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.Permission;
import kr.co.quamelia.eform.pdf.bean.Shape;

import static kr.co.quamelia.eform.pdf.jni.MakeCheckBox.escapeHtml;

/**
 * Has no fields, so nothing is shared between calls and one instance can build any number of
 * pages.
 */
public class DirectMakeControl {
	
	/**
	 * Width and Height are the page size, copied verbatim into every script call. Level is one
	 * integer or two or three comma-separated integers for the caller. When bpreview is set, every
	 * field is locked. Any exception in the body is printed and the method returns "", so one bad
	 * field or value drops the whole page rather than part of it.
	 */
	public String MakeHtml(Page new_page, boolean bpreview, String Width, String Height, String Level){
		String result = "";
		StringBuilder strDom = new StringBuilder();
		
		// Collects each SignBox's native value in drawing order, empty ones included; drawBGSign
		// later joins them for both background pads.
		ArrayList<String> arrBackGround = new ArrayList<String>();
		
		try{
			//xml 순서대로 그리기 위해 sort
			ArrayList<Integer> fieldsInOrder = new ArrayList<Integer>();
			// Maps a field's index in the page to its parsed order number. Integer.parseInt throws
			// on an empty or non-numeric order, which the outer catch turns into an empty page.
			// The map is final so the anonymous comparator can read it.
			final HashMap<Integer,Integer> orderOfField = new HashMap<Integer,Integer>();
			for(int i = 0; i < new_page.getFieldListCnt(); i++ ){
				Field field = new_page.getField(i);
				String order = field.getProperties(0).getGeneral(0).getOrder();
				int iorder = Integer.parseInt(order);
				fieldsInOrder.add(i);
				orderOfField.put(i, iorder);
			}
			// Collections.sort is stable, so fields with equal order keep their page order.
			// Example: orders 3, 1, 3 at indices 0, 1, 2 sort to [1, 0, 2].
			Collections.sort(fieldsInOrder, new Comparator<Integer>() {
				public int compare(Integer a, Integer b) {
					return orderOfField.get(a).compareTo(orderOfField.get(b));
				}
			});
			
			for(int i = 0 ; i < fieldsInOrder.size(); i++){
				
				// i is the position in sorted order, not the page index, and it is also the canvas
				// number that MakeSignBox gets. A SignBox's canvas id therefore depends on where
				// it falls in the sort.
				Field field = new_page.getField(fieldsInOrder.get(i));
				
				Shape shape = field.getProperties(0).getGeneral(0).getShape(0);
				Attribute attr = field.getProperties(0).getGeneral(0).getAttribute(0);
				Option option = field.getProperties(0).getOption(0);    
				
				// Declared inside the loop so that no value, format or color carries over from the
				// previous field.
				String value = "";
				String valueFormat = "";
				String valueSvr = "";
				String valueSvrFormat = "";
				String valueNative = "";
				String valueCode = "";
				String readonly = "";
				String description = "";
				String fillcolor = "";
				String essentialcolor = "";
				
				// "TRUE" always takes the first branch of the permission tests below, so in
				// preview every field gets its fieldReadonlyCheck lock.
				if(bpreview){
					readonly = "TRUE";
				}
				else{
					readonly = field.getProperties(0).getGeneral(0).getReadonly();	
				}
				
				String tag = field.getProperties(0).getGeneral(0).getTag();
				Essential essential = field.getProperties(0).getGeneral(0).getEssential(0);
				
				description = field.getProperties(0).getGeneral(0).getDescription();
				String required = essential.getUse();
				String message = essential.getWarningtext();
				
				String visibility = field.getProperties(0).getGeneral(0).getVisible();
				
				Dependency dependency = field.getProperties(0).getGeneral(0).getDependency(0);
				Permission permissionLevel = field.getProperties(0).getGeneral(0).getPermissionList();
				
				String[] temp = null;
				int nLevelO = 0;
				int nLevelT = 0;
				int nLevelTh = 0;
				int nLevel = 0;
				
				/*----------------------------------------Permission----------------------------------*/
				boolean checkFlag = false;
				
				// Level is parsed again for each field with the same result. Example: "2,5" gives
				// nLevelO=2 and nLevelT=5. "4" gives nLevel=4. A comma list of any length other
				// than 2 or 3 leaves all levels at 0. A non-numeric part throws, and the outer
				// catch then returns "".
				if(Level.contains(",")){
					checkFlag = true;
					temp = Level.split(",");
					if(temp.length == 2){
						nLevelO = Integer.parseInt(temp[0]);
						nLevelT = Integer.parseInt(temp[1]);
					}
					else if(temp.length == 3){
						nLevelO = Integer.parseInt(temp[0]);
						nLevelT = Integer.parseInt(temp[1]);
						nLevelTh = Integer.parseInt(temp[2]);
					}
				}
				else{
					checkFlag = false;
					nLevel = Integer.parseInt(Level);
				}
				
				// An empty permission level becomes 0. Every level test below requires nPermiLevel
				// != 0, so such a field is locked only by its own readonly flag.
				int nPermiLevel = 0;
				if(permissionLevel.getLevel().isEmpty()){
					nPermiLevel = 0;
				}else{
					nPermiLevel = Integer.parseInt(permissionLevel.getLevel());
				}					

				// Scans all stored values, and a later value of the same kind overwrites an
				// earlier one. The nested ifs skip null values and null formats. client_png_base64
				// data is kept with its format rewritten to image/png;base64. An SVG value goes to
				// the server slots. client_native sets the server format to client_native, and
				// code fills valueCode for ComboBox. Any other format is taken as plain text,
				// except on Radio and CheckBoxes, where only a case-insensitive TRUE yields
				// "checked".
				for(int j = 0; j < field.getValueListCnt(); j++){
					
					if(field.getValue(j) != null)
					if(field.getValue(j).getFormat() != null)
					if(field.getValue(j).getFormat().equals("client_png_base64")){    					
						
						value = field.getValue(j).getValue();
						valueFormat = field.getValue(j).getFormat();
						valueFormat = "image/png;base64";
						
					}else if (field.getValue(j).getFormat().equals("image/svg;base64")) {
						
						valueSvr = field.getValue(j).getValue();
						valueSvrFormat = field.getValue(j).getFormat();
						
					}
					else if (field.getValue(j).getFormat().equals("client_native")) {
						valueNative = field.getValue(j).getValue();
						valueSvrFormat = "client_native";
					}
					else if (field.getValue(j).getFormat().equals("code")) {
						valueCode = field.getValue(j).getValue();
					}
					else if (field.getType().equals("RadioBox") || field.getType().equals("CheckBox")){
						
						if(field.getValue(j).getValue().toUpperCase().equals("TRUE")){
							value = "checked";	
						}
						
					}else{
						value = field.getValue(j).getValue();
					}
				}
				// A field is locked when its readonly flag is TRUE, or when it has a non-zero
				// permission level that matches none of the caller's levels. The caller's first
				// level must also be non-zero. Example: Level "2,5" with field level 3 locks, with
				// field level 5 stays editable, and with level 0 stays editable unless readonly is
				// TRUE. Locking means the attribute word from fieldReadonlyCheck; editable means
				// an empty readonly.
				if(checkFlag){
					if(temp.length == 2){
						if((readonly.length() > 0 && readonly.toUpperCase().equals("TRUE")) || (nLevelO != nPermiLevel && nLevelT != nPermiLevel && nLevelO != 0 && nPermiLevel!= 0)){
							readonly = fieldReadonlyCheck(field);
						}
						else{
							readonly = "";
						}
					}
					else if(temp.length == 3){
						if((readonly.length() > 0 && readonly.toUpperCase().equals("TRUE")) || (nLevelO != nPermiLevel && nLevelT != nPermiLevel && nLevelTh != nPermiLevel && nLevelO != 0 && nPermiLevel!= 0)){
							readonly = fieldReadonlyCheck(field);
						}
						else{
							readonly = "";
						}
					}

				}else{
					// Same rule with a single caller level. Example: Level "4" and field level 4
					// gives editable, field level 7 gives locked, and Level "0" never locks by
					// level.
					if((readonly.length() > 0 && readonly.toUpperCase().equals("TRUE")) || (nLevel != nPermiLevel && nLevel != 0 && nPermiLevel!= 0)){
						readonly = fieldReadonlyCheck(field);
					}
					else{
						readonly = "";
					}
				}

				/*----------------------------------------Permission----------------------------------*/

				
				if(required.length() > 0 && required.toUpperCase().equals("사용")){
					// Only the exact essential-use marker becomes the HTML attribute word
					// required. toUpperCase leaves Hangul unchanged, so the marker must match
					// exactly. Every other value, empty included, becomes "".
					required = "required";
				}
				else{
					required = "";
				}
				
				
				// A case-insensitive FALSE becomes "hidden" for text, sign, timestamp, radio and
				// check fields, and "False" for PictureBox. ComboBox and VodBox keep the raw
				// property text. Any other value becomes "", which leaves the control visible.
				if(visibility.length() > 0 && visibility.toUpperCase().equals("FALSE")){
					
					if(field.getType().equals("TextBox") || field.getType().equals("SignBox") || field.getType().equals("TimestampBox")){
						visibility = "hidden";	
					}
					if(field.getType().equals("RadioBox") || field.getType().equals("CheckBox")){
						visibility = "hidden";	
					}
					if(field.getType().equals("PictureBox")){
						visibility = "False";	
					}
					
					
				}
				else{
					visibility = "";
				}
				
				// Dispatches on the field type; a type not listed here adds nothing to the page.
				// TextBox splits on the multiline attribute, compared case-insensitively.
				// fillcolor and essentialcolor are always "" at this point, so the builders work
				// from attr instead.
				if(field.getType().equals("RadioBox")){  
					strDom.append(MakeRadioBox(value, shape, readonly, required, message, visibility, field, option, tag, dependency, attr, fillcolor, essentialcolor));
				}
				else if(field.getType().equals("CheckBox")){
					strDom.append(MakeCheckBox(value, shape, readonly, required, message, visibility, field, option, tag, dependency, attr, fillcolor, essentialcolor));
				}
				else if(field.getType().equals("TextBox") && !attr.getMultiline().toUpperCase().equals("TRUE")){
					strDom.append(MakeTextBox(value, shape, readonly, required, message, visibility, field, option, attr, tag, dependency, fillcolor, essentialcolor));
				}
				else if(field.getType().equals("TextBox") && attr.getMultiline().toUpperCase().equals("TRUE")){
					strDom.append(MakeTextArea(value, shape, readonly, required, message, visibility, field, option, attr, tag, dependency));
				}
				else if(field.getType().equals("SignBox")){  		
					// A comma is added only to a non-empty format, so prefix and data join as
					// "image/png;base64,<data>". An absent value stays "" instead of becoming a
					// lone ",".
					if(valueFormat.length() > 0){
						valueFormat +=",";
					}
					if(valueSvrFormat.length() > 0){
						valueSvrFormat +=",";
					}
					// Added even when empty, because drawBGSign skips empty entries itself.
					arrBackGround.add(valueNative);
					strDom.append(MakeSignBox(Width, Height, valueFormat + value, valueSvrFormat + valueSvr, valueNative, shape, readonly, i, field, required, message, visibility, tag, dependency, option, description, attr, fillcolor, essentialcolor));
					
				}
				else if(field.getType().equals("PictureBox")){ 
					strDom.append(MakeImage(value, Width, Height, shape, readonly, field, required, message, visibility, tag, dependency, option, attr, fillcolor, essentialcolor));
					
					
				}
				else if(field.getType().equals("VodBox")){ 
					strDom.append(MakeVideo(value, Width, Height, shape, readonly, field, required, message, visibility, tag, dependency, option, attr, fillcolor, essentialcolor));
					
					
				}
				else if(field.getType().equals("ComboBox")){   					
					strDom.append(MakeSelect(valueCode, Width, Height, shape, readonly, field, required, message, visibility, tag, dependency, option, attr));
					
				}
				else if(field.getType().equals("TimestampBox")){                				
					strDom.append(MakeTimestampBox(value, shape, readonly, required, message, visibility, field, option, attr, tag, dependency, fillcolor, essentialcolor));
				}
			}
			
			// The page comment pad uses the same format rules as the field loop, minus the code
			// and checkbox cases, and the slots start fresh. A null comment leaves all slots
			// empty.
			Comment com = new_page.getComment(0);
			String valueSvrFormat = "";
			String valueFormat = "";
			String valueSvr = "";
			String value = "";
			String valueNative = "";
			
			if(com != null){
				for(int j = 0; j < com.getValueListCnt(); j++){
					if(com.getValue(j).getFormat().equals("client_png_base64")){    					
						value = com.getValue(j).getValue();
						valueFormat = com.getValue(j).getFormat();
						valueFormat = "image/png;base64";
					}else if (com.getValue(j).getFormat().equals("image/svg;base64")) {
						
						valueSvr = com.getValue(j).getValue();
						valueSvrFormat = com.getValue(j).getFormat();
						
					}
					else if (com.getValue(j).getFormat().equals("client_native")) {
						valueNative = com.getValue(j).getValue();
						valueSvrFormat = "client_native";
					}						
				}
			}
			
			if(valueFormat.length() > 0){
				valueFormat +=",";
			}
			if(valueSvrFormat.length() > 0){
				valueSvrFormat +=",";
			}
			
			// The comment's server value goes to both the notice pad and the comment background
			// pad. The background pad also gets the merged native array of every SignBox drawn
			// above.
			strDom.append(MakeNoticeSignBox(valueSvrFormat + valueSvr, valueNative, Width, Height));    	
			strDom.append(MakeBackGroundSignBox(valueSvrFormat + valueSvr, drawBGSign(arrBackGround), Width, Height, "comment"));
			
			// The slots are cleared again so the memo pads never show the comment's values.
			Memo memo = new_page.getMemo(0);
			valueSvrFormat = "";
			valueFormat = "";
			valueSvr = "";
			value = "";
			valueNative = "";
			
			if(memo != null){
				for(int j = 0; j < memo.getValueListCnt(); j++){
					if(memo.getValue(j).getFormat().equals("client_png_base64")){    					
						value = memo.getValue(j).getValue();
						valueFormat = memo.getValue(j).getFormat();
						valueFormat = "image/png;base64";
					}else if (memo.getValue(j).getFormat().equals("image/svg;base64")) {
						
						valueSvr = memo.getValue(j).getValue();
						valueSvrFormat = memo.getValue(j).getFormat();
						
					}
					else if (memo.getValue(j).getFormat().equals("client_native")) {
						valueNative = memo.getValue(j).getValue();
						valueSvrFormat = "client_native";
					}						
				}
			}
			
			if(valueFormat.length() > 0){
				valueFormat +=",";
			}
			if(valueSvrFormat.length() > 0){
				valueSvrFormat +=",";
			}
			
			strDom.append(MakeMemoSignBox(valueSvrFormat + valueSvr, valueNative, Width, Height));    	
			strDom.append(MakeBackGroundSignBox(valueSvrFormat + valueSvr, drawBGSign(arrBackGround), Width, Height, "memo"));
			
			result = strDom.toString();
			// Removes only the JVM's own line-separator sequence. Where that is "\r\n", a lone
			// "\n" inside a value stays in the output.
			result = result.replace(System.getProperty("line.separator"), "");
			
		}catch(Exception e){    			
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	/**
	 * For "comment" or "memo", returns five strings from that page item: server format with its
	 * comma, PNG format with its comma, server data, PNG data and native data. For example, with
	 * only an SVG value it returns ["image/svg;base64,", "", <svg>, "", ""]. Any other argument
	 * returns an empty list, and a null argument throws.
	 */
	public List<String> test(Page new_page, String comment_memo) {

	    List<String>temp = null;
	    temp = new ArrayList<String>();
	    String valueSvrFormat = "";
	    String valueFormat = "";
	    String valueSvr = "";
	    String value = "";
	    String valueNative = "";
	    if (comment_memo.equals("comment")) {
	        Comment com = new_page.getComment(0);

	        if (com != null) {
	            for (int j = 0; j < com.getValueListCnt(); j++) {
	                if (com.getValue(j).getFormat().equals("client_png_base64")) {
	                    value = com.getValue(j).getValue();
	                    valueFormat = com.getValue(j).getFormat();
	                    valueFormat = "image/png;base64";
	                } else if (com.getValue(j).getFormat().equals("image/svg;base64")) {

	                    valueSvr = com.getValue(j).getValue();
	                    valueSvrFormat = com.getValue(j).getFormat();

	                } else if (com.getValue(j).getFormat().equals("client_native")) {
	                    valueNative = com.getValue(j).getValue();
	                    valueSvrFormat = "client_native";
	                }
	            }
	        }
	        if (valueFormat.length() > 0) {
	            valueFormat += ",";
	        }
	        if (valueSvrFormat.length() > 0) {
	            valueSvrFormat += ",";
	        }
	        
	        temp.add(valueSvrFormat);
	        temp.add(valueFormat);
	        temp.add(valueSvr);
	        temp.add(value);
	        temp.add(valueNative);
	    }
	    
	    else if (comment_memo.equals("memo")) {
	        Memo memo = new_page.getMemo(0);

	        if (memo != null) {
	            for (int j = 0; j < memo.getValueListCnt(); j++) {
	                if (memo.getValue(j).getFormat().equals("client_png_base64")) {
	                    value = memo.getValue(j).getValue();
	                    valueFormat = memo.getValue(j).getFormat();
	                    valueFormat = "image/png;base64";
	                } else if (memo.getValue(j).getFormat().equals("image/svg;base64")) {

	                    valueSvr = memo.getValue(j).getValue();
	                    valueSvrFormat = memo.getValue(j).getFormat();

	                } else if (memo.getValue(j).getFormat().equals("client_native")) {
	                    valueNative = memo.getValue(j).getValue();
	                    valueSvrFormat = "client_native";
	                }
	            }
	        }

	        if (valueFormat.length() > 0) {
	            valueFormat += ",";
	        }
	        if (valueSvrFormat.length() > 0) {
	            valueSvrFormat += ",";
	        }
	        
	        temp.add(valueSvrFormat);
	        temp.add(valueFormat);
	        temp.add(valueSvr);
	        temp.add(value);
	        temp.add(valueNative);

	    }
	    return temp;
	}

	
	/**
	 * Gives the HTML attribute word that locks a control of this type: "readonly" for text inputs,
	 * "disabled" for radio, check, sign and picture. Any other type gets "". The two type sets do
	 * not overlap, so at most one assignment runs.
	 */
	public String fieldReadonlyCheck(Field field){
		String readonly = "";
		
		if(field.getType().equals("TextBox") || field.getType().equals("TimestampBox")){
			readonly = "readonly";
		}
		
		if(field.getType().equals("RadioBox") || field.getType().equals("CheckBox")
			|| field.getType().equals("SignBox") || field.getType().equals("PictureBox")){
			readonly = "disabled";
		}
		
		return readonly;
	}
	
	/**
	 * Builds only the comment and memo pads of MakeHtml, with the same value rules. No fields are
	 * drawn, so arrBackGround stays empty and both background pads get "[]". Exceptions are
	 * printed and "" is returned.
	 */
	public String MakeHtmlView(Page new_page, String Width, String Height){
		String result = "";
		StringBuilder strDom = new StringBuilder();
		
		ArrayList<String> arrBackGround = new ArrayList<String>();
		
		try{
			Comment com = new_page.getComment(0);
			String valueSvrFormat = "";
			String valueFormat = "";
			String valueSvr = "";
			String value = "";
			String valueNative = "";
			
			if(com != null){
				for(int j = 0; j < com.getValueListCnt(); j++){
					if(com.getValue(j).getFormat().equals("client_png_base64")){    					
						value = com.getValue(j).getValue();
						valueFormat = com.getValue(j).getFormat();
						valueFormat = "image/png;base64";
					}else if (com.getValue(j).getFormat().equals("image/svg;base64")) {
						
						valueSvr = com.getValue(j).getValue();
						valueSvrFormat = com.getValue(j).getFormat();
						
					}
					else if (com.getValue(j).getFormat().equals("client_native")) {
						valueNative = com.getValue(j).getValue();
						valueSvrFormat = "client_native";
					}						
				}
			}
			
			if(valueFormat.length() > 0){
				valueFormat +=",";
			}
			if(valueSvrFormat.length() > 0){
				valueSvrFormat +=",";
			}
			
			strDom.append(MakeNoticeSignBox(valueSvrFormat + valueSvr, valueNative, Width, Height));    	
			strDom.append(MakeBackGroundSignBox(valueSvrFormat + valueSvr, drawBGSign(arrBackGround), Width, Height, "comment"));
			
			Memo memo = new_page.getMemo(0);
			valueSvrFormat = "";
			valueFormat = "";
			valueSvr = "";
			value = "";
			valueNative = "";
			
			if(memo != null){
				for(int j = 0; j < memo.getValueListCnt(); j++){
					if(memo.getValue(j).getFormat().equals("client_png_base64")){    					
						value = memo.getValue(j).getValue();
						valueFormat = memo.getValue(j).getFormat();
						valueFormat = "image/png;base64";
					}else if (memo.getValue(j).getFormat().equals("image/svg;base64")) {
						
						valueSvr = memo.getValue(j).getValue();
						valueSvrFormat = memo.getValue(j).getFormat();
						
					}
					else if (memo.getValue(j).getFormat().equals("client_native")) {
						valueNative = memo.getValue(j).getValue();
						valueSvrFormat = "client_native";
					}						
				}
			}
			
			if(valueFormat.length() > 0){
				valueFormat +=",";
			}
			if(valueSvrFormat.length() > 0){
				valueSvrFormat +=",";
			}
			
			strDom.append(MakeMemoSignBox(valueSvrFormat + valueSvr, valueNative, Width, Height));    	
			strDom.append(MakeBackGroundSignBox(valueSvrFormat + valueSvr, drawBGSign(arrBackGround), Width, Height, "memo"));
			
			result = strDom.toString();
			result = result.replace(System.getProperty("line.separator"), "");
			
		}catch(Exception e){    			
			e.printStackTrace();
		}
		
		
		return result;
	}

    /**
     * Strips the first and last character of each non-empty entry and joins what is left with
     * commas inside one pair of brackets. Example: ["[a,b]", "", "[c]"] gives "[a,b,c]". Each
     * non-empty entry must be at least two characters long, or the second substring gets a
     * negative end index and throws.
     */
    public String drawBGSign(ArrayList<String> arrBackGround) {
		
		String resultstr = "[";
		
		for(int i = 0 ; i < arrBackGround.size(); i++){
			
			String nativestr = arrBackGround.get(i);
			
			if(!nativestr.isEmpty()){
				nativestr = nativestr.substring(1);
				nativestr = nativestr.substring(0, nativestr.length() - 1);
				
				// Adds a comma only when something is already collected and the new piece is
				// non-empty. Example: ["[]", "[x]"] gives "[x]", with no stray comma.
				if(!resultstr.equals("[")){
					if(!nativestr.isEmpty()){
						resultstr +=",";
					}
				}
				resultstr +=nativestr;
			}
		}
		
		// Appending the char ']' to a String with += adds the bracket character, not its numeric
		// code.
		resultstr +=']';
		
		return resultstr;
		
    }

	/**
	 * gubun picks the pad number: 1000 for "comment", 900 for "memo", 0 for anything else. The
	 * script calls makePadSignature at origin 0,0 with the full page size, passing height before
	 * width. The server value goes in twice, then the quoted native array, then the fixed name
	 * jc1background.
	 */
	public String MakeBackGroundSignBox(String AlreadyValueSvr, String valueNative, String Width, String Height, String gubun){
		int no = 0;
		if(gubun.equals("comment")){
			no = 1000;
		}else if(gubun.equals("memo")){
			no = 900;
		}
		
		StringBuilder strDom = new StringBuilder();
		
		String style = "";
		// A value that is empty or exactly this prefix string counts as no image and is sent as
		// ''.
		if(AlreadyValueSvr.equals("image/jsignature;image,") || AlreadyValueSvr.isEmpty()){
			AlreadyValueSvr = "";
			style = "style = 'border:1px solid ffb4b4; position:absolute ; opacity:0.5; left:";
		}
		else{
			style = "style = 'border:4px solid ffdc6c; position:absolute ; opacity:0.2; left:";
		}
		
		strDom.append("<script>").append("$(document).ready(function(){")
		.append("makePadSignature(").append(no).append(",").append(Width).append(",").append(Height).append(",")
		.append("0").append(",").append("0")
		.append(",").append(Height)
		.append(",").append(Width)
		.append(",").append("'").append(AlreadyValueSvr).append("'").append(",")
		.append("'").append(AlreadyValueSvr).append("'").append(",")
		.append("'").append(valueNative).append("'").append(",")
		.append("'").append("jc1background").append("'")
		.append(")});").append("\t</script>");
		
		return strDom.toString();
    }

    /**
     * Emits a positioned div with id canvas<no> and a document-ready call to makePadSignature that
     * carries the geometry, the stored values and the field metadata. Unless the pad is disabled,
     * it also binds a click that opens the pad. The required class applies only while no native
     * value exists, so a signed required pad renders with the plain class.
     */
    public String MakeSignBox(String Width, String Height, String AlreadyValue, String AlreadyValueSvr, String valueNative, Shape shape, String readonly, int no, Field field, String required, String message, String visibility, String tag, Dependency dependency, Option option, String description, Attribute attr, String fillcolor, String essentialcolor) {
		
		StringBuilder strDom = new StringBuilder();
		
		String style = "";
		String classnm = "";
		if (valueNative.isEmpty()){
			valueNative = "";
			style = "style = 'position:absolute ; left:";
			if(required.equals("required")){
				classnm = "signdiv_required";	
			}
			else{
				classnm = "signdiv";
			}				
		}
		else{
			style = "style = 'position:absolute ; left:";
			classnm = "signdiv";
		}

		
		// Required fields take the essential color and others the fill color. Only the first six
		// characters are used, prefixed with '#'. Example: "ffb4b480" gives "#ffb4b4". A color
		// shorter than six characters leaves the background empty.
		String backgroundColor = "";
		if(required.equals("required")){
			if(attr.getEssentialcolor().length() > 5){
				backgroundColor = "#" + attr.getEssentialcolor().substring(0, 6);
			}
		}
		else{
			if(attr.getFillcolor().length() > 5){
				backgroundColor = "#" + attr.getFillcolor().substring(0, 6);
			}
		}
		
		// The same two colors go to the script without '#', falling back to fixed defaults when
		// shorter than six characters.
		String attrfillcolor = "";
		String attressentialcolor = "";
		
		if(attr.getFillcolor().length() > 5){
			attrfillcolor = attr.getFillcolor().substring(0, 6);	
		}
		else{
			attrfillcolor = "ffdc6c";
		}
		
		if(attr.getEssentialcolor().length() > 5){
			attressentialcolor = attr.getEssentialcolor().substring(0, 6);	
		}
		else{
			attressentialcolor = "ffb4b4";
		}
		
		String backtext = "";
		String backimg = "";
		
		// A sub-value with a null or empty format is background text. Any other format makes it a
		// background image value. Without a sub-value both stay "".
		if(field.getProperties(0).getOption(0).getSubValue(0) != null){
			if(field.getProperties(0).getOption(0).getSubValue(0).getFormat() == null || field.getProperties(0).getOption(0).getSubValue(0).getFormat().equals("")){
				backtext = field.getProperties(0).getOption(0).getSubValue(0).getValue();
			}
			else{
				backimg = field.getProperties(0).getOption(0).getSubValue(0).getValue();
			}			
		}
		
		// replaceAll("\\.0$", "") removes only a trailing ".0". Example: "120.0" becomes "120",
		// while "120.5" and "100" stay as they are.
		strDom.append("<div id='canvas").append(no).append("' class='").append(classnm).append("' ").append(visibility).append(" ").append(style)		
		.append(shape.getXDependent().replaceAll("\\.0$", "")).append("px;width:").append(shape.getWidthDependent().replaceAll("\\.0$", "")).append("px;height:")
		.append(shape.getHeightDependent().replaceAll("\\.0$", "")).append("px;top:").append(shape.getYDependent().replaceAll("\\.0$", "")).append("px; ")
		.append(readonly).append(" ").append(" background-color:").append(backgroundColor).append(" ").append("' ");
		strDom.append(">").append("</div>");
		
		// Argument order matters to the client function: x, y, then height before width, then the
		// three value strings and the metadata, ending with the readonly word.
		strDom.append("<script>").append("$(document).ready(function(){")
		.append("makePadSignature(").append(no).append(",").append(Width).append(",").append(Height).append(",")
		.append(shape.getXDependent().replaceAll("\\.0$", "")).append(",").append(shape.getYDependent().replaceAll("\\.0$", ""))
		.append(",").append(shape.getHeightDependent().replaceAll("\\.0$", ""))
		.append(",").append(shape.getWidthDependent().replaceAll("\\.0$", ""))
		.append(",").append("'").append(AlreadyValue).append("'").append(",")
		.append("'").append(AlreadyValueSvr).append("'").append(",")
		.append("'").append(valueNative).append("'").append(",")
		.append("'").append(field.getName())    							
		.append("','").append(required).append("','").append(message).append("','").append(tag).append("','").append(option.getIspopup()).append("','")
		.append(dependency.getParents()).append("','").append(dependency.getFunc()).append("','").append(visibility).append("','").append(description)
		.append("','").append(backtext).append("','").append(backimg)
		.append("','").append(option.getIsbackgroundtext())
		.append("','").append(option.getBackgroundtype())
		.append("','").append(field.getProperties(0).getOption(0).getFocusborderrate())
		.append("','").append(attrfillcolor).append("','").append(attressentialcolor).append("','").append(readonly)    							
		.append("'")
		.append(")});").append("\t</script>");
		
		// A disabled pad gets no click binding, so its signature pad cannot be opened from the
		// page.
		if(!(readonly.equals("disabled"))){
			strDom.append("<script>").append("$('#canvas").append(no).append("').click(function(){")
			.append("showPadSignature(").append(no)
			.append(");});").append("\t</script>");
		}
		return strDom.toString();  		            		
	}
    
    /**
     * Sends a picture field to the client makePictureBox with the page size, x, y, height, width,
     * value and metadata. fillcolor and essentialcolor are ignored in favor of attr, with the same
     * six-character rule and defaults as MakeSignBox.
     */
    public String MakeImage(String Value, String Width, String Height, Shape shape, String readonly, Field field, String required, String message, String visibility, String tag, Dependency dependency, Option option, Attribute attr, String fillcolor, String essentialcolor) {
	
	StringBuilder strDom = new StringBuilder();
	
	String attrfillcolor = "";
	String attressentialcolor = "";
	
	if(attr.getFillcolor().length() > 5){
		attrfillcolor = attr.getFillcolor().substring(0, 6);	
	}
	else{
		attrfillcolor = "ffdc6c";
	}
	
	if(attr.getEssentialcolor().length() > 5){
		attressentialcolor = attr.getEssentialcolor().substring(0, 6);	
	}
	else{
		attressentialcolor = "ffb4b4";
	}

	// URLEncoder turns spaces into '+' and other reserved characters, quotes included, into %XX
	// escapes, so the value text holds no raw apostrophe. Every JVM must support UTF-8, and if the
	// exception were raised anyway, Value would go out unencoded.
	try {
		Value = URLEncoder.encode(Value,"UTF-8");
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	}
	
	strDom.append("<script>").append("$(document).ready(function(){")
	.append("makePictureBox(").append(Width).append(",").append(Height).append(",")
	.append(shape.getXDependent().replaceAll("\\.0$", "")).append(",").append(shape.getYDependent().replaceAll("\\.0$", "")).append(",")
	.append(shape.getHeightDependent().replaceAll("\\.0$", "")).append(",").append(shape.getWidthDependent().replaceAll("\\.0$", ""))
	.append(",").append("'").append(Value).append("'").append(",")
	.append("'").append(field.getName()).append("'").append(",")
	.append("'").append(required).append("'").append(",")
	.append("'").append(visibility).append("'").append(",")
	.append("'").append(message).append("'").append(",")
	.append("'").append(tag).append("'").append(",")
	.append("'").append(dependency.getParents()).append("'").append(",")
	.append("'").append(dependency.getFunc()).append("'").append(",")
	.append("'").append(readonly).append("'").append(",")
	.append("'").append(attrfillcolor).append("'").append(",")
	.append("'").append(attressentialcolor).append("'")
	.append(")});").append("\t</script>");
	
	return strDom.toString();
    }

    /**
     * Same argument list as MakeImage but calls makeVodBox, and the value is appended as is,
     * without URL encoding.
     */
    public String MakeVideo(String Value, String Width, String Height, Shape shape, String readonly, Field field, String required, String message, String visibility, String tag, Dependency dependency, Option option, Attribute attr, String fillcolor, String essentialcolor) {
	StringBuilder strDom = new StringBuilder();
	
	String attrfillcolor = "";
	String attressentialcolor = "";
	
	if(attr.getFillcolor().length() > 5){
		attrfillcolor = attr.getFillcolor().substring(0, 6);	
	}
	else{
		attrfillcolor = "ffdc6c";
	}
	
	if(attr.getEssentialcolor().length() > 5){
		attressentialcolor = attr.getEssentialcolor().substring(0, 6);	
	}
	else{
		attressentialcolor = "ffb4b4";
	}

	strDom.append("<script>").append("$(document).ready(function(){")
	.append("makeVodBox(").append(Width).append(",").append(Height).append(",")
	.append(shape.getXDependent().replaceAll("\\.0$", "")).append(",").append(shape.getYDependent().replaceAll("\\.0$", "")).append(",")
	.append(shape.getHeightDependent().replaceAll("\\.0$", "")).append(",").append(shape.getWidthDependent().replaceAll("\\.0$", ""))
	.append(",").append("'").append(Value).append("'").append(",")
	.append("'").append(field.getName()).append("'").append(",")
	.append("'").append(required).append("'").append(",")
	.append("'").append(visibility).append("'").append(",")
	.append("'").append(message).append("'").append(",")
	.append("'").append(tag).append("'").append(",")
	.append("'").append(dependency.getParents()).append("'").append(",")
	.append("'").append(dependency.getFunc()).append("'").append(",")
	.append("'").append(readonly).append("'").append(",")
	.append("'").append(attrfillcolor).append("'").append(",")
	.append("'").append(attressentialcolor).append("'")
	.append(")});").append("\t</script>");
	
	return strDom.toString();
    }

    /**
     * Value is the field's code-format value, passed through escapeJs. The other option and
     * attribute values go in unescaped. The item height comes right after the page size, ahead of
     * the shape geometry.
     */
    public String MakeSelect(String Value, String Width, String Height, Shape shape, String readonly, Field field, String required, String message, String visibility, String tag, Dependency dependency, Option option, Attribute attr) {
	
	StringBuilder strDom = new StringBuilder();

	strDom.append("<script>").append("$(document).ready(function(){")
	.append("makeSelectBox(").append(Width).append(",").append(Height).append(",").append(option.getItemheight()).append(",")
	.append(shape.getXDependent().replaceAll("\\.0$", "")).append(",").append(shape.getYDependent().replaceAll("\\.0$", "")).append(",")
	.append(shape.getHeightDependent().replaceAll("\\.0$", "")).append(",").append(shape.getWidthDependent().replaceAll("\\.0$", "")).append(",")
	.append("'").append(escapeJs(Value)).append("'").append(",")
	.append("'").append(field.getName()).append("'").append(",")
	.append("'").append(required).append("'").append(",")
	.append("'").append(visibility).append("'").append(",")
	.append("'").append(message).append("'").append(",")
	.append("'").append(tag).append("'").append(",")
	.append("'").append(dependency.getParents()).append("'").append(",")
	.append("'").append(dependency.getFunc()).append("'").append(",")
	.append("'").append(option.getDropdownstyle()).append("'").append(",")
	.append("'").append(option.getItem()).append("'").append(",")
	.append("'").append(option.getItemvalue()).append("'").append(",")
	.append("'").append(option.getText()).append("'").append(",")
	.append("'").append(attr.getFontsizeDependent()).append("'").append(",")
	.append("'").append(readonly).append("'").append(",")
	.append("'").append(attr.getFontfamily()).append("'")
	.append(")});").append("\t</script>");
	
	return strDom.toString();
    }

    /**
     * Builds the page notice pad as fixed pad 999, named jc1notice, covering the whole page. The
     * positions that MakeSignBox fills with field metadata get fixed literals here instead. "1.0"
     * sits where MakeSignBox passes the focus border rate, and the final readonly position is left
     * out.
     */
    public String MakeNoticeSignBox(String AlreadyValueSvr, String valueNative, String Width, String Height) {
		int no = 999;
		StringBuilder strDom = new StringBuilder();
		
		String style = "";
		if(AlreadyValueSvr.equals("image/jsignature;image,") || AlreadyValueSvr.isEmpty()){
			AlreadyValueSvr = "";
			style = "style = 'border:1px solid ffb4b4; position:absolute ; opacity:0.5; left:";
		}
		else{
			style = "style = 'border:4px solid ffdc6c; position:absolute ; opacity:0.2; left:";
		}
		
		strDom.append("<script>").append("$(document).ready(function(){")
		.append("makePadSignature(").append(no).append(",").append(Width).append(",").append(Height).append(",")
		.append("0").append(",").append("0")
		.append(",").append(Height)
		.append(",").append(Width)
		.append(",").append("'").append(AlreadyValueSvr).append("'").append(",")
		.append("'").append(AlreadyValueSvr).append("'").append(",")
		.append("'").append(valueNative).append("'").append(",")
		.append("'").append("jc1notice").append("'").append(",")
		.append("'").append("").append("'").append(",")
		.append("'").append("message").append("'").append(",")
		.append("'").append("tag").append("'").append(",")
		.append("'").append("ispopup").append("'").append(",")
		.append("'").append("").append("'").append(",")
		.append("'").append("func").append("'").append(",")
		.append("'").append("visibility").append("'").append(",")
		.append("'").append("description").append("'").append(",")
		.append("'").append("backtext").append("'").append(",")
		.append("'").append("backimage").append("'").append(",")
		.append("'").append("").append("'").append(",")
		.append("'").append("").append("'").append(",")
		.append("'").append("1.0").append("'").append(",")
		.append("'").append("").append("'").append(",")
		.append("'").append("").append("'")
		.append(")});").append("\t</script>");
		
		return strDom.toString();
    }

    /**
     * Identical to MakeNoticeSignBox except for pad number 888 and name jc1memo, so the memo
     * drawing is stored apart from the notice drawing.
     */
    public String MakeMemoSignBox(String AlreadyValueSvr, String valueNative, String Width, String Height) {
		int no = 888;
		StringBuilder strDom = new StringBuilder();
		
		String style = "";
		if(AlreadyValueSvr.equals("image/jsignature;image,") || AlreadyValueSvr.isEmpty()){
			AlreadyValueSvr = "";
			style = "style = 'border:1px solid ffb4b4; position:absolute ; opacity:0.5; left:";
		}
		else{
			style = "style = 'border:4px solid ffdc6c; position:absolute ; opacity:0.2; left:";
		}
		
		strDom.append("<script>").append("$(document).ready(function(){")
		.append("makePadSignature(").append(no).append(",").append(Width).append(",").append(Height).append(",")
		.append("0").append(",").append("0")
		.append(",").append(Height)
		.append(",").append(Width)
		.append(",").append("'").append(AlreadyValueSvr).append("'").append(",")
		.append("'").append(AlreadyValueSvr).append("'").append(",")
		.append("'").append(valueNative).append("'").append(",")
		.append("'").append("jc1memo").append("'").append(",")
		.append("'").append("").append("'").append(",")
		.append("'").append("message").append("'").append(",")
		.append("'").append("tag").append("'").append(",")
		.append("'").append("ispopup").append("'").append(",")
		.append("'").append("").append("'").append(",")
		.append("'").append("func").append("'").append(",")
		.append("'").append("visibility").append("'").append(",")
		.append("'").append("description").append("'").append(",")
		.append("'").append("backtext").append("'").append(",")
		.append("'").append("backimage").append("'").append(",")
		.append("'").append("").append("'").append(",")
		.append("'").append("").append("'").append(",")
		.append("'").append("1.0").append("'").append(",")
		.append("'").append("").append("'").append(",")
		.append("'").append("").append("'")
		.append(")});").append("\t</script>");
		
		return strDom.toString();
    }

    /**
     * Passes x, y, width and height, in that order, unlike the sign, picture and video calls,
     * which put height first. Also passes the current value ("checked" or ""), the fixed literal
     * "Y", the option group and the metadata.
     */
    public String MakeRadioBox(String AlreadyValue, Shape shape, String readonly, String required, String message, String visibility, Field field, Option option, String tag, Dependency dependency, Attribute attr, String fillcolor, String essentialcolor) {
	StringBuilder strDom = new StringBuilder();
	
	String attrfillcolor = "";
	String attressentialcolor = "";
	
	if(attr.getFillcolor().length() > 5){
		attrfillcolor = attr.getFillcolor().substring(0, 6);	
	}
	else{
		attrfillcolor = "ffdc6c";
	}
	
	if(attr.getEssentialcolor().length() > 5){
		attressentialcolor = attr.getEssentialcolor().substring(0, 6);	
	}
	else{
		attressentialcolor = "ffb4b4";
	}
	
	// Replaces the shape with a square one built from the raw X, Y, width and height strings,
	// centered in the original box.
	shape = adjustShapeCheck(shape);
	
	strDom.append("<script>").append("$(document).ready(function(){")
	.append("makeRadioBox(").append(shape.getXDependent().replaceAll("\\.0$", "")).append(",").append(shape.getYDependent().replaceAll("\\.0$", ""))
	.append(",").append(shape.getWidthDependent().replaceAll("\\.0$", ""))
	.append(",").append(shape.getHeightDependent().replaceAll("\\.0$", "")).append(",")
	.append("'").append(AlreadyValue).append("'").append(",")
	.append("'").append("Y").append("'").append(",")
	.append("'").append(field.getName()).append("'").append(",")
	.append("'").append(option.getGroup()).append("'").append(",")
	.append("'").append(readonly).append("'").append(",")
	.append("'").append(required).append("'").append(",")
	.append("'").append(message).append("'").append(",")
	.append("'").append(visibility).append("'").append(",")
	.append("'").append(tag).append("'").append(",")            	
	.append("'").append(dependency.getParents()).append("'").append(",")
	.append("'").append(dependency.getFunc()).append("'").append(",")
	.append("'").append(attrfillcolor).append("'").append(",")
	.append("'").append(attressentialcolor).append("'")
	.append(")});").append("\t</script>");
	return strDom.toString();            	 
    }

    /**
     * Same as MakeRadioBox except that the option group is the last argument. The default fill
     * here carries a leading '#', while a configured fill is sent without one, so client code may
     * see either form.
     */
    public String MakeCheckBox(String AlreadyValue, Shape shape, String readonly, String required, String message, String visibility, Field field, Option option, String tag, Dependency dependency, Attribute attr, String fillcolor, String essentialcolor){
	StringBuilder strDom = new StringBuilder();
	
	String attrfillcolor = "";
	String attressentialcolor = "";
	
	if(attr.getFillcolor().length() > 5){
		attrfillcolor = attr.getFillcolor().substring(0, 6);	
	}
	else{
		attrfillcolor = "#ffdc6c";
	}
	
	if(attr.getEssentialcolor().length() > 5){
		attressentialcolor = attr.getEssentialcolor().substring(0, 6);	
	}
	else{
		attressentialcolor = "ffb4b4";
	}

	shape = adjustShapeCheck(shape);
	strDom.append("<script>").append("$(document).ready(function(){")
	.append("makeCheckBox(").append(shape.getXDependent().replaceAll("\\.0$", "")).append(",").append(shape.getYDependent().replaceAll("\\.0$", ""))
	.append(",").append(shape.getWidthDependent().replaceAll("\\.0$", ""))
	.append(",").append(shape.getHeightDependent().replaceAll("\\.0$", "")).append(",")
	.append("'").append(AlreadyValue).append("'").append(",")
	.append("'").append("Y").append("'").append(",")
	.append("'").append(field.getName()).append("'").append(",")
	.append("'").append(readonly).append("'").append(",")
	.append("'").append(required).append("'").append(",")
	.append("'").append(message).append("'").append(",")
	.append("'").append(visibility).append("'").append(",")
	.append("'").append(tag).append("'").append(",")            	
	.append("'").append(dependency.getParents()).append("'").append(",")
	.append("'").append(dependency.getFunc()).append("'").append(",")
	.append("'").append(attrfillcolor).append("'").append(",")
	.append("'").append(attressentialcolor).append("'").append(",")
	.append("'").append(option.getGroup()).append("'")
	.append(")});").append("\t</script>");     						
	return strDom.toString();  	
    }

    /**
     * Renders the timestamp as an absolutely positioned input plus a makeTimestampBox call.
     * readonly is always set to "readonly", so the input cannot be typed into whatever the
     * permission check returned. The required class applies only while the box is empty.
     */
    public String MakeTimestampBox(String AlreadyValue, Shape shape, String readonly, String required, String message, String visibility, Field field, Option option, Attribute attr, String tag, Dependency dependency, String fillcolor, String essentialcolor) {
	StringBuilder strDom = new StringBuilder();
	
	String classnm = "";
	
	readonly = "readonly";
	
	if (AlreadyValue.isEmpty()){
		if(required.equals("required")){
			classnm = "timestampbox_required";	
		}
		else{
			classnm = "timestampbox";
		}
	}
	else{
		classnm = "timestampbox";
	}
	
	String align = "";
	// Maps the three alignment labels to left, right and center. Any other label leaves text-align
	// empty, so the CSS default applies.
	if(option.getAlign().equals("왼쪽")){
		align = "left";
	}else if(option.getAlign().equals("오른쪽")){
		align = "right";
	}else if(option.getAlign().equals("가운데")){
		align = "center";
	}
	
	String color = "";
	// Only these two exact color strings are translated; any other leaves color empty, so the text
	// keeps the inherited color.
	if(attr.getFontcolor().equals("ff000000")){
		color = "red";	
	}
	if(attr.getFontcolor().equals("0000ff00")){
		color = "blue";	
	}
	
	String attrfillcolor = "";
	String attressentialcolor = "";
	
	if(attr.getFillcolor().length() > 5){
		attrfillcolor = attr.getFillcolor().substring(0, 6);	
	}
	else{
		attrfillcolor = "ffdc6c";
	}
	
	if(attr.getEssentialcolor().length() > 5){
		attressentialcolor = attr.getEssentialcolor().substring(0, 6);	
	}
	else{
		attressentialcolor = "ffb4b4";
	}
	
	// The value goes through escapeHtml inside the single-quoted value attribute. The name,
	// message and tag are written into the markup as they are.
	strDom.append("<div id='").append(field.getName()).append("_div' style = 'position:absolute ; opacity:1; left:")
	.append(shape.getXDependent().replaceAll("\\.0$", "")).append("px;width:").append(shape.getWidthDependent().replaceAll("\\.0$", "")).append("px;height:").append(shape.getHeightDependent().replaceAll("\\.0$", ""))
	.append("px;top:").append(shape.getYDependent().replaceAll("\\.0$", "")).append("px;'> <input class = '").append(classnm)
	.append("' ").append(required).append(" message = '").append(message).append("' tag = '").append(tag)
	.append("'style = 'background-color:transparent; font-size:").append(attr.getFontsizeDependent())
	.append("pt; font-family:").append(attr.getFontfamily())
	.append("; color:").append(color)
	.append("; text-align:").append(align)
	.append("; visibility:").append(visibility)
	.append("; width:100%; height:100%; display: block;'; type=timestampbox id='").append(field.getName())
	.append("' value='").append(escapeHtml(AlreadyValue))
	.append("' ").append(readonly).append(" ></div>");

	strDom.append("<script>").append("$(document).ready(function(){")
	.append("makeTimestampBox(")
	.append("'").append(field.getName()).append("'").append(",")
	.append("'").append(required).append("'").append(",")
	.append("'").append(readonly).append("'").append(",")
	.append("'").append(dependency.getParents()).append("'").append(",")
	.append("'").append(dependency.getFunc()).append("'").append(",")
	.append("'").append(option.getFormatformula()).append("'").append(",")
	.append("'").append(attrfillcolor).append("'").append(",")
	.append("'").append(attressentialcolor).append("'")
	.append(")});").append("\t</script>");     			    

	return strDom.toString();
    }

    /**
     * Same layout as the timestamp input, with a click handler that calls ClickTextBox with the
     * clear mode, the readonly word and the field name. The font family is a fixed literal rather
     * than the attribute's, and the width and height come from the shape in pixels instead of
     * 100%.
     */
    public String MakeTextBox(String AlreadyValue, Shape shape, String readonly, String required, String message, String visibility, Field field, Option option, Attribute attr, String tag, Dependency dependency, String fillcolor, String essentialcolor) {
	StringBuilder strDom = new StringBuilder();
	
	String classnm = "";
	if (AlreadyValue.isEmpty()){
		if(required.equals("required")){
			classnm = "textbox_required";	
		}
		else{
			classnm = "textbox";
		}
	}
	else{
		classnm = "textbox";
	}      		
	
	String align = "";
	if(option.getAlign().equals("왼쪽")){
		align = "left";
	}else if(option.getAlign().equals("오른쪽")){
		align = "right";
	}else if(option.getAlign().equals("가운데")){
		align = "center";
	}
	
	String color = "";
	if(attr.getFontcolor().equals("ff000000")){
		color = "red";	
	}
	if(attr.getFontcolor().equals("0000ff00")){
		color = "blue";	
	}
	
	String attrfillcolor = "";
	String attressentialcolor = "";
	
	if(attr.getFillcolor().length() > 5){
		attrfillcolor = attr.getFillcolor().substring(0, 6);	
	}
	else{
		attrfillcolor = "ffdc6c";
	}
	
	if(attr.getEssentialcolor().length() > 5){
		attressentialcolor = attr.getEssentialcolor().substring(0, 6);	
	}
	else{
		attressentialcolor = "ffb4b4";
	}
	
	strDom.append("<div id='").append(field.getName()).append("_div' style = 'position:absolute ; opacity:1; left:")
	.append(shape.getXDependent().replaceAll("\\.0$", "")).append("px;width:").append(shape.getWidthDependent().replaceAll("\\.0$", "")).append("px;height:").append(shape.getHeightDependent().replaceAll("\\.0$", ""))
	.append("px;top:").append(shape.getYDependent().replaceAll("\\.0$", "")).append("px;'> <input class = '").append(classnm)
	.append("' ").append(required).append(" message = '").append(message).append("' tag = '").append(tag)
	.append("' onclick =\"ClickTextBox('").append(option.getTextclearmode()).append("'").append(",")
	.append("'").append(readonly).append("'").append(",")
	.append("'").append(field.getName()).append("'")
	.append(");\" style = 'background-color:transparent; font-size:").append(attr.getFontsizeDependent())
	.append("pt; font-family:").append("NanumGothic")
	.append("; color:").append(color)
	.append("; text-align:").append(align)
	.append("; visibility:").append(visibility)
	.append("; width:").append(shape.getWidthDependent().replaceAll("\\.0$", ""))
	.append("px; height:").append(shape.getHeightDependent().replaceAll("\\.0$", ""))
	.append("px; display: block;'; type=textbox id='").append(field.getName())
	.append("' value='").append(escapeHtml(AlreadyValue))
	.append("' ").append(readonly).append(" ></div>");

	// The last argument is "" for a single-line box; MakeTextArea passes "multiline" in the same
	// position to the same client function.
	strDom.append("<script>").append("$(document).ready(function(){")
	.append("makeTextBox(")
	.append("'").append(field.getName()).append("'").append(",")
	.append("'").append(required).append("'").append(",")
	.append("'").append(dependency.getParents()).append("'").append(",")
	.append("'").append(dependency.getFunc()).append("'").append(",")
	.append("'").append(option.getFormattype()).append("'").append(",")
	.append("'").append(option.getFormatformula()).append("'").append(",")
	.append("'").append(attrfillcolor).append("'").append(",")
	.append("'").append(attressentialcolor).append("'").append(",")
	.append("'").append("").append("'")
	.append(")});").append("\t</script>");     			    

	return strDom.toString();
    }

    /**
     * Multi-line form of MakeTextBox. The value goes between the textarea tags after escapeHtml,
     * the font family comes from the attribute, and no click handler is attached.
     */
    public String MakeTextArea(String AlreadyValue, Shape shape, String readonly, String required, String message, String visibility, Field field, Option option, Attribute attr, String tag, Dependency dependency) {
	StringBuilder strDom = new StringBuilder();
	
		String classnm = "";
		if (AlreadyValue.isEmpty()){
			if(required.equals("required")){
				classnm = "textbox_required";	
			}
			else{
				classnm = "textbox";
			}
		}
		else{
			classnm = "textbox";
		}
		
		String align = "";
		if(option.getAlign().equals("왼쪽")){
			align = "left";
		}else if(option.getAlign().equals("오른쪽")){
			align = "right";
		}else if(option.getAlign().equals("가운데")){
			align = "center";
		}
		
		String color = "";
		if(attr.getFontcolor().equals("ff000000")){
			color = "red";	
		}
		if(attr.getFontcolor().equals("0000ff00")){
			color = "blue";	
		}
		
		String attrfillcolor = "";
		String attressentialcolor = "";
		
		if(attr.getFillcolor().length() > 5){
			attrfillcolor = attr.getFillcolor().substring(0, 6);	
		}
		else{
			attrfillcolor = "ffdc6c";
		}
		
		if(attr.getEssentialcolor().length() > 5){
			attressentialcolor = attr.getEssentialcolor().substring(0, 6);	
		}
		else{
			attressentialcolor = "ffb4b4";
		}
		
		strDom.append("<div id='").append(field.getName()).append("_div' style = 'position:absolute ; opacity:1; left:")
		.append(shape.getXDependent().replaceAll("\\.0$", "")).append("px;width:").append(shape.getWidthDependent().replaceAll("\\.0$", "")).append("px;height:").append(shape.getHeightDependent().replaceAll("\\.0$", ""))
		.append("px;top:").append(shape.getYDependent().replaceAll("\\.0$", "")).append("px;'> <textarea class = '").append(classnm)
		.append("' ").append(required).append(" message = '").append(message).append("' tag = '").append(tag)
		.append("' style = 'background-color:transparent; font-size:").append(attr.getFontsizeDependent())
		.append("pt; font-family:").append(attr.getFontfamily())
		.append("; text-align:").append(align)
		.append("; color:").append(color)
		.append("; visibility:").append(visibility)
		.append("; valign:middle; width:100%; height:100%;' id='").append(field.getName())
		.append("' ").append(readonly).append(">").append(escapeHtml(AlreadyValue))
		.append("</textarea></div>");

		// Calls the same client makeTextBox as the single-line box, with "multiline" as the final
		// flag.
		strDom.append("<script>").append("$(document).ready(function(){")
		.append("makeTextBox(")
		.append("'").append(field.getName()).append("'").append(",")
		.append("'").append(required).append("'").append(",")
		.append("'").append(dependency.getParents()).append("'").append(",")
		.append("'").append(dependency.getFunc()).append("'").append(",")
		.append("'").append(option.getFormattype()).append("'").append(",")
		.append("'").append(option.getFormatformula()).append("'").append(",")
		.append("'").append(attrfillcolor).append("'").append(",")
		.append("'").append(attressentialcolor).append("'").append(",")
		.append("'").append("multiline").append("'")
		.append(")});").append("\t</script>");     			    

		return strDom.toString();
    }

	/**
	 * Backslashes are doubled first so that the backslashes added by the later replacements are
	 * not doubled again. Example: a'b becomes a\'b. Angle brackets become \x3c and \x3e so the
	 * text cannot close the surrounding script tag. A null input is returned as null, and
	 * StringBuilder.append then writes "null".
	 */
	private String escapeJs(String s){
		if(s == null) return s;
		return s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("<", "\\x3c").replace(">", "\\x3e").replace("\r", "\\r").replace("\n", "\\n");
	}

	/**
	 * Returns a new square Shape centered on the original box. Example: x=10, y=20, width=30,
	 * height=50 gives height 30 and y = 20 + (50-30)/2 = 30. Values are written back as float
	 * text, such as "30.0". Empty strings count as 0. A parse failure is printed, and that value
	 * and any after it stay 0.
	 */
	public Shape adjustShapeCheck(Shape shape){
		float x = 0;
		float y = 0;
		float height = 0;
		float width = 0;
			
		String strX = shape.getX();
		String strY = shape.getY();
		String strHeight = shape.getHeight();
		String strWidth = shape.getWidth();
		
		
		Shape vo = new Shape();
		
		try{
			if(!strX.isEmpty()){
				x = Float.parseFloat(strX);
			}
			if(!strY.isEmpty()){
				y = Float.parseFloat(strY);
			}
			if(!strHeight.isEmpty()){
				height = Float.parseFloat(strHeight);
			}
			if(!strWidth.isEmpty()){
				width = Float.parseFloat(strWidth);	
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		vo.setX(x+"");
		vo.setY(y+"");
		vo.setHeight(height+"");
		vo.setWidth(width+"");
		
		// Equal sides skip both branches, so a box that is already square keeps its position and
		// size.
		if(height > width){
			vo.setHeight(width+"");
			vo.setY((y + (height - width) / 2) + "");
		}
		else if(height < width){
			vo.setWidth(height+"");
			vo.setX((x + (width - height) / 2) + "");
		}
		
		return vo;
		
	}

}
