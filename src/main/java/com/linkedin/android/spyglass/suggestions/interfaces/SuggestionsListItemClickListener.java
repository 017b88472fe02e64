/*
 * Callback for a click on one row of the suggestions list, with AdapterView arguments.
 */
package com.linkedin.android.spyglass.suggestions.interfaces;

import android.view.View;
import android.widget.AdapterView;

public interface SuggestionsListItemClickListener {
    void onSuggestionItemClick(AdapterView<?> parent, View view, int position, long id);
}
