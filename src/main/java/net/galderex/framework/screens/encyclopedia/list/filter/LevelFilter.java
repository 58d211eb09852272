/*
 * Matches warplanes by level, where the value is a label produced by LevelFormatter.format. The
 * constructor maps the label of each level from 1 to MAX_LEVEL back to its number, and setValue
 * repeats that lookup. A null or unknown label leaves level null, and a null level matches every
 * warplane; for example, the label for level 3 matches only warplanes of level 3.
 */
package net.galderex.framework.screens.encyclopedia.list.filter;

import java.util.HashMap;
import java.util.Map;

import net.galderex.framework.screens.encyclopedia.list.adapter.ListWarplane;
import net.galderex.mobile.popup.LevelFormatter;

import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

public final class LevelFilter extends FilterBase {

	private Map<String, Integer> levelLabels;
	private Integer level;

	public LevelFilter(String value) {
		super(value);
		levelLabels = new HashMap<String, Integer>();
		for (int i = 1; i <= EncyclopediaWarplane.MAX_LEVEL; i++) {
			levelLabels.put(LevelFormatter.format(i), i);
		}
		level = levelLabels.get(value);
	}

	@Override
	public final String getKey() {
		return "KEY_ENC_ITEM_LEVEL_FILTER";
	}

	@Override
	public final void setValue(String value) {
		super.setValue(value);
		level = levelLabels.get(value);
	}

	@Override
	public final boolean matches(ListWarplane warplane) {
		return level == null || level.intValue() == warplane.level;
	}

	@Override
	public final String toString() {
		return "level: " + (level != null ? String.valueOf(level) : "all");
	}
}
