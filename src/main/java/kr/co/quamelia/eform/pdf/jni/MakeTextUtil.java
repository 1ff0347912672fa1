/*
 * Renders single-line text and multi-line text-area form fields as absolutely positioned HTML.
 * MakeText and MakeTextArea follow the same steps. Each chooses a CSS class from the stored value,
 * the required flag and the readonly flag, maps the option alignment and font color to CSS, trims
 * the fill color to six characters, and writes a wrapper div sized from the shape. The shared
 * helpers setborder and setLabel add the border declaration and the readonly attribute. The stored
 * value, message and tag pass through escapeHtml; the field name does not.
 */
package kr.co.quamelia.eform.pdf.jni;

import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Shape;

import static kr.co.quamelia.eform.pdf.jni.MakeCheckBox.escapeHtml;

public class MakeTextUtil {
	
	public static String  MakeText(String AlreadyValue, Shape shape, String readonly, String required, String message, String visibility,
			Field field, Option option, Attribute attr, String tag, Dependency dependency, String fillcolor, String essentialcolor
			){  	
	
		StringBuilder	strDom	=	new	StringBuilder();
		String classnm = "";
		// An empty value on a required field gets textbox_required, while a field that already
		// holds a value gets textbox.
		if(AlreadyValue.isEmpty())
		{

			if(readonly != "readonly")
			{
				 
			    if(required.equals("required"))
			    {
			    	classnm = "textbox_required";
			    	
			    }
			    else
			    {
			    	classnm = "textbox";
			    }
			    
			}
			else
			{
				 classnm = "textbox";
			
			}
		}
		else
		{
			 classnm = "textbox";
		}

		// Readonly takes precedence over the choice above: an exact "readonly" always ends with
		// textbox_readonly.
		if(readonly.equals("readonly"))
		{
			classnm = "textbox_readonly";
		}	

	    
    
		String align = "";
	   // Only three exact alignment strings are recognized, mapped to left, right and center. Any
	   // other value leaves text-align empty in the style.
	   if(option.getAlign().equals("왼쪽"))
		   align = "left";
	   else if(option.getAlign().equals("오른쪽"))
		   align = "right";
	   else if(option.getAlign().equals("가운데"))
		   align = "center";
	   
  
	    String color = "";
		// Only two exact fontcolor strings map to red and blue. Any other color leaves the CSS
		// color value empty.
		if(attr.getFontcolor().equals("ff000000"))
			color = "red";
		if(attr.getFontcolor().equals("0000ff00"))
			color = "blue";
		
		
		String attrfillcolor = "";
		String attressentialcolor = "";
		// Applies the same six-character trim, with fixed defaults for short values, as the other
		// field builders.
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
		
		
		
		// The onclick handler passes ClickTextBox the option's text-clear mode, the readonly flag
		// and the field name, each in single quotes without escaping. The input's width and height
		// repeat the shape size in px, and setborder's output closes the style attribute.
		strDom.append("<div id='").append(field.getName()).append("_div' ")
			.append("style = 'position:absolute ; opacity:1; left:")
		    .append(shape.getXDependent().replaceAll("\\.0$", ""))
		    .append("px;width:")
		    .append(shape.getWidthDependent().replaceAll("\\.0$", ""))
		    .append("px;height:")
		    .append(shape.getHeightDependent().replaceAll("\\.0$", ""))
		    .append("px;top:")
		    .append(shape.getYDependent().replaceAll("\\.0$", ""))
		    .append("px;'> ")
		    .append("<input class = '").append(classnm).append("' ").append(required).append(" ")
		    .append("message = '").append(escapeHtml(message)).append("' ")
		    .append("maxlength = '").append(option.getMaxlength()).append("' ")
		    .append("tag = '").append(escapeHtml(tag)).append("' ")
		    .append("onclick =\"ClickTextBox('")
		    .append(option.getTextclearmode()).append("','")
		    .append(readonly).append("','")
		    .append(field.getName()).append("');\" ")
		    .append("style = 'background-color:transparent; ")
		    .append("font-size:").append(attr.getFontsizeDependent()).append("pt; ")
		    .append("font-family:").append("NanumGothic").append("; color:").append(color).append("; ")
		    .append("text-align:").append(align).append("; ")
		    .append("visibility:").append(visibility).append("; ")
		    .append("width:").append(shape.getWidthDependent().replaceAll("\\.0$", "")).append("px; ")
		    .append("height:").append(shape.getHeightDependent().replaceAll("\\.0$", "")).append("px; ")
		    .append("display: block; ").append(setborder(readonly, attrfillcolor)).append("'")
		    .append("type=").append("textbox ")
		    .append("id='").append(field.getName()).append("' ")
		    .append("value='").append(escapeHtml(AlreadyValue)).append("' ")
		    .append(setLabel(readonly))
		    .append(" ></div>");



		return strDom.toString();
	}
	/**
	 * Ignores name and always returns an empty string.
	 */
	public static String addClass(String name)
	{
		String result = "";

		return result;
	}
	
