/*
 * Declares work on an SQL statement string. Two int-returning a overloads take arguments and field
 * types, and one of them also takes a GeneratedKeyHolder. a(String) returns a long, another
 * overload builds a c from a StatementType, field types and result flags, and a generic one maps
 * results through a GenericRowMapper and an ObjectCache.
 */
package com.j256.ormlite.g;

import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.stmt.StatementBuilder.StatementType;
import com.j256.ormlite.support.GeneratedKeyHolder;

import java.sql.SQLException;

public interface e {

	public static final Object a = new Object();

	public int a(String statement, Object[] args, com.j256.ormlite.field.FieldType[] argFieldTypes) throws SQLException;

	public int a(String statement, Object[] args, com.j256.ormlite.field.FieldType[] argFieldTypes, GeneratedKeyHolder generatedKeyHolder)
			throws SQLException;

	public long a(String statement) throws SQLException;

	public c a(String statement, StatementType type,
			com.j256.ormlite.field.FieldType[] argFieldTypes, int resultFlags);

	public <T> Object a(String statement, Object[] args, com.j256.ormlite.field.FieldType[] argFieldTypes,
			com.j256.ormlite.stmt.GenericRowMapper<T> resultsMapper, ObjectCache objectCache) throws SQLException;
}
