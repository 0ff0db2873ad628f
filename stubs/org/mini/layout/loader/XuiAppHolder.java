/* Stand-in for the host toolkit's holder of an app's XML loader and web view. */
package org.mini.layout.loader;

import org.mini.apploader.GApplication;
import org.mini.gui.GContainer;

public interface XuiAppHolder {

    XuiLoader getXuiLoader();

    GApplication getApp();

    GContainer getWebView();
}
