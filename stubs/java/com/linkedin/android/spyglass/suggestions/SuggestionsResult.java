// Stand-in for spyglass (not served by any registry): the matches found for one query token.
package com.linkedin.android.spyglass.suggestions;

import androidx.annotation.NonNull;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsResult {

    private final QueryToken queryToken;
    private final List<? extends Mentionable> suggestions;

    public SuggestionsResult(@NonNull QueryToken queryToken, List<? extends Mentionable> suggestions) {
        this.queryToken = queryToken;
        this.suggestions = suggestions != null ? suggestions : new ArrayList<Mentionable>();
    }

    @NonNull
    public QueryToken getQueryToken() {
        return queryToken;
    }

    @NonNull
    public List<? extends Mentionable> getSuggestions() {
        return suggestions;
    }
}
