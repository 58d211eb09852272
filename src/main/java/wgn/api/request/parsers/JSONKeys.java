/*
 * Collects the JSON field names that the response parsers look up, as string constants grouped
 * into nested interfaces by the kind of object they describe. The outer class holds only a dot
 * delimiter. Each nested interface holds key constants, which as interface fields are implicitly
 * public, static and final. Code can therefore reach them as JSONKeys.Group.KEY, or implement the
 * interface to use them unqualified. There is no state and no call order; each value must equal
 * the JSON field name exactly, since org.json matches keys by exact, case-sensitive string.
 */
package wgn.api.request.parsers;

public class JSONKeys {
    /**
     * A single dot. Joining two keys with it, for example IMAGES and LARGE from the warplane
     * groups, gives the path string images.large.
     */
    public static final String INNER_FIELDS_DELIMITER = ".";
    
    /**
     * Keys for a player record whose constant names mirror their values. ACCOUNT_ID and STATISTICS
     * repeat values found in other groups, but each group keeps its own copy.
     */
    public interface WoWPAPlayerJsonKeys {
        public static final String ACCOUNT_ID = "account_id";
        public static final String NICKNAME = "nickname";
        public static final String UPDATED_AT = "updated_at";
        public static final String STATISTICS = "statistics";
    }
    
    /**
     * Statistic keys for the same kind of player data. AVG_XP maps to battle_avg_xp rather than
     * avg_xp, so renaming the constant must leave the value untouched.
     */
    public interface WoWPAPlayerStatisticsJsonKeys {
        public static final String TOTAL = "total";
        public static final String BATTLES = "battles";
        public static final String WINS = "wins";
        public static final String DAMAGE_DEALT = "damage_dealt";
        public static final String FRAGS = "frags";
        public static final String XP = "xp";
        public static final String AVG_XP = "battle_avg_xp";
        public static final String HITS = "hits";
        public static final String SHOTS = "shots";
        public static final String SURVIVED_BATTLES = "survived_battles";
        public static final String STRUCTURE_DAMAGE = "structure_damage";
        public static final String TEAM_OBJECTS_DESTROYED = "team_objects_destroyed";
        public static final String TURRETS_DESTROYED = "turrets_destroyed";
        public static final String GROUND_OBJECTS_DESTROYED = "ground_objects_destroyed";
    }
    
    /**
     * Common fields of an encyclopedia object. TIER and LOCALIZED_NAME are named for their
     * meaning, while the JSON spells them level and name_i18n.
     */
    public interface EncObjectJsonKeys {
        public static final String NAME = "name";
        public static final String LOCALIZED_NAME = "name_i18n";
        public static final String PRICE_GOLD = "price_gold";
        public static final String PRICE_CREDIT = "price_credit";
        public static final String PRICE_XP = "price_xp";
        public static final String TIER = "level";
        public static final String NATION = "nation";
        public static final String WEIGHT = "weight";
    }
    
    /**
     * Engine keys; CHANCE_OF_FIRE reads fire_starting_chance and POWER reads power.
     */
    public interface EngineJsonKeys {
        public static final String CHANCE_OF_FIRE = "fire_starting_chance";
        public static final String POWER = "power";
    }
    
    /**
     * SIGNAL_RANGE here is distance, whereas EncyclopediaVehicleJsonKeys.SIGNAL_RANGE is
     * radio_distance, so the two same-named constants are not interchangeable.
     */
    public interface RadioJsonKeys {
        public static final String SIGNAL_RANGE = "distance";
    }
    
    /**
     * Gun keys. RATE_OF_FIRE is rate here but gun_rate in the vehicle group, and
     * COMPATIBLE_TURRETS reads a field named turrets.
     */
    public interface GunJsonKeys {
        public static final String DAMAGE = "damage";
        public static final String PIERCING_POWER = "piercing_power";
        public static final String RATE_OF_FIRE = "rate";
        public static final String COMPATIBLE_TURRETS = "turrets";
    }
    
    /**
     * LOAD_LIMIT reads max_load. TRAVERSE_SPEED has the same value, rotation_speed, as
     * TurretJsonKeys.TURRET_TRAVERSE, so changing one leaves the other as it was.
     */
    public interface SuspensionJsonKeys {
        public static final String LOAD_LIMIT = "max_load";
        public static final String TRAVERSE_SPEED = "rotation_speed";
    }
    
