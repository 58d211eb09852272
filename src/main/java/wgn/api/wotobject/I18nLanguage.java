/*
 * Supported interface languages, each paired with its lowercase language key, for example ZH_CH
 * with "zh-ch".
 */
package wgn.api.wotobject;

public enum I18nLanguage {
	RU("ru"),
	EN("en"),
	DE("de"),
	KO("ko"),
	PL("pl"),
	FR("fr"),
	ES("es"),
	ZH_CH("zh-ch"),
	TR("tr"),
	CS("cs"),
	TH("th"),
	VI("vi");

	private String mKey;

	I18nLanguage(String key) {
		mKey = key;
	}

	public final String getKey() {
		return mKey;
	}
}
