/* Stand-in for the host toolkit's script library: its functions by lower-cased name. */
package org.mini.gui.gscript;

import java.util.HashMap;
import java.util.Map;

public class Lib {

    protected final Map<String, Func> methodNames = new HashMap<>();
}
