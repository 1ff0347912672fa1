/*
 * Produces markup and script text for signature areas. Three builders emit a RegistrySignBox(...)
 * JavaScript call as a string, each with a fixed numeric id and a type tag, while MakeSign emits
 * an absolutely positioned div whose id is "canvas" plus the given number. Each RegistrySignBox
 * builder first normalizes the stored signature value: the bare "image/jsignature;image," prefix
 * and an empty string are both cleared, so only a non-empty payload is embedded, twice, in the
 * call. Width and Height are inserted unquoted and unescaped, so they land in the script as bare
 * tokens.
 */
package kr.co.quamelia.eform.pdf.jni;

import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Shape;

public class MakeSignBoxUtil {
	
	/**
	 * Registers the memo signature area under the fixed id 888 with type "jc1memo". The arguments
	 * run: id, Width, Height, two zeros, then Height and Width again, the quoted stored value
	 * twice, valueNative and the type. After these come literal strings such as "message", "tag"
	 * and "1.0" rather than caller data.
	 */
	public static String MakeMemoSignBox( String AlreadyValueSvr, String valueNative, String Width, String Height)
	{
		int no = 888;
		StringBuilder	strDom	=	new	StringBuilder();
		String style = "";
		
	    // The bare prefix counts as no signature: both it and an empty value are replaced by ""
	    // before being written into the call.
	    if(AlreadyValueSvr.equals("image/jsignature;image,") || AlreadyValueSvr.isEmpty())
	    {
	    	style = "style = 'border:1px solid ffb4b4; position:absolute ; opacity:0.5; left:";
	    	AlreadyValueSvr = "";
	    }
	    else
	    {
		    style = "style = 'border:4px solid ffdc6c; position:absolute ; opacity:0.2; left:";
		    
	    }
	    strDom.append("RegistrySignBox(")
	    .append(no).append(",")
	    .append(Width).append(",")
	    .append(Height).append(",")
	    .append("0").append(",")
		.append("0").append(",")
		.append(Height).append(",")
	    .append(Width).append(",'")
	    .append(AlreadyValueSvr).append("','")
	    .append(AlreadyValueSvr).append("','")
	    .append(valueNative).append("','")
	    .append("jc1memo").append("','")
	    .append("").append("','")
	    .append("message").append("','")
	    .append("tag").append("','")
	    .append("ispopup").append("','")
	    .append("").append("','")
	    .append("func").append("','")
	    .append("visibility").append("','")
	    .append("description").append("','")
	    .append("backtext").append("','")
	    .append("backimage").append("','")
	    .append("").append("','")
	    .append("").append("','")
	    .append("1.0").append("','")
	    .append("").append("','")
	    .append("").append("'")
	    .append(");");
		return strDom.toString();
	}
	
	/**
	 * Registers a background signature layer tagged "jc1background". Unlike the memo and notice
	 * calls, it passes only eleven arguments, ending right after the type.
	 */
	public static String MakeBackGroundSignBox( String AlreadyValueSvr, String valueNative, String Width, String Height, String gubun)
	{
		int no = 0;
		// gubun selects the id: "comment" gives 1000, "memo" gives 900, and any other value leaves
		// 0. The match is case-sensitive, and a null gubun throws.
		if(gubun.equals("comment"))
		{
			no = 1000;
		}
		else if(gubun.equals("memo"))
		{
			no = 900;
		}
		StringBuilder	strDom	=	new	StringBuilder();
		String style = "";
	    if(AlreadyValueSvr.equals("image/jsignature;image,") || AlreadyValueSvr.isEmpty())
	    {
	    	style = "style = 'border:1px solid ffb4b4; position:absolute ; opacity:0.5; left:";
	    	AlreadyValueSvr = "";
	    }
	    else
	    {
		    style = "style = 'border:4px solid ffdc6c; position:absolute ; opacity:0.2; left:";
		    
	    }
	    strDom.append("RegistrySignBox(")
	    .append(no).append(",")
	    .append(Width).append(",")
	    .append(Height).append(",")
	    .append("0").append(",")
		.append("0").append(",")
		.append(Height).append(",")
	    .append(Width).append(",'")
	    .append(AlreadyValueSvr).append("','")
	    .append(AlreadyValueSvr).append("','")
	    .append(valueNative).append("','")
	    .append("jc1background").append("'")
	    .append(");");
		return strDom.toString();
	}
	
