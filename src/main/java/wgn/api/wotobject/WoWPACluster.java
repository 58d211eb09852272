package wgn.api.wotobject;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.exceptions.ParserException;
import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.exceptions.ServerCodeException;

/**
 * Regions of the warplanes web API. The hosts come from the system property "wgn.api.host"
 * (host[:port]) when it is set, for every API and sign-in host; otherwise from the per-region
 * defaults.
 */
public enum WoWPACluster implements Cluster {
	RU("ru", "api-east.example"),
	EU("eu", "api-central.example"),
	COM("com", "api-west.example");

	/**
	 * The one setting that points every cluster at another host, e.g. "127.0.0.1:8443".
	 */
	public static final String HOST_PROPERTY = "wgn.api.host";
	private static final String KEY_PREFIX = "wowpa_";
	private static final String APP_ID = "wgn-assistant";

	private String mRegion;
	private String mHost;

	WoWPACluster(String region, String host) {

		mRegion = region;
		mHost = host;
	}

	/**
	 * Returns the host set by {@link #HOST_PROPERTY}, or the given default host.
	 */
	static String host(String defaultHost) {

		// Read on every call, so a change to the property affects the next call.
		String host = System.getProperty(HOST_PROPERTY);
		// An empty value counts as unset. A set value replaces the trunk and stable hosts too, so
		// those prefixes are lost while it is set.
		return host != null && host.length() > 0 ? host : defaultHost;
	}

	/**
	 * Matches the full key, e.g. "wowpa_eu"; returns null for null or unknown keys.
	 */
	public static WoWPACluster from(String key) {

		if (key != null) {
			for (WoWPACluster v : values()) {
				if (key.equalsIgnoreCase(v.getKey())) {
					return v;
				}
			}
		}

		return null;
	}

	@Override
	public String getServer() {

		return host(mHost);
	}

	@Override
	public String getAuthServer() {

		return host(mHost);
	}

	@Override
	public String getApiPostfix() {

		// WoTACluster returns "wot" here.
		return "wowp";
	}

	@Override
	public String getApiServer() {

		return host(mHost);
	}

	@Override
	public void logResponseException(ExceptionLogger exceptionLogger, ResponseException ex) throws ResponseException {

		switch (this) {
			case RU:
				exceptionLogger.throwResponseExceptionRu(ex);
				break;
			case EU:
				exceptionLogger.throwResponseExceptionEu(ex);
				break;
			// COM, and any constant without its own case, goes to the Com methods; there are no
			// SEA or KR regions here.
			default:
				exceptionLogger.throwResponseExceptionCom(ex);
				break;
		}
	}

	@Override
	public void logParserException(ExceptionLogger exceptionLogger, ParserException ex) throws ParserException {

		switch (this) {
			case RU:
				exceptionLogger.throwJSONExceptionRu(ex);
				break;
			case EU:
				exceptionLogger.throwJSONExceptionEu(ex);
				break;
			// Only COM reaches the parser method; RU and EU use the JSON ones.
			default:
				exceptionLogger.throwParserExceptionCom(ex);
				break;
		}
	}

	@Override
	public void logServerCodeException(ExceptionLogger exceptionLogger, ServerCodeException ex) throws ServerCodeException {

		switch (this) {
			case RU:
				exceptionLogger.throwServerExceptionRu(ex);
				break;
			case EU:
				exceptionLogger.throwServerExceptionEu(ex);
				break;
			default:
				exceptionLogger.throwServerExceptionCom(ex);
				break;
		}
	}

	@Override
	public String getTrunkAuthServer() {

		return host("trunk." + mHost);
	}

	@Override
	public String getTrunkApiServer() {

		return host("trunk." + mHost);
	}

	@Override
	public String getStableAuthServer() {

		return host("stable." + mHost);
	}

	@Override
	public String getStableApiServer() {

		return host("stable." + mHost);
	}

	@Override
	public String getAppId() {

		return APP_ID;
	}

	@Override
	public String getKey() {

		// E.g. EU gives "wowpa_eu", the form from() matches.
		return KEY_PREFIX + mRegion;
	}
}
