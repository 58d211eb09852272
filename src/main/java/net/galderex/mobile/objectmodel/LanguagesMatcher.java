/*
 * Maps a language code to an I18nLanguage. The code is parsed by WoWPALocalizationLanguage.from,
 * and only RU and EN have a pair, so any other language, or a code that parses to null, gives
 * null.
 */
package net.galderex.mobile.objectmodel;

import java.util.HashMap;
import java.util.Map;

import wgn.api.wotobject.I18nLanguage;
import wgn.api.wotobject.WoWPALocalizationLanguage;

public class LanguagesMatcher {
    
    private static final Map<WoWPALocalizationLanguage, I18nLanguage> LANG_PAIRS = new HashMap<WoWPALocalizationLanguage, I18nLanguage>() {
        {
            put(WoWPALocalizationLanguage.RU, I18nLanguage.RU);
            put(WoWPALocalizationLanguage.EN, I18nLanguage.EN);
        }
    };
    
    public static I18nLanguage getLangKeyForI18n(String code) {
        WoWPALocalizationLanguage lang = WoWPALocalizationLanguage.from(code);
        return lang != null ? LANG_PAIRS.get(lang) : null;
    }

}
