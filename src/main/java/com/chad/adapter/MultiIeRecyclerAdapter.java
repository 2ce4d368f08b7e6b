/*
 * Picks a layout for each item by its type. getDefItemViewType reads the type from each
 * IMultipleItem and falls back to DEFAULT_VIEW_TYPE. onCreateDefViewHolder then inflates the
 * layout registered for that type through addItemType.
 */
package com.chad.adapter;

import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.adapter.entity.IMultipleItem;

public abstract class MultiIeRecyclerAdapter<T extends IMultipleItem> extends SingleRecyclerAdapter<T> {

    private SparseArray<Integer> layouts;
    private static final int DEFAULT_VIEW_TYPE = -0xff;

    @Override
    protected int getDefItemViewType(int position) {
        Object item = list.get(position);
        if (item instanceof IMultipleItem) {
            return ((IMultipleItem) item).getItemType();
        }
        return DEFAULT_VIEW_TYPE;
    }

    protected void setDefaultViewTypeLayout(@LayoutRes int layResId) {
        addItemType(DEFAULT_VIEW_TYPE, layResId);
    }

    @Override
    public @LayoutRes int getLayoutResId() {
        // Returns 0 because layouts come from the per-type table instead of one fixed resource.
        return 0;
    }

    @Override
    protected Holder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    private int getLayoutId(int viewType) {
        // Every type in use needs an earlier addItemType call. For an unregistered type, get
        // returns null, and unboxing it to int throws NullPointerException.
        return layouts.get(viewType);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseArray<>();
        }
        layouts.put(type, layoutResId);
    }

}
