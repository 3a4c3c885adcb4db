/*
 * Supplies e instances through a() and b(), accepts one back through a(e), and reports a
 * DatabaseType.
 */
package com.j256.ormlite.g;

import java.sql.SQLException;

public interface d {

	public e a() throws SQLException;

	public void a(e connection);

	public e b() throws SQLException;

	public com.j256.ormlite.db.DatabaseType d();
}
