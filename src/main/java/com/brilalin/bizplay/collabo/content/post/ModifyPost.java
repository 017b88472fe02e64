/*
 * Lets the user write a new post in a collaboration room, or edit an existing one, with mention
 * suggestions, link previews, photos and file attachments. onCreate finds the views and calls
 * init, which picks edit mode when the intent carries a PostViewItem and otherwise restores an
 * unsent draft for the room. Server replies for purchase status, file-save limits and the
 * participant list arrive through msgTrRecv and update the shared fields. Camera, gallery and
 * file-picker results come back through onActivityResult into mPhotoItemInfo and mAttachFileInfo,
 * and refreshPhotoList and refreshBottomBar redraw those lists and resize the layout. Saving sends
 * a create or update transaction, or hands it to UploadTranFile when files are attached. onDestroy
 * then uses bModifyReply and bShouldSaveDraft to decide whether the draft file is rewritten,
 * cleared or left alone.
 */
package com.brilalin.bizplay.collabo.content.post;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.linkedin.android.spyglass.ui.wrappers.PostEditorView;
import com.ui.base.ActivityPermissionRequestDelegator;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.PostAttachFileAdapter;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.data.MentionDataModel;
import com.brilalin.bizplay.collabo.comm.data.MentionDataModel.MentionsLoader;
import com.brilalin.bizplay.collabo.comm.extras.Extra_AttachFile;
import com.brilalin.bizplay.collabo.comm.extras.Extra_BuyingInformation;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ModifyPost;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewCallback;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewLayout;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.URLTextWatcher;
import com.brilalin.bizplay.collabo.comm.ui.MaterialCircleProgressBar.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.UploadTranFile;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.tran.BizInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

/**
 * Acts as its own click listener, transaction callback, mention query receiver and link-preview
 * remove listener, so each of those callbacks runs on this one activity instance and works on the
 * same fields.
 */
public class ModifyPost extends BaseActivity implements View.OnClickListener, BizInterface, QueryTokenReceiver, LinkPreviewLayout.OnRemoveLinkPreviewLayoutListener{
    /**
     * Suffixes added to the room serial number to form the draft map keys; for a room numbered 123
     * the photo list is stored under 123_PHOTO_FILE, while the plain text sits under 123 itself.
     */
    private final String linkPreviewKeySuffix = "_LINK_PREVIEW";
    private final String photoFileKeySuffix = "_PHOTO_FILE";
    private final String attachFileKeySuffix = "_ATTACH_FILE";
    /**
     * Source of the local ids given to each PhotoFileItem. The delete buttons in refreshPhotoList
     * look photos up by this id rather than by position, so every add, load and restore path takes
     * a fresh value from here.
     */
    AtomicInteger mPhotoId = new AtomicInteger(0);

    private View rootView;
    private ComTran mComtran;
    private PostEditorView mTxtContent;
    private final int kindPhoto = 1;
    private final int kindAttach = 2;
    private final int kindCamera = 3;
    private final int kindGallery = 4;
    private final int kindLinkPreview = 5;

    /**
     * Photos and attachments of the post. Both lists are replaced whole by init, loadRemainPost
     * and onRestoreInstanceState, and mAttachFileInfo gets a header entry at index 0 whenever real
     * files are added.
     */
    private ArrayList<PhotoFileItem> mPhotoItemInfo = new ArrayList<PhotoFileItem>();
    private ArrayList<AttachFileItem> mAttachFileInfo = new ArrayList<AttachFileItem>();
    private LinkPreviewData mLinkPreviewData;
    private LinearLayout ll_DropLinkPreview, ll_PhotoList;

    /**
     * Intent extras: the room and comment serial numbers with the original content, and the
     * purchase flags that gate upload sizes and that the COLABO2_BUY_R001 reply overwrites.
     */
    private Extra_ModifyPost mExtraModifyReply;
    private Extra_BuyingInformation mExtraBuyingInfo;
    /**
     * True when editing an existing post; it selects the update transaction, the simpler back
     * dialog and leaves the draft file untouched on an abandoned edit.
     */
    private boolean bModifyReply;
    private PostViewItem mTempReplyViewItem;
    private View header, contentScrollView;
    private ListView lv_List;
    private PostAttachFileAdapter padapter;
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate and
     * onRestoreInstanceState.
     */
    private final String photoItemListKey = "photoitemlist";
    private final String attachFileItemListKey = "attachfileitemlist";
    private final String cameraImageUrlKey = "cameraimageurl";

    // middle view size calculating.
    public ViewTreeObserver.OnGlobalLayoutListener layoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Root height seen on the previous pass; it starts at 0, so the first pass can never count
        // as a shrink.
        int prevRootViewHeight = 0;

