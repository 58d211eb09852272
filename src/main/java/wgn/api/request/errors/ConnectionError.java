/*
 * Enum with one constant, CONNECTION_ERROR, whose message() returns the text its constructor
 * received.
 */
package wgn.api.request.errors;

public enum ConnectionError implements Error {
    CONNECTION_ERROR("CONNECTION_ERROR");

    private String mMessage = null;

    ConnectionError(String msg) {
        this.mMessage = msg;
    }

    @Override
    public final String message() {
        return mMessage;
    }
}
