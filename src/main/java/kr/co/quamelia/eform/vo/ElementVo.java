/*
 * Holds one named element of a form as four strings: its form ID, name, type and value. The fields
 * are public and start as empty strings, so callers can read or write them without the setters.
 */
package kr.co.quamelia.eform.vo;

public class ElementVo {
	public String FORM_ID = "";
	public String ELEMENT_NAME = "";
	public String ELEMENT_TYPE ="";
	public String ELEMENT_VALUE = "";
	
	public void setFormID(String formID) {
		this.FORM_ID = formID;
	}
	public void setElementName(String name) {
		this.ELEMENT_NAME = name;
	}
	public void setElementType(String elementType) {
		this.ELEMENT_TYPE = elementType;
	}
	public void setElementValue(String value) {
		this.ELEMENT_VALUE = value;
	}
	
	
	public String getFormID() {
		return FORM_ID;
	}
	public String getElementName() {
		return ELEMENT_NAME;
	}
	public String getElementType() {
		return ELEMENT_TYPE;
	}
	public String getElementValue() {
		return ELEMENT_VALUE;
	}
}
