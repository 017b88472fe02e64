package com.brilalin.bizplay.collabo.content.template.task;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenShowReceiver;
import com.ui.base.FragmentPermissionRequestDelegator;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskWorkerItem;
import com.brilalin.bizplay.collabo.comm.data.MentionDataModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_AttachFile;
import com.brilalin.bizplay.collabo.comm.extras.Extra_BuyingInformation;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ModifyPost;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.MaterialCircleProgressBar.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.databinding.WriteTaskFragmentBinding;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.UploadTranFile;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_REQ_TASK_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.BizException;
import com.brilalin.sws.comm.util.ComUtil;
import com.brilalin.sws.comm.util.Convert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays three roles. It is the BizInterface whose msgTrSend builds and sends requests and whose
 * msgTrRecv handles responses through comTran. It is also the query-token receiver and show
 * receiver for binding.contentEditor, registered on the editor only once the audience response has
 * arrived.
 */
public class WriteTaskFragment extends Fragment implements BizInterface,
        QueryTokenReceiver,
        QueryTokenShowReceiver {

    /**
     * Set in onCreateView from getActivity(). Every dialog, intent, toast and transaction here
     * uses it, and several calls cast it to BaseActivity, so the host must be a BaseActivity.
     */
    Activity activity;    // Context Wrapper 연결 객체
    private WriteTaskFragmentBinding binding;
    private ComTran comTran ;
    private Extra_DetailView detailExtra;
    /**
     * Request codes for the child screens started through activity.startActivityForResult;
     * onActivityResult switches on them. The camera and multi-picker results use the literal codes
     * 9998 and 9999 instead.
     */
    private final int requestChargerCode = 1000;
    private final int requestPriorityCode = 2000;
    private final int requestAttachCode = 3000;
    private final int requestStatusCode = 4000;
    /**
     * Caps photoItems. Camera and album selection are refused with a notice at 20 photos, and the
     * multi-picker is told how many slots remain.
     */
    private final int maxPhotoCount = 20 ;
    /**
     * Set by addAttachFromUri and read later by its background copy task. Every call resets it, so
     * a second pick before a copy finishes would change the name that the task uses.
     */
    private String fileName;
    private MentionDataModel.MentionsLoader mentionsLoader;
    /**
     * First page of mention candidates from the COLABO2_SENDIENCE_R101 response, kept so that
     * short queries can be answered locally without another request.
     */
    private TX_COLABO2_SENDIENCE_R101_RES_REC1 mentionRecord;
    /**
     * Audience count parsed from the same response. Above 100, non-empty queries go to the server
     * after a pause instead of being matched locally.
     */
    private int queryCount = 0;
    /**
     * True when the audience response's next flag is "Y". It is passed as the second argument to
     * populateModels whenever the cached record is reloaded.
     */
    private boolean mentionsAllowed = false;
    /**
     * Pending debounced server search and its timer. Each new query cancels both, and onDestroy
     * cancels the timer.
     */
    private TimerTask searchTask = null;
    private Timer searchTimer = null;
    /**
     * Current people in charge. It is replaced by the selection screen's result, filled from the
     * worker list in edit mode, and sent as WORKER_ID records by buildTaskRecordJson.
     */
    private ArrayList<Participant> taskChargers = new ArrayList<Participant>();
    /**
     * Built from the host intent, then overwritten by the COLABO2_BUY_R001 response. A buy flag of
     * "N" turns on the 20 MiB attachment limit and marks new photos so that their preview is
     * blocked.
     */
    private Extra_BuyingInformation buyingInfo ;


    // 카메라로 찍은 사진 파일 패스
    private String cameraFilePath = "";
    private boolean awaitingPicker = true;
    /**
     * Photos to upload, in display order. Each item's count field is a unique id used by the
     * delete button, and its size field carries a "Y"/"N" preview-restriction flag rather than a
     * byte size.
     */
    private ArrayList<PhotoFileItem> photoItems = new ArrayList<PhotoFileItem>() ;
    /**
     * Attachments. When the list is non-empty, it starts with a header placeholder whose checked
     * flag is true, and real files have checked false. Counts and "has files" checks therefore
     * subtract or skip that one header item.
     */
    private ArrayList<AttachFileItem> attachFileItems = new ArrayList<AttachFileItem>();
    /**
     * Horizontal row inside photoHeaderView that holds the photo thumbnails. refreshPhotoList
     * clears and refills it.
     */
    private LinearLayout photoListLayout ;
    private View photoHeaderView;
    private View attachHeaderView ;
    /**
     * Source of the unique count ids given to photos added from the camera or the gallery. For
     * example, three gallery picks after one camera shot get ids 2, 3 and 4.
     */
    private AtomicInteger photoIdCounter = new AtomicInteger(0);
    /**
     * Starts true in onViewCreated. The FLOW_FILE_SAVE_R001 response sets it to true only when the
     * save-limit flag is "N"; when false, the attach button opens a restriction screen instead of
     * the attach menu.
     */
    private boolean storageAllowed;
    /**
     * Status code "0" to "4", matching the cases in displayTaskStatus. "0" is the new-task
     * default, so any other value counts as an unsaved change in create mode.
     */
    private String taskStatus = "0";
    /**
     * Progress and priority as strings. Empty means not chosen, and the strings are sent as they
     * are in the task record.
     */
    private String progressValue = "";
    private String priorityValue = "";
    /**
     * Edit-mode state. postViewItem and taskItem come from the intent in onViewCreated; the two
     * extras are built in displayTaskView and hold the originally loaded photo and attachment
     * lists. All four stay null in create mode.
     */
    private PostViewItem postViewItem = null;
    private TaskItem taskItem = null;
    private Extra_ModifyPost modifyPostExtra = null;
    private Extra_AttachFile attachFileExtra = null;

    /**
     * Permission helper for album selection. Case 2 of requestFileOrImagePermission calls
     * requestPermissions() on it, and its three lambdas route to launchMultiPhotoPicker,
     * logRationale and openAppSettings. It holds the fragment through a WeakReference.
     */
    private final FragmentPermissionRequestDelegator permissionDelegator = new FragmentPermissionRequestDelegator(
            new WeakReference<>(this),
            "KEY_IS_RESPONSE_PERMISSIONS_MEDIA_IMAGES_AND_VIDEO",
            () -> launchMultiPhotoPicker(),
            permissions -> logRationale(permissions),
            permissions -> openAppSettings(permissions)
    ){};

    /**
     * Second argument passed to handlePermissionRequest. The same values come back as requestCode
     * in the listener set by registerPermissionCallback.
     */
    final private int REQUEST_PERMISSION_CODE_CAMERA = 1;
    final private int REQUEST_PERMISSION_CODE_ATTACH = 3;
    final private int REQUEST_PERMISSION_CODE_CAMERA_AND_LOAD_GALLERY = 4;
    final private int REQUEST_PERMISSION_CODE_MEDIA_IMAGES_AND_VIDEO = 5;

    /**
     * Set by onQueryTokenVisibilityChanged. onQueryReceived reads it and clears it after the first
     * non-empty suggestion list, so the editor is expanded once per show event.
     */
    private boolean isShowMentionList = false;

    public WriteTaskFragment(){
    }

    /**
     * Handles results from the camera, the gallery multi-picker, the charger, priority and status
     * screens and the file chooser. Any result other than RESULT_OK is dropped before the switch,
     * and the whole body sits inside a try, so a malformed result only prints a stack trace.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {

        try {

            PrintLog.printSingleLog("sds", "onActivityResult // requestCode >> " + requestCode
                    + " // resultCode >> " + resultCode);
            // 결과 값이 RESULT_OK 가 아니면 Return
            if ( resultCode != Activity.RESULT_OK ) {
                return ;
            }

            switch (requestCode) {

                // Multi Photo Selector - CAMERA
                case 9998:

                    // cameraFilePath was set by createCameraImageUri before the camera started.
                    // onSaveInstanceState and onCreateView keep it across recreation, so this case
                    // still finds the file.
                    PhotoFileItem photoInfo = new PhotoFileItem();
                    photoInfo.setName("file://"+cameraFilePath);
                    photoInfo.setOwner(cameraFilePath);
                    photoInfo.setSelected(true);
                    photoInfo.setCount(photoIdCounter.incrementAndGet());
                    photoInfo.setMimeType("");
                    photoInfo.setExtension("");
                    photoInfo.setPath(photoInfo.getName());

                    // Stores "Y" when the purchase info's buy flag is "N", otherwise "N".
                    // refreshPhotoList reads this field to show the restriction screen instead of
                    // the photo viewer.
                    photoInfo.setSize(("N".equals(buyingInfo.param.getBuyYn()) ? "Y" : "N"));
                    photoInfo.setDate("");

                    photoItems.add(photoInfo);
                    refreshPhotoList();

                    PrintLog.printSingleLog("sds","onActivityResult - CAMERA");
                    break;

                // Multi Photo Selector - GALLERY
                case 9999:

                    String paths[] = data.getStringArrayExtra("all_path");
                    for ( int i=0; i<paths.length; i++ ) {

                        photoInfo = new PhotoFileItem();
                        photoInfo.setName("file://"+paths[i]);
                        photoInfo.setOwner(paths[i]);
                        photoInfo.setSelected(true);
                        photoInfo.setCount(photoIdCounter.incrementAndGet());
                        photoInfo.setMimeType("");
                        photoInfo.setExtension("");
                        photoInfo.setPath(photoInfo.getName());
                        photoInfo.setSize(("N".equals(buyingInfo.param.getBuyYn()) ? "Y" : "N"));
                        photoInfo.setDate("");

                        photoItems.add(photoInfo);
                    }
                    refreshPhotoList();

                    PrintLog.printSingleLog("sds","onActivityResult - GALLERY");
                    break;

                case requestChargerCode:

                    PrintLog.printSingleLog("sds", "REQUEST_SELECT_TASK_CHARGER // data is null >> "
                            + (data == null));

                    if (data != null) {

                        // The returned list replaces taskChargers before addTaskChargers runs. The
                        // selection screen was given the current list, so its result is taken as
                        // the full new selection.
                        taskChargers = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());
                        PrintLog.printSingleLog("sds", "addList size >> " + taskChargers.size());
                        addTaskChargers(taskChargers);
                    }

                    break;

                case requestPriorityCode:

                    PrintLog.printSingleLog("sds", "REQUEST_SELECT_TASK_PRIORITY // data is null >> "
                            + (data == null));

                    if (data != null) {

                        // The priority screen returns "0" to "3", or an empty value, under its own
                        // class name.
                        selectTaskPriority(data.getStringExtra(TaskPrioritySelectActivity.class.getSimpleName()));
                    }

                    break;

                case requestAttachCode:

                    if ( data == null ) {
                        return ;
                    }

                    try {
                        // A null MIME type, such as an extension that MimeTypeMap cannot map,
                        // stops the attach step with the "unable to upload" toast; any exception
                        // while reading the Uri gives the same toast.
                        Uri uri = data.getData();
                        String mimeType = getMimeType(uri);
                        if (mimeType == null) {
                            // Unknown filetype
                            UIUtils.CollaboToast.makeText(activity,
                                    getString(R.string.upload_unable), Toast.LENGTH_LONG)
                                    .show();
                            return;
                        }
                        addAttachFromUri(uri, mimeType);
                    } catch (Exception e) {
                        UIUtils.CollaboToast.makeText(activity,
                                getString(R.string.upload_unable), Toast.LENGTH_LONG)
                                .show();
                    }

                    break;

                case requestStatusCode:

                    PrintLog.printSingleLog("sds", "REQUEST_SELECT_TASK_STATUS // data is null >> "
                            + (data == null));

                    if (data != null) {

                        // displayTaskStatus also restyles both dates, so picking the complete
                        // status strikes through dates that are already shown.
                        displayTaskStatus(data.getStringExtra(TaskStatusSelectActivity.class.getSimpleName()));
                    }

                    break;
            }

        } catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Captures the host activity before anything else uses it. The saved camera path is
        // restored here because a camera result may arrive after the fragment is recreated.
        activity = getActivity();
        if (savedInstanceState != null) cameraFilePath = savedInstanceState.getString("cameraFilePath", "");
        return inflater.inflate(R.layout.write_task_fragment , container, false );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The camera may outlive this fragment; its result reads the path again.
        outState.putString("cameraFilePath", cameraFilePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Stops a pending debounced mention search so that it cannot run queryMentions after the
        // fragment is gone.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);


        try {
            // Attachments are allowed until the FLOW_FILE_SAVE_R001 response says otherwise.
            storageAllowed = true;
            comTran = new ComTran(activity, this);
            // Initial purchase info from the intent. The 20 MiB checks read it before the
            // COLABO2_BUY_R001 response refreshes it.
            buyingInfo = new Extra_BuyingInformation(activity, activity.getIntent());


            // The photo and attachment sections each inflate their own copy of the same header
            // layout, so each has its own count text. The photo thumbnails go into the header's
            // ll_PhotoList row.
            photoHeaderView = View.inflate(activity, R.layout.content_post_attach_header, null);
            photoListLayout = photoHeaderView.findViewById(R.id.ll_PhotoList);
            attachHeaderView = View.inflate(activity, R.layout.content_post_attach_header, null);


            /** Bundle에서 상세보기 정보를 가져온다 */
            if (getActivity().getIntent().hasExtra(PostViewItem.class.getSimpleName())) {

                /** Bundle로부터 상세보기 POST 데이터 처리 */
                postViewItem = getActivity().getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());

                // 포스트 뷰에서 할일 Task 데이터를 추출한다
                taskItem = postViewItem.getTasks().get(0);

                // get focus disable
                getActivity().getWindow().setSoftInputMode(WindowManager
                        .LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }

            // initViews must run first: it creates binding, detailExtra and the startup
            // transactions. The permission listener is registered afterwards on the host
            // BaseActivity.
            initViews();

            // 권한 요청에 대한 콜백 처리
            registerPermissionCallback();
            GAUtils.logUnusedEvent(activity,
                    GAEventsConstants.TASK_WRITE.screenName);

        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

    // 카메라 권한 체크 후 사진 가져오기
    private void registerPermissionCallback() {

        // 카메라 권한 체크 후 사진 가져오기 Activity 와 연결하는 부분이다.
        ((BaseActivity)activity).setPermissionResultListener(new BaseActivity.RequestPermissionResult() {

            @Override
            public void onResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

                try {
                    // Handles permission results that come back through BaseActivity under the
                    // codes used with handlePermissionRequest. Only the first grant result is
                    // examined.
                    switch (requestCode) {

                        // 카메라 권한 팝업 콜백
                        case REQUEST_PERMISSION_CODE_CAMERA:

                            PrintLog.printSingleLog("sdsd","REQUEST_PERMISSIONS_CAMERA >> " );

                            // With the camera granted, storage is checked next. If that check
                            // returns the passed code, the camera starts after a 300 ms delay;
                            // otherwise its own result later arrives under
                            // REQUEST_PERMISSION_CODE_CAMERA_AND_LOAD_GALLERY.
                            if (grantResults.length > 0
                                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                                PrintLog.printSingleLog("sdsd","permission granted >> " );

                                // 저장소 권한이 있을 때
                                if (((BaseActivity)activity).handlePermissionRequest(2, REQUEST_PERMISSION_CODE_CAMERA_AND_LOAD_GALLERY) == REQUEST_PERMISSION_CODE_CAMERA_AND_LOAD_GALLERY) {

                                    awaitingPicker = false;

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            PictureUtil.doTakePhotoAction(activity, createCameraImageUri());
                                        }
                                    }, 300);
                                }
                            } else {

                                PrintLog.printSingleLog("sdsd","permission denied >> " );
                                PrintLog.printSingleLog("sdsd","before IS_RESPONSE_PERMISSIONS_CAMERA >> " + BizPref.Config.isResponsePermissionsCamera(activity));

                                // On denial, a preference records that the user has answered the
                                // camera request. The storage cases below do the same for the
                                // storage preference.
                                BizPref.Config.setResponsePermissionsCamera(activity, true);
                                PrintLog.printSingleLog("sdsd","after IS_RESPONSE_PERMISSIONS_CAMERA >> " + BizPref.Config.isResponsePermissionsCamera(activity));
                            }
                            break;

                        case REQUEST_PERMISSION_CODE_ATTACH:

                            PrintLog.printSingleLog("sdsd","REQUEST_PERMISSION_CODE_ATTACH >> " );

                            if (grantResults.length > 0
                                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                                PrintLog.printSingleLog("sdsd","permission granted >> " );

                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");

                                activity.startActivityForResult(intent, requestAttachCode);

                                awaitingPicker = true;

                            } else {

                                PrintLog.printSingleLog("sdsd","permission denied >> " );
                                PrintLog.printSingleLog("sdsd","before IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(activity));

                                BizPref.Config.setResponsePermissionsWriteExternalStorage(activity, true);
                                PrintLog.printSingleLog("sdsd","after IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(activity));
                            }
                            break;

                        case REQUEST_PERMISSION_CODE_CAMERA_AND_LOAD_GALLERY:

                            PrintLog.printSingleLog("sdsd","REQUEST_PERMISSION_CODE_CAMERA_AND_LOAD_GALLERY >> " );

                            if (grantResults.length > 0
                                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                                PrintLog.printSingleLog("sdsd","permission granted >> " );

                                // Storage was granted after a camera grant, so the camera starts
                                // now, 300 ms later. createCameraImageUri runs inside the delayed
                                // runnable, so cameraFilePath names the file for this shot.
                                awaitingPicker = false;

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        PictureUtil.doTakePhotoAction(activity, createCameraImageUri());
                                    }
                                }, 300);

                            } else {

                                PrintLog.printSingleLog("sdsd","permission denied >> " );
                                PrintLog.printSingleLog("sdsd","before IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(activity));

                                BizPref.Config.setResponsePermissionsWriteExternalStorage(activity, true);
                                PrintLog.printSingleLog("sdsd","after IS_RESPONSE_PERMISSIONS_WRITE_EXTERNAL_STORAGE >> " + BizPref.Config.isResponsePermissionsWriteExternalStorage(activity));
                            }
                            break;
                    }
                } catch (Exception exception){
                    exception.printStackTrace();
                }
            }
        });
    }

    // 화면을 초기화하고 각 항목의 리스너를 등록한다
    private void initViews() {
        try {

                // Inflates write_task_fragment as the activity's content view and binds to it.
                // Every binding field refers to this inflation, not to the view returned by
                // onCreateView.
                binding = DataBindingUtil.setContentView(
                        activity,
                        R.layout.write_task_fragment);

                // In edit mode the post's serial numbers overwrite those read from the intent. The
                // audience, create and update requests and the charger screen all use detailExtra.
                detailExtra = new Extra_DetailView(activity, activity.getIntent());

                if (postViewItem != null) {

                    detailExtra.param.setColaboSrno(postViewItem.getColaboSrno());
                    detailExtra.param.setColaboCommtSrno(postViewItem.getColaboCommtSrno());
                    displayTaskView();

                } else {

                    // Create mode starts with the option rows collapsed. The button hides itself,
                    // slides llTaskOption in and closes the keyboard. Edit mode sets a different
                    // listener in displayTaskView.
                    binding.btnMoreOption.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            v.setVisibility(View.GONE);
                            showWithSlideDown(binding.llTaskOption);
                            ComUtil.softkeyboardHide(activity, binding.contentEditor.getEditText());
                            GAUtils.logEvent(activity,
                                    GAEventsConstants.TASK_WRITE.inputAdditionalEvent);
                        }

                    });
                }

                // 취소
                binding.btnCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        confirmExit();
                        GAUtils.logEvent(activity,
                                GAEventsConstants.TASK_WRITE.cancelClickEvent);
                    }
                });

                // 보내기
                binding.btnSend.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Send checks, in order. More than 20 MiB (20,971,520 bytes) of
                        // attachments on a buy flag of "N" opens the restriction screen. More than
                        // 300 MiB (314,572,800 bytes) gives a toast. A blank title or an empty
                        // status gives a message. Only then is the request sent.
                        if ((totalAttachSize() > 20 * 1024 * 1024) && ("N".equals(buyingInfo.param.getBuyYn()))) {

                            showRestrictionScreen(getString(R.string.text_upload_restriction),
                                    UIUtils.getColoredText(activity.getString(R.string.text_upload_restriction_description),
                                            activity.getString(R.string.text_upload_restriction_description1),
                                            "#216DD9"));

                        } else {

                            if ((totalAttachSize() > 300 * 1024 * 1024)) {

                                UIUtils.CollaboToast.makeText(activity,
                                        getString(R.string.attach_file_size_over_business), Toast.LENGTH_LONG)
                                        .show();

                            } else {

                                // The regex removes CR, LF, '|', apostrophe and space characters,
                                // so a title such as " ' \n" counts as empty and is refused.
                                if (TextUtils.isEmpty(binding.etTaskTitle.getText().toString().replaceAll("[\r\n|' ']", "")) ||
                                        TextUtils.isEmpty(binding.etTaskTitle.getText().toString())) {
                                    UIUtils.showMessage(getActivity(),
                                            getString(R.string.text_please_input_task_title));
                                } else if (TextUtils.isEmpty(taskStatus)) {
                                    UIUtils.showMessage(getActivity(),
                                            getString(R.string.text_please_select_task_status));
                                } else {
                                    // postViewItem decides between create (COLABO2_COMMT_C101) and
                                    // update (COLABO2_COMMT_U101).
                                    msgTrSend(postViewItem == null ? "COLABO2_COMMT_C101" : "COLABO2_COMMT_U101");
                                    GAUtils.logEvent(activity,
                                            GAEventsConstants.TASK_WRITE.saveClickEvent);
                                }
                            }
                        }
                    }
                });

                // 스크롤 뷰 터치 시 부모의 터치 가로채기를 허용한다
                binding.taskScrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        PrintLog.printSingleLog("test", "taskScrollView 111111111111 " );
                        // Touching the scroll view lets it intercept again. The title field and
                        // the photo strip turn interception off when touched, so they keep their
                        // own scrolling.
                        binding.taskScrollView.requestDisallowInterceptTouchEvent(false);

                        return false;
                    }
                });

                /**  task textview 터치시에 게시판 내용이 터치 안되도록 하는 함수 */
                binding.etTaskTitle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        PrintLog.printSingleLog("test", "etTaskTitle 2222222222222 " );
                        binding.taskScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });

                binding.contentEditor.setEditTextHint(activity.getString(R.string.text_task_content_hint2));

                // 일정 상태 버튼
                binding.llStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Sends the current status code so the status screen can start from it.
                        // The chosen code returns under requestStatusCode.
                        Intent intent = new Intent(activity, TaskStatusSelectActivity.class);
                        intent.putExtra("TYPE", "TASK_WRITE");
                        intent.putExtra(TaskStatusSelectActivity.class.getSimpleName(), taskStatus);
                        activity.startActivityForResult(intent, requestStatusCode);
                        GAUtils.logEvent(activity,
                                GAEventsConstants.TASK_WRITE.statusClickEvent);
                    }
                });

                // 담당자
                binding.llTaskCharger.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PrintLog.printSingleLog("sds", "task charger list size >> " + taskChargers.size());
                        for (int i = 0; i < taskChargers.size(); i++) {

                            PrintLog.printSingleLog("sds", i + ") name >> " + taskChargers.get(i).getName()
                                    + " // isSelected >> " + taskChargers.get(i).isSelected());
                        }

                        // Passes the post's bundle from detailExtra and the current chargers,
                        // keyed by WriteTaskActivity's simple name. The result replaces
                        // taskChargers in onActivityResult.
                        Intent intent = new Intent(activity, TaskChargerSelectActivity.class);
                        intent.putExtra("TYPE", "TASK_WRITE");
                        intent.putExtras(detailExtra.getBundle());
                        intent.putParcelableArrayListExtra(WriteTaskActivity.class.getSimpleName(), taskChargers);
                        activity.startActivityForResult(intent, requestChargerCode);

                        GAUtils.logEvent(activity,
                                GAEventsConstants.TASK_WRITE.workerEvent);
                    }
                });

                // 시작날짜+
                binding.llStartDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showDatePicker(true);
                        GAUtils.logEvent(activity,
                                GAEventsConstants.TASK_WRITE.addStartDateEvent);
                    }
                });

                // 시작 날짜 삭제 버튼
                binding.llStartDateDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clearing a date resets its tag to null, the marker that
                        // hasUnsavedChanges, the date pickers and buildTaskRecordJson all read as
                        // "no date".
                        binding.tvStartDateHint.setVisibility(View.VISIBLE);
                        binding.startDateValueLayout.setVisibility(View.INVISIBLE);
                        binding.ivStartDateAdd.setVisibility(View.VISIBLE);
                        binding.llStartDateDelete.setVisibility(View.GONE);
                        binding.tvStartDate.setTag(R.id.dates, null);
                    }
                });

                // 종료날짜 +
                binding.llEndDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showDatePicker(false);

                        GAUtils.logEvent(activity,
                                GAEventsConstants.TASK_WRITE.addEndDateEvent);
                    }
                });

                // 종료 날짜 삭제 버튼
                binding.llEndDateDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        binding.tvEndDateHint.setVisibility(View.VISIBLE);
                        binding.endDateValueLayout.setVisibility(View.INVISIBLE);
                        binding.ivEndDateAdd.setVisibility(View.VISIBLE);
                        binding.llEndDateDelete.setVisibility(View.GONE);
                        binding.tvEndDate.setTag(R.id.dates, null);
                    }
                });

                // 진행률 +
                binding.llProgress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog's choice goes through setProgressView, which also sets
                        // progressValue.
                        showProgressOptionDialog();
                        GAUtils.logEvent(activity,
                                GAEventsConstants.TASK_WRITE.addProgressEvent);
                    }
                });

                // 우선순위 +
                binding.llPriority.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(activity, TaskPrioritySelectActivity.class);
                        activity.startActivityForResult(intent, requestPriorityCode);
                        GAUtils.logEvent(activity,
                                GAEventsConstants.TASK_WRITE.addPriorityEvent);
                    }
                });

                // 사진첨부 +
                binding.btnAttachFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // storageAllowed reflects the last FILE_SAVE response, or true if none has
                        // arrived yet.
                        if (storageAllowed) {

                            showAttachOptionDialog();
                            GAUtils.logEvent(activity,
                                    GAEventsConstants.TASK_WRITE.addFileImageEvent);

                        } else {

                            showRestrictionScreen(getString(R.string.text_storage_restriction),
                                    UIUtils.getColoredText(activity.getString(R.string.text_storage_restriction_description),
                                            activity.getString(R.string.text_storage_restriction_description1),
                                            "#216DD9"));
                        }
                    }
                });

                // Startup chain: the file-save limit request, then the buying-info request. The
                // buying response sends the audience request, and the audience response attaches
                // the mention receivers.
                requestFileSaveTr();
                // 구매 정보를 요청한다
                msgTrSend("COLABO2_BUY_R001");

        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

    // 작성 또는 수정 중 변경된 내용이 있는지 확인한다
    private boolean hasUnsavedChanges() {
        // Create mode: anything differing from the empty form counts as a change, including any
        // status but "0". An attachment list counts only with more than its header.
        if (postViewItem == null) {

            if (!TextUtils.isEmpty(binding.etTaskTitle.getText().toString()))
                return true;

            if (!taskStatus.equals("0"))
                return true;

            if (taskChargers.size() > 0)
                return true;

            if(binding.tvStartDate.getTag(R.id.dates) != null) {
                return true;
            }

            if(binding.tvEndDate.getTag(R.id.dates) != null) {
                return true;
            }

            if (!TextUtils.isEmpty(progressValue))
                return true;

            if (!TextUtils.isEmpty(priorityValue))
                return true;

            if (!TextUtils.isEmpty(binding.contentEditor.getText().toString()))
                return true;

            if (photoItems.size() > 0) {
                return true;
            }

            // 헤더를 포함해서 하나 더 들어가있기때문에 1보다 크면
            if (attachFileItems.size() > 1) {
                return true;
            }

        } else {

            // Edit mode: every field is compared with the loaded task or post. The first
            // difference returns true, and the log tag numbers which check fired.
            if(!binding.etTaskTitle.getText().toString().equals(taskItem.getTaskName())) {

                PrintLog.printSingleLog("sds","is edit write task check >> 1 ");
                return true;
            }

            if(!taskStatus.equals(taskItem.getStatus())) {

                PrintLog.printSingleLog("sds","is edit write task check >> 2 ");
                return true;
            }

            if (!isChargersUnchanged()) {

                PrintLog.printSingleLog("sds","is edit write task check >> 3 ");
                return true;
            }

            // A date is unchanged when both sides are unset or empty, or when the tag string
            // equals the original date string exactly.
            if((binding.tvStartDate.getTag(R.id.dates) == null
                    && TextUtils.isEmpty(taskItem.getStartDate()))
                    || (binding.tvStartDate.getTag(R.id.dates) != null
                    && binding.tvStartDate.getTag(R.id.dates).equals(taskItem.getStartDate()))){

            } else {

                PrintLog.printSingleLog("sds","is edit write task check >> 4 ");
                return true;
            }

            if((binding.tvEndDate.getTag(R.id.dates) == null
                    && TextUtils.isEmpty(taskItem.getEndDate()))
                    || (binding.tvEndDate.getTag(R.id.dates) != null
                    && binding.tvEndDate.getTag(R.id.dates).equals(taskItem.getEndDate()))) {

            } else {

                PrintLog.printSingleLog("sds","is edit write task check >> 5 ");
                return true;
            }


            // Progress and priority are compared as strings. In edit mode, setProgressView rewrote
            // progressValue from the parsed original, so "80" stays "80".
            if(!progressValue.equals(taskItem.getProgress())){

                PrintLog.printSingleLog("sds","is edit write task check >> 6 ");
                return true;
            }

            if(!priorityValue.equals(taskItem.getPriority())) {

                PrintLog.printSingleLog("sds","is edit write task check >> 7 ");
                return true;
            }

            if(!binding.contentEditor.getText().toString().equals((postViewItem.getCntn()))) {

                PrintLog.printSingleLog("sds","is edit write task check >> 8 ");
                return true;
            }

            if (!isPhotosUnchanged()) {

                PrintLog.printSingleLog("sds","is edit write task check >> 9 ");
                return true;
            }

            if (!isAttachFilesUnchanged()) {

                PrintLog.printSingleLog("sds","is edit write task check >> 10 ");
                return true;
            }
        }

        return false;
    }

    // 할일에 원래 있던 사진첨부 내용이 지금 첨부된 사진 내용과 같은지 확인
    private boolean isPhotosUnchanged(){

        // Compares the photo list loaded from the modify extra with the current photos by size
        // first, then counts down a name match per original photo. Unequal sizes are reported as
        // changed at once.
        ArrayList<PhotoFileItem> photoInfo = modifyPostExtra.param.getPhotoFiles();

        if(photoInfo.size() == photoItems.size()) {

            int equalCount = photoInfo.size();
            for(int i = 0; i< photoInfo.size() ; i++ ) {

                for (int j = 0; j < photoItems.size(); j++) {
                    if (photoInfo.get(i).getName().equals(photoItems.get(j).getName())) {

                        equalCount--;

                        if ((i + 1)  < photoInfo.size()) {
                            i++;
                            j = 0;
                        } else {
                            break;
                        }
                    }
                }
            }

            if (equalCount == 0) {
                return true;
            }
        }

        return false;
    }

    // 할일에 원래 있던 첨부파일 내용이 지금 첨부파일 내용과 같은지 확인
    private boolean isAttachFilesUnchanged(){

        // The snapshot was copied after the header item was added, so both lists carry the header.
        // Checked (header) entries count down directly, and real entries must find an unchecked
        // entry with the same attach serial number.
        ArrayList<AttachFileItem> attachFileInfo = attachFileExtra.param.getAttachFiles();

        if(attachFileInfo.size() == attachFileItems.size()) {

            int equalCount = attachFileInfo.size();

            PrintLog.printSingleLog("sds","mAttachFileInfo.size() >> "+ attachFileItems.size());

            for(int i = 0; i < attachFileInfo.size() ; i++ ) {

                if (!attachFileInfo.get(i).isChecked()) {

                    for (int j = 0; j < attachFileItems.size(); j++) {

                        if(!attachFileItems.get(j).isChecked()) {
                            if (attachFileInfo.get(i).getAttachSerialNo().equals(attachFileItems.get(j).getAttachSerialNo())) {

                                equalCount--;
                                break;
                            }
                        }
                    }

                    PrintLog.printSingleLog("sds","attach file equalCount >> " + equalCount);
                    PrintLog.printSingleLog("sds","mTaskChargerList.size() >> "+ taskChargers.size());
                } else {
                    equalCount--;
                }
            }

            if (equalCount == 0) {
                return true;
            }
        }

        return false;
    }

    // 할일에 원래 있던 담당자가 지금 담당자 목록과 같은지 확인
    private boolean isChargersUnchanged(){

        // Compares the current chargers' user ids with the original workers' ids after checking
        // that the two lists have the same size.
        if(taskChargers.size() == taskItem.getWorkerList().size()) {

            int equalCount = taskChargers.size();
            for(int i = 0; i < taskChargers.size() ; i++ ) {

                for (int j = 0; j < taskItem.getWorkerList().size(); j++) {
                    if (taskChargers.get(i).getUserId().equals(taskItem.getWorkerList().get(j).getWorkerId())) {

                        equalCount--;

                        if ((i + 1) < taskChargers.size()) {
                            i++;
                            j = 0;
                        } else {
                            break;
                        }
                    }
                }
            }

            PrintLog.printSingleLog("sds","task equalCount >> " + equalCount);
            PrintLog.printSingleLog("sds","mTaskChargerList.size() >> "+ taskChargers.size());

            if (equalCount == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the yyyyMMdd part of each value takes part in the comparison. A parse failure is caught
     * and returns false, which lets the new start date through.
     */
    private boolean isStartAfterEnd(String startDate, String endDate) {

        boolean isAfter = false;

        try {

            startDate = startDate.substring(0, 8) + "000000";
            endDate = endDate.substring(0, 8) + "000000";

            Date start = new SimpleDateFormat("yyyyMMddHHmmss").parse(startDate+"000000");
            Date end = new SimpleDateFormat("yyyyMMddHHmmss").parse(endDate);

            isAfter = (start.getTime() > end.getTime());

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return isAfter;
    }

    // 날짜가 같은 날일 때도 가능
    private boolean isDateNotAfter(String startDate, String endDate){

        // Same-day start and end are accepted. A parse failure returns false here, so the end date
        // is refused with a message.
        boolean isAfter = false;
        try {

            startDate = startDate.substring(0, 8) + "000000";
            endDate = endDate.substring(0, 8) + "000000";

            Date start = new SimpleDateFormat("yyyyMMddHHmmss").parse(startDate+"000000");
            Date end = new SimpleDateFormat("yyyyMMddHHmmss").parse(endDate);

            isAfter = (start.getTime() <= end.getTime());

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return isAfter;
    }

    private Unit launchMultiPhotoPicker() {
        // The intent is limited to this app's own package, so only the app's multi-picker handles
        // it. It returns the chosen paths under code 9999.
        Intent i = new Intent("team.flow.GTalkEnt.bizplay.collabo.ACTION_MULTIPLE_PICK");
        i.setPackage(activity.getPackageName());
        // Remaining slots. With 7 photos already attached, "cnt" is 20 - 7 = 13.
        i.putExtra("cnt", maxPhotoCount - photoItems.size());
        activity.startActivityForResult(i, 9999);
        awaitingPicker = true;
        // Kotlin function types returning Unit need a return value when written in Java; null is
        // returned here and by the two methods below.
        return null;
    }

    private static Unit logRationale(List<String> permissions) {
        PrintLog.printSingleLog("sjh", "doOnShouldShowRequestPermissionRationale " + permissions);
        return null;
    }

    private Unit openAppSettings(List<String> permissions) {
        PrintLog.printSingleLog("sjh", "doOnNeverAskAgain " + permissions);

        // Opens the system app-details settings page for this package, where the user can grant
        // the permission by hand.
        Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        mIntent.setData(Uri.parse("package:" + activity.getPackageName()));
        startActivity(mIntent);

        return null;
    }

    private void setProgressView(ProgressBar progressBar, int progressVal){

        // Animates the bar from its current value to the new one over 500 ms, slowing at the end.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressVal );
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();

        binding.tvProgress.setText(String.format(getString(R.string.text_task_progress_percent), progressVal));

        // At 100 the complete drawable is used. From 60 up, the label switches to the complete
        // text color: 60, 80 and 100 use it, 0 to 40 do not.
        if (progressVal == 100) {
            binding.pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.task_progress_complete));
        } else {
            binding.pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.task_progress));
        }
        if (progressVal >= 60) {
            binding.tvProgress.setTextColor(getResources().getColor(R.color.task_progress_text_complete_color));
        } else {
            binding.tvProgress.setTextColor(getResources().getColor(R.color.task_progress_text_color));
        }
        // Stored as a decimal string, for example "40", for the change check and the task record.
        progressValue = Integer.toString(progressVal);
    }

    // 선택한 파일을 첨부 목록에 추가한다
    private void addAttachFromUri(Uri uri, final String type) {

        // Reads the display name and size from the provider for content Uris, or from the path for
        // others. The name is reduced to its last segment. A known positive size is checked and
        // added at once; an unknown size makes a copy first and measures that copy.
        long fileLength = 0;
        fileName = "";

        // A provider Uri is queried for OpenableColumns. An empty cursor leaves the name empty and
        // the size 0, which leads to the "unable" toast.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        fileName = cursor.getString(nameIndex);
                        fileLength = cursor.getLong(sizeIndex);
                    }
                } finally {
                    cursor.close();
                }
            }
        } else {
            fileName = uri.getLastPathSegment();
            fileLength = new File(uri.getPath()).length();
        }

        // Directory parts are stripped, so "dir/a.pdf" becomes "a.pdf". A null name, or a name of
        // "." or "..", ends in the "unable to upload" toast.
        fileName = baseFileName(fileName);

        if (TextUtils.isEmpty(fileName)) {
            UIUtils.CollaboToast.makeText(activity,
                    getString(R.string.upload_unable), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // A size of 0 or less means unknown, so the content is copied into the app's external
        // files directory and the copy's length is used.
        if (fileLength <= 0) {

            // 크기를 알 수 없는 파일은 앱 저장소로 복사한 뒤 크기를 확인한다
            new AsyncTask<Object, Object, Object>() {

                private CustomProgressDialog progressDialog ;
                private File tempFile;
                private AsyncTask self;
                private boolean success;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    self = this;
                    // Cancelling the progress dialog cancels the task. AsyncTask then calls
                    // onCancelled instead of onPostExecute, so no item is added.
                    progressDialog = new CustomProgressDialog(activity, true);
                    progressDialog.showDialog("").setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            UIUtils.CollaboToast.makeText(activity,
                                    getString(R.string.upload_cancel), Toast.LENGTH_SHORT)
                                    .show();
                            self.cancel(true);
                        }
                    });
                    success = false;
                    // The copy target is getExternalFilesDir(null) plus "/" plus the current
                    // fileName, the same path later stored as the item's local path.
                    tempFile = new File(activity.getExternalFilesDir(null).toString()+"/"+fileName);
                }

                @Override
                protected Object doInBackground(Object... params) {

                    InputStream input = null;
                    OutputStream output = null;
                    try {

                        input = activity.getContentResolver().openInputStream(uri);
                        output = new FileOutputStream(tempFile);

                        if (isCancelled()) {
                            success = true;
                            return null;
                        }
                        // Copies in 50 KiB (51,200-byte) chunks until read returns -1. Any
                        // exception leaves success false, and the finally block closes both
                        // streams.
                        byte[] buffer = new byte[50 * 1024];
                        for (int read; (read = input.read(buffer)) > 0;) {
                            output.write(buffer, 0, read);
                        }
                        output.close();
                        input.close();
                        success = true;
                    }

                    catch (Exception e) {
                        success = false;
                    }
                    finally {
                        try {
                            if (output != null) output.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (input != null) input.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object object) {

                    super.onPostExecute(object);

                    progressDialog.dismissDialog("");

                    // Reads the length of the copied file. A zero-length copy is treated like a
                    // failed copy.
                    long size = tempFile.length();

                    // Same limits as the send button: more than 20 MiB on a buy flag of "N", or
                    // more than 300 MiB on any plan, gives a toast and no item.
                    if(success && size != 0){
                        if ((size > 20 * 1024 * 1024) && ("N".equals(buyingInfo.param.getBuyYn()))) {

                            UIUtils.CollaboToast.makeText(activity,
                                    getString(R.string.attach_file_size_over_free), Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }

                        if ((size > 300 * 1024 * 1024)) {

                            UIUtils.CollaboToast.makeText(activity,
                                    getString(R.string.attach_file_size_over_business), Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }

                        AttachFileItem attachFileInfo = new AttachFileItem();

                        PrintLog.printSingleLog("kjy", "CHOOSE FILE URI : " + uri);

                        attachFileInfo.setPreviewUrl(String.valueOf(FilePathUtil.getMediaStoreImageUri(activity, tempFile)));
                        attachFileInfo.setLocalPath(activity.getExternalFilesDir(null).toString() + "/" + fileName);
                        attachFileInfo.setMimeType(type);
                        attachFileInfo.setFileName(fileName);
                        attachFileInfo.setFileSize(String.valueOf(size));
                        // The int cast holds because sizes above 300 MiB (314,572,800 bytes) were
                        // rejected earlier, well below Integer.MAX_VALUE.
                        attachFileInfo.setFileSizeBytes((int)size);
                        attachFileInfo.setChecked(false);
                        attachFileInfo.setNowUploading(true);
                        // The first real file is preceded by the header placeholder, so the header
                        // sits at index 0.
                        if(attachFileItems.size() == 0) {
                            addHeaderAttachItem();
                        }

                        attachFileItems.add(attachFileInfo);
                        refreshAttachFileList();

                    }else{
                        UIUtils.CollaboToast.makeText(activity,
                                getString(R.string.upload_unable), Toast.LENGTH_SHORT)
                                .show();
                    }
                }


            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }else{

            // Known-size branch: the same two limits are applied to the provider-reported size
            // before the item is built from the original Uri.
            if ((fileLength > 20 * 1024 * 1024) && ("N".equals(buyingInfo.param.getBuyYn()))) {

                UIUtils.CollaboToast.makeText(activity,
                        getString(R.string.attach_file_size_over_free), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            if ((fileLength > 300 * 1024 * 1024)) {

                UIUtils.CollaboToast.makeText(activity,
                        getString(R.string.attach_file_size_over_business), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            AttachFileItem attachFileInfo = new AttachFileItem();

            PrintLog.printSingleLog("kjy", "CHOOSE FILE URI : " + uri);

            attachFileInfo.setPreviewUrl(String.valueOf(uri));
            attachFileInfo.setLocalPath(activity.getExternalFilesDir(null).toString() + "/" + fileName);
            attachFileInfo.setMimeType(type);
            attachFileInfo.setFileName(fileName);
            attachFileInfo.setFileSize(String.valueOf(fileLength));
            attachFileInfo.setFileSizeBytes((int)fileLength);
            attachFileInfo.setChecked(false);
            attachFileInfo.setNowUploading(true);
            if(attachFileItems.size() == 0) {
                addHeaderAttachItem();
            }

            attachFileItems.add(attachFileInfo);
            refreshAttachFileList();
        }
    }

    // 파일/이미지 첨부 종류별 권한 확인
    private void requestFileOrImagePermission(int type) {

        PrintLog.printSingleLog("sds", "requestPermissionFileOrImage >> " + type);

        // Menu choices: 1 takes a photo, 2 picks from the album, 3 attaches any file. Choices 1
        // and 2 first check the 20-photo cap.
        switch (type) {
            case 1:

                MaterialDialog.Builder dialog;

                // The camera needs two grants in turn. Each handlePermissionRequest call continues
                // here only when it returns the passed code; otherwise the answer comes back
                // through registerPermissionCallback.
                if (photoItems.size() < maxPhotoCount) {

                    // 카메라 권한
                    if (((BaseActivity)activity).handlePermissionRequest(3, REQUEST_PERMISSION_CODE_CAMERA) == REQUEST_PERMISSION_CODE_CAMERA){

                        // 저장소 권한
                        if (((BaseActivity)activity).handlePermissionRequest(2, REQUEST_PERMISSION_CODE_CAMERA_AND_LOAD_GALLERY) == REQUEST_PERMISSION_CODE_CAMERA_AND_LOAD_GALLERY){

                            awaitingPicker = false;

                            // The camera is started 300 ms later on the main thread's handler,
                            // with a fresh file Uri from createCameraImageUri.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    PictureUtil.doTakePhotoAction(activity, createCameraImageUri());
                                }
                            }, 300);
                        }
                    }
                } else {

                    dialog = new MaterialDialog.Builder(activity);
                    dialog.title(R.string.menu_notification)
                            .content(R.string.create_collabo_select_photo_over)
                            .positiveText(R.string.text_confirm)
                            .show();
                }

                break;

            case 2:

                // Album selection goes through permissionDelegator, whose grant callback launches
                // the multi-picker with the remaining slot count.
                if (photoItems.size() < maxPhotoCount) {

                    // 갤러리 사진
                    permissionDelegator.requestPermissions();

                } else {

                    dialog = new MaterialDialog.Builder(activity);
                    dialog.title(R.string.menu_notification)
                            .content(R.string.create_collabo_select_photo_over)
                            .positiveText(R.string.text_confirm)
                            .show();
                }

                break;

            case 3:

                // 저장소 권한
                if (((BaseActivity)activity).handlePermissionRequest(2, REQUEST_PERMISSION_CODE_ATTACH) == REQUEST_PERMISSION_CODE_ATTACH){

                    // 권한 있을때
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    activity.startActivityForResult(intent, requestAttachCode);
                    awaitingPicker = true;
                }

                break;
        }
    }

    // 카메라로 찍은 사진 가져오는 파일 패스
    public Uri createCameraImageUri() {

        // Saves the new path before the Uri is handed to the camera, so the 9998 result can build
        // the photo from cameraFilePath.
        cameraFilePath = FilePathUtil.createImageFilePath();
        return FilePathUtil.getFileUri(activity, cameraFilePath);
    }

    /**
     * Server-side mention search, run from the debounce TimerTask after 500 ms without new input.
     * It queries the audience of the current collabo with the token's keywords.
     */
    final void queryMentions(final QueryToken queryToken) {

        try {

            TX_COLABO2_SENDIENCE_R101_REQ tx_colabo2_sendience_r101_req
                    = new TX_COLABO2_SENDIENCE_R101_REQ(activity, "COLABO2_SENDIENCE_R101");

            tx_colabo2_sendience_r101_req.setUserId(BizPref.Config.getUserId(activity));
            tx_colabo2_sendience_r101_req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
            tx_colabo2_sendience_r101_req.setColaboSrno(detailExtra.param.getColaboSrno());
            tx_colabo2_sendience_r101_req.setGb("");
            // Unlike the startup audience request, this one carries the typed keywords as the
            // search word.
            tx_colabo2_sendience_r101_req.setSrchWord(queryToken.getKeywords());

            // A separate ComTran with its own callback is used, so this response does not go
            // through the fragment's msgTrRecv and does not re-register the receivers.
            ComTran comTran = new ComTran(activity, new BizInterface() {

                @Override
                public void msgTrSend(String strTranCode) {

                }

                @Override
                public void msgTrRecv(String strTranCode, Object objData) {

                    try {

                        binding.contentEditor.hideProgressBar();

                        TX_COLABO2_SENDIENCE_R101_RES tx_colabo2_sendience_r101_res
                                = new TX_COLABO2_SENDIENCE_R101_RES(activity, objData, "COLABO2_SENDIENCE_R101");
                        TX_COLABO2_SENDIENCE_R101_RES_REC1 tx_colabo2_sendience_r101_res_rec1
                                = new TX_COLABO2_SENDIENCE_R101_RES(activity, objData, "COLABO2_SENDIENCE_R101").getSendienceRec();

                        // Reloads the loader with the server's matches, then pushes the filtered
                        // suggestions to the editor and hides the spinner shown by
                        // onQueryReceived.
                        mentionsLoader.populateModels(tx_colabo2_sendience_r101_res_rec1, (tx_colabo2_sendience_r101_res.getNextYn().equals("Y") ? true : false));
                        List<MentionDataModel> members = mentionsLoader.findMatches(queryToken);
                        SuggestionsResult result = new SuggestionsResult(queryToken, members);
                        binding.contentEditor.onReceiveSuggestionsResult(result, "write-task");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void msgTrCancel(String strTranCode) {

                }

                @Override
                public void msgTrError(String strTranCode) {

                }
            });

            comTran.requestTranWithFlag( "COLABO2_SENDIENCE_R101", tx_colabo2_sendience_r101_req.getSendMessage(), false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //선택된 우선 순위 보여주기
    private void selectTaskPriority(String priorityType){

        // Stores the code first, so an empty code still clears priorityValue while the hint is
        // shown.
        priorityValue = priorityType;

        PrintLog.printSingleLog("sds", "selectTaskPriority // priority >> " + priorityType);

        if (TextUtils.isEmpty(priorityType)) {
            binding.tvPriorityHint.setVisibility(View.VISIBLE);
            binding.priorityValueLayout.setVisibility(View.GONE);
        } else {
            binding.tvPriorityHint.setVisibility(View.GONE);
            binding.priorityValueLayout.setVisibility(View.VISIBLE);

            // Codes "0" to "3" map to the low, normal, high and urgent icons, texts and colors.
            // Any other non-empty code keeps the value layout visible with whatever it showed
            // before.
            switch (priorityType){
                case "0":
                    binding.ivPriority.setBackgroundResource(R.drawable.icon_task_09);
                    binding.tvPriority.setText(R.string.text_task_priority_low);
                    binding.tvPriority.setTextColor(activity.getResources().getColor(R.color.priority_low_color));
                    break;
                case "1":
                    binding.ivPriority.setBackgroundResource(R.drawable.icon_task_10);
                    binding.tvPriority.setText(R.string.text_task_priority_normal);
                    binding.tvPriority.setTextColor(activity.getResources().getColor(R.color.priority_normal_color));
                    break;
                case "2":
                    binding.ivPriority.setBackgroundResource(R.drawable.icon_task_08);
                    binding.tvPriority.setText(R.string.text_task_priority_high);
                    binding.tvPriority.setTextColor(activity.getResources().getColor(R.color.priority_high_color));
                    break;
                case "3":
                    binding.ivPriority.setBackgroundResource(R.drawable.icon_task_07);
                    binding.tvPriority.setText(R.string.text_task_priority_urgency);
                    binding.tvPriority.setTextColor(activity.getResources().getColor(R.color.priority_urgency_color));
                    break;
            }
        }
    }

    public void confirmExit() {

        try {

            // With changes present, a dialog asks first. The positive "stay" button only closes
            // the dialog, and the negative "exit" button finishes the activity; with no changes,
            // the activity finishes at once.
            if (hasUnsavedChanges()) {

                new MaterialDialog.Builder(activity)
                        .title(R.string.menu_notification)
                        .content(R.string.write_cancel_comfirm_message)
                        .positiveText(R.string.text_stay)
                        .negativeText(R.string.text_exit)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                activity.finish();
                            }
                        })
                        .show();

            } else {
                activity.finish();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 사진첨부 다이얼로그 보여주기
    private void showAttachOptionDialog() {

        try {

            ArrayList<String> items = new ArrayList<String>();
            items.add( this.getString(R.string.text_task_take_picture) );
            items.add( this.getString(R.string.text_task_select_albumn) );
            items.add( this.getString(R.string.text_task_attach_file) );

            final CharSequence[] itemName = items.toArray( new CharSequence[items.size()]);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle( this.getString(R.string.text_attach_file_or_image) );

            builder.setItems( itemName, new DialogInterface.OnClickListener() {

                @Override
                public void onClick( DialogInterface dialog, int which ) {

                    // itemName.length equals items.size(), so which is unchanged. The choice is
                    // then identified by comparing label text, not by position.
                    which = itemName.length + which - items.size();

                    if( getString(R.string.text_task_take_picture).equals( itemName[which] ) ){

                        // 카메라로 바로 찍기
                        requestFileOrImagePermission(1);

                    } else if( getString(R.string.text_task_select_albumn).equals( itemName[which] ) ){

                        requestFileOrImagePermission(2);

                    } else if( getString(R.string.text_task_attach_file).equals( itemName[which] ) ){

                        requestFileOrImagePermission(3);

                    }
                }
            });
            builder.show().setCanceledOnTouchOutside(true);

        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

    private void refreshAttachFileList() {

        try {

            PrintLog.printSingleLog("sds", "mAttachFileInfo.size() >> " + attachFileItems.size());
            PrintLog.printSingleLog("sds", "binding.llAttachFileList.getChildCount() >> " + binding.llAttachFileList.getChildCount());

            // Rebuilds the whole list. After removeAllViews the child count is 0, so the header
            // view is always added back first.
            binding.llAttachFileList.removeAllViews();

            // header 추가
            if (binding.llAttachFileList.getChildCount() == 0) {

                binding.llAttachFileList.addView(attachHeaderView);
            }

            if (attachFileItems.size() > 0) {

                TextView countTextView = attachHeaderView.findViewById(R.id.tv_PhotoCount);
                // The count leaves out the header placeholder. For example, a header plus 3 files
                // gives a list size of 4 and shows 3.
                countTextView.setText(String.format(getString(R.string.text_file_count), String.valueOf(attachFileItems.size()-1)));

                for (int i = 0; i < attachFileItems.size(); i++) {

                    AttachFileItem tempFileItem = attachFileItems.get(i);

                    PrintLog.printSingleLog("sds", "mAttachFileInfo // num >> " + i + " // is header type >> " + tempFileItem.isChecked());

                    // Header placeholders (checked true) get no row.
                    if (!tempFileItem.isChecked()) {

                        View attachItem = View.inflate(activity, R.layout.content_post_attach_file_item, null);
                        LinearLayout container = attachItem.findViewById(R.id.layoutFileItemContainer);
                        TextView fileName = attachItem.findViewById(R.id.tvFileItemName);
                        TextView fileSize = attachItem.findViewById(R.id.tvFileItemSize);
                        ImageButton delete = attachItem.findViewById(R.id.btnFileRemove);
                        // Each delete button carries the server serial number (set for files
                        // loaded from the post) and the local path (set for new files), so it can
                        // find its item.
                        delete.setTag(R.id.iv_del, tempFileItem.getAttachSerialNo());
                        delete.setTag(R.id.iv_Delete, tempFileItem.getLocalPath());

                        fileName.setText(tempFileItem.getFileName());
                        fileSize.setText(FormatUtil.formatFileSizeOrZero(tempFileItem.getFileSize()));
                        UIUtils.setFileTypeIcon(tempFileItem.getFileName(), container);

                        delete.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                try {
                                    binding.llAttachFileList.removeView(v);

                                    String delAttachSerialNo = (String) v.getTag(R.id.iv_del);
                                    String delLocalPath =(String) v.getTag(R.id.iv_Delete);

                                    for (int i = 0; i < attachFileItems.size(); i++) {

                                        if(!attachFileItems.get(i).isChecked()) {

                                            // A serial number is matched when present, otherwise
                                            // the local path. After the first match, the item is
                                            // removed, the list is rebuilt and the loop stops.
                                            if (delAttachSerialNo != null) {
                                                if (attachFileItems.get(i).getAttachSerialNo().equals(delAttachSerialNo)) {
                                                    attachFileItems.remove(i);
                                                    try {
                                                        refreshAttachFileList();
                                                        break;
                                                    } catch (Exception exception) {
                                                        exception.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                if (attachFileItems.get(i).getLocalPath().equals(delLocalPath)) {
                                                    attachFileItems.remove(i);
                                                    try {
                                                        refreshAttachFileList();
                                                        break;
                                                    } catch (Exception exception) {
                                                        exception.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        });

                        binding.llAttachFileList.addView(attachItem);
                        PrintLog.printSingleLog("sds", "number >> " + i + " // binding.llAttachFileList.getChildCount() >> "
                                + binding.llAttachFileList.getChildCount());
                    }
                }

            } else {

                binding.llAttachFileList.removeAllViews();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 해당 이미지 정보에 대한 업데이트가 이루어진 후 해당 리스트 뷰를 갱신하기 위한 메서드.
    private void refreshPhotoList() {

        PrintLog.printSingleLog("sds","mPhotoItemInfo.size() >> " + photoItems.size() );
        PrintLog.printSingleLog("sds","binding.lvFileList.getHeaderViewsCount() >> " + binding.lvFileList.getHeaderViewsCount());

        // header 추가
        if ( binding.llPhotoAttachList.getChildCount() == 0 ) {
            // The header is added only once; later calls reuse it and just update its count and
            // photo row.
            binding.llPhotoAttachList.addView( photoHeaderView );
        }

        if(photoItems.size() > 0) {

            TextView countTextView = photoHeaderView.findViewById(R.id.tv_PhotoCount);
            // The header count here is the plain photo count; photos have no placeholder item.
            countTextView.setText(String.format(getString(R.string.text_photo_count), String.valueOf(photoItems.size())));

            // 가로 스크롤 시 부모 스크롤 뷰가 터치를 가로채지 않도록 처리
            HorizontalScrollView horizontalScrollView = photoHeaderView.findViewById(R.id.horizontalScrollView);
            // Stops the outer scroll view from taking horizontal swipes on the photo strip. The
            // next touch on taskScrollView allows interception again.
            horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View mV, MotionEvent event) {

                    PrintLog.printSingleLog("test", "horizontalScrollView aaaaaaaaaaaaaaa " );
                    binding.taskScrollView.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });

            // The photo row is cleared and refilled from photoItems, so view order always follows
            // list order.
            photoListLayout.removeAllViews();

            for (int evalCount = 0; evalCount < photoItems.size(); evalCount++ ) {

                PrintLog.printSingleLog("sds","mPhotoItemInfo // num >> " + evalCount );
                final PhotoFileItem photo = photoItems.get(evalCount);
                View photoItem = View.inflate( activity, R.layout.content_post_attach_photo_item, null);
                ImageView thumbnail = photoItem.findViewById(R.id.iv_thumbnail);
                ImageView remove = photoItem.findViewById(R.id.iv_Delete);
                // The delete button is tagged with the photo's count id, and the thumbnail with
                // its list index for the viewer's starting position.
                remove.setTag(R.id.iv_del, photo.getCount());
                thumbnail.setTag(R.id.list_index, evalCount);

                // 사진 썸네일 처리 부분
                if ( photo.getThumbnail() != null )  {

                    thumbnail.setImageBitmap( photo.getThumbnail() );

                } else {

                    // 이미지
                    Glide.with(this)
                            .load(photo.getName())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.progress_circle_drawable)
                            .error(R.drawable.fail_img)
                            .into(thumbnail);
                }

                // 이미지 썸네일을 클릭한 경우 이를 프로젝트 뷰에서 확대 시킨다.
                thumbnail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        try {

                            // "Y" was set when the buy flag was "N" at the time the photo was
                            // added; such photos open the restriction screen instead of the
                            // viewer.
                            if( photo.getSize().equals("Y") ){    // 검색 제한

                                showRestrictionScreen(getString(R.string.text_search_restriction),
                                        UIUtils.getColoredText(activity.getString(R.string.text_search_restriction_description),
                                                activity.getString(R.string.text_search_restriction_description1),
                                                "#216DD9"));

                            } else {

                                PrintLog.printSingleLog("sds","v.getTag(R.id.list_index) >> " + v.getTag(R.id.list_index));

                                // The whole photo list is passed to the viewer through the host's
                                // collabo object rather than the intent. The intent carries only
                                // the index, the total, and download turned off.
                                ArrayList<ProjectFileData> tempPhotoList = CommonUtil.toProjectFileList(photoItems);
                                ((BaseActivity)activity).getCollabo().setSelectedFiles(tempPhotoList);

                                Intent intent = new Intent(activity, ProjectPictureView.class);
                                Extra_ProjectPicture extra_projectPicture = new Extra_ProjectPicture(activity);
                                extra_projectPicture.param.setCurrentNum(Integer.parseInt(v.getTag(R.id.list_index).toString()));
                                extra_projectPicture.param.setTotalNum(photoItems.size());
                                extra_projectPicture.param.setDownload(false);

                                intent.putExtras(extra_projectPicture.getBundle());
                                activity.startActivity (intent) ;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // 사진첨부시 사진 삭제 처리 부분
                remove.setOnClickListener( new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Finds the photo by its count id, removes it and rebuilds the list, then
                        // returns so the loop stops over the changed list.
                        photoListLayout.removeView(v);

                        int delPhotoNum = (Integer)v.getTag(R.id.iv_del);
                        for (int i = 0; i < photoItems.size(); i++) {

                            if(photoItems.get(i).getCount() == delPhotoNum){
                                photoItems.remove(i);
                                try {
                                    refreshPhotoList();
                                    return;
                                }catch (Exception exception){
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }
                });
                photoListLayout.addView( photoItem );
                PrintLog.printSingleLog("sds","mPhotoItemInfo // num >> " + evalCount + " // getChildCount >> "
                        + photoListLayout.getChildCount());
            }
        }
        else {

            binding.llPhotoAttachList.removeAllViews();
        }
    }

    private void addHeaderAttachItem() {

        // Adds the header placeholder only if no checked item exists, so calling it twice never
        // adds two headers.
        Boolean hasHeader = false;

        for ( AttachFileItem item : attachFileItems ) {

            hasHeader = item.isChecked();
            if ( hasHeader ) {
                break;
            }
        }

        if ( !hasHeader  ) {

            AttachFileItem headerItem = new AttachFileItem();
            headerItem.setChecked(true);
            attachFileItems.add( headerItem );
        }
    }

    // 진행률 선택 다이얼로그를 보여주는 메서드
    private void showProgressOptionDialog() {

        try {

            final ArrayList<String> items = new ArrayList<String>();
            items.add( this.getString(R.string.text_task_progress_100) );
            items.add( this.getString(R.string.text_task_progress_80) );
            items.add( this.getString(R.string.text_task_progress_60) );
            items.add( this.getString(R.string.text_task_progress_40) );
            items.add( this.getString(R.string.text_task_progress_20) );
            items.add( this.getString(R.string.text_task_progress_0) );

            final CharSequence[] itemName = items.toArray( new CharSequence[items.size()]);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle( this.getString(R.string.text_task_progress_select_title) );
            builder.setItems( itemName, new DialogInterface.OnClickListener() {

                @Override
                public void onClick( DialogInterface dialog, int which ) {

                    // As in the attach menu, which stays the same and the label text picks the
                    // value: 100, 80, 60, 40, 20 or 0.
                    which = itemName.length + which - items.size();

                    if( getString(R.string.text_task_progress_100).equals( itemName[which] ) ){

                        setProgressView(binding.pbProgress, 100);

                    } else if( getString(R.string.text_task_progress_80).equals( itemName[which] ) ){

                        setProgressView(binding.pbProgress, 80);

                    } else if( getString(R.string.text_task_progress_60).equals( itemName[which] ) ){

                        setProgressView(binding.pbProgress, 60);

                    } else if( getString(R.string.text_task_progress_40).equals( itemName[which] ) ){

                        setProgressView(binding.pbProgress, 40);

                    } else if( getString(R.string.text_task_progress_20).equals( itemName[which] ) ){

                        setProgressView(binding.pbProgress, 20);

                    } else if( getString(R.string.text_task_progress_0).equals( itemName[which] ) ){

                        setProgressView(binding.pbProgress, 0);
                    }

                    // Reveals the progress row even if no label matched; the bar then keeps its
                    // previous value.
                    binding.tvProgressHint.setVisibility(View.GONE);
                    binding.progressValueLayout.setVisibility(View.VISIBLE);
                }
            });
            builder.show().setCanceledOnTouchOutside(true);

        }catch(Exception exception){
            exception.printStackTrace();
        }

    }

    private void showRestrictionScreen(String title, CharSequence subTitle){

        // Opens the restriction screen with a fixed image, the title and the colored description.
        Intent intent = new Intent( getActivity(), RestrictionActivity.class);
        intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
        intent.putExtra("RESTRICTION_NAME", title);
        intent.putExtra("RESTRICTION_DESCRIPTION", subTitle);
        startActivity(intent);
    }

    private void showDatePicker(final boolean isStart) {

        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

                try {

                    if (isStart) {

                        // DatePicker months start at 0, so March 5, 2024 (month 2) is stored as
                        // "20240305".
                        String startDate = String.format("%04d%02d%02d",selectedYear, selectedMonth + 1, selectedDay);

                        if(binding.tvEndDate.getTag(R.id.dates) != null) {

                            // A start date later than an existing end date is refused with a
                            // message, and the tag is left as it was.
                            if (isStartAfterEnd(startDate, binding.tvEndDate.getTag(R.id.dates).toString())) {

                                UIUtils.showMessage(activity,
                                        getString(R.string.text_task_select_starttime_after_endtime));
                                return;
                            }
                        }

                        // The tag is the stored value; updateStartDateView formats the visible
                        // text from it.
                        binding.tvStartDate.setTag(R.id.dates, startDate);
                        updateStartDateView();

                        binding.tvStartDateHint.setVisibility(View.GONE);
                        binding.startDateValueLayout.setVisibility(View.VISIBLE);
                        binding.ivStartDateAdd.setVisibility(View.GONE);
                        binding.llStartDateDelete.setVisibility(View.VISIBLE);

                    } else {

                        String endDate = String.format("%04d%02d%02d", selectedYear, selectedMonth + 1, selectedDay);

                        // 종료날짜 설정
                        if(binding.tvStartDate.getTag(R.id.dates) == null) {

                            // With no start date, any end date is accepted.
                            binding.tvEndDate.setTag(R.id.dates, endDate);
                            updateEndDateView();

                        } else {

                            // Otherwise the end must fall on or after the start day. Equal days
                            // are accepted, so start "20240305" with end "20240305" passes.
                            if (isDateNotAfter(binding.tvStartDate.getTag(R.id.dates).toString(), endDate)) {

                                binding.tvEndDate.setTag(R.id.dates, endDate);
                                updateEndDateView();

                            } else {

                                UIUtils.showMessage(activity,
                                        getString(R.string.text_task_select_endtime_before_starttime));
                                return;
                            }
                        }

                        binding.tvEndDateHint.setVisibility(View.GONE);
                        binding.endDateValueLayout.setVisibility(View.VISIBLE);
                        binding.ivEndDateAdd.setVisibility(View.GONE);
                        binding.llEndDateDelete.setVisibility(View.VISIBLE);
                    }

                }catch (Exception exception){

                    // Any exception while setting a date is reported in an error dialog instead of
                    // being swallowed.
                    ErrorUtils.showErrorDialog(activity,
                            "오류가 발생하였습니다", exception);
                }

            }
        };

        // 초기화
        String initialDate = "";

        if (isStart) {

            if (binding.tvStartDate.getTag(R.id.dates) == null) {

            } else {

                initialDate = binding.tvStartDate.getTag(R.id.dates).toString();
            }

        } else {

            if (binding.tvEndDate.getTag(R.id.dates) == null) {

            } else {

                initialDate = binding.tvEndDate.getTag(R.id.dates).toString();
            }
        }

        // Falls back to Convert.ComDate.today() when no date is tagged or the tag is shorter than
        // 8 characters.
        if (TextUtils.isEmpty(initialDate) || initialDate.length() < 8) {

            initialDate = Convert.ComDate.today();
        }

        // 피커 날짜 초기화
        int initYear = Integer.parseInt(initialDate.substring(0, 4));
        // Converts the stored 1-based month back to DatePicker's 0-based month; "20240305" opens
        // at year 2024, month 2, day 5.
        int initMonth = Integer.parseInt(initialDate.substring(4, 6)) - 1;
        int initDay = Integer.parseInt(initialDate.substring(6, 8));

        DatePickerDialog datePickerDialog =
                new DatePickerDialog(activity, datePickerListener, initYear, initMonth, initDay );
        datePickerDialog.show();
    }

    private void updateStartDateView() {

        // Does nothing without a start tag. updateEndDateView calls this on every refresh, so the
        // call is harmless when only an end date exists.
        if (binding.tvStartDate.getTag(R.id.dates) == null) return;

        String startDateString = binding.tvStartDate.getTag(R.id.dates).toString();
        String endDateString = "";

        if (binding.tvEndDate.getTag(R.id.dates) != null) {
            endDateString = binding.tvEndDate.getTag(R.id.dates).toString();
        }

        if (TextUtils.isEmpty(startDateString) || startDateString.length() < 8) {
        } else {
            if (TextUtils.isEmpty(startDateString)) {
                binding.endDateValueLayout.setVisibility(View.INVISIBLE);
            } else {
                // Day difference between the start date and today, as computed by FormatUtil.
                long startDueDate = FormatUtil.daysBetween(startDateString, FormatUtil.getTodayDate());

                // When the start is on a difference of 0 and the end date string equals the start,
                // the "today" deadline text is shown with the today word in its own color.
                if (startDueDate == 0 && endDateString.equals(startDateString)) {

                    binding.tvStartDate.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));

                    SpannableStringBuilder builder = new SpannableStringBuilder( String.format(activity.getString(R.string.text_task_deadline_today), FormatUtil.formatDateWithDay(activity, startDateString)  ) );
                    builder = UIUtils.TextColor.applyColor( activity, builder, activity.getString(R.string.text_task_today), activity.getResources().getColor(R.color.task_start_date_today_color));

                    binding.tvStartDate.setText(builder);

                } else {
                    binding.tvStartDate.setText( FormatUtil.formatDateWithDay(activity, startDateString ) );
                    binding.tvStartDate.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
                }

                // Status "2" (shown as complete) strikes the start date through in the complete
                // color, and keeps the today text in that color.
                if( taskStatus.equals( "2" ) ){
                    binding.tvStartDate.setPaintFlags(binding.tvEndDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    if (startDueDate == 0 && endDateString.equals(startDateString)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder( String.format(activity.getString(R.string.text_task_deadline_today), FormatUtil.formatDateWithDay(activity, startDateString)  ) );
                    builder = UIUtils.TextColor.applyColor( activity, builder, activity.getString(R.string.text_task_today), activity.getResources().getColor(R.color.task_complete_date_color));
                    binding.tvStartDate.setText(builder);
                    }
                    binding.tvStartDate.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                } else {
                    binding.tvStartDate.setPaintFlags(binding.tvEndDate.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // Makes sure the end-date value layout is visible whenever a start date is drawn.
                binding.endDateValueLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateEndDateView() {

        // Formats the end date by its day difference from today: below 0 plain, 0 as the "today"
        // deadline, above 0 with the day count added. It then refreshes the start date so both
        // follow the same status styling.
        if (binding.tvEndDate.getTag(R.id.dates) == null) return;

        String endDateString = binding.tvEndDate.getTag(R.id.dates).toString();

        if (TextUtils.isEmpty(endDateString) || endDateString.length() < 8) {

        } else {

            if (TextUtils.isEmpty(endDateString)) {
                binding.endDateValueLayout.setVisibility(View.INVISIBLE);
            } else {

                long endDueDate = FormatUtil.daysBetween(endDateString, FormatUtil.getTodayDate());

                // For example, a difference of 3 fills text_task_deadline_after_day with the
                // formatted date and "3", in the deadline color.
                if (endDueDate < 0) {
                    binding.tvEndDate.setText( FormatUtil.formatDateWithDayAndEndLabel(activity, endDateString ) );
                    binding.tvEndDate.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
                } else {

                    if( endDueDate == 0 ){
                        binding.tvEndDate.setText(String.format(activity.getString(R.string.text_task_deadline_today), FormatUtil.formatDateWithDayAndEndLabel(activity, endDateString)  ) );
                    } else {
                        binding.tvEndDate.setText(String.format(activity.getResources().getString(R.string.text_task_deadline_after_day), FormatUtil.formatDateWithDayAndEndLabel(activity, endDateString), String.valueOf(endDueDate)));
                    }

                    binding.tvEndDate.setTextColor(activity.getResources().getColor(R.color.task_deadline_date_color));
                }

                // Status "2" strikes the end date through and switches it to the complete color;
                // any other status clears the strike flag.
                if( taskStatus.equals( "2" ) ){
                    binding.tvEndDate.setPaintFlags(binding.tvEndDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    binding.tvEndDate.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                } else {
                    binding.tvEndDate.setPaintFlags(binding.tvEndDate.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

                binding.endDateValueLayout.setVisibility(View.VISIBLE);
            }

            // 종료 날짜에 맞춰 시작 날짜 표시도 갱신
            updateStartDateView();
        }
    }

    // 선택된 담당자를 기존 목록에 더하고 view 를 생성
    private void addTaskChargers(final ArrayList<Participant> addList) {

        PrintLog.printSingleLog("sds", "addTaskChargerList >> mTaskChargerList.size() >> " + taskChargers.size());

        // When both lists are non-empty, new participants are appended unless already contained.
        // Otherwise the given list becomes taskChargers itself.
        if (taskChargers.size() != 0 && addList.size() != 0) {

            for (Participant participant : addList) {

                if (!taskChargers.contains(participant)) {
                    taskChargers.add(participant);
                }
            }
        } else {

            taskChargers = addList;
        }

        if (taskChargers.size() == 0) {

            binding.tvTaskChargerHint.setVisibility(View.VISIBLE);
            binding.taskChargerLayout.setVisibility(View.GONE);
        } else {

            binding.tvTaskChargerHint.setVisibility(View.INVISIBLE);
            binding.taskChargerLayout.setVisibility(View.VISIBLE);
            binding.llTaskChargerList.removeAllViews();
            // Layout is done in a posted runnable so that taskChargerLayout has its measured
            // width. The views come from addList, not from the merged list.
            binding.taskChargerLayout.post(new Runnable() {
                @Override
                public void run() {

                    layoutTaskChargerViews(addList, binding.taskChargerLayout.getWidth());
                }
            });
        }
    }

    // task 담당자 내용을 불러와서 view 를 생성
    private void showTaskChargers(final ArrayList<TaskWorkerItem> workList) {

        PrintLog.printSingleLog("sds", "addTaskChargerList >> workList.size() >> " + workList.size());

        // Edit-mode counterpart of addTaskChargers. An empty worker list shows the hint, and
        // otherwise the workers are laid out once the container's width is known.
        if (workList.size() == 0) {

            binding.tvTaskChargerHint.setVisibility(View.VISIBLE);
            binding.taskChargerLayout.setVisibility(View.GONE);
        } else {

            binding.tvTaskChargerHint.setVisibility(View.INVISIBLE);
            binding.taskChargerLayout.setVisibility(View.VISIBLE);
            binding.llTaskChargerList.removeAllViews();
            binding.taskChargerLayout.post(new Runnable() {
                @Override
                public void run() {

                    int totalWidth = binding.taskChargerLayout.getWidth();
                    // The conversion also appends the workers to taskChargers. That fills the list
                    // that the charger check and the update request read.
                    layoutTaskChargerViews(convertWorkersToParticipants(workList), totalWidth);
                }
            });
        }
    }

    @Override
    public void onQueryTokenVisibilityChanged(@NonNull final boolean show) {

        // When the token list shows or hides, the title, its divider and the extra-info section
        // come back, and the editor height is reset to wrap content, undoing the expansion done in
        // onQueryReceived.
        isShowMentionList = show;

        PrintLog.printSingleLog("sds", "onQueryTokenShow // show >> " + show);

        if (binding.etTaskTitle.getVisibility() != View.VISIBLE) {

            binding.etTaskTitle.setVisibility(View.VISIBLE);
            binding.taskTitleLine.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = binding.contentEditor.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.contentEditor.setLayoutParams(params);

            binding.extraInfoLayout.setVisibility(View.VISIBLE);
            binding.extraInfoLine.setVisibility(View.VISIBLE);
        }
    }

    //  Param의 데이터에 따라서 Task 데이터 View 표시
    private void displayTaskView() {

        try {

            // Prefills the form from taskItem and postViewItem. It hides all four option rows,
            // then shows only those with values. It also loads the original photos and attachments
            // and keeps a copy of the attachments for the change check.
            binding.tvSubmit.setText(R.string.text_modify);

            /***
             * 일정 액티비티에서 선택해서 온 내용을 업데이트 한다.
             */
            PrintLog.printSingleLog("sds", "displayTaskView >>");
            PrintLog.printSingleLog("sds", "item.getTASK_NM() >>" + taskItem.getTaskName() + "<<");
            PrintLog.printSingleLog("sds", "item.getSTTS() >>" + taskItem.getStatus() + "<<");
            PrintLog.printSingleLog("sds", "item.getSTART_DT() >>" + taskItem.getStartDate() + "<<");
            PrintLog.printSingleLog("sds", "item.getEND_DT() >>" + taskItem.getEndDate() + "<<");
            PrintLog.printSingleLog("sds", "item.getPROGRESS() >>" + taskItem.getProgress() + "<<");
            PrintLog.printSingleLog("sds", "item.getPRIORITY() >>" + taskItem.getPriority() + "<<");
            PrintLog.printSingleLog("sds", "item.getWORKER_REC().size() >>" + taskItem.getWorkerList().size() + "<<");

            // 일정 이름
            binding.etTaskTitle.setText(taskItem.getTaskName());
            binding.etTaskTitle.setSelection(binding.etTaskTitle.getText().toString().length());
            binding.etTaskTitle.requestFocus();

            binding.contentEditor.setText(postViewItem.getCntn());

            // 일정 상태
            displayTaskStatus(taskItem.getStatus());

            // 담당자
            showTaskChargers(taskItem.getWorkerList());

            // 시작 날짜, 종료날짜, 진행률, 우선순위
            binding.llStartDate.setVisibility(View.GONE);
            binding.llEndDate.setVisibility(View.GONE);
            binding.llProgress.setVisibility(View.GONE);
            binding.llPriority.setVisibility(View.GONE);
            // The container is shown while its rows are hidden, so only rows with a value appear
            // until "more" is pressed.
            binding.llTaskOption.setVisibility(View.VISIBLE);

            int visibleCount = 0;

            if (TextUtils.isEmpty(taskItem.getEndDate())) {

            } else {

                // The end date is set before the start date. Its refresh calls
                // updateStartDateView, which returns early until the start tag exists.
                binding.tvEndDate.setTag(R.id.dates, taskItem.getEndDate());
                updateEndDateView();
                binding.tvEndDateHint.setVisibility(View.GONE);
                binding.endDateValueLayout.setVisibility(View.VISIBLE);
                binding.ivEndDateAdd.setVisibility(View.GONE);
                binding.llEndDateDelete.setVisibility(View.VISIBLE);
                binding.llEndDate.setVisibility(View.VISIBLE);

                visibleCount += 1;
            }

            if (TextUtils.isEmpty(taskItem.getStartDate())) {

            } else {

                binding.tvStartDate.setTag(R.id.dates, taskItem.getStartDate());
                updateStartDateView();
                binding.tvStartDateHint.setVisibility(View.GONE);
                binding.startDateValueLayout.setVisibility(View.VISIBLE);
                binding.ivStartDateAdd.setVisibility(View.GONE);
                binding.llStartDateDelete.setVisibility(View.VISIBLE);
                binding.llStartDate.setVisibility(View.VISIBLE);

                visibleCount += 1;
            }

            if (TextUtils.isEmpty(taskItem.getProgress())) {

            } else {

                // The stored progress must be a decimal string; it is parsed and redrawn, which
                // also rewrites progressValue.
                setProgressView(binding.pbProgress, Integer.parseInt(taskItem.getProgress()));
                binding.tvProgressHint.setVisibility(View.GONE);
                binding.progressValueLayout.setVisibility(View.VISIBLE);
                binding.llProgress.setVisibility(View.VISIBLE);

                visibleCount += 1;
            }

            if (TextUtils.isEmpty(taskItem.getPriority())) {

            } else {

                selectTaskPriority(taskItem.getPriority());
                binding.llPriority.setVisibility(View.VISIBLE);

                visibleCount += 1;
            }

            PrintLog.printSingleLog("sds", "visibleCount >> " + visibleCount);

            // At most four rows can be visible. When all four have values, nothing is left to
            // reveal, so the button is hidden.
            if (visibleCount >= 4) {

                binding.btnMoreOption.setVisibility(View.GONE);
            } else {

                binding.btnMoreOption.setVisibility(View.VISIBLE);
            }

            // Replaces any earlier listener. In edit mode, "more" slides in only the rows whose
            // original value was empty.
            binding.btnMoreOption.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    binding.btnMoreOption.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(taskItem.getStartDate())) {

                        showWithSlideDown(binding.llStartDate);
                    }

                    if (TextUtils.isEmpty(taskItem.getEndDate())) {

                        showWithSlideDown(binding.llEndDate);
                    }

                    if (TextUtils.isEmpty(taskItem.getProgress())) {

                        showWithSlideDown(binding.llProgress);
                    }

                    if (TextUtils.isEmpty(taskItem.getPriority())) {

                        showWithSlideDown(binding.llPriority);
                    }

                }
            });

            // Both extras read the host intent. Their lists become the working photo and
            // attachment lists.
            modifyPostExtra = new Extra_ModifyPost(activity, activity.getIntent());
            attachFileExtra = new Extra_AttachFile(activity, activity.getIntent());
            photoItems = modifyPostExtra.param.getPhotoFiles();
            attachFileItems = attachFileExtra.param.getAttachFiles();

            PrintLog.printSingleLog("sds", "before mAttachFileInfo.size() >> " + attachFileItems.size());

            // A loaded non-empty attachment list gets its header placeholder, matching the layout
            // of lists built by addAttachFromUri.
            if ((attachFileItems != null) && (attachFileItems.size() > 0)) {
                addHeaderAttachItem();
            }
            // The extra keeps a copy of the loaded list, which the change check compares against.
            if (attachFileItems != null) attachFileExtra.param.setAttachFiles(new ArrayList<AttachFileItem>(attachFileItems));

            PrintLog.printSingleLog("sds", "after mAttachFileInfo.size() >> " + attachFileItems.size());

            // Draws both lists once, after the header has been added.
            refreshPhotoList();
            refreshAttachFileList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String truncateName(String fullName) {

        // Names longer than 10 characters are cut to 10 plus "...", so "ProjectManager" becomes
        // "ProjectMan...".
        String truncatedName = fullName;
        int limitNum = 10;

        if(fullName.length() > limitNum) {

            truncatedName = fullName.substring(0, limitNum) + "...";
        }

        return truncatedName;
    }

    //담당자 부분을 view에 표시 해주기
    private void layoutTaskChargerViews(ArrayList<Participant> addList, int totalWidth) {

        PrintLog.printSingleLog("sds1","addTaskChargerList >> addList.size() >> " + addList.size());
        PrintLog.printSingleLog("sds1","measure // totalWidth >> " + totalWidth);
        // Adds charger views one at a time. After each, the row is measured at its natural width
        // (measure(0, 0) is UNSPECIFIED), and adding stops at the first overflow.
        for(int i = 0; i< addList.size(); i++) {

            Participant item = addList.get(i);
            View view = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);

            LinearLayout viewLayout = view.findViewById(R.id.ll_TaskChargerItem);
            ImageView thumbNail = view.findViewById(R.id.iv_TaskChargerPhoto);
            TextView memberName = view.findViewById(R.id.tv_TaskChargerName);
            LinearLayout textLayout = view.findViewById(R.id.ll_TaskChargerTextItem);

            viewLayout.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.GONE);

            Glide.with(activity)
                    .load(item.getProfileImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(activity))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(thumbNail);
            memberName.setText(truncateName(item.getName()));

            binding.llTaskChargerList.addView(view);

            //뷰를 그리기 위해 크기를 측정
            binding.llTaskChargerList.measure(0, 0);

            // Width of the row including the view just added.
            int addViewWidth = binding.llTaskChargerList.getMeasuredWidth();
            PrintLog.printSingleLog("sds1",i + ") addViewWidth >> " + addViewWidth);

            // On overflow, the charger just added is replaced by a "+N" count view, where N counts
            // that charger and all after it.
            if(totalWidth < addViewWidth) {

                PrintLog.printSingleLog("sds1",i + ") over size >> delete view and insert view !!!");

                binding.llTaskChargerList.removeViewAt(i);

                View countItemView = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);

                LinearLayout countViewLayout = countItemView.findViewById(R.id.ll_TaskChargerItem);
                LinearLayout countTextLayout = countItemView.findViewById(R.id.ll_TaskChargerTextItem);
                TextView countText = countItemView.findViewById(R.id.tv_TaskChargerText);

                countViewLayout.setVisibility(View.GONE);
                countTextLayout.setVisibility(View.VISIBLE);

                // For example, with 6 chargers overflowing at index 4, the count shows 6 - 4 = 2.
                countText.setText(String.format(activity.getString(R.string.text_add_task_chargers), addList.size()-i));

                binding.llTaskChargerList.addView(countItemView);

                //뷰를 그리기 위해 크기를 측정
                binding.llTaskChargerList.measure(0, 0);

                addViewWidth = binding.llTaskChargerList.getMeasuredWidth();
                PrintLog.printSingleLog("sds1",i + ") insert addViewWidth 33 >> " + addViewWidth);
                PrintLog.printSingleLog("sds1","totalWidth >> " + totalWidth + " // addViewWidth >> " + addViewWidth);
                PrintLog.printSingleLog("sds1","addList.size() >> " + addList.size() + " //  index >> "+ i + " // 추가 인원 1 >> "
                        + String.format(activity.getString(R.string.text_add_task_chargers), addList.size()-i));

                // If the count view still overflows, the previous charger goes too and the count
                // grows by one; in that example, "+3" replaces the fourth charger and the count.
                if(totalWidth < addViewWidth) {

                    // 인원 수 텍스트도 넘치면 앞의 담당자 뷰까지 지우고 인원 수를 하나 늘린다
                    binding.llTaskChargerList.removeViewAt(i);
                    binding.llTaskChargerList.removeViewAt(i-1);

                    PrintLog.printSingleLog("sds1","addList.size() >> " + addList.size() + " //  index >> "+ i);

                    View largerCountItemView = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);

                    LinearLayout largerCountViewLayout = largerCountItemView.findViewById(R.id.ll_TaskChargerItem);
                    LinearLayout largerCountTextLayout = largerCountItemView.findViewById(R.id.ll_TaskChargerTextItem);
                    TextView largerCountText = largerCountItemView.findViewById(R.id.tv_TaskChargerText);

                    largerCountViewLayout.setVisibility(View.GONE);
                    largerCountTextLayout.setVisibility(View.VISIBLE);

                    largerCountText.setText(String.format(activity.getString(R.string.text_add_task_chargers), addList.size()-i+1));

                    binding.llTaskChargerList.addView(largerCountItemView);

                    //뷰를 그리기 위해 크기를 측정
                    binding.llTaskChargerList.measure(0, 0);

                    addViewWidth = binding.llTaskChargerList.getMeasuredWidth();
                    PrintLog.printSingleLog("sds1",i + ") addViewWidth 44 >> " + addViewWidth);
                    PrintLog.printSingleLog("sds","totalWidth >> " + totalWidth + " // addViewWidth >> " + addViewWidth);
                }

                break;
            }
        }
    }

    private ArrayList<Participant> convertWorkersToParticipants(ArrayList<TaskWorkerItem> participantList){

        // Each worker becomes a selected Participant with photo, name and user id. The list
        // returned is taskChargers itself, with the workers appended.
        for (TaskWorkerItem item : participantList) {

            Participant taskCharger = new Participant();
            taskCharger.setProfileImage(item.getWorkerProfilePhoto());
            taskCharger.setName(item.getWorkerName());
            taskCharger.setUserId(item.getWorkerId());
            taskCharger.setSelected(true);
            taskChargers.add(taskCharger);
        }

        return taskChargers;
    }

    //할일 상태 부분을 view에 표시
    private void displayTaskStatus(String type) {

        // Codes "0" to "4" map to the request, progress, complete, hold and feedback icons and
        // texts. Other codes still become taskStatus but leave the display as it was.
        taskStatus = type;
        PrintLog.printSingleLog("sds","displayTaskStatus >> " + type);

        switch (type) {
            case "0":
                binding.ivStatus.setBackgroundResource(R.drawable.task_circle_frame_status_request);
                binding.tvStatus.setText(R.string.text_task_request);
                break;
            case "1":
                binding.ivStatus.setBackgroundResource(R.drawable.task_circle_frame_status_progress);
                binding.tvStatus.setText(R.string.text_task_progress);
                break;
            case "2":
                binding.ivStatus.setBackgroundResource(R.drawable.task_circle_frame_status_complete);
                binding.tvStatus.setText(R.string.text_task_complete);
                break;
            case "3":
                binding.ivStatus.setBackgroundResource(R.drawable.task_circle_frame_status_hold);
                binding.tvStatus.setText(R.string.text_task_hold);
                break;
            case "4":
                binding.ivStatus.setBackgroundResource(R.drawable.task_circle_frame_status_feedback);
                binding.tvStatus.setText(R.string.text_task_feedback);
                break;
        }

        // Restyles both dates, since status "2" changes their strike-through and color.
        updateEndDateView();
    }

    private long totalAttachSize() {

        // Sums getFileSizeBytes over every entry, header placeholder included, as a long, so large
        // totals do not overflow int.
        long returnSize = 0;

        for (int i = 0; i < attachFileItems.size(); i++) {

            returnSize += attachFileItems.get(i).getFileSizeBytes();
        }

        return returnSize;
    }

    // 경로 구분자를 제외한 파일 이름만 남긴다
    private static String baseFileName(String name) {

        // Keeps only the last path segment: "docs/report.pdf" becomes "report.pdf". A null input
        // stays null, and "." or ".." become empty.
        if (name == null) {
            return null;
        }

        String base = new File(name).getName();
        if (base.equals(".") || base.equals("..")) {
            return "";
        }
        return base;
    }

    private String getMimeType(Uri uri) {

        String mimeType;

        // A content Uri asks the resolver for its type. Other schemes map the lowercased URL
        // extension through MimeTypeMap, so "FILE.PDF" maps like "file.pdf".
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = activity.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }

        return mimeType;
    }

    // 뷰를 슬라이드 다운 애니메이션과 함께 보여준다
    private void showWithSlideDown(View view) {
        // Makes the view visible before the slide-down animation starts, so the animation plays on
        // a shown view.
        view.setVisibility(View.VISIBLE);
        AnimationUtils animationUtils = new AnimationUtils();
        Animation aniSlideDw = AnimationUtils.loadAnimation(activity, R.anim.task_slide_down_show);
        view.startAnimation(aniSlideDw);
    }

    @Override
    public List<MentionDataModel> onQueryReceived(@NonNull final QueryToken queryToken) {

        PrintLog.printSingleLog("sds", "onQueryReceived // queryToken >>" + queryToken.getKeywords() + "<< // length >> "
                + queryToken.getKeywords().length());

        // Each new query cancels the previous scheduled search, so only the last input within 500
        // ms reaches the server.
        if (searchTask != null) {

            searchTask.cancel();
        }

        if (searchTimer != null) {

            searchTimer.cancel();
        }

        // With more than 100 audience members and non-empty keywords, the loader is cleared and a
        // server search is scheduled. Matching right away therefore returns an empty list until
        // the response arrives.
        if (queryCount > 100 && queryToken.getKeywords().length() > 0) {

            binding.contentEditor.showProgressBar();

            // 대상자가 많으면 입력이 멈춘 뒤 서버에서 검색한다
            searchTask = new TimerTask() {

                @Override
                public void run() {

                    queryMentions(queryToken);
                }
            };

            searchTimer = new Timer();
            searchTimer.schedule(searchTask, 500);

            // Clearing stops stale local matches from showing while the server search is pending.
            mentionsLoader.clear();

        } else {

            // Small audiences, or empty keywords, are matched locally against the cached first
            // page from the startup response.
            binding.contentEditor.hideProgressBar();
            mentionsLoader.populateModels(mentionRecord, mentionsAllowed);
        }

        // Suggestions are always pushed to the editor under the "write-task" tag, even when empty.
        List<MentionDataModel> members = mentionsLoader.findMatches(queryToken);
        SuggestionsResult result = new SuggestionsResult(queryToken, members);
        binding.contentEditor.onReceiveSuggestionsResult(result, "write-task");

        PrintLog.printSingleLog("sds", "suggestions.size() >> " + members.size());
        PrintLog.printSingleLog("sds", "isShowMentionList SHOW >> " + isShowMentionList);

        // On the first non-empty list after the token list appears, the title and extra sections
        // are hidden and the editor is stretched to fill the space above the keyboard.
        if(isShowMentionList && members.size() > 0) {

            isShowMentionList = false;
            binding.etTaskTitle.setVisibility(View.GONE);
            binding.taskTitleLine.setVisibility(View.GONE);

            //화면 키보드 위치 정보 알기 위함
            DisplayMetrics metrics;
            WindowManager windowManager;
            Resources rs;
            Display display;
            int navigationBarHeight = 0;
            // Reads the platform's navigation_bar_height dimension when it exists, and 0
            // otherwise.
            int rsId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");

            if (rsId > 0) {
                navigationBarHeight = getResources().getDimensionPixelSize(rsId);
            }

            rs = getResources();

            int statusBarHeight = 0;

            // The status bar height is subtracted except on extra-large screens.
            if ((rs.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {

                rsId = getResources().getIdentifier("status_bar_height", "dimen", "android");

                if (rsId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(rsId);
                }
            }

            windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
            display = windowManager.getDefaultDisplay();
            metrics = new DisplayMetrics();
            display.getMetrics(metrics);


            ViewGroup.LayoutParams params = binding.contentEditor.getLayoutParams();
            // For example, 2400 px of display height minus 126 navigation, 63 status and 168
            // header gives an editor height of 2043 px.
            params.height = metrics.heightPixels - navigationBarHeight - statusBarHeight - binding.headerLayout.getHeight();
            binding.contentEditor.setLayoutParams(params);

            binding.extraInfoLayout.setVisibility(View.GONE);
            binding.extraInfoLine.setVisibility(View.GONE);
        }

        return members;
    }

    @Override
    public void msgTrCancel(String tranCode) {
    }

    @Override
    public void msgTrError(String tranCode) {
    }

    /**
     * Handles responses from comTran. The buying response starts the audience request; the
     * audience response prepares mentions; the create and update responses refresh the post and
     * task list and close the screen; the file-save response sets storageAllowed.
     */
    @Override
    public void msgTrRecv(String tranCode, Object data) {

        try {

            if (tranCode.equals("COLABO2_BUY_R001")) {

                TX_COLABO2_BUY_R001_RES tx_colabo2_buy_r001_res
                        = new TX_COLABO2_BUY_R001_RES(activity, data, tranCode);

                // Replaces the startup purchase info, so later size checks use the server's buy
                // flag.
                buyingInfo.copyFromResponse(tx_colabo2_buy_r001_res);
                msgTrSend("COLABO2_SENDIENCE_R101");

            } else if (tranCode.equals("COLABO2_SENDIENCE_R101")) {

                TX_COLABO2_SENDIENCE_R101_RES tx_colabo2_sendience_r101_res
                        = new TX_COLABO2_SENDIENCE_R101_RES(activity, data, tranCode);

                // The count must parse as an int; a non-numeric value throws and is caught below,
                // leaving mentions unset.
                queryCount = Integer.parseInt(tx_colabo2_sendience_r101_res.getSendienceCnt());
                mentionsAllowed = (tx_colabo2_sendience_r101_res.getNextYn().equals("Y") ? true : false);
                mentionRecord = new TX_COLABO2_SENDIENCE_R101_RES(activity, data, "COLABO2_SENDIENCE_R101").getSendienceRec();

                mentionsLoader = new MentionDataModel.MentionsLoader();
                mentionsLoader.populateModels(mentionRecord, mentionsAllowed);

                // Mention callbacks are attached only now, after mentionsLoader exists, because
                // onQueryReceived uses it right away.
                binding.contentEditor.setQueryTokenReceiver(this);
                binding.contentEditor.setQueryTokenShowReceiver(this);

            } else if (tranCode.equals("COLABO2_COMMT_C101")) {

                TX_COLABO2_COMMT_C101_RES tx_colabo2_commt_c101_res
                        = new TX_COLABO2_COMMT_C101_RES(activity, data, tranCode);

                ((BaseActivity)activity).requestPost(activity, tranCode, tx_colabo2_commt_c101_res.getColaboSrno(), tx_colabo2_commt_c101_res.getColaboCommentSrno());
                ((BaseActivity)activity).sendTaskListUpdate(activity, false);

                // After a direct create or update, the host asks for the post again and for a task
                // list refresh, then finishes.
                activity.finish();

            } else if (tranCode.equals("COLABO2_COMMT_U101")) {

                TX_COLABO2_COMMT_U101_RES tx_colabo2_commt_u101_res
                        = new TX_COLABO2_COMMT_U101_RES(activity, data, tranCode);

                ((BaseActivity)activity).requestPost(activity, tranCode, tx_colabo2_commt_u101_res.getColaboSrno(), tx_colabo2_commt_u101_res.getCommentSrno());
                ((BaseActivity)activity).sendTaskListUpdate(activity, false);

                activity.finish();

            } else if (tranCode.equals("FLOW_FILE_SAVE_R001")) {

                TX_FLOW_FILE_SAVE_R001_RES tx_flow_file_save_r001_res
                        = new TX_FLOW_FILE_SAVE_R001_RES(activity, data, tranCode);
                // Attachments are allowed only when the save-limit flag is "N".
                storageAllowed = tx_flow_file_save_r001_res.getFileSaveLmtYn().equals("N") ? true : false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds and sends the request for each transaction code. Create and update send straight
     * through comTran only when there are no photos and no real attachments; otherwise
     * UploadTranFile takes the request.
     */
    @Override
    public void msgTrSend(String tranCode) {

        try {

            if (tranCode.equals("COLABO2_BUY_R001")) {

                TX_COLABO2_BUY_R001_REQ tx_colabo2_buy_r001_req
                        = new TX_COLABO2_BUY_R001_REQ(activity, tranCode);


                tx_colabo2_buy_r001_req.setUserId(BizPref.Config.getUserId(activity));
                tx_colabo2_buy_r001_req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                // Startup requests pass false as the third argument; create and update pass true.
                comTran.requestTranWithFlag("COLABO2_BUY_R001", tx_colabo2_buy_r001_req.getSendMessage(), false);

            } else if (tranCode.equals("COLABO2_SENDIENCE_R101")) {

                TX_COLABO2_SENDIENCE_R101_REQ tx_colabo2_sendience_r101_req
                        = new TX_COLABO2_SENDIENCE_R101_REQ(activity, tranCode);

                tx_colabo2_sendience_r101_req.setUserId(BizPref.Config.getUserId(activity));
                tx_colabo2_sendience_r101_req.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                tx_colabo2_sendience_r101_req.setColaboSrno(detailExtra.param.getColaboSrno());
                tx_colabo2_sendience_r101_req.setGb("");
                comTran.requestTranWithFlag("COLABO2_SENDIENCE_R101", tx_colabo2_sendience_r101_req.getSendMessage(), false);

            } else if (tranCode.equals("COLABO2_COMMT_C101")) {

                TX_COLABO2_COMMT_C101_REQ tx_colabo2_commt_c101_req
                        = new TX_COLABO2_COMMT_C101_REQ(getActivity(), tranCode);

                tx_colabo2_commt_c101_req.setUserId(BizPref.Config.getUserId(getActivity()));
                tx_colabo2_commt_c101_req.setRegisterTime(BizPref.Config.getRegisterDateTime(getActivity()));
                tx_colabo2_commt_c101_req.setColaboSrno(detailExtra.param.getColaboSrno());
                tx_colabo2_commt_c101_req.setContent(binding.contentEditor.getText().toString());
                // The task fields are added as a one-element JSON array built from the current
                // form state.
                tx_colabo2_commt_c101_req.setTaskList(buildTaskRecordJson(tranCode));

                // 이미지와 사진 파일을 입력할 경우 파일 업로드 API를 우선 호출해야 한다.
                if ( photoItems.size() != 0 || attachFileItems.size() > 1 ){

                    // When any photo or attached file exists, the request and both lists go to
                    // UploadTranFile. A list holding only the attachment header does not count. The
                    // screen closes at once with result 0, which is RESULT_CANCELED.
                    new UploadTranFile(activity, null)
                            .startCommentCreate(tx_colabo2_commt_c101_req,
                                    "FLOW_UPLOAD_C001",
                                    photoItems,
                                    attachFileItems);
                    activity.setResult( 0 );
                    activity.finish();

                } else {

                    // With no files to upload, the create is sent directly, and its response
                    // finishes the screen in msgTrRecv.
                    comTran.requestTranWithFlag("COLABO2_COMMT_C101", tx_colabo2_commt_c101_req.getSendMessage(), true);
                }
            } else if (tranCode.equals("COLABO2_COMMT_U101")) {

                TX_COLABO2_COMMT_U101_REQ tx_colabo2_commt_u101_req
                        = new TX_COLABO2_COMMT_U101_REQ(getActivity(), tranCode);

                tx_colabo2_commt_u101_req.setUserId(BizPref.Config.getUserId(getActivity()));
                tx_colabo2_commt_u101_req.setRegisterDateTime(BizPref.Config.getRegisterDateTime(getActivity()));
                tx_colabo2_commt_u101_req.setColaboSrno(detailExtra.param.getColaboSrno());
                tx_colabo2_commt_u101_req.setCommentSrno(detailExtra.param.getColaboCommtSrno());
                tx_colabo2_commt_u101_req.setContent(binding.contentEditor.getText().toString());
                // The update targets the post's collabo and comment serial numbers from
                // detailExtra, which are set from postViewItem in edit mode.
                tx_colabo2_commt_u101_req.setTaskRecords(buildTaskRecordJson(tranCode));

                // 이미지와 사진 파일을 입력할 경우 파일 업로드 API를 우선 호출해야 한다.
                if ( photoItems.size() != 0 || attachFileItems.size() > 1 ){

                    // Same rule for an update: any photo or file, the header aside, sends the update
                    // through UploadTranFile, and the screen closes with result 0.
                    new UploadTranFile(activity, null)
                            .startCommentUpdate(tx_colabo2_commt_u101_req,
                                    "FLOW_UPLOAD_C001",
                                    photoItems,
                                    attachFileItems);
                    activity.setResult( 0 );
                    activity.finish();

                } else {

                    comTran.requestTranWithFlag("COLABO2_COMMT_U101", tx_colabo2_commt_u101_req.getSendMessage(), true);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // 파일 저장 가능 여부를 요청한다
    private void requestFileSaveTr() {

        try {

            // First request of the startup chain. Its response sets storageAllowed and does not
            // start another request.
            TX_FLOW_FILE_SAVE_R001_REQ tx_flow_file_save_r001_req
                    = new TX_FLOW_FILE_SAVE_R001_REQ(getActivity(), "FLOW_FILE_SAVE_R001");

            tx_flow_file_save_r001_req.setUserId(BizPref.Config.getUserId(getActivity()));
            tx_flow_file_save_r001_req.setRgsnDttm(BizPref.Config.getRegisterDateTime(getActivity()));
            comTran.requestTranWithFlag("FLOW_FILE_SAVE_R001", tx_flow_file_save_r001_req.getSendMessage(), false);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // 할일 등록이나 수정 요청에 넣을 할일 정보를 생성한다.
    private JSONArray buildTaskRecordJson(String tranCode) throws BizException, JSONException {

        // Builds one task record: the title, status and workers as [{"WORKER_ID": id}, ...], with
        // start and end dates only when tagged, and progress and priority strings that may be
        // empty.
        JSONArray returnArray = new JSONArray();
        JSONArray workerRecords = new JSONArray();
        for(Participant charger :taskChargers){

            JSONObject jsonData = new JSONObject();
            // Each charger contributes only its user id. With no chargers the worker array is
            // empty.
            jsonData.put("WORKER_ID", charger.getUserId());
            workerRecords.put(jsonData);
        }

        String taskName = binding.etTaskTitle.getEditableText().toString();
        TX_COLABO2_COMMT_REQ_TASK_REC rec = new TX_COLABO2_COMMT_REQ_TASK_REC(activity, tranCode);

        rec.setTaskName(taskName);
        rec.setStatus( taskStatus );
        rec.setWorkerRecords( workerRecords );
        // Unset dates (null tags) are left out of the record rather than sent as empty.
        if( binding.tvStartDate.getTag( R.id.dates ) != null ){
            rec.setStartDate( binding.tvStartDate.getTag( R.id.dates ).toString() );
        }
        if( binding.tvEndDate.getTag( R.id.dates ) != null ){
            rec.setEndDate( binding.tvEndDate.getTag( R.id.dates ).toString() );
        }
        rec.setProgress( progressValue );
        rec.setPriority( priorityValue );
        // The record's send message is parsed back into a JSONObject and placed in the returned
        // array.
        returnArray.put( new JSONObject( rec.getSendMessage() ) );

        return returnArray;
    }
}
