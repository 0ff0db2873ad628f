/*
 * A list that puts each added item's position, counted from 1 at the time it is added, in front of
 * its text; the third item "c" becomes "3. c".
 */
package test.ext;

import org.mini.gui.GList;
import org.mini.gui.GListItem;

/**
 * A list of its own: each item shows its number.
 */
public class GCustomList extends GList {

    public void addItem(GListItem item) {
        item.setText((getItems().size() + 1) + ". " + item.getText());
        super.addItem(item);
    }
}
