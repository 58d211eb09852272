/*
 * Base for history data access: getHistoryDao fetches the OrmLite DAO for HistoryEntry, keyed by
 * Long id, from the shared HistoryDatabase helper; SQLException passes to the caller.
 */
package net.galderex.mobile.storage.history.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import net.galderex.mobile.storage.history.HistoryDatabase;
import net.galderex.mobile.objectmodel.HistoryEntry;

public class BaseHistoryDao {
	protected static Dao<HistoryEntry, Long> getHistoryDao(final Context context)
			throws SQLException {
		return HistoryDatabase.getInstance(context)
				.getDao(HistoryEntry.class);
	}
}
