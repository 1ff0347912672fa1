/*
 * Holds an ordered list of Value entries plus an issave string. setValue appends without
 * deduplication, and setValueList swaps in the caller's own list object.
 */
package kr.co.quamelia.eform.pdf.bean;

import java.util.ArrayList;

/**
 *@fileName   : Memo.java
 *@Description: Memo option 에 대한 beans
 */
public class Memo {
    private ArrayList<Value> valueList = new ArrayList<Value>();
    private String issave = "";

    public ArrayList<Value> getValueList() {
        return valueList;
    }

    public void setValueList(ArrayList<Value> valueList) {
        this.valueList = valueList;
    }

    /**
     * Returns null instead of throwing for an index outside the list.
     */
    public Value getValue(int idx){
        try{
            return valueList.get(idx);
        }catch(Exception e){
            return null;
        }
    }

    public void setValue(Value data){
        valueList.add(data);
    }

    public int getValueListCnt(){
        return valueList.size();
    }

    public String getIssave() {
        return issave;
    }
    public void setIssave(String issave) {
        this.issave = issave;
    }
}
