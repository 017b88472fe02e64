/*
 * Fills a RecyclerView of chat rows from a list of ChatMessageItem. getItemViewType parses each
 * sender id into a row kind (0 sent, 1 received, 2 date, 3 in/out), onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder sends sent and received rows to bindSendMessage and
 * bindReceiveMessage. Those pick a text, image or file body from the item's image-url code.
 * Holders read adapter state directly: maxTextWidth when they are created, chatMode at bind time,
 * and the shared longPressed flag between a long press and the finger lifting. Taps lead to
 * dialogs, host-activity calls or new screens.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.chatting.ChatAllViewActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.sws.comm.picture.PictureUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 채팅을 표시하는 어댑터
 * 글자... 이미지... 파일... 링크 등이 들어 있음
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Host screen. showActionDialog casts it to ChatActivity and openPictureView to BaseActivity
     * without checks, so those taps need a host of those types.
     */
    private Activity activity;

    /**
     * Backing list, held by reference and not copied. Edits the caller makes to it appear in rows
     * only after a notify call.
     */
    private ArrayList<ChatMessageItem> items;

    /**
     * Maximum text width in pixels, read only when holders are constructed; holders created before
     * setMaxTextWidth keep the default 0.
     */
    private int maxTextWidth;

    /**
     * Row mode: "A" makes received text rows render as notice cards through bindNotice, and any
     * other value binds link previews instead.
     */
    private String chatMode = "N";



    /**
     * Shared by every holder. A long press on message text sets it, and it is cleared by the next
     * touch down or by the release it swallows. It is set to false in the constructor because
     * touchMessage unboxes it.
     */
    private Boolean longPressed;

    /**
     * Minimum width in pixels given to a text bubble whenever its view-all row is visible.
     */
    private int minBoxWidth;

    /**
     * Side margin in pixels for bubbles whose item is not important. It is stored as a float but
     * always holds a whole number, because the dimension is cast to int first.
     */
    private float boxMargin;

    private int imageCornerRadius;



    /**
     * Messages for the resend and cancel confirmations of a failed sent message, loaded once here.
     */
    private String resendText;

    private String cancelText;

    /**
     * getDimension returns pixels and the int casts truncate them; for example, a 12.75px margin
     * becomes 12.
     */
    public ChatAdapter(Activity activity, ArrayList<ChatMessageItem> items)
    {
        this.activity = activity;
        this.items = items;

        this.longPressed = false;

        this.minBoxWidth = (int)this.activity.getResources().getDimension(R.dimen.chat_message_box_min_width);

        this.boxMargin = (int)this.activity.getResources().getDimension(R.dimen.chat_message_box_margin);

        this.imageCornerRadius = (int)this.activity.getResources().getDimension(R.dimen.chat_message_image_corner);



        this.resendText = this.activity.getResources().getString(R.string.text_chat_fail_resend);

        this.cancelText = this.activity.getResources().getString(R.string.text_chat_fail_cancel);
    }

    /**
     * Asks for confirmation, then on the positive button only runs the action chosen by sendType
     * through the host cast to ChatActivity: 1 resends the item and 2 removes the failed message.
     * The item is fetched from items by position when the button is pressed, not when the dialog
     * opens. Other sendType values do nothing, and the negative button just closes the dialog.
     */
    private void showActionDialog(final String dialogMessage, final int sendType, final int position)
    {
        new MaterialDialog.Builder(activity)

                .title(R.string.menu_notification)

                .content(dialogMessage)

                .positiveText(R.string.text_confirm)

                .onPositive(new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                    {
                        switch (sendType)
                        {
                            case 1 :

                                ((ChatActivity)activity).resendMessage(items.get(position));
                            break;

                            case 2 :

                                ((ChatActivity)activity).removeFailedMessage(items.get(position));
                            break;
                        }
                    }
                }
        )

        .negativeText(R.string.text_cancel)

        .show();
    }

    /**
     * Turns a raw unread count into label text. An empty string, or any value that parses to zero
     * or less, gives an empty label: "0" and "-2" give "", while "3" stays "3". A null string
     * throws from equals, and a non-numeric one throws from parseInt.
     */
    private String validCount(String messageCount)
    {
        if (messageCount.equals(""))
            return "";

        if (Integer.parseInt(messageCount) <= 0)
            return "";

        return messageCount;
    }

    /**
     * Copies one chat file entry into the AttachFileItem that file taps carry as the view tag,
     * field by field as written below. Both flags tolerate null: a null or non-"Y" uploader means
     * not cloud-stored, and a null or non-"Y" status gives expiry "N".
     */
    private AttachFileItem toAttachFileItem(ChatMessageFileItem item)
    {
        AttachFileItem fileItem = new AttachFileItem();
        fileItem.setAttachSerialNo(item.getFileId());

        fileItem.setFileName(item.getFileType());

        fileItem.setFileSize(item.getFileDate());

        fileItem.setAttachUrl(item.getFileCategory());

        fileItem.setCloudStored(item.getFileUploader() != null && item.getFileUploader().equals("Y"));

        fileItem.setExpiryYn(item.getFileStatus() == null || !item.getFileStatus().equals("Y") ? "N" : "Y");

        return fileItem;
    }

    /**
     * Shows a one-entry list dialog whose only entry copies copyStr to the clipboard and confirms
     * with a toast. Tapping outside closes it.
     */
    private void showCopyDialog(final String copyStr)
    {
        // This local array shadows the adapter's items list for the rest of the method, including
        // inside the click handler.
        CharSequence[] items;
        final ArrayList copyItems = new ArrayList();

        copyItems.add(activity.getString(R.string.text_chat_text_copy));

        items = (CharSequence[]) copyItems.toArray(new CharSequence[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setItems(items, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // idx always equals which, because items.length is added and then subtracted; for
                // the single entry it is 0.
                int idx = items.length + which - items.length;

                // The action is chosen by comparing the tapped label with the copy text, not by
                // its index.
                if (activity.getString(R.string.text_chat_text_copy).equals(items[idx]))
                {
                    // The android.content ClipboardManager is used here, and its setText stores
                    // the string as plain text.
                    ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(copyStr);

                    dialog.dismiss();

                    UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.success_copy_on_clipboard), Toast.LENGTH_SHORT).show();
                }
            }
        });

        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Wraps the first image of a message in a one-element list for the picture viewer, marked
     * external with type "2". imageUri goes into the expiry flag; onClick checks that same value
     * and opens the restriction screen on "Y", so lists that reach the viewer never carry "Y"
     * there.
     */
    private ArrayList<ProjectFileData> toProjectFileList(ChatMessageImageItem imageItem)
    {
        ArrayList<ProjectFileData> fileList = new ArrayList<>();

        ProjectFileData item = new ProjectFileData();

        item.setExternal(true);

        item.setType("2");

        item.setAttachSerial(imageItem.getImageId());

        item.setOriginalFileName(imageItem.getImageTag());

        item.setStoragePath(imageItem.getImagePath());

        item.setThumbnailPath(imageItem.getImageDate());

        item.setExpiryYn(imageItem.getImageUri());

        item.setFileSize(imageItem.getImageSize());

        fileList.add(item);

        return fileList;
    }

    /**
     * Fills the file card from the first file of the message. With no file list it shows the error
     * title and description with the attach01 icon. Otherwise the type string is always shown as
     * the name, and it also picks the branch: containing "DROPBOX" or "GOOGLEDRIVE" (checked in
     * that order) gives that service's description and icon, and anything else shows a formatted
     * size. An empty file list throws from get(0).
     */
    private void bindFileInfo(ImageView fileImage, TextView fileName, TextView fileDescription, ChatMessageItem item)
    {
        if (item.getFiles() == null)
        {
            String fileErrorTitle = this.activity.getResources().getString(R.string.text_fail_file);

            String fileErrorDescription = this.activity.getResources().getString(R.string.text_fail_file_error);

            setFileViews(fileImage, fileName, fileDescription, fileErrorTitle, fileErrorDescription, R.drawable.img_chat_attach01);

            return ;
        }

        ChatMessageFileItem fileItem = item.getFiles().get(0);

        String fileNameText = "";

        String fileDescriptionText = "";

        int fileImageRes = 0;

        if (fileItem.getFileType().contains("DROPBOX"))
        {
            fileDescriptionText = this.activity.getString(R.string.text_chat_dropbox);

            fileNameText = fileItem.getFileType();

            fileImageRes = R.drawable.img_chat_attach02;
        }
        else if (fileItem.getFileType().contains("GOOGLEDRIVE"))
        {
            fileDescriptionText = this.activity.getString(R.string.text_chat_googledrive);

            fileNameText = fileItem.getFileType();

            fileImageRes = R.drawable.img_chat_attach03;
        }
        else
        {
            fileNameText = fileItem.getFileType();

            // Kilobyte sizes are shown as whole numbers: a KB string with a decimal point is cut
            // at the point, so "12.5KB" becomes "12" + "KB" = "12KB". Sizes in other units keep
            // their decimals.
            String validFileSizeText = FormatUtil.formatFileSizeOrZero(fileItem.getFileDate());

            if (validFileSizeText.contains("KB") && validFileSizeText.contains("."))
            {
                validFileSizeText = validFileSizeText.substring(0, validFileSizeText.indexOf('.')) + "KB";
            }

            fileDescriptionText = validFileSizeText;

            fileImageRes = R.drawable.img_chat_attach01;
        }

        setFileViews(fileImage, fileName, fileDescription, fileNameText, fileDescriptionText, fileImageRes);
    }

    /**
     * Shows the first image of a message. A non-null imageCategory wins and is decoded as a local
     * file path, with imageNote parsed as the integer second argument. Otherwise a non-null
     * imageDate is loaded through Glide. Without an image list, the failure drawable is shown.
     */
    private void bindImage(ImageView image, ChatMessageItem item)
    {
        if (item.getImages() == null)
        {
            image.setImageResource(R.drawable.fail_img);

            return ;
        }

        try
        {
            ChatMessageImageItem chatMessageImageItem = item.getImages().get(0);

            if (chatMessageImageItem.getImageCategory() != null)
            {
                image.setImageBitmap(PictureUtil.getBitmapByFilePath(chatMessageImageItem.getImageCategory(), Integer.parseInt(chatMessageImageItem.getImageNote())));
            }
            else if (chatMessageImageItem.getImageDate() != null)
            {
                loadImage(image, chatMessageImageItem);
            }
        }
        catch (Exception ex) {
            // Any failure, such as an imageNote that is not a number or a decode error, lands
            // here; the file delete below ignores its result.
            image.setImageResource(R.drawable.fail_img);

            //비정상인 임시 생성 파일 삭제
            String tempListPath = activity.getFilesDir() + File.separator + "sendingMessageList.dat";

            File tempListFile = new File(tempListPath);

            if(tempListFile.exists())
                tempListFile.delete();
        }
    }

    private void setFileViews(ImageView fileImage, TextView fileName, TextView fileDescription, String fileNameStr, String fileDescriptionStr, int imageRes)
    {
        fileImage.setImageResource(imageRes);

        fileName.setText(fileNameStr);

        fileDescription.setText(fileDescriptionStr);
    }

    /**
     * Loads imageDate with Glide, caching on disk per DiskCacheStrategy.ALL. The failure drawable
     * serves as both placeholder and error image, and dontAnimate shows the result without the
     * default crossfade.
     */
    private void loadImage(ImageView image, ChatMessageImageItem item)
    {
        Glide
                .with(activity)
                .load(item.getImageDate())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.fail_img)
                .error(R.drawable.fail_img)
                .dontAnimate()
                .into(image);
    }

    /**
     * An empty fileId hides the link preview. Otherwise the preview is shown with thumbUrl as its
     * title and fileId as its address; a null fileId throws from equals.
     */
    private void bindLink(RelativeLayout linkLayout, ImageView failImage, ImageView webImage, TextView title, TextView url, ChatMessageItem item)
    {
        if (item.getFileId().equals("")) {
            linkLayout.setVisibility(View.GONE);
            return;
        } else linkLayout.setVisibility(View.VISIBLE);

        title.setText(item.getThumbUrl());

        url.setText(item.getFileId());
    }

    /**
     * Picks the bubble drawable and side margins. Callers pass item.isImportant() as
     * importantImage: true gives zero margins with bg_chat_my or bg_chat_user; false gives the _2
     * drawable with boxMargin on the left of a received bubble or the right of a sent one. With
     * boxMargin 8, a received bubble gets margins (8,0,0,0) and a sent one (0,0,8,0). The bubble's
     * layout params must be RelativeLayout.LayoutParams, because they are cast.
     */
    private void setBubbleBackground(RelativeLayout bubbleLayout, Boolean importantImage, Boolean isMyBubble)
    {
        int resource;

        if (importantImage)
        {
            ((RelativeLayout.LayoutParams)bubbleLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
            resource = (isMyBubble) ? R.drawable.bg_chat_my : R.drawable.bg_chat_user;
        }
        else
        {
            ((RelativeLayout.LayoutParams)bubbleLayout.getLayoutParams()).setMargins((isMyBubble) ? 0 : (int)this.boxMargin, 0, (isMyBubble) ? (int)this.boxMargin : 0, 0);
            resource = (isMyBubble) ? R.drawable.bg_chat_my_2 : R.drawable.bg_chat_user_2;
        }

        bubbleLayout.setBackgroundResource(resource);
    }

    private void setTextSizeValue(TextView textView, int unit, float size)
    {
        textView.setTextSize(unit, size);
    }

    private void applyMaxWidth(TextView textView, int width)
    {
        textView.setMaxWidth(width);
    }

    /**
     * Sets the bubble text with clickable links and decides whether the view-all row shows. A
     * selected item shows getDate() and always shows the row, while view-all taps open getTitle().
     * Otherwise getTitle() is shown and the row appears only when the text lays out to more than
     * 14 lines: 15 lines show the row and the minimum width, while 14 or fewer hide the row and
     * clear the minimum width.
     */
    private void bindText(final RelativeLayout viewAllLayout, final TextView text, ChatMessageItem item)
    {
        final int minWidth = this.minBoxWidth;

        if (item.isSelected())
        {
            setVisible(viewAllLayout, View.VISIBLE);

            text.setText(buildSpannable(item.getDate()));

            text.setMinWidth(minWidth);
        }
        else
        {
            text.setText(buildSpannable(item.getTitle()));

            // post defers the count until the TextView has a layout, because getLineCount reports
            // 0 before one exists.
            text.post(new Runnable()
            {
                @Override
                public void run()
                {
                    int lineCount = text.getLineCount();

                    if (lineCount > 14)
                    {
                        setVisible(viewAllLayout, View.VISIBLE);
                        text.setMinWidth(minWidth);
                    }
                    else
                    {
                        setVisible(viewAllLayout, View.GONE);
                        // Resetting the width to 0 matters because holders are recycled and may
                        // still carry the minimum width from an earlier long message.
                        text.setMinWidth(0);
                    }
                }
            });
        }

        // LinkMovementMethod makes the URL and email spans tappable and handles the view's touch
        // events; touchMessage forwards events to it.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setVisible(View view, int visibility)
    {
        view.setVisibility(visibility);
    }

    /**
     * In "A" mode, hides the text bubble the caller just bound and shows the notice card instead.
     * An empty fileId gives an inline notice: title from thumbUrl only when non-empty, body from
     * getDate(), and the notice view-all row only for selected items. A non-empty fileId shows the
     * title, uses getThumbnail() as the body and shows the read-more row, whose tap opens fileId
     * in the browser. Exceptions are printed, and the row keeps whatever had been set before the
     * failure.
     */
    private void bindNotice(ReceiveMessageViewHolder holder, ChatMessageItem item)
    {
        try
        {
            holder.rlMessageText.setVisibility(View.GONE);

            if ("".equals(item.getFileId()))
            {
                holder.llNoticeLayout.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(item.getThumbUrl()))
                    holder.tvNoticeTitle.setVisibility(View.GONE);
                else {
                    holder.tvNoticeTitle.setVisibility(View.VISIBLE);
                    holder.tvNoticeTitle.setText(item.getThumbUrl());
                }

                holder.rlReadMoreNoticeMessage.setVisibility(View.GONE);
                holder.llMessageViewAllNoti.setVisibility(View.GONE);

                holder.tvNoticeContent.setText(item.getDate());

                if (item.isSelected())
                    holder.llMessageViewAllNoti.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.llNoticeLayout.setVisibility(View.VISIBLE);

                holder.tvNoticeTitle.setVisibility(View.VISIBLE);
                holder.rlReadMoreNoticeMessage.setVisibility(View.VISIBLE);
                holder.llMessageViewAllNoti.setVisibility(View.GONE);

                holder.tvNoticeTitle.setText(item.getThumbUrl());
                holder.tvNoticeContent.setText(item.getThumbnail());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds every part of a recycled received row: unread count, time only when isFavorite,
     * photo and name only when isImportant, then one body chosen by getImageUrl(): "" for text,
     * "I" for image, "F" for file. Any other code leaves all three bodies hidden.
     */
    private void bindReceiveMessage(ReceiveMessageViewHolder holder, ChatMessageItem item)
    {
        holder.tvMessageNotRead.setText(validCount(item.getMessage()));

        holder.tvMessageReceiveTime.setText(item.getLocation());

        holder.tvMessageReceiveTime.setVisibility(item.isFavorite() ? View.VISIBLE : View.GONE);

        // INVISIBLE rather than GONE keeps the photo's space, so bubbles without a photo stay
        // aligned with those that have one.
        holder.ivMessageUserPhoto.setVisibility(item.isImportant() ? View.VISIBLE : View.INVISIBLE);

        holder.tvMessageUserName.setVisibility(item.isImportant() ? View.VISIBLE : View.GONE);

        // All bodies are hidden first because a recycled holder may have shown another kind; the
        // chosen one is shown again below.
        holder.rlMessageText.setVisibility(View.GONE);

        holder.rlMessageImage.setVisibility(View.GONE);

        holder.rlMessageFile.setVisibility(View.GONE);

        if (item.isImportant())
        {
            // getSendStatus() supplies the displayed name, and getMimeType() the photo source,
            // which CircleTransform crops to a circle, with a placeholder shown until it loads.
            holder.tvMessageUserName.setText(item.getSendStatus());

            Glide
                .with(activity)
                .load(item.getMimeType())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(activity))
                .placeholder(R.drawable.person_icon_circle)
                .into(holder.ivMessageUserPhoto);
        }

        if (item.getImageUrl().equals(""))
        {
            holder.rlMessageText.setVisibility(View.VISIBLE);

            setBubbleBackground(holder.rlMessageText, item.isImportant(), false);

            bindText(holder.rlMessageViewAll, holder.tvMessageContents, item);

            // chatMode is read at bind time, so changing it affects rows that are already shown
            // only after they are rebound.
            if (chatMode.equals("A"))
            {
                bindNotice(holder, item);
            } else
            {
                bindLink(holder.rlMessageLink, holder.ivLinkFailImage, holder.ivLinkImage, holder.tvLinkTitle, holder.tvLinkUrl, item);
            }
        }
        else if (item.getImageUrl().equals("I"))
        {
            holder.rlMessageImage.setVisibility(View.VISIBLE);

            bindImage(holder.ivMessageImage, item);
        }
        else if (item.getImageUrl().equals("F"))
        {
            holder.rlMessageFile.setVisibility(View.VISIBLE);

            setBubbleBackground(holder.rlMessageFile, item.isImportant(), false);

            if (item.getFiles() != null)
            {
                // The tag stores the converted first file on the view that is passed to
                // ChatActivity.onViewClick; under any other host the instanceof check makes the
                // tap do nothing.
                holder.rlMessageFile.setTag(toAttachFileItem(item.getFiles().get(0)));

                holder.rlMessageFile.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (activity instanceof ChatActivity)
                            ((ChatActivity)activity).onViewClick(view);
                    }
                });
            }

            bindFileInfo(holder.ivMessageFileType, holder.tvMessageFileName, holder.tvMessageFileDescription, item);
        }
    }

    /**
     * Same body selection as bindReceiveMessage, without photo, name or notice mode. isHidden
     * shows the sending spinner and isEdited shows the failed-message controls, and these are the
     * flags that stop onClick from opening the image.
     */
    private void bindSendMessage(SendMessageViewHolder holder, final ChatMessageItem item)
    {
        holder.tvMessageNotRead.setText(validCount(item.getMessage()));

        holder.tvMessageSendTime.setText(item.getLocation());

        holder.pbMessageSending.setVisibility(item.isHidden() ? View.VISIBLE : View.GONE);

        holder.rlFailMessageInfo.setVisibility(item.isEdited() ? View.VISIBLE : View.GONE);

        holder.tvMessageSendTime.setVisibility(item.isFavorite() ? View.VISIBLE : View.GONE);

        holder.rlMessageText.setVisibility(View.GONE);

        holder.rlMessageImage.setVisibility(View.GONE);

        holder.rlMessageFile.setVisibility(View.GONE);

        if (item.getImageUrl().equals(""))
        {
            holder.rlMessageText.setVisibility(View.VISIBLE);

            setBubbleBackground(holder.rlMessageText, item.isImportant(), true);

            bindText(holder.rlMessageViewAll, holder.tvMessageContents, item);

            bindLink(holder.rlMessageLink, holder.ivLinkFailImage, holder.ivLinkImage, holder.tvLinkTitle, holder.tvLinkUrl, item);
        }
        else if (item.getImageUrl().equals("I"))
        {
            holder.rlMessageImage.setVisibility(View.VISIBLE);



            bindImage(holder.ivMessageImage, item);
        }
        else if (item.getImageUrl().equals("F"))
        {
            holder.rlMessageFile.setVisibility(View.VISIBLE);

            setBubbleBackground(holder.rlMessageFile, item.isImportant(), true);



            if (item.getFiles() != null)
            {
                holder.rlMessageFile.setTag(toAttachFileItem(item.getFiles().get(0)));

                holder.rlMessageFile.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (activity instanceof ChatActivity)
                            ((ChatActivity)activity).onViewClick(view);
                    }
                });
            }

            bindFileInfo(holder.ivMessageFileType, holder.tvMessageFileName, holder.tvMessageFileDescription, item);
        }
    }

    /**
     * Email spans are added before URL spans. Each helper returns the builder to use next, which
     * is why the result is reassigned.
     */
    private SpannableStringBuilder buildSpannable(String message)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder(message);

        //이메일 리스너 설정
        builder =  UIUtils.setEmailLinks(activity, builder);

        //URL 리스너 설정
        builder =  UIUtils.setUrlLinks(activity, builder);

        return builder;
    }

    /**
     * Passes the full text to ChatAllViewActivity under the CNTN extra.
     */
    private void openMessageListView(final String message)
    {
        Intent intent = new Intent(activity, ChatAllViewActivity.class);

        intent.putExtra("CNTN", message);

        activity.startActivity(intent);
    }

    /**
     * Logs an analytics event, then opens the profile popup anchored at the tapped view. Received
     * rows pass getSenderName() as userId. Any exception is reported through ErrorUtils rather
     * than propagated.
     */
    private void showNameCard(View anchorView, final String userId) {
        try {
            Extra_NameCard extra = new Extra_NameCard(activity);
            extra.param.setTargetUserId(userId);

            GAUtils.logEvent(activity, "COMM_userprofile_click");
            new ParticipantNameCardPopup(activity, extra).show(anchorView);

        }catch(Exception e){
            ErrorUtils.reportException(e);
        }
    }

    /**
     * The list travels through the host's collabo object rather than the intent, so it is stored
     * before the activity starts. Current and total are both the list size, which is 1 for lists
     * from toProjectFileList.
     */
    private void openPictureView(ArrayList<ProjectFileData> images)
    {
        ((BaseActivity)activity).getCollabo().setSelectedFiles(images);

        Intent intent = new Intent(activity, ProjectPictureView.class);

        Extra_ProjectPicture extras = new Extra_ProjectPicture(activity);

        extras.param.setCurrentNum(images.size());

        extras.param.setTotalNum(images.size());

        intent.putExtras(extras.getBundle());

        activity.startActivity(intent);
    }

    /**
     * Starts the restriction screen with its image, its title, and a description in which one
     * substring is highlighted in the given colour.
     */
    private void openRestrictionView()
    {
        Intent intent = new Intent(activity, RestrictionActivity.class);

        intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);

        intent.putExtra("RESTRICTION_NAME", activity.getString(R.string.text_search_restriction));

        intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.highlightText(activity.getString(R.string.text_search_restriction_description), activity.getString(R.string.text_search_restriction_description1), "#216DD9"));

        activity.startActivity(intent);
    }

    /**
     * Swaps in a new list and redraws every row.
     */
    public void setItems(ArrayList<ChatMessageItem> items)
    {
        this.items = items;

        notifyDataSetChanged();
    }

    /**
     * Swaps in a list that already contains the new rows and reports only the inserted range. With
     * "P", rows were added at the front, so position 20 notifies rows 0..19. Any other addType
     * means rows were appended from position onward, so 50 items with position 30 notify rows
     * 30..49. An empty list sends no notification, and nothing here scrolls.
     */
    public void setItemsAndScroll(ArrayList<ChatMessageItem> items, String addType, int position)
    {
        this.items = items;

        if (items.size() > 0)
        {
            if (addType.equals("P"))
            {
                notifyItemRangeInserted(0, position);
            }
            else
            {
                notifyItemRangeInserted(position, items.size() - position);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * The sender id string is the row kind used by onCreateViewHolder; an id that is not numeric
     * throws NumberFormatException.
     */
    @Override
    public int getItemViewType(int position)
    {
        return Integer.parseInt(items.get(position).getSenderId());
    }

    /**
     * Affects only holders created after the call, since constructors read the width once.
     */
    public void setMaxTextWidth(int maxWidth)
    {
        this.maxTextWidth = maxWidth;
    }

    /**
     * Read by bindReceiveMessage on each bind; see chatMode.
     */
    public void setChatMode(String mode)
    {
        this.chatMode = mode;
    }

    /**
     * Date and in/out rows show only getTitle(). The empty-list guard skips binding altogether.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (items.size() > 0)
        {
            if (holder instanceof SendMessageViewHolder)
            {
                SendMessageViewHolder sendHolder = (SendMessageViewHolder)holder;

                bindSendMessage(sendHolder, items.get(position));
            }
            else if (holder instanceof ReceiveMessageViewHolder)
            {
                ReceiveMessageViewHolder reveiveHolder = (ReceiveMessageViewHolder)holder;

                bindReceiveMessage(reveiveHolder, items.get(position));
            }
            else if (holder instanceof DateMessageViewHolder)
            {
                DateMessageViewHolder dateHolder = (DateMessageViewHolder)holder;

                dateHolder.dateText.setText(items.get(position).getTitle());
            }
            else if (holder instanceof InOutMessageViewHolder)
            {
                InOutMessageViewHolder inOutHolder = (InOutMessageViewHolder)holder;

                inOutHolder.messageText.setText(items.get(position).getTitle());
            }
        }
    }

    /**
     * Maps the kind from getItemViewType to a layout and holder; any kind outside 0 to 3 returns
     * null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;

        View view = null;

        switch (viewType)
        {
            case 0 :

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_send_message_item, parent, false);

                holder = new SendMessageViewHolder(view);
            break;

            case 1 :

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_receive_message_item, parent, false);

                holder = new ReceiveMessageViewHolder(view);
            break;

            case 2 :

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_date_message_item, parent, false);

                holder = new DateMessageViewHolder(view);
            break;

            case 3 :

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_in_out_message_item, parent, false);

                holder = new InOutMessageViewHolder(view);
            break;
        }

        return holder;
    }

    /**
     * Holds the single text view of an in/out row, looked up with findViewById.
     */
    private class InOutMessageViewHolder extends RecyclerView.ViewHolder
    {
        private TextView messageText;

        InOutMessageViewHolder(View view)
        {
            super(view);

            this.messageText = view.findViewById(R.id.tv_inOutMessage);
        }
    }

    private class DateMessageViewHolder extends RecyclerView.ViewHolder
    {
        private TextView dateText;

        DateMessageViewHolder(View view)
        {
            super(view);

            this.dateText = view.findViewById(R.id.tv_dateMessage);
        }
    }

    public class SendMessageViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Bound fields are package-private because the binding class assigns them directly.
         */
        @BindView(R.id.rl_message_sendinfo)
        RelativeLayout rlMessageSendInfo;

        @BindView(R.id.tv_message_notread)
        TextView tvMessageNotRead;

        @BindView(R.id.tv_message_sendtime)
        TextView tvMessageSendTime;

        @BindView(R.id.rl_failmessage_info)
        RelativeLayout rlFailMessageInfo;

        @BindView(R.id.rl_failmessage_resend)
        RelativeLayout rlFailMessageResend;

        @BindView(R.id.rl_failmessage_cancel)
        RelativeLayout rlFailMessageCancel;

        @BindView(R.id.pb_message_sending)
        CircularProgressView pbMessageSending;

        @BindView(R.id.rl_message_text)
        RelativeLayout rlMessageText;

        @BindView(R.id.tv_message_contents)
        TextView tvMessageContents;

        @BindView(R.id.rl_message_viewall)
        RelativeLayout rlMessageViewAll;

        @BindView(R.id.rl_s_message_file)
        RelativeLayout rlMessageFile;

        @BindView(R.id.iv_message_filetype)
        ImageView ivMessageFileType;

        @BindView(R.id.tv_message_filename)
        TextView tvMessageFileName;

        @BindView(R.id.tv_message_filedescription)
        TextView tvMessageFileDescription;

        @BindView(R.id.rl_message_image)
        RelativeLayout rlMessageImage;

        @BindView(R.id.iv_message_image)
        ImageView ivMessageImage;

        @BindView(R.id.rl_message_link)
        RelativeLayout rlMessageLink;

        @BindView(R.id.iv_link_failimage)
        ImageView ivLinkFailImage;

        @BindView(R.id.iv_link_image)
        ImageView ivLinkImage;

        @BindView(R.id.tv_link_title)
        TextView tvLinkTitle;

        @BindView(R.id.tv_link_url)
        TextView tvLinkUrl;

        /**
         * ButterKnife.bind must run first, because the width and size calls below use bound
         * fields. The file name gets the text width minus the file-icon dimension, and the text
         * size comes from the user's setting, in pixels.
         */
        SendMessageViewHolder(View view)
        {
            super(view);

            ButterKnife.bind(this, view);

            applyMaxWidth(tvMessageContents, maxTextWidth);

            applyMaxWidth(tvMessageFileName, maxTextWidth - (int)activity.getResources().getDimension(R.dimen.chat_circle_file_image));

            setTextSizeValue(tvMessageContents, TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(activity));
        }

        /**
         * Forwards events to the text view, which is also what detects the long press. The shared
         * flag is reset on every touch down. The release that ends a long press is consumed so the
         * link under the finger is not followed: for a press, hold, copy dialog, then release, the
         * release returns true and never reaches the view.
         */
        @OnTouch(R.id.tv_message_contents)
        public boolean touchMessage(TextView view, MotionEvent event)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                longPressed = false;
            }

            if (event.getAction() == MotionEvent.ACTION_UP && longPressed)
            {
                longPressed = false;

                return true;
            }

            return view.onTouchEvent(event);
        }

        /**
         * Raises the shared flag before the position check, then offers to copy getTitle(), the
         * full text even when a selected bubble shows getDate(). Returning false leaves the long
         * press unconsumed, so swallowing the release is left to touchMessage.
         */
        @OnLongClick(R.id.tv_message_contents)
        public boolean longClickMessage()
        {
            longPressed = true;

            int position = getAdapterPosition();

            // A negative position means the holder is not currently mapped to an item in the list.
            if (position < 0)
                return false;

            showCopyDialog(items.get(position).getTitle());

            return false;
        }

        /**
         * One handler serves every clickable area bound through ButterKnife; each area is
         * identified by view id after the position check.
         */
        @OnClick(value = { R.id.rl_failmessage_resend, R.id.rl_failmessage_cancel,
                R.id.rl_message_image, R.id.rl_message_viewall })
        public void onClick(View view)
        {
            int position = getAdapterPosition();

            if (position < 0)
                return ;

            switch (view.getId())
            {
                case R.id.rl_failmessage_resend :

                    showActionDialog(resendText, 1, position);
                break;

                case R.id.rl_failmessage_cancel :

                    showActionDialog(cancelText, 2, position);
                break;

                case R.id.rl_message_image :

                    // No viewer opens when there is no image list, or while the sending spinner
                    // (isHidden) or the failed-message controls (isEdited) would be shown.
                    if (items.get(position).getImages() == null || items.get(position).isHidden() || items.get(position).isEdited())
                        return ;

                    // An imageUri of "Y" opens the restriction screen instead of the viewer.
                    if (items.get(position).getImages().get(0).getImageUri().equals("Y"))
                    {
                        openRestrictionView();

                        return ;
                    }

                    openPictureView(toProjectFileList(items.get(position).getImages().get(0)));
                break;

                case R.id.rl_message_viewall :

                    openMessageListView(items.get(position).getTitle());
                break;
            }
        }
    }

    public class ReceiveMessageViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_message_userphoto)
        ImageView ivMessageUserPhoto;

        @BindView(R.id.tv_message_username)
        TextView tvMessageUserName;

        @BindView(R.id.rl_message_receiveinfo)
        RelativeLayout rlMessageReceiveInfo;

        @BindView(R.id.tv_message_notread)
        TextView tvMessageNotRead;

        @BindView(R.id.tv_message_receivetime)
        TextView tvMessageReceiveTime;

        @BindView(R.id.rl_message_text)
        RelativeLayout rlMessageText;

        @BindView(R.id.tv_message_contents)
        TextView tvMessageContents;

        @BindView(R.id.rl_message_viewall)
        RelativeLayout rlMessageViewAll;

        @BindView(R.id.rl_r_message_file)
        RelativeLayout rlMessageFile;

        @BindView(R.id.iv_message_filetype)
        ImageView ivMessageFileType;

        @BindView(R.id.tv_message_filename)
        TextView tvMessageFileName;

        @BindView(R.id.tv_message_filedescription)
        TextView tvMessageFileDescription;

        @BindView(R.id.rl_message_image)
        RelativeLayout rlMessageImage;

        @BindView(R.id.iv_message_image)
        ImageView ivMessageImage;

        @BindView(R.id.rl_message_link)
        RelativeLayout rlMessageLink;

        @BindView(R.id.iv_link_failimage)
        ImageView ivLinkFailImage;

        @BindView(R.id.iv_link_image)
        ImageView ivLinkImage;

        @BindView(R.id.tv_link_title)
        TextView tvLinkTitle;

        @BindView(R.id.tv_link_url)
        TextView tvLinkUrl;

        @BindView(R.id.ll_NoticeLayout)
        LinearLayout llNoticeLayout;

        @BindView(R.id.tv_NoticeTitle)
        TextView tvNoticeTitle;

        @BindView(R.id.tv_NoticeContent)
        TextView tvNoticeContent;

        @BindView(R.id.rl_ReadMoreNoticeMessage)
        RelativeLayout rlReadMoreNoticeMessage;

        @BindView(R.id.ll_message_viewall_noti)
        LinearLayout llMessageViewAllNoti;

        /**
         * Same setup as the sent holder's constructor: bind first, then widths and text size.
         */
        ReceiveMessageViewHolder(View view)
        {
            super(view);

            ButterKnife.bind(this, view);

            applyMaxWidth(tvMessageContents, maxTextWidth);

            applyMaxWidth(tvMessageFileName, maxTextWidth - (int)activity.getResources().getDimension(R.dimen.chat_circle_file_image));

            setTextSizeValue(tvMessageContents, TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(activity));
        }

        /**
         * Same release-swallowing logic as the sent holder; both holders write the adapter's one
         * shared flag.
         */
        @OnTouch(R.id.tv_message_contents)
        public boolean touchMessage(TextView view, MotionEvent event)
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                longPressed = false;
            }

            if (event.getAction() == MotionEvent.ACTION_UP && longPressed)
            {
                longPressed = false;

                return true;
            }

            return view.onTouchEvent(event);
        }

        @OnLongClick(R.id.tv_message_contents)
        public boolean longClickMessage()
        {
            longPressed = true;

            int position = getAdapterPosition();

            if (position < 0)
                return false;

            showCopyDialog(items.get(position).getTitle());

            return false;
        }

        /**
         * Unlike the sent row, the image opens without any check of sending or failed state.
         */
        @OnClick(value = { R.id.iv_message_userphoto, R.id.tv_message_username,
                R.id.rl_message_image, R.id.rl_ReadMoreNoticeMessage, R.id.ll_message_viewall_noti, R.id.rl_message_viewall })
        public void onClick(View view)
        {
            int position = getAdapterPosition();

            if (position < 0)
                return ;

            switch (view.getId())
            {
                case R.id.iv_message_userphoto :
                case R.id.tv_message_username :

                    showNameCard(view,items.get(position).getSenderName());
                break;

                case R.id.rl_message_image :

                    if (items.get(position).getImages() == null)
                        return ;

                    if (items.get(position).getImages().get(0).getImageUri().equals("Y"))
                    {
                        openRestrictionView();

                        return ;
                    }

                    openPictureView(toProjectFileList(items.get(position).getImages().get(0)));
                break;

                case R.id.rl_ReadMoreNoticeMessage:
                    // fileId must already carry a query string, because the user's email, session
                    // key and device id from BizPref are appended as &-separated parameters.
                    Intent intent = new Intent(activity, BizBrowser.class);

                    intent.putExtra("URL", items.get(position).getFileId()
                            + "&user_email=" + BizPref.Config.getEmail(activity)
                            + "&auth_str=" + BizPref.Config.getSessionKey(activity)
                            + "&duid=" + BizPref.Config.getDeviceId(activity));

                    activity.startActivity(intent);
                    break;

                // Both view-all rows open the full getTitle() text.
                case R.id.ll_message_viewall_noti:
                case R.id.rl_message_viewall :

                    openMessageListView(items.get(position).getTitle());
                break;
            }
        }
    }
}
