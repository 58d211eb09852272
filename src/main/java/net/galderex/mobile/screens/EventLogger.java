package net.galderex.mobile.screens;

import java.util.Map;

/**
 * Implemented by activities that hand analytics events on; fragments cast their activity to it.
 */
public interface EventLogger {

    /**
     * Category, action and label describe one event; the map variant names the event and its
     * parameters.
     */
    void log(String category, String action, String label);

    void log(String event, Map<String, String> params);
}
