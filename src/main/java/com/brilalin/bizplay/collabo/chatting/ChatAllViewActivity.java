/*
 * Full-screen view of a chat message's text, taken from the "CNTN" intent extra, with web URLs and
 * email addresses turned into tappable links. A long press opens a one-item dialog that copies the
 * whole text to the clipboard. The touch listener and the long-click listener share the
 * longPressed flag, so the finger lift that ends a long press does not also open a link. The back
 * row finishes the activity, and system back goes through the callback registered on the
 * back-press dispatcher.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;

import java.util.ArrayList;

public class ChatAllViewActivity extends BaseActivity {

    /**
     * Set by the long-click listener and cleared either by the next ACTION_DOWN or by the
     * ACTION_UP it swallows.
     */
    private Boolean longPressed     = false;
    private TextView contentView;

    /**
     * Builds the dialog from a list of labels and finds the tapped entry by comparing its label
     * text, so the copy action stays tied to the right entry if more entries are added.
     */
    private void showCopyDialog(final String text){
        final ArrayList<String> items   = new ArrayList<>();
        items.add(getString(R.string.text_chat_text_copy));

        final CharSequence[] charSequenceItems  = items.toArray(new CharSequence[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This reduces to which itself, for example size 1 and which 0 give 1 - (1 - 0) =
                // 0, so it is the tapped index.
                int Len = items.size() - (items.size() - which);

                if(getString(R.string.text_chat_text_copy).equals(charSequenceItems[Len])){
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(text);

                    dialog.dismiss();

                    UIUtils.CollaboToast.makeText(ChatAllViewActivity.this, getString(R.string.success_copy_on_clipboard), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // show() creates and displays the dialog; tapping outside it then dismisses it without
        // copying.
        AlertDialog dialog    = builder.show();
        dialog.setCanceledOnTouchOutside(true);
    }



    /**
     * Applies URL spans first and then email spans, each pass working on the result of the one
     * before.
     */
    private SpannableStringBuilder formatContent(final String contentString){
        SpannableStringBuilder builder  = new SpannableStringBuilder(contentString);
        builder                         = UIUtils.setUrlLinks(this, builder);
        builder                         = UIUtils.setEmailLinks(this, builder);
        return builder;
    }

    /**
     * Runs the base class's back handling, then dispatches the back press.
     */
    @Override
    protected void handleBackPressed()  {
        super.handleBackPressed();
        dispatchBackPressed();
    }

    @Override
    protected void onStart() {
        // Runs the lock-screen check on every start, including a return to the app from the
        // background.
        super.onStart();
        checkLockScreen();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_all_view_activity);

        contentView = findViewById(R.id.tv_allView);
        // The intent is expected to carry the message text under the "CNTN" key.
        contentView.setText(formatContent(getIntent().getStringExtra("CNTN")));
        // LinkMovementMethod makes the link spans respond to taps; without it they render but
        // cannot be clicked.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Returning true consumes the long click. Setting the flag first lets the touch listener
        // swallow the lift that follows.
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longPressed = true;

                showCopyDialog(contentView.getText().toString());
                return true;
            }
        });



        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swallow the release that ends a long press so links are not opened
                if(event.getAction() == MotionEvent.ACTION_UP && longPressed){
                    longPressed = false;
                    return true;
                }

                // Each new gesture starts unflagged, so a flag left by a cancelled gesture cannot
                // swallow the next ordinary tap.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    longPressed = false;
                }

                // Passes the event to the TextView's own handling, which drives link taps and
                // long-press detection.
                return v.onTouchEvent(event);
            }
        });

        LinearLayout backView    = findViewById(R.id.ll_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Registering with this activity as lifecycle owner ties the callback to its lifecycle, so
        // it is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);


    }
}
