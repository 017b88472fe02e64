/*
 * Lists a project's attached files in a RecyclerView and sends each tap to the right action. Each
 * row picks an icon from the cloud flag or the storage path, colors the current search keyword in
 * the name and info lines, and then opens the file, a restriction screen or a toast, depending on
 * the expiry flag and whether a download URL exists. The row menu opens a dialog that can jump to
 * the post the file belongs to. An optional empty view is shown or hidden by an observer, and it
 * only reacts after attachEmptyView has stored a view and registered that observer.
 */
package com.brilalin.bizplay.collabo.content.file.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.DeepLinkUtils;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class ProjectFileAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Starts as an empty list so getItemCount works even with the no-argument constructor.
     */
    private ArrayList<ProjectFileData> fileList = new ArrayList<>();
    private String roomId;
    /**
     * An empty keyword highlights nothing, because highlightKeyword needs a match of at least one
     * character.
     */
    private String keyword = "";

    private View emptyView;

    /**
     * Only onChanged is overridden, so only full notifications such as notifyDataSetChanged in
     * setFileList refresh the empty view; item-range notifications leave it as it was.
     */
    final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            updateEmptyView();
        }
    };


    public ProjectFileAdapter() { }

    public ProjectFileAdapter(Activity activity, ArrayList<ProjectFileData> fileList, String roomId) {
        this.activity = activity;
        this.fileList = fileList;
        this.roomId = roomId;
    }

    /**
     * Opened for expired files; the description text has one part colored through
     * UIUtils.getColoredText before it is passed as an extra.
     */
    private void showRestrictionPage() {
        Intent intent = new Intent(activity, RestrictionActivity.class);
        intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
        intent.putExtra("RESTRICTION_NAME", activity.getString(R.string.text_search_restriction));
        intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.getColoredText(activity.getString(R.string.text_search_restriction_description),
                activity.getString(R.string.text_search_restriction_description1), "#216DD9"));
        activity.startActivity(intent);
    }

    /**
     * Stores the given list reference itself and notifies, which also runs dataObserver once it is
     * registered.
     */
    public void setFileList(ArrayList<ProjectFileData> fileList) {
        this.fileList = fileList;
        notifyDataSetChanged();

        PrintLog.printSingleLog("sds", "set file list !!! count >> " + getItemCount());
    }

    /**
     * Does not notify, so rows already on screen keep their old highlighting until they are bound
     * again, for example after setFileList.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectFileData data = fileList.get(position);
        ProjectFileViewHolder viewHolder = (ProjectFileViewHolder) holder;
        // Clears any drawable left by a recycled row, because a non-cloud path that matches
        // neither provider sets no background at all.
        viewHolder.thumbnail.setBackgroundResource(0);
        // Cloud-stored files take an icon chosen from the file name; other files take a provider
        // image chosen from their storage path.
        if ("Y".equals(data.getCloudYn())) {
            UIUtils.setFileIcon(data.getOriginalFileName(), viewHolder.thumbnail);
        } else {
            if (data.getStoragePath().contains("DROPBOX")) {
                viewHolder.thumbnail.setBackgroundResource(R.drawable.img_file_dropbox);
            } else if (data.getStoragePath().contains("GOOGLEDRIVE")) {
                viewHolder.thumbnail.setBackgroundResource(R.drawable.img_file_drive);
            }
        }
        // The listener is rebuilt on every bind so it captures this row's data and not the data of
        // the row the holder showed before.
        viewHolder.textGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expired check comes first; an empty attach URL then shows a toast instead of
                // opening, and otherwise openFile handles the file.
                if (data.getExpiryYn().equals("Y")) {
                    showRestrictionPage();
                }
                else { // 일반첨부파일
                    if (TextUtils.isEmpty(data.getAttachUrl()))
                        UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.download_msg_only_admin_and_writer), Toast.LENGTH_SHORT).show();
                    else
                        openFile(data);
                }

            }
        });
        highlightKeyword(viewHolder.nameView, data.getOriginalFileName());

        // Appends " | size" only when formatFileSizeOrEmpty returns text; when it returns "", the
        // line is just the registrant name.
        String info1 = data.getRegistrantName() + (!"".equals(FormatUtil.formatFileSizeOrEmpty(data.getFileSize())) ? " | " + FormatUtil.formatFileSizeOrEmpty(data.getFileSize()): "");
        highlightKeyword(viewHolder.infoView, info1);

        viewHolder.dateView.setText(FormatUtil.formatDateTime(data.getRegisterDateTime()));
        viewHolder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPostActionDialog(data);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.project_file_list_item, parent, false);
        ProjectFileViewHolder viewHolder = new ProjectFileViewHolder(v);

        return viewHolder;
    }

    /**
     * Shows the empty view when there are 0 items and hides it otherwise; with no view attached it
     * only logs.
     */
    public void updateEmptyView() {
        if (emptyView != null) {
            PrintLog.printSingleLog("sds", "check empty count >> " + getItemCount());
            emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        } else {
            PrintLog.printSingleLog("sds", "empty view is null !!");
        }
    }

    public class ProjectFileViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private LinearLayout textGroup;
        private TextView nameView;
        private TextView infoView;
        private TextView dateView;
        private ImageView menuButton;

        public ProjectFileViewHolder(@NonNull View v) {
            super(v);
            thumbnail = v.findViewById(R.id.iv_FileImage);
            textGroup = v.findViewById(R.id.ll_FileTextGroup);
            nameView = v.findViewById(R.id.tv_FileName);
            infoView = v.findViewById(R.id.tv_FileInfo);
            dateView = v.findViewById(R.id.tv_FileDate);
            menuButton = v.findViewById(R.id.iv_ProjectFileMenu);
        }
    }

    /**
     * The dialog's only entry opens PostDetailView for the file's project and post serials, with
     * comment focus "N", not from a notification, and this adapter's roomId.
     */
    public void showPostActionDialog(ProjectFileData data) {
        final CharSequence items[] = new CharSequence[] {activity.getString(R.string.show_post_detail_view)};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    switch (which) {
                        case 0: { // 원문보기
                            if (data.getExpiryYn().equals("Y")) {
                                showRestrictionPage();
                            }
                            else { // 해당 게시글 열어줌.
                                Extra_PostDetailView extra = new Extra_PostDetailView(activity);
                                extra.param.setProjectSerialNo(data.getColaboSerial());
                                extra.param.setPostSerialNo(data.getColaboCommentSerial());
                                extra.param.setCommentFocusYn("N");
                                extra.param.setFromNotification(false);
                                extra.param.setRoomId(roomId);

                                Intent intent = new Intent(activity, PostDetailView.class);
                                intent.putExtras(extra.getBundle());
                                activity.startActivity(intent);
                            }
                            break;
                        }
                        // Repeats the row-tap logic: restriction page when expired, toast when
                        // there is no URL, otherwise openFile.
                        case 1: { // 다운로드
                            if (data.getExpiryYn().equals("Y")) {
                                showRestrictionPage();
                            }
                            else { // 일반첨부파일
                                if (TextUtils.isEmpty(data.getAttachUrl()))
                                    UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.download_msg_only_admin_and_writer), Toast.LENGTH_SHORT).show();
                                else
                                    openFile(data);
                            }
                            break;
                        }

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the choice is caught here and shown in
                    // an error dialog instead of propagating.
                    ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", e);
                }
            }
        });

        Dialog dialog = builder.create();
        // Lets a tap outside the dialog dismiss it without choosing anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Copies the file data into an AttachFileItem and routes it by storage. Cloud-stored files go
     * to the host's openAttachFile, so the activity must be a ProjectFileList or the cast throws
     * ClassCastException. Dropbox paths open through a deep link, Google Drive paths open in the
     * in-app WebBrowser under "KEY_URL", and any other path does nothing.
     */
    public void openFile(ProjectFileData data) {
        AttachFileItem attachFileItem = new AttachFileItem();
        attachFileItem.setAttachSerialNo(data.getAttachSerial());
        attachFileItem.setFileName(data.getOriginalFileName());
        attachFileItem.setFileSize(data.getFileSize());
        attachFileItem.setAttachUrl(data.getAttachUrl());
        attachFileItem.setCloudStored("Y".equals(data.getCloudYn()));
        attachFileItem.setAttachedPath(data.getStoragePath());
        if (attachFileItem.isCloudStored()) { // cloud에 저장되어 있는 파일.
            ((ProjectFileList)activity).openAttachFile(attachFileItem);
        } else { // 외부 cloud에 저장되어 있는 파일.
            if (attachFileItem.getAttachedPath().contains("DROPBOX")) {
                DeepLinkUtils.openDropboxLink(activity, attachFileItem.getAttachUrl());
            } else if (attachFileItem.getAttachedPath().contains("GOOGLEDRIVE")) {
                Intent intent = new Intent(activity, WebBrowser.class);
                intent.putExtra("KEY_URL", attachFileItem.getAttachUrl());
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Colors only the first, case-sensitive match of keyword in the primary color. For
     * "report.pdf" and keyword "port": startPos is 2 and endPos is 6, so "port" is colored. For an
     * empty keyword: startPos is 0 and endPos is 0, the endPos > startPos test fails, and the
     * plain text is set.
     */
    public void highlightKeyword(TextView textView, String data) {
        int startPos = data.indexOf(keyword);
        int endPos = startPos + keyword.length();

        if (startPos > -1 && endPos > startPos) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(data);
            sb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(sb);
        } else {
            textView.setText(data);
        }
    }

    /**
     * Hooks dataObserver to this adapter so full data changes refresh the empty view.
     */
    public void registerObserver() {
        registerAdapterDataObserver(dataObserver);
    }

    /**
     * Requires an earlier attached view, since the old one is hidden through this.emptyView. The
     * new view's visibility is not set until the next onChanged. A null argument is ignored.
     */
    public void replaceEmptyView(View emptyView) {
        if (emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
            this.emptyView = emptyView;
        }
    }

    /**
     * Stores the view and registers the observer; the view's visibility stays unchanged until the
     * first onChanged. A null argument is ignored.
     */
    public void attachEmptyView(View emptyView) {
        if (emptyView != null) {
            this.emptyView = emptyView;

            registerObserver();
        }
    }
}
