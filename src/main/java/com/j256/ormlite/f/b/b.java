package com.j256.ormlite.f.b;

import com.j256.ormlite.f.a_2;

import java.sql.SQLException;
import java.util.List;

public interface b {

	public void a(com.j256.ormlite.b.d databaseType, String tableName, StringBuilder sb, List<a_2> args) throws SQLException;
}
