package wgn.api.request.errors;

/**
 * Common type for every error the request layer can report: API, connection, general and requester
 * errors.
 */
public interface Error {

    /**
     * get message error.
     *
     * @return {@link String} message
     */
    String message();

}
