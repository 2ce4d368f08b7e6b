/*
 * Robolectric tests that drive the adapters through a real RecyclerView. show lays out a
 * fixed-size list so that rows get bound, and find reaches into the bound row at a position. The
 * tests check that each item's text is bound, that MultiIeRecyclerAdapter inflates the layout of
 * each item type with a fallback for plain objects, and that click and long-click listeners
 * receive the clicked view and the row's position.
 */
package com.chad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.adapter.entity.IMultipleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    /**
     * Binds each string into the platform's one-line list layout and registers text1 for long
     * clicks, so its rows also feed the long-click listener.
     */
    static class TextAdapter extends SingleRecyclerAdapter<String> {
        @Override
        public int getLayoutResId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void bindData(Holder holder, String item) {
            holder.setText(android.R.id.text1, item).addOnLongClickListener(android.R.id.text1);
        }
    }

    static RecyclerView show(SingleRecyclerAdapter<?> adapter) {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // Measuring and laying out at a fixed size is needed because RecyclerView creates and
        // binds holders only during layout; without it findViewHolderForAdapterPosition would
        // return null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView;
    }

    static TextView find(RecyclerView recyclerView, int position, int id) {
        // findViewById returns null when the row lacks that id, which the multi-type test uses to
        // tell the layouts apart; a position that was not laid out would throw here instead.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void singleAdapterBindsEveryItem() {
        TextAdapter adapter = new TextAdapter();
        adapter.setList(Arrays.asList("a", "b", "c"));
        RecyclerView recyclerView = show(adapter);

        // Three one-line rows fit within 800 pixels, so all three are laid out as children.
        assertEquals(3, recyclerView.getChildCount());
        assertEquals("a", find(recyclerView, 0, android.R.id.text1).getText().toString());
        assertEquals("c", find(recyclerView, 2, android.R.id.text1).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void multiAdapterInflatesTheLayoutOfEachType() {
        // Raw, so that an item which is not an IMultipleItem can be given too.
        MultiIeRecyclerAdapter adapter = new MultiIeRecyclerAdapter() {
            {
                // Type 1 maps to the one-line layout, while type 2 and the default both map to the
                // two-line layout, the only one here with text2.
                addItemType(1, android.R.layout.simple_list_item_1);
                addItemType(2, android.R.layout.simple_list_item_2);
                setDefaultViewTypeLayout(android.R.layout.simple_list_item_2);
            }

            @Override
            protected void bindData(Holder holder, Object item) {
            }
        };
        IMultipleItem one = () -> 1;
        IMultipleItem two = () -> 2;
        // The string is not an IMultipleItem, so it must fall back to the default layout, which is
        // checked at position 2.
        adapter.setList(Arrays.asList(one, two, "plain"));
        RecyclerView recyclerView = show(adapter);

        assertNotNull(find(recyclerView, 0, android.R.id.text1));
        // The one-line layout has no text2, showing that type 1 did not receive the default
        // layout.
        assertNull(find(recyclerView, 0, android.R.id.text2));
        assertNotNull(find(recyclerView, 1, android.R.id.text2));
        assertNotNull(find(recyclerView, 2, android.R.id.text2));
    }

    @Test
    public void childClicksReachTheListenersWithTheItemPosition() {
        TextAdapter adapter = new TextAdapter();
        adapter.setList(Arrays.asList("a", "b"));
        List<Object> calls = new ArrayList<>();
        adapter.setOnChildClickListener((a, view, position) -> calls.add(Arrays.asList(view, position)));
        adapter.setOnItemChildLongClickListener((a, view, position) -> calls.add("long " + position));
        // Position 1 is used so the reported position must be the row's own rather than 0.
        Holder holder = (Holder) show(adapter).findViewHolderForAdapterPosition(1);
        TextView text = holder.findView(android.R.id.text1);

        text.performClick();
        // performLongClick returns true only because the listener returns the result of calls.add,
        // which is true for a list.
        assertTrue(text.performLongClick());
        // The click records the view and position, then the long click records its position as
        // text, in that order.
        assertEquals(Arrays.asList(Arrays.asList(text, 1), "long 1"), calls);
        assertEquals("b", holder.getAssociatedObject());
    }
}