	/**
	 * Uses the same call layout as MakeMemoSignBox, but with id 999 and type "jc1notice".
	 */
	public static String MakeNoticeSignBox( String AlreadyValueSvr, String valueNative, String Width, String Height)
	{
		int no = 999;
		StringBuilder	strDom	=	new	StringBuilder();
		String style = "";
		
	    if(AlreadyValueSvr.equals("image/jsignature;image,") || AlreadyValueSvr.isEmpty())
	    {
	    	style = "style = 'border:1px solid ffb4b4; position:absolute ; opacity:0.5; left:";
	    	AlreadyValueSvr = "";
	    }
	    else
	    {
		    style = "style = 'border:4px solid ffdc6c; position:absolute ; opacity:0.2; left:";  
	    }
	    strDom.append("RegistrySignBox(")
	    .append(no).append(",")
	    .append(Width).append(",")
	    .append(Height).append(",")
	    .append("0").append(",")
		.append("0").append(",")
		.append(Height).append(",")
	    .append(Width).append(",'")
	    .append(AlreadyValueSvr).append("','")
	    .append(AlreadyValueSvr).append("','")
	    .append(valueNative).append("','")
	    .append("jc1notice").append("','")
	    .append("").append("','")
	    .append("message").append("','")
	    .append("tag").append("','")
	    .append("ispopup").append("','")
	    .append("").append("','")
	    .append("func").append("','")
	    .append("visibility").append("','")
	    .append("description").append("','")
	    .append("backtext").append("','")
	    .append("backimage").append("','")
	    .append("").append("','")
	    .append("").append("','")
	    .append("1.0").append("','")
	    .append("").append("','")
	    .append("").append("'")
	    .append(");");
		return strDom.toString();
	}
	
	/**
	 * Builds only the on-page placeholder div for a signature field, addressed by the element id
	 * "canvas" + no. An empty position defaults to absolute.
	 */
	public static String MakeSign(String Width, String Height, String AlreadyValue, String AlreadyValueSvr, String valueNative,
			Shape shape, String readonly, String no, Field field,
			String required, String message, String visibility,
			String tag, Dependency dependency, Option option, String description, Attribute attr, String fillcolor, String essentialcolor ,String position){  	
		
		if(position.isEmpty())
		{
			position = "absolute";
		}
		
		StringBuilder	strDom	=	new	StringBuilder();
		String style = "";
		String classnm = "";
		// An empty native value marks a field with no signature yet. Only then can the required
		// class signdiv_required be chosen; a field that already holds a signature always gets
		// plain signdiv.
		if(valueNative.isEmpty())
		{
			valueNative = "";
			style = new StringBuilder("style = 'position:").append(position).append(" ; left:").toString();
			
		    if(required.equals("required"))
		    {
		    	classnm = "signdiv_required";
		    }
		    else
		    {
		    	classnm = "signdiv";
		    }
		}
		else
		{
			style = new StringBuilder("style = 'position:").append(position).append(" ; left:").toString();

			classnm = "signdiv";
		}
		
		String backgroundColor = "";
	    // Required fields take the essential color and others the fill color, each cut to six
	    // characters and prefixed with "#". If the chosen attribute is shorter than six
	    // characters, the background stays empty; unlike attrfillcolor below, there is no default.
	    if(required.equals("required"))
	    {
	    	if(attr.getEssentialcolor().length() > 5)
			{
	    		backgroundColor = new StringBuilder("#").append(attr.getEssentialcolor().substring(0, 6)).toString();			
			}
	    }
	    else
	    {
			if(attr.getFillcolor().length() > 5)
			{
		    	backgroundColor = new StringBuilder("#").append(attr.getFillcolor().substring(0, 6)).toString();			    
			}
	    }
	    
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
		    
	    String backtext = "";
	    String backimg = "";
	    // The first sub-value of option 0 of property 0 is read as a background image when its
	    // format is non-empty, and otherwise as background text.
	    if(field.getProperties(0).getOption(0).getSubValue(0) != null)
	    {
		    if(field.getProperties(0).getOption(0).getSubValue(0).getFormat() != null && !field.getProperties(0).getOption(0).getSubValue(0).getFormat().equals(""))
		    {
		    	backimg = field.getProperties(0).getOption(0).getSubValue(0).getValue();
	    	
		    }
		    else
		    {
		    	backtext = field.getProperties(0).getOption(0).getSubValue(0).getValue();
		    }
	    }
		// visibility and readonly are written raw: visibility as a bare token inside the div tag,
		// and readonly inside the style attribute. Each must already be valid text for that
		// position.
		strDom.append("<div id='canvas").append(no)
			.append("' class='").append(classnm).append("' ").append(visibility).append(" ")
		    .append(style)
		    .append(shape.getXDependent().replaceAll("\\.0$", ""))
		    .append("px;width:")
		    .append(shape.getWidthDependent().replaceAll("\\.0$", ""))
		    .append("px;height:")
		    .append(shape.getHeightDependent().replaceAll("\\.0$", ""))
		    .append("px;top:")
		    .append(shape.getYDependent().replaceAll("\\.0$", ""))
		    .append("px; ")
		    .append(readonly).append(" ")
		    .append(" background-color:").append(backgroundColor).append(" ")
		    .append("' ")
		    .append(">")
		    .append("</div>");

		return strDom.toString();
	}	

}
