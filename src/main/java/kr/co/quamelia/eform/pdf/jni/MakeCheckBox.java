/*
 * Produces the HTML for a checkbox form field. MakeCheck takes the colours from the Attribute,
 * normalizes the shape and reads the name, dependency and group data; makeCheckBox then assembles
 * a positioned div holding an input and its label. setInputVisibility, setLabelVisibility and
 * addClass each derive one style or class string from the readonly, visibility, value and required
 * flags. escapeHtml escapes the field values before they go into the markup.
 */
package kr.co.quamelia.eform.pdf.jni;

import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Shape;

public class MakeCheckBox {

	public static String MakeCheck(String AlreadyValue, Shape shape, String readonly, String required, String message, String visibility, Field field, Option option, String tag, Dependency dependency, Attribute attr, String fillcolor, String essentialcolor){
		StringBuilder strDom = new StringBuilder();
		
		String attrfillcolor = "";
		String attressentialcolor = "";
		
		// Only the first six characters of the attribute colour are used, so "ffdc6cff" gives
		// "ffdc6c", and anything shorter than six characters falls back to the default.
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

		// The shape is replaced by whatever MakeUtil.adjustShapeCheck returns before its
		// coordinates are read.
		shape = MakeUtil.adjustShapeCheck(shape);
		
		// Only a trailing ".0" is stripped, so "12.0" becomes "12" while "12.5" and "12.50" stay
		// as they are.
		String crec_x = shape.getXDependent().replaceAll("\\.0$", "");
		String crec_y = shape.getYDependent().replaceAll("\\.0$", "");
		String crec_w = shape.getWidthDependent().replaceAll("\\.0$", "");
		String crec_h = shape.getHeightDependent().replaceAll("\\.0$", "");
		String cvalue = AlreadyValue;
		String cnece = "Y";
		String cname = field.getName();
		String cparents = dependency.getParents();
		String cfunc = dependency.getFunc();
		String cgroup = option.getGroup();
		String temp = "";
		
		temp = makeCheckBox(crec_x, crec_y, crec_w, crec_h, cvalue, cnece, cname, readonly, required, message, visibility, tag, cparents, cfunc, attrfillcolor, attressentialcolor, cgroup);
			
		return temp;
		
	}
	
	/**
	 * Starts from a visible or hidden base style and, only for an editable visible box, appends a
	 * background colour: the essential colour for an unchecked required box, and the fill colour
	 * in every other case. With the defaults, an unchecked required box gives "display: block;
	 * visibility: visible;background-color: #ffb4b4". On that path required must be non-null,
	 * because equals is called on it.
	 */
	public static  String setLabelVisibility(String readonly, String visibility, String value,String required,String fillcolor, String essentialcolor ){
		String result = "";
		if(!"hidden".equals(visibility))
		{
				result = "display: block; visibility: visible;";
		}
		else
			result ="visibility: hidden;";
		if(!"disabled".equals(readonly) && !"hidden".equals(visibility))
		{
			if("checked".equals(value)){
				if(required.equals("required")){
											
						result = result +"background-color: #"+ fillcolor;
				} else {
								
					result = result +"background-color: #"+ fillcolor;
				}
			} else{
				if(required.equals("required")){
								
					result = result +"background-color: #"+ essentialcolor ;
				} else {
								
					result = result +"background-color: #"+ fillcolor;
				}
			}
		} 

		
		return result;			
		
	}
	public static String setInputVisibility(String visibility){
		String result = "";
		if(!"hidden".equals(visibility))
		{
				result = "visibility: visible;";
		}
		else
			result ="visibility: hidden;";
			
		return result;

	}
	/**
	 * Picks the label class from the same flags. A disabled or hidden box gets
	 * "checkbox_readonly_checked" when checked and the empty string otherwise.
	 */
	public static String addClass(String readonly, String visibility, String value,String required,String fillcolor, String essentialcolor ){
		String result = "";
		if(!"disabled".equals(readonly) && !"hidden".equals(visibility))
		{
			if("checked".equals(value)){
				if(required.equals("required")){																
					result = "checkbox_required_checked";
				} else {						
					result = "checkbox_checked";
				}
			} else{
				if(required.equals("required")){								
					result = "checkbox_required_unchecked";	
					} else {
					result = "checkbox_unchecked";	
				}
			}
		}
		else{
			if("checked".equals(value)){							
				result = "checkbox_readonly_checked";		
			} 
		}
		return result;
	}


	
	/**
	 * Builds the div, input and label as one string. The input's name is the group, so boxes in
	 * one group share a name, and the label's for points at the field name. The value, readonly,
	 * required and visibility words follow value=' ' as bare attributes, so words such as checked
	 * or disabled act as attributes.
	 */
	public static String makeCheckBox(String rec_x, String rec_y, String rec_w, String rec_h, String value, String nece, String name, String readonly, String required, String message, String visibility, String tag, String parents, String func, String fillcolor, String essentialcolor, String group){
		String str="";
			
		
		String inputV = setInputVisibility(visibility);		
		String labelV = setLabelVisibility( readonly,  visibility,  value, required, fillcolor, essentialcolor);
		String addClass = addClass(readonly, visibility, value, required, fillcolor, essentialcolor);

		str = new StringBuilder("<div id ='"+escapeHtml(name)+"_div' style = 'position:absolute ;margin: 0; padding: 0; left:"+escapeHtml(rec_x)+"px;width:"+escapeHtml(rec_w)+"px;height:"+escapeHtml(rec_h)+"px;top:"+escapeHtml(rec_y)+"px; '>" )
		.append(" <input style = 'margin: 0; padding: 0;width:100%; height:100%;"+inputV+" ' type=checkbox name='"+escapeHtml(group)+"'id='"+escapeHtml(name)+"' value=' '" + escapeHtml(value)+" "+escapeHtml(readonly)+ " "+escapeHtml(required)+" "+escapeHtml(visibility)+" message = '"+escapeHtml(message) +"' tag = '"+escapeHtml(tag)+"'>")
		.append("<label for='" + escapeHtml(name)+"' "+ escapeHtml(readonly)+ " "+escapeHtml(required)+ " "+"style='" +escapeHtml(labelV)+"'" +"class='" +escapeHtml(addClass) +"'> <span></span></label></div>").toString();		
		return str;
	}

	/**
	 * Replaces the five HTML-special characters with entities so that field text cannot close a
	 * quoted attribute; null is returned as null.
	 */
	static String escapeHtml(String s) {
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
