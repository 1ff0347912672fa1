/*
 * Holds a mask shape string and an ordered list of MaskPosition entries. Unlike most beans here,
 * shape starts as null rather than empty.
 */
package kr.co.quamelia.eform.pdf.bean;

import java.util.ArrayList;

/**
 *@fileName   : Mask.java
 *@Description: 필드 옵션중 Mask 옵션영역에 대한 beans
 */
public class Mask {
    private String shape = null;
    private ArrayList<MaskPosition> maskpositionList = new ArrayList<MaskPosition>();


    public String getShape() {
        return shape;
    }
    public void setShape(String shape) {
        this.shape = shape;
    }
    public ArrayList<MaskPosition> getMaskPositionList() {
        return maskpositionList;
    }
    public void setMaskPositionList(ArrayList<MaskPosition> maskpositionList) {
        this.maskpositionList = maskpositionList;
    }
    /**
     * Returns null instead of throwing when idx is outside the list.
     */
    public MaskPosition getMaskPosition(int idx){
        try{
            return maskpositionList.get(idx);
        }catch(Exception e){
            return null;
        }
    }
    public void setMaskPosition(MaskPosition data) {
        this.maskpositionList.add(data);
    }
    public int getMaskPositionListCnt() {
        return maskpositionList.size();
    }
}
