/*
 * Robolectric tests of Holder on hand-built view trees. setText writes a value into TextViews
 * found by id or passed directly. The ids offered for child clicks come from the whole tree, root
 * included, except a view tagged "IgnoreMe", and none are offered when automatic binding is turned
 * off.
 */
package com.chad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class HolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setTextFillsTextViewsOnly() {
        FrameLayout root = new FrameLayout(context);
        TextView textView = textView(1, null);
        EditText editText = new EditText(context);
        editText.setId(2);
        root.addView(textView);
        root.addView(editText);
        Holder holder = new Holder(root);

        // A non-string value is shown as text, so 42 becomes "42".
        holder.setText(1, 42);
        assertEquals("42", textView.getText().toString());
        // Null clears the text rather than showing "null".
        holder.setText(textView, null);
        assertEquals("", textView.getText().toString());
        holder.setText(2, "abc");
        // For an EditText the cursor is expected at the end of the new text, here after the three
        // characters of "abc".
        assertEquals(3, editText.getSelectionStart());
        // A view that is not a TextView is expected to be skipped without an exception, so the
        // test passes just by returning.
        holder.setText(root, "ignored");
    }

    private TextView textView(int id, Object tag) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setTag(tag);
        return view;
    }

    @Test
    public void registersTheTreeIdsButNotIgnoredViews() {
        FrameLayout root = new FrameLayout(context);
        root.setId(1);
        LinearLayout group = new LinearLayout(context);
        group.setId(5);
        root.addView(group);
        group.addView(textView(2, null));
        group.addView(textView(3, "IgnoreMe"));
        group.addView(textView(4, "ign"));

        // Ids 1, 5, 2 and 4 cover the root, the nested group, the untagged child and the child
        // tagged "ign"; only the view tagged "IgnoreMe" is left out.
        assertEquals(new HashSet<>(Arrays.asList(1, 5, 2, 4)), new Holder(root).getChildClickViewIds());
        Holder manual = new Holder(root) {
            @Override
            public boolean canAutoBindClickListener() {
                return false;
            }
        };
        // With automatic binding turned off no ids are offered at all, not even the root's.
        assertTrue(manual.getChildClickViewIds().isEmpty());
    }
}