	/**
	 * Builds the border declaration from the six-character fill color, e.g. "a1b2c3" gives
	 * "border: 1px solid #a1b2c3;". The result is appended inside the style attribute of both text
	 * widgets.
	 */
	public static String setborder(String readonly, String attrfillcolor)
	{
		String result = "";
		if(readonly != "readonly")
		{
			result = new StringBuilder("border: 1px solid #").append(attrfillcolor).append(";").toString();
		}
		
		return result;
	}
	
	/**
	 * Returns "readonly" only for that exact value, so it can be written as a bare attribute. Any
	 * other value, such as "disabled", gives an empty string.
	 */
	public static String setLabel(String readonly)
	{
		String result = "";
		
		if(readonly.equals("readonly"))
		{
			result = readonly;
		}
		
		return result;
	}
	
	/**
	 * Differs from MakeText in three ways: the empty-value class choice ignores readonly, the font
	 * family comes from attr, and the escaped value becomes the textarea body rather than a value
	 * attribute. The textarea also fills the wrapper at 100%.
	 */
	public static String  MakeTextArea(String AlreadyValue, Shape shape, String readonly, String required, String message, String visibility,
			Field field, Option option, Attribute attr, String tag, Dependency dependency){  	
	
		StringBuilder	strDom	=	new	StringBuilder();
		String classnm = "";
		if(AlreadyValue.isEmpty())
		{
		    if(required.equals("required"))
		    {
		    	classnm = "textbox_required";
		    	
		    }
		    else
		    {
		    	classnm = "textbox";
		    }
		}
		else
		{
			 classnm = "textbox";
		}

		if(readonly.equals("readonly"))
		{
			classnm = "textbox_readonly";
		}	

	    
    
		String align = "";
	   if(option.getAlign().equals("왼쪽"))
		   align = "left";
	   else if(option.getAlign().equals("오른쪽"))
		   align = "right";
	   else if(option.getAlign().equals("가운데"))
		   align = "center";
	   
  
	    String color = "";
		if(attr.getFontcolor().equals("ff000000"))
			color = "red";
		if(attr.getFontcolor().equals("0000ff00"))
			color = "blue";
		
		String attrfillcolor = "";
		String attressentialcolor = "";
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

		strDom.append("<div id='").append(field.getName()).append("_div' ")
			.append("style = 'position:absolute ; opacity:1; left:")
		    .append(shape.getXDependent().replaceAll("\\.0$", ""))
		    .append("px;width:")
		    .append(shape.getWidthDependent().replaceAll("\\.0$", ""))
		    .append("px;height:")
		    .append(shape.getHeightDependent().replaceAll("\\.0$", ""))
		    .append("px;top:")
		    .append(shape.getYDependent().replaceAll("\\.0$", ""))
		    .append("px;'> ")
		    .append("<textarea class = '").append(classnm).append("' ").append(required).append(" ")
		    .append("message = '").append(escapeHtml(message)).append("' ")
		    .append("maxlength = '").append(option.getMaxlength()).append("' ")
		    .append("tag = '").append(escapeHtml(tag)).append("' ")
		    .append("style = 'background-color:transparent; ")
		    .append("font-size:").append(attr.getFontsizeDependent()).append("pt; ")
		    .append("font-family:").append(attr.getFontfamily()).append("; text-align:").append(align).append("; ")
		    .append("color:").append(color).append("; ")
		    .append("visibility:").append(visibility)
		    .append("; valign:middle; ")
		    .append("width:100%; height:100%; ")
		    .append(setborder(readonly, attrfillcolor)).append("' ")
		    .append("id='").append(field.getName()).append("' ")
		    .append(setLabel(readonly)).append(">")
		    .append(escapeHtml(AlreadyValue))
		    .append("</textarea></div>");



		return strDom.toString();
	}

	
}
