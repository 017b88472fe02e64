package com.brilalin.bizplay.collabo.comm.util;

import android.text.util.Linkify;
import android.text.SpannableStringBuilder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

/**
 * Small view helpers shared by the screens: toasts, badges, visibility, coloured text.
 */
public class UIUtils {

    /**
     * The app's toasts. Each returns the Toast so callers can show or cancel it.
     */
    public static class CollaboToast {
        public static Toast makeText(Context context, CharSequence text, int duration) {
            return Toast.makeText(context, text == null ? "" : text, duration);
        }

        public static Toast makeText(Context context, int resId, int duration) {
            return Toast.makeText(context, resId, duration);
        }

        public static Toast makeTextString(Context context, String text, int duration) {
            return makeText(context, text, duration);
        }

        public static Toast makeToast(Context context, String text, int duration) {
            return makeText(context, text, duration);
        }
    }

    /**
     * The progress dialog shown while a reply is being registered or edited.
     */
    @SuppressWarnings("deprecation")
    public static class ReplyDialog extends android.app.ProgressDialog {
        public ReplyDialog(Context context) {
            super(context);
        }

        public static ReplyDialog create(Context context, String message) {
            ReplyDialog dialog = new ReplyDialog(context);
            dialog.setMessage(message);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            return dialog;
        }
    }

    /**
     * Checks of typed values.
     */
    public static class Validation {
        protected final View root;   // the layout holding the field being checked

        public Validation(View root) {
            this.root = root;
        }

        public static boolean isValidEmail(CharSequence email) {
            return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }

        // the checks of the sign-in and sign-up fields. root is a comm_edittext_layout:
        // each check marks its tbtn_Validation toggle checked while the editText passes, shows
        // iv_TextClear while there is text (a tap clears it) and enables the submit button if set.
        private interface Rule {
            boolean passes(String text);
        }

        private android.widget.Button submitButton;

        public void setSubmitButton(android.widget.Button button) {
            submitButton = button;
            button.setEnabled(false);
        }

        /** 8 to 20 characters with at least one letter and one digit. */
        public boolean isValidPassword(String text) {
            return text != null && text.length() >= 8 && text.length() <= 20
                    && text.matches(".*[A-Za-z].*") && text.matches(".*[0-9].*");
        }

        private static boolean isValidId(String text) {
            return text.matches("[A-Za-z0-9._-]{2,50}");
        }

        public void setEmailValidation() {
            watch(Validation::isValidEmail);
        }

        public void setEmailOrIdValidation() {
            watch(text -> isValidEmail(text) || isValidId(text));
        }

        public void setPasswordValidation() {
            watch(this::isValidPassword);
        }

        /** lenient: any text that is not blank passes (company accounts keep their own rules). */
        public void setEnterPasswordValidation(boolean lenient) {
            watch(lenient ? text -> !text.trim().isEmpty() : this::isValidPassword);
        }

        public void setIdValidation(boolean lenient) {
            watch(lenient ? text -> !text.trim().isEmpty() : Validation::isValidId);
        }

        public void setNameValidation() {
            watch(text -> !text.trim().isEmpty());
        }

        /** A team domain: letters and digits, 2 to 30 of them. */
        public void setDomainValidation() {
            watch(text -> text.matches("[A-Za-z0-9]{2,30}"));
        }

