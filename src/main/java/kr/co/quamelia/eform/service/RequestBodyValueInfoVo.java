/*
 * Holds one entry of a request body's value_info list: the field's type, key and value, a c_code
 * and c_value pair, and client_native, image_svg, item and itemValue. Every field starts as null,
 * not as an empty string, so readers must allow for null. Nothing here checks or converts a value.
 */
package kr.co.quamelia.eform.service;

/**
 * 요청 메시지 Body 의 value_info 항목 (필드 하나의 값)
 */
public class RequestBodyValueInfoVo {
	private String type=null;
	private String key=null;
	private String value=null;
	private String c_code=null;
	private String c_value=null;
	private String client_native=null;
	/**
	 * image_svg is kept as a plain string; no parsing or size check happens here.
	 */
	private String image_svg=null;
	private String item=null;
	private String itemValue=null;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getC_code() {
		return c_code;
	}
	public void setC_code(String c_code) {
		this.c_code = c_code;
	}
	public String getC_value() {
		return c_value;
	}
	public void setC_value(String c_value) {
		this.c_value = c_value;
	}
	public String getClient_native() {
		return client_native;
	}
	public void setClient_native(String client_native) {
		this.client_native = client_native;
	}
	public String getImage_svg() {
		return image_svg;
	}
	public void setImage_svg(String image_svg) {
		this.image_svg = image_svg;
	}
	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}
	public String getItemValue() {
		return itemValue;
	}
	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}
}
