// Stand-in for spyglass (not served by any registry): a query is an explicit char ('@') followed by
// the word up to the cursor; existing mentions are never part of a query.
package com.linkedin.android.spyglass.tokenization.impl;

import android.text.Spanned;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.tokenization.interfaces.Tokenizer;

public class WordTokenizer implements Tokenizer {

    private final WordTokenizerConfig config;

    public WordTokenizer(@NonNull WordTokenizerConfig config) {
        this.config = config;
    }

    @Override
    public int findTokenStart(@NonNull Spanned text, int cursor) {
        int start = cursor;
        while (start > 0 && !isWordBreakingChar(text.charAt(start - 1))
                && text.getSpans(start - 1, start, MentionSpan.class).length == 0) {
            start--;
        }
        return start;
    }

    @Override
    public int findTokenEnd(@NonNull Spanned text, int cursor) {
        int end = cursor;
        while (end < text.length() && !isWordBreakingChar(text.charAt(end))) {
            end++;
        }
        return end;
    }

    @Override
    public boolean isValidMention(@NonNull Spanned text, int start, int end) {
        return start < end && end <= text.length() && isExplicitChar(text.charAt(start))
                && (start == 0 || isWordBreakingChar(text.charAt(start - 1))
                    || text.getSpans(start - 1, start, MentionSpan.class).length > 0);
    }

    @Override
    public boolean isExplicitChar(char c) {
        return config.EXPLICIT_CHARS.indexOf(c) >= 0;
    }

    @Override
    public boolean isWordBreakingChar(char c) {
        return config.WORD_BREAK_CHARS.indexOf(c) >= 0;
    }
}
