// Stand-in for spyglass (not served by any registry): one text row a suggestion, results of every
// bucket joined without repeats.
package com.linkedin.android.spyglass.suggestions.impl;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsListBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasicSuggestionsListBuilder implements SuggestionsListBuilder {

    @NonNull
    @Override
    public List<Mentionable> buildSuggestions(@NonNull Map<String, SuggestionsResult> latestResults,
                                              @NonNull String currentTokenString) {
        List<Mentionable> list = new ArrayList<>();
        for (SuggestionsResult result : latestResults.values()) {
            for (Mentionable m : result.getSuggestions()) {
                if (!list.contains(m)) list.add(m);
            }
        }
        return list;
    }

    @NonNull
    @Override
    public View getView(@NonNull Mentionable suggestion, @Nullable View convertView, ViewGroup parent,
                        @NonNull Context context) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setText(suggestion.getSuggestiblePrimaryText());
        return view;
    }
}
