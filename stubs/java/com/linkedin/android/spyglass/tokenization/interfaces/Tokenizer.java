// Stand-in for spyglass (not served by any registry): finds the query word around the cursor.
package com.linkedin.android.spyglass.tokenization.interfaces;

import android.text.Spanned;

import androidx.annotation.NonNull;

public interface Tokenizer {

    int findTokenStart(@NonNull Spanned text, int cursor);

    int findTokenEnd(@NonNull Spanned text, int cursor);

    boolean isValidMention(@NonNull Spanned text, int start, int end);

    boolean isExplicitChar(char c);

    boolean isWordBreakingChar(char c);
}
