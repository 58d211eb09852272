/*
 * Orders player summaries so the given account comes before every other player, and sorts the rest
 * by name ignoring case.
 */
package net.galderex.framework.screens.favorites;

import java.util.Comparator;

final class CurrentPlayerFirstComparator implements Comparator<PlayerSummary> {
    private long currentAccountId;

    /**
     * The account id is fixed here. Example: with account 7, comparing (7, "Zed") to (3, "Amy")
     * returns -1, so Zed sorts first despite his name.
     */
    public CurrentPlayerFirstComparator(long currentAccountId) {
        this.currentAccountId = currentAccountId;
    }

    @Override
    public final int compare(PlayerSummary lhs, PlayerSummary rhs) {
        // Two entries of the current account are ordered by name, like any other pair.
        return lhs.getAccountId() == this.currentAccountId && rhs.getAccountId() != this.currentAccountId
                ? -1
                : rhs.getAccountId() == this.currentAccountId && lhs.getAccountId() != this.currentAccountId
                ? 1
                : lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}
