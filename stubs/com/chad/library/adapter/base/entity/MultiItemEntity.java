/*
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x's MultiItemEntity (no Maven registry serves it):
 * an entry that carries the item type BaseMultiItemQuickAdapter picks its layout by.
 */
package com.chad.library.adapter.base.entity;

public abstract class MultiItemEntity {
    protected int itemType;

    public int getItemType() {
        return itemType;
    }
}
