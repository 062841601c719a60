/*
 * Holder of three int values for one home item, set together by the constructor and changeable
 * later through setters; HomeSectionModel groups these into a labelled list.
 */
package com.selronix.docucite.model;

public class HomeItemModel {

    private int itemId;

    private int imageDrawable;

    /**
     * An int, not a String, like the other two fields.
     */
    private int name;

    public HomeItemModel(int itemId, int imageDrawable, int name) {
        this.itemId = itemId;
        this.imageDrawable = imageDrawable;
        this.name = name;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public int getItemId() {
        return itemId;
    }

    public int getName() {
        return name;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setName(int name) {
        this.name = name;
    }
}
