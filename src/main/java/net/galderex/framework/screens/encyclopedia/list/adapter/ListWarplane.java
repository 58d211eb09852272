package net.galderex.framework.screens.encyclopedia.list.adapter;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;

/**
 * One warplane of the encyclopedia list. The nation and class are kept twice: as localized names
 * (nation, type; the group and filter labels and the icon map keys) and as the enum values
 * (warplaneNation, warplaneClass) handed on when the warplane is opened.
 */
public final class ListWarplane {

    /**
     * The public fields are also read outside this package; the others only within it.
     */
    long id;
    String imageUrl;
    public String name;
    public int level;
    public String nation;
    WarplaneNation warplaneNation;
    public String type;
    WarplaneClass warplaneClass;
    boolean premium;

    /**
     * Each enum comes before its localized name here, while the fields list them the other way
     * round.
     */
    public ListWarplane(long id, String imageUrl, String name, int level, WarplaneNation warplaneNation,
            String nation, WarplaneClass warplaneClass, String type, boolean premium) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.name = name;
        this.level = level;
        this.warplaneNation = warplaneNation;
        this.nation = nation;
        this.warplaneClass = warplaneClass;
        this.type = type;
        this.premium = premium;
    }
}
