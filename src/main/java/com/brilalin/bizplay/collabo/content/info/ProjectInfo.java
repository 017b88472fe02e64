/*
 * Shows and edits the settings of one project, whose serial comes from the Extra_DetailView built
 * from the launching intent. onCreate binds the views and shows or hides the admin, invite and
 * exit rows from the CollaboDetailViewItem passed in the intent. It then calls updateViews, which
 * fills the labels and sends COLABO2_DETAIL_R001 to get the waiting join count. onClick either
 * opens other screens or sends transactions through comTran; their responses come back to
 * msgTrRecv, which refreshes, opens a chat, or finishes with a result. Newer detail items arrive
 * through onCollaboDataChanged, which replaces detailViewItem and runs updateViews again, while
 * onActivityResult handles what the participant and join list screens return.
 */
package com.brilalin.bizplay.collabo.content.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.category.CategoryList;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Category;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.CollaboInviteSetting;
import com.brilalin.bizplay.collabo.content.CollaboNotificationSetting;
import com.brilalin.bizplay.collabo.content.ParticipantList;
import com.brilalin.bizplay.collabo.content.PostAuthorSetting;
import com.brilalin.bizplay.collabo.content.ProjectFileDownloadAuthorSetting;
import com.brilalin.bizplay.collabo.content.join.JoinListActivity;
import com.brilalin.bizplay.collabo.create.CreateProjectDialog;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.gatherview.MentionedPostListViewAtMe;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C105_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_C105_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_DETAIL_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_DETAIL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_D101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity passes itself as the BizInterface when it creates comTran, so responses to requests
 * sent through the field comTran arrive in msgTrRecv here. It registers itself as the
 * CollaboDataChangedListener at the end of onCreate.
 */
public class ProjectInfo extends BaseActivity implements BizInterface, View.OnClickListener, BaseActivity.CollaboDataChangedListener
{
    /**
     * These labels are bound in onCreate and written only by updateViews and the two helpers it
     * calls, so they must be bound before updateViews first runs.
     */
    private TextView projectTitle, projectTitleInfo;
    private TextView participantCount;
    private TextView pushAlarmYn, hideYn;

    /**
     * Created in onCreate before the first updateViews call. Every msgTrSend branch and the hide
     * and delete dialogs send through it, so none of them may run before it exists.
     */
    private ComTran comTran;

    /**
     * Built from the launching intent. Its colabo serial is the key used to filter
     * onCollaboDataChanged and to address the leave, detail, chat, category and delete requests.
     */
    private Extra_DetailView    detailExtra;
    /**
     * Stays null when the intent has no "detailViewItem" extra. In that case onClick ignores every
     * tap and updateViews is not run from onCreate. onCollaboDataChanged replaces it with each
     * non-null item it receives.
     */
    private CollaboDetailViewItem detailViewItem;

    private LinearLayout postAuthorSetting, inviteSetting, projectAuthorSetting, managerSetting;

    private TextView  inviteApprovalYn, postAuthor, projectAuthor;

    /**
     * Both request codes are final fields with constant initializers, which makes them constant
     * variables and lets onActivityResult use them as switch case labels.
     */
    private final int participantRequestCode = 1000;
    private final int joinRequestCode = 2000;

    /** 프로젝트 관리자 설정 권한 여부 */
    private boolean isManager = false;

    /**
     * Written by updateApproval and read by updateViews as the first argument of the sub-info
     * format, so updateApproval must run first.
     */
    private String approvalText = "";


    /**
     * Sent as the IS_SELF_EXIT extra in the result after a successful leave response. It starts
     * true and the shown code never reassigns it.
     */
    private boolean isSelfExit = true;

