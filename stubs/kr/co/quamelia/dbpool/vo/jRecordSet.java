/* Stand-in for the maker's JDBC pool and query helper (kr.co.quamelia.dbpool), written for this project over plain JDBC and MariaDB Connector/J; not the original. */
package kr.co.quamelia.dbpool.vo;

import java.util.ArrayList;

/**
 * Rows of a query result read into memory, addressed by row number and column name.
 */
public class jRecordSet {

	private String[] names;
	private ArrayList<String[]> rows;

	public jRecordSet(String[] names, ArrayList<String[]> rows) {
		this.names = names;
		this.rows = rows;
	}

	public int getRecordCount() {
		return rows == null ? 0 : rows.size();
	}

	/** Value of the named column (case-insensitive) in the given row, "" for SQL NULL. */
	public String getString(int row, String column) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase(column)) return rows.get(row)[i];
		}
		throw new IllegalArgumentException("no column " + column);
	}

	public void close() {
		if (rows != null) rows.clear();
	}
}
