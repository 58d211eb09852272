/*
 * Pairs an error message with an integer code; the constructor sets both, and message() and code()
 * return them as given.
 */
package wgn.api.request.errors;

public class RequesterError implements Error {

    private String mMessage;
    private int mCode;

    public RequesterError(String message, int code) {
        this.mMessage = message;
        this.mCode = code;
    }

    @Override
    public String message() {
        return this.mMessage;
    }

    public int code() {
        return this.mCode;
    }
}