    /**
     * Refreshes every label from detailViewItem and then sends a new detail request. Callers must
     * ensure detailViewItem is non-null and that the views and comTran are set up.
     */
    private void updateViews()
    {
        // isManager becomes true only when getRgsrId() returns exactly "M". Any other value makes
        // the edit tap in onClick show a refusal toast.
        if(detailViewItem.getRgsrId().equals("M"))
            this.isManager = true;
        else
            this.isManager = false;

        // This call sets approvalText, so it has to come before the projectTitleInfo format below.
        updateApproval(detailViewItem.getNewColaboYn());

        /** 접근 권한 설정 */
        if(!"Y".equals(detailViewItem.getTopAtchYn()))
            postAuthor.setText(R.string.menu_collabo_post_author_all);
        else
            postAuthor.setText(R.string.menu_collabo_post_author_mngr);
        // A "Y" from getPushStatus selects the admin-and-writer download label; any other value,
        // including null, selects the all-users label.
        if("Y".equals(detailViewItem.getPushStatus()))
            projectAuthor.setText(getString(R.string.menu_collabo_project_download_author_only_admin_and_writer));
        else
            projectAuthor.setText(getString(R.string.menu_collabo_project_download_author_all));

        projectTitle.setText(detailViewItem.getRgsrName());

        // Uses the same getTopAtchYn flag as the post author row. For example, with getNewColaboYn
        // "Y" and getTopAtchYn "Y", sub_info2 is formatted with the approved-project text and the
        // write_only_admin string.
        if("Y".equals(detailViewItem.getTopAtchYn()))
            projectTitleInfo.setText(String.format(getString(R.string.text_project_title_sub_info2),
                    approvalText, getString(R.string.write_only_admin)));

        else
            projectTitleInfo.setText(String.format(getString(R.string.text_project_title_sub_info2),
                    approvalText, getString(R.string.write_all)));

        // The value from getTopCntn is passed as-is into the participant count format.
        participantCount.setText(String.format(getString(R.string.text_participant_count), detailViewItem.getTopCntn()));

        // The same getTopPrflYn value is copied into detailExtra when the push setting screen is
        // opened from onClick.
        updateNotification(detailViewItem.getTopPrflYn());

        // The hide row label follows getRgsrProfile. The hide dialog message and the requested
        // hidden value in onClick use the same flag.
        if("Y".equals(detailViewItem.getRgsrProfile()))
            hideYn.setText(R.string.menu_project_hide_cancel);
        else
            hideYn.setText(R.string.menu_project_hide);

        // Every refresh sends a new detail request. The response in msgTrRecv only shows or hides
        // the waiting join row.
        msgTrSend("COLABO2_DETAIL_R001");
    }

    // 프로젝트 공개 여부
    private void updateApproval(String approvalYn)
    {
        // Only an exact "Y" selects the approved strings. Null or any other value takes the else
        // branch, because "Y".equals accepts null.
        if("Y".equals(approvalYn))
        {
            approvalText = getString(R.string.text_approval_project);
            inviteApprovalYn.setText(getString(R.string.menu_collabo_project_approval_y));
        }
        else
        {
            approvalText = getString(R.string.text_no_approval_project);
            inviteApprovalYn.setText(getString(R.string.menu_collabo_project_approval_n));
        }
    }

    private void updateNotification(String projectAlarmYn)
    {
        // Three-way choice: "Y" selects all notifications, "A" selects the at-me label, and
        // anything else, including null, selects not-all.
        if("Y".equals(projectAlarmYn))
            pushAlarmYn.setText(R.string.receive_notification_all);
        else if("A".equals(projectAlarmYn))
            pushAlarmYn.setText(R.string.receive_notification_at_me);
        else
            pushAlarmYn.setText(R.string.receive_notification_not_all);
    }

