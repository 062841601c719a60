/*
 * Pairs a section label with its HomeItemModel list, both set once in the constructor.
 */
package com.selronix.docucite.model;

import java.util.ArrayList;

public class HomeSectionModel {

    private String sectionLabel;

    private ArrayList<HomeItemModel> itemArrayList;

    public HomeSectionModel(String sectionLabel, ArrayList<HomeItemModel> itemArrayList) {
        this.sectionLabel = sectionLabel;
        // Keeps the caller's list reference, so later changes to that list show through the
        // getter.
        this.itemArrayList = itemArrayList;
    }

    public ArrayList<HomeItemModel> getItemArrayList() {
        return itemArrayList;
    }

    public String getSectionLabel() {
        return sectionLabel;
    }
}
