package com.j256.ormlite.g;

import com.j256.ormlite.a.m;
import com.j256.ormlite.c.i;

import java.sql.SQLException;

public interface c {

	public g a(m cursorObjectCache) throws SQLException;

	public void a() throws SQLException;

	public void a(int stmtC) throws SQLException;

	public void a(int argPos, Object argData, i sqlType) throws SQLException;
}
