package com.j256.ormlite.g;

import com.j256.ormlite.a.m;
import com.j256.ormlite.f.n;

import java.sql.SQLException;

public interface e {

	public static final Object a = new Object();

	public int a(String statement, Object[] args, com.j256.ormlite.c.f[] argFieldTypes) throws SQLException;

	public int a(String statement, Object[] args, com.j256.ormlite.c.f[] argFieldTypes, h generatedKeyHolder)
			throws SQLException;

	public long a(String statement) throws SQLException;

	public c a(String statement, n type,
			com.j256.ormlite.c.f[] argFieldTypes, int resultFlags);

	public <T> Object a(String statement, Object[] args, com.j256.ormlite.c.f[] argFieldTypes,
			com.j256.ormlite.f.d<T> resultsMapper, m objectCache) throws SQLException;
}
