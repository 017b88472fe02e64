// Stand-in for spyglass (not served by any registry): takes the matches of a query.
package com.linkedin.android.spyglass.suggestions.interfaces;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.suggestions.SuggestionsResult;

public interface SuggestionsResultListener {

    void onReceiveSuggestionsResult(@NonNull SuggestionsResult result, @NonNull String bucket);
}
