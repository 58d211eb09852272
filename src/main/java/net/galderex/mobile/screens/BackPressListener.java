/*
 * Lets the main fragment react to the back key before the activity finishes.
 */
package net.galderex.mobile.screens;

public interface BackPressListener {
    void onBack();
}
