/*
 * Exception whose message is either built as "Error code: N, error description: D" from a code and
 * text, or given directly; getMessage returns it.
 */
package net.galderex.mobile.screens.login;

public final class LoginException extends Exception {

    String message;

    public LoginException(final int code, final String description) {
        message = "Error code: " + code + ", error description: " + description;
    }

    public LoginException(final String message) {
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return message;
    }

}
