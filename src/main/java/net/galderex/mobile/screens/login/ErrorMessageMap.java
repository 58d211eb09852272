/*
 * Maps error code strings to string resource ids for user messages. Both credential codes share
 * one message, and keys must match exactly, including the upper-case CONNECTION_ERROR.
 */
package net.galderex.mobile.screens.login;

import java.util.HashMap;

import net.galderex.wowpa.R;

final class ErrorMessageMap extends HashMap<String, Integer> {

    ErrorMessageMap() {
        put("invalid_credentials", R.string.authorization_failed);
        put("invalid_password", R.string.authorization_failed);
        put("login_temporarily_unavailable", R.string.server_unavailable);
        put("ban_by_ip", R.string.many_retries);
        put("account_not_activated", R.string.account_not_activated);
        put("invalid", R.string.captcha_not_recognized);
        put("CONNECTION_ERROR", R.string.connection_error);
    }

}
