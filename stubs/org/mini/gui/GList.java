/* Stand-in for the host toolkit's list: its items and the selected one. */
package org.mini.gui;

import java.util.ArrayList;
import java.util.List;

public class GList extends GObject {

    final List<GListItem> items = new ArrayList<>();
    int selected = -1;

    public void addItem(GListItem item) {
        items.add(item);
    }

    public void removeItemAll() {
        items.clear();
        selected = -1;
    }

    public List<GListItem> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void setSelectedIndex(int selected) {
        this.selected = selected;
    }

    public GListItem getSelectedItem() {
        return selected >= 0 && selected < items.size() ? items.get(selected) : null;
    }

    @Override
    public String getText() {
        GListItem item = getSelectedItem();
        return item == null ? "" : item.getText();
    }
}
