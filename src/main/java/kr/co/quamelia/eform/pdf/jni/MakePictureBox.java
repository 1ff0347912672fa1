/*
 * Builds an absolutely positioned img element for a picture box field, with a JPEG data URI
 * carrying the field value as its source. MakeImage derives fill and essential colours from the
 * Attribute in the same way as the checkbox builder. It then URL-encodes the value and decodes it
 * again as UTF-8, and writes the decoded text, escaped, into src. Position and size come from the
 * shape, with a trailing ".0" removed.
 */
package kr.co.quamelia.eform.pdf.jni;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Shape;

/* 
클래스 용도 : 그림 박스 타입 태그 생성
*/
public class MakePictureBox {

	public static String MakeImage(String Value, String Width, String Height, Shape shape, String readonly, Field field, String required ,String message, String visibility ,String tag , Dependency dependency,Option option,Attribute attr, String fillcolor, String essentialcolor){
		StringBuilder strDom = new StringBuilder();
		String attrfillcolor = "";
	    String attressentialcolor = "";
	    
	    if(attr.getFillcolor().length() > 5) {
	        attrfillcolor = attr.getFillcolor().substring(0, 6);   
	    }
	    else
	    {
	        attrfillcolor = "ffdc6c";
	    }
	      
	    if(attr.getEssentialcolor().length() > 5) {
	        attressentialcolor = attr.getEssentialcolor().substring(0, 6);   
	    }
	    else
	    {
	        attressentialcolor = "ffb4b4";
	    }	    
	    try {
			// Encoding and decoding errors are only printed, and the steps that follow use
			// whatever text is then held.
			Value = URLEncoder.encode(Value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    String uri_dec = "";
	    try {
			 uri_dec = URLDecoder.decode(Value,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();			
		}
		
		// The id and the src text pass through escapeHtml, while the shape numbers are inserted as
		// the shape returns them.
		strDom.append("<img id='").append(escapeHtml(field.getName())).append("'")
		.append("class='picturebox' style = 'position:absolute; left:").append(shape.getXDependent().replaceAll("\\.0$", ""))
		.append("px;width:").append(shape.getWidthDependent().replaceAll("\\.0$", ""))
		.append("px;height:").append(shape.getHeightDependent().replaceAll("\\.0$", ""))
		.append("px;top:").append(shape.getYDependent().replaceAll("\\.0$", ""))
		.append("px;' src='data:image/jpeg;base64,").append(escapeHtml(uri_dec)).append("'")
		.append("></img>");
				
		return strDom.toString();
	}

	/**
	 * Uses the same entity escaping as the checkbox builder: five characters are replaced, and
	 * null is returned as null.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
