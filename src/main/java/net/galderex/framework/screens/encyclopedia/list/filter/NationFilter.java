/*
 * Matches warplanes whose nation equals the value exactly; a null value matches every warplane and
 * shows as "all". Its instances also serve as the adapter's nation group templates.
 */
package net.galderex.framework.screens.encyclopedia.list.filter;

import net.galderex.framework.screens.encyclopedia.list.adapter.ListWarplane;

public final class NationFilter extends FilterBase {

	public NationFilter(String value) {
		super(value);
	}

	@Override
	public final String getKey() {
		return "KEY_ENC_ITEM_NATION_FILTER";
	}

	@Override
	public final boolean matches(ListWarplane warplane) {
		return value == null || value.equals(warplane.nation);
	}

	@Override
	public final String toString() {
		return "nation: " + (value != null ? value : "all");
	}
}
