/*
 * Stand-in for the host app manager. It reads config.txt on the class path (app= the application
 * class, and the base info), starts the app, then takes typed commands, one a line, from standard
 * input and answers on the standard output it had before the app redirected System.out.
 */
package org.mini.apploader;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Properties;

import org.mini.gui.GContainer;
import org.mini.gui.GForm;
import org.mini.gui.GFrame;
import org.mini.gui.GList;
import org.mini.gui.GListItem;
import org.mini.gui.GObject;
import org.mini.gui.GTextBox;
import org.mini.gui.callback.GCallBack;

public class AppLoader {

    static final Properties baseInfo = new Properties();
    static GApplication app;

    public static String getBaseInfo(String key) {
        return baseInfo.getProperty(key);
    }

    public static GApplication getApp() {
        return app;
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = System.out;
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "utf-8"));
        for (String line; (line = in.readLine()) != null;) {
            exec(line, out);
        }
        System.exit(0);
    }

    /** Creates the app that config.txt names, calls onInit and shows its form at the device's size. */
    public static GApplication start() throws Exception {
        baseInfo.clear();
        try (InputStream in = AppLoader.class.getResourceAsStream("/config.txt")) {
            baseInfo.load(in);
        }
        app = (GApplication) Class.forName(baseInfo.getProperty("app")).getDeclaredConstructor().newInstance();
        app.onInit();
        app.getForm().reSize(GCallBack.getInstance().getDeviceWidth(), GCallBack.getInstance().getDeviceHeight());
        return app;
    }

    /** show, print NAME, text NAME TEXT, caret NAME N, click NAME [INDEX], close NAME, resize W H, sleep MS. */
    public static void exec(String line, PrintStream out) {
        String[] a = line.trim().split(" ", 3);
        GForm form = app.getForm();
        try {
            if (a[0].equals("show")) {
                show(form, "", out);
            } else if (a[0].equals("sleep")) {
                Thread.sleep(Long.parseLong(a[1]));
            } else if (a[0].equals("resize")) {
                float w = Float.parseFloat(a[1]), h = Float.parseFloat(a[2]);
                GCallBack.getInstance().setDeviceSize(w, h);
                form.onSizeChange(w, h);
            } else if (a.length > 1) {
                GObject o = find(form, a[1]);
                if (o == null) {
                    out.println("no component " + a[1]);
                } else if (a[0].equals("print")) {
                    if (o instanceof GList) {
                        for (GListItem item : ((GList) o).getItems()) {
                            out.println(item.getText());
                        }
                    } else {
                        out.println(o.getText());
                    }
                } else if (a[0].equals("text")) {
                    o.setText(a.length > 2 ? a[2].replace("\\n", "\n") : "");
                } else if (a[0].equals("caret")) {
                    ((GTextBox) o).setCaretIndex(Integer.parseInt(a[2]));
                } else if (a[0].equals("click")) {
                    if (o instanceof GList) {
                        ((GList) o).setSelectedIndex(Integer.parseInt(a[2]));
                    }
                    if (o.getActionListener() != null) {
                        o.getActionListener().action(o);
                    }
                } else if (a[0].equals("close")) {
                    ((GFrame) o).close();
                } else {
                    out.println("unknown command " + line);
                }
            } else if (!a[0].isEmpty()) {
                out.println("unknown command " + line);
            }
        } catch (Exception e) {
            out.println("error: " + e);
        }
    }

    /** The last visible component of that name, so a frame on top wins. */
    static GObject find(GContainer c, String name) {
        GObject found = null;
        for (GObject o : c.getElements()) {
            if (o.isVisible()) {
                GObject inner = o instanceof GContainer ? find((GContainer) o, name) : null;
                if (inner != null) {
                    found = inner;
                } else if (name.equals(o.getName())) {
                    found = o;
                }
            }
        }
        return found;
    }

    /** A line a visible component: name, class, x y w h, a text box's caret, the text cut to 60. */
    static void show(GObject o, String indent, PrintStream out) {
        if (!o.isVisible()) {
            return;
        }
        Class<?> type = o.getClass();
        while (type.isAnonymousClass()) {
            type = type.getSuperclass();
        }
        String text = o.getText().replace("\n", "\\n");
        if (text.length() > 60) {
            text = text.substring(0, 57) + "...";
        }
        if (o instanceof GTextBox) {
            text = "caret=" + ((GTextBox) o).getCaretIndex() + " " + text;
        }
        out.println(indent + o.getName() + " " + type.getSimpleName() + " " + (int) o.getX() + " " + (int) o.getY()
                + " " + (int) o.getW() + " " + (int) o.getH() + " " + text);
        if (o instanceof GContainer) {
            for (GObject c : ((GContainer) o).getElements()) {
                show(c, indent + "  ", out);
            }
        }
    }
}
