/*
 * MakeSelect accepts a combo box's value, size, shape and options but appends nothing to its
 * builder, so it returns an empty string for any input.
 */
package kr.co.quamelia.eform.pdf.jni;

import kr.co.quamelia.eform.pdf.bean.Attribute;
import kr.co.quamelia.eform.pdf.bean.Dependency;
import kr.co.quamelia.eform.pdf.bean.Field;
import kr.co.quamelia.eform.pdf.bean.Option;
import kr.co.quamelia.eform.pdf.bean.Shape;

public class MakeComboBox {

	public static String MakeSelect(String Value, String Width, String Height, Shape shape, String readonly, Field field, String required ,String message, String visibility, String tag, Dependency dependency, Option option, Attribute attr){
		StringBuilder strDom = new StringBuilder();
	      
		return strDom.toString();
		
	}
	
	
}
