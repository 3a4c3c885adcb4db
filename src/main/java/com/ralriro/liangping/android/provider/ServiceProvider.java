/*
 * Serves the ad tables of ad.db to content resolvers under the app's authority. The UriMatcher
 * turns a path into a code. buildQueryForUri maps that code to a table and an id filter for update
 * and delete. query uses buildQueryForMatch, which adds the join of ad with ad_content and
 * otherwise falls back to the same mapping. Writes notify observers unless the uri carries the
 * sync-adapter flag, applyBatch runs its operations in one transaction, and deleting the bare
 * authority uri replaces the database file.
 */
package com.ralriro.liangping.android.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.SelectionBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import org.acra.ErrorReporter;

public class ServiceProvider extends ContentProvider {

    private static final String logTag = LogUtils.tagFor(ServiceProvider.class);
    /**
     * resetDatabase swaps this for a new instance, so each method asks it for a database on every
     * call rather than keeping one.
     */
    private AdDatabaseHelper dbHelper;

    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * Codes returned by the uri matcher.
     */
    private interface Matcher {
        /**
         * Collection and single-item codes sit one apart. USER and USER_ID are registered in the
         * matcher, but no switch here handles them, so user uris end in
         * UnsupportedOperationException.
         */
        int AD = 100;
        int AD_ID = 101;
        int AD_CONTENT_ITEM = 102;
        int AD_CONTENT = 110;
        int AD_CONTENT_FILEID = 111;
        int AD_BANNER_CONTENT = 112;
        int AD_BANNER_CONTENT_ID = 113;
        int AD_CONDITION = 120;
        int AD_CONDITION_ID = 121;
        int AD_RULE = 130;
        int AD_RULE_ID = 131;
        int AD_LOG = 140;
        int AD_LOG_ID = 141;
        int AD_CALL = 150;
        int AD_CALL_ID = 151;
        int AD_REVISION = 190;
        int USER = 300;
        int USER_ID = 301;
    }

    /**
     * Table names, including the join of ads with their content.
     */
    private interface Tables {
        String AD = "ad";
        String AD_CONTENT = "ad_content";
        String AD_CONDITION = "ad_condition";
        String AD_RULE = "ad_rule";
        String AD_LOG = "ad_log";
        String AD_CALL = "ad_call";
        String AD_REVISION = "ad_revision";
        /**
         * Both tables have _id and banner_id columns, so those names are ambiguous in this join
         * unless qualified; buildQueryForMatch maps banner_id to the ad table.
         */
        String AD_JOIN_AD_CONTENT = "ad JOIN ad_content ON ad.banner_id = ad_content.banner_id ";
    }

    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = ServiceContract.CONTENT_AUTHORITY;

        // The first added path that matches wins, so specific paths come before the wildcard ones
        matcher.addURI(authority, "ad/content/banner/*", Matcher.AD_BANNER_CONTENT_ID);
        matcher.addURI(authority, "ad/content/banner", Matcher.AD_BANNER_CONTENT);
        matcher.addURI(authority, "ad/content/*", Matcher.AD_CONTENT_FILEID);
        matcher.addURI(authority, "ad/content", Matcher.AD_CONTENT);

        matcher.addURI(authority, "ad/revision", Matcher.AD_REVISION);

        matcher.addURI(authority, "ad/call/*", Matcher.AD_CALL_ID);
        matcher.addURI(authority, "ad/call", Matcher.AD_CALL);

        matcher.addURI(authority, "ad/condition/*", Matcher.AD_CONDITION_ID);
        matcher.addURI(authority, "ad/condition", Matcher.AD_CONDITION);

        matcher.addURI(authority, "ad/rule/*", Matcher.AD_RULE_ID);
        matcher.addURI(authority, "ad/rule", Matcher.AD_RULE);

        matcher.addURI(authority, "ad/log/*", Matcher.AD_LOG_ID);
        matcher.addURI(authority, "ad/log", Matcher.AD_LOG);

        // Any second segment other than content, revision, call, condition, rule or log reaches
        // these wildcards. "ad/7/content" gives AD_CONTENT_ITEM and "ad/7" gives AD_ID, while
        // "ad/log" can never be read as an ad id.
        matcher.addURI(authority, "ad/*/content", Matcher.AD_CONTENT_ITEM);
        matcher.addURI(authority, "ad/*", Matcher.AD_ID);
        matcher.addURI(authority, "ad", Matcher.AD);