    /**
     * Turret armor keys are unprefixed here, while the vehicle group uses turret_armor_ prefixed
     * versions of the same three sides. VIEW_RANGE has the same value as the vehicle group's
     * VIEW_RANGE.
     */
    public interface TurretJsonKeys {
        public static final String ARMOR_FOREHEAD = "armor_forehead";
        public static final String ARMOR_BOARD = "armor_board";
        public static final String ARMOR_FEDD = "armor_fedd";
        public static final String VIEW_RANGE = "circular_vision_radius";
        public static final String TURRET_TRAVERSE = "rotation_speed";
    }
    
    /**
     * Largest group. It covers a vehicle's descriptive fields, prices, gun value ranges, hull and
     * turret armor, performance figures, and the plural-named keys from ENGINES to PARENTS.
     */
    public interface EncyclopediaVehicleJsonKeys {
        public static final String VEHICLE_CLASS = "type";
        public static final String LOCALIZED_NAME = "name_i18n";
        public static final String TIER = "level";
        public static final String IS_PREMIUM = "is_premium";
        public static final String NATION = "nation";
        public static final String IMAGE = "image";
        public static final String SMALL_IMAGE = "image_small";
        public static final String CONTOUR_IMAGE = "contour_image";
        
        public static final String VIEW_RANGE = "circular_vision_radius";
        public static final String SIGNAL_RANGE = "radio_distance";
        
        public static final String IS_GIFT = "is_gift";
        public static final String PRICE_GOLD = "price_gold";
        public static final String PRICE_CREDIT = "price_credit";
        public static final String PRICE_XP = "price_xp";
        
        /**
         * MIN_ and MAX_ pairs read two separate fields, for example gun_damage_min and
         * gun_damage_max, rather than one range object.
         */
        public static final String MIN_DAMAGE = "gun_damage_min";
        public static final String MAX_DAMAGE = "gun_damage_max";
        public static final String MIN_PENETRATION = "gun_piercing_power_min";
        public static final String MAX_PENETRATION = "gun_piercing_power_max";
        public static final String AMMO = "gun_max_ammo";
        
        /**
         * CLASS repeats VEHICLE_CLASS with the same value, type, so either constant reads the same
         * field. VEHICLE_ID maps to tank_id.
         */
        public static final String CLASS = "type";
        public static final String VEHICLE_ID = "tank_id";
        public static final String HULL_ARMOR_FOREHEAD = "vehicle_armor_forehead";
        public static final String HULL_ARMOR_BOARD = "vehicle_armor_board";
        public static final String HULL_ARMOR_FEDD = "vehicle_armor_fedd";
        public static final String TURRET_ARMOR_FOREHEAD = "turret_armor_forehead";
        public static final String TURRET_ARMOR_BOARD = "turret_armor_board";
        public static final String TURRET_ARMOR_FEDD = "turret_armor_fedd";
        public static final String RATE_OF_FIRE = "gun_rate";
        /**
         * Several keys here are worded differently from their constants: LOAD_LIMIT is
         * limit_weight, TRAVERSE is chassis_rotation_speed and HIT_POINTS is max_health.
         */
        public static final String LOAD_LIMIT = "limit_weight";
        public static final String TRAVERSE = "chassis_rotation_speed";
        public static final String ENGINE_POWER = "engine_power";
        public static final String TURRET_TRAVERSE = "turret_rotation_speed";
        public static final String HIT_POINTS = "max_health";
        public static final String SPEED_LIMIT = "speed_limit";
        
        public static final String ENGINES = "engines";
        public static final String RADIOS = "radios";
        public static final String GUNS = "guns";
        /**
         * SUSPENSIONS reads the field named chassis and PARENTS reads parent_tanks, so a search
         * for the constant name will not match the JSON.
         */
        public static final String SUSPENSIONS = "chassis";
        public static final String TURRETS = "turrets";
        public static final String CREW = "crew";
        public static final String PARENTS = "parent_tanks";
    }
    
