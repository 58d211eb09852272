/*
 * Callback that receives a list's previous and new item counts.
 */
package net.galderex.framework.screens.favorites;

public interface ListSizeListener {
	void onSizeChanged(int sizePrev, int sizeNew);
}