    /**
     * Every finish plays the same fade pair that onCreate uses on entry, including finishes
     * triggered by transaction results and by onCollaboDataChanged.
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);
    }

    @Override
    public void onCollaboDataChanged(String code, CollaboDetailViewItem detailViewItem, String collaboSrno)
    {
        PrintLog.printSingleLog("sds", "project info >> on colabo data change");
        // Changes that arrive while the activity is already finishing are dropped.
        if(isFinishing())
            return;

        // Changes for any other project serial are ignored, so only this screen's project updates
        // it.
        if(!collaboSrno.equals(detailExtra.param.getColaboSrno()))
            return;

        try
        {
            // COLABO_D101 is the code this screen sends when deleting the project. For that code
            // the screen closes instead of refreshing.
            if (code.equals("COLABO_D101"))
            {
                finish();
                return;
            }

            // The parameter shadows the field, hence the explicit this. A null item leaves the
            // current one and the labels unchanged.
            if (detailViewItem != null)
            {
                this.detailViewItem = detailViewItem;

                updateViews();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void msgTrCancel(String s)
    {

    }

    @Override
    public void msgTrError(String s)
    {

    }

    /**
     * Dispatches on trCode. Codes without a branch are ignored, and any exception while parsing or
     * acting on a response shows the shared error dialog.
     */
    @Override
    public void msgTrRecv(String trCode, Object outData)
    {
        try
        {
            // Hide toggle response. It asks for fresh details for the serial in the response, then
            // picks the toast from the item held at that moment: "Y" from getRgsrProfile gives the
            // cancel-complete message, anything else the hide-complete one.
            if(trCode.equals("COLABO2_C105"))
            {
                TX_COLABO2_C105_RES res = new TX_COLABO2_C105_RES(this, outData, trCode);

                requestCollaboDetail(this, trCode, res.getColaboSrno());

                UIUtils.CollaboToast.makeText(this, "Y".equals(detailViewItem.getRgsrProfile()) ?
                                getString(R.string.collabo_hide_cancel_complete_message) :
                                getString(R.string.collabo_hide_complete_message),
                        Toast.LENGTH_SHORT).show();
            }
            else if(trCode.equals("COLABO_D101"))
            {
                // Delete response: a detail request is made for the deleted serial and the screen
                // closes.
                requestCollaboDetail(this, trCode, detailViewItem.getColaboSrno());
                finish();
            }

            else if(trCode.equals("COLABO2_SENDIENCE_D001"))
            {
                // Leave response: returns RESULT_OK with IS_SELF_EXIT. This is the same extra that
                // onActivityResult reads from ParticipantList results, so callers see both leave
                // paths the same way.
                Intent intent = new Intent();
                intent.putExtra("IS_SELF_EXIT", isSelfExit);
                setResult(RESULT_OK, intent);
                finish();
            }

            else if(trCode.equals("COLABO2_DETAIL_R001"))
            {
                // Only the exact string "0" hides the waiting row. Any other value, including
                // null, shows it; for example "3" is formatted into text_waiting_peoples.
                TX_COLABO2_DETAIL_R001_RES res = new TX_COLABO2_DETAIL_R001_RES(this, outData, trCode);

                if(!"0".equals(res.getJoinCount()))
                {
                    TextView tv_waitjoin = findViewById(R.id.tv_WaitJoin);

                    tv_waitjoin.setText(String.format(getString(R.string.text_waiting_peoples), res.getJoinCount()));

                    findViewById(R.id.ll_JoinParticipant).setVisibility(View.VISIBLE);
                }

                else
                {
                    findViewById(R.id.ll_JoinParticipant).setVisibility(View.GONE);
                }
                return;
            }

            else if (trCode.equals("COLABO2_CHAT_C001"))
            {
                // Builds an Extra_Chat from the room serial, room type and room chat serial in the
                // response, then opens ChatActivity. This screen stays open underneath.
                TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(this, outData, trCode);

                Extra_Chat extra = new Extra_Chat(this);
                extra.param.setRoomSrno(res.getRoomSrno());
                extra.param.setRoomGb(res.getRoomGb());
                extra.param.setRoomChatSrno(res.getRoomChatSrno());

                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtras(extra.getBundle());
                startActivity(intent);
            }
        }
        catch(Exception e)
        {
            // Shared error dialog for any failure while handling a response.
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Builds and sends the request for the given code. Codes without a branch send nothing, and
     * failures while building a request show the shared error dialog.
     */
    @Override
    public void msgTrSend(String trCode)
    {
        try
        {
            if(trCode.equals("COLABO2_SENDIENCE_D001"))
            {
                // Leave request: the receiver user ID is the current user's own ID with receiver
                // type "U", so the current user is the one removed from the project.
                TX_COLABO2_SENDIENCE_D001_REQ req = new TX_COLABO2_SENDIENCE_D001_REQ(this,
                        "COLABO2_SENDIENCE_D001");

                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                req.setColaboSrno(detailExtra.param.getColaboSrno());
                req.setRcvrUserId(BizPref.Config.getUserId(this));
                req.setRcvrGb("U");

                comTran.requestTranWithFlag(trCode, req.getSendMessage(), false);
            }

            else if(trCode.equals("COLABO2_DETAIL_R001"))
            {
                TX_COLABO2_DETAIL_R001_REQ req = new TX_COLABO2_DETAIL_R001_REQ(this,
                        "COLABO2_DETAIL_R001");

                req.setUserId(BizPref.Config.getUserId(this));
                req.setRegisterDateTime(BizPref.Config.getRegisterDateTime(this));
                // The serial comes from detailExtra, not detailViewItem, so this works even when
                // the intent had no item.
                req.setColaboSrno(detailExtra.param.getColaboSrno());

                comTran.requestTranWithFlag("COLABO2_DETAIL_R001", req.getSendMessage(), false);
            }

            else if(trCode.equals("COLABO2_CHAT_C001"))
            {
                TX_COLABO2_CHAT_C001_REQ req = new TX_COLABO2_CHAT_C001_REQ(this,
                        "COLABO2_CHAT_C001");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRegistrationDttm(BizPref.Config.getRegisterDateTime(this));
                req.setColaboSrno(detailExtra.param.getColaboSrno());
                // The room serial is empty and the attendee list holds one entry with an empty
                // receiver ID. The room identifiers come back in the response and are used at the
                // COLABO2_CHAT_C001 branch of msgTrRecv.
                req.setRoomSrno("");
                JSONArray inRsourceArray = new JSONArray();
                JSONObject obj = new JSONObject();
                // JSONObject.put can throw JSONException; it is caught by the catch below.
                obj.put("IN_RCVR_USER_ID", "");
                inRsourceArray.put(obj);
                req.setAttendeeRec(inRsourceArray);

                comTran.requestTranWithFlag(trCode, req.getSendMessage(), true);
            }
        }
        catch(Exception e)
        {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child screens leave this screen unchanged.
        if (RESULT_OK != resultCode)
        {
            return;
        }

        try
        {
            switch (requestCode)
            {
                case participantRequestCode:
                {
                    // Results that carry no extras are ignored.
                    if(data.getExtras() == null)
                        return;

                    // ParticipantList reports that the user left: its intent is passed on
                    // unchanged as this screen's result and the screen closes.
                    if(data.getExtras().getBoolean("IS_SELF_EXIT", false))
                    {
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    else
                    {
                        // Otherwise the participant list may have changed, so a COLABO2_R103
                        // request is sent. It uses its own ComTran with an anonymous listener,
                        // because msgTrRecv has no branch for that code.
                        TX_COLABO2_R103_REQ txReq = new TX_COLABO2_R103_REQ(this, "COLABO2_R103");
                        txReq.setUserId(BizPref.Config.getUserId(this));
                        txReq.setRgsnDttm(BizPref.Config.getRegisterDateTime(this));
                        txReq.setColaboSrno(detailViewItem.getColaboSrno());
                        txReq.setSendienceSrno(BizPref.Config.getUserId(this));

                        ComTran comTran = new ComTran(this, new BizInterface()
                        {
                            @Override
                            public void msgTrCancel(String s)
                            {

                            }

                            @Override
                            public void msgTrError(String s)
                            {

                            }

                            @Override
                            public void msgTrSend(String s)
                            {

                            }

                            @Override
                            public void msgTrRecv(String trCode, Object recvData)
                            {
                                try
                                {
                                    TX_COLABO2_R103_RES res = new TX_COLABO2_R103_RES(ProjectInfo.this, recvData, trCode);

                                    // Asks for fresh details using the serial taken from the R103
                                    // response.
                                    requestCollaboDetail(ProjectInfo.this, "COLABO2_R103", res.getColaboSerial());
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // This local comTran shadows the field, so the response goes to the
                        // anonymous listener above.
                        comTran.requestTranWithFlag("COLABO2_R103", txReq.getSendMessage(), true);
                    }
                }
                break;

                case joinRequestCode:
                {
                    if(data.getExtras() == null)
                        return;

                    // With JOIN_DATA_SIZE present, a count above zero shows the row with the count
                    // concatenated to a fixed suffix, for example 2 gives "2" plus the suffix. A
                    // count of 0 hides the row.
                    if (data.hasExtra("JOIN_DATA_SIZE"))
                    {
                        int joinSize = data.getIntExtra("JOIN_DATA_SIZE", 0);

                        if(joinSize > 0)
                        {
                            TextView tv_waitjoin = findViewById(R.id.tv_WaitJoin);

                            tv_waitjoin.setText(joinSize + "명 대기중");

                            findViewById(R.id.ll_JoinParticipant).setVisibility(View.VISIBLE);
                        }

                        else
                        {
                            findViewById(R.id.ll_JoinParticipant).setVisibility(View.GONE);
                        }

                        // The badge is refreshed after the join list returns, as onCreate does on
                        // entry.
                        sendBottomMenuBadgeChanged(this);
                    }
                }
            }
        }
        catch(Exception e)
        {
            ErrorUtils.showErrorDialog(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Without a detail item only btn_Back gets past this check. btn_Back has no case of its
        // own, so it still reaches default and returns.
        if(detailViewItem == null && v.getId() != R.id.btn_Back)
            return;

        // Every case that ends with break sets evt, which is logged below. Cases that return skip
        // logging; hide logs only from inside its dialog callback.
        String evt = null;

        switch (v.getId())
        {
            case R.id.ll_MenuCategorySetting:

                evt = GAEventsConstants.PROJ_INFO.categorySettingClickEvent;

                Extra_Category categoryExtra = new Extra_Category(this);
                categoryExtra.param.setProjectName(detailExtra.param.getProjectName());
                categoryExtra.param.setColaboSrno(detailExtra.param.getColaboSrno());

                Intent categoryIntent = new Intent(this, CategoryList.class);
                categoryIntent.putExtras(categoryExtra.getBundle());

                startActivity(categoryIntent);
                break;

            case R.id.ll_PostAuthorSetting:

                Intent pasIntent = new Intent(this, PostAuthorSetting.class);
                pasIntent.putExtra("detailViewItem", detailViewItem);
                startActivity(pasIntent);

                return;

            case R.id.ll_ProjectInviteSetting:

                Intent cisIntent = new Intent(this, CollaboInviteSetting.class);
                cisIntent.putExtra("detailViewItem", detailViewItem);
                startActivity(cisIntent);

                return;

            case R.id.ll_ProjectAuthorSetting:

                Intent pafdasIntent = new Intent(this, ProjectFileDownloadAuthorSetting.class);
                pafdasIntent.putExtra("detailViewItem", detailViewItem);
                startActivity(pafdasIntent);

                return;

            case R.id.ll_MenuTodo:

                Intent todoIntent = new Intent(this, MentionedPostListViewAtMe.class);
                todoIntent.putExtras(detailExtra.getBundle());
                startActivity(todoIntent);
                return;

            case R.id.ll_PushSetting:

                evt = GAEventsConstants.PROJ_INFO.notiSettingClickEvent;

                // Copies the current notification flag into the extra so the settings screen
                // receives it with the bundle.
                detailExtra.param.setPushAlarmYn(detailViewItem.getTopPrflYn());

                Intent pushIntent = new Intent(this, CollaboNotificationSetting.class);
                pushIntent.putExtras(detailExtra.getBundle());

                startActivity(pushIntent);

                break;

            case R.id.ll_MenuProjectChatting:

                // Only sends the chat request; ChatActivity is opened when the response arrives.
                msgTrSend("COLABO2_CHAT_C001");
                return;

            case R.id.ll_ProjectEdit:

                evt = GAEventsConstants.PROJ_INFO.modifyProjClickEvent;

                // Editing requires isManager. Others get a toast and return, so the edit event is
                // not logged.
                if(isManager)
                {
                    CreateProjectDialog createProjectDialog = new CreateProjectDialog(this);
                    // When the dialog's own transaction completes, fresh details are requested for
                    // this project.
                    createProjectDialog.setTrListener(new CreateProjectDialog.OnTrRecvListener()
                    {
                        @Override
                        public void onTrRecv(String code, Object outData, String dataString)
                        {
                            try
                            {
                                requestCollaboDetail(ProjectInfo.this, code, detailViewItem.getColaboSrno());
                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    });
                    createProjectDialog.setModifyMode(true);
                    createProjectDialog.setCollaboId(detailViewItem.getColaboSrno());
                    createProjectDialog.setInitialProjectName(detailViewItem.getRgsrName());
                    createProjectDialog.setScopeType(detailViewItem.getNewColaboYn());
                    createProjectDialog.setInvitePolicy(detailViewItem.getTopTxnYn());
                    createProjectDialog.setMemberScope(detailViewItem.getTopAtchYn());
                    createProjectDialog.setCompanyOnly(detailViewItem.getColaboDate());
                    createProjectDialog.showProjectDialog();
                }

                else
                {
                    UIUtils.CollaboToast.makeText(this,
                            getString(R.string.toast_msg_collabo_not_able_modify),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

            case R.id.ll_ProjectParticipant:

                evt = GAEventsConstants.PROJ_INFO.attendsClickEvent;

                //프로젝트 참여자
                Extra_ParticipantList participantListExtra = new Extra_ParticipantList(this);
                participantListExtra.param.setColaboSrno(detailExtra.param.getColaboSrno());
                // The writer ID comes from getTopCntnHtml(). The exit case compares the same value
                // with the current user ID.
                participantListExtra.param.setWriterId(detailViewItem.getTopCntnHtml());
                participantListExtra.param.setColaboGb(detailViewItem.getWMode());
                participantListExtra.param.setProjectName(detailViewItem.getRgsrName());

                Intent intent = new Intent(this, ParticipantList.class);
                intent.putExtras(participantListExtra.getBundle());
                // The result is handled under participantRequestCode in onActivityResult.
                startActivityForResult(intent, participantRequestCode);
                break;

            case R.id.ll_JoinParticipant:

                evt = GAEventsConstants.PROJ_INFO.joinClickEvent;

                Intent intentJoin = new Intent(this, JoinListActivity.class);
                intentJoin.putExtras(detailExtra.getBundle());
                // The waiting count returned here updates the join row under joinRequestCode.
                startActivityForResult(intentJoin, joinRequestCode);

                break;

            case R.id.ll_ProjectExit:

                evt = GAEventsConstants.PROJ_INFO.exitProjClickEvent;

                // When the current user ID equals getTopCntnHtml(), leaving is refused with a
                // toast and nothing is logged.
                if(BizPref.Config.getUserId(this).equals(detailViewItem.getTopCntnHtml()))
                {
                    UIUtils.CollaboToast.makeText(this, getString(R.string.toast_msg_collabo_not_exit), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The positive button sends the leave request. The exit event is logged when this
                // dialog opens, whether or not the user confirms.
                new MaterialDialog.Builder(this)
                        .title(R.string.menu_notification)
                        .content(R.string.colabo_exit_confirm_message1)
                        .positiveText(R.string.text_confirm)
                        .negativeText(R.string.text_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback()
                        {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction)
                            {
                                msgTrSend("COLABO2_SENDIENCE_D001");
                            }
                        }).show();

                break;

            case R.id.ll_ProjectHide:

                String hideMessage = "";

                // The message follows the current flag, in the same way as the hide row label.
                if("Y".equals(detailViewItem.getRgsrProfile()))
                    hideMessage = getString(R.string.collabo_hide_cancel_confirm_message);
                else
                    hideMessage = getString(R.string.collabo_hide_confirm_message);

                MaterialDialog.Builder hideDialog = new MaterialDialog.Builder(this)
                        .title(R.string.menu_notification)
                        .content(hideMessage)
                        .positiveText(R.string.text_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback()
                        {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction)
                            {
                                try
                                {
                                    TX_COLABO2_C105_REQ hideReq = new TX_COLABO2_C105_REQ(ProjectInfo.this,
                                            "COLABO2_C105");

                                    hideReq.setUserId(BizPref.Config.getUserId(ProjectInfo.this));
                                    hideReq.setColaboSrno(detailViewItem.getColaboSrno());
                                    hideReq.setRegistrationDttm(BizPref.Config.getRegisterDateTime(ProjectInfo.this));
                                    // The requested value inverts the current flag: "Y" sends "N",
                                    // and any other value, including null, sends "Y".
                                    hideReq.setHiddenYn("Y".equals(detailViewItem.getRgsrProfile()) ? "N" : "Y");

                                    comTran.requestTran("COLABO2_C105", hideReq.getSendMessage());

                                    // Logged only after the request is sent, because this case
                                    // returns before the common logging line.
                                    GAUtils.logEvent(ProjectInfo.this, GAEventsConstants.PROJ_INFO.hideProjClickEvent);
                                }
                                catch(Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .negativeText(R.string.text_cancel);

                hideDialog.show();

                return;

            case R.id.ll_ProjectDelete:

                evt = GAEventsConstants.PROJ_INFO.deleteProjClickEvent;

                // Confirmed deletion sends COLABO_D101. Both msgTrRecv and onCollaboDataChanged
                // close the screen for that code.
                new MaterialDialog.Builder(this)
                        .title(R.string.menu_notification)
                        .content(R.string.delete_confirm_message)
                        .positiveText(R.string.text_confirm)
                        .negativeText(R.string.text_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback()
                        {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction)
                            {
                                try
                                {
                                    TX_COLABO_D101_REQ req = new TX_COLABO_D101_REQ(ProjectInfo.this,
                                            "COLABO_D101");

                                    req.setCollaboSerial(detailExtra.param.getColaboSrno());
                                    req.setRegisterDttm(BizPref.Config.getRegisterDateTime(ProjectInfo.this));
                                    req.setUserId(BizPref.Config.getUserId(ProjectInfo.this));

                                    comTran.requestTran("COLABO_D101", req.getSendMessage());
                                }
                                catch(Exception e)
                                {
                                    ErrorUtils.showErrorDialog(ProjectInfo.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                                }
                            }
                        }).show();

                break;

            default:
                return;
        }

        // evt is non-null here, because every path that reaches this line set it.
        GAUtils.logEvent(this, evt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Entry animation, matching the one in finish.
        overridePendingTransition(R.anim.bottom_menu_fade_in, R.anim.bottom_menu_fade_out);

        setContentView(R.layout.project_info);

        try
        {
            sendBottomMenuBadgeChanged(this);

            detailExtra = new Extra_DetailView(this, getIntent());

            // The item is optional. Without it the admin rows and the project author row are
            // hidden and updateViews is skipped.
            if(getIntent().hasExtra("detailViewItem"))
            {
                detailViewItem = getIntent().getParcelableExtra("detailViewItem");
                PrintLog.printSingleLog("sds", "detailViewItem getPRJ_AUTH >> " + detailViewItem.getPushStatus());
            }

            Toolbar toolbar = findViewById(R.id.tb_project_info);
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();

            if(actionBar != null)
            {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.activity_title_project_info);
            }

            projectTitle = findViewById(R.id.tv_ProjectTitle);
            projectTitleInfo = findViewById(R.id.tv_ProjectTitleInfo);

            findViewById(R.id.ll_ProjectParticipant).setOnClickListener(this);
            participantCount = findViewById(R.id.tv_ProjectParticipantCount);

            findViewById(R.id.ll_JoinParticipant).setOnClickListener(this);

            inviteApprovalYn = findViewById(R.id.tv_ProjectInviteApprovalYn);

            postAuthor = findViewById(R.id.tv_PostAuthor);
            managerSetting = findViewById(R.id.ll_ManagerSetting);
            inviteSetting = findViewById(R.id.ll_ProjectInviteSetting);
            postAuthorSetting = findViewById(R.id.ll_PostAuthorSetting);
            projectAuthorSetting = findViewById(R.id.ll_ProjectAuthorSetting);
            projectAuthor = findViewById(R.id.tv_ProjectAuthor);

            pushAlarmYn = findViewById(R.id.tv_PushAlarmYn);
            hideYn = findViewById(R.id.tv_ProjectHideYn);

            postAuthorSetting.setOnClickListener(this);
            inviteSetting.setOnClickListener(this);
            projectAuthorSetting.setOnClickListener(this);

            findViewById(R.id.ll_MenuProjectChatting).setOnClickListener(this);
            findViewById(R.id.ll_MenuTodo).setOnClickListener(this);
            findViewById(R.id.ll_MenuCategorySetting).setOnClickListener(this);
            findViewById(R.id.ll_PushSetting).setOnClickListener(this);
            findViewById(R.id.ll_ProjectHide).setOnClickListener(this);

            findViewById(R.id.ll_ProjectExit).setOnClickListener(this);

            findViewById(R.id.ll_ProjectEdit).setOnClickListener(this);
            findViewById(R.id.ll_ProjectDelete).setOnClickListener(this);

            // The admin menu and the manager setting row are shown only when getAtchCnt() returns
            // "Y".
            if (detailViewItem != null && "Y".equals(detailViewItem.getAtchCnt()))
            {
                findViewById(R.id.ll_admin_menu).setVisibility(View.VISIBLE);
                managerSetting.setVisibility(View.VISIBLE);
            }
            else
            {
                findViewById(R.id.ll_admin_menu).setVisibility(View.GONE);
                managerSetting.setVisibility(View.GONE);
            }

            // The project author setting row is shown under the same getAtchCnt() "Y" condition.
            if (detailViewItem != null && "Y".equals(detailViewItem.getAtchCnt()))
            {
                projectAuthorSetting.setVisibility(View.VISIBLE);
            }
            else
            {
                projectAuthorSetting.setVisibility(View.GONE);
            }

            // For "Y" from getColaboDate the join, hint, exit and invite rows are hidden. The else
            // branch does not show the join row; its visibility is set later by the detail
            // response.
            if (detailViewItem != null && "Y".equals(detailViewItem.getColaboDate()))
            {
                findViewById(R.id.ll_JoinParticipant).setVisibility(View.GONE);
                findViewById(R.id.tv_project_info_hint2).setVisibility(View.GONE);
                findViewById(R.id.ll_ProjectExit).setVisibility(View.GONE);
                inviteSetting.setVisibility(View.GONE);
            }
            else
            {
                findViewById(R.id.tv_project_info_hint2).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_ProjectExit).setVisibility(View.VISIBLE);
                inviteSetting.setVisibility(View.VISIBLE);
            }

            // Must be created before updateViews, because updateViews sends the detail request
            // through it.
            comTran = new ComTran(this, this);

            if (detailViewItem != null)
                updateViews();
            // Registered after the first fill, so later changes replace the item handled by
            // updateViews.
            setCollaboDataChangedListener(this);

            GAUtils.logUnusedEvent(this, GAEventsConstants.PROJ_INFO.screenName);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the toolbar's up button is logged before the default handling.
        if(item.getItemId() == android.R.id.home)
            GAUtils.logEvent(this, GAEventsConstants.PROJ_INFO.closeClickEvent);

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, including returns from screens opened here.
        checkLockScreen();
    }
}
