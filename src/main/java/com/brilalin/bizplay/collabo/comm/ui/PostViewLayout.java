package com.brilalin.bizplay.collabo.comm.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evernote.client.android.EvernoteSession;
import com.evernote.client.android.EvernoteUtil;
import com.evernote.client.android.asyncclient.EvernoteCallback;
import com.evernote.client.conn.mobile.FileData;
import com.evernote.edam.type.Note;
import com.evernote.edam.type.Resource;
import com.evernote.edam.type.ResourceAttributes;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.PhotoViewPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskWorkerItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_AttachFile;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ContentRead;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ModifyPost;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewLayout;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.ContentEmtList;
import com.brilalin.bizplay.collabo.content.ContentReadList;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.post.ModifyPost;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.reply.DetailViewReplyLayout;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;
import com.brilalin.bizplay.collabo.content.template.schedule.layout.ScheduleLayout;
import com.brilalin.bizplay.collabo.content.template.task.TaskPrioritySelectActivity;
import com.brilalin.bizplay.collabo.content.template.task.TaskStatusSelectActivity;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoActivity;
import com.brilalin.bizplay.collabo.content.template.todo.layout.ToDoLayout;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_D101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_POST_EMT_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_POST_EMT_U001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_TASK_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_WORKER_U002_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.extras.Extras;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.Convert;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card view that binds one post at a time. All three constructors end in initView, so the
 * inflated card is its only child. The same instance keeps the last bound post and holder, and
 * later clicks and activity results act on them.
 */
public class PostViewLayout extends LinearLayout {

    /**
     * Request codes passed to startActivityForResult by the task rows in bindTaskView and matched
     * again in onMyActivityResult. They are final ints with constant initializers, which lets them
     * serve as switch case labels, and they must stay distinct from one another.
     */
    private final int requestChargerSelect = 1000;
    private final int requestPrioritySelect = 2000;
    private final int requestStatusSelect = 4000;

    private final int maxVisibleChargers = 5;

    /**
     * Null when the view was built from a context that is not itself an Activity. deletePost,
     * startPostDetailView and bindPostView check for this, but most other paths dereference it, so
     * they assume an Activity host.
     */
    @Nullable
    Activity activity;
    private Context context;
    /**
     * The inflated card layout. It is added as the only child in initView, and setRemarkCount
     * looks its count view up directly.
     */
    private LinearLayout rootLayout;
    /**
     * The post currently shown. Each bind replaces it, and the listeners created during a bind
     * read this field when they fire, not a copy, so they always act on the most recently bound
     * post.
     */
    PostViewItem postItem;
    private boolean showProjectNameAttr = true;

    /**
     * Handed to UIUtils.addAttachFileList during each bind, so it only takes effect for binds made
     * after setOnAttachFileItemClickListener is called.
     */
    private View.OnClickListener attachClickListener;

    /**
     * Set only by displayPostView. addTaskChargers, applyTaskProgress, showProgressPicker,
     * onMyActivityResult and the schedule setters read this field, not a holder parameter, so
     * displayPostView must run before they do.
     */
    private PostViewHolder holder;

    /**
     * The reaction chooser inflated anew on each bind and used as the content of reactionPopup.
     * sendReaction stops its frame animations, so a bind must have run before any reaction is
     * sent.
     */
    private View reactionPopupView = null;
    /**
     * Used only for a PostDetailView host: isScrolling latches to true once the detector reports a
     * mainly horizontal scroll on the image pager, and goes back to false on ACTION_UP.
     */
    private GestureDetector gestureDetector;
    private boolean isScrolling;
    /**
     * Rebuilt on every tap of the like row. An earlier instance is dismissed first if it is still
     * showing.
     */
    private PopupWindow reactionPopup = null;

    /**
     * Paths written by the download thread in uploadAttachments, cleared at the start of each run.
     * Only files that were actually fetched in that run are added.
     */
    private ArrayList<String> downloadedFiles = new ArrayList<>();
    /**
     * Image URLs that collectAttachUrls gathers. The download thread reads them and so does
     * buildEvernoteNote, and both turn each one into a local file name the same way.
     */
    private ArrayList<String> attachUrls = new ArrayList<>();
    /**
     * Created once in initView with this view's context. It is only shown or cancelled through
     * runOnUiThread, so the download thread can ask for either.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Chargers of the shown task. isChargerListChanged compares a picker result with it,
     * addTaskChargers merges into or replaces it, and the charger picker receives it as the
     * current selection. toParticipants clears it on every call.
     */
    private ArrayList<Participant> taskChargers = new ArrayList<>();

    /**
     * Start and finish dates as yyyyMMdd strings, set when the detailed task view is bound or when
     * a new date is picked on the add-item path.
     */
    String taskStartDate = "";
    String taskEndDate = "";

    /**
     * Last progress applied by applyTaskProgress, as a decimal string such as "40". It stays ""
     * until a progress has been applied. showProgressPicker compares choices with it, and
     * bindTaskStatus reapplies it.
     */
    private String taskProgress = "";
    /**
     * Last priority code bound by bindPriority, or "" before any. onMyActivityResult compares new
     * choices with it, and bindTaskStatus rebinds it so its colours follow the status.
     */
    private String taskPriority = "";

    TimerTask refreshTask;

    int widthCheckCount = 0;


