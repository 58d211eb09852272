package wgn.api.request.parsers;

/**
 * Parses a warplanes player search response; the list holds players as IPlayer.
 */
public class WoWPAPlayerSearchParser extends PlayerSearchParser {
}
