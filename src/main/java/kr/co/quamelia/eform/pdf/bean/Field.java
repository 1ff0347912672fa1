/*
 * Holds one form field's name, type and index strings, plus ordered lists of Properties and
 * Values. setValue treats each Value's format as a key: it updates matching entries in place and
 * appends only when none match. getValueFormat looks entries up by that same key. Index getters
 * return null when the index is out of range.
 */
package kr.co.quamelia.eform.pdf.bean;

import java.util.ArrayList;

/**
 * @fileName   : Field.java
 * @Description: 전자서식 이미지 Data 담는 부분
 */
public class Field {
    private String name = "";
    private String type = "";
    private String index = "";
    private ArrayList<Properties> propertiesList;
    private ArrayList<Value> valueList;

    /** 저장시 고유 구분값. */
    private long mergetime = System.currentTimeMillis();


    public Field(){
        propertiesList = new ArrayList<Properties>();
        valueList = new ArrayList<Value>();
    }
    /**
     * The copy receives the source's list objects, not copies, so adding through either field
     * changes both; its mergetime is read anew when the copy is built.
     */
    public Field(Field field){
        setName(field.getName());
        setType(field.getType());
        setIndex(field.getIndex());

        setPropertiesList(field.getPropertiesList());
        setValueList(field.getValueList());
    }
    public String getName() {
        return name;
    }
    /**
     * For name amt and mergetime 12345 this returns amt12345; fields with the same name differ
     * here only when built in different milliseconds.
     */
    public String getMergeName() {
        return name + String.valueOf(mergetime);
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public ArrayList<Value> getValueList() {
        return valueList;
    }
    public void setValueList(ArrayList<Value> valueList) {
        this.valueList = valueList;
    }
    public Value getValue(int idx){
        try{
            return this.valueList.get(idx);
        }catch(Exception e){
            return null;
        }
    }
    public void setValue(Value data) {
    	// 같은 format의 값이 이미 있으면 그 값을 교체하고, 없으면 새로 추가한다.
    	int iValueListCnt = -1;
    	String sFormat = null;
    	
    	iValueListCnt = this.getValueListCnt();
    	sFormat = data.getFormat();
    	
    	if(iValueListCnt > 0){
    		Value value = null;
    		
    		boolean bContinue = false;
    		// The loop doesn't stop at the first match, so every entry with this format takes the
    		// new value, and data itself is stored only if nothing matched. An entry with a null
    		// format throws here.
    		for(int i=0;i<iValueListCnt;i++){
    			value = this.getValue(i);
    			
    			if(value.getFormat().equals(sFormat)){
    				value.setValue(data.getValue());
    				bContinue = true;
    			} // end if
    		} // end for
    		
    		if(!bContinue){
    			valueList.add(data);
    		} // end if
    	}else{
    		valueList.add(data);
    	}
    } // end setValue
    
    public int getValueListCnt() {
        return this.valueList.size();
    }
    /**
     * Returns the first entry whose format equals the argument; it returns null if none matches,
     * the list is empty, or any exception occurs.
     */
    public Value getValueFormat(String format){
        Value vResult = null;
        int iValueListCnt = -1;
        
        try{
            iValueListCnt = this.getValueListCnt();
            
            if(iValueListCnt > 0){
                Value value = null;
                
                for(int i=0;i<iValueListCnt;i++){
                    value = this.getValue(i);
                    if(value.getFormat().equals(format)){
                        return value;
                    }else{
                        continue;
                    }
                } // end for
            }else{
                return vResult;
            } // end if
            
        }catch(Exception e){
            return null;
        }
        
        return vResult;
    } // end getValueFormat
    public ArrayList<Properties> getPropertiesList() {
        return propertiesList;
    }
    public void setPropertiesList(ArrayList<Properties> propertiesList) {
        this.propertiesList = propertiesList;
    }
    public Properties getProperties(int idx){
        try{
            return this.propertiesList.get(idx);
        }catch(Exception e){
            return null;
        }
    }
    public void setProperties(Properties data) {
        this.propertiesList.add(data);
    }
    public int getPropertiesListCnt() {
        return this.propertiesList.size();
    }
    public String getIndex() {
        return index;
    }
    public void setIndex(String index) {
        this.index = index;
    }

} // end Field
