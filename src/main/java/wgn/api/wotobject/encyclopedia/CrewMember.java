package wgn.api.wotobject.encyclopedia;

import java.io.Serializable;

/**
 * One crew place of a tank; the role is null when the API names an unknown one.
 */
public class CrewMember implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Null both when unset and when the role was unknown.
	 */
	private CrewRole mRole;

	public CrewRole getRole() {

		return mRole;
	}

	public void setRole(CrewRole role) {

		mRole = role;
	}
}
