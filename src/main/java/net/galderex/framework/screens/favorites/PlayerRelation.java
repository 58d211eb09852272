/*
 * Relation of a listed player; the favorite toggle switches rows between FAVORITE and REGULAR.
 */
package net.galderex.framework.screens.favorites;

enum PlayerRelation {
    OWN,
    FRIEND,
    FAVORITE,
    REGULAR
}
