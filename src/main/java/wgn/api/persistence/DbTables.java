/*
 * Name constants for SQLite tables and columns, grouped by table. The TableCredential names double
 * as preference keys in CredentialHelper, so renaming a column also changes where that field is
 * stored in preferences.
 */
package wgn.api.persistence;

public class DbTables {

    public interface TableCredential {

        /**
         * The old table, read and dropped by the version 4 upgrade step.
         */
        String TABLE_NAME = "credential_table";
        /**
         * The live table created by onCreate and the version 5 step and used by every credential
         * read, save and clear.
         */
        String TABLE_NAME_NEW = "credential_table_new";

        /**
         * Declared as the INTEGER PRIMARY KEY of the new table.
         */
        String ID = "_id";
        String ACCOUNT_ID = "credent_acc_id";
        String NICKNAME = "credent_nickname";
        String ACCESS_TOKEN = "credent_access_token";
        String EXPIRES_AT = "credent_expires_at";
        String CLUSTER = "credent_cluster";
    }

    /**
     * Each table's columns carry their own prefix, such as "player_" or "clan_", so equal field
     * names stay distinct across tables.
     */
    public interface TablePlayer {
        String TABLE_NAME = "player_table";

        String ACCOUNT_ID = "player_account_id";
        String NICKNAME = "player_nickname";
        String ACCOUNT = "player_account";
        String STATISTIC = "player_statistic";
        String RATINGS = "player_ratings";
        String ACHIEVEMENTS = "player_achievements";
        String CLAN_ID = "player_clan_id";
    }

    public interface TableClan {

        String TABLE_NAME = "clan_table";

        String CLAN_ID = "clan_id";
        String NAME = "clan_name";
        String ABBREVIATION = "clan_abbreviation";
        String CREATED_AT = "clan_created_at";
        String UPDATED_AT = "clan_updated_at";
        String OWNER_ID = "clan_owner_id";
        String MEMBERS_COUNT = "clan_members_count";
        String MOTTO = "clan_motto";
        String DESCRIPTION = "clan_description";
        String CLAN_COLOR = "clan_color";
        String HTML_DESCRIPTION = "clan_html_description";
        String MEMBERS = "clan_members";
        String EMBLEMS = "clan_emblems";
    }

    public interface TableAccountBased {
        String ACCOUNT_ID = "account_based_account_id";
    }
}
