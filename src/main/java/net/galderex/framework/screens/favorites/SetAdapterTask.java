/*
 * Runs on the UI thread and attaches the newly built favorites adapter to the fragment's list
 * view.
 */
package net.galderex.framework.screens.favorites;

final class SetAdapterTask implements Runnable {
    final LoadFavoritesThread task;

    SetAdapterTask(LoadFavoritesThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.fragment.listView.setAdapter(task.fragment.adapter);
    }
}
