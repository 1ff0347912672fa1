/*
 * Subclass of Field; the constructor hands its Field argument straight to super.
 */
package kr.co.quamelia.eform.pdf.bean;

public class TypeTimestampBox extends Field {

	public TypeTimestampBox(Field field){
		super(field);
	}
	
}
