/* Stand-in for the host toolkit's one-line text field. */
package org.mini.gui;

public class GTextField extends GTextBox {
}
