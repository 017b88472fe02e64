// Stand-in for spyglass (not served by any registry): an EditText that finds the '@' query at the
// cursor, hands it to its QueryTokenReceiver, and inserts a picked mention as a MentionSpan.
// getMentionFormatMessage() writes the text with each mention as @[name](id).
package com.linkedin.android.spyglass.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.mentions.MentionsEditable;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenShowReceiver;
import com.linkedin.android.spyglass.tokenization.interfaces.Tokenizer;

public class MentionsEditText extends AppCompatEditText {

    public interface MentionSpanFactory {
        MentionSpan createMentionSpan(@NonNull Mentionable mention, @Nullable MentionSpanConfig config);
    }

    private Tokenizer tokenizer;
    private QueryTokenReceiver queryTokenReceiver;
    private QueryTokenShowReceiver queryTokenShowReceiver;
    private SuggestionsVisibilityManager suggestionsVisibilityManager;
    private MentionSpanConfig mentionSpanConfig = new MentionSpanConfig.Builder().build();
    private MentionSpanFactory mentionSpanFactory;
    private boolean avoidPrefixOnTap;
    private boolean blockCompletion;
    private MentionSpan spanToDelete;

    public MentionsEditText(@NonNull Context context) {
        this(context, null);
    }

    public MentionsEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionsEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setEditableFactory(new Editable.Factory() {
            @Override
            public Editable newEditable(CharSequence source) {
                return new MentionsEditable(source);
            }
        });
        setText(getText());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Deleting one char of a mention deletes the whole mention.
                if (!blockCompletion && count == 1 && after == 0 && s instanceof Spanned) {
                    MentionSpan[] spans = ((Spanned) s).getSpans(start, start + 1, MentionSpan.class);
                    spanToDelete = spans.length > 0 ? spans[0] : null;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (blockCompletion) return;
                if (spanToDelete != null) {
                    MentionSpan span = spanToDelete;
                    spanToDelete = null;
                    int spanStart = s.getSpanStart(span);
                    int spanEnd = s.getSpanEnd(span);
                    s.removeSpan(span);
                    if (spanStart >= 0 && spanEnd > spanStart) {
                        blockCompletion = true;
                        s.delete(spanStart, spanEnd);
                        blockCompletion = false;
                    }
                }
                onCursorQuery();
            }
        });
    }

    /** Sends the query at the cursor to the receiver, or hides the suggestions when there is none. */
    private void onCursorQuery() {
        QueryToken token = getQueryTokenIfValid();
        if (token != null && queryTokenReceiver != null) {
            queryTokenReceiver.onQueryReceived(token);
            if (queryTokenShowReceiver != null) queryTokenShowReceiver.onQueryTokenVisibilityChanged(true);
        } else {
            if (suggestionsVisibilityManager != null) suggestionsVisibilityManager.displaySuggestions(false);
            if (queryTokenShowReceiver != null) queryTokenShowReceiver.onQueryTokenVisibilityChanged(false);
        }
    }

    @Nullable
    private QueryToken getQueryTokenIfValid() {
        Editable text = getText();
        int cursor = getSelectionStart();
        if (tokenizer == null || text == null || cursor < 0) return null;
        int start = tokenizer.findTokenStart(text, cursor);
        if (!tokenizer.isValidMention(text, start, cursor)) return null;
        return new QueryToken(text.subSequence(start, cursor).toString(), text.charAt(start));
    }

    @NonNull
    public String getCurrentTokenString() {
        Editable text = getText();
        int cursor = getSelectionStart();
        if (tokenizer == null || text == null || cursor < 0) return "";
        return text.subSequence(tokenizer.findTokenStart(text, cursor), cursor).toString();
    }

    @NonNull
    public String getCurrentKeywordsString() {
        QueryToken token = getQueryTokenIfValid();
        return token != null ? token.getKeywords() : getCurrentTokenString();
    }

    /** Replaces the query at the cursor with the mention. */
    public void insertMention(@NonNull Mentionable mention) {
        Editable text = getText();
        if (tokenizer == null || text == null) return;
        int cursor = Math.max(getSelectionStart(), 0);
        int start = tokenizer.findTokenStart(text, cursor);
        int end = tokenizer.findTokenEnd(text, cursor);
        String name = mention.getTextForDisplayMode(Mentionable.MentionDisplayMode.FULL);
        MentionSpan span = mentionSpanFactory != null
                ? mentionSpanFactory.createMentionSpan(mention, mentionSpanConfig)
                : new MentionSpan(mention, mentionSpanConfig);
        blockCompletion = true;
        text.replace(start, end, name);
        text.setSpan(span, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + name.length());
        blockCompletion = false;
        if (suggestionsVisibilityManager != null) suggestionsVisibilityManager.displaySuggestions(false);
        if (queryTokenShowReceiver != null) queryTokenShowReceiver.onQueryTokenVisibilityChanged(false);
    }

    /** The text with each mention written as @[name](id). */
    @NonNull
    public String getMentionFormatMessage() {
        Editable text = getText();
        if (text == null) return "";
        StringBuilder out = new StringBuilder();
        int pos = 0;
        for (MentionSpan span : getMentionsText().getMentionSpans()) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            out.append(text, pos, start);
            out.append("@[").append(text, start, end).append("](").append(span.getMention().getSuggestibleId()).append(')');
            pos = end;
        }
        out.append(text, pos, text.length());
        return out.toString();
    }

    @NonNull
    public MentionsEditable getMentionsText() {
        Editable text = getText();
        return text instanceof MentionsEditable ? (MentionsEditable) text : new MentionsEditable(text == null ? "" : text);
    }

    public Tokenizer getTokenizer() {
        return tokenizer;
    }

    public void setTokenizer(@Nullable Tokenizer tokenizer) {
        this.tokenizer = tokenizer;
    }

    public void setQueryTokenReceiver(@Nullable QueryTokenReceiver receiver) {
        this.queryTokenReceiver = receiver;
    }

    public void setQueryTokenShowReceiver(@Nullable QueryTokenShowReceiver receiver) {
        this.queryTokenShowReceiver = receiver;
    }

    public void setSuggestionsVisibilityManager(@Nullable SuggestionsVisibilityManager manager) {
        this.suggestionsVisibilityManager = manager;
    }

    public void setMentionSpanConfig(@NonNull MentionSpanConfig config) {
        this.mentionSpanConfig = config;
    }

    public void setMentionSpanFactory(@Nullable MentionSpanFactory factory) {
        this.mentionSpanFactory = factory;
    }

    public void setAvoidPrefixOnTap(boolean avoidPrefix) {
        this.avoidPrefixOnTap = avoidPrefix;
    }
}