    /**
     * Rank field names. RANK_POSTFIX is a suffix rather than a whole key: appending it to
     * WINS_RATIO gives wins_ratio_rank.
     */
    public interface RankFieldJsonKeys {
        public static final String SURVIVED_RATIO = "survived_ratio";
        public static final String BATTLES_COUNT = "battles_count";
        public static final String FRAGS_COUNT = "frags_count";
        public static final String DAMAGE_DEALT = "damage_dealt";
        public static final String DAMAGE_AVG = "damage_avg";
        public static final String FRAGS_AVG = "frags_avg";
        public static final String WINS_RATIO = "wins_ratio";
        public static final String HITS_RATIO = "hits_ratio";
        public static final String SPOTTED_COUNT = "spotted_count";
        public static final String SPOTTED_AVG = "spotted_avg";
        public static final String XP_MAX = "xp_max";
        public static final String XP_AVG = "xp_avg";
        public static final String XP_AMOUNT = "xp_amount";
        /**
         * GLOBAL_RATING exists only in this group and is absent from AccountRatingsJsonKeys.
         */
        public static final String GLOBAL_RATING = "global_rating";
        public static final String RANK_POSTFIX = "_rank";
    }
    
    /**
     * Top-level statistic sections: CLAN_STATISTIC, COMPANY_STATISTIC and SUMMARY_STATISTIC map to
     * clan, company and all. MAX_XP sits beside them.
     */
    public interface PlayerStatisticJsonKeys {
        public static final String CLAN_STATISTIC = "clan";
        public static final String COMPANY_STATISTIC = "company";
        public static final String SUMMARY_STATISTIC = "all";
        public static final String MAX_XP = "max_xp";
    }
    
    /**
     * Counters inside a statistic section. Each value is its constant name in lower case, DRAWS
     * and HITS_PERCENTS included.
     */
    public interface StatisticJsonKeys {
        public static final String BATTLES = "battles";
        public static final String WINS = "wins";
        public static final String LOSSES = "losses";
        public static final String SURVIVED_BATTLES = "survived_battles";
        public static final String SHOTS = "shots";
        public static final String HITS = "hits";
        public static final String XP = "xp";
        public static final String DAMAGE_DEALT = "damage_dealt";
        public static final String DAMAGE_RECEIVED = "damage_received";
        public static final String FRAGS = "frags";
        public static final String SPOTTED = "spotted";
        public static final String CAPTURE_POINTS = "capture_points";
        public static final String DROPPED_CAPTURE_POINTS = "dropped_capture_points";
        public static final String BATTLE_AVG_XP = "battle_avg_xp";
        public static final String DRAWS = "draws";
        public static final String HITS_PERCENTS = "hits_percents";
    }
    
    /**
     * Shares most values with RankFieldJsonKeys but adds ACCOUNT_ID and BATTLES_TO_PLAY and lacks
     * GLOBAL_RATING and RANK_POSTFIX, so the two groups are not substitutes for each other.
     */
    public interface AccountRatingsJsonKeys {
        public static final String ACCOUNT_ID = "account_id";
        public static final String BATTLES_TO_PLAY = "battles_to_play";
        public static final String BATTLES_COUNT = "battles_count";
        public static final String FRAGS_COUNT = "frags_count";
        public static final String DAMAGE_DEALT = "damage_dealt";
        public static final String DAMAGE_AVG = "damage_avg";
        public static final String FRAGS_AVG = "frags_avg";
        public static final String WINS_RATIO = "wins_ratio";
        public static final String HITS_RATIO = "hits_ratio";
        public static final String SPOTTED_COUNT = "spotted_count";
        public static final String SPOTTED_AVG = "spotted_avg";
        public static final String XP_MAX = "xp_max";
        public static final String XP_AVG = "xp_avg";
        public static final String XP_AMOUNT = "xp_amount";
        public static final String SURVIVED_RATIO = "survived_ratio";
    }
    
    /**
     * Per-vehicle statistic keys. ShortPlayerVehicleStatsJsonKeys below keeps only BATTLES and
     * WINS, dropping TANK_ID and MARK_OF_MASTERY.
     */
    public interface PlayerVehicleStatsJsonKeys {
        public static final String TANK_ID = "tank_id";
        public static final String BATTLES = "battles";
        public static final String WINS = "wins";
        public static final String MARK_OF_MASTERY = "mark_of_mastery";
    }
    
    public interface ShortPlayerVehicleStatsJsonKeys {
        public static final String BATTLES = "battles";
        public static final String WINS = "wins";
    }

    /**
     * PERIOD reads the field named type, so the constant describes the meaning rather than the
     * JSON spelling.
     */
    public interface RatingsTypeJsonKeys {
        public static final String PERIOD = "type";
        public static final String RANK_FIELDS = "rank_fields";
        public static final String THRESHOLD = "threshold";
    }
    
