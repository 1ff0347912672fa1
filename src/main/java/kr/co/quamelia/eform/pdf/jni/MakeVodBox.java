/*
 * Renders a video field as a single absolutely positioned video element with playback controls,
 * placed and sized in px from the shape, with any trailing ".0" removed from each coordinate.
 */
package kr.co.quamelia.eform.pdf.jni;

import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Shape;

public class MakeVodBox {
	
	public static String  MakeVod(String Value, String Width, String Height, Shape shape, String readonly, Field field, String required, String message, String visibility, String tag, Dependency dependency, Option option, Attribute attr, String fillcolor,
			String essentialcolor ){

		StringBuilder	strDom	=	new	StringBuilder();
		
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
		
		// The element id is the raw field name, and its only source is an mp4 entry with an empty
		// src, so the markup itself references no media.
		strDom.append("<video id='").append(field.getName())
			.append("'class = 'vodbox'")
			.append(" style='position:absolute;left:")
			.append(shape.getXDependent().replaceAll("\\.0$", ""))
			.append("px;width:")
			.append(shape.getWidthDependent().replaceAll("\\.0$", ""))
			.append("px;height:")
			.append(shape.getHeightDependent().replaceAll("\\.0$", ""))
			.append("px;top:")
			.append(shape.getYDependent().replaceAll("\\.0$", ""))
			.append("px;' controls><source src='' type='video/mp4'></video>");
		return strDom.toString();
	}	

}
