/*
 * Runnable that refreshes a warplanes fragment. With forceReload it waits one second and then
 * updates the empty state. Otherwise it reloads warplanes if the adapter holds a non-empty item
 * list or reports itself loaded, and updates the empty state if not.
 */
package net.galderex.mobile.screens.profile.warplanes;

/**
 * Task to create delayed reload actions
 * 
 */
final class DelayedReloadTask implements Runnable {
	final WarplanesFragment fragment;
	final boolean forceReload;

	DelayedReloadTask(WarplanesFragment fragment, boolean forceReload) {
		this.fragment = fragment;
		this.forceReload = forceReload;
	}

	@Override
	public void run() {
		if (forceReload) {
			try {
				// The sleep blocks whatever thread runs this task. An interrupt is only printed,
				// and the empty-state update still runs afterwards.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			fragment.updateEmptyState(forceReload);
		} else if ((fragment.adapter.getItems() != null && !fragment.adapter.getItems().isEmpty())
				|| fragment.adapter.isLoaded()) {
			fragment.loadWarplanes();
		} else {
			fragment.updateEmptyState(forceReload);
		}
	}
}
