// Stand-in for spyglass (not served by any registry): shows or hides the suggestion list.
package com.linkedin.android.spyglass.suggestions.interfaces;

public interface SuggestionsVisibilityManager {

    /** Shows (true) or hides (false) the suggestions. */
    void b(boolean display);

    /** Whether the suggestions are shown. */
    boolean a();
}
