/*
 * An empty interface with no methods, usable only as a type tag.
 */
package net.galderex.mobile.customwidget;

public interface Marker {
}
