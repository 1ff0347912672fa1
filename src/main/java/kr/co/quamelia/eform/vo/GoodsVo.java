/*
 * Holds one goods record as six public string fields that default to empty strings, with a setter
 * and getter for each.
 */
package kr.co.quamelia.eform.vo;

public class GoodsVo {
	public String GOODS_ID = "";
	public String GOODS_NAME = "";
	public String REG_DATE = "";
	public String REG_TIME = "";
	public String REG_ID = "";
	public String GOODS_ID_ROLE = "";
	
	
	public void setGoodsID(String goodsID) {
		this.GOODS_ID = goodsID;
	}
	public void setGoodsName(String goodsName) {
		this.GOODS_NAME = goodsName;
	}
	public void setRegDate(String regDate) {
		this.REG_DATE = regDate;
	}
	public void setRegTime(String regTime) {
		this.REG_TIME = regTime;
	}
	public void setRegID(String regID) {
		this.REG_ID = regID;
	}
	/**
	 * The accessor pair named GoodsID4Role reads and writes GOODS_ID_ROLE, not GOODS_ID, so
	 * changing one leaves the other as it was.
	 */
	public void setGoodsID4Role(String goodsIdRole) {
		this.GOODS_ID_ROLE = goodsIdRole;
	}
	
	public String getGoodsID() {
		return GOODS_ID;
	}
	public String getGoodsName() {
		return GOODS_NAME;
	}
	public String getRegDate() {
		return REG_DATE;
	}
	public String getRegTime() {
		return REG_TIME;
	}
	public String getRegID() {
		return REG_ID;
	}
	public String getGoodsID4Role() {
		return GOODS_ID_ROLE;
	}
}
