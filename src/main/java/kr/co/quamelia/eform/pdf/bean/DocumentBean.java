package kr.co.quamelia.eform.pdf.bean;

import java.util.ArrayList;

/**
 *@fileName   : DocumentBean.java
 *@Description: 전자서식 Data Bean
 */
public class DocumentBean {
    /**
     * These three start as null, unlike the empty-string defaults in the other beans.
     */
    private String name = null;
    private String file = null;
    private String code = null;
    private ArrayList<Page> pageList = new ArrayList<Page>();
    private ArrayList<Field> fieldListDpjc1 = new ArrayList<Field>();


    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getFile() {
        return file;
    }
    public void setFile(String file) {
        this.file = file;
    }
    public ArrayList<Page> getPageList() {
        return pageList;
    }
    public void setPageList(ArrayList<Page> pageList) {
        this.pageList = pageList;
    }
    /**
     * @MethodName : getPage(int idx)
     * @Description: 페이지 정보
     * @param idx
     * @return 해당 위치의 페이지, 없으면 null
     */
    public Page getPage(int idx){
        // Returns null instead of throwing for an index out of range.
        try{
            return pageList.get(idx);
        }catch(Exception e){
            return null;
        }
    }
    /**
     * @MethodName : setPage(Page data)
     * @Description: 페이지 data를 담아둠..
     * @param data
     */
    public void setPage(Page data){
        pageList.add(data);
    }
    /**
     * @MethodName : getPageListCnt()
     * @Description: 페이지의 리스트의 카운터 정보
     * @return 페이지 수
     */
    public int getPageListCnt(){
        return pageList.size();
    }
    /**
     * @MethodName : getSelectPageInfo(int idx)
     * @Description: 해당 페이지 정보를 내려줌
     * @param idx
     * @return 페이지 번호가 idx+1 인 페이지, 없으면 null
     */
    public Page getSelectPageInfo(int idx){
        // Matches on the page's own number, not its list position, with idx zero-based. idx 0
        // finds the page whose getNo() is 1. If several pages share a number, the first one wins.
        Page page = null;
        try{
            for(int i=0;i<this.getPageListCnt();i++){
                page = this.getPage(i);
                if((idx+1)==page.getNo()){
                    return page;
                }else{
                    continue;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns null instead of throwing for an index out of range.
     */
    public Field getFieldListDpjc1(int idx){
        try{
            return fieldListDpjc1.get(idx);
        }catch(Exception e){
            return null;
        }
    }

    public void setFieldListDpjc1(Field data){
        fieldListDpjc1.add(data);
    }

    public int getFieldListDpjc1Cnt(){
        return fieldListDpjc1.size();
    }

    public ArrayList<Field> getFieldListDpjc1() {
        return fieldListDpjc1;
    }

    public void setFieldListDpjc1(ArrayList<Field> fieldListDpjc1) {
        this.fieldListDpjc1 = fieldListDpjc1;
    }


    /**
     * @MethodName : getSelectFieldId(String id)
     * @Description: 해당 필드 아이디 정보를 내려줌
     * @param id
     * @return 이름이 id 인 필드, 없으면 null
     */
    public Field getSelectFieldId(String id){
        // Only fields on the pages are searched; fieldListDpjc1 is not.
        Field fResult = null;
        int iPageListCnt = -1;
        int iFieldListCnt = -1;

        try{
            iPageListCnt = this.getPageListCnt();
            if(iPageListCnt > 0){
                Page page = null;
                Field field = null;
                for(int i=0;i<iPageListCnt;i++){
                    page = this.getPage(i);

                    iFieldListCnt = page.getFieldListCnt();
                    if(iFieldListCnt > 0){
                        for(int j=0;j<iFieldListCnt;j++){
                            field = page.getField(j);

                            // The first field with this name, in page then field order, is
                            // returned. A field with a null name ends the search with null, and a
                            // null id never matches.
                            if(field.getName().equals(id)){
                                return field;
                            }
                        }
                    }else{
                        continue;
                    }
                }
            }
        }catch(Exception e){
            return null;
        }

        return fResult;
    }

}
