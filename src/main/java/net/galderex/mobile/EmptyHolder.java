/*
 * Declares a final class that has no declared fields, methods or constructors.
 */
package net.galderex.mobile;

public final class EmptyHolder {
}
