/*
 * Runs on the UI thread and switches the favorites fragment's loading layout to its loading state.
 */
package net.galderex.framework.screens.favorites;

final class ShowLoadingTask implements Runnable {
    final LoadFavoritesThread task;

    ShowLoadingTask(LoadFavoritesThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.fragment.loadingLayout.showLoading();
    }
}
