/*
 * Declares a single refresh action for components that can reload.
 */
package net.galderex.framework.screens.handler;

public interface Refreshable {

    void refresh();
}
