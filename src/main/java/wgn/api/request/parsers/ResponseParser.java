package wgn.api.request.parsers;

/**
 * Interface for all response parsers
 */
public interface ResponseParser {

}
