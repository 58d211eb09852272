/*
 * Matches when the warplane name contains the value, ignoring case. It starts with a null value,
 * which matches everything, and its key is null.
 */
package net.galderex.framework.screens.encyclopedia.list.filter;

import net.galderex.framework.screens.encyclopedia.list.adapter.ListWarplane;

public final class SearchFilter extends FilterBase {

	public SearchFilter() {
		super(null);
	}

	@Override
	public final String getKey() {
		return null;
	}

	@Override
	public final boolean matches(ListWarplane warplane) {
		return value == null || warplane.name.toLowerCase().contains(value.toLowerCase());
	}

}
