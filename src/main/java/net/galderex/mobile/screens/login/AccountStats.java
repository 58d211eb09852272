/*
 * Empty class; an instance is handed to AccountStatsTask but holds no state.
 */
package net.galderex.mobile.screens.login;

public final class AccountStats {
}
