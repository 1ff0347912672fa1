/*
 * Holds an ordered list of ItemInfo entries. setItemInfo appends, and getItemInfo returns null for
 * an out-of-range index.
 */
package kr.co.quamelia.eform.pdf.bean;

import java.util.ArrayList;

import kr.co.quamelia.eform.pdf.common.PrintFormat;

/**
 * @fileName   : ItemsInfo.java
 * @Description: hybrid les 파일내용 보여주기 용
 */
public class ItemsInfo {
    private ArrayList<ItemInfo> itemInfoList = new ArrayList<ItemInfo>();

    public ArrayList<ItemInfo> getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ArrayList<ItemInfo> itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public ItemInfo getItemInfo(int idx){
        try{
            return itemInfoList.get(idx);
        }catch(Exception e){
            return null;
        }
    }

    public void setItemInfo(ItemInfo data){
        itemInfoList.add(data);
    }

    public int getItemInfoListCnt(){
        return itemInfoList.size();
    }

    /**
     * Summarises through PrintFormat with only the entry count, so the entries themselves are not
     * printed.
     */
    @Override
    public String toString() {
        PrintFormat pFormat = new PrintFormat("ItemsInfo");

        pFormat.append("ItemInfo Size", getItemInfoListCnt());

        return pFormat.toString();
    }

}
