/*
 * Builds a chat input bar by inflating its own layout and giving the editor a word tokenizer from
 * a default config. A text watcher restyles the send area on every edit: enabled colors when the
 * trimmed text is non-empty, disabled colors otherwise. The attach icon can be hidden, or rotated
 * through an animation whose requested state is kept in a flag. Both constructors run initView
 * after the superclass, and every other method relies on the views and context that initView
 * stores.
 */
package com.linkedin.android.spyglass.ui.wrappers;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.ui.BaseEditorView;

import com.brilalin.bizplay.collabo.R;

/**
 * Chat input bar with attach and send controls. Unlike PostEditorView, it sets up no mention span
 * config, no suggestion adapter and no query receivers. Its displaySuggestions() takes no action.
 */
public class ChatTextSendView extends BaseEditorView {
  private ImageView attachFileButton;
  private LinearLayout sendButtonContainer;
  private TextView sendTextView;

  private Context context;

  /**
   * Records the last state requested through setRotateAttachIcon, not whether the animation is
   * still running.
   */
  private boolean attachIconRotated = false;

  public boolean isAttachIconRotated() {
    return attachIconRotated;
  }

  /**
   * The animation is loaded again on each call with the context saved by initView. True starts it
   * on the icon; false clears any running animation.
   */
  public void setRotateAttachIcon(Boolean rotateValue) {
    Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_90_degree);

    attachIconRotated = rotateValue;

    if(rotateValue) {
      attachFileButton.startAnimation(rotateAnimation);
    } else {
      attachFileButton.clearAnimation();
    }
  }

  public void setVisibleAttachFileButton(boolean visibleStatus) {
    // GONE also removes the icon's space from the layout, unlike INVISIBLE.
    attachFileButton.setVisibility(visibleStatus ? VISIBLE : GONE);
  }

  public ChatTextSendView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  public ChatTextSendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs, defStyleAttr);
  }

  @Override
  public void displaySuggestions(boolean suggestionsVisible) {

  }

  /**
   * Public, but it inflates and attaches a fresh layout each time, so the constructors are its
   * expected callers.
   */
  public void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this.context = context;

    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    layoutInflater.inflate(R.layout.chat_send_editor_view, this, true);

    editor = findViewById(R.id.text_editor);
    suggestionsListView = findViewById(R.id.suggestions_list);
    // The suggestions list and progress bar are looked up for the base class even though this view
    // never shows suggestions.
    progressBar = findViewById(R.id.ll_ProgressBar);

    WordTokenizerConfig tokenizerConfig = new WordTokenizerConfig.Builder().build();
    WordTokenizer tokenizer = new WordTokenizer(tokenizerConfig);
    editor.setTokenizer(tokenizer);

    attachFileButton = findViewById(R.id.iv_attachFile);
    sendButtonContainer = findViewById(R.id.ll_send);
    sendTextView = findViewById(R.id.tv_send);

    editor.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input counts as empty, so "  " keeps the disabled style while " a"
        // switches to the enabled one.
        if (s.toString().trim().length() > 0) {

          sendTextView.setTextColor(getResources().getColor(R.color.file_chooser_list_default));
          sendButtonContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_chat_send_enable_box));
        } else{
          sendTextView.setTextColor(getResources().getColor(R.color.chat_send_text_default));
          sendButtonContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_chat_send_disable_box));
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }
}
