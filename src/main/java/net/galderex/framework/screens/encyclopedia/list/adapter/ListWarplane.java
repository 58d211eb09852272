package net.galderex.framework.screens.encyclopedia.list.adapter;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;

/**
 * One warplane of the encyclopedia list. The nation and class are kept twice: as localized names
 * (nation, type; the group and filter labels and the icon map keys) and as the enum values
 * (nationName, typeName) handed on when the warplane is opened.
 */
public final class ListWarplane {

    long id;
    String imageUrl;
    public String name;
    public int level;
    public String nation;
    WarplaneNation nationName;
    public String type;
    WarplaneClass typeName;
    boolean premium;

    public ListWarplane(long id, String imageUrl, String name, int level, WarplaneNation nationName,
            String nation, WarplaneClass typeName, String type, boolean premium) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.name = name;
        this.level = level;
        this.nationName = nationName;
        this.nation = nation;
        this.typeName = typeName;
        this.type = type;
        this.premium = premium;
    }
}
