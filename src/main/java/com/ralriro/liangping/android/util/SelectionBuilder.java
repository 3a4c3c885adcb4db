package com.ralriro.liangping.android.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Builds the table, selection and arguments of one provider operation: where clauses are joined
 * with AND, and a projection column may be qualified with its table (for joins).
 */
public class SelectionBuilder {

    /**
     * Remains null until table() is called.
     */
    private String table = null;
    private final HashMap<String, String> projectionMap = new HashMap<String, String>();
    private final StringBuilder selection = new StringBuilder();
    private final ArrayList<String> selectionArgs = new ArrayList<String>();

    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    /** An empty selection adds nothing. */
    public SelectionBuilder where(String selection, String... selectionArgs) {
        // The arguments of an empty selection are dropped too, so no clause means no arguments are
        // bound.
        if (TextUtils.isEmpty(selection)) {
            return this;
        }
        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }
        // The parentheses keep an OR from spreading across clauses: "a=? OR b=?" then "c=?" gives
        // "(a=? OR b=?) AND (c=?)".
        this.selection.append("(").append(selection).append(")");
        // Arguments are kept in call order and must match the order of the ? marks across all
        // clauses.
        if (selectionArgs != null) {
            Collections.addAll(this.selectionArgs, selectionArgs);
        }
        return this;
    }

    /** The projection column is read as table.column. */
    public SelectionBuilder mapToTable(String column, String table) {
        // Mapping the same column again replaces the earlier table.
        projectionMap.put(column, table + "." + column);
        return this;
    }

    public Cursor query(SQLiteDatabase db, boolean distinct, String[] columns, String orderBy, String limit) {
        String[] mapped = null;
        if (columns != null) {
            mapped = new String[columns.length];
            for (int i = 0; i < columns.length; i++) {
                String target = projectionMap.get(columns[i]);
                // An unmapped column is passed through as given.
                mapped[i] = target != null ? target : columns[i];
            }
        }
        return db.query(distinct, table, mapped, selection.toString(), args(), null, null, orderBy, limit);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        // With no where clause the selection is empty, and update and delete then reach every row
        // of the table.
        return db.update(table, values, selection.toString(), args());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(table, selection.toString(), args());
    }

    private String[] args() {
        // Built afresh on each call, so one builder can serve several operations with the same
        // selection.
        return selectionArgs.toArray(new String[selectionArgs.size()]);
    }
}
