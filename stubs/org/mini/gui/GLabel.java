/* Stand-in for the host toolkit's label. */
package org.mini.gui;

public class GLabel extends GObject {
}
