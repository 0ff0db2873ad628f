/*
 * A menu template application: onInit loads the main form from XML through a loader that uses this
 * object as both the app holder and the event handler, so getForm gives null before onInit has
 * run. The action method handles clicks by component name: the menu item opens a frame from XML
 * and swaps its list for a numbered custom list, and clicks on that list print the chosen item's
 * text.
 */
package test;

import java.util.HashMap;

import org.mini.apploader.GApplication;
import org.mini.gui.GContainer;
import org.mini.gui.GForm;
import org.mini.gui.GFrame;
import org.mini.gui.GList;
import org.mini.gui.GObject;
import org.mini.gui.GToolkit;
import org.mini.gui.gscript.Lib;
import org.mini.layout.loader.XuiAppHolder;
import org.mini.layout.loader.XuiEventHandler;
import org.mini.layout.loader.XuiLoader;

import test.ext.XCustomList;

public class MyApp extends GApplication implements XuiAppHolder, XuiEventHandler {

    GForm form;
    XuiLoader xuiLoader;

    public void onInit() {
        xuiLoader = new XuiLoader(this, this, new Lib());
        form = (GForm) xuiLoader.loadXmlUiWithPara("/res/MyForm.xml", new HashMap());
    }

    public GForm getForm() {
        return form;
    }

    public XuiLoader getXuiLoader() {
        return xuiLoader;
    }

    public GApplication getApp() {
        return this;
    }

    public GContainer getWebView() {
        return form;
    }

    public void action(GObject gobj) {
        if ("MI_FRAME1".equals(gobj.getName())) {
            GFrame f = (GFrame) xuiLoader.loadXmlUiWithPara("/res/Frame1.xml", new HashMap());
            GToolkit.showFrame(f);
            // The swap keeps the XML list's name and handler, so clicks on the new list still
            // reach this method as LIST_CUSTOM.
            XCustomList.build(f, "LIST_CUSTOM");
        } else if ("LIST_CUSTOM".equals(gobj.getName())) {
            System.out.println("Selected: " + ((GList) gobj).getSelectedItem().getText());
        }
    }
}
