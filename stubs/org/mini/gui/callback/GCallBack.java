/* Stand-in for the host's device callback: the device size and insets, from settings. */
package org.mini.gui.callback;

public class GCallBack {

    static final GCallBack instance = new GCallBack();

    /**
     * This stub takes the size from system properties, unlike the toolkit, which reads the window.
     */
    float width = Float.parseFloat(System.getProperty("device.width", "800"));
    float height = Float.parseFloat(System.getProperty("device.height", "600"));

    public static GCallBack getInstance() {
        return instance;
    }

    public float getDeviceWidth() {
        return width;
    }

    public float getDeviceHeight() {
        return height;
    }

    public void setDeviceSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Status bar, right space, navigation bar, left space: "device.insets", comma separated. */
    public void getInsets(float[] inset) {
        String[] s = System.getProperty("device.insets", "0,0,0,0").split(",");
        for (int i = 0; i < 4; i++) {
            inset[i] = Float.parseFloat(s[i].trim());
        }
    }
}
