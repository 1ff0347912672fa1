/*
 * Renders a timestamp field as an absolutely positioned, always read-only input inside a wrapper
 * div sized from the shape. The CSS class depends only on whether a value is stored and whether
 * the field is required. Alignment and font color are mapped to CSS the same way as in the text
 * field builders.
 */
package kr.co.quamelia.eform.pdf.jni;

import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Shape;

import static kr.co.quamelia.eform.pdf.jni.MakeCheckBox.escapeHtml;

public class MakeTimeStampBox {
	
	public static String  MakeTimeStamp(String AlreadyValue, Shape shape, String readonly, String required, String message, String visibility,
			Field field, Option option, Attribute attr, String tag, Dependency dependency, String fillcolor, String essentialcolor
			){  	
	
		StringBuilder	strDom	=	new	StringBuilder();
		String classnm = "";
		// The caller's readonly argument is overridden, so every timestamp input gets the bare
		// readonly attribute at the end of the tag.
		readonly = "readonly";
		// Only an empty, required field gets timestampbox_required; every other case uses
		// timestampbox.
		if(AlreadyValue.isEmpty())
		{	
			 
			    if(required.equals("required"))
			    {
			    	classnm = "timestampbox_required";
			
			    }
			    else
			    {
			    	classnm = "timestampbox";

			    }
			    
			
		}
		else
		{
			 classnm = "timestampbox";
		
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
		
		
		
		// The input fills the wrapper at 100%, carries type "timestampbox" and has no border
		// declaration. The stored value is escaped before it goes into the value attribute.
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
		    .append("tag = '").append(escapeHtml(tag)).append("'")
		    .append("style = 'background-color:transparent; ")
		    .append("font-size:").append(attr.getFontsizeDependent()).append("pt; ")
		    .append("font-family:").append(attr.getFontfamily()).append("; ")
		    .append("color:").append(color).append("; ")
		    .append("text-align:").append(align).append("; ")
		    .append("visibility:").append(visibility).append("; ")
		    .append("width:100%; height:100%; ")
		    .append("display: block;'; ")
		    .append("type=").append("timestampbox ")
		    .append("id='").append(field.getName()).append("' ")
		    .append("value='").append(escapeHtml(AlreadyValue)).append("' ")
		    .append(readonly).append(" ")
		    .append("></div>");



		return strDom.toString();
	}


	
}
