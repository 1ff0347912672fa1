/*
 * Turns the client's serialized form input into Value lists on the page model, and reshapes
 * signature stroke data between coordinate systems. Input records are separated by "||" and their
 * parts by "^^". getValue, getCode, getValueNative and getValueSvg each scan that text for the
 * record whose third part matches a key, and saveValue spreads their results over every field plus
 * the page's first comment and memo. Stroke data is a JSON array of objects holding parallel "x"
 * and "y" arrays. getOrgSignStr shifts points to a zero origin, convertSignStr scales and moves
 * them onto a target, and makeSvgBase64 renders them as base64 SVG polylines; saveValueAllSign and
 * convertSignData chain these three in that order.
 */
package kr.co.quamelia.eform.pdf.jni;

import java.util.ArrayList;
import java.util.List;

import kr.co.quamelia.eform.pdf.bean.Comment;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Memo;
import kr.co.quamelia.eform.pdf.bean.Page;
import kr.co.quamelia.eform.pdf.bean.Shape;
import kr.co.quamelia.eform.pdf.bean.Value;
import kr.co.quamelia.eform.vo.AllSignVo;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class JNISmartEFormAPI2 {
	
	/**
	 * Rebuilds the value list of every field on the page from deinputinfo, choosing Value formats
	 * by field type, then does the same for the keys jc1notice and jc1memo, storing them on
	 * comment slot 0 and memo slot 0. Any exception is printed and ends the run, so fields handled
	 * before it keep their new lists and later ones keep their old ones.
	 */
	public static void saveValue(Page page, String deinputinfo){
		try {
			for (int i = 0; i < page.getFieldListCnt(); i++) {
				
				Field field = page.getField(i);
				// All four lookups scan the whole input for each field and return the empty string
				// when no record matches, so a field with no record still gets a fresh list.
				String value = JNISmartEFormAPI2.getValue(field.getName(), deinputinfo);
				String valuenative = JNISmartEFormAPI2.getValueNative(field.getName(), deinputinfo);
				String valuesvg = JNISmartEFormAPI2.getValueSvg(field.getName(), deinputinfo);
				String code = JNISmartEFormAPI2.getCode(field.getName(), deinputinfo);
				


				Value val = new Value();
				Value valsvg = new Value();
				Value valnative = new Value();
				Value valtext = new Value();
				ArrayList<Value> valueList = new ArrayList<Value>();

				// A SignBox keeps two entries, the SVG text under format "svg" and the native
				// stroke data under "client_native", and gets an empty list when no SVG was sent.
				if(field.getType().equals("SignBox")){
					if(valuesvg.length() > 0){

				        valsvg.setFormat("svg");
				        String tmp = valuesvg.replace("image/svg;base64,", "");
				        valsvg.setValue(valuesvg);
				        valueList.add(valsvg);

				        valnative.setFormat("client_native");
				        tmp = valuesvg.replace("client_native,", "");
				        valnative.setValue(valuenative);
				        valueList.add(valnative);
					}
				} else if(field.getType().equals("PictureBox")){
					// A picture box stores the raw value tagged with the PNG base64 format.
					val.setFormat("image/png;base64");
					val.setValue(value);
					valueList.add(val);

				} else if(field.getType().equals("ComboBox")){
					// A combo box keeps both the selected code (part six of its record) and the
					// display text, with the code first.
					val.setFormat("code");
					val.setValue(code);
					valueList.add(val);
					
					valtext.setFormat("value");
					valtext.setValue(value);
					valueList.add(valtext);

				} else{
					// Every other type stores one Value with no format set.
					val.setValue(value);
					valueList.add(val);
				}
				field.setValueList(valueList);
				
			}
			
			
			
			String value = JNISmartEFormAPI2.getValue("jc1notice", deinputinfo);
			String valuenative = JNISmartEFormAPI2.getValueNative("jc1notice", deinputinfo);
			String valuesvg = JNISmartEFormAPI2.getValueSvg("jc1notice", deinputinfo);
			
			// Only the notice SVG gets this rewrite: an exact match of stroke="rgba(255, 0, 0,
			// 0.3)" becomes stroke="rgb(255,0,0)" plus a separate stroke-opacity="0.3" attribute,
			// and every other stroke passes through unchanged.
			valuesvg = valuesvg.replaceAll("stroke=\\\"rgba\\(255, 0, 0, 0\\.3\\)\\\"", "stroke=\\\"rgb(255,0,0)\\\" stroke-opacity=\\\"0.3\\\" "); 

			
			Value val = new Value();
			Value valsvg = new Value();
			Value valnative = new Value();
			ArrayList<Value> valueList = new ArrayList<Value>();
			// A value containing a comma is read as prefix plus payload:
			// "data:image/png;base64,AAAA" keeps only "AAAA" under client_png_base64. With no
			// comma the whole text is stored with no format, and text after a second comma is
			// dropped.
			String[] str = value.split(",");
			if(str.length >= 2){
				val.setFormat("client_png_base64");
				val.setValue(str[1]);
			} else{
				val.setValue(value);
			}

			if(valuesvg.length() > 0){

		        valsvg.setFormat("svg");
		        String tmp = valuesvg.replace("image/svg;base64,", "");
		        valsvg.setValue(valuesvg);
		        valueList.add(valsvg);

		        valnative.setFormat("client_native");
		        tmp = valuesvg.replace("client_native,", "");
		        valnative.setValue(valuenative);
		        valueList.add(valnative);
			}
			
			// The image entry goes last, after the optional svg and client_native entries.
			valueList.add(val);
			
			// When the page has no comment at slot 0, a new one flagged for saving is attached;
			// slot 0 is then read again so the list lands on the instance the page holds.
			Comment com = page.getComment(0);
			if(com == null){
				com = new Comment();
				com.setIssave("True");
				page.setComment(com);
			}
			com = page.getComment(0);
			com.setValueList(valueList);
			
			
			
			
			
			// The memo follows the same steps as the notice, without the stroke colour rewrite.
			value = JNISmartEFormAPI2.getValue("jc1memo", deinputinfo);
			valuenative = JNISmartEFormAPI2.getValueNative("jc1memo", deinputinfo);
			valuesvg = JNISmartEFormAPI2.getValueSvg("jc1memo", deinputinfo);

			val = new Value();
			valsvg = new Value();
			valnative = new Value();
			valueList = new ArrayList<Value>();
			str = value.split(",");
			if(str.length >= 2){
				val.setFormat("client_png_base64");
				val.setValue(str[1]);
			} else{
				val.setValue(value);
			}

			if(valuesvg.length() > 0){

		        valsvg.setFormat("svg");
		        String tmp = valuesvg.replace("image/svg;base64,", "");
		        valsvg.setValue(valuesvg);
		        valueList.add(valsvg);

		        valnative.setFormat("client_native");
		        tmp = valuesvg.replace("client_native,", "");
		        valnative.setValue(valuenative);
		        valueList.add(valnative);
			}
			
			
			valueList.add(val);
			
			Memo memo = page.getMemo(0);
			if(memo == null){
				memo = new Memo();
				memo.setIssave("True");
				page.setMemo(memo);
			}
			memo = page.getMemo(0);
			memo.setValueList(valueList);

		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	

	/**
	 * Returns a value part of the first record whose third part equals key: part five for text,
	 * signature, image and select records, and part four for any other type. No match gives the
	 * empty string, and so does a record too short for the parts read, because the exception ends
	 * the scan.
	 */
	public static String getValue(String key, String str){
		try {
			// The split patterns are regexes, so the pipe and caret delimiters are escaped.
			String[] list = str.split("\\|\\|");
			for (int i = 0; i < list.length; i++) {

				String[] attr = list[i].split("\\^\\^");
				if(attr[2].equals(key)){
					if(attr[0].equals("text") || attr[0].equals("signature") || attr[0].equals("image") || attr[0].equals("select")){
						return attr[4];
					} else{
						return attr[3];
					}
					
					
				}

			}
		} catch (Exception e) {
		}
		
		return "";
	}

	/**
	 * Applies one bulk-sign signature to each field whose name equals the vo id, moving the
	 * strokes from table coordinates onto the field's own shape position at scale 1.
	 */
	public static void saveValueAllSign(Page page, AllSignVo vo){
		try {
			for (int i = 0; i < page.getFieldListCnt(); i++) {
				
				Field field = page.getField(i);
				if(field.getName().equals(vo.getId())){
					String valuesvg = vo.getValue();
	
					// An empty value skips the field and leaves its existing list untouched.
					if( valuesvg.length() == 0 || valuesvg.isEmpty() ){
						continue;
					}

					Shape toShape = field.getProperties(0).getGeneral(0).getShape(0);
					
					// Worked example: a point at x=120 with table_offset_left 100 and shape x 30
					// becomes 120-100=20, then 20*1+30=50. A non-numeric offset or coordinate
					// throws and ends the whole loop through the outer catch.
					String tmpstr = JNISmartEFormAPI2.getOrgSignStr(valuesvg, Float.parseFloat(vo.getTable_offset_left()), Float.parseFloat(vo.getTable_offset_top()));
					tmpstr = JNISmartEFormAPI2.convertSignStr(tmpstr, Float.parseFloat(toShape.getXDependent()), Float.parseFloat(toShape.getYDependent()) , 1 , 1);
					
				
					valuesvg = tmpstr;
	
					Value valsvg = new Value();
					Value valnative = new Value();
					ArrayList<Value> valueList = new ArrayList<Value>();
	
	
					// A matching field that is not a SignBox ends up with an empty value list.
					if(field.getType().equals("SignBox") && valuesvg.length() > 0){
	
				        // Here the SVG is built from the stroke JSON with a black, width 1 stroke
				        // and then base64-encoded, whereas saveValue stores the SVG text it was
				        // given.
				        valsvg.setFormat("image/svg;base64");
				        String tmp = valuesvg.replace("image/svg;base64,", "");
				        valsvg.setValue(JNISmartEFormAPI2.makeSvgBase64(tmp, "rgb(0,0,0)" , "1"));
				        valueList.add(valsvg);
	
				        valnative.setFormat("client_native");
				        tmp = valuesvg.replace("client_native,", "");
				        valnative.setValue(valuesvg);
				        valueList.add(valnative);
	
					} 
					field.setValueList(valueList);
				}
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Builds one AllSignVo per record. Part eight, split on "_", gives the document id with
	 * "padsignature" removed and the page number, so "padsignature12_3" gives docid "12" and
	 * pageno "3". Parts three, six, nine and ten give the id, the value and the two table offsets.
	 * A record with too few parts ends parsing, and the records read before it are returned.
	 */
	public static List<AllSignVo> getAllSignVo(String str){
		
		ArrayList<AllSignVo> result = new ArrayList<AllSignVo>();
		
		try {
			String[] list = str.split("\\|\\|");
			for (int i = 0; i < list.length; i++) {

				String[] attr = list[i].split("\\^\\^");
				
				String[] attr2 = attr[7].split("_");
				
				AllSignVo vo = new AllSignVo();
				vo.setDocid(attr2[0].replace("padsignature",""));
				vo.setId(attr[2]);
				vo.setPageno(attr2[1]);
				vo.setValue(attr[5]);
				vo.setTable_offset_left(attr[8]);
				vo.setTable_offset_top(attr[9]);
				result.add(vo);
			}
			
		} catch (Exception e) {
		}
		
		return result;
	}
	
	
	/**
	 * Returns part six of the first record whose key matches, whatever its type, or the empty
	 * string.
	 */
	public static String getCode(String key, String str){
		try {
			String[] list = str.split("\\|\\|");
			for (int i = 0; i < list.length; i++) {

				String[] attr = list[i].split("\\^\\^");
				if(attr[2].equals(key)){
					return attr[5];
				}
			}
		} catch (Exception e) {
		}
		
		return "";
	}
	
	/**
	 * Works like getCode, except that only a signature record matches; its sixth part holds the
	 * native stroke data.
	 */
	public static String getValueNative(String key, String str){
		try {
			String[] list = str.split("\\|\\|");
			for (int i = 0; i < list.length; i++) {

				String[] attr = list[i].split("\\^\\^");
				if(attr[2].equals(key) && attr[0].equals("signature")){
					return attr[5];
				}
			}
		} catch (Exception e) {
		}
		
		return "";
	}
	
	/**
	 * Returns the eighth part of the matching signature record, or the empty string.
	 */
	public static String getValueSvg(String key, String str){
		try {
			String[] list = str.split("\\|\\|");
			for (int i = 0; i < list.length; i++) {

				String[] attr = list[i].split("\\^\\^");
				if(attr[2].equals(key) && attr[0].equals("signature")){
					return attr[7];
				}
			}
		} catch (Exception e) {
		}
		
		return "";
	}
	
    /**
     * Renders stroke JSON as one SVG polyline per stroke and returns the whole document
     * base64-encoded. Each stroke's "y" array needs at least as many entries as its "x" array;
     * {"x":[1,2],"y":[3,4]} yields the points "1,3 2,4 ". Unparseable JSON is printed and yields
     * an SVG with no polylines.
     */
    public static String makeSvgBase64(String value, String rgbstr, String linewidth){
    	StringBuffer result = new StringBuffer();
    	StringBuffer polyline = new StringBuffer();
    	JSONParser parser = new JSONParser();

    	try {

    		Object obj = parser.parse(value);
 		   JSONArray array = (JSONArray)obj;
 		   for(int i=0;i<array.size();i++){
 			  JSONObject obj2 = (JSONObject)array.get(i);
 			  Object x = obj2.get("x");
 			  JSONArray arrx = (JSONArray)x;
 			  Object y = obj2.get("y");
 			  JSONArray arry = (JSONArray)y;
 			  
 			  StringBuffer polylinestr = new StringBuffer();
 			  for (int j = 0; j < arrx.size(); j++) {
 				 polylinestr.append(arrx.get(j)+","+arry.get(j));
 				 polylinestr.append(" ");
			  }
 			  polyline.append(JNISmartEFormAPI2.makepolyline(polylinestr.toString() , rgbstr ,linewidth)); 
 			  
 		   }
			  

    	} catch (ParseException e) {
    		e.printStackTrace();
    	}
    	
    	
    	result.append("<?xml version='1.0' standalone='no'?>")
    	.append("<svg width='100%' height='100%' version='1.0' xmlns='http://www.w3.org/2000/svg'>")
    	.append(polyline)
    	.append("</svg>")
    	;
    	
    	return Base64Coder.encodeString(result.toString());
    }
    
    /**
     * Wraps a points list in a polyline element with no fill and single-quoted attributes,
     * inserting the inputs as given.
     */
    public static String makepolyline(String value, String rgbstr, String linewidth){
    	StringBuffer result = new StringBuffer();
    	
    	result.append("<polyline points='").append(value)
    	.append("' fill='none' stroke-width='").append(linewidth).append("' stroke='").append(rgbstr).append("'  />")
    	
    	;


    	return result.toString();
    }
	
	/**
	 * Copies fromField's native signature onto toField, rescaled to toField's box and moved to its
	 * position, and adds a base64 SVG built from the moved strokes. Nothing happens when either
	 * field is null or fromField has no client_native value, and any parse failure is printed and
	 * stops the copy.
	 */
	public static void convertSignData(Field fromField, Field toField){
		
		try {
			
			if( fromField == null || toField == null ){
				return;
			}
			
			Shape fromShape	= fromField.getProperties(0).getGeneral(0).getShape(0);
			Shape toShape 	= toField.getProperties(0).getGeneral(0).getShape(0);
			
			// Width and height scale separately, so strokes stretch when the boxes differ in
			// aspect. A 100 wide source into a 200 wide target gives scaleWidth 2, so a point at
			// x=110 on a source at x=100 becomes (110-100)*2 plus the target x.
			float scaleWidth = Float.parseFloat(toShape.getWidthDependent()) / Float.parseFloat(fromShape.getWidthDependent());
			float scaleHeight = Float.parseFloat(toShape.getHeightDependent()) / Float.parseFloat(fromShape.getHeightDependent());
			
			
			if(fromField.getValueFormat("client_native") != null){
				
				Value tmp = new Value();
				tmp.setFormat("client_native");
			
				String tmpstr = fromField.getValueFormat("client_native").getValue();
				
				tmpstr = JNISmartEFormAPI2.getOrgSignStr(tmpstr, Float.parseFloat(fromShape.getXDependent()), Float.parseFloat(fromShape.getYDependent()));
				tmpstr = JNISmartEFormAPI2.convertSignStr(tmpstr, Float.parseFloat(toShape.getXDependent()), Float.parseFloat(toShape.getYDependent()) , scaleWidth , scaleHeight);
				
				tmp.setValue(tmpstr);
				
				// toField.setValue is called twice, first for the client_native entry and then for
				// the SVG entry.
				toField.setValue(tmp);
				
				tmp = new Value();
				tmp.setFormat("image/svg;base64");
				
				String tmpstr2 = tmpstr.replace("image/svg;base64,", "");
				
				tmp.setValue( JNISmartEFormAPI2.makeSvgBase64(tmpstr2, "rgb(0,0,0)" , "1"));
				
				toField.setValue(tmp);				
				
	
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * Multiplies each point by its scale and then adds the offset, x*scaleWidth+offset_x and
	 * y*scaleHeight+offset_y; for example, x=10 with scaleWidth 2 and offset 50 gives 70. The
	 * parsed array is changed in place and serialized back to JSON. Unparseable input leaves the
	 * array null, and the resulting exception makes the method return the empty string.
	 */
	public static String convertSignStr(String value, float offset_x, float offset_y, float scaleWidth, float scaleHeight){
		
		String result = "";
		
		try {
			JSONParser parser = new JSONParser();
			Object obj = null;
			JSONArray array = null;
	    	try {
			  obj = parser.parse(value);
			  array = (JSONArray)obj;
			  float scale = 0;
			  
			  if(scaleWidth > scaleHeight){
				  scale = scaleHeight;
			  } else{
				  scale = scaleWidth;
			  }
			  
			  
			  for(int i=0;i<array.size();i++){
				  JSONObject obj2 = (JSONObject)array.get(i);
				  Object y = obj2.get("x");
				  JSONArray arrx = (JSONArray)y;
				  y = obj2.get("y");
				  JSONArray arry = (JSONArray)y;
				   
				  for(int j=0;j<arrx.size();j++){
					  float adjustx = Float.parseFloat(arrx.get(j).toString()) * scaleWidth;
					  float adjusty = Float.parseFloat(arry.get(j).toString()) * scaleHeight;
					  
					  float fx = adjustx + offset_x;
					  float fy = adjusty + offset_y;
					  // Points are written back as Float objects, so the output JSON holds values
					  // such as 70.0.
					  arrx.set(j, fx);
					  arry.set(j, fy);
				  }
			  }
			} catch (ParseException e) {
				e.printStackTrace();
			}
	    	result = array.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	

	/**
	 * Subtracts the given offsets from every point without scaling, so the strokes become relative
	 * to that origin. The in-place change, the JSON output and the empty result on unparseable
	 * input work as in convertSignStr.
	 */
	public static String getOrgSignStr(String value, float offset_x, float offset_y){
		
		String result = "";
		
		try {
			JSONParser parser = new JSONParser();
			Object obj = null;
			JSONArray array = null;
	    	try {
			  obj = parser.parse(value);
			  array = (JSONArray)obj;

			  
			  
			  for(int i=0;i<array.size();i++){
				  JSONObject obj2 = (JSONObject)array.get(i);
				  Object y = obj2.get("x");
				  JSONArray arrx = (JSONArray)y;
				  y = obj2.get("y");
				  JSONArray arry = (JSONArray)y;
				   
				  for(int j=0;j<arrx.size();j++){
					  float adjustx = Float.parseFloat(arrx.get(j).toString());
					  float adjusty = Float.parseFloat(arry.get(j).toString());
					  
					  float fx = adjustx - offset_x;
					  float fy = adjusty - offset_y;
					  arrx.set(j, fx);
					  arry.set(j, fy);
				  }
			  }
			} catch (ParseException e) {
				e.printStackTrace();
			}
	    	result = array.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	

}
