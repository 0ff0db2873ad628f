/*
 * A minimal GUI template application: the host asks getForm for its screen, and the first call
 * builds a form holding one labelled text; later calls return that same form.
 */
package test;

import org.mini.apploader.GApplication;
import org.mini.gui.GForm;
import org.mini.gui.GLabel;

public class MyApp extends GApplication {

    GForm form;

    public GForm getForm() {
        if (form == null) {
            form = new GForm();
            form.setName("FORM_HELLO");
            GLabel label = new GLabel();
            label.setName("LB_HELLO");
            label.setText("Hello GUI");
            form.add(label);
        }
        return form;
    }
}
