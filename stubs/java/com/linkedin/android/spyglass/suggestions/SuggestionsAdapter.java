// Stand-in for spyglass (not served by any registry): the list of matches shown under the editor.
// Only results for the query the editor still holds are shown.
package com.linkedin.android.spyglass.suggestions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsListBuilder;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.ui.MentionsEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestionsAdapter extends BaseAdapter {

    private final Context context;
    private SuggestionsVisibilityManager visibilityManager;
    private SuggestionsListBuilder listBuilder;
    private final Map<String, SuggestionsResult> results = new HashMap<>();
    private final List<Mentionable> items = new ArrayList<>();
    private QueryToken currentToken;

    public SuggestionsAdapter(@NonNull Context context, @NonNull SuggestionsVisibilityManager manager,
                              @NonNull SuggestionsListBuilder builder) {
        this.context = context;
        this.visibilityManager = manager;
        this.listBuilder = builder;
    }

    /** Adds the result of one bucket if it answers the query the editor still holds. */
    public void addSuggestions(@NonNull SuggestionsResult result, @NonNull String bucket, @Nullable MentionsEditText source) {
        QueryToken token = result.getQueryToken();
        if (source != null && !token.getTokenString().equals(source.getCurrentTokenString())) {
            return;
        }
        if (!token.equals(currentToken)) {
            results.clear();
            currentToken = token;
        }
        results.put(bucket, result);
        items.clear();
        items.addAll(listBuilder.buildSuggestions(results, token.getTokenString()));
        notifyDataSetChanged();
        visibilityManager.displaySuggestions(!items.isEmpty());
    }

    /** Clears the list. */
    public void clear() {
        results.clear();
        items.clear();
        currentToken = null;
        notifyDataSetChanged();
    }

    /** Notes the query that was sent to the receiver. */
    public void notifyQueryTokenReceived(@NonNull QueryToken queryToken, @Nullable List<?> buckets) {
        if (!queryToken.equals(currentToken)) {
            results.clear();
            currentToken = queryToken;
        }
    }

    public void setSuggestionsListBuilder(@NonNull SuggestionsListBuilder builder) {
        listBuilder = builder;
    }

    public void setSuggestionsManager(@NonNull SuggestionsVisibilityManager manager) {
        visibilityManager = manager;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return listBuilder.getView(items.get(position), convertView, parent, context);
    }
}
