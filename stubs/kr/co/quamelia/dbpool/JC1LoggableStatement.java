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
	public void setArray(int parameterIndex, Array x) throws SQLException { ps.setArray(parameterIndex, x); }
	public void setAsciiStream(int parameterIndex, java.io.InputStream x, int length) throws SQLException { ps.setAsciiStream(parameterIndex, x, length); }
	public void setAsciiStream(int parameterIndex, java.io.InputStream x, long length) throws SQLException { ps.setAsciiStream(parameterIndex, x, length); }
	public void setAsciiStream(int parameterIndex, java.io.InputStream x) throws SQLException { ps.setAsciiStream(parameterIndex, x); }
	public void setBigDecimal(int parameterIndex, java.math.BigDecimal x) throws SQLException { ps.setBigDecimal(parameterIndex, x); }
	public void setBinaryStream(int parameterIndex, java.io.InputStream x, int length) throws SQLException { ps.setBinaryStream(parameterIndex, x, length); }
	public void setBinaryStream(int parameterIndex, java.io.InputStream x, long length) throws SQLException { ps.setBinaryStream(parameterIndex, x, length); }
	public void setBinaryStream(int parameterIndex, java.io.InputStream x) throws SQLException { ps.setBinaryStream(parameterIndex, x); }
	public void setBlob(int parameterIndex, java.io.InputStream x, long length) throws SQLException { ps.setBlob(parameterIndex, x, length); }
	public void setBlob(int parameterIndex, java.io.InputStream x) throws SQLException { ps.setBlob(parameterIndex, x); }
	public void setBlob(int parameterIndex, Blob x) throws SQLException { ps.setBlob(parameterIndex, x); }
	public void setBoolean(int parameterIndex, boolean x) throws SQLException { ps.setBoolean(parameterIndex, x); }
	public void setByte(int parameterIndex, byte x) throws SQLException { ps.setByte(parameterIndex, x); }
	public void setBytes(int parameterIndex, byte[] x) throws SQLException { ps.setBytes(parameterIndex, x); }
	public void setCharacterStream(int parameterIndex, java.io.Reader x, int length) throws SQLException { ps.setCharacterStream(parameterIndex, x, length); }
	public void setCharacterStream(int parameterIndex, java.io.Reader x, long length) throws SQLException { ps.setCharacterStream(parameterIndex, x, length); }
	public void setCharacterStream(int parameterIndex, java.io.Reader x) throws SQLException { ps.setCharacterStream(parameterIndex, x); }
	public void setClob(int parameterIndex, java.io.Reader x, long length) throws SQLException { ps.setClob(parameterIndex, x, length); }
	public void setClob(int parameterIndex, java.io.Reader x) throws SQLException { ps.setClob(parameterIndex, x); }
	public void setClob(int parameterIndex, Clob x) throws SQLException { ps.setClob(parameterIndex, x); }
	public void setDate(int parameterIndex, Date x, java.util.Calendar cal) throws SQLException { ps.setDate(parameterIndex, x, cal); }
	public void setDate(int parameterIndex, Date x) throws SQLException { ps.setDate(parameterIndex, x); }
	public void setDouble(int parameterIndex, double x) throws SQLException { ps.setDouble(parameterIndex, x); }
	public void setFloat(int parameterIndex, float x) throws SQLException { ps.setFloat(parameterIndex, x); }
	public void setInt(int parameterIndex, int x) throws SQLException { ps.setInt(parameterIndex, x); }
	public void setLong(int parameterIndex, long x) throws SQLException { ps.setLong(parameterIndex, x); }
	public void setNCharacterStream(int parameterIndex, java.io.Reader x, long length) throws SQLException { ps.setNCharacterStream(parameterIndex, x, length); }
	public void setNCharacterStream(int parameterIndex, java.io.Reader x) throws SQLException { ps.setNCharacterStream(parameterIndex, x); }
	public void setNClob(int parameterIndex, java.io.Reader x, long length) throws SQLException { ps.setNClob(parameterIndex, x, length); }
	public void setNClob(int parameterIndex, java.io.Reader x) throws SQLException { ps.setNClob(parameterIndex, x); }
	public void setNClob(int parameterIndex, NClob x) throws SQLException { ps.setNClob(parameterIndex, x); }
	public void setNString(int parameterIndex, String x) throws SQLException { ps.setNString(parameterIndex, x); }
	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException { ps.setNull(parameterIndex, sqlType, typeName); }
	public void setNull(int parameterIndex, int sqlType) throws SQLException { ps.setNull(parameterIndex, sqlType); }
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException { ps.setObject(parameterIndex, x, targetSqlType, scaleOrLength); }
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException { ps.setObject(parameterIndex, x, targetSqlType); }
	public void setObject(int parameterIndex, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException { ps.setObject(parameterIndex, x, targetSqlType, scaleOrLength); }
	public void setObject(int parameterIndex, Object x, SQLType targetSqlType) throws SQLException { ps.setObject(parameterIndex, x, targetSqlType); }
	public void setObject(int parameterIndex, Object x) throws SQLException { ps.setObject(parameterIndex, x); }
	public void setRef(int parameterIndex, Ref x) throws SQLException { ps.setRef(parameterIndex, x); }
	public void setRowId(int parameterIndex, RowId x) throws SQLException { ps.setRowId(parameterIndex, x); }
	public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException { ps.setSQLXML(parameterIndex, x); }
	public void setShort(int parameterIndex, short x) throws SQLException { ps.setShort(parameterIndex, x); }
	public void setString(int parameterIndex, String x) throws SQLException { ps.setString(parameterIndex, x); }
	public void setTime(int parameterIndex, Time x, java.util.Calendar cal) throws SQLException { ps.setTime(parameterIndex, x, cal); }
	public void setTime(int parameterIndex, Time x) throws SQLException { ps.setTime(parameterIndex, x); }
	public void setTimestamp(int parameterIndex, Timestamp x, java.util.Calendar cal) throws SQLException { ps.setTimestamp(parameterIndex, x, cal); }
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException { ps.setTimestamp(parameterIndex, x); }
	public void setURL(int parameterIndex, java.net.URL x) throws SQLException { ps.setURL(parameterIndex, x); }
	public void setUnicodeStream(int parameterIndex, java.io.InputStream x, int length) throws SQLException { ps.setUnicodeStream(parameterIndex, x, length); }
	public void addBatch(String sql) throws SQLException { ps.addBatch(sql); }
	public void cancel() throws SQLException { ps.cancel(); }
	public void clearBatch() throws SQLException { ps.clearBatch(); }
	public void clearWarnings() throws SQLException { ps.clearWarnings(); }
	public void close() throws SQLException { ps.close(); }
	public void closeOnCompletion() throws SQLException { ps.closeOnCompletion(); }
	public String enquoteIdentifier(String identifier, boolean alwaysQuote) throws SQLException { return ps.enquoteIdentifier(identifier, alwaysQuote); }
	public String enquoteLiteral(String val) throws SQLException { return ps.enquoteLiteral(val); }
	public String enquoteNCharLiteral(String val) throws SQLException { return ps.enquoteNCharLiteral(val); }
	public boolean execute(String sql, int[] columnIndexes) throws SQLException { return ps.execute(sql, columnIndexes); }
	public boolean execute(String sql, String[] columnNames) throws SQLException { return ps.execute(sql, columnNames); }
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException { return ps.execute(sql, autoGeneratedKeys); }
	public boolean execute(String sql) throws SQLException { return ps.execute(sql); }
	public int[] executeBatch() throws SQLException { return ps.executeBatch(); }
	public long[] executeLargeBatch() throws SQLException { return ps.executeLargeBatch(); }
	public long executeLargeUpdate(String sql, int[] columnIndexes) throws SQLException { return ps.executeLargeUpdate(sql, columnIndexes); }
	public long executeLargeUpdate(String sql, String[] columnNames) throws SQLException { return ps.executeLargeUpdate(sql, columnNames); }
	public long executeLargeUpdate(String sql, int autoGeneratedKeys) throws SQLException { return ps.executeLargeUpdate(sql, autoGeneratedKeys); }
	public long executeLargeUpdate(String sql) throws SQLException { return ps.executeLargeUpdate(sql); }
	public ResultSet executeQuery(String sql) throws SQLException { return ps.executeQuery(sql); }
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException { return ps.executeUpdate(sql, columnIndexes); }
	public int executeUpdate(String sql, String[] columnNames) throws SQLException { return ps.executeUpdate(sql, columnNames); }
	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException { return ps.executeUpdate(sql, autoGeneratedKeys); }
	public int executeUpdate(String sql) throws SQLException { return ps.executeUpdate(sql); }
	public Connection getConnection() throws SQLException { return ps.getConnection(); }
	public int getFetchDirection() throws SQLException { return ps.getFetchDirection(); }
	public int getFetchSize() throws SQLException { return ps.getFetchSize(); }
	public ResultSet getGeneratedKeys() throws SQLException { return ps.getGeneratedKeys(); }
	public long getLargeMaxRows() throws SQLException { return ps.getLargeMaxRows(); }
	public long getLargeUpdateCount() throws SQLException { return ps.getLargeUpdateCount(); }
	public int getMaxFieldSize() throws SQLException { return ps.getMaxFieldSize(); }
	public int getMaxRows() throws SQLException { return ps.getMaxRows(); }
	public boolean getMoreResults() throws SQLException { return ps.getMoreResults(); }
	public boolean getMoreResults(int current) throws SQLException { return ps.getMoreResults(current); }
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
	public boolean isSimpleIdentifier(String identifier) throws SQLException { return ps.isSimpleIdentifier(identifier); }
	public void setCursorName(String name) throws SQLException { ps.setCursorName(name); }
	public void setEscapeProcessing(boolean enable) throws SQLException { ps.setEscapeProcessing(enable); }
	public void setFetchDirection(int direction) throws SQLException { ps.setFetchDirection(direction); }
	public void setFetchSize(int rows) throws SQLException { ps.setFetchSize(rows); }
	public void setLargeMaxRows(long max) throws SQLException { ps.setLargeMaxRows(max); }
	public void setMaxFieldSize(int max) throws SQLException { ps.setMaxFieldSize(max); }
	public void setMaxRows(int max) throws SQLException { ps.setMaxRows(max); }
	public void setPoolable(boolean poolable) throws SQLException { ps.setPoolable(poolable); }
	public void setQueryTimeout(int seconds) throws SQLException { ps.setQueryTimeout(seconds); }
	public boolean isWrapperFor(Class<?> iface) throws SQLException { return ps.isWrapperFor(iface); }
	public <T> T unwrap(Class<T> iface) throws SQLException { return ps.unwrap(iface); }
}
