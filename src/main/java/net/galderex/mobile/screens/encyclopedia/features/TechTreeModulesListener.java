/*
 * First stage of loading one warplane's top configuration: receives its tech tree, collects the
 * bind id of the last module in every non-empty branch, and sends them in a SaveModulesRequest
 * whose result goes to a ModuleFeatureListener. Errors reach the fragment unless suppressErrors is
 * set.
 */
package net.galderex.mobile.screens.encyclopedia.features;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.galderex.mobile.webapi.SaveModulesRequest;

import wgn.api.request.RequestListener;
import wgn.api.request.errors.Error;
import wgn.api.wotobject.encyclopedia.WarplaneModule;
import wgn.api.wotobject.encyclopedia.WarplaneSlot;
import wgn.api.wotobject.encyclopedia.WarplaneTechTree;

final class TechTreeModulesListener implements RequestListener {

    final FeaturesFragment fragment;
    final boolean suppressErrors;
    final long warplaneId;
    /**
     * Ids still awaiting feature results, shared with every listener of the same batch and changed
     * only under fragment.lock.
     */
    final Set<Long> pendingIds;

    TechTreeModulesListener(FeaturesFragment fragment, boolean suppress, long warplaneId, Set<Long> pendingIds) {
        this.fragment = fragment;
        suppressErrors = suppress;
        this.warplaneId = warplaneId;
        this.pendingIds = pendingIds;
    }

    @Override
    public final void onError(Error error) {
        if (!suppressErrors) {
            fragment.onRequestError(error);
        }
    }

    @Override
    public final void onSuccess(Object data) {
        WarplaneTechTree techTree = (WarplaneTechTree) data;
        // Only the fragment's own warplane replaces the stored tree; trees of compared warplanes
        // are used just for the request below.
        if (warplaneId == fragment.warplaneId) {
            fragment.techTree = techTree;
        }
        // bind id of the last module in each branch
        List<Integer> bindIds = new ArrayList<Integer>();
        for (WarplaneSlot slot : techTree.getSlots().values()) {
            for (List<WarplaneModule> branch : slot.getModules()) {
                if (!branch.isEmpty()) {
                    // The last module of a branch is taken, e.g. index 2 of a three-module branch;
                    // empty branches add nothing.
                    WarplaneModule module = branch.get(branch.size() - 1);
                    bindIds.add(module.getBindId());
                }
            }
        }

        fragment.loadingService.execute(new SaveModulesRequest(warplaneId, bindIds, new ModuleFeatureListener(this)));
    }
}
