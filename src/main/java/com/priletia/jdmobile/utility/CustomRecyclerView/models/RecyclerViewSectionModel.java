package com.priletia.jdmobile.utility.CustomRecyclerView.models;

import java.util.ArrayList;

/**
 * One section of a sectioned list: an optional header title (null or empty hides it) and the
 * rows shown under it.
 */
public class RecyclerViewSectionModel {
    private String headerTitle;
    private ArrayList<RowModel> allItemsInSection;

    public RecyclerViewSectionModel() {
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public ArrayList<RowModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<RowModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}
