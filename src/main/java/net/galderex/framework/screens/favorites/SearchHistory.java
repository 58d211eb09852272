/*
 * Static helpers that store a search history entry and load the session account's entries that
 * match a query prefix.
 */
package net.galderex.framework.screens.favorites;

import android.content.Context;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.storage.history.dao.HistoryDao;
import net.galderex.mobile.objectmodel.HistoryEntry;

public final class SearchHistory {
	public static boolean saveEntry(Context context, HistoryEntry entry) {
        boolean ok = true;
        try {
            HistoryDao.saveEntry(context, entry);
        } catch (Exception e) {
            ok = false;
            e.printStackTrace();
        }
        return ok;
    }

	public static List<HistoryEntry> loadEntries(Context context, String query) {
        List<HistoryEntry> userEntries = new ArrayList<HistoryEntry>();
        try {
            userEntries.addAll(HistoryDao.findByOwnerAndPrefix(context, UserSession.getInstance().getAccountId(context), query));
        } catch (SQLException exc) {
            exc.printStackTrace();
        }
        return userEntries;
    }
}
