/*
 * Creates and versions the SQLite file ad.db, which holds seven ad tables. Any version change
 * handled by onUpgrade drops every table and creates it anew, so stored rows do not survive an
 * upgrade. getInstance keeps one helper bound to the application context, while ServiceProvider
 * builds its own helpers; deleteDatabaseFile removes the file outright.
 */
package com.ralriro.liangping.android.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.ralriro.liangping.android.util.LogUtils;

public class AdDatabaseHelper extends SQLiteOpenHelper {

    private final Context context;

    public static final String DATABASE_NAME = "ad.db";
    /**
     * Raising this number makes the next open run onUpgrade, which wipes all seven tables.
     */
    public static final int DATABASE_VERSION = 7;

    private static final String logTag = LogUtils.tagFor(AdDatabaseHelper.class);
    /**
     * Set lazily by getInstance and never reset.
     */
    private static AdDatabaseHelper instance;

    public AdDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    /**
     * The first call fixes the context, taking its application context; later calls ignore their
     * argument and return the same helper.
     */
    public static AdDatabaseHelper getInstance(Context context) {
        if (null == instance) {
            instance = new AdDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.logInfo(logTag, "onCreate");
        // Runs when ad.db is first created, including after deleteDatabaseFile has removed it.
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int fromVersion, int newVersion) {
        LogUtils.logInfo(logTag, "onUpgrade() from " + fromVersion + " to " + newVersion);
        // Dropping first matters: the CREATE TABLE statements carry no IF NOT EXISTS and would
        // fail on tables that still exist.
        dropTables(db);
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        // UNIQUE on banner_id with ON CONFLICT REPLACE means that inserting an ad whose banner_id
        // is already stored deletes the old row and adds the new one under a fresh _id, so each
        // banner has at most one ad.
        String execSql = "CREATE TABLE ad ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + Ad.AD_REVISION + " INTEGER NOT NULL,"
                + Ad.AD_BANNER_ID + " INTEGER NOT NULL,"
                + Ad.AD_ID + " INTEGER NOT NULL,"
                + Ad.AD_TITLE + " TEXT NULL,"
                + Ad.AD_CAMPAIGN_ID + " INTEGER NOT NULL,"
                + Ad.AD_CAMPAIGN_TITLE + " TEXT NULL,"
                + Ad.AD_POSITION + " INTEGER NOT NULL,"
                + Ad.AD_RATIO + " INTEGER NOT NULL,"
                + Ad.AD_LINK + " TEXT NOT NULL,"
                + Ad.AD_START_TIME + " INTEGER NOT NULL,"
                + Ad.AD_END_TIME + " INTEGER NOT NULL,"
                + Ad.AD_REQUEST_CTIME + " INTEGER NOT NULL,"
                + Ad.AD_DISPLAY_COUNT + " INTEGER NOT NULL,"
                + Ad.AD_ACTION_COUNT + " INTEGER NOT NULL,"
                + "UNIQUE (" + Ad.AD_BANNER_ID + ") ON CONFLICT REPLACE)";
        db.execSQL(execSql);
        // Each revision number is stored once; inserting it again replaces the row instead of
        // failing.
        execSql = "CREATE TABLE ad_revision ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AdRevision.AD_REVISION + " INTEGER NOT NULL,"
                + "UNIQUE (" + AdRevision.AD_REVISION + ") ON CONFLICT REPLACE)";
        db.execSQL(execSql);

        // The key is unique per (banner_id, file_id) pair: the same file may appear under several
        // banners, while re-inserting a pair replaces its row.
        execSql = "CREATE TABLE ad_content ("
                + AdContent._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AdContent.AD_CONTENT_BANNER_ID + " INTEGER NOT NULL,"
                + AdContent.AD_CONTENT_FILE_ID + " INTEGER NOT NULL,"
                + AdContent.AD_CONTENT_IDX + " INTEGER NOT NULL,"
                + AdContent.AD_CONTENT_MD5 + " TEXT NOT NULL,"
                + AdContent.AD_CONTENT_SIZE + " INTEGER NOT NULL,"
                + AdContent.AD_CONTENT_TYPE + " TEXT NOT NULL,"
                + AdContent.AD_CONTENT_URL + " TEXT NOT NULL,"
                + AdContent.AD_CONTENT_READY + " INTEGER NOT NULL,"
                + "UNIQUE (" + AdContent.AD_CONTENT_BANNER_ID + ", " + AdContent.AD_CONTENT_FILE_ID + ") ON CONFLICT REPLACE)";
        db.execSQL(execSql);

        // No unique key and a nullable ad_condition_id, so repeated inserts add duplicate rows.
        execSql = "CREATE TABLE ad_condition ("
                + AdCondition._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AdCondition.AD_CONDITION_ID + " INTEGER NULL,"
                + AdCondition.AD_CONDITION_BANNER_ID + " INTEGER NOT NULL,"
                + AdCondition.AD_CONDITION_DAYS + " TEXT NOT NULL,"
                + AdCondition.AD_CONDITION_START_HOUR + " INTEGER NOT NULL,"
                + AdCondition.AD_CONDITION_END_HOUR + " INTEGER NOT NULL"
                + " )";
        db.execSQL(execSql);

        // Also no unique key; only action may be null.
        execSql = "CREATE TABLE ad_rule ("
                + AdRule._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AdRule.AD_RULE_ID + " INTEGER NOT NULL,"
                + AdRule.AD_RULE_BANNER_ID + " INTEGER NOT NULL,"
                + AdRule.AD_RULE_ACTION + " INTEGER NULL,"
                + AdRule.AD_RULE_POINT + " INTEGER NOT NULL,"
                + AdRule.AD_RULE_POSITION + " INTEGER NOT NULL"
                + " )";
        db.execSQL(execSql);

        // Log rows have no unique key; each insert adds a row identified by its own _id.
        execSql = ""
                + "CREATE TABLE ad_log ("
                + AdLog._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AdLog.AD_LOG_BANNER_ID + " INTEGER NOT NULL,"
                + AdLog.AD_LOG_ACTION + " INTEGER NOT NULL,"
                + AdLog.AD_LOG_CTIME + " INTEGER NOT NULL"
                + " )";
        db.execSQL(execSql);

        execSql = ""
                + "CREATE TABLE ad_call ("
                + AdCall._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AdCall.AD_CALL_ID + " INTEGER NOT NULL,"
                + AdCall.AD_CALL_BANNER_ID + " INTEGER NOT NULL,"
                + AdCall.AD_CALL_NUMBER + " TEXT NOT NULL"
                + " )";
        db.execSQL(execSql);

    }

    /**
     * Drop tables (when upgrading database version, for example).
     */
    private void dropTables(SQLiteDatabase db) {
        // IF EXISTS keeps the drop from failing when a table is absent.
        db.execSQL("DROP TABLE IF EXISTS ad;");
        db.execSQL("DROP TABLE IF EXISTS ad_revision;");
        db.execSQL("DROP TABLE IF EXISTS ad_content;");
        db.execSQL("DROP TABLE IF EXISTS ad_condition;");
        db.execSQL("DROP TABLE IF EXISTS ad_rule;");
        db.execSQL("DROP TABLE IF EXISTS ad_log;");
        db.execSQL("DROP TABLE IF EXISTS ad_call;");
    }

    /**
     * Removes ad.db through Context.deleteDatabase; ServiceProvider.resetDatabase closes its
     * helper before calling this and opens a new one after.
     */
    public static void deleteDatabaseFile(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }
}
