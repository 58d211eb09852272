/*
 * One adapter row: a player's id, name, relation and boxed battle and win counts, exposed through
 * the summary interface.
 */
package net.galderex.framework.screens.favorites;

final class PlayerItem implements PlayerSummary {
    final PlayerListAdapter adapter;
    long id;
    String name;
    PlayerRelation relation;
    Integer battles;
    Integer wins;

    public PlayerItem(PlayerListAdapter adapter, long id, String name, PlayerRelation relation, Integer battles, Integer wins) {
        this.adapter = adapter;
        this.id = id;
        this.name = name;
        this.relation = relation;
        this.battles = battles;
        this.wins = wins;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality uses the account id only, so removing a row from a list matches any item with
        // the same id.
        return obj != null && obj instanceof PlayerItem && this.id == ((PlayerItem) obj).id;
    }

    @Override
    public final long getAccountId() {
        return id;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getBattles() {
        // Battles must be set before this is called, since unboxing a null count throws
        // NullPointerException.
        return battles;
    }

    @Override
    public final int getWins() {
        return wins;
    }
}
