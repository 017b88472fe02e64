// Stand-in for spyglass (not served by any registry): editable text that holds mention spans.
package com.linkedin.android.spyglass.mentions;

import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MentionsEditable extends SpannableStringBuilder {

    public MentionsEditable(@NonNull CharSequence text) {
        super(text);
    }

    /** The mention spans in text order. */
    @NonNull
    public List<MentionSpan> getMentionSpans() {
        MentionSpan[] spans = getSpans(0, length(), MentionSpan.class);
        Arrays.sort(spans, new Comparator<MentionSpan>() {
            @Override
            public int compare(MentionSpan x, MentionSpan y) {
                return getSpanStart(x) - getSpanStart(y);
            }
        });
        return new ArrayList<>(Arrays.asList(spans));
    }
}
