/*
 * Base for list filters: a mutable string value, a key and a match test. ClassFilter,
 * NationFilter, LevelFilter and SearchFilter all treat a null value as matching everything.
 */
package net.galderex.framework.screens.encyclopedia.list.filter;

import net.galderex.framework.screens.encyclopedia.list.adapter.ListWarplane;

public abstract class FilterBase {

	protected String value;

	public FilterBase(String value) {
		this.value = value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public abstract String getKey();

	public final String getValue() {
		return value;
	}

	public abstract boolean matches(ListWarplane warplane);
}
