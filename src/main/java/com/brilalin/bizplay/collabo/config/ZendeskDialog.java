/*
 * Builds a one-field alert dialog that sends the typed text to the server in one of two modes,
 * chosen at construction. In the default mode, Send issues one COLABO2_COMMT_C101 request with
 * device details appended. When the reply arrives, the dialog closes and a completion message
 * appears. In review mode, Send issues that comment request and also a COLABO2_REVIEW_C001 review
 * request. Each reply posts a distinct what code to the shared handler, which closes the dialog
 * only after both have arrived. setup inflates the layout and assigns messageInput, which the send
 * listeners and showWithKeyboard read.
 */
package com.brilalin.bizplay.collabo.config;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REVIEW_C001_REQ;

public class ZendeskDialog extends AlertDialog {
    private View dialogView;
    private Activity activity;
    private EditText messageInput;
    private boolean reviewMode = false;


    /**
     * Message.what codes posted by the two review-mode reply callbacks; they must differ so the
     * handler can tell which reply arrived.
     */
    private final int commentDoneWhat = 1000;
    private final int reviewDoneWhat = 1001;
    /**
     * Set true by the handler when the matching reply arrives; nothing in this class sets them
     * back to false.
     */
    private boolean commentSent = false;
    private boolean reviewSent = false;

    // Dismisses the dialog once both the comment and the review requests have answered
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: if the comment reply lands first, commentSent becomes true while reviewSent
            // is still false, so nothing closes; when the review reply lands, both are true and
            // the dialog is dismissed.
            switch (msg.what){
                case commentDoneWhat:
                    commentSent = true;
                    break;
                case reviewDoneWhat:
                    reviewSent = true;
                    break;
            }


