/*
 * Process-wide holder for the signed-in user's account id, clan id and nickname, mirroring each
 * value into preferences. Getters load lazily from preferences on first use and then serve the
 * cached field; setters update the field and write it back at once.
 */
package net.galderex.mobile.cluster;

import android.content.Context;

import net.galderex.mobile.helpers.Prefs;

public final class UserSession {

    private static UserSession instance;

    private String nickname;
    private Long accountId;
    /**
     * Starts at -1 and is not loaded from preferences here; only setClanId changes it.
     */
    public long clanId = -1L;

    private UserSession() {
    }

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }

        return instance;
    }

    /**
     * Returns -1 when no account id has been stored.
     */
    public final long getAccountId(final Context context) {
        if (this.accountId == null) {
            this.accountId = Prefs.getLong(context, "KEY_ACCOUNT_ID", -1L);
        }

        return this.accountId;
    }

    /**
     * A null clan id becomes 0, not the initial -1.
     */
    public final void setClanId(final Context context, final Long clanId) {
        if (clanId == null) {
            this.clanId = 0;
        } else {
            this.clanId = clanId;
        }

        Prefs.putLong(context, "KEY_CLAN_ID", this.clanId);
    }

    /**
     * A null id stores -1, the same value getAccountId reports when nothing is saved.
     */
    public final void setAccountId(final Context context, final Long accountId) {
        if (accountId == null) {
            this.accountId = -1L;
        } else {
            this.accountId = accountId;
        }

        Prefs.putLong(context, "KEY_ACCOUNT_ID", this.accountId);
    }

    public final void setNickname(final Context context, final String nickname) {
        this.nickname = nickname;
        Prefs.putString(context, "KEY_USER_NICKNAME", nickname);
    }

    /**
     * A missing nickname stays null in the field, so preferences are read again on each call until
     * one is set.
     */
    public final String getNickname(final Context context) {
        if (this.nickname == null) {
            this.nickname = Prefs.getString(context, "KEY_USER_NICKNAME", null);
        }

        return this.nickname;
    }

}
