/*
 * Plain mutable holder for a single text value, null until set.
 */
package com.selronix.docucite.text.holder;

public class TextHolder {

    private String text;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
