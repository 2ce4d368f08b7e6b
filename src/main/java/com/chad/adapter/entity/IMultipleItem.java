package com.chad.adapter.entity;

/**
 * An item whose type chooses the layout that MultiIeRecyclerAdapter inflates for it.
 */
public interface IMultipleItem {
    int getItemType();
}
