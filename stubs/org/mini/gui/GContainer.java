/* Stand-in for the host toolkit's container: children laid out left to right, wrapping to a new line. */
package org.mini.gui;

import java.util.ArrayList;
import java.util.List;

import org.mini.gui.event.GChildrenListener;

public class GContainer extends GObject {

    final List<GObject> children = new ArrayList<>();
    GChildrenListener childrenListener;

    public void add(GObject c) {
        c.parent = this;
        children.add(c);
        layout();
        if (childrenListener != null) {
            childrenListener.onChildAdd(c);
        }
    }

    public void remove(GObject c) {
        if (children.remove(c)) {
            c.parent = null;
            if (childrenListener != null) {
                childrenListener.onChildRemove(c);
            }
        }
    }

    public List<GObject> getElements() {
        return children;
    }

    public void setChildrenListener(GChildrenListener childrenListener) {
        this.childrenListener = childrenListener;
    }

    public GObject findByName(String name) {
        for (GObject c : children) {
            if (name.equals(c.name)) {
                return c;
            }
            if (c instanceof GContainer) {
                GObject found = ((GContainer) c).findByName(name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void reSize(float w, float h) {
        this.w = w;
        this.h = h;
        layout();
    }

    /** Sizes every child from its spec; frames keep their place, the others flow. */
    void layout() {
        float cx = 0, cy = 0, line = 0;
        for (GObject c : children) {
            c.w = size(c.wSpec, w, w);
            c.h = size(c.hSpec, h, c instanceof GContainer ? h : 30);
            if (!(c instanceof GFrame)) {
                if (cx > 0 && cx + c.w > w + 0.5f) {
                    cx = 0;
                    cy += line;
                    line = 0;
                }
                c.x = cx;
                c.y = cy;
                cx += c.w;
                line = Math.max(line, c.h);
            }
            if (c instanceof GContainer) {
                ((GContainer) c).layout();
            }
        }
    }
}
