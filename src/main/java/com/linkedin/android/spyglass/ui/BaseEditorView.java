/*
 * Shared base for mention-aware editor wrappers. Subclasses inflate a layout and assign editor,
 * suggestionsListView, progressBar and usually suggestionsAdapter; the methods here then read and
 * forward to those fields. Query tokens flow from the editor into onQueryReceived, which asks the
 * registered receiver for matches and hands them to the adapter. Results that arrive later through
 * onReceiveSuggestionsResult are applied on the view's message queue. Query-token visibility is
 * relayed unchanged to an optional receiver. Most setters skip quietly when editor is null, but
 * setInputFilters, getMentionFormatMessage and isDisplayingSuggestions need the subclass views
 * assigned first.
 */
package com.linkedin.android.spyglass.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.mentions.MentionsEditable;
import com.linkedin.android.spyglass.suggestions.SuggestionsAdapter;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.OnSuggestionsVisibilityChangeListener;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsListBuilder;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsListItemClickListener;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenShowReceiver;
import com.linkedin.android.spyglass.tokenization.interfaces.Tokenizer;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.data.MentionDataModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEditorView extends RelativeLayout
    implements QueryTokenReceiver, QueryTokenShowReceiver, SuggestionsResultListener,
    SuggestionsVisibilityManager {

  /**
   * Input type saved when suggestions appear and restored when they hide; it starts as the plain
   * text class, so a hide with no prior show restores TYPE_CLASS_TEXT.
   */
  protected int defaultInputType = EditorInfo.TYPE_CLASS_TEXT;
  protected MentionsEditText editor;
  protected ListView suggestionsListView;
  protected SuggestionsAdapter suggestionsAdapter;
  protected QueryTokenReceiver queryTokenReceiver;
  protected QueryTokenShowReceiver queryTokenShowReceiver;
  protected OnSuggestionsVisibilityChangeListener visibilityChangeListener;
  protected SuggestionsListItemClickListener itemClickListener;
  /**
   * Editor layout params captured before the editor is shrunk for suggestions so that hiding can
   * put them back; setEditTextShouldWrapContent also refreshes this field.
   */
  protected ViewGroup.LayoutParams editorLayoutParams;
  /**
   * Bottom padding saved before it is overwritten while suggestions show.
   */
  protected int savedPaddingBottom;
  /**
   * Whether the editor height follows its text; it only takes effect through
   * setEditTextShouldWrapContent.
   */
  protected boolean wrapContent = false;
  /**
   * Starts at -1 and is changed only through setTextCountLimit; the two colors below are set the
   * same way through their own setters.
   */
  protected int textCountLimit = -1;
  protected int withinCountLimitTextColor = Color.BLACK;
  protected int beyondCountLimitTextColor = Color.RED;

  /**
   * Set by callers that want the list back at its first row when the next result arrives.
   * onReceiveSuggestionsResult() clears it once a list view exists.
   */
  protected boolean scrollToTopPending = false;

  /**
   * Assigned by subclasses from their inflated layout.
   */
  protected View progressBar;

  public BaseEditorView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseEditorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The list's visibility is the only state consulted, so suggestionsListView must be assigned by
   * a subclass before this is called.
   */
  @Override
  public boolean isDisplayingSuggestions() {
    return suggestionsListView.getVisibility() == View.VISIBLE;
  }

  /**
   * Turns off keyboard suggestions while the mention list is open and brings back the earlier
   * input type when it closes.
   */
  protected void setNoSuggestionsInputType(boolean showingSuggestions) {

    int start = editor.getSelectionStart();
    int end = editor.getSelectionEnd();
    // With no selection (-1), nothing changes, so the saved type is not overwritten either.
    if (start != -1 && end != -1) {
      if (showingSuggestions) {
        // The type is captured only on show, so the hide branch restores what was set before, for
        // example a type passed to setInputType.
        defaultInputType = editor.getInputType();
      }

      int newInputType = showingSuggestions ? InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS :
          defaultInputType;
      // The selection read above is re-applied after the raw input type changes, so the cursor and
      // any highlighted range stay in place.
      editor.setRawInputType(newInputType);
      editor.setSelection(start, end);
    }
  }

  /**
   * May be called from any thread. post() defers the adapter update and the scroll to the view's
   * message queue, and the prefix is passed to the adapter along with the editor.
   */
  public void onReceiveSuggestionsResult(@NonNull final SuggestionsResult suggestionsResult,
      @NonNull final String prefix) {
    post(new Runnable() {
      @Override
      public void run() {
        if (suggestionsAdapter != null) {
          suggestionsAdapter.addSuggestions(suggestionsResult, prefix, editor);
        }
        // The flag is cleared only once a list view exists, so a request made before then stays
        // pending until a later result.
        if (scrollToTopPending) {
          if (suggestionsListView != null) {
            suggestionsListView.setSelection(0);
            scrollToTopPending = false;
          }
        }
      }
    });
  }

  @Override
  public void onQueryTokenVisibilityChanged(@NonNull boolean queryTokenShow) {
    if (queryTokenShowReceiver != null) {
      queryTokenShowReceiver.onQueryTokenVisibilityChanged(queryTokenShow);
    }
  }

  /**
   * Returns a default-built config when attrs is null. Otherwise it reads four colors from the
   * theme by styleable index (1 for mention text, 0 for its background, 3 for selected text, 2 for
   * selected background), each defaulting to white, and recycles the array before building.
   */
  protected MentionSpanConfig buildMentionSpanConfig(@Nullable AttributeSet attrs, int defStyleAttr) {
    Context context = getContext();

    MentionSpanConfig.Builder builder = new MentionSpanConfig.Builder();
    if (attrs ==null) return builder.build();
    TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs,R.styleable.BaseEditorView, defStyleAttr,0);

    builder.setMentionTextColor(styledAttributes.getColor(1, Color.WHITE));
    builder.setMentionTextBackgroundColor(styledAttributes.getColor(0, Color.WHITE));
    builder.setSelectedMentionTextColor(styledAttributes.getColor(3, Color.WHITE));
    builder.setSelectedMentionTextBackgroundColor(styledAttributes.getColor(2, Color.WHITE));
    styledAttributes.recycle();
    return builder.build();
  }

  /**
   * Get the zero indexed line number of the cursor's position, or -1 if it is unknown.
   */
  public int getCurrentCursorLine() {
    int selectionStart = editor.getSelectionStart();
    Layout layout = editor.getLayout();
    // The layout is null before the editor's first layout pass, and the selection is -1 when there
    // is none; either case yields -1.
    if (layout != null && selectionStart != -1) {
      return layout.getLineForOffset(selectionStart);
    }
    return -1;
  }

  /**
   * Returns the keywords string currently being written.
   */
  @NonNull
  public String getCurrentKeywordsString() {
    // Gives an empty string rather than null when no editor is set.
    return editor == null ? "" : editor.getCurrentKeywordsString();
  }

  /**
   * Returns the token string currently being written.
   */
  @NonNull
  public String getCurrentTokenString() {
    return editor == null ? "" : editor.getCurrentTokenString();
  }

  public EditText getEditText() {
    return editor;
  }

  public String getMentionFormatMessage() {
    return editor.getMentionFormatMessage();
  }

  /**
   * Return an updated list of mention spans
   */
  @NonNull
  public List<MentionSpan> getMentionSpans() {
    // A fresh empty list is returned when there is no editor; otherwise the spans come from the
    // editor's current MentionsEditable.
    return editor != null ? editor.getMentionsText().getMentionSpans() : new ArrayList<MentionSpan>();
  }

  /**
   * Return editable text containing mention spans
   */
  @NonNull
  public MentionsEditable getText() {
    // The editor's text is cast, so the editor must hold a MentionsEditable; with no editor, an
    // empty one is built.
    return editor != null ? (MentionsEditable) editor.getText() : new MentionsEditable("");
  }

  @Nullable
  public Tokenizer getTokenizer() {
    return editor != null ? editor.getTokenizer() : null;
  }

  /**
   * Runs when the editor finds a query token. The registered receiver supplies the matches and the
   * adapter is told about them in the same call.
   */
  @Override
  public List<MentionDataModel> onQueryReceived(@NonNull final QueryToken queryToken) {
    List<MentionDataModel> mentionDatumList = null;

    // Without a receiver, the adapter is not notified and null is returned. With one, the adapter
    // gets the token and the list even if that list is null or empty.
    if (queryTokenReceiver != null) {
      mentionDatumList = queryTokenReceiver.onQueryReceived(queryToken);
      suggestionsAdapter.notifyQueryTokenReceived(queryToken, mentionDatumList);
    }

    return mentionDatumList;
  }

  public void setBeyondCountLimitTextColor(int beyondCountLimitTextColor) {
    this.beyondCountLimitTextColor = beyondCountLimitTextColor;
  }

  /**
   * Set whether the height of the EditText should match the height of its text.
   */
  public void setEditTextShouldWrapContent(boolean shouldWrap) {
    // The flag is stored before the null check, so a later call made once the editor exists can
    // apply it; PostEditorView.initView makes such a call.
    wrapContent = shouldWrap;
    if (editor == null) return;

    editorLayoutParams = editor.getLayoutParams();
    int newHeightParam = wrapContent ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
    // Params are replaced only when the height differs, and the width is always MATCH_PARENT. For
    // example, with wrapContent true and a current height of MATCH_PARENT, new params get
    // WRAP_CONTENT height and a relayout is requested.
    if (editorLayoutParams == null || editorLayoutParams.height != newHeightParam) {
      editor.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, newHeightParam));
      requestLayout();
      invalidate();
    }
  }

  public void setHint(@NonNull CharSequence hint) {
    if (editor != null) {
      editor.setHint(hint);
    }
  }

  public void setInputFilters(InputFilter... filters) {
    editor.setFilters(filters);
  }

  public void setInputType(int type) {
    if (editor != null) {
      editor.setInputType(type);
    }
  }

  public void setMentionSpanFactory(@NonNull MentionsEditText.MentionSpanFactory factory) {
    if (editor != null) {
      editor.setMentionSpanFactory(factory);
    }
  }

  /**
   * Stores the listener that subclasses notify when suggestions are displayed or hidden.
   */
  public void setOnBaseEditorActionListener(@Nullable OnSuggestionsVisibilityChangeListener suggestionsVisibilityChangeListener) {
    visibilityChangeListener = suggestionsVisibilityChangeListener;
  }

  /**
   * Set the QueryTokenReceiver, responsible for the autocompleting data currently being entered.
   */
  public void setQueryTokenReceiver(@Nullable QueryTokenReceiver receiver) {
    this.queryTokenReceiver = receiver;
  }

  /**
   * Set the QueryTokenShowReceiver, notified whether a query token is shown.
   */
  public void setQueryTokenShowReceiver(@Nullable QueryTokenShowReceiver queryTokenShowReceiver) {
    this.queryTokenShowReceiver = queryTokenShowReceiver;
  }

  public void setSelection(int selectionPos) {
    if (editor != null) {
      editor.setSelection(selectionPos);
    }
  }

  /**
   * Set the builder used by the suggestions adapter.
   */
  public void setSuggestionsListBuilder(@NonNull SuggestionsListBuilder builder) {
    // Ignored when no adapter has been created, as in subclasses that never build one.
    if (suggestionsAdapter != null) {
      suggestionsAdapter.setSuggestionsListBuilder(builder);
    }
  }

  /**
   * Set the listener notified when an item in the suggestions list is clicked
   */
  public void setSuggestionsListItemClickListener(SuggestionsListItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Both editor and adapter must exist; otherwise the manager is dropped and neither of them is
   * updated.
   */
  public void setSuggestionsManager(@NonNull SuggestionsVisibilityManager manager) {
    if (editor != null && suggestionsAdapter != null) {
      editor.setSuggestionsVisibilityManager(manager);
      suggestionsAdapter.setSuggestionsManager(manager);
    }
  }

  public void setText(@NonNull CharSequence text) {
    if (editor != null) {
      editor.setText(text);
    }
  }

  public void setTextCountLimit(int textCountLimit) {
    this.textCountLimit = textCountLimit;
  }

  public void setTokenizer(@NonNull Tokenizer tokenizer) {
    if (editor != null) {
      editor.setTokenizer(tokenizer);
    }
  }

  public void setWithinCountLimitTextColor(int withinCountLimitTextColor) {
    this.withinCountLimitTextColor = withinCountLimitTextColor;
  }
}
