/*
 * Connects a ReceiveMessageViewHolder to the views of one inflated received-message row. Each
 * holder field is looked up by resource id in the source view, checked against its expected class
 * and assigned. The photo, name, image, view-all, read-more and notice view-all areas get
 * debounced click listeners that all call the holder's single onClick, which tells them apart by
 * view id. The message text instead gets long-click and touch listeners routed to longClickMessage
 * and touchMessage. All wiring happens in the constructor on the main thread, and unbind releases
 * the holder afterwards.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilalin.bizplay.collabo.R;

public class ChatAdapter$ReceiveMessageViewHolder_ViewBinding implements Unbinder
{
    /**
     * Holder whose fields are filled here; it stays set until unbind, which uses null to detect a
     * second call.
     */
    private ChatAdapter.ReceiveMessageViewHolder target;

    /**
     * These View fields keep the exact views that received listeners below, one per
     * listener-bearing id, alongside the holder's own typed fields.
     */
    private View userPhotoView;

    private View userNameView;

    private View messageContentsView;

    private View messageViewAllView;

    private View messageImageView;

    private View readMoreNoticeView;

    private View messageViewAllNotiView;

    /**
     * source must contain every id used below. The lint warning raised by setting a touch listener
     * on the text view is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public ChatAdapter$ReceiveMessageViewHolder_ViewBinding(final ChatAdapter.ReceiveMessageViewHolder target, View source)
    {
        this.target = target;

        // Reused for each id that needs both a typed field and a listener, so the raw view is
        // available for setting that listener.
        View view;

        // findRequiredView throws IllegalStateException when the id is missing, and the
        // description string names the field and method in that error; castView likewise throws if
        // the view is not the declared class.
        view = Utils.findRequiredView(source, R.id.iv_message_userphoto, "field 'ivMessageUserPhoto' and method 'onClick'");

        target.ivMessageUserPhoto = Utils.castView(view, R.id.iv_message_userphoto, "field 'ivMessageUserPhoto'", ImageView.class);

        userPhotoView = view;

        // DebouncingOnClickListener drops clicks on any debounced view until the main thread
        // re-enables it after this one, so a fast double tap on the photo opens one name card
        // rather than two.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_message_username, "field 'tvMessageUserName' and method 'onClick'");

        target.tvMessageUserName = Utils.castView(view, R.id.tv_message_username, "field 'tvMessageUserName'", TextView.class);

        userNameView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });

        // Views without handlers are found and cast in one step, with the same missing-id and
        // wrong-class errors.
        target.rlMessageReceiveInfo = Utils.findRequiredViewAsType(source, R.id.rl_message_receiveinfo, "field 'rlMessageReceiveInfo'", RelativeLayout.class);

        target.tvMessageNotRead = Utils.findRequiredViewAsType(source, R.id.tv_message_notread, "field 'tvMessageNotRead'", TextView.class);

        target.tvMessageReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_message_receivetime, "field 'tvMessageReceiveTime'", TextView.class);

        target.rlMessageText = Utils.findRequiredViewAsType(source, R.id.rl_message_text, "field 'rlMessageText'", RelativeLayout.class);

        // The text view gets no click listener, only long-press and raw-touch listeners; together
        // they let touchMessage swallow the finger release that ends a long press.
        view = Utils.findRequiredView(source, R.id.tv_message_contents, "field 'tvMessageContents', method 'longClickMessage', and method 'touchMessage'");

        target.tvMessageContents = Utils.castView(view, R.id.tv_message_contents, "field 'tvMessageContents'", TextView.class);

        messageContentsView = view;

        // The returned boolean tells the framework whether the long press was consumed.
        view.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View clicked)
            {
                return target.longClickMessage();
            }
        });

        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View touched, MotionEvent event)
            {
                // castParam casts the touched view to TextView for touchMessage's first parameter,
                // throwing an error that names the method and parameter index if it is some other
                // class.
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

        // The received row's file card has the id rl_r_message_file; the sent binding maps the
        // same field name to rl_s_message_file.
        target.rlMessageFile = Utils.findRequiredViewAsType(source, R.id.rl_r_message_file, "field 'rlMessageFile'", RelativeLayout.class);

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

        // The notice card views are bound only on received rows; bindNotice fills them in "A" chat
        // mode.
        target.llNoticeLayout = Utils.findRequiredViewAsType(source, R.id.ll_NoticeLayout, "field 'llNoticeLayout'", LinearLayout.class);

        target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_NoticeTitle, "field 'tvNoticeTitle'", TextView.class);

        target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_NoticeContent, "field 'tvNoticeContent'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rl_ReadMoreNoticeMessage, "field 'rlReadMoreNoticeMessage' and method 'onClick'");

        target.rlReadMoreNoticeMessage = Utils.castView(view, R.id.rl_ReadMoreNoticeMessage, "field 'rlReadMoreNoticeMessage'", RelativeLayout.class);

        readMoreNoticeView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_message_viewall_noti, "field 'llMessageViewAllNoti' and method 'onClick'");

        target.llMessageViewAllNoti = Utils.castView(view, R.id.ll_message_viewall_noti, "field 'llMessageViewAllNoti'", LinearLayout.class);

        messageViewAllNotiView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });

        target.rlMessageLink = Utils.findRequiredViewAsType(source, R.id.rl_message_link, "field 'rlMessageLink'", RelativeLayout.class);

        target.ivLinkFailImage = Utils.findRequiredViewAsType(source, R.id.iv_link_failimage, "field 'ivLinkFailImage'", ImageView.class);

        target.ivLinkImage = Utils.findRequiredViewAsType(source, R.id.iv_link_image, "field 'ivLinkImage'", ImageView.class);

        target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);

        target.tvLinkUrl = Utils.findRequiredViewAsType(source, R.id.tv_link_url, "field 'tvLinkUrl'", TextView.class);
    }

    /**
     * Clears the holder reference and nothing else; a second call finds target already null and
     * throws IllegalStateException.
     */
    @Override
    public void unbind()
    {
        ChatAdapter.ReceiveMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
