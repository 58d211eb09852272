/*
 * A clan record that is stored in the "clan_table" table through ORMLite and passed around as a
 * Serializable object. It holds scalar clan fields, a map of emblem URLs keyed by size, and a list
 * of ClanMember objects. The emblem map and the member list are each written into one column as
 * serialized blobs, so ClanMember must stay serializable. Callers read emblems through
 * getEmblemUrl or getEmblems, and they derive account ids with getMemberIds.
 */
package wgn.api.wotobject;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@DatabaseTable(tableName = "clan_table")
public class Clan implements Serializable {
	/**
	 * Keys for the emblem map that getEmblemUrl and setEmblemUrl use, one per emblem size or
	 * style.
	 */
	public static final String LARGE_EMBLEM = "large";
	public static final String MEDIUM_EMBLEM = "medium";
	public static final String SMALL_EMBLEM = "small";
	public static final String BW_TANK_EMBLEM = "bw_tank";

	@DatabaseField(columnName = "clan_id")
	private Long mClanId;
	@DatabaseField(columnName = "clan_name")
	private String mName;
	@DatabaseField(columnName = "clan_created_at")
	private Long mCreatedAt;
	@DatabaseField(columnName = "clan_members_count")
	private Integer mMembersCount = -1;
	@DatabaseField(columnName = "clan_owner_id")
	private Long mOwnerId;
	@DatabaseField(columnName = "clan_description")
	private String mDescription;
	@DatabaseField(columnName = "clan_html_description")
	private String mHtmlDescription;
	@DatabaseField(columnName = "clan_abbreviation")
	private String mAbbreviation;
	@DatabaseField(columnName = "clan_motto")
	private String mMotto;
	@DatabaseField(columnName = "clan_updated_at")
	private Long mUpdatedAt;
	@DatabaseField(columnName = "clan_color")
	private String mClanColor;
	/**
	 * DataType.SERIALIZABLE stores the whole HashMap as one Java-serialized blob, so its declared
	 * type must stay a concrete Serializable class.
	 */
	@DatabaseField(columnName = "clan_emblems", dataType = DataType.SERIALIZABLE)
	private HashMap<String, String> mEmblems = new HashMap<>();
	@DatabaseField(columnName = "clan_members", dataType = DataType.SERIALIZABLE)
	private ArrayList<ClanMember> mMembers;

	public Long getClanId() {

		return mClanId;
	}

	public String getName() {

		return mName;
	}

	public Long getCreatedAt() {

		return mCreatedAt;
	}

	public Integer getMembersCount() {

		return mMembersCount;
	}

	public Long getOwnerId() {

		return mOwnerId;
	}

	public String getDescription() {

		return mDescription;
	}

	public String getHtmlDescription() {

		return mHtmlDescription;
	}

	public String getAbbreviation() {

		return mAbbreviation;
	}

	public String getMotto() {

		return mMotto;
	}

	public Long getUpdatedAt() {

		return mUpdatedAt;
	}

	public String getClanColor() {

		return mClanColor;
	}

	public ArrayList<ClanMember> getMembers() {

		return mMembers;
	}

	public void setClanId(Long clanId) {

		mClanId = clanId;
	}

	public void setName(String name) {

		mName = name;
	}

	public void setCreatedAt(Long createdAt) {

		mCreatedAt = createdAt;
	}

	public void setMembersCount(Integer membersCount) {

		mMembersCount = membersCount;
	}

	public void setOwnerId(Long ownerId) {

		mOwnerId = ownerId;
	}

	public void setDescription(String description) {

		mDescription = description;
	}

	public void setHtmlDescription(String htmlDescription) {

		mHtmlDescription = htmlDescription;
	}

	public void setAbbreviation(String abbreviation) {

		mAbbreviation = abbreviation;
	}

	public void setMotto(String motto) {

		mMotto = motto;
	}

	public void setUpdatedAt(Long updatedAt) {

		mUpdatedAt = updatedAt;
	}

	public void setClanColor(String clanColor) {

		mClanColor = clanColor;
	}

	public void setMembers(ArrayList<ClanMember> members) {

		mMembers = members;
	}

	public HashMap<String, String> getEmblems() {

		return mEmblems;
	}

	public void setEmblems(HashMap<String, String> emblems) {

		mEmblems = emblems;
	}

	/**
	 * Returns the URL stored under sizeKey. If the map is null or has no such key, it returns an
	 * empty string instead of null, so callers can use the result without a null check.
	 */
	public String getEmblemUrl(String sizeKey) {

		if (mEmblems != null && mEmblems.containsKey(sizeKey)) {
			return mEmblems.get(sizeKey);
		}

		return "";
	}

	/**
	 * Unlike getEmblemUrl, this does not check for a null map, so it needs the map that the field
	 * initializer creates or a non-null map passed to setEmblems.
	 */
	public void setEmblemUrl(String sizeKey, String url) {

		mEmblems.put(sizeKey, url);
	}

	/**
	 * Builds a new list with one account id per member, in list order, and keeps duplicates. A
	 * null member list gives an empty list.
	 */
	public List<Long> getMemberIds() {

		List<Long> ids = new ArrayList<>();
		if (mMembers != null) {
			for (ClanMember member : mMembers) {
				ids.add(member.getAccountId());
			}
		}

		return ids;
	}

	/**
	 * Two clans are equal only when their clan ids match, and no other field is compared. The id
	 * of the object passed in must be non-null, because equals is called on it.
	 */
	@Override
	public boolean equals(Object o) {

		if (o instanceof Clan) {
			return ((Clan) o).getClanId().equals(getClanId());
		}

		return false;
	}
}
