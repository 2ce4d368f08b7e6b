/*
 * Wraps one RecyclerView item view, caching child views looked up by id and collecting ids for
 * child click and long-click handling. The constructor walks the item view tree once and adds each
 * view's id to the click set, except views whose tag starts with "ignore". The ids are only
 * recorded here; no listener objects are created in this class. setText goes through findView,
 * which shares the per-holder view cache.
 */
package com.chad.adapter;

import android.graphics.Typeface;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class Holder extends RecyclerView.ViewHolder {
    /**
     * Maps view id to looked-up view. findView fills it lazily, so repeated binds skip another
     * findViewById.
     */
    private final SparseArray<View> views;
    public View convertView;
    private Typeface typeface;

    Object associatedObject;

    /**
     * Keeps insertion order and drops duplicates, so an id added by both the constructor walk and
     * addOnClickListener is kept once, at its first position.
     */
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> itemChildLongClickViewIds = new LinkedHashSet<>();

    protected Holder(View view) {
        super(view);
        views = new SparseArray<>();
        convertView = view;

        // This runs inside the constructor, so a subclass override of canAutoBindClickListener
        // executes before that subclass's own fields are initialized and must not rely on them.
        onBindClickListener(view);
    }

    /**
     * auto binding click listener of contentView includes contentView,<br/>
     * subClass override and return false,will not bind click listener.
     * @return default return true
     */
    public boolean canAutoBindClickListener(){
        return true;
    }

    /**
     * item itemView on click listener
     */
    private void onBindClickListener(@NonNull View contentView) {
        if (canAutoBindClickListener()) {
            setOnClickListener(contentView);
        }
    }

    private void setOnClickListener(@NonNull View view) {
        if (view == null) {
            return;
        }
        if (!isIgnoreBindClickListener(view.getTag())) {
            addOnClickListener(view.getId());
        }
        // Descends into containers. The ViewGroup overload re-checks the tag, so an ignored group
        // also hides every descendant: a layout tagged "ignoreRow" skips all children inside it.
        if (view instanceof ViewGroup) {
            setOnClickListener((ViewGroup) view);
        }
    }

    private void setOnClickListener(@NonNull ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        if (isIgnoreBindClickListener(viewGroup.getTag())) {
            return;
        }
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            View ele = viewGroup.getChildAt(index);
            setOnClickListener(ele);
        }
    }

    /**
     * Returns the live set, not a copy, so callers that change it change what this holder reports.
     */
    public HashSet<Integer> getItemChildLongClickViewIds() {
        return itemChildLongClickViewIds;
    }

    public HashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    public View getConvertView() {
        return convertView;
    }

    public Holder addOnClickListener(@IdRes final int... viewIds) {
        for (int i = 0; i < viewIds.length; i++) {
            childClickViewIds.add(viewIds[i]);
        }
        return this;
    }

    public Holder addOnLongClickListener(@IdRes final int... viewIds) {
        for (int i = 0; i < viewIds.length; i++) {
            itemChildLongClickViewIds.add(viewIds[i]);
        }
        return this;
    }

    /**
     * Will set the text of a TextView.
     *
     * @param viewId The view id.
     * @param value  The text to put in the text view.
     * @return The Holder for chaining.
     */
    public Holder setText(@IdRes int viewId, Object value) {
        View view = findView(viewId);
        setText(view, value);
        return this;
    }

    /**
     * Will set the text of a TextView.
     */
    public Holder setText(View view, Object value) {
        // Views that are not TextViews are skipped without error, which keeps chained calls
        // working.
        if (!(view instanceof TextView)) {
            return this;
        }
        ((TextView) view).setText(value == null ? "" : value.toString());
        // Puts an EditText's cursor after the new text: value 123 becomes "123" with the cursor at
        // 3. A null value clears the text and puts the cursor at 0.
        if (view instanceof EditText) {
            ((EditText) view).setSelection(value == null ? 0 : value.toString().length());
        }
        return this;
    }

    public <T extends View> T findView(@IdRes int viewId) {
        View view = views.get(viewId);
        // On a miss the item view is searched. An absent id stores null, which counts as a miss
        // again next time, so the search repeats.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong requested type throws ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public Object getAssociatedObject() {
        return associatedObject;
    }

    public void setAssociatedObject(Object associatedObject) {
        this.associatedObject = associatedObject;
    }

    /**
     * 是否忽略绑定事件
     */
    private boolean isIgnoreBindClickListener(Object tag) {
        String ignoreTxt = "ignore";
        // Case-insensitive prefix test: "IgnoreHeader" matches, while "ign" is too short to match.
        if (null != tag && tag.toString().length() >= ignoreTxt.length()) {
            if (ignoreTxt.equalsIgnoreCase(tag.toString().substring(0, ignoreTxt.length()))) {
                return true;
            }
        }
        return false;
    }

    private boolean isRootViewGroup(View clickView) {
        if (clickView instanceof ContentFrameLayout) {
            return true;
        }
        if (clickView instanceof ScrollView) {
            return true;
        }
        if (clickView instanceof AdapterView) {
            return true;
        }
        return false;
    }
}
