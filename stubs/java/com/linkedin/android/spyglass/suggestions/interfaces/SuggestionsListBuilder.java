// Stand-in for spyglass (not served by any registry): builds the rows of the suggestion list.
package com.linkedin.android.spyglass.suggestions.interfaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;

import java.util.List;
import java.util.Map;

public interface SuggestionsListBuilder {

    @NonNull
    List<Mentionable> buildSuggestions(@NonNull Map<String, SuggestionsResult> latestResults,
                                       @NonNull String currentTokenString);

    @NonNull
    View getView(@NonNull Mentionable suggestion, @Nullable View convertView, ViewGroup parent,
                 @NonNull Context context);
}
