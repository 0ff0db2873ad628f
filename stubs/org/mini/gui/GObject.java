/* Stand-in for the host toolkit's GUI object: state only, nothing is drawn. */
package org.mini.gui;

import org.mini.layout.loader.XuiEventHandler;

public class GObject {

    String name, text = "";
    float x, y, w, h;
    /** The size as the XML gives it: a number, or a percent of the parent; null takes the default. */
    String wSpec, hSpec;
    boolean visible = true;
    GContainer parent;
    Object attachment;
    XuiEventHandler actionListener;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getW() {
        return w;
    }

    public float getH() {
        return h;
    }

    public void setSize(String w, String h) {
        wSpec = w;
        hSpec = h;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getAttachment() {
        return attachment;
    }

    public XuiEventHandler getActionListener() {
        return actionListener;
    }

    public void setActionListener(XuiEventHandler actionListener) {
        this.actionListener = actionListener;
    }

    static float size(String spec, float parent, float dflt) {
        if (spec == null) {
            return dflt;
        }
        if (spec.endsWith("%")) {
            return parent * Float.parseFloat(spec.substring(0, spec.length() - 1)) / 100;
        }
        return Float.parseFloat(spec);
    }
}
