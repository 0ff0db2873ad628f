/* Stand-in for the host toolkit's frame: a window over the form, which is its own view. */
package org.mini.gui;

public class GFrame extends GContainer {

    public interface StateChangeListener {
        void onStateChange(GFrame frame);
    }

    StateChangeListener stateChangeListener;

    public GContainer getView() {
        return this;
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (stateChangeListener != null) {
            stateChangeListener.onStateChange(this);
        }
    }

    public void close() {
        if (parent != null) {
            parent.remove(this);
        }
    }

    /** Flag 2 centres the frame across its parent, flag 16 centres it down. */
    public void align(int flags) {
        if (parent == null) {
            return;
        }
        if ((flags & 2) != 0) {
            x = (parent.w - w) / 2;
        }
        if ((flags & 16) != 0) {
            y = (parent.h - h) / 2;
        }
    }
}
