/*
 * Extends Field with one constructor that passes its Field argument to super.
 */
package kr.co.quamelia.eform.pdf.bean;

public class TypeTextBox extends Field {
	
	public TypeTextBox(Field field){
		super(field);
	}
	
}
