/*
 * Holds one purchase line as ten public string fields that default to empty strings, each with a
 * setter and getter.
 */
package kr.co.quamelia.eform.vo;

public class ThaiPurchaseVo {
	public String ITEM_NO = ""; 
	public String PRODUCT_CODE = "";
	public String DESCRIPTION = "";
	/**
	 * ON_ORDER is reached through setOrder and getOrder, whose names drop the ON_ prefix.
	 */
	public String ON_ORDER = "";
	public String STOCK = "";
	public String REQUIRE_DATE = "";
	public String MODEL = "";
	public String UNIT = "";
	/**
	 * UNIT_PRICE and AMOUNT are plain strings, and nothing here derives AMOUNT from UNIT_PRICE or
	 * checks that either holds a number. A caller doing arithmetic must parse them and handle the
	 * "" of a field that was never set.
	 */
	public String UNIT_PRICE = "";
	public String AMOUNT = "";
	
	
	public void setItemNo(String item) {
		this.ITEM_NO = item;
	}
	public void setProductCode(String productCode) {
		this.PRODUCT_CODE = productCode;
	}
	public void setDescription(String desc) {
		this.DESCRIPTION = desc;
	}
	public void setOrder(String order) {
		this.ON_ORDER = order;
	}
	public void setStock(String stock) {
		this.STOCK = stock;
	}
		public void setRequireDate(String requireDate) {
		this.REQUIRE_DATE = requireDate;
	}
	
	public void setModel(String model) {
		this.MODEL = model;
	}
	public void setUnit(String unit) {
		this.UNIT = unit;
	}
	public void setUnitPrice(String unitPrice) {
		this.UNIT_PRICE = unitPrice;
	}
	public void setAmount(String amount) {
		this.AMOUNT = amount;
	}
		
	public String getItemNo() {
		return ITEM_NO;
	}
	public String getProductCode() {
		return PRODUCT_CODE;
	}
	public String getDescription() {
		return DESCRIPTION;
	}
	public String getOrder() {
		return ON_ORDER;
	}
	public String getStock() {
		return STOCK;
	}
	public String getRequireDate() {
		return REQUIRE_DATE;
	}
	public String getModel() {
		return MODEL;
	}
	public String getUnit() {
		return UNIT;
	}
	public String getUnitPrice() {
		return UNIT_PRICE;
	}
	public String getAmount() {
		return AMOUNT;
	}
}