        private void watch(final Rule rule) {
            final android.widget.EditText input = root.findViewById(com.brilalin.bizplay.collabo.R.id.editText);
            final android.widget.CompoundButton toggle = root.findViewById(com.brilalin.bizplay.collabo.R.id.tbtn_Validation);
            final View clear = root.findViewById(com.brilalin.bizplay.collabo.R.id.iv_TextClear);
            if (clear != null) {
                clear.setOnClickListener(v -> input.setText(""));
            }
            android.text.TextWatcher watcher = new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                    boolean passes = rule.passes(s.toString());
                    if (toggle != null) toggle.setChecked(passes);
                    if (clear != null) clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                    if (submitButton != null) submitButton.setEnabled(passes);
                }
            };
            input.addTextChangedListener(watcher);
            watcher.afterTextChanged(input.getText());
        }
    }

    // a link-like underline, and a fade-in for option buttons that appear
    public static void underlineText(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setPaintFlags(text.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public static void showWithAnimation(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(300).start();
    }

    /** Id of the activity's content frame, where popups and overlay views are added. */
    public static int getCurrentViewId() {
        return android.R.id.content;
    }

    public static int getRootViewId() {
        return android.R.id.content;
    }

    public static int getMainContainerId() {
        return android.R.id.content;
    }

    // slides a bottom bar out of view and back (Config hides it while scrolling down)
    public static void animateHide(View view, int height) {
        view.animate().translationY(height).setDuration(200).start();
    }

    public static void animateShow(View view, int height) {
        view.animate().translationY(0).setDuration(200).start();
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a count in a badge view; an empty, unparsable or zero count hides it. Counts over 99
     * show as "99+".
     */
    public static void setBadgeCount(TextView view, String count) {
        int value;
        try {
            value = Integer.parseInt(count == null ? "" : count.trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        setBadgeCount(view, value);
    }

    public static void setBadgeCount(TextView view, int count) {
        if (view == null) return;
        setVisible(view, count > 0);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /** Sets the app icon badge through the launchers' badge broadcast. */
    public static void setBadgeCount(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launcher != null && launcher.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launcher.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }

    public static void setBadgeCount(Context context, String count) {
        try {
            setBadgeCount(context, Integer.parseInt(count));
        } catch (NumberFormatException e) {
            setBadgeCount(context, 0);
        }
    }

    public static void setBadgeText(View view, String count) {
        if (view instanceof TextView) setBadgeCount((TextView) view, count);
    }

    /** A "new" mark: shown with the count while it is above zero. */
    public static void setNewIcon(TextView view, String count) {
        setBadgeCount(view, count);
    }

    public static void setNewIcon(TextView view, int count) {
        setBadgeCount(view, count);
    }

    /** text with the first occurrence of part in colour (e.g. "#216DD9"). */
    public static CharSequence getColoredText(String text, String part, String color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int start = TextUtils.isEmpty(part) ? -1 : span.toString().indexOf(part);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static CharSequence highlightText(String text, String part, String color) {
        return getColoredText(text, part, color);
    }

    /** Makes the characters start..end of the view's text bold. */
    public static void highlightText(TextView view, int start, int end) {
        CharSequence text = view.getText();
        if (start < 0 || end > text.length() || start >= end) return;
        SpannableString span = new SpannableString(text);
        span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }

    public static void showMessage(Context context, String message) {
        CollaboToast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        showMessage(context, message);
    }

    public static void showSnackBar(View view, String message) {
        if (view != null) Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnackbar(View view, String message) {
        showSnackBar(view, message);
    }

    /** Loads a profile picture into view; an empty url leaves the view as it is. */
    public static void loadProfileImage(Context context, ImageView view, String url) {
        if (TextUtils.isEmpty(url) || view == null) return;
        Glide.with(context).load(url).into(view);
    }

    // links, hash tags and file icons in post and reply texts.
    private static final java.util.regex.Pattern HASH_TAG = java.util.regex.Pattern.compile("#[^\\s#]+");

    /** Colours each #tag. */
    public static android.text.SpannableStringBuilder applyHashTag(Context context, android.text.SpannableStringBuilder text) {
        java.util.regex.Matcher m = HASH_TAG.matcher(text.toString());
        while (m.find()) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#216DD9")), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** Makes web addresses, e-mail addresses and phone numbers clickable. */
    public static android.text.SpannableStringBuilder applyLink(Context context, android.text.SpannableStringBuilder text) {
        android.text.util.Linkify.addLinks(text, android.text.util.Linkify.WEB_URLS | android.text.util.Linkify.EMAIL_ADDRESSES | android.text.util.Linkify.PHONE_NUMBERS);
        return text;
    }

    public static android.text.SpannableStringBuilder applyLinkSpans(Context context, android.text.SpannableStringBuilder text) {
        return applyLink(context, text);
    }

    /** Links and hash tags together. */
    public static android.text.SpannableStringBuilder applySpans(Context context, android.text.SpannableStringBuilder text) {
        return applyLink(context, applyHashTag(context, text));
    }

    /** Hash tags, the only markup a reply carries besides mentions and links. */
    public static android.text.SpannableStringBuilder applyMarkupSpans(Context context, android.text.SpannableStringBuilder text) {
        return applyHashTag(context, text);
    }

    /** Colours part wherever it occurs in text. */
    public static android.text.SpannableStringBuilder highlight(Context context, android.text.SpannableStringBuilder text, String part, int color) {
        int from = part == null || part.isEmpty() ? -1 : text.toString().indexOf(part);
        while (from >= 0) {
            text.setSpan(new ForegroundColorSpan(color), from, from + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = text.toString().indexOf(part, from + part.length());
        }
        return text;
    }

    /** The file's type icon, from its extension. */
    public static void setFileIcon(String fileName, ImageView view) {
        String name = fileName == null ? "" : fileName.toLowerCase();
        int icon;
        if (name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)$")) icon = com.brilalin.bizplay.collabo.R.drawable.file_icon_image;
        else if (name.matches(".*\\.(doc|docx|hwp|txt|pdf|ppt|pptx|xls|xlsx)$")) icon = com.brilalin.bizplay.collabo.R.drawable.file_icon_document;
        else icon = com.brilalin.bizplay.collabo.R.drawable.file_icon_etc;
        view.setImageResource(icon);
    }

    /** Strikes a done to-do through, or clears the stroke. */
    public static void setStrikeThrough(TextView view, boolean done) {
        int flags = view.getPaintFlags();
        view.setPaintFlags(done ? flags | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG : flags & ~android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** A done to-do's text is struck through and greyed. */
    public static void applyDoneStyle(android.widget.EditText view, boolean done) {
        setStrikeThrough(view, done);
        view.setTextColor(done ? Color.GRAY : Color.BLACK);
    }

    /** A link in a text that opens its address in the app's browser. */
    public static class UrlClickableSpan extends android.text.style.ClickableSpan implements View.OnClickListener {
        private final Context context;
        private final String url;

        public UrlClickableSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            context.startActivity(new Intent(context, com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser.class).putExtra("URL", url));
        }
    }

    // mentions. A post or reply keeps each mention as @[name](userId), as the mention
    // editor (MentionsEditText.m) writes it; screens show the name alone, coloured.
    public static class Mention {
        private static final java.util.regex.Pattern MENTION = java.util.regex.Pattern.compile("@\\[([^\\]]*)\\]\\(([^)]*)\\)");
        private static final int MENTION_COLOR = Color.parseColor("#00a19c");

        /** Replaces each mention by its name; with a colour, the name is also coloured. */
        private static android.text.SpannableStringBuilder toNames(CharSequence text, Integer color) {
            android.text.SpannableStringBuilder out = new android.text.SpannableStringBuilder(text == null ? "" : text);
            java.util.regex.Matcher m = MENTION.matcher(out.toString());
            int shift = 0;
            while (m.find()) {
                int start = m.start() - shift;
                String name = m.group(1);
                out.replace(start, m.end() - shift, name);
                if (color != null) {
                    out.setSpan(new ForegroundColorSpan(color), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                shift += (m.end() - m.start()) - name.length();
            }
            return out;
        }

        public static android.text.SpannableStringBuilder applyMentionSpans(Context context, android.text.SpannableStringBuilder text) {
            return toNames(text, MENTION_COLOR);
        }

        public static android.text.SpannableStringBuilder applyMentionSpan(Context context, android.text.SpannableStringBuilder text) {
            return toNames(text, MENTION_COLOR);
        }

        public static android.text.SpannableStringBuilder applyMention(Context context, android.text.SpannableStringBuilder text) {
            return toNames(text, MENTION_COLOR);
        }

        public static android.text.SpannableStringBuilder apply(Context context, android.text.SpannableStringBuilder text) {
            return toNames(text, MENTION_COLOR);
        }

        public static android.text.SpannableStringBuilder convertMention(Context context, android.text.SpannableStringBuilder text) {
            return toNames(text, MENTION_COLOR);
        }

        public static String format(Context context, android.text.SpannableStringBuilder text) {
            return toNames(text, null).toString();
        }

        public static CharSequence parse(String text) {
            return toNames(text, null);
        }

        public static CharSequence parseMention(String text) {
            return toNames(text, MENTION_COLOR);
        }

        /** Puts the text into the editor with each mention back as a mention span. */
        public static void setMentionText(com.linkedin.android.spyglass.ui.MentionsEditText editor, String text) {
            editor.setText(text == null ? "" : text);
            android.text.Editable editable = editor.getText();
            java.util.regex.Matcher m = MENTION.matcher(editable.toString());
            java.util.List<int[]> ranges = new java.util.ArrayList<>();
            java.util.List<String[]> mentions = new java.util.ArrayList<>();
            while (m.find()) {
                ranges.add(new int[]{m.start(), m.end()});
                mentions.add(new String[]{m.group(1), m.group(2)});
            }
            // From the end, so earlier offsets stay valid.
            for (int i = ranges.size() - 1; i >= 0; i--) {
                com.brilalin.bizplay.collabo.comm.data.MentionDataModel model = new com.brilalin.bizplay.collabo.comm.data.MentionDataModel();
                model.setUserName(mentions.get(i)[0]);
                model.setUserDetail(mentions.get(i)[1]);
                editable.replace(ranges.get(i)[0], ranges.get(i)[1], mentions.get(i)[0]);
                editable.setSpan(new com.linkedin.android.spyglass.mentions.MentionSpan(model, new com.linkedin.android.spyglass.mentions.MentionSpanConfig.Builder().build()),
                        ranges.get(i)[0], ranges.get(i)[0] + mentions.get(i)[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        public static void setTextWithMentions(com.linkedin.android.spyglass.ui.MentionsEditText editor, String text) {
            setMentionText(editor, text);
        }
    }

    // the project list, categories and the project detail screen

    /** Bold spans over plain text; the context is unused. */
    public static class TextBold {
        public static CharSequence bold(Context context, String text) {
            return boldRange(context, text, 0, text == null ? 0 : text.length());
        }

        public static CharSequence boldRange(Context context, String text, int start, int end) {
            SpannableString out = new SpannableString(text == null ? "" : text);
            int to = Math.min(end, out.length());
            if (start >= 0 && start < to)
                out.setSpan(new StyleSpan(Typeface.BOLD), start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return out;
        }
    }

    /** The app's accent colour over a range of plain text. */
    public static class TextColor {
        // colours the first occurrence of part (the task dates' "today")
        public static android.text.SpannableStringBuilder applyColor(Context context, android.text.SpannableStringBuilder text, String part, int color) {
            int start = TextUtils.isEmpty(part) ? -1 : text.toString().indexOf(part);
            if (start >= 0) text.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return text;
        }

        public static CharSequence colorRange(Context context, String text, int start, int end) {
            SpannableString out = new SpannableString(text == null ? "" : text);
            int to = Math.min(end, out.length());
            if (start >= 0 && start < to)
                out.setSpan(new ForegroundColorSpan(Color.parseColor("#6964D2")), start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return out;
        }
    }

    /** The icon of a category row: the fixed categories (kind "1") by number, "5" the add row. */
    public static void setCategoryIcon(Context context, ImageView view, com.brilalin.bizplay.collabo.adapter.item.CategoryItem item) {
        if (view == null || item == null) return;
        int icon = com.brilalin.bizplay.collabo.R.drawable.category_icon_folder;
        if ("5".equals(item.getType())) icon = com.brilalin.bizplay.collabo.R.drawable.category_icon_add;
        else if ("1".equals(item.getType()) && "2".equals(item.getCategoryId())) icon = com.brilalin.bizplay.collabo.R.drawable.category_icon_star;
        else if ("1".equals(item.getType())) icon = com.brilalin.bizplay.collabo.R.drawable.category_icon_all;
        view.setImageResource(icon);
    }

    /** Mobile-written content shows as text; web-written (HTML) content in the web view. */
    public static void setCollaboContent(boolean mobileMode, TextView textView, android.webkit.WebView webView, String content, Context context) {
        if (mobileMode || webView == null) {
            textView.setText(content == null ? "" : content);
            textView.setVisibility(View.VISIBLE);
            if (webView != null) webView.setVisibility(View.GONE);
        } else {
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
            webView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }
    }

    /** One row (ll_AttachFileItem, tagged with its file) per attached file, clicks to listener. */
    public static void addAttachFileList(Context context, View.OnClickListener listener,
                                         java.util.ArrayList<com.brilalin.bizplay.collabo.adapter.item.AttachFileItem> files,
                                         android.widget.LinearLayout parent) {
        if (parent == null) return;
        parent.removeAllViews();
        if (files == null) return;
        for (com.brilalin.bizplay.collabo.adapter.item.AttachFileItem file : files) {
            View row = View.inflate(context, com.brilalin.bizplay.collabo.R.layout.comm_attach_file_item, null);
            row.setId(com.brilalin.bizplay.collabo.R.id.ll_AttachFileItem);
            row.setTag(file);
            ((TextView) row.findViewById(com.brilalin.bizplay.collabo.R.id.tv_FileName)).setText(file.getFileName());
            row.setOnClickListener(listener);
            parent.addView(row);
        }
        parent.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The clip icon beside the title shows only when there are files. */
    public static void setAttachFileIcon(ImageView view, int count) {
        if (view != null) view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** Web addresses in the text become links. */
    public static CharSequence applyLinks(Context context, android.text.SpannableStringBuilder text) {
        android.text.util.Linkify.addLinks(text, android.text.util.Linkify.WEB_URLS);
        return text;
    }

    /** Slides a bottom layout back into view (translation 0). */
    public static void showBottomLayout(View view, float height) {
        if (view != null) view.animate().translationY(0).setDuration(200).start();
    }

    /** The file's type icon as the background of a row's icon area. */
    public static void setFileTypeIcon(String fileName, View view) {
        if (view == null) return;
        String name = fileName == null ? "" : fileName.toLowerCase();
        int icon;
        if (name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)$")) icon = com.brilalin.bizplay.collabo.R.drawable.file_icon_image;
        else if (name.matches(".*\\.(doc|docx|hwp|txt|pdf|ppt|pptx|xls|xlsx)$")) icon = com.brilalin.bizplay.collabo.R.drawable.file_icon_document;
        else icon = com.brilalin.bizplay.collabo.R.drawable.file_icon_etc;
        view.setBackgroundResource(icon);
    }

    /** The check mark of a verified contact shows only for flag "Y". */
    public static void setMadrasCheckIcon(String flag, ImageView view) {
        if (view != null) view.setVisibility("Y".equals(flag) ? View.VISIBLE : View.GONE);
    }

    /** Slides a bottom layout down by its height, out of view. */
    public static void hideBottomLayout(View view, float height) {
        if (view != null) view.animate().translationY(height).setDuration(200).start();
    }

    // an attached file row shows its type as the row's icon background
    public static void setFileTypeIcon(String fileName, android.widget.LinearLayout container) {
        String name = fileName == null ? "" : fileName.toLowerCase();
        if (name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)$")) container.setBackgroundResource(com.brilalin.bizplay.collabo.R.drawable.file_icon_image);
        else if (name.matches(".*\\.(doc|docx|hwp|txt|pdf|ppt|pptx|xls|xlsx)$")) container.setBackgroundResource(com.brilalin.bizplay.collabo.R.drawable.file_icon_document);
        else container.setBackgroundResource(com.brilalin.bizplay.collabo.R.drawable.file_icon_etc);
    }

    // links in a schedule's memo become tappable spans
    public static android.text.SpannableStringBuilder addLinks(Context context, android.text.SpannableStringBuilder text) {
        android.text.util.Linkify.addLinks(text, android.text.util.Linkify.WEB_URLS | android.text.util.Linkify.EMAIL_ADDRESSES | android.text.util.Linkify.PHONE_NUMBERS);
        return text;
    }

    // chat texts show their web addresses and e-mail addresses as links
    public static SpannableStringBuilder setUrlLinks(Activity activity, SpannableStringBuilder builder) {
        Linkify.addLinks(builder, Linkify.WEB_URLS);
        return builder;
    }

    public static SpannableStringBuilder setEmailLinks(Activity activity, SpannableStringBuilder builder) {
        Linkify.addLinks(builder, Linkify.EMAIL_ADDRESSES);
        return builder;
    }
}
