package net.galderex.mobile.screens;

/**
 * Marks main fragments that hold a keyboard, checked when the navigation drawer opens.
 */
public interface KeyboardHolder {
}
