/*
 * Combines one encyclopedia record and one player record into a sortable row model. The private
 * constructor copies ID, level, nation, class, large image URL, localized name and premium flag
 * from the EncyclopediaWarplane. The public constructor then adds the player's battles and wins
 * from the Warplane, so entries can only be built from both records. WarplanesAdapter reads the
 * fields directly when formatting rows and click data, while the comparators use the getters.
 */
package net.galderex.mobile.screens.profile.warplanes;

import wgn.api.wotobject.Warplane;
import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

/**
 * Value object class for warplane information
 */
public final class WarplaneEntry implements WarplaneSortable {

    /** Keep track of which main WarplanesAdapter this value object is instantiated from. */
    final WarplanesAdapter owner;

    /** Warplane ID. */
    protected long warplaneId;

    /** Warplane Class. */
    protected WarplaneClass warplaneClass;

    /** Nation. */
    protected WarplaneNation nation;

    /** Level. */
    protected int level;

    /** Warplane name. */
    protected String name;

    /** Warplane model image. */
    protected String imageUrl;

    /** Number of wins. */
    protected Integer wins;

    /** Number of battles. */
    protected Integer battles;

    /**
     * Is premium?
     */
    protected boolean premium;

    /**
     * Constructor
     */
    public WarplaneEntry(WarplanesAdapter adapter, Warplane warplane, EncyclopediaWarplane encyclopediaWarplane) {
        // Delegates first, so the encyclopedia fields are set before the player counts are copied.
        this(adapter, encyclopediaWarplane);
        // battles is an Integer field; a null value marks a missing count, which the comparators
        // place after present counts.
        battles = warplane.getBattles();
        wins = warplane.getWins();
    }

    /**
     * Constructor
     */
    private WarplaneEntry(WarplanesAdapter adapter, EncyclopediaWarplane encyclopediaWarplane) {
        owner = adapter;
        warplaneId = encyclopediaWarplane.getWarplaneId();
        level = encyclopediaWarplane.getLevel();
        nation = encyclopediaWarplane.getNation();
        warplaneClass = encyclopediaWarplane.getWarplaneClass();
        imageUrl = encyclopediaWarplane.getLargeImageUrl();
        name = encyclopediaWarplane.getLocalizedName();
        premium = encyclopediaWarplane.isPremium();
    }

    @Override
    public WarplaneClass getWarplaneClass() {
        return warplaneClass;
    }

    @Override
    public WarplaneNation getNation() {
        return nation;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public Integer getBattles() {
        return battles;
    }

    @Override
    public int getWins() {
        // Unboxes the Integer wins field. The win-rate comparisons only call this after seeing a
        // non-zero battle count.
        return wins;
    }

    public boolean isPremium() {
        return premium;
    }
}
