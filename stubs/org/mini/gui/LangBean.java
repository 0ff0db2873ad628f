/* Stand-in for the host toolkit's language table: key to text. */
package org.mini.gui;

import java.util.Map;

public class LangBean {

    final Map<String, String> lang;

    LangBean(Map<String, String> lang) {
        this.lang = lang;
    }

    public Map<String, String> getLang() {
        return lang;
    }
}
