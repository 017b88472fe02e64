/*
 * Lets the user turn the incoming-call view on or off with a toggle that is saved in BizPref as
 * "Y" or "N". Turning it on also starts a permission request. The permission result is matched by
 * requestCode, and a denial is recorded in BizPref while a grant is only logged. onCreate restores
 * the toggle from the saved flag.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.sws.comm.debug.PrintLog;

public class IncomingCallViewSetting extends BaseActivity {

    /**
     * Sent with the permission request and compared in onRequestPermissionsResult, so both uses
     * must keep the same value.
     */
    private final int requestCode = 1;

    public void onClickIncomingCallViewSetting(View view) {

        if (view instanceof ToggleButton) {

            ToggleButton incomingCallViewSettingToggleButton = (ToggleButton) view;

            // The flag is saved before any permission prompt, so it stays "Y" even if the
            // permission is later denied.
            BizPref.Config.setIncomingCallViewYn(this, incomingCallViewSettingToggleButton.isChecked() == true ? "Y" : "N");

            if (incomingCallViewSettingToggleButton.isChecked()){
                // Requested only when switching on; switching off stores "N" and asks for nothing.
                handlePermissionRequest(4, requestCode);
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            // The layout must be set before the toggle is looked up. The toggle is checked only
            // when the saved flag equals "Y", so a null or any other value leaves it off.
            setContentView(R.layout.incoming_call_view_setting);

            ((ToggleButton) findViewById(R.id.tbtn_IncomingCallViewSetting)).setChecked("Y".equals(BizPref.Config.getIncomingCallViewYn(this)));

            Toolbar toolbar = this.findViewById(R.id.tb_call_view_setting);
            this.setSupportActionBar(toolbar);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setTitle(R.string.activity_title_incoming_call_view_setting);

        } catch (Exception e) {
            ErrorUtils.showErrorDialog(this, "오류가 발생하였습니다", e);
        }

    }

    /**
     * Results for other request codes are ignored. An empty grantResults array, as from a
     * dismissed request, counts as a denial. Exceptions are printed rather than shown to the user.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        try {

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            final String TAG = "sdsd";
            if (requestCode == this.requestCode) {

                PrintLog.printSingleLog(TAG,"REQUEST_PERMISSIONS_CODE_READ_PHONE_STATE >> ");

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PrintLog.printSingleLog(TAG,"permission granted >> ");
                } else {
                    PrintLog.printSingleLog(TAG,"permission denied >> ");
                    PrintLog.printSingleLog(TAG,"before IS_RESPONSE_PERMISSIONS_READ_PHONE_STATE >> "+BizPref.Config.isResponsePermissionsReadPhoneState(this));
                    // Records that the user has answered the request, so the saved state changes
                    // only on denial; a grant leaves it as it was.
                    BizPref.Config.setResponsePermissionsReadPhoneState(this,true);
                    PrintLog.printSingleLog(TAG,"after IS_RESPONSE_PERMISSIONS_READ_PHONE_STATE >> "+BizPref.Config.isResponsePermissionsReadPhoneState(this));
                }

            }

        }catch(Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLockScreen();
    }
}
