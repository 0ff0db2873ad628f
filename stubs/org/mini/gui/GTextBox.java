/* Stand-in for the host toolkit's text box: its text and caret. */
package org.mini.gui;

public class GTextBox extends GObject {

    int caret;

    @Override
    public synchronized void setText(String text) {
        super.setText(text);
        caret = Math.min(caret, text.length());
    }

    @Override
    public synchronized String getText() {
        return text;
    }

    public int getCaretIndex() {
        return caret;
    }

    public void setCaretIndex(int caret) {
        this.caret = Math.max(0, Math.min(caret, text.length()));
    }

    public synchronized void insertTextAtCaret(String s) {
        text = text.substring(0, caret) + s + text.substring(caret);
        caret += s.length();
    }
}
