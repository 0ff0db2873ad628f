/* Stand-in for the host toolkit's form: the app's whole screen. */
package org.mini.gui;

public class GForm extends GContainer {

    public interface SizeChangeListener {
        void onSizeChange(float width, float height);
    }

    public interface NotifyListener {
        void onNotify(String type, String msg);
    }

    SizeChangeListener sizeChangeListener;
    NotifyListener notifyListener;
    GObject current;

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    public void setNotifyListener(NotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    /** The device's size changed: the app's listener lays the form out again. */
    public void onSizeChange(float width, float height) {
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChange(width, height);
        }
    }

    /** The form runs its own layout. */
    public GContainer getLayout() {
        return this;
    }

    public void setCurrent(GObject current) {
        this.current = current;
    }
}
