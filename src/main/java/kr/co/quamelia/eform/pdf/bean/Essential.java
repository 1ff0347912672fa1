/*
 * Holds a use flag and a warning text as strings; both read as empty strings rather than null
 * until set.
 */
package kr.co.quamelia.eform.pdf.bean;

/**
 *@fileName   : Essential.java
 *@Description: Field Essential 에 대한 beans
 */
public class Essential {
    private String use = "";
    private String warningtext = "";
    public String getWarningtext() {
        return warningtext;
    }
    public void setWarningtext(String warningtext) {
        this.warningtext = warningtext;
    }
    public String getUse() {
        return use;
    }
    public void setUse(String use) {
        this.use = use;
    }
}
