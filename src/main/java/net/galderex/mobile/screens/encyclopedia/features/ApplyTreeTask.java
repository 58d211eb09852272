/*
 * Runnable posted by TechTreeRequestListener on success that applies a fetched tech tree to the
 * fragment, then rebuilds the action bar and starts loading all warplanes.
 */
package net.galderex.mobile.screens.encyclopedia.features;

import net.galderex.mobile.screens.encyclopedia.ConfigType;
import net.galderex.mobile.screens.encyclopedia.TechTreeModules;

import wgn.api.wotobject.encyclopedia.WarplaneTechTree;

final class ApplyTreeTask implements Runnable {

    final TechTreeRequestListener listener;
    final Object data;

    ApplyTreeTask(TechTreeRequestListener listener, Object data) {
        this.listener = listener;
        this.data = data;
    }
    
    @Override
    public final void run() {
        WarplaneTechTree tree = (WarplaneTechTree) data;
        boolean hasTree = TechTreeModules.hasNonDefaultModules(tree);
        // When hasNonDefaultModules reports false, a BASIC selection is moved to TOP, while a TOP
        // selection is left as is.
        if (!hasTree && listener.fragment.currentConfigType == ConfigType.BASIC) {
            listener.fragment.currentConfigType = ConfigType.TOP;
        }
        listener.fragment.techTree = tree;
        listener.fragment.setupActionBar(listener.fragment.warplaneName, hasTree);
        listener.fragment.loadAllWarplanes();
    }
}
