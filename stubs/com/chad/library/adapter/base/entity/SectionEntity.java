/*
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x's SectionEntity (no Maven registry serves it):
 * an entry of a sectioned list, either a header with its text or a content entry holding t.
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