    /**
     * The one-argument form passes no attributes, so showProjectNameAttr keeps its default of
     * true.
     */
    public PostViewLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public PostViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public PostViewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    /**
     * Runs once per instance, before any bind. It captures the host, reads the optional XML
     * attribute, inflates the card, sizes the reply text from preferences and creates the progress
     * dialog.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {

        // Only a context that is itself an Activity is used. A wrapped context leaves activity
        // null, and most actions then have no host.
        if (context instanceof Activity) {
            activity = ( Activity) context;
        }

        this.context = context;

        if ( attrs != null ) {
            // The default is true when the attribute is absent.
            TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.PostViewLayout);
            showProjectNameAttr = typedArray.getBoolean(R.styleable.PostViewLayout_showProjectName, true);
            typedArray.recycle();
        }

        // Inflated with no parent, so the root layout's own XML layout params are not applied.
        // That is why match-parent width and wrap-content height are set explicitly before the
        // card is added.
        rootLayout = (LinearLayout) View.inflate(context, R.layout.comm_post_view_layout, null);
        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(rootLayoutParams);

        TextView tvReplyWriteText = rootLayout.findViewById(R.id.tv_Reply);
        // The size from preferences is applied in raw pixels (COMPLEX_UNIT_PX), so the stored
        // value is expected to be in px already.
        tvReplyWriteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(context));

        progressDialog = new ProgressDialog(context);

        addView(rootLayout);
    }

    /**
     * Entry point for results of the status, priority and charger pickers that bindTaskView
     * starts. The host activity must call it from its own onActivityResult, because a view
     * receives no results by itself. Anything other than RESULT_OK, or an unknown request code, is
     * ignored. Each branch compares the choice with the current state and only opens a
     * confirmation dialog when it differs.
     */
    public void onMyActivityResult(int requestCode, int resultCode, Intent data) {

        PrintLog.printSingleLog("devA", "OnMyActivityResult // requestCode >> " + requestCode + " // resultCode >> " + resultCode);

        if(resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {

            case requestChargerSelect:

                PrintLog.printSingleLog("devA", "REQUEST_SELECT_TASK_CHARGER // data is null >> " + (data == null));

                if(data == null)
                    return;

                ArrayList<Participant> selectList;

                // The picker returns its list under its own simple class name as the key, while
                // bindTaskView sends the current list under WriteTaskActivity's name.
                selectList = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());

                // When the selection matches the current chargers by user id, no dialog is shown
                // and nothing is sent.
                if(isChargerListChanged(selectList)) {
                    new MaterialDialog.Builder(activity)
                            .content(String.format(activity.getString(R.string.text_alert_modify_item2),activity.getString(R.string.text_task_charger)))
                            .positiveText(R.string.text_confirm)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    // The list is read again from the Intent and stored in
                                    // taskChargers before being passed on. addTaskChargers then
                                    // finds each member already present, so the selection replaces
                                    // what is shown rather than adding to it.
                                    taskChargers = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());
                                    updateTaskChargers(taskChargers);
                                }
                            })
                            .negativeText(R.string.text_cancel)
                            .show();
                }

                break;

            case requestPrioritySelect:

                PrintLog.printSingleLog("devA", "REQUEST_SELECT_TASK_PRIORITY // data is null >> " + (data == null));

                if(data == null)
                    return;

                String selectPriority = data.getStringExtra(TaskPrioritySelectActivity.class.getSimpleName());


                // taskPriority starts as "", so the first real selection always differs. A null
                // extra also differs and still opens the dialog.
                if(taskPriority.equals(selectPriority))
                    return;

                new MaterialDialog.Builder(activity)
                        .content(String.format(activity.getString(R.string.text_alert_modify_item2),activity.getString(R.string.text_task_priority)))
                        .positiveText(R.string.text_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                // The stored priority is updated only after confirmation.
                                // updatePriority redraws first and then sends one request per task
                                // record.
                                taskPriority = data.getStringExtra(TaskPrioritySelectActivity.class.getSimpleName());
                                updatePriority(holder, taskPriority);
                            }
                        })
                        .negativeText(R.string.text_cancel)
                        .show();

                break;


            case requestStatusSelect:

                PrintLog.printSingleLog("devA", "REQUEST_SELECT_TASK_STATUS // data is null >> " + (data == null));

                if(data == null)
                    return;

                // An empty or missing status is treated as "no choice" and ends handling silently.
                if(TextUtils.isEmpty(data.getStringExtra(TaskStatusSelectActivity.class.getSimpleName())))
                    return;

                String status = data.getStringExtra(TaskStatusSelectActivity.class.getSimpleName());
                // Compared with the first task record only. This branch is reached from the task
                // status row, which exists only when TASK_REC is non-empty.
                if( status.equals(postItem.getTASK_REC().get(0).getSTTS()) )
                    return;

                new MaterialDialog.Builder(activity)
                        .content(String.format(activity.getString(R.string.text_alert_modify_item2), activity.getString(R.string.text_task_status)))
                        .positiveText(R.string.text_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The status is read from the Intent again when the user confirms,
                                // not captured earlier.
                                updateTaskStatus(holder, data.getStringExtra(TaskStatusSelectActivity.class.getSimpleName()));
                            }
                        })
                        .negativeText(R.string.text_cancel)
                        .show();

                break;
        }
    }

    /**
     * Returns true when the start day is on or before the end day. Only the first eight characters
     * (yyyyMMdd) count, because the time part is replaced with zeros before parsing. A string
     * shorter than eight characters, or one that does not parse, is caught and gives false.
     */
    final boolean isDateNotAfter(String sDate, String eDate) {

        boolean result = false;

        try {
            sDate = sDate.substring(0, 8) + "000000";
            eDate = eDate.substring(0, 8) + "000000";

            Date startDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(sDate+"000000");
            Date endDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(eDate);

            if(startDate.getTime() <= endDate.getTime())
                result = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The opposite check, used by the date picker: true only when the start day is strictly after
     * the end day. Equal days give false, so the same day for start and finish is allowed.
     * Too-short or unparsable input is caught and returns false, which lets the pick go through.
     */
    final boolean isStartAfterEnd(String sDate, String eDate) {

        boolean result = false;

        try {

            sDate = sDate.substring(0, 8) + "000000";
            eDate = eDate.substring(0, 8) + "000000";

            Date startDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(sDate+"000000");
            Date endDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(eDate);

            PrintLog.printSingleLog("devA", "sDate.getTime() >> " + startDate.getTime());
            PrintLog.printSingleLog("devA", "eDate.getTime() >> " + endDate.getTime());
            PrintLog.printSingleLog("devA", "isStartTimeSmallerThanEndTime >> " + (startDate.getTime() > endDate.getTime()));

            if(startDate.getTime() > endDate.getTime())
                result = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Decides only whether the menu button should be shown, by building the same kinds of labels
     * showPostMenu would and checking that the list is not empty. isFileExist is true when the
     * post text (CNTN) is non-empty, whatever the attachments. For an own post, a task or to-do or
     * schedule gives entries only with the edit right (manager, or EditRestrictYn "N"), while text
     * always gives the two share entries. For another user's post, text without a task is needed.
     */
    private boolean hasPostMenuItems(boolean isMyPost) {

        boolean isFileExist = !TextUtils.isEmpty(postItem.getCNTN());
        boolean isTodo = "Y".equals(postItem.getTodoYn());
        boolean isSchedule = postItem.getScheduleList().size() > 0;
        boolean isTask = postItem.getTASK_REC().size() > 0;


        PrintLog.printSingleLog("devA", "postViewItem.getTASK_REC().size() >> " + postItem.getTASK_REC().size());

        ArrayList<String> items = new ArrayList<>();

        if( isMyPost ) {

            // TASK
            if(isTask) {

                // The edit right is read with equals on the returned strings, so ManagerYn and
                // EditRestrictYn must not be null for own posts.
                if(postItem.getManagerYn().equals("Y") || postItem.getEditRestrictYn().equals("N")) {

                    items.add(activity.getString(R.string.menu_post_task_update));
                    items.add(activity.getString(R.string.menu_post_task_delete));
                }

            } else if( isFileExist) { // attached

                if (postItem.getManagerYn().equals("Y") || postItem.getEditRestrictYn().equals("N"))
                    items.add(activity.getString(R.string.menu_post_update));
                items.add(activity.getString(R.string.menu_post_share_to_evernote));
                items.add(activity.getString(R.string.menu_post_share));

            } else if (isTodo) { // todo

                if(postItem.getManagerYn().equals("Y") || postItem.getEditRestrictYn().equals("N")) {
                    items.add(activity.getString(R.string.menu_post_todo_update));
                }

            } else if (isSchedule) { // schedule

                if(postItem.getManagerYn().equals("Y") || postItem.getEditRestrictYn().equals("N")) {
                    items.add(activity.getString(R.string.menu_post_schedule_update));
                }
            }

            // general text
            if (!isTask && (isFileExist || ((isTodo || isSchedule) && (postItem.getManagerYn().equals("Y") || postItem.getEditRestrictYn().equals("N"))))) {

                items.add(activity.getString(R.string.menu_post_delete));
            }

        } else {

            if (isFileExist && isTask ==false) {
                items.add(activity.getString(R.string.menu_post_share_to_evernote));
                items.add(activity.getString(R.string.menu_post_share));
            }
        }

        return items.size() != 0 ? true : false;
    }

    /**
     * Animates the bar from its current value to progress over half a second, then sets the
     * percentage text and picks a drawable and text colour from the first task's status. Status
     * "2" or "3" uses the status-complete drawable. Otherwise 100 uses the complete drawable and
     * any other value uses the normal one. For example, 60 on an open task gives the normal
     * drawable with the complete text colour. The bar animated is the parameter, but the text and
     * drawable come from the holder field.
     */
    private void applyTaskProgress(ProgressBar progressBar, int progress) {

        try {

            ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progress);
            animation.setDuration(500); // 0.5 second
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();

            holder.taskProgressText.setText( String.format(activity.getString(R.string.text_task_progress_percent), progress) );

            int color;

            if( postItem.getTASK_REC().get(0).getSTTS().equals("2") ||  // complete
                    postItem.getTASK_REC().get(0).getSTTS().equals("3")  ) { // hold

                holder.taskProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.task_progress_status_complete));

                // 60 is the switch point for the text colour: 59 and below use the bar's colour,
                // 60 and above use the complete text colour.
                if( progress >= 60 ) {
                    color = getResources().getColor(R.color.task_progress_text_complete_color);
                } else {
                    color = getResources().getColor(R.color.task_progress_bar_status_complete_color);
                }

            } else {

                if( progress == 100 ) {
                    holder.taskProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.task_progress_complete));
                } else {
                    holder.taskProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.task_progress));
                }

                if( progress >= 60 ) {
                    color = getResources().getColor(R.color.task_progress_text_complete_color);
                } else {
                    color = getResources().getColor(R.color.task_progress_text_color);
                }
            }

            holder.taskProgressText.setTextColor(color);

            // Recorded as a string so showProgressPicker can compare it with a label stripped of
            // "%", and so the value sent to the server matches.
            taskProgress = Integer.toString(progress);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the post editor with the image list converted to PhotoFileItems (name, id, URL,
     * thumbnail only), the attachment list and the whole post item as extras. The analytics event
     * is logged only when the host is a PostDetailView.
     */
    private void openModifyPost() {

        Extra_ModifyPost extra = getModifyExtraParam();

        ArrayList<PhotoFileItem> photoFileItems = new ArrayList<>();

        for( AttachImageFileItem item : postItem.getImageList() ) {

            PhotoFileItem photoFileItem = new PhotoFileItem();

            photoFileItem.setFileName(item.getFileName());
            photoFileItem.setFileId(item.getFileId());
            photoFileItem.setFileUrl(item.getFileUrl());
            photoFileItem.setThumbnailUrl(item.getThumbnailUrl());
            photoFileItems.add(photoFileItem);
        }
        extra.param.setPhotoFiles(photoFileItems);

        Extra_AttachFile extraAttachFile = new Extra_AttachFile(activity);
        extraAttachFile.param.setAttachFiles(postItem.getAttachFileList());

        Intent intent = new Intent(activity, ModifyPost.class );
        intent.putExtras(extra.getBundle());
        intent.putExtras(extraAttachFile.getBundle());
        intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
        activity.startActivity(intent);

        if (activity instanceof PostDetailView) {
            Bundle bundle = new Bundle();
            GAUtils.addPostType(bundle, GAUtils.getPostViewType(postItem));
            GAUtils.logEventWithBundle(activity, GAEventsConstants.POST_DETAIL.MODIFY_POST, bundle);
        }
    }

    /**
     * Opens the schedule editor with the shared modify extras and the post item. No image or
     * attachment lists are passed.
     */
    private void openWriteSchedule() {

        Extras extra = getModifyExtraParam();

        Intent intent = new Intent(activity, WriteSchedule.class);
        intent.putExtras(extra.getBundle());
        intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
        activity.startActivity(intent);
    }

    /**
     * Like openModifyPost, but each PhotoFileItem also gets the file size and type, and the task
     * editor activity is started.
     */
    private void openWriteTask() {

        Extra_ModifyPost extra = getModifyExtraParam();

        ArrayList<PhotoFileItem> photoFileItems = new ArrayList<>();

        for( AttachImageFileItem item : postItem.getImageList() ) {

            PhotoFileItem photoFileItem = new PhotoFileItem();

            photoFileItem.setFileName(item.getFileName());
            photoFileItem.setFileId(item.getFileId());
            photoFileItem.setFileUrl(item.getFileUrl());
            photoFileItem.setThumbnailUrl(item.getThumbnailUrl());
            photoFileItem.setFileSize(item.getFileSize());
            photoFileItem.setFileType(item.getFileType());

            photoFileItems.add(photoFileItem);
        }
        extra.param.setPhotoFiles(photoFileItems);

        Extra_AttachFile extraAttachFile = new Extra_AttachFile(activity);
        extraAttachFile.param.setAttachFiles(postItem.getAttachFileList());

        Intent intent = new Intent(activity, WriteTaskActivity.class);
        intent.putExtras(extra.getBundle());
        intent.putExtras(extraAttachFile.getBundle());
        intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
        activity.startActivity(intent);
    }

    /**
     * Opens the to-do editor with the shared modify extras and the post item only.
     */
    private void openWriteToDo() {

        Extras extra = getModifyExtraParam();

        Intent intent = new Intent(activity, WriteToDoActivity.class);
        intent.putExtras(extra.getBundle());
        intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
        activity.startActivity(intent);
    }

    /**
     * Shared extras for all four editors: project serial, post serial, text and modify option, all
     * taken from the current postItem.
     */
    private Extra_ModifyPost getModifyExtraParam() {
        Extra_ModifyPost extra = new Extra_ModifyPost(activity);
        extra.param.setColaboSrno(postItem.getProjectSrno());
        extra.param.setColaboCommtSrno(postItem.getPostSrno());
        extra.param.setContent(postItem.getCNTN());
        extra.param.setModifyOption(postItem.getModifyOption());
        return extra;
    }

    /**
     * The status is drawn before any request goes out, so the row changes at once. Each task
     * record then gets the new STTS locally and one COLABO2_TASK_U001 request; with two task
     * records, two requests are sent. Any exception is printed and swallowed, which can leave the
     * screen and the server out of step.
     */
    private void updateTaskStatus(PostViewHolder holder, String status) {

        try {
            // for change state immediate
            bindTaskStatus(holder, status);

            for (TaskItem taskItem : postItem.getTASK_REC()) {

                taskItem.setSTTS(status);
                sendTaskUpdate(taskItem.getTASK_SRNO(), "STTS", status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws with the new code and sends one PRIORITY update per task record. The local TaskItem
     * objects are not changed here, and bindPriority keeps the new code in taskPriority.
     */
    private void updatePriority(PostViewHolder holder, String priority) {

        // for change state immediate
        bindPriority(holder, priority);

        for (TaskItem taskItem : postItem.getTASK_REC()) {

            sendTaskUpdate(taskItem.getTASK_SRNO(), "PRIORITY", priority);
        }
    }

    /**
     * Redraws the chargers through addTaskChargers, then sends the full list as the worker list of
     * every task record, so the server replaces the workers rather than adding to them.
     */
    private void updateTaskChargers(ArrayList<Participant> list) {

        addTaskChargers(list);

        for (TaskItem item : postItem.getTASK_REC()) {
            sendTaskWorkerUpdate(item.getTASK_SRNO(), list);
        }
    }

    /**
     * Merge rule: when both the current list and the new list are non-empty, members of the new
     * list that are not already present (by equals) are appended. Otherwise the new list replaces
     * the current one, so an empty selection clears it. The label or the charger strip is then
     * shown, and the strip is laid out from the list argument, not from the merged field.
     */
    private void addTaskChargers(ArrayList<Participant> list) {

        PrintLog.printSingleLog("devA1", "addTaskChargerList >> mTaskChargerList.size() >> " + taskChargers.size());

        if (taskChargers.size() != 0 && list.size() != 0) {

            for (Participant participant : list) {
                if (!taskChargers.contains(participant)) {
                    taskChargers.add(participant);
                }
            }

        } else {

            taskChargers = list;
        }

        if (taskChargers.size() == 0) {

            holder.addChargerText.setVisibility(View.VISIBLE);
            holder.addChargerLayout.setVisibility(View.INVISIBLE);

            PrintLog.printSingleLog("devA1", "d mPostViewHolder.llAddTaskChargerLayout.getWidth() >> " + holder.addChargerLayout.getWidth());
            PrintLog.printSingleLog("devA1", "d mPostViewHolder.llAddTaskChargerItemList.getWidth() >> " + holder.addChargerItemList.getWidth());

        } else {

            holder.addChargerText.setVisibility(View.INVISIBLE);
            holder.addChargerLayout.setVisibility(View.VISIBLE);
            holder.addChargerItemList.removeAllViews();
            // Measured with unspecified specs, then the layout pass is posted, because getWidth is
            // still 0 until the view has been laid out.
            holder.addChargerLayout.measure(0, 0);
            holder.addChargerLayout.post(new Runnable() {
                @Override
                public void run() {
                    layoutChargerItems(holder, list, holder.addChargerLayout.getWidth());
                }
            });
        }
    }

    // true when the selected chargers differ from the current ones
    private boolean isChargerListChanged(ArrayList<Participant> list) {

        // Lists of different sizes are always reported as changed. For equal sizes, remainCount
        // starts at the size and drops by one for each current charger that finds a match by user
        // id. After a match the loop moves to the next current charger and restarts the inner scan
        // (j is set to -1 and then incremented to 0). For current A,B and selected B,A: A matches
        // at j=1, B matches at j=0, remainCount reaches 0 and the result is false. Two empty lists
        // also give false.
        if (taskChargers.size() == list.size()) {

            int remainCount = taskChargers.size();

            for (int i = 0; i < taskChargers.size(); i++) {
                for (int j = 0; j < list.size(); j++) {

                    if (taskChargers.get(i).getUserId().equals(list.get(j).getUserId())) {

                        remainCount--;

                        int next = i + 1;
                        if (next >= taskChargers.size()) {
                            break;
                        }
                        i = next;
                        j = -1;
                    }
                }
            }

            PrintLog.printSingleLog("devA", "task equalCount >> " + remainCount);
            PrintLog.printSingleLog("devA", "mTaskChargerList.size() >> " + taskChargers.size());

            if (remainCount == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Sends one task field change: colmNm names the field (STTS, PRIORITY, PROGRESS, START_DT or
     * END_DT in this view) and colmVal is its new value, with an empty string used to clear a
     * date. The user id and registration time come from preferences. Building or sending errors
     * are printed and dropped, without notice to the user.
     */
    void sendTaskUpdate( String taskSrno, String colmNm, String colmVal ) {

        try {

            TX_COLABO2_TASK_U001_REQ req = new TX_COLABO2_TASK_U001_REQ(activity, "COLABO2_TASK_U001");

            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRegistrationTime(BizPref.Config.getRegisterDateTime(activity));
            req.setTaskSrno(taskSrno);
            req.setObject(colmNm);
            req.setValue(colmVal);

            new ComTran(activity, new BizInterfaceAdapter(){

                @Override
                public void msgTrRecv(String msgCode, Object obj) {
                    super.msgTrRecv(msgCode, obj);

                    // Only a PostDetailView host is refreshed, and tells the task lists, after the
                    // response. Elsewhere the reply is ignored.
                    if( activity instanceof PostDetailView ) {

                        ((PostDetailView)activity).getCollaboReplies();
                        activity.setResult(Activity.RESULT_OK);
                        ((BaseActivity) activity).sendTaskListUpdate(activity, false);
                    }
                }

            }).requestTranWithFlag("COLABO2_TASK_U001", req.getSendMessage(), false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the complete charger list for one task as a JSON worker array. The reply is handled
     * the same way as in sendTaskUpdate: only a PostDetailView host reloads its replies, marks its
     * result OK and broadcasts a task list update.
     */
    private void sendTaskWorkerUpdate( String taskSrno, ArrayList<Participant> list) {

        try {

            TX_FLOW_TASK_WORKER_U002_REQ req = new TX_FLOW_TASK_WORKER_U002_REQ(activity, "FLOW_TASK_WORKER_U002");

            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRegDttm(BizPref.Config.getRegisterDateTime(activity));
            req.setTaskSrno(taskSrno);
            req.setWorkerRec(toJsonArray(list));

            new ComTran(activity, new BizInterfaceAdapter(){

                @Override
                public void msgTrRecv(String msgCode, Object obj) {
                    super.msgTrRecv(msgCode, obj);

                    if( activity instanceof PostDetailView ) {

                        ((PostDetailView)activity).getCollaboReplies();
                        activity.setResult(Activity.RESULT_OK);
                        ((BaseActivity) activity).sendTaskListUpdate(activity, false);
                    }
                }

            }).requestTranWithFlag("FLOW_TASK_WORKER_U002", req.getSendMessage(), false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one object per participant with only the user id. For users u1 and u2 it gives
     * [{"WORKER_ID":"u1"},{"WORKER_ID":"u2"}], and an empty list gives []. A duplicate participant
     * gives a duplicate entry.
     */
    private JSONArray toJsonArray( ArrayList<Participant> list ) throws JSONException {

        JSONArray array = new JSONArray();
        for( Participant item : list ) {
            JSONObject object = new JSONObject();
            object.put("WORKER_ID", item.getUserId());
            array.put(object);
        }
        return array;
    }

    /**
     * Asks for confirmation, then sends COLABO2_COMMT_D101 with the project serial, the post
     * serial and the post author's id. The work after the reply needs a BaseActivity host. Cancel
     * and error callbacks do nothing, so a failed delete leaves the screen unchanged.
     */
    private void deletePost() {

        if( activity == null )
            return;

        new MaterialDialog.Builder(activity)
                .title(R.string.menu_notification)
                .content(R.string.delete_confirm_message)
                .positiveText(R.string.text_confirm)
                .negativeText(R.string.text_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        try {
                            TX_COLABO2_COMMT_D101_REQ req = new TX_COLABO2_COMMT_D101_REQ(activity, "COLABO2_COMMT_D101");
                            req.setColaboSrno(postItem.getProjectSrno());
                            req.setColaboCommentSrno(postItem.getPostSrno());
                            req.setUserId(postItem.getUserId());

                            new ComTran(activity, new BizInterface() {

                                @Override
                                public void msgTrRecv(String msgCode, Object obj) {

                                    // The host is checked again inside the reply, because the
                                    // reply may arrive later.
                                    if (activity == null) {
                                        return;
                                    }

                                    if( !(activity instanceof BaseActivity) )
                                        return;

                                    // The host is told about the change, flagged for refresh and
                                    // closed, in that order, and a task's lists drop its row. Only
                                    // a PostDetailView host asks for a list refresh.
                                    boolean isRefresh = activity instanceof PostDetailView;
                                    PrintLog.printSingleLog("devA", "post del isRefresh >> " + isRefresh);

                                    ((BaseActivity)activity).requestPostData(activity, msgCode, postItem.getProjectSrno(), postItem.getPostSrno(), isRefresh );
                                    activity.setResult(Activity.RESULT_OK);
                                    if (activity instanceof PostDetailView) activity.finish();
                                    if (postItem.getTASK_REC().size() > 0) ((BaseActivity) activity).sendTaskListUpdate(activity, true);
                                }

                                @Override
                                public void msgTrCancel(String msgCode) {

                                }

                                @Override
                                public void msgTrError(String msgCode) {

                                }

                                @Override
                                public void msgTrSend(String msgCode) {

                                }
                            }).requestTran("COLABO2_COMMT_D101", req.getSendMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The analytics event is logged as soon as the request has been queued,
                        // before any reply, so it also counts deletes that later fail.
                        if (activity instanceof PostDetailView) {
                            Bundle bundle = new Bundle();
                            GAUtils.addPostType(bundle, GAUtils.getPostViewType(postItem));
                            GAUtils.logEventWithBundle(activity, GAEventsConstants.POST_DETAIL.DELETE_POST, bundle);
                        }
                    }
                })
                .show();
    }

    /**
     * A post with CompanyYn "Y" is shared straight away as title plus OUT_CNTN through the system
     * chooser. Any other post first asks the server for an invite URL (kind "CI") and shares once
     * the reply arrives, so nothing opens if that request fails.
     */
    private void sharePost() {

        try {

            if("Y".equals(postItem.getCompanyYn())) { // company

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TITLE, postItem.getTitle());
                sendIntent.putExtra(Intent.EXTRA_TEXT, postItem.getOUT_CNTN());
                sendIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.text_action_send_share_to_post)));

            } else {

                TX_COLABO2_INVT_C001_REQ req = new TX_COLABO2_INVT_C001_REQ(activity, "COLABO2_INVT_C001");

                req.setUserId(BizPref.Config.getUserId(activity));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                req.setColaboSrno(postItem.getProjectSrno());
                req.setGb("CI");

                new ComTran(activity, new BizInterface() {

                    @Override
                    public void msgTrRecv(String msgCode, Object obj) {

                        try {

                            String inviteUrl = new TX_COLABO2_INVT_C001_RES(activity, obj, msgCode).getInvtUrl();

                            String preText = activity.getString(R.string.text_evernote_invite_link_comment);

                            // On test, staging or dev builds only the label is appended, without
                            // the URL. On production the raw URL follows the label directly.
                            if(!Conf.testServerEnabled &&  !Conf.isStagingServer && !Conf.isDevServer) {
                                preText += inviteUrl;
                            }

                            PrintLog.printSingleLog("devA", "postViewItem.getOUT_CNTN() >> " + postItem.getOUT_CNTN() + preText);

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TITLE, postItem.getTitle());
                            sendIntent.putExtra(Intent.EXTRA_TEXT, postItem.getOUT_CNTN() + preText);
                            sendIntent.setType("text/plain");
                            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.text_action_send_share_to_post)));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void msgTrCancel(String s) {

                    }

                    @Override
                    public void msgTrError(String s) {

                    }

                    @Override
                    public void msgTrSend(String s) {

                    }
                }).requestTran("COLABO2_INVT_C001", req.getSendMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds attachUrls from the post's images only (not the attachment file list) and starts
     * the download that later leads to the Evernote note. A post with no images still goes on to
     * the note with text only.
     */
    private void collectAttachUrls() {

        attachUrls.clear();

        ArrayList<AttachImageFileItem> alItem = postItem.getImageList();
        for(int i=0; i<alItem.size(); i++)
        	attachUrls.add( alItem.get(i).getFileUrl() );
        
        uploadAttachments();
    }

    /**
     * Builds the action list for the post and maps the tapped label back to an action. As in
     * hasPostMenuItems, isFileExist means the text is non-empty. An own post's entries depend on
     * its kind, checked in the order task, text, to-do, schedule, and edit entries need the edit
     * right. Another user's post with text and no task gets only the share entries. Actions are
     * found by comparing label text rather than position, so two menu strings with the same text
     * would both lead to the first matching branch.
     */
    private void showPostMenu(boolean isMyPost, View view) {

        boolean isFileExist = !TextUtils.isEmpty(postItem.getCNTN());
        boolean isTodo = "Y".equals(postItem.getTodoYn());
        boolean isSchedule = postItem.getScheduleList().size() > 0;
        boolean isTask = postItem.getTASK_REC().size() > 0;


        PrintLog.printSingleLog("devA", "postViewItem.getTASK_REC().size() >> " + postItem.getTASK_REC().size());

        ArrayList<String> items = new ArrayList<>();

        if( isMyPost ) {

            // TASK
            if(isTask) {

                if (postItem.getManagerYn().equals("Y") || postItem.getEditRestrictYn().equals("N")) {

                    items.add(activity.getString(R.string.menu_post_task_update));
                    items.add(activity.getString(R.string.menu_post_task_delete));
                }

            } else if( isFileExist) { // attached

                if(postItem.getManagerYn().equals("Y") || postItem.getEditRestrictYn().equals("N"))
                    items.add(activity.getString(R.string.menu_post_update));
                items.add(activity.getString(R.string.menu_post_share_to_evernote));
                items.add(activity.getString(R.string.menu_post_share));
                items.add(activity.getString(R.string.menu_post_delete));

            } else if (isTodo) { // todo

                if(postItem.getManagerYn().equals("Y") || postItem.getEditRestrictYn().equals("N")) {
                    items.add(activity.getString(R.string.menu_post_todo_update));
                    items.add(activity.getString(R.string.menu_post_todo_delete));
                }

            } else if (isSchedule) { // schedule

                if(postItem.getManagerYn().equals("Y") || postItem.getEditRestrictYn().equals("N")) {
                    items.add(activity.getString(R.string.menu_post_schedule_update));
                    items.add(activity.getString(R.string.menu_post_schedule_delete));
                }
            }

        } else {

            if (isFileExist && !isTask) {

                // 일반글
                items.add(activity.getString(R.string.menu_post_share_to_evernote));
                items.add(activity.getString(R.string.menu_post_share));
            }
        }

        // empty menu
        if( items.size() == 0 )
            return;

        // The view argument is not used; the menu is a plain dialog, not anchored to the button.
        CharSequence[] itemArray = items.toArray(new CharSequence[items.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setItems(itemArray, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                // This leaves item as the tapped index.
                item = itemArray.length + item - itemArray.length;

                if(activity.getString(R.string.menu_post_update).equals(itemArray[ item ])) {

                    openModifyPost();

                } else if(activity.getString(R.string.menu_post_todo_update).equals(itemArray[ item ])) {

                    openWriteToDo();

                } else if(activity.getString(R.string.menu_post_schedule_update).equals(itemArray[ item ])) {

                    openWriteSchedule();

                } else if(activity.getString(R.string.menu_post_delete).equals(itemArray[ item ])
                        || activity.getString(R.string.menu_post_task_delete).equals(itemArray[ item ])
                        || activity.getString(R.string.menu_post_todo_delete).equals(itemArray[ item ])
                        || activity.getString(R.string.menu_post_schedule_delete).equals(itemArray[ item ]) ) {

                    deletePost();

                } else if(activity.getString(R.string.menu_post_share_to_evernote).equals(itemArray[ item ])) {

                    collectAttachUrls();

                } else if(activity.getString(R.string.menu_post_share).equals(itemArray[ item ])) {

                    sharePost();

                } else if(activity.getString(R.string.menu_post_task_update).equals(itemArray[ item ])) {

                    openWriteTask();
                }
            }
        });
        // The dialog also closes when the user touches outside it, which selects nothing.
        builder.show().setCanceledOnTouchOutside(true);
    }

    /**
     * Still reached from the long-press listener set in bindPostView. It shows a popup over the
     * post text with mentions converted for display, and only modify and delete are handled here.
     * The caller passes true for modify and delete only when the viewer wrote the post, and copy
     * is always enabled.
     */
    @Deprecated
    private void showReplyMenu(boolean canModify, boolean canDelete, boolean copy) {

        SpannableStringBuilder message = UIUtils.Mention.convertMention(activity, new SpannableStringBuilder(postItem.getCNTN()));
        ReplyLongClickPopupMenu popupMenu = new ReplyLongClickPopupMenu(activity, message, new ReplyLongClickPopupMenu.onPopuMenuListener() {
            @Override
            public void onMenuSelected(ReplyLongClickPopupMenu.MenuKind id) {

                if(ReplyLongClickPopupMenu.MenuKind.MENU_MODIFY.equals(id)) {

                    openModifyPost();

                } else if (ReplyLongClickPopupMenu.MenuKind.MENU_DELETE.equals(id)) {

                    deletePost();
                }
            }
        });

        popupMenu.setMenuOptionsWithMode(canModify, canDelete, copy, true);
        popupMenu.showMenu();

        PrintLog.printSingleLog("devA", "OnReplyItemLongClickListener >> post view layout");
    }

    /**
     * Closes the chooser popup and stops its frame animations, clears the popup flag on the item,
     * then sends COLABO2_POST_EMT_U001 with the code, where "1" to "5" come from the reaction
     * icons and "0" from the like row. On reply the item's two summary texts and code list are
     * replaced with the server's values and redrawn. A PostDetailView host also reloads the post.
     */
    private void sendReaction(PostViewHolder holder, String typeCode) {
        stopReactionAnimation(reactionPopupView);

        if (reactionPopup != null && reactionPopup.isShowing())
            reactionPopup.dismiss();

        postItem.setReactionPopupYn("");

        try {
            TX_COLABO2_POST_EMT_U001_REQ req = new TX_COLABO2_POST_EMT_U001_REQ(activity, "COLABO2_POST_EMT_U001");

            req.setUserId( BizPref.Config.getUserId(activity) );
            req.setRgsnDttm( BizPref.Config.getRegisterDateTime(activity) );
            req.setColaboSrno( postItem.getProjectSrno() );
            req.setColaboCommtSrno( postItem.getPostSrno() );
            req.setEmtCd( typeCode );

            PrintLog.printSingleLog("devCtest1", "TX_COLABO2_POST_EMT_U001_REQ " + typeCode);

            new ComTran(activity, new BizInterfaceAdapter() {

                @Override
                public void msgTrRecv(String msgCode, Object obj) {

                    try {

                        TX_COLABO2_POST_EMT_U001_RES res = new TX_COLABO2_POST_EMT_U001_RES(activity, obj, msgCode);

                        postItem.setEmtView1(res.getEmtView1());
                        postItem.setEmtView2(res.getEmtView2());
                        postItem.setEmtCds(res.getEmtCds());

                        bindReactions(holder, postItem);

                        if (activity instanceof PostDetailView)
                        {
                            PrintLog.printSingleLog("devA", "post emt update //  isRefresh >> " + true);
                            (( BaseActivity)activity).requestPostData(activity, msgCode, postItem.getProjectSrno(), postItem.getPostSrno(), true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }).requestTranWithFlag("COLABO2_POST_EMT_U001", req.getSendMessage(), false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Redraws the like button and the reaction summary from EMT_VIEW1, EMT_VIEW2 and EMT_CDS.
     * Everything is hidden or blanked first, because views are reused between posts. The summary
     * shows one icon per comma-separated code, up to three, with spaces removed. For example, "1,
     * 4" shows thumb_reaction_01 and thumb_reaction_02 and keeps the third icon hidden. Four or
     * more codes match no branch, so all three icons stay hidden while the texts still show.
     */
    private void bindReactions(PostViewHolder holder, PostViewItem postViewItem) {
        holder.emtView.setVisibility(View.INVISIBLE);
        holder.emtIcon1.setVisibility(View.GONE);
        holder.emtIcon2.setVisibility(View.GONE);
        holder.emtIcon3.setVisibility(View.GONE);
        holder.emtText1.setText("");
        holder.emtText2.setText("");

        // An empty EMT_VIEW1 resets the like button to the neutral icon and the label for code
        // "1". When EMT_VIEW1 is set but EMT_CDS is empty, neither branch runs and the button
        // keeps whatever it showed before.
        if("".equals(postViewItem.getEMT_VIEW1()))
        {
            holder.likeIcon.setImageResource(R.drawable.post_reaction_icon);
            holder.likeText.setText(reactionTextResId("1"));
            holder.likeText.setTextColor(Color.parseColor("#858585"));
        }
        else if(!"".equals(postViewItem.getEMT_CDS()))
        {
            // Only the first code decides the like button's icon and label. The summary below uses
            // up to three.
            String[] postEmtCd = postViewItem.getEMT_CDS().split(",");

            PrintLog.printSingleLog("devC", "emtCd[0] = " + postEmtCd[0]);

            holder.likeIcon.setImageResource(reactionIconResId(postEmtCd[0].replaceAll(" ", "")));
            holder.likeText.setText(reactionTextResId(postEmtCd[0].replaceAll(" ", "")));
            holder.likeText.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        if(!"".equals(postViewItem.getEMT_VIEW2()) || !"".equals(postViewItem.getEMT_CDS())) {
            PrintLog.printSingleLog("devC", "postViewItem.getEMT_CDS() = " + postViewItem.getEMT_CDS());
            String[] postEmtCd = postViewItem.getEMT_CDS().split(",");
            PrintLog.printSingleLog("devC", "emtCd.length = " + postEmtCd.length);

            if(postEmtCd.length == 1){

                holder.emtIcon1.setImageResource(reactionIconResId(postEmtCd[0].replaceAll(" ","")));
                holder.emtIcon1.setVisibility(View.VISIBLE);     // 감정표현 첫번째 이미지
                holder.emtIcon2.setVisibility(View.GONE);    //2번째 이미지
                holder.emtIcon3.setVisibility(View.GONE);    // 3번째 이미지
            }
            else if(postEmtCd.length == 2){

                holder.emtIcon1.setImageResource(reactionIconResId(postEmtCd[0].replaceAll(" ","")));
                holder.emtIcon2.setImageResource(reactionIconResId(postEmtCd[1].replaceAll(" ","")));
                holder.emtIcon1.setVisibility(View.VISIBLE);     // 감정표현 첫번째 이미지
                holder.emtIcon2.setVisibility(View.VISIBLE);    //2번째 이미지
                holder.emtIcon3.setVisibility(View.GONE);    // 3번째 이미지
            }
            else if(postEmtCd.length == 3){

                holder.emtIcon1.setImageResource(reactionIconResId(postEmtCd[0].replaceAll(" ","")));
                holder.emtIcon2.setImageResource(reactionIconResId(postEmtCd[1].replaceAll(" ","")));
                holder.emtIcon3.setImageResource(reactionIconResId(postEmtCd[2].replaceAll(" ","")));
                holder.emtIcon1.setVisibility(View.VISIBLE);     // 감정표현 첫번째 이미지
                holder.emtIcon2.setVisibility(View.VISIBLE);    //2번째 이미지
                holder.emtIcon3.setVisibility(View.VISIBLE);    // 3번째 이미지
            }

            // The first summary text gets the R.string.text_nim suffix appended. The second is
            // shown as it is.
            if( "".equals(postViewItem.getEMT_VIEW1())  == false)
            {
                holder.emtText1.setText(postViewItem.getEMT_VIEW1()+activity.getString(R.string.text_nim));
                holder.emtText1.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.emtText1.setText("");
                holder.emtText1.setVisibility(View.INVISIBLE);
            }

            PrintLog.printSingleLog("devA", "postViewItem.getEMT_VIEW1() >> " + postViewItem.getEMT_VIEW1());
            PrintLog.printSingleLog("devA", "postViewItem.getEMT_VIEW2() >> " + postViewItem.getEMT_VIEW2());

            if( "".equals(postViewItem.getEMT_VIEW2()) == false)
            {
                holder.emtText2.setText(postViewItem.getEMT_VIEW2());
                holder.emtText2.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.emtText2.setText("");
                holder.emtText2.setVisibility(View.INVISIBLE);
            }
            holder.emtView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a reaction code to its drawable. The drawable numbers do not follow the codes (code 2
     * uses the _03 drawable, 4 uses _02), so the order must be kept exactly. Any other code,
     * including "0" and "", gives 0.
     */
    private int reactionIconResId(String emtCd) {
        int resId = 0;
        if ("1".equals(emtCd)) {
            resId = R.drawable.thumb_reaction_01;
        } else if("2".equals(emtCd)) {
            resId = R.drawable.thumb_reaction_03;
        } else if("3".equals(emtCd)) {
            resId = R.drawable.thumb_reaction_04;
        } else if("4".equals(emtCd)) {
            resId = R.drawable.thumb_reaction_02;
        } else if("5".equals(emtCd)) {
            resId = R.drawable.thumb_reaction_05;
        }

        return resId;
    }
    /**
     * Maps a code to its label resource, or 0 for anything outside "1" to "5". bindReactions only
     * calls it with "1" or with the first code in the list.
     */
    private int reactionTextResId(String emtCd) {
        int resId = 0;
        if ("1".equals(emtCd)) {
            resId = R.string.emtCdNm1;
        } else if("2".equals(emtCd)) {
            resId = R.string.emtCdNm2;
        } else if("3".equals(emtCd)) {
            resId = R.string.emtCdNm3;
        } else if("4".equals(emtCd)) {
            resId = R.string.emtCdNm4;
        } else if("5".equals(emtCd)) {
            resId = R.string.emtCdNm5;
        }
        return resId;
    }

    /**
     * Opens a picker for the start date (isStartDate) or the finish date. The isNewTask path
     * checks the other date, fills the "selected" text and reveals further option rows. The other
     * path stores the date in the view tag and redraws through bindStartDate or bindFinishDate.
     * A date that is taken is then sent for every task, as START_DT or END_DT.
     */
    private void showDatePicker(PostViewHolder holder, boolean isStartDate, boolean isNewTask) {

        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Formats the pick as yyyyMMdd. DatePicker months count from 0, hence the +1, so
                // month index 0 and day 7 end in "0107".
                String pickerDate = String.format("%04d",year) + String.format("%02d",(monthOfYear + 1)) + String.format("%02d",dayOfMonth);

                if(isStartDate) {

                    if (isNewTask) {

                        String eDate = holder.selectedFinishDateText.getTag(R.id.dates) == null ? "" : holder.selectedFinishDateText.getTag(R.id.dates).toString();

                        // A start after the stored finish is rejected with a snackbar. Returning
                        // here also skips the server update at the end, so nothing changes.
                        if (!TextUtils.isEmpty(eDate) && isStartAfterEnd(pickerDate, eDate)) {

                            UIUtils.showSnackBar(holder.addItemList, activity.getString(R.string.text_select_start_date_not_after_end_date));
                            return;
                        }

                        // The highlighted "today" wording is used only when both the picked start
                        // and the stored finish equal today. A start of today with another finish
                        // shows the plain date.
                        boolean isTodayAsStart = Convert.ComDate.today().equals(pickerDate);
                        if (isTodayAsStart && Convert.ComDate.today().equals(eDate)) {
                            holder.selectedStartDateText.setText(
                                    UIUtils.highlight(activity, new SpannableStringBuilder(
                                            String.format(activity.getString(R.string.text_task_deadline_today), FormatUtil.formatDateWithDay(activity, pickerDate))
                                    ), activity.getString(R.string.text_task_today), getResources().getColor(R.color.task_start_date_today_color)));

                            holder.selectedStartDateText.setTextColor(getResources().getColor(R.color.task_default_date_color));
                        }
                        else {

                            holder.selectedStartDateText.setText(FormatUtil.formatDateWithDay(activity, pickerDate));
                            holder.selectedStartDateText.setTextColor(getResources().getColor(R.color.task_default_date_color));
                        }

                        // This path stores the date in taskStartDate and in the tag, which the
                        // finish-date check reads, and sets the shown text without a redraw.
                        holder.selectedStartDateText.setTag(R.id.dates, pickerDate);
                        taskStartDate = pickerDate;

                        // The first pick on the add-item path opens the option list: the add
                        // button hides, the charger row and chosen start show, and the finish-date
                        // row is offered next.
                        holder.showAddItemList.setVisibility(View.GONE);
                        holder.addItemList.setVisibility(View.VISIBLE);
                        holder.addChargerItem.setVisibility(View.VISIBLE);
                        holder.selectedStartDate.setVisibility(View.VISIBLE);

                        holder.selectStartDateItem.setVisibility(View.GONE);
                        holder.selectFinishDateItem.setVisibility(View.VISIBLE);

                    } else {

                        // The editing path keeps the date in the tag that bindStartDate reads, and
                        // re-sets the click listener so the text reopens this picker with the same
                        // flags. It does not compare with the finish date.
                        holder.selectedStartDateText.setTag(R.id.dates, pickerDate);

                        holder.selectedStartDateText.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                showDatePicker(holder, isStartDate, isNewTask);

                                GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.TASK_START_DATE);
                            }
                        });

                        bindStartDate(holder);
                    }

                } else {

                    if (isNewTask) {

                        String sDate = holder.selectedStartDateText.getTag(R.id.dates) == null ? "" : holder.selectedStartDateText.getTag(R.id.dates).toString();


                        // The same ordering rule as above, seen from the finish side, with the
                        // stored start tag. Equal days pass, because isStartAfterEnd is true only
                        // for a strictly later start.
                        if (!TextUtils.isEmpty(sDate) && isStartAfterEnd(sDate, pickerDate)) {

                            UIUtils.showSnackBar(holder.addItemList, activity.getString(R.string.text_select_finish_date_not_after_start_date));
                            return;
                        }

                        holder.selectedFinishDateText.setText(FormatUtil.formatDateWithDay(activity, pickerDate));

                        holder.showAddItemList.setVisibility(View.GONE);
                        holder.addItemList.setVisibility(View.VISIBLE);
                        holder.selectedFinishDate.setVisibility(View.VISIBLE);
                        holder.selectFinishDateItem.setVisibility(View.GONE);

                        holder.addChargerItem.setVisibility(View.VISIBLE);

                        // After a finish date is picked on the add-item path, the progress row
                        // appears at 0% and the priority row shows its prompt, so the later option
                        // rows become available.
                        holder.selectProgressItem.setVisibility(View.VISIBLE);
                        holder.selectProgressLayout.setVisibility(View.GONE);
                        holder.taskProgressText.setVisibility(View.VISIBLE);
                        holder.taskProgressBar.setVisibility(View.VISIBLE);
                        holder.taskProgressText.setText(String.format(activity.getString(R.string.text_task_progress_percent), 0));
                        holder.taskProgressBar.setProgress(0);

                        holder.selectPriorityItem.setVisibility(View.VISIBLE);
                        holder.selectPriorityText.setVisibility(View.VISIBLE);
                        holder.selectedPriority.setVisibility(View.GONE);

                        taskEndDate = pickerDate;

                    } else {

                        // Stores the finish date where bindFinishDate reads it. bindFinishDate
                        // also calls bindStartDate, so both dates are redrawn.
                        holder.selectedFinishDateText.setTag(R.id.dates, pickerDate);

                        holder.selectedFinishDateText.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                showDatePicker(holder, isStartDate, isNewTask);

                                GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.TASK_END_DATE);
                            }
                        });

                        bindFinishDate(holder);
                    }
                }

                // Any pick that got this far is sent for each task record on both paths: START_DT
                // for the start picker, END_DT for the finish picker.
                for (TaskItem taskItem : postItem.getTASK_REC()) {
                    sendTaskUpdate(taskItem.getTASK_SRNO(), isStartDate ? "START_DT" : "END_DT", pickerDate);
                }
            }
        };

        // The dialog opens at the stored date for that side, or at today when the tag is missing
        // or shorter than eight characters. The first eight characters must be digits, or parseInt
        // throws here.
        String initText = "";
        if( isStartDate ) {
            initText = holder.selectedStartDateText.getTag(R.id.dates) == null ? "" : holder.selectedStartDateText.getTag(R.id.dates).toString();

        } else {
            initText = holder.selectedFinishDateText.getTag(R.id.dates) == null ? "" : holder.selectedFinishDateText.getTag(R.id.dates).toString();
        }

        // 현재 날자를 기본값으로
        if( TextUtils.isEmpty(initText) || initText.length() < 8 ) {

            initText = Convert.ComDate.today();
        }

        int year = Integer.parseInt(initText.substring(0, 4));
        // Converted back to the 0-based month that DatePickerDialog expects.
        int month = Integer.parseInt(initText.substring(4, 6)) - 1;
        int day = Integer.parseInt(initText.substring(6, 8));

        DatePickerDialog picker = new DatePickerDialog(activity, listener, year, month, day);
        picker.show();
    }

    /**
     * Creates the note asynchronously through the Evernote client. The callbacks skip the toast or
     * error dialog when the host is finishing. The analytics event is logged right away, not after
     * success.
     */
    private void sendToEvernote(String msg) {

        EvernoteSession.getInstance().getEvernoteClientFactory().getNoteStoreClient().createNoteAsync(buildEvernoteNote(msg), new EvernoteCallback<Note>() {
            @Override
            public void onSuccess(Note result) {
                if (activity.isFinishing()) {
                    return;
                }
                UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.text_complete_send_to_evernote), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onException(Exception exception) {
                if (activity.isFinishing()) {
                    return;
                }
                ErrorUtils.showErrorDialog(activity, "오류가 발생하였습니다", exception);
            }
        });

        GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.SHARE_TO_EVERNOTE);
    }

    /**
     * Builds an ENML note: the title is the post title trimmed by trimText, and the body is the
     * escaped OUT_CNTN with newlines turned into <br/>, then one en-media tag per downloaded
     * image, then msg. Each image is read back from the download folder by the last segment of its
     * URL and attached as a resource with its hash, file name and MIME type. If any file is
     * missing or cannot be read, the catch stops adding further images, but the note is still
     * finished with the text already built and msg.
     */
    private Note buildEvernoteNote(String msg) {

        String html = "";
        Note note = new Note();
        note.setTitle(trimText(postItem.getTitle()));

        InputStream in = null;

        try {

            PrintLog.printSingleLog("devA", "getOUT_CNTN >> " + postItem.getOUT_CNTN());
            PrintLog.printSingleLog("devA", "getCNTN >> " + postItem.getCNTN());


            html = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                    "<!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\">" +
                    "<en-note>" + toHtmlBreaks(escapeHtml(postItem.getOUT_CNTN()) + "<br/>");

            for(int i = 0; i < attachUrls.size(); i++) {

                String fileName = attachUrls.get(i);
                // Must stay the same as the name chosen in uploadAttachments, or the file will not
                // be found.
                fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());

                String filePath = Environment.getExternalStoragePublicDirectory(Conf.downloadPath) + "/" + fileName;
                in = new BufferedInputStream(new FileInputStream(filePath));
                byte[] hash = EvernoteUtil.hash(in);
                // The stream is closed right after hashing. The finally block closes it again if
                // an exception left it open, for the last stream opened.
                in.close();

                FileData data = new FileData(hash, new File(filePath));
                ResourceAttributes attributes = new ResourceAttributes();
                attributes.setFileName(fileName);
                Resource resource = new Resource();
                resource.setData(data);
                resource.setMime(getMimeType(filePath));
                resource.setAttributes(attributes);
                note.addToResources(resource);

                html += EvernoteUtil.createEnMediaTag(resource);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // msg is added without escaping, because shareToEvernote can pass anchor markup from
        // buildInviteLink inside it. Newlines in it still become <br/>.
        html += toHtmlBreaks(msg);
        note.setContent(html + "</en-note>");

        return note;
    }

    /**
     * Wraps the URL as an anchor whose visible text is the URL itself, followed by a non-breaking
     * space. For u it gives <a href="u">u</a>&nbsp;. The URL is inserted as it is, without
     * escaping.
     */
    private String buildInviteLink(String inviteUrl) {
        return "<a href=\"" + inviteUrl + "\">" + inviteUrl + "</a>&nbsp;";
    }

    /**
     * The regex \n matches only line feeds. A carriage return in \r\n stays in the text.
     */
    private String toHtmlBreaks(String content)
    {
        return content.replaceAll("\\n", "<br/>");
    }

    /**
     * "&" must be replaced first. Otherwise the "&" inside the entities added afterwards would be
     * escaped again. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;, not a&amp;lt;b.
     */
    private String escapeHtml(String content) {
        return content.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;").replaceAll("'", "&apos;");
    }

    /**
     * Takes the extension from the URL, lower-cases it and looks up the platform's MIME table. An
     * unknown extension gives null from the lookup, not the initial "".
     */
    private String getMimeType(String url) {
        String type = "";
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            extension = extension.toLowerCase();
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Removes every line feed, then strips one leading and one trailing plain space per pass and
     * recurses while either end still has one. For "  ab " plus a newline: the newline goes, the
     * first pass leaves " ab", and the second pass leaves "ab". Tabs and other whitespace are
     * kept. Null or empty input gives "".
     */
    private String trimText(String msg) {
        String rtn = "";

        if (msg == null || msg.length() == 0) {
            return "";
        }

        if (msg.length() > 0) {
            msg = msg.replaceAll("\n", "");
        }

        if (msg.length() > 0 && " ".equals(msg.substring(0, 1))) {
            msg = msg.substring(1, msg.length());
        }

        if (msg.length() > 0 && " ".equals(msg.substring(msg.length() - 1, msg.length()))) {
            msg = msg.substring(0, msg.length() - 1);
        }

        if (msg.length() > 0 && (" ".equals(msg.substring(0, 1)) || " ".equals(msg.substring(msg.length() - 1, msg.length())))) {
            rtn = trimText(msg);
        } else {
            rtn = msg;
        }

        return rtn;
    }

    /**
     * Opens the detail screen without the project name and without jumping to the reply box.
     */
    public void openPostDetail(boolean isDetailView) {
        openPostDetailView(isDetailView, false);
    }

    public void openPostDetailView(boolean isDetailView, boolean isShowProjectName) {
        startPostDetailView(isDetailView, isShowProjectName, false );
    }

    /**
     * Inside a PostDetailView it does not open another copy; it scrolls to the bottom and focuses
     * there instead, whatever the flags are. Elsewhere it starts PostDetailView with the post
     * serials, the Y/N flags and the full item, then logs an analytics event with the post type.
     * Without an Activity host it does nothing.
     */
    public void startPostDetailView(boolean isDetailView, boolean isShowProjectName, boolean moveWriteReply ) {

        if( activity == null )
            return;

        if( activity instanceof PostDetailView) {
            ((PostDetailView)activity).scrollToBottomAndFocus();
            return;
        }

        Extra_PostDetailView extra = new Extra_PostDetailView(activity);
        extra.param.setMoveWriteReplyYn(moveWriteReply ? "Y" : "N");
        extra.param.setProjectSrno(postItem.getProjectSrno());
        extra.param.setPostSrno(postItem.getPostSrno());
        extra.param.setDetailViewYn(isDetailView ? "Y" : "N");

        extra.param.setShowProjectName(isShowProjectName);

        Intent intent = new Intent(activity, PostDetailView.class );
        intent.putExtras(extra.getBundle());
        intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
        activity.startActivity(intent);

        Bundle bundle = new Bundle();
        GAUtils.addPostType(bundle, GAUtils.getPostViewType(postItem));
        GAUtils.logEventWithBundle(context, GAEventsConstants.DETAIL_VIEW.OPEN_POST_DETAIL, bundle);
    }

    /**
     * Binds into the view's own card without the project name. This is the form that also sets the
     * holder field.
     */
    public void displayPost(PostViewItem postViewItem) {
        displayPostView(postViewItem, false);
    }

    /**
     * Binds into a holder supplied by the caller, for example a list row. The holder field is not
     * updated, so methods that read that field still use whatever displayPostView last set.
     */
    public void bindPost(PostViewItem postViewItem, PostViewHolder holder) {
        bindPostView(postViewItem, holder, false);
    }

    /**
     * Adds a delta to the stored remark count and redraws it, never going below zero: "3" with -5
     * becomes 0. A count that is not a number throws inside the try, and nothing changes.
     */
    public void changeRemarkCount(int count) {
        try {

            int ncount = Integer.parseInt(postItem.getRemarkCount());
            ncount += count;

            if (ncount < 0)
                ncount = 0;

            postItem.setRemarkCount(ncount);
            setRemarkCount(postItem.getRemarkCount());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only place where the holder field is created, from this view's own inflated card.
     */
    public void displayPostView(PostViewItem postViewItem, boolean isShowProjectName) {
        postItem = postViewItem;
        holder = createViewHolder(rootLayout);
        bindPostView(postViewItem, holder, isShowProjectName);
    }

    /**
     * Public so callers can create holders for their own rows. Each call finds the views again.
     */
    public PostViewHolder createViewHolder(View root) {
        return new PostViewHolder(root);
    }

    /**
     * Fills every part of the card from postViewItem and attaches all click handlers. The item is
     * stored in postItem before anything else, so the handlers see it. Any exception is reported
     * and stops the rest of the bind, which can leave later sections showing the previous post's
     * state.
     */
    public void bindPostView(PostViewItem postViewItem, PostViewHolder holder, boolean isShowProjectName) {

        postItem = postViewItem;

        try {

            // Without an Activity host nothing is bound, because most steps below need the
            // Activity for strings, dialogs and intents.
            if( activity == null )
                return;

            // The avatar is loaded with the application context so the request is not tied to the
            // Activity. It is cropped to a circle and falls back to the default person icon while
            // loading and on error.
            Glide.with(activity.getApplicationContext()).load(postItem.getUserPhotoUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleTransform(context))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle).into(holder.userPhoto);

            holder.replyUserName.setText( postItem.getUserName() );
            holder.groupItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    PrintLog.printSingleLog("devB" , "displayPostView >> 1");
                    // Tapping the header opens the detail view only from other screens. Inside
                    // PostDetailView it does nothing.
                    if( !(activity instanceof PostDetailView) )
                        openPostDetailView(false, isShowProjectName);
                }
            });

            holder.replyUserName.setOnClickListener(new ParticipantNameCardPopup.showNameCardViewByOnClick(activity, postItem.getUserId()));
            holder.userPhoto.setOnClickListener(new ParticipantNameCardPopup.showNameCardViewByOnClick(activity, postItem.getUserId()));

            holder.replyUserCompany.setText( postItem.getCompanyName() );
            holder.replyDateTime.setText( FormatUtil.formatChatDateTime(activity, postItem.getRegDateTime()) );

            // task
            if( postItem.getTASK_REC().size() == 0 ) {

                holder.taskContent.setVisibility(View.GONE);
                holder.simpleTaskContent.setVisibility(View.GONE);
            }

            if(TextUtils.isEmpty(postItem.getCNTN())) {

                holder.replyText.setVisibility(View.GONE);
                holder.moreViewText.setVisibility(View.GONE);
            }
            else {

                holder.replyText.setVisibility(View.VISIBLE);
            }

            // The text block also runs for a task post with empty text, so the task sections get
            // bound. Mentions, then hashtags, then links are applied in that order. If any step
            // throws, the catch shows the raw text, and the task binding inside the try may then
            // be skipped.
            if(!TextUtils.isEmpty(postItem.getCNTN()) || postItem.getTASK_REC().size() > 0) {

                try {

                    String text = postItem.getCNTN();
                    SpannableStringBuilder spannableText = new SpannableStringBuilder(text);
                    spannableText =  UIUtils.Mention.convertMention(activity,spannableText);

                    SpannableStringBuilder ssb = UIUtils.applyHashTag(activity, spannableText);

                    ssb = UIUtils.applyLink(activity, ssb);


                    holder.replyText.setText(ssb);



					holder.replyText.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            try {
                                // The author gets modify, delete and copy on long-press; anyone
                                // else gets copy only.
                                if (postItem.getUserId().equals(BizPref.Config.getUserId(activity))) {
                                    showReplyMenu(true, true, true);
                                } else {
                                    showReplyMenu(false, false, true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });

                    // Simple view (a list card): tapping the text opens the detail view, and
                    // folded text is cut to five lines. Line count is only known after layout, so
                    // the "more" link is decided in a posted runnable and shows only when there
                    // are more than five lines and the item is still folded.
                    if ( postItem.isSimpleView() ) { // easy view

                        holder.replyText.setOnClickListener(new movePostDetailViewOnClick(isShowProjectName));

                        if(postItem.isFolded()) {

                            holder.replyText.setMaxLines(5);

                        } else {

                            holder.replyText.setMaxLines(Integer.MAX_VALUE);
                            holder.moreViewText.setVisibility(View.GONE);
                        }

                        holder.replyText.post(new Runnable() {
                            @Override
                            public void run() {
                                holder.moreViewText.setVisibility(holder.replyText.getLineCount() > 5 &&  postItem.isFolded() ? View.VISIBLE : View.GONE);
                            }
                        });

                        holder.moreViewText.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // Expanding sets the item's folded flag to false, so a later bind
                                // of the same item shows the full text.
                                holder.replyText.setMaxLines( holder.replyText.getLineCount() );
                                v.setVisibility( View.GONE );
                                postItem.setFolded(false);
                            }
                        });

                        // task
                        if( postItem.getTASK_REC().size() > 0 ) {

                            bindSimpleTask(holder, postItem);
                        }

                    } else {

                        // Detail view: LinkMovementMethod makes the link and hashtag spans
                        // clickable, and the text is never folded.
                        holder.replyText.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.replyText.setMaxLines(Integer.MAX_VALUE);
                        holder.moreViewText.setVisibility(View.GONE);

                        // task
                        if( postItem.getTASK_REC().size() > 0 ) {

                            bindTaskView(holder, postItem);
                        }
                    }

                } catch (Exception e) {
                    String text = postItem.getCNTN();
                    holder.replyText.setText(text);
                }
            }

            // To-do posts: the simple view shows a collapsed list, with a "more" link when there
            // are more than four items, and tapping it sets the full list. The detail view always
            // shows the full list.
            if("Y".equals(postItem.getTodoYn())) {

                holder.todoLayout.setVisibility(View.VISIBLE);
                holder.moreTodoText.setVisibility( View.GONE);

                if(postItem.isSimpleView()) {

                    holder.todoLayout.setItemsCollapsed(postItem.getTodoList(), postItem.getProjectSrno(), postItem.getPostSrno());

                    if(postItem.getTodoList().size() > 4) {

                        holder.moreTodoText.setVisibility(View.VISIBLE);
                        holder.moreTodoText.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {

                                holder.todoLayout.setItems(postItem.getTodoList(), postItem.getProjectSrno(), postItem.getPostSrno());
                                holder.moreTodoText.setVisibility(View.GONE);
                            }
                        });
                    }

                } else {

                    holder.todoLayout.setItems(postItem.getTodoList(), postItem.getProjectSrno(), postItem.getPostSrno());
                    holder.moreTodoText.setVisibility(View.GONE);
                }

            } else {

                holder.todoLayout.setVisibility(View.GONE);
                holder.moreTodoText.setVisibility(View.GONE);
            }

            // schedule view
            if( postItem.getScheduleList().size() > 0 ) {

                holder.scheduleLayout.setVisibility(View.VISIBLE);
                holder.scheduleLayout.setSimpleView( postItem.isSimpleView() );
                holder.scheduleLayout.setScheduleData(postItem.getScheduleList(), postItem.getProjectSrno(), postItem.getPostSrno());

            } else {

                holder.scheduleLayout.setVisibility(View.GONE);
            }

            // Equivalent to simple view or ReplyViewYn "Y". In either case the reply area shows
            // the count and the replies, and a tap opens the detail view ready to write a reply.
            // Otherwise its old listener and data are left as they were.
            if( postItem.isSimpleView() ||  (!postItem.isSimpleView() && "Y".equals(postItem.getReplyViewYn())) ) {

                holder.detailViewReplyLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        PrintLog.printSingleLog("devB" , "displayPostView >> 3");
                        startPostDetailView(false, isShowProjectName, true);
                    }
                });
                holder.detailViewReplyLayout.setReplyCount( postItem.getRemarkCount() );
                holder.detailViewReplyLayout.setReplyData( postItem.getReplyList() );
            }

            // Tapping the reaction summary opens the full reaction list for this post with an
            // empty code, logged as a list or detail event depending on the view type.
            holder.emtView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (postItem.isSimpleView()) {
                        GAUtils.logEvent(activity, GAEventsConstants.DETAIL_VIEW.REACTION_LIST);
                    } else {
                        GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.REACTION_LIST);
                    }

                    Extra_PostDetailView extra = new Extra_PostDetailView(activity);
                    extra.param.setProjectSrno( postItem.getProjectSrno() );
                    extra.param.setPostSrno( postItem.getPostSrno() );
                    extra.param.setEmtCd("");

                    Intent intent = new Intent(activity, ContentEmtList.class );
                    intent.putExtras(extra.getBundle());
                    activity.startActivity(intent);
                }
            });

            holder.remarkCountText.setText( String.format(activity.getString(R.string.format_remark_count), postItem.getRemarkCount()) );

            // An empty read count clears the text, but the tap handler that opens the reader list
            // is still attached.
            if(TextUtils.isEmpty(postItem.getReadCount()) == false ){
                holder.readCountText.setText( String.format(activity.getString(R.string.text_read_post_people_count), postItem.getReadCount()) );
            }else{
                holder.readCountText.setText( "" );
            }

            holder.readCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     Extra_ContentRead extra =new Extra_ContentRead(activity);
                    extra.param.setUserId(BizPref.Config.getUserId(activity));
                    extra.param.setColaboSrno(postItem.getProjectSrno());
                    extra.param.setColaboCommtSrno(postItem.getPostSrno());

                    Intent intent =new Intent(activity,ContentReadList.class);
                    intent.putExtras(extra.getBundle());
                    activity.startActivity(intent);
                }
            });

            // link preview
            holder.linkPreviewLayout.setViewType(LinkPreviewLayout.ViewTYPE.CONTENT);
            holder.linkPreviewLayout.setLinkPreviewData(postItem.getLinkPreviewData());
            holder.linkPreviewLayout.updateView();

            // images
            ArrayList<ProjectFileData> items = new ArrayList<>();

            if(postItem.getImageList().size() > 0) {

                for (AttachImageFileItem attachImage : postItem.getImageList()) {

                    ProjectFileData data = new ProjectFileData();

                    data.setType("2");
                    data.setOriginalFileName(attachImage.getFileName());
                    data.setAttachSerial(attachImage.getFileId());
                    data.setStoragePath(attachImage.getFileUrl());
                    data.setThumbnailPath(attachImage.getThumbnailUrl());
                    PrintLog.printSingleLog("devB" ,"FILE SIZE : " + attachImage.getFileSize());
                    data.setFileSize(attachImage.getFileSize());

                    items.add(data);
                }

                PhotoViewPagerAdapter photoViewPagerAdapter = new PhotoViewPagerAdapter(activity);
                photoViewPagerAdapter.setFiles(items);
                holder.viewPager.setAdapter(photoViewPagerAdapter);
                holder.viewPager.setVisibility(View.VISIBLE);

                // Only inside PostDetailView: while the finger moves mainly sideways over the
                // pager, the screen's pull-to-refresh is turned off so the swipe pages images, and
                // it is turned back on when the finger lifts. The listener returns false so the
                // pager still handles every touch.
                if (activity instanceof PostDetailView) {

                    gestureDetector = new GestureDetector(getContext(), new XScrollDetector());

                    holder.viewPager.setOnTouchListener(new View.OnTouchListener() {

                                                     @Override
                                                     public boolean onTouch(View v, MotionEvent event) {
                                                         if (!isScrolling) {
                                                             isScrolling = gestureDetector.onTouchEvent(event);
                                                         }
                                                         if (event.getAction() == MotionEvent.ACTION_UP) {
                                                             isScrolling = false;
                                                         }
                                                         if (isScrolling) {
                                                             PrintLog.printSingleLog("devB", "Axis true");
                                                             ((PostDetailView) activity).findViewById(R.id.swipeRefreshLayout).setEnabled(false);
                                                         } else if (!isScrolling) {
                                                             PrintLog.printSingleLog("devB", "Axis false");
                                                             ((PostDetailView) activity).findViewById(R.id.swipeRefreshLayout).setEnabled(true);
                                                         }
                                                         return false;
                                                     }
                                                 }
                    );
                }
            } else {
                holder.viewPager.setVisibility(View.GONE);
            }

            // 첨부 파일
            UIUtils.addAttachFileList(activity, attachClickListener, postItem.getAttachFileList(), holder.attachFileList);

            // The icon always reflects the pin state. Whether it is shown at all is decided just
            // below.
            if("Y".equals(postItem.getPinYn())) {

                Drawable pinIcon = (BitmapDrawable) getResources().getDrawable(R.drawable.btn_pin_on);
                holder.upFixIcon.setImageDrawable(pinIcon);

            } else {

                Drawable pinIcon = (BitmapDrawable) getResources().getDrawable(R.drawable.btn_pin_off);
                holder.upFixIcon.setImageDrawable(pinIcon);
            }

            // pin
           if("Y".equals(postItem.getPinAuthYn()) && (postItem.getManagerYn().equals("Y") || postItem.getEditRestrictYn().equals("N"))) {

                holder.upFixIcon.setVisibility(View.VISIBLE);

            } else {

                holder.upFixIcon.setVisibility(View.GONE);
            }

            // Tapping asks for confirmation, then sends unpin (PIN_D001) when the post is pinned
            // or pin (PIN_C001) when it is not. On reply a toast shows and the host is told; a
            // PostDetailView host also reloads the post. The local PinYn is not changed here, so
            // the icon only changes through the host or a later bind.
            holder.upFixIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        if ("Y".equals(postItem.getPinAuthYn())) {

                            MaterialDialog.Builder builder = null;

                            if ("Y".equals(postItem.getPinYn())) {

                                TX_COLABO2_PIN_D001_REQ pinReq = new TX_COLABO2_PIN_D001_REQ(activity, "COLABO2_PIN_D001");
                                pinReq.setUserId(BizPref.Config.getUserId(activity));
                                pinReq.setRegistrationDateTime(BizPref.Config.getRegisterDateTime(activity));
                                pinReq.setColaboSerialNo(postItem.getProjectSrno());
                                pinReq.setColaboCommentSerialNo(postItem.getPostSrno());

                                builder = new MaterialDialog.Builder(activity)
                                        .title(R.string.menu_notification)
                                        .content(R.string.post_up_pin_set_cancel)
                                        .positiveText(R.string.text_confirm)
                                        .negativeText(R.string.text_cancel)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                new ComTran(activity, new BizInterface() {

                                                    @Override
                                                    public void msgTrSend(String s) {

                                                    }

                                                    @Override
                                                    public void msgTrRecv(String msgCode, Object retObj) {

                                                        UIUtils.CollaboToast.makeText(activity, getResources().getString(R.string.post_pin_set_cancel), Toast.LENGTH_SHORT).show();

                                                        if (activity instanceof DetailView) {
                                                            ((DetailView) activity).unpinPost(postItem, v);
                                                        } else if (activity instanceof PostDetailView) {
                                                            ((PostDetailView) activity).unpinPost(postItem, v);
                                                            ((BaseActivity) activity).requestPost(activity, msgCode, postItem.getProjectSrno(), postItem.getPostSrno());
                                                        }
                                                    }

                                                    @Override
                                                    public void msgTrError(String s) {

                                                    }

                                                    @Override
                                                    public void msgTrCancel(String s) {

                                                    }

                                                }).requestTran("COLABO2_PIN_D001", pinReq.getSendMessage());
                                            }
                                        });

                            } else {

                                TX_COLABO2_PIN_C001_REQ postPinReq = new TX_COLABO2_PIN_C001_REQ(activity, "COLABO2_PIN_C001");
                                postPinReq.setUserId(BizPref.Config.getUserId(activity));
                                postPinReq.setRegistrationDateTime(BizPref.Config.getRegisterDateTime(activity));
                                postPinReq.setColaboSerialNo(postItem.getProjectSrno());
                                postPinReq.setColaboCommentSerialNo(postItem.getPostSrno());

                                builder = new MaterialDialog.Builder(activity)
                                        .title(R.string.menu_notification)
                                        .content(R.string.post_up_pin_set)
                                        .positiveText(R.string.text_confirm)
                                        .negativeText(R.string.text_cancel)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                new ComTran(activity, new BizInterface() {
                                                    @Override
                                                    public void msgTrSend(String s) {
                                                    }

                                                    @Override
                                                    public void msgTrRecv(String msgCode, Object retObj) {
                                                        UIUtils.CollaboToast.makeText(activity, getResources().getString(R.string.post_pin_set_ok), Toast.LENGTH_SHORT).show();

                                                        if (activity instanceof DetailView) {
                                                            ((DetailView) activity).pinPost(postItem, v);
                                                        } else if (activity instanceof PostDetailView) {
                                                            ((PostDetailView) activity).pinPost(postItem, v);
                                                            ((BaseActivity) activity).requestPost(activity, msgCode, postItem.getProjectSrno(), postItem.getPostSrno());
                                                        }
                                                    }

                                                    @Override
                                                    public void msgTrError(String s) {
                                                    }

                                                    @Override
                                                    public void msgTrCancel(String s) {
                                                    }
                                                }).requestTran("COLABO2_PIN_C001", postPinReq.getSendMessage());
                                            }
                                        });
                            }
                            builder.show();

                            Bundle bundle = new Bundle();
                            // The flag passed is true when the post is not pinned yet, meaning the
                            // dialog offers to pin. The event is logged when the dialog opens,
                            // before the user confirms.
                            GAUtils.addPostType(GAUtils.addFixedPostExtra(bundle, !("Y".equals(postItem.getPinYn()))), GAUtils.getPostViewType(postItem));

                            if (context instanceof DetailView) {
                                GAUtils.logEventWithBundle(context, GAEventsConstants.DETAIL_VIEW.PIN_POST, bundle);
                            } else if (context instanceof PostDetailView) {
                                GAUtils.logEventWithBundle(context, GAEventsConstants.POST_DETAIL.PIN_POST, bundle);
                            } else {
                                // With any other host no event is logged. This return only ends
                                // the click handler.
                                return;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            /********************** 하단 메뉴 *********************/
            // menu
            if (postItem.getUserId().equals(BizPref.Config.getUserId(activity))) { // my post

                if(hasPostMenuItems(true)) {
                    holder.myButtonGroup.setVisibility(View.VISIBLE);
                } else {
                    holder.myButtonGroup.setVisibility(View.GONE);
                }

                holder.myButtonGroup.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        try {

                            showPostMenu(true, holder.myButtonGroup);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else { // share to another

                // Another user's post with no text never gets a menu, because only text can be
                // shared.
                if( TextUtils.isEmpty(postItem.getCNTN()) ){

                    holder.myButtonGroup.setVisibility(View.GONE);
                }
                else {

                    if(hasPostMenuItems(false)) {
                        holder.myButtonGroup.setVisibility(View.VISIBLE);
                    } else {
                        holder.myButtonGroup.setVisibility(View.GONE);
                    }

                    holder.myButtonGroup.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            try {

                                showPostMenu(false, holder.myButtonGroup);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }

            // 감정표현
            bindReactions(holder, postItem);
            // The five inline reaction icons send codes "1" to "5" directly, without analytics.
            // The popup icons below send the same codes and log an event.
            holder.reactionIcon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReaction(holder, "1");
                }
            });
            holder.reactionIcon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReaction(holder, "2");
                }
            });
            holder.reactionIcon3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReaction(holder, "3");
                }
            });
            holder.reactionIcon4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReaction(holder, "4");
                }
            });
            holder.reactionIcon5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReaction(holder, "5");
                }
            });

            // A new chooser popup view is inflated on every bind, so the popup always sends
            // reactions for the post in this bind.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            reactionPopupView = inflater.inflate(R.layout.comm_post_view_reaction_layout, null);
            reactionPopupView.findViewById(R.id.iv_Reaction1).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReaction(holder, "1");
                    if (postItem.isSimpleView()) {
                        GAUtils.logEvent(activity, GAEventsConstants.DETAIL_VIEW.REACTION_1);
                    } else {
                        GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.REACTION_1);
                    }
                }
            });
            reactionPopupView.findViewById(R.id.iv_Reaction2).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReaction(holder, "2");
                    if (postItem.isSimpleView()) {
                        GAUtils.logEvent(activity, GAEventsConstants.DETAIL_VIEW.REACTION_2);
                    } else {
                        GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.REACTION_2);
                    }
                }
            });
            reactionPopupView.findViewById(R.id.iv_Reaction3).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReaction(holder, "3");
                    if (postItem.isSimpleView()) {
                        GAUtils.logEvent(activity, GAEventsConstants.DETAIL_VIEW.REACTION_3);
                    } else {
                        GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.REACTION_3);
                    }
                }
            });
            reactionPopupView.findViewById(R.id.iv_Reaction4).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReaction(holder, "4");
                    if (postItem.isSimpleView()) {
                        GAUtils.logEvent(activity, GAEventsConstants.DETAIL_VIEW.REACTION_4);
                    } else {
                        GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.REACTION_4);
                    }
                }
            });
            reactionPopupView.findViewById(R.id.iv_Reaction5).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReaction(holder, "5");
                    if (postItem.isSimpleView()) {
                        GAUtils.logEvent(activity, GAEventsConstants.DETAIL_VIEW.REACTION_5);
                    } else {
                        GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.REACTION_5);
                    }
                }
            });
            // Tapping the like row logs an event and dismisses an open popup. If the viewer
            // already has a reaction (the first summary text is non-empty), it sends code "0" and
            // shows no popup. Otherwise the chooser opens over the row and its frame animations
            // start.
            holder.likeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (postItem.isSimpleView()) {
                            GAUtils.logEvent(activity, GAEventsConstants.DETAIL_VIEW.REACTION);
                        } else {
                            GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.REACTION);
                        }

                        if(reactionPopup != null) {
                            if(reactionPopup.isShowing())
                                reactionPopup.dismiss();
                        }

                        reactionPopup = new PopupWindow(v);
                        reactionPopup.setContentView(reactionPopupView);
                        reactionPopup.setAnimationStyle(R.style.PopupAnimation);
                        reactionPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        reactionPopup.setTouchable(true);
                        reactionPopup.setFocusable(true);
                        reactionPopup.setOutsideTouchable(true);
                        reactionPopup.setBackgroundDrawable(new BitmapDrawable());

                        // A newly built popup is not showing, so the else branch is the one that
                        // runs.
                        if(reactionPopup.isShowing()) {

                            postItem.setReactionPopupYn("");

                        } else {// 기존 값이 있는지 여부 체크

                            if (holder.emtText1.getText().length() > 0) {
                                sendReaction(holder, "0");
                                return;
                            }

                            reactionPopup.showAsDropDown(v, 0, 0);
                            // x is used as the vertical offset: the popup moves up by half the
                            // like row's height plus the height of the selection layout. With a 40
                            // px row and a 100 px layout the offset is -120.
                            int x = -(holder.likeLayout.getHeight()/2 + holder.emtSelectLayout.getHeight());
                            reactionPopup.update(v, 0, x, reactionPopupView.getWidth(), reactionPopupView.getHeight());
                            startReactionAnimation(reactionPopupView);

                            postItem.setReactionPopupYn("Y");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        PrintLog.printSingleLog("devA", "popupReaction // error >> " + e.toString());
                    }
                }
            });


            // 댓글쓰기
            holder.writeReplyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Posts in a project of type "2" do not take replies. A message is shown
                        // (a snackbar when the content view is found, otherwise a toast), and the
                        // detail view is not opened.
                        if("2".equals(postItem.getProjectType())){
                            if(activity.findViewById(android.R.id.content) != null) {
                                UIUtils.showSnackBar(activity.findViewById(android.R.id.content), activity.getString(R.string.not_write_reply_in_default_project));
                            }
                            else {
                                UIUtils.CollaboToast.makeText( activity, activity.getString(R.string.not_write_reply_in_default_project), Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }

                        GAUtils.logEvent(activity, "COMM_writereply_click");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    PrintLog.printSingleLog("devB" , "displayPostView >> 4");
                    // Opens the detail view with the write-reply flag. If an exception happened
                    // above, the detail view still opens.
                    startPostDetailView(true, isShowProjectName, true);
                }
            });

            // 보관하기
            if ("Y".equals(postItem.getBookmarkYn())) {

                holder.toStoreText.setText(getResources().getString(R.string.to_cancel_store));
                holder.toStoreText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                holder.toStoreIcon.setImageResource(R.drawable.post_bookmark_icon_s);

            } else {

                holder.toStoreText.setText(getResources().getString(R.string.to_store));
                holder.toStoreText.setTextColor(ContextCompat.getColor(activity, R.color.post_put_color));
                holder.toStoreIcon.setImageResource(R.drawable.post_bookmark_icon);
            }

            holder.toStoreLayout.setOnClickListener(new BringClickListener(this, holder));

        } catch (Exception e) {
            // Any failure in the bind is reported, and the remaining steps are skipped.
            ErrorUtils.reportException( e );
        }
    }

    /**
     * Each reaction icon's background is cast to AnimationDrawable, so the popup layout must give
     * all five icons frame-animation backgrounds, or these casts throw.
     */
    private void startReactionAnimation(View view) {
        AnimationDrawable reactionAnimation1 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction1).getBackground();
        reactionAnimation1.start();
        AnimationDrawable reactionAnimation2 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction2).getBackground();
        reactionAnimation2.start();
        AnimationDrawable reactionAnimation3 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction3).getBackground();
        reactionAnimation3.start();
        AnimationDrawable reactionAnimation4 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction4).getBackground();
        reactionAnimation4.start();
        AnimationDrawable reactionAnimation5 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction5).getBackground();
        reactionAnimation5.start();
    }

    /**
     * The counterpart of startReactionAnimation, with the same requirement on the icon
     * backgrounds.
     */
    private void stopReactionAnimation(View view) {
        AnimationDrawable reactionAnimation1 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction1).getBackground();
        reactionAnimation1.stop();
        AnimationDrawable reactionAnimation2 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction2).getBackground();
        reactionAnimation2.stop();
        AnimationDrawable reactionAnimation3 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction3).getBackground();
        reactionAnimation3.stop();
        AnimationDrawable reactionAnimation4 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction4).getBackground();
        reactionAnimation4.stop();
        AnimationDrawable reactionAnimation5 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction5).getBackground();
        reactionAnimation5.stop();
    }

    /**
     * Reports a scroll as horizontal when the step's x distance is larger than its y distance: 12
     * against 5 gives true, and equal distances give false.
     */
    public static class XScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {


            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    }

    /**
     * Opens the detail view with the project-name flag captured when the listener was made, not
     * the flag of a later bind.
     */
    private class movePostDetailViewOnClick implements OnClickListener {

        private boolean isShowProjectName;

        public movePostDetailViewOnClick(boolean isShowProjectName){

            this.isShowProjectName = isShowProjectName;

        }

        @Override
        public void onClick(View v) {
            PrintLog.printSingleLog("devB" , "displayPostView >> 2");
            PrintLog.printSingleLog("devA", "movePostDetailViewOnClick //  isShowProjectName >> " + isShowProjectName);
            openPostDetailView(false, isShowProjectName);
        }
    }

    private void setRemarkCount(String count) {

        // Looks the count view up in this view's own card each time, so it changes only the card
        // built by initView, not rows bound through external holders.
        TextView tvRemarkCount = rootLayout.findViewById(R.id.tv_RemarkCount);
        tvRemarkCount.setText( String.format(context.getString(R.string.format_remark_count), count) );
    }

    // called once the attachments are downloaded
    public void shareToEvernote() {

        // When called from uploadAttachments this runs on the download thread.
        // dismissProgressDialog moves the dialog work to the UI thread.
        if (activity.isFinishing())
            return;

        dismissProgressDialog();

        // For Evernote
        if (EvernoteSession.getInstance() != null && EvernoteSession.getInstance().isLoggedIn()) {

            try {

                TX_COLABO2_INVT_C001_REQ req = new TX_COLABO2_INVT_C001_REQ(activity, "COLABO2_INVT_C001");

                req.setUserId(BizPref.Config.getUserId(activity));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                req.setColaboSrno(postItem.getProjectSrno());
                req.setGb("CI");

                new ComTran(activity, new BizInterface() {

                    @Override
                    public void msgTrRecv(String msgCode, Object obj) {

                        try {

                            if (activity.isFinishing()) {
                                return;
                            }

                            String inviteUrl = new TX_COLABO2_INVT_C001_RES(activity, obj, msgCode).getInvtUrl();

                            String preText = activity.getString(R.string.text_evernote_invite_link_comment);

                            // As in sharePost, non-production builds share the label without the
                            // link.
                            if(!Conf.testServerEnabled &&  !Conf.isStagingServer && !Conf.isDevServer) {
                                preText += buildInviteLink(inviteUrl);
                            }

                            sendToEvernote(preText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void msgTrCancel(String s) {

                    }

                    @Override
                    public void msgTrError(String s) {

                    }

                    @Override
                    public void msgTrSend(String s) {

                    }
                }).requestTran("COLABO2_INVT_C001", req.getSendMessage());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (activity instanceof DetailView) {
            ((DetailView) activity).evernotePostViewLayout = this;
        }

        // Reached when no session is logged in. getInstance is called again here, so a session
        // must have been created beforehand.
        EvernoteSession.getInstance().authenticate(activity);
    }

    /**
     * Fetches every URL in attachUrls into the public download folder on a new thread, then
     * continues to shareToEvernote if the host is not finishing. The progress dialog is shown
     * first and closed by shareToEvernote, or by the catch when any file fails, in which case the
     * remaining files are skipped and nothing is shared.
     */
    public void uploadAttachments() {

        showProgressDialog();

        new Thread(new Runnable() {

            @Override
            public void run() {

                try {

                    downloadedFiles.clear();

                    File dir = Environment.getExternalStoragePublicDirectory(Conf.downloadPath);
                    dir.mkdirs();

                    long begin = System.currentTimeMillis();

                    // Counts only files actually fetched, so downloadedFiles stays dense. A file
                    // already complete on disk is skipped and not listed.
                    int i = 0;
                    for (String sUrl : attachUrls) {

                        // The local name is everything after the last '/'. A URL ending in
                        // /a/photo.jpg is saved as photo.jpg in Conf.downloadPath, and two URLs
                        // with the same last segment share one local file. buildEvernoteNote
                        // derives the same name in the same way, and the two must stay in step.
                        String fileName = sUrl.substring(sUrl.lastIndexOf("/")  + 1, sUrl.length());
                        String filePath = Environment.getExternalStoragePublicDirectory(Conf.downloadPath) + "/" + fileName;
                        // Mode "rw" creates the file if needed and keeps existing bytes, which is
                        // what allows resuming.
                        RandomAccessFile output = new RandomAccessFile(filePath, "rw");
                        try {

                            // 로컬 파일의 사이즈를 가져옴
                            long downloadedSize = output.length();

                            // 서버에 요청하기
                            URL url = new URL(sUrl);
                            // The first connection is used only to read the server's content
                            // length. When that is unknown it is -1, no size on disk is below it,
                            // and that file is skipped.
                            URLConnection conn1 = url.openConnection();
                            conn1.connect();

                            // 로컬 파일의 용량이 서버 파일보다 작을 때 요청함.
                            if (downloadedSize < conn1.getContentLength()) {

                                // 파일을 쓸 위치로 이동
                                output.seek(downloadedSize);

                                // A second connection asks for the remaining bytes only. With 4096
                                // bytes on disk the header is "Range: bytes=4096-", and writing
                                // continues at offset 4096 through the earlier seek. A full 200
                                // answer instead rewrites the file from offset 0.
                                URLConnection conn = url.openConnection();
                                String downloadedSizeString = String.valueOf(downloadedSize);

                                // 서버에게 range 값으로 파일을 가져올 위치를 지정
                                conn.setRequestProperty("Range", "bytes=" + downloadedSizeString + "-");
                                conn.connect();
                                // A server that ignores Range and answers 200 sends the whole
                                // file, so the file is truncated and writing restarts at 0, which
                                // avoids appending a second copy after the partial data.
                                if (conn instanceof HttpURLConnection && ((HttpURLConnection) conn).getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    output.setLength(0);
                                    output.seek(0);
                                }

                                // 서버 -> 로컬로 파일 스트림
                                InputStream input = conn.getInputStream();
                                try {

                                    // Copies in 1 KB chunks until end of stream. The stream is
                                    // closed even if a write fails.
                                    byte[] data = new byte[1024];
                                    int count;

                                    // 스트림으로부터 파일을 읽어와 output으로 바이트 배열 쓰기
                                    while ((count = input.read(data)) != -1) {
                                        output.write(data, 0, count);
                                    }
                                } finally {
                                    input.close();
                                }

                                downloadedFiles.add(i++, filePath);
                            }
                        } finally {
                            output.close();
                        }
                    }

                    long end = System.currentTimeMillis();
                    // Elapsed time in seconds for the log only: 2500 ms becomes 2.5.
                    float sec = (end - begin) / (float) 1000.0;

                    PrintLog.printSingleLog("devA", "##  소요시간(초.0f) : " + sec + "초");

                    // Evernote 연동
                    if(!activity.isFinishing())
                        shareToEvernote();

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }
        }).start();
    }

    /**
     * Callable from any thread, because the check and cancel are posted to the UI thread. Nothing
     * happens if the dialog is not showing.
     */
    private void dismissProgressDialog() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (progressDialog.isShowing())
                    progressDialog.cancel();
            }
        });
    }

    /**
     * Shows the downloading message once. A second call while it is showing does nothing.
     */
    private void showProgressDialog() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!progressDialog.isShowing()) {

                    progressDialog.setMessage(activity.getString(R.string.text_image_downloading));
                    progressDialog.show();
                }
            }
        });
    }



    /**
     * Offers six fixed progress labels from 100 down to 0. The chosen label has "%" removed and is
     * compared with taskProgress, so picking the current value opens no dialog. After confirmation
     * the bar is redrawn and the new value is sent as PROGRESS for each task record. A label that
     * is not digits once "%" is removed makes parseInt throw, and the catch drops the change.
     */
    private void showProgressPicker() {

        try {

            ArrayList<String> list = new ArrayList<>();
            list.add(activity.getString(R.string.text_task_progress_100));
            list.add(activity.getString(R.string.text_task_progress_80));
            list.add(activity.getString(R.string.text_task_progress_60));
            list.add(activity.getString(R.string.text_task_progress_40));
            list.add(activity.getString(R.string.text_task_progress_20));
            list.add(activity.getString(R.string.text_task_progress_0));

            final CharSequence[] items = (CharSequence[])list.toArray(new CharSequence[list.size()]);

            new MaterialDialog.Builder(activity)
                    .title(activity.getString(R.string.text_task_progress_select_title))
                    .items(items)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                            final String s = items[which].toString().replace("%", "");

                            if( !taskProgress.equals(s) ) {

                                new MaterialDialog.Builder(activity)
                                        .content(String.format(activity.getString(R.string.text_alert_modify_item2), activity.getString(R.string.text_task_progress_rate)))
                                        .positiveText(R.string.text_confirm)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                try {

                                                    holder.selectProgressText.setVisibility(View.GONE);
                                                    holder.selectProgressLayout.setVisibility(View.VISIBLE);

                                                    // An empty string after stripping counts as 0.
                                                    // applyTaskProgress stores the value in
                                                    // taskProgress, which the loop below then sends.
                                                    applyTaskProgress(holder.taskProgressBar, Integer.parseInt( TextUtils.isEmpty(s) ? "0" : s));

                                                    for( TaskItem item : postItem.getTASK_REC() ) {
                                                        sendTaskUpdate(item.getTASK_SRNO(), "PROGRESS", taskProgress);
                                                    }

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        })
                                        .negativeText(R.string.text_cancel)
                                        .show();
                            }

                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the view visible and attaches a 500 ms fade-in from fully transparent to opaque.
     */
    private void fadeInView( View view ) {

        // 애니메이션 생성
        AlphaAnimation animation = new AlphaAnimation(0.f, 1.f);
        // 애니메이션 지속시간 설정
        animation.setDuration(500);
        // Visible
        view.setVisibility(View.VISIBLE);
        // 애니메이션 실행
        view.setAnimation(animation);
    }

    /**
     * Redraws the status row. Strike-through is cleared first so a reused view does not keep it.
     * The colour depends on the first task record's stored STTS ("2" struck and greyed, "3"
     * greyed), while the icon and label come from the status argument; an unknown code leaves the
     * previous icon and label. It then redraws both dates and the title, and reapplies the stored
     * progress and priority so their colours follow the status.
     */
    private void bindTaskStatus(PostViewHolder holder, String status) {

        PrintLog.printSingleLog("devA", "displayTaskStatus >> " + status);
        holder.taskStatusText.setPaintFlags(holder.taskStatusText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        if( postItem.getTASK_REC().get(0).getSTTS().equals("2") ) { // complete
            holder.taskStatusText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
            holder.taskStatusText.setPaintFlags(holder.taskStatusText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            if( postItem.getTASK_REC().get(0).getSTTS().equals("3") ) { // hold
                holder.taskStatusText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
            } else {
                holder.taskStatusText.setTextColor(activity.getResources().getColor(R.color.task_default_text_color));
            }
        }

        switch (status){
            case "0":
            {
                holder.taskStatusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_request);
                holder.taskStatusText.setText(R.string.text_task_request);
            }break;
            case "1":
            {
                holder.taskStatusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_progress);
                holder.taskStatusText.setText(R.string.text_task_progress);
            }break;
            case "2":
            {
                holder.taskStatusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_complete);
                holder.taskStatusText.setText(R.string.text_task_complete);
            }break;
            case "3":
            {
                holder.taskStatusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_hold);
                holder.taskStatusText.setText(R.string.text_task_hold);
            }break;
            case "4":
            {
                holder.taskStatusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_feedback);
                holder.taskStatusText.setText(R.string.text_task_feedback);
            }break;
        }

        bindFinishDate(holder);
        bindStatusDateColor(holder);

        PrintLog.printSingleLog("devA", "displayTaskStatus // mTaskProgress >> " + taskProgress);
        if(!TextUtils.isEmpty(taskProgress)) {

            applyTaskProgress(holder.taskProgressBar, Integer.parseInt(taskProgress));
        }

        PrintLog.printSingleLog("devA", "displayTaskStatus // mPriority >> " + taskPriority);
        if(!TextUtils.isEmpty(taskPriority)) {
            bindPriority(holder, taskPriority);
        }
    }

    /**
     * Styles the task title by the first record's status: struck and greyed for "2", greyed for
     * "3", default colour otherwise. The paint flags start from the finish-date text's flags with
     * strike-through added or removed.
     */
    private void bindStatusDateColor(PostViewHolder holder ) {

        if( postItem.getTASK_REC().get(0).getSTTS().equals("2")) { // complete
            holder.taskTitle.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.taskTitle.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
        } else {
            if( postItem.getTASK_REC().get(0).getSTTS().equals("3")) { // hold
                holder.taskTitle.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.taskTitle.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
            } else {
                holder.taskTitle.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.taskTitle.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
            }
        }
    }

    /**
     * Draws the finish date from its view tag. A missing tag, or one shorter than eight
     * characters, returns at once, and then the start date is not redrawn either. daysBetween(end,
     * today) chooses the text: below 0 plain date in default colour, 0 the "today" wording, above
     * 0 the wording with the day count, both in the deadline colour. The status then overrides the
     * styling, and bindStartDate always runs last.
     */
    final void bindFinishDate(PostViewHolder holder) {

        if( holder.selectedFinishDateText.getTag(R.id.dates) == null )
            return;

        String eDate = holder.selectedFinishDateText.getTag(R.id.dates).toString();

        if (TextUtils.isEmpty(eDate) || eDate.length() < 8)
            return;

        if (TextUtils.isEmpty(eDate)) {

            holder.selectedFinishDate.setVisibility(View.INVISIBLE);

        } else {

            long dDay = FormatUtil.daysBetween(eDate, FormatUtil.getTodayDate());

            if( dDay < 0 ) {

                holder.selectedFinishDateText.setText(FormatUtil.formatDateWithDay(activity, eDate));
                holder.selectedFinishDateText.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));

            } else {

                if (dDay == 0) {
                    holder.selectedFinishDateText.setText(String.format(activity.getString(R.string.text_task_deadline_today), FormatUtil.formatDateWithDay(activity, eDate)));
                } else {
                    holder.selectedFinishDateText.setText(String.format(activity.getResources().getString(R.string.text_task_deadline_after_day),
                            FormatUtil.formatDateWithDay(activity, eDate),
                            String.valueOf(dDay)));
                }
                holder.selectedFinishDateText.setTextColor(activity.getResources().getColor(R.color.task_deadline_date_color));
            }

            if( postItem.getTASK_REC().get(0).getSTTS().equals("2")) { // complete

                holder.selectedFinishDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.selectedFinishDateText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));

            } else {

                if( postItem.getTASK_REC().get(0).getSTTS().equals("3")) { // hold

                    holder.selectedFinishDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.selectedFinishDateText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));

                } else {

                    holder.selectedFinishDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            holder.selectedFinishDate.setVisibility(View.VISIBLE);
        }

        bindStartDate(holder);
    }

    /**
     * Draws the start date from its tag, with the finish tag read for comparison. When the start
     * is today and equal to the finish, the "today" wording is highlighted; otherwise the plain
     * date shows. Status "2" strikes it through and greys it, and "3" greys it. The highlight
     * colour follows the status too. A missing or short tag returns without drawing.
     */
    final void bindStartDate(PostViewHolder holder) {

        if( holder.selectedStartDateText.getTag(R.id.dates) == null )
            return;

        String sDate = holder.selectedStartDateText.getTag(R.id.dates).toString();
        String eDate = holder.selectedFinishDateText.getTag(R.id.dates) == null ? "" : holder.selectedFinishDateText.getTag(R.id.dates).toString();

        if (TextUtils.isEmpty(sDate) || sDate.length() < 8)
            return;

        if (TextUtils.isEmpty(sDate)) {

            holder.selectedFinishDate.setVisibility(View.INVISIBLE);

        } else {

            long dDay = FormatUtil.daysBetween(sDate, FormatUtil.getTodayDate());

            if( dDay == 0 && eDate.equals(sDate)) {

                holder.selectedStartDateText.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
                holder.selectedStartDateText.setText(UIUtils.highlight(activity, new SpannableStringBuilder(
                        String.format(activity.getString(R.string.text_task_deadline_today), FormatUtil.formatDateWithDay(activity, sDate))
                ), activity.getString(R.string.text_task_today), activity.getResources().getColor(R.color.task_start_date_today_color)));
            } else {
                holder.selectedStartDateText.setText(FormatUtil.formatDateWithDay(activity, sDate));
                holder.selectedStartDateText.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
            }

            if( postItem.getTASK_REC().get(0).getSTTS().equals("2")) { // complete

                holder.selectedStartDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                if( dDay == 0 && eDate.equals(sDate))
                holder.selectedStartDateText.setText(UIUtils.highlight(activity, new SpannableStringBuilder(
                        String.format(activity.getString(R.string.text_task_deadline_today), FormatUtil.formatDateWithDay(activity, sDate))
                ), activity.getString(R.string.text_task_today), activity.getResources().getColor(R.color.task_complete_date_color)));
                holder.selectedStartDateText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));

            } else {

                if( postItem.getTASK_REC().get(0).getSTTS().equals("3")) { // hold

                    holder.selectedStartDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    if( dDay == 0 && eDate.equals(sDate))
                    holder.selectedStartDateText.setText(UIUtils.highlight(activity, new SpannableStringBuilder(
                            String.format(activity.getString(R.string.text_task_deadline_today), FormatUtil.formatDateWithDay(activity, sDate))
                    ), activity.getString(R.string.text_task_today), activity.getResources().getColor(R.color.task_complete_date_color)));
                    holder.selectedStartDateText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));

                } else {

                    holder.selectedStartDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            holder.selectedFinishDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the code, then shows the prompt for an empty code or the chosen priority otherwise.
     * Each of the four codes has its own label, icon and colour, replaced by grey "complete" icons
     * when the first task record's status is "2" (also struck through) or "3". An unknown
     * non-empty code hides the prompt but leaves the previous label and icon.
     */
    private void bindPriority(PostViewHolder holder, String priority) {

        taskPriority = priority;
        PrintLog.printSingleLog("devA", "selectTaskPriority // priority >> " + priority);

        if (TextUtils.isEmpty(priority)) {

            holder.selectPriorityText.setVisibility(View.VISIBLE);
            holder.selectedPriority.setVisibility(View.GONE);

        } else {

            holder.selectPriorityText.setVisibility(View.GONE);
            holder.selectedPriority.setVisibility(View.VISIBLE);

            holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // 우선순위 0(낮음) 1(보통) 2(높음) 3(긴급)
            switch (priority) {

                case "0":
                    holder.taskPriorityText.setText(R.string.text_task_priority_low);

                    if (postItem.getTASK_REC().get(0).getSTTS().equals("2")) { // complete
                        holder.taskPriorityIcon.setBackgroundResource(R.drawable.icon_task_complete02);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    else {
                        if (postItem.getTASK_REC().get(0).getSTTS().equals("3")) { // hold
                            holder.taskPriorityIcon.setBackgroundResource(R.drawable.icon_task_complete02);
                            holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        } else {
                            holder.taskPriorityIcon.setBackgroundResource(R.drawable.icon_task_09);
                            holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.priority_low_color));
                        }
                    }

                    break;

                case "1":
                    holder.taskPriorityText.setText(R.string.text_task_priority_normal);

                    if (postItem.getTASK_REC().get(0).getSTTS().equals("2")) { // complete
                        holder.taskPriorityIcon.setBackgroundResource(R.drawable.icon_task_complete03);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    else {
                        if (postItem.getTASK_REC().get(0).getSTTS().equals("3")) { // hold
                            holder.taskPriorityIcon.setBackgroundResource(R.drawable.icon_task_complete03);
                            holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        } else {
                            holder.taskPriorityIcon.setBackgroundResource(R.drawable.icon_task_10);
                            holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.priority_normal_color));
                        }
                    }

                    break;

                case "2":
                    holder.taskPriorityText.setText(R.string.text_task_priority_high);

                    if (postItem.getTASK_REC().get(0).getSTTS().equals("2")) { // complete
                        holder.taskPriorityIcon.setBackgroundResource(R.drawable.icon_task_complete01);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    else {
                        if (postItem.getTASK_REC().get(0).getSTTS().equals("3")) { // hold
                            holder.taskPriorityIcon.setBackgroundResource(R.drawable.icon_task_complete01);
                            holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        } else {
                            holder.taskPriorityIcon.setBackgroundResource(R.drawable.icon_task_08);
                            holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.priority_high_color));
                        }
                    }

                    break;

                case "3":
                    holder.taskPriorityText.setText(R.string.text_task_priority_urgency);

                    if (postItem.getTASK_REC().get(0).getSTTS().equals("2")) { // complete
                        holder.taskPriorityIcon.setBackgroundResource(R.drawable.icon_task_complete01);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    else {
                        if (postItem.getTASK_REC().get(0).getSTTS().equals("3")) { // hold
                            holder.taskPriorityIcon.setBackgroundResource(R.drawable.icon_task_complete01);
                            holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        } else {
                            holder.taskPriorityIcon.setBackgroundResource(R.drawable.icon_task_07);
                            holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.priority_urgency_color));
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Compact task summary for list cards, built from the first task record only: title and status
     * styled by STTS, chargers laid out after the strip has a width, and the finish date with its
     * day count. No task records means nothing is drawn. Errors are printed and reported, not
     * thrown.
     */
    private void bindSimpleTask(PostViewHolder holder, PostViewItem item ) {

        try {

            if( item.getTASK_REC().size() == 0 )
                return;

            holder.taskContent.setVisibility(View.GONE);
            holder.simpleTaskContent.setVisibility(View.VISIBLE);

            TaskItem task = item.getTASK_REC().get(0);

            holder.simpleTaskTitle.setText(task.getTASK_NM());
            if( task.getSTTS().equals("2")) { // complete

                holder.simpleTaskTitle.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.simpleTaskTitle.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));

            } else {

                if( task.getSTTS().equals("3")) { // hold
                    holder.simpleTaskTitle.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.simpleTaskTitle.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                } else {
                    holder.simpleTaskTitle.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.simpleTaskTitle.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
                }
            }

            holder.simpleTaskStatusText.setPaintFlags(holder.simpleTaskStatusText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if( task.getSTTS().equals("2") ) { // complete

                holder.simpleTaskStatusText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                holder.simpleTaskStatusText.setPaintFlags(holder.simpleTaskStatusText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            } else {

                if( task.getSTTS().equals("3") ) { // hold
                    holder.simpleTaskStatusText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                } else {
                    holder.simpleTaskStatusText.setTextColor(activity.getResources().getColor(R.color.task_default_text_color));
                }
            }

            switch (task.getSTTS()){
                case "0":
                {
                    holder.simpleTaskStatusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_request);
                    holder.simpleTaskStatusText.setText(activity.getString(R.string.text_task_request));
                }break;
                case "1":
                {
                    holder.simpleTaskStatusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_progress);
                    holder.simpleTaskStatusText.setText(activity.getString(R.string.text_task_progress));
                }break;
                case "2":
                {
                    holder.simpleTaskStatusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_complete);
                    holder.simpleTaskStatusText.setText(activity.getString(R.string.text_task_complete));
                }break;
                case "3":
                {
                    holder.simpleTaskStatusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_hold);
                    holder.simpleTaskStatusText.setText(activity.getString(R.string.text_task_hold));
                }break;
                case "4":
                {
                    holder.simpleTaskStatusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_feedback);
                    holder.simpleTaskStatusText.setText(R.string.text_task_feedback);
                }break;
            }

            final ArrayList<TaskWorkerItem> workers = task.getWORKER_REC();
            PrintLog.printSingleLog("devA", "work size >> " + workers.size());
            if( workers.size() > 0 ) {

                holder.simpleAddChargerItemList.removeAllViews();
                holder.simpleChargerItem.setVisibility(View.VISIBLE);
                holder.simpleAddChargerLayout.post(new Runnable() {
                    @Override
                    public void run() {

                        // Tracking is off here, but toParticipants still clears taskChargers, so
                        // binding a compact summary empties the charger list kept for the detailed
                        // view.
                        layoutSimpleChargers(holder, toParticipantsNoTrack(workers), holder.simpleAddChargerLayout.getWidth());
                    }
                });

            } else {

                holder.simpleChargerItem.setVisibility(View.GONE);
            }

            // finish date
            if (TextUtils.isEmpty(task.getEND_DT())) {

                holder.simpleFinishDateItem.setVisibility(View.GONE);

            } else {

                // Same day-count rule as bindFinishDate: below 0 plain date, 0 "today", above 0
                // date with the count. Only status "2" strikes it through and greys it.
                long dDay = FormatUtil.daysBetween(task.getEND_DT(), FormatUtil.getTodayDate());

                if( dDay < 0 ) {

                    holder.simpleFinishDateText.setText(FormatUtil.formatDateWithDay(activity, task.getEND_DT()));
                    holder.simpleFinishDateText.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));

                } else {

                    if (dDay == 0) {
                        holder.simpleFinishDateText.setText(String.format(activity.getString(R.string.text_task_deadline_today), FormatUtil.formatDateWithDay(activity, task.getEND_DT())));
                        holder.simpleFinishDateText.setTextColor(activity.getResources().getColor(R.color.task_deadline_date_color));
                    } else {
                        holder.simpleFinishDateText.setText(String.format(activity.getResources().getString(R.string.text_task_deadline_after_day), FormatUtil.formatDateWithDay(activity, task.getEND_DT()), String.valueOf(dDay)));
                        holder.simpleFinishDateText.setTextColor(activity.getResources().getColor(R.color.task_deadline_date_color));
                    }
                }

                if( task.getSTTS().equals("2")) { // complete

                    holder.simpleFinishDateText.setPaintFlags(holder.simpleFinishDateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.simpleFinishDateText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));

                } else {

                    holder.simpleFinishDateText.setPaintFlags( holder.simpleFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG );
                }

                holder.simpleFinishDateItem.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException( e );
        }
    }

    /**
     * Detailed task view for the first task record: title and number, status, chargers, then the
     * four optional rows (start, finish, progress, priority). Each filled option is shown and
     * counted; each empty one is hidden with its prompt ready. The add-item button hides only when
     * all four are set. Every row then gets a handler that opens a picker or a confirmation
     * dialog.
     */
    private void bindTaskView(PostViewHolder holder, PostViewItem item ) {

        // 임시로 하나만
        TaskItem tItem = item.getTASK_REC().get(0);

        holder.simpleTaskContent.setVisibility(View.GONE);
        holder.taskContent.setVisibility(View.VISIBLE);

        PrintLog.printSingleLog("devA", "displayTaskView >>");
        PrintLog.printSingleLog("devA", "item.getTASK_SRNO() >>" + tItem.getTASK_SRNO() + "<<");
        PrintLog.printSingleLog("devA", "item.getTASK_NUM() >>" + tItem.getTASK_NUM() + "<<");
        PrintLog.printSingleLog("devA", "item.getTASK_NM() >>" + tItem.getTASK_NM() + "<<");
        PrintLog.printSingleLog("devA", "item.getSTTS() >>" + tItem.getSTTS() + "<<");
        PrintLog.printSingleLog("devA", "item.getSTART_DT() >>" + tItem.getSTART_DT() + "<<");
        PrintLog.printSingleLog("devA", "item.getEND_DT() >>" + tItem.getEND_DT() + "<<");
        PrintLog.printSingleLog("devA", "item.getPROGRESS() >>" + tItem.getPROGRESS() + "<<");
        PrintLog.printSingleLog("devA", "item.getPRIORITY() >>" + tItem.getPRIORITY() + "<<");
        PrintLog.printSingleLog("devA", "item.getWORKER_REC().size() >>" + tItem.getWORKER_REC().size() + "<<");

        // task title
        holder.taskTitle.setText( tItem.getTASK_NM() );
        holder.taskNumber.setText( String.format(activity.getString(R.string.text_task_number), tItem.getTASK_NUM() ) );

        // task status
        bindTaskStatus(holder, tItem.getSTTS() );

        // task chargers
        bindChargers(holder, tItem.getWORKER_REC());

        // 옵션항목
        int visibleCount = 0;

        if(!TextUtils.isEmpty(tItem.getSTART_DT())) {

            // The tag must be set before bindStartDate, which reads the date from it.
            holder.selectedStartDateText.setTag(R.id.dates, tItem.getSTART_DT());
            taskStartDate = tItem.getSTART_DT();
            bindStartDate(holder);

            holder.selectStartDateText.setVisibility(View.GONE);
            holder.selectedStartDate.setVisibility(View.VISIBLE);

            holder.selectStartDateIcon.setVisibility(View.GONE);
            holder.selectedStartDateClose.setVisibility(View.VISIBLE);
            holder.selectStartDateItem.setVisibility(View.VISIBLE);

            visibleCount++;

        } else {

            holder.selectStartDateText.setVisibility(View.VISIBLE);
            holder.selectStartDateItem.setVisibility(View.GONE);

            holder.selectedStartDate.setVisibility(View.GONE);

            holder.selectStartDateIcon.setVisibility(View.VISIBLE);
            holder.selectedStartDateClose.setVisibility(View.GONE);
            
        }

        // End date
        if(!TextUtils.isEmpty(tItem.getEND_DT())) {

            holder.selectedFinishDateText.setTag(R.id.dates, tItem.getEND_DT());
            taskEndDate = tItem.getEND_DT();
            bindFinishDate(holder);

            holder.selectFinishDateText.setVisibility(View.GONE);
            holder.selectedFinishDate.setVisibility(View.VISIBLE);

            holder.selectFinishDateIcon.setVisibility(View.GONE);
            holder.selectedFinishDateClose.setVisibility(View.VISIBLE);
            holder.selectFinishDateItem.setVisibility(View.VISIBLE);

            visibleCount++;

        } else {

            holder.selectFinishDateItem.setVisibility(View.GONE);
            holder.selectFinishDateText.setVisibility(View.VISIBLE);
            holder.selectedFinishDate.setVisibility(View.INVISIBLE);

            holder.selectFinishDateIcon.setVisibility(View.VISIBLE);
            holder.selectedFinishDateClose.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(tItem.getPROGRESS())) {

            // PROGRESS must be numeric. Otherwise parseInt throws out of this method, and
            // bindPostView's inner catch falls back to showing the plain text.
            applyTaskProgress(holder.taskProgressBar, Integer.parseInt(tItem.getPROGRESS()));

            holder.selectProgressText.setVisibility(View.GONE);
            holder.selectProgressLayout.setVisibility(View.VISIBLE);
            holder.selectProgressItem.setVisibility(View.VISIBLE);

            visibleCount++;

        } else {

            holder.selectProgressItem.setVisibility(View.GONE);
            holder.selectProgressText.setVisibility(View.VISIBLE);
            holder.selectProgressLayout.setVisibility(View.INVISIBLE);
        }

        if(!TextUtils.isEmpty(tItem.getPRIORITY())) {

            bindPriority(holder, tItem.getPRIORITY());

            holder.selectPriorityItem.setVisibility(View.VISIBLE);

            visibleCount++;

        } else {

            holder.selectPriorityItem.setVisibility(View.GONE);
            holder.selectPriorityText.setVisibility(View.VISIBLE);
            holder.selectedPriority.setVisibility(View.INVISIBLE);
        }

        PrintLog.printSingleLog("devA", "visibleCount >> " + visibleCount);
        // 4 means every option row is filled, so there is nothing left to add.
        if(visibleCount >= 4) {

            holder.showAddItemList.setVisibility(View.GONE);

        } else {

            holder.showAddItemList.setVisibility(View.VISIBLE);
        }

        holder.showAddItemList.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reveals, with a fade, only the rows that were empty in the record given to this
                // bind. Values picked later do not change which rows appear here.
                v.setVisibility(View.GONE);

                if(TextUtils.isEmpty(tItem.getSTART_DT())) {
                    fadeInView(holder.selectStartDateItem);
                }

                if( TextUtils.isEmpty(tItem.getEND_DT()) ) {
                    fadeInView(holder.selectFinishDateItem);
                }

                if(TextUtils.isEmpty(tItem.getPROGRESS())) {
                    fadeInView(holder.selectProgressItem);
                }

                if(TextUtils.isEmpty(tItem.getPRIORITY())) {
                    fadeInView(holder.selectPriorityItem);
                }

                GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.TASK_ADD_ITEM);
            }
        });

        holder.taskStatusItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The status picker receives the current status under its own key and returns
                // through requestStatusSelect.
                Intent intent = new Intent(activity, TaskStatusSelectActivity.class);
                intent.putExtra("TYPE","POST_DETAIL");
                intent.putExtra(TaskStatusSelectActivity.class.getSimpleName() , tItem.getSTTS() );
                activity.startActivityForResult(intent, requestStatusSelect);

                GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.TASK_STATUS);
            }
        });

        holder.addChargerItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Extra_DetailView extra = new Extra_DetailView(activity);
                extra.param.setColaboSrno(item.getProjectSrno());

                Intent intent = new Intent(activity, TaskChargerSelectActivity.class);
                intent.putExtra("TYPE","POST_DETAIL");
                intent.putExtras(extra.getBundle());
                // The current chargers are sent under WriteTaskActivity's name as the key, and the
                // result comes back under TaskChargerSelectActivity's name (see
                // onMyActivityResult).
                intent.putParcelableArrayListExtra(WriteTaskActivity.class.getSimpleName() , taskChargers );
                activity.startActivityForResult(intent, requestChargerSelect);

                GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.TASK_CHARGER);
            }
        });

        holder.selectStartDateItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showDatePicker(holder, true, true);

                GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.TASK_START_DATE);
            }
        });

        holder.selectedStartDateClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Removing the start date happens only after confirmation. The tag is cleared, the
                // row goes back to its prompt, and an empty START_DT is sent for each task record.
                // taskStartDate is left as it was.
                new MaterialDialog.Builder(activity)
                        .content(String.format(activity.getString(R.string.text_alert_modify_item2), activity.getString(R.string.text_task_start_date)))
                        .positiveText(R.string.text_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                holder.selectedStartDateText.setTag(R.id.dates, "");
                                holder.selectedStartDate.setVisibility(View.GONE);
                                holder.selectStartDateText.setVisibility(View.VISIBLE);
                                holder.selectedStartDateClose.setVisibility(View.GONE);
                                holder.selectStartDateItem.setVisibility(View.GONE);

                                for (TaskItem taskItem : item.getTASK_REC()) {
                                    sendTaskUpdate(taskItem.getTASK_SRNO(), "START_DT", "");
                                }
                            }
                        })
                        .negativeText(R.string.text_cancel)
                        .show();
            }
        });

        holder.selectFinishDateItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showDatePicker(holder, false, true);

                GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.TASK_END_DATE);
            }
        });

        holder.selectedFinishDateClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same as clearing the start date, but for the finish date: an empty END_DT is
                // sent for each task record, and taskEndDate is left as it was.
                new MaterialDialog.Builder(activity)
                        .content(String.format(activity.getString(R.string.text_alert_modify_item2), activity.getString(R.string.text_task_finish_date)))
                        .positiveText(R.string.text_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                holder.selectedFinishDateText.setTag(R.id.dates, "");
                                holder.selectedFinishDate.setVisibility(View.INVISIBLE);
                                holder.selectFinishDateText.setVisibility(View.VISIBLE);
                                holder.selectedFinishDateClose.setVisibility(View.GONE);
                                holder.selectFinishDateItem.setVisibility(View.GONE);

                                for (TaskItem taskItem : item.getTASK_REC()) {
                                    sendTaskUpdate(taskItem.getTASK_SRNO(), "END_DT", "");
                                }
                            }
                        })
                        .negativeText(R.string.text_cancel)
                        .show();
            }
        });

        holder.selectProgressItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showProgressPicker();

                GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.TASK_PROGRESS);
            }
        });

        holder.selectPriorityItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The priority picker gets no current value. The comparison with the stored
                // priority happens when the result comes back.
                Intent intent = new Intent(activity, TaskPrioritySelectActivity.class);
                activity.startActivityForResult(intent, requestPrioritySelect);

                GAUtils.logEvent(activity, GAEventsConstants.POST_DETAIL.TASK_PRIORITY);
            }
        });
    }

    /**
     * Converts workers for display without recording them as chargers.
     */
    private ArrayList<Participant> toParticipantsNoTrack(ArrayList<TaskWorkerItem> list) {

        return toParticipants(list, false);
    }

    /**
     * Converts workers into checked participants with id, name and photo. taskChargers is always
     * cleared first and is only filled again when trackChagers is true, so the return value and
     * the field are filled from the same loop.
     */
    final ArrayList<Participant> toParticipants( ArrayList<TaskWorkerItem> list, boolean trackChagers ) {

        ArrayList<Participant> participants = new ArrayList<>();

        taskChargers.clear();

        for (TaskWorkerItem wItem : list ) {
            Participant participant = new Participant();
            participant.setUserId(wItem.getWorkerId());
            participant.setUserName(wItem.getWorkerName());
            participant.setProfilePhoto(wItem.getWorkerProfilePhoto());
            participant.setChecked(true);

            participants.add(participant);

            if(trackChagers) {
                taskChargers.add(participant);
            }
        }
        return participants;
    }

    /**
     * An empty worker list shows the "add charger" text and clears taskChargers. Otherwise the
     * strip is emptied and filled after layout, and toParticipants is called with tracking so
     * taskChargers is rebuilt from the server's workers at that point, not at bind time.
     */
    final void bindChargers(PostViewHolder holder, ArrayList<TaskWorkerItem> workList) {

        // 등록 멤버 리스트
        PrintLog.printSingleLog("devA1", "addTaskChargerList >> workList.size() >> " + workList.size());

        if (workList.size() == 0) {
            holder.addChargerText.setVisibility(View.VISIBLE);
            holder.addChargerLayout.setVisibility(View.INVISIBLE);
            taskChargers.clear();
        }
        else {
            holder.addChargerText.setVisibility(View.INVISIBLE);
            holder.addChargerLayout.setVisibility(View.VISIBLE);
            holder.addChargerItemList.removeAllViews();
            holder.addChargerLayout.post(new Runnable() {
                @Override
                public void run() {
                    layoutChargerItems(holder, toParticipants(workList,true), holder.addChargerLayout.getWidth());
                }
            });
        }
    }

    // adds charger views until the width is exceeded, then shows a "+N" item instead
    final void layoutChargerItems(final PostViewHolder holder, final ArrayList<Participant> participants, final int width) {

        PrintLog.printSingleLog("devA1", "addTaskChargerList >> mTaskChargerList.size() >> " + taskChargers.size());

        PrintLog.printSingleLog("devA1", "measure // totalWidth >> " + width);

        // Views are added one at a time and the row's natural width is measured after each, using
        // unspecified measure specs, so the first participant that pushes the row past width stops
        // the loop.
        for (int i = 0; i < participants.size();i++) {
            Participant addUser = participants.get(i);

            View addChargerView = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);

            LinearLayout llTaskChargerItem = addChargerView.findViewById(R.id.ll_TaskChargerItem);
            ImageView ivTaskChargerPhoto = addChargerView.findViewById(R.id.iv_TaskChargerPhoto);
            TextView tvTaskChargerName = addChargerView.findViewById(R.id.tv_TaskChargerName);
            LinearLayout llTaskChargerTextItem = addChargerView.findViewById(R.id.ll_TaskChargerTextItem);

            llTaskChargerItem.setVisibility(View.VISIBLE);
            llTaskChargerTextItem.setVisibility(View.GONE);

            Glide.with(activity.getApplicationContext()).load(addUser.getPhotoUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleTransform(activity))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle).into(ivTaskChargerPhoto);

            tvTaskChargerName.setText( ellipsizeName(addUser.getUserName()) );

            holder.addChargerItemList.addView(addChargerView);
            holder.addChargerItemList.measure(0, 0);
            int addViewWidth1 = holder.addChargerItemList.getMeasuredWidth();
            PrintLog.printSingleLog("devA1", (i) + ") addViewWidth >> " + addViewWidth1);

            holder.addChargerLayout.measure(0, 0);
            PrintLog.printSingleLog("devA1", (i) + ") measure // totalWidth >> " + holder.addChargerLayout.getMeasuredWidth());

            // 1. 사이즈 초과하면, 기존 뷰 제거 후 +X 표시 후 바로 나감(v)
            if( width < addViewWidth1 ) {

                PrintLog.printSingleLog("devA1", (i) + ") over size >> delete view and insert view !!!");
                holder.addChargerItemList.removeViewAt(i);

                final View addChargerView1 = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);

                LinearLayout llTaskChargerItem1 = addChargerView1.findViewById(R.id.ll_TaskChargerItem);
                LinearLayout llTaskChargerTextItem1 = addChargerView1.findViewById(R.id.ll_TaskChargerTextItem);
                TextView tvTaskChargerText = addChargerView1.findViewById(R.id.tv_TaskChargerText);

                llTaskChargerItem1.setVisibility(View.GONE);
                llTaskChargerTextItem1.setVisibility(View.VISIBLE);

                tvTaskChargerText.setText( String.format(activity.getString(R.string.text_add_task_chargers), (participants.size()-i )) );
                holder.addChargerItemList.addView(addChargerView1);
                holder.addChargerItemList.measure(0, 0);
                int addViewWidth2 = holder.addChargerItemList.getMeasuredWidth();

                PrintLog.printSingleLog("devA1", (i) + ") insert addViewWidth 33 >> " + addViewWidth2);
                PrintLog.printSingleLog("devA1", "totalWidth >> " + width + " // addViewWidth >> " + addViewWidth2);
                PrintLog.printSingleLog("devA1", "addList.size() >> " + participants.size() + " //  index >> " + i );

                // 2.이때도 오버중이면 기존 멤버 뷰 제거
                if( width < addViewWidth2 && i > 0 ) {

                    holder.addChargerItemList.removeViewAt(i);
                    holder.addChargerItemList.removeViewAt(i - 1);
                    PrintLog.printSingleLog("devA1", "addList.size() >> " + participants.size() + " //  index >> " + i );

                    final View addChargerView2 = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);
                    LinearLayout llTaskChargerItem2 = addChargerView2.findViewById(R.id.ll_TaskChargerItem);
                    LinearLayout llTaskChargerTextItem2 = addChargerView2.findViewById(R.id.ll_TaskChargerTextItem);
                    TextView tvTaskChargerText2 = addChargerView2.findViewById(R.id.tv_TaskChargerText);

                    llTaskChargerItem2.setVisibility(View.GONE);
                    llTaskChargerTextItem2.setVisibility(View.VISIBLE);

                    tvTaskChargerText2.setText(String.format(activity.getString(R.string.text_add_task_chargers), (participants.size() - i + 1)));
                    holder.addChargerItemList.addView(addChargerView2);
                    holder.addChargerItemList.measure(0, 0);
                    int addViewWidth3 = holder.addChargerItemList.getMeasuredWidth();

                    PrintLog.printSingleLog("devA1", (i) + ") addViewWidth 44 >> " + addViewWidth3);
                    PrintLog.printSingleLog("devA", "totalWidth >> " + width + " // addViewWidth >> " + addViewWidth3);
                }
                break;
            }
        }
    }

    /**
     * Same fitting rule as layoutChargerItems, applied to the compact strip. The only difference
     * is the guard for the second step, which checks the child count instead of the index.
     */
    private void layoutSimpleChargers(final PostViewHolder holder, final ArrayList<Participant> participants, final int width) {

        PrintLog.printSingleLog("devA1", "addTaskChargerList >> workList.size() >> " + participants.size());
        PrintLog.printSingleLog("devA1", "measure // totalWidth >> " + width);

        try {

            for (int i = 0; i < participants.size(); i++) {
                Participant addUser = participants.get(i);

                View addChargerView = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);

                LinearLayout llTaskChargerItem = addChargerView.findViewById(R.id.ll_TaskChargerItem);
                ImageView ivTaskChargerPhoto = addChargerView.findViewById(R.id.iv_TaskChargerPhoto);
                TextView tvTaskChargerName = addChargerView.findViewById(R.id.tv_TaskChargerName);
                LinearLayout llTaskChargerTextItem = addChargerView.findViewById(R.id.ll_TaskChargerTextItem);

                llTaskChargerItem.setVisibility(View.VISIBLE);
                llTaskChargerTextItem.setVisibility(View.GONE);

                Glide.with(activity.getApplicationContext()).load(addUser.getPhotoUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleTransform(activity))
                        .placeholder(R.drawable.person_icon_circle)
                        .error(R.drawable.person_icon_circle).into(ivTaskChargerPhoto);

                tvTaskChargerName.setText(ellipsizeName(addUser.getUserName()));

                holder.simpleAddChargerItemList.addView(addChargerView);
                holder.simpleAddChargerItemList.measure(0, 0);
                int addViewWidth1 = holder.simpleAddChargerItemList.getMeasuredWidth();
                PrintLog.printSingleLog("devA1", (i) + ") addViewWidth >> " + addViewWidth1);

                // 1. 사이즈 초과하면, 기존 뷰 제거 후 +X 표시 후 바로 나감(v)
                if (width < addViewWidth1) {

                    PrintLog.printSingleLog("devA1", (i) + ") over size >> delete view and insert view !!!");
                    holder.simpleAddChargerItemList.removeViewAt(i);

                    final View addChargerView1 = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);

                    LinearLayout llTaskChargerItem1 = addChargerView1.findViewById(R.id.ll_TaskChargerItem);
                    LinearLayout llTaskChargerTextItem1 = addChargerView1.findViewById(R.id.ll_TaskChargerTextItem);
                    TextView tvTaskChargerText = addChargerView1.findViewById(R.id.tv_TaskChargerText);

                    llTaskChargerItem1.setVisibility(View.GONE);
                    llTaskChargerTextItem1.setVisibility(View.VISIBLE);

                    tvTaskChargerText.setText(String.format(activity.getString(R.string.text_add_task_chargers), (participants.size() - i)));
                    holder.simpleAddChargerItemList.addView(addChargerView1);
                    holder.simpleAddChargerItemList.measure(0, 0);
                    int addViewWidth2 = holder.simpleAddChargerItemList.getMeasuredWidth();

                    PrintLog.printSingleLog("devA1", (i) + ") insert addViewWidth 33 >> " + addViewWidth2);
                    PrintLog.printSingleLog("devA1", "totalWidth >> " + width + " // addViewWidth >> " + addViewWidth2);
                    PrintLog.printSingleLog("devA1", "addList.size() >> " + participants.size() + " //  index >> " + i);

                    // 2.이때도 오버중이면 기존 멤버 뷰 제거
                    if (width < addViewWidth2) {

                        // With fewer than two children only the "+N" item is left, so nothing else
                        // can be removed and the strip stays as it is even though it is too wide.
                        if(holder.simpleAddChargerItemList.getChildCount() < 2)
                            return;

                        holder.simpleAddChargerItemList.removeViewAt(i);
                        holder.simpleAddChargerItemList.removeViewAt(i - 1);
                        PrintLog.printSingleLog("devA1", "addList.size() >> " + participants.size() + " //  index >> " + i);

                        final View addChargerView2 = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);
                        LinearLayout llTaskChargerItem2 = addChargerView2.findViewById(R.id.ll_TaskChargerItem);
                        LinearLayout llTaskChargerTextItem2 = addChargerView2.findViewById(R.id.ll_TaskChargerTextItem);
                        TextView tvTaskChargerText2 = addChargerView2.findViewById(R.id.tv_TaskChargerText);

                        llTaskChargerItem2.setVisibility(View.GONE);
                        llTaskChargerTextItem2.setVisibility(View.VISIBLE);

                        tvTaskChargerText2.setText(String.format(activity.getString(R.string.text_add_task_chargers), (participants.size() - i + 1)));
                        holder.simpleAddChargerItemList.addView(addChargerView2);
                        holder.simpleAddChargerItemList.measure(0, 0);
                        int addViewWidth3 = holder.simpleAddChargerItemList.getMeasuredWidth();

                        PrintLog.printSingleLog("devA1", (i) + ") addViewWidth 44 >> " + addViewWidth3);
                        PrintLog.printSingleLog("devA", "totalWidth >> " + width + " // addViewWidth >> " + addViewWidth3);
                    }

                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.reportException( e );
        }
    }

    /**
     * Names longer than ten characters keep the first ten and get "...", so "abcdefghijkl" becomes
     * "abcdefghij...". A null name throws.
     */
    private String ellipsizeName(String name) {

        if(name.length() > 10 ) {

            name = name.substring(0, 10) + "...";
        }

        return name;
    }

    /**
     * Stored for the next bind. Attachment rows that are already built keep the listener they had.
     */
    public void setOnAttachFileItemClickListener(View.OnClickListener listener) {
        attachClickListener = listener;
    }

    /**
     * Passed to the schedule layout found through the holder field, so displayPostView must have
     * run first.
     */
    public void setPlaceNameClickListener(View.OnClickListener listener) {
        holder.scheduleLayout.setPlaceNameClickListener(listener);
    }

    public void setVisibilityGoogleMapLayout(int visibility) {
        holder.scheduleLayout.setVisibilityGoogleMapLayout(visibility);
    }

    /**
     * Finds every card view once by id so binding can reuse them. It extends
     * RecyclerView.ViewHolder, so the same type can serve as a list row holder. Any id missing
     * from the inflated layout leaves its field null.
     */
    public static class PostViewHolder extends RecyclerView.ViewHolder {

        public View groupItem;
        public ImageView userPhoto;
        public TextView replyUserName;
        public TextView replyUserCompany;
        public TextView replyDateTime;
        public ImageView upFixIcon;

        public View myButtonGroup;
        public LinearLayout taskContent;
        public TextView taskTitle;
        public TextView taskNumber;
        public LinearLayout taskStatusItem;
        public ImageView taskStatusIcon;
        public TextView taskStatusText;
        public LinearLayout addChargerItem;
        public TextView addChargerText;
        public LinearLayout addChargerLayout;
        public LinearLayout addChargerItemList;
        public LinearLayout addItemList;

        public LinearLayout selectStartDateItem;

        public TextView selectStartDateText;
        public LinearLayout selectedStartDate;
        public TextView selectedStartDateText;
        public ImageView selectStartDateIcon;
        public LinearLayout selectedStartDateClose;

        public LinearLayout selectFinishDateItem;
        public TextView selectFinishDateText;
        public LinearLayout selectedFinishDate;
        public TextView selectedFinishDateText;
        public ImageView selectFinishDateIcon;
        public LinearLayout selectedFinishDateClose;

        public LinearLayout selectProgressItem;
        public TextView selectProgressText;
        public LinearLayout selectProgressLayout;

        public ProgressBar taskProgressBar;
        public TextView taskProgressText;

        public LinearLayout selectPriorityItem;
        public TextView selectPriorityText;
        public LinearLayout selectedPriority;
        public ImageView taskPriorityIcon;
        public TextView taskPriorityText;
        public LinearLayout showAddItemList;

        public LinearLayout simpleTaskContent;
        public ImageView simpleTaskStatusIcon;
        public TextView simpleTaskTitle;
        public TextView simpleTaskStatusText;
        public LinearLayout simpleChargerItem;
        public LinearLayout simpleAddChargerLayout;
        public LinearLayout simpleAddChargerItemList;
        public LinearLayout simpleFinishDateItem;
        public TextView simpleFinishDateText;

        public TextView replyText;
        public TextView moreViewText;
        public ViewPager viewPager;
        public LinkPreviewLayout linkPreviewLayout;
        public LinearLayout attachFileList;
        public TextView remarkCountText;
        public TextView readCountText;
        public LinearLayout userInfoGroup;
        public RelativeLayout emtSelectLayout;
        public LinearLayout emtSelect;
        public ImageView reactionIcon1;
        public ImageView reactionIcon2;
        public ImageView reactionIcon3;
        public ImageView reactionIcon4;
        public ImageView reactionIcon5;
        public LinearLayout emtView;
        public ImageView emtIcon1;
        public ImageView emtIcon2;
        public ImageView emtIcon3;
        public TextView emtText1;
        public TextView emtText2;
        public LinearLayout likeLayout;
        public ImageView likeIcon;
        public TextView likeText;
        public LinearLayout writeReplyLayout;
        public TextView writeReplyText;
        public LinearLayout toStoreLayout;
        public ImageView toStoreIcon;
        public TextView toStoreText;

        public ToDoLayout todoLayout;
        public TextView moreTodoText;
        public ScheduleLayout scheduleLayout;
        public DetailViewReplyLayout detailViewReplyLayout;

        public PostViewHolder(View v) {
            super(v);

            groupItem = v.findViewById(R.id.ll_GroupItem);
            userPhoto = v.findViewById(R.id.iv_UserPhoto);
            replyUserName = v.findViewById(R.id.tv_ReplyUserName);
            replyUserCompany = v.findViewById(R.id.tv_ReplyUserCompany);
            replyDateTime = v.findViewById(R.id.tv_ReplyRegDateTime);
            upFixIcon = v.findViewById(R.id.iv_UpFix);

            myButtonGroup = v.findViewById(R.id.ll_MyButtonGroup);

            taskContent = v.findViewById(R.id.ll_TaskContent);
            taskTitle = v.findViewById(R.id.tv_TaskTitle);
            taskNumber = v.findViewById(R.id.tv_TaskNumber);
            taskStatusItem = v.findViewById(R.id.ll_TaskStatusItem);
            taskStatusIcon = v.findViewById(R.id.iv_TaskStatus);
            taskStatusText = v.findViewById(R.id.tv_TaskStatus);
            addChargerItem = v.findViewById(R.id.ll_AddTaskChargerItem);
            addChargerText = v.findViewById(R.id.tv_AddTaskChargerText);
            addChargerLayout = v.findViewById(R.id.ll_AddTaskChargerLayout);
            addChargerItemList = v.findViewById(R.id.ll_AddTaskChargerItemList);
            addItemList = v.findViewById(R.id.ll_AddItemList);
            selectStartDateItem = v.findViewById(R.id.ll_SelectStartDateItem);
            selectStartDateText = v.findViewById(R.id.tv_SelectStartDate);
            selectedStartDate = v.findViewById(R.id.ll_SelectedStartDate);
            selectedStartDateText = v.findViewById(R.id.tv_SelectedStartDate);
            selectStartDateIcon = v.findViewById(R.id.iv_SelectStartDate);
            selectedStartDateClose = v.findViewById(R.id.ll_SelectedStartDateClose);
            selectFinishDateItem = v.findViewById(R.id.ll_SelectFinishDateItem);
            selectFinishDateText = v.findViewById(R.id.tv_SelectFinishDate);
            selectedFinishDate = v.findViewById(R.id.ll_SelectedFinishDate);
            selectedFinishDateText = v.findViewById(R.id.tv_SelectedFinishDate);
            selectFinishDateIcon = v.findViewById(R.id.iv_SelectFinishDate);
            selectedFinishDateClose = v.findViewById(R.id.ll_SelectedFinishDateClose);
            selectProgressItem = v.findViewById(R.id.ll_SelectTaskProgressStatusItem);
            selectProgressText = v.findViewById(R.id.tv_SelectTaskProgressStatus);
            selectProgressLayout = v.findViewById(R.id.ll_SelectTaskProgressStatus);
            taskProgressBar = v.findViewById(R.id.taskProgressBar);
            taskProgressText = v.findViewById(R.id.taskProgressText);
            selectPriorityItem = v.findViewById(R.id.ll_SelectTaskPriorityItem);
            selectPriorityText = v.findViewById(R.id.tv_SelectTaskPriority);
            selectedPriority = v.findViewById(R.id.ll_SelectedTaskPriority);
            taskPriorityIcon = v.findViewById(R.id.iv_TaskPriority);
            taskPriorityText = v.findViewById(R.id.tv_TaskPriority);
            showAddItemList = v.findViewById(R.id.ll_ShowAddItemList);

            simpleTaskContent = v.findViewById(R.id.ll_SimpleTaskContent);
            simpleTaskStatusIcon = v.findViewById(R.id.iv_sTaskStatus);
            simpleTaskTitle = v.findViewById(R.id.tv_sTaskTitle);
            simpleTaskStatusText = v.findViewById(R.id.tv_sTaskStatus);
            simpleChargerItem = v.findViewById(R.id.ll_sTaskChargerItem);
            simpleAddChargerLayout = v.findViewById(R.id.ll_sAddTaskChargerLayout);
            simpleAddChargerItemList = v.findViewById(R.id.ll_sAddTaskChargerItemList);
            simpleFinishDateItem = v.findViewById(R.id.ll_sFinishDateItem);
            simpleFinishDateText = v.findViewById(R.id.tv_sFinishDate);

            replyText = v.findViewById(R.id.tv_Reply);
            moreViewText = v.findViewById(R.id.tv_MoreView);

            viewPager = v.findViewById(R.id.viewPager);

            linkPreviewLayout = v.findViewById(R.id.linkPreviewLayout);
            attachFileList = v.findViewById(R.id.ll_AttachFileList);
            remarkCountText = v.findViewById(R.id.tv_RemarkCount);
            readCountText = v.findViewById(R.id.tv_ReadCount);

            userInfoGroup = v.findViewById(R.id.ll_UserInfoGroup);

            emtSelectLayout = v.findViewById(R.id.rl_EmtSelect);
            emtSelect = v.findViewById(R.id.ll_EmtSelect);
            reactionIcon1 = v.findViewById(R.id.iv_Reaction1);
            reactionIcon2 = v.findViewById(R.id.iv_Reaction2);
            reactionIcon3 = v.findViewById(R.id.iv_Reaction3);
            reactionIcon4 = v.findViewById(R.id.iv_Reaction4);
            reactionIcon5 = v.findViewById(R.id.iv_Reaction5);

            emtView = v.findViewById(R.id.ll_EmtView);
            emtIcon1 = v.findViewById(R.id.iv_Emt1);
            emtIcon2 = v.findViewById(R.id.iv_Emt2);
            emtIcon3 = v.findViewById(R.id.iv_Emt3);
            emtText1 = v.findViewById(R.id.tv_EmtView1);
            emtText2 = v.findViewById(R.id.tv_EmtView2);

            likeLayout = v.findViewById(R.id.ll_like);
            likeIcon = v.findViewById(R.id.iv_like);
            likeText = v.findViewById(R.id.tv_like);

            writeReplyLayout = v.findViewById(R.id.ll_WriteReply);
            writeReplyText = v.findViewById(R.id.tv_WriteReply);

            toStoreLayout = v.findViewById(R.id.ll_ToStore);
            toStoreIcon = v.findViewById(R.id.iv_ToStore);
            toStoreText = v.findViewById(R.id.tv_ToStore);

            todoLayout = v.findViewById(R.id.todoLayout);
            moreTodoText = v.findViewById(R.id.tv_MoreTodoView);

            scheduleLayout = v.findViewById(R.id.scheduleLayout);

            detailViewReplyLayout = v.findViewById(R.id.detailViewReplyLayout);
        }
    }
}
