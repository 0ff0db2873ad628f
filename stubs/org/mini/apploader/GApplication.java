/* Stand-in for the host app manager's application: what the host starts and shows. */
package org.mini.apploader;

import org.mini.gui.GForm;
import org.mini.gui.GLanguage;

public abstract class GApplication {

    public void onInit() {
    }

    public void onResume() {
    }

    public abstract GForm getForm();

    public String getAppId() {
        return AppLoader.getBaseInfo("appid");
    }

    /** The setting "save.root", by default the folder "save". */
    public String getSaveRoot() {
        return System.getProperty("save.root", "save");
    }

    public String getString(String key) {
        return GLanguage.getString(getAppId(), key);
    }
}
