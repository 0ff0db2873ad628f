/* Stand-in for the host toolkit's languages: one table of English texts per app. */
package org.mini.gui;

import java.util.HashMap;
import java.util.Map;

import org.mini.json.JsonParser;

public class GLanguage {

    static final String[] LANG_CODES = {"en"};
    static final Map<String, LangBean> beans = new HashMap<>();

    /** The json is an object of key to text. */
    public static LangBean regJsonStrings(String appId, String json) {
        LangBean bean = new LangBean(new JsonParser().deserial(json, Map.class));
        beans.put(appId, bean);
        return bean;
    }

    public static int getCurLang() {
        // This stub always returns 0, unlike the toolkit, where it follows the chosen language.
        return 0;
    }

    public static String getLangCode(int lang) {
        return LANG_CODES[lang];
    }

    /** The key itself when the app has no text for it. */
    public static String getString(String appId, String key) {
        LangBean bean = beans.get(appId);
        String s = bean == null ? null : bean.lang.get(key);
        return s == null ? key : s;
    }
}
