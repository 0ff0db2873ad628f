/* Stand-in for the host toolkit's list item: a text and what it stands for. */
package org.mini.gui;

public class GListItem extends GObject {

    public GListItem(String text, Object attachment) {
        this.text = text;
        this.attachment = attachment;
    }
}
