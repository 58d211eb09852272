/*
 * Runs on the UI thread after an empty favorites load and refreshes the fragment's sort
 * visibility.
 */
package net.galderex.framework.screens.favorites;

final class EmptyStateTask implements Runnable {
    final LoadFavoritesThread task;

    EmptyStateTask(LoadFavoritesThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.fragment.updateSortVisibility();
    }
}
