/*
 * Extends Field and only forwards the given Field to its superclass constructor.
 */
package kr.co.quamelia.eform.pdf.bean;

/** Masking Box 입력정보. */
public class TypeMaskingBox extends Field {

	public TypeMaskingBox(Field field){
		super(field);
	}
}
