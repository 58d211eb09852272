/*
 * Single shared front over DatabaseHelper's credential methods, holding one writable database
 * handle that every call passes to the helper. getInstance must run first to build the helper and
 * open the database, and the instance methods synchronize on the one instance so saves, reads and
 * clears do not interleave.
 */
package wgn.api.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import wgn.api.authorization.Credential;

public class CredentialDB {

	private static CredentialDB instance = null;

	private static DatabaseHelper mDbHelper = null;
	private static SQLiteDatabase mDb = null;

	private CredentialDB(Context context) {
		mDbHelper = DatabaseHelper.getInstance(context);
	}

	/**
	 * Synchronized, so threads racing the first call share one instance; the database is opened
	 * lazily once the helper exists.
	 */
	public static synchronized CredentialDB getInstance(Context context) {
		if (instance == null) {
			instance = new CredentialDB(context);
		}

		// Opened at most once and reused by every later call.
		if (mDb == null) {
 			mDb = mDbHelper.getWritableDatabase();
		}		
		return instance;
	}

	public synchronized void saveCredential(Credential credential) {
		mDbHelper.saveCredential(mDb, credential);
	}

	public synchronized Credential getCredential() {
		return mDbHelper.getCredential(mDb);
	}

	public synchronized void clearCredential() {
		mDbHelper.clearCredential(mDb);
	}
}
