/* Stand-in for the host toolkit's helpers: files from the class path and disk, components, frames. */
package org.mini.gui;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.mini.apploader.AppLoader;

public class GToolkit {

    public static byte[] readFileFromJar(String path) {
        try (InputStream in = GToolkit.class.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFileFromJarAsString(String path, String encode) {
        byte[] b = readFileFromJar(path);
        return b == null ? null : new String(b, Charset.forName(encode));
    }

    /** Null for a missing or unreadable file. */
    public static byte[] readFileFromFile(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFileFromFileAsString(String path, String encode) {
        byte[] b = readFileFromFile(path);
        return b == null ? null : new String(b, Charset.forName(encode));
    }

    public static GObject getComponent(GContainer container, String name) {
        return container.findByName(name);
    }

    /** Puts the frame on the running app's form, centred, on top. */
    public static void showFrame(GFrame f) {
        GForm form = AppLoader.getApp().getForm();
        form.add(f);
        f.align(18);
        f.setVisible(true);
        form.setCurrent(f);
    }

    public static GFrame getMsgFrame(GForm form, String title, String msg) {
        GFrame f = new GFrame();
        f.setName("FRAME_MSG");
        f.setText(title);
        f.setSize("60%", "30%");
        GLabel label = new GLabel();
        label.setText(msg);
        f.add(label);
        GButton ok = new GButton();
        ok.setName("BT_MSG_OK");
        ok.setText("OK");
        ok.setActionListener(gobj -> f.close());
        f.add(ok);
        return f;
    }
}
