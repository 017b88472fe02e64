/*
 * Routes a received push to the screen it refers to. handleChatPush reads "_room_srno" and opens
 * ChatActivity. handlePostPush parses "_c" into a type code and serial numbers, then goes through
 * startDetail and startDetailWithRemark into startPushTarget, which builds the extras and intent
 * for that type. When a payload is empty or malformed, or a launch throws, startMainActivity opens
 * MaterialSlideMenuActivity as the root of a fresh task with the original extras. The class holds
 * no mutable state, so a new instance per push works the same.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Manager;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.ManagerSetting;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.join.JoinListActivity;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.extras.Extras;

/**
 * PUSH 동작을 제어하는 유틸리티 클래스
 */
public class PushUtils {
    /**
     * Type codes are compared with the first "|"-separated field of "_c" and with targetActivity
     * in startPushTarget. CHAT_DTL is handled only in handlePostPush, which calls startChat
     * directly.
     */
    private final String colaboDetailType = "COLABO_DTL"; // 콜라보 상세
    private final String postDetailType = "POST_DTL";     // 게시글 상세
    private final String joinDetailType = "JOIN_DTL";     // 가입 신청목록
    private final String invitationDetailType = "INVT_DTL";       // 나의초대목록 상세
    private final String chatDetailType = "CHAT_DTL";              // 채팅 상세
    private final String managerDetailType = "MNGR_DTL";          // 관리자 상세

    /**
     * PUSH 수신에 동작에 대한 결과 액티비티 스택 관리를 목적으로
     * Instant Intent 를 생성 및 수행하는 메서드
     *
     * @param context
     * @param intent
     */
    private void startMainActivity(Context context, Intent intent) {
        // Every original extra is carried over to the main screen. setFlags first replaces any
        // flags with CLEAR_TOP. NEW_TASK and CLEAR_TASK are then added, so the existing task is
        // emptied and the main activity becomes its only entry. NEW_TASK is also what allows
        // starting from a non-activity context.
        Intent mainIntent = new Intent(context, MaterialSlideMenuActivity.class);
        mainIntent.putExtras(intent);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(mainIntent);
    }

    /**
     * PUSH 처리에 대한 Target 액티비티를 시작하는 메서드
     *
     * @param context
     * @param targetActivity
     * @param cllbSrno
     * @param postSrno
     */
    public void startDetail(@NonNull Context context, @NonNull String targetActivity, @NonNull String cllbSrno, String postSrno) {
        // Passes a null remark, which startPushTarget treats like "-1": a POST_DTL target opens
        // without scrolling to its replies.
        startDetailWithRemark(context, targetActivity, cllbSrno, postSrno, null);
    }

    /**
     * PUSH 처리에 대한 Target 액티비티를 시작하는 메서드
     * 댓글이 있을 경우 댓글 영역으로 이동한다.
     *
     * @param context        context
     * @param targetActivity target activity
     * @param cllbSrno       협업 srno
     * @param postSrno       게시 srno
     * @param remarkSrno     리마크 srno
     */
    public void startDetailWithRemark(@NonNull Context context, @NonNull String targetActivity, @NonNull String cllbSrno,
                                      String postSrno, @Nullable String remarkSrno) {
        // This path always passes "N" as chkRemark, which ends up as the read flag for post detail
        // screens.
        startPushTarget(context, targetActivity, cllbSrno, postSrno, remarkSrno, "N");
    }