        matcher.addURI(authority, "user", Matcher.USER);
        matcher.addURI(authority, "user/*", Matcher.USER_ID);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        // The database file is not opened here; the helper opens or creates it on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new AdDatabaseHelper(getContext());
        return true;
    }

    private void resetDatabase() {
        // Closing first releases the open connection before the file is removed; the new helper
        // recreates every table through onCreate on its next open.
        dbHelper.close();
        AdDatabaseHelper.deleteDatabaseFile(getContext());
        dbHelper = new AdDatabaseHelper(getContext());
    }

    @Override
    public String getType(Uri uri) {
        // Only the collection codes and AD_ID have a type, and AD_ID shares the directory type of
        // AD; item uris such as "ad/content/12" throw.
        switch (uriMatcher.match(uri)) {
            case Matcher.AD:
                return Ad.CONTENT_TYPE;
            case Matcher.AD_ID:
                return Ad.CONTENT_TYPE;
            case Matcher.AD_CONTENT:
                return AdContent.CONTENT_ITEM_TYPE;
            case Matcher.AD_CONDITION:
                return AdCondition.CONTENT_ITEM_TYPE;
            case Matcher.AD_RULE:
                return AdRule.CONTENT_ITEM_TYPE;
            case Matcher.AD_CALL:
                return AdCall.CONTENT_ITEM_TYPE;
            case Matcher.AD_LOG:
                return AdLog.CONTENT_ITEM_TYPE;
            case Matcher.AD_REVISION:
                return AdRevision.CONTENT_ITEM_TYPE;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);

        }
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final int match = uriMatcher.match(uri);
        if (Log.isLoggable(logTag, Log.VERBOSE)) {
            LogUtils.logDebug(logTag, "uri=" + uri + " match=" + match + " proj=" + Arrays.toString(projection) +
                    " selection=" + selection + " args=" + Arrays.toString(selectionArgs) + ")");
        }
        SelectionBuilder builder = buildQueryForMatch(uri, match);

        // Any non-empty value turns DISTINCT on, e.g. ?distinct=1, and so does ?distinct=false.
        boolean distinct = !TextUtils.isEmpty(uri.getQueryParameter(ServiceContract.QUERY_PARAM_DISTINCT));

        // The caller's selection and arguments go into the same builder that already holds the
        // uri's table and id filter.
        Cursor cursor = builder.where(selection, selectionArgs).query(db, distinct, projection, sortOrder, null);
        Context context = getContext();
        // Lets observers of the returned cursor hear notifyChange calls that the write methods
        // make on this uri.
        if (null != context) {
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // values.toString() runs before matching, so a null values argument throws here.
        LogUtils.logDebug(logTag, "insert(uri=" + uri + ", values=" + values.toString() + ")");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri result = null;
        // Each branch returns a uri built from a column the caller supplied, except the log
        // branch, which uses the new _id.
        switch (uriMatcher.match(uri)) {
            case Matcher.AD: {
                // insertOrThrow raises SQLException on a failed write, such as a missing NOT NULL
                // column; a repeated banner_id replaces the old ad.
                db.insertOrThrow(Tables.AD, null, values);
                notifyChange(uri);
                // banner_id is NOT NULL, so values without it have already failed above; banner_id
                // 7 gives .../ad/7, which query reads back by banner_id.
                result = Ad.buildUriForId(values.getAsInteger(Ad.AD_BANNER_ID));
                break;
            }
            case Matcher.AD_CONTENT: {
                db.insertOrThrow(Tables.AD_CONTENT, null, values);
                notifyChange(uri);
                // file_id is NOT NULL too; the returned .../ad/content/<fileId> selects that file
                // under every banner.
                result = AdContent.buildUriForId(values.getAsInteger(AdContent.AD_CONTENT_FILE_ID));
                break;
            }
            case Matcher.AD_CONDITION: {
                db.insertOrThrow(Tables.AD_CONDITION, null, values);
                notifyChange(uri);
                result = AdCondition.buildUriForId(values.getAsInteger(AdCondition.AD_CONDITION_ID));
                break;
            }
            case Matcher.AD_LOG: {
                Long rowId = null;
                // Unlike the other tables, a failed log write is printed rather than thrown;
                // observers are still notified and the caller still gets a uri.
                try {
                    // The returned row id is the log's _id, which buildQueryForUri filters
                    // "ad/log/<id>" on.
                    rowId = db.insertOrThrow(Tables.AD_LOG, null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyChange(uri);
                // Built from the new row's _id; when the write failed the uri falls back to the
                // bare log path.
                result = AdLog.buildUriForId(rowId == null ? null : rowId.intValue());
                break;
            }
            case Matcher.AD_RULE: {
                db.insertOrThrow(Tables.AD_RULE, null, values);
                notifyChange(uri);
                LogUtils.logInfo(logTag, "values: " + values);
                result = AdRule.buildUriForId(values.getAsInteger(AdRule.AD_RULE_ID));
                break;
            }
            case Matcher.AD_CALL: {
                db.insertOrThrow(Tables.AD_CALL, null, values);
                notifyChange(uri);
                result = AdCall.buildUriForId(values.getAsInteger(AdCall.AD_CALL_ID));
                break;
            }
            case Matcher.AD_REVISION: {
                // The revision column is unique with REPLACE, so storing the same revision again
                // replaces the row.
                db.insertOrThrow(Tables.AD_REVISION, null, values);
                notifyChange(uri);
                result = AdRevision.buildUriForId(values.getAsInteger(AdRevision.AD_REVISION));
                break;
            }
            default: {
                // Single-item paths such as .../ad/7, the join paths and the user paths all land
                // here.
                throw new UnsupportedOperationException("Unknown insert uri: " + uri);
            }
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // As in insert, null values throw while the log line is built.
        LogUtils.logDebug(logTag, "update(uri=" + uri + ", values=" + values.toString() + ")");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int retVal = 0;
        switch (uriMatcher.match(uri)) {
            // The id in the path is combined with the caller's selection.
            case Matcher.AD_ID: {
                // For .../ad/7 the filter is banner_id = 7.
                retVal = buildQueryForUri(uri).where(selection, selectionArgs).update(db, values);
                notifyChange(uri);
                break;
            }
            default: {
                // Every other code takes the same path, so unmapped codes such as USER throw from
                // buildQueryForUri.
                retVal = buildQueryForUri(uri).where(selection, selectionArgs).update(db, values);
                notifyChange(uri);
                break;
            }

        }
        return retVal;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        LogUtils.logDebug(logTag, "delete(uri=" + uri + ")");
        int retVal = 0;

        if (uri.equals(ServiceContract.CONTENT_URI)) {
            resetDatabase();
            notifyChange(uri);
            retVal = 1;
        } else {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Built before anything else, so unknown uris throw UnsupportedOperationException
            // before anything is deleted.
            SelectionBuilder builder = buildQueryForUri(uri);
            uriMatcher.match(uri);
            retVal = builder.where(selection, selectionArgs).delete(db);
            notifyChange(uri);
        }
        return retVal;
    }

    /**
     * Notifies the system that the content has been changed, unless the call is placed by
     * a sync adapter.
     */
    private void notifyChange(Uri uri) {
        // Uris built by ServiceContract.buildSyncAdapterUri carry caller_is_syncadapter=true and
        // skip the notification, so observers, including cursors from query, are not told.
        if (!ServiceContract.isSyncAdapterUri(uri)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // Every operation applies through this provider's insert, update and delete, which fetch
        // the same helper's database, so their writes join this transaction.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            final int size = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[size];
            for (int i = 0; i < size; i++) {
                // Each operation gets the results so far, so its back-references can read an
                // earlier uri or count, e.g. the id 7 at the end of .../ad/7.
                results[i] = operations.get(i).apply(this, results, i);
            }
            // Marked successful only after every operation has applied; endTransaction in finally
            // then commits, and otherwise it rolls back.
            db.setTransactionSuccessful();
            return results;
        } catch (Exception e) {
            // Any failure, not only OperationApplicationException, is sent to the ACRA error
            // reporter and printed, and the method then falls through to the throw below.
            ErrorReporter.getInstance().handleException(e);
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        // Reached only after a failure and rollback; the thrown exception carries no cause.
        throw new OperationApplicationException();
    }

    /**
     * Build selection criteria appropriate for given uri
     */
    private SelectionBuilder buildQueryForUri(Uri uri) {
        // Maps a uri to one table plus, for item paths, an equality filter on the id from the
        // path; update, delete and the query fallback all use it.
        SelectionBuilder builder = new SelectionBuilder();
        String id = null;
        final int match = uriMatcher.match(uri);
        switch (match) {
            case Matcher.AD: {
                builder.table(Tables.AD);
                break;
            }
            case Matcher.AD_ID: {
                // The helper just returns the last segment, so .../ad/7 gives "7" for the
                // banner_id filter.
                id = AdContent.getIdFromUri(uri);
                builder.table(Tables.AD).where(Ad.AD_BANNER_ID + "=?", new String[]{id});
                break;
            }
            case Matcher.AD_CONTENT_ITEM: {
                // For "ad/<id>/content" segment 1 is the ad's banner id.
                id = uri.getPathSegments().get(1);
                builder.table(Tables.AD_CONTENT).where(AdContent.AD_CONTENT_BANNER_ID + "=?", new String[]{id});
                break;
            }

            case Matcher.AD_CONTENT: {
                builder.table(Tables.AD_CONTENT);
                break;
            }
            case Matcher.AD_CONTENT_FILEID: {
                id = AdContent.getIdFromUri(uri);
                // file_id is unique only together with banner_id, so this filter can match one row
                // per banner.
                builder.table(Tables.AD_CONTENT).where(AdContent.AD_CONTENT_FILE_ID + "=?", new String[]{id});
                break;
            }
            case Matcher.AD_CONDITION: {
                builder.table(Tables.AD_CONDITION);
                break;
            }
            case Matcher.AD_CONDITION_ID: {
                id = uri.getLastPathSegment();
                // Filters on ad_condition_id, the server id that insert returned, not on the local
                // _id.
                builder.table(Tables.AD_CONDITION).where(AdCondition.AD_CONDITION_ID + "=?", new String[]{id});
                break;
            }
            case Matcher.AD_REVISION: {
                builder.table(Tables.AD_REVISION);
                break;
            }
            case Matcher.AD_RULE: {
                builder.table(Tables.AD_RULE);
                break;
            }
            case Matcher.AD_RULE_ID: {
                // The last segment of "ad/rule/<id>" is the ad_rule_id the insert returned.
                id = uri.getLastPathSegment();
                builder.table(Tables.AD_RULE).where(AdRule.AD_RULE_ID + "=?", new String[]{id});
                break;
            }
            case Matcher.AD_BANNER_CONTENT: {

                // The last segment of "ad/content/banner" is "banner"; the value is not used.
                id = AdBannerContent.getBannerIdFromUri(uri);
                builder.table(Tables.AD_JOIN_AD_CONTENT);
                break;
            }
            case Matcher.AD_BANNER_CONTENT_ID: {
                // Update and delete cannot write a join: they reach the banner's content rows.
                id = AdBannerContent.getBannerIdFromUri(uri);
                builder.table(Tables.AD_CONTENT)
                        .where(AdContent.AD_CONTENT_BANNER_ID + "=?", new String[]{id});
                break;
            }
            case Matcher.AD_CALL: {
                builder.table(Tables.AD_CALL);
                break;
            }
            case Matcher.AD_CALL_ID: {
                id = AdCall.getIdFromUri(uri);
                builder.table(Tables.AD_CALL).where(AdCall.AD_CALL_ID + "=?", new String[]{id});
                break;
            }
            case Matcher.AD_LOG: {
                builder.table(Tables.AD_LOG);
                break;
            }
            case Matcher.AD_LOG_ID: {
                id = uri.getLastPathSegment();
                // Filters on _id, the row id that insert returned in the log uri.
                builder.table(Tables.AD_LOG).where(AdLog._ID + "=?", new String[]{id});
                break;
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri for " + match + ": " + uri);
            }
        }
        return builder;
    }


    /**
     * Build selection criteria appropriate for given matched uri
     */
    private SelectionBuilder buildQueryForMatch(Uri uri, int match) {
        // Handles only the codes that are read differently from buildQueryForUri, chiefly the
        // joins for "ad/content/banner"; each case sets a table and, for item paths, a filter.
        SelectionBuilder builder = new SelectionBuilder();
        String id;
        switch (match) {
            case Matcher.AD: {
                builder.table(Tables.AD);
                break;
            }
            case Matcher.AD_ID: {
                // Segment 1 of "ad/7" is "7", the same value buildQueryForUri takes as the last
                // segment.
                id = uri.getPathSegments().get(1);
                builder.table(Tables.AD).where(Ad.AD_BANNER_ID + " = ?", new String[]{id});
                break;
            }
            case Matcher.AD_CONTENT: {
                builder.table(Tables.AD_CONTENT);
                break;
            }
            case Matcher.AD_CONDITION: {
                builder.table(Tables.AD_CONDITION);
                break;
            }
            case Matcher.AD_REVISION: {
                builder.table(Tables.AD_REVISION);
                break;
            }
            case Matcher.AD_RULE: {
                builder.table(Tables.AD_RULE);
                break;
            }
            case Matcher.AD_BANNER_CONTENT: {
                // mapToTable gets banner_id, the column name both joined tables share, together
                // with the ad table.
                builder.table(Tables.AD_JOIN_AD_CONTENT)
                        .mapToTable(Ad.AD_BANNER_ID, Tables.AD);
                break;
            }
            case Matcher.AD_BANNER_CONTENT_ID: {
                // Segment 3 of "ad/content/banner/7" is "7"; the filter names ad.banner_id because
                // both joined tables have that column.
                String bannerId = uri.getPathSegments().get(3);
                builder.table(Tables.AD_JOIN_AD_CONTENT)
                        .mapToTable(Ad.AD_BANNER_ID, Tables.AD)
                        .where(Tables.AD + "." + Ad.AD_BANNER_ID + " = ?", new String[]{bannerId});
                break;
            }
            default: {
                // The other paths are read with the selection update and delete use; unknown
                // ones throw there.
                return buildQueryForUri(uri);
            }
        }
        return builder;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // No file is served: every uri, matched or not, ends in UnsupportedOperationException.
        uriMatcher.match(uri);
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }
}
