package com.chad.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setTextFillsTextViewsOnly() {
        FrameLayout root = new FrameLayout(context);
        TextView textView = new TextView(context);
        textView.setId(1);
        EditText editText = new EditText(context);
        editText.setId(2);
        root.addView(textView);
        root.addView(editText);
        Holder holder = new Holder(root);

        holder.setText(1, 42);
        assertEquals("42", textView.getText().toString());
        holder.setText(textView, null);
        assertEquals("", textView.getText().toString());
        holder.setText(2, "abc");
        assertEquals(3, editText.getSelectionStart());
        holder.setText(root, "ignored");
    }
}
