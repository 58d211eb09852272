/*
 * Enum with one constant, GENERAL_ERROR, whose message() returns "ERROR", the text passed in.
 */
package wgn.api.request.errors;

public enum GeneralError implements Error {
    GENERAL_ERROR("ERROR");

    private String mMessage = null;

    GeneralError(String msg) {
        this.mMessage = msg;
    }

    @Override
    public final String message() {
        return mMessage;
    }
}
