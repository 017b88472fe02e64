// Stand-in for spyglass (not served by any registry): shows or hides the suggestion list.
package com.linkedin.android.spyglass.suggestions.interfaces;

public interface SuggestionsVisibilityManager {

    /** Shows (true) or hides (false) the suggestions. */
    void displaySuggestions(boolean display);

    /** Whether the suggestions are shown. */
    boolean isDisplayingSuggestions();
}
