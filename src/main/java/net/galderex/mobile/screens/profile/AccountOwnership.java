/*
 * Names the two cases of whether a profile's account is the session's own.
 */
package net.galderex.mobile.screens.profile;

public enum AccountOwnership {
        OWN, ANOTHER
    }
