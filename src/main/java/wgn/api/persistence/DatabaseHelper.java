/*
 * SQLite helper that owns the credential database and keeps at most one credential row in the new
 * credential table. CredentialDB passes its writable database to the save, get and clear methods.
 * saveCredential deletes every row before inserting, so getCredential only needs the first row.
 * Upgrading from a version below 5 moves the old table's row through CredentialHelper's
 * preferences into the new table. getInstance hands out one instance held in a static field.
 */
package wgn.api.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import wgn.api.authorization.Credential;
import wgn.api.utils.Logger;
import wgn.api.wotobject.Cluster;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String LOG = DatabaseHelper.class.getSimpleName();

    // Database Version
    private static final int DATABASE_VERSION = 5;

    // Database Name
    private static final String DATABASE_NAME = "WGNAPIClient.db";

    // Table Create Statements
    // Credential table create statement
    private static final String CREATE_TABLE_CREDENTIAL = "CREATE TABLE "
            + DbTables.TableCredential.TABLE_NAME_NEW + "(" + DbTables.TableCredential.ID
            + " INTEGER PRIMARY KEY," + DbTables.TableCredential.ACCOUNT_ID + " INTEGER,"
            + DbTables.TableCredential.ACCESS_TOKEN + " TEXT," +
            DbTables.TableCredential.EXPIRES_AT + " INTEGER," +
            DbTables.TableCredential.CLUSTER + " TEXT,"
            + DbTables.TableCredential.NICKNAME + " TEXT" + ")";

    /**
     * Kept so the upgrade steps can reach CredentialHelper, which needs a Context.
     */
    private Context mContext;
    private static DatabaseHelper instance = null;

    /**
     * Only the context of the first call is used; later contexts are ignored once the instance
     * exists.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }

        return instance;
    }

    private DatabaseHelper(Context context) {
        // Opening a database stored at a lower version than DATABASE_VERSION runs onUpgrade, while
        // a missing database runs onCreate.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * A fresh install builds only the new table, so there is no old row to migrate.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // creating required tables
        db.execSQL(CREATE_TABLE_CREDENTIAL);
    }

    public static String getSdCardDbPath(Context context) {
        // Absolute path of the root of the app's external files directory.
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * Each step runs only when the upgrade crosses its version, so 3 to 5 runs the version 4 and 5
     * steps in that order. Any exception is logged and swallowed, so a failed step still leaves
     * the database marked as the new version; a failed version 4 step does not skip version 5.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            if (oldVersion < 2 && newVersion >= 2) {
                upgradeDBToVersion2(db);
            }

            if (oldVersion < 3 && newVersion >= 3) {
                upgradeDBToVersion3(db);
            }

            if (oldVersion < 4 && newVersion >= 4) {
                // Version 4 moves the old table's row into SharedPreferences; version 5 then reads
                // it back into the new table, so this order matters. A failed move loses only the
                // old row: the version 5 step still creates the new table.
                try {
                    migrateDataToSharedPreferences(db);
                } catch (Throwable th) {
                    Logger.e(LOG, th);
                }
            }

            if (oldVersion < 5 && newVersion >= 5) {
                upgradeDBToVersion5(db);
            }

        } catch (Throwable th) {
            Logger.e(LOG, th);
        }
    }

    private void upgradeDBToVersion2(SQLiteDatabase db) {

    }

    private void upgradeDBToVersion3(SQLiteDatabase db) {

    }

    /**
     * Runs after the version 4 step has filled the preferences, so the preferences copy becomes
     * the single row of the new table.
     */
    private void upgradeDBToVersion5(SQLiteDatabase db) {
        // Need to create new table credential_table_new
        db.execSQL(CREATE_TABLE_CREDENTIAL);
        // get credential data from shared preferences
        Credential credential = CredentialHelper.getCredential(mContext);
        // CredentialHelper gives null when any of its five entries is missing, and the new table
        // then stays empty.
        if (credential != null) {
            saveCredential(db, credential);
        }
    }

    public synchronized void saveCredential(SQLiteDatabase db, Credential credential) {
        ContentValues values = new ContentValues();
        values.put(DbTables.TableCredential.ACCOUNT_ID, credential.getAccountId());
        values.put(DbTables.TableCredential.NICKNAME, credential.getNickname());
        values.put(DbTables.TableCredential.ACCESS_TOKEN, credential.getAccessToken());
        values.put(DbTables.TableCredential.EXPIRES_AT, credential.getExpiresAt());
        values.put(DbTables.TableCredential.CLUSTER, credential.getCluster().getKey());

        if (db != null) {
            // Delete then insert keeps at most one row; saving twice leaves only the second
            // credential.
            db.delete(DbTables.TableCredential.TABLE_NAME_NEW, null, null);
            db.insert(DbTables.TableCredential.TABLE_NAME_NEW, null, values);
        }
    }

    public synchronized Credential getCredential(SQLiteDatabase db) {
        Credential credential = null;
        if (db != null) {
            // Reads every column with no filter or order; an empty table makes moveToFirst false
            // and the method returns null.
            Cursor cursor = db.query(DbTables.TableCredential.TABLE_NAME_NEW, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                Long accountId = cursor.getLong(cursor.getColumnIndex(DbTables.TableCredential.ACCOUNT_ID));
                String nickname = cursor.getString(cursor.getColumnIndex(DbTables.TableCredential.NICKNAME));
                String accessToken = cursor.getString(cursor.getColumnIndex(DbTables.TableCredential.ACCESS_TOKEN));
                Long expiresAt = cursor.getLong(cursor.getColumnIndex(DbTables.TableCredential.EXPIRES_AT));
                String clusterKey = cursor.getString(cursor.getColumnIndex(DbTables.TableCredential.CLUSTER));
                // Closed before validation, and the else branch closes it too, so the cursor is
                // released on both paths.
                cursor.close();
                // Stricter than CredentialHelper: a zero or negative account id or expiry time
                // also yields null, not only missing text values.
                if (accountId > 0 && nickname != null && accessToken != null && expiresAt > 0 && clusterKey != null) {
                    Cluster cluster = ClusterPrefix.getClusterByKey(clusterKey);
                    credential = new Credential(accountId, nickname, accessToken, expiresAt, cluster);
                }
            } else {
                cursor.close();
            }
        }
        return credential;
    }

    public synchronized void clearCredential(SQLiteDatabase db) {
        if (db != null) {
            // Removes the row but keeps the table, so a later save needs no schema change.
            db.delete(DbTables.TableCredential.TABLE_NAME_NEW, null, null);
        }
    }

    /**
     * Reads the first row of the old table and copies it to the preferences only when its cluster
     * key is present.
     */
    private void migrateDataToSharedPreferences(SQLiteDatabase db) {
        Cursor cursor = db.query(DbTables.TableCredential.TABLE_NAME, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            final Long accountId = cursor.getLong(cursor.getColumnIndex(DbTables.TableCredential.ACCOUNT_ID));
            final String nickname = cursor.getString(cursor.getColumnIndex(DbTables.TableCredential.NICKNAME));
            final String accessToken = cursor.getString(cursor.getColumnIndex(DbTables.TableCredential.ACCESS_TOKEN));
            final Long expiresAt = cursor.getLong(cursor.getColumnIndex(DbTables.TableCredential.EXPIRES_AT));
            final String clusterKey = cursor.getString(cursor.getColumnIndex(DbTables.TableCredential.CLUSTER));
            if (clusterKey != null) {
                final Cluster cluster = ClusterPrefix.getClusterByKey(clusterKey);
                final Credential credential = new Credential(accountId, nickname, accessToken, expiresAt, cluster);
                CredentialHelper.saveCredential(mContext, credential);
            }
            // The drop runs whenever a row was found, including when the cluster key was null and
            // nothing was copied; an empty old table is left in place.
            db.execSQL("drop table if exists " + DbTables.TableCredential.TABLE_NAME);
        }
        cursor.close();
    }
}
