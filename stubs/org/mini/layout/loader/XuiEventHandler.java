/* Stand-in for the host toolkit's handler of the events of loaded components. */
package org.mini.layout.loader;

import org.mini.gui.GObject;

public interface XuiEventHandler {

    void action(GObject gobj);
}
