/* Stand-in for the host toolkit's script value: a string or a number, as written. */
package org.mini.gui.gscript;

public class DataType {

    final String value;

    DataType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
