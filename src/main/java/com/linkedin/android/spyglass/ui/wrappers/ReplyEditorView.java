/*
 * Builds a reply input on top of the spyglass mention editor. initView fills the base-class
 * editor, suggestions list and progress bar fields from the inflated layout, and wires a word
 * tokenizer and a suggestions adapter. With that wiring, typed tokens reach this view and picked
 * suggestions become mentions followed by a space. displaySuggestions switches between the
 * suggestions list and normal editing, saving and restoring the editor's layout params. The
 * attachment dialog, send-button background and progress bar methods are called by the hosting
 * screen. The attachment choices cast the context to PostDetailView.
 */
package com.linkedin.android.spyglass.ui.wrappers;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.suggestions.SuggestionsAdapter;
import com.linkedin.android.spyglass.suggestions.impl.BasicSuggestionsListBuilder;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.ui.BaseEditorView;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;

import com.brilalin.bizplay.collabo.R;

/**
 * Reply editor that inflates mention_reply_editor_view into itself. Both constructors finish their
 * setup through initView.
 */
public class ReplyEditorView extends BaseEditorView {

    /**
     * Kept for resource lookups, the attachment dialog, and the PostDetailView casts in its click
     * handler.
     */
    private Context context;
    private Button sendButton;

    public ReplyEditorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Without a style argument, 0 is passed so initView reads the attributes with no default
        // style.
        initView(context, attrs, 0);
    }

    public ReplyEditorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @Override
    public void displaySuggestions(boolean shown) {
        // Nothing to do when the requested state is already current or editor is not set yet.
        if (shown == isDisplayingSuggestions() || editor == null){
            return;
        }

        if (shown){
            setNoSuggestionsInputType(true);
            suggestionsListView.setVisibility(View.VISIBLE);

            // Saves the current params so the hide branch can put them back on the editor.
            ViewGroup.LayoutParams layoutParams = editor.getLayoutParams();
            this.editorLayoutParams = layoutParams;
            editor.setVerticalScrollBarEnabled(false);

            //  Scroll to the cursor
            int currentLine = getCurrentCursorLine();
            Layout layout = editor.getLayout();
            // getLayout is null before the editor's first layout pass, and scrolling is skipped
            // then.
            if (layout != null){
                int y = layout.getLineTop(currentLine);
                editor.scrollTo(0, y);
            }

            if (visibilityChangeListener != null){
                visibilityChangeListener.onSuggestionsDisplayed();
            }
        } else {
            setNoSuggestionsInputType(false);
            suggestionsListView.setVisibility(View.GONE);
            // If suggestions were never shown, nothing was saved, so a full-width, wrap-content
            // RelativeLayout param is used instead.
            if (editorLayoutParams == null){
                editorLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            editor.setLayoutParams(editorLayoutParams);
            editor.setVerticalScrollBarEnabled(true);

            if (visibilityChangeListener != null){
                visibilityChangeListener.onSuggestionsHidden();
            }
        }
        // The list's visibility and the editor's params changed, so the view is laid out and
        // redrawn again.
        requestLayout();
        invalidate();
    }

    public void showAttachmentDialog() {

        try {
            // Dialog positions map to actions: 0 is the camera, 1 asks for media permissions
            // before gallery picking, 2 attaches a file.
            final CharSequence[] attachmentTypes = new CharSequence[3];

            attachmentTypes[0] = context.getString(R.string.text_reply_add_picture_by_camera);
            attachmentTypes[1] = context.getString(R.string.text_reply_add_picture_by_gallery);
            attachmentTypes[2] = context.getString(R.string.text_reply_add_file);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setItems(attachmentTypes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The click handler runs after this method has returned, so the surrounding
                    // try does not cover these casts. The hosting context must be a
                    // PostDetailView.
                    switch (i) {
                        case 0:
                            ((PostDetailView) context).onCameraClick();
                            break;
                        case 1:
                            ((PostDetailView) context).requestMediaPermissions();
                            break;
                        case 2:
                            ((PostDetailView) context).onAttachClick();
                            break;
                    }
                }
            });

            AlertDialog dialog = dialogBuilder.create();
            dialog.show();

            // Logged when the dialog is shown, whether or not an item is chosen.
            GAUtils.logEvent(context, GAEventsConstants.POST_DETAIL.replyInsertPictureEvent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setReplyText(PostViewReplyItem item) {
        // Clearing first means the mention-aware setter starts from an empty editor when it fills
        // in the item's content.
        editor.setText("");
        UIUtils.Mention.setTextWithMentions(this.editor, item.getCntn());
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Order matters: the editor and list must be found before the config, tokenizer and adapter
     * are attached. The final displaySuggestions(false) call needs both fields set and forces the
     * hidden state.
     */
    public void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        this.context = context;

        //  Inflate the layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated children directly to this view, so the findViewById
        // calls below search them.
        inflater.inflate(R.layout.mention_reply_editor_view, ReplyEditorView.this, true);

        //  Cache view references
        editor = findViewById(R.id.text_editor);
        suggestionsListView = findViewById(R.id.suggestions_list);
        progressBar = findViewById(R.id.ll_ProgressBar);

        //  Setup defaults
        final MentionSpanConfig config = buildMentionSpanConfig(attrs, defStyleAttr);
        editor.setMentionSpanConfig(config);

        WordTokenizerConfig tokenizerConfig = new WordTokenizerConfig.Builder()
                .build();
        WordTokenizer tokenizer = new WordTokenizer(tokenizerConfig);

        editor.setTokenizer(tokenizer);
        // This view receives the editor's visibility and query callbacks, so typing drives
        // displaySuggestions and the adapter through this object.
        editor.setSuggestionsVisibilityManager(this);
        editor.setQueryTokenReceiver(this);
        editor.setAvoidPrefixOnTap(true);
        BasicSuggestionsListBuilder listBuilder = new BasicSuggestionsListBuilder();
        suggestionsAdapter = new SuggestionsAdapter(context, this, listBuilder);
        suggestionsListView.setAdapter(suggestionsAdapter);
        suggestionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Mentionable mentionable = (Mentionable) suggestionsAdapter.getItem(position);
                if (editor != null){
                    editor.insertMention(mentionable);
                    // A space goes in at the cursor after the mention, so further typing starts a
                    // new token instead of extending the mention's query.
                    editor.getText().insert(editor.getSelectionEnd(), " ");
                    // Emptying the adapter removes the suggestions that were just used.
                    suggestionsAdapter.clear();
                }

            }
        });
        setEditTextShouldWrapContent(wrapContent);
        displaySuggestions(false);

        sendButton = findViewById(R.id.btn_Send);

    }

    public void setSendButtonBackground(boolean enabled){
        if (enabled){
            // true selects the btn drawable and false selects btn_gray; only the background
            // changes.
            sendButton.setBackgroundResource(R.drawable.btn);
        } else {
            sendButton.setBackgroundResource(R.drawable.btn_gray);
        }
    }

    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setImageViewByBitmap(Bitmap bitmap) {
        setSendButtonBackground(true);
    }

    public void setImageViewByUrl(String fileUrl) {
        setSendButtonBackground(true);
    }
}
