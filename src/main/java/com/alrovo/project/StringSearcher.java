/*
 * Finds successive case-insensitive matches of key in text. The end of the last match is
 * remembered so that each search continues after it, and the position resets to the start once no
 * further match is found.
 */
package com.alrovo.project;

public class StringSearcher {

    private String text, key;
    private int lastIndex;

    public StringSearcher() {
        text = "";
        key = "";
        lastIndex = 0;
    }

    public StringSearcher(String text, String key) {
        this.text = text;
        this.key = key;
        lastIndex = 0;
    }

    // 返回key的位置，如果没有找到返回-1
    public int searchNext() {
        // Matches cannot overlap: with text "aaa" and key "aa", calls return 0, then -1 (which
        // resets the position), then 0 again.
        if (text == null || key == null) {
            return -1;
        }
        if (text.length() == 0 || key.length() == 0) {
            return -1;
        }
        // A stale position past the end, for example after the text was shortened, restarts the
        // search from 0.
        if (lastIndex >= text.length()) {
            lastIndex = 0;
        }
        final int index = indexStringIgnoreCase(text, key, lastIndex);
        if (index != -1) {
            lastIndex = index + key.length();
        } else {
            lastIndex = 0;
        }
        return index;
    }

    /**
     * The first character is compared after an ASCII-only upper-to-lower shift, which is a quick
     * filter. The full candidate is then confirmed with equalsIgnoreCase, and the bounds check
     * keeps substring within range.
     */
    int indexStringIgnoreCase(String str, String key, int pos) {
        if (str == null || key == null) {
            return -1;
        }
        if (str.length() == 0 || key.length() == 0) {
            return -1;
        }
        for (int i = pos; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                c += 32;
            }
            char k = key.charAt(0);
            if (k >= 'A' && k <= 'Z') {
                k += 32;
            }
            if (c == k) { //检查是否一致
                //不一致则忽略
                if (i + key.length() <= str.length() && str.substring(i, i + key.length()).equalsIgnoreCase(key)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void reset() {
        lastIndex = 0;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    /**
     * The value is not checked here. A position at or beyond the text length makes the next
     * searchNext start again from 0.
     */
    public void setLastPos(int i) {
        lastIndex = i;
    }

}
