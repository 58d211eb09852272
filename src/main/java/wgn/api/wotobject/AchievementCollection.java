package wgn.api.wotobject;

import java.util.HashMap;

/**
 * A player's achievements keyed by achievement name; a repeated name replaces the earlier one.
 */
public class AchievementCollection extends AccountBased {
	private static final long serialVersionUID = 1L;

	private HashMap<String, Achievement> mAchievements = null;

	public AchievementCollection() {

		// Created here so addAchievement never meets a null map.
		mAchievements = new HashMap<>();
	}

	public void addAchievement(String name, Achievement achievement) {

		mAchievements.put(name, achievement);
	}
}
