package com.linkedin.android.spyglass.tokenization.interfaces;

import androidx.annotation.NonNull;

/**
 * BaseEditorView passes this on to its own registered receiver, if there is one.
 */
public interface QueryTokenShowReceiver {

    /**
     * Notifies whether a query token is currently shown.
     *
     * @param queryTokenShow true if a query token is shown
     */
    void onQueryTokenVisibilityChanged(@NonNull boolean queryTokenShow);

}
