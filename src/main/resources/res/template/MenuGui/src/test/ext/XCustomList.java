/*
 * Replaces a list loaded from XML with a numbered GCustomList: the new list copies the old one's
 * name, its width and height passed as strings, its handler and its items in order, then the old
 * list is removed from the parent and the new one is added to it.
 */
package test.ext;

import org.mini.gui.GContainer;
import org.mini.gui.GList;
import org.mini.gui.GListItem;

/**
 * Builds a GCustomList from the list that the XML holds, with its name, size, items and handler,
 * and puts it in that list's place.
 */
public class XCustomList {

    public static GCustomList build(GContainer parent, String name) {
        GList xmlList = (GList) parent.findByName(name);
        GCustomList list = new GCustomList();
        list.setName(name);
        list.setSize(Float.toString(xmlList.getW()), Float.toString(xmlList.getH()));
        list.setActionListener(xmlList.getActionListener());
        for (int i = 0; i < xmlList.getItems().size(); i++) {
            list.addItem((GListItem) xmlList.getItems().get(i));
        }
        parent.remove(xmlList);
        parent.add(list);
        return list;
    }
}
