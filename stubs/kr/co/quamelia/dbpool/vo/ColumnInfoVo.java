/* Stand-in for the maker's JDBC pool and query helper (kr.co.quamelia.dbpool), written for this project over plain JDBC and MariaDB Connector/J; not the original. */
package kr.co.quamelia.dbpool.vo;

/**
 * One column of a table as information_schema.COLUMNS gives it.
 */
public class ColumnInfoVo {

	private String COLUMN_NAME;
	private String COLUMN_TYPE;

	public ColumnInfoVo(String column_name, String column_type) {
		this.COLUMN_NAME = column_name;
		this.COLUMN_TYPE = column_type;
	}

	public String getCOLUMN_NAME() {
		return COLUMN_NAME;
	}

	public String getCOLUMN_TYPE() {
		return COLUMN_TYPE;
	}
}
