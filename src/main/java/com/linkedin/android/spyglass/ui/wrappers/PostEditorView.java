/*
 * Mention-aware post editor that inflates its layout, builds span colors from XML attributes,
 * installs a word tokenizer and registers itself as the editor's suggestions manager and
 * query-token receivers. Editor events therefore reach BaseEditorView's handlers, which feed the
 * SuggestionsAdapter shown in the list. Showing suggestions shrinks the editor to one visible line
 * and saves its padding and layout; hiding restores them. Picking a row inserts the mention plus a
 * trailing space, empties the adapter and then tells the optional item click listener.
 */
package com.linkedin.android.spyglass.ui.wrappers;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.suggestions.SuggestionsAdapter;
import com.linkedin.android.spyglass.suggestions.impl.BasicSuggestionsListBuilder;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.ui.BaseEditorView;

import com.brilalin.bizplay.collabo.R;

public class PostEditorView extends BaseEditorView {

  public PostEditorView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  public PostEditorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs, defStyleAttr);
  }

  @Override
  public void displaySuggestions(boolean suggestionsVisible) {
    // Repeated requests for the current state, or calls made before the editor exists, do nothing,
    // so the saved padding and params are not overwritten by the shrunk values.
    if (suggestionsVisible == isDisplayingSuggestions() || editor == null) {
      return;
    }

    if (suggestionsVisible) {
      setNoSuggestionsInputType(true);

      findViewById(R.id.listHeaderLine).setVisibility(VISIBLE);
      suggestionsListView.setVisibility(VISIBLE);
      // Layout and padding are saved before being changed so the hide branch can restore them.
      editorLayoutParams = editor.getLayoutParams();
      savedPaddingBottom = editor.getPaddingBottom();

      // Calculate the padding necessary to ensure that only one line of text is visible
      editor.setPadding(editor.getPaddingLeft(), editor.getPaddingTop(), editor.getPaddingRight(),
          editor.getPaddingTop());
      // Bottom padding now equals the top padding. With a 12 px top and a 40 px line height, the
      // editor becomes 12 + 40 + 12 = 64 px tall, room for one line.
      int newHeight =
          editor.getPaddingTop() + editor.getLineHeight() + editor.getPaddingBottom();
      editor.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, newHeight));
      editor.setVerticalScrollBarEnabled(false);

      // Ensure that the correct portion of a multi-line body of text is being shown
      int lineNo = getCurrentCursorLine();
      Layout layout = editor.getLayout();
      if (layout != null) {
        int y = layout.getLineTop(lineNo);
        editor.scrollTo(0, y);
      }

      if (visibilityChangeListener != null) {
        visibilityChangeListener.onSuggestionsDisplayed();
      }
    } else {
      // Reverses the show branch in the opposite order: input type, then the header and list, then
      // padding and layout.
      setNoSuggestionsInputType(false);

      findViewById(R.id.listHeaderLine).setVisibility(GONE);
      suggestionsListView.setVisibility(GONE);

      // Restore user's padding & layout
      editor.setPadding(editor.getPaddingLeft(), editor.getPaddingTop(), editor.getPaddingRight(),
          savedPaddingBottom);
      // If no params were saved, the editor falls back to filling the parent in both directions.
      if (editorLayoutParams == null) {
        editorLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      }
      editor.setLayoutParams(editorLayoutParams);
      editor.setVerticalScrollBarEnabled(true);

      if (visibilityChangeListener != null) {
        visibilityChangeListener.onSuggestionsHidden();
      }
    }

    requestLayout();
    invalidate();
  }

  public void hideProgressBar() {
    progressBar.setVisibility(View.GONE);
  }

  /**
   * Called by both constructors; later methods depend on the views, adapter and listener wired
   * here.
   */
  public void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    layoutInflater.inflate(R.layout.mention_post_editor_view, this, true);

    editor = findViewById(R.id.text_editor);
    suggestionsListView = findViewById(R.id.suggestions_list);
    progressBar = findViewById(R.id.ll_ProgressBar);

    MentionSpanConfig mentionSpanConfig = buildMentionSpanConfig(attrs, defStyleAttr);
    editor.setMentionSpanConfig(mentionSpanConfig);

    WordTokenizerConfig tokenizerConfig = new WordTokenizerConfig.Builder().build();
    WordTokenizer tokenizer = new WordTokenizer(tokenizerConfig);
    editor.setTokenizer(tokenizer);

    // Registering this view routes the editor's visibility, query and token-show callbacks through
    // the BaseEditorView and displaySuggestions methods.
    editor.setSuggestionsVisibilityManager(this);
    editor.setQueryTokenReceiver(this);
    editor.setQueryTokenShowReceiver(this);
    editor.setAvoidPrefixOnTap(true);

    BasicSuggestionsListBuilder mSuggestionsListBuilder = new BasicSuggestionsListBuilder();
    suggestionsAdapter = new SuggestionsAdapter(context, this, mSuggestionsListBuilder);
    suggestionsListView.setAdapter(suggestionsAdapter);
    suggestionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Mentionable mentionable = (Mentionable) suggestionsAdapter.getItem(position);

        // 가장 마지막 리스트 더보기 항목에 대해서는 클릭 이벤트 처리 하지 않음
        if("MORE".equals(mentionable.getSuggestibleId())){
          // Only a MORE row carrying this exact primary text is ignored; a MORE row with any other
          // text is inserted like a normal mention.
          if("100\uba85 \uc774\uc0c1\uc740 \uac80\uc0c9\ud574\uc8fc\uc138\uc694.".equals(mentionable.getSuggestiblePrimaryText())) {
            return;
          }
        }

        if (editor != null) {
          editor.insertMention(mentionable);
          // The space goes at the selection end, which sits after the inserted mention, so typing
          // continues after a separator; clearing the adapter then empties the list.
          editor.getText().insert(editor.getSelectionEnd(), " ");
          suggestionsAdapter.clear();
        }
        if (itemClickListener != null) {
          itemClickListener.onSuggestionItemClick(parent, view, position, id);
        }
      }
    });

    // wrapContent still holds its false initializer at this point, so this usually gives the
    // editor MATCH_PARENT height unless it already has it.
    setEditTextShouldWrapContent(wrapContent);
    // Captured after the layout change so a later hide restores this padding even if suggestions
    // never showed.
    savedPaddingBottom = editor.getPaddingBottom();
  }

  public void showProgressBar() {
    progressBar.setVisibility(View.VISIBLE);
  }

  public void setEditTextHint(String hintString) {
    editor.setHint(hintString);
  }

  public void setOnCustomClickListener(OnClickListener listener) {
    if (listener != null) {
      editor.setOnClickListener(listener);
    }
  }

  /**
   * The same listener goes on both the editor and the list; null is ignored, leaving any earlier
   * listeners in place.
   */
  public void setOnCustomTouchListener(OnTouchListener listener) {
    if (listener != null) {
      editor.setOnTouchListener(listener);
      suggestionsListView.setOnTouchListener(listener);
    }
  }

}
