/*
 * Subclass of Field whose constructor just passes the given Field upward.
 */
package kr.co.quamelia.eform.pdf.bean;

public class TypePictureBox extends Field {

	public TypePictureBox(Field field){
		super(field);
	}
	
}