        @Override
        public void onGlobalLayout() {
            try {
                PrintLog.printSingleLog("devone", "onGlobalLayout >> 키보드 노출" + " // " + "resizeHeight >> " + resizeHeight);
                PrintLog.printSingleLog("devone", "prevRootViewHeight 11 >> " + prevRootViewHeight);

                // 이전보다 rootView 높이가 작아졌으면(키보드 노출) 본문 영역 높이를 다시 계산한다.
                if(prevRootViewHeight > rootView.getHeight() && allowResize){

                    // Worked example: the root shrinks from 2000 to 1200 px with a 120 px bottom
                    // bar and a 150 px title bar, giving resizeHeight 1200 - 120 - 150 = 930.
                    resizeHeight = rootView.getHeight()
                            - findViewById(R.id.ll_BottomButton).getMeasuredHeight()
                            - findViewById(R.id.rl_titleBar).getMeasuredHeight();

                    // With any photo or attachment, the text area gets the fixed height and the
                    // file list wraps its content below it. With none, the text area takes all
                    // spare space by weight and the file list collapses to zero height.
                    if(mPhotoItemInfo.size() > 0 || mAttachFileInfo.size() > 0){
                        contentScrollView.getLayoutParams().height = resizeHeight;
                        ((LinearLayout.LayoutParams) contentScrollView.getLayoutParams()).weight = 0;
                        ((LinearLayout.LayoutParams) findViewById(R.id.ll_FileList).getLayoutParams()).weight = 0;

                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        findViewById(R.id.ll_FileList).setLayoutParams(param);
                    }else{
                        contentScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        ((LinearLayout.LayoutParams) contentScrollView.getLayoutParams()).weight = 1;

                        ViewGroup.LayoutParams param = findViewById(R.id.ll_FileList).getLayoutParams();
                        param.height = 0;
                    }

                }else if(resizeHeight == -1){

                    // Reached only on a pass that is not a shrink while resizeHeight is still
                    // unset. The bottom bar height is subtracted four times in all: with root
                    // 2000, bar 100 and title 150 this gives 2000 - 300 - 100 - 150 = 1450.
                    resizeHeight = rootView.getHeight()
                            - findViewById(R.id.ll_BottomButton).getMeasuredHeight() * 3
                            - findViewById(R.id.ll_BottomButton).getMeasuredHeight()
                            - findViewById(R.id.rl_titleBar).getMeasuredHeight();

                    if(mPhotoItemInfo.size() > 0 || mAttachFileInfo.size() > 0){

                        // Here the text area gets the root height minus one bar and the title,
                        // 1750 in that example, and the file list is fixed at four bar heights,
                        // 400.
                        contentScrollView.getLayoutParams().height = (rootView.getHeight()
                                - findViewById(R.id.ll_BottomButton).getMeasuredHeight()
                                - findViewById(R.id.rl_titleBar).getMeasuredHeight());

                        ((LinearLayout.LayoutParams) findViewById(R.id.ll_FileList).getLayoutParams()).height = 4 * findViewById(R.id.ll_BottomButton).getMeasuredHeight();
                    }else{
                        contentScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        ((LinearLayout.LayoutParams) contentScrollView.getLayoutParams()).weight = 1;

                        ViewGroup.LayoutParams param = findViewById(R.id.ll_FileList).getLayoutParams();
                        param.height = 0;
                    }
                }
                // Recorded on every pass, including passes that change nothing, so the next shrink
                // is measured against the latest height.
                prevRootViewHeight = (rootView.getHeight());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Debounce state for server-side mention search: the pending task and the timer that runs it.
     * Both are replaced as the user types in onQueryReceived and cancelled in onDestroy.
     */
    private TimerTask mMentionUpdateTimerTask = null;
    private Timer mMentionUpdateTimer = null;
    /**
     * Participant count from COLABO2_SENDIENCE_R101; above 100, mention lookups with keywords go
     * to the server instead of being matched locally.
     */
    private int mParticipantCount = 0;
    private boolean mParticipantAllow = false;
    /**
     * Participant records from the first SENDIENCE reply, used to refill the loader for local
     * matching.
     */
    private TX_COLABO2_SENDIENCE_R101_RES_REC1 mParticipant;
    /**
     * Created only when the SENDIENCE reply arrives, at the same moment this activity registers
     * itself as query receiver, so onQueryReceived never runs before it exists.
     */
    private MentionsLoader mMentionsLoader;
    /**
     * Drafts for all rooms, keyed by room serial number plus suffix, as read from and written to
     * remainPostList.dat.
     */
    private HashMap<String,Object> mRemainPostHashMap = new HashMap<>();
    /**
     * Path of the file the camera was told to write. It is kept across activity recreation so the
     * capture result can still find it.
     */
    private String mCameraImageUrl = "";
    /**
     * Set to true in onCreate and turned false only when the FLOW_FILE_SAVE_R001 reply reports a
     * limit. While false, the camera, gallery and attach buttons open the restriction screen
     * instead.
     */
    private boolean mIsStorageAllowed;


    private String getMimeType(Uri uri) {
        String mimeType;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = this.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }
    /**
     * Set just before launching another activity for a result and cleared in onStart, so returning
     * from the camera, gallery or file picker skips the lock-screen check.
     */
    private boolean awaitingResult;
    /**
     * Must run after onCreate has found the editor, list view and preview container, because it
     * writes the starting text, installs the adapter and may draw a link preview.
     */
    private void init() {

        try {
            mExtraModifyReply = new Extra_ModifyPost(this, getIntent());
            mExtraBuyingInfo = new Extra_BuyingInformation(this, this.getIntent());

            // Fetches the current purchase flags; until the reply lands, the size limits use the
            // value from the intent.
            msgTrSend("COLABO2_BUY_R001");
            // An attached PostViewItem means edit mode, in which the lists and link preview come
            // from the extras and the item rather than from a draft.
            if (getIntent().hasExtra(PostViewItem.class.getSimpleName())) {

                bModifyReply = true;

                Extra_AttachFile mExtraAttachFile = new Extra_AttachFile(this, getIntent());

                mTempReplyViewItem = getIntent()
                        .getParcelableExtra(
                                PostViewItem.class.getSimpleName());

                mPhotoItemInfo = mExtraModifyReply.param.getPhotoFiles();
                mAttachFileInfo = mExtraAttachFile.param.getAttachFiles();
                mLinkPreviewData = mTempReplyViewItem.getLinkPreviewData();

                // Edited posts with attachments get a header row, so the adapter and the
                // attachment badge see the same layout as for newly picked files.
                if (mAttachFileInfo != null && mAttachFileInfo.size() != 0) {
                    ensureHeaderAttachItem();
                }

                PrintLog.printSingleLog("devtwo","mExtraModifyReply.param.getContent() >> "+mExtraModifyReply.param.getContent());

                // Writes the original content into the editor with its mentions turned into
                // mention spans.
                UIUtils.Mention.setMentionText((MentionsEditText) mTxtContent.getEditText(),mExtraModifyReply.param.getContent());

            } else {
                bModifyReply = false;
                mTempReplyViewItem = new PostViewItem();
                mPhotoItemInfo = new ArrayList<PhotoFileItem>();
                mAttachFileInfo = new ArrayList<AttachFileItem>();
                mTempReplyViewItem.setTodoYn("N");
                // loadRemainPost runs as the argument, so besides returning the draft text it has
                // already replaced mPhotoItemInfo, mAttachFileInfo and mLinkPreviewData with the
                // saved ones before the checks below.
                UIUtils.Mention.setMentionText((MentionsEditText) mTxtContent.getEditText(), loadRemainPost());

                if (mAttachFileInfo != null && mAttachFileInfo.size() != 0) {
                    ensureHeaderAttachItem();
                    PrintLog.printSingleLog("devtwo",  " show attach file ");
                }else {
                    PrintLog.printSingleLog("devtwo",  " cant show attach file ");
                }

                if (mPhotoItemInfo != null && mPhotoItemInfo.size() > 0) {
                    PrintLog.printSingleLog("devtwo",  " show photo file ");
                }else {
                    PrintLog.printSingleLog("devtwo",  " cant show photo file ");
                }

                PrintLog.printSingleLog("devtwo","getCOLABO_SRNO >> "+mExtraModifyReply.param.getColaboSrno());
                PrintLog.printSingleLog("devtwo","getRemainPostHashMap() >> "+mRemainPostHashMap);

                GAUtils.logEvent(this,  GAEventsConstants.POST_WRITE.screenName);
            }
            // Gives fresh local ids to whatever photos came in, since the delete buttons depend on
            // them.
            for (PhotoFileItem item : mPhotoItemInfo) {
                item.setLocalId(mPhotoId.incrementAndGet());
            }
            refreshPhotoList();

            // The adapter holds the same list object as mAttachFileInfo, so later adds only need
            // notifyDataSetChanged; replacing the list needs setItems, as onRestoreInstanceState
            // does.
            padapter = new PostAttachFileAdapter(ModifyPost.this, this, mAttachFileInfo);

            lv_List.setAdapter(padapter);

            // A preview carried over from the edited post or from a draft is drawn right away.
            if (mLinkPreviewData != null) {
                showLinkPreview();
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Cleared when the user posts or chooses exit and delete; onDestroy then removes the room's
     * draft instead of saving it.
     */
    private boolean bShouldSaveDraft = true;

    /**
     * Leaves at once when nothing would be lost. Edit mode offers stay or exit and never touches
     * the draft flag. New mode offers exit, which keeps the draft for onDestroy to save, or exit
     * and delete, which clears bShouldSaveDraft first so onDestroy drops it.
     */
    @Override
    public void onBackPressed() {
        if (!hasUnsavedContent()) {
            super.onBackPressed();
            return;
        }

        MaterialDialog.Builder builder;
        if (bModifyReply) {
            builder = new MaterialDialog.Builder(this)
                    .title(R.string.menu_notification)
                    .content(R.string.write_cancel_comfirm_message)
                    .positiveText(R.string.text_stay)
                    .negativeText(R.string.text_exit)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    });
        } else {
            builder = new MaterialDialog.Builder(this)
                    .title(R.string.menu_notification)
                    .content(R.string.write_cancel_comfirm_default_save_message)
                    .positiveText(R.string.text_exit)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .negativeText(R.string.text_exit_delete)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            bShouldSaveDraft = false;
                            finish();
                        }
                    });
        }
        builder.show();
    }

    /**
     * 첨부파일 목록에 헤더 항목이 없으면 맨 앞에 추가한다.
     */
    private void ensureHeaderAttachItem() {
        // At most one header is kept, and it sits at index 0, which is why refreshBottomBar
        // subtracts one from the list size for the badge.
        boolean haveHeaderAttach = false;
        for (AttachFileItem item : mAttachFileInfo) {
            if (item.isHeaderItem()) {
                haveHeaderAttach = true;
                break;
            }
        }

        if (!haveHeaderAttach) {
            AttachFileItem headerAttachItem = new AttachFileItem();
            headerAttachItem.setHeaderItem(true);
            mAttachFileInfo.add(0, headerAttachItem);
        }
    }
    /**
     * Sums getFileSizeBytes over every entry, header included; the save button compares the result
     * with the 20 MiB and 300 MiB caps.
     */
    private long totalAttachSize() {
        long total = 0;
        for (int i = 0; i < mAttachFileInfo.size(); i++) {
            total += mAttachFileInfo.get(i).getFileSizeBytes();
        }
        return total;
    }
    /** 첨부파일 레이어 펼쳐지는 스크린사이즈 지정하기위해 필요함 */
    private int resizeHeight = -1;
    /**
     * Turned off before the camera is launched so the layout listener ignores height drops while
     * it is off; the gallery and file picker paths turn it back on.
     */
    private boolean allowResize = true;