    /**
     * Keys of one rating entry: the value, its rank and the rank change.
     */
    public interface RatingContainerJsonKeys {
        public static final String VALUE = "value";
        public static final String RANK = "rank";
        public static final String RANK_DELTA = "rank_delta";
    }
    
    /**
     * Summary warplane keys. EncWarplaneJsonKeys repeats all of them and adds IS_GIFT, PRICE_GOLD,
     * PRICE_CREDIT and FEATURES.
     */
    public interface AllEncWarplaneJsonKeys {
        public static final String PLANE_ID = "plane_id";
        public static final String LEVEL = "level";
        public static final String NAME_I18N = "name_i18n";
        public static final String TYPE = "type";
        public static final String NATION = "nation";
        public static final String IS_PREMIUM = "is_premium";
        
        public static final String IMAGES = "images";
        public static final String LARGE = "large";
    }
    
    public interface EncWarplaneJsonKeys {
        public static final String PLANE_ID = "plane_id";
        public static final String LEVEL = "level";
        public static final String NAME_I18N = "name_i18n";
        public static final String TYPE = "type";
        public static final String NATION = "nation";
        public static final String IS_PREMIUM = "is_premium";
        public static final String IS_GIFT = "is_gift";
        
        public static final String PRICE_GOLD = "price_gold";
        public static final String PRICE_CREDIT = "price_credit";
        public static final String FEATURES = "features";
        
        public static final String IMAGES = "images";
        public static final String LARGE = "large";
    }
    
    /**
     * Crew keys; ADDIONAL_ROLES reads additional_roles, spelled in full in the JSON.
     */
    public interface CrewMemberJsonKeys {
        public static final String ROLE = "role";
        public static final String ADDIONAL_ROLES = "additional_roles";
    }
    
    /**
     * Module reference keys. IS_DEFAULT has the same value as in WarplaneModuleJsonKeys.
     */
    public interface CompatibleModuleJsonKeys {
        public static final String MODULE_ID = "module_id";
        public static final String IS_DEFAULT = "is_default";
    }
    
    public interface VehicleStatisticJsonKeys {
        public static final String BATTLES = "battles";
        public static final String WINS = "wins";
    }
    
    public interface WarplaneSpecificationJsonKeys {
        public static final String SPECIFICATION = "specification";
    }
    
    /**
     * Warplane module keys, including PARENT, BIND_ID, COUNT and CONFLICTS alongside the naming
     * and level fields.
     */
    public interface WarplaneModuleJsonKeys {
        public static final String MODULE_ID = "module_id";
        public static final String PARENT = "parent";
        public static final String NAME = "name";
        public static final String NAME_I18N = "name_i18n";
        public static final String LEVEL = "level";
        public static final String BIND_ID = "bind_id";
        public static final String IS_DEFAULT = "is_default";
        public static final String COUNT = "count";
        public static final String CONFLICTS = "conflicts";
        public static final String IMAGE = "image";
    }
    
    /**
     * Slot keys; MODULES names the slot's modules field.
     */
    public interface WarplaneSlotJsonKeys {
        public static final String SLOT_NAME = "slot_name";
        public static final String SLOT_NAME_I18N = "slot_name_i18n";
        public static final String MODULES = "modules";
    }

    /**
     * Vehicle keys, where the identifier is spelled tank_id as in ShortVehicleJsonKeys.VEHICLE_ID.
     */
    public interface VehicleJsonKeys {
        public static final String TANK_ID = "tank_id";
        public static final String STATISTICS = "statistics";
        public static final String MARK_OF_MASTERY = "mark_of_mastery";
    }

    public interface WarplaneJsonKeys {
        public static final String PLANE_ID = "plane_id";
        public static final String BATTLES = "battles";
        public static final String WINS = "wins";
    }

    public interface VehicleModuleJsonKeys {
        public static final String MODULE_ID = "module_id";
        public static final String COMPATIBLE_VEHICLES = "tanks";
    }

    public interface ClanMembershipInfoJsonKeys {
        public static final String CLAN_ID = "clan_id";
    }

    /**
     * Keys of an error object: its code and message.
     */
    public interface ErrorJsonKeys {
        public static final String CODE = "code";
        public static final String MESSAGE = "message";
    }

    /**
     * VEHICLE_ID has the same value as VehicleJsonKeys.TANK_ID, under a different constant name.
     */
    public interface ShortVehicleJsonKeys {
        public static final String VEHICLE_ID = "tank_id";
        public static final String STATISTICS = "statistics";
    }
}
