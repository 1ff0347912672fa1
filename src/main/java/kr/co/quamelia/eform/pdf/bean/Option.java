/*
 * Holds the display and input settings of one form object, almost all of them as plain strings,
 * plus one ordered list of SubValue entries. Settings named like flags or numbers are still kept
 * as text, so callers have to compare or parse them themselves. The class only stores and returns
 * values; it performs no checks or conversions.
 */
package kr.co.quamelia.eform.pdf.bean;

import java.util.ArrayList;

/**
 *@fileName   : Option.java
 *@Description: 전자서식 Object option 에 대한 beans
 */
public class Option {
    /**
     * Every string setting starts as an empty string, so a getter returns empty text rather than
     * null until a setter assigns another value, which may itself be null.
     */
    private String buttonstyle = "";
    private String align = "";
    private String group = "";
    private String keypadstyle = "";
    private String maskuse = "";
    private String maskshape = "";
    private String ispopup = "";
    private String textclearmode = "";
    private String isclick = "";
    private String isbackgroundtext = "";
    private String focusborderrate = "";
    private String formattype = "";
    /**
     * The format formula is stored as given; nothing in this class reads or evaluates it.
     */
    private String formatformula = "";
    private String itemheight = "";
    private String dropdownstyle = "";
    private String item = "";
    private String itemvalue = "";
    private String text = "";
    private String backgroundtype = "";
    /**
     * maxlength is only stored text; no length is enforced on any other setting here.
     */
    private String maxlength = "";
    private String authtype = "";


    public String getItemheight() {
		return itemheight;
	}

	public void setItemheight(String itemheight) {
		this.itemheight = itemheight;
	}

	public String getDropdownstyle() {
		return dropdownstyle;
	}

	public void setDropdownstyle(String dropdownstyle) {
		this.dropdownstyle = dropdownstyle;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getItemvalue() {
		return itemvalue;
	}

	public void setItemvalue(String itemvalue) {
		this.itemvalue = itemvalue;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * This is the only collection field; though declared between methods, it is still initialised
	 * when each instance is built.
	 */
	private ArrayList<SubValue> subvalueList = new ArrayList<SubValue>();

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getButtonstyle() {
        return buttonstyle;
    }
    public void setButtonstyle(String buttonstyle) {
        this.buttonstyle = buttonstyle;
    }
    public String getAlign() {
        return align;
    }
    public void setAlign(String align) {
        this.align = align;
    }
    public String getKeypadstyle() {
        return keypadstyle;
    }
    public void setKeypadstyle(String keypadstyle) {
        this.keypadstyle = keypadstyle;
    }
    public String getMaskuse() {
        return maskuse;
    }
    public void setMaskuse(String maskuse) {
        this.maskuse = maskuse;
    }
    public String getMaskshape() {
        return maskshape;
    }
    public void setMaskshape(String maskshape) {
        this.maskshape = maskshape;
    }
    public String getIspopup() {
        return ispopup;
    }
    public void setIspopup(String ispopup) {
        this.ispopup = ispopup;
    }
    public String getTextclearmode() {
        return textclearmode;
    }
    public void setTextclearmode(String textclearmode) {
        this.textclearmode = textclearmode;
    }
    public String getIsclick() {
        return isclick;
    }
    public void setIsclick(String isclick) {
        this.isclick = isclick;
    }
    public String getIsbackgroundtext() {
        return isbackgroundtext;
    }
    public void setIsbackgroundtext(String isbackgroundtext) {
        this.isbackgroundtext = isbackgroundtext;
    }
    public ArrayList<SubValue> getSubValueList() {
        return subvalueList;
    }
    /**
     * Replaces the list reference, so the caller's list becomes this object's list and later
     * changes through either side are shared.
     */
    public void setSubValueList(ArrayList<SubValue> subvalueList) {
        this.subvalueList = subvalueList;
    }
    /**
     * Returns null instead of throwing when idx is negative or not below the list size.
     */
    public SubValue getSubValue(int idx){
        try{
            return subvalueList.get(idx);
        }catch(Exception e){
            return null;
        }
    }
    /**
     * Appends to the end, keeping insertion order and any duplicates.
     */
    public void setSubValue(SubValue data) {
        subvalueList.add(data);
    }
    public int getSubValueListCnt() {
        return subvalueList.size();
    }
    public String getFocusborderrate() {
        return focusborderrate;
    }
    public void setFocusborderrate(String focusborderrate) {
        this.focusborderrate = focusborderrate;
    }
    public String getFormattype() {
        return formattype;
    }
    public void setFormattype(String formattype) {
        this.formattype = formattype;
    }
    public String getFormatformula() {
        return formatformula;
    }
    public void setFormatformula(String formatformula) {
        this.formatformula = formatformula;
    }
    public String getBackgroundtype() {
        return backgroundtype;
    }
    public void setBackgroundtype(String backgroundtype) {
        this.backgroundtype = backgroundtype;
    }
    public String getMaxlength() {
        return maxlength;
    }
    public void setMaxlength(String maxlength) {
        this.maxlength = maxlength;
    }
    public String getAuthtype() {
        return authtype;
    }
    public void setAuthtype(String authtype) {
        this.authtype = authtype;
    }
}
