/*
 * Base adapter that shows a list of items in a RecyclerView with one inflated layout per row,
 * unless a subclass overrides the view-type and holder hooks. A subclass supplies the layout and
 * fills each Holder in bindData. onBindViewHolder then stores the item on the holder and wires the
 * optional listeners onto the child views whose ids the holder reports. Listeners are attached
 * only during binding, so rows bound before a listener is set get it only when they are rebound.
 */
package com.chad.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SingleRecyclerAdapter<T> extends RecyclerView.Adapter<Holder> {

    /**
     * Starts empty so getItemCount returns 0 before setList is called.
     */
    protected List<T> list = new ArrayList<>();
    private OnChildClickListener onChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;

    public interface OnChildClickListener {
        void onChildClick(SingleRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(SingleRecyclerAdapter adapter, View view, int position);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        onItemChildLongClickListener = listener;
    }

    /**
     * Gives the adapter its items and refreshes the view.
     */
    public void setList(List<T> list) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list reach
        // the view only after another notify call.
        this.list = list;
        notifyDataSetChanged();
    }

    public abstract @LayoutRes int getLayoutResId();

    /**
     * Fills the holder from its item.
     */
    protected abstract void bindData(Holder holder, T item);

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets type 0 unless a subclass overrides getDefItemViewType, and the type
        // is then passed on to onCreateDefViewHolder.
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    protected Holder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here, so every row inflates the single layout from getLayoutResId.
        return createBaseViewHolder(parent, getLayoutResId());
    }

    protected Holder createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        // Inflating with attachToRoot false leaves adding the row to the RecyclerView while still
        // giving it the parent's layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = list.get(position);
        // The item is stored on the holder before bindData runs, so it can later be read back from
        // the holder, as getAssociatedObject does in the tests.
        holder.associatedObject = item;
        bindData(holder, item);
        // An id that the holder does not find, such as View.NO_ID, gets no listener.
        for (int id : holder.getChildClickViewIds()) {
            View view = holder.findView(id);
            if (view != null && onChildClickListener != null) {
                // The listener field and the position are read when the click happens, so a row
                // that moved since binding reports its current position, which is
                // RecyclerView.NO_POSITION while it is being removed.
                view.setOnClickListener(v -> onChildClickListener.onChildClick(this, v, holder.getAdapterPosition()));
            }
        }
        for (int id : holder.getItemChildLongClickViewIds()) {
            View view = holder.findView(id);
            if (view != null && onItemChildLongClickListener != null) {
                // The listener's return value becomes the view's own, so returning true consumes
                // the long click.
                view.setOnLongClickListener(v -> onItemChildLongClickListener.onItemChildLongClick(this, v, holder.getAdapterPosition()));
            }
        }
    }
}
