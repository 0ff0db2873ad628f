/* Stand-in for the host's JSON reader; Gson does the work. */
package org.mini.json;

import com.google.gson.Gson;

public class JsonParser {

    public <T> T deserial(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
