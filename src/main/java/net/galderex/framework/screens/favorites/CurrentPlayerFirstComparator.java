package net.galderex.framework.screens.favorites;

import java.util.Comparator;

/**
 * Places the current account first, then orders the others by name, ignoring case.
 */
final class CurrentPlayerFirstComparator implements Comparator<PlayerSummary> {
    private long currentAccountId;

    public CurrentPlayerFirstComparator(long currentAccoutnId) {
        this.currentAccountId = currentAccoutnId;
    }

    @Override
    public final int compare(PlayerSummary lhs, PlayerSummary rhs) {
        // When both sides are the current account, this returns -1 in both directions, which
        // breaks comparator symmetry.
        return lhs.getAccountId() == this.currentAccountId
                ? -1
                : rhs.getAccountId() == this.currentAccountId
                ? 1
                : lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}
