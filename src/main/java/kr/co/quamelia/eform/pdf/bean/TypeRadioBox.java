/*
 * Extends Field, adding no members; construction is delegated to Field(Field).
 */
package kr.co.quamelia.eform.pdf.bean;

public class TypeRadioBox extends Field {
	public TypeRadioBox(Field field){
		super(field);
	}

}
