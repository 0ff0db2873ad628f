/* Stand-in for the host toolkit's button, also a menu item. */
package org.mini.gui;

public class GButton extends GObject {
}
