package com.brilalin.bizplay.collabo.comm.ui.LinkPreview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.regex.Matcher;

/**
 * Watches the post editor and fetches a preview of the first web link typed or pasted, once the
 * link is followed by a space or a line break. Nothing is fetched while a preview card is shown or
 * for the link that was fetched last.
 */
public class URLTextWatcher implements TextWatcher {

    private final Context context;
    private final EditText editText;
    private final ViewGroup previewLayout;
    private final LinkPreviewCallback callback;
    private String lastUrl;

    public URLTextWatcher(Context context, EditText editText, ViewGroup previewLayout, LinkPreviewCallback callback) {
        this.context = context;
        this.editText = editText;
        this.previewLayout = previewLayout;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (previewLayout != null && previewLayout.getChildCount() > 0) return;
        Matcher matcher = Patterns.WEB_URL.matcher(s);
        while (matcher.find()) {
            // A link still being typed at the end of the text is not fetched yet.
            if (matcher.end() >= s.length()) return;
            String url = matcher.group();
            if (!url.equals(lastUrl)) {
                lastUrl = url;
                new GetLinkPreviewDataFromWebProgram(context, callback).execute(url);
            }
            return;
        }
    }
}
