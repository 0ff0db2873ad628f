/* Stand-in for the host toolkit's script interpreter: runs calls such as insertCode("a\n", "NAME"). */
package org.mini.gui.gscript;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Interpreter {

    static final Pattern TOKEN = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|([\\w.-]+)|(\\))");

    /** Runs each call in turn against the lib; a string keeps its backslashes but for \". */
    public static void run(String script, Lib lib) {
        Matcher m = TOKEN.matcher(script);
        String func = null;
        ArrayList<DataType> para = new ArrayList<>();
        // This stub runs only a flat list of calls, unlike the toolkit's interpreter, which runs
        // whole scripts with variables and branches.
        while (m.find()) {
            if (m.group(1) != null) {
                para.add(new DataType(m.group(1).replace("\\\"", "\"")));
            } else if (m.group(2) == null) {
                Func f = lib.methodNames.get(func.toLowerCase());
                if (f == null) {
                    throw new IllegalArgumentException("no script function " + func);
                }
                f.run(para);
                func = null;
                para = new ArrayList<>();
            } else if (func == null) {
                func = m.group(2);
            } else {
                para.add(new DataType(m.group(2)));
            }
        }
    }

    public static String popBackStr(ArrayList<DataType> para) {
        return para.remove(para.size() - 1).toString();
    }
}
