// Stand-in for spyglass (not served by any registry): the span that marks a mention in the text.
package com.linkedin.android.spyglass.mentions;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MentionSpan extends ClickableSpan {

    private final Mentionable mention;
    private final MentionSpanConfig config;
    private boolean selected;

    public MentionSpan(@NonNull Mentionable mention, @NonNull MentionSpanConfig config) {
        this.mention = mention;
        this.config = config;
    }

    public Mentionable getMention() {
        return mention;
    }

    public String getDisplayString() {
        return mention.getTextForDisplayMode(Mentionable.MentionDisplayMode.FULL);
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (!(widget instanceof TextView) || !(((TextView) widget).getText() instanceof Spannable)) return;
        Spannable text = (Spannable) ((TextView) widget).getText();
        selected = !selected;
        // Puts the cursor after the mention so typing goes on outside it.
        Selection.setSelection(text, text.getSpanEnd(this));
        widget.invalidate();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint tp) {
        tp.setColor(selected ? config.SELECTED_TEXT_COLOR : config.NORMAL_TEXT_COLOR);
        tp.bgColor = selected ? config.SELECTED_TEXT_BACKGROUND_COLOR : config.NORMAL_TEXT_BACKGROUND_COLOR;
        tp.setUnderlineText(false);
    }
}
