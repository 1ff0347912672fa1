package kr.co.quamelia.eform.vo;

/**
 * Plain holder with private fields. Every field starts as "", so getters return empty rather than
 * null unless a setter is given null.
 */
public class AllSignVo {

	private String id = "";
	private String docid = "";
    private String pageno = "";
    private String value = "";
    /**
     * The id, page number and offsets are all kept as text, and nothing here checks that they are
     * numeric.
     */
    private String table_offset_left = "";
    private String table_offset_top = "";
    
    
    /**
	 * @return String return the member
	 */
	public String getId() {
		return id;
	}
    /*	
	@param id the id to set
	*/
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * @return String return the member
	 */
	public String getDocid() {
		return docid;
	}
    /*	
	@param docid the docid to set
	*/
	public void setDocid(String docid) {
		this.docid = docid;
	}
	
	
	
	
	/**
	 * @return String return the member
	 */
	public String getPageno() {
		return pageno;
	}
    /*	
	@param pageno the pageno to set
	*/
	public void setPageno(String pageno) {
		this.pageno = pageno;
	}
	
	
	
	/**
	 * @return String return the member
	 */
	public String getValue() {
		return value;
	}
    /*	
	@param value the value to set
	*/
	public void setValue(String value) {
		this.value = value;
	}
	
	
	/**
	 * @return String return the member
	 */
	public String getTable_offset_left() {
		return table_offset_left;
	}
	/*	
	@param table_offset_left the table_offset_left to set
	*/
	public void setTable_offset_left(String table_offset_left) {
		this.table_offset_left = table_offset_left;
	}
	
	/**
	 * @return String return the member
	 */
	public String getTable_offset_top() {
		return table_offset_top;
	}
	/*	
	@param table_offset_top the table_offset_top to set
	*/
	public void setTable_offset_top(String table_offset_top) {
		this.table_offset_top = table_offset_top;
	}

	
	
	
	
	
	
	
	
	
	
	
    
}
