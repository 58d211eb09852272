package wgn.api.request;

/**
 * Both values currently use the same protocol; the choice decides the transport and whether an
 * access token is added.
 */
public enum RequestMethodType {
    GET,  // GET is done using HTTPS
    POST  // POST is done using HTTPS
}
