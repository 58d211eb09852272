/*
 * Fills in the fragment's tech tree with module details from a request result, then posts
 * RefreshConfigTask. The result is a map keyed by warplane id, whose value maps module ids to
 * fully described modules. Every non-null module in every slot group of fragment.techTree is
 * updated in place. Errors go to the fragment's showError.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import java.util.List;
import java.util.Map;

import net.galderex.mobile.AssistantApp;
import net.galderex.wowpa.R;

import wgn.api.request.RequestListener;
import wgn.api.wotobject.encyclopedia.WarplaneModule;
import wgn.api.wotobject.encyclopedia.WarplaneSlot;
import wgn.api.wotobject.encyclopedia.WarplaneTechTree;

final class TechTreeRequestListener implements RequestListener {

    final ConfigurationFragment fragment;

    TechTreeRequestListener(ConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(wgn.api.request.errors.Error error) {
        fragment.showError(error);
    }

    @Override
    public final void onSuccess(Object data) {
        WarplaneTechTree techTree = fragment.techTree;
        Map otherModules = (Map) ((Map) data).get(fragment.warplaneId);
        for (WarplaneSlot slot : techTree.getSlots().values()) {
            for (List<WarplaneModule> group : slot.getModules()) {
                for (WarplaneModule module : group) {
                    // Null entries are skipped, as on the screen.
                    if (module == null) {
                        continue;
                    }
                    // A module id of 0 marks an empty choice: it gets the module_not_available
                    // name and no lookup is made.
                    if (module.getModuleId() == 0) {
                        module.setLocalizedName(AssistantApp.getAppContext().getString(R.string.module_not_available));
                    } else {
                        // Any non-zero id is expected to be present in this warplane's map of
                        // modules.
                        WarplaneModule otherModule = (WarplaneModule) otherModules.get(module.getModuleId());
                        module.setLocalizedName(otherModule.getLocalizedName());
                        module.setProperties(otherModule.getProperties());
                        module.setImageUrl(otherModule.getImageUrl());
                        module.setType(otherModule.getType());
                        module.setLevel(otherModule.getLevel());
                    }
                }
            }
        }
        // Posted only after every module is updated, so the slot views are built from complete
        // data.
        fragment.invokeOnUiThread(new RefreshConfigTask(this));
    }
}
