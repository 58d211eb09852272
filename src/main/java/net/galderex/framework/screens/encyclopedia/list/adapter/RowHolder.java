/*
 * Holds a recycled row's two warplane slot views, left slot first.
 */
package net.galderex.framework.screens.encyclopedia.list.adapter;

import android.view.ViewGroup;

import java.util.List;

final class RowHolder {
	List<ViewGroup> items;
}
