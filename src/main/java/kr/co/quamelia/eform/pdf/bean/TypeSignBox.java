/*
 * Subclasses Field; its constructor only forwards the Field argument to super.
 */
package kr.co.quamelia.eform.pdf.bean;

public class TypeSignBox extends Field {
	public TypeSignBox(Field field){
		super(field);
	}
}