            // The isShowing check skips the dismiss when the user already closed the dialog with
            // the Close button.
            if(commentSent&&reviewSent)
                if(isShowing())
                    dismiss();

        }
    };


    /**
     * Comment-only mode.
     */
    public ZendeskDialog(Activity activity){
        super(activity);
        setup(activity, false);
    }

    /**
     * b set to true selects review mode.
     */
    public ZendeskDialog(Activity activity, boolean b) {
        super(activity);
        setup(activity, b);
    }

    /**
     * Returns two newlines and then three labelled lines: OS release, device model, and app
     * versionName followed by the versionCode, so a versionCode of 57 ends the last line with "
     * (Build 57)". A failed package lookup throws NameNotFoundException. The send listeners catch
     * it, so no request built after that point goes out.
     */
    private String buildDeviceInfo() throws PackageManager.NameNotFoundException {
        StringBuilder sb = new StringBuilder();
        sb.append("\n\n").append(activity.getString(R.string.text_zendesk_os_ver)).append(Build.VERSION.RELEASE).append("\n");
        sb.append(activity.getString(R.string.text_zendesk_device_info)).append(Build.MODEL).append("\n");
        sb.append(activity.getString(R.string.text_zendesk_app_ver)).append(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName.trim()).append(String.format(" (Build %d)", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode)).append("\n");
        return sb.toString();
    }

    /**
     * Both branches take messageInput from the same et_Message view; only the title, hint, Send
     * label and Send listener differ by mode.
     */
    public void setup(Activity activity, boolean reviewMode) {
        this.activity = activity;
        this.reviewMode = reviewMode;

        dialogView = View.inflate(activity, R.layout.zendesk_dialog, null);
        setView(dialogView);

        dialogView.findViewById(R.id.btn_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing())
                    dismiss();
            }
        });

        if (this.reviewMode){
            ( (TextView)dialogView.findViewById(R.id.tv_zendesk_title)).setText(R.string.activity_title_zendesk_review_write);
            messageInput = dialogView.findViewById(R.id.et_Message);
            messageInput.setHint(R.string.please_input_review_write_message);
            ( (Button)dialogView.findViewById(R.id.btn_Send)).setText(R.string.text_zendesk_review_write_send);
            dialogView.findViewById(R.id.btn_Send).setOnClickListener(reviewSendButtonListener);
        } else {
            ( (TextView)dialogView.findViewById(R.id.tv_zendesk_title)).setText(R.string.activity_title_zendesk);
            messageInput = dialogView.findViewById(R.id.et_Message);
            messageInput.setHint(R.string.please_input_zendesk_message);
            ( (Button)dialogView.findViewById(R.id.btn_Send)).setText(R.string.text_zendesk_send);
            dialogView.findViewById(R.id.btn_Send).setOnClickListener(zendeckSendButtonListener);
        }
    }

    /**
     * The keyboard request runs in the show callback, after the dialog is on screen and
     * messageInput is attached; setting this listener replaces any OnShowListener set earlier.
     */
    public void showWithKeyboard() {
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(messageInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        show();
    }

    private View.OnClickListener zendeckSendButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Blank or whitespace-only input sends nothing and leaves the dialog open.
                if(TextUtils.isEmpty(messageInput.getText().toString().trim()))
                    return;

                // The dismiss depends on isShowing, but the completion message is shown on the
                // activity in every case, even if the user already closed the dialog.
                ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String strTCode, Object oReciveMsg) {
                        super.msgTrRecv(strTCode, oReciveMsg);

                        if (isShowing())
                            dismiss();

                        UIUtils.showMessage(activity, activity.getString(R.string.zendesk_complete_message));
                    }
                });

                // User id and registration time come from BizPref, with type "1"; the content is
                // the untrimmed message followed by the device info block.
                TX_COLABO2_COMMT_C101_REQ req = new TX_COLABO2_COMMT_C101_REQ(activity, "COLABO2_COMMT_C101");
                req.setUserId(BizPref.Config.getUserId(activity));
                req.setRegisterTime(BizPref.Config.getRegisterDateTime(activity));
                req.setColaboType("1");
                req.setContent(messageInput.getText().toString() + buildDeviceInfo());
                comTran.requestTran("COLABO2_COMMT_C101", req.getSendMessage());
            } catch (Exception e) {
               ErrorUtils.reportException(e);
            }

        }};


    private View.OnClickListener reviewSendButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if(TextUtils.isEmpty(messageInput.getText().toString().trim()))
                    return;

                // Both requests are sent back to back without waiting; each reply only posts its
                // what code, and the shared handler decides when to close.
                ComTran commentTran = new ComTran(activity, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String strTCode, Object oReciveMsg) {
                        super.msgTrRecv(strTCode, oReciveMsg);
                        Message msg = handler.obtainMessage();
                        msg.what = commentDoneWhat;
                        handler.sendMessage(msg);
                    }
                });

                TX_COLABO2_COMMT_C101_REQ req = new TX_COLABO2_COMMT_C101_REQ(activity, "COLABO2_COMMT_C101");
                req.setUserId(BizPref.Config.getUserId(activity));
                req.setRegisterTime(BizPref.Config.getRegisterDateTime(activity));
                req.setColaboType("1");
                // The comment gets the text_zendesk_comment prefix and the device info; the review
                // request below gets a different prefix and no device info.
                req.setContent(activity.getString(R.string.text_zendesk_comment) + messageInput.getText().toString() + buildDeviceInfo());
                commentTran.requestTran("COLABO2_COMMT_C101", req.getSendMessage());

                ComTran reviewTran = new ComTran(activity, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String strTCode, Object oReciveMsg) {
                        super.msgTrRecv(strTCode, oReciveMsg);
                        Message msg = handler.obtainMessage();
                        msg.what = reviewDoneWhat;
                        handler.sendMessage(msg);
                    }
                });

                // Same user id and registration time as the comment, with a review point of "0".
                TX_COLABO2_REVIEW_C001_REQ reviewReq = new TX_COLABO2_REVIEW_C001_REQ(activity, "COLABO2_REVIEW_C001");
                reviewReq.setUserId(BizPref.Config.getUserId(activity));
                reviewReq.setRgsnDttm(BizPref.Config.getRegisterDateTime(activity));
                reviewReq.setReviewPoint("0");
                reviewReq.setReviewCntn(activity.getString(R.string.text_review_comment) + messageInput.getText().toString());
                reviewTran.requestTran("COLABO2_REVIEW_C001", reviewReq.getSendMessage());

            } catch (Exception e) {
                // If the exception comes after the comment request was sent, only commentSent can
                // become true, so the handler will not close the dialog.
                ErrorUtils.reportException(e);
            }
        }};
}
