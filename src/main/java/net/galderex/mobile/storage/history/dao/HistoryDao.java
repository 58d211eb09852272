/*
 * Reads and writes history entries through the HistoryEntry DAO. Lookups filter by owner id, and
 * saveEntry either updates an equal stored entry or inserts a new row.
 */
package net.galderex.mobile.storage.history.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import net.galderex.mobile.objectmodel.HistoryEntry;

public final class HistoryDao extends BaseHistoryDao {

	/**
	 * Returns PLAYER entries whose text starts with the prefix, newest first.
	 */
	public static List<HistoryEntry> findByOwnerAndPrefix(
			final Context context, final long ownerId, final String prefix)
			throws SQLException {
		final Dao<HistoryEntry, Long> dao = getHistoryDao(context);
		final QueryBuilder<HistoryEntry, Long> queryBuilder = dao
				.queryBuilder();
		// In SQL LIKE, a % or _ inside the prefix acts as a wildcard, and SQLite matches ASCII
		// letters regardless of case.
		queryBuilder.where().eq("OWNER_ID", ownerId)
				.and().eq("TYPE", HistoryEntry.PLAYER)
				.and().like("ENTRY", prefix + "%");
		// false sorts descending, newest timestamp first.
		queryBuilder.orderBy("TIMESTAMP", false);
		return dao.query(queryBuilder.prepare());
	}

	public static void saveEntry(final Context context,
			final HistoryEntry historyEntry) throws SQLException {
		if (historyEntry != null) {
			final Dao<HistoryEntry, Long> dao = getHistoryDao(context);
			final QueryBuilder<HistoryEntry, Long> queryBuilder = dao
					.queryBuilder();
			queryBuilder.where().eq("OWNER_ID",
					historyEntry.getOwnerId());
			// Loads all of the owner's entries and compares each in Java, because a match is
			// decided by HistoryEntry.equals rather than by a column.
			final List<HistoryEntry> query = dao.query(queryBuilder.prepare());
			boolean updated = false;
			for (final HistoryEntry entry : query) {
				// Only the first equal entry counts: historyEntry.update(entry) runs before the
				// write, and dao.update stores historyEntry by its id.
				if (entry.equals(historyEntry)) {
					historyEntry.update(entry);
					dao.update(historyEntry);
					updated = true;
					break;
				}
			}
			// No equal entry was found, so a new row is inserted.
			if (!updated) {
				dao.create(historyEntry);
			}
		}
	}
}
