// Stand-in for spyglass (not served by any registry): told when the suggestion list opens or closes.
package com.linkedin.android.spyglass.suggestions.interfaces;

public interface OnSuggestionsVisibilityChangeListener {

    /** The suggestions were shown. */
    void onSuggestionsDisplayed();

    /** The suggestions were hidden. */
    void onSuggestionsHidden();
}
