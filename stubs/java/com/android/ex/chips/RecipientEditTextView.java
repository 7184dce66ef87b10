// Stand-in for the chips library's recipient field (com.android.ex.chips.RecipientEditTextView):
// an EditText holding comma-separated chips written "<name>, "; a(String) adds one, and a name
// typed before a comma becomes one.
package com.android.ex.chips;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class RecipientEditTextView extends EditText {

    public RecipientEditTextView(Context context) {
        this(context, null);
    }

    public RecipientEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new ChipCommitter());
    }

    /** Adds a chip for name at the end. */
    public void a(String name) {
        getText().append(chip(name));
    }

    private static String chip(String name) {
        return "<" + name + ">, ";
    }

    /** Turns the text typed before a comma into a chip. */
    private final class ChipCommitter implements TextWatcher {
        private boolean editing;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int end = s.length();
            if (editing || end == 0 || s.charAt(end - 1) != ',') {
                return;
            }
            int start = s.toString().lastIndexOf(", ", end - 2);
            start = start < 0 ? 0 : start + 2;
            String token = s.subSequence(start, end - 1).toString().trim();
            if (token.length() == 0 || token.startsWith("<")) {
                return;
            }
            editing = true;
            s.replace(start, end, chip(token));
            editing = false;
        }
    }
}
