/*
 * Third step of the statistics chain. From the account's aircraft list it gathers the aircraft ids
 * and requests their details, passing the list itself on to WarplaneStatsListener. An account with
 * no aircraft gets "0" for all four aircraft keys and the event is logged. An error sets those
 * keys to "error" and logs.
 */
package net.galderex.mobile.screens.login;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.galderex.mobile.webapi.WarplanesByIdsRequest;

import wgn.api.request.RequestListener;
import wgn.api.wotobject.Warplane;

final class WarplaneListListener implements RequestListener {

    final PlayerStatsListener parent;

    WarplaneListListener(final PlayerStatsListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onError(final wgn.api.request.errors.Error e) {
        parent.parent.task.params.put("max aircraft level", "error");
        parent.parent.task.params.put("fighters", "error");
        parent.parent.task.params.put("heavy fighters", "error");
        parent.parent.task.params.put("attack aircraft", "error");
        parent.parent.task.logStats();
    }

    @Override
    public final void onSuccess(final Object object) {
        if (object == null) {
            return;
        }

        final Map responseBody = (Map) object;
        // The list is looked up by account id. A missing or empty list takes the zero branch
        // instead of sending a request.
        final List<Warplane> info = (List<Warplane>) responseBody.get(parent.parent.task.newAccountId);
        if (info != null && !info.isEmpty()) {
            final List<Long> vehicleIds = new ArrayList<Long>();

            for (Warplane warplane : info) {
                // Entries without an id are left out of the request but still stay in the full
                // list passed on.
                if (warplane.getWarplaneId() != null) {
                    vehicleIds.add(warplane.getWarplaneId());
                }
            }

            parent.parent.task.loadingService.execute(new WarplanesByIdsRequest(vehicleIds, new WarplaneStatsListener(this, info)));
        } else {
            parent.parent.task.params.put("max aircraft level", "0");
            parent.parent.task.params.put("fighters", "0");
            parent.parent.task.params.put("heavy fighters", "0");
            parent.parent.task.params.put("attack aircraft", "0");
            parent.parent.task.logStats();
        }
    }

}
