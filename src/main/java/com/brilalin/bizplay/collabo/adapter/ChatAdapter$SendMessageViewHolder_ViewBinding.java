/*
 * Connects a SendMessageViewHolder to the views of one inflated sent-message row and later
 * releases them. The constructor looks up each holder field by resource id, checks its class and
 * assigns it. It attaches debounced click listeners to the resend, cancel, view-all and image
 * areas, all calling the holder's onClick, plus long-click and touch listeners on the message text
 * for longClickMessage and touchMessage. The private View fields remember which views carry
 * listeners so unbind can detach them. unbind can run once: it nulls every bound holder field and
 * every listener, and a second call throws.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.brilalin.bizplay.collabo.R;

public class ChatAdapter$SendMessageViewHolder_ViewBinding implements Unbinder
{
    /**
     * Holder being bound; nulled by unbind, which uses that null to refuse a second call.
     */
    private ChatAdapter.SendMessageViewHolder target;

    /**
     * Views that carry listeners, kept so unbind can remove those listeners; there is one per
     * listener-bearing id.
     */
    private View failResendView;

    private View failCancelView;

    private View messageContentsView;

    private View messageViewAllView;

    private View messageImageView;

    /**
     * Runs on the main thread; source must contain every id below. The lint warning raised by
     * setting a touch listener on the text view is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public ChatAdapter$SendMessageViewHolder_ViewBinding(final ChatAdapter.SendMessageViewHolder target, View source)
    {
        this.target = target;

        View view;

        // The info, unread-count and time views have no handlers, so findRequiredViewAsType finds
        // and casts each one in a single call and throws if the id is missing or the class
        // differs.
        target.rlMessageSendInfo = Utils.findRequiredViewAsType(source, R.id.rl_message_sendinfo, "field 'rlMessageSendInfo'", RelativeLayout.class);

        target.tvMessageNotRead = Utils.findRequiredViewAsType(source, R.id.tv_message_notread, "field 'tvMessageNotRead'", TextView.class);

        target.tvMessageSendTime = Utils.findRequiredViewAsType(source, R.id.tv_message_sendtime, "field 'tvMessageSendTime'", TextView.class);

        target.rlFailMessageInfo = Utils.findRequiredViewAsType(source, R.id.rl_failmessage_info, "field 'rlFailMessageInfo'", RelativeLayout.class);

        // The resend and cancel areas both route to the holder's onClick, which separates them by
        // view id and opens a confirmation dialog for each.
        view = Utils.findRequiredView(source, R.id.rl_failmessage_resend, "field 'rlFailMessageResend' and method 'onClick'");

        target.rlFailMessageResend = Utils.castView(view, R.id.rl_failmessage_resend, "field 'rlFailMessageResend'", RelativeLayout.class);

        failResendView = view;

        // Debouncing drops any further click on debounced views until the main thread re-enables
        // it, so one tap cannot open two resend dialogs.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_failmessage_cancel, "field 'rlFailMessageCancel' and method 'onClick'");

        target.rlFailMessageCancel = Utils.castView(view, R.id.rl_failmessage_cancel, "field 'rlFailMessageCancel'", RelativeLayout.class);

        failCancelView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });

        // The sending indicator is checked against CircularProgressView, the class the holder
        // field declares.
        target.pbMessageSending = Utils.findRequiredViewAsType(source, R.id.pb_message_sending, "field 'pbMessageSending'", CircularProgressView.class);

        target.rlMessageText = Utils.findRequiredViewAsType(source, R.id.rl_message_text, "field 'rlMessageText'", RelativeLayout.class);

        // Message text takes long-press and raw-touch listeners only, so touchMessage can consume
        // the release after a long press.
        view = Utils.findRequiredView(source, R.id.tv_message_contents, "field 'tvMessageContents', method 'longClickMessage', and method 'touchMessage'");

        target.tvMessageContents = Utils.castView(view, R.id.tv_message_contents, "field 'tvMessageContents'", TextView.class);

        messageContentsView = view;

        view.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View clicked)
            {
                return target.longClickMessage();
            }
        });

        // castParam hands touchMessage the touched view as a TextView, throwing with the method
        // and parameter index named if the class differs.
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View touched, MotionEvent event)
            {
                return target.touchMessage(Utils.castParam(touched, "onTouch", 0, "touchMessage", 0, TextView.class), event);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_message_viewall, "field 'rlMessageViewAll' and method 'onClick'");

        target.rlMessageViewAll = Utils.castView(view, R.id.rl_message_viewall, "field 'rlMessageViewAll'", RelativeLayout.class);

        messageViewAllView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });

        // The sent row's file card has the id rl_s_message_file, while the received binding uses
        // rl_r_message_file for the same field name.
        target.rlMessageFile = Utils.findRequiredViewAsType(source, R.id.rl_s_message_file, "field 'rlMessageFile'", RelativeLayout.class);

        target.ivMessageFileType = Utils.findRequiredViewAsType(source, R.id.iv_message_filetype, "field 'ivMessageFileType'", ImageView.class);

        target.tvMessageFileName = Utils.findRequiredViewAsType(source, R.id.tv_message_filename, "field 'tvMessageFileName'", TextView.class);

        target.tvMessageFileDescription = Utils.findRequiredViewAsType(source, R.id.tv_message_filedescription, "field 'tvMessageFileDescription'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_message_image, "field 'rlMessageImage' and method 'onClick'");

        target.rlMessageImage = Utils.castView(view, R.id.rl_message_image, "field 'rlMessageImage'", RelativeLayout.class);

        messageImageView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });

        target.ivMessageImage = Utils.findRequiredViewAsType(source, R.id.iv_message_image, "field 'ivMessageImage'", ImageView.class);

        target.rlMessageLink = Utils.findRequiredViewAsType(source, R.id.rl_message_link, "field 'rlMessageLink'", RelativeLayout.class);

        target.ivLinkFailImage = Utils.findRequiredViewAsType(source, R.id.iv_link_failimage, "field 'ivLinkFailImage'", ImageView.class);

        target.ivLinkImage = Utils.findRequiredViewAsType(source, R.id.iv_link_image, "field 'ivLinkImage'", ImageView.class);

        target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);

        target.tvLinkUrl = Utils.findRequiredViewAsType(source, R.id.tv_link_url, "field 'tvLinkUrl'", TextView.class);
    }

    /**
     * Call at most once, and do not bind the holder again afterwards, because its view fields are
     * null once this returns.
     */
    @Override
    public void unbind()
    {
        // The holder is copied to a local before this.target is cleared, so the field clearing
        // below still reaches it.
        ChatAdapter.SendMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the holder's references to the row's views.
        target.rlMessageSendInfo = null;
        target.tvMessageNotRead = null;
        target.tvMessageSendTime = null;
        target.rlFailMessageInfo = null;
        target.rlFailMessageResend = null;
        target.rlFailMessageCancel = null;
        target.pbMessageSending = null;
        target.rlMessageText = null;
        target.tvMessageContents = null;
        target.rlMessageViewAll = null;
        target.rlMessageFile = null;
        target.ivMessageFileType = null;
        target.tvMessageFileName = null;
        target.tvMessageFileDescription = null;
        target.rlMessageImage = null;
        target.ivMessageImage = null;
        target.rlMessageLink = null;
        target.ivLinkFailImage = null;
        target.ivLinkImage = null;
        target.tvLinkTitle = null;
        target.tvLinkUrl = null;

        // Each listener is detached before its View field is nulled, so the views stop referencing
        // anonymous listeners that hold the holder.
        failResendView.setOnClickListener(null);
        failResendView = null;
        failCancelView.setOnClickListener(null);
        failCancelView = null;
        // The text view carries two listeners, and both are removed.
        messageContentsView.setOnLongClickListener(null);
        messageContentsView.setOnTouchListener(null);
        messageContentsView = null;
        messageViewAllView.setOnClickListener(null);
        messageViewAllView = null;
        messageImageView.setOnClickListener(null);
        messageImageView = null;
    }
}
