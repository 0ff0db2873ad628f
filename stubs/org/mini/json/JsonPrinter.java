/* Stand-in for the host's JSON writer; Gson does the work. */
package org.mini.json;

import com.google.gson.GsonBuilder;

public class JsonPrinter {

    public String serial(Object o) {
        return new GsonBuilder().setPrettyPrinting().create().toJson(o);
    }
}
