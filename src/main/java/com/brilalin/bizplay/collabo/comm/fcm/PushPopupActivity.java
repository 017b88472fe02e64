/*
 * Shows an incoming push message as a popup that can appear over the lock screen and wake the
 * display. onCreate inflates the layout, sets the window flags, registers a receiver that finishes
 * the popup when the screen turns off, and fills the view from the launch intent. onNewIntent
 * refills the same view from a later push. Confirming hands the push extras to PushEmptyActivity
 * for routing, while cancelling only closes the popup. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tx.push.PushTran;

/**
 * Push 수신 받았을 때 popup 처리담당
 */
public class PushPopupActivity extends Activity {
    /**
     * Finishes the popup as soon as the display turns off, so it does not remain on the lock
     * screen afterwards.
     */
    BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                PrintLog.printSingleLog(PushTran.TAG,"Screen ON");
            }
            else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                PrintLog.printSingleLog(PushTran.TAG,"Screen OFF --> PushPopupActivity finish()");
                finish();
            }
        }
    };

    /**
     * Each call replaces the text with the "_d" extra of the given intent and sets both click
     * listeners again. This way the buttons always act on the most recent push shown.
     */
    private void showPushContent(final Intent pushIntent) {
        // 사용자 Push 메시지 구성 추출
        String msg = pushIntent.getStringExtra("_d");
        // Push 내용 메시지 추가
        TextView pushTxt = findViewById(R.id.tv_PushMessage);
        pushTxt.setText(msg);

        final Activity context = this;
        // Push 확인 버튼 작업 처리
        // --> PushEmptyActivity 를 이용해서 다시 PUSH 받은 메시지 처리
        View ok = findViewById(R.id.btn_Ok);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, PushEmptyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The whole push payload is copied, so PushEmptyActivity sees the same extras the
                // popup received and can route them itself.
                intent.putExtras(pushIntent);
                startActivity(intent);
                finish();
            }
        });

        // Push Cancel 버튼 처리
        View cancel = findViewById(R.id.btn_Cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.comm_push_popup_activity);

            // These flags let the popup draw above the keyguard and switch the screen on when it
            // arrives.
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            );

            // Only ACTION_SCREEN_OFF is registered here. The matching unregister call is in
            // onDestroy.
            registerReceiver(screenReceiver,
                    new IntentFilter(Intent.ACTION_SCREEN_OFF));
            showPushContent(getIntent());
        }
        catch(Exception e){
            ErrorUtils.showErrorDialog(this,"오류가 발생하였습니다",e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);

        try{
            PrintLog.printSingleLog("SAMPLECO","onNewIntent");
            showPushContent(intent);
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
