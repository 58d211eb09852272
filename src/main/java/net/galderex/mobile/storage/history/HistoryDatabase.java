/*
 * SQLite helper for the OrmLite-backed history store, shared as one instance per process. onCreate
 * makes the HistoryEntry table in database "assistant" at version 1. A creation error is printed
 * and not rethrown.
 */
package net.galderex.mobile.storage.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import net.galderex.mobile.objectmodel.HistoryEntry;

public final class HistoryDatabase extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "assistant";
    private static final int DATABASE_VERSION = 1;

    /**
     * Created on the first getInstance call with that call's Context and reused afterwards.
     */
    private static HistoryDatabase instance = null;

    public static HistoryDatabase getInstance(final Context context) {
        if (instance == null) {
            instance = new HistoryDatabase(context);
        }
        return instance;
    }

    private HistoryDatabase(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db, final ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, HistoryEntry.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, so raising DATABASE_VERSION changes no schema.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final ConnectionSource connectionSource,
            final int oldVersion, final int newVersion) {
    }
}
