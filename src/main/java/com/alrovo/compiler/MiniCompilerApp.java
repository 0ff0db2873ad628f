/*
 * Builds the compiler app's UI on init: it registers language strings, measures the device insets
 * and height, and passes them with every localized string as parameters to the XML layout loader.
 * The loaded form is then handed to the UiHandler, which reloads the project list and takes over
 * system output. A browser frame is then created from the loader, and an agreement frame is shown
 * until the loader's agreement setting equals "1". The form, handler, loader and browser frame
 * fields are shared with EditorScriptLib and the loader through the getters.
 */
package com.alrovo.compiler;

import java.util.HashMap;
import java.util.Iterator;

import org.mini.apploader.AppLoader;
import org.mini.apploader.GApplication;
import org.mini.gui.GContainer;
import org.mini.gui.GForm;
import org.mini.gui.GFrame;
import org.mini.gui.GLanguage;
import org.mini.gui.GMenu;
import org.mini.gui.GObject;
import org.mini.gui.GToolkit;
import org.mini.gui.LangBean;
import org.mini.gui.callback.GCallBack;
import org.mini.gui.event.GChildrenListener;
import org.mini.layout.loader.XuiAppHolder;
import org.mini.layout.loader.XuiLoader;

public class MiniCompilerApp extends GApplication implements XuiAppHolder {

    GForm form;
    GMenu menu;
    GFrame gframe;
    UiHandler handler;
    XuiLoader xuiLoader;
    GFrame browserFrame;

    public MiniCompilerApp() {
    }

    @Override
    public void onInit() {
        // On first init the handler is still null, so this does nothing; output is redirected
        // explicitly once the handler has the form.
        onResume(); //set system out if the handler exists.

        //read idelang.json file
        String s = GToolkit.readFileFromJarAsString("/res/idelang.json" ,"utf-8");
        // The returned bean's keys are copied into the layout parameters below.
        LangBean lb = GLanguage.regJsonStrings(getAppId(), s);

        handler = new UiHandler(this);
        xuiLoader = new XuiLoader(this, handler, new EditorScriptLib(this));
        
        
        xuiLoader.putSetting("lang", GLanguage.getLangCode(GLanguage.getCurLang()));
        xuiLoader.putSetting("appid", AppLoader.getBaseInfo("appid"));
        xuiLoader.putSetting("appzone", "0");
        
        HashMap<String, Object> para = new HashMap();

        float[] inset =  new float[4];
        GCallBack.getInstance().getInsets(inset);
        // The nav inset is forced to zero, so NAV_HEIGHT is always "0".
        inset[2] = 0;  //nav height

        System.out.println("STATEBAR_HEIGHT " + inset[0] + " , " + inset[1] + " , " + inset[2] + " , " + inset[3]);
        para.put("STATEBAR_HEIGHT", Integer.toString((int) inset[0]));
        para.put("SPACE_RIGHT", Integer.toString((int) inset[1]));
        para.put("NAV_HEIGHT", Integer.toString((int) inset[2]));
        para.put("SPACE_LEFT", Integer.toString((int) inset[3]));

        // Example: device height 800 with a 24 status bar gives 800 - 46 - 20 - 50 - 10 = 674, so
        // the message area gets 202 and the edit area 471 after truncation to int.
        float h = GCallBack.getInstance().getDeviceHeight();

        // subtract status bar and fixed UI heights
        h = h - (inset[0] + 22);
        h = h - 20;
        h = h - 50;
        h = h - 10;

        float h_msg = h * 0.3f;
        float h_edit = h * 0.7f;
        
        para.put("EDIT_AREA_HEIGHT", Integer.toString((int) h_edit));
        para.put("MSG_AREA_HEIGHT", Integer.toString((int) h_msg));

        Iterator ite = lb.getLang().keySet().iterator();
        
        // Each language key becomes a layout parameter holding its localized string.
        while (ite.hasNext()) {
            String key = (String)ite.next();
            para.put(key, getString(key));
        }

        form = (GForm) xuiLoader.loadXmlUiWithPara("/res/MyForm.xml", para);

        gframe = (GFrame) form.findByName("FRAME_TEST");
        if (gframe != null) {
            gframe.align(18);
        }
        menu = (GMenu) form.findByName("MENU_MAIN");

        // On resize the layout is resized first, then the test frame gets the same alignment
        // again.
        form.setSizeChangeListener((width, height) -> {
            if (form != null && form.getLayout() != null) {
                form.getLayout().reSize(width, height);

                if (gframe != null) {
                    gframe.align(18);
                }
            }
        });

        // The handler receives the app and form before it reloads projects or redirects output.
        handler.setApp(this);
        handler.setForm(form);
        handler.reloadProjList();
        handler.setSystemOut();
        
        // Needs the loaded form, since the browser frame is sized from it.
        createBrowserFrame();
        
        form.setNotifyListener((type, obj) -> {
            
        });
    }

    /**
     * Creates an 80% sized browser frame whose child-add callback finds BROWSER_FRAME, aligns it,
     * shows it and makes it current. Hiding it closes any new-project frame. A null or other
     * agreement setting shows the agreement frame.
     */
    public void createBrowserFrame() {

        GChildrenListener listener = new GChildrenListener() {
            @Override
            public void onChildAdd(GObject c) {
                GFrame f = (GFrame) GToolkit.getComponent(form, "BROWSER_FRAME");
                if (f != null) {
                    f.align(18);
                    f.setVisible(true);
                    form.setCurrent(f);
                }
            }

            @Override
            public void onChildRemove(GObject c) {
            }
        };

        // Example: a 1000 by 600 form gives an 800 by 480 browser frame.
        float w = form.getW() * 0.8f;
        float h = form.getH() * 0.8f;

        
        browserFrame = xuiLoader.getBrowserFrame(w, h, listener);
        browserFrame.setStateChangeListener((frame) -> {
            if (browserFrame.isVisible() == false) { // Frame will hidden.
                GFrame f = (GFrame) GToolkit.getComponent(form, "FRAME_NEWPROJ");
                if (f != null) {
                    f.close();
                }
            }
        });
        
        if (!"1".equals(xuiLoader.getSetting("agreement"))) {
            GFrame f = (GFrame) xuiLoader.loadXmlUi("/res/Agreement.xml", key -> {
                return getString(key);
            });
            GToolkit.showFrame(f);
        }
    }
    
    public UiHandler getHandler() {
        return handler;
    }

    @Override
    public GForm getForm() {
        return form;
    }
    
    /**
     * Each resume sends system output back to the handler again once it exists.
     */
    @Override
    public void onResume() {
        if (handler != null) {
            handler.setSystemOut();
        }
    }

    @Override
    public XuiLoader getXuiLoader() {
        return xuiLoader;
    }

    @Override
    public GApplication getApp() {
        return this;
    }

    /**
     * Depends on createBrowserFrame having run during onInit.
     */
    @Override
    public GContainer getWebView() {
        return browserFrame.getView();
    }

}
