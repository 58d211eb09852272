/*
 * Runnable that hides a LoadingLayout's spinners, so the hide can be posted with a delay and later
 * cancelled.
 */
package net.galderex.mobile.uicomponents;

final class HideLoadingViewsTask implements Runnable {
	final LoadingLayout layout;

	HideLoadingViewsTask(LoadingLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.hideLoadingViews();
	}
}
