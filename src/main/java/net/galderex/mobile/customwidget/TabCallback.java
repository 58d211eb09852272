/*
 * Interface with no methods, used as the type of a tab indicator's listener.
 */
package net.galderex.mobile.customwidget;

public interface TabCallback {
}