    /**
     * PUSH 처리에 대한 Target 액티비티를 시작하는 메서드
     * 댓글이 있을 경우 댓글 영역으로 이동한다.
     *
     * @param context        context
     * @param targetActivity target activity
     * @param cllbSrno       협업 srno
     * @param postSrno       게시 srno
     * @param remarkSrno     리마크 srno
     */
    public void startPushTarget(@NonNull Context context, @NonNull String targetActivity, @NonNull String cllbSrno,
                                      String postSrno, @Nullable String remarkSrno, String chkRemark) {
        // Builds one intent for each recognised type and starts it at the end. An unrecognised
        // targetActivity, CHAT_DTL included, returns before startActivity, so nothing opens.
        // Detail and post screens get REORDER_TO_FRONT, which brings an existing instance forward
        // instead of stacking a new one. The join, invitation and manager screens are started
        // without it.
        Intent intent = null;
        Extras extra = null;
        if (colaboDetailType.equals(targetActivity)) {
            Extra_DetailView detailViewExtra = new Extra_DetailView(context);
            detailViewExtra.param.setColaboSrno(cllbSrno);

            extra = detailViewExtra;
            intent = new Intent(context, DetailView.class);
            intent.putExtras(extra.getBundle());

            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        } else if (postDetailType.equals(targetActivity)) {
            PrintLog.printSingleLog("tester1", "PUSH REMARK SRNO : " + remarkSrno);

            Extra_PostDetailView postDetailViewExtra;
            // 댓글
            if(!TextUtils.isEmpty(remarkSrno) && remarkSrno.equals("-1") == false){
                postDetailViewExtra = new Extra_PostDetailView(context);
                postDetailViewExtra.param.setShowKeyboardYn("N");
                postDetailViewExtra.param.setIsFromNotification("Y");
                postDetailViewExtra.param.setReplyScroll(true);
                postDetailViewExtra.param.setColaboSrno(cllbSrno);
                postDetailViewExtra.param.setPostSrno(postSrno);
                postDetailViewExtra.param.setReadYn(chkRemark);

                extra = postDetailViewExtra;
                PrintLog.printSingleLog("tester1", "push util // remarkSrno >> " + remarkSrno);
                intent = new Intent(context, PostDetailView.class);
                intent.putExtras(extra.getBundle());

                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            else{
                postDetailViewExtra = new Extra_PostDetailView(context);
                postDetailViewExtra.param.setShowKeyboardYn("N");
                postDetailViewExtra.param.setIsFromNotification("Y");
                postDetailViewExtra.param.setReplyScroll(false);
                postDetailViewExtra.param.setColaboSrno(cllbSrno);
                postDetailViewExtra.param.setPostSrno(postSrno);
                postDetailViewExtra.param.setReadYn(chkRemark);

                extra = postDetailViewExtra;
                intent = new Intent(context, PostDetailView.class);
                intent.putExtras(extra.getBundle());

                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
        } else if (joinDetailType.equals(targetActivity)) {
            Extra_ParticipantList participantListExtra = new Extra_ParticipantList(context);
            participantListExtra.param.setColaboSrno(cllbSrno);

            extra = participantListExtra;
            intent = new Intent(context, JoinListActivity.class);
            intent.putExtras(extra.getBundle());
        } else if (invitationDetailType.equals(targetActivity)) {
            Extra_Invite invitationExtra = new Extra_Invite(context);
            invitationExtra.param.setColaboSrno(cllbSrno);
            // The invite status is fixed to "0" for every invitation push handled here.
            invitationExtra.param.setInviteStts("0");

            extra = invitationExtra;
            intent = new Intent(context, InvitationActivity.class);
            intent.putExtras(extra.getBundle());
        } else if (managerDetailType.equals(targetActivity)) {
            Extra_Manager managerExtra = new Extra_Manager(context);
            managerExtra.param.setColaboSrno(cllbSrno);
            managerExtra.param.setColaboPostSrno(postSrno);

            extra = managerExtra;
            intent = new Intent(context, ManagerSetting.class);
            intent.putExtras(extra.getBundle());
        } else {
            return;
        }
        context.startActivity(intent);
    }


    /**
     * 채팅 PUSH 를 수신했을 때 처리를 위한 메서드
     *
     * @param context  context
     * @param chatSrno 채팅 srno
     */
    public void startChat(@NonNull Context context, @NonNull String chatSrno) {
        // Opens the chat room through its extras bundle, and REORDER_TO_FRONT reuses a
        // ChatActivity already in the task. Exceptions propagate to the caller, and handleChatPush
        // turns them into the main-screen fallback.
        Extra_Chat chatExtra = new Extra_Chat(context);
        chatExtra.param.setRoomSrno(chatSrno);

        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtras(chatExtra.getBundle());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * A missing or empty "_room_srno" sets the limit-show-at-start preference to true and then
     * still opens the main screen. A chat that fails to open also ends at the main screen, but
     * leaves that preference untouched.
     */
    public void handleChatPush(Context context, Intent intent) {
        PrintLog.printSingleLog("tester3","input param:"+intent.toString());
        String chatSrno = intent.getStringExtra("_room_srno");
        PrintLog.printSingleLog("tester3","input param(string):"+chatSrno);

        if (TextUtils.isEmpty(chatSrno)) {
            BizPref.Config.setLimitShowAtStart(context, true);
        } else {

            try {
                startChat(context, chatSrno);
                return;
            } catch (Exception e) {
                // 실패 시 기본처리
            }
        }
        // 기본처리
        startMainActivity(context, intent);
    }

    /**
     * PUSH 의 _c 값을 구분자('|')로 나누어 배열에 담아 처리한다.
     * 값은 세 개여야 하며, 첫번째 값(타입)에 따라 해당 상세 화면을 시작한다.
     **/
    public void handlePostPush(Context context, Intent intent) {
        // Example: "_c" = "POST_DTL|12|34" splits into three fields and opens post 34 in
        // collaboration 12 through startDetail. "COLABO_DTL|12|" yields only two fields, because
        // String.split drops trailing empty strings, so it goes to the main screen. A three-field
        // value with an unknown type returns without opening anything.
        PrintLog.printSingleLog("tester2","input param:"+intent.toString());
        String c = intent.getStringExtra("_c");
        PrintLog.printSingleLog("tester2","input param(string):"+c);

        if (TextUtils.isEmpty(c)) {
            BizPref.Config.setLimitShowAtStart(context, true);
        } else {
            try {
                // The pipe is escaped because split takes a regular expression, in which a bare
                // "|" means alternation.
                String[] params = c.split("\\|");
                if (params.length != 3) {
                    // 기본처리
                    startMainActivity(context, intent);
                    return;
                }
                // 유입경로에 따른 처리 분기
                if (params[0].equals(postDetailType)) {
                    // 게시글 상세로
                    startDetail(context, params[0], params[1], params[2]);
                    return;
                } else if (params[0].equals(colaboDetailType) || params[0].equals(joinDetailType) || params[0].equals(invitationDetailType)) {
                    // 선택된 객체가 있는경우 (협업상세, 가입요청구성원, 초대(미승인)) 신청목록에 대한 처리를 위함
                    startDetail(context, params[0], params[1], "");
                } else if (params[0].equals(chatDetailType)) {
                    // 채팅 상세로
                    startChat(context, params[1]);
                    return;
                } else if (params[0].equals(managerDetailType)) {
                    // 매니저 세팅 상세로
                    startDetail(context, params[0], params[1], "");
                }
                // Every three-field case returns by this point. The main-screen fallback below is
                // therefore reached only when "_c" is empty or when a step inside the try throws.
                return;
            } catch (Exception e) {
                // 실패 시 기본처리
            }
        }
        // 기본처리
        startMainActivity(context, intent);
    }
}
