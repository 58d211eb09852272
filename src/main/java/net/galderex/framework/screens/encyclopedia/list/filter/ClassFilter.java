/*
 * Matches warplanes whose type equals the value exactly; a null value matches every warplane and
 * shows as "all". Its instances also serve as the adapter's class group templates.
 */
package net.galderex.framework.screens.encyclopedia.list.filter;

import net.galderex.framework.screens.encyclopedia.list.adapter.ListWarplane;

public final class ClassFilter extends FilterBase {

	public ClassFilter(String value) {
		super(value);
	}

	@Override
	public final String getKey() {
		return "KEY_ENC_ITEM_CLASS_FILTER";
	}

	@Override
	public final boolean matches(ListWarplane warplane) {
		return value == null || value.equals(warplane.type);
	}

	@Override
	public final String toString() {
		return "type: " + (value != null ? value : "all");
	}
}
