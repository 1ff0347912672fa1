/*
 * Holds a document id, a version and a list of ItemsInfo groups. setItemsInfo appends to the list,
 * and getItemsInfo returns null for an out-of-range index instead of throwing.
 */
package kr.co.quamelia.eform.pdf.bean;

import java.util.ArrayList;

import kr.co.quamelia.eform.pdf.common.PrintFormat;

/**
 * @fileName   : HybridEForm.java
 * @Description: hybrid les 파일내용 보여주기 용
 */
public class HybridEForm {
    private String docid = null;
    private String version = null;
    private ArrayList<ItemsInfo> itemsInfoList = new ArrayList<ItemsInfo>();

    public ArrayList<ItemsInfo> getItemsInfoList() {
        return itemsInfoList;
    }

    public void setItemsInfoList(ArrayList<ItemsInfo> itemsInfoList) {
        this.itemsInfoList = itemsInfoList;
    }

    public ItemsInfo getItemsInfo(int idx){
        try{
            return itemsInfoList.get(idx);
        }catch(Exception e){
            return null;
        }
    }

    public void setItemsInfo(ItemsInfo data){
        itemsInfoList.add(data);
    }

    public int getItemsInfoListCnt(){
        return itemsInfoList.size();
    }


    /**
     * The text is built through PrintFormat labeled with the class name and holds only the id, the
     * version and the group count, so the nested ItemsInfo contents never appear.
     */
    @Override
    public String toString() {
        PrintFormat pFormat = new PrintFormat("HybridEForm");

        pFormat.append("DocID", getDocid());
        pFormat.append("Version", getVersion());
        pFormat.append("ItemsInfo Size", getItemsInfoListCnt());

        return pFormat.toString();
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