    /**
     * Dispatches the five toolbar buttons. Any exception inside is caught and shown in an error
     * dialog.
     */
    @Override
    public void onClick(View v) {
        try {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.rl_Back:
                    // Builds the same dialogs as onBackPressed, so the back arrow and the system
                    // back key behave alike.
                    if (hasUnsavedContent()) {
                        MaterialDialog.Builder builder;
                        if (bModifyReply) {
                            new MaterialDialog.Builder(this)
                                    .title(R.string.menu_notification)
                                    .content(R.string.write_cancel_comfirm_message)
                                    .positiveText(R.string.text_stay)
                                    .negativeText(R.string.text_exit)

                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            finish();
                                        }
                                    })
                                    .show();
                        } else {
                            builder = new MaterialDialog.Builder(this)
                                    .title(R.string.menu_notification)
                                    .content(R.string.write_cancel_comfirm_default_save_message)
                                    .positiveText(R.string.text_exit)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            finish();
                                        }
                                    })
                                    .negativeText(R.string.text_exit_delete)
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            bShouldSaveDraft = false;
                                            finish();
                                        }
                                    });
                            builder.show();
                        }

                        break;
                    }

                    finish();
                    break;
                // The checks run in order. A free-plan total over 20 MiB (20 × 1024 × 1024 bytes)
                // opens the restriction screen, any total over 300 MiB shows a toast, and blank
                // text after trimming shows a snackbar; only then is the post sent. For example,
                // 25 MiB of files blocks a plan whose buy flag is N but passes one whose flag is
                // Y.
                case R.id.rl_Save:
                    // 무료 사용자 첨부 용량 제한 20MB
                    if (totalAttachSize() > 20971520L && mExtraBuyingInfo.param.getBuyYn().equals("N")) {

                        // The description highlights its second string in blue inside the first.
                        showRestrictionScreen(getString(R.string.text_upload_restriction),UIUtils.getColoredText(getString(R.string.text_upload_restriction_description),
                                getString(R.string.text_upload_restriction_description1),"#216DD9"));
                        return;
                    }


                    // 첨부 용량 제한 300MB
                    if (totalAttachSize() > 314572800L) {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.attach_file_size_over_business), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String content = this.mTxtContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        UIUtils.showSnackBar(findViewById(R.id.rootView), getString(R.string.please_write_post));
                        return;
                    }

                    // Edit mode sends the update, new mode the create. The draft flag is cleared
                    // whatever the send does, so onDestroy removes this room's draft.
                    msgTrSend(bModifyReply ? "COLABO2_COMMT_U101"
                            : "COLABO2_COMMT_C101");
                    bShouldSaveDraft = false;
                    break;
                case R.id.btn_Camera:

                    // The storage-limit reply from FLOW_FILE_SAVE_R001 blocks all three attach
                    // buttons in the same way.
                    if (!mIsStorageAllowed){
                        showRestrictionScreen(getString(R.string.text_storage_restriction),UIUtils.getColoredText(getString(R.string.text_storage_restriction_description),
                                getString(R.string.text_storage_restriction_description1),"#216DD9"));
                        return;
                    }

                    // Twenty photos per post is the cap; at 20 the notice dialog is shown and
                    // nothing is launched.
                    if (mPhotoItemInfo.size() >= 20) {
                        new MaterialDialog.Builder(this)
                                .title(R.string.menu_notification)
                                .content(R.string.create_collabo_select_photo_over)
                                .positiveText(R.string.text_confirm)
                                .show();
                        break;
                    }

                    // 카메라 권한(요청 코드 1) 확인 후 저장소 권한(요청 코드 4) 확인
                    if (handlePermissionRequest(3, 1) == 1
                    && handlePermissionRequest(2, 4) == 4) {
                        // Reached when both permissions are already available. The camera starts
                        // after a 300 ms delay with allowResize off, so layout passes during the
                        // switch do not recompute resizeHeight. createCameraUri stores the path
                        // that the 9998 result later reads. When either check does not return its
                        // code, onRequestPermissionsResult continues the flow under that code.
                        allowResize = false;
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                awaitingResult = true;
                                PictureUtil.doTakePhotoAction(ModifyPost.this, createCameraUri());
                            }
                        }, 300);
                    }
                    break;

                case R.id.btn_Gallery:

                    if (!mIsStorageAllowed){
                        showRestrictionScreen(getString(R.string.text_storage_restriction),UIUtils.getColoredText(getString(R.string.text_storage_restriction_description),
                                getString(R.string.text_storage_restriction_description1),"#216DD9"));
                        return;
                    }

                    if (mPhotoItemInfo.size() >= 20) {
                        new MaterialDialog.Builder(this)
                                .title(R.string.menu_notification)
                                .content(R.string.create_collabo_select_photo_over)
                                .positiveText(R.string.text_confirm)
                                .show();
                        break;
                    }

                    // Gallery access goes through the delegator, which calls
                    // onMediaPermissionGranted, and so launchGalleryPicker, once the media
                    // permission is granted.
                    mediaPermissionDelegator.requestPermissions();
                    break;
                case R.id.btn_Attach:

                    if (!mIsStorageAllowed){
                        showRestrictionScreen(getString(R.string.text_storage_restriction), UIUtils.getColoredText(getString(R.string.text_storage_restriction_description),
                                getString(R.string.text_storage_restriction_description1),"#216DD9"));
                        return;
                    }

                    // 저장소 권한(요청 코드 3) 확인 후 파일 선택기 실행
                    if (handlePermissionRequest(2, 3) == 3) {
                        // Opens a picker for any openable document; the chosen file comes back as
                        // request 12321 in onActivityResult.
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");

                        startActivityForResult(intent, 12321);
                        allowResize = true;
                        awaitingResult = true;
                    }
                    break;
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Handles the media permission for the gallery button. A grant runs the picker, a rationale
     * case only logs, and a permanent denial sends the user to this app's system settings page.
     */
    private final ActivityPermissionRequestDelegator mediaPermissionDelegator = new ActivityPermissionRequestDelegator(
            /* activity */ new WeakReference<>(this),
            /* isResponsePermissionKey */"KEY_IS_RESPONSE_PERMISSIONS_MEDIA_IMAGES_AND_VIDEO",
            /* permissions on granted */ this::onMediaPermissionGranted,
            /* doOnShouldShowRequestPermissionRationale */ ModifyPost::onPermissionRationale,
            /* doOnNeverAskAgain */ this::onPermissionNeverAskAgain
    ) {
    };
    /**
     * Returns null where the Kotlin callback type expects Unit.
     */
    private Unit onMediaPermissionGranted() {
        launchGalleryPicker();
        return null;
    }

    private static Unit onPermissionRationale(@NonNull List<String> permissions) {
        PrintLog.printSingleLog("devfive", "doOnShouldShowRequestPermissionRationale " + permissions);
        return null;
    }

    /**
     * Opens the app details screen for this package so the user can grant the permission there.
     */
    private Unit onPermissionNeverAskAgain(@NonNull List<String> permissions) {
        PrintLog.printSingleLog("devfive", "doOnNeverAskAgain " + permissions);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        return null;
    }

    /**
     * Asks the in-app multi-picker for at most the remaining slots, for example 5 when 15 photos
     * are already attached. The chosen paths come back as request 9999.
     */
    private void launchGalleryPicker() {
        Intent albumIntent = new Intent("team.flow.GTalkEnt.bizplay.collabo.ACTION_MULTIPLE_PICK");
        albumIntent.setPackage(getPackageName());
        albumIntent.putExtra("cnt", (20 - mPhotoItemInfo.size()));
        startActivityForResult(albumIntent, 9999);
        allowResize = true;
        awaitingResult = true;
    }

    /**
     * Asks the server whether file saving is limited for this user; the reply sets
     * mIsStorageAllowed in msgTrRecv.
     */
    private void requestFileSaveConfig() {

        try {

            TX_FLOW_FILE_SAVE_R001_REQ tran = new TX_FLOW_FILE_SAVE_R001_REQ(this, "FLOW_FILE_SAVE_R001");
            tran.setUserId(BizPref.Config.getUserId(this));
            tran.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
            mComtran.requestTranWithFlag("FLOW_FILE_SAVE_R001", tran.getSendMessage(), false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Server search for participants matching the typed keywords. It uses its own ComTran and
     * anonymous callback, so the reply fills the suggestion list directly instead of going through
     * msgTrRecv, where a SENDIENCE reply would replace mParticipant and the loader.
     */
    final void requestMentionSuggestions(final QueryToken queryToken) {
        try{

            TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(this, "COLABO2_SENDIENCE_R101");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
            // Scoped to the current room, with an empty page number and the token's keywords as
            // the search word.
            req.setColaboSrno(mExtraModifyReply.param.getColaboSrno());
            req.setPgNo("");
            req.setSrchWord(queryToken.getKeywords());

            new ComTran(this, new BizInterface() {
                @Override
                public void msgTrSend(String nTran) {

                }

                @Override
                public void msgTrCancel(String nTran) {

                }

                @Override
                public void msgTrRecv(String nTran, Object objMsg) {
                    try {
                        mTxtContent.hideProgressBar();
                        TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(ModifyPost.this, objMsg, "COLABO2_SENDIENCE_R101");
                        TX_COLABO2_SENDIENCE_R101_RES_REC1 participant = new TX_COLABO2_SENDIENCE_R101_RES(ModifyPost.this, objMsg, "COLABO2_SENDIENCE_R101").getSendienceRec();
                        // Loads the search results with the large-room flag off, matches the same
                        // token against them and hands the list to the editor.
                        mMentionsLoader.populateModels(participant, false);
                        List<MentionDataModel> suggestions = mMentionsLoader.findMatches(queryToken);

                        SuggestionsResult result = new SuggestionsResult(queryToken, suggestions);
                        mTxtContent.onReceiveSuggestionsResult(result, "pariticipant-modifypost");

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void msgTrError(String nTran) {

                }
            }).requestTranWithFlag("COLABO2_SENDIENCE_R101", req.getSendMessage(), false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called by the editor as the user types a mention. Any pending server search is cancelled
     * first, so only a query left alone for 500 ms sends a request.
     */
    @Override
    public List<MentionDataModel> onQueryReceived(@NonNull QueryToken queryToken) {

        if (mMentionUpdateTimerTask != null) mMentionUpdateTimerTask.cancel();

        // Large rooms with keywords: for 150 participants and the query ki, a server search is
        // scheduled. For 80 participants, or an empty query, matching stays local against
        // mParticipant.
        if (mParticipantCount > 100 && queryToken.getKeywords().length() > 0){

            mTxtContent.showProgressBar();

            mMentionUpdateTimerTask = new TimerTask(){
                @Override
                public void run() {
                    try {
                        // The timer fires on its own thread, so the request is posted to the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                requestMentionSuggestions(queryToken);
                            }
                        });
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            };

            // A new Timer per query, with the previous one cancelled, so an older timer never
            // fires a stale search.
            if (mMentionUpdateTimer != null) mMentionUpdateTimer.cancel();
            mMentionUpdateTimer = new Timer();
            mMentionUpdateTimer.schedule(mMentionUpdateTimerTask, 500); // 0.5초
            // The loader is emptied so the immediate match below does not offer old results while
            // the server search is pending.
            mMentionsLoader.clear();
        }else {
            mTxtContent.hideProgressBar();
            mMentionsLoader.populateModels(mParticipant, mParticipantCount > 100);
        }

        // Whatever matches now is shown at once and also returned to the editor.
        List<MentionDataModel> suggestions = mMentionsLoader.findMatches(queryToken);

        SuggestionsResult result = new SuggestionsResult(queryToken, suggestions);
        mTxtContent.onReceiveSuggestionsResult(result, "pariticipant-modifypost");
        return suggestions;
    }

    /**
     * Replaces whatever is in the preview container with one preview card for mLinkPreviewData, in
     * write mode. The card's remove button calls onRemove on this activity.
     */
    private void showLinkPreview(){
        ll_DropLinkPreview.removeAllViews();
        LinkPreviewLayout view = new LinkPreviewLayout(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setViewType(LinkPreviewLayout.ViewTYPE.WRITE);
        view.setLinkPreviewData(mLinkPreviewData);
        view.setOnRemoveLinkPreviewLayout(this);
        view.updateView();
        ll_DropLinkPreview.addView(view);
    }

    /**
     * Receives previews built by the URLTextWatcher. It stores whatever is passed, even when
     * isHaveData is false, but draws a card only when it is true.
     */
    private LinkPreviewCallback mLinkPreviewCallback = new LinkPreviewCallback() {
        @Override
        public void onPreviewLoaded(LinkPreviewData linkPreviewData, boolean isHaveData) {
            mLinkPreviewData = linkPreviewData;

            if(isHaveData){
                showLinkPreview();
            }
        }
    };
    /**
     * Attached once from onCreate, after the lists and bottom bar are set up.
     */
    private void registerLayoutListener(){
        contentScrollView.getViewTreeObserver().addOnGlobalLayoutListener(layoutChangeListener);
    }



    /**
     * Order matters here. Views and the ComTran are set up before init, which needs the editor and
     * list view. The URL watcher is added after init, so the starting text it writes is not
     * scanned for links. The file-save and participant requests are then sent, and their replies
     * are handled in msgTrRecv.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.content_write_post);

            awaitingResult = false;
            mIsStorageAllowed = true;
            // Restores the camera target path, so a capture that finished while the activity was
            // destroyed can still be attached in the 9998 case.
            if (savedInstanceState != null) mCameraImageUrl = savedInstanceState.getString(cameraImageUrlKey, "");

            PrintLog.printSingleLog("devone_camera", "onCreate");
            rootView = findViewById(R.id.rootView);
            contentScrollView = findViewById(R.id.contentScrollView);

            mComtran = new ComTran(this, this);

            mTxtContent = findViewById(R.id.editor);
            mTxtContent.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(this));
            mTxtContent.setEditTextHint(getString(R.string.text_task_content_hint));
            lv_List = findViewById(R.id.lv_List);
            ll_DropLinkPreview = findViewById(R.id.ll_DropLinkPreview);

            mTxtContent.getEditText().setSelection(mTxtContent.getText().length());

            mTxtContent.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(this));
            header = View.inflate(this, R.layout.content_post_attach_header, null);
            ll_PhotoList = header.findViewById(R.id.ll_PhotoList);
            findViewById(R.id.btn_Camera).setOnClickListener(this);
            findViewById(R.id.btn_Gallery).setOnClickListener(this);
            findViewById(R.id.btn_Attach).setOnClickListener(this);
            findViewById(R.id.rl_Back).setOnClickListener(this);
            findViewById(R.id.rl_Save).setOnClickListener(this);

            init();

            mTxtContent.getEditText().addTextChangedListener(new URLTextWatcher(this, mTxtContent.getEditText(), ll_DropLinkPreview, mLinkPreviewCallback));
            requestFileSaveConfig();

            // Participants are fetched through msgTrSend; the reply builds the mention loader and
            // enables suggestions.
            msgTrSend("COLABO2_SENDIENCE_R101");

            registerLayoutListener();
            refreshBottomBar();

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Creates a new image path, keeps it in mCameraImageUrl for the 9998 result, and returns the
     * URI that FilePathUtil builds for it to give to the camera.
     */
    public Uri createCameraUri() {
        mCameraImageUrl = FilePathUtil.createImageFilePath();
        return FilePathUtil.getFileUri(ModifyPost.this, mCameraImageUrl);
    }

    /**
     * Builds and sends one request per transaction code; unknown codes do nothing, and any
     * exception ends in an error dialog.
     */
    @Override
    public void msgTrSend(String nTran) {

        try {
            // Create request: user, time, room and the editor text in mention format, plus every
            // link-preview field when a preview is present.
            if (nTran.equals("COLABO2_COMMT_C101")) {
                TX_COLABO2_COMMT_C101_REQ tran = new TX_COLABO2_COMMT_C101_REQ(this, nTran);
                tran.setUserId(BizPref.Config.getUserId(this));
                tran.setRegisterTime(BizPref.Config.getRegisterDateTime(this));
                tran.setColaboSrno(mExtraModifyReply.param.getColaboSrno());
                tran.setContent(mTxtContent.getMentionFormatMessage());
                if (mLinkPreviewData != null) {
                    tran.setPreviewType(mLinkPreviewData.getPreviewType());
                    tran.setPreviewLink(mLinkPreviewData.getPreviewLink());
                    tran.setPreviewTitle(mLinkPreviewData.getPreviewTitle());
                    tran.setPreviewContent(mLinkPreviewData.getPreviewContents());
                    tran.setPreviewImage(mLinkPreviewData.getPreviewImage());
                    tran.setPreviewVideoLink(mLinkPreviewData.getPreviewVideo());
                    tran.setPreviewSite(mLinkPreviewData.getPreviewSite());
                }

                PrintLog.printSingleLog("devtwo","TX_COLABO2_COMMT_C101_REQ // mPhotoItemInfo.size() >> "+mPhotoItemInfo.size());
                PrintLog.printSingleLog("devtwo","TX_COLABO2_COMMT_C101_REQ // mAttachFileInfo.size() >> "+mAttachFileInfo.size());

                // With no photos and no attachments, the post goes out directly and msgTrRecv
                // closes the screen on reply. Otherwise UploadTranFile gets the request and both
                // lists with null as its callback, and the screen sets RESULT_CANCELED and closes
                // at once without waiting for a reply.
                if (mPhotoItemInfo.size() == 0 && mAttachFileInfo.size() == 0) {
                    mComtran.requestTranWithFlag(nTran, tran.getSendMessage(), true);
                }else{
                    new UploadTranFile(this, null).startCommentCreate(tran, "FLOW_UPLOAD_C001", mPhotoItemInfo, mAttachFileInfo);
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }


            } else if (nTran.equals("COLABO2_COMMT_U101")) {
                TX_COLABO2_COMMT_U101_REQ tran = new TX_COLABO2_COMMT_U101_REQ(this, nTran);
                tran.setUserId(BizPref.Config.getUserId(this));
                tran.setRegisterDateTime(BizPref.Config.getRegisterDateTime(this));
                tran.setContent(mTxtContent.getMentionFormatMessage());
                tran.setColaboSrno(mExtraModifyReply.param.getColaboSrno());
                tran.setCommentSrno(mExtraModifyReply.param.getColaboCommtSrno());

                if (mLinkPreviewData != null) {
                    tran.setPreviewType(mLinkPreviewData.getPreviewType());
                    tran.setPreviewLink(mLinkPreviewData.getPreviewLink());
                    tran.setPreviewTitle(mLinkPreviewData.getPreviewTitle());
                    tran.setPreviewContent(mLinkPreviewData.getPreviewContents());
                    tran.setPreviewImg(mLinkPreviewData.getPreviewImage());
                    tran.setPreviewVideo(mLinkPreviewData.getPreviewVideo());
                    tran.setPreviewSite(mLinkPreviewData.getPreviewSite());
                }
                if( "Y".equals(mTempReplyViewItem.getTodoYn()) ) {
                    ArrayList<ToDoItemData> todoList = mTempReplyViewItem.getTodoList();
                    tran.setTodoYn("Y");
                    if ( todoList.size() > 0 ) {
                        if ( todoList.get(0).getFlag() == 2 ) {
                            tran.setTodoTitle( todoList.get(0).getContent() );
                        }
                    }
                    tran.setTodoRecords( new ToDoDataProvider().toJsonArray(todoList) );
                } else {
                    tran.setTodoYn("N");
                }

                if(mPhotoItemInfo.size() == 0 && mAttachFileInfo.size() == 0){
                    mComtran.requestTranWithFlag(nTran, tran.getSendMessage(), true);
                }else{
                    new UploadTranFile(this, null).startCommentUpdate(tran, "FLOW_UPLOAD_C001", mPhotoItemInfo, mAttachFileInfo);
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }

            } else if (nTran.equals("COLABO2_SENDIENCE_R101")) {
                // A separate ComTran, still with this activity as callback, so the reply is
                // handled in msgTrRecv.
                ComTran sendienceTran = new ComTran(this, this);
                TX_COLABO2_SENDIENCE_R101_REQ tran = new TX_COLABO2_SENDIENCE_R101_REQ(this, nTran);
                tran.setUserId(BizPref.Config.getUserId(this));
                tran.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                tran.setColaboSrno(mExtraModifyReply.param.getColaboSrno());
                tran.setPgNo("");
                sendienceTran.requestTranWithFlag(nTran, tran.getSendMessage(), false);

            } else if (nTran.equals("COLABO2_BUY_R001")){

                // The purchase flags in the reply overwrite the intent values in msgTrRecv.
                TX_COLABO2_BUY_R001_REQ tran = new TX_COLABO2_BUY_R001_REQ(this, nTran);
                tran.setUserId(BizPref.Config.getUserId(this));
                tran.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                mComtran.requestTranWithFlag(nTran, tran.getSendMessage(), false);

            }

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Ignores any result that is not RESULT_OK. Then 9999 adds gallery paths, 9998 adds the camera
     * file and 12321 adds a picked document; the photo cases redraw the strip and the toolbar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 앨범에서 사진 선택
            case 9999:
                try{

                    String[] almatimg = data.getStringArrayExtra("all_path");


                    for (int k = 0; k < almatimg.length; k++) {
                        PrintLog.printSingleLog("devtwo",k + ") GALLERY >> " + almatimg[k]);

                        PhotoFileItem item = new PhotoFileItem();
                        item.setImageUrl("file://" + almatimg[k]);
                        item.setFilePath(almatimg[k]);
                        item.setLocalFile(true);
                        item.setLocalId(mPhotoId.incrementAndGet());
                        item.setFileId("");
                        item.setFileKey("");
                        item.setThumbnailUrl(item.getImageUrl());
                        item.setRestrictionYn(mExtraBuyingInfo.param.getRestrictionYn());
                        item.setFileName("");

                        mPhotoItemInfo.add(item);

                    }

                    refreshPhotoList();
                    refreshBottomBar();

                    PrintLog.printSingleLog("devone_gallery","onActivityResult - GALLERY");
                }catch (Exception e){
                    ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
                }
                break;
            // 사진(이미지) 캡쳐한 경우
            case 9998:
                try{
                    // The photo is built from mCameraImageUrl, the path createCameraUri stored
                    // before launch, and not from the returned intent.
                    PrintLog.printSingleLog("devtwo","CAMERA // mCameraImageUrl >> "+mCameraImageUrl);
                    PhotoFileItem item = new PhotoFileItem();
                    item.setImageUrl("file://" + mCameraImageUrl);
                    item.setFilePath(mCameraImageUrl);
                    item.setLocalFile(true);
                    item.setLocalId(mPhotoId.incrementAndGet());
                    item.setFileId("");
                    item.setFileKey("");
                    item.setThumbnailUrl(item.getImageUrl());
                    item.setRestrictionYn(mExtraBuyingInfo.param.getRestrictionYn());
                    item.setFileName("");
                    mPhotoItemInfo.add(item);

                    refreshPhotoList();
                    refreshBottomBar();
                    PrintLog.printSingleLog("devone_camera","onActivityResult - CAMERA");
                }catch (Exception e){
                    ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
                }
                break;

            // 파일 선택기에서 파일 선택
            case 12321:
                // A missing intent ends the handler. An unknown MIME type or any exception shows
                // the upload_unable toast.
                if (data == null) return;
                try {
                    Uri uri = data.getData();

                    String mimeType = getMimeType(uri);
                    if (mimeType == null) {
                        UIUtils.CollaboToast.makeText(ModifyPost.this, getString(R.string.upload_unable), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    addPickedFile(uri, mimeType);
                } catch (Exception e) {
                    try{
                        UIUtils.CollaboToast.makeText(ModifyPost.this, getString(R.string.upload_unable), Toast.LENGTH_SHORT).show();
                    }catch (Exception ee){
                        ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", ee);
                    }
                }
                break;
        }
    }
    /**
     * Display name of the last picked file; each addPickedFile call resets it, and its copy task
     * also reads it.
     */
    private String selectedFileName;

    /**
     * Keeps only the last path element, so ../../notes.txt becomes notes.txt. A name of . or ..
     * becomes an empty string, which addPickedFile rejects; null stays null.
     */
    private static String baseFileName(String name) {
        if (name == null) return null;
        String base = new File(name).getName();
        if (base.equals(".") || base.equals("..")) return "";
        return base;
    }

    /**
     * Adds one picked document to the attachment list. Content URIs take their name and size from
     * the provider; other URIs use the last path segment and the length of the file at that path.
     */
    private void addPickedFile(final Uri uri, final String mimeType){

        long length = 0;
        selectedFileName = "";

        PrintLog.printSingleLog("devfour","URI : " + uri);

        if (uri.getScheme().equals("content")){
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);

            // If the provider returns no row, the name stays empty and the pick is rejected below.
            if (cursor != null && cursor.moveToFirst()) {
                int displayNameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE);

                selectedFileName = baseFileName(cursor.getString(displayNameIdx));
                length = cursor.getLong(sizeIdx);

                cursor.close();
            }
        }else{
            selectedFileName = baseFileName(uri.getLastPathSegment());
            length = new File (uri.getPath()).length();
        }

        // A known size is checked at once. Above 20 MiB on a plan whose buy flag is N, or above
        // 300 MiB on any plan, a toast is shown and nothing is added.
        if (!TextUtils.isEmpty(selectedFileName)){
            if (length > 0){
                if (length > 20971520L && mExtraBuyingInfo.param.getBuyYn().equals("N")){
                    UIUtils.CollaboToast.makeText(ModifyPost.this, getString(R.string.attach_file_size_over_free), Toast.LENGTH_SHORT).show();
                } else if (length > 314572800L){
                    UIUtils.CollaboToast.makeText(ModifyPost.this, getString(R.string.attach_file_size_over_business), Toast.LENGTH_SHORT).show();
                } else{
                    AttachFileItem item = new AttachFileItem();
                    PrintLog.printSingleLog("devfour","CHOOSE FILE URI : " + uri);
                    item.setUri(String.valueOf(uri));
                    // The local path is the app's external files directory plus the file name, the
                    // same place the copy branch writes to.
                    item.setLocalPath( getExternalFilesDir(null).toString() + "/" + selectedFileName);
                    item.setMimeType(mimeType);
                    item.setFileName(selectedFileName);
                    item.setFileSizeText(String.valueOf(length));
                    // Sizes that reach this point are at most 314572800 bytes, well inside int
                    // range.
                    item.setFileLength((int)length);
                    item.setHeaderItem(false);
                    item.setLocalFile(true);

                    // The header row is inserted before the first real file, which keeps it at
                    // index 0.
                    if(mAttachFileInfo.size() == 0){
                        ensureHeaderAttachItem();
                    }

                    mAttachFileInfo.add(item);
                    padapter.notifyDataSetChanged();
                    refreshBottomBar();
                }
            } else{

                // 크기를 알 수 없으면 앱 저장소로 복사한 뒤 크기를 확인한다.
               new AsyncTask<Object,Object,Object>(){

                    // A size of zero means the provider gave none. The file is then copied into
                    // the app's external files directory on a pool thread behind a cancellable
                    // progress dialog, and the length of the copy decides the outcome.
                    private CustomProgressDialog mDialog;
                   private boolean result;
                   private File target;

                   private AsyncTask t;
                   @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Kept so the dialog's cancel listener can cancel this task; a cancelled
                        // AsyncTask gets onCancelled instead of onPostExecute, so no attachment is
                        // added.
                        t = this;
                        mDialog = new CustomProgressDialog(ModifyPost.this, true);
                        mDialog.showDialog("").setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                UIUtils.CollaboToast.makeText(ModifyPost.this, getString(R.string.upload_cancel), Toast.LENGTH_SHORT).show();
                                t.cancel(true);
                            }
                        });
                        result = false;
                        // The target is fixed here from the current selectedFileName before the
                        // copy starts.
                        target = new File(getExternalFilesDir(null).toString() + "/" + selectedFileName);
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        super.onPostExecute(o);

                        mDialog.dismissDialog("");

                        // The copy's length goes through the same 20 MiB and 300 MiB checks; a
                        // failed or empty copy shows upload_unable.
                        long length = target.length();

                        if (!result || length == 0){
                            UIUtils.CollaboToast.makeText(ModifyPost.this, getString(R.string.upload_unable), Toast.LENGTH_SHORT).show();
                        } else {
                            if (length > 20971520L && mExtraBuyingInfo.param.getBuyYn().equals("N")){
                                UIUtils.CollaboToast.makeText(ModifyPost.this, getString(R.string.attach_file_size_over_free), Toast.LENGTH_SHORT).show();
                            } else if (length > 314572800L){
                                UIUtils.CollaboToast.makeText(ModifyPost.this, getString(R.string.attach_file_size_over_business), Toast.LENGTH_SHORT).show();
                            } else{
                                AttachFileItem item = new AttachFileItem();
                                PrintLog.printSingleLog("devfour","CHOOSE FILE URI : " + String.valueOf(uri));
                                // The attachment URI points at the copy rather than at the
                                // provider URI.
                                item.setUri(String.valueOf(FilePathUtil.getFileUri(ModifyPost.this, target.getPath())));
                                item.setLocalPath( getExternalFilesDir(null).toString() + "/" + selectedFileName);
                                item.setMimeType(mimeType);
                                item.setFileName(selectedFileName);
                                item.setFileSizeText(String.valueOf(length));
                                item.setFileLength((int)target.length());
                                item.setHeaderItem(false);
                                item.setLocalFile(true);

                                if(mAttachFileInfo.size() == 0){
                                    ensureHeaderAttachItem();
                                }

                                mAttachFileInfo.add(item);
                                padapter.notifyDataSetChanged();
                                refreshBottomBar();
                            }
                        }
                    }


                    @Override
                    protected Object doInBackground(Object... objects) {
                        // Streams the content in chunks of 51,200 bytes (50 × 1024) until read
                        // returns -1; any exception marks the copy as failed.
                        try (InputStream inputStream = getContentResolver().openInputStream(uri);
                             OutputStream outputStream = new FileOutputStream(target)) {

                            if (isCancelled()){
                                result = true;
                                return null;
                            }

                            byte[] buf = new byte[1024 * 50];
                            int len;
                            while ((len = inputStream.read(buf)) > 0){
                                outputStream.write(buf, 0, len);
                            }

                            outputStream.close();
                            inputStream.close();

                            result = true;
                        } catch (Exception e){
                            result = false;
                        }
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        }else{
            UIUtils.CollaboToast.makeText(ModifyPost.this, getString(R.string.upload_unable), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Resumes the flows that the button handlers left waiting on a permission prompt. Code 1 is
     * the camera, 3 is storage for the file picker and 4 is storage for the camera. Only the first
     * grant result is checked, and a denial records in BizPref that the user answered that prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                // 카메라 권한
                case 1:
                    PrintLog.printSingleLog("devtwotwo", "REQUEST_PERMISSIONS_CAMERA >> ");
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PrintLog.printSingleLog("devtwotwo", "permission granted >> ");

                        // 권한이 부여되었다면 카메라를 실행하기위한 퍼미션 다시 요청
                        if (handlePermissionRequest(2, 4) != 4)
                            return;

                        // Reached only when storage is already granted; otherwise case 4 launches
                        // the camera once the user answers.
                        allowResize = false;
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                awaitingResult = true;
                                PictureUtil.doTakePhotoAction(ModifyPost.this, createCameraUri());
                            }
                        }, 300);
                    } else {
                        PrintLog.printSingleLog("devtwotwo", "permission denied >> ");
                        PrintLog.printSingleLog("devtwotwo", "before IS_RESPONSE_PERMISSIONS_CAMERA >> " + BizPref.Config.isResponsePermissionsCamera(this));
                        BizPref.Config.setResponsePermissionsCamera(this, true);
                        PrintLog.printSingleLog("devtwotwo", "after IS_RESPONSE_PERMISSIONS_CAMERA >> " + BizPref.Config.isResponsePermissionsCamera(this));
                    }
                    break;

                // 파일 첨부 저장소 권한
                case 3:
                    PrintLog.printSingleLog("devtwotwo", "REQUEST_PERMISSION_CODE_ATTACH >> ");
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PrintLog.printSingleLog("devtwotwo", "permission granted >> ");
                        // Same picker launch as the attach button, now that the permission is
                        // granted.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        startActivityForResult(intent, 12321);
                        allowResize = true;
                        awaitingResult = true;
                    } else {
                        PrintLog.printSingleLog("devtwotwo", "permission denied >> ");
                        PrintLog.printSingleLog("devtwotwo", "before IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));
                        BizPref.Config.setResponsePermissionsWriteExternalStorage(this, true);
                        PrintLog.printSingleLog("devtwotwo", "after IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));
                    }
                    break;
                // 카메라 촬영용 저장소 권한
                case 4:
                    PrintLog.printSingleLog("devtwotwo", "REQUEST_PERMISSION_CODE_CAMERA_AND_LOAD_GALLERY >> ");
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PrintLog.printSingleLog("devtwotwo", "permission granted >> ");

                        allowResize = false;
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                awaitingResult = true;
                                PictureUtil.doTakePhotoAction(ModifyPost.this, createCameraUri());
                            }
                        }, 300);
                    } else {
                        PrintLog.printSingleLog("devtwotwo", "permission denied >> ");
                        PrintLog.printSingleLog("devtwotwo", "before IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));
                        BizPref.Config.setResponsePermissionsWriteExternalStorage(this, true);
                        PrintLog.printSingleLog("devtwotwo", "after IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(this));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Handles replies to the requests sent from this activity; a parsing failure shows an error
     * dialog.
     */
    @Override
    public void msgTrRecv(String nTran, Object objMsg) {
        try {

            // After a create, the new room and comment numbers come from the reply; after an
            // update, the ones from the intent are used. Both pass through requestPost and then
            // close the screen.
            if (nTran.equals("COLABO2_COMMT_C101")) {
                TX_COLABO2_COMMT_C101_RES res = new TX_COLABO2_COMMT_C101_RES(this, objMsg, nTran);
                requestPost(this, nTran, res.getColaboSrno(), res.getColaboCommentSrno());
                finish();
            } else if (nTran.equals("COLABO2_COMMT_U101")) {
                requestPost(this, nTran, mExtraModifyReply.param.getColaboSrno(),
                        mExtraModifyReply.param.getColaboCommtSrno());
                finish();

            } else if (nTran.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(this, objMsg, nTran);
                // The count decides between local and server matching. Registering as query
                // receiver only here means mention lookups start once the participants are loaded.
                mParticipantCount = Integer.parseInt(res.getSendienceCnt());
                mParticipantAllow = res.getAllowYn().equals("Y");
                mParticipant = new TX_COLABO2_SENDIENCE_R101_RES(this, objMsg, "COLABO2_SENDIENCE_R101").getSendienceRec();
                mMentionsLoader = new MentionsLoader();
                mMentionsLoader.populateModels(mParticipant, mParticipantCount > 100);
                mTxtContent.setQueryTokenReceiver(this);

            } else if(nTran.equals("COLABO2_BUY_R001")) {

                TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(this, objMsg, nTran);
                // Only the buy, storage and search flags are copied; the restriction flag that new
                // photos take keeps its intent value.
                mExtraBuyingInfo.param.setBuyYn(res.getBuyYn());
                mExtraBuyingInfo.param.setUseStorageYn(res.getUseStorageYn());
                mExtraBuyingInfo.param.setUseSearchYn(res.getUseSearchYn());
            } else if (nTran.equals("FLOW_FILE_SAVE_R001")){
                TX_FLOW_FILE_SAVE_R001_RES tran = new TX_FLOW_FILE_SAVE_R001_RES(this, objMsg, nTran);
                // Storage is allowed only when the limit flag is exactly N; any other value
                // disables the attach buttons.
                mIsStorageAllowed = tran.getFileSaveLmtYn().equals("N") ? true : false;
            }
        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }
    }

    @Override
    public void msgTrCancel(String nTran) {

    }

    @Override
    public void msgTrError(String nTran) {

    }

    /**
     * Called by the preview card's remove button. Clearing mLinkPreviewData keeps the preview out
     * of the request and out of the saved draft.
     */
    @Override
    public void onRemove() {
        if(ll_DropLinkPreview != null){
            ll_DropLinkPreview.removeAllViews();
            mLinkPreviewData = null;
        }
    }

    /**
     * Edit mode compares the editor's plain text with the original content. New mode counts any
     * non-blank text, any photo or any attachment entry as unsaved.
     */
    private boolean hasUnsavedContent() {
        if (bModifyReply) {
            return !mTxtContent.getText().toString().equals(mExtraModifyReply.param.getContent());
        } else {
            if (!TextUtils.isEmpty(mTxtContent.getText().toString().trim()))
                return true;
            if (mPhotoItemInfo.size() > 0)
                return true;
            if (mAttachFileInfo.size() > 0)
                return true;
            return false;
        }
    }

    /**
     * Opens RestrictionActivity with a fixed image, the title and a description that may carry
     * colored spans.
     */
    private void showRestrictionScreen(final String title, final CharSequence description){
        Intent intent = new Intent(ModifyPost.this, RestrictionActivity.class);
        intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
        intent.putExtra("RESTRICTION_NAME", title);
        intent.putExtra("RESTRICTION_DESCRIPTION", description);
        startActivity(intent);
    }





    @Override
    protected void onDestroy() {

        // A dead observer throws IllegalStateException on removal, hence the isAlive check.
        if (mTxtContent.getEditText().getViewTreeObserver().isAlive()) {
            mTxtContent.getEditText().getViewTreeObserver().removeOnGlobalLayoutListener(layoutChangeListener);
        }

        // A new post that was neither posted nor discarded is saved. A posted or discarded post
        // has its room's draft removed. An edit that was only abandoned leaves the file alone.
        if (!bModifyReply && bShouldSaveDraft){
            saveRemainPost();
        }else if (!bShouldSaveDraft){
            removeRemainPost();
        }

        // Stops any pending mention search so no request fires after the screen is gone.
        if (mMentionUpdateTimer != null) mMentionUpdateTimer.cancel();


        super.onDestroy();
    }


    /**
     * Reads the whole draft map from remainPostList.dat in internal storage. It then copies this
     * room's link preview, photos and attachments into the fields and returns its text, or an
     * empty string when the room has none. A missing or unreadable file leaves the map as it was.
     */
    private String loadRemainPost(){
        try {
            File file = new File(getFilesDir() + File.separator + "remainPostList.dat");
            if(file.exists()) {
                try (FileInputStream inputStream = new FileInputStream(file);
                     ObjectInputStream mObjectInputStream = new ObjectInputStream(inputStream)) {
                    mRemainPostHashMap = (HashMap<String, Object>) mObjectInputStream.readObject();
                }
            }
        } catch (ClassNotFoundException | IOException | ClassCastException e) {
            e.printStackTrace();
        }

        //HashMap 에 저장된 값을 받아온다.
        if (mRemainPostHashMap != null) {
            if (mRemainPostHashMap.get(mExtraModifyReply.param.getColaboSrno() + linkPreviewKeySuffix) != null){
                mLinkPreviewData = (LinkPreviewData) mRemainPostHashMap.get(mExtraModifyReply.param.getColaboSrno() + linkPreviewKeySuffix);
            }
            if (mRemainPostHashMap.get(mExtraModifyReply.param.getColaboSrno() + photoFileKeySuffix) != null){
                mPhotoItemInfo = (ArrayList<PhotoFileItem>) mRemainPostHashMap.get(mExtraModifyReply.param.getColaboSrno() + photoFileKeySuffix);
            }
            if (mRemainPostHashMap.get(mExtraModifyReply.param.getColaboSrno() + attachFileKeySuffix) != null){
                mAttachFileInfo = (ArrayList<AttachFileItem>) mRemainPostHashMap.get(mExtraModifyReply.param.getColaboSrno() + attachFileKeySuffix);
            }
            if(mRemainPostHashMap.get(mExtraModifyReply.param.getColaboSrno()) != null ) {
                return (String) mRemainPostHashMap.get(mExtraModifyReply.param.getColaboSrno());
            }else{
                return  "";
            }
        }else{
            return  "";
        }
    }

    /**
     * Deletes this room's four draft entries and rewrites the whole file, so other rooms' entries
     * in the map are written back unchanged.
     */
    private void removeRemainPost(){
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            if (mRemainPostHashMap != null){
                mRemainPostHashMap.remove(mExtraModifyReply.param.getColaboSrno());
                mRemainPostHashMap.remove(mExtraModifyReply.param.getColaboSrno() + linkPreviewKeySuffix);
                mRemainPostHashMap.remove(mExtraModifyReply.param.getColaboSrno() + photoFileKeySuffix);
                mRemainPostHashMap.remove(mExtraModifyReply.param.getColaboSrno() + attachFileKeySuffix);
            } else{
                mRemainPostHashMap = new HashMap<>();
            }

            // openFileOutput in private mode replaces the existing file contents on each write.
            fos = openFileOutput("remainPostList.dat",MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(mRemainPostHashMap);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {
                if(fos!=null){
                    fos.close();
                }
                if(oos!=null){
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces this room's four entries with the current mention-format text, preview, photos and
     * attachments, then rewrites the file. Object serialization needs every stored value to be
     * Serializable; a NotSerializableException is an IOException and is only logged.
     */
    private void saveRemainPost(){
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            if (mRemainPostHashMap != null){
                mRemainPostHashMap.remove(mExtraModifyReply.param.getColaboSrno());
                mRemainPostHashMap.remove(mExtraModifyReply.param.getColaboSrno() + linkPreviewKeySuffix);
                mRemainPostHashMap.remove(mExtraModifyReply.param.getColaboSrno() + photoFileKeySuffix);
                mRemainPostHashMap.remove(mExtraModifyReply.param.getColaboSrno() + attachFileKeySuffix);
            } else{
                mRemainPostHashMap = new HashMap<>();
            }

            PrintLog.printSingleLog("devtwo","save post >> "+mTxtContent.getMentionFormatMessage());
            mRemainPostHashMap.put(mExtraModifyReply.param.getColaboSrno(),mTxtContent.getMentionFormatMessage());
            mRemainPostHashMap.put(mExtraModifyReply.param.getColaboSrno() + linkPreviewKeySuffix, mLinkPreviewData);
            mRemainPostHashMap.put(mExtraModifyReply.param.getColaboSrno() + photoFileKeySuffix, mPhotoItemInfo);
            mRemainPostHashMap.put(mExtraModifyReply.param.getColaboSrno() + attachFileKeySuffix, mAttachFileInfo);

            fos = openFileOutput("remainPostList.dat",MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(mRemainPostHashMap);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {
                if(fos!=null){
                    fos.close();
                }
                if(oos!=null){
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the photo strip in the list header from mPhotoItemInfo. The header is added once
     * and removed again when no photos remain.
     */
    private void refreshPhotoList(){

        if (lv_List.getHeaderViewsCount() == 0) lv_List.addHeaderView(header);

        if(mPhotoItemInfo.size() > 0 ){

            TextView phototitle = header.findViewById(R.id.tv_PhotoCount);
            phototitle.setText(String.format(getString(R.string.text_photo_count), String.valueOf(mPhotoItemInfo.size())));


            // All thumbnails are recreated on each call, so positions and tags always match the
            // current list.
            ll_PhotoList.removeAllViews();
            for (int i = 0; i < mPhotoItemInfo.size(); i++) {
                final PhotoFileItem photoItem = mPhotoItemInfo.get(i);
                View coment_item_photo = View.inflate(this, R.layout.content_post_attach_photo_item, null);

                ImageView imageView = coment_item_photo.findViewById(R.id.iv_thumbnail);
                ImageView Delete = coment_item_photo.findViewById(R.id.iv_Delete);

                // The delete button carries the photo's local id and the thumbnail its position,
                // so deletion finds the right item even after indices shift, while the viewer
                // opens at the tapped position.
                Delete.setTag(mPhotoItemInfo.get(i).getLocalId());
                imageView.setTag(R.id.list_index, i);

                // A bitmap already held by the item is shown directly; otherwise Glide loads the
                // image URL with a spinner placeholder and a failure image.
                if (mPhotoItemInfo.get(i).getBitmap() != null) {
                    imageView.setImageBitmap(mPhotoItemInfo.get(i).getBitmap());

                } else {
                    Glide.with(this)
                            .load(mPhotoItemInfo.get(i).getImageUrl())    // Uri of the picture
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.progress_circle_drawable)
                            .error(R.drawable.fail_img)
                            .into(imageView);

                }

                ll_PhotoList.addView(coment_item_photo);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Photos flagged Y open the restriction screen. Others open the
                            // full-screen viewer over the whole photo list at this index, with
                            // download turned off.
                            if (photoItem.getRestrictionYn().equals("Y")){
                                showRestrictionScreen(getString(R.string.text_search_restriction),UIUtils.getColoredText(getString(R.string.text_search_restriction_description),
                                        getString(R.string.text_search_restriction_description1),"#216DD9"));
                            } else{
                                PrintLog.printSingleLog("devtwo", "v.getTag(R.id.list_index) >> " + v.getTag(R.id.list_index));
                                ArrayList<ProjectFileData> fileData = CommonUtil.toProjectFileList(mPhotoItemInfo);
                                getCollabo().setSelectedFiles(fileData);

                                Intent intent = new Intent(ModifyPost.this, ProjectPictureView.class);
                                Extra_ProjectPicture extra = new Extra_ProjectPicture(ModifyPost.this);
                                extra.param.setCurrentNum(Integer.parseInt(v.getTag(R.id.list_index).toString()));
                                extra.param.setTotalNum(mPhotoItemInfo.size());
                                extra.param.setDownload(false);
                                intent.putExtras(extra.getBundle());
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                Delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ll_PhotoList.removeView(v);

                        // Finds the photo by local id, removes it and redraws both strip and
                        // toolbar; returning at once stops the loop over the now shorter list.
                        int tagnumber = (int) v.getTag();

                        for (int f = 0; f < mPhotoItemInfo.size(); f++) {

                            if (mPhotoItemInfo.get(f).getLocalId() == tagnumber) {

                                mPhotoItemInfo.remove(f);
                                try {
                                    refreshPhotoList();
                                    refreshBottomBar();
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                });
            }

        }else {
            // 사진이 없을 때.
            lv_List.removeHeaderView(header);

        }
    }

    /**
     * Updates the toolbar badges and icons from the two lists and switches the layout between text
     * only and text with files.
     */
    public void refreshBottomBar() {
        // 하단 첨부파일 개수 갱신
        PrintLog.printSingleLog("devfour", "BOTTOM UPDATE");

        // 첨부파일 갯수.
        TextView attachtitle = findViewById(R.id.tv_Attach);
        TextView attachbadge = findViewById(R.id.tv_AttachBadge);

        // The attachment list carries a header entry at index 0, so 3 files give a size of 4 and a
        // badge of 3. An empty list would give -1, but the badge is hidden in that case.
        attachbadge.setText(String.valueOf(mAttachFileInfo.size() - 1));

        if (mAttachFileInfo.size() > 0) {
            attachtitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachment_h, 0, 0);
            attachbadge.setVisibility(View.VISIBLE);

        } else {
            attachtitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachment, 0, 0);
            attachbadge.setVisibility(View.GONE);
        }

        // 사진 개수.
        TextView cameratitle = findViewById(R.id.tv_Camera);
        TextView gallerytitle = findViewById(R.id.tv_Gallery);
        TextView gallerybadge = findViewById(R.id.tv_GalleryBadge);

        // The photo badge shows the raw count, since the photo list has no header entry.
        UIUtils.setBadgeCount(gallerybadge, String.valueOf(mPhotoItemInfo.size()));

        if (mPhotoItemInfo.size() > 0) {
            gallerytitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.album_h_icon, 0, 0);
        } else {
            gallerytitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.album_icon, 0, 0);
        }


        // With no files, the text area fills the space and the file list has zero height.
        // Otherwise the text area is fixed at resizeHeight, which is still -1 before the first
        // layout pass and so equals MATCH_PARENT as a layout height.
        if (mPhotoItemInfo.size() == 0 && mAttachFileInfo.size() == 0) {

            PrintLog.printSingleLog("devfour", "SIZE 0");
            contentScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ((LinearLayout.LayoutParams) contentScrollView.getLayoutParams()).weight = 1;

            findViewById(R.id.ll_FileList).getLayoutParams().height = 0;

        } else {
            PrintLog.printSingleLog("devfour", "SIZE : " + resizeHeight);
            contentScrollView.getLayoutParams().height = resizeHeight;
            ((LinearLayout.LayoutParams) contentScrollView.getLayoutParams()).weight = 0;
            ((LinearLayout.LayoutParams) findViewById(R.id.ll_FileList).getLayoutParams()).weight = 0;

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            findViewById(R.id.ll_FileList).setLayoutParams(param);
            PrintLog.printSingleLog("devfour", "HEIGHT SIZE : " + contentScrollView.getLayoutParams().height);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The lock-screen check is skipped while awaitingResult is set. onCreate clears it, so the
        // first start runs the check, and each start clears the flag again afterwards.
        if (!awaitingResult) checkLockScreen();
        awaitingResult = false;
    }

    /**
     * Saves both lists and the camera path, so a capture or pick that outlives the activity can
     * still be merged after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        PrintLog.printSingleLog("devone_camera","onSaveInstanceState");
        outState.putParcelableArrayList(photoItemListKey, mPhotoItemInfo);
        outState.putParcelableArrayList(attachFileItemListKey, mAttachFileInfo);
        outState.putString(cameraImageUrlKey, mCameraImageUrl);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after onCreate, so the saved lists replace whatever init loaded from the intent or the
     * draft. Photos receive new local ids. The attachment list goes to the adapter through
     * setItems because the adapter still holds the old list.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        PrintLog.printSingleLog("devone_camera","onRestoreInstanceState");
        ArrayList<PhotoFileItem> tempPhotoItemInfo = savedInstanceState.getParcelableArrayList(photoItemListKey);
        if ( tempPhotoItemInfo != null ) {
            mPhotoItemInfo = savedInstanceState.getParcelableArrayList(photoItemListKey);
            for (PhotoFileItem item : mPhotoItemInfo) {
                item.setLocalId(mPhotoId.incrementAndGet());
            }
            try {
                refreshPhotoList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ArrayList<AttachFileItem> tempAttachFileItemInfo = savedInstanceState.getParcelableArrayList(attachFileItemListKey);
        if ( tempAttachFileItemInfo != null ) {
            mAttachFileInfo = tempAttachFileItemInfo;
            padapter.setItems(mAttachFileInfo);
        }

        refreshBottomBar();

        super.onRestoreInstanceState(savedInstanceState);
    }
}
