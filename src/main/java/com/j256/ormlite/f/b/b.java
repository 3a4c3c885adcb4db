/*
 * Declares one operation that takes a database type, a table name, a StringBuilder and an
 * ArgumentHolder list, and may throw SQLException.
 */
package com.j256.ormlite.f.b;

import com.j256.ormlite.stmt.ArgumentHolder;

import java.sql.SQLException;
import java.util.List;

public interface b {

	public void a(com.j256.ormlite.db.DatabaseType databaseType, String tableName, StringBuilder sb, List<ArgumentHolder> args) throws SQLException;
}
