/* Stand-in for the host toolkit's script function. */
package org.mini.gui.gscript;

import java.util.ArrayList;

public interface Func {

    DataType run(ArrayList<DataType> para);
}
