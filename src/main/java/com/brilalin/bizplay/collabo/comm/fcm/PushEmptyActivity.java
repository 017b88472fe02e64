/*
 * Receives a push payload in its intent extras, decides where it should go, and closes itself
 * without showing anything. It reads the base activity of the frontmost running task. If that
 * class's short name contains "push", or no login type is stored, the extras are forwarded to
 * NewIntroduce. Otherwise a non-empty "_room_srno" goes to PushUtils.handleChatPush and anything
 * else to handlePostPush. Any exception shows an error dialog instead.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.NewIntroduce;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tx.push.PushTran;

import java.util.List;

/**
 * Push 수신 중계 역할을 하는 Activity
 * 푸쉬를 받으면 이 Activity 를 실행하여 intent 에 있는 메시지를 획득해서 처리한다.
 */
public class PushEmptyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ActivityManager am = (ActivityManager)getSystemService(Activity.ACTIVITY_SERVICE);
            // Up to five tasks are requested, but only the first entry, the task currently in
            // front, is read.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(5);
            ComponentName check_base = list.get(0).baseActivity;

            PrintLog.printSingleLog(PushTran.TAG, "list.get(0).baseActivity : " + list.get(0).baseActivity);
            PrintLog.printSingleLog(PushTran.TAG, "list.get(0).topActivity : " + list.get(0).topActivity);
            PrintLog.printSingleLog(PushTran.TAG, "list.get(0).numActivities : " + list.get(0).numActivities);
            PrintLog.printSingleLog(PushTran.TAG, "list.get(0).numRunning : " + list.get(0).numRunning);

            // 최하위 Activity 가 Push 관련 Activity 인 경우
            if (check_base.getShortClassName().toLowerCase().indexOf("push") > -1) {
                PrintLog.printSingleLog(PushTran.TAG, "PushEmptyActivity (0) : " + list.get(0).baseActivity);

                Intent intent = new Intent(PushEmptyActivity.this, NewIntroduce.class);
                intent.putExtras(getIntent());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            // 로그인 정보가 있는 경우
            else if(!BizPref.Config.getLoginType(this).equals("")){
                PrintLog.printSingleLog(PushTran.TAG, "PushEmptyActivity (2) : " + list.get(0).baseActivity);
                PrintLog.printSingleLog(PushTran.TAG, "is room srno ? " + getIntent().hasExtra("_room_srno"));

                // 채팅메시지
                if(getIntent().hasExtra("_room_srno") && !TextUtils.isEmpty(getIntent().getStringExtra("_room_srno"))){
                    PrintLog.printSingleLog(PushTran.TAG, "chatting noti !!!");
                    new PushUtils().handleChatPush(this, getIntent());
                }
                // 일반 메시지
                else{
                    PrintLog.printSingleLog(PushTran.TAG, "post noti !!!");
                    new PushUtils().handlePostPush(this, getIntent());
                }
            }
            // 로그인 정보가 없는 경우
            else {
                PrintLog.printSingleLog(PushTran.TAG, "PushEmptyActivity (1) : " + list.get(0).baseActivity);

                Intent intent = new Intent(PushEmptyActivity.this, NewIntroduce.class);
                intent.putExtras(getIntent());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }

            // This runs after any of the three branches. If a step above throws, the catch block
            // runs instead and this activity stays open under the error dialog.
            finish();
        }
        catch(Exception e){
            ErrorUtils.showErrorDialog(this,"오류가 발생하였습니다",e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
