/*
 * Stand-in for the host toolkit's XML UI loader. One element per component (form, frame, menu, panel,
 * button, label, input, textarea, list with li items) with the attributes name, text, w, h, href and
 * onclick; {KEY} in a value is filled from the caller's para or key lookup. Settings are kept in
 * xui_settings.properties under the app's save root.
 */
package org.mini.layout.loader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.mini.gui.GButton;
import org.mini.gui.GContainer;
import org.mini.gui.GForm;
import org.mini.gui.GFrame;
import org.mini.gui.GLabel;
import org.mini.gui.GList;
import org.mini.gui.GListItem;
import org.mini.gui.GMenu;
import org.mini.gui.GObject;
import org.mini.gui.GTextBox;
import org.mini.gui.GTextField;
import org.mini.gui.GToolkit;
import org.mini.gui.callback.GCallBack;
import org.mini.gui.event.GChildrenListener;
import org.mini.gui.gscript.Interpreter;
import org.mini.gui.gscript.Lib;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XuiLoader {

    static final Pattern KEY = Pattern.compile("\\{(\\w+)\\}");

    final XuiAppHolder holder;
    final XuiEventHandler handler;
    final Lib lib;
    final File settingsFile;
    final Properties settings = new Properties();

    public XuiLoader(XuiAppHolder holder, XuiEventHandler handler, Lib lib) {
        this.holder = holder;
        this.handler = handler;
        this.lib = lib;
        settingsFile = new File(holder.getApp().getSaveRoot(), "xui_settings.properties");
        try (Reader r = new FileReader(settingsFile)) {
            settings.load(r);
        } catch (IOException e) {
            // nothing kept yet
        }
    }

    public String getSetting(String key) {
        return settings.getProperty(key);
    }

    public void putSetting(String key, String value) {
        settings.setProperty(key, value);
        settingsFile.getParentFile().mkdirs();
        try (Writer w = new FileWriter(settingsFile)) {
            settings.store(w, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public GObject loadXmlUiWithPara(String path, Map<String, Object> para) {
        return loadXmlUi(path, key -> para.containsKey(key) ? String.valueOf(para.get(key)) : null);
    }

    /** A form comes sized to the device; a frame is sized when it is shown. */
    public GObject loadXmlUi(String path, Function<String, String> lookup) {
        try {
            String xml = GToolkit.readFileFromJarAsString(path, "utf-8");
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
            GObject o = build(root, lookup);
            if (o instanceof GForm) {
                ((GForm) o).reSize(GCallBack.getInstance().getDeviceWidth(), GCallBack.getInstance().getDeviceHeight());
            }
            return o;
        } catch (Exception e) {
            throw new IllegalArgumentException("can't load " + path, e);
        }
    }

    /** A hidden frame on the app's form; the user's close only hides it. */
    public GFrame getBrowserFrame(float w, float h, GChildrenListener listener) {
        GFrame f = new GFrame() {
            @Override
            public void close() {
                setVisible(false);
            }
        };
        f.setName("BROWSER_FRAME");
        f.setSize(Float.toString(w), Float.toString(h));
        f.setVisible(false);
        holder.getApp().getForm().add(f);
        f.getView().setChildrenListener(listener);
        return f;
    }

    GObject build(Element e, Function<String, String> lookup) {
        GObject o;
        switch (e.getTagName()) {
            case "form": o = new GForm(); break;
            case "frame": o = new GFrame(); break;
            case "menu": o = new GMenu(); break;
            case "panel": o = new GContainer(); break;
            case "button": o = new GButton(); break;
            case "label": o = new GLabel(); break;
            case "input": o = new GTextField(); break;
            case "textarea": o = new GTextBox(); break;
            case "list": o = new GList(); break;
            case "li": o = new GListItem("", null); break;
            default: throw new IllegalArgumentException("unknown element " + e.getTagName());
        }
        o.setName(attr(e, "name", lookup));
        String text = attr(e, "text", lookup);
        if (text != null) {
            o.setText(text);
        }
        o.setSize(attr(e, "w", lookup), attr(e, "h", lookup));
        String href = attr(e, "href", lookup);
        String onclick = attr(e, "onclick", lookup);
        o.setActionListener(gobj -> fire(gobj, href, onclick));
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                GObject c = build((Element) n, lookup);
                if (o instanceof GList) {
                    ((GList) o).addItem((GListItem) c);
                } else {
                    ((GContainer) o).add(c);
                }
            }
        }
        return o;
    }

    String attr(Element e, String name, Function<String, String> lookup) {
        if (!e.hasAttribute(name)) {
            return null;
        }
        Matcher m = KEY.matcher(e.getAttribute(name));
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = lookup.apply(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? m.group() : v));
        }
        return m.appendTail(sb).toString();
    }

    /** A link loads its page into the web view, a script runs, else the app's handler gets the event. */
    void fire(GObject gobj, String href, String onclick) {
        if (href != null) {
            GContainer view = holder.getWebView();
            for (GObject c : new ArrayList<>(view.getElements())) {
                view.remove(c);
            }
            view.add(loadXmlUi(href, key -> holder.getApp().getString(key)));
        } else if (onclick != null) {
            Interpreter.run(onclick, lib);
        } else if (handler != null) {
            handler.action(gobj);
        }
    }
}
