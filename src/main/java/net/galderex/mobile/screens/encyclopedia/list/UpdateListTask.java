/*
 * Runnable that, when run, hands a prepared list of warplane rows to the fragment's setVehicles,
 * so a background callback can post the update to the UI thread.
 */
package net.galderex.mobile.screens.encyclopedia.list;

import java.util.List;

final class UpdateListTask implements Runnable {

    final WarplanesRequestListener listener;
    final List list;

    UpdateListTask(WarplanesRequestListener listener, List list) {
        this.listener = listener;
        this.list = list;
    }

    @Override
    public final void run() {
        listener.fragment.setVehicles(list);
    }
}
