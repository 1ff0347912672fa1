/*
 * Extends Field, adding nothing; its constructor only calls super with the Field.
 */
package kr.co.quamelia.eform.pdf.bean;

public class TypeVodBox extends Field {

	public TypeVodBox(Field field){
		super(field);
	}
	
}
