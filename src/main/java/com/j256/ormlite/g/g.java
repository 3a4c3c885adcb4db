/*
 * Reads one row of results. Typed getters take a column index, and a(String) turns a column name
 * into an int. a(), b() and c() take no column, and d() returns an ObjectCache.
 */
package com.j256.ormlite.g;

import com.j256.ormlite.dao.ObjectCache;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;

public interface g {

	public int a();

	public boolean b();

	public boolean c();

	public byte d(int column);

	public short f(int column);

	public int g(int column);

	public long h(int column);

	public float i(int column);

	public double j(int column);

	public String a(int column);

	public byte[] e(int column);

	public Timestamp k(int column) throws SQLException;

	public BigDecimal l(int column) throws SQLException;

	public char c(int column) throws SQLException;

	public boolean b(int column);

	public boolean m(int column);

	public int a(String columnName) throws SQLException;

	public ObjectCache d();
}
