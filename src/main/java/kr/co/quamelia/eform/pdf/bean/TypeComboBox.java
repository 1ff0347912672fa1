/*
 * Extends Field; its only constructor hands the given Field to Field's constructor.
 */
package kr.co.quamelia.eform.pdf.bean;

public class TypeComboBox extends Field {

	public TypeComboBox(Field field){
		super(field);
	}
	
}
