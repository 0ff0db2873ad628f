/* Stand-in for the host toolkit's listener of a container's children. */
package org.mini.gui.event;

import org.mini.gui.GObject;

public interface GChildrenListener {

    void onChildAdd(GObject c);

    void onChildRemove(GObject c);
}
