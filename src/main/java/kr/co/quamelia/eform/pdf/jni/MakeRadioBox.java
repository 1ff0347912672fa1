/*
 * Renders one radio-button form field as an absolutely positioned HTML fragment. MakeRadio gathers
 * its inputs from the form beans: it trims the attribute colors to six characters or falls back to
 * defaults, adjusts the shape, strips a trailing ".0" from the coordinates, and hands plain
 * strings to makeRadioBox. makeRadioBox builds the div, input and label markup, using setInput to
 * derive the previousValue attribute and setLabel to choose the label background style.
 */
package kr.co.quamelia.eform.pdf.jni;

import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Shape;

import static kr.co.quamelia.eform.pdf.jni.MakeCheckBox.escapeHtml;

public class MakeRadioBox {
	
	public static String MakeRadio(String AlreadyValue, Shape shape, String readonly, String required, String message, String visibility,
			Field field, Option option, String tag, Dependency dependency, Attribute attr, String fillcolor
			, String essentialcolor ){  	
		StringBuilder	strDom	=	new	StringBuilder();
		String attrfillcolor = "";
		String attressentialcolor = "";
		// A color longer than five characters is cut to its first six, so "a1b2c3ff" becomes
		// "a1b2c3"; a shorter or empty value takes the fixed default instead, and the essential
		// color below follows the same rule.
		if(attr.getFillcolor().length() > 5)
		{
			attrfillcolor = attr.getFillcolor().substring(0,6);
		}
		else
		{
			attrfillcolor   = "ffdc6c";	
		}
		if(attr.getEssentialcolor().length() > 5)
		{
			attressentialcolor = attr.getEssentialcolor().substring(0,6);
		}
		else
		{
			attressentialcolor  = "ffb4b4";	
		}
		
		
		// Coordinates are read from the shape returned by MakeUtil.adjustShapeCheck, not from the
		// one passed in.
		shape = MakeUtil.adjustShapeCheck(shape);

		// A trailing ".0" is dropped so whole numbers print as integers in the CSS, e.g. "120.0"
		// becomes "120" while "120.5" is kept.
		String rrec_x	=	shape.getXDependent().replaceAll("\\.0$", "");
		String rrec_y	=	shape.getYDependent().replaceAll("\\.0$", "");
		String rrec_w	=	shape.getWidthDependent().replaceAll("\\.0$", "");
		String rrec_h	=	shape.getHeightDependent().replaceAll("\\.0$", "");
		String rvalue	=	AlreadyValue;
		String rnece	=	"Y";
		String rname	=	field.getName();
		String rparents	=	dependency.getParents();
		String rfunc	=	dependency.getFunc();
		String rgroup	=	option.getGroup();

		String temp = "";
				
		temp = makeRadioBox(rrec_x, rrec_y, rrec_w, rrec_h, rvalue, rnece, rname, rgroup, readonly, required, message,visibility,  tag, rparents, rfunc, attrfillcolor, attressentialcolor	);
		
		return temp;
	}
	
/**
 * Takes already-formatted strings. value, readonly and required are written into the input tag as
 * bare tokens, so a value of "checked" marks the radio selected and "disabled" or "required"
 * become attributes as they are. name, group, message and tag pass through escapeHtml first.
 */
public static String makeRadioBox(String rec_x, String rec_y, String rec_w, String rec_h, String value, String nece, String name
			, String group, String readonly, String required	, String message, String visibility,  String tag, String parents, String func, String fillcolor, String essentialcolor		)
    {
    	String bgcolor = setLabel(readonly, value, required, fillcolor, essentialcolor);
    	String previousValue = setInput(value);
    	addClass(previousValue, visibility, readonly);
    	// When the option has no group, the field's own name becomes the radio name attribute, so
    	// the button forms a group by itself.
    	if(group == null || group == "")
    	{
    		group = name;
        }
    	// The outer div carries the position and size in px, and the input fills it at 100%. The
    	// label, bound to the same id, carries the visibility and the background chosen by
    	// setLabel.
    	String str = new StringBuilder("<div id ='").append(escapeHtml(name)).append("_div'")
    			.append("style = 'position:absolute ;margin: 0; padding: 0; left:").append(rec_x).append("px;width:").append(rec_w).append("px;height:")
    			.append(rec_h).append("px;top:").append(rec_y).append("px; '")
    			.append("> <input style = 'margin: 0; padding: 0;width:100%; height:100%; ' type=radio name='").append(escapeHtml(group)).append("' id='").append(escapeHtml(name))
    			.append("' ").append(value).append(" ").append(readonly).append(" ").append(required).append(" message = '")	.append(escapeHtml(message)).append("' tag = '")
    			.append(escapeHtml(tag)).append("' previousValue = '")	.append(previousValue).append("'>")
    			.append("<label for='").append(escapeHtml(name)).append("' ").append(readonly).append(" ").append(required).append(" ")	.append(
    					"style = 'visibility:").append(visibility).append(";").append(bgcolor).append("'>")
    				.append("<span>&nbsp</span></label>").append("</div>").toString();
    	return str;
    }
    
    public static String addClass(String previousValue, String visibility, String readonly )
    {
    	String result = "";
    	
    	if(readonly != "disabled" && visibility != "hidden")
    		{
    			if(previousValue == "true")
    			{
    				result = "radio_checked";
    			}
    			else
    			{
    				result = "radio_unchecked";
    			}
    		}
    
    	return result;
    }
    
    /**
     * Maps the radio state to the previousValue attribute: "checked" gives "true", and anything
     * else gives an empty string. A null value throws NullPointerException.
     */
    public static String setInput(String value)
    {
    	String result = "";
    	if(value.equals("checked"))
    	{
    		result = "true";
    	}
    	
    	return result;
    }
    
    public static String setLabel(String readonly, String value, String required, String fillcolor, String essentialcolor)
    {
    	String result = "";
			
    	if(readonly != "disabled")
			{
	    	if(value == "checked")
	    	{
	    		if(required.equals("required"))
	    		{
	    			result = new StringBuilder("background-color: #").append(fillcolor).append(";").toString();
	    		}
	    		else
	    		{
	    			result = new StringBuilder("background-color: #").append(fillcolor).append(";").toString();
	    		}
	    	}
	    	else
	    	{
	    		// Among unchecked radios, only a required one uses the essential color; an
	    		// optional one keeps the fill color. For example, required with essentialcolor
	    		// "a1b2c3" yields "background-color: #a1b2c3;".
	    		if(required.equals("required"))
	    		{
	    			result = new StringBuilder("background-color: #").append(essentialcolor).append(";").toString();
	    		}
	    		else
	    		{
	    			result = new StringBuilder("background-color: #").append(fillcolor).append(";").toString();
	    		}
	    	}
	    		
			}
    	
    	return result;
    }
    

}
