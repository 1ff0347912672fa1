/* Stand-in for the maker's JDBC pool and query helper (kr.co.quamelia.dbpool), written for this project over plain JDBC and MariaDB Connector/J; not the original. */
package kr.co.quamelia.dbpool;

import java.sql.*;

/**
 * PreparedStatement that keeps its SQL text for logging and hands every call to the driver's statement.
 */
@SuppressWarnings("deprecation")
public class JC1LoggableStatement implements PreparedStatement {

	private final PreparedStatement ps;
	private final String sql;

	public JC1LoggableStatement(Connection con, String sql) throws SQLException {
		this.ps = con.prepareStatement(sql);
		this.sql = sql;
	}

	public String toString() {
		return sql;
	}

	public void addBatch() throws SQLException { ps.addBatch(); }
	public void clearParameters() throws SQLException { ps.clearParameters(); }
	public boolean execute() throws SQLException { return ps.execute(); }
	public long executeLargeUpdate() throws SQLException { return ps.executeLargeUpdate(); }
	public ResultSet executeQuery() throws SQLException { return ps.executeQuery(); }
	public int executeUpdate() throws SQLException { return ps.executeUpdate(); }
	public ResultSetMetaData getMetaData() throws SQLException { return ps.getMetaData(); }
	public ParameterMetaData getParameterMetaData() throws SQLException { return ps.getParameterMetaData(); }
	public void setArray(int a0, Array a1) throws SQLException { ps.setArray(a0, a1); }
	public void setAsciiStream(int a0, java.io.InputStream a1, int a2) throws SQLException { ps.setAsciiStream(a0, a1, a2); }
	public void setAsciiStream(int a0, java.io.InputStream a1, long a2) throws SQLException { ps.setAsciiStream(a0, a1, a2); }
	public void setAsciiStream(int a0, java.io.InputStream a1) throws SQLException { ps.setAsciiStream(a0, a1); }
	public void setBigDecimal(int a0, java.math.BigDecimal a1) throws SQLException { ps.setBigDecimal(a0, a1); }
	public void setBinaryStream(int a0, java.io.InputStream a1, int a2) throws SQLException { ps.setBinaryStream(a0, a1, a2); }
	public void setBinaryStream(int a0, java.io.InputStream a1, long a2) throws SQLException { ps.setBinaryStream(a0, a1, a2); }
	public void setBinaryStream(int a0, java.io.InputStream a1) throws SQLException { ps.setBinaryStream(a0, a1); }
	public void setBlob(int a0, java.io.InputStream a1, long a2) throws SQLException { ps.setBlob(a0, a1, a2); }
	public void setBlob(int a0, java.io.InputStream a1) throws SQLException { ps.setBlob(a0, a1); }
	public void setBlob(int a0, Blob a1) throws SQLException { ps.setBlob(a0, a1); }
	public void setBoolean(int a0, boolean a1) throws SQLException { ps.setBoolean(a0, a1); }
	public void setByte(int a0, byte a1) throws SQLException { ps.setByte(a0, a1); }
	public void setBytes(int a0, byte[] a1) throws SQLException { ps.setBytes(a0, a1); }
	public void setCharacterStream(int a0, java.io.Reader a1, int a2) throws SQLException { ps.setCharacterStream(a0, a1, a2); }
	public void setCharacterStream(int a0, java.io.Reader a1, long a2) throws SQLException { ps.setCharacterStream(a0, a1, a2); }
	public void setCharacterStream(int a0, java.io.Reader a1) throws SQLException { ps.setCharacterStream(a0, a1); }
	public void setClob(int a0, java.io.Reader a1, long a2) throws SQLException { ps.setClob(a0, a1, a2); }
	public void setClob(int a0, java.io.Reader a1) throws SQLException { ps.setClob(a0, a1); }
	public void setClob(int a0, Clob a1) throws SQLException { ps.setClob(a0, a1); }
	public void setDate(int a0, Date a1, java.util.Calendar a2) throws SQLException { ps.setDate(a0, a1, a2); }
	public void setDate(int a0, Date a1) throws SQLException { ps.setDate(a0, a1); }
	public void setDouble(int a0, double a1) throws SQLException { ps.setDouble(a0, a1); }
	public void setFloat(int a0, float a1) throws SQLException { ps.setFloat(a0, a1); }
	public void setInt(int a0, int a1) throws SQLException { ps.setInt(a0, a1); }
	public void setLong(int a0, long a1) throws SQLException { ps.setLong(a0, a1); }
	public void setNCharacterStream(int a0, java.io.Reader a1, long a2) throws SQLException { ps.setNCharacterStream(a0, a1, a2); }
	public void setNCharacterStream(int a0, java.io.Reader a1) throws SQLException { ps.setNCharacterStream(a0, a1); }
	public void setNClob(int a0, java.io.Reader a1, long a2) throws SQLException { ps.setNClob(a0, a1, a2); }
	public void setNClob(int a0, java.io.Reader a1) throws SQLException { ps.setNClob(a0, a1); }
	public void setNClob(int a0, NClob a1) throws SQLException { ps.setNClob(a0, a1); }
	public void setNString(int a0, String a1) throws SQLException { ps.setNString(a0, a1); }
	public void setNull(int a0, int a1, String a2) throws SQLException { ps.setNull(a0, a1, a2); }
	public void setNull(int a0, int a1) throws SQLException { ps.setNull(a0, a1); }
	public void setObject(int a0, Object a1, int a2, int a3) throws SQLException { ps.setObject(a0, a1, a2, a3); }
	public void setObject(int a0, Object a1, int a2) throws SQLException { ps.setObject(a0, a1, a2); }
	public void setObject(int a0, Object a1, SQLType a2, int a3) throws SQLException { ps.setObject(a0, a1, a2, a3); }
	public void setObject(int a0, Object a1, SQLType a2) throws SQLException { ps.setObject(a0, a1, a2); }
	public void setObject(int a0, Object a1) throws SQLException { ps.setObject(a0, a1); }
	public void setRef(int a0, Ref a1) throws SQLException { ps.setRef(a0, a1); }
	public void setRowId(int a0, RowId a1) throws SQLException { ps.setRowId(a0, a1); }
	public void setSQLXML(int a0, SQLXML a1) throws SQLException { ps.setSQLXML(a0, a1); }
	public void setShort(int a0, short a1) throws SQLException { ps.setShort(a0, a1); }
	public void setString(int a0, String a1) throws SQLException { ps.setString(a0, a1); }
	public void setTime(int a0, Time a1, java.util.Calendar a2) throws SQLException { ps.setTime(a0, a1, a2); }
	public void setTime(int a0, Time a1) throws SQLException { ps.setTime(a0, a1); }
	public void setTimestamp(int a0, Timestamp a1, java.util.Calendar a2) throws SQLException { ps.setTimestamp(a0, a1, a2); }
	public void setTimestamp(int a0, Timestamp a1) throws SQLException { ps.setTimestamp(a0, a1); }
	public void setURL(int a0, java.net.URL a1) throws SQLException { ps.setURL(a0, a1); }
	public void setUnicodeStream(int a0, java.io.InputStream a1, int a2) throws SQLException { ps.setUnicodeStream(a0, a1, a2); }
	public void addBatch(String a0) throws SQLException { ps.addBatch(a0); }
	public void cancel() throws SQLException { ps.cancel(); }
	public void clearBatch() throws SQLException { ps.clearBatch(); }
	public void clearWarnings() throws SQLException { ps.clearWarnings(); }
	public void close() throws SQLException { ps.close(); }
	public void closeOnCompletion() throws SQLException { ps.closeOnCompletion(); }
	public String enquoteIdentifier(String a0, boolean a1) throws SQLException { return ps.enquoteIdentifier(a0, a1); }
	public String enquoteLiteral(String a0) throws SQLException { return ps.enquoteLiteral(a0); }
	public String enquoteNCharLiteral(String a0) throws SQLException { return ps.enquoteNCharLiteral(a0); }
	public boolean execute(String a0, int[] a1) throws SQLException { return ps.execute(a0, a1); }
	public boolean execute(String a0, String[] a1) throws SQLException { return ps.execute(a0, a1); }
	public boolean execute(String a0, int a1) throws SQLException { return ps.execute(a0, a1); }
	public boolean execute(String a0) throws SQLException { return ps.execute(a0); }
	public int[] executeBatch() throws SQLException { return ps.executeBatch(); }
	public long[] executeLargeBatch() throws SQLException { return ps.executeLargeBatch(); }
	public long executeLargeUpdate(String a0, int[] a1) throws SQLException { return ps.executeLargeUpdate(a0, a1); }
	public long executeLargeUpdate(String a0, String[] a1) throws SQLException { return ps.executeLargeUpdate(a0, a1); }
	public long executeLargeUpdate(String a0, int a1) throws SQLException { return ps.executeLargeUpdate(a0, a1); }
	public long executeLargeUpdate(String a0) throws SQLException { return ps.executeLargeUpdate(a0); }
	public ResultSet executeQuery(String a0) throws SQLException { return ps.executeQuery(a0); }
	public int executeUpdate(String a0, int[] a1) throws SQLException { return ps.executeUpdate(a0, a1); }
	public int executeUpdate(String a0, String[] a1) throws SQLException { return ps.executeUpdate(a0, a1); }
	public int executeUpdate(String a0, int a1) throws SQLException { return ps.executeUpdate(a0, a1); }
	public int executeUpdate(String a0) throws SQLException { return ps.executeUpdate(a0); }
	public Connection getConnection() throws SQLException { return ps.getConnection(); }
	public int getFetchDirection() throws SQLException { return ps.getFetchDirection(); }
	public int getFetchSize() throws SQLException { return ps.getFetchSize(); }
	public ResultSet getGeneratedKeys() throws SQLException { return ps.getGeneratedKeys(); }
	public long getLargeMaxRows() throws SQLException { return ps.getLargeMaxRows(); }
	public long getLargeUpdateCount() throws SQLException { return ps.getLargeUpdateCount(); }
	public int getMaxFieldSize() throws SQLException { return ps.getMaxFieldSize(); }
	public int getMaxRows() throws SQLException { return ps.getMaxRows(); }
	public boolean getMoreResults() throws SQLException { return ps.getMoreResults(); }
	public boolean getMoreResults(int a0) throws SQLException { return ps.getMoreResults(a0); }
	public int getQueryTimeout() throws SQLException { return ps.getQueryTimeout(); }
	public ResultSet getResultSet() throws SQLException { return ps.getResultSet(); }
	public int getResultSetConcurrency() throws SQLException { return ps.getResultSetConcurrency(); }
	public int getResultSetHoldability() throws SQLException { return ps.getResultSetHoldability(); }
	public int getResultSetType() throws SQLException { return ps.getResultSetType(); }
	public int getUpdateCount() throws SQLException { return ps.getUpdateCount(); }
	public SQLWarning getWarnings() throws SQLException { return ps.getWarnings(); }
	public boolean isCloseOnCompletion() throws SQLException { return ps.isCloseOnCompletion(); }
	public boolean isClosed() throws SQLException { return ps.isClosed(); }
	public boolean isPoolable() throws SQLException { return ps.isPoolable(); }
	public boolean isSimpleIdentifier(String a0) throws SQLException { return ps.isSimpleIdentifier(a0); }
	public void setCursorName(String a0) throws SQLException { ps.setCursorName(a0); }
	public void setEscapeProcessing(boolean a0) throws SQLException { ps.setEscapeProcessing(a0); }
	public void setFetchDirection(int a0) throws SQLException { ps.setFetchDirection(a0); }
	public void setFetchSize(int a0) throws SQLException { ps.setFetchSize(a0); }
	public void setLargeMaxRows(long a0) throws SQLException { ps.setLargeMaxRows(a0); }
	public void setMaxFieldSize(int a0) throws SQLException { ps.setMaxFieldSize(a0); }
	public void setMaxRows(int a0) throws SQLException { ps.setMaxRows(a0); }
	public void setPoolable(boolean a0) throws SQLException { ps.setPoolable(a0); }
	public void setQueryTimeout(int a0) throws SQLException { ps.setQueryTimeout(a0); }
	public boolean isWrapperFor(Class<?> a0) throws SQLException { return ps.isWrapperFor(a0); }
	public <T> T unwrap(Class<T> a0) throws SQLException { return ps.unwrap(a0); }
}
