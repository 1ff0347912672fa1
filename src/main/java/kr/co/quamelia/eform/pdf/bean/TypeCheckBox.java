/*
 * Subclasses Field, passing an existing Field to the superclass constructor, adding nothing else.
 */
package kr.co.quamelia.eform.pdf.bean;

public class TypeCheckBox extends Field {
	public TypeCheckBox(Field field){
		super(field);
	}

}
