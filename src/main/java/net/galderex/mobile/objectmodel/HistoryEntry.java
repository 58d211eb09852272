/*
 * An ORMLite row in SEARCH_HISTORY that records one searched entry, its type, a creation time and
 * the owning account. The no-argument constructor serves the ORM. The other constructor stamps the
 * current time and the session's account id. Equality compares entries ignoring case, whatever
 * their type or owner.
 */
package net.galderex.mobile.objectmodel;

import android.content.Context;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import net.galderex.mobile.cluster.UserSession;

@DatabaseTable(tableName = "SEARCH_HISTORY")
public class HistoryEntry extends OwnerBased {

    public static final int PLAYER = 0;
    public static final int CLAN = 1;

    @DatabaseField(columnName = "ENTRY")
    private String mEntry;
    @DatabaseField(columnName = "TYPE")
    private int mType;
    @DatabaseField(columnName = "TIMESTAMP")
    private long mTimestampInMillis;
    @DatabaseField(columnName = "ID", generatedId = true)
    private int id;

    public HistoryEntry() {

    }

    public HistoryEntry(Context context, String entry, int type) {
        // Any type other than PLAYER or CLAN falls back to PLAYER, so a type of 5 is stored as 0.
        if ((type == PLAYER) || (CLAN == type)) {
            mType = type;
        } else {
            mType = PLAYER;
        }
        mEntry = entry;
        setTimestampInMillis(new Date().getTime());
        setOwnerId(UserSession.getInstance().getAccountId(context));
    }

    public void update(HistoryEntry entry) {
        // Only the generated id is copied; this object's entry, type, timestamp and owner are
        // kept.
        this.id = entry.id;
    }

    public int getType() {
        return mType;
    }

    public String getEntry() {
        return mEntry;
    }
    
    public long getTimestampInMillis() {
        return mTimestampInMillis;
    }
    
    public void setTimestampInMillis(long timestamp) {
        mTimestampInMillis = timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HistoryEntry) || (getEntry() == null)) {
            return false;
        }
        return getEntry().equalsIgnoreCase(((HistoryEntry) obj).getEntry());
    }
}
