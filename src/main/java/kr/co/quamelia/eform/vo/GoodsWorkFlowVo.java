/*
 * Holds one step of a goods workflow: the goods id, step, role, company id and name, content and
 * registering user id. All are strings that start empty rather than null. No step order or role
 * check happens here; callers supply the values and interpret them.
 */
package kr.co.quamelia.eform.vo;

public class GoodsWorkFlowVo {
	private String goods_id = "";
	private String step = "";
	private String role = "";
	private String company_id = "";
	private String company_name = "";
	private String content = "";
	private String reg_id = "";

	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getStep() {
		return step;
	}
	public void setStep(String step) {
		this.step = step;
	}

	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}

	public String getCompany_id() {
		return company_id;
	}
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getCompany_name() {
		return company_name;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public String getReg_id() {
		return reg_id;
	}
	public void setReg_id(String reg_id) {
		this.reg_id = reg_id;
	}
}
