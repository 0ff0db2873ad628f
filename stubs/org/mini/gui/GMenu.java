/* Stand-in for the host toolkit's menu bar. */
package org.mini.gui;

public class GMenu extends GContainer {
}
