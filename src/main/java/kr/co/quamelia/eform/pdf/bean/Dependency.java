/*
 * Pairs two strings, parents and func, which read as empty strings rather than null until a setter
 * replaces them.
 */
package kr.co.quamelia.eform.pdf.bean;

/**
 *@fileName   : Dependency.java
 *@Description: Field Dependency 에 대한 beans
 */
public class Dependency {
    private String parents = "";
    private String func = "";

    public String getParents() {
        return parents;
    }

    public void setParents(String parents) {
        this.parents = parents;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }
}
