// Stand-in for spyglass (not served by any registry): colours of a mention span.
package com.linkedin.android.spyglass.mentions;

import android.graphics.Color;

public class MentionSpanConfig {

    public final int NORMAL_TEXT_COLOR;
    public final int NORMAL_TEXT_BACKGROUND_COLOR;
    public final int SELECTED_TEXT_COLOR;
    public final int SELECTED_TEXT_BACKGROUND_COLOR;

    MentionSpanConfig(int normalText, int normalBackground, int selectedText, int selectedBackground) {
        NORMAL_TEXT_COLOR = normalText;
        NORMAL_TEXT_BACKGROUND_COLOR = normalBackground;
        SELECTED_TEXT_COLOR = selectedText;
        SELECTED_TEXT_BACKGROUND_COLOR = selectedBackground;
    }

    public static class Builder {
        private int normalText = Color.parseColor("#00a19c");
        private int normalBackground = Color.TRANSPARENT;
        private int selectedText = Color.WHITE;
        private int selectedBackground = Color.parseColor("#0077b5");

        /** Mention text background colour. */
        public Builder setMentionTextBackgroundColor(int color) { normalBackground = color; return this; }

        /** Mention text colour. */
        public Builder setMentionTextColor(int color) { normalText = color; return this; }

        /** Selected mention background colour. */
        public Builder setSelectedMentionTextBackgroundColor(int color) { selectedBackground = color; return this; }

        /** Selected mention text colour. */
        public Builder setSelectedMentionTextColor(int color) { selectedText = color; return this; }

        public MentionSpanConfig build() {
            return new MentionSpanConfig(normalText, normalBackground, selectedText, selectedBackground);
        }
    }
}
