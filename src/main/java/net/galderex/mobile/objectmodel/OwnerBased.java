/*
 * Base for stored records that carry the owning account id in the OWNER_ID column; HistoryEntry
 * inherits it.
 */
package net.galderex.mobile.objectmodel;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class OwnerBased implements Serializable {

    @DatabaseField(columnName = "OWNER_ID")
    private long mOwnerId;

    public final long getOwnerId() {
        return mOwnerId;
    }

    public final void setOwnerId(long ownerId) {
        mOwnerId = ownerId;
    }
}
