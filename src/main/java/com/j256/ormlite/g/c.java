/*
 * Declares four a overloads: one yields a g from an object cache, and the others take nothing, an
 * int, or a position, value and SqlType.
 */
package com.j256.ormlite.g;

import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.field.SqlType;

import java.sql.SQLException;

public interface c {

	public g a(ObjectCache cursorObjectCache) throws SQLException;

	public void a() throws SQLException;

	public void a(int stmtC) throws SQLException;

	public void a(int argPos, Object argData, SqlType sqlType) throws SQLException;
}
