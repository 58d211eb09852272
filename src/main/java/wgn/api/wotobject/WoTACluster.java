/*
 * Defines the tanks API regions, each with a short region code and a default host. Every host
 * getter goes through WoWPACluster.host, so a single system property overrides all of them,
 * including the trunk and stable variants. The key joins the prefix and the region, and from and
 * fromKeyWithoutPrefix turn stored keys back into constants. Each exception is passed to the
 * logger method named for the region, and COM uses the default branch.
 */
package wgn.api.wotobject;

import wgn.api.request.exceptionloggers.ExceptionLogger;
import wgn.api.request.exceptions.ParserException;
import wgn.api.request.exceptions.ResponseException;
import wgn.api.request.exceptions.ServerCodeException;

/**
 * Regions of the tanks web API, the twin of {@link WoWPACluster} that serves the sign-in and
 * token methods. The hosts follow the same "wgn.api.host" setting.
 */
public enum WoTACluster implements Cluster {
	RU("ru", "api-east.example"),
	EU("eu", "api-central.example"),
	COM("com", "api-west.example"),
	SEA("sea", "api-south.example"),
	KR("kr", "api-korea.example");

	private static final String KEY_PREFIX = "wota_";
	private static final String APP_ID = "wgn-assistant";

	private String mRegion;
	private String mHost;

	WoTACluster(String region, String host) {

		mRegion = region;
		mHost = host;
	}

	/**
	 * Matches the full key, e.g. "wota_eu"; returns null for null or unknown keys.
	 */
	public static WoTACluster from(String key) {

		if (key != null) {
			for (WoTACluster v : values()) {
				// Compares against getKey, so the key must carry the "wota_" prefix; a bare "ru"
				// finds nothing here.
				if (key.equalsIgnoreCase(v.getKey())) {
					return v;
				}
			}
		}

		return null;
	}

	/**
	 * Matches a legacy key stored without the prefix, e.g. "eu"; returns null for null or unknown
	 * keys.
	 */
	public static WoTACluster fromKeyWithoutPrefix(String key) {

		// Adds the prefix and delegates to from, so a stored "kr" is looked up as "wota_kr",
		// case-insensitively.
		return key != null ? from(KEY_PREFIX + key) : null;
	}

	@Override
	public String getServer() {

		return WoWPACluster.host(mHost);
	}

	@Override
	public String getAuthServer() {

		return WoWPACluster.host(mHost);
	}

	@Override
	public String getApiPostfix() {

		// Path postfix for this API; the warplanes clusters return "wowp" instead.
		return "wot";
	}

	@Override
	public String getApiServer() {

		return WoWPACluster.host(mHost);
	}

	@Override
	public void logResponseException(ExceptionLogger exceptionLogger, ResponseException ex) throws ResponseException {

		// Each listed region calls its own logger method; COM has no case and reaches the default
		// branch, as does any constant without a case.
		switch (this) {
			case RU:
				exceptionLogger.throwResponseExceptionRu(ex);
				break;
			case EU:
				exceptionLogger.throwResponseExceptionEu(ex);
				break;
			case SEA:
				exceptionLogger.throwResponseExceptionSea(ex);
				break;
			case KR:
				exceptionLogger.throwResponseExceptionKr(ex);
				break;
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
			case SEA:
				exceptionLogger.throwJSONExceptionSea(ex);
				break;
			case KR:
				exceptionLogger.throwJSONExceptionKr(ex);
				break;
			default:
				// Unlike the regional branches, which call the JSON-named methods, the default
				// branch calls the parser-named one.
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
			case SEA:
				exceptionLogger.throwServerExceptionSea(ex);
				break;
			case KR:
				exceptionLogger.throwServerExceptionKr(ex);
				break;
			default:
				exceptionLogger.throwServerExceptionCom(ex);
				break;
		}
	}

	@Override
	public String getTrunkAuthServer() {

		// The "trunk." prefix only changes the default host, so when the property is set, the
		// trunk host equals the regular one.
		return WoWPACluster.host("trunk." + mHost);
	}

	@Override
	public String getTrunkApiServer() {

		return WoWPACluster.host("trunk." + mHost);
	}

	@Override
	public String getStableAuthServer() {

		return WoWPACluster.host("stable." + mHost);
	}

	@Override
	public String getStableApiServer() {

		return WoWPACluster.host("stable." + mHost);
	}

	@Override
	public String getAppId() {

		return APP_ID;
	}

	@Override
	public String getKey() {

		// Yields, for example, "wota_ru" for RU, which from maps back to this constant.
		return KEY_PREFIX + mRegion;
	}
}
